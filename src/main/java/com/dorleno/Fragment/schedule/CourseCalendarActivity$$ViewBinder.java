/*
 * Binds the required rv_list view from the source into CourseCalendarActivity through
 * ButterKnife's Finder, casting it to the field's RecyclerView type, and unbind sets that field
 * back to null.
 */
package com.dorleno.Fragment.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dorleno.R;

public class CourseCalendarActivity$$ViewBinder<T extends CourseCalendarActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
        target.rv_list = finder.castView(view, R.id.rv_list, "field 'rv_list'");
    }

    @Override
    public void unbind(T target) {
        target.rv_list = null;
    }
}
