/*
 * Supplies the news tabs: three pages, each a NewsSortFragment for one category number, titled
 * from mTitles.
 */
package com.dorleno.activity.homepage.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class NewsPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "CoursedetailPagerAdapte";

    private String[] mTitles = {"艺事", "艺考","院校"};


    public NewsPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to category 1, position 1 to 3, and any other position to 2, so the
        // second and third tabs are not in numeric order.
        if (position == 0)
            return new NewsSortFragment(1);
        else if (position == 1)
            return new NewsSortFragment(3);
        else
            return new NewsSortFragment(2);
    }

    @Override
    public int getCount() {
        // The title array fixes the page count at three, so titles and getItem positions must stay
        // in step.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /**
     * Without a call to the superclass, a page that leaves the pager is never detached, so its
     * fragment and view stay alive.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
