/*
 * Looks up every view the live-lesson detail screen uses under a root view and stores each in a
 * field of the given LiveLessonDetailActivity. It also routes clicks on play_btn, watch_btn and
 * share_image to that activity's onClick. The binding keeps the target and the three clickable
 * views so that unbind can later null every bound field and detach the listeners. Construct it
 * once the layout is set, since each lookup fails if its view is absent, and call unbind at most
 * once.
 */
package com.dorleno.activity.homepage.course.livelesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveLessonDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LiveLessonDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on play_btn.
   */
  private View view7f0900ef;

  /**
   * Kept only so unbind can remove the listener set on watch_btn.
   */
  private View view7f090236;

  /**
   * Kept only so unbind can remove the listener set on share_image, which has no field of its own
   * on the target.
   */
  private View view7f090578;

  @UiThread
  public LiveLessonDetailActivity_ViewBinding(LiveLessonDetailActivity target) {
    // Uses the window's decor view as root, so lookups cover the whole activity layout; the
    // content view must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLessonDetailActivity_ViewBinding(final LiveLessonDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // missing, and the AsType variant also throws when the view is not of the given class.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.audience_recycler = Utils.findRequiredViewAsType(source, R.id.audience_recycler, "field 'audience_recycler'", RecyclerView.class);
    target.recommend_recycler = Utils.findRequiredViewAsType(source, R.id.recommend_recycler, "field 'recommend_recycler'", RecyclerView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.lesson_banner = Utils.findRequiredViewAsType(source, R.id.lesson_banner, "field 'lesson_banner'", ImageView.class);
    // The view is looked up once, then both cast into the field and given the click listener, so
    // the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'play_btn' and method 'onClick'");
    target.play_btn = Utils.castView(view, R.id.play_btn, "field 'play_btn'", ImageView.class);
    view7f0900ef = view;
    // DebouncingOnClickListener drops further clicks until the main thread has finished with the
    // current one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which must tell the buttons apart by the view
        // passed in.
        target.onClick(p0);
      }
    });
    target.lesson_title = Utils.findRequiredViewAsType(source, R.id.lesson_title, "field 'lesson_title'", TextView.class);
    target.hot_layout = Utils.findRequiredViewAsType(source, R.id.hot_layout, "field 'hot_layout'", LinearLayout.class);
    target.hot_text = Utils.findRequiredViewAsType(source, R.id.hot_text, "field 'hot_text'", TextView.class);
    target.watch_layout = Utils.findRequiredViewAsType(source, R.id.watch_layout, "field 'watch_layout'", LinearLayout.class);
    target.watching_text = Utils.findRequiredViewAsType(source, R.id.watching_text, "field 'watching_text'", TextView.class);
    target.play_time_text = Utils.findRequiredViewAsType(source, R.id.play_time_text, "field 'play_time_text'", TextView.class);
    target.subscribe_text = Utils.findRequiredViewAsType(source, R.id.subscribe_text, "field 'subscribe_text'", TextView.class);
    target.live_ing_layout = Utils.findRequiredViewAsType(source, R.id.live_ing_layout, "field 'live_ing_layout'", LinearLayout.class);
    target.live_state = Utils.findRequiredViewAsType(source, R.id.live_state, "field 'live_state'", TextView.class);
    target.they_are_watching = Utils.findRequiredViewAsType(source, R.id.they_are_watching, "field 'they_are_watching'", ImageView.class);
    target.teacher_image = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacher_image'", CircleImageView.class);
    target.teacher_name = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacher_name'", TextView.class);
    target.teacher_introduce = Utils.findRequiredViewAsType(source, R.id.teacher_introduce, "field 'teacher_introduce'", TextView.class);
    target.focus_layout = Utils.findRequiredViewAsType(source, R.id.focus_layout, "field 'focus_layout'", FrameLayout.class);
    target.to_focus_btn = Utils.findRequiredViewAsType(source, R.id.to_focus_btn, "field 'to_focus_btn'", LinearLayout.class);
    target.have_focused_btn = Utils.findRequiredViewAsType(source, R.id.have_focused_btn, "field 'have_focused_btn'", TextView.class);
    target.kedian_layout = Utils.findRequiredViewAsType(source, R.id.kedian_layout, "field 'kedian_layout'", LinearLayout.class);
    target.kedian_text = Utils.findRequiredViewAsType(source, R.id.kedian_text, "field 'kedian_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.watch_btn, "field 'watch_btn' and method 'onClick'");
    target.watch_btn = Utils.castView(view, R.id.watch_btn, "field 'watch_btn'", TextView.class);
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // share_image is looked up only to attach its listener; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.share_image, "method 'onClick'");
    view7f090578 = view;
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
    LiveLessonDetailActivity target = this.target;
    // A second call throws because the first one cleared this.target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    target.status_bar_view = null;
    target.audience_recycler = null;
    target.recommend_recycler = null;
    target.top_layout = null;
    target.lesson_banner = null;
    target.play_btn = null;
    target.lesson_title = null;
    target.hot_layout = null;
    target.hot_text = null;
    target.watch_layout = null;
    target.watching_text = null;
    target.play_time_text = null;
    target.subscribe_text = null;
    target.live_ing_layout = null;
    target.live_state = null;
    target.they_are_watching = null;
    target.teacher_image = null;
    target.teacher_name = null;
    target.teacher_introduce = null;
    target.focus_layout = null;
    target.to_focus_btn = null;
    target.have_focused_btn = null;
    target.kedian_layout = null;
    target.kedian_text = null;
    target.watch_btn = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views stop
    // referencing it.
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
    view7f090578.setOnClickListener(null);
    view7f090578 = null;
  }
}
