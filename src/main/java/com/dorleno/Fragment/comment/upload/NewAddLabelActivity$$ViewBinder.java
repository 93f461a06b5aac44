package com.dorleno.Fragment.comment.upload;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class NewAddLabelActivity$$ViewBinder<T extends com.dorleno.Fragment.comment.upload.NewAddLabelActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, so both lists must exist in
    // activity_newaddlabel.
    view = finder.findRequiredView(source, R.id.rv_sort, "field 'mRv_sort'");
    target.mRv_sort = finder.castView(view, R.id.rv_sort, "field 'mRv_sort'");
    view = finder.findRequiredView(source, R.id.rv_sort_two, "field 'mRv_sort_two'");
    target.mRv_sort_two = finder.castView(view, R.id.rv_sort_two, "field 'mRv_sort_two'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops references to the views once unbound.
    target.mRv_sort = null;
    target.mRv_sort_two = null;
  }
}
