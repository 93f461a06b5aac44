/*
 * Binds MyChatRoomActivity's magic_indicator and view_pager fields to views found by id. Clicks on
 * both all_read_text and join_team go to the same target.onClick, which must tell them apart by
 * view id. unbind clears the target first, so any later call fails fast, and then nulls the fields
 * and removes both listeners.
 */
package com.dorleno.activity.homepage.chatroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyChatRoomActivity_ViewBinding implements Unbinder {
  private MyChatRoomActivity target;

  private View viewAllReadText;

  private View viewJoinTeam;

  @UiThread
  public MyChatRoomActivity_ViewBinding(MyChatRoomActivity target) {
    // Uses the window decor view as the search root; findRequiredView fails if an id is missing
    // from the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChatRoomActivity_ViewBinding(final MyChatRoomActivity target, View source) {
    this.target = target;

    View view;
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    // The local variable view is reused for each clickable view, so each one is also saved in its
    // own field for unbind.
    view = Utils.findRequiredView(source, R.id.all_read_text, "method 'onClick'");
    viewAllReadText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same debounced forwarding as above, so both buttons share one handler.
    view = Utils.findRequiredView(source, R.id.join_team, "method 'onClick'");
    viewJoinTeam = view;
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
    MyChatRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.view_pager = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    viewAllReadText.setOnClickListener(null);
    viewAllReadText = null;
    viewJoinTeam.setOnClickListener(null);
    viewJoinTeam = null;
  }
}
