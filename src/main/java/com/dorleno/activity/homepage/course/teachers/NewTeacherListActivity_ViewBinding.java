/*
 * Connects NewTeacherListActivity to its layout. It finds the RecyclerView and the search icon in
 * the given root view, stores the list in the activity's field, and sends icon clicks to onClick
 * through a listener that ignores rapid repeat clicks. unbind undoes all of this and may run only
 * once.
 */
package com.dorleno.activity.homepage.course.teachers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class NewTeacherListActivity_ViewBinding implements Unbinder {
  private NewTeacherListActivity target;

  /**
   * Keeps the search icon so that unbind can remove its click listener.
   */
  private View view2131296953;

  @UiThread
  public NewTeacherListActivity_ViewBinding(NewTeacherListActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTeacherListActivity_ViewBinding(final NewTeacherListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTeacherListActivity target = this.target;
    // A second call finds target already null and throws, so bindings can't be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view2131296953.setOnClickListener(null);
    view2131296953 = null;
  }
}
