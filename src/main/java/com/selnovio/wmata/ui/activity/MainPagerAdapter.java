/*
 * Serves pager pages straight from a list supplied by the caller, so page i is list element i and
 * the page count is the list's size.
 */
package com.selnovio.wmata.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class MainPagerAdapter extends FragmentPagerAdapter {

    final MainActivity activity;
    /**
     * The list is untyped, so every element must be a support Fragment or getItem throws
     * ClassCastException.
     */
    private List fragments;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
