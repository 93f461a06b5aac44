package com.dorleno.Fragment.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * Binds the annotated views and click handlers to the activity. Every lookup is required, so a
 * layout missing one of these ids fails here at bind time.
 */
public class InvitationCodeActivity$$ViewBinder<T extends InvitationCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_invitation_code, "field 'tv_invitation_code'");
    target.tv_invitation_code = finder.castView(view, R.id.tv_invitation_code, "field 'tv_invitation_code'");
    view = finder.findRequiredView(source, R.id.tv_invitenum, "field 'tv_invitenum'");
    target.tv_invitenum = finder.castView(view, R.id.tv_invitenum, "field 'tv_invitenum'");
    view = finder.findRequiredView(source, R.id.tv_invitemoney, "field 'tv_invitemoney'");
    target.tv_invitemoney = finder.castView(view, R.id.tv_invitemoney, "field 'tv_invitemoney'");
    // ll_invite is both a field and a click target, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.ll_invite, "field 'mli_invite' and method 'onClick'");
    target.mli_invite = finder.castView(view, R.id.ll_invite, "field 'mli_invite'");
    // The debouncing listener filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_invitation_info, "field 'tv_invitation_info'");
    target.tv_invitation_info = finder.castView(view, R.id.tv_invitation_info, "field 'tv_invitation_info'");
    // tv_copy gets no field, only a click listener.
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared. The click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tv_invitation_code = null;
    target.tv_invitenum = null;
    target.tv_invitemoney = null;
    target.mli_invite = null;
    target.tv_invitation_info = null;
  }
}
