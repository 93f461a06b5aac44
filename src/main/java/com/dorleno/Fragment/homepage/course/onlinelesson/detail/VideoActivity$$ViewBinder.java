/*
 * Binds the view with id detail_player into the activity's mDetail_player field, failing through
 * the finder if that view is missing, and sets the field back to null on unbind.
 */
package com.dorleno.Fragment.homepage.course.onlinelesson.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_player, "field 'mDetail_player'");
    target.mDetail_player = finder.castView(view, R.id.detail_player, "field 'mDetail_player'");
  }

  @Override public void unbind(T target) {
    target.mDetail_player = null;
  }
}
