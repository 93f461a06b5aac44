/*
 * Binds the teacher balance screen's views and clicks to the activity. bind stores seven views in
 * the target's fields, casting tv_withdraw to SuperTextView. It puts a debouncing listener on four
 * of them, each forwarding the tapped view to target.onViewClicked. unbind nulls the same seven
 * fields.
 */
package com.dorleno.Fragment.me.mykedian;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;
import com.dorleno.widget.SuperTextView;

public class TeacherKeDianActivity$$ViewBinder<T extends TeacherKeDianActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description if img_back is missing, naming both the
        // field and the click method that rely on it.
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
        target.mImgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'mImgBack'");
        // The listener is set before view is reassigned by the next lookup, so it attaches to
        // img_back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        view = (View) finder.findRequiredView(source, R.id.lin_tixian, "field 'mLinTixian' and method 'onViewClicked'");
        target.mLinTixian = (LinearLayout) finder.castView(view, R.id.lin_tixian, "field 'mLinTixian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lin_shouru, "field 'mLinShouru' and method 'onViewClicked'");
        target.mLinShouru = (LinearLayout) finder.castView(view, R.id.lin_shouru, "field 'mLinShouru'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_withdraw, "field 'mTv_withdraw' and method 'onViewClicked'");
        // castView fails if the view with this id is not a SuperTextView, since the field has that
        // type.
        target.mTv_withdraw = (SuperTextView) finder.castView(view, R.id.tv_withdraw, "field 'mTv_withdraw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two count views only display text and get no listener.
        view = (View) finder.findRequiredView(source, R.id.tv_realordernum, "field 'mTv_realordernum'");
        target.mTv_realordernum = (TextView) finder.castView(view, R.id.tv_realordernum, "field 'mTv_realordernum'");
        view = (View) finder.findRequiredView(source, R.id.tv_spendordernum, "field 'mTv_spendordernum'");
        target.mTv_spendordernum = (TextView) finder.castView(view, R.id.tv_spendordernum, "field 'mTv_spendordernum'");
    }

    @Override
    public void unbind(T target) {
        // Listeners set in bind stay on the views; only the field references are cleared.
        target.mImgBack = null;
        target.mTvMoney = null;
        target.mLinTixian = null;
        target.mLinShouru = null;
        target.mTv_withdraw = null;
        target.mTv_realordernum = null;
        target.mTv_spendordernum = null;
    }
}
