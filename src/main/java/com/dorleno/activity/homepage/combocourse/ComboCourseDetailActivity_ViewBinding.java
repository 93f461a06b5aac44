/*
 * Connects the activity's annotated view fields and its click handler to the inflated layout, and
 * later undoes that connection. The constructor looks up each required view by id and stores it in
 * a field of the target. It then sends clicks on the share image and the buy button to
 * target.onClick through a debouncing listener. unbind clears those fields and listeners and can
 * run only once.
 */
package com.dorleno.activity.homepage.combocourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class ComboCourseDetailActivity_ViewBinding implements Unbinder {
  private ComboCourseDetailActivity target;

  private View imgShareView;
  private View tvCourseBuyView;

  @UiThread
  public ComboCourseDetailActivity_ViewBinding(ComboCourseDetailActivity target) {
    // The one-argument form searches the whole decor view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComboCourseDetailActivity_ViewBinding(final ComboCourseDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'iv_banner'", ImageView.class);
    target.tv_package_des = Utils.findRequiredViewAsType(source, R.id.tv_package_des, "field 'tv_package_des'", TextView.class);
    target.tv_package_price = Utils.findRequiredViewAsType(source, R.id.tv_package_price, "field 'tv_package_price'", TextView.class);
    target.tv_combo_money = Utils.findRequiredViewAsType(source, R.id.tv_combo_money, "field 'tv_combo_money'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.ly_pay = Utils.findRequiredViewAsType(source, R.id.ly_pay, "field 'ly_pay'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClick'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    imgShareView = view;
    // The debouncing listener ignores a second click that arrives before the main thread has moved
    // on, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The buy button has no field, only a click binding; its view is kept so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_course_buy, "method 'onClick'");
    tvCourseBuyView = view;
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
    ComboCourseDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_banner = null;
    target.tv_package_des = null;
    target.tv_package_price = null;
    target.tv_combo_money = null;
    target.mRecyclerView = null;
    target.ly_pay = null;
    target.img_share = null;

    // The listeners are removed so these views stop calling back into the activity.
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    tvCourseBuyView.setOnClickListener(null);
    tvCourseBuyView = null;
  }
}
