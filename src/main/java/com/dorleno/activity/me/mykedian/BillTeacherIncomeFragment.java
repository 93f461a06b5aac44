/*
 * Shows a paged, pull-to-refresh list of the current user's income orders, fetched through
 * HttpNetwork as JSON and parsed with Gson into SpendOrder rows. initView sets up the swipe layout
 * and RecyclerView, builds the adapter and asks for page 0. onRefresh restarts from page 0, and
 * onLoadMoreRequested asks for the page held in mpage. Both paths meet in getDatas, whose
 * callbacks replace or append adapter rows, advance mpage, switch the empty view between the
 * loading, empty and network-error layouts, and re-enable the swipe layout. A page with fewer than
 * PAGE_SIZE rows ends paging.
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
 * description: 老师收入
 */

public class BillTeacherIncomeFragment extends BaseFragment implements View
        .OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;    //刷新

    private static final String TAG = "BillTeacherIncomeFragme";
    /**
     * Rows in a full page; a response with fewer rows than this is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    private static final int TOTAL_COUNTER = 100;
    private BillTeacherIncomeAdapter adapter;

    /**
     * Next page number to request: it starts at 0, onRefresh resets it to 0, and each response
     * with code 0 sets it to page + 1.
     */
    private int mpage = 0;//分页页数
    private int delayMillis = 500;
    private int mCurrentCounter = 0;
    private boolean isErr = true;//是否出错
    private boolean mLoadMoreEndGone = false;        //分页没更多数据
    /**
     * Given to the adapter at construction, then replaced by each parsed response, so after the
     * first response it holds only the most recently received page.
     */
    List<HttpStruct.SpendOrder> mDatas = new ArrayList<>();
    private FloatingItemDecoration floatingItemDecoration;
    private Map<Integer, List<String>> datas = new HashMap<>();
    private Map<Integer, String> keys = new HashMap<>();

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_teacher_income;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xf8, 0x9b, 0x48));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        initAdapter();
        // Loads the first page as soon as the views exist; mpage is still 0 here.
        getDatas(1, mpage);
    }

    private void initAdapter() {
        adapter = new BillTeacherIncomeAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);//渐显
        // The loading layout stays until a response sets rows or another empty view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // The adapter calls onLoadMoreRequested on this fragment when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    /**
     * Requests one page and applies it: page 0 replaces the adapter's rows and any later page
     * appends. For example, page 0 returns 10 rows, so the full-page branch sets them,
     * mCurrentCounter becomes 10 and mpage becomes 1. Page 1 then returns 4 rows, which are
     * appended; mCurrentCounter becomes 14, loading ends and mpage becomes 2.
     */
    public void getDatas(int isTeacher, int page) {
        // Sends the user id, the fixed argument "2" and the page number, all as strings; the
        // withdraw fragment sends "1" in the same position.
        HttpRequest.GetOrderList request = new HttpRequest.GetOrderList(AccountHelper.getUserId() + "", "2", page + "");
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                // Only code 0 is handled as data; any other code shows the empty layout and marks
                // the pending load as failed.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    mDatas = gson.fromJson(response.data, new TypeToken<List<HttpStruct.SpendOrder>>() {
                    }.getType());

                    // A null or empty page, whatever its number, shows the empty layout and ends
                    // paging. A null list then falls into the full-page branch below, where page 0
                    // passes null to setNewData and later pages add nothing.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());

                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // Fewer than PAGE_SIZE rows, but not zero, means no further page exists, so
                    // loading is ended once the rows are applied.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Set to 0 here and set to page + 1 below, so after a short first
                            // page mpage is 1.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // A full page keeps load-more open. On page 0 the list holds exactly one
                        // page, so mCurrentCounter is set to PAGE_SIZE directly.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mCurrentCounter = PAGE_SIZE;
                            adapter.loadMoreComplete();
                        } else {
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Moves past the page just received on every zero code, including short and
                    // empty pages.
                    mpage = page + 1;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
                // Turns pull-to-refresh back on after onLoadMoreRequested turned it off, and stops
                // the refresh spinner.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket packet, String errMsg) {
                // A failed request shows the network-error layout instead of the empty layout, and
                // mpage is not advanced.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Empties the shown rows, puts back the loading layout and reloads from page 0.
     */
    @Override
    public void onRefresh() {

        if (mDatas != null) {
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());

        mpage = 0;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getDatas(1, mpage);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);     //分页等待过程中禁止上拉和刷新
        // Asks for mpage, which the last response with code 0 set to the page after the one it
        // received. After a failure mpage is unchanged, so the same page is requested again.
        getDatas(1, mpage);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Binds each SpendOrder to an item_bill_income row showing its time, its amount with a plus
     * sign and its name; tapping the row opens the bill details screen.
     */
    private class BillTeacherIncomeAdapter extends BaseQuickAdapter<HttpStruct.SpendOrder, BaseViewHolder> {

        public BillTeacherIncomeAdapter(List<HttpStruct.SpendOrder> data) {
            super(R.layout.item_bill_income, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.SpendOrder item) {
            // addtime goes through Long.valueOf before DateUtils.longDateToString formats it.
            helper.setText(R.id.tv_time, DateUtils.longDateToString(Long.valueOf(item.addtime)))
                    .setText(R.id.tv_money, "+" + item.amount + "课点")
                    .setText(R.id.tv_title, item.objname);


            // Maps type1 to the detail type passed to BillDetailsActivity: "1" gives "2", "2"
            // gives "3", and any other value, null included, leaves an empty string.
            String type = "";
            if ("1".equals(item.type1))
                type = "2";
            else if ("2".equals(item.type1))
                type = "3";

            // A separate copy is needed because the listener can only capture an effectively final
            // local, and type is reassigned.
            String finalType = type;
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BillDetailsActivity.actionStart(mContext, item.id, finalType);
                }
            });
        }
    }
}
