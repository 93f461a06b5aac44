package com.dorleno.Fragment.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * Binds the confirmation views by id. Every view is required, so bind throws if the layout lacks
 * any of these ids.
 */
public class OrderConfirmationActivity$$ViewBinder<T extends com.dorleno.Fragment.store.OrderConfirmationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_main, "field 'sv_main'");
    target.sv_main = finder.castView(view, R.id.sv_main, "field 'sv_main'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'll_address' and method 'onClick'");
    target.ll_address = finder.castView(view, R.id.ll_address, "field 'll_address'");
    // Taps on ll_address reach onClick through a debouncing listener, so rapid repeated taps fire
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rv_order_list, "field 'rv_order_list'");
    target.rv_order_list = finder.castView(view, R.id.rv_order_list, "field 'rv_order_list'");
    view = finder.findRequiredView(source, R.id.tv_reciver, "field 'tv_reciver'");
    target.tv_reciver = finder.castView(view, R.id.tv_reciver, "field 'tv_reciver'");
    view = finder.findRequiredView(source, R.id.tv_phoneno, "field 'tv_phoneno'");
    target.tv_phoneno = finder.castView(view, R.id.tv_phoneno, "field 'tv_phoneno'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound view on unbind so the activity no longer holds the old view hierarchy.
    target.sv_main = null;
    target.ll_address = null;
    target.rv_order_list = null;
    target.tv_reciver = null;
    target.tv_phoneno = null;
    target.tv_address = null;
  }
}
