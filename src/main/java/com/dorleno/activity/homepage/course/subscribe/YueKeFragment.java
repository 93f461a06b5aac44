/*
 * Shows one lesson type as a paged list fetched over the network, with pull-to-refresh and
 * scroll-to-load-more. initView reads the type from the fragment arguments, builds the adapter and
 * requests page 0. onRefresh clears the list and asks for page 0 again, and onLoadMoreRequested
 * asks for page mpage. Each answer comes back through the callbacks in getData, which replace the
 * adapter rows for page 0, append them for later pages, end load-more on a short page and advance
 * mpage. The swipe layout is turned off during a load-more and turned back on by either callback.
 */
package com.dorleno.activity.homepage.course.subscribe;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.livelesson.OnlineLessonAdapter;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class YueKeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private OnlineLessonAdapter adapter;
    private static final String TAG = "OnlineLessonFragment";
    @BindView(R.id.rv_list) RecyclerView mRv_list;
    @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Handed to the adapter at creation, then reassigned on each successful response to the rows
     * of that one page, so it holds the latest page rather than every row on screen.
     */
    private List<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();
    /**
     * This is the next page index to request. It starts at 0 and is set past the page received
     * after every response with code 0.
     */
    private int mpage=0;
    /**
     * Only compared against the size of a received page; a page with fewer rows is treated as the
     * last one.
     */
    private static final int PAGE_SIZE = 10;
    private int mType; //类型，1、直播，2、一对一，3、同城

    /**
     * Used by the system to recreate a page; mType comes back from the arguments.
     */
    public YueKeFragment() {
    }

    /**
     * The type also goes into the arguments because initView reads it from there, not from the
     * field.
     */
    public YueKeFragment(int type) {
        this.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_liveclass;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Needs arguments to be set; a fragment built with the no-arg constructor and never given
        // arguments throws here.
        mType = getArguments().getInt("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        LinearLayoutManager sLinearLayoutManager = new LinearLayoutManager(mContext);
        sLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_list.setLayoutManager(sLinearLayoutManager);
        initAdapter();
        // mpage is still 0 here, so this loads the first page.
        getData(mType,mpage);
    }

    public void initAdapter() {
        adapter = new OnlineLessonAdapter(mDatas);
        // The loading layout stays until a response swaps in the empty or error layout or sets
        // rows.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());//方法中替换布局
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, mRv_list);
        mRv_list.setAdapter(adapter);

    }

    /**
     * Example with PAGE_SIZE 10: page 0 returns 10 rows, so setNewData shows them and mpage
     * becomes 1; the next load-more asks for page 1, gets 4 rows, appends them, calls loadMoreEnd
     * and sets mpage to 2.
     */
    public void getData(int lessonType, final int page) {
        HttpRequest.GetActivelessonList request = new HttpRequest.GetActivelessonList(lessonType, page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket req_packet, HttpResponsePacket rsp_packet) {
                if (rsp_packet.code == 0) {
                    Type type = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>(){}.getType();
                    mDatas = rsp_packet.getData(type);
                    // An empty list also takes the short-page branch below; a null list skips it
                    // and falls to the else branch, where page 0 passes null to setNewData.
                    if (mDatas ==null || mDatas.size()==0){
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // After a short first page the counter is set to 0, and page + 1
                            // below leaves it at 1.
                            mpage = 0;// 重置page
                        } else {
                            adapter.addData(mDatas);
                        }
                        //本页加载完成
                        adapter.loadMoreComplete();
                        //没有更多数据，结束上拉加载
                        adapter.loadMoreEnd();
                    } else {

                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            adapter.loadMoreComplete();
                        } else {
                            // A later page reaches this test only when full or null; null appends
                            // nothing, and loadMoreEnd above has already stopped paging.
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // This also runs for short and empty pages, so mpage follows the page answered.
                    mpage = page + 1;
                }else {
                    // A nonzero code sets the empty layout and marks load-more as failed.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                    adapter.loadMoreFail();
                }
                // Runs for every code, undoing the disable done in onLoadMoreRequested and
                // stopping the refresh spinner.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket req_packet, String err_msg) {
                // A transport failure leaves mpage unchanged, so the next load-more asks for the
                // same page again.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_list.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }


    @Override
    public void onRefresh() {
        if (mDatas != null) {
            mDatas.clear();
        }
        mRv_list.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
        mpage = 0;
        // Load-more stays off while page 0 is pending, so a scroll can't request page mpage during
        // the refresh.
        adapter.setEnableLoadMore(false);
        getData(mType,0);

    }

    @Override
    public void onLoadMoreRequested() {
        // Disabling pull-to-refresh here keeps a refresh from starting while this page is in
        // flight.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mType,mpage);
    }

    public interface LiveClassListener {
        void onRefreshBanner();
    }


}
