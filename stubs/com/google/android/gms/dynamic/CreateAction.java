/* Stand-in for the lifecycle helper's queued onCreate action. */
package com.google.android.gms.dynamic;

import android.os.Bundle;

final class CreateAction implements DeferredAction {
    private final Bundle savedInstanceState;

    CreateAction(DeferredLifecycleHelper helper, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public int getState() {
        return 1;
    }

    @Override
    public void run(LifecycleDelegate delegate) {
        delegate.onCreate(savedInstanceState);
    }
}
