/* Stand-in for Play services' OnConnectionFailedListener (ProGuard name d). */
package com.google.android.gms.common;

public interface d {
    /** onConnectionFailed */
    void a(a_2 result);
}
