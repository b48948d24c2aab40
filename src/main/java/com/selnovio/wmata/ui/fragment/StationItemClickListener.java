/*
 * Opens the station popup for a tapped row. The station index comes from the row view's id, not
 * from the list position, and a negative id opens nothing.
 */
package com.selnovio.wmata.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class StationItemClickListener implements AdapterView.OnItemClickListener {

    final LocationListFragment fragment;

    StationItemClickListener(LocationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocationListFragment.showPopup(view.getId());
    }

}
