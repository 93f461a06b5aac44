/*
 * Lists lessons of one type, passed in by actionStart, as a paged list with pull-to-refresh and
 * load-more. initView sets the title from the type and asks for page 0. Each code-0 answer from
 * HttpNetwork replaces the adapter's data on page 0 or appends on later pages, a page shorter than
 * PAGE_SIZE ends paging, and mpage moves on by one. Refresh resets mpage to 0 and loads page 0
 * again; load-more asks for mpage with pull-to-refresh disabled until an answer or error arrives.
 */
package com.dorleno.Fragment.homepage.course.subscribe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.homepage.course.onlinelesson.OnlineLessonAdapter;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class YuekeDetailActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "YuekeDetailActivity";
    private static final int PAGE_SIZE = 10;
    private OnlineLessonAdapter adapter;
    /**
     * Count of items the adapter holds, set after the adapter is made and after pages are added.
     */
    private int mCurrentCounter;
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.img_zhanwei)
    ImageView mImg_zhanwei;
    private int type;
    private int mpage = 0;
    /**
     * Handed to the adapter at first; each code-0 answer then points it at the list of that one
     * page.
     */
    private List<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();

    /**
     * The type travels as the "type" extra, which initView reads with 1 as default.
     */
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, YuekeDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_yueke_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Example: no extra gives 1 and the title 直播课; 2 gives 一对一; 3 or any other value gives 同城课
        // and shows the placeholder image.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            setTopTitle("直播课");
        } else if (type == 2) {
            setTopTitle("一对一");
        } else {
            setTopTitle("同城课");
            mImg_zhanwei.setVisibility(View.VISIBLE);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        mSwipeRefreshLayout.setEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //适配器
        initAdapter();
        getData(mpage);
    }

    private void initAdapter() {
        adapter = new OnlineLessonAdapter(mDatas);
        // The loading view shows until the first answer swaps in the empty or network-error view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(1);
        // The adapter calls onLoadMoreRequested when the user scrolls to the end of this list.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        // 0 here, since the adapter starts from the empty mDatas.
        mCurrentCounter = adapter.getData().size();
    }

    /**
     * Asks for one page of lessons of the current type; page is final so the callbacks can read
     * it. Example: page 0 with 10 items replaces the data and keeps load-more open, then page 1
     * with 3 items is appended and paging ends.
     */
    public void getData(final int page) {
        HttpRequest.GetActivelessonList cmd = new HttpRequest.GetActivelessonList(type, page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>() {
                    }.getType();
                    // mDatas now holds only this page; the adapter keeps the full list.
                    mDatas = (List<HttpStruct.ActiveLesson>) response.getData(listType);
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();//数据全部加载完毕
                    }
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Set to 0 so the increment below leaves mpage at 1.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();//数据全部加载完毕
                    } else {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Page 0 was full, so the count is PAGE_SIZE.
                            mCurrentCounter = PAGE_SIZE;
                            adapter.loadMoreComplete();//不显示没有更多数据布局(可以继续上拉)
                        } else if (mDatas != null && mDatas.size() != 0) {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                            adapter.loadMoreComplete();
                        }
                    }
                    // Moves on for every code-0 answer, empty pages included.
                    mpage++;
                } else {
                    // A non-zero code only swaps in the empty view; the load-more state is left
                    // unchanged.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
                // Stops the spinner and lets pull-to-refresh work again after onLoadMoreRequested
                // turned it off.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // A network error shows the error view and marks load-more as failed so the
                // pull-up can be retried.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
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
        // Clears the rows and shows the loading view while page 0 is fetched again.
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        // Keeps load-more from firing while page 0 is reloaded.
        adapter.setEnableLoadMore(false);
        getData(0);
        // Hides the spinner once the request is issued; the callbacks set it to false again later.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Turned back on by either callback of getData.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }
}
