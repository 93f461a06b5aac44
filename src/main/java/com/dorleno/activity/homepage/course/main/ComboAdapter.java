/*
 * Shows each HttpStruct.ComboCourse as an item_combo row with its title, description and banner.
 * Tapping a row opens ComboCourseDetailActivity for that course's id.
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
import com.dorleno.activity.homepage.combocourse.ComboCourseDetailActivity;
import com.dorleno.bean.HttpStruct;

import java.util.List;

public class ComboAdapter extends BaseQuickAdapter<HttpStruct.ComboCourse,BaseViewHolder> {

    public ComboAdapter(@Nullable List<HttpStruct.ComboCourse> data) {
        super(R.layout.item_combo, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final HttpStruct.ComboCourse item) {
        holder.setText(R.id.tv_title, item.package_title).setText(R.id.tv_des,item.package_des);
        ImageView imageView = holder.getView(R.id.iv_banner);
        // package_banner is a path appended to App.IMG_HOST. The course placeholder shows while
        // the image loads, and center crop fills the view.
        Glide.with(mContext).load(App.IMG_HOST + item.package_banner).centerCrop().placeholder(R.mipmap.course).into(imageView);
        // A new listener is set on every bind, so a recycled row opens the course it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComboCourseDetailActivity.actionStart(mContext,item.id);
            }
        });

    }
}
