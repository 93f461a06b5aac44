/*
 * Binds ExamActivity's views and click handling. The constructor finds each required view in the
 * source tree, stores it in the activity's fields, and wires the three clickable views to the
 * activity's onClick through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ExamActivity_ViewBinding implements Unbinder {
    private ExamActivity target;

    /**
     * Clickable views are kept here so that unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View paymentView;
    private View upload1View;
    private View upload2View;

    @UiThread
    public ExamActivity_ViewBinding(ExamActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist in the
        // activity's current layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamActivity_ViewBinding(final ExamActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view has another type, and the
        // message names the field. The layout and the field types must therefore match.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_name2 = Utils.findRequiredViewAsType(source, R.id.et_name2, "field 'et_name2'", EditText.class);
        target.ll_name2 = Utils.findRequiredViewAsType(source, R.id.ll_name2, "field 'll_name2'", LinearLayout.class);
        // Each clickable view is found once, cast into its field, kept for unbind, and given a
        // listener that forwards to onClick. The debouncing drops a click that follows another too
        // quickly, which keeps a double tap from starting two uploads.
        view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tv_payment' and method 'onClick'");
        target.tv_payment = Utils.castView(view, R.id.tv_payment, "field 'tv_payment'", TextView.class);
        paymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_upload1, "field 'tv_upload1' and method 'onClick'");
        target.tv_upload1 = Utils.castView(view, R.id.tv_upload1, "field 'tv_upload1'", TextView.class);
        upload1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload2, "field 'tv_upload2' and method 'onClick'");
        target.tv_upload2 = Utils.castView(view, R.id.tv_upload2, "field 'tv_upload2'", TextView.class);
        upload2View = view;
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
        ExamActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.et_name2 = null;
        target.ll_name2 = null;
        target.tv_payment = null;
        target.tv_content = null;
        target.tv_upload1 = null;
        target.tv_upload2 = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // forwarding closures.
        paymentView.setOnClickListener(null);
        paymentView = null;
        upload1View.setOnClickListener(null);
        upload1View = null;
        upload2View.setOnClickListener(null);
        upload2View = null;
    }
}
