/* Stand-in for Play services' InfoWindowAdapter (ProGuard name f). */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.i;

public interface f {
    /** getInfoWindow */
    View a(i marker);

    /** getInfoContents */
    View b(i marker);
}
