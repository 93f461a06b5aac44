/*
 * Shows a student's balance and order counts and opens related screens. initView calls getData,
 * which asks GetMyIdealmoney for the current user's figures with "2" as its second argument. On a
 * zero response code it writes the balance and three counts into the bound text views.
 * onViewClicked receives every bound click and dispatches on the view id.
 */
package com.dorleno.Fragment.me.mykedian;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorleno.Fragment.me.NewRechargeActivity;
import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;

public class StudentKeDianActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.lin_chongzhi)
    LinearLayout mLin_chongzhi;
    @Bind(R.id.lin_xiaofei)
    LinearLayout mLin_xiaofei;
    @Bind(R.id.tv_realordernum)
    TextView mTv_realordernum;
    @Bind(R.id.tv_spendordernum)
    TextView mTv_spendordernum;
    @Bind(R.id.tv_activeordernum)
    TextView mTv_activeordernum;
    /**
     * Needs only a Context, because the screen takes no extras and loads its figures itself.
     */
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
        super.initView();
        getData();
    }

    /**
     * These ids must match the ones the generated binder attaches listeners to, since the binder
     * is what calls this method.
     */
    @OnClick({R.id.img_back, R.id.stv_recharge,R.id.lin_chongzhi,R.id.lin_xiaofei,R.id.ll_free})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.stv_recharge:
                NewRechargeActivity.actionStart(this);
                break;
            // The three rows open the same BillActivity and differ only in the int passed: 0, 1
            // and 2 in this order.
            case R.id.lin_chongzhi:
                BillActivity.actionStart(this,0);
                break;
            case R.id.lin_xiaofei:
                BillActivity.actionStart(this,1);
                break;
            case R.id.ll_free:
                BillActivity.actionStart(this,2);
                break;
        }
    }

    public void getData(){
        // The user id is turned into a string by concatenation with "".
        HttpRequest.GetMyIdealmoney cmd = new HttpRequest.GetMyIdealmoney(AccountHelper.getUserId()+"", "2");
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // On a non-zero code the views keep their layout text.
                if (response.code == 0) {
                    HttpStruct.Idealmoney idealmoney = response.getData(HttpStruct.Idealmoney.class);
                    // Suffixes are appended to the raw values. For example, a nowmoney of 30 shows
                    // "30课点" and a realordernum of 4 shows "4笔".
                    mTvMoney.setText(idealmoney.nowmoney+"课点");
                    mTv_realordernum.setText(idealmoney.realordernum+"笔");
                    mTv_spendordernum.setText(idealmoney.spendordernum+"笔");
                    mTv_activeordernum.setText(idealmoney.activeordernum+"笔");
                }
            }
        });
    }

}
