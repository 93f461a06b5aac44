/*
 * Builds a two-page pager for one public lesson: page 0 is an introduction fragment made from the
 * lesson detail and category id, and page 1 is a comment fragment made from the detail alone. Tab
 * titles come from a fixed two-entry array.
 */
package com.dorleno.Fragment.homepage.course.publiclesson.detail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.dorleno.bean.HttpStruct;

/**
 * Describe:
 * PagerAdapter
 */

public class VideoCourseDetailsPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "CoursedetailPagerAdapte";

    private HttpStruct.PublicLessonDetail publicLessonDetail;
    private String cateid;
    public VideoCourseDetailsPagerAdapter(FragmentManager fm, HttpStruct.PublicLessonDetail publicLessonDetail,String cateid) {
        super(fm);
        this.publicLessonDetail = publicLessonDetail;
        this.cateid=cateid;
        // The detail must be non-null, because toString is called on it here for the log line.
        Log.i(TAG, "VideoCourseDetailsPagerAdapter: "+publicLessonDetail.toString());
    }

    /**
     * Adapter数据源
     */
    private String[] mTitles = new String[]{"介绍", "评论"};

    /**
     * Super is not called, so a page that leaves the kept range is not detached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不销毁页面
    }

    @Override
    public Fragment getItem(int position) {
        //在此实例化Fragment并绑定数据
        return position == 0 ? new NewCourseIntroduceFragment(publicLessonDetail,cateid) : new CourseCommentFragment(publicLessonDetail);
    }



    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0 and 1 throw an index error.
        return mTitles[position];
    }
}
