/*
 * Shows a three-page screen with a sliding tab strip over a view pager. initView attaches the
 * pager adapter and then links the pager and the title array to the tab strip, so the bound views
 * must be set before it runs. Each page is a SpeciallyInviteCommentFragment built with a string
 * code picked from its position.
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

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleno.Fragment.me.fragment.SpeciallyInviteCommentFragment;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;

public class SpeciallyInviteCommentActivity extends BaseBackActivity {

    @Bind(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    private String[] mTitles = {"全部", "待处理", "已处理"};
    private SpeciallyInviteCommentPagerAdapter pagerAdapter;

    private TabLayout.Tab one, two, three;


    /**
     * Starts this screen from any context with an intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SpeciallyInviteCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_specially_invite_comment;
    }

    @Override
    protected void initView() {
        setTopTitle("特邀点评");

        pagerAdapter = new SpeciallyInviteCommentPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tab strip can read the pager's pages; the activity's title
        // array and the adapter's own array both have three entries, which keeps tabs and pages in
        // step.
        mTabLayout.setViewPager(mViewpager, mTitles);


        // Positions and styles the message badge of the tab at index 1, the second tab, whose page
        // is built with code "2".
        mTabLayout.setMsgMargin(1, 20, 3);
        mTabLayout.getMsgView(1).setBackgroundColor(getResources().getColor(R.color.main_red));
        mTabLayout.getMsgView(1).setWidth(10);
        mTabLayout.getMsgView(1).setHeight(10);
    }

    private class SpeciallyInviteCommentPagerAdapter extends FragmentPagerAdapter {

        private String[] mTitles = {"全部", "待处理", "已处理"};

        public SpeciallyInviteCommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Maps position to the fragment's code: 0 gives "1", 1 gives "2", and any other
            // position (here only 2) gives "3".
            return position == 0 ? new SpeciallyInviteCommentFragment("1")
                    : position == 1 ? new SpeciallyInviteCommentFragment("2")
                    : new SpeciallyInviteCommentFragment("3");
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        // Pages are kept alive rather than destroyed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
