package com.selnovio.wmata.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.q;
import android.support.v4.app.y;

import java.util.List;

/**
 * Serves a fixed list of fragments to the pager, one page per list entry.
 */
class MainPagerAdapter extends y {

    final MainActivity activity;
    private List fragments;

    public MainPagerAdapter(MainActivity activity, q fm, List fragments) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int i) {
        // Each element must be a Fragment; the position indexes the list directly.
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public int b() {
        return fragments.size();
    }
}
