/*
 * Shows a paged, pull-to-refresh list of the current user's orders of type "1", parsed with Gson
 * into RechargeOrder rows. initView sets up the list and requests page 0. Load-more and
 * pull-to-refresh both call getDatas with the shared mpage counter. The response callback replaces
 * or appends rows depending on the page number, and ends load-more when fewer than ten rows
 * arrive. Tapping a row opens BillDetailsActivity for that order.
 */
package com.dorleno.activity.me.mykedian;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.widget.FloatingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillStudentRechargeRecordFragment  extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    private static final String TAG = "BillStudentRechargeReco";
    /**
     * Rows per page. A page with fewer rows ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private BillStudentRechargeRecordFragment.BillStudentRechargeRecordAdapter adapter;
    private FloatingItemDecoration floatingItemDecoration;


    @Override
    protected int getLayoutId() {
        // Shares its layout with the free-record list, but this fragment does not bind the
        // exchange-ratio row.
        return R.layout.fragment_bill_teacher_income;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(187, 50, 63));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // initAdapter has to run first, because the getDatas callbacks use the adapter.
        initAdapter();
        getDatas(1,mpage);
    }

    @Override
    protected void initData() {
    }

    private void initAdapter() {
        adapter = new BillStudentRechargeRecordFragment.BillStudentRechargeRecordAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Shown until the first response swaps it for rows or for an empty or error layout.
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup)mRecyclerView.getParent());
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }
    /**
     * Page to request next. It is 0 at start and after a refresh, and one past the last received
     * page after each success.
     */
    private int mpage = 0;
    private int mCurrentCounter = 0;
    List<HttpStruct.RechargeOrder> mDatas = new ArrayList<>();
    private Map<Integer,String> keys = new HashMap<>();
    /**
     * Requests one page of type "1" orders for the current user, with the page number sent as a
     * decimal string.
     */
    public void getDatas(int index, int page){
        HttpRequest.GetOrderList request = new HttpRequest.GetOrderList(AccountHelper.getUserId()+"","1",page+"");

        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket req, HttpResponsePacket response) {

                if (response.code == 0) {
                    Gson gson = new Gson();
                    // mDatas now holds only this page, not the adapter's full list.
                    mDatas = gson.fromJson(response.data,
                            new TypeToken<List<HttpStruct.RechargeOrder>>() {}.getType());
                    // An empty page shows the empty layout and ends load-more. The next branch
                    // also runs, so page 0 is replaced with the empty list.
                    if (mDatas==null||mDatas.size()==0){
                        adapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // For example, 4 rows on page 2 are appended and load-more ends. 4 rows on
                    // page 0 replace the list.
                    if (mDatas!=null&&mDatas.size()<PAGE_SIZE){
                        if (page==0){
                            adapter.setNewData(mDatas);
                            mpage = 0;
                        }else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();

                    }else {
                        // A full first page sets the counter to PAGE_SIZE. A full later page is
                        // appended. Either way load-more stays open.
                        if (page==0){
                            adapter.setNewData(mDatas);
                            mCurrentCounter = PAGE_SIZE;
                            adapter.loadMoreComplete();
                        }else if(mDatas!=null&&mDatas.size()!=0){
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                            adapter.loadMoreComplete();
                        }

                    }
                    // The page moves past the one just received after every successful response.
                    // For example, after pages 0 and 1, the next request is page 2.
                    mpage = page + 1;
                } else {
                    // A non-zero code shows the empty layout, marks the footer failed and leaves
                    // mpage unchanged.
                    adapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent());
                    adapter.loadMoreFail();

                }
                // Turns the gesture back on after load-more disabled it, and stops the spinner.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {

                // The network-error layout replaces the list. mpage keeps its value, so a retry
                // fetches the same page.
                adapter.setEmptyView(R.layout.network_error,(ViewGroup)mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // 数据集重置
        if (mDatas!=null){
            mDatas.clear();
        }
        // Clears the visible rows before showing the loading layout for the reload.
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup)mRecyclerView.getParent());
        mpage = 0;
        // Stops load-more from firing while page 0 is being fetched again.
        adapter.setEnableLoadMore(false);
        getDatas(1,mpage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off until getDatas reports back.
        mSwipeRefreshLayout.setEnabled(false);

        getDatas(1,mpage);
    }

    private class BillStudentRechargeRecordAdapter extends BaseQuickAdapter<HttpStruct.RechargeOrder, BaseViewHolder>{
        public BillStudentRechargeRecordAdapter(List<HttpStruct.RechargeOrder> datas){super(R.layout.item_bill_recharge_record,datas);}
        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.RechargeOrder item) {
            // The cash amount gets a "￥" prefix and the credited amount a "+" prefix with the 课点
            // unit. addtime must parse as a long, or Long.valueOf throws NumberFormatException.
            helper.setText(R.id.tv_money,"￥"+item.rm_amount)
                    .setText(R.id.tv_time,DateUtils.longDateToString(Long.valueOf(item.addtime)))
                    .setText(R.id.tv_rechargemoney,"+"+item.im_amount + "课点");

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes this row's id with the same type "1" that the list request uses.
                    BillDetailsActivity.actionStart(mContext,item.id,"1");

                }
            });
        }

    }
}
