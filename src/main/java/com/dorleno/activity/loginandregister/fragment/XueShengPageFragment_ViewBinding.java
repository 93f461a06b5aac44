package com.dorleno.activity.loginandregister.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

/**
 * Only rv_sort is bound, and findRequiredView fails if the layout lacks it.
 */
public class XueShengPageFragment$$ViewBinder<T extends com.dorleno.activity.loginandregister.fragment.XueShengPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_sort, "field 'mRvSort'");
    target.mRvSort = finder.castView(view, R.id.rv_sort, "field 'mRvSort'");
  }

  /**
   * The field is null after unbind.
   */
  @Override public void unbind(T target) {
    target.mRvSort = null;
  }
}
