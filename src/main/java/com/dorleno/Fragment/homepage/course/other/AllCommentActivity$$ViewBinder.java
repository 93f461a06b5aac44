/*
 * Binds an AllCommentActivity's views once its layout is set. Each required view is looked up by
 * id, cast and stored in the matching field, and the comment text and head image also get click
 * listeners that both call the target's Onclick. unbind clears the same six fields so the target
 * no longer holds those view references.
 */
package com.dorleno.Fragment.homepage.course.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class AllCommentActivity$$ViewBinder<T extends AllCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so a layout missing any of these ids breaks binding at once instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.rv_coment, "field 'mRvcomment'");
        target.mRvcomment = finder.castView(view, R.id.rv_coment, "field 'mRvcomment'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'mTv_comment' and method 'Onclick'");
        target.mTv_comment = finder.castView(view, R.id.tv_comment, "field 'mTv_comment'");
        // The debouncing listener drops rapid repeat clicks, so a fast double tap reaches Onclick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cim_head, "field 'mCim_head' and method 'Onclick'");
        target.mCim_head = finder.castView(view, R.id.cim_head, "field 'mCim_head'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'mTv_comment_name'");
        target.mTv_comment_name = finder.castView(view, R.id.tv_comment_name, "field 'mTv_comment_name'");
        view = finder.findRequiredView(source, R.id.tv_level, "field 'mTv_level'");
        target.mTv_level = finder.castView(view, R.id.tv_level, "field 'mTv_level'");
        view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mTv_comment_time'");
        target.mTv_comment_time = finder.castView(view, R.id.tv_comment_time, "field 'mTv_comment_time'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views and still
        // reference the target.
        target.mRvcomment = null;
        target.mTv_comment = null;
        target.mCim_head = null;
        target.mTv_comment_name = null;
        target.mTv_level = null;
        target.mTv_comment_time = null;
    }
}
