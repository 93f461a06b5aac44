/*
 * Connects the layout's views to StudyDataWebViewDetailActivity's fields and routes taps on the
 * back and share icons to its onViewClicked. unbind undoes all of it. The binding constructor must
 * run before the activity touches any bound field, and unbind may run only once.
 */
package com.dorleno.activity.homepage.news.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class StudyDataWebViewDetailActivity_ViewBinding implements Unbinder {
  private StudyDataWebViewDetailActivity target;

  /**
   * Held so unbind can detach the click listeners it installed.
   */
  private View imgBackView;
  private View imgShareView;

  @UiThread
  public StudyDataWebViewDetailActivity_ViewBinding(StudyDataWebViewDetailActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyDataWebViewDetailActivity_ViewBinding(final StudyDataWebViewDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required view: a missing id fails with this description, which names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one burst of taps cannot finish or
    // share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
    target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebNews = Utils.findRequiredViewAsType(source, R.id.web_news, "field 'mWebNews'", WebView.class);
    target.mRv_xiangguan = Utils.findRequiredViewAsType(source, R.id.rv_xiangguan, "field 'mRv_xiangguan'", RecyclerView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
    target.mRv_images = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mRv_images'", RecyclerView.class);
    target.mTv_xiangguan_title = Utils.findRequiredViewAsType(source, R.id.tv_xiangguan_title, "field 'mTv_xiangguan_title'", TextView.class);
    target.v_index_line_1 = Utils.findRequiredView(source, R.id.v_index_line_1, "field 'v_index_line_1'");
    target.v_index_line_2 = Utils.findRequiredView(source, R.id.v_index_line_2, "field 'v_index_line_2'");
  }

  /**
   * Throws if called a second time. It clears every field and removes the listeners so the views
   * no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    StudyDataWebViewDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mImgShare = null;
    target.mWebNews = null;
    target.mRv_xiangguan = null;
    target.mTv_title = null;
    target.mRv_images = null;
    target.mTv_xiangguan_title = null;
    target.v_index_line_1 = null;
    target.v_index_line_2 = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
