/*
 * Connects LiveLessonActivity's annotated fields to views looked up by id under a root view, and
 * routes taps on the latest and hottest buttons to the activity's onClick. A required view that is
 * missing makes construction fail. unbind clears every field, detaches both click listeners, and
 * throws if it is called a second time.
 */
package com.dorleno.activity.homepage.course.livelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorleno.R;

public class LiveLessonActivity_ViewBinding implements Unbinder {
  private LiveLessonActivity target;

  /**
   * The button views are kept only so unbind can remove their click listeners.
   */
  private View latestBtnView;

  private View hottestBtnView;

  @UiThread
  public LiveLessonActivity_ViewBinding(LiveLessonActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLessonActivity_ViewBinding(final LiveLessonActivity target, View source) {
    this.target = target;

    View view;
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", FrameLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.notice_recycler = Utils.findRequiredViewAsType(source, R.id.notice_recycler, "field 'notice_recycler'", RecyclerView.class);
    target.live_recycler = Utils.findRequiredViewAsType(source, R.id.live_recycler, "field 'live_recycler'", RecyclerView.class);
    target.playback_recycler = Utils.findRequiredViewAsType(source, R.id.playback_recycler, "field 'playback_recycler'", RecyclerView.class);
    target.head_live = Utils.findRequiredViewAsType(source, R.id.head_live, "field 'head_live'", LinearLayout.class);
    target.head_playback = Utils.findRequiredViewAsType(source, R.id.head_playback, "field 'head_playback'", LinearLayout.class);
    // One lookup serves both the latest_btn field and its click binding.
    view = Utils.findRequiredView(source, R.id.latest_btn, "field 'latest_btn' and method 'onClick'");
    target.latest_btn = Utils.castView(view, R.id.latest_btn, "field 'latest_btn'", TextView.class);
    latestBtnView = view;
    // Butterknife's debouncing listener suppresses quickly repeated clicks before forwarding to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hottest_btn, "field 'hottest_btn' and method 'onClick'");
    target.hottest_btn = Utils.castView(view, R.id.hottest_btn, "field 'hottest_btn'", TextView.class);
    hottestBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.bg_switch = Utils.findRequiredView(source, R.id.bg_switch, "field 'bg_switch'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLessonActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_layout = null;
    target.smartRefreshLayout = null;
    target.notice_recycler = null;
    target.live_recycler = null;
    target.playback_recycler = null;
    target.head_live = null;
    target.head_playback = null;
    target.latest_btn = null;
    target.hottest_btn = null;
    target.bg_switch = null;

    latestBtnView.setOnClickListener(null);
    latestBtnView = null;
    hottestBtnView.setOnClickListener(null);
    hottestBtnView = null;
  }
}
