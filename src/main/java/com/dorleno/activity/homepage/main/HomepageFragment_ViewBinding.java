/*
 * Connects HomepageFragment to its inflated layout. The constructor finds seven views by id and
 * assigns each one to the matching fragment field, and unbind sets those fields back to null so
 * the fragment no longer holds the views.
 */
package com.dorleno.activity.homepage.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.youth.banner.Banner;

public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  @UiThread
  public HomepageFragment_ViewBinding(HomepageFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if the id is missing from the layout or the view
    // has another type, so the layout must contain all seven views.
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.bg_image1 = Utils.findRequiredViewAsType(source, R.id.bg_image1, "field 'bg_image1'", ImageView.class);
    target.bg_image2 = Utils.findRequiredViewAsType(source, R.id.bg_image2, "field 'bg_image2'", ImageView.class);
    target.bg_image3 = Utils.findRequiredViewAsType(source, R.id.bg_image3, "field 'bg_image3'", ImageView.class);
    target.top_bar_layout = Utils.findRequiredViewAsType(source, R.id.top_bar_layout, "field 'top_bar_layout'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.category_recycler = Utils.findRequiredViewAsType(source, R.id.category_recycler, "field 'category_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.bg_image1 = null;
    target.bg_image2 = null;
    target.bg_image3 = null;
    target.top_bar_layout = null;
    target.banner = null;
    target.category_recycler = null;
  }
}
