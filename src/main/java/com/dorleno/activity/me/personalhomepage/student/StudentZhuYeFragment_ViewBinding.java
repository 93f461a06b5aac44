/*
 * Connects the three view fields of StudentZhuYeFragment to views found by id in the inflated
 * layout, and clears them on unbind. findRequiredViewAsType fails if a view is missing or has the
 * wrong type, and its message names the field.
 */
package com.dorleno.activity.me.personalhomepage.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class StudentZhuYeFragment_ViewBinding implements Unbinder {
    private StudentZhuYeFragment target;

    @UiThread
    public StudentZhuYeFragment_ViewBinding(StudentZhuYeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_xizuo_total = Utils.findRequiredViewAsType(source, R.id.tv_xizuo_total, "field 'tv_xizuo_total'", TextView.class);
        target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentZhuYeFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tv_xizuo_total = null;
        target.tv_signature = null;
    }
}
