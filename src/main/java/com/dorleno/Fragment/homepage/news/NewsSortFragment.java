/*
 * Shows one type of news as a two-column grid and loads it page by page. initView reads the type
 * from the arguments, builds the adapter and asks for page 0. Later pages are requested when the
 * adapter calls onLoadMoreRequested, which reuses mType and mpage. The response callback parses
 * the JSON list, replaces or appends the adapter's data depending on the page, and sets the
 * adapter's load-more state to complete, ended or failed. mpage is shared between the callback and
 * the load-more path, and it advances only when a response has code 0.
 */
package com.dorleno.Fragment.homepage.news;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.adapter.driver.DividerGridItemDecoration;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsSortFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Only compared with the size of a response here: a page with fewer items is taken as the last
     * one.
     */
    private static final int PAGE_SIZE = 10;

    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;

    private NewsAdapter adapter;
    /**
     * Next page to request. It starts at 0 and is incremented after each response with code 0.
     */
    private int mpage = 0;
    /**
     * The adapter is built on this list, and each response reassigns the field to the newly parsed
     * list.
     */
    private List<HttpStruct.News> news = new ArrayList<>();
    private int mType; // 当前新闻的类型

    /**
     * Used by the system to recreate a tab; mType comes back from the arguments.
     */
    public NewsSortFragment() {
    }

    /**
     * The type goes into the arguments as well, so initView can read it back when the system
     * recreates the fragment.
     */
    public NewsSortFragment(int type) {
        this.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort_news;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mType = getArguments().getInt("type");
        initAdapter();
        // mpage is still 0 here, so the first request is for page 0.
        getData(mType, mpage);
    }

    public void getData(int type, final int page) {
        HttpRequest.GetNewsList cmd = new HttpRequest.GetNewsList(type, page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    news = gson.fromJson(response.data, new TypeToken<List<HttpStruct.News>>(){}.getType());
                    // A null list and an empty list both show the empty layout and end load-more.
                    // An empty non-null list then also enters the next branch, because 0 <
                    // PAGE_SIZE.
                    if (news == null || news.size() == 0) { // 没有数据时显示空页面
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Example: page 0 returns 4 items, so they replace the data, mpage is reset to
                    // 0 and then incremented to 1, and load-more ends. If page 2 returns 4 items,
                    // they are appended instead.
                    if (news != null && news.size() < PAGE_SIZE) { // 不够一页说明没有更多数据
                        if (page == 0){
                            adapter.setNewData(news);
                            mpage = 0;
                        }else {
                            adapter.addData(news);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else { // 够一页或者数据为空
                        if (page == 0){ // 第一页的时候替换数据
                            adapter.setNewData(news);
                            adapter.loadMoreComplete();
                        }else if (news != null && news.size() != 0) { // 成功获取更多数据
                            adapter.addData(news);
                            adapter.loadMoreComplete();
                        }
                    }
                    // Runs after every code-0 response, including the one that ended load-more.
                    mpage++;
                } else {
                    // 数据加载失败时显示的布局
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    // mpage is not incremented, so the next load-more asks for the same page
                    // again.
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // 没有网络时在界面上显示的内容
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                // As with a non-zero code, mpage stays put and a retry asks for the same page.
                adapter.loadMoreFail();
            }
        });
    }

    private void initAdapter() {
        MyGridLayoutManger ly1 = new MyGridLayoutManger(mContext,2);
        ly1.setOrientation(LinearLayout.VERTICAL);
        // The spacing values are given in dp and converted to pixels for the current screen
        // density.
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext, DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 9), DensityUtils.dp2px(mContext, 15), DensityUtils.dp2px(mContext, 15), false));
        mRecyclerView.setLayoutManager(ly1);
        mRecyclerView.setHasFixedSize(true);

        adapter = new NewsAdapter(news);
        //初始化加载状态
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The adapter calls onLoadMoreRequested on this fragment when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(this, mRecyclerView); // 加载更多的监听
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() { // 上啦更多
        getData(mType, mpage);
    }
}
