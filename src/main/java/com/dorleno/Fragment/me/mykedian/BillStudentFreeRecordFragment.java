/*
 * Lists the current user's free-credit records in a paged RecyclerView with pull-to-refresh and
 * load-more. getDatas requests one page of type "4" orders and parses the JSON array with Gson.
 * Page 0 replaces the adapter data and later pages are appended, after which mpage moves on. A
 * page of fewer than 10 items ends loading, and an empty or failed reply swaps in an empty or
 * network-error view. onLoadMoreRequested turns pull-to-refresh off and each callback turns it
 * back on, so a refresh and a page load do not overlap.
 */
package com.dorleno.Fragment.me.mykedian;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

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

public class BillStudentFreeRecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "BillStudentFreeRecordFr";
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ll_exchange_ratio)
    LinearLayout ll_exchange_ratio;

    private FloatingItemDecoration floatingItemDecoration;
    private BillStudentFreeRecordAdapter adapter;
    private int delayMillis = 500;
    private int mCurrentCounter = 0;
    private boolean isErr = true;		// 是否错误网络
    private boolean mLoadMoreEndGone = false;	// 是否显示完毕布局
    private int mpage=0;
    private static final int TOTAL_COUNTER = 200;
    private static final int PAGE_SIZE = 10;

    @Override
    protected int getLayoutId() {
        // Reuses the teacher income layout; initView hides the exchange-ratio row that layout
        // contains.
        return R.layout.fragment_bill_teacher_income;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ll_exchange_ratio.setVisibility(View.GONE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //设置下拉刷新按钮的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248,155,72));
        //设置固定大小
        mRecyclerView.setHasFixedSize(true);
        //创建默认的线性LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        getDatas(1,mpage);
    }

    private void initAdapter() {
        // The adapter starts over the empty mDatas list and shows loading_view until the first
        // reply arrives.
        adapter = new BillStudentFreeRecordAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
        // Registers this fragment so that scrolling near the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    @Override
    protected void initData() {
    }


    List<HttpStruct.FreeOrder> mDatas = new ArrayList<>();
    private Map<Integer,List<String>> datas = new HashMap<>();
    private Map<Integer,String> keys = new HashMap<>();

    public void getDatas(int type,int page){
        // Pages are 0-based and sent as strings along with the user id. "4" selects free-credit
        // orders, the same type a row click later passes to BillDetailsActivity.
        HttpRequest.GetOrderList cmd = new HttpRequest.GetOrderList(""+ AccountHelper.getUserId(), "4",""+page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if(response.code==0){
                    Gson  gson = new Gson();
                    mDatas = gson.fromJson(response.data, new TypeToken<List<HttpStruct.FreeOrder>>() {}.getType());
                    // A missing or empty list shows empty_view and closes load-more.
                    if(mDatas==null || mDatas.size()==0){
                        adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // Example: a 7-item reply on page 0 replaces the data and calls loadMoreEnd,
                    // because a short page means no more. A 10-item reply on page 0 replaces the
                    // data and leaves load-more open.
                    if(mDatas!=null && mDatas.size()<10){

                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mpage=0;
                        } else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();

                    } else {
                        if (page==0) {
                            //PAGE_SIZE==10
                            adapter.setNewData(mDatas);
                            mCurrentCounter=PAGE_SIZE;
                            adapter.loadMoreComplete();

                        }else if(mDatas!=null && mDatas.size()!=0){
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                            adapter.loadMoreComplete();
                        }


                    }

                    // After any code-0 reply, mpage is one past the page just loaded. For example,
                    // loading page 2 leaves it at 3, and a short page 0 also leaves it at 1.
                    mpage++;

                }else {
                    // A non-zero code shows empty_view but leaves the load-more state as it was.
                    adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                }

                // Turns pull-to-refresh back on, since onLoadMoreRequested turned it off while a
                // page was loading.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // On a network error the list area shows network_error and load-more enters the
                // adapter's failed state.
                adapter.setEmptyView(R.layout.network_error,(ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }


    @Override
    public void onRefresh() {

        // Clears the current rows and notifies the adapter so the list empties before page 0 is
        // fetched again.
        if(mDatas!=null){
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRecyclerView.getParent());
        mpage=0;
        // Load-more is switched off so a page request cannot start while the refresh is under way.
        adapter.setEnableLoadMore(false);
        getDatas(1,mpage);
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onLoadMoreRequested() {
        // Turns pull-to-refresh off until the callback runs, so a refresh cannot reset mpage while
        // this page is in flight.
        mSwipeRefreshLayout.setEnabled(false);
            getDatas(1,mpage);
    }




    private class BillStudentFreeRecordAdapter extends BaseQuickAdapter<HttpStruct.FreeOrder, BaseViewHolder> {

        public BillStudentFreeRecordAdapter(List<HttpStruct.FreeOrder> mData) {
            super(R.layout.item_bill_free, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.FreeOrder item) {
            // Each row shows the time and the amount as "+" followed by the amount and a unit
            // suffix.
            helper.setText(R.id.tv_time, DateUtils.longDateToString(Long.valueOf(item.addtime)))
                    .setText(R.id.tv_free_money, "+"+item.aoprice+"课点");

            TextView  tv_typename = helper.getView(R.id.tv_typename);
           // aotype 金额类型:1为注册赠送;2为充值赠送;3为邀请获得;4为签到活动;5为活动赠送
            if("1".equals(item.aotype)){
                tv_typename.setText("注册赠送");
            }else if("2".equals(item.aotype)){
                tv_typename.setText("充值赠送");
            }else if("3".equals(item.aotype)){
                tv_typename.setText("邀请获得");
            }else if("4".equals(item.aotype)){
                tv_typename.setText("签到活动");
            }else if("5".equals(item.aotype)){
                tv_typename.setText("活动赠送");
            }else {
                tv_typename.setText("赠送");
            }


            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail screen with type "4", which BillDetailsActivity parses as a
                    // FreeOrder.
                    BillDetailsActivity.actionStart(mContext, item.id,"4");
                }
            });

        }
    }
}
