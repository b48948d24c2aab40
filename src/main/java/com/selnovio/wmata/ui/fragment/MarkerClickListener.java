package com.selnovio.wmata.ui.fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Turns a marker tap into a station popup.
 */
final class MarkerClickListener implements GoogleMap.OnMarkerClickListener {

    // The marker id carries the station index after its first character.
    @Override
    public void onMarkerClick(Marker marker) {
        // A non-numeric id makes parseInt throw NumberFormatException.
        GoogleMapFragment.showPopup(Integer.parseInt(marker.getId().substring(1)));
    }
}
