/*
 * Connects a CommentFragment to its inflated layout. bind looks up the parent layout, the pager
 * and the tab bar by id, stores them in the fragment's fields, and sends taps on the publish view
 * to the fragment's onClick. unbind clears those three fields.
 */
package com.dorleno.Fragment.comment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is absent from the layout, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.ly_parent, "field 'ly_parent'");
    target.ly_parent = finder.castView(view, R.id.ly_parent, "field 'ly_parent'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    // The debouncing listener keeps fast repeated taps from reaching onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ly_parent = null;
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
