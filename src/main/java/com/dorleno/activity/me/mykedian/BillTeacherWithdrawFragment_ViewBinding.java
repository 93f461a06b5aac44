/*
 * Uses Butterknife to link BillTeacherWithdrawFragment's RecyclerView and SwipeRefreshLayout
 * fields to views in the inflated layout, and nulls them on unbind. Each lookup fails if its id is
 * missing or holds a view of another type. A second unbind throws, because the first one clears
 * target.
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

public class BillTeacherWithdrawFragment_ViewBinding implements Unbinder {
    private BillTeacherWithdrawFragment target;

    @UiThread
    public BillTeacherWithdrawFragment_ViewBinding(BillTeacherWithdrawFragment target, View source) {
        this.target = target;

        // Both ids must exist in base_recycler_view, or binding fails here before initView uses
        // the fields.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillTeacherWithdrawFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw at the check above instead of
        // touching the fragment.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
