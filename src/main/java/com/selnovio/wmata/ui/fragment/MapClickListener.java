/*
 * Turns a tap on the map image into a station popup. performClick from MapTouchListener lands
 * here, and the station nearest the image-relative point recorded on the last ACTION_DOWN is
 * looked up and shown.
 */
package com.selnovio.wmata.ui.fragment;

import android.view.View;

import com.selnovio.wmata.rail.StationFinder;

class MapClickListener implements View.OnClickListener {
    final WmataMapFragment.TouchImageView touchImageView;

    MapClickListener(WmataMapFragment.TouchImageView touchImageView) {
        this.touchImageView = touchImageView;
    }

    @Override
    public void onClick(View view) {
        // relativeTouchX and relativeTouchY are fractions of the image size, so the lookup does
        // not depend on the current zoom or pan.
        WmataMapFragment.showPopup(StationFinder.findNearestStation(WmataMapFragment.relativeTouchX, WmataMapFragment.relativeTouchY, WmataMapFragment.stations));
    }
}
