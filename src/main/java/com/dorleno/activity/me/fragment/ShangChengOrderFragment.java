/*
 * Shows a vertical list of ten placeholder order rows, each holding a horizontal strip of three
 * placeholder images, and opens the order detail screen when a row is tapped. initView fills both
 * string lists before building the adapters. The outer adapter's convert runs on every bind. Each
 * time, it sets the row's click listener and builds a fresh inner adapter over the one shared
 * image list. The recycler and refresh views must already be bound by
 * ShangChengOrderFragment_ViewBinding when initView runs.
 */
package com.dorleno.activity.me.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.activity.me.fragment.activity.ShangChengOrderDetailActivity;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单
 */
public class ShangChengOrderFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwiperefreshlayout;

    /**
     * Backs the outer list; only the item count matters, since the outer convert never reads the
     * string.
     */
    private List<String> datas = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Shared by every row's inner adapter, so all rows show the same three image cells.
     */
    private List<String> dataImage = new ArrayList<>();
    /**
     * Overwritten on each outer bind, so it only ever refers to the adapter of the most recently
     * bound row.
     */
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Strings "0" to "9" give ten rows; the loop below gives three image cells per row.
        for (int i = 0; i < 10; i++) {
            datas.add(i + "");
        }
        for (int i = 0; i < 3; i++) {
            dataImage.add(i + "");
        }

        MyLayoutManager manager = new MyLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // A recycled holder is bound again here, so its listener and inner adapter are replaced
        // rather than added to.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shangchengorder, datas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShangChengOrderDetailActivity.actionStart(mContext);
                    }
                });

                RecyclerView recyclerView = helper.getView(R.id.rv_image);
                // This manager is local to the row and shadows the outer one, so the row strip
                // scrolls horizontally while the main list stays vertical.
                MyLayoutManager manager = new MyLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_order_image,dataImage) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {

                    }
                };
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(imageAdapter);
            }
        };
        // Uses the vertical manager built above, not the per-row horizontal ones.
        mRvList.setLayoutManager(manager);
        mRvList.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain rv_list and swiperefreshlayout, because the binding class
        // requires both.
        return R.layout.fragment_shangchengorder;
    }

}
