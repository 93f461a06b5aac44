/*
 * Connects VideoActivity's mDetail_player field to the detail_player view as a SampleVideo2. When
 * no source is given, the decor view is the search root. unbind clears the field again.
 */
package com.dorleno.activity.homepage.course.livelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.media.SampleVideo2;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.mDetail_player = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'mDetail_player'", SampleVideo2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // unbind may run only once. A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetail_player = null;
  }
}
