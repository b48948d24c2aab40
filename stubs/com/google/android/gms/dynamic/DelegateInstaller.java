/* Stand-in for the lifecycle helper's own delegate-created listener: installs the delegate and replays queued actions. */
package com.google.android.gms.dynamic;

import java.util.ArrayList;
import java.util.List;

final class DelegateInstaller implements OnDelegateCreatedListener {
    private final DeferredLifecycleHelper helper;

    DelegateInstaller(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDelegateCreated(LifecycleDelegate delegate) {
        helper.delegate = delegate;
        if (helper.deferredActions != null) {
            List<?> queued = new ArrayList<Object>(helper.deferredActions);
            helper.deferredActions.clear();
            for (Object action : queued) {
                ((DeferredAction) action).run(delegate);
            }
        }
        helper.savedState = null;
    }
}
