/*
 * Finds the required photo view in the source and casts it into StudyDataImageDetail's mPhtot
 * field; unbind clears that field again.
 */
package com.dorleno.Fragment.homepage.news.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class StudyDataImageDetail$$ViewBinder<T extends StudyDataImageDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'mPhtot'");
    target.mPhtot = finder.castView(view, R.id.photo, "field 'mPhtot'");
  }

  @Override
  public void unbind(T target) {
    target.mPhtot = null;
  }
}
