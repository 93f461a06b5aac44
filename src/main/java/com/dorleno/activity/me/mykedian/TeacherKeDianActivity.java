/*
 * Shows a teacher's course-point balance and two order counts, and opens the bill lists or the
 * withdrawal screen. getData requests the figures with the code "1". On code 0, it replaces the
 * idealmoney field with the parsed result before filling the text views. The withdraw button reads
 * nowmoney from that same field, so the value it passes depends on whether a successful response
 * has arrived.
 */
package com.dorleno.activity.me.mykedian;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.activity.me.WithdrawActivity;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.widget.SuperTextView;

/**
 * 类描述：老师我的课点
 */

public class TeacherKeDianActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.lin_tixian)
    LinearLayout mLinTixian;
    @BindView(R.id.lin_shouru)
    LinearLayout mLinShouru;
    @BindView(R.id.tv_withdraw)
    SuperTextView mTv_withdraw;
    @BindView(R.id.tv_realordernum)
    TextView mTv_realordernum;
    @BindView(R.id.tv_spendordernum)
    TextView mTv_spendordernum;
    /**
     * Starts as a fresh Idealmoney, so the withdraw handler has an object to read even before the
     * request returns. getData later replaces it with the server's copy.
     */
    private HttpStruct.Idealmoney idealmoney = new HttpStruct.Idealmoney();

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TeacherKeDianActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_teacher_kedian;
    }

    @Override
    protected void initView() {
        getData();
    }


    @OnClick({R.id.img_back, R.id.lin_tixian, R.id.lin_shouru, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lin_tixian:
                // BillActivity receives 0 for lin_tixian and 1 for lin_shouru.
                BillActivity.actionStart(this, 0);
                break;
            case R.id.lin_shouru:
                BillActivity.actionStart(this, 1);
                break;
            case R.id.tv_withdraw:
                // Passes the balance last stored by getData. Before the response arrives, this is
                // whatever a new Idealmoney holds.
                WithdrawActivity.actionStart(this, idealmoney.nowmoney);
                break;
        }
    }

    //获取数据
    public void getData() {
        // This screen sends "1", while the student screen sends "2". Both use the same request
        // class and response structure.
        HttpRequest.GetMyIdealmoney getMyIdealmoney = new HttpRequest.GetMyIdealmoney(""+ AccountHelper.getUserId(),"1");
        HttpNetwork.getInstance().request(getMyIdealmoney, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // The field is assigned before the views are set, so a withdraw tap after this
                    // point uses the same balance that is shown.
                    idealmoney = response.getData(HttpStruct.Idealmoney.class);
                    mTvMoney.setText(idealmoney.nowmoney+"课点");
                    mTv_realordernum.setText(idealmoney.realordernum+"笔");
                    mTv_spendordernum.setText(idealmoney.spendordernum+"笔");
                }
            }
        });
    }
}
