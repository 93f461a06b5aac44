/*
 * Binds ShoppingCartActivity's cart list and its pay and clear buttons, and sends both button taps
 * to the same onClick, which tells them apart by view. unbind reverses this and may run once.
 */
package com.dorleno.Fragment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

/**
 * Binds the cart views by id. All are required, so bind throws if the layout lacks any of them.
 */
public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * Saved views for the two buttons, used by unbind after the activity's own fields are nulled.
   */
  private View tvPaymentView;
  private View tvCleanView;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // The description names both the field and onClick, so the exception for a missing tv_payment
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_payment, "field 'tv_payment' and method 'onClick'");
    target.tv_payment = Utils.castView(view, R.id.tv_payment, "field 'tv_payment'", TextView.class);
    tvPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'onClick'");
    target.tv_clean = Utils.castView(view, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    tvCleanView = view;
    // Each button gets its own debounced listener, and each one calls target.onClick with the
    // tapped view.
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
    ShoppingCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws at the check above.
    this.target = null;

    target.rv_list = null;
    target.tv_payment = null;
    target.tv_clean = null;

    tvPaymentView.setOnClickListener(null);
    tvPaymentView = null;
    // Listeners are removed through the saved views, because the activity's fields are already
    // null.
    tvCleanView.setOnClickListener(null);
    tvCleanView = null;
  }
}
