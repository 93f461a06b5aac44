/*
 * Shows the user's bill as swipeable tabs. actionStart opens the screen, optionally on a given
 * page index, and initView builds a pager whose adapter picks its pages by user type. A usertype
 * of "1" gets two tabs, withdrawal records then income, and any other value gets three: recharge,
 * consumption and free records. The TabLayout mirrors the pager's pages and gets its indicator
 * padding once the tab bar has been laid out.
 */
package com.dorleno.activity.me.mykedian;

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

/*账单
 * */
public class BillActivity extends BaseBackActivity {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private BillPagerAdapter pagerAdapter;
    private int mItem=0;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BillActivity.class    );
        context.startActivity(intent);
    }

    /**
     * item is read back in initView as the starting page index.
     */
    public static void actionStart(Context context,int item) {
        Intent intent = new Intent(context, BillActivity.class    );
        intent.putExtra("item",item);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        setTopTitle("账单");
        // Defaults to page 0 when the screen was started without an item extra.
        mItem=getIntent().getIntExtra("item",0);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new BillPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(mItem);

        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager has already created one tab per adapter page, and both user types
        // have at least two pages, so both lookups find a tab.
        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);


        // Posting defers the padding change until the tab bar has been measured and laid out.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabIndicatorPadding.setIndicator(mTabLayout, 10, 10);
            }
        });

    }


    @Override
    protected int getContentView() {
        return R.layout.activity_bill;
    }


    /**
     * Picks the title set once, in the constructor, but getItem reads the user type again on each
     * call. Both read the same account value, so the page count and the fragment choice agree as
     * long as that value does not change while the screen is open.
     */
    private class BillPagerAdapter extends FragmentPagerAdapter {
        //老师
        private String[] mTeacherTitles = new String[]{"提现记录","收入明细"};
        //学生
        private String[] mStudentTitles = new String[]{"充值记录","消费明细","免费获得"};
        private String[] mTitle ;

        public BillPagerAdapter(FragmentManager fm) {
            super(fm);
            if("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())){
                mTitle=mTeacherTitles;
            }else {
                mTitle=mStudentTitles;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // For teachers, position 1 is income and every other position, which can only be 0, is
            // the withdrawal list, matching the order of mTeacherTitles.
            if("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())){
                if (position==1){
                    return new BillTeacherIncomeFragment();
                }else{
                    return new BillTeacherWithdrawFragment();
                }
            }else {
                // For students, 0 is recharge, 1 is consumption and the only other position, 2, is
                // free records, matching the order of mStudentTitles.
                if (position==0){
                    return new BillStudentRechargeRecordFragment();
                }else if (position==1){
                    return new BillStudentConsumptionFragment();
                }else {
                    return new BillStudentFreeRecordFragment();

                }
            }

        }

        @Override
        public int getCount() {
            return mTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return  mTitle[position];
        }

        /**
         * Does nothing, so pages scrolled out of range stay attached rather than being detached by
         * FragmentPagerAdapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
