/*
 * Looks up each view of AllExamCommentActivity by id under a root view, casts it to the field's
 * type and stores it on the activity. It also wires the comment text and the head image to the
 * activity's Onclick through debouncing click listeners. A missing id or a view of another type
 * makes the lookup throw, with the quoted field description in the message. unbind reverses all of
 * this once: it nulls the activity's fields and detaches both listeners, and a second call throws.
 */
package com.dorleno.activity.homepage.exam.course;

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

public class AllExamCommentActivity_ViewBinding implements Unbinder {
  private AllExamCommentActivity target;

  /**
   * Held so that unbind can detach the click listener set on this view.
   */
  private View mCommentView;

  private View mHeadView;

  @UiThread
  public AllExamCommentActivity_ViewBinding(AllExamCommentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllExamCommentActivity_ViewBinding(final AllExamCommentActivity target, View source) {
    this.target = target;

    target.mRvcomment = Utils.findRequiredViewAsType(source, R.id.rv_coment, "field 'mRvcomment'", RecyclerView.class);
    View view;
    // The description names both the field and the click method, so an error message covers both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'mTv_comment' and method 'Onclick'");
    target.mTv_comment = Utils.castView(view, R.id.tv_comment, "field 'mTv_comment'", TextView.class);
    mCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cim_head, "field 'mCim_head' and method 'Onclick'");
    target.mCim_head = Utils.castView(view, R.id.cim_head, "field 'mCim_head'", ImageView.class);
    mHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.mTv_comment_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'mTv_comment_name'", TextView.class);
    target.mTv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTv_level'", TextView.class);
    target.mTv_comment_time = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'mTv_comment_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllExamCommentActivity target = this.target;
    // target becomes null after the first unbind, so any repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvcomment = null;
    target.mTv_comment = null;
    target.mCim_head = null;
    target.mTv_comment_name = null;
    target.mTv_level = null;
    target.mTv_comment_time = null;

    mCommentView.setOnClickListener(null);
    mCommentView = null;
    mHeadView.setOnClickListener(null);
    mHeadView = null;
  }
}
