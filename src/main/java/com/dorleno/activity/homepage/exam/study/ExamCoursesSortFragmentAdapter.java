/*
 * Supplies a view pager with one fragment per tab. Each page's fragment comes from the given list,
 * each tab label comes from the title array, and the number of titles sets the page count.
 */
package com.dorleno.activity.homepage.exam.study;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ExamCoursesSortFragmentAdapter extends FragmentPagerAdapter {

    private static final String TAG = "ExamCoursesSortFragmentAdapter";
    private List<Fragment> fragments;
    private String[] tabTitleArray;
    private Context mContext;

    public ExamCoursesSortFragmentAdapter(FragmentManager fm, Context context, String[] tabTitleArray,List<Fragment> fragments) {
        super(fm);
        this.tabTitleArray = tabTitleArray;
        this.mContext = context;
        this.fragments = fragments;
    }

    /**
     * 每个选项卡用户所展示的fragment
     */
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles alone, so the fragment list needs at least as many
        // entries as there are titles.
        return tabTitleArray.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitleArray[position % tabTitleArray.length];
    }
}
