/* Stand-in for the lifecycle helper's queued onCreateView action: puts the delegate's view into the helper's frame. */
package com.google.android.gms.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class CreateViewAction implements DeferredAction {
    private final FrameLayout frame;
    private final LayoutInflater inflater;
    private final ViewGroup container;
    private final Bundle savedInstanceState;

    CreateViewAction(DeferredLifecycleHelper helper, FrameLayout frame, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.frame = frame;
        this.inflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public int getState() {
        return 2;
    }

    @Override
    public void run(LifecycleDelegate delegate) {
        frame.removeAllViews();
        frame.addView(delegate.onCreateView(inflater, container, savedInstanceState));
    }
}
