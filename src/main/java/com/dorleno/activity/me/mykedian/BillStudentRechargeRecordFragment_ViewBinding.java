/*
 * Connects BillStudentRechargeRecordFragment to its layout. The constructor finds the list and the
 * refresh layout by id and assigns them to the fragment's fields, and unbind sets them back to
 * null.
 */
package com.dorleno.activity.me.mykedian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class BillStudentRechargeRecordFragment_ViewBinding implements Unbinder {
  private BillStudentRechargeRecordFragment target;

  @UiThread
  public BillStudentRechargeRecordFragment_ViewBinding(BillStudentRechargeRecordFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type. The quoted text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillStudentRechargeRecordFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
