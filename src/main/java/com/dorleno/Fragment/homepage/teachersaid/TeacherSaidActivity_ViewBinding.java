/*
 * Looks up TeacherSaidActivity's list, refresh layout and publish button, and forwards publish
 * taps to the activity's onClick; unbind undoes both. Bind must come after the content view is
 * set, and unbind may run only once.
 */
package com.dorleno.Fragment.homepage.teachersaid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

/** Looks up the screen's views by id. */
public class TeacherSaidActivity_ViewBinding implements Unbinder {
  private TeacherSaidActivity target;

  /**
   * Kept apart from the activity's tv_publish field so unbind can still detach the listener after
   * that field is nulled.
   */
  private View tvPublishView;

  @UiThread
  public TeacherSaidActivity_ViewBinding(TeacherSaidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherSaidActivity_ViewBinding(final TeacherSaidActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    tvPublishView = view;
    // The anonymous listener captures the final target, which is why unbind removes it to drop
    // that reference from the view.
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
    TeacherSaidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tv_publish = null;

    // Only the listener is removed; tv_publish itself stays in the layout.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
