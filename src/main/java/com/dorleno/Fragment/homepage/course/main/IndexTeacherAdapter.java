/*
 * Shows teachers as rows with a name, a title and a head image cropped to the centre. Tapping a
 * row opens that teacher's page through TeacherpageActivity, passing the whole Teacher item.
 */
package com.dorleno.Fragment.homepage.course.main;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.me.personalhomepage.teacher.TeacherpageActivity;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;

import java.util.List;

/**
 * 项目名称: ykt
 * 包 名 : com.dorleno.Fragment.homepage.course.main
 * 描 述: Index导师
 */

public class IndexTeacherAdapter extends BaseQuickAdapter<HttpStruct.Teacher, BaseViewHolder> {
    public IndexTeacherAdapter(List<HttpStruct.Teacher> mData) {
        super(R.layout.item_index_teacher_new, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.Teacher item) {
        helper.setText(R.id.tv_teacher_name, item.uname)
                .setText(R.id.tv_user_title, item.user_title);
        ImageView head_icon = (ImageView) helper.getView(R.id.image_head);
        // headimg is a path appended to a fixed server address. The placeholder shows until Glide
        // has loaded the image as a bitmap.
        Glide.with(mContext)
                .load("http://api.lessons.example" + item.headimg)
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu_rect)
                .into(head_icon);

        // item is final, so the listener made for this row keeps its teacher. The listener is
        // replaced each time a recycled row is bound again.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherpageActivity.actionStart(mContext,item);
            }
        });
    }

}
