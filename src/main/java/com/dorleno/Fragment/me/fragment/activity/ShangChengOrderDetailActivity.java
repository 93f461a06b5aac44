/*
 * Screen started through actionStart that lists four placeholder rows and handles two clicks:
 * img_back closes it and tv_ensure shows a toast. BaseActivity takes the layout from
 * getContentView and calls initView, which dereferences mRvOrderList, so the bound fields must be
 * set first.
 */
package com.dorleno.Fragment.me.fragment.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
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

    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.tv_orderstate)
    TextView mTvOrderstate;
    @Bind(R.id.tv_ordernumber)
    TextView mTvOrdernumber;
    @Bind(R.id.tv_ordertime)
    TextView mTvOrdertime;
    @Bind(R.id.rv_order_list)
    RecyclerView mRvOrderList;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_yunfei)
    TextView mTvYunfei;
    @Bind(R.id.tv_ensure)
    TextView mTvEnsure;

    private  List<String> datas = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * The intent carries no extras, so the screen receives no order data and looks the same
     * whichever row opened it.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ShangChengOrderDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shangchengorderdetail;
    }

    @Override
    protected void initView() {
        // Rows are the strings "0" to "3"; the adapter's convert writes nothing, so each of the
        // four rows shows item_order_list exactly as inflated.
        for(int i = 0;i<4;i++){
            datas.add(i+"");
        }
        // Vertical manager, so the four rows stack top to bottom in mRvOrderList.
        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setOrientation(RecyclerView.VERTICAL);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_order_list,datas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        mRvOrderList.setLayoutManager(mlm);
        mRvOrderList.setAdapter(adapter);
    }


    /**
     * Only these two ids are wired by the binder's listeners; any other id would fall through the
     * switch and do nothing.
     */
    @OnClick({R.id.img_back, R.id.tv_ensure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_ensure:
                // Only shows a message; nothing else changes and the screen stays open.
                ToastUtil.showToast("确定收货");
                break;
        }
    }


}
