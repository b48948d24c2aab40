/* Stand-in for Play services' queued onInflate action (ProGuard name d). */
package com.google.android.gms.a;

import android.app.Activity;
import android.os.Bundle;

final class d implements i {
    private final Activity activity;
    private final Bundle options;
    private final Bundle savedInstanceState;

    d(b helper, Activity activity, Bundle options, Bundle savedInstanceState) {
        this.activity = activity;
        this.options = options;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public int a() {
        return 0;
    }

    @Override
    public void a(a_2 delegate) {
        delegate.a(activity, options, savedInstanceState);
    }
}
