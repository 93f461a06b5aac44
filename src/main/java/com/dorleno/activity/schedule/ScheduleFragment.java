/*
 * Schedule tab that pages through three course categories. The ViewPager is filled by
 * ScheduleFragmentPagerAdapter on the child fragment manager, and the SlidingTabLayout is linked
 * to it with mTitles. The calendar icon opens CourseCalendarActivity.
 */
package com.dorleno.activity.schedule;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;

public class ScheduleFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.iv_calendar)
    ImageView iv_calendar;

    private ViewPager mViewPager;
    /**
     * One title per tab, in page order.
     */
    private String[] mTitles = new String[]{
            "公开课", "同城课", "直播课",
    };
    private ScheduleFragmentPagerAdapter scheduleFragmentPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The pager is looked up by hand from mRoot rather than through a @BindView field.
        mViewPager = (ViewPager) mRoot.findViewById(R.id.viewpager);
        // Uses the child fragment manager, so the page fragments are nested under this fragment.
        scheduleFragmentPagerAdapter = new ScheduleFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(scheduleFragmentPagerAdapter);

        mTabLayout.setViewPager(mViewPager, mTitles);

        // Opens CourseCalendarActivity through mContext.
        iv_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseCalendarActivity.actionStart(mContext);
            }
        });
    }
}
