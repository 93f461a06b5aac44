/*
 * Binds MatchActivity's view fields to the views with matching ids in the inflated layout through
 * ButterKnife's Finder, and routes taps on the publish text view to the activity's onClick. bind
 * fills four fields and hooks one click listener; unbind clears the same four fields so the
 * activity no longer holds those views.
 */
package com.dorleno.Fragment.comment.Match;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;
import com.dorleno.widget.imagewatcher.ImageWatcher;

public class MatchActivity$$ViewBinder<T extends MatchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is missing, so each
        // field below is only ever assigned a view that was found.
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.imagewatcher, "field 'mImageWatcher'");
        target.mImageWatcher = finder.castView(view, R.id.imagewatcher, "field 'mImageWatcher'");
        view = finder.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
        target.tv_publish = finder.castView(view, R.id.tv_publish, "field 'tv_publish'");
        // DebouncingOnClickListener ignores further clicks that arrive before the next frame, so a
        // quick double tap on publish reaches target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here; the click listener set in bind stays
        // attached to the view itself.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mImageWatcher = null;
        target.tv_publish = null;
    }
}
