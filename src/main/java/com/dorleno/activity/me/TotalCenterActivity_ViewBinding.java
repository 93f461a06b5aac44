/*
 * Binds TotalCenterActivity's views from a root view by resource id. It assigns twelve fields on
 * the activity and routes clicks from seven views to the activity's single onClick method; unbind
 * reverses all of this. Every lookup is required, so the layout must already hold each id when the
 * constructor runs. The seven clicked views are also kept in this object's own fields, so unbind
 * can detach their listeners after clearing the activity's references.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class TotalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private TotalCenterActivity target;

  /**
   * Each of these seven fields keeps a clicked view only so that unbind can remove its listener
   * later.
   */
  private View view7f08003f;

  private View view7f080045;

  private View view7f080043;

  private View view7f08003e;

  private View view7f080044;

  private View view7f080042;

  private View view7f080167;

  @UiThread
  public TotalCenterActivity_ViewBinding(TotalCenterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view has to be in
    // place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TotalCenterActivity_ViewBinding(final TotalCenterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if no view has this id or if the view is not a TextView; the quoted
    // text only labels that error.
    target.tv_now_integral = Utils.findRequiredViewAsType(source, R.id.tv_now_integral, "field 'tv_now_integral'", TextView.class);
    // Found once and used twice: it is cast into the field and then given a click listener that
    // calls onClick.
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btn_sign_in' and method 'onClick'");
    target.btn_sign_in = Utils.castView(view, R.id.btn_sign_in, "field 'btn_sign_in'", TextView.class);
    view7f08003f = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
    // quick double tap reaches onClick once. All seven handlers call the same onClick with the
    // tapped view, which must tell the buttons apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dianzan_redirect, "field 'btn_dianzan_redirect' and method 'onClick'");
    target.btn_dianzan_redirect = Utils.castView(view, R.id.btn_dianzan_redirect, "field 'btn_dianzan_redirect'", TextView.class);
    view7f080045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment_dianping, "field 'btn_comment_dianping' and method 'onClick'");
    target.btn_comment_dianping = Utils.castView(view, R.id.btn_comment_dianping, "field 'btn_comment_dianping'", TextView.class);
    view7f080043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_dianping, "field 'btn_add_dianping' and method 'onClick'");
    target.btn_add_dianping = Utils.castView(view, R.id.btn_add_dianping, "field 'btn_add_dianping'", TextView.class);
    view7f08003e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_lesson, "field 'btn_share_lesson' and method 'onClick'");
    target.btn_share_lesson = Utils.castView(view, R.id.btn_share_lesson, "field 'btn_share_lesson'", TextView.class);
    view7f080044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btn_invite' and method 'onClick'");
    target.btn_invite = Utils.castView(view, R.id.btn_invite, "field 'btn_invite'", TextView.class);
    view7f080042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five label TextViews are bound as fields only, with no click handling.
    target.tv_dianzan_label = Utils.findRequiredViewAsType(source, R.id.tv_dianzan_label, "field 'tv_dianzan_label'", TextView.class);
    target.tv_pinglun_label = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_label, "field 'tv_pinglun_label'", TextView.class);
    target.tv_fabu_label = Utils.findRequiredViewAsType(source, R.id.tv_fabu_label, "field 'tv_fabu_label'", TextView.class);
    target.tv_share_label = Utils.findRequiredViewAsType(source, R.id.tv_share_label, "field 'tv_share_label'", TextView.class);
    target.tv_invitation_label = Utils.findRequiredViewAsType(source, R.id.tv_invitation_label, "field 'tv_invitation_label'", TextView.class);
    // tv_detail gets a click handler but no field on the activity, so only this object holds a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    view7f080167 = view;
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
    TotalCenterActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.tv_now_integral = null;
    target.btn_sign_in = null;
    target.btn_dianzan_redirect = null;
    target.btn_comment_dianping = null;
    target.btn_add_dianping = null;
    target.btn_share_lesson = null;
    target.btn_invite = null;
    target.tv_dianzan_label = null;
    target.tv_pinglun_label = null;
    target.tv_fabu_label = null;
    target.tv_share_label = null;
    target.tv_invitation_label = null;

    // Removing the listeners stops these views from holding the anonymous classes, which reference
    // the activity.
    view7f08003f.setOnClickListener(null);
    view7f08003f = null;
    view7f080045.setOnClickListener(null);
    view7f080045 = null;
    view7f080043.setOnClickListener(null);
    view7f080043 = null;
    view7f08003e.setOnClickListener(null);
    view7f08003e = null;
    view7f080044.setOnClickListener(null);
    view7f080044 = null;
    view7f080042.setOnClickListener(null);
    view7f080042 = null;
    view7f080167.setOnClickListener(null);
    view7f080167 = null;
  }
}
