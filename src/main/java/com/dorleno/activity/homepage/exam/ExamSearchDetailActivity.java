/*
 * Shows one person's registration details and certificate images for the id passed in through
 * actionStart. initView reads the "ids" extra and calls getData. On success, getData parses the
 * response and fills the bound text and image views. When the response carries certificates, they
 * are shown in a three-column grid through ExamCertificateAdapter; otherwise the certificate
 * section is hidden.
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

import java.util.List;

/**
 * 个人信息
 */
public class ExamSearchDetailActivity extends BaseBackActivity {
    @BindView(R.id.tv_name)            //姓名
    TextView     tv_name;
    @BindView(R.id.tv_id_card)         //身份证号
    TextView     tv_id_card;
    @BindView(R.id.tv_sex)             //性别
    TextView     tv_sex;
    @BindView(R.id.iv_id_card_positive)//身份证正面
    ImageView    iv_id_card_positive;
    @BindView(R.id.iv_id_card_reverse) //身份证反面
    ImageView    iv_id_card_reverse;
    @BindView(R.id.tv_nation)          //民族
    TextView     tv_nation;
    @BindView(R.id.tv_datetime)        //提交时间
    TextView     tv_datetime;
    @BindView(R.id.tv_telphone)        //手机号
    TextView     tv_telphone;
    @BindView(R.id.tv_school)          //毕业院校
    TextView     tv_school;
    @BindView(R.id.tv_address)         //联系地址
    TextView     tv_address;
    @BindView(R.id.tv_agency_address)  //出单地址
    TextView     tv_agency_address;
    @BindView(R.id.iv_portrait)        //头像
    ImageView iv_portrait;
    @BindView(R.id.rv_list)            //证书管理
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_certificate)
    LinearLayout ll_certificate;

    /**
     * Record id received from the "ids" extra; it is sent as the only request parameter.
     */
    private String ids;
    /**
     * The last parsed response; its userdetail and certificate fields drive every view.
     */
    private HttpStruct.UploadUserInfo uploadUserInfo;
    public static void actionStart(Context context,String ids){
        Intent intent = new Intent(context, ExamSearchDetailActivity.class);
        // The key "ids" must match the key read back in initView.
        intent.putExtra("ids",ids);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {return R.layout.activity_exam_search_detail;}

    @Override
    public void initView() {
        setTopTitle("个人信息");
        // The value was stored as a String, which is Serializable, so the cast holds.
        ids = (String) getIntent().getSerializableExtra("ids");
        getData(ids);
    }

    public void getData(String ids){

        HttpRequest.GetPerson request
                = new HttpRequest.GetPerson(ids);
        HttpNetwork.getInstance().request(request,
                /* success */
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request,
                                           HttpResponsePacket response) {
                        // Only code 0 updates the screen; any other code leaves the views as laid
                        // out.
                        if (response.code == 0){
                            Gson gson = new Gson();
                            // The person object arrives under the key "0", so the quoted text is
                            // renamed to "userdetail" so that it maps to the userdetail field.
                            // String.replace rewrites every occurrence of the quoted text in the
                            // payload.
                            String data = response.data.replace("\"0\"", "\"userdetail\"");
                            uploadUserInfo = gson.fromJson(data,
                                    new TypeToken<HttpStruct.UploadUserInfo>(){}.
                                            getType());
                            if (uploadUserInfo!=null) {
                                HttpStruct.Userdetail userdetail = uploadUserInfo.userdetail;
                                tv_name.setText(userdetail.name);
                                tv_id_card.setText(userdetail.id_card);
                                tv_nation.setText(userdetail.nation);
                                tv_datetime.setText(userdetail.datetime);
                                tv_telphone.setText(userdetail.mobile);
                                tv_school.setText(userdetail.school);
                                // The agency address view shows the school_learn field.
                                tv_agency_address.setText(userdetail.school_learn);
                                tv_address.setText(userdetail.address);
                                // Each image URL is IMG_HOST followed by the relative path from
                                // the response. The course image shows until loading finishes, and
                                // the load is tied to the application context.
                                Glide.with(getApplicationContext())
                                        .load(App.IMG_HOST+userdetail.headimg)
                                        .placeholder(R.mipmap.course)
                                        .into(iv_portrait);
                                Glide.with(getApplicationContext())
                                        .load(App.IMG_HOST+userdetail.card_plus)
                                        .placeholder(R.mipmap.course)
                                        .into(iv_id_card_positive);
                                Glide.with(getApplicationContext())
                                        .load(App.IMG_HOST+userdetail.card_minus)
                                        .placeholder(R.mipmap.course)
                                        .into(iv_id_card_reverse);

                                // Sex "1" shows 男; any other value, including null, shows 女.
                                if ("1".equals(userdetail.sex)) {
                                    tv_sex.setText("男");
                                }else {
                                    tv_sex.setText("女");
                                }

                                // The grid and adapter are built only when at least one
                                // certificate exists; a null or empty list hides ll_certificate
                                // instead.
                                if (uploadUserInfo.certificate != null
                                        && uploadUserInfo.certificate.size() != 0){
                                    mRecyclerView.setHasFixedSize(true);
                                    MyGridLayoutManger myGridLayoutManger
                                            = new MyGridLayoutManger(ExamSearchDetailActivity.this, 3);
                                    mRecyclerView.setLayoutManager(myGridLayoutManger);

                                    List<HttpStruct.Certificate> certificates
                                            = uploadUserInfo.certificate;
                                    ExamCertificateAdapter myAdapter
                                            = new ExamCertificateAdapter(certificates);
                                    // getData runs once per activity, from initView, so the
                                    // divider is added once.
                                    mRecyclerView.addItemDecoration(new LabelDividerGriditem(ExamSearchDetailActivity.this));
                                    mRecyclerView.setAdapter(myAdapter);
                                }else {
                                    ll_certificate.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                ,
                /* error */
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String message) {

                    }
                }
        );
    }

    /**
     * Renders each certificate as a single image in item_certificate.
     */
    public class ExamCertificateAdapter extends BaseQuickAdapter
            <HttpStruct.Certificate, BaseViewHolder> {

        public ExamCertificateAdapter(List<HttpStruct.Certificate> data) {
            super(R.layout.item_certificate, data);
        }

        @Override
        protected void convert(BaseViewHolder helper,HttpStruct.Certificate item) {
            ImageView certificate_img = helper.getView(R.id.certificate_img);
            // Uses the same host prefix as the profile images but sets no placeholder, so the cell
            // stays blank until the image loads.
            Glide.with(mContext)
                    .load(App.IMG_HOST+ item.certificate_img)
                    .into(certificate_img);
        }
    }
}
