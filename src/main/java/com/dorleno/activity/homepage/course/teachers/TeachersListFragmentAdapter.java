/*
 * Serves a fixed list of fragments to a pager, one page per tab title. The page count comes from
 * the title array, so the fragments list needs at least as many entries, or getItem throws
 * IndexOutOfBoundsException for the extra positions.
 */
package com.dorleno.activity.homepage.course.teachers;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.List;

public class TeachersListFragmentAdapter extends FragmentPagerAdapter {
    private static final String TAG = "TeacherListFragmentAdap";
    private Context mContext;
    private String[] tabTitleArray;
    private List<Fragment> fragments;

    public TeachersListFragmentAdapter(FragmentManager fm, Context context, String[] tabTitle, List<Fragment> fragments) {
        super(fm);
        this.tabTitleArray = tabTitle;
        this.mContext = context;
        this.fragments = fragments;
        Log.i(TAG, "getItem: ");
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return tabTitleArray.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions stay below getCount, so the modulo gives back the position unchanged, for
        // example 2 % 3 = 2.
        return tabTitleArray[position % tabTitleArray.length];
    }
}
