/*
 * Sets the fragment's mRvSort from the given source view at construction and sets it back to null
 * in unbind, which throws if it is called twice.
 */
package com.dorleno.activity.loginandregister.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

/**
 * Only rv_sort is bound, and findRequiredView fails if the layout lacks it.
 */
public class XueShengPageFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the binding is already cleared.
   */
  private XueShengPageFragment target;

  @UiThread
  public XueShengPageFragment_ViewBinding(XueShengPageFragment target, View source) {
    this.target = target;

    target.mRvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRvSort'", RecyclerView.class);
  }

  /**
   * The field is null after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    XueShengPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSort = null;
  }
}
