/*
 * Shows one category of lessons as a paged list inside a fragment, with pull-to-refresh and
 * load-more. initView sets up the list and asks for page 0. Each answer from HttpNetwork either
 * replaces the adapter's data (page 0) or appends to it, and a page shorter than PAGE_SIZE ends
 * paging. mpage is shared by the request path, refresh and load-more: refresh resets it to 0, and
 * each code-0 answer moves it on by one.
 */
package com.dorleno.Fragment.homepage.course.subscribe;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.homepage.course.onlinelesson.OnlineLessonAdapter;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：约课
 */

public class YueKeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "OnlineLessonFragment";
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.rv_list)
    RecyclerView mRv_list;
    private OnlineLessonAdapter adapter;
    /**
     * Handed to the adapter at first; each code-0 answer then points it at the list of that single
     * page.
     */
    private List<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();
    /**
     * Zero-based index of the next page to ask for; onRefresh sets it to 0 and each code-0 answer
     * adds one.
     */
    private int mpage = 0;
    /**
     * A page with fewer items than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Lesson category sent with every request.
     */
    private int mType;

    /**
     * Used by the system to recreate a page; mType comes back from the arguments.
     */
    public YueKeFragment() {
    }

    /**
     * Keeps the type both in the field and in the arguments under "type", which initView reads, so
     * the value comes back when the system recreates the page through the empty constructor.
     */
    public YueKeFragment(int type) {
        mType = type;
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
        // Requires arguments, as the int constructor sets them; getArguments() is null otherwise.
        mType = getArguments().getInt("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_list.setLayoutManager(layoutManager);
        //适配器
        initAdapter();
        // mpage is still 0 here, so the first request is for page 0.
        getData(mType, mpage);
    }

    /**
     * 初始化适配器
     */
    public void initAdapter() {
        adapter = new OnlineLessonAdapter(mDatas);
        // The loading view stands in until the first answer swaps in the empty or network-error
        // view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
        adapter.openLoadAnimation(1);
        // Binds load-more to this list; the adapter calls onLoadMoreRequested when the user
        // scrolls to its end.
        adapter.setOnLoadMoreListener(this, mRv_list);
        mRv_list.setAdapter(adapter);
    }

    /**
     * Requests one page of lessons. Code 0 is success. Any other code shows the empty view, and it
     * and a network error (which shows the error view) mark load-more as failed so it can be
     * retried.
     */
    public void getData(int type, final int page) {
        HttpRequest.GetActivelessonList cmd = new HttpRequest.GetActivelessonList(type, page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>() {
                    }.getType();
                    // The parsed list replaces mDatas, so from here mDatas holds only this page,
                    // while the adapter keeps the growing list.
                    mDatas = (List<HttpStruct.ActiveLesson>) response.getData(listType);
                    // An empty or null page shows the empty view and ends paging; the checks below
                    // still run for the same page.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();//数据全部加载完毕
                    }
                    // Example: page 0 with 4 items is shorter than 10, so it becomes the whole
                    // list and paging ends; page 2 with 4 items is appended and paging ends.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Set to 0 so that the increment below leaves mpage at 1.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();//数据全部加载完毕
                    } else {
                        // A full page leaves paging open: with 10 items on page 0 the list is
                        // replaced and the next pull-up asks for page 1.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            adapter.loadMoreComplete();//不显示没有更多数据布局(可以继续上拉)
                        } else if (mDatas != null && mDatas.size() != 0) {
                            adapter.addData(mDatas);
                            adapter.loadMoreComplete();
                        }
                    }
                    // Runs for every code-0 answer, empty pages included.
                    mpage++;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                    adapter.loadMoreFail();
                }
                // Stops the spinner and re-enables pull-to-refresh for both a success and an error
                // code.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_list.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }
        });

    }

    @Override
    public void onRefresh() {
        if (mDatas != null) {
            mDatas.clear();
        }
        // Clears the old rows from the view and shows the loading view while page 0 is fetched
        // again.
        mRv_list.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
        mpage = 0;
        // Keeps load-more from firing while page 0 is being fetched again.
        adapter.setEnableLoadMore(false);
        getData(mType, mpage);
        // Hides the spinner as soon as the request has been issued; the callbacks set it to false
        // again when the answer comes.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while the next page loads; each answer enables it again.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mType, mpage);
    }

    public interface LiveClassListener {
        void onRefreshBanner();
    }
}
