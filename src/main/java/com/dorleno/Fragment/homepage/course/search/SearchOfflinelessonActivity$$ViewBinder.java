/*
 * Finds the search screen's back icon, search row, text box and list by id in the given source,
 * casts each one to its field's type and stores it on the activity. Unbind sets the same four
 * fields back to null.
 */
package com.dorleno.Fragment.homepage.course.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorleno.R;

/**
 * Describe:    ButterKnife ViewBinder
 */

public class SearchOfflinelessonActivity$$ViewBinder<T extends SearchOfflinelessonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent, and the quoted field name goes into that
        // error message.
        View view = (View) finder.findRequiredView(source, R.id.img_back, "field 'mImgBack'");
        target.mImgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'mImgBack'");
        view = (View) finder.findRequiredView(source, R.id.lin_search, "field 'mLinSearch'");
        target.mLinSearch = (LinearLayout) finder.castView(view, R.id.lin_search, "field 'mLinSearch'");
        view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mEt_search'");
        target.mEt_search = (EditText) finder.castView(view, R.id.et_search, "field 'mEt_search'");
        view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'mRv_list'");
        target.mRv_list = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'mRv_list'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views after unbinding.
        target.mImgBack = null;
        target.mLinSearch = null;
        target.mEt_search = null;
        target.mRv_list = null;
    }
}
