/* Stand-in for Play services' OnMarkerClickListener (ProGuard name g). */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.i;

public interface g {
    /** onMarkerClick */
    void a(i marker);
}
