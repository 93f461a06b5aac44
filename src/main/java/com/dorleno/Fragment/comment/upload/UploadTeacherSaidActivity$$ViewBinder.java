/*
 * Wires the upload screen's views into UploadTeacherSaidActivity for ButterKnife. bind looks up
 * each view by resource id and stores it in the matching field. For four of those views it also
 * installs a click listener that forwards to the activity's onClick. unbind later nulls the same
 * nine fields, so bind must run first, and the target must not touch those fields after unbind.
 */
package com.dorleno.Fragment.comment.upload;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * T is bounded by the activity type so that its fields and onClick can be reached directly; those
 * fields therefore cannot be private.
 */
public class UploadTeacherSaidActivity$$ViewBinder<T extends com.dorleno.Fragment.comment.upload.UploadTeacherSaidActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the inflated layout, and castView
        // throws if the view's class does not fit the field type. A layout change that drops or
        // retypes any of these views makes binding fail rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecycleview'");
        target.mRecycleview = finder.castView(view, R.id.recyclerView, "field 'mRecycleview'");
        view = finder.findRequiredView(source, R.id.et_wp_title, "field 'et_wp_title'");
        target.et_wp_title = finder.castView(view, R.id.et_wp_title, "field 'et_wp_title'");
        view = finder.findRequiredView(source, R.id.et_wpdes, "field 'et_wpdes'");
        target.et_wpdes = finder.castView(view, R.id.et_wpdes, "field 'et_wpdes'");
        // The message names both the field and onClick, because this view is stored and also given
        // a click listener just below.
        view = finder.findRequiredView(source, R.id.stv_label, "field 'mStv_label' and method 'onClick'");
        target.mStv_label = finder.castView(view, R.id.stv_label, "field 'mStv_label'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession. doClick passes
        // the clicked view on, so onClick can switch on its id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_addlabel, "field 'mTv_addlabel' and method 'onClick'");
        target.mTv_addlabel = finder.castView(view, R.id.tv_addlabel, "field 'mTv_addlabel'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_payment, "field 'mTv_payment' and method 'onClick'");
        target.mTv_payment = finder.castView(view, R.id.tv_payment, "field 'mTv_payment'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The toggle gets no listener here; the activity attaches its own checked-change listener
        // in initView.
        view = finder.findRequiredView(source, R.id.tob_on, "field 'mTob_on'");
        target.mTob_on = finder.castView(view, R.id.tob_on, "field 'mTob_on'");
        // lin_pay forwards to onClick like the other three, but the activity's switch has no case
        // for its id, so these clicks end in the default branch.
        view = finder.findRequiredView(source, R.id.lin_pay, "field 'mLin_pay' and method 'onClick'");
        target.mLin_pay = finder.castView(view, R.id.lin_pay, "field 'mLin_pay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.et_teachersaid, "field 'mEt_teachersaid'");
        target.mEt_teachersaid = finder.castView(view, R.id.et_teachersaid, "field 'mEt_teachersaid'");
    }

    /**
     * Nulls exactly the fields bind filled, which drops the view references; the click listeners
     * set on the views are left in place.
     */
    @Override public void unbind(T target) {
        target.mRecycleview = null;
        target.et_wp_title = null;
        target.et_wpdes = null;
        target.mStv_label = null;
        target.mTv_addlabel = null;
        target.mTv_payment = null;
        target.mTob_on = null;
        target.mLin_pay = null;
        target.mEt_teachersaid = null;
    }
}
