/*
 * Turns each HttpStruct.News item into a row of the item_news layout. Each row shows a status
 * label chosen by the item's type, its title, a time string built from addtime, and a banner image
 * loaded by Glide with a placeholder. Tapping a row opens the web detail page for the item's id
 * when a network connection is available, and otherwise shows a toast.
 */
package com.dorleno.Fragment.homepage.course.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.homepage.news.detail.StudyDataWebViewDetailActivity;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.NetUtils;
import com.dorleno.utils.ToastUtil;

import java.util.List;

public class LearningMaterialAdapter extends BaseQuickAdapter<HttpStruct.News, BaseViewHolder> {


    public LearningMaterialAdapter(List<HttpStruct.News> mData) {
        super(R.layout.item_news, mData);
    }


    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.News item) {

        TextView tv_status = ((TextView) helper.getView(R.id.tv_status));
        TextView tv_title = ((TextView) helper.getView(R.id.tv_title));
        TextView tv_time = ((TextView) helper.getView(R.id.tv_time));
        ImageView iv_news_image = (ImageView) helper.getView(R.id.iv_news_image);

        // Only "1" and "2" have their own labels, and any other value falls through to the last
        // label; a null type throws here.
        if (item.type.equals("1")) {
            tv_status.setText("碑帖");
        } else if (item.type.equals("2")) {
            tv_status.setText("名作");
        } else {
            tv_status.setText("题库");
        }
        tv_title.setText(item.title);
        tv_time.setText(DateUtils.getBeforeDate(item.addtime));

        // The banner value is appended directly to a fixed host prefix, so it must be a relative
        // path.
        Glide.with(mContext)
                .load("http://api.example" + item.banner)
                .placeholder(R.mipmap.course)
                .into(iv_news_image);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id string is parsed with Integer.valueOf, so a non-numeric id throws when
                // the row is tapped.
                if (!NetUtils.isConnected(mContext)) {
                    ToastUtil.showToast("当前没有可用网络！");
                } else {
                    //加跳转内嵌网页页面
                    StudyDataWebViewDetailActivity.actionStart(mContext, Integer.valueOf(item.id));
                }
            }
        });


    }
}
