/*
 * Renders HttpStruct.Teacher items as item_index_teacher_new rows with name, user title and head
 * image. Tapping a row opens TeacherPageActivity with the whole teacher object.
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
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.bean.HttpStruct;

import java.util.List;

public class IndexTeacherAdapter extends BaseQuickAdapter<HttpStruct.Teacher, BaseViewHolder> {

    public IndexTeacherAdapter(@Nullable List<HttpStruct.Teacher> data) {
        super(R.layout.item_index_teacher_new, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HttpStruct.Teacher item) {

        holder.setText(R.id.tv_teacher_name, item.uname).setText(
                R.id.tv_user_title,item.user_title
        );
        ImageView iv = holder.getView(R.id.image_head);
        // headimg is a path appended to App.IMG_HOST. The zhanweitu_rect placeholder stays visible
        // until the image arrives.
        Glide.with(mContext).load(App.IMG_HOST + item.headimg).centerCrop().placeholder(R.mipmap.zhanweitu_rect).into(iv);
        // The listener is replaced on every bind and captures this item, so a recycled row opens
        // the teacher it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               TeacherPageActivity.actionStart(mContext, item);
            }
        });
    }
}
