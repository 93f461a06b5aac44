/*
 * Fills one exam-order row per item with the order number and labelled exam name, level, applicant
 * and price. An exam-address line appears only when the order's type is not "0".
 */
package com.dorleno.activity.homepage.exam;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;

import java.util.List;

/**
 * 我的订单适配器
 */
class ExamOrderAdapter extends BaseQuickAdapter<HttpStruct.ExamOrder, BaseViewHolder> {

    public ExamOrderAdapter(List<HttpStruct.ExamOrder> examOrderList) {
        super(R.layout.item_exam_order, examOrderList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HttpStruct.ExamOrder item) {
        helper.setText(R.id.order_num, item.order_num)
                .setText(R.id.excate_name, "考试报名: " + item.excate_name)
                .setText(R.id.scate_name, "考试等级: " + item.scate_name)
                .setText(R.id.name, "报考人: " + item.name)
                .setText(R.id.order_price, "金额: " + item.order_price);
                // Both branches set visibility because rows are reused. Without the VISIBLE
                // branch, a row that once hid the address would stay hidden for later items.
                if ("0".equals(item.type)){
                    helper.getView(R.id.tv_exam_address).setVisibility(View.GONE);
                } else{
                    helper.getView(R.id.tv_exam_address).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_exam_address, "考试地点: " + item.address);
                }

    }
}
