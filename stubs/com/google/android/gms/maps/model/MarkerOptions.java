/* Stand-in for Play services' MarkerOptions: keeps position, title and snippet for a new marker. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    String snippet;

    public MarkerOptions() {
    }

    /** position */
    public MarkerOptions a(LatLng position) {
        this.position = position;
        return this;
    }

    /** title */
    public MarkerOptions a(String title) {
        this.title = title;
        return this;
    }

    /** snippet */
    public MarkerOptions b(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
