/*
 * Binds the title, body and date views and the jump link of the announcement detail screen into
 * the activity's fields. Debounced clicks on the link go to the activity's onClick. unbind sets
 * all four fields to null.
 */
package com.dorleno.Fragment.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class AnnouncementDetailActivity$$ViewBinder<T extends com.dorleno.Fragment.me.AnnouncementDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'tv_detail_title'");
    target.tv_detail_title = finder.castView(view, R.id.tv_detail_title, "field 'tv_detail_title'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    // Only this view gets a listener. The three text views are filled later from the fetched
    // detail.
    view = finder.findRequiredView(source, R.id.tv_examine_taocan, "field 'tv_examine_taocan' and method 'onClick'");
    target.tv_examine_taocan = finder.castView(view, R.id.tv_examine_taocan, "field 'tv_examine_taocan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_detail_title = null;
    target.tv_detail = null;
    target.tv_date = null;
    target.tv_examine_taocan = null;
  }
}
