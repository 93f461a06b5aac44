/*
 * Binds HttpStruct.ActiveLesson records into item_live rows. Each row gets a cover image, teacher,
 * category, title and start time, plus a replay marker and a head count whose visibility depends
 * on allivestate. Tapping a row opens LiveLessonDetailActivity, but only when a network is
 * available.
 */
package com.dorleno.activity.me.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.livelesson.LiveLessonDetailActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.NetUtils;
import com.dorleno.utils.ToastUtil;

import java.util.List;

public class YuyueKeAdapter extends BaseQuickAdapter<HttpStruct.ActiveLesson, BaseViewHolder> {
    public YuyueKeAdapter(List<HttpStruct.ActiveLesson> data) {
        super(R.layout.item_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.ActiveLesson item) {

        // 已结束
        if ("3".equals(item.allivestate)) {
            // 显示下标
            helper.getView(R.id.iv_is_replay).setVisibility(View.VISIBLE);
        } else {
            // 隐藏下标
            helper.getView(R.id.iv_is_replay).setVisibility(View.GONE);
        }
        //课程封面
        ImageView imageView = helper.getView(R.id.iv_portrait);
        // The banner path is appended to App.IMG_HOST, and the placeholder shows until the image
        // loads.
        Glide.with(mContext)
                .load(App.IMG_HOST + item.alesson_banner)
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu_rect)
                .into(imageView);

        // alstarttime is parsed with Long.valueOf and then formatted by DateUtils; a null or
        // non-numeric value throws here.
        helper.setText(R.id.tv_teacher_name, "老师: " + item.ateacher_name)
                .setText(R.id.tv_label, "所属分类: " + item.scate_name)
                .setText(R.id.tv_title, item.alesson_title)
                .setText(R.id.tv_kechengshijian, "开课时间: " + DateUtils.unixTimestampTransform(Long.valueOf(item.alstarttime)));

        // 状态为2或3时不显示人数
        if ("2".equals(item.allivestate) || "3".equals(item.allivestate)) {
            // INVISIBLE keeps the count's space in the row, so the layout does not shift between
            // states.
            helper.getView(R.id.tv_renshu).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_renshu).setVisibility(View.VISIBLE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes first, so no detail screen opens offline; only item.id
                // is passed on.
                if (!NetUtils.isConnected(mContext)) {
                    ToastUtil.showToast("当前没有可用网络！");
                } else {
                    LiveLessonDetailActivity.actionStart(mContext, item.id);
                }
            }
        });

    }
}
