/*
 * Fills TeacherChatRoomActivity's swipe_refresh_layout and chatroom_recycler fields from the given
 * view tree, searching the window decor view when no root is passed. It sets up no click bindings.
 * unbind nulls both fields and throws IllegalStateException if called a second time.
 */
package com.dorleno.activity.homepage.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class TeacherChatRoomActivity_ViewBinding implements Unbinder {
  private TeacherChatRoomActivity target;

  @UiThread
  public TeacherChatRoomActivity_ViewBinding(TeacherChatRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherChatRoomActivity_ViewBinding(TeacherChatRoomActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.chatroom_recycler = Utils.findRequiredViewAsType(source, R.id.chatroom_recycler, "field 'chatroom_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherChatRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.chatroom_recycler = null;
  }
}
