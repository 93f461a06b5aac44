/*
 * Binds one ExamOrder per item_exam_order row, filling order number, exam name, level, applicant
 * and price with their labels. The exam location is shown only for orders whose type is not "0".
 */
package com.dorleno.activity.homepage.meiyuanzhilu.studentcenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;

import java.util.List;

class ExamOrderAdapter extends BaseQuickAdapter<HttpStruct.ExamOrder, BaseViewHolder> {

    public ExamOrderAdapter(List<HttpStruct.ExamOrder> data) {
        super(R.layout.item_exam_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HttpStruct.ExamOrder item) {
        helper.setText(R.id.order_num, item.order_num)
                .setText(R.id.excate_name, "考试报名: "+item.excate_name)
                .setText(R.id.scate_name, "考试等级: " + item.scate_name)
                .setText(R.id.name, "报考人: " + item.name)
                .setText(R.id.order_price, "金额: "+item.order_price);
        // Both branches set visibility explicitly because rows are recycled; a row hidden for a
        // type "0" order must become visible again when reused for another type.
        if ("0".equals(item.type)) {
            helper.getView(R.id.tv_exam_address).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_exam_address).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_exam_address, "考试地点: "+ item.address);
        }
    }
}
