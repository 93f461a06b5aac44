/*
 * Binds each news item to a row showing its title, relative time and image, with a click that
 * opens the item's detail page by id.
 */
package com.dorleno.activity.homepage.news;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.news.detail.NewsWebViewDetailActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DateUtils;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<HttpStruct.News, BaseViewHolder> {


    public NewsAdapter(List<HttpStruct.News> data) {
        super(R.layout.item_news_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.News item) {
        // The time text is derived from addtime by DateUtils rather than shown raw.
        helper.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, DateUtils.getRemarkBeforeDate(item.addtime));
        ImageView view = helper.getView(R.id.iv_news_image);
        // The image URL is the host prefix joined to the item's banner path; the placeholder shows
        // until the load finishes.
        Glide.with(mContext).load(App.IMG_HOST + item.banner).placeholder(R.mipmap.course).into(view);

        // Set on every bind, so a recycled row's listener is replaced and opens the item now
        // shown. item.id must be a decimal integer string, because Integer.valueOf throws
        // otherwise.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsWebViewDetailActivity.actionStart(mContext, Integer.valueOf(item.id));
            }
        });

    }

}
