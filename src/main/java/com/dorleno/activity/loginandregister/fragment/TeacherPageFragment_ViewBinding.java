package com.dorleno.activity.loginandregister.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

/**
 * Both views must exist in the fragment layout, or the bind fails.
 */
public class TeacherPageFragment$$ViewBinder<T extends com.dorleno.activity.loginandregister.fragment.TeacherPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_sort_teacher, "field 'mRvSort'");
    target.mRvSort = finder.castView(view, R.id.rv_sort_teacher, "field 'mRvSort'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTv_next'");
    target.mTv_next = finder.castView(view, R.id.tv_next, "field 'mTv_next'");
  }

  /**
   * The fields are null after unbind and must not be used.
   */
  @Override public void unbind(T target) {
    target.mRvSort = null;
    target.mTv_next = null;
  }
}
