/*
 * Shows the user's follow list as tabbed pages whose count and fragments depend on the account's
 * user type. Type 1 gets a single tab backed by FollowFragment(2); every other type gets two tabs,
 * FollowFragment(1) then FollowFragment(2). The pager adapter drives the TabLayout through
 * setupWithViewPager.
 */
package com.dorleno.Fragment.me;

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
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.TabIndicatorPadding;

public class MyFollowActivity extends BaseBackActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private MyFollowPagerAdapter pagerAdapter;
    private TabLayout.Tab one, two;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyFollowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void initView() {
        // User type 1 switches the screen title between its two fixed texts.
        if (AccountHelper.getUser().getUsertype() == 1) {
            setTopTitle("我的粉丝");
        } else {
            setTopTitle("我的关注");
        }
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new MyFollowPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mTabLayout.setupWithViewPager(mViewPager);
        one = mTabLayout.getTabAt(0);
        // For user type 1 there is only one tab, so getTabAt(1) yields null here.
        two = mTabLayout.getTabAt(1);
        // Posting defers the indicator padding until the TabLayout has been laid out and its tab
        // views have sizes.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabIndicatorPadding.setIndicator(mTabLayout, 10, 10);
            }
        });
    }

    private class MyFollowPagerAdapter extends FragmentPagerAdapter {
        /**
         * The titles array's length sets getCount, so it decides how many pages and tabs exist.
         */
        private String[] mTitles = new String[0];

        public MyFollowPagerAdapter(FragmentManager fm) {
            super(fm);
            if (AccountHelper.getUser().getUsertype() == 1) {
                mTitles = new String[]{"老师"};
            } else {
                mTitles = new String[]{"老师", "学生"};
            }
        }

        @Override
        public Fragment getItem(int position) {
            // With one page for type 1, position is always 0, and that page uses
            // FollowFragment(2).
            if (AccountHelper.getUser().getUsertype() == 1) {
                return new FollowFragment(2);
            } else {
                if (position == 1) {
                    return new FollowFragment(2);
                } else {
                    return new FollowFragment(1);
                }
            }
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
         * Leaving out the call to super means pages that scroll off are not detached and stay in
         * the FragmentManager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
