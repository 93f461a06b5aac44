/*
 * Butter Knife binding for HotChatRoomActivity. The constructor looks up the two required views in
 * the source, which defaults to the window's decor view, and assigns them to the activity's
 * fields. unbind clears those fields and the stored target, so calling it a second time throws.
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

public class HotChatRoomActivity_ViewBinding implements Unbinder {
  private HotChatRoomActivity target;

  @UiThread
  public HotChatRoomActivity_ViewBinding(HotChatRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotChatRoomActivity_ViewBinding(HotChatRoomActivity target, View source) {
    this.target = target;

    // Fails, naming the field, when the id is absent from the source or the view is not of the
    // given type.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.chatroom_recycler = Utils.findRequiredViewAsType(source, R.id.chatroom_recycler, "field 'chatroom_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotChatRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.chatroom_recycler = null;
  }
}
