/*
 * Butter Knife binding for EditUserInfoActivity that finds the required views by id, stores them
 * in the activity's fields, and routes clicks from six views to its single onClick, which switches
 * on the view id. The head, nickname and type rows are both fields and click sources, while back,
 * skip and finish are only click sources. Each clicked view is also kept here so unbind can remove
 * its listener after clearing the fields.
 */
package com.dorleno.activity.loginandregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View llHeadView;

  private View llNicknameView;

  private View llTypeView;

  private View linBackView;

  private View tvSkipView;

  private View tvFinishView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // With only the activity given, the views are searched in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, and the description names both the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'll_head' and method 'onClick'");
    target.ll_head = Utils.castView(view, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    llHeadView = view;
    // The debouncing listener drops a click that arrives right after another debounced click, so a
    // quick double tap on a row does not open two pickers or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cimg_head = Utils.findRequiredViewAsType(source, R.id.cimg_head, "field 'cimg_head'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'll_nickname' and method 'onClick'");
    target.ll_nickname = Utils.castView(view, R.id.ll_nickname, "field 'll_nickname'", LinearLayout.class);
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_typetext = Utils.findRequiredViewAsType(source, R.id.tv_typetext, "field 'tv_typetext'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'll_type' and method 'onClick'");
    target.ll_type = Utils.castView(view, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views have no field in the activity; keeping them here is only so their
    // listeners can be detached later.
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onClick'");
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    tvFinishView = view;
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
    EditUserInfoActivity target = this.target;
    // After the first unbind the target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_head = null;
    target.cimg_head = null;
    target.ll_nickname = null;
    target.tv_nickname = null;
    target.tv_typetext = null;
    target.tv_type = null;
    target.ll_type = null;

    // Removing the listeners stops the views from holding anonymous classes that still reference
    // the activity after unbinding.
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
