/*
 * A click sorts the fragment's station array by name in place and then refreshes the list adapter.
 */
package com.selnovio.wmata.ui.fragment;

import android.view.View;

import java.util.Arrays;

class AlphabeticSortClickListener implements View.OnClickListener {

    final LocationListFragment fragment;

    AlphabeticSortClickListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    // Each click flips the direction used by the next sort.
    @Override
    public void onClick(View v) {
        AlphabeticComparator comparator = new AlphabeticComparator(this);
        // The sort runs before the flip. sortAscending starts true, so the first click gives A to
        // Z and the second gives Z to A.
        Arrays.sort(fragment.stations, comparator);
        fragment.sortAscending = !fragment.sortAscending;
        fragment.stationAdapter.notifyDataSetChanged();
    }
}
