/* Stand-in for Play services' Marker (ProGuard name i): an id with the title and snippet it was added with. */
package com.google.android.gms.maps.model;

public final class i {
    private final String id;
    private final String title;
    private final String snippet;

    public i(String id, MarkerOptions options) {
        this.id = id;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    /** getId */
    public String a() {
        return id;
    }

    /** getTitle */
    public String b() {
        return title;
    }

    /** getSnippet */
    public String c() {
        return snippet;
    }
}
