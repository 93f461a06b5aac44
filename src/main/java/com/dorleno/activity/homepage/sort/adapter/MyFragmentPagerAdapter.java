/*
 * Supplies the three tabbed pages of one second-level course category. getItem builds a new
 * fragment for each position and hands every one the same SecondSort, while getCount and
 * getPageTitle both read mTitles, so the page count always matches the titles. The single-argument
 * constructor leaves mCourse null, and that null is what each page then receives.
 */
package com.dorleno.activity.homepage.sort.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dorleno.activity.homepage.sort.fragment.LocalLessonFragment;
import com.dorleno.activity.homepage.sort.fragment.OnlineLessonFragment;
import com.dorleno.activity.homepage.sort.fragment.PublicLessonFragment;
import com.dorleno.bean.HttpStruct;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles = new String[]{"公开课","直播课","同城课"};//顶部tab的title
    private HttpStruct.SecondSort mCourse;

    public MyFragmentPagerAdapter(FragmentManager fm, HttpStruct.SecondSort mCourse) {
        super(fm);
        this.mCourse = mCourse;
    }

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {//对应每个tab要显示的模块
        // Position 1 gives the online list and 2 the local one; 0 and any other value fall through
        // to the public list.
        if (position==1){
            return new OnlineLessonFragment(mCourse);
        }else if (position==2){
            return new LocalLessonFragment(mCourse);
        }else {
            return new PublicLessonFragment(mCourse);

        }
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    // Pages are kept alive instead of being destroyed when swiped away
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
