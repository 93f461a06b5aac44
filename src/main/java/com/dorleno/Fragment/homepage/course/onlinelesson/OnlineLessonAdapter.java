/*
 * Renders each lesson as a list row. convert fills in the row's banner, teacher, category, title
 * and start time, and shows or hides markers by the lesson's live state. It also makes the whole
 * row open the lesson detail screen when a network is available.
 */
package com.dorleno.Fragment.homepage.course.onlinelesson;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.homepage.course.onlinelesson.detail.OnlineLessonDetailActivity;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.NetUtils;
import com.dorleno.utils.ToastUtil;

import java.util.List;

public class OnlineLessonAdapter extends BaseQuickAdapter<HttpStruct.ActiveLesson, BaseViewHolder> {

    public OnlineLessonAdapter(List<HttpStruct.ActiveLesson> data) {
        super(R.layout.item_live, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.ActiveLesson item) {
        // Both branches set visibility because rows are reused. State "3" shows the replay marker
        // and any other state hides it.
        if ("3".equals(item.allivestate)) {
            helper.getView(R.id.iv_is_replay).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_is_replay).setVisibility(View.GONE);
        }

        ImageView head_icon = helper.getView(R.id.iv_portrait);
        // The banner URL is the fixed host followed by the item's banner path.
        Glide.with(mContext)
                .load("http://api.lessons.example" + item.alesson_banner)
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu_rect)
                .into(head_icon);

        // alstarttime must hold a whole number, since Long.valueOf throws on anything else; that
        // number is passed to unixTimestampTransform.
        helper.setText(R.id.tv_teacher_name, "老师: " + item.teacher.uname)
                .setText(R.id.tv_label, "所属分类: " + item.scate_name)
                .setText(R.id.tv_title, item.alesson_title)
                .setText(R.id.tv_kechengshijian, "开课时间: " + DateUtils.unixTimestampTransform(Long.valueOf(item.alstarttime)));

        // For states "2" and "3" the count view becomes INVISIBLE, so it keeps its space in the
        // row instead of collapsing.
        if ("2".equals(item.allivestate) || "3".equals(item.allivestate)) {
            helper.getView(R.id.tv_renshu).setVisibility(View.INVISIBLE);

        } else {
            helper.getView(R.id.tv_renshu).setVisibility(View.VISIBLE);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection only a toast appears, and the detail screen is not opened.
                if (!NetUtils.isConnected(mContext)) {
                    ToastUtil.showToast("当前没有可用网络！");
                    return;
                }
                OnlineLessonDetailActivity.actionStart(mContext,item.id);
            }
        });
    }
}
