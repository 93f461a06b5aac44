/*
 * Shows a paged list of one category's lessons with pull-to-refresh and load-more. initView
 * restores the category from the arguments, wires the refresh layout and adapter, then requests
 * page 0. getData fetches a page and, in its callback, replaces or appends rows, picks the empty
 * or error view and advances mpage. onRefresh restarts from page 0 and onLoadMoreRequested asks
 * for mpage, so both rely on initView having built the adapter first.
 */
package com.dorleno.activity.homepage.sort.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

/**
 * 课程分类下的同城课
 */
public class LocalLessonFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_mian_address)
    LinearLayout ll_mian_address;
    /**
     * Next page to request; only the success branch of getData's callback moves it, to one past
     * the page just received.
     */
    private int mpage = 0;
    /**
     * Starts as the list the adapter is built on, but each successful response reassigns it to
     * that response's page, so afterwards it holds only the last page received.
     */
    private List<HttpStruct.ActiveLesson> mDatas= new ArrayList<>();
    private   OnlineLessonAdapter adapter;
    private HttpStruct.SecondSort mCourse;

    public LocalLessonFragment() {
    }
    /**
     * The category goes into the arguments bundle under "course" as well as the field; initView
     * reads it back from the bundle.
     */
    public LocalLessonFragment(HttpStruct.SecondSort mCourse) {
        this.mCourse = mCourse;
        Bundle args = new Bundle();
        args.putSerializable("course", mCourse);
        setArguments(args);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_city_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read back from the arguments, which a page recreated by the system keeps.
        mCourse = (HttpStruct.SecondSort) getArguments().getSerializable("course");
        ll_mian_address.setVisibility(View.GONE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        View header = new View(mContext);
        header.setBackgroundResource(R.color.index_line);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        getData(0);//第一次加载数据
    }

    private void initAdapter() {
        adapter = new OnlineLessonAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Loading placeholder shown until the first response swaps in rows, an empty view or an
        // error view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }

    public void getData(final int page){
        // The first argument is 3 here, 2 in OnlineLessonFragment and 1 in PublicLessonFragment,
        // which is each page's pager position plus one.
        HttpRequest.GetSecondCateLesson request = new HttpRequest.GetSecondCateLesson(3, mCourse.sid, page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listLesson = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>() {
                    }.getType();
                    mDatas = response.getData(listLesson);
                    //当前数据等于null或数量为0就显示空提示文字
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Fewer than 10 rows is taken as the last page: 7 rows on page 2 are appended
                    // and load-more ends, while 7 rows on page 0 replace the list. An empty list
                    // also lands here after the empty view above, and on page 0 it replaces the
                    // rows with nothing.
                    if (mDatas != null && mDatas.size() < 10) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // mpage is set to 0 and then to page + 1 below, so the next load-more
                            // asks for page 1.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();

                    } else if (page == 0) {
                        adapter.setNewData(mDatas);
                        adapter.loadMoreComplete();
                    } else if (mDatas != null && mDatas.size() != 0) {
                        adapter.addData(mDatas);
                        adapter.loadMoreComplete();
                    }
                    // The page counter moves past the page just received on every successful
                    // response, including an empty page.
                    mpage = page + 1;
                } else {
                    // A non-zero code shows the empty view and fails the pending load-more,
                    // leaving mpage as it was so a retry asks for the same page.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
                // Turns pull-to-refresh back on after onLoadMoreRequested switched it off, and
                // stops the spinner.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket packet, String msg) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    @Override
    public void onRefresh() {
        // Clears the list mDatas last pointed to, redraws, shows the loading view and turns
        // load-more off before asking again for page 0.
        if (mDatas != null) {
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getData(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh stays off until a callback re-enables it, so a pull cannot start while this
        // request is pending.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }
}
