/*
 * Supplies the four tabs of the teacher page. The title array fixes both the page count and the
 * titles, and getItem builds each page's fragment from the Teacher the activity passed in.
 */
package com.dorleno.activity.me.personalhomepage.teacher;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dorleno.bean.HttpStruct;

public class TeacherPagerAdapter extends FragmentPagerAdapter {
    //指定每一个Tab页上面显示的标题
    private String[] mTitles = {"主页", "公开课", "直播课", "点评"};
    private HttpStruct.Teacher mTeacher;

    /**
     * 构造
     *
     * @param supportFragmentManager supportFragmentManager
     * @param teacher                teacher
     */
    public TeacherPagerAdapter(FragmentManager supportFragmentManager, HttpStruct.Teacher teacher) {
        super(supportFragmentManager);
        mTeacher = teacher;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Every fragment gets the same Teacher instance passed to the constructor.
            return TeacherHomePageFragment.newInstance(mTeacher);
        } else if (position == 1) {
            return PersonalGongKaiKeFragment.newInstance(mTeacher);
        } else if (position == 2) {
            return TeacherOnlineLessonFragment.newInstance(mTeacher);
        } else {
            // Position 3, and any higher position, returns the review fragment.
            return PersonalDianPingFragment.newInstance(mTeacher);
        }
    }

    // 不销毁页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public int getCount() {

        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
