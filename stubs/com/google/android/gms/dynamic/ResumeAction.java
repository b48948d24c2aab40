/* Stand-in for the lifecycle helper's queued onResume action. */
package com.google.android.gms.dynamic;

final class ResumeAction implements DeferredAction {
    ResumeAction(DeferredLifecycleHelper helper) {
    }

    @Override
    public int getState() {
        return 3;
    }

    @Override
    public void run(LifecycleDelegate delegate) {
        delegate.onResume();
    }
}
