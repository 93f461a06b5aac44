/*
 * Shows one subcategory's screen: it reads the subcategory passed in by actionStart, titles the
 * page with its name, and hands it to a pager adapter whose pages drive a tab strip. The tab
 * indicator is adjusted in a posted task after setup.
 */
package com.dorleno.activity.homepage.sort.main;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.dorleno.R;
import com.dorleno.activity.homepage.sort.adapter.MyFragmentPagerAdapter;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.TabIndicatorPadding;

public class SortDetailActivity extends BaseBackActivity {
  private ViewPager mViewPager;
  private TabLayout mTabLayout;
  private TabLayout.Tab one;
  private TabLayout.Tab two;
  private TabLayout.Tab three;
  private TabLayout.Tab cityClass;
  private HttpStruct.SecondSort mCourse;
  private MyFragmentPagerAdapter myFragmentPagerAdapter;
  public static void actionStart(Context context, HttpStruct.SecondSort course){
    Intent intent = new Intent(context,SortDetailActivity.class);
    intent.putExtra("course",course);
    context.startActivity(intent);
  }
  @Override protected int getContentView() {
    return R.layout.activity_main_sort;
  }

  @Override public void initView() {
    // Requires the course extra set by actionStart; launched without it, mCourse is null and the
    // next line throws.
    mCourse = (HttpStruct.SecondSort) getIntent().getSerializableExtra("course");
    setTopTitle(mCourse.scate_name);
    mViewPager = findViewById(R.id.viewpager);
    myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),mCourse);
    mViewPager.setAdapter(myFragmentPagerAdapter);
    mTabLayout = findViewById(R.id.tabLayout);
    mTabLayout.setupWithViewPager(mViewPager);
    // Tabs come from the adapter's pages; getTabAt returns null for an index past the last page,
    // so these fields are null when there are fewer than four pages.
    one = mTabLayout.getTabAt(0);
    two = mTabLayout.getTabAt(1);
    three = mTabLayout.getTabAt(2);
    cityClass = mTabLayout.getTabAt(3);
    mTabLayout.post(new Runnable() {
      @Override public void run() {
        TabIndicatorPadding.setIndicator(mTabLayout,10,10);
      }
    });
  }

}
