/*
 * Binds an UpdateUserInfoActivity's views to its fields and sends clicks from six row views to the
 * activity's one onClick method, then undoes all of it in unbind. The constructor finds each view
 * by resource id under a root view and fails if a required view is absent. It keeps the six
 * clickable views so that unbind can detach their listeners. unbind works once per binding; a
 * second call throws because target is already null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is held until unbind, and null here means the bindings were
   * already cleared.
   */
  private UpdateUserInfoActivity target;

  /**
   * Clickable row views are kept only so unbind can remove their listeners; the text and image
   * views are stored on the target instead.
   */
  private View llPortraitView;
  private View llNicknameView;
  private View llSexView;
  private View llRegionView;
  private View llSkillView;
  private View llIntroduceView;

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(UpdateUserInfoActivity activity) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoActivity_ViewBinding(final UpdateUserInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.direction_text = Utils.findRequiredViewAsType(source, R.id.direction_text, "field 'direction_text'", TextView.class);
    target.tv_skill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tv_skill'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.ll_portrait, "method 'onClick'");
    llPortraitView = view;
    // The debouncing listener drops rapid repeat clicks; all six rows call the same
    // target.onClick, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onClick'");
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_region, "method 'onClick'");
    llRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_skill, "method 'onClick'");
    llSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'onClick'");
    llIntroduceView = view;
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
    UpdateUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated unbind call fails at the check above.
    this.target = null;

    target.iv_portrait = null;
    target.tv_nickname = null;
    target.tv_sex = null;
    target.tv_region = null;
    target.direction_text = null;
    target.tv_skill = null;
    target.tv_signature = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    llPortraitView.setOnClickListener(null);
    llPortraitView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llRegionView.setOnClickListener(null);
    llRegionView = null;
    llSkillView.setOnClickListener(null);
    llSkillView = null;
    llIntroduceView.setOnClickListener(null);
    llIntroduceView = null;
  }
}
