/*
 * Butter Knife binder that fills BillDetailsActivity's ten view fields from its layout and clears
 * them again. bind looks up each id with findRequiredView, which fails for a missing view and
 * names the field in the message, then casts the view to the field's type. unbind nulls the same
 * fields so the activity stops holding its views.
 */
package com.dorleno.Fragment.me.mykedian;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorleno.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BillDetailsActivity$$ViewBinder<T extends com.dorleno.Fragment.me.mykedian.BillDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines resolves one id and assigns it. The quoted string is only the description
   * used in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTv_type'");
    target.mTv_type = finder.castView(view, R.id.tv_type, "field 'mTv_type'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTv_money'");
    target.mTv_money = finder.castView(view, R.id.tv_money, "field 'mTv_money'");
    view = finder.findRequiredView(source, R.id.tv_payeename, "field 'mTv_payeename'");
    target.mTv_payeename = finder.castView(view, R.id.tv_payeename, "field 'mTv_payeename'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTv_time'");
    target.mTv_time = finder.castView(view, R.id.tv_time, "field 'mTv_time'");
    // The three LinearLayout rows are bound so the activity can hide a whole row, label included,
    // rather than only its text.
    view = finder.findRequiredView(source, R.id.lin_payeename, "field 'mLin_payeename'");
    target.mLin_payeename = finder.castView(view, R.id.lin_payeename, "field 'mLin_payeename'");
    view = finder.findRequiredView(source, R.id.lin_orderNo, "field 'mLin_orderNo'");
    target.mLin_orderNo = finder.castView(view, R.id.lin_orderNo, "field 'mLin_orderNo'");
    view = finder.findRequiredView(source, R.id.lin_note, "field 'mLin_note'");
    target.mLin_note = finder.castView(view, R.id.lin_note, "field 'mLin_note'");
    view = finder.findRequiredView(source, R.id.tv_orderNo, "field 'mTv_orderNo'");
    target.mTv_orderNo = finder.castView(view, R.id.tv_orderNo, "field 'mTv_orderNo'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'mTv_note'");
    target.mTv_note = finder.castView(view, R.id.tv_note, "field 'mTv_note'");
    view = finder.findRequiredView(source, R.id.tv_kedian, "field 'mTv_kedian'");
    target.mTv_kedian = finder.castView(view, R.id.tv_kedian, "field 'mTv_kedian'");
  }

  /**
   * Must null every field that bind sets, so any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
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
