/*
 * Wires the address-form views into a NewAddressActivity. bind looks up each view by id, casts
 * five of them into fields, and routes clicks on the back image, the delete text and the confirm
 * view to the activity's single onClick. unbind clears the five stored fields.
 */
package com.dorleno.Fragment.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class NewAddressActivity$$ViewBinder<T extends NewAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'mImg_back' and method 'onClick'");
    target.mImg_back = finder.castView(view, R.id.img_back, "field 'mImg_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete text is both stored and clickable, because initView later changes its visibility
    // according to the mode.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_lianxiren, "field 'et_lianxiren'");
    target.et_lianxiren = finder.castView(view, R.id.et_lianxiren, "field 'et_lianxiren'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
    target.et_tel = finder.castView(view, R.id.et_tel, "field 'et_tel'");
    view = finder.findRequiredView(source, R.id.et_adress, "field 'et_adress'");
    target.et_adress = finder.castView(view, R.id.et_adress, "field 'et_adress'");
    // The confirm view gets a listener but no field, so unbind has nothing to clear for it.
    // findRequiredView still fails if its id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImg_back = null;
    target.tv_delete = null;
    target.et_lianxiren = null;
    target.et_tel = null;
    target.et_adress = null;
  }
}
