/*
 * Supplies the three tabs of the lesson screen, each a new YueKeFragment for one lesson type, with
 * titles taken from mTitles.
 */
package com.dorleno.activity.homepage.course.subscribe;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class YueKePagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles = {"直播","一对一","同城"};
    public YueKePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to type 1, position 1 to 2, and every other position to 3.
        if (position == 0){
            return new YueKeFragment(1);
        }else if (position == 1){
            return new YueKeFragment(2);
        }else {
            return new YueKeFragment(3);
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

    /**
     * Without the super call, pages scrolled out of range are not detached by the adapter and keep
     * their views.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //页面不销毁
    }


}
