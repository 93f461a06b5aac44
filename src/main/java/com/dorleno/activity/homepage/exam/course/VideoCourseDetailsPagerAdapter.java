/*
 * Supplies the two pages of the course detail pager, with titles taken from a fixed array. The
 * first page is an introduction fragment built from the lesson detail and the category id; the
 * second is a comment fragment built from the detail alone.
 */
package com.dorleno.activity.homepage.exam.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.dorleno.bean.HttpStruct;

public class VideoCourseDetailsPagerAdapter extends FragmentPagerAdapter {

    private final static String TAG = "CoursedetailPagerAdapte";

    private HttpStruct.PublicLessonDetail publicLessonDetail;
    private String cateid;

    public VideoCourseDetailsPagerAdapter(FragmentManager fm, HttpStruct.PublicLessonDetail publicLessonDetail, String cateid) {
        super(fm);
        this.publicLessonDetail = publicLessonDetail;
        this.cateid = cateid;
        // Calling toString here requires publicLessonDetail to be non-null, so a null detail fails
        // at construction.
        Log.i(TAG, "VideoCourseDetailsPagerAdapter: " + publicLessonDetail.toString());
    }

    @Override
    public Fragment getItem(int position) {
        Fragment itemFragment;
        // Position 0 is the introduction; every other position, which with a count of 2 means only
        // 1, is the comments page.
        if (position == 0) {
            itemFragment =  new NewCourseIntroduceFragment(publicLessonDetail, cateid);
        } else {
            itemFragment = new CourseCommentFragment(publicLessonDetail);
        }
        return itemFragment;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    /**
     * Its length drives getCount, so adding a title adds a page that getItem fills with another
     * comment fragment.
     */
    private String[] mTitles = new String[]{"介绍",  "评论"};

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    // Pages are kept alive instead of being destroyed
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
