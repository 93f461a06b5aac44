/*
 * Assigns the list, the refresh layout and the title view of LearningCategoryActivity from a
 * source view, and nulls them on unbind. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set. unbind works once and throws on a
 * second call.
 */
package com.dorleno.activity.homepage.course.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class LearningCategoryActivity_ViewBinding implements Unbinder {
  private LearningCategoryActivity target;

  @UiThread
  public LearningCategoryActivity_ViewBinding(LearningCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningCategoryActivity_ViewBinding(LearningCategoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change to
    // these ids shows up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningCategoryActivity target = this.target;
    // Clearing target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTv_title = null;
  }
}
