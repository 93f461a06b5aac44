package com.dorleno.activity.homepage.sort.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class OnlineLessonFragment_ViewBinding implements Unbinder {
  private OnlineLessonFragment target;

  @UiThread
  public OnlineLessonFragment_ViewBinding(OnlineLessonFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swplayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rv_onetomore = Utils.findRequiredViewAsType(source, R.id.rv_onetomore, "field 'rv_onetomore'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineLessonFragment target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.rv_onetomore = null;
  }
}
