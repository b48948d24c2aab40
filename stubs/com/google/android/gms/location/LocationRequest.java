/* Stand-in for Play services' LocationRequest: keeps the priority only. */
package com.google.android.gms.location;

public final class LocationRequest {
    private int priority;

    private LocationRequest() {
    }

    /** create */
    public static LocationRequest a() {
        return new LocationRequest();
    }

    /** setPriority */
    public LocationRequest a(int priority) {
        this.priority = priority;
        return this;
    }
}
