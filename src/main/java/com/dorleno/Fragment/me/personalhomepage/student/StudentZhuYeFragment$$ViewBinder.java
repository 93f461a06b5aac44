/*
 * Copies four views out of the inflated fragment layout into the fragment's package-visible
 * fields. bind looks each one up by resource id as a required view and casts it to the field's
 * type, and unbind clears the same four fields. The text passed with each id names the target
 * field for the error raised when a required view is missing.
 */
package com.dorleno.Fragment.me.personalhomepage.student;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorleno.R;

public class StudentZhuYeFragment$$ViewBinder<T extends StudentZhuYeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_xizuo_total, "field 'tv_xizuo_total'");
    target.tv_xizuo_total = finder.castView(view, R.id.tv_xizuo_total, "field 'tv_xizuo_total'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mtv_address'");
    target.mtv_address = finder.castView(view, R.id.tv_address, "field 'mtv_address'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.tv_xizuo_total = null;
    target.mtv_address = null;
    target.tv_signature = null;
  }
}
