/*
 * Binds YikeDetailActivity's back image, web view and title text from the given root view into the
 * activity's fields, and forwards clicks on the back image to onViewClicked. unbind reverses this
 * and can run only once.
 */
package com.dorleno.activity.me.messagecenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class YikeDetailActivity_ViewBinding implements Unbinder {
  private YikeDetailActivity target;

  /**
   * Keeps the back-image view so that unbind can still detach its click listener after the
   * activity's fields have been cleared.
   */
  private View view2131296789;

  @UiThread
  public YikeDetailActivity_ViewBinding(YikeDetailActivity target) {
    // The one-argument form uses the activity window's decor view as the root, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YikeDetailActivity_ViewBinding(final YikeDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    view2131296789 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWebNews = Utils.findRequiredViewAsType(source, R.id.web_news, "field 'mWebNews'", WebView.class);
    target.mTv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YikeDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of dereferencing
    // view2131296789, which is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mWebNews = null;
    target.mTv_title = null;

    view2131296789.setOnClickListener(null);
    view2131296789 = null;
  }
}
