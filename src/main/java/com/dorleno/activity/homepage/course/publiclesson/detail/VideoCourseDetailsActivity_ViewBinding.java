/*
 * Binds VideoCourseDetailsActivity to its layout: the page indicator, view pager, price texts, buy
 * button, pay layout, containers and the SampleVideo player are stored in activity fields, and
 * taps on the buy button and the pay layout both go to the activity's onViewClicked. The
 * one-argument constructor searches the window's decor view, so it needs the content view already
 * set. unbind() nulls the fields, then removes both listeners, and throws if called a second time.
 */
package com.dorleno.activity.homepage.course.publiclesson.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.media.SampleVideo;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoCourseDetailsActivity_ViewBinding implements Unbinder {
  private VideoCourseDetailsActivity target;

  /**
   * Kept only so unbind() can remove the listeners from these two views.
   */
  private View courseBuyView;

  private View payLayoutView;

  @UiThread
  public VideoCourseDetailsActivity_ViewBinding(VideoCourseDetailsActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCourseDetailsActivity_ViewBinding(final VideoCourseDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.ly_parent = Utils.findRequiredViewAsType(source, R.id.ly_parent, "field 'ly_parent'", RelativeLayout.class);
    // Bound without a cast, so a view of any type satisfies this lookup.
    target.placeholder_view = Utils.findRequiredView(source, R.id.placeholder_view, "field 'placeholder_view'");
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.mVpCoursedetail = Utils.findRequiredViewAsType(source, R.id.vp_coursedetail, "field 'mVpCoursedetail'", ViewPager.class);
    target.price_text = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'price_text'", TextView.class);
    target.vip_price_text = Utils.findRequiredViewAsType(source, R.id.vip_price_text, "field 'vip_price_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_buy, "field 'mTvCourseBuy' and method 'onViewClicked'");
    target.mTvCourseBuy = Utils.castView(view, R.id.tv_course_buy, "field 'mTvCourseBuy'", TextView.class);
    courseBuyView = view;
    // Both click targets share onViewClicked(v), which must branch on the view's id; debouncing
    // ignores extra taps until the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_pay, "field 'mLyPay' and method 'onViewClicked'");
    target.mLyPay = Utils.castView(view, R.id.ly_pay, "field 'mLyPay'", LinearLayout.class);
    payLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRv_parent = Utils.findRequiredViewAsType(source, R.id.rv_parent, "field 'mRv_parent'", RelativeLayout.class);
    // The layout must hold a com.dorleno.media.SampleVideo under this id.
    target.mDetail_player = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'mDetail_player'", SampleVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCourseDetailsActivity target = this.target;
    // A second unbind() fails here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_parent = null;
    target.placeholder_view = null;
    target.magic_indicator = null;
    target.mVpCoursedetail = null;
    target.price_text = null;
    target.vip_price_text = null;
    target.mTvCourseBuy = null;
    target.mLyPay = null;
    target.mRv_parent = null;
    target.mDetail_player = null;

    // The listeners capture the activity, so they are removed before the view references are
    // dropped.
    courseBuyView.setOnClickListener(null);
    courseBuyView = null;
    payLayoutView.setOnClickListener(null);
    payLayoutView = null;
  }
}
