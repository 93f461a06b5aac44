/*
 * Supplies the single "Home" tab of the profile pager. Every position creates a
 * StudentZhuYeFragment from the teacher record and user id given at construction.
 */
package com.dorleno.activity.me.personalhomepage.student;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dorleno.bean.HttpStruct;

public class StudentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Its length sets the page count, so adding a title adds a page; getItem ignores the position.
     */
    private String[] mTitles = {"主页" };
    private HttpStruct.Teacher mTeacher;
    private Long userid;

    /**
     * With this constructor both fields stay null and are passed to the fragment as null.
     */
    public StudentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public StudentPagerAdapter(FragmentManager fragmentManager, HttpStruct.Teacher teacher,
                               Long userId) {
        super(fragmentManager);
        mTeacher = teacher;
        userid = userId;
    }

    @Override
    public Fragment getItem(int i) {
        return StudentZhuYeFragment.newInstance(mTeacher, userid);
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
