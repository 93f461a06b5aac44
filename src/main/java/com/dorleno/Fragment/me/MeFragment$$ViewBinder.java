/*
 * Connects the views of MeFragment's layout to its fields and sends their clicks to its one
 * onClick method, following ButterKnife's ViewBinder contract. bind looks up each id in the
 * source, casts the view to the field's declared type and stores it on the target. For ids that
 * also have a click binding, bind attaches a DebouncingOnClickListener that calls target.onClick.
 * unbind nulls the same fields, so bind must run before the fragment reads any of them, and they
 * are null again after unbind.
 */
package com.dorleno.Fragment.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

/**
 * T is bounded by MeFragment rather than fixed to it, so the same binder can fill the fields of a
 * MeFragment subclass.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. This works because each listener captures target, not
    // view, and receives the clicked view as its argument.
    View view;
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tv_cache_size'");
    // castView converts the view to the field's declared type, here a TextView. A layout element
    // of a different type fails at this point rather than later inside the fragment.
    target.tv_cache_size = finder.castView(view, R.id.tv_cache_size, "field 'tv_cache_size'");
    view = finder.findRequiredView(source, R.id.ll_exp_bar, "field 'll_exp_bar'");
    target.ll_exp_bar = finder.castView(view, R.id.ll_exp_bar, "field 'll_exp_bar'");
    // The description names both a field and a method because this id carries both bindings. The
    // listener attached next goes on the same view that was just stored in the field.
    view = finder.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait' and method 'onClick'");
    target.iv_portrait = finder.castView(view, R.id.iv_portrait, "field 'iv_portrait'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before its
    // re-enable step has run. Rapid double taps therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All listeners forward to the same onClick. That method tells the views apart by their
        // ids, so adding a click binding here also needs a matching case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_name, "field 'tv_account_name'");
    target.tv_account_name = finder.castView(view, R.id.tv_account_name, "field 'tv_account_name'");
    view = finder.findRequiredView(source, R.id.tv_usertype, "field 'tv_usertype'");
    target.tv_usertype = finder.castView(view, R.id.tv_usertype, "field 'tv_usertype'");
    view = finder.findRequiredView(source, R.id.tv_direction, "field 'tv_direction'");
    target.tv_direction = finder.castView(view, R.id.tv_direction, "field 'tv_direction'");
    view = finder.findRequiredView(source, R.id.tv_userlevel, "field 'tv_userlevel'");
    target.tv_userlevel = finder.castView(view, R.id.tv_userlevel, "field 'tv_userlevel'");
    view = finder.findRequiredView(source, R.id.tv_certification_status, "field 'tv_certification_status'");
    target.tv_certification_status = finder.castView(view, R.id.tv_certification_status, "field 'tv_certification_status'");
    view = finder.findRequiredView(source, R.id.ll_shopping_order, "field 'll_shopping_order' and method 'onClick'");
    target.ll_shopping_order = finder.castView(view, R.id.ll_shopping_order, "field 'll_shopping_order'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_follow, "field 'll_my_follow' and method 'onClick'");
    target.ll_my_follow = finder.castView(view, R.id.ll_my_follow, "field 'll_my_follow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_specially_invite_comment, "field 'll_specially_invite_comment' and method 'onClick'");
    target.ll_specially_invite_comment = finder.castView(view, R.id.ll_specially_invite_comment, "field 'll_specially_invite_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_fans, "field 'll_my_fans' and method 'onClick'");
    target.ll_my_fans = finder.castView(view, R.id.ll_my_fans, "field 'll_my_fans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_live, "field 'll_live' and method 'onClick'");
    target.ll_live = finder.castView(view, R.id.ll_live, "field 'll_live'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_total_center, "field 'll_total_center' and method 'onClick'");
    target.ll_total_center = finder.castView(view, R.id.ll_total_center, "field 'll_total_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_teacher_notification, "field 'll_teacher_notification'");
    target.ll_teacher_notification = finder.castView(view, R.id.ll_teacher_notification, "field 'll_teacher_notification'");
    view = finder.findRequiredView(source, R.id.tv_invitation_code, "field 'tv_invitation_code'");
    target.tv_invitation_code = finder.castView(view, R.id.tv_invitation_code, "field 'tv_invitation_code'");
    view = finder.findRequiredView(source, R.id.ll_Invitation_code, "field 'll_Invitation_code' and method 'onClick'");
    target.ll_Invitation_code = finder.castView(view, R.id.ll_Invitation_code, "field 'll_Invitation_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_security_label, "field 'tv_account_security_label'");
    target.tv_account_security_label = finder.castView(view, R.id.tv_account_security_label, "field 'tv_account_security_label'");
    view = finder.findRequiredView(source, R.id.ll_certification_status, "field 'll_certification_status' and method 'onClick'");
    target.ll_certification_status = finder.castView(view, R.id.ll_certification_status, "field 'll_certification_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_live_manage, "field 'll_live_manage' and method 'onClick'");
    target.ll_live_manage = finder.castView(view, R.id.ll_live_manage, "field 'll_live_manage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_live_manage_separator_line, "field 'v_live_manage_separator_line'");
    // The field is declared as a plain View, so the looked-up view is assigned directly without
    // castView.
    target.v_live_manage_separator_line = view;
    view = finder.findRequiredView(source, R.id.ll_usertype, "field 'll_usertype'");
    target.ll_usertype = finder.castView(view, R.id.ll_usertype, "field 'll_usertype'");
    view = finder.findRequiredView(source, R.id.ll_direction, "field 'll_direction'");
    target.ll_direction = finder.castView(view, R.id.ll_direction, "field 'll_direction'");
    view = finder.findRequiredView(source, R.id.tv_message_dot, "field 'tv_message_dot'");
    target.tv_message_dot = finder.castView(view, R.id.tv_message_dot, "field 'tv_message_dot'");
    view = finder.findRequiredView(source, R.id.live_manage_dot, "field 'live_manage_dot'");
    target.live_manage_dot = finder.castView(view, R.id.live_manage_dot, "field 'live_manage_dot'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_money_label, "field 'tv_money_label'");
    target.tv_money_label = finder.castView(view, R.id.tv_money_label, "field 'tv_money_label'");
    view = finder.findRequiredView(source, R.id.dot_specially_invite_comment, "field 'dot_specially_invite_comment'");
    target.dot_specially_invite_comment = finder.castView(view, R.id.dot_specially_invite_comment, "field 'dot_specially_invite_comment'");
    view = finder.findRequiredView(source, R.id.tv_total_unreceived_num, "field 'tv_total_unreceived_num'");
    target.tv_total_unreceived_num = finder.castView(view, R.id.tv_total_unreceived_num, "field 'tv_total_unreceived_num'");
    // From here on, ids are bound only for clicks. No field is stored, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_my_homepage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_favourite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_exercises, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_kedian, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_account_security, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_help_center, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_cache_size = null;
    target.ll_exp_bar = null;
    target.iv_portrait = null;
    target.tv_account_name = null;
    target.tv_usertype = null;
    target.tv_direction = null;
    target.tv_userlevel = null;
    target.tv_certification_status = null;
    target.ll_shopping_order = null;
    target.ll_my_follow = null;
    target.ll_specially_invite_comment = null;
    target.ll_my_fans = null;
    target.ll_live = null;
    target.ll_total_center = null;
    target.ll_teacher_notification = null;
    target.tv_invitation_code = null;
    target.ll_Invitation_code = null;
    target.tv_account_security_label = null;
    target.ll_certification_status = null;
    target.ll_live_manage = null;
    target.v_live_manage_separator_line = null;
    target.ll_usertype = null;
    target.ll_direction = null;
    target.tv_message_dot = null;
    target.live_manage_dot = null;
    target.tv_money = null;
    target.tv_money_label = null;
    target.dot_specially_invite_comment = null;
    target.tv_total_unreceived_num = null;
  }
}
