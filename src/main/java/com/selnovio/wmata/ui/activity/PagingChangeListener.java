package com.selnovio.wmata.ui.activity;

import android.support.v4.view.bx;

/**
 * Relays page selection to the given delegate after setting whether the pager may be swiped.
 */
class PagingChangeListener implements bx {

    final MainActivity activity;
    final android.support.v7.a.a_2 delegate;

    PagingChangeListener(MainActivity activity, android.support.v7.a.a_2 delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    // Swiping between pages is allowed on every page except the first one.
    @Override
    public void a(int position) {
        if (position != 0) {
            this.activity.viewPager.setPagingEnabled(true);
        }
        else
            this.activity.viewPager.setPagingEnabled(false);

        // The delegate is told of every selection, whichever way paging was just set.
        this.delegate.a(position);
    }

    @Override
    public void a(int i, float v, int i2) {

    }

    @Override
    public void b(int i) {

    }
}
