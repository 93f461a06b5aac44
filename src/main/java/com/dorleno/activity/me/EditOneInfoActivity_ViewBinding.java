/*
 * Connects EditOneInfoActivity's four view fields to views found under a root view, and clears
 * them again in unbind. Each lookup goes through ButterKnife's Utils, which checks that the id
 * exists and casts the view to the expected widget class, naming the quoted field in its error.
 */
package com.dorleno.activity.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorleno.R;

public class EditOneInfoActivity_ViewBinding implements Unbinder {
  private EditOneInfoActivity target;

  @UiThread
  public EditOneInfoActivity_ViewBinding(EditOneInfoActivity target) {
    // An activity passes no root of its own here, so its window's decor view serves as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOneInfoActivity_ViewBinding(EditOneInfoActivity target, View source) {
    this.target = target;

    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.save_btn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'save_btn'", TextView.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOneInfoActivity target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.tv_title = null;
    target.save_btn = null;
    target.edit_text = null;
  }
}
