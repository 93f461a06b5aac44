/*
 * Finds the fragment's list and swipe-refresh views by id under the given root and assigns them to
 * its fields, failing if either is missing or of the wrong type. unbind clears both fields and
 * throws if it is called a second time.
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

public class BillStudentConsumptionFragment_ViewBinding implements Unbinder {
  private BillStudentConsumptionFragment target;

  @UiThread
  public BillStudentConsumptionFragment_ViewBinding(BillStudentConsumptionFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillStudentConsumptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any repeat call fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
