/*
 * Lists the student's consumption orders page by page in a swipe-to-refresh list. initView sets up
 * the refresh control and the adapter, then requests page 0. Every load, whether from refresh or
 * from the adapter's load-more callback, goes through getDatas with the mpage counter, and a reply
 * with code 0 moves mpage past the page it received. A page with fewer than PAGE_SIZE entries ends
 * load-more, while a full page leaves it open for the next request. Tapping an entry opens
 * StudentBillDetailsActivity with the order id and a detail type derived from the entry's type1.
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

/**
 * 账单-消费明细
 */
public class BillStudentConsumptionFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "BillStudentConsumptionF";
    /**
     * A page with fewer entries than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    private static final int TOTAL_COUNTER = 100;
    private int delayMillis = 500;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private BillTeacherIncomeAdapter adapter;
    private int mCurrentCounter = 0;
    private FloatingItemDecoration floatingItemDecoration;
    private boolean isErr = true;
    private boolean mLoadMoreEndGone = false;
    /**
     * Index of the next page to request. It starts at 0, is reset to 0 on refresh, and is set to
     * page + 1 after each reply with code 0.
     */
    private int mpage=0;

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycler_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248,155,72));
        mSwipeRefreshLayout.setEnabled(true);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        initAdapter();
        getDatas(1,mpage);
    }


    private void initAdapter() {
        adapter = new BillTeacherIncomeAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The loading view stays until the first reply either supplies data or swaps in the empty
        // or error view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // Registers this fragment as the load-more listener, so onLoadMoreRequested runs when the
        // list is scrolled near its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
            mCurrentCounter = adapter.getData().size();

    }



    /**
     * The adapter is created over this list, but each reply reassigns the field to the newly
     * parsed page.
     */
    List<HttpStruct.SpendOrder>mDatas=new ArrayList<>();
    private Map<Integer, List<String>> datas = new HashMap<>();
    private Map<Integer, String> keys = new HashMap<Integer, String>();

    public void getDatas(int index, final int  page) {
        // Requests order list type "3" for the current user, sending the page number as a string.
        HttpRequest.GetOrderList getBillList = new HttpRequest.GetOrderList(AccountHelper.getUserId() + "","3", page+""  );
        HttpNetwork.getInstance()
                .request(getBillList, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if (response.code == 0) {
                            Gson gson = new Gson();
                             mDatas = gson.fromJson(response.data, new TypeToken<List<HttpStruct.SpendOrder>>() {
                            }.getType());

//                          加载为空或者出错显示默认的视图
                            if (mDatas == null || mDatas.size() == 0) {
                                adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            }
                            // Worked cases: 7 entries on page 0 replace the list and end
                            // load-more; 10 entries on page 0 replace the list, keep load-more
                            // open, and the next request asks for page 1. An empty page also takes
                            // this branch, since 0 < 10, and ends load-more. A null result falls
                            // to the else branch instead, where only page 0 passes it to
                            // setNewData.
                            if (mDatas!=null && mDatas.size()<PAGE_SIZE ){
                                 if (page==0){
                                    adapter.setNewData(mDatas);
                                    mpage=0;
                                }else {
                                    adapter.addData(mDatas);
                                    mCurrentCounter = adapter.getData().size();
                                 }
                                adapter.loadMoreComplete();
                                 adapter.loadMoreEnd();
                            } else{
                                if (page == 0) {
                                    adapter.setNewData(mDatas);
                                    mCurrentCounter = PAGE_SIZE;
                                    adapter.loadMoreComplete();
                                } else {
                                    // Only a null page fails this check, because a non-null page
                                    // reaching the else branch has at least PAGE_SIZE entries.
                                    if (mDatas != null && mDatas.size() != 0) {
                                        adapter.addData(mDatas);
                                        mCurrentCounter = adapter.getData().size();
                                        adapter.loadMoreComplete();
                                    }
                                }
                            }
                            // The page moves past the one just received on every code-0 response,
                            // even an empty one.
                            mpage = page + 1;
                        }else {
                            // A non-zero code shows the empty view and marks load-more as failed.
                            adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                            adapter.loadMoreFail();
                        }

                        // Re-enables pull-to-refresh, which onLoadMoreRequested disabled, and
                        // stops the refresh spinner after every reply, whatever its code.
                        mSwipeRefreshLayout.setEnabled(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMessage) {
                        // Transport errors show the network-error view instead of the empty view
                        // and leave mpage unchanged, so the next load asks for the same page
                        // again.
                        adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreFail();
                        mSwipeRefreshLayout.setEnabled(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }


    @Override
    public void onRefresh() {
        if (mDatas != null){
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        // Shows the loading view again while page 0 is being refetched.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage=0;
        // Load-more is switched off during a refresh so that scrolling cannot request a later page
        // while page 0 reloads.
        adapter.setEnableLoadMore(false);
        getDatas(1,mpage);
    }



    @Override
    public void onLoadMoreRequested() {
        // Disables pull-to-refresh while a later page loads; the reply and error callbacks in
        // getDatas both enable it again.
        mSwipeRefreshLayout.setEnabled(false);
        getDatas(1,mpage);
    }

    @Override
    protected void initData() {

    }

    private class BillTeacherIncomeAdapter extends BaseQuickAdapter<HttpStruct.SpendOrder, BaseViewHolder> {

        public BillTeacherIncomeAdapter(   List<HttpStruct.SpendOrder> mDatas ) {
            super(R.layout.item_bill_teacher_withdraw, mDatas);
        }

        @Override
        protected void convert(BaseViewHolder helper,   final    HttpStruct.SpendOrder item) {
            helper.setText(R.id.tv_title, item.objname)
                    .setText(R.id.tv_time, DateUtils.longDateToString(Long.valueOf(item.addtime)))
                    .setText(R.id.tv_spendmoney,"-"+ item.amount+"课点");
            // Maps type1 to the detail type: "1" gives "2", "2" gives "3", and any other value
            // leaves an empty string.
            String type="";
            if (  "1".equals(item.type1)){//课程
                 type="2";
            }else if ("2".equals(item.type1)){//直播
                 type="3";
            }
            // Copied into a final local so that the anonymous click listener can capture it.
            final  String finalType = type;
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StudentBillDetailsActivity.actionStart(mContext, item.id, finalType);
                }
            });
        }
    }


}
