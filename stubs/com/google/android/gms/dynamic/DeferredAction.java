/* Stand-in for the lifecycle helper's queued action: a state and a way to run it on a delegate. */
package com.google.android.gms.dynamic;

public interface DeferredAction {
    /** State of this action: inflate 0, create 1, create-view 2, resume 3. */
    int getState();

    void run(LifecycleDelegate delegate);
}
