/*
 * Looks up the recharge screen's views under a root view, stores nine of them in the activity's
 * fields, and gives ten views a click listener that forwards to the activity's onClick. The
 * constructor must run after the activity's layout is set, because every lookup is required. Each
 * clicked view is also kept in a field here, so unbind can detach its listener. unbind then clears
 * the activity's fields and those views, and only one call is allowed.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class NewRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null value is what makes a second
   * unbind fail.
   */
  private NewRechargeActivity target;

  /**
   * Each of these holds the view that got a click listener, so unbind can remove it. That includes
   * stv_recharge and img_back, which have no field on the activity.
   */
  private View lin6View;
  private View lin12View;
  private View lin30View;
  private View lin50View;
  private View lin73View;
  private View lin108View;
  private View lin518View;
  private View lin998View;
  private View stvRechargeView;
  private View imgBackView;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run or
   * the required lookups throw.
   */
  @UiThread
  public NewRechargeActivity_ViewBinding(NewRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRechargeActivity_ViewBinding(final NewRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Throws, with this description in the message, if no view has the id or if it is not a
    // ScrollView.
    target.sv_main = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'sv_main'", ScrollView.class);
    // The view is found once as a plain View, cast for the activity field, and kept in lin6View.
    // The same object gets the listener, so unbind can later detach it.
    view = Utils.findRequiredView(source, R.id.lin_6, "field 'lin_6' and method 'onClick'");
    target.lin_6 = Utils.castView(view, R.id.lin_6, "field 'lin_6'", LinearLayout.class);
    lin6View = view;
    // The debouncing listener skips a click that comes right after another one is handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same onClick, which has to tell the views apart by the id of
        // v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_12, "field 'lin_12' and method 'onClick'");
    target.lin_12 = Utils.castView(view, R.id.lin_12, "field 'lin_12'", LinearLayout.class);
    lin12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_30, "field 'lin_30' and method 'onClick'");
    target.lin_30 = Utils.castView(view, R.id.lin_30, "field 'lin_30'", LinearLayout.class);
    lin30View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_50, "field 'lin_50' and method 'onClick'");
    target.lin_50 = Utils.castView(view, R.id.lin_50, "field 'lin_50'", LinearLayout.class);
    lin50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_73, "field 'lin_73' and method 'onClick'");
    target.lin_73 = Utils.castView(view, R.id.lin_73, "field 'lin_73'", LinearLayout.class);
    lin73View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_108, "field 'lin_108' and method 'onClick'");
    target.lin_108 = Utils.castView(view, R.id.lin_108, "field 'lin_108'", LinearLayout.class);
    lin108View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_518, "field 'lin_518' and method 'onClick'");
    target.lin_518 = Utils.castView(view, R.id.lin_518, "field 'lin_518'", LinearLayout.class);
    lin518View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_998, "field 'lin_998' and method 'onClick'");
    target.lin_998 = Utils.castView(view, R.id.lin_998, "field 'lin_998'", LinearLayout.class);
    lin998View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is bound here; the activity has no field for this view, so nothing is cast.
    view = Utils.findRequiredView(source, R.id.stv_recharge, "method 'onClick'");
    stvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewRechargeActivity target = this.target;
    // The target is taken and nulled before the fields are cleared, so any later call throws at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping the views after unbind.
    target.sv_main = null;
    target.lin_6 = null;
    target.lin_12 = null;
    target.lin_30 = null;
    target.lin_50 = null;
    target.lin_73 = null;
    target.lin_108 = null;
    target.lin_518 = null;
    target.lin_998 = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    lin6View.setOnClickListener(null);
    lin6View = null;
    lin12View.setOnClickListener(null);
    lin12View = null;
    lin30View.setOnClickListener(null);
    lin30View = null;
    lin50View.setOnClickListener(null);
    lin50View = null;
    lin73View.setOnClickListener(null);
    lin73View = null;
    lin108View.setOnClickListener(null);
    lin108View = null;
    lin518View.setOnClickListener(null);
    lin518View = null;
    lin998View.setOnClickListener(null);
    lin998View = null;
    stvRechargeView.setOnClickListener(null);
    stvRechargeView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
