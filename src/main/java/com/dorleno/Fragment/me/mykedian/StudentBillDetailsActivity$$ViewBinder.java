/*
 * Wires the bill detail screen's views into the activity's fields and releases them again. bind
 * looks up each of ten views in the source by resource id, casts it to the field's declared type
 * and stores it on the target. unbind sets the same ten fields back to null. bind has to run
 * before the activity touches any of these fields, and nothing may use them after unbind.
 */
package com.dorleno.Fragment.me.mykedian;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorleno.R;

public class StudentBillDetailsActivity$$ViewBinder<T extends StudentBillDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each result is cast and stored before the next
        // lookup overwrites it.
        View view;
        // findRequiredView fails rather than returning null when the id is absent, and the quoted
        // text names the field in that error, so every id here must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.tv_type, "field 'mTv_type'");
        // castView raises an error naming the field if the view found is not a TextView, or not a
        // LinearLayout for the row fields below.
        target.mTv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'mTv_type'");
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'mTv_money'");
        target.mTv_money = (TextView) finder.castView(view, R.id.tv_money, "field 'mTv_money'");
        view = (View) finder.findRequiredView(source, R.id.tv_payeename, "field 'mTv_payeename'");
        target.mTv_payeename = (TextView) finder.castView(view, R.id.tv_payeename, "field 'mTv_payeename'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTv_time'");
        target.mTv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'mTv_time'");
        view = (View) finder.findRequiredView(source, R.id.lin_payeename, "field 'mLin_payeename'");
        target.mLin_payeename = (LinearLayout) finder.castView(view, R.id.lin_payeename, "field 'mLin_payeename'");
        view = (View) finder.findRequiredView(source, R.id.lin_orderNo, "field 'mLin_orderNo'");
        target.mLin_orderNo = (LinearLayout) finder.castView(view, R.id.lin_orderNo, "field 'mLin_orderNo'");
        view = (View) finder.findRequiredView(source, R.id.lin_note, "field 'mLin_note'");
        target.mLin_note = (LinearLayout) finder.castView(view, R.id.lin_note, "field 'mLin_note'");
        view = (View) finder.findRequiredView(source, R.id.tv_orderNo, "field 'mTv_orderNo'");
        target.mTv_orderNo = (TextView) finder.castView(view, R.id.tv_orderNo, "field 'mTv_orderNo'");
        view = (View) finder.findRequiredView(source, R.id.tv_note, "field 'mTv_note'");
        target.mTv_note = (TextView) finder.castView(view, R.id.tv_note, "field 'mTv_note'");
        view = (View) finder.findRequiredView(source, R.id.tv_kedian, "field 'mTv_kedian'");
        target.mTv_kedian = (TextView) finder.castView(view, R.id.tv_kedian, "field 'mTv_kedian'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to the views, so none of them
        // may be used again until bind runs.
        target.mTv_type = null;
        target.mTv_money = null;
        target.mTv_payeename = null;
        target.mTv_time = null;
        target.mLin_payeename = null;
        target.mLin_orderNo = null;
        target.mLin_note = null;
        target.mTv_orderNo = null;
        target.mTv_note = null;
        target.mTv_kedian = null;
    }
}
