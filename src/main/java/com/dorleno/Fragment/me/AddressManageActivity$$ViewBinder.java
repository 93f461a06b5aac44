/*
 * Binds the address list and the new-address button of the address screen into the activity's
 * fields, and sends debounced clicks on the button to the activity's onClick. unbind nulls both
 * fields.
 */
package com.dorleno.Fragment.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class AddressManageActivity$$ViewBinder<T extends com.dorleno.Fragment.me.AddressManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    // The list is bound without a listener and only the button gets one. A missing id for either
    // view makes the bind throw.
    view = finder.findRequiredView(source, R.id.tv_new_address, "field 'tv_new_address' and method 'onClick'");
    target.tv_new_address = finder.castView(view, R.id.tv_new_address, "field 'tv_new_address'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv_list = null;
    target.tv_new_address = null;
  }
}
