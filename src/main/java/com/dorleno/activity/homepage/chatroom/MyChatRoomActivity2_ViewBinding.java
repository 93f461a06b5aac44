/*
 * Connects MyChatRoomActivity2 to its layout. The constructor finds the refresh layout and the
 * recycler by id, stores them in the activity's fields, and routes clicks on all_read_text to the
 * activity's onClick; unbind reverses this. The one-argument constructor searches the window's
 * decor view, so it must run after the content view is set.
 */
package com.dorleno.activity.homepage.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class MyChatRoomActivity2_ViewBinding implements Unbinder {
  private MyChatRoomActivity2 target;

  private View viewAllReadText;

  @UiThread
  public MyChatRoomActivity2_ViewBinding(MyChatRoomActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChatRoomActivity2_ViewBinding(final MyChatRoomActivity2 target, View source) {
    this.target = target;

    View view;
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.chatroom_recycler = Utils.findRequiredViewAsType(source, R.id.chatroom_recycler, "field 'chatroom_recycler'", RecyclerView.class);
    // Kept in a field so that unbind can detach the listener later.
    view = Utils.findRequiredView(source, R.id.all_read_text, "method 'onClick'");
    viewAllReadText = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding them to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChatRoomActivity2 target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.chatroom_recycler = null;

    viewAllReadText.setOnClickListener(null);
    viewAllReadText = null;
  }
}
