/*
 * Connects PublicLessonActivity to its layout. The constructor looks up views under a root view by
 * id, stores four of them in the activity's fields, and gives ten views a click listener that
 * forwards to the activity's onClick. It keeps its own reference to each clickable view so unbind
 * can remove the listeners later. Binding has to run after the activity's content view exists,
 * because every lookup is required; unbind then clears the fields and listeners and can run only
 * once.
 */
package com.dorleno.activity.homepage.course.publiclesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.youth.banner.Banner;

public class PublicLessonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PublicLessonActivity target;

  /**
   * Kept only so unbind can remove the listener; each clickable id has one such field.
   */
  private View shufazhuankeView;

  private View yingbishufaView;

  private View guohuaView;

  private View youhuaView;

  private View suxieView;

  private View sumiaoView;

  private View secaiView;

  private View ertonghuaView;

  private View photographyView;

  private View freeVideoView;

  @UiThread
  public PublicLessonActivity_ViewBinding(PublicLessonActivity activity) {
    // Uses the window's decor view as the lookup root, so the whole activity layout is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PublicLessonActivity_ViewBinding(final PublicLessonActivity target, View source) {
    this.target = target;

    // Holds each clickable view in turn while its listener is set.
    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // ll_shufazhuanke is the only clickable view that is also an activity field, so it is found
    // once, cast to LinearLayout, and then given its listener.
    view = Utils.findRequiredView(source, R.id.ll_shufazhuanke, "field 'll_shufazhuanke' and method 'onClick'");
    target.ll_shufazhuanke = Utils.castView(view, R.id.ll_shufazhuanke, "field 'll_shufazhuanke'", LinearLayout.class);
    shufazhuankeView = view;
    // DebouncingOnClickListener drops a click that comes in while an earlier click from any such
    // listener is still pending, so rapid taps lead to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are bound only for clicks, so their description string names just the
    // method.
    view = Utils.findRequiredView(source, R.id.ll_yingbishufa, "method 'onClick'");
    yingbishufaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guohua, "method 'onClick'");
    guohuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_youhua, "method 'onClick'");
    youhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suxie, "method 'onClick'");
    suxieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sumiao, "method 'onClick'");
    sumiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_secai, "method 'onClick'");
    secaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ertonghua, "method 'onClick'");
    ertonghuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photography, "method 'onClick'");
    photographyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_free_video, "method 'onClick'");
    freeVideoView = view;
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
    PublicLessonActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object no longer holds the activity.
    this.target = null;

    // After this the activity's bound fields are null, and any later use of them in the activity
    // would fail.
    target.banner = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_shufazhuanke = null;

    // Each listener is removed before the view reference is dropped, so the views stop calling
    // back into the activity.
    shufazhuankeView.setOnClickListener(null);
    shufazhuankeView = null;
    yingbishufaView.setOnClickListener(null);
    yingbishufaView = null;
    guohuaView.setOnClickListener(null);
    guohuaView = null;
    youhuaView.setOnClickListener(null);
    youhuaView = null;
    suxieView.setOnClickListener(null);
    suxieView = null;
    sumiaoView.setOnClickListener(null);
    sumiaoView = null;
    secaiView.setOnClickListener(null);
    secaiView = null;
    ertonghuaView.setOnClickListener(null);
    ertonghuaView = null;
    photographyView.setOnClickListener(null);
    photographyView = null;
    freeVideoView.setOnClickListener(null);
    freeVideoView = null;
  }
}
