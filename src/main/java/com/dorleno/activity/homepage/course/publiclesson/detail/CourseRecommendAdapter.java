/*
 * Fills each recommended-lesson card: banner image, title, watch count, a finished or serializing
 * label, the price block, and a tap that opens VideoCourseDetailsActivity for the lesson id.
 * Strings and colours come from the context passed to the constructor, while the image load and
 * the activity launch use the adapter's own mContext.
 */
package com.dorleno.activity.homepage.course.publiclesson.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.DataUtil2;
import com.dorleno.widget.RoundImageView;

import java.util.List;

public class CourseRecommendAdapter extends BaseQuickAdapter<HttpStruct.Lesson, BaseViewHolder> {
    /**
     * Required non-null; convert() uses it for string resources and colours.
     */
    private Context context;

    public CourseRecommendAdapter(@NonNull Context context, List<HttpStruct.Lesson> list) {
        super(R.layout.item_course_recommend, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, HttpStruct.Lesson item) {
        // The banner path is appended to App.IMG_HOST; the placeholder shows while the image
        // loads.
        Glide.with(mContext)
                .load(App.IMG_HOST + item.slesson_banner)
                .placeholder(R.mipmap.course)
                .into((RoundImageView) holder.getView(R.id.lesson_image));

        holder.setText(R.id.lesson_title, item.slesson_title);

        // With a count, the _num_watch text is used with the number passed through numTransform;
        // without one the view shows a bare "0", not the formatted text.
        if (DataUtil2.StringNotNull(item.viewsl_allnum)) {
            holder.setText(R.id.course_watch_num_text, context.getString(R.string._num_watch, DataUtil2.numTransform(item.viewsl_allnum)));
        } else {
            holder.setText(R.id.course_watch_num_text, "0");
        }

        // The label is set only when both chapter values are present; otherwise its text, colour
        // and background are left as they already were on this holder.
        if (DataUtil2.StringNotNull(item.nowchapter)
                && DataUtil2.StringNotNull(item.allchapter)) {
            if (DataUtil.isEnd(item.nowchapter, item.allchapter)) {
                holder.setText(R.id.course_state_text, R.string.end);
                holder.setTextColor(R.id.course_state_text, ContextCompat.getColor(context, R.color.gray_9));
                holder.setBackgroundRes(R.id.course_state_text, R.drawable.bg_stroke_gray);
            } else {
                holder.setText(R.id.course_state_text, R.string.serialization);
                holder.setTextColor(R.id.course_state_text, ContextCompat.getColor(context, R.color.main_orange));
                holder.setBackgroundRes(R.id.course_state_text, R.drawable.bg_stroke_orange);
            }
        }

        // Free means missing or the exact string "0"; any other text StringNotNull accepts, such
        // as "0.00", takes the paid branch. setGone(id, true) shows a view and false hides it, so
        // free lessons hide the price layout and show the free label.
        if (!DataUtil2.StringNotNull(item.slesson_price) || "0".equals(item.slesson_price)) {
            holder.setGone(R.id.course_price_layout, false);
            holder.setGone(R.id.free_text, true);
            // Both price texts still get zero, so the hidden views hold no amount from a previous
            // row.
            holder.setText(R.id.course_price_text, context.getString(R.string._price, "0"));
            holder.setText(R.id.vip_price_text, context.getString(R.string._price, "0"));
        } else {
            holder.setGone(R.id.course_price_layout, true);
            holder.setGone(R.id.free_text, false);

            holder.setText(R.id.course_price_text, context.getString(R.string._price, item.slesson_price));
            holder.setText(R.id.vip_price_text, context.getString(R.string._price, item.vip_price));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the details screen with the lesson id and an empty string as the second
                // argument.
                VideoCourseDetailsActivity.actionStart(mContext, item.id, "");
            }
        });
    }
}
