/*
 * Finds the required list view by id and stores it in the target's rv_list field. unbind sets the
 * field back to null so the activity stops holding the view.
 */
package com.dorleno.Fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class CommentSettingActivity$$ViewBinder<T extends CommentSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
  }

  @Override public void unbind(T target) {
    target.rv_list = null;
  }
}
