/*
 * Shows a teacher's balance and two order counts and opens withdrawal and bill screens. initView
 * calls getData, which asks GetMyIdealmoney for the current user's figures with "1" as its second
 * argument. On a zero code the parsed Idealmoney replaces the field and fills the views.
 * onViewClicked dispatches the bound clicks by id, and the withdraw button passes the field's
 * current balance on.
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

import com.dorleno.Fragment.me.WithdrawActivity;
import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.widget.SuperTextView;

public class TeacherKeDianActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_withdraw)
    SuperTextView mTv_withdraw;
    @Bind(R.id.lin_tixian)
    LinearLayout mLinTixian;
    @Bind(R.id.lin_shouru)
    LinearLayout mLinShouru;
    @Bind(R.id.tv_realordernum)
    TextView mTv_realordernum;
    @Bind(R.id.tv_spendordernum)
    TextView mTv_spendordernum;
/**
 * Starts as an empty instance, so a withdraw tap before the response arrives, or after a failed
 * one, passes its default nowmoney instead of dereferencing null.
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
        super.initView();
        getData();
    }

    @OnClick({R.id.img_back, R.id.tv_withdraw, R.id.lin_tixian, R.id.lin_shouru})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_withdraw:
                // Hands over the balance last loaded, which is still the default if getData has
                // not succeeded yet.
                WithdrawActivity.actionStart(this,idealmoney.nowmoney);
                break;
            // Both rows open BillActivity, passing 0 for this one and 1 for the next.
            case R.id.lin_tixian:
                BillActivity.actionStart(this, 0);
                break;
            case R.id.lin_shouru:
                BillActivity.actionStart(this, 1);
                break;
        }
    }

    public void getData() {
        HttpRequest.GetMyIdealmoney cmd = new HttpRequest.GetMyIdealmoney(AccountHelper.getUserId() + "", "1");
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // The result is stored in the field rather than a local, so a later withdraw
                    // click sees the same figures shown on screen.
                    idealmoney = response.getData(HttpStruct.Idealmoney.class);
                    // For example, a nowmoney of 120 is shown as "120课点".
                    mTvMoney.setText(idealmoney.nowmoney + "课点");
                    mTv_realordernum.setText(idealmoney.realordernum + "笔");
                    mTv_spendordernum.setText(idealmoney.spendordernum + "笔");
                }
            }
        });
    }

}
