/*
 * Binds each lesson record to an item_live row: it shows or hides the replay marker and the
 * tv_renshu text by state code, loads the banner with Glide, and fills teacher, category, title
 * and start time. A tap opens the lesson detail for the record's id, but only while a network is
 * available.
 */
package com.dorleno.Fragment.me.fragment.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.homepage.course.onlinelesson.detail.OnlineLessonDetailActivity;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.NetUtils;
import com.dorleno.utils.ToastUtil;

import java.util.List;

public class YuyueKeAdapter extends BaseQuickAdapter<HttpStruct.ActiveLesson, BaseViewHolder> {

    /**
     * Every row uses the item_live layout; rows appear in the order of data.
     */
    public YuyueKeAdapter(List<HttpStruct.ActiveLesson> data) {
        super(R.layout.item_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.ActiveLesson item) {
        // State "3" shows the replay marker; any other value, including null, hides it, and
        // calling equals on the literal keeps a null state from throwing.
        if ("3".equals(item.allivestate)) {
            helper.getView(R.id.iv_is_replay).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_is_replay).setVisibility(View.GONE);
        }

        ImageView head_icon = (ImageView) helper.getView(R.id.iv_portrait);
        // The banner path is appended to a fixed host; the placeholder shows while loading, and
        // centerCrop fills the view.
        Glide.with(mContext)
                .load("http://api.course-host.example" + item.alesson_banner)
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu_rect)
                .into(head_icon);

        // alstarttime must be a decimal string; a null or non-numeric value makes Long.valueOf
        // throw NumberFormatException while the row binds.
        helper
                .setText(R.id.tv_teacher_name, "老师: " + item.ateacher_name)
                .setText(R.id.tv_label, "所属分类: " + item.scate_name)
                .setText(R.id.tv_title, item.alesson_title)
                .setText(R.id.tv_kechengshijian, "开课时间: " + DateUtils.unixTimestampTransform(Long.valueOf(item.alstarttime)));

        // States "2" and "3" hide tv_renshu with INVISIBLE, which keeps its space so the row
        // layout does not shift; every other state shows it.
        if ("2".equals(item.allivestate) || "3".equals(item.allivestate)) {
            helper.getView(R.id.tv_renshu).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_renshu).setVisibility(View.VISIBLE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check runs at tap time, not bind time, so a row bound offline still
                // opens once a connection returns.
                if (!NetUtils.isConnected(mContext)){
                    ToastUtil.showToast("当前没有可用网络！");
                }else {
                    OnlineLessonDetailActivity.actionStart(mContext, item.id);
                }
            }
        });
    }
}
