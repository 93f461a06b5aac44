/*
 * Binds AllDianPingCommentActivity's back image, comment list and swipe-refresh layout, and sends
 * back taps to the activity's onClick. unbind clears the fields and the listener, and it throws if
 * repeated.
 */
package com.dorleno.activity.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

/**
 * Holds the target activity and its back view between binding and unbind.
 */
public class AllDianPingCommentActivity_ViewBinding implements Unbinder {
  private AllDianPingCommentActivity target;

  /**
   * The back button, kept so unbind can remove its listener after mImg_back is nulled.
   */
  private View view7f090724;

  @UiThread
  public AllDianPingCommentActivity_ViewBinding(AllDianPingCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllDianPingCommentActivity_ViewBinding(final AllDianPingCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the ImageView field and the click listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImg_back' and method 'onClick'");
    target.mImg_back = Utils.castView(view, R.id.img_back, "field 'mImg_back'", ImageView.class);
    view7f090724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up by the id rv_coment; renaming that id in the layout breaks this line at bind time.
    target.mRvcomment = Utils.findRequiredViewAsType(source, R.id.rv_coment, "field 'mRvcomment'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDianPingCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the null check.
    this.target = null;

    target.mImg_back = null;
    target.mRvcomment = null;
    target.mSwipeRefreshLayout = null;

    view7f090724.setOnClickListener(null);
    view7f090724 = null;
  }
}
