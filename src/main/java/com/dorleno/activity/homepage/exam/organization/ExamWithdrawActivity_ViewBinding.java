/*
 * Binds ExamWithdrawActivity's three view fields to its layout, and routes clicks on
 * tv_all_withdraw and tv_submit to the activity's onClick. The two clickable views are also kept
 * in this object's own fields, so that unbind can detach their listeners after it clears the
 * activity's references.
 */
package com.dorleno.activity.homepage.exam.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamWithdrawActivity_ViewBinding implements Unbinder {
    private ExamWithdrawActivity target;

    /**
     * Kept only so unbind can remove the click listener from tv_all_withdraw.
     */
    private View view2131297975;

    /**
     * Same for tv_submit, which has no field on the activity and is looked up only for its click.
     */
    private View view2131298278;

    @UiThread
    public ExamWithdrawActivity_ViewBinding(ExamWithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamWithdrawActivity_ViewBinding(final ExamWithdrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type.
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "field 'tv_all_withdraw' and method 'onClick'");
        target.tv_all_withdraw = Utils.castView(view, R.id.tv_all_withdraw, "field 'tv_all_withdraw'", TextView.class);
        view2131297975 = view;
        // DebouncingOnClickListener drops repeat clicks fired in quick succession before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view2131298278 = view;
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
        ExamWithdrawActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_account = null;
        target.tv_all_withdraw = null;
        target.tv_total_money = null;

        // Detaches both listeners so the anonymous classes no longer hold the activity.
        view2131297975.setOnClickListener(null);
        view2131297975 = null;
        view2131298278.setOnClickListener(null);
        view2131298278 = null;
    }
}
