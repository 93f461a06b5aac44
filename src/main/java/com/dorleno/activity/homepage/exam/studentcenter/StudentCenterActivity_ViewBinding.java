/*
 * Connects StudentCenterActivity's two display fields and its click handler to views in the
 * activity's layout, and later disconnects them. The constructor looks up every view under a root
 * view and fails if any required id is missing. Each of the five rows gets its own listener that
 * forwards to target.onClick. The row views are kept in fields only so that unbind can clear their
 * listeners. unbind may run once; afterwards the target's view fields are null.
 */
package com.dorleno.activity.homepage.exam.studentcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class StudentCenterActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; null means the bindings are already cleared.
     */
    private StudentCenterActivity target;

    private View llInfoView;
    private View llCourseView;
    private View llBillView;
    private View llCertificateView;
    private View llExamSearchView;

    @UiThread
    public StudentCenterActivity_ViewBinding(StudentCenterActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentCenterActivity_ViewBinding(final StudentCenterActivity target, View source) {
        this.target = target;
        View view;
        // Throws if the id is absent or the view has another type. The quoted text names the field
        // in that error.
        target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
        target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.ll_info, "method 'onClick'");
        llInfoView = view;
        // DebouncingOnClickListener ignores further clicks on bound views until its re-enable has
        // been posted to the main thread, so a fast double tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_course, "method 'onClick'");
        llCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_bill, "method 'onClick'");
        llBillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_certificate, "method 'onClick'");
        llCertificateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_exam_search, "method 'onClick'");
        llExamSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        StudentCenterActivity target = this.target;
        // A second call throws here, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_account_name = null;
        target.iv_portrait = null;

        // Clearing each listener drops the anonymous classes that hold the activity, so the rows
        // no longer reference it.
        llInfoView.setOnClickListener(null);
        llInfoView = null;
        llCourseView.setOnClickListener(null);
        llCourseView = null;
        llBillView.setOnClickListener(null);
        llBillView = null;
        llCertificateView.setOnClickListener(null);
        llCertificateView = null;
        llExamSearchView.setOnClickListener(null);
        llExamSearchView = null;
    }
}
