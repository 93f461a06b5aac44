/*
 * Connects an UploadMatchActivity to its layout. bind looks up six views by resource id, casts
 * each one to its field's type and stores it on the target. It also wires the notice and upload
 * views to the target's onClick, and unbind clears the same six fields.
 */
package com.dorleno.Fragment.comment.Match;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class UploadMatchActivity$$ViewBinder<T extends UploadMatchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not found, so every
        // view bound here must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecycleview'");
        target.mRecycleview = finder.castView(view, R.id.recyclerView, "field 'mRecycleview'");
        view = finder.findRequiredView(source, R.id.et_wp_title, "field 'et_wp_title'");
        target.et_wp_title = finder.castView(view, R.id.et_wp_title, "field 'et_wp_title'");
        view = finder.findRequiredView(source, R.id.et_wpdes, "field 'et_wpdes'");
        target.et_wpdes = finder.castView(view, R.id.et_wpdes, "field 'et_wpdes'");
        view = finder.findRequiredView(source, R.id.ly_parent, "field 'ly_parent'");
        target.ly_parent = finder.castView(view, R.id.ly_parent, "field 'ly_parent'");
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice' and method 'onClick'");
        target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
        // The debouncing listener drops rapid repeat taps, so a quick double tap reaches onClick
        // once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_upload, "field 'tv_upload' and method 'onClick'");
        target.tv_upload = finder.castView(view, R.id.tv_upload, "field 'tv_upload'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the target's references to the views after unbinding, while
        // the click listeners set in bind stay attached to the views.
        target.mRecycleview = null;
        target.et_wp_title = null;
        target.et_wpdes = null;
        target.ly_parent = null;
        target.tv_notice = null;
        target.tv_upload = null;
    }
}
