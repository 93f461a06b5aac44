/*
 * Shows an order detail screen whose only data-driven part is a vertical list of item_order_list
 * rows built in initView. A single click handler serves both the back arrow and the confirm view.
 * initView reads mRvOrderList, so the view binding must have filled the fields before it is
 * called.
 */
package com.dorleno.activity.me.fragment.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseActivity;
import com.dorleno.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ShangChengOrderDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_orderstate)
    TextView mTvOrderstate;
    @BindView(R.id.tv_ordernumber)
    TextView mTvOrdernumber;
    @BindView(R.id.tv_ordertime)
    TextView mTvOrdertime;
    @BindView(R.id.rv_order_list)
    RecyclerView mRvOrderList;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_yunfei)
    TextView mTvYunfei;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;
    private List<String> datas = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * Starts the screen with a bare intent; no order data travels with it, so everything shown
     * comes from the layout and initView.
     */
    public static void actionStart(Context cxt) {
        Intent intent = new Intent(cxt, ShangChengOrderDetailActivity.class);
        cxt.startActivity(intent);
    }

    @Override
    protected void initView() {
        /* ************************************ 订单列表 ************************************* */

        for (int i = 0; i < 4; i++) {
            datas.add("" + i);
        }
        // The custom layout manager is set to vertical, so the rows stack top to bottom.
        MyLayoutManager layoutManager = new MyLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Each row inflates item_order_list; convert sets no view from its item string, so every
        // row looks the same.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_order_list, datas) {

            @Override
            protected void convert(BaseViewHolder helper, String string) {

            }
        };
        mRvOrderList.setLayoutManager(layoutManager);
        mRvOrderList.setAdapter(adapter);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shangchengorderdetail;
    }

    @OnClick({R.id.img_back, R.id.tv_ensure})
    public void onViewClicked(View view) {
        // Both bound ids arrive here. Back closes the screen. Confirm shows only a confirm-receipt
        // toast and makes no network call.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_ensure:
                ToastUtil.showToast("确定收货");
                break;
        }
    }

}
