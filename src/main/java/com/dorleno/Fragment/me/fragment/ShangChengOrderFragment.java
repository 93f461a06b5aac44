/*
 * Shows a vertical list of ten placeholder rows, each holding its own horizontal strip of three
 * placeholder images, and opens the detail screen when a row is tapped. The base fragment takes
 * the layout from getLayoutId and calls initView, which dereferences mRvList, so the bound view
 * fields must already be set by then.
 */
package com.dorleno.Fragment.me.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.me.fragment.activity.ShangChengOrderDetailActivity;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ShangChengOrderFragment extends BaseFragment {

    @Bind(R.id.rv_list)
    RecyclerView mRvList;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwiperefreshlayout;

    /**
     * Backing list of the outer adapter; its size after initView, ten, is the number of rows
     * shown.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * One list shared by every row's inner adapter, so each row shows the same three images.
     */
    private List<String> dataImage = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Reassigned on every row bind, so it refers only to the inner adapter of the most recently
     * bound row.
     */
    private BaseQuickAdapter<String, BaseViewHolder> imageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shangchengorder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Entries are the strings "0" to "9"; the row binding never reads their values.
        for(int i = 0;i<10;i++){
            datas.add(i+"");
        }
        for(int i = 0;i<3;i++){
            dataImage.add(i+"");
        }
        // Manager for the outer list only; each row builds its own horizontal manager, since one
        // layout manager serves a single RecyclerView.
        MyLayoutManager mlm = new MyLayoutManager(mContext);
        mlm.setOrientation(RecyclerView.VERTICAL);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shangchengorder,datas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Every row opens the same detail screen and passes no row data, so which row was
                // tapped makes no difference.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShangChengOrderDetailActivity.actionStart(mContext);
                    }
                });
                // A new horizontal manager and adapter are set on the row's nested list at each
                // bind, replacing whatever a recycled holder carried.
                RecyclerView mRv = helper.getView(R.id.rv_image);
                MyLayoutManager mlm = new MyLayoutManager(mContext);
                mlm.setOrientation(RecyclerView.HORIZONTAL);
                imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_order_image,dataImage) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {

                    }
                };
                mRv.setLayoutManager(mlm);
                mRv.setAdapter(imageAdapter);
            }
        };
        mRvList.setLayoutManager(mlm);
        mRvList.setAdapter(adapter);
    }


}
