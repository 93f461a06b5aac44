/*
 * Renders a two-level list. Level-0 rows show a category title with an arrow that reflects and
 * toggles its expanded state. Level-1 rows show a lesson's title, description, price and banner,
 * and open the video course details when clicked. The constructor ties each view type to its own
 * row layout. The expand and collapse calls come from the base adapter, which inserts or removes
 * the sub-items below the title row.
 */
package com.dorleno.activity.homepage.exam.study;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.exam.course.VideoCourseDetailsActivity;

import java.util.List;

/**
 * Multi-layer expandable Expandable adapter
 */
public class ExamStudyExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private static final String TAG = "ExamStudyExpandableItemAdapter";

    /**
     * 参数跟数据有关系
     *
     * @param data initial items
     */
    public ExamStudyExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);

        // Type 0 matches the item type that the title items return, so they get the lv0 layout.
        addItemType(TYPE_LEVEL_0, R.layout.item_exam_study_expandable_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_exam_study_expandable_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final ExamStudyTitleItem lv0 = (ExamStudyTitleItem) item;

                holder.setText(R.id.scate_name, lv0.title)
                        .setImageResource(R.id.iv, lv0.isExpanded() ? R.mipmap.icon_exam_study_up : R.mipmap.icon_exam_study_arrow_down);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, because
                        // expanding or collapsing other groups shifts rows after this view was
                        // bound.
                        int pos = holder.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (lv0.isExpanded()) {
                            collapse(pos);

                        } else {
                            expand(pos);

                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final ExamStudyCourseItem lv1 = (ExamStudyCourseItem) item;
                // A lesson without a title is shown as an empty row without text, image or click
                // handler.
                if (lv1.lesson.slesson_title != null) {
                    holder.setText(R.id.tv_title, lv1.lesson.slesson_title)
                            .setText(R.id.tv_introduce, lv1.lesson.slesson_des)
                            .setText(R.id.tv_money, lv1.lesson.slesson_price + "课点");
                    // The banner path is joined onto App.IMG_HOST, and the course image is shown
                    // while it loads.
                    Glide.with(mContext).load(App.IMG_HOST + lv1.lesson.slesson_banner).placeholder(R.mipmap.course).into((ImageView) holder.getView(R.id.iv_video_image));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoCourseDetailsActivity.actionStart(mContext, lv1.lesson.id, lv1.lesson.examination_sid);
                        }
                    });
                } else {
                    // Rows are recycled, so a holder may still carry the text, pending image load
                    // and click handler of an earlier lesson; each is reset here.
                    holder.setText(R.id.tv_title, "")
                            .setText(R.id.tv_introduce, "")
                            .setText(R.id.tv_money, "");
                    Glide.with(mContext).clear((ImageView) holder.getView(R.id.iv_video_image));
                    holder.itemView.setOnClickListener(null);
                }
                break;
        }
    }

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

}
