package com.selnovio.wmata.ui.fragment;

/**
 * Turns a marker tap into a station popup.
 */
final class MarkerClickListener implements com.google.android.gms.maps.g {

    // The marker id carries the station index after its first character.
    @Override
    public void a(com.google.android.gms.maps.model.i marker) {
        // A non-numeric id makes parseInt throw NumberFormatException.
        GoogleMapFragment.showPopup(Integer.parseInt(marker.a().substring(1)));
    }
}
