/*
 * Connects ChatRoomDetailActivity's annotated fields and click handler to the views of its layout,
 * and later undoes that link. Construction looks up each view id in the source view and assigns it
 * to the matching activity field. It also sets debounced click listeners on the back and join
 * views, and both forward to onClick. unbind clears the target, every field and both listeners,
 * and may run only once per binding.
 */
package com.dorleno.activity.homepage.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.view.MyWebView;
import com.dorleno.view.SlideLinearLayout;

public class ChatRoomDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as a sign of a second call.
   */
  private ChatRoomDetailActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View imgBackView;
  private View joinBtnView;

  /**
   * Uses the window's decor view as the search root, so every id must be present somewhere in the
   * activity's window.
   */
  @UiThread
  public ChatRoomDetailActivity_ViewBinding(ChatRoomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomDetailActivity_ViewBinding(final ChatRoomDetailActivity target, View source) {
    this.target = target;

    // findRequiredView and its typed form throw when an id is absent, naming the quoted field in
    // the message. A view of the wrong type also fails in the typed form.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.slide_linear_layout = Utils.findRequiredViewAsType(source, R.id.slide_linear_layout, "field 'slide_linear_layout'", SlideLinearLayout.class);
    target.bg_image = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bg_image'", ImageView.class);
    target.bg_image2 = Utils.findRequiredViewAsType(source, R.id.bg_image2, "field 'bg_image2'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.share_image = Utils.findRequiredViewAsType(source, R.id.share_image, "field 'share_image'", ImageView.class);
    target.medal_image = Utils.findRequiredViewAsType(source, R.id.medal_image, "field 'medal_image'", ImageView.class);
    target.chatroom_name = Utils.findRequiredViewAsType(source, R.id.chatroom_name, "field 'chatroom_name'", TextView.class);
    target.teacher_num_layout = Utils.findRequiredViewAsType(source, R.id.teacher_num_layout, "field 'teacher_num_layout'", LinearLayout.class);
    target.student_num_layout = Utils.findRequiredViewAsType(source, R.id.student_num_layout, "field 'student_num_layout'", LinearLayout.class);
    target.teacher_num1 = Utils.findRequiredViewAsType(source, R.id.teacher_num1, "field 'teacher_num1'", TextView.class);
    target.student_num1 = Utils.findRequiredViewAsType(source, R.id.student_num1, "field 'student_num1'", TextView.class);
    target.major_text = Utils.findRequiredViewAsType(source, R.id.major_text, "field 'major_text'", TextView.class);
    target.teacher_layout = Utils.findRequiredViewAsType(source, R.id.teacher_layout, "field 'teacher_layout'", LinearLayout.class);
    target.teacher_num2 = Utils.findRequiredViewAsType(source, R.id.teacher_num2, "field 'teacher_num2'", TextView.class);
    target.student_layout = Utils.findRequiredViewAsType(source, R.id.student_layout, "field 'student_layout'", LinearLayout.class);
    target.student_num2 = Utils.findRequiredViewAsType(source, R.id.student_num2, "field 'student_num2'", TextView.class);
    target.kedian_text = Utils.findRequiredViewAsType(source, R.id.kedian_text, "field 'kedian_text'", TextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", MyWebView.class);
    target.teacher_recycler = Utils.findRequiredViewAsType(source, R.id.teacher_recycler, "field 'teacher_recycler'", RecyclerView.class);
    target.student_recycler = Utils.findRequiredViewAsType(source, R.id.student_recycler, "field 'student_recycler'", RecyclerView.class);
    // One reused local holds each clickable view while its listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, which damps
    // double taps on back and join.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Both ids share the one onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.join_btn, "method 'onClick'");
    joinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Must run once, before the activity's views are discarded; a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChatRoomDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling each field drops the activity's references to the old view tree.
    target.status_bar_view = null;
    target.slide_linear_layout = null;
    target.bg_image = null;
    target.bg_image2 = null;
    target.title_text = null;
    target.share_image = null;
    target.medal_image = null;
    target.chatroom_name = null;
    target.teacher_num_layout = null;
    target.student_num_layout = null;
    target.teacher_num1 = null;
    target.student_num1 = null;
    target.major_text = null;
    target.teacher_layout = null;
    target.teacher_num2 = null;
    target.student_layout = null;
    target.student_num2 = null;
    target.kedian_text = null;
    target.bottom_layout = null;
    target.web_view = null;
    target.teacher_recycler = null;
    target.student_recycler = null;

    // Removing the listeners stops the views from holding this binding's listener objects, which
    // capture the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    joinBtnView.setOnClickListener(null);
    joinBtnView = null;
  }
}
