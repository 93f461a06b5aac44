/*
 * Copies six views from the inflated layout into the fragment's package-visible fields. bind finds
 * each view by resource id as a required view and casts it to the field's type, so a missing id
 * fails at bind time with a message naming the field. unbind sets the same six fields back to
 * null, releasing the view references.
 */
package com.dorleno.Fragment.me.personalhomepage.teacher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorleno.R;

public class PersonalZhuYeFragment$$ViewBinder<T extends PersonalZhuYeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_xizuo_total, "field 'tv_xizuo_total'");
    target.tv_xizuo_total = finder.castView(view, R.id.tv_xizuo_total, "field 'tv_xizuo_total'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mtv_address'");
    target.mtv_address = finder.castView(view, R.id.tv_address, "field 'mtv_address'");
    view = finder.findRequiredView(source, R.id.rel_introduce, "field 'mRel_introduce'");
    target.mRel_introduce = finder.castView(view, R.id.rel_introduce, "field 'mRel_introduce'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.tv_xizuo_total = null;
    target.tv_signature = null;
    target.mtv_address = null;
    target.mRel_introduce = null;
    target.webView = null;
  }
}
