/*
 * Connects the views of TotalCenterActivity's layout to its fields, and sends taps on the
 * clickable ones to its single onClick handler. For each id, bind looks up the view in source,
 * casts it to the field's declared type and stores it on target. For the tap targets it also
 * attaches a listener that forwards the view to target.onClick. unbind reverses only the field
 * assignments, so target stops holding those view references.
 */
package com.dorleno.Fragment.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * The bound T lets one binder serve TotalCenterActivity and any subclass, since every field it
 * writes is declared on that class.
 */
public class TotalCenterActivity$$ViewBinder<T extends TotalCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if an id is absent, the lookup fails here with the quoted
    // description rather than leaving a null field for getData to hit.
    view = finder.findRequiredView(source, R.id.tv_now_integral, "field 'tv_now_integral'");
    target.tv_now_integral = finder.castView(view, R.id.tv_now_integral, "field 'tv_now_integral'");
    // One lookup feeds both the field and the listener, so the description names both uses and a
    // failure points at either one.
    view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'btn_sign_in' and method 'onClick'");
    target.btn_sign_in = finder.castView(view, R.id.btn_sign_in, "field 'btn_sign_in'");
    // The debouncing listener drops a repeat tap that comes right after the first, then forwards
    // the tapped view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dianzan_redirect, "field 'btn_dianzan_redirect' and method 'onClick'");
    target.btn_dianzan_redirect = finder.castView(view, R.id.btn_dianzan_redirect, "field 'btn_dianzan_redirect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_comment_dianping, "field 'btn_comment_dianping' and method 'onClick'");
    target.btn_comment_dianping = finder.castView(view, R.id.btn_comment_dianping, "field 'btn_comment_dianping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_dianping, "field 'btn_add_dianping' and method 'onClick'");
    target.btn_add_dianping = finder.castView(view, R.id.btn_add_dianping, "field 'btn_add_dianping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_lesson, "field 'btn_share_lesson' and method 'onClick'");
    target.btn_share_lesson = finder.castView(view, R.id.btn_share_lesson, "field 'btn_share_lesson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_invite, "field 'btn_invite' and method 'onClick'");
    target.btn_invite = finder.castView(view, R.id.btn_invite, "field 'btn_invite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five label views only receive text in getData, so they get fields but no listener.
    view = finder.findRequiredView(source, R.id.tv_dianzan_label, "field 'tv_dianzan_label'");
    target.tv_dianzan_label = finder.castView(view, R.id.tv_dianzan_label, "field 'tv_dianzan_label'");
    view = finder.findRequiredView(source, R.id.tv_pinglun_label, "field 'tv_pinglun_label'");
    target.tv_pinglun_label = finder.castView(view, R.id.tv_pinglun_label, "field 'tv_pinglun_label'");
    view = finder.findRequiredView(source, R.id.tv_fabu_label, "field 'tv_fabu_label'");
    target.tv_fabu_label = finder.castView(view, R.id.tv_fabu_label, "field 'tv_fabu_label'");
    view = finder.findRequiredView(source, R.id.tv_share_label, "field 'tv_share_label'");
    target.tv_share_label = finder.castView(view, R.id.tv_share_label, "field 'tv_share_label'");
    view = finder.findRequiredView(source, R.id.tv_invitation_label, "field 'tv_invitation_label'");
    target.tv_invitation_label = finder.castView(view, R.id.tv_invitation_label, "field 'tv_invitation_label'");
    // tv_detail gets a listener and no field, because the activity never reads it and only uses
    // the tap to open the detail screen.
    view = finder.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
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
  }
}
