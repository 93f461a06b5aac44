/*
 * Connects the detail activity to its layout: each of eight views is found by id and stored in the
 * matching field, and clicks on img_back and tv_ensure are both routed to onViewClicked. unbind
 * clears the same eight fields.
 */
package com.dorleno.Fragment.me.fragment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class ShangChengOrderDetailActivity$$ViewBinder<T extends ShangChengOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if its id is absent, so the layout
   * must hold all eight views; the description strings name the field and, where present, the
   * click method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the view
    // has run, so a rapid double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_orderstate, "field 'mTvOrderstate'");
    target.mTvOrderstate = finder.castView(view, R.id.tv_orderstate, "field 'mTvOrderstate'");
    view = finder.findRequiredView(source, R.id.tv_ordernumber, "field 'mTvOrdernumber'");
    target.mTvOrdernumber = finder.castView(view, R.id.tv_ordernumber, "field 'mTvOrdernumber'");
    view = finder.findRequiredView(source, R.id.tv_ordertime, "field 'mTvOrdertime'");
    target.mTvOrdertime = finder.castView(view, R.id.tv_ordertime, "field 'mTvOrdertime'");
    view = finder.findRequiredView(source, R.id.rv_order_list, "field 'mRvOrderList'");
    target.mRvOrderList = finder.castView(view, R.id.rv_order_list, "field 'mRvOrderList'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_yunfei, "field 'mTvYunfei'");
    target.mTvYunfei = finder.castView(view, R.id.tv_yunfei, "field 'mTvYunfei'");
    view = finder.findRequiredView(source, R.id.tv_ensure, "field 'mTvEnsure' and method 'onViewClicked'");
    target.mTvEnsure = finder.castView(view, R.id.tv_ensure, "field 'mTvEnsure'");
    // Same listener type as for img_back; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the eight fields set in bind; the click listeners set on the views are not removed
   * here.
   */
  @Override public void unbind(T target) {
    target.mImgBack = null;
    target.mTvOrderstate = null;
    target.mTvOrdernumber = null;
    target.mTvOrdertime = null;
    target.mRvOrderList = null;
    target.mTvMoney = null;
    target.mTvYunfei = null;
    target.mTvEnsure = null;
  }
}
