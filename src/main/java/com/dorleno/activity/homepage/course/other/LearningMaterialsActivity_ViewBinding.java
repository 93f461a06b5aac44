/*
 * Connects LearningMaterialsActivity's fields to views found by id under a given root view. Taps
 * on the three category tiles and the search icon are routed to the activity's onClick. Each
 * required lookup uses Butter Knife helpers that throw if the id is missing or the view has the
 * wrong type. Clicks go through debouncing listeners that drop rapid repeat taps. unbind clears
 * every field and detaches every listener, and a second call throws.
 */
package com.dorleno.activity.homepage.course.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.youth.banner.Banner;

public class LearningMaterialsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LearningMaterialsActivity target;

  /**
   * Each view that has a click listener is kept so unbind can remove that listener later.
   */
  private View view2131297031;

  private View view2131297050;

  private View view2131297226;

  /**
   * The search icon is held only here, because the activity has no field for it.
   */
  private View view2131296953;

  @UiThread
  public LearningMaterialsActivity_ViewBinding(LearningMaterialsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningMaterialsActivity_ViewBinding(final LearningMaterialsActivity target,
      View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // A single lookup serves both the field assignment and the click binding, and the error text
    // names both.
    view = Utils.findRequiredView(source, R.id.lin_mingzuo, "field 'mLin_mingzuo' and method 'onClick'");
    target.mLin_mingzuo = Utils.castView(view, R.id.lin_mingzuo, "field 'mLin_mingzuo'", LinearLayout.class);
    view2131297031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_shujiwengao, "field 'mLin_shujiwengao' and method 'onClick'");
    target.mLin_shujiwengao = Utils.castView(view, R.id.lin_shujiwengao, "field 'mLin_shujiwengao'", LinearLayout.class);
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shijuan, "field 'mLin_shijuan' and method 'onClick'");
    target.mLin_shijuan = Utils.castView(view, R.id.ll_shijuan, "field 'mLin_shijuan'", LinearLayout.class);
    view2131297226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mAp_bar = Utils.findRequiredViewAsType(source, R.id.ap_bar, "field 'mAp_bar'", AppBarLayout.class);
    target.ll_select_bar = Utils.findRequiredViewAsType(source, R.id.ll_select_bar, "field 'll_select_bar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view2131296953 = view;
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
    LearningMaterialsActivity target = this.target;
    // Fails fast if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.mLin_mingzuo = null;
    target.mLin_shujiwengao = null;
    target.mLin_shijuan = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mAp_bar = null;
    target.ll_select_bar = null;

    // Removing each listener drops its reference to the activity, since every listener calls
    // target.onClick.
    view2131297031.setOnClickListener(null);
    view2131297031 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131297226.setOnClickListener(null);
    view2131297226 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
  }
}
