/*
 * Binds the activity's rv_list field to the RecyclerView with that id. It searches the window's
 * decor view, or a root view the caller supplies. unbind clears the field and the stored target,
 * so calling it a second time throws.
 */
package com.dorleno.activity.schedule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class CourseCalendarActivity_ViewBinding implements Unbinder {
  private CourseCalendarActivity target;

  @UiThread
  public CourseCalendarActivity_ViewBinding(CourseCalendarActivity target) {
    // Uses the whole window as the search root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCalendarActivity_ViewBinding(CourseCalendarActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCalendarActivity target = this.target;
    // The stored target is nulled on the first unbind, which makes a repeated call detectable
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
