/*
 * Hosts the three lesson-type tabs: a ViewPager fed by YueKePagerAdapter and a TabLayout linked to
 * it, under the title set by setTopTitle.
 */
package com.dorleno.activity.homepage.course.subscribe;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.TabIndicatorPadding;

public class YuekeActivity extends BaseBackActivity{
    @BindView(R.id.tv_title) TextView mTv_title;
    @BindView(R.id.tb_live) TabLayout mTb_live;
    @BindView(R.id.vp_live) ViewPager mVp_live;
    private YueKePagerAdapter adapter;
    private TabLayout.Tab one,two,three;
    /**
     * Starts this screen with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context,YuekeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("约课");
        adapter = new YueKePagerAdapter(getSupportFragmentManager());
        mVp_live.setAdapter(adapter);
        // Linking after setAdapter makes the TabLayout create one tab per adapter page, titled by
        // getPageTitle.
        mTb_live.setupWithViewPager(mVp_live);
        // ViewPager raises limits below 1 to 1, so neighbouring pages are still created.
        mVp_live.setOffscreenPageLimit(0);
        // getTabAt returns null for a missing index; all three exist here because the adapter has
        // three pages.
        one = mTb_live.getTabAt(0);
        two = mTb_live.getTabAt(1);
        three = mTb_live.getTabAt(2);
        // Posted so the indicator padding is applied on a later turn of the UI thread, once the
        // tabs built above are in place.
        mTb_live.post(new Runnable() {
            @Override
            public void run() {
                //调整间距
                TabIndicatorPadding.setIndicator(mTb_live,30,30);
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_newlive_class;
    }
}
