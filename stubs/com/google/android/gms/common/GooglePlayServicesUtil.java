/* Stand-in for Play services' GooglePlayServicesUtil: always reports Play services as available. */
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    /** 0 means success. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    /** Status message for the given code. */
    public static String getErrorMessage(Context context, int code, int unused) {
        if (code == 0) {
            return "Google Play services is available.";
        }
        return "Google Play services is not available (status " + code + ").";
    }

    /** Button label for the given code, or null when nothing needs doing. */
    public static String getErrorButtonLabel(Context context, int code) {
        if (code == 0) {
            return null;
        }
        return "Get Google Play services";
    }
}
