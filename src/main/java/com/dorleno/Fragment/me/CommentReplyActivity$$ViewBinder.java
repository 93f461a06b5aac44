/*
 * Connects the comment reply screen to its layout. bind finds the comment input and the send label
 * by id and stores them in the target's fields. It also sends taps on the send label to the
 * target's onClick through a debouncing listener. unbind clears both fields.
 */
package com.dorleno.Fragment.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class CommentReplyActivity$$ViewBinder<T extends CommentReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, so the layout and these ids
    // must stay in step.
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'");
    target.et_comment = finder.castView(view, R.id.et_comment, "field 'et_comment'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    // The debouncing listener ignores a second tap that comes right after the first, so a quick
    // double tap on send usually makes only one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_comment = null;
    target.tv_send = null;
  }
}
