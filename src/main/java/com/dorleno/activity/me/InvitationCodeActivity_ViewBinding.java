/*
 * Wires InvitationCodeActivity to its layout. The constructor looks up each required view under a
 * root view, stores it in the activity's fields and attaches debounced click listeners that
 * forward to onClick; unbind later undoes all of it. The one-argument constructor uses the
 * window's decor view as that root, so it must run after the activity's content view is set.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  /**
   * Keeps the views that carry listeners so unbind can detach their click listeners after the
   * activity fields are cleared.
   */
  private View llInviteView;

  private View tvCopyView;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has the wrong
    // type; the description string only feeds that error message.
    target.tv_invitation_code = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tv_invitation_code'", TextView.class);
    target.tv_invitenum = Utils.findRequiredViewAsType(source, R.id.tv_invitenum, "field 'tv_invitenum'", TextView.class);
    target.tv_invitemoney = Utils.findRequiredViewAsType(source, R.id.tv_invitemoney, "field 'tv_invitemoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'mli_invite' and method 'onClick'");
    target.mli_invite = Utils.castView(view, R.id.ll_invite, "field 'mli_invite'", LinearLayout.class);
    llInviteView = view;
    // DebouncingOnClickListener drops a click that comes right after an earlier one, so a rapid
    // double tap does not share or copy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_invitation_info = Utils.findRequiredViewAsType(source, R.id.tv_invitation_info, "field 'tv_invitation_info'", TextView.class);
    // tv_copy has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields and removes the click listeners from ll_invite and tv_copy.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_invitation_code = null;
    target.tv_invitenum = null;
    target.tv_invitemoney = null;
    target.mli_invite = null;
    target.tv_invitation_info = null;

    llInviteView.setOnClickListener(null);
    llInviteView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
