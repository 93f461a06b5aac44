/*
 * Shows a student's course-point balance and three order counts, and sends taps on to the bill
 * lists or the recharge screen. initView calls getData, which requests the figures for the current
 * user with the code "2". When the response code is 0, it fills the four text views. Other codes
 * leave the views untouched, and no retry is made. onViewClicked maps each clickable view to a
 * screen and passes BillActivity a tab index.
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
import com.dorleno.activity.me.NewRechargeActivity;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;

/**
 * 类描述：学生我的课点
 */

public class StudentKeDianActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.lin_chongzhi)
    LinearLayout mLin_chongzhi;
    @BindView(R.id.lin_xiaofei)
    LinearLayout mLin_xiaofei;
    @BindView(R.id.tv_realordernum)
    TextView mTv_realordernum;
    @BindView(R.id.tv_spendordernum)
    TextView mTv_spendordernum;
    @BindView(R.id.tv_activeordernum)
    TextView mTv_activeordernum;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, StudentKeDianActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_student_kedian;
    }

    @Override
    protected void initView() {
        getData();
    }

    /**
     * Each id listed here must have a matching case below. ll_free and stv_recharge have no fields
     * and are bound only for clicks. BillActivity receives 0 for lin_chongzhi, 1 for lin_xiaofei
     * and 2 for ll_free.
     */
    @OnClick({R.id.img_back, R.id.lin_chongzhi, R.id.lin_xiaofei, R.id.stv_recharge,R.id.ll_free})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lin_chongzhi:
                BillActivity.actionStart(this,0);
                break;
            case R.id.lin_xiaofei:
                BillActivity.actionStart(this,1);
                break;
            case R.id.ll_free:
                BillActivity.actionStart(this,2);
                break;
            case R.id.stv_recharge:
                NewRechargeActivity.actionStart(this);
                break;
        }
    }

    //获取数据
    public void getData() {
        // The numeric user id becomes a string by concatenation with "". This screen sends "2",
        // while the teacher screen sends "1".
        HttpRequest.GetMyIdealmoney getMyIdealmoney = new HttpRequest.GetMyIdealmoney(""+ AccountHelper.getUserId(),"2");
        HttpNetwork.getInstance().request(getMyIdealmoney, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    HttpStruct.Idealmoney idealmoney = response.getData(HttpStruct.Idealmoney.class);
                    // Units are appended as text: nowmoney 120 shows "120课点", and realordernum 3
                    // shows "3笔".
                    mTvMoney.setText(idealmoney.nowmoney+"课点");
                    mTv_realordernum.setText(idealmoney.realordernum+"笔");
                    mTv_spendordernum.setText(idealmoney.spendordernum+"笔");
                    mTv_activeordernum.setText(idealmoney.activeordernum+"笔");
                }
            }
        });
    }
}
