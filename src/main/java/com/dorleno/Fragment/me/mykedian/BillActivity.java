/*
 * Shows a tabbed bill screen in which a ViewPager holds one fragment per tab and a TabLayout
 * mirrors its pages. The tab set is chosen from the logged-in user's type: usertype 1 gets two
 * tabs and any other value gets three. getItem repeats the same test to choose fragment classes,
 * so titles and pages stay paired. Callers open the screen through actionStart and may pass the
 * tab to show first, which initView reads before selecting the page.
 */
package com.dorleno.Fragment.me.mykedian;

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

public class BillActivity extends BaseBackActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private BillPagerAdapter pagerAdapter;
    /**
     * Index of the page to show first, taken from the "item" extra; 0 selects the first tab.
     */
    private int mItem=0;
    private  TabLayout.Tab  one;
    private  TabLayout.Tab  two;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    /**
     * The index travels as the "item" int extra. initView falls back to 0 when it is absent, which
     * is what the no-argument overload produces.
     */
    public static void actionStart(Context context, int item) {
        Intent intent = new Intent(context, BillActivity.class);
        intent.putExtra("item",item);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_bill;
    }

    @Override
    protected void initView() {
        setTopTitle("账单");
        mItem = getIntent().getIntExtra("item",0);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new BillPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // The page is selected before setupWithViewPager, so the TabLayout takes the
        // already-current page as its selected tab when it attaches. ViewPager clamps an
        // out-of-range index into the adapter's range.
        mViewPager.setCurrentItem(mItem);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mTabLayout.setupWithViewPager(mViewPager);
        // Tabs exist only after setupWithViewPager. Index 1 is present in both tab sets, since
        // each has at least two titles.
        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);
        // Deferred with post so it runs on a later turn of the main thread, once the tab strip has
        // been attached and laid out.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabIndicatorPadding.setIndicator(mTabLayout,10,10);
            }
        });

    }


    // Adapter
    private class BillPagerAdapter extends FragmentPagerAdapter {
        private String[] mTeacherTitles = new String[] {"提现记录","收入明细"};
        private String[] mStudentTitles = new String[] {"充值记录","消费明细","免费获得"};
        private String[] mTitle;

        public BillPagerAdapter(FragmentManager fm) {
            super(fm);
            // The user is read once, at construction, to fix the titles and so the tab count.
            // getItem reads it again on each call.
            if(AccountHelper.getUser().getUsertype() == 1){
                mTitle = mTeacherTitles;
            }else {
                mTitle = mStudentTitles;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Unknown positions fall through to a default. For teachers, 0 or any other value
            // gives the withdraw page; for students, 2 or beyond gives the free-record page.
            if(AccountHelper.getUser().getUsertype() == 1){
                switch (position){
                    case 1:
                        return new BillTeacherIncomeFragment();
                    case 0:
                    default:
                        return new BillTeacherWithdrawFragment();
                }
            }else {
                switch (position){
                    case 0:
                        return new BillStudentRechargeRecordFragment();
                    case 1:
                        return new BillStudentConsumptionFragment();
                    case 2:
                    default:
                        return new BillStudentFreeRecordFragment();
                }
            }
        }

        @Override
        public int getCount() {
            // The count follows the chosen title array: 2 for usertype 1, otherwise 3.
            return mTitle.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle[position];
        }

        /**
         * Left empty, so the base adapter's detaching of a page's fragment is not run when the
         * pager drops that page.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
