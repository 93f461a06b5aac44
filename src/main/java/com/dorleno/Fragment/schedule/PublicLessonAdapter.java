/*
 * Binds HttpStruct.Lesson records to item_schedule_public_lesson rows. Each row shows title,
 * teacher and description text, plus a chapter and state pair chosen by DataUtil.isEnd from
 * nowchapter and allchapter. Glide loads a banner image into the row, and a tap on the row opens
 * VideoCourseDetailsActivity for the lesson's id.
 */
package com.dorleno.Fragment.schedule;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.homepage.course.publiclesson.detail.VideoCourseDetailsActivity;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DataUtil;

import java.util.List;

public class PublicLessonAdapter extends BaseQuickAdapter<HttpStruct.Lesson, BaseViewHolder> {

    public PublicLessonAdapter(List<HttpStruct.Lesson> mData) {
        super(R.layout.item_schedule_public_lesson, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.Lesson item) {
        helper.setText(R.id.tv_course_name, item.slesson_title)
                .setText(R.id.tv_teacher_name, item.steacher_name)
                .setText(R.id.tv_introduce, item.slesson_des);

        // When isEnd holds, both labels read 已完结. Otherwise a lesson with nowchapter 3 shows
        // "已更新3节" and the state 连载中.
        if (DataUtil.isEnd(item.nowchapter, item.allchapter)) {
            helper.setText(R.id.tv_nowchapter, "已完结")
                    .setText(R.id.tv_state, "已完结");
        } else {
            helper.setText(R.id.tv_nowchapter, "已更新" + item.nowchapter + "节")
                    .setText(R.id.tv_state, "连载中");
        }

        // slesson_banner is appended directly to the host string, and the course mipmap shows
        // until the image loads.
        Glide.with(mContext).load("http://api.lessons.example" + item.slesson_banner)
                .placeholder(R.mipmap.course)
                .into((ImageView) helper.getView(R.id.iv_video_image));

        // The listener is set again on every bind, so a recycled row opens the lesson it now shows
        // rather than an earlier one.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the lesson id together with an empty string as the third argument.
                VideoCourseDetailsActivity.actionStart(mContext,item.id,"");
            }
        });
    }
}
