/*
 * Serves a caller-built list of fragments to a FragmentPagerAdapter: position indexes the list,
 * and the count is its size.
 */
package com.dorleno.activity.loginandregister;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments.
 */
public class TabAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, not copied, so the caller's list decides what is paged.
     */
    private final List<Fragment> fragments;

    public TabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
