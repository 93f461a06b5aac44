/*
 * Hosts two tabs, for current and past exam courses, over a ViewPager. The adapter's title array
 * fixes the page count at two. getItem returns the history fragment for position 1 and the
 * current-course fragment for any other position. The tab strip is linked after the adapter is
 * set, so it takes its tabs from the page titles.
 */
package com.dorleno.activity.homepage.exam.studentcenter.mycourse;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.TabIndicatorPadding;

public class MyCourseActivity extends BaseBackActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MyCoursePagerAdapter pagerAdapter;
    /**
     * Read from the strip right after linking; each stays null if that tab does not exist.
     */
    private TabLayout.Tab one, two;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyCourseActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_course;
    }

    @Override
    public void initView() {
        setTopTitle("我的课程");

        mViewPager = findViewById(R.id.viewpager);
        pagerAdapter = new MyCoursePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        mTabLayout = findViewById(R.id.tabLayout);
        mTabLayout.setupWithViewPager(mViewPager);
        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);
        // Posting defers the call until after the pending layout pass, when the tab widths are
        // known. The values 10 and 10 are handed to TabIndicatorPadding as they are.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabIndicatorPadding.setIndicator(mTabLayout, 10, 10);
            }
        });
    }

    private class MyCoursePagerAdapter extends FragmentPagerAdapter {

        private String mTeacherTitles[] = new String[]{"当前考级课程", "历史考级课程"};
        /**
         * mTitle refers to the same array, and getCount and getPageTitle both read it. Adding a
         * title here therefore adds a page.
         */
        private String mTitle[] = mTeacherTitles;

        public MyCoursePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int pos) {
            // Only position 1 maps to history. Position 0 gets a new current-course fragment.
            if (pos == 1) {
                return new HistoryCourseFragment();
            }
            return new CurrentCourseFragment();
        }

        @Override
        public int getCount() {
            return mTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }

        /**
         * Skipping the superclass call means FragmentPagerAdapter never detaches a page's fragment
         * when it scrolls out of range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive instead of being destroyed.
        }
    }
}
