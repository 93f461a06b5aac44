/*
 * Binds the views of an AllCommentActivity layout to the activity's fields and sends taps on the
 * comment text and the head image to the activity's Onclick method. The constructor looks up each
 * view by id in a source view, which is the window's decor view by default. ButterKnife's Utils
 * throws if a required view is missing or has the wrong type. unbind undoes all of this once; a
 * second call throws.
 */
package com.dorleno.activity.homepage.course.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class AllCommentActivity_ViewBinding implements Unbinder {
  private AllCommentActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view after the activity's own
   * field has been nulled.
   */
  private View tvCommentView;
  private View cimHeadView;

  @UiThread
  public AllCommentActivity_ViewBinding(AllCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCommentActivity_ViewBinding(final AllCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRvcomment = Utils.findRequiredViewAsType(source, R.id.rv_coment, "field 'mRvcomment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTv_comment' and method 'Onclick'");
    target.mTv_comment = Utils.castView(view, R.id.tv_comment, "field 'mTv_comment'", TextView.class);
    tvCommentView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first click has been
    // handled, so a quick double tap reaches Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cim_head, "field 'mCim_head' and method 'Onclick'");
    target.mCim_head = Utils.castView(view, R.id.cim_head, "field 'mCim_head'", ImageView.class);
    cimHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.mTv_comment_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTv_comment_name'", TextView.class);
    target.mTv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTv_level'", TextView.class);
    target.mTv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTv_comment_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCommentActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvcomment = null;
    target.mTv_comment = null;
    target.mCim_head = null;
    target.mTv_comment_name = null;
    target.mTv_level = null;
    target.mTv_comment_time = null;

    // Removing the listeners drops the anonymous listeners' references to target, so a view that
    // outlives the activity no longer holds it.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    cimHeadView.setOnClickListener(null);
    cimHeadView = null;
  }
}
