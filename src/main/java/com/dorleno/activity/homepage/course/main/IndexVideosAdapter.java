/*
 * Binds HttpStruct.Lesson items to item_index_video rows showing title, teacher, user title,
 * chapter progress, play count and banner. Tapping a row opens VideoCourseDetailsActivity for the
 * lesson's id.
 */
package com.dorleno.activity.homepage.course.main;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.publiclesson.detail.VideoCourseDetailsActivity;
import com.dorleno.bean.HttpStruct;

import java.util.List;

public class IndexVideosAdapter extends BaseQuickAdapter<HttpStruct.Lesson, BaseViewHolder> {

    public IndexVideosAdapter(@Nullable List<HttpStruct.Lesson> data) {
        super(R.layout.item_index_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.Lesson item) {

        // The texts are built by string concatenation. For example, allchapter 12 and nowchapter 5
        // give "共12节 已上线5节", and a null steacher_name shows as "名师: null".
        helper.setText(R.id.tv_public_lesson_name, item.slesson_title)
                .setText(R.id.tv_teacher, "名师: " + item.steacher_name)
                .setText(R.id.tv_user_title, item.user_title)
                .setText(R.id.tv_chapter, "共" + item.allchapter + "节 已上线" + item.nowchapter + "节")
                .setText(R.id.tv_bofangliang, item.viewsl_allnum);

        // slesson_banner is appended to App.IMG_HOST, with no crop, and the course placeholder
        // shows while it loads.
        Glide.with(mContext).load(App.IMG_HOST + item.slesson_banner).placeholder(R.mipmap.course).into(((ImageView) helper.getView(R.id.iv_video_image)));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the lesson id is passed to the detail screen, with an empty string as the
                // third argument.
                VideoCourseDetailsActivity.actionStart(mContext, item.id, "");
            }
        });
    }
}
