/*
 * Binds MatchActivity's list, refresh layout, image watcher and publish view from a root view, and
 * sends clicks on the publish view through a debouncing listener to MatchActivity.onClick. unbind
 * nulls those fields and removes the listener.
 */
package com.dorleno.activity.comment.Match;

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
import com.dorleno.widget.imagewatcher.ImageWatcher;

public class MatchActivity_ViewBinding implements Unbinder {
  private MatchActivity target;

  private View tvPublishView;

  @UiThread
  public MatchActivity_ViewBinding(MatchActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchActivity_ViewBinding(final MatchActivity target, View source) {
    this.target = target;

    View view;
    // The quoted field name appears in the exception thrown when the id is missing or has the
    // wrong view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mImageWatcher = Utils.findRequiredViewAsType(source, R.id.imagewatcher, "field 'mImageWatcher'", ImageWatcher.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    // Kept so unbind can remove the click listener.
    tvPublishView = view;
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
    MatchActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mImageWatcher = null;
    target.tv_publish = null;

    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
