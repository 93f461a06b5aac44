/*
 * Collects an applicant's exam registration details, builds one checkbox per major group from the
 * server's list, and submits the form. initView fetches the majors, and on a successful response
 * getMajor stores them in mDatas. addview then turns each major into a checkbox whose click
 * handler adds or removes that major's id in majorSet. The submit tap runs onClick's checks in a
 * fixed order and stops at the first failure with a toast. Only when all of them pass does it call
 * UploadInfo, which sends the fields and chosen ids and, on success, opens the payment screen with
 * the returned order number and closes this one.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.IDCardUtil;
import com.dorleno.utils.KeyBoardUtil;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;

public class ExamInfoEditActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.et_telphone)
    EditText et_telphone;
    @BindView(R.id.et_school)
    EditText et_school;
    @BindView(R.id.et_organization)
    EditText et_organization;
    @BindView(R.id.et_grade)
    EditText et_grade;
    @BindView(R.id.et_teacher_name)
    EditText et_teacher_name;
    @BindView(R.id.et_teacher_phone)
    EditText et_teacher_phone;
    @BindView(R.id.male_rb)
    RadioButton male_rb;
    @BindView(R.id.famale_rb)
    RadioButton famale_rb;
    @BindView(R.id.ll_major)
    LinearLayout ll_major;
    /**
     * Majors from the last successful fetch. It stays null until getMajor's callback fills it, and
     * addview reads it, so addview must run only after that fetch.
     */
    private ArrayList<HttpStruct.MeiyuanMajor> mDatas;
    /**
     * Ids of the currently ticked majors, kept in step by each checkbox's click handler. Being a
     * set, it holds each id at most once. onClick's one-to-two range check and UploadInfo both
     * read it.
     */
    private HashSet<String> majorSet = new HashSet<>();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ExamInfoEditActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_meiyuan_exam_info_edit;
    }

    @Override
    public void initView() {

        setTopTitle("报名信息登记");
        // Sends the majors request. The checkboxes appear only when its response arrives, so the
        // form can show before any major is selectable.
        getMajor();
        KeyBoardUtil.close(context, et_name);
    }

    /**
     * Only a response code of 0 builds checkboxes. Any other code leaves ll_major empty with no
     * message, while a transport error shows its message as a toast.
     */
    private void getMajor() {

        HttpRequest.GetMeiYuanMajor getMeiYuanMajor = new HttpRequest.GetMeiYuanMajor();
        HttpNetwork.getInstance().request(getMeiYuanMajor,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if(response.code == 0) {
                            // An anonymous TypeToken subclass captures the full generic type
                            // ArrayList<MeiyuanMajor>, which is handed to getData.
                            Type listType = new TypeToken<ArrayList<HttpStruct.MeiyuanMajor>>() {
                            }.getType();
                            mDatas = response.getData(listType);

                            addview(ll_major);
                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String message) {
                        ToastUtil.showToast(message);
                    }
                });
    }

    /**
     * Appends one checkbox per major to majorLayout in list order, using the running index as the
     * view id. For three majors the boxes get ids 0, 1 and 2, each with a 20 px right margin.
     * majorLayout is not cleared first, so each call adds another full set.
     */
    public void addview(LinearLayout majorLayout) {
        int index = 0;
        for (final HttpStruct.MeiyuanMajor item : mDatas) {
            CheckBox checkBox = new CheckBox(this);
            // 设置按钮的属性和大小
            this.setCheckBoxAttribute(checkBox, item, index);

            // 填充到专业组别显示区域
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
            // getLayoutParams returns the params set in setCheckBoxAttribute. That call must come
            // first, or the cast gets null.
            params.setMargins(0, 0, 20, 0);
            // Replaces the fixed 50 px height set in setCheckBoxAttribute, so the final height
            // follows the text; the width stays WRAP_CONTENT.
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            checkBox.setLayoutParams(params);
            majorLayout.addView(checkBox);
            index++;
        }
    }

    /**
     * <p>
     * 描述: 设置专业组别复选框的属性
     * </p>
     *
     * @param checkBox 按钮对象
     */
    private void setCheckBoxAttribute(CheckBox checkBox, final HttpStruct.MeiyuanMajor item, final int index) {
        // Returns without setting anything when given null; addview always passes a freshly built
        // box.
        if (checkBox == null) {
            return;
        }

        // 为按钮设置ID
        checkBox.setId(index);
        // 为按钮设置文本
        checkBox.setText(item.name + " " + item.major);
        // 设置文本的对齐方式
        checkBox.setGravity(Gravity.CENTER);
        // The listener runs after the click has toggled the box, so isChecked reports the new
        // state: a tick adds item.id and an untick removes it. Only user clicks update majorSet; a
        // setChecked call made in code does not fire this listener.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkBox.isChecked()) {
                    majorSet.add(item.id);
                } else {
                    majorSet.remove(item.id);
                }
            }
        });
        // A CheckBox built in code has no layout params yet, so fresh ones are created here;
        // addview reads them back and edits them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 50);
        checkBox.setLayoutParams(params);
    }

    @OnClick(R.id.tv_submit)
    @Override
    public void onClick(View v) {
        // Only the submit view is handled. Each failing check shows its toast and returns, so the
        // user sees one problem at a time. All emptiness checks and the major count come before
        // the ID card and phone format checks.
        switch (v.getId()) {
            case R.id.tv_submit:
                if (et_name.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入姓名");
                    return;
                }
                if (!male_rb.isChecked() && !famale_rb.isChecked()) {
                    ToastUtil.showToast("请选择性别");
                    return;
                }
                if (et_idcard.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入身份证号");
                    return;
                }
                if (et_telphone.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入联系方式");
                    return;
                }

                if (et_school.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入就读学校");
                    return;
                }
                if (et_grade.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入年级");
                    return;
                }

                // The selection must hold one or two major ids. With three boxes ticked the size
                // is 3, so submission stops at the next check.
                if (majorSet.size() < 1) {
                    ToastUtil.showToast("请选择专业组别");
                    return;
                }
                if (majorSet.size() > 2) {
                    ToastUtil.showToast("最多只能选择两个专业组别");
                    return;
                }
                if (et_teacher_name.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入指导老师");
                    return;
                }
                if (et_teacher_phone.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入指导电话");
                    return;
                }
                if (et_organization.getText().toString().equals("")) {
                    ToastUtil.showToast("请输入初赛报名点");
                    return;
                }

                // Reached only after every required field is non-empty, so VerifyIDCard always
                // receives a non-empty string.
                if (!IDCardUtil.VerifyIDCard(et_idcard.getText().toString())) {
                    ToastUtil.showToast("请输入正确的身份证号");
                    return;
                }

                // Only the length is checked: any 11-character entry passes, while a 10-character
                // one is rejected.
                if (et_telphone.getText().toString().length() != 11) {
                    ToastUtil.showToast("请输入正确的联系方式");
                    return;
                }

                if (et_teacher_phone.getText().toString().length() != 11) {
                    ToastUtil.showToast("请输入正确的指导电话");
                    return;
                }

                // Reached only when every check above has passed.
                UploadInfo();
                
                break;
        }
    }

    /**
     * Builds the registration record from the form and posts it. It reads the fields without
     * checking them, so onClick's validation must run first.
     */
    private void UploadInfo() {
        HttpStruct.Userdetail userdetail = new HttpStruct.Userdetail();
        userdetail.uid = AccountHelper.getUserId() + "";
        userdetail.name = et_name.getText().toString();
        userdetail.id_card = et_idcard.getText().toString();
        // onClick has already ensured one of the two buttons is checked, so an unchecked male
        // button here means female. Male sends "1" and female sends "2".
        if (male_rb.isChecked()) {
            userdetail.sex = "1";
        } else {
            userdetail.sex = "2";
        }
        userdetail.mobile = et_telphone.getText().toString();
        userdetail.school = et_school.getText().toString();
        userdetail.grade = et_grade.getText().toString();
        userdetail.teacher = et_teacher_name.getText().toString();
        userdetail.teacher_tel = et_teacher_phone.getText().toString();
        userdetail.address = et_organization.getText().toString();
        // The selected major ids are appended one after another in majorSet's iteration order,
        // with no separator between them.
        StringBuffer stringBuffer = new StringBuffer();
        for (String item : majorSet) {
            stringBuffer.append(item);
        }
        userdetail.major = stringBuffer.toString();


        HttpRequest.AddMeiyuanExamUser addMeiyuanExamUser = new HttpRequest.AddMeiyuanExamUser(userdetail);
        HttpNetwork.getInstance().request(addMeiyuanExamUser,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        // On code 0 the data is parsed as an ExamOrder, and its order_num goes to
                        // the payment screen before this screen finishes. Any other code shows the
                        // server's message and keeps the form open for another try.
                        if (response.code == 0) {
                            Gson gson = new Gson();
                            Type getDataType = new TypeToken<HttpStruct.ExamOrder>() {
                            }.getType();
                            HttpStruct.ExamOrder order =
                                    gson.fromJson(response.data, getDataType);

                            ExamPayActivity.actionStart(ExamInfoEditActivity.this, order.order_num);
                            finish();
                        } else {
                            ToastUtil.showToast(response.message);
                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String message) {
                        ToastUtil.showToast(message);

                    }
                });
    }
}
