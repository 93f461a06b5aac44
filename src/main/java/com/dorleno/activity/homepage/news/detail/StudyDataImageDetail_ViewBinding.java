/*
 * Assigns the fragment's PhotoView field from the inflated layout at construction, and on unbind
 * clears that field and its own reference to the fragment.
 */
package com.dorleno.activity.homepage.news.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorleno.R;

public class StudyDataImageDetail_ViewBinding implements Unbinder {
  private StudyDataImageDetail target;

  @UiThread
  public StudyDataImageDetail_ViewBinding(StudyDataImageDetail target, View source) {
    this.target = target;

    // Fails if the layout has no view with this ID or the view is not a PhotoView.
    target.mPhtot = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhtot'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDataImageDetail target = this.target;
    // Guards against a second unbind, which throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhtot = null;
  }
}
