/*
 * Shows the confirmation screen after an exam fee is paid. It reads the ExamOrder passed by
 * actionStart, displays its price, number and majors, and closes when tv_ok is tapped.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;

import java.util.ArrayList;
import java.util.List;

public class ExamPaySuccessActivity extends BaseBackActivity implements View.OnClickListener{

    private List<HttpStruct.ExamPaper> examPaperList = new ArrayList<>();

    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_content_name)
    TextView tv_content_name;

    HttpStruct.ExamOrder examOrder;

    /**
     * Passes the order as a Serializable extra under "examOrder", the key and getter that initView
     * uses.
     */
    public static void actionStart(Context context, HttpStruct.ExamOrder order){
        Intent intent  = new Intent(context, ExamPaySuccessActivity.class);
        intent.putExtra("examOrder",order);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_meiyuan_pay_success;
    }

    @Override
    public void initView() {
        setTopTitle("缴费成功");

        // Must be started through actionStart, because the lines below read the order's fields
        // without a null check.
        examOrder = (HttpStruct.ExamOrder) getIntent().getSerializableExtra("examOrder");

        tv_order_price.setText(examOrder.price);
        tv_order_num.setText(examOrder.order_num);
        // An empty major_two leaves only major_one and a trailing newline.
        tv_content_name.setText(examOrder.major_one
                + " \n" +(StringUtil.isEmpty(examOrder.major_two)?"":examOrder.major_two));
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_ok:
                finish();
                break;
        }
    }
}
