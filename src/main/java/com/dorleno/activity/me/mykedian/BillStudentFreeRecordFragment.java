/*
 * Shows a paged, pull-to-refresh list of the current user's orders of type "4", parsed with Gson
 * into FreeOrder rows. initView builds the list and asks for page 0. Reaching the bottom calls
 * onLoadMoreRequested and pulling down calls onRefresh, and both go through getDatas with the
 * shared mpage counter. The response callback uses the page number and row count to decide whether
 * to replace or append rows and whether more pages may follow. It then advances mpage and turns
 * the refresh gesture back on, and tapping a row opens BillDetailsActivity for that order.
 */
package com.dorleno.activity.me.mykedian;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class BillStudentFreeRecordFragment  extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    private static final int TOTAL_COUNTER = 200;
    private static final String TAG = "BillStudentFreeRecordFr";
    /**
     * Rows per page. A response with fewer rows than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Bound only so that initView can hide it.
     */
    @BindView(R.id.ll_exchange_ratio)
    LinearLayout ll_exchange_ratio;

    private BillStudentFreeRecordFragment.BillStudentFreeRecordAdapter adapter;
    private FloatingItemDecoration floatingItemDecoration;
    private int delayMillis = 500;
    private int mCurrentCounter = 0;
    private boolean isErr = true;
    private boolean mLoadMoreEndGone = false;

    /**
     * Next page to request, starting at 0. getDatas sets it to one past the page just received,
     * and onRefresh resets it to 0.
     */
    private int mpage = 0;

    @Override
    protected int getLayoutId() {
        // Same layout as the recharge record list. The exchange-ratio row in it is hidden in
        // initView.
        return R.layout.fragment_bill_teacher_income;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ll_exchange_ratio.setVisibility(View.GONE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter has to exist before getDatas runs, because both callbacks call adapter
        // methods.
        initAdapter();
        getDatas(1,mpage);
    }

    @Override
    protected void initData() {
    }

    private void initAdapter() {
        // The adapter starts on the empty mDatas list. Rows arrive later through setNewData and
        // addData.
        adapter = new BillStudentFreeRecordFragment.BillStudentFreeRecordAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The loading layout stays up until the first response swaps it for rows or for an empty
        // or error layout.
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup)mRecyclerView.getParent());
        // Attaches load-more to this RecyclerView so that reaching the bottom calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    List<HttpStruct.FreeOrder> mDatas= new ArrayList<>();
    private Map<Integer,List<String>> datas = new HashMap<>();
    private Map<Integer,String> keys = new HashMap<>();
    public void getDatas(int index,int page){
        HttpRequest.GetOrderList request = new HttpRequest.GetOrderList(AccountHelper.getUserId()+"","4",page+"");

        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket req, HttpResponsePacket response) {

                // Only code 0 counts as success. Any other code shows the empty layout and puts
                // the load-more footer into its failed state.
                if (response.code == 0) {

                    Gson gson = new Gson();
                    // mDatas is replaced by the freshly parsed page, so afterwards it holds only
                    // the last page received.
                    mDatas = gson.fromJson(response.data,
                            new TypeToken<List<HttpStruct.FreeOrder>>() {}.getType());
                    // An empty page shows the empty layout and ends load-more. The branch below
                    // still runs, so an empty page 0 also replaces the rows with the empty list.
                    if (mDatas==null||mDatas.size()==0){
                        adapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Short page, for example 7 rows. On page 0 they replace the list, and on a
                    // later page they are appended. In both cases load-more ends, since no further
                    // page is expected.
                    if (mDatas!=null&&mDatas.size()<PAGE_SIZE){
                        if (page==0){
                            adapter.setNewData(mDatas);
                            // The field is set to page + 1 below, so after a short first page
                            // it is 1.
                            mpage = 0;
                        }else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();

                    }else {
                        // Full page of 10 rows. Page 0 replaces the list and sets the counter to
                        // PAGE_SIZE, while a later page is appended. loadMoreComplete leaves
                        // load-more open for the next page.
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
                    // The page moves past the one just received after every successful response,
                    // including short or empty ones. For example, after pages 0 and 1 have loaded,
                    // the next load-more asks for page 2.
                    mpage = page + 1;
                } else {
                    adapter.setEmptyView(R.layout.empty_view,(ViewGroup)mRecyclerView.getParent());
                    adapter.loadMoreFail();

                }
                // Runs for both success and failure codes. It stops the spinner and turns the
                // gesture back on after onLoadMoreRequested disabled it.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {

                // Network failure shows the network-error layout. mpage is not advanced, so the
                // next attempt asks for the same page again.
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
        // Drops the current row views and redraws, so old rows are not shown while the reload
        // runs.
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup)mRecyclerView.getParent());

        mpage = 0;
        // Keeps load-more from asking for a later page while page 0 is being fetched again.
        adapter.setEnableLoadMore(false);
        getDatas(1,mpage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Turns off pull-to-refresh while a page loads so that a refresh cannot reset mpage
        // underneath it. The response and error callbacks turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getDatas(1,mpage);
    }

    private class BillStudentFreeRecordAdapter extends BaseQuickAdapter<HttpStruct.FreeOrder, BaseViewHolder>{
        public BillStudentFreeRecordAdapter(List<HttpStruct.FreeOrder> datas){super(R.layout.item_bill_free,datas);}

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.FreeOrder item) {
            // addtime must parse as a long, or Long.valueOf throws NumberFormatException. The
            // amount is shown with a leading "+" and the 课点 unit.
            helper.setText(R.id.tv_time,DateUtils.longDateToString(Long.valueOf(item.addtime)))
                    .setText(R.id.tv_free_money,"+"+item.aoprice + "课点");
            TextView tvTypeName = (TextView)helper.getView(R.id.tv_typename);
            // aotype codes "1" to "5" get fixed labels. Any other value, including null, gets the
            // generic label.
            if("1".equals(item.aotype)){
                tvTypeName.setText("注册赠送");
            }else if("2".equals(item.aotype)){
                tvTypeName.setText("充值赠送");
            }else if("3".equals(item.aotype)){
                tvTypeName.setText("邀请获得");
            }else if("4".equals(item.aotype)){
                tvTypeName.setText("签到活动");
            }else if("5".equals(item.aotype)){
                tvTypeName.setText("活动赠送");
            }else {
                tvTypeName.setText("赠送");
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes this row's id and the same type "4" that the list request uses.
                    BillDetailsActivity.actionStart(mContext,item.id,"4");
                }
            });

        }

    }
}
