/*
 * Binds NewAddressActivity to its layout for ButterKnife. The constructor looks up each required
 * view, stores five of them on the activity, and gives img_back, tv_delete and tv_ensure debounced
 * listeners that all call target.onClick. Those three clicked views are kept in fields so unbind
 * can detach their listeners; unbind clears all references and may run only once.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  private NewAddressActivity target;

  private View view2131296789;

  private View view2131298049;

  private View view2131298070;

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // Views are searched under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method that need it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImg_back' and method 'onClick'");
    target.mImg_back = Utils.castView(view, R.id.img_back, "field 'mImg_back'", ImageView.class);
    view2131296789 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131298049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_lianxiren = Utils.findRequiredViewAsType(source, R.id.et_lianxiren, "field 'et_lianxiren'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_adress = Utils.findRequiredViewAsType(source, R.id.et_adress, "field 'et_adress'", EditText.class);
    // tv_ensure has a click handler but no field, so only its view is stored, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    view2131298070 = view;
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
    NewAddressActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg_back = null;
    target.tv_delete = null;
    target.et_lianxiren = null;
    target.et_tel = null;
    target.et_adress = null;

    // Removing the listeners stops them from calling into the released activity.
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
    view2131298070.setOnClickListener(null);
    view2131298070 = null;
  }
}
