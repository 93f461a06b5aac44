/*
 * Shows the user's favourites as two swipeable pages under a sliding tab strip. initView builds a
 * fragment pager adapter and attaches it to the view pager. It then gives both the pager and the
 * tab titles to the tab strip, so taps and swipes stay in step. Page 0 is an open-class list, and
 * every other position is a list of writing pieces.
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

public class MyFavouriteActivity extends BaseBackActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    private String[] mTitles = {"公开课", "习作"};

    private ViewPager mViewPager;
    private MyFavouritePagerAdapter myfavouritePagerAdapter;

    public static void actionStart(Context context){
        Intent intent = new Intent(context,MyFavouriteActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("我的收藏");
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        myfavouritePagerAdapter = new MyFavouritePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myfavouritePagerAdapter);
        // The pager must have its adapter before this call. The two titles give two tabs, matching
        // the adapter's count.
        mTabLayout.setViewPager(mViewPager, mTitles);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_favourite;
    }

    private class MyFavouritePagerAdapter extends FragmentPagerAdapter {

        private String[] mTitles = {"公开课", "习作"};

        public MyFavouritePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets the writing-piece fragment, so getCount decides how
            // many pages exist.
            if (position == 0) {
                return new OpenClassFragment();
            }else {
                return new MyFavouriteXiZuoFragment();
            }
        }

        @Override
        public int getCount() {
            // The title array has two entries, so positions 0 and 1 are the only pages.
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

    }
}
