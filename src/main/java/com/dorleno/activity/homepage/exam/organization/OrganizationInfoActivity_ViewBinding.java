/*
 * Connects OrganizationInfoActivity to its layout. The constructor looks up five views by id and
 * stores them in the activity's fields, then attaches a debounced click listener to each of three
 * rows that forwards the click to the activity's onClick. The three row views are kept in fields
 * so that unbind can detach their listeners and drop every reference; unbind succeeds only once
 * per instance.
 */
package com.dorleno.activity.homepage.exam.organization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class OrganizationInfoActivity_ViewBinding implements Unbinder {
  private OrganizationInfoActivity target;

  private View view2131297098;

  private View view2131297213;

  private View view2131297126;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  @UiThread
  public OrganizationInfoActivity_ViewBinding(OrganizationInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationInfoActivity_ViewBinding(final OrganizationInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // string names the field in that error message.
    target.iv_headimg = Utils.findRequiredViewAsType(source, R.id.iv_headimg, "field 'iv_headimg'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_zong = Utils.findRequiredViewAsType(source, R.id.tv_zong, "field 'tv_zong'", TextView.class);
    target.tv_xue = Utils.findRequiredViewAsType(source, R.id.tv_xue, "field 'tv_xue'", TextView.class);
    target.tv_kao = Utils.findRequiredViewAsType(source, R.id.tv_kao, "field 'tv_kao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_student, "method 'onClick'");
    view2131297098 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recent, "method 'onClick'");
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_earning, "method 'onClick'");
    view2131297126 = view;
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
    OrganizationInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_headimg = null;
    target.tv_name = null;
    target.tv_zong = null;
    target.tv_xue = null;
    target.tv_kao = null;

    // Removing the listeners stops the row views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
  }
}
