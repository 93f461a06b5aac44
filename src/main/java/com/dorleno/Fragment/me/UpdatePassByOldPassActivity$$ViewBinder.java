/*
 * Connects the password-change screen to its layout: bind finds six views by id, casts each into
 * the matching activity field and sends taps on the confirm view to onViewClicked; unbind nulls
 * all six fields.
 */
package com.dorleno.Fragment.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class UpdatePassByOldPassActivity$$ViewBinder<T extends UpdatePassByOldPassActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error quoting the description string when an id is missing,
        // so each of these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
        target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
        view = finder.findRequiredView(source, R.id.tv_ensure, "field 'mTvEnsure' and method 'onViewClicked'");
        target.mTvEnsure = finder.castView(view, R.id.tv_ensure, "field 'mTvEnsure'");
        // ButterKnife's debouncing listener ignores taps that land too close together, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_oldpass, "field 'et_oldpass'");
        target.et_oldpass = finder.castView(view, R.id.et_oldpass, "field 'et_oldpass'");
        view = finder.findRequiredView(source, R.id.et_newpass, "field 'et_newpass'");
        target.et_newpass = finder.castView(view, R.id.et_newpass, "field 'et_newpass'");
        view = finder.findRequiredView(source, R.id.check_showpass, "field 'check_showpass'");
        target.check_showpass = finder.castView(view, R.id.check_showpass, "field 'check_showpass'");
        view = finder.findRequiredView(source, R.id.check_new_showpass, "field 'check_new_showpass'");
        target.check_new_showpass = finder.castView(view, R.id.check_new_showpass, "field 'check_new_showpass'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field after unbind keeps the activity from holding on to the views.
        target.mImgBack = null;
        target.mTvEnsure = null;
        target.et_oldpass = null;
        target.et_newpass = null;
        target.check_showpass = null;
        target.check_new_showpass = null;
    }
}
