/* Stand-in for Play services' Marker: an id with the title and snippet it was added with. */
package com.google.android.gms.maps.model;

public final class Marker {
    private final String id;
    private final String title;
    private final String snippet;

    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
