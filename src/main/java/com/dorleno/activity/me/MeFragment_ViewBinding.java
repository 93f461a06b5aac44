/*
 * Binds the "me" fragment's views and taps to the fragment. Each id gets one of three treatments:
 * field only, click only, or both. Fields are typed lookups written straight into the fragment.
 * Clickable views are also kept in the private view7f… fields, and their listeners forward to the
 * fragment's one onClick, which must branch on view id. unbind undoes this once. It nulls all 33
 * fragment fields and detaches all 21 listeners, so the fragment and its views can be released
 * while the binding object itself may still be referenced.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Only views that carry a click listener are held here; views bound as fields alone need no
   * entry, because unbind just nulls the fragment's field for them.
   */
  private View view7f090782;

  private View view7f0909e7;

  private View view7f0909ec;

  private View view7f0909ee;

  private View view7f0909ef;

  private View view7f0909f2;

  private View view7f0909f5;

  private View view7f0909f6;

  private View view7f0909f7;

  private View view7f0909f9;

  private View view7f0909fa;

  private View view7f0909fb;

  private View view7f0909fc;

  private View view7f0909fd;

  private View view7f0909fe;

  private View view7f0909ff;

  private View view7f090a00;

  private View view7f090a01;

  private View view7f090a02;

  private View view7f090a03;

  private View view7f090a04;

  /**
   * There is no single-argument constructor, so the caller must pass the already-inflated view
   * tree to search. Every lookup is required: if any id is missing from source, construction
   * throws part-way and leaves earlier fields assigned.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, one lookup is followed by castView,
    // which checks the type. The same instance then goes into the fragment field, the private
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'iv_portrait' and method 'onClick'");
    target.iv_portrait = Utils.castView(view, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    view7f090782 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one has been
    // handled. Without it a fast double tap on the portrait would reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only views use findRequiredViewAsType, which looks up the view and checks its class in
    // one call. These views get no listener, so unbind only nulls the matching fragment field.
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.tv_direction = Utils.findRequiredViewAsType(source, R.id.tv_direction, "field 'tv_direction'", TextView.class);
    target.tv_invitation_code = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tv_invitation_code'", TextView.class);
    target.tv_certification_status = Utils.findRequiredViewAsType(source, R.id.tv_certification_status, "field 'tv_certification_status'", TextView.class);
    target.tv_account_security_label = Utils.findRequiredViewAsType(source, R.id.tv_account_security_label, "field 'tv_account_security_label'", TextView.class);
    target.tv_message_dot = Utils.findRequiredViewAsType(source, R.id.tv_message_dot, "field 'tv_message_dot'", TextView.class);
    target.tv_usertype = Utils.findRequiredViewAsType(source, R.id.tv_usertype, "field 'tv_usertype'", TextView.class);
    target.tv_userlevel = Utils.findRequiredViewAsType(source, R.id.tv_userlevel, "field 'tv_userlevel'", TextView.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    // The id here uses a capital I, and the field name must match that spelling exactly.
    view = Utils.findRequiredView(source, R.id.ll_Invitation_code, "field 'll_Invitation_code' and method 'onClick'");
    target.ll_Invitation_code = Utils.castView(view, R.id.ll_Invitation_code, "field 'll_Invitation_code'", LinearLayout.class);
    view7f0909e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vip_image = Utils.findRequiredViewAsType(source, R.id.vip_image, "field 'vip_image'", ImageView.class);
    target.ll_direction = Utils.findRequiredViewAsType(source, R.id.ll_direction, "field 'll_direction'", LinearLayout.class);
    target.ll_usertype = Utils.findRequiredViewAsType(source, R.id.ll_usertype, "field 'll_usertype'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_money_label = Utils.findRequiredViewAsType(source, R.id.tv_money_label, "field 'tv_money_label'", TextView.class);
    target.tv_vip_status = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tv_vip_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'onClick'");
    target.ll_vip = Utils.castView(view, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
    view7f0909ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_vip_line and v_live_manage_separator_line are bound as plain View with no type check. Any
    // widget with that id is accepted.
    target.v_vip_line = Utils.findRequiredView(source, R.id.v_vip_line, "field 'v_vip_line'");
    view = Utils.findRequiredView(source, R.id.ll_certification_status, "field 'll_certification_status' and method 'onClick'");
    target.ll_certification_status = Utils.castView(view, R.id.ll_certification_status, "field 'll_certification_status'", LinearLayout.class);
    view7f0909ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_center, "field 'll_total_center' and method 'onClick'");
    target.ll_total_center = Utils.castView(view, R.id.ll_total_center, "field 'll_total_center'", LinearLayout.class);
    view7f0909ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_exp_bar = Utils.findRequiredViewAsType(source, R.id.ll_exp_bar, "field 'll_exp_bar'", LinearLayout.class);
    target.tv_total_unreceived_num = Utils.findRequiredViewAsType(source, R.id.tv_total_unreceived_num, "field 'tv_total_unreceived_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_live_manage, "field 'll_live_manage' and method 'onClick'");
    target.ll_live_manage = Utils.castView(view, R.id.ll_live_manage, "field 'll_live_manage'", LinearLayout.class);
    view7f0909f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.live_manage_dot = Utils.findRequiredViewAsType(source, R.id.live_manage_dot, "field 'live_manage_dot'", TextView.class);
    target.v_live_manage_separator_line = Utils.findRequiredView(source, R.id.v_live_manage_separator_line, "field 'v_live_manage_separator_line'");
    view = Utils.findRequiredView(source, R.id.ll_my_fans, "field 'll_my_fans' and method 'onClick'");
    target.ll_my_fans = Utils.castView(view, R.id.ll_my_fans, "field 'll_my_fans'", LinearLayout.class);
    view7f0909f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Despite the ll_ prefix, this view and ll_specially_invite_comment are cast to
    // RelativeLayout, so the layout must declare them as RelativeLayout or a subclass. A
    // LinearLayout there makes castView throw.
    view = Utils.findRequiredView(source, R.id.ll_shopping_order, "field 'll_shopping_order' and method 'onClick'");
    target.ll_shopping_order = Utils.castView(view, R.id.ll_shopping_order, "field 'll_shopping_order'", RelativeLayout.class);
    view7f0909f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_specially_invite_comment, "field 'll_specially_invite_comment' and method 'onClick'");
    target.ll_specially_invite_comment = Utils.castView(view, R.id.ll_specially_invite_comment, "field 'll_specially_invite_comment'", RelativeLayout.class);
    view7f0909f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // dot_specially_invite_comment is only read or updated by the fragment; taps on the
    // surrounding row are handled by ll_specially_invite_comment's listener instead.
    target.dot_specially_invite_comment = Utils.findRequiredViewAsType(source, R.id.dot_specially_invite_comment, "field 'dot_specially_invite_comment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_live, "field 'll_live' and method 'onClick'");
    target.ll_live = Utils.castView(view, R.id.ll_live, "field 'll_live'", LinearLayout.class);
    view7f0909f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_teacher_notification = Utils.findRequiredViewAsType(source, R.id.ll_teacher_notification, "field 'll_teacher_notification'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_follow, "field 'll_my_follow' and method 'onClick'");
    target.ll_my_follow = Utils.castView(view, R.id.ll_my_follow, "field 'll_my_follow'", LinearLayout.class);
    view7f0909fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end, views are click targets with no fragment field. The private field is
    // their only reference, and it exists solely so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view7f0909fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_center, "method 'onClick'");
    view7f0909fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluate, "method 'onClick'");
    view7f0909fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_kedian, "method 'onClick'");
    view7f0909fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_exercises, "method 'onClick'");
    view7f0909ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_security, "method 'onClick'");
    view7f090a00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_favourite, "method 'onClick'");
    view7f090a01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_center, "method 'onClick'");
    view7f090a02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_homepage, "method 'onClick'");
    view7f090a03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding. If the layout lacks this id, every earlier listener is already
    // attached to its view when construction throws.
    view = Utils.findRequiredView(source, R.id.ll_login_register, "method 'onClick'");
    view7f090a04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reading target into a local before clearing the field lets the method keep working on the
   * fragment while the binding already reports itself as unbound. A second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be garbage collected even while
    // the fragment instance lives on. The fragment must not touch these fields after unbind.
    target.iv_portrait = null;
    target.tv_account_name = null;
    target.tv_direction = null;
    target.tv_invitation_code = null;
    target.tv_certification_status = null;
    target.tv_account_security_label = null;
    target.tv_message_dot = null;
    target.tv_usertype = null;
    target.tv_userlevel = null;
    target.tv_cache_size = null;
    target.ll_Invitation_code = null;
    target.vip_image = null;
    target.ll_direction = null;
    target.ll_usertype = null;
    target.tv_money = null;
    target.tv_money_label = null;
    target.tv_vip_status = null;
    target.ll_vip = null;
    target.v_vip_line = null;
    target.ll_certification_status = null;
    target.ll_total_center = null;
    target.ll_exp_bar = null;
    target.tv_total_unreceived_num = null;
    target.ll_live_manage = null;
    target.live_manage_dot = null;
    target.v_live_manage_separator_line = null;
    target.ll_my_fans = null;
    target.ll_shopping_order = null;
    target.ll_specially_invite_comment = null;
    target.dot_specially_invite_comment = null;
    target.ll_live = null;
    target.ll_teacher_notification = null;
    target.ll_my_follow = null;

    // Each listener's anonymous class captures the fragment. Setting it to null on each view
    // removes that reference, and then the private field is dropped too.
    view7f090782.setOnClickListener(null);
    view7f090782 = null;
    view7f0909e7.setOnClickListener(null);
    view7f0909e7 = null;
    view7f0909ec.setOnClickListener(null);
    view7f0909ec = null;
    view7f0909ee.setOnClickListener(null);
    view7f0909ee = null;
    view7f0909ef.setOnClickListener(null);
    view7f0909ef = null;
    view7f0909f2.setOnClickListener(null);
    view7f0909f2 = null;
    view7f0909f5.setOnClickListener(null);
    view7f0909f5 = null;
    view7f0909f6.setOnClickListener(null);
    view7f0909f6 = null;
    view7f0909f7.setOnClickListener(null);
    view7f0909f7 = null;
    view7f0909f9.setOnClickListener(null);
    view7f0909f9 = null;
    view7f0909fa.setOnClickListener(null);
    view7f0909fa = null;
    view7f0909fb.setOnClickListener(null);
    view7f0909fb = null;
    view7f0909fc.setOnClickListener(null);
    view7f0909fc = null;
    view7f0909fd.setOnClickListener(null);
    view7f0909fd = null;
    view7f0909fe.setOnClickListener(null);
    view7f0909fe = null;
    view7f0909ff.setOnClickListener(null);
    view7f0909ff = null;
    view7f090a00.setOnClickListener(null);
    view7f090a00 = null;
    view7f090a01.setOnClickListener(null);
    view7f090a01 = null;
    view7f090a02.setOnClickListener(null);
    view7f090a02 = null;
    view7f090a03.setOnClickListener(null);
    view7f090a03 = null;
    view7f090a04.setOnClickListener(null);
    view7f090a04 = null;
  }
}
