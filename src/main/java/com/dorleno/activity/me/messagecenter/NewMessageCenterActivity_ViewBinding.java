/*
 * Connects a message center screen to its layout. The constructor fills ten view fields of the
 * activity and makes taps on three views call its single onClick(View) with the tapped view. The
 * three tapped views are also kept in this object, so unbind can null the activity's fields and
 * still reach those views to detach their listeners. Construct once after the layout is set, and
 * unbind once.
 */
package com.dorleno.activity.me.messagecenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

/**
 * Binds the activity's fields and click handlers. Every view is looked up as required, so a
 * missing id fails here rather than later.
 */
public class NewMessageCenterActivity_ViewBinding implements Unbinder {
  private NewMessageCenterActivity target;

  /**
   * Held here, apart from target.tv_all_read, because unbind clears that field before it removes
   * this view's listener.
   */
  private View tvAllReadView;

  private View llSystemNoticeView;

  private View llCommentReplyCenterView;

  @UiThread
  public NewMessageCenterActivity_ViewBinding(NewMessageCenterActivity target) {
    // The activity form searches from the decor view, which is the whole window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it. They keep pointing at the activity
   * even after this.target is cleared, which is why unbind must detach them.
   */
  @UiThread
  public NewMessageCenterActivity_ViewBinding(final NewMessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the click binding, and the description names both, so a
    // missing id reports what needed it.
    view = Utils.findRequiredView(source, R.id.tv_all_read, "field 'tv_all_read' and method 'onClick'");
    // castView fails if the view found under R.id.tv_all_read is not a TextView.
    target.tv_all_read = Utils.castView(view, R.id.tv_all_read, "field 'tv_all_read'", TextView.class);
    tvAllReadView = view;
    // The debouncing listener filters repeated taps before forwarding to the activity's single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_system_message_content = Utils.findRequiredViewAsType(source, R.id.tv_system_message_content, "field 'tv_system_message_content'", TextView.class);
    target.tv_system_message_addtime = Utils.findRequiredViewAsType(source, R.id.tv_system_message_addtime, "field 'tv_system_message_addtime'", TextView.class);
    target.tv_system_message_dot = Utils.findRequiredViewAsType(source, R.id.tv_system_message_dot, "field 'tv_system_message_dot'", TextView.class);
    target.tv_comment_reply_cuname = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_cuname, "field 'tv_comment_reply_cuname'", TextView.class);
    target.tv_comment_reply_label = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_label, "field 'tv_comment_reply_label'", TextView.class);
    target.tv_comment_reply_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_content, "field 'tv_comment_reply_content'", TextView.class);
    target.tv_comment_reply_addtime = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_addtime, "field 'tv_comment_reply_addtime'", TextView.class);
    target.tv_comment_reply_dot = Utils.findRequiredViewAsType(source, R.id.tv_comment_reply_dot, "field 'tv_comment_reply_dot'", TextView.class);
    // The field name differs from its id: the list lives under R.id.rv_list.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    // The two row containers only forward clicks. No field keeps them, so unbind only removes
    // their listeners.
    view = Utils.findRequiredView(source, R.id.ll_system_notice, "method 'onClick'");
    llSystemNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment_reply_center, "method 'onClick'");
    llCommentReplyCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields that bind assigned and removes the three click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewMessageCenterActivity target = this.target;
    // A second unbind throws, since the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all_read = null;
    target.tv_system_message_content = null;
    target.tv_system_message_addtime = null;
    target.tv_system_message_dot = null;
    target.tv_comment_reply_cuname = null;
    target.tv_comment_reply_label = null;
    target.tv_comment_reply_content = null;
    target.tv_comment_reply_addtime = null;
    target.tv_comment_reply_dot = null;
    target.mRecyclerView = null;

    // Detaching the listeners stops a late tap from reaching the activity through the captured
    // target after unbinding. The references are then dropped.
    tvAllReadView.setOnClickListener(null);
    tvAllReadView = null;
    llSystemNoticeView.setOnClickListener(null);
    llSystemNoticeView = null;
    llCommentReplyCenterView.setOnClickListener(null);
    llCommentReplyCenterView = null;
  }
}
