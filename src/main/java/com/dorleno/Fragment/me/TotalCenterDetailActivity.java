/*
 * Shows the current user's point records page by page, with their current point total above the
 * list. initView prepares the list and adapter and asks for page 0; when the user reaches the end,
 * the adapter calls onLoadMoreRequested, which asks for the page held in mpage. Each successful
 * response sets the total, replaces the list on page 0 or appends to it otherwise, and then
 * advances mpage. Failures swap the empty view and mark load-more as failed.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TotalCenterDetailActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * A page with fewer records than this counts as the last one and ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Next page to request, starting at 0; it moves on only after a response with code 0.
     */
    private int mpage = 0;
    /**
     * Holds only the most recent page: each successful response replaces it with that page's list.
     */
    private List<HttpStruct.TotalCenterDetailList> mDatas = new ArrayList<>();
    @Bind(R.id.tv_now_integral)
    TextView tv_now_integral;
    private TotalCenterDetailAdapter adapter;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TotalCenterDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_total_center_detail;
    }

    @Override
    protected void initView() {
        setTopTitle("积分明细");
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(TotalCenterDetailActivity.this));
        initAdapter();
        getData(0);
    }

    /**
     * Sends the user id and page number as strings; all list updates happen inside the callbacks.
     */
    public void getData(int page) {
        HttpRequest.GetIntegralOrderList cmd = new HttpRequest.GetIntegralOrderList("" + AccountHelper.getUserId(), "" + page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    final Type listType = new TypeToken<HttpStruct.TotalCenterDetail>() {
                    }.getType();
                    mDatas = ((HttpStruct.TotalCenterDetail) response.getData(listType)).list;
                    tv_now_integral.setText(((HttpStruct.TotalCenterDetail) response.getData(listType)).now_integral);

                    // An empty or null list shows the empty layout and ends load-more; a null list
                    // then takes the else branch below, where only page 0 passes it on.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // Example with PAGE_SIZE 10: page 1 returning 4 records appends them and ends
                    // load-more; page 0 returning 3 replaces the data, and mpage is set to 0 here
                    // and then to 1 below.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {//这是最后一页数据
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // Reached with a full page or a null list; later pages append only a
                        // non-null list.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            adapter.loadMoreComplete();
                        } else {
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Example: page 0 with 10 records sets the data, keeps load-more open and
                    // moves mpage to 1, so the next end-of-list request asks for page 1.
                    mpage++;
                } else {
                    // A non-zero code swaps in the empty view and marks load-more as failed, so
                    // the same page can be requested again.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // A transport error shows the network-error layout and leaves mpage as it was.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }


    /**
     * Runs before the first getData, whose callbacks use adapter; the loading layout stays as the
     * empty view until the first answer arrives.
     */
    private void initAdapter() {
        adapter = new TotalCenterDetailAdapter(mDatas);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(1);
        // Registers this activity so that reaching the end of mRecyclerView calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        getData(mpage);
    }

    private class TotalCenterDetailAdapter extends BaseQuickAdapter<HttpStruct.TotalCenterDetailList, BaseViewHolder> {


        public TotalCenterDetailAdapter(List<HttpStruct.TotalCenterDetailList> mData) {
            super(R.layout.item_total_center_detail, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.TotalCenterDetailList item) {
            // Shows the points with a leading plus sign, the order title, and addtime converted by
            // DateUtils.StampTodatestr.
            helper.setText(R.id.tv_integral, "+" + item.integral)
                    .setText(R.id.order_title, item.order_title)
                    .setText(R.id.addtime, DateUtils.StampTodatestr(item.addtime));
        }
    }
}
