/*
 * Connects a VipPayActivity to its layout. The constructor looks up five display views and stores
 * them in the activity's fields. It then attaches debounced click listeners to the ll_alipay,
 * ll_wechat and tv_payment views, and all three call the activity's single onClick, which tells
 * them apart by view id. The three clicked views are kept in fields so unbind can detach their
 * listeners later. Construction must happen on the UI thread after the layout is in place, and
 * unbind may be called only once.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class VipPayActivity_ViewBinding implements Unbinder {
    private VipPayActivity target;

    /**
     * Holds the ll_alipay view so unbind can clear its listener; the next two fields do the same
     * for ll_wechat and tv_payment.
     */
    private View view2131297095;
    private View view2131297247;
    private View view2131298213;

    @UiThread
    public VipPayActivity_ViewBinding(VipPayActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipPayActivity_ViewBinding(final VipPayActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the field, when the id is absent or the view has
        // another type, so the activity never receives a null or miscast view here.
        target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
        target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onClick'");
        view2131297095 = view;
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
        view2131297247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_payment, "method 'onClick'");
        view2131298213 = view;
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
        VipPayActivity target = this.target;
        // The first call sets target to null, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_order_title = null;
        target.tv_content = null;
        target.tv_price = null;
        target.iv_alipay = null;
        target.iv_wechat = null;

        // Listeners are cleared before the view references are dropped, so the views no longer
        // hold the activity through the anonymous listeners.
        view2131297095.setOnClickListener(null);
        view2131297095 = null;
        view2131297247.setOnClickListener(null);
        view2131297247 = null;
        view2131298213.setOnClickListener(null);
        view2131298213 = null;
    }
}
