package com.dorleno.activity.loginandregister;

import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

/**
 * Binds the splash views. Both are required, so bind throws if the layout lacks either id.
 */
public class LaunchActivity$$ViewBinder<T extends com.dorleno.activity.loginandregister.LaunchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_welcome, "field 'mImg_welcome'");
    target.mImg_welcome = finder.castView(view, R.id.img_welcome, "field 'mImg_welcome'");
    view = finder.findRequiredView(source, R.id.countdown, "field 'mCountdown'");
    target.mCountdown = finder.castView(view, R.id.countdown, "field 'mCountdown'");
  }

  @Override
  public void unbind(T target) {
    // Clears both views on unbind so they can be released.
    target.mImg_welcome = null;
    target.mCountdown = null;
  }
}
