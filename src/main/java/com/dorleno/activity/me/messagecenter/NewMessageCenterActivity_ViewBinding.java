package com.dorleno.Fragment.me.messagecenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * Binds the activity's fields and click handlers. Every view is looked up as required, so a
 * missing id fails here rather than later.
 */
public class NewMessageCenterActivity$$ViewBinder<T extends com.dorleno.Fragment.me.messagecenter.NewMessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all_read, "field 'tv_all_read' and method 'onClick'");
    target.tv_all_read = (TextView) finder.castView(view, R.id.tv_all_read, "field 'tv_all_read'");
    // The debouncing listener filters repeated taps before forwarding to the activity's single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_system_message_content, "field 'tv_system_message_content'");
    target.tv_system_message_content = (TextView) finder.castView(view, R.id.tv_system_message_content, "field 'tv_system_message_content'");
    view = finder.findRequiredView(source, R.id.tv_system_message_addtime, "field 'tv_system_message_addtime'");
    target.tv_system_message_addtime = (TextView) finder.castView(view, R.id.tv_system_message_addtime, "field 'tv_system_message_addtime'");
    view = finder.findRequiredView(source, R.id.tv_system_message_dot, "field 'tv_system_message_dot'");
    target.tv_system_message_dot = (TextView) finder.castView(view, R.id.tv_system_message_dot, "field 'tv_system_message_dot'");
    view = finder.findRequiredView(source, R.id.tv_comment_reply_cuname, "field 'tv_comment_reply_cuname'");
    target.tv_comment_reply_cuname = (TextView) finder.castView(view, R.id.tv_comment_reply_cuname, "field 'tv_comment_reply_cuname'");
    view = finder.findRequiredView(source, R.id.tv_comment_reply_label, "field 'tv_comment_reply_label'");
    target.tv_comment_reply_label = (TextView) finder.castView(view, R.id.tv_comment_reply_label, "field 'tv_comment_reply_label'");
    view = finder.findRequiredView(source, R.id.tv_comment_reply_content, "field 'tv_comment_reply_content'");
    target.tv_comment_reply_content = (TextView) finder.castView(view, R.id.tv_comment_reply_content, "field 'tv_comment_reply_content'");
    view = finder.findRequiredView(source, R.id.tv_comment_reply_addtime, "field 'tv_comment_reply_addtime'");
    target.tv_comment_reply_addtime = (TextView) finder.castView(view, R.id.tv_comment_reply_addtime, "field 'tv_comment_reply_addtime'");
    view = finder.findRequiredView(source, R.id.tv_comment_reply_dot, "field 'tv_comment_reply_dot'");
    target.tv_comment_reply_dot = (TextView) finder.castView(view, R.id.tv_comment_reply_dot, "field 'tv_comment_reply_dot'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    // The two row containers only forward clicks. No field keeps them, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.ll_system_notice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment_reply_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields that bind assigned. The click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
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
  }
}
