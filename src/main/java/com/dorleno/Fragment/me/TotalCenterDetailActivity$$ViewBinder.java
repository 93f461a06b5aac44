/*
 * Connects the points-detail screen's list and current-points text to its layout: bind finds each
 * view by id, casts it and stores it in the activity's field, and unbind sets both fields back to
 * null.
 */
package com.dorleno.Fragment.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorleno.R;

public class TotalCenterDetailActivity$$ViewBinder<T extends TotalCenterDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the field description if the layout has no such id.
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_now_integral, "field 'tv_now_integral'");
        target.tv_now_integral = finder.castView(view, R.id.tv_now_integral, "field 'tv_now_integral'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.tv_now_integral = null;
    }
}
