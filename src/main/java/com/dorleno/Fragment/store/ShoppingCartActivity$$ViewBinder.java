package com.dorleno.Fragment.store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * Binds the cart views by id. All are required, so bind throws if the layout lacks any of them.
 */
public class ShoppingCartActivity$$ViewBinder<T extends com.dorleno.Fragment.store.ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = finder.findRequiredView(source, R.id.tv_payment, "field 'tv_payment' and method 'onClick'");
    target.tv_payment = finder.castView(view, R.id.tv_payment, "field 'tv_payment'");
    // Payment and clean both route to the same onClick, which switches on view id. Each tap is
    // debounced.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'onClick'");
    target.tv_clean = finder.castView(view, R.id.tv_clean, "field 'tv_clean'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onClick(p0
          );
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Releases the bound views on unbind.
    target.rv_list = null;
    target.tv_payment = null;
    target.tv_clean = null;
  }
}
