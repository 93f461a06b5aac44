/*
 * Connects OrganizationEnrollActivity's annotated fields to the views in its layout and routes
 * clicks on three views to its onClick. The constructor looks up each id in the source view,
 * checks its type and stores it in the matching activity field. It also keeps the three clickable
 * views so their listeners can be removed later. unbind clears the fields and those listeners, and
 * it can succeed only once, because target is nulled on the first call.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.RadioGroup;

public class OrganizationEnrollActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private OrganizationEnrollActivity target;

  /**
   * Holds the tv_ok view so unbind can remove its listener.
   */
  private View view2131298178;

  /**
   * Holds the tv_upload_org_logo view so unbind can remove its listener.
   */
  private View view2131298324;

  /**
   * Holds the delete_logo_image view so unbind can remove its listener.
   */
  private View view2131296510;

  @UiThread
  public OrganizationEnrollActivity_ViewBinding(OrganizationEnrollActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationEnrollActivity_ViewBinding(final OrganizationEnrollActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another
    // class. The description string is used in that error message.
    target.et_org_name = Utils.findRequiredViewAsType(source, R.id.et_org_name, "field 'et_org_name'", EditText.class);
    target.et_org_proposer = Utils.findRequiredViewAsType(source, R.id.et_org_proposer, "field 'et_org_proposer'", EditText.class);
    target.et_org_email = Utils.findRequiredViewAsType(source, R.id.et_org_email, "field 'et_org_email'", EditText.class);
    target.et_org_telphone = Utils.findRequiredViewAsType(source, R.id.et_org_telphone, "field 'et_org_telphone'", EditText.class);
    target.et_org_address = Utils.findRequiredViewAsType(source, R.id.et_org_address, "field 'et_org_address'", EditText.class);
    target.rg_org_size = Utils.findRequiredViewAsType(source, R.id.rg_org_size, "field 'rg_org_size'", RadioGroup.class);
    target.rb_size_1 = Utils.findRequiredViewAsType(source, R.id.rb_size_1, "field 'rb_size_1'", RadioButton.class);
    target.rb_size_2 = Utils.findRequiredViewAsType(source, R.id.rb_size_2, "field 'rb_size_2'", RadioButton.class);
    target.rb_size_3 = Utils.findRequiredViewAsType(source, R.id.rb_size_3, "field 'rb_size_3'", RadioButton.class);
    target.rb_size_4 = Utils.findRequiredViewAsType(source, R.id.rb_size_4, "field 'rb_size_4'", RadioButton.class);
    // This view is both a field and a click target, so it is found once and then cast, and the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_upload_org_logo, "field 'tv_upload_org_logo' and method 'onClick'");
    target.tv_upload_org_logo = Utils.castView(view, R.id.tv_upload_org_logo, "field 'tv_upload_org_logo'", TextView.class);
    view2131298324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_org_remark = Utils.findRequiredViewAsType(source, R.id.et_org_remark, "field 'et_org_remark'", EditText.class);
    target.logo_image_layout = Utils.findRequiredViewAsType(source, R.id.logo_image_layout, "field 'logo_image_layout'", RelativeLayout.class);
    target.logo_image = Utils.findRequiredViewAsType(source, R.id.logo_image, "field 'logo_image'", ImageView.class);
    // tv_ok has no field in the activity, only a click binding.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    view2131298178 = view;
    // The debouncing listener drops a click that follows another one too closely, so a quick
    // double tap on confirm does not call commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_logo_image, "method 'onClick'");
    view2131296510 = view;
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
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_org_name = null;
    target.et_org_proposer = null;
    target.et_org_email = null;
    target.et_org_telphone = null;
    target.et_org_address = null;
    target.rg_org_size = null;
    target.rb_size_1 = null;
    target.rb_size_2 = null;
    target.rb_size_3 = null;
    target.rb_size_4 = null;
    target.tv_upload_org_logo = null;
    target.et_org_remark = null;
    target.logo_image_layout = null;
    target.logo_image = null;

    // Removing the listeners stops these views from holding the activity through them.
    view2131298324.setOnClickListener(null);
    view2131298324 = null;
    view2131298178.setOnClickListener(null);
    view2131298178 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
  }
}
