/*
 * Butter Knife binder for BillStudentFreeRecordFragment. bind looks up the list, the swipe-refresh
 * container and the ratio row by id, failing with the field name if one is missing. unbind nulls
 * all three so the fragment drops its view references.
 */
package com.dorleno.Fragment.me.mykedian;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorleno.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class BillStudentFreeRecordFragment$$ViewBinder<T extends com.dorleno.Fragment.me.mykedian.BillStudentFreeRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    // ll_exchange_ratio is bound so the fragment can hide this row, which comes from the layout it
    // reuses.
    view = finder.findRequiredView(source, R.id.ll_exchange_ratio, "field 'll_exchange_ratio'");
    target.ll_exchange_ratio = finder.castView(view, R.id.ll_exchange_ratio, "field 'll_exchange_ratio'");
  }

  /**
   * Clears exactly the three fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_exchange_ratio = null;
  }
}
