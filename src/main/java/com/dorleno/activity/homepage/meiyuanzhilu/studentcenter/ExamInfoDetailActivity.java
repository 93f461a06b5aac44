/*
 * Shows one exam applicant's details on a single screen. A caller starts it with actionStart, and
 * initView then copies fields of the ExamUserInfo carried in the launching Intent under the key
 * "info" into thirteen bound TextViews. Those TextView fields are assigned by
 * ExamInfoDetailActivity_ViewBinding and set back to null by its unbind.
 */
package com.dorleno.activity.homepage.meiyuanzhilu.studentcenter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;

public class ExamInfoDetailActivity extends BaseBackActivity {


    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.tv_telphone)
    TextView tv_telphone;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_teacher_phone)
    TextView tv_teacher_phone;
    @BindView(R.id.tv_organization)
    TextView tv_organization;
    @BindView(R.id.tv_specialty)
    TextView tv_specialty;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_status)
    TextView tv_status;
    private HttpStruct.ExamUserInfo info;
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, ExamInfoDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Passes the ExamUserInfo as a Serializable extra under "info", the key initView reads back;
     * the list screen's adapter calls this when a row is tapped.
     */
    public static void actionStart(Context context, HttpStruct.ExamUserInfo info) {
        Intent intent = new Intent(context, ExamInfoDetailActivity.class);
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTopTitle("个人信息");
        // The cast expects the extra stored by the ExamUserInfo overload of actionStart.
        info = (HttpStruct.ExamUserInfo)getIntent().getSerializableExtra("info");
        tv_name.setText(info.name);
        // Sex code "1" shows male; any other value, including null, shows female.
        if("1".equals(info.sex)){
            tv_sex.setText("男");
        }else {
            tv_sex.setText("女");
        }
        tv_id_card.setText(info.id_card);
        tv_telphone.setText(info.mobile);
        tv_school.setText(info.school);
        tv_grade.setText(info.grade);
        tv_teacher_name.setText(info.teacher);
        tv_teacher_phone.setText(info.teacher_tel);
        tv_organization.setText(info.address);
        tv_specialty.setText(info.specialty);
        tv_order_num.setText(info.order_num);
        tv_price.setText(info.price);
        // Status "0" shows unpaid; any other value, including null, shows paid.
        if ("0".equals(info.status)){
            tv_status.setText("未支付");
        }else {
            tv_status.setText("已支付");
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_meiyuan_exam_info_detail;
    }
}
