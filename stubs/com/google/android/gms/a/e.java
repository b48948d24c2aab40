/* Stand-in for Play services' queued onCreate action (ProGuard name e). */
package com.google.android.gms.a;

import android.os.Bundle;

final class e implements i {
    private final Bundle savedInstanceState;

    e(b helper, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public int a() {
        return 1;
    }

    @Override
    public void a(a_2 delegate) {
        delegate.a(savedInstanceState);
    }
}
