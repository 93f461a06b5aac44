/*
 * Connects NewStudentPageActivity to its layout. The constructor finds each required view in the
 * source view (by default the window's decor view), casts it and stores it in the activity's
 * field, then attaches debounced click listeners. Both back images call onViewClicked and then
 * onClick, in that order, while share and the student avatar call only onViewClicked. unbind
 * clears the fields and listeners, and may run only once per binding.
 */
package com.dorleno.activity.me.personalhomepage.student;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorleno.R;
import com.dorleno.widget.SuperTextView;

public class NewStudentPageActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private NewStudentPageActivity target;

    /**
     * Views whose click listeners unbind must remove later.
     */
    private View view2131296789;//back

    private View view2131296790;//back1

    private View view2131296825;

    private View view2131296454;

    @UiThread
    public NewStudentPageActivity_ViewBinding(NewStudentPageActivity target) {
        // Binds against the whole window, so each required id must exist somewhere in the
        // activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewStudentPageActivity_ViewBinding(final NewStudentPageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the field named in the message if the id is missing
        // or has the wrong type, so a broken layout shows up at bind time.
        target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'",
                ImageView.class);
        View view;
        // One lookup serves the field and both click methods; the description string only shapes
        // the error message.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack', method 'onViewClicked', and method 'onClick'");
        target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
        view2131296789 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // run the exit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked runs first; onClick then sets the result and finishes the page.
                target.onViewClicked(p0);
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onViewClicked'");
        target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", ImageView.class
        );
        view2131296825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.cimg_student, "field 'mCimg_student' and method 'onViewClicked'");
        target.mCimg_student = Utils.castView(view, R.id.cimg_student,
                "field 'mCimg_student'", ImageView.class);

        view2131296454 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mStvCoordinatorFocus = Utils.findRequiredViewAsType(source, R.id
                .stv_coordinator_focus, "field 'mStvCoordinatorFocus'", SuperTextView.class);
        target.mCimgCoordinator = Utils.findRequiredViewAsType(source, R.id.cimg_coordinator,
                "field 'mCimgCoordinator'", ImageView.class);
        target.mTvCoordinatorSort = Utils.findRequiredViewAsType(source, R.id
                .tv_coordinator_sort, "field 'mTvCoordinatorSort'", TextView.class);
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'",
                TextView.class);
        target.mTv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname,
                "field 'mTv_nickname'", TextView.class);
        target.mTv_focu_nums = Utils.findRequiredViewAsType(source, R.id.tv_focu_nums,
                "field 'mTv_focu_nums'", TextView.class);
        target.mTvFansnum = Utils.findRequiredViewAsType(source, R.id.tv_fansnum, "field 'mTvFansnum'"
                , TextView.class);
        target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'",
                TextView.class);
        target.mTb_student = Utils.findRequiredViewAsType(source, R.id.tb_student, "field " +
                "'mTb_student'", TabLayout.class);
        target.mVp_student = Utils.findRequiredViewAsType(source, R.id.vp_student,
                "field 'mVp_student'", ViewPager.class);
        target.mLin_head = Utils.findRequiredViewAsType(source, R.id.lin_head, "field 'mLin_head'",
                LinearLayout.class);
        target.mAppbar_layout = Utils.findRequiredViewAsType(source, R.id.ap_bar, "field 'mAppbar_layout'"
                , AppBarLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
                Toolbar.class);
        target.mTvCoordinatorName = Utils.findRequiredViewAsType(source, R
                .id.tv_coordinator_name, "field 'mTvCoordinatorName'", TextView.class);
        target.mStvEdit = Utils.findRequiredViewAsType(source, R.id.stv_edit, "field 'mStvEdit'",
                TextView.class);
        // img_back1 has no field, only listeners, so it is found with findRequiredView and never
        // cast.
        view = Utils.findRequiredView(source, R.id.img_back1, "method 'onViewClicked' and method 'onClick'");
        view2131296790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared before the target's fields are reset.
        NewStudentPageActivity target = this.target;
        if (target == null) {
            // A second call fails at once instead of touching the views again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.mImgBg = null;
        target.mImgBack = null;
        target.mImgShare = null;
        target.mCimg_student = null;
        target.mStvCoordinatorFocus = null;
        target.mCimgCoordinator = null;
        target.mTvCoordinatorSort = null;
        target.mTvLevel = null;
        target.mTv_nickname = null;
        target.mTv_focu_nums = null;
        target.mTvFansnum = null;
        target.mTvSort = null;
        target.mTb_student = null;
        target.mVp_student = null;
        target.mLin_head = null;
        target.mAppbar_layout = null;
        target.mToolbar = null;
        target.mTvCoordinatorName = null;
        target.mStvEdit = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the target.
        view2131296789.setOnClickListener(null);
        view2131296789 = null;
        view2131296825.setOnClickListener(null);
        view2131296825 = null;
        view2131296454.setOnClickListener(null);
        view2131296454 = null;
        view2131296790.setOnClickListener(null);
        view2131296790 = null;

    }
}
