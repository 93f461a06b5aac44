/*
 * Supplies the pages of the course details pager: position 0 is a NewCourseIntroduceFragment given
 * the lesson detail and category id, and any other position a CourseCommentFragment given only the
 * detail. Page count and titles both come from mTitles, so a new page needs the array and getItem
 * changed together.
 */
package com.dorleno.activity.homepage.course.publiclesson.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.dorleno.bean.HttpStruct;

public class VideoCourseDetailsPagerAdapter extends FragmentPagerAdapter {
    private static final String TAG = "CoursedetailPagerAdapte";
    /**
     * Its length is the page count; getPageTitle indexes it directly.
     */
    private String[] mTitles = {"介绍", "评论"};
    private HttpStruct.PublicLessonDetail publicLessonDetail;
    private String cateid;

    public VideoCourseDetailsPagerAdapter(FragmentManager fm, HttpStruct.PublicLessonDetail publicLessonDetail, String cateid) {
        super(fm);
        this.publicLessonDetail = publicLessonDetail;
        this.cateid = cateid;
        // publicLessonDetail must be non-null, since toString() is called on it here.
        Log.i(TAG, "VideoCourseDetailsPagerAdapter: " + publicLessonDetail.toString());
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for the position, so
        // these arguments are fixed when each page is first created.
        if (position == 0) {
            NewCourseIntroduceFragment  fragment = new NewCourseIntroduceFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("publicLessonDetail", publicLessonDetail);
            bundle.putString("cateid", cateid);
            fragment.setArguments(bundle);
            return fragment;
        } else {
            CourseCommentFragment fragment = new CourseCommentFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("publicLessonDetail", publicLessonDetail);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    // Pages are kept instead of being destroyed.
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
