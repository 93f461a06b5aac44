/*
 * Wires the two ButterKnife-annotated views of SystemAnnouncementActivity to its fields and clears
 * them again. The one-argument constructor uses the window's decor view as the root to search.
 * unbind may run once only.
 */
package com.dorleno.activity.me.messagecenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class SystemAnnouncementActivity_ViewBinding implements Unbinder {
    private SystemAnnouncementActivity target;

    @UiThread
    public SystemAnnouncementActivity_ViewBinding(SystemAnnouncementActivity target) {
        // The decor view is the root of the whole window, so the views are found anywhere in the
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemAnnouncementActivity_ViewBinding(SystemAnnouncementActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent; the quoted field name
        // is used in that error text.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SystemAnnouncementActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binder no longer
        // holds the activity.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
