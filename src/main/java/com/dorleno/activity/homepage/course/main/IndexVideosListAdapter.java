/*
 * Builds each row of the index course list from an HttpStruct.IndexCourseAndAds. A row has an
 * optional banner ad on top and a nested list of its lessons drawn by IndexVideosAdapter. Tapping
 * a banner calls DataUtil.bannerJump. Rows without ads hide the banner completely.
 */
package com.dorleno.activity.homepage.course.main;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DataUtil;

import java.util.List;

public class IndexVideosListAdapter extends BaseQuickAdapter<HttpStruct.IndexCourseAndAds, BaseViewHolder> {

    public IndexVideosListAdapter(@Nullable List<HttpStruct.IndexCourseAndAds> data) {
        super(R.layout.item_index_videos_list, data);
    }

    /**
     * 公开课数据列表
     */
    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.IndexCourseAndAds item) {

        // Visibility is set in both branches because rows are recycled. Without the GONE branch, a
        // row with no ads could keep an earlier item's banner.
        if (item.ads != null) {
            helper.getView(R.id.iv_banner).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(App.IMG_HOST + item.ads.adsbanner).placeholder(R.mipmap.course).into((ImageView) helper.getView(R.id.iv_banner));
            helper.getView(R.id.iv_banner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // jump_type is converted to an int when the banner is tapped, then passed on
                    // with the ad's target id and title.
                    DataUtil.bannerJump(mContext, Integer.valueOf(item.ads.jump_type), item.ads.adsurlid, item.ads.adstitle);
                }
            });
        } else {
            helper.getView(R.id.iv_banner).setVisibility(View.GONE);
        }

        RecyclerView rv = helper.getView(R.id.rv_list);
        // A fresh inner adapter is built on every bind. Its empty view is a loading layout placed
        // in the RecyclerView's parent, and it shows when item.lesson holds no lessons.
        IndexVideosAdapter adapter = new IndexVideosAdapter(item.lesson);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) rv.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv.setHasFixedSize(true);
        rv.setFocusable(false);
        rv.setNestedScrollingEnabled(false);
        // Turning off vertical and nested scrolling makes the inner list lay out all of its
        // lessons and leaves scrolling to the outer list.
        rv.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(adapter);
    }


}
