/*
 * Connects UploadMatchActivity's annotated fields and click handler to views found under a root
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup fails with a message naming the field if the view is
 * missing or has the wrong type. Both clickable views pass through a debouncing listener to the
 * activity's single onClick, which branches on the view id.
 */
package com.dorleno.activity.comment.Match;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;

public class UploadMatchActivity_ViewBinding implements Unbinder {
  private UploadMatchActivity target;

  /**
   * Kept so that unbind can remove the click listeners.
   */
  private View tvNoticeView;
  private View tvUploadView;

  @UiThread
  public UploadMatchActivity_ViewBinding(UploadMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadMatchActivity_ViewBinding(final UploadMatchActivity target, View source) {
    this.target = target;

    target.mRecycleview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleview'", RecyclerView.class);
    target.et_wp_title = Utils.findRequiredViewAsType(source, R.id.et_wp_title, "field 'et_wp_title'", EditText.class);
    target.et_wpdes = Utils.findRequiredViewAsType(source, R.id.et_wpdes, "field 'et_wpdes'", EditText.class);
    target.ly_parent = Utils.findRequiredViewAsType(source, R.id.ly_parent, "field 'ly_parent'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tv_notice' and method 'onClick'");
    target.tv_notice = Utils.castView(view, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tv_upload' and method 'onClick'");
    target.tv_upload = Utils.castView(view, R.id.tv_upload, "field 'tv_upload'", TextView.class);
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadMatchActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleview = null;
    target.et_wp_title = null;
    target.et_wpdes = null;
    target.ly_parent = null;
    target.tv_notice = null;
    target.tv_upload = null;

    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
  }
}
