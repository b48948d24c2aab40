/*
 * Handles a search submit in the station list. It geocodes the query, then sorts the fragment's
 * stations nearest that address and refreshes the list. When the address cannot be resolved it
 * shows a toast instead. Text changes are ignored.
 */
package com.selnovio.wmata.ui.fragment;

import android.location.Location;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.Date;

class SearchQueryListener implements android.support.v7.widget.SearchView.OnQueryTextListener {

    final LocationListFragment fragment;

    SearchQueryListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    // Sorts the stations by distance from the searched address.
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Null here covers no match, an empty result and a failed lookup, since geocodeAddress
        // returns null in each case.
        LatLng coords = GoogleMapFragment.geocodeAddress(query, fragment.getActivity());

        if (coords != null) {
            Location location = new Location("search location");
            SearchDistanceComparator comparator;

            location.setLatitude(coords.latitude);
            location.setLongitude(coords.longitude);
            location.setTime(new Date().getTime());

            // A new comparator is built for each search, so every search sorts from its own
            // location.
            comparator = new SearchDistanceComparator(this, location);

            if (location != null) {
                Arrays.sort(fragment.stations, comparator);
            }

            fragment.stationAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(fragment.getActivity(), "Could not look up address", Toast.LENGTH_SHORT).show();
        }

        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does nothing; false lets the SearchView apply its default handling.
        return false;
    }
}
