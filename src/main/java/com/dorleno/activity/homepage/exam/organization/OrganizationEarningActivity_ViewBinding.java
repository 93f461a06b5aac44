/*
 * Binds OrganizationEarningActivity's three summary text views and its list to the layout, and
 * routes taps on tv_payment to the activity's onClick. Each lookup throws if the id is missing or
 * its view has another type, and unbind clears every reference it set.
 */
package com.dorleno.activity.homepage.exam.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class OrganizationEarningActivity_ViewBinding implements Unbinder {
    private OrganizationEarningActivity target;

    /**
     * Held so unbind can detach the tv_payment listener; tv_payment has no field on the activity.
     */
    private View view2131298213;

    @UiThread
    public OrganizationEarningActivity_ViewBinding(OrganizationEarningActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrganizationEarningActivity_ViewBinding(final OrganizationEarningActivity target, View source) {
        this.target = target;

        View view;
        target.tv_zong = Utils.findRequiredViewAsType(source, R.id.tv_zong, "field 'tv_zong'", TextView.class);
        target.tv_xue = Utils.findRequiredViewAsType(source, R.id.tv_xue, "field 'tv_xue'", TextView.class);
        target.tv_kao = Utils.findRequiredViewAsType(source, R.id.tv_kao, "field 'tv_kao'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_payment, "method 'onClick'");
        view2131298213 = view;
        // Drops repeat taps fired in quick succession, so rapid taps are not all forwarded to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganizationEarningActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_zong = null;
        target.tv_xue = null;
        target.tv_kao = null;
        target.mRecyclerView = null;

        view2131298213.setOnClickListener(null);
        view2131298213 = null;
    }
}
