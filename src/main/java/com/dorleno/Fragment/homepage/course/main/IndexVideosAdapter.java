/*
 * Shows public lessons as rows: lesson title, teacher name, user title, chapter counts, play count
 * and a banner image. Tapping a row opens VideoCourseDetailsActivity with the lesson id and an
 * empty string.
 */
package com.dorleno.Fragment.homepage.course.main;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.homepage.course.publiclesson.detail.VideoCourseDetailsActivity;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;

import java.util.List;

//排序有导师公开课 Adapter
public class IndexVideosAdapter extends BaseQuickAdapter<HttpStruct.Lesson, BaseViewHolder> {

    public IndexVideosAdapter(List<HttpStruct.Lesson> data) {
        super(R.layout.item_index_video, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.Lesson item) {
        // The chapter line is built from two counts. For example, allchapter 12 and nowchapter 5
        // give 共12节 已上线5节.
        helper.setText(R.id.tv_public_lesson_name, item.slesson_title)
                .setText(R.id.tv_teacher, "名师: " + item.steacher_name)
                .setText(R.id.tv_user_title, item.user_title)
                .setText(R.id.tv_chapter, "共" + item.allchapter + "节 已上线" + item.nowchapter + "节")
                .setText(R.id.tv_bofangliang, item.viewsl_allnum);
        // slesson_banner is appended to a fixed server address. The course placeholder shows until
        // the image loads.
        Glide.with(mContext)
                .load("http://api.lessons.example" + item.slesson_banner)
                .placeholder(R.mipmap.course)
                .into((ImageView) helper.getView(R.id.iv_video_image));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoCourseDetailsActivity.actionStart(mContext, item.id, "");
            }
        });
    }
}
