/*
 * Binds each lesson to a schedule row: title, teacher and description, a chapter and state label
 * chosen by DataUtil.isEnd on nowchapter and allchapter, and a banner loaded through Glide from
 * App.IMG_HOST plus the banner path. Tapping a row opens the video course detail for that lesson's
 * id.
 */
package com.dorleno.activity.schedule;

import android.view.View;
import android.widget.ImageView;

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
		super(R.layout.item_schedule_public_lesson, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, final HttpStruct.Lesson item) {
		helper.setText(R.id.tv_course_name, item.slesson_title)
				.setText(R.id.tv_teacher_name, item.steacher_name)
				.setText(R.id.tv_introduce, item.slesson_des);

		if (DataUtil.isEnd(item.nowchapter,item.allchapter)){
			helper.setText(R.id.tv_nowchapter, "已完结")
					.setText(R.id.tv_state, "已完结");
		}else {
			// Otherwise nowchapter is joined into the update label and the state shows as ongoing.
			helper.setText(R.id.tv_nowchapter, "已更新" + item.nowchapter +"节")
					.setText(R.id.tv_state, "连载中");
		}
		// The course image shows until the banner has loaded.
		Glide.with(mContext).load(App.IMG_HOST + item.slesson_banner)
				.placeholder(R.mipmap.course)
				.into((ImageView) helper.getView(R.id.iv_video_image));
		helper.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VideoCourseDetailsActivity.actionStart(mContext,item.id,"");
			}
		});
	}
}
