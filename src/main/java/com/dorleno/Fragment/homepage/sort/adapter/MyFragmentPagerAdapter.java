/*
 * Supplies the three tabs of a pager, each one a lesson list for the second-level category held in
 * mCourse. getItem builds the page for a position, and getCount and getPageTitle both read
 * mTitles, so that array fixes both the number of pages and their labels.
 */
package com.dorleno.Fragment.homepage.sort.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dorleno.Fragment.homepage.sort.fragment.LocalLessonFragment;
import com.dorleno.Fragment.homepage.sort.fragment.OnlineLessonFragment;
import com.dorleno.Fragment.homepage.sort.fragment.PublicLessonFragment;
import com.dorleno.bean.HttpStruct;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The order must match getItem: index 0 is the public-lesson page, 1 the live-lesson page and
     * 2 the local-lesson page.
     */
    private String[] mTitles = new String[]{"公开课", "直播课", "同城课"};
    private HttpStruct.SecondSort mCourse;

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The one-argument constructor leaves mCourse null, and getItem passes it to every page as it
     * is.
     */
    public MyFragmentPagerAdapter(FragmentManager fm, HttpStruct.SecondSort mCourse) {
        super(fm);
        this.mCourse = mCourse;
    }

    @Override
    public Fragment getItem(int pos) {
        return pos == 1 ? new OnlineLessonFragment(mCourse)
                : pos == 2 ? new LocalLessonFragment(mCourse) : new PublicLessonFragment(mCourse);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }


    /**
     * The empty body means the base class never removes a page's fragment when that page leaves
     * the pager's range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
