/*
 * Displays one person's stored profile and certificates. initView reads the person id and a type
 * flag from the intent. It fetches the profile when an id is present and shows the edit button
 * only for type "0". The response fills the text fields and three images, and adds a three-column
 * grid of certificate images when certificates exist. The edit button passes the id and the loaded
 * profile to the update screen, then closes this one.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.adapter.driver.LabelDividerGriditem;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.ToastUtil;

import java.util.List;

/**
 * 个人基本资料详情 展示
 */
public class ExamInfoDetailActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * id selects whose profile loads. type "0" shows the edit button, and any other value hides
     * it.
     */
    public static void actionStart(Context mContext, String id, String type) {
        Intent intent = new Intent(mContext, ExamInfoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_nation)
    TextView tv_nation;
    @BindView(R.id.tv_datetime)
    TextView tv_datetime;
    @BindView(R.id.tv_telphone)
    TextView tv_telphone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_agency_address)
    TextView tv_agency_address;
    @BindView(R.id.iv_portrait)
    ImageView iv_portrait;
    @BindView(R.id.iv_id_card_positive)
    ImageView iv_id_card_positive;
    @BindView(R.id.iv_id_card_reverse)
    ImageView iv_id_card_reverse;
    @BindView(R.id.tv_alter)
    TextView tv_alter;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_user_num)
    TextView tv_user_num;
    @BindView(R.id.ll_certificate)
    LinearLayout ll_certificate;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * These defaults hold only until initView, which overwrites both with the intent extras,
     * possibly null.
     */
    private String uid = "";
    private String type = "0";
    /**
     * Set by a successful profile response and handed to the update screen. It stays null until
     * such a response arrives.
     */
    private HttpStruct.UploadUserInfo uploadUserInfo;

    @Override
    public void initView() {
        setTopTitle("个人信息");
        uid = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // A null or empty id skips the request. The text fields then stay blank and the
        // certificate grid gets no adapter.
        if (uid != null && !"".equals(uid)) {
            getUserData();
        }
        // A missing type (null) fails this test too, so it is treated as not editable.
        if ("0".equals(type)) {
            tv_alter.setVisibility(View.VISIBLE);
        } else {
            tv_alter.setVisibility(View.GONE);
        }
    }

    /**
     * 获取个人信息数据
     */
    private void getUserData() {
        HttpRequest.GetPerson getPerson = new HttpRequest.GetPerson(uid);
        HttpNetwork.getInstance().request(getPerson, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // The profile sits under the key "0" in the response. Renaming that key to
                    // "userdetail" lets Gson map it onto the userdetail field. For example,
                    // {"0":{...},"certificate":[...]} becomes
                    // {"userdetail":{...},"certificate":[...]}.
                    String s = response.data.replace("\"0\"", "\"userdetail\"");
                    uploadUserInfo = gson.fromJson(s, new TypeToken<HttpStruct.UploadUserInfo>() {
                    }.getType());
                    HttpStruct.Userdetail userdetail = uploadUserInfo.userdetail;
                    tv_name.setText(userdetail.name);
                    tv_id_card.setText(userdetail.id_card);
                    tv_nation.setText(userdetail.nation);
                    tv_datetime.setText(userdetail.datetime);
                    tv_telphone.setText(userdetail.mobile);
                    tv_school.setText(userdetail.school);
                    tv_agency_address.setText(userdetail.school_learn);
                    tv_address.setText(userdetail.address);
                    tv_user_num.setText(userdetail.user_num);
                    // Each of the three images loads from App.IMG_HOST plus its stored path. The
                    // course image shows until the image is ready.
                    Glide.with(getApplicationContext()).load(App.IMG_HOST + userdetail.headimg).placeholder(R.mipmap.course).into(iv_portrait);
                    Glide.with(getApplicationContext()).load(App.IMG_HOST + userdetail.card_plus).placeholder(R.mipmap.course).into(iv_id_card_positive);
                    Glide.with(getApplicationContext()).load(App.IMG_HOST + userdetail.card_minus).placeholder(R.mipmap.course).into(iv_id_card_reverse);
                    // Only "1" shows male. Any other value, including null, shows female.
                    if ("1".equals(userdetail.sex)) {
                        tv_sex.setText("男");
                    } else {
                        tv_sex.setText("女");
                    }
                    // With no certificates, the whole certificate section is hidden and the grid
                    // is never configured.
                    if (uploadUserInfo.certificate == null || uploadUserInfo.certificate.size() == 0) {
                        ll_certificate.setVisibility(View.GONE);
                    } else {
                        // The fixed-size grid, divider and adapter are set up only on this branch,
                        // when certificates exist.
                        mRecyclerView.setHasFixedSize(true);
                        MyGridLayoutManger manger = new MyGridLayoutManger(ExamInfoDetailActivity.this, 3);
                        mRecyclerView.setLayoutManager(manger);
                        List<HttpStruct.Certificate> certificates = uploadUserInfo.certificate;
                        ExamCertificateAdapter adapter = new ExamCertificateAdapter(certificates);
                        mRecyclerView.addItemDecoration(new LabelDividerGriditem(ExamInfoDetailActivity.this));
                        mRecyclerView.setAdapter(adapter);
                    }
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                ToastUtil.showToast(error);
            }
        });
    }

    @OnClick({R.id.tv_alter})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_alter:
                // Passes the profile loaded above, which is still null if tapped before the
                // response arrives. This screen then closes, so the update screen takes its place.
                ExamInfoUpdateActivity.actionStart(this, uid, uploadUserInfo);
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_info_detail;
    }

    public class ExamCertificateAdapter extends BaseQuickAdapter<HttpStruct.Certificate, BaseViewHolder> {

        public ExamCertificateAdapter(List<HttpStruct.Certificate> certificate) {
            super(R.layout.item_certificate, certificate);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.Certificate item) {
            ImageView certificate_img = helper.getView(R.id.certificate_img);
            // Unlike the certificates screen, no placeholder is set, so each cell stays blank
            // until its image loads.
            Glide.with(mContext).load(App.IMG_HOST + item.certificate_img).into(certificate_img);
        }
    }
}
