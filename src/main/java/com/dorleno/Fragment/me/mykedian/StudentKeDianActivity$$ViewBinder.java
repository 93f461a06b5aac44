/*
 * Binds the student balance screen's views and clicks to the activity. bind stores seven views in
 * the target's fields and attaches a debouncing click listener to five views. Each listener
 * forwards the clicked view to target.onViewClicked, which branches on its id. Two of the
 * clickable views, stv_recharge and ll_free, are looked up only for their listener and are not
 * kept in a field; unbind nulls the seven stored fields.
 */
package com.dorleno.Fragment.me.mykedian;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class StudentKeDianActivity$$ViewBinder<T extends StudentKeDianActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names both the field and the method, so an error for a missing id says
        // what depended on it.
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'mImgBack'");
        // The listener must be attached here, because view is reassigned by the next lookup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // DebouncingOnClickListener drops taps that follow too quickly after a previous
                // one. It passes the tapped view through, so onViewClicked can tell the sources
                // apart by id.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = (View) finder.findRequiredView(source, R.id.lin_chongzhi, "field 'mLin_chongzhi' and method 'onViewClicked'");
        target.mLin_chongzhi = (LinearLayout) finder.castView(view, R.id.lin_chongzhi, "field 'mLin_chongzhi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lin_xiaofei, "field 'mLin_xiaofei' and method 'onViewClicked'");
        target.mLin_xiaofei = (LinearLayout) finder.castView(view, R.id.lin_xiaofei, "field 'mLin_xiaofei'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_realordernum, "field 'mTv_realordernum'");
        target.mTv_realordernum = (TextView) finder.castView(view, R.id.tv_realordernum, "field 'mTv_realordernum'");
        view = (View) finder.findRequiredView(source, R.id.tv_spendordernum, "field 'mTv_spendordernum'");
        target.mTv_spendordernum = (TextView) finder.castView(view, R.id.tv_spendordernum, "field 'mTv_spendordernum'");
        view = (View) finder.findRequiredView(source, R.id.tv_activeordernum, "field 'mTv_activeordernum'");
        target.mTv_activeordernum = (TextView) finder.castView(view, R.id.tv_activeordernum, "field 'mTv_activeordernum'");
        // The description names only a method, so this view must exist in the layout, but no field
        // stores it.
        view = (View) finder.findRequiredView(source, R.id.stv_recharge, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_free, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the seven stored fields are cleared; the click listeners stay on their views.
        target.mImgBack = null;
        target.mTvMoney = null;
        target.mLin_chongzhi = null;
        target.mLin_xiaofei = null;
        target.mTv_realordernum = null;
        target.mTv_spendordernum = null;
        target.mTv_activeordernum = null;
    }
}
