/*
 * Each row of this list is an optional ad banner above a nested list of lessons drawn by
 * IndexVideosAdapter. A row with ads loads the banner and sends a tap to DataUtil.bannerJump; a
 * row without ads hides the banner. The nested list gets a new adapter and a non-scrolling layout
 * manager on every bind.
 */
package com.dorleno.Fragment.homepage.course.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DataUtil;

import java.util.List;

public class IndexVideosListAdapter extends BaseQuickAdapter<HttpStruct.IndexCourseAndAds, BaseViewHolder> {


    public IndexVideosListAdapter(List<HttpStruct.IndexCourseAndAds> data) {
        super(R.layout.item_index_videos_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.IndexCourseAndAds item) {
        // Rows are recycled, so the else branch is needed to hide a banner that an earlier item
        // showed.
        if (item.ads != null) {
            helper.getView(R.id.iv_banner).setVisibility(View.VISIBLE);
            Glide.with(mContext).
                    load("http://api.lessons.example" + item.ads.adsbanner).
                    placeholder(R.mipmap.course).
                    into((ImageView) helper.getView(R.id.iv_banner));
            helper.getView(R.id.iv_banner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // jump_type is converted with Integer.valueOf when the banner is tapped. A
                    // non-numeric value would throw NumberFormatException at that point.
                    DataUtil.bannerJump(mContext, Integer.valueOf(item.ads.jump_type), item.ads.adsurlid, item.ads.adstitle);
                }
            });
        } else {
            helper.getView(R.id.iv_banner).setVisibility(View.GONE);
        }

        RecyclerView mRecyclerView = (RecyclerView) helper.getView(R.id.rv_list);
        // A new adapter is created each time the row binds, and it holds item.lesson directly.
        IndexVideosAdapter adapter = new IndexVideosAdapter(item.lesson);
        // While item.lesson is empty, the loading layout is shown as the empty view, placed in the
        // nested list's parent.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The nested list does not scroll vertically, so all of its lessons are laid out inside
        // the outer row.
        LinearLayoutManager sortPublicLessonManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(sortPublicLessonManager);

        mRecyclerView.setAdapter(adapter);


    }
}
