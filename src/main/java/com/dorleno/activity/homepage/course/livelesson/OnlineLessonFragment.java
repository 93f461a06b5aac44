/*
 * Shows one paged list of live lessons, whose type comes from the "type" argument, in a
 * RecyclerView with pull-to-refresh and load-more. getData sends the type and page, then on
 * success either replaces the rows (page 0) or appends them. It ends load-more when a page holds
 * fewer than PAGE_SIZE items. Refresh and load-more each turn the other off while a request runs,
 * and both getData callbacks turn pull-to-refresh back on; mpage carries the next page between
 * calls.
 */
package com.dorleno.activity.homepage.course.livelesson;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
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

public class OnlineLessonFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "OnlineLessonFragment";
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwiperefreshlayout;
    @BindView(R.id.rv_list)
    RecyclerView mRv_list;
    /**
     * Holds the rows the adapter starts with; getData later replaces this reference with each
     * parsed response.
     */
    private List<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();
    private static final int PAGE_SIZE = 10;
    /**
     * The next page to request. It starts at 0 and is set past the page received after every
     * response with code 0.
     */
    private int mpage = 0;
    private OnlineLessonAdapter adapter;
    /**
     * Lesson list type read from the arguments and sent with every request.
     */
    private int mType;

    public interface LiveClassListener {
        void onRefreshBanner();
    }


    @Override
    public void initView(Bundle savedInstanceState) {

        // The arguments must be set before the view is created or this throws;
        // OnlineLessonPagerAdapter sets them.
        mType = getArguments().getInt("type");
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setColorSchemeColors(Color.rgb(248, 155, 72));

        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRv_list.setLayoutManager(linearLayoutManager);

        initAdapter();
        getData(mType, mpage);
    }


    public void initAdapter() {
        adapter = new OnlineLessonAdapter(mDatas);
        // The loading layout fills the list's parent until a response swaps in data, an empty view
        // or an error view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Passing mRv_list lets the adapter call onLoadMoreRequested when the list is scrolled to
        // its end.
        adapter.setOnLoadMoreListener(this, mRv_list);
        mRv_list.setAdapter(adapter);

    }


    /**
     * 获得直播课列表数据
     *
     * @param type 列表类型
     * @param page 分页页数, 第一页传0
     */
    public void getData(final int type, final int page) {
        HttpRequest.GetOnlineLessonList request = new HttpRequest.GetOnlineLessonList(type, page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket req, HttpResponsePacket rsp) {

                // Code 0 means the list parsed below is used; any other code shows the empty view
                // and marks load-more as failed.
                if (rsp.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>() {
                    }.getType();
                    mDatas = rsp.getData(listType);
                    // A missing or empty list shows empty_view and stops further load-more.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // 少于10条直接展示所有的，提示无更多数据
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        // For example, a first page of 4 items replaces the rows and ends
                        // load-more, then mpage becomes 1; a page 2 of 4 items is appended
                        // instead, and mpage becomes 3.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Set to 0 here so page + 1 below makes the next page 1.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                        // 如果是刚进入界面的请求(第一页)
                    } else if (page == 0) {
                        // A full first page of 10 items replaces the rows and leaves load-more on,
                        // then mpage becomes 1.
                        adapter.setNewData(mDatas);
                        adapter.loadMoreComplete();
                        // 如果不是刚进入界面的请求
                    } else if (mDatas != null && mDatas.size() != 0) {
                        adapter.addData(mDatas);
                        adapter.loadMoreComplete();
                    }
                    // Advances only on code 0, so a failed page is requested again on the next
                    // load-more.
                    mpage = page + 1;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                    adapter.loadMoreFail();
                }

                // Re-enables pull-to-refresh, which onLoadMoreRequested disabled.
                mSwiperefreshlayout.setEnabled(true);
                mSwiperefreshlayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket req, String error) {
                // 请求失败，显示网络错误页
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_list.getParent());
                // Lets the load-more footer retry the same page, since mpage is left unchanged.
                adapter.loadMoreFail();
                mSwiperefreshlayout.setEnabled(true);
                mSwiperefreshlayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onRefresh() {

        // 刷新，清空集合里面数据
        if (mDatas != null) {
            mDatas.clear();
        }

        // Clears the displayed rows at once so stale items do not linger while the first page
        // reloads.
        mRv_list.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
        mpage = 0;
        // Stops load-more during the reload so a scroll cannot send a second request while page 0
        // is loading.
        adapter.setEnableLoadMore(false);
        getData(mType, mpage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Blocks a pull-to-refresh from resetting mpage while this page is loading; both getData
        // callbacks turn it back on.
        mSwiperefreshlayout.setEnabled(false);

        getData(mType, mpage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_liveclass;
    }
}
