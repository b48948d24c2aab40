/*
 * Orders stations by straight-line distance from the fragment's currentLocation, nearest first. As
 * a side effect it writes each computed distance into the station's distance field.
 */
package com.selnovio.wmata.ui.fragment;

import android.location.Location;

import com.selnovio.wmata.rail.Station;

import java.util.Comparator;

class LocationDistanceComparator implements Comparator {

    final LocationSortClickListener listener;

    LocationDistanceComparator(LocationSortClickListener listener) {
        this.listener = listener;
    }

    /**
     * Station LatLngs are copied into new Location objects because distanceTo takes a Location;
     * the provider strings only label them.
     */
    public int compareByCurrentDistance(Station station1, Station station2) {
        Location location1 = new Location("temp");
        location1.setLatitude(station1.location.latitude);
        location1.setLongitude(station1.location.longitude);
        Location location2 = new Location("temp2");
        location2.setLatitude(station2.location.latitude);
        location2.setLongitude(station2.location.longitude);
        // currentLocation must be non-null; LocationSortClickListener checks this before sorting.
        // distanceTo gives metres.
        float distance1 = listener.fragment.currentLocation.distanceTo(location1);
        float distance2 = listener.fragment.currentLocation.distanceTo(location2);
        station1.distance = distance1;
        station2.distance = distance2;
        // Example: 300 m against 1200 m returns -1. Equal distances return 0, and Arrays.sort on
        // objects is stable, so tied stations keep their previous order.
        return distance1 < distance2 ? -1 : (distance1 > distance2 ? 1 : 0);
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareByCurrentDistance((Station) object1, (Station) object2);
    }
}
