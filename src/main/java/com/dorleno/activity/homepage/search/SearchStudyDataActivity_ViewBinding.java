/*
 * Attaches the four views of the learning-material search screen to the fields of a
 * SearchStudyDataActivity, and detaches them again in unbind().
 */
package com.dorleno.activity.homepage.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class SearchStudyDataActivity_ViewBinding implements Unbinder {
  private SearchStudyDataActivity target;

  @UiThread
  public SearchStudyDataActivity_ViewBinding(SearchStudyDataActivity target) {
    // Delegates to the two-argument constructor, searching for the views from the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStudyDataActivity_ViewBinding(SearchStudyDataActivity target, View source) {
    this.target = target;

    // Each view is required and typed; a missing id or a wrong view class makes the lookup throw,
    // naming the field in the message.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mLinSearch = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'mLinSearch'", LinearLayout.class);
    target.mEt_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEt_search'", EditText.class);
    target.mRv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStudyDataActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding no longer points to the activity, even
    // though the field resets follow.
    this.target = null;

    target.mImgBack = null;
    target.mLinSearch = null;
    target.mEt_search = null;
    target.mRv_list = null;
  }
}
