/* Stand-in for Play services' LocationRequest: keeps the priority only. */
package com.google.android.gms.location;

public final class LocationRequest {
    private int priority;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
