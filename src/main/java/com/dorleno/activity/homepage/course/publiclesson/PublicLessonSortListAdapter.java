/*
 * Adapts a list of open-class categories for a RecyclerView: each row shows the category name, a
 * "more" link that opens PublicLessonSortListActivity for that category id, and an inner list of
 * the category's lessons shown through a PublicLessonAdapter.
 */
package com.dorleno.activity.homepage.course.publiclesson;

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
     * Replaced on every convert(), so it refers only to the inner adapter of the row bound most
     * recently.
     */
    private PublicLessonAdapter adapter;
    public PublicLessonSortListAdapter(List<HttpStruct.OpenClass> list) {
        super(R.layout.item_index_openclass, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HttpStruct.OpenClass item) {
        holder.setText(R.id.tv_header, item.catename);

        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        LinearLayout lin_more = holder.getView(R.id.lin_more);

        lin_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublicLessonSortListActivity.actionStart(mContext,item.cateid);
            }
        });

        // A new inner adapter is built each time a row is bound, so a recycled row shows the new
        // item's lessons.
        adapter = new PublicLessonAdapter(item.data);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) recyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setHasFixedSize(true);
        // Vertical scrolling is switched off so the inner list does not scroll by itself;
        // scrolling is left to the outer list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
