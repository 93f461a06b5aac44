/*
 * Shows the courses of one subcategory as tabbed, swipeable pages. actionStart stores the chosen
 * SecondSort under "course", and initView reads it first because both the title and the pager
 * adapter depend on it.
 */
package com.dorleno.Fragment.homepage.sort.main;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dorleno.Fragment.homepage.sort.adapter.MyFragmentPagerAdapter;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.TabIndicatorPadding;

public class SortDetailActivity extends BaseBackActivity {

    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private TabLayout.Tab cityClass;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private HttpStruct.SecondSort mCourse;

    public static void actionStart(Context context, HttpStruct.SecondSort course) {
        Intent intent = new Intent(context, SortDetailActivity.class);
        intent.putExtra("course", course);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main_sort;
    }

    @Override
    public void initView() {
        // The "course" extra set by actionStart is required here, since the title and the pager
        // below both read from it.
        mCourse = (HttpStruct.SecondSort) getIntent().getSerializableExtra("course");
        setTopTitle(mCourse.scate_name);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),mCourse);
        mViewPager.setAdapter(myFragmentPagerAdapter);

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager builds the tabs from the adapter's pages, so indices 0 to 3 match its
        // first four pages.
        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);
        three = mTabLayout.getTabAt(2);
        cityClass = mTabLayout.getTabAt(3);
        // The padding of 10 and 10 is posted to the message queue so it is applied after the tab
        // strip is set up, not during initView.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabIndicatorPadding.setIndicator(mTabLayout, 10, 10);
            }
        });
    }
}
