/*
 * Connects a WithdrawActivity to its layout. The constructor stores the input field and three
 * labels in the activity. It wires debounced listeners on tv_all_withdraw, tv_lianxikefu and
 * tv_submit, and all three call the activity's onClick, which dispatches by view id. The clicked
 * views are kept so unbind can detach their listeners. Construction must happen on the UI thread
 * once the layout is set, and unbind may run once only.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    /**
     * Holds the tv_all_withdraw view for unbind; the next two fields hold tv_lianxikefu and
     * tv_submit.
     */
    private View view2131297975;
    private View view2131298145;
    private View view2131298278;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Uses the decor view as the search root, so setContentView must already have run or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
        target.tv_kedian = Utils.findRequiredViewAsType(source, R.id.tv_kedian, "field 'tv_kedian'", TextView.class);
        target.tv_real_money = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tv_real_money'", TextView.class);
        // tv_all_withdraw is both a field and a click target, so a single lookup is cast with
        // castView for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_all_withdraw, "field 'tv_all_withdraw' and method 'onClick'");
        target.tv_all_withdraw = Utils.castView(view, R.id.tv_all_withdraw, "field 'tv_all_withdraw'", TextView.class);
        view2131297975 = view;
        // Debounced, so a rapid second tap does not call onClick again; this matters most for
        // tv_submit, which starts a server request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lianxikefu, "method 'onClick'");
        view2131298145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        WithdrawActivity target = this.target;
        // The first call nulls target, so calling unbind again throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_account = null;
        target.tv_kedian = null;
        target.tv_real_money = null;
        target.tv_all_withdraw = null;

        // Each stored view has its listener removed before its reference is dropped, so no view
        // keeps the activity reachable.
        view2131297975.setOnClickListener(null);
        view2131297975 = null;
        view2131298145.setOnClickListener(null);
        view2131298145 = null;
        view2131298278.setOnClickListener(null);
        view2131298278 = null;
    }
}
