/*
 * On click, reads the last known device location and sorts the fragment's stations nearest first,
 * or shows a toast when no location is available. The list is refreshed in both cases.
 */
package com.selnovio.wmata.ui.fragment;

import android.view.View;
import android.widget.Toast;

import java.util.Arrays;

class LocationSortClickListener implements View.OnClickListener {

    final LocationListFragment fragment;

    LocationSortClickListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LocationDistanceComparator comparator = new LocationDistanceComparator(this);

        // The location is read again on every click and stored in the fragment, where the
        // comparator reads it during the sort.
        fragment.currentLocation = fragment.locationClient.getLastLocation();

        if (fragment.currentLocation != null) {
            Arrays.sort(fragment.stations, comparator);
        } else {
            Toast.makeText(fragment.getActivity(), "Cannot get current location. Is your GPS enabled?",
                    Toast.LENGTH_SHORT).show();

        }

        fragment.stationAdapter.notifyDataSetChanged();
    }
}
