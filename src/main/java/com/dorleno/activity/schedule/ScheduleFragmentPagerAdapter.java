package com.dorleno.activity.schedule;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of the schedule tab, in the order of ScheduleFragment's titles: 公开课, 同城课 (my lessons
 * of type 2), 直播课 (type 3).
 */
public class ScheduleFragmentPagerAdapter extends FragmentPagerAdapter {

    public ScheduleFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new LocalLessonFragment(2);
            case 2:
                return new OnlineLessonFragment(3);
            default:
                return new PublicLessonFragment();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
