/*
 * Binds LaunchActivity's welcome image and countdown fields to their views by id, and clears them
 * again in unbind. The one-argument constructor looks the views up in the activity's window decor
 * view. findRequiredViewAsType is given a field description for each view.
 */
package com.dorleno.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.CountdownView;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    target.mImg_welcome = Utils.findRequiredViewAsType(source, R.id.img_welcome, "field 'mImg_welcome'", ImageView.class);
    target.mCountdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'mCountdown'", CountdownView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg_welcome = null;
    target.mCountdown = null;
  }
}
