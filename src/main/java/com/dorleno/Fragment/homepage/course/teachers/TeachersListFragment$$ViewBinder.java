/*
 * Connects TeachersListFragment's RecyclerView and IndexBar fields to the views with ids
 * rv_teachers and indexBar, following ButterKnife's ViewBinder contract. bind looks up each view
 * as required and casts it to the field's type, and unbind clears both fields.
 */
package com.dorleno.Fragment.homepage.course.teachers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;
import com.dorleno.indexbar.widget.IndexBar;

public class TeachersListFragment$$ViewBinder<T extends TeachersListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_teachers, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_teachers, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.indexBar, "field 'mIndexBar'");
    target.mIndexBar = finder.castView(view, R.id.indexBar, "field 'mIndexBar'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mIndexBar = null;
  }
}
