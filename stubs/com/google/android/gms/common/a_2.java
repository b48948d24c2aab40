/* Stand-in for Play services' ConnectionResult (ProGuard name a): holds an error code. */
package com.google.android.gms.common;

public class a_2 {
    public final int errorCode;

    public a_2(int errorCode) {
        this.errorCode = errorCode;
    }
}
