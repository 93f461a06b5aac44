/*
 * Shows the invited-comment list as three swipeable pages: all, pending and handled. Each page is
 * a SpeciallyInviteCommentFragment built with the string "1", "2" or "3". initView attaches the
 * pager adapter to the ViewPager and then links the sliding tab strip to the pager with the titles
 * array. Once the tabs exist, initView styles the message dot of the pending tab.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleno.R;
import com.dorleno.activity.me.fragment.SpeciallyInviteCommentFragment;
import com.dorleno.base.BaseBackActivity;

public class SpeciallyInviteCommentActivity extends BaseBackActivity {

    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * These titles label the tab strip. Index 1 is the pending tab, whose dot initView styles.
     */
    private String[] mTitles = {"全部", "待处理", "已处理"};
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private SpeciallyInviteCommentActivity.SpeciallyInviteCommentPagerAdapter pagerAdapter;

    /**
     * Creates the three pages on demand. It uses its own copy of the titles for the page count and
     * the page titles.
     */
    private class SpeciallyInviteCommentPagerAdapter extends FragmentPagerAdapter {
        private  String[] mTitles = {"全部", "待处理", "已处理"};
        public SpeciallyInviteCommentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 maps to "1", 1 to "2", and any other position to "3". Since getCount is
            // 3, only positions 0 to 2 occur.
            if(position==0){
                 return new SpeciallyInviteCommentFragment("1");
            }else if(position==1){
                return new SpeciallyInviteCommentFragment("2");
            }else {
                return new SpeciallyInviteCommentFragment("3");
            }
        }

        @Override
        public int getCount() {
            // The page count comes from this class's own titles array. That array must stay the
            // same length as the activity's array that is passed to the tab strip.
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        /**
         * The empty body skips the superclass detach, so a page that leaves the offscreen range
         * stays attached along with its view.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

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
        // FragmentPagerAdapter tags each fragment by its position in this manager. After the
        // activity is recreated, existing pages are reused instead of being built again by
        // getItem.
        pagerAdapter = new SpeciallyInviteCommentPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        // Runs after setAdapter, so the pager already holds its three pages when the tabs are
        // built.
        mTabLayout.setViewPager(mViewpager, mTitles);

        // Styles the dot of tab 1 (pending) red and 10 by 10 pixels. It must come after
        // setViewPager, since the tabs exist only then. No showDot call is made, so the dot stays
        // hidden.
        mTabLayout.setMsgMargin(1,20,3);
        mTabLayout.getMsgView(1).setBackgroundColor(getResources().getColor(R.color.main_red));
        mTabLayout.getMsgView(1).setWidth(10);
        mTabLayout.getMsgView(1).setHeight(10);
    }

}
