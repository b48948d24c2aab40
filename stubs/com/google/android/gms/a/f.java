/* Stand-in for Play services' queued onCreateView action (ProGuard name f): puts the delegate's view into the helper's frame. */
package com.google.android.gms.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class f implements i {
    private final FrameLayout frame;
    private final LayoutInflater inflater;
    private final ViewGroup container;
    private final Bundle savedInstanceState;

    f(b helper, FrameLayout frame, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.frame = frame;
        this.inflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public int a() {
        return 2;
    }

    @Override
    public void a(a_2 delegate) {
        frame.removeAllViews();
        frame.addView(delegate.a(inflater, container, savedInstanceState));
    }
}
