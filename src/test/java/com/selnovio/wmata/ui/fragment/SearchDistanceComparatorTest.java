/*
 * Checks that a SearchDistanceComparator, built with a null first argument and a searched
 * Location, returns 0 in both orders for two stations at the same LatLng. The two stations differ
 * only in name and index (0 and 1), so neither is used to break a tie.
 */
package com.selnovio.wmata.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.selnovio.wmata.rail.Station;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SearchDistanceComparatorTest {

    @Test
    public void stationsAtEqualDistanceFromTheSearchCompareEqual() {
        Location searched = new Location("search location");
        searched.setLatitude(38.9);
        searched.setLongitude(-77.0);
        Station one = new Station("one", "", new HashMap(), "", "", "", new LatLng(38.91, -77.0), 0, 0.5, 0.5);
        Station two = new Station("two", "", new HashMap(), "", "", "", new LatLng(38.91, -77.0), 1, 0.5, 0.5);
        SearchDistanceComparator comparator = new SearchDistanceComparator(null, searched);
        assertEquals(0, comparator.compare(one, two));
        assertEquals(0, comparator.compare(two, one));
    }
}
