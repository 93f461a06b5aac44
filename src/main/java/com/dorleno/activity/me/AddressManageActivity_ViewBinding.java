/*
 * Binds AddressManageActivity. The list and the new-address button are stored in its fields, and
 * the button gets a debounced listener that forwards to onClick. unbind, allowed once, clears both
 * fields and the listener.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class AddressManageActivity_ViewBinding implements Unbinder {
  private AddressManageActivity target;

  /**
   * Only the clickable view is kept, since it alone has a listener to remove in unbind.
   */
  private View newAddressView;

  @UiThread
  public AddressManageActivity_ViewBinding(AddressManageActivity target) {
    // For an activity, the decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageActivity_ViewBinding(final AddressManageActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_new_address, "field 'tv_new_address' and method 'onClick'");
    target.tv_new_address = Utils.castView(view, R.id.tv_new_address, "field 'tv_new_address'", TextView.class);
    newAddressView = view;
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
    AddressManageActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_new_address = null;

    // Removing the listener drops its captured reference to the activity.
    newAddressView.setOnClickListener(null);
    newAddressView = null;
  }
}
