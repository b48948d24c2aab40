/* Stand-in for Play services' LocationClient (ProGuard name e): connects at once and reads the platform LocationManager's last known location. */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

public class e {
    private final Context context;
    private final c callbacks;
    private boolean connected;

    public e(Context context, c callbacks, d failedListener) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /** connect: reports onConnected on the main thread afterwards. */
    public void b() {
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connected && callbacks != null) {
                    callbacks.a(null);
                }
            }
        });
    }

    /** getLastLocation: the most recent last known location over all providers, or null. */
    public Location a() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /** disconnect */
    public void c() {
        connected = false;
    }

    /** isConnected */
    public boolean d() {
        return connected;
    }

    /** removeLocationUpdates: nothing was requested, so nothing to remove. */
    public void a(g listener) {
    }
}
