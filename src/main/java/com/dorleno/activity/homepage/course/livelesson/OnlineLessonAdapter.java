/*
 * Fills each item_live row from one HttpStruct.ActiveLesson: banner image, teacher, category,
 * title and start time. It also sets a replay marker and a viewer-count view whose visibility
 * depends on allivestate. Tapping a row opens LiveLessonDetailActivity for that lesson's id, but
 * only while a network connection is available.
 */
package com.dorleno.activity.homepage.course.livelesson;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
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
    protected void convert(BaseViewHolder helper, final HttpStruct.ActiveLesson data) {
        // Calling equals on the literal keeps a null allivestate from throwing and treats it as
        // not "3".
        if ("3".equals(data.allivestate)) {
            helper.getView(R.id.iv_is_replay).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_is_replay).setVisibility(View.GONE);
        }

        ImageView portrait = helper.getView(R.id.iv_portrait);
        // The relative banner path is appended to App.IMG_HOST; the placeholder shows until
        // loading ends.
        Glide.with(mContext).load(App.IMG_HOST + data.alesson_banner).centerCrop()
                .placeholder(R.mipmap.zhanweitu_rect).into(portrait);

        helper.setText(R.id.tv_teacher_name, "老师: " + data.teacher.uname)
                .setText(R.id.tv_label, "所属分类: " + data.scate_name)
                .setText(R.id.tv_title, data.alesson_title)
                .setText(R.id.tv_kechengshijian, "开课时间: " + DateUtils.unixTimestampTransform(Long.valueOf(data.alstarttime)));

        if ("2".equals(data.allivestate) || "3".equals(data.allivestate)) {
            // INVISIBLE keeps the count's space in the row, unlike the GONE used for the replay
            // marker, so states "2" and "3" leave the row's layout unchanged.
            helper.getView(R.id.tv_renshu).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_renshu).setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind because the row view is reused for other lessons.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isConnected(mContext)) {
                    ToastUtil.showToast("当前没有可用网络！");
                } else
                    LiveLessonDetailActivity.actionStart(mContext, data.id);
            }
        });
    }
}
