/*
 * Orders stations by distance from a search location fixed when the comparator is built, nearest
 * first.
 */
package com.selnovio.wmata.ui.fragment;

import android.location.Location;

import com.selnovio.wmata.rail.Station;

import java.util.Comparator;

class SearchDistanceComparator implements Comparator {

    final SearchQueryListener searchListener;
    /**
     * Fixed for the comparator's lifetime, unlike LocationDistanceComparator, which reads the
     * fragment's location on every comparison.
     */
    final Location searchLocation;

    SearchDistanceComparator(SearchQueryListener searchListener,
                             Location searchLocation) {
        this.searchListener = searchListener;
        this.searchLocation = searchLocation;
    }

    /**
     * Also stores each distance in the station for the list to show.
     */
    public int compareByDistance(Station station1, Station station2) {
        // distanceTo needs Location objects, so each station's LatLng is copied into a new one.
        Location location1 = new Location("temp");
        location1.setLatitude(station1.location.latitude);
        location1.setLongitude(station1.location.longitude);
        Location location2 = new Location("temp2");
        location2.setLatitude(station2.location.latitude);
        location2.setLongitude(station2.location.longitude);
        float distance1 = searchLocation.distanceTo(location1);
        float distance2 = searchLocation.distanceTo(location2);
        // Distances are rewritten on every comparison. After a sort of two or more stations, each
        // station's distance is measured from this search location; a single station is never
        // compared, so its value stays as it was.
        station1.distance = distance1;
        station2.distance = distance2;

        // Example: 250 m against 250 m returns 0, and the stable sort keeps those two stations in
        // their earlier order.
        return distance1 < distance2 ? -1 : (distance1 > distance2 ? 1 : 0);
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByDistance((Station) object1, (Station) object2);
    }
}
