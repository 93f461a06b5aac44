/*
 * Connects an EnrollCenterActivity to its banner and its three entry tiles. Each tile's clicks go
 * to the activity's single onClick, which uses the view id to tell the tiles apart. unbind clears
 * the banner field and removes all three listeners, and a second call throws
 * IllegalStateException.
 */
package com.dorleno.activity.homepage.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.youth.banner.Banner;

public class EnrollCenterActivity_ViewBinding implements Unbinder {
  private EnrollCenterActivity target;

  private View llPersonView;

  private View llPeopleView;

  private View llOrganizationAgencyView;

  @UiThread
  public EnrollCenterActivity_ViewBinding(EnrollCenterActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnrollCenterActivity_ViewBinding(final EnrollCenterActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_person, "method 'onClick'");
    llPersonView = view;
    // The same kind of debouncing listener is installed on each tile, and each one passes the
    // clicked view through so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_people, "method 'onClick'");
    llPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_organization_agency, "method 'onClick'");
    llOrganizationAgencyView = view;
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
    EnrollCenterActivity target = this.target;
    // The null target marks an already-cleared binding; clearing it first makes any later unbind
    // fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;

    // The listeners are removed so the tiles no longer call into the released activity.
    llPersonView.setOnClickListener(null);
    llPersonView = null;
    llPeopleView.setOnClickListener(null);
    llPeopleView = null;
    llOrganizationAgencyView.setOnClickListener(null);
    llOrganizationAgencyView = null;
  }
}
