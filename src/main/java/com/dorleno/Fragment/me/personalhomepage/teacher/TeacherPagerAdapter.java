/*
 * Supplies the four tabs of a teacher's page, creating a new fragment for the same teacher
 * whenever a position is requested. The title array sets both the tab titles and the page count,
 * so it must stay in step with the positions getItem handles.
 */
package com.dorleno.Fragment.me.personalhomepage.teacher;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dorleno.bean.HttpStruct;

public class TeacherPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles = new String[]{"主页","公开课","预约课","点评"};
    private HttpStruct.Teacher mTeacher;
    public TeacherPagerAdapter(FragmentManager fm, HttpStruct.Teacher teacher) {
        super(fm);
        this.mTeacher = teacher;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives TeacherHomePageFragment, and 1 and 2 give the next two fragments. Any
        // other position, including 3, falls through to PersonalDianPingFragment.
        return
                position == 0 ? new TeacherHomePageFragment(mTeacher):
                        position == 1 ? new PersonalGongKaiKeFragment(mTeacher):
                        position == 2 ? new TeacherOnlineLessonFragment(mTeacher):
                                new PersonalDianPingFragment(mTeacher);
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
     * The empty body means the superclass never detaches fragments for pages scrolled out of
     * range, so each stays attached in the FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {}
}
