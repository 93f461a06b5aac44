/*
 * Links ChatActivity's annotated fields and click method to the views of its layout. The
 * constructor looks up each required view by id and assigns it to the activity. It then puts a
 * DebouncingOnClickListener on four views that forwards each tap to target.onClick, and keeps
 * those four views so unbind can detach them. unbind clears the fields and listeners and works
 * only once.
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
import com.dorleno.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View view2131296750;

  private View view2131297845;

  private View view2131297431;

  private View view2131297951;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // This constructor searches from the window's decor view, so it has to run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if its id is missing from the
    // layout or has the wrong type.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.teacher_recycler = Utils.findRequiredViewAsType(source, R.id.teacher_recycler, "field 'teacher_recycler'", RecyclerView.class);
    target.hot_recycler = Utils.findRequiredViewAsType(source, R.id.hot_recycler, "field 'hot_recycler'", RecyclerView.class);
    target.mine_head_image = Utils.findRequiredViewAsType(source, R.id.mine_head_image, "field 'mine_head_image'", CircleImageView.class);
    target.banner_image = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'banner_image'", RoundImageView.class);
    target.chat_unread_view = Utils.findRequiredView(source, R.id.chat_unread_view, "field 'chat_unread_view'");
    // All four click views call the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.my_chatroom_btn, "method 'onClick'");
    view2131297431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_chatroom_btn, "method 'onClick'");
    view2131297845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hot_chatroom_btn, "method 'onClick'");
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_layout, "method 'onClick'");
    view2131297951 = view;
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
    ChatActivity target = this.target;
    // Setting target to null first marks the binding as cleared, so a second call throws instead
    // of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.teacher_recycler = null;
    target.hot_recycler = null;
    target.mine_head_image = null;
    target.banner_image = null;
    target.chat_unread_view = null;

    // Removing the listeners and dropping the held views means the binding no longer refers to the
    // activity's views or to the activity.
    view2131297431.setOnClickListener(null);
    view2131297431 = null;
    view2131297845.setOnClickListener(null);
    view2131297845 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131297951.setOnClickListener(null);
    view2131297951 = null;
  }
}
