/*
 * Fills each list row from an HttpStruct.Lesson: title texts, an optional view count, a state
 * label chosen from the chapter fields, a price or free label, a cover image, and a click that
 * opens VideoCourseDetailsActivity for the lesson's id. Every branch sets visibility and text
 * colour itself, so a recycled row never keeps the previous item's state.
 */
package com.dorleno.activity.homepage.course.publiclesson;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.publiclesson.detail.VideoCourseDetailsActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DataUtil;

import java.util.List;

public class PublicLessonAdapter extends BaseQuickAdapter<HttpStruct.Lesson, BaseViewHolder> {

    public PublicLessonAdapter(List<HttpStruct.Lesson> data) {
        // The row layout is fixed, and the data list is passed to the base adapter.
        super(R.layout.item_public_lesson_new, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HttpStruct.Lesson item) {
        helper.setText(R.id.tv_open_class_name, item.slesson_title)
                .setText(R.id.tv_user_title, item.user_title)
                .setText(R.id.tv_teacher, "名师: " + item.steacher_name);
        // The count is shown only when viewsl_allnum is non-null; otherwise INVISIBLE hides it but
        // keeps its space in the row.
        if (item.viewsl_allnum != null)
            helper.setText(R.id.stv_nums, item.viewsl_allnum).getView(R.id.stv_nums).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.stv_nums).setVisibility(View.INVISIBLE);
        // When both chapter fields are null the label is hidden but keeps its space; when only one
        // is null, DataUtil.isEnd still decides, getting that null as an argument.
        if (item.nowchapter == null && item.allchapter == null) {
            helper.getView(R.id.stv_state).setVisibility(View.INVISIBLE);
        } else if (DataUtil.isEnd(item.nowchapter, item.allchapter)) {
            helper.setText(R.id.stv_state, "已完结");
            TextView status = helper.getView(R.id.stv_state);
            status.setBackgroundResource(R.drawable.textview_border_gray);
            status.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            status.setVisibility(View.VISIBLE);
        } else {
            helper.setText(R.id.stv_state, "连载中");
            TextView status = helper.getView(R.id.stv_state);
            status.setBackgroundResource(R.drawable.textview_border_orange);
            status.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
            status.setVisibility(View.VISIBLE);
        }

        if (item.is_free != null) {
            // is_free must be a decimal string, since Integer.valueOf throws on anything else;
            // only 1 shows the free text in orange, and any other number shows the price in red,
            // so a price of 20 reads 20课点.
            if (Integer.valueOf(item.is_free) == 1) {
                helper.setText(R.id.tv_money, "免费");
                TextView textView = helper.getView(R.id.tv_money);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
            } else {
                helper.setText(R.id.tv_money, item.slesson_price + "课点");
                TextView textView = helper.getView(R.id.tv_money);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_red));
            }
        } else {
            // A missing is_free is shown the same way as a paid lesson.
            helper.setText(R.id.tv_money, item.slesson_price + "课点");
            TextView textView = helper.getView(R.id.tv_money);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_red));
        }

        // The placeholder shows while the image loads; the URL is App.IMG_HOST followed by
        // slesson_banner.
        Glide.with(mContext).load(App.IMG_HOST + item.slesson_banner)
                .placeholder(R.mipmap.course)
                .into((ImageView) helper.getView(R.id.iv_video_image));

        // A new listener is set on every bind, so a recycled row opens the item it was bound to
        // last; the third argument is always an empty string.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoCourseDetailsActivity.actionStart(mContext, item.id, "");
            }
        });
    }
}
