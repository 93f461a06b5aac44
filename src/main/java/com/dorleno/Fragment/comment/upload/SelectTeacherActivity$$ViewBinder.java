/*
 * Copies the four views SelectTeacherActivity needs from the inflated layout into its bound
 * fields, and clears those fields again on unbind. ButterKnife's findRequiredView fails at bind
 * time if an id is missing from the layout, and castView converts each view to its field's
 * declared type.
 */
package com.dorleno.Fragment.comment.upload;

import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class SelectTeacherActivity$$ViewBinder<T extends SelectTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ly_parent, "field 'ly_parent'");
    target.ly_parent = finder.castView(view, R.id.ly_parent, "field 'ly_parent'");
    view = finder.findRequiredView(source, R.id.rv_my_follow, "field 'rv_my_follow'");
    target.rv_my_follow = finder.castView(view, R.id.rv_my_follow, "field 'rv_my_follow'");
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rv_recommend'");
    target.rv_recommend = finder.castView(view, R.id.rv_recommend, "field 'rv_recommend'");
    view = finder.findRequiredView(source, R.id.lin_parent, "field 'mLin_parent'");
    target.mLin_parent = finder.castView(view, R.id.lin_parent, "field 'mLin_parent'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds references to the views once
   * it is unbound.
   */
  @Override public void unbind(T target) {
    target.ly_parent = null;
    target.rv_my_follow = null;
    target.rv_recommend = null;
    target.mLin_parent = null;
  }
}
