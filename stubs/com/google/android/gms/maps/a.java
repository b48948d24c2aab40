/* Stand-in for Play services' CameraUpdate (ProGuard name a): a target and a zoom. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class a {
    final LatLng target;
    final float zoom;

    a(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
