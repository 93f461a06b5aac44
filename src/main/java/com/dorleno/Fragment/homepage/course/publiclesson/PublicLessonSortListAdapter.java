/*
 * Adapter for a list of open-class categories in which each row shows the category name, a "more"
 * link and a nested, non-scrolling list of that category's lessons. convert runs for each bound
 * row: a tap on the more link opens PublicLessonSortListActivity for the row's cateid, and the
 * inner RecyclerView gets a PublicLessonAdapter over item.data.
 */
package com.dorleno.Fragment.homepage.course.publiclesson;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;

import java.util.List;

public class PublicLessonSortListAdapter extends BaseQuickAdapter<HttpStruct.OpenClass, BaseViewHolder> {

    /**
     * Overwritten on every convert call, so it holds only the most recently bound row's inner
     * adapter.
     */
    private PublicLessonAdapter adapter;

    public PublicLessonSortListAdapter(List<HttpStruct.OpenClass> data) {
        super(R.layout.item_index_openclass, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HttpStruct.OpenClass item) {
        helper.setText(R.id.tv_header, item.catename);
        RecyclerView mRecyclerView = helper.getView(R.id.rv_list);
        LinearLayout linearLayout = helper.getView(R.id.lin_more);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicLessonSortListActivity.actionStart(mContext,item.cateid);
            }
        });
        // A new inner adapter is built on each bind, so a recycled row shows the lessons of the
        // item now bound to it.
        adapter = new PublicLessonAdapter(item.data);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(1);
        mRecyclerView.setHasFixedSize(true);
        // nested list must not scroll on its own
        LinearLayoutManager sortPublicLessonManager = new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(sortPublicLessonManager);
        mRecyclerView.setAdapter(adapter);

    }
}
