package com.dorleno.activity.me.fragmentadapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorleno.activity.me.fragment.ShangChengOrderFragment;

/**
 * The four pages of the shop order list (全部, 待付款, 待收货, 已完成), each an order list.
 */
public class ShangChengOrderPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 4;

    public ShangChengOrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new ShangChengOrderFragment();
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
