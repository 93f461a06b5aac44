/*
 * Opens a screen titled 约课 with tabs above a pager of pages from YueKePagerAdapter; actionStart
 * launches it with a plain intent. initView links the pager and tab layout, keeps the first three
 * tabs, and pads the tab indicator once layout is done.
 */
package com.dorleno.Fragment.homepage.course.subscribe;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.TabIndicatorPadding;

/**
 * 描述：约课
 */

public class YuekeActivity extends BaseBackActivity {

    @Bind(R.id.tv_title)
    TextView mTv_title;
    @Bind(R.id.tb_live)
    TabLayout mTb_live;
    @Bind(R.id.vp_live)
    ViewPager mVp_live;
    private YueKePagerAdapter adapter;
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, YuekeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_newlive_class;
    }

    @Override
    protected void initView() {
        setTopTitle("约课");
        adapter = new YueKePagerAdapter(getSupportFragmentManager());
        mVp_live.setAdapter(adapter);
        // Tabs are built from the adapter's pages here, so getTabAt must come after this call; an
        // index with no page gives null.
        mTb_live.setupWithViewPager(mVp_live);
        // ViewPager treats a limit below 1 as 1, so one page on each side is still kept.
        mVp_live.setOffscreenPageLimit(0);
        one = mTb_live.getTabAt(0);
        two = mTb_live.getTabAt(1);
        three = mTb_live.getTabAt(2);
        // 等TabLayout完成布局后再设置指示器边距
        mTb_live.post(new Runnable() {
            @Override
            public void run() {
                TabIndicatorPadding.setIndicator(mTb_live, 30, 30);
            }
        });

    }
}
