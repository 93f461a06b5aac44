/*
 * Shows follow lists in a tabbed pager whose tabs depend on the account's user type. For user type
 * "1" the screen gets the followers title and the pager holds one tab. Any other type gets the
 * follows title with a teacher tab and a student tab. initView sets the title and attaches the
 * pager adapter, and only then links the tab strip to the pager, so the strip can read the titles
 * and count from the adapter.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.services.AccountHelper;

public class MyFollowActivity extends BaseBackActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    private MyFollowPagerAdapter pagerAdapter;
    private ViewPager mViewPager;
    @Override
    protected int getContentView() {
        return R.layout.activity_my_follow;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyFollowActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())){
            setTopTitle("我的粉丝");
        }else{
            setTopTitle("我的关注");
        }
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new MyFollowPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    private class MyFollowPagerAdapter extends FragmentPagerAdapter {
        /**
         * Replaced in the constructor; getCount and getPageTitle read its length and entries, so
         * the tab count follows the user type.
         */
        private String[] mTitles = new String[]{};
        public MyFollowPagerAdapter(FragmentManager fm) {
            super(fm);
            if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                mTitles=new String[]{"老师"};
            }else{
                mTitles = new String[]{"老师","学生"};
            }
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // User type "1" gets the same fragment argument as the student tab of the two-tab
            // layout; the type is read again here rather than stored.
            if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                return new FollowFragment(2);
            }else{
                if (position == 1) {//关注的学生列表
                    return new FollowFragment(2);
                } else {//关注的老师列表
                    return new FollowFragment(1);
                }
            }

        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        /**
         * The empty body skips FragmentPagerAdapter's detach step, so a page that scrolls out of
         * range keeps its fragment attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

    }
}
