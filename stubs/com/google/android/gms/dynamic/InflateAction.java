/* Stand-in for the lifecycle helper's queued onInflate action. */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.os.Bundle;

final class InflateAction implements DeferredAction {
    private final Activity activity;
    private final Bundle options;
    private final Bundle savedInstanceState;

    InflateAction(DeferredLifecycleHelper helper, Activity activity, Bundle options, Bundle savedInstanceState) {
        this.activity = activity;
        this.options = options;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public void run(LifecycleDelegate delegate) {
        delegate.onInflate(activity, options, savedInstanceState);
    }
}
