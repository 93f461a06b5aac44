/*
 * Binds the teacher page's views and click handlers for ButterKnife. The constructor looks up each
 * required view under the source view and casts it to its field type; findRequiredView throws if a
 * view is missing. Each clickable view gets a DebouncingOnClickListener that forwards to
 * TeacherPageActivity.onClick. unbind clears the activity fields and detaches those listeners, and
 * it may be called only once.
 */
package com.dorleno.activity.me.personalhomepage.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorleno.R;

public class TeacherPageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private TeacherPageActivity target;

    /**
     * These seven fields keep the views that received click listeners so unbind can detach them;
     * for img_share1, img_launch_back and img_launch_share they are the only references, since the
     * activity has no field for them.
     */
    private View view2131296789;
    private View view2131296964;
    private View view2131296951;
    private View view2131296965;
    private View view2131296826;
    private View view2131296809;
    private View view2131296810;

    @UiThread
    public TeacherPageActivity_ViewBinding(TeacherPageActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherPageActivity_ViewBinding(final TeacherPageActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the view is
        // missing; castView checks the view against ImageView.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        view2131296789 = view;
        // The debouncing listener suppresses rapid repeated clicks before handing the view to
        // onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without click handling are found and cast in one step.
        target.mTvFansnum = Utils.findRequiredViewAsType(source, R.id.tv_fansnum, "field 'mTvFansnum'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mVpTeacher = Utils.findRequiredViewAsType(source, R.id.vp_teacher, "field 'mVpTeacher'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_teacher_homepage_pic, "field 'iv_teacher_homepage_pic' and method 'onClick'");
        target.iv_teacher_homepage_pic = Utils.castView(view, R.id.iv_teacher_homepage_pic, "field 'iv_teacher_homepage_pic'", ImageView.class);
        view2131296964 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.fragmet_homepage_init = Utils.findRequiredViewAsType(source, R.id.fragmet_homepage_init, "field 'fragmet_homepage_init'", RelativeLayout.class);
        target.iv_homepage_launch = Utils.findRequiredViewAsType(source, R.id.iv_homepage_launch, "field 'iv_homepage_launch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_pull, "field 'iv_pull' and method 'onClick'");
        target.iv_pull = Utils.castView(view, R.id.iv_pull, "field 'iv_pull'", ImageView.class);
        view2131296951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.tv_teacher_englishname = Utils.findRequiredViewAsType(source, R.id.tv_teacher_englishname, "field 'tv_teacher_englishname'", TextView.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_teacherpage_edit, "field 'iv_teacherpage_edit' and method 'onClick'");
        target.iv_teacherpage_edit = Utils.castView(view, R.id.iv_teacherpage_edit, "field 'iv_teacherpage_edit'", ImageView.class);
        view2131296965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Bound only for its click; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.img_share1, "method 'onClick'");
        view2131296826 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_launch_back, "method 'onClick'");
        view2131296809 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_launch_share, "method 'onClick'");
        view2131296810 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherPageActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field that was set in the constructor.
        target.mImgBack = null;
        target.mTvFansnum = null;
        target.mTabLayout = null;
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

        // Each listener is detached before its reference is dropped, so the views stop calling
        // back into the activity.
        view2131296789.setOnClickListener(null);
        view2131296789 = null;
        view2131296964.setOnClickListener(null);
        view2131296964 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
        view2131296965.setOnClickListener(null);
        view2131296965 = null;
        view2131296826.setOnClickListener(null);
        view2131296826 = null;
        view2131296809.setOnClickListener(null);
        view2131296809 = null;
        view2131296810.setOnClickListener(null);
        view2131296810 = null;
    }
}
