/*
 * Binds each lesson record to one row of a quick-adapter list. A row gets title and teacher text,
 * a count badge, a serial-state badge, a price or free label, and a banner image loaded through
 * Glide; tapping it opens the lesson's detail screen. Rows are recycled, so every branch below
 * sets visibility, text and colours explicitly instead of relying on defaults.
 */
package com.dorleno.activity.homepage.exam.course;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DataUtil;

import java.util.List;

public class PublicLessonAdapter extends BaseQuickAdapter<HttpStruct.Lesson, BaseViewHolder> {

    public PublicLessonAdapter(List<HttpStruct.Lesson> list) {
        super(R.layout.item_public_lesson_new, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HttpStruct.Lesson item) {

        holder.setText(R.id.tv_open_class_name, item.slesson_title)
                .setText(R.id.tv_user_title, item.user_title)
                .setText(R.id.tv_teacher, "名师: " + item.steacher_name);

        // The count badge shows only when buysl_num is present, but its text comes from
        // viewsl_allnum; INVISIBLE keeps the badge's space in the row.
        if (item.buysl_num != null) {
            holder.setText(R.id.stv_nums, item.viewsl_allnum);
            holder.getView(R.id.stv_nums).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.stv_nums).setVisibility(View.INVISIBLE);
        }

        // The state badge is hidden only when both chapter values are null; if either is present,
        // DataUtil.isEnd chooses between the gray border and text style and the orange border and
        // text style.
        if (item.nowchapter == null && item.allchapter == null) {
            View view = holder.getView(R.id.stv_state);
            view.setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.stv_state).setVisibility(View.VISIBLE);
            if (DataUtil.isEnd(item.nowchapter, item.allchapter)){
                holder.setText(R.id.stv_state, "已完结");
                TextView tv = holder.getView(R.id.stv_state);
                tv.setBackgroundResource(R.drawable.textview_border_gray);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            } else {
                holder.setText(R.id.stv_state, "连载中");
                TextView tv = holder.getView(R.id.stv_state);
                tv.setBackgroundResource(R.drawable.textview_border_orange);
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
            }
        }

        // Only is_free equal to 1 gives the free label in orange; any other value, or null, gives
        // slesson_price plus the 课点 suffix in red, so a price of 30 shows "30课点".
        if (item.is_free != null) {
            if (Integer.valueOf(item.is_free) == 1) {
                holder.setText(R.id.tv_money, "免费");
                TextView textView = holder.getView(R.id.tv_money);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
            } else {
                holder.setText(R.id.tv_money, item.slesson_price + "课点");
                TextView textView = holder.getView(R.id.tv_money);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_red));
            }
        } else {
            holder.setText(R.id.tv_money, item.slesson_price + "课点");
            TextView textView = holder.getView(R.id.tv_money);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_red));
        }

        // The banner URL is IMG_HOST with the relative path appended; the course mipmap shows
        // until loading finishes.
        Glide.with(mContext).load(App.IMG_HOST + item.slesson_banner).placeholder(R.mipmap.course).into((ImageView) holder.getView(R.id.iv_video_image));

        // A fresh listener on each bind captures this row's item, so a recycled row opens the
        // lesson it currently shows; the empty second argument goes to actionStart unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoCourseDetailsActivity.actionStart(mContext, item.id, "");
            }
        });

    }
}
