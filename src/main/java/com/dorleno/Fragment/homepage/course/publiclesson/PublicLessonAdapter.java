/*
 * Fills rows of item_public_lesson_new from HttpStruct.Lesson items. convert sets the title, user
 * title, teacher name, view count, a state badge, a price label and a cover image loaded with
 * Glide. It also makes the whole row open VideoCourseDetailsActivity for the lesson's id. Because
 * row views are recycled, every branch sets visibility and text colour explicitly so that no state
 * carries over from a previous item.
 */
package com.dorleno.Fragment.homepage.course.publiclesson;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.homepage.course.publiclesson.detail.VideoCourseDetailsActivity;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DataUtil;

import java.util.List;

public class PublicLessonAdapter extends BaseQuickAdapter<HttpStruct.Lesson, BaseViewHolder> {

    public PublicLessonAdapter(List<HttpStruct.Lesson> data) {
        super(R.layout.item_public_lesson_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.Lesson item) {
        helper.setText(R.id.tv_open_class_name, item.slesson_title)
                .setText(R.id.tv_user_title, item.user_title)
                .setText(R.id.tv_teacher, "名师: " + item.steacher_name);
        // INVISIBLE rather than GONE keeps the count's space in the row, so the layout does not
        // shift between items with and without a count.
        if (item.viewsl_allnum != null) {
            helper.setText(R.id.stv_nums,item.viewsl_allnum);
            helper.getView(R.id.stv_nums).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.stv_nums).setVisibility(View.INVISIBLE);
        }

        // The badge is hidden only when both chapter values are null. Otherwise DataUtil.isEnd
        // picks the gray finished style or the orange ongoing style.
        if (item.nowchapter == null && item.allchapter == null) {
            helper.getView(R.id.stv_state).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.stv_state).setVisibility(View.VISIBLE);
            if (DataUtil.isEnd(item.nowchapter, item.allchapter)) {
                helper.setText(R.id.stv_state, "已完结");
                TextView tv_state = helper.getView(R.id.stv_state);
                tv_state.setBackgroundResource(R.drawable.textview_border_gray);
                tv_state.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            } else {
                helper.setText(R.id.stv_state, "连载中");
                TextView tv_state = helper.getView(R.id.stv_state);
                tv_state.setBackgroundResource(R.drawable.textview_border_orange);
                tv_state.setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
            }
        }
        // is_free parsed as 1 shows the free label in orange. Any other number, or a null is_free,
        // shows slesson_price followed by the unit text in red. A non-numeric is_free makes
        // Integer.valueOf throw.
        if (item.is_free != null) {
            if (Integer.valueOf(item.is_free) == 1) {
                helper.setText(R.id.tv_money, "免费");
                ((TextView) helper.getView(R.id.tv_money)).setTextColor(ContextCompat.getColor(mContext, R.color.main_orange));
            } else {
                helper.setText(R.id.tv_money, item.slesson_price + "课点");
                ((TextView) helper.getView(R.id.tv_money)).setTextColor(ContextCompat.getColor(mContext, R.color.main_red));
            }
        } else {
            helper.setText(R.id.tv_money, item.slesson_price + "课点");
            ((TextView) helper.getView(R.id.tv_money)).setTextColor(ContextCompat.getColor(mContext, R.color.main_red));
        }

        Glide.with(mContext)
                .load("http://api.courses.example" + item.slesson_banner)
                .placeholder(R.mipmap.course)
                .into((ImageView) helper.getView(R.id.iv_video_image));

        // A new listener is attached on every bind and replaces the one left on a recycled row, so
        // a tap always opens the current item's id; the extra argument is an empty string.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoCourseDetailsActivity.actionStart(mContext, item.id, "");
            }
        });
    }
}
