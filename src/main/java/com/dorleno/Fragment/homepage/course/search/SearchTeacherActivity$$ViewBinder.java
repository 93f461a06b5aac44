/*
 * Binds the four views that SearchTeacherActivity declares with @Bind, and clears them again. bind
 * looks up each id in source with findRequiredView, which fails the bind if the view is missing,
 * and castView assigns it to the field's type. The list field is filled from rv_teacher. unbind
 * sets all four fields back to null.
 */
package com.dorleno.Fragment.homepage.course.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorleno.R;

public class SearchTeacherActivity$$ViewBinder<T extends SearchTeacherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the field it fills, so a failure points to
   * the right field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.lin_search, "field 'mLinSearch'");
    target.mLinSearch = finder.castView(view, R.id.lin_search, "field 'mLinSearch'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEt_search'");
    target.mEt_search = finder.castView(view, R.id.et_search, "field 'mEt_search'");
    view = finder.findRequiredView(source, R.id.rv_teacher, "field 'mRv_list'");
    target.mRv_list = finder.castView(view, R.id.rv_teacher, "field 'mRv_list'");
  }

  /**
   * Nulls exactly the fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.mImgBack = null;
    target.mLinSearch = null;
    target.mEt_search = null;
    target.mRv_list = null;
  }
}
