/*
 * Wires the teacher page activity's views to its fields and click handler. bind looks up each view
 * by resource id in the source, casts it to the declared field type and stores it on the target.
 * It also attaches a debounced listener to seven clickable views, all forwarding to the target's
 * single onClick, which tells them apart by view id. unbind clears the stored fields, so bind must
 * run before the activity touches any bound field.
 */
package com.dorleno.Fragment.me.personalhomepage.teacher;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorleno.R;

public class TeacherpageActivity$$ViewBinder<T extends TeacherpageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required: if an id is missing from the inflated layout,
     * findRequiredView throws. The quoted description names the field or method that needed the
     * view, so the failure message points at the right member.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
        // castView checks the found view against the field's declared type, so a layout that uses
        // a different widget class for this id fails here during binding rather than later at
        // first use.
        target.mImgBack = finder.castView(view, R.id.img_back, "field 'mImgBack'");
        // The debounced listener ignores further taps on any debounced view until the main thread
        // re-enables clicks, so a quick double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_fansnum, "field 'mTvFansnum'");
        target.mTvFansnum = finder.castView(view, R.id.tv_fansnum, "field 'mTvFansnum'");
        view = finder.findRequiredView(source, R.id.tb_teacher, "field 'mTbTeacher'");
        target.mTbTeacher = finder.castView(view, R.id.tb_teacher, "field 'mTbTeacher'");
        view = finder.findRequiredView(source, R.id.vp_teacher, "field 'mVpTeacher'");
        target.mVpTeacher = finder.castView(view, R.id.vp_teacher, "field 'mVpTeacher'");
        view = finder.findRequiredView(source,R.id.iv_teacher_homepage_pic,"field 'iv_teacher_homepage_pic' and method 'onClick'");
        target.iv_teacher_homepage_pic = finder.castView(view,R.id.iv_teacher_homepage_pic,"field 'iv_teacher_homepage_pic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fragmet_homepage_init, "field 'fragmet_homepage_init'");
        target.fragmet_homepage_init = finder.castView(view, R.id.fragmet_homepage_init, "field 'fragmet_homepage_init'");
        view = finder.findRequiredView(source,R.id.iv_homepage_launch,"field 'iv_homepage_launch'");
        target.iv_homepage_launch = finder.castView(view,R.id.iv_homepage_launch,"field 'iv_homepage_launch'");
        view = finder.findRequiredView(source,R.id.iv_pull,"field 'iv_pull' and method 'onClick'");
        target.iv_pull = finder.castView(view,R.id.iv_pull,"field 'iv_pull'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source,R.id.tv_teacher_name,"field 'tv_teacher_name'");
        target.tv_teacher_name = finder.castView(view,R.id.tv_teacher_name,"field 'tv_teacher_name'");
        view = finder.findRequiredView(source,R.id.tv_teacher_englishname,"field 'tv_teacher_englishname'");
        target.tv_teacher_englishname = finder.castView(view,R.id.tv_teacher_englishname,"field 'tv_teacher_englishname'");
        view = finder.findRequiredView(source,R.id.tv_des,"field 'tv_des'");
        target.tv_des = finder.castView(view,R.id.tv_des,"field 'tv_des'");
        view = finder.findRequiredView(source,R.id.tv_label,"field 'tv_label'");
        target.tv_label = finder.castView(view,R.id.tv_label,"field 'tv_label'");
        view = finder.findRequiredView(source,R.id.iv_teacherpage_edit,"field 'iv_teacherpage_edit' and method 'onClick'");
        target.iv_teacherpage_edit = finder.castView(view,R.id.iv_teacherpage_edit,"field 'iv_teacherpage_edit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The two share buttons and the overlay's back button have no field. They are looked up
        // only to attach the same forwarding listener, so they must still exist in the layout or
        // binding throws.
        view = finder.findRequiredView(source, R.id.img_share1, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_launch_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.img_launch_share, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });

    }

    /**
     * Only the field references are cleared. The click listeners set in bind stay on their views,
     * and the three field-less buttons are not touched at all.
     */
    @Override
    public void unbind(T target) {
        target.mImgBack = null;
        target.mTvFansnum = null;
        target.mTbTeacher = null;

        target.mVpTeacher = null;
        target.iv_teacher_homepage_pic = null;
        target.fragmet_homepage_init = null;
        target.iv_homepage_launch = null;
        target.iv_pull = null;
        target.tv_teacher_name = null;
        target.tv_teacher_englishname = null;
        target.tv_des = null;
        target.tv_label = null;
        target.iv_teacherpage_edit = null;
    }
}
