/*
 * Connects OrganizationEnrollActivity's annotated fields and click handler to its views, and later
 * disconnects them. The constructor finds each required view in source, which defaults to the
 * window's decor view, and assigns it to the activity's field. It attaches debouncing click
 * listeners on the license image, the protocol link and the confirm button, and each listener
 * calls target.onClick. unbind clears those fields and listeners, and it may run only once.
 */
package com.dorleno.activity.homepage.exam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class OrganizationEnrollActivity_ViewBinding implements Unbinder {
  private OrganizationEnrollActivity target;

  /**
   * Each view that gets a listener is kept here so unbind can remove it later.
   */
  private View view2131296936;

  private View view2131298178;

  private View view2131298224;

  @UiThread
  public OrganizationEnrollActivity_ViewBinding(OrganizationEnrollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationEnrollActivity_ViewBinding(final OrganizationEnrollActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_organization_name = Utils.findRequiredViewAsType(source, R.id.et_organization_name, "field 'et_organization_name'", EditText.class);
    target.et_organization_telphone = Utils.findRequiredViewAsType(source, R.id.et_organization_telphone, "field 'et_organization_telphone'", EditText.class);
    target.et_organization_address = Utils.findRequiredViewAsType(source, R.id.et_organization_address, "field 'et_organization_address'", EditText.class);
    target.rb_agree = Utils.findRequiredViewAsType(source, R.id.rb_agree, "field 'rb_agree'", RadioButton.class);
    target.wv_notice = Utils.findRequiredViewAsType(source, R.id.wv_notice, "field 'wv_notice'", WebView.class);
    // iv_license is both a bound field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'iv_license' and method 'onClick'");
    target.iv_license = Utils.castView(view, R.id.iv_license, "field 'iv_license'", ImageView.class);
    view2131296936 = view;
    // The debouncing listener drops rapid repeated clicks before forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    view2131298224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131298178 = view;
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
    OrganizationEnrollActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_organization_name = null;
    target.et_organization_telphone = null;
    target.et_organization_address = null;
    target.rb_agree = null;
    target.wv_notice = null;
    target.iv_license = null;

    // Removing the listeners stops the views from keeping references to the activity after
    // unbinding.
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131298224.setOnClickListener(null);
    view2131298224 = null;
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
  }
}
