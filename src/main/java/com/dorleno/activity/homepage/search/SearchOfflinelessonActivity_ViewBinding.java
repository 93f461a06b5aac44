/*
 * Binds the four views of SearchOfflinelessonActivity by id and clears them again in unbind. The
 * constructor looks the views up in the activity's window, so it must run after the content view
 * is set.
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

public class SearchOfflinelessonActivity_ViewBinding implements Unbinder {
  private SearchOfflinelessonActivity target;

  @UiThread
  public SearchOfflinelessonActivity_ViewBinding(SearchOfflinelessonActivity target) {
    // Without a source view, the lookups start at the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOfflinelessonActivity_ViewBinding(SearchOfflinelessonActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mImgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImgBack'", ImageView.class);
    target.mLinSearch = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'mLinSearch'", LinearLayout.class);
    target.mEt_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEt_search'", EditText.class);
    target.mRv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOfflinelessonActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mLinSearch = null;
    target.mEt_search = null;
    target.mRv_list = null;
  }
}
