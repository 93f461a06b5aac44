/*
 * Supplies the three pages of the live-lesson screen, each a new OnlineLessonFragment whose "type"
 * argument is picked from the pager position, with titles taken from mTitles.
 */
package com.dorleno.activity.homepage.course.livelesson;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class OnlineLessonPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "CoursedetailPagerAdapte";

    /**
     * Its length sets the page count, so the titles and getItem's positions must stay in step.
     */
    private String[] mTitles = {"近十天","近三十天","往期"};

    public OnlineLessonPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position.
        OnlineLessonFragment fragment = new OnlineLessonFragment();
        Bundle bundle = new Bundle();
        // Position 0 maps to type 1, position 1 to type 2, and any other position to type 3.
        if (position == 0){
            bundle.putInt("type", 1);
            fragment.setArguments(bundle);
            return fragment;
        } else if (position==1) {
            bundle.putInt("type", 2);
            fragment.setArguments(bundle);
            return fragment;
        }else {
            bundle.putInt("type",3);
            fragment.setArguments(bundle);
            return fragment;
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

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
