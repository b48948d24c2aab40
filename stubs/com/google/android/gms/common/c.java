/* Stand-in for Play services' ConnectionCallbacks (ProGuard name c). */
package com.google.android.gms.common;

import android.os.Bundle;

public interface c {
    /** onConnected */
    void a(Bundle connectionHint);

    /** onDisconnected */
    void b_();
}
