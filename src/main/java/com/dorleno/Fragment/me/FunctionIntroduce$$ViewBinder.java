/*
 * Looks up the WebView web_introduce and the ImageView img_back in the source when bind runs and
 * assigns them to the activity's fields, with the finder failing if either view is missing or of
 * another type; unbind sets both fields back to null.
 */
package com.dorleno.Fragment.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorleno.R;

// Generated code from Butter Knife. Do not modify!
public class FunctionIntroduce$$ViewBinder<T extends com.dorleno.Fragment.me.FunctionIntroduce> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.web_introduce, "field 'mWeb_introduce'");
    target.mWeb_introduce = (WebView) finder.castView(view, R.id.web_introduce, "field 'mWeb_introduce'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'mImg_back'");
    target.mImg_back = (ImageView) finder.castView(view, R.id.img_back, "field 'mImg_back'");
  }

  @Override public void unbind(T target) {
    target.mWeb_introduce = null;
    target.mImg_back = null;
  }
}
