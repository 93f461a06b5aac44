/*
 * Fills OrderConfirmationActivity's scroll view, its order list and its receiver, phone and
 * address text views. It also makes the address row tappable through the activity's onClick.
 * unbind clears all of it and may run once.
 */
package com.dorleno.Fragment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

/**
 * Binds the confirmation views by id. Every view is required, so bind throws if the layout lacks
 * any of these ids.
 */
public class OrderConfirmationActivity_ViewBinding implements Unbinder {
  private OrderConfirmationActivity target;

  /**
   * The address row is the only tappable view, so it is the only one kept for listener removal.
   */
  private View llAddressView;

  @UiThread
  public OrderConfirmationActivity_ViewBinding(OrderConfirmationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmationActivity_ViewBinding(final OrderConfirmationActivity target, View source) {
    this.target = target;

    View view;
    target.sv_main = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'sv_main'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
    // castView requires ll_address to be a LinearLayout; any other container type in the layout
    // throws here.
    target.ll_address = Utils.castView(view, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    llAddressView = view;
    // Repeat taps on the address row are dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_order_list = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rv_order_list'", RecyclerView.class);
    target.tv_reciver = Utils.findRequiredViewAsType(source, R.id.tv_reciver, "field 'tv_reciver'", TextView.class);
    target.tv_phoneno = Utils.findRequiredViewAsType(source, R.id.tv_phoneno, "field 'tv_phoneno'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.sv_main = null;
    target.ll_address = null;
    target.rv_order_list = null;
    target.tv_reciver = null;
    target.tv_phoneno = null;
    target.tv_address = null;

    // Detaching the listener drops the view's reference to the activity captured by the anonymous
    // class.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
