/*
 * Butter Knife binding for UploadActivity: it looks up nine views by id, stores them in the
 * activity's fields, and gives four of them a debouncing click listener that forwards to the
 * activity's onClick. Those four views are also kept in this object's own fields so unbind can
 * detach their listeners. unbind clears every bound field and the target; a second call throws
 * IllegalStateException because target is already null.
 */
package com.dorleno.activity.comment.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.SuperTextView;

public class UploadActivity_ViewBinding implements Unbinder {
    private UploadActivity target;

    /**
     * Views that received click listeners, kept so unbind can remove them; each is taken from the
     * shared local view in the constructor.
     */
    private View view2131231636;
    private View view2131232147;
    private View view2131232188;
    private View view2131232189;

    @UiThread
    public UploadActivity_ViewBinding(UploadActivity target) {
        // The one-argument form searches the activity's whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadActivity_ViewBinding(final UploadActivity target, View source) {
        this.target = target;

        View view;
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        // findRequiredView followed by castView keeps the raw View in the local, so the same
        // object gets the listener and is saved for unbind; the description string names both the
        // field and the method and appears in the exception if the view is missing.
        view = Utils.findRequiredView(source, R.id.ll_select_teacher, "field 'll_select_teacher' and method 'onClick'");
        target.ll_select_teacher = Utils.castView(view, R.id.ll_select_teacher, "field 'll_select_teacher'", LinearLayout.class);
        view2131231636 = view;
        // DebouncingOnClickListener drops a quick second tap, so a fast double tap reaches
        // target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on, so one onClick method serves all four views.
                target.onClick(p0);
            }
        });
        target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleview'", RecyclerView.class);
        target.et_wp_title = Utils.findRequiredViewAsType(source, R.id.et_wp_title, "field 'et_wp_title'", EditText.class);
        target.et_wpdes = Utils.findRequiredViewAsType(source, R.id.et_wpdes, "field 'et_wpdes'", EditText.class);
        view = Utils.findRequiredView(source, R.id.stv_label, "field 'mStv_label' and method 'onClick'");
        target.mStv_label = Utils.castView(view, R.id.stv_label, "field 'mStv_label'", SuperTextView.class);
        view2131232189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_addlabel, "field 'mTv_addlabel' and method 'onClick'");
        target.mTv_addlabel = Utils.castView(view, R.id.tv_addlabel, "field 'mTv_addlabel'", TextView.class);
        view2131232147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_payment, "field 'mTv_payment' and method 'onClick'");
        target.mTv_payment = Utils.castView(view, R.id.tv_payment, "field 'mTv_payment'", TextView.class);
        view2131232188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ly_parent = Utils.findRequiredViewAsType(source, R.id.ly_parent, "field 'ly_parent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.ll_select_teacher = null;
        target.mRecycleview = null;
        target.et_wp_title = null;
        target.et_wpdes = null;
        target.mStv_label = null;
        target.mTv_addlabel = null;
        target.mTv_payment = null;
        target.ly_parent = null;

        // Each listener holds target; removing it stops these views from keeping the activity
        // reachable after unbind.
        view2131231636.setOnClickListener(null);
        view2131231636 = null;
        view2131232189.setOnClickListener(null);
        view2131232189 = null;
        view2131232147.setOnClickListener(null);
        view2131232147 = null;
        view2131232188.setOnClickListener(null);
        view2131232188 = null;
    }
}
