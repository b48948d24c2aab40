/*
 * Orders Station objects by straight-line distance from the owning LocationListFragment's
 * currentLocation, so an ascending sort puts the nearest first. Each comparison builds two
 * throwaway Location objects from the stations' coordinates, measures from the current location to
 * both, and records the results on the stations.
 */
package com.selnovio.wmata.ui.fragment;

import android.location.Location;

import com.selnovio.wmata.rail.Station;

import java.util.Comparator;

class DistanceComparator implements Comparator {
    final LocationListFragment owner;

    DistanceComparator(LocationListFragment locationListFragment) {
        owner = locationListFragment;
    }

    /**
     * The owner's currentLocation must be set before any sort uses this comparator, and distanceTo
     * reports meters.
     */
    public int compareByDistance(Station station1, Station station2) {
        Location one = new Location("temp");
        one.setLatitude(station1.location.latitude);
        one.setLongitude(station1.location.longitude);
        Location two = new Location("temp2");
        two.setLatitude(station2.location.latitude);
        two.setLongitude(station2.location.longitude);
		/*
         * Calculate distance from current location to station1 and station2.
		 */
        float dist1 = owner.currentLocation.distanceTo(one);
        float dist2 = owner.currentLocation.distanceTo(two);
        // Side effect: each compared station keeps its last computed distance.
        station1.distance = dist1;
        station2.distance = dist2;
        // Example: 120.5 m against 300 m returns -1, so the nearer station sorts first. Equal
        // distances, or a NaN on either side, fall through to 0.
        if (dist1 < dist2)
            return -1;
        else if (dist1 > dist2)
            return 1;
        else
            return 0;
    }

    @Override
    public int compare(Object one, Object two) {
        // This is a raw Comparator, so both arguments are cast to Station, and sorting a list that
        // holds anything else throws ClassCastException.
        return compareByDistance((Station) one, (Station) two);
    }

}
