/*
 * Shows the signed-in user's account name and round portrait under a fixed title, and opens a
 * separate screen for each of five entry rows. The view fields and the row click wiring come from
 * StudentCenterActivity_ViewBinding, and initView reads those bound fields. Each row click reaches
 * onClick, which picks the screen to start from the clicked view's id.
 */
package com.dorleno.activity.homepage.exam.studentcenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.exam.ExamCertificateActivity;
import com.dorleno.activity.homepage.exam.ExamInfoListActivity;
import com.dorleno.activity.homepage.exam.ExamMyOrderActivity;
import com.dorleno.activity.homepage.exam.ExamSearchActivity;
import com.dorleno.activity.homepage.exam.studentcenter.mycourse.MyCourseActivity;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.GlideUtils;

public class StudentCenterActivity extends BaseBackActivity implements View.OnClickListener{

    @BindView(R.id.tv_account_name) TextView tv_account_name;
    @BindView(R.id.iv_portrait) ImageView iv_portrait;

    /**
     * Static launcher. The Intent carries no extras, so the screen depends only on the account
     * data that AccountHelper returns.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, StudentCenterActivity.class));
    }
    @Override
    public int getContentView() {
        return R.layout.activity_student_center;
    }

    @Override
    public void initView() {
        setTopTitle("考生中心");
        // The name and the portrait come from the same base-info object. The stored head image
        // value is appended to App.IMG_HOST to form the address that GlideUtils loads.
        tv_account_name.setText(AccountHelper.getUserBaseInfo().getBaseinfo().getUname());
        GlideUtils.loadRoundImage(iv_portrait, App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg());
    }

    /**
     * These five ids match the five rows wired in the binding class. Each click starts one screen
     * without finishing this one. An id not in the switch falls to default and does nothing.
     */
    @OnClick({R.id.ll_info, R.id.ll_course, R.id.ll_bill, R.id.ll_certificate, R.id.ll_exam_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_info:
                ExamInfoListActivity.actionStart(StudentCenterActivity.this);
                break;
            case R.id.ll_course:
                MyCourseActivity.actionStart(StudentCenterActivity.this);
                break;
            case R.id.ll_bill:
                ExamMyOrderActivity.actionStart(StudentCenterActivity.this);
                break;
            case R.id.ll_certificate:
                ExamCertificateActivity.actionStart(StudentCenterActivity.this);
                break;
            case R.id.ll_exam_search:
                ExamSearchActivity.actionStart(StudentCenterActivity.this);
                break;
            default:
                break;
        }
    }

}
