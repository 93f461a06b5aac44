/*
 * Connects AllStudentsActivity's mRecyclerView field to the rv_list view in its layout, and clears
 * that reference again on unbind.
 */
package com.dorleno.activity.homepage.exam.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class AllStudentsActivity_ViewBinding implements Unbinder {
    private AllStudentsActivity target;

    @UiThread
    public AllStudentsActivity_ViewBinding(AllStudentsActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllStudentsActivity_ViewBinding(AllStudentsActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllStudentsActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
