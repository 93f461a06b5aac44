/*
 * Wires the fragment's views for ButterKnife: bind finds the lesson RecyclerView and the
 * learning-stage row in the source, casts them and assigns them to the fragment's fields, and
 * unbind sets both fields back to null.
 */
package com.dorleno.Fragment.homepage.course.publiclesson;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorleno.R;

public class PublicLessonListFragment$$ViewBinder<T extends PublicLessonListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    // findRequiredView throws if the id is absent from the source, so both views must exist in the
    // fragment's layout.
    view = finder.findRequiredView(source, R.id.ll_learning_stage, "field 'll_learning_stage'");
    target.ll_learning_stage = (LinearLayout) finder.castView(view, R.id.ll_learning_stage, "field 'll_learning_stage'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.ll_learning_stage = null;
  }
}
