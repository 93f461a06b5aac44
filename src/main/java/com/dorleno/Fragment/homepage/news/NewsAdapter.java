/*
 * Fills each row of the news list from a news item. A row shows the title and how long ago addtime
 * was. Its picture comes from the fixed host plus the item's banner path, loaded by Glide with a
 * placeholder. A tap on the row opens the detail screen for that item's id.
 */
package com.dorleno.Fragment.homepage.news;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.homepage.news.detail.NewsWebViewDetailActivity;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DateUtils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<HttpStruct.News, BaseViewHolder> {
    public NewsAdapter(List<HttpStruct.News> mData) {
        super(R.layout.item_news_new, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.News item) {

        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, DateUtils.getRemarkBeforeDate(item.addtime));

        ImageView iv_news_image = helper.getView(R.id.iv_news_image);
        // The course image is shown until Glide has loaded the picture, and it stays if the load
        // fails.
        Glide.with(mContext).load("http://api.artlessons.example" + item.banner).placeholder(R.mipmap.course).into(iv_news_image);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item.id is a string, and Integer.valueOf throws if it is not a number.
                NewsWebViewDetailActivity.actionStart(mContext, Integer.valueOf(item.id));
            }
        });


    }
}
