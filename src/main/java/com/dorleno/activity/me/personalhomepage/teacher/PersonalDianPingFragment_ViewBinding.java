/*
 * Connects the RecyclerView and SwipeRefreshLayout fields of PersonalDianPingFragment to views
 * found by id, and clears them on unbind. A missing view, or one of the wrong type, fails at bind
 * time with the field named in the message.
 */
package com.dorleno.activity.me.personalhomepage.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class PersonalDianPingFragment_ViewBinding implements Unbinder {
    private PersonalDianPingFragment target;

    @UiThread
    public PersonalDianPingFragment_ViewBinding(PersonalDianPingFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDianPingFragment target = this.target;
        // Because the first call nulls target, calling unbind again throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
