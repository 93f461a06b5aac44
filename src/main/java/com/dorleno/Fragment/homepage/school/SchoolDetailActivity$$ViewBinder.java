/*
 * Wires the seven views of the college detail screen into the matching fields of the activity, and
 * clears them again. bind looks up each id in the source through the finder, which fails when a
 * view is missing, and castView turns each found view into the declared type of its field. unbind
 * sets the same seven fields back to null.
 */
package com.dorleno.Fragment.homepage.school;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorleno.R;
import com.dorleno.view.MyScrollView;

public class SchoolDetailActivity$$ViewBinder<T extends com.dorleno.Fragment.homepage.school.SchoolDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a label naming the target field, so a missing or wrongly typed view can
    // be reported against that field.
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'iv_banner'");
    target.iv_banner = finder.castView(view, R.id.iv_banner, "field 'iv_banner'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tv_context'");
    target.tv_context = finder.castView(view, R.id.tv_context, "field 'tv_context'");
    view = finder.findRequiredView(source, R.id.sv_main, "field 'sv_main'");
    target.sv_main = finder.castView(view, R.id.sv_main, "field 'sv_main'");
    // The id here is rv_news, but the field it fills is mRecyclerView, so the id and the field
    // name do not match.
    view = finder.findRequiredView(source, R.id.rv_news, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_news, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_information_babel, "field 'tv_information_babel'");
    target.tv_information_babel = finder.castView(view, R.id.tv_information_babel, "field 'tv_information_babel'");
    // Both divider lines are held as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.v_index_line, "field 'v_index_line'");
    target.v_index_line = view;
    view = finder.findRequiredView(source, R.id.v_index_line2, "field 'v_index_line2'");
    target.v_index_line2 = view;
  }

  @Override
  public void unbind(T target) {
    // This must clear the same fields that bind fills, so the activity stops holding the views
    // once it is unbound.
    target.iv_banner = null;
    target.tv_context = null;
    target.sv_main = null;
    target.mRecyclerView = null;
    target.tv_information_babel = null;
    target.v_index_line = null;
    target.v_index_line2 = null;
  }
}
