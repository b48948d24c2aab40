/* Stand-in for Play services' CameraUpdateFactory (ProGuard name b). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b {
    private b() {
    }

    /** newLatLngZoom */
    public static a a(LatLng target, float zoom) {
        return new a(target, zoom);
    }
}
