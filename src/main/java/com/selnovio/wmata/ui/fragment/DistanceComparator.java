package com.selnovio.wmata.ui.fragment;

import android.location.Location;

import com.selnovio.wmata.rail.Station;

import java.util.Comparator;

/**
 * Orders stations by straight-line distance from the owner's current location, nearest first; the
 * owner's currentLocation must be set before sorting.
 */
class DistanceComparator implements Comparator {
    final LocationListFragment owner;

    DistanceComparator(LocationListFragment locationListFragment) {
        owner = locationListFragment;
    }

    public int compareByDistance(Station parent, Station parent2) {
        Location one = new Location("temp");
        one.setLatitude(parent.location.latitude);
        one.setLongitude(parent.location.longitude);
        Location two = new Location("temp2");
        two.setLatitude(parent2.location.latitude);
        two.setLongitude(parent2.location.longitude);
		/*
         * Calculate distance from current location to parent1 and parent2.
		 */
        float dist1 = owner.currentLocation.distanceTo(one);
        float dist2 = owner.currentLocation.distanceTo(two);
        // Side effect: each compared station keeps its last computed distance.
        parent.distance = dist1;
        parent2.distance = dist2;
        if (dist1 < dist2)
            return -1;
        else if (dist1 > dist2)
            return 1;
        else
            return 0;
    }

    @Override
    public int compare(Object one, Object two) {
        return compareByDistance((Station) one, (Station) two);
    }

}
