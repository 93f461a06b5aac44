/*
 * Connects SpeciallyCommentReplyActivity to its layout. It looks up the text field and the send
 * button under a root view, stores them in the activity's fields and passes button clicks to the
 * activity's onClick. unbind sets those fields to null and removes the click listener, and it may
 * be called only once.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class SpeciallyCommentReplyActivity_ViewBinding implements Unbinder {
  private SpeciallyCommentReplyActivity target;

  private View tvSendView;

  @UiThread
  public SpeciallyCommentReplyActivity_ViewBinding(SpeciallyCommentReplyActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeciallyCommentReplyActivity_ViewBinding(final SpeciallyCommentReplyActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, and the message
    // names the field.
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    // Kept so unbind can remove the listener later.
    tvSendView = view;
    // The debouncing listener ignores repeat clicks until the main thread has handled the first
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeciallyCommentReplyActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_comment = null;
    target.tv_send = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
