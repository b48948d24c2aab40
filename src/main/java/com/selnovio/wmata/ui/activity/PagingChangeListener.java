/*
 * Keeps the MainActivity pager and the action bar in step: when a page is selected, swiping is
 * switched on or off for that page and the action bar's navigation item with the same index is
 * selected.
 */
package com.selnovio.wmata.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

class PagingChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity;
    final ActionBar delegate;

    PagingChangeListener(MainActivity activity, ActionBar delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    // Swiping between pages is allowed on every page except the first one.
    @Override
    public void onPageSelected(int position) {
        if (position != 0) {
            this.activity.viewPager.setPagingEnabled(true);
        }
        else
            this.activity.viewPager.setPagingEnabled(false);

        // Page position is used as the navigation item index, so tabs and pages must be in the
        // same order.
        this.delegate.setSelectedNavigationItem(position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
