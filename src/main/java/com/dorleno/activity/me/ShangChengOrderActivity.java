/*
 * Order-list screen with a ViewPager filled by ShangChengOrderPagerAdapter and driven by a
 * SlidingTabLayout. Its four titles label the pages by position, and the first two tabs carry
 * badge dots. The back arrow simply finishes the activity.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleno.R;
import com.dorleno.activity.me.fragmentadapter.ShangChengOrderPagerAdapter;
import com.dorleno.base.BaseActivity;

public class ShangChengOrderActivity extends BaseActivity{

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Indexes 0 to 3 correspond to the pager's pages in order.
     */
    private String[] mTitles = {"全部", "待付款", "待收货", "已完成"};
    private TabLayout.Tab one,two,three,four;
    private ShangChengOrderPagerAdapter pagerAdapter;


    public static void actionStart(Context context){
        Intent intent = new Intent(context, ShangChengOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shangchengorder;
    }

    @Override
    protected void initView() {
        //初始化界面
        pagerAdapter = new ShangChengOrderPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        // Titles are applied by index, so their order must match the adapter's page order.
        mTabLayout.setViewPager(mViewpager,mTitles);
        // Dots appear on tabs 0 and 1. Tab 1's dot is then offset with setMsgMargin and restyled
        // to 10 by 10 in main_red, while tab 0 keeps the default look.
        mTabLayout.showDot(0);
        mTabLayout.showDot(1);
        mTabLayout.setMsgMargin(1,20,3);
        mTabLayout.getMsgView(1).setBackgroundColor(getResources().getColor(R.color.main_red));
        mTabLayout.getMsgView(1).setWidth(10);
        mTabLayout.getMsgView(1).setHeight(10);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
