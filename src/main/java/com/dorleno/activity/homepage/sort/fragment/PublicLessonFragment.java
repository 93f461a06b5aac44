/*
 * Lists one category's public lessons for the pager's first tab, loading them page by page with
 * pull-to-refresh and load-more. initView recovers the category from the arguments, builds the
 * adapter on mDatas and requests page 0. Each response either replaces the rows (page 0) or
 * appends them, ends paging when fewer than 10 arrive, and advances mpage; failures set an empty
 * or error view. onRefresh resets to page 0 and onLoadMoreRequested asks for mpage.
 */
package com.dorleno.activity.homepage.sort.fragment;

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
import com.dorleno.activity.homepage.course.publiclesson.PublicLessonAdapter;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 课程分类下的公开课
 */
public class PublicLessonFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_onetomore)
    RecyclerView mRecyclerView;
    @BindView(R.id.swplayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the next page number; advanced in the success callback to the page received plus one.
     */
    private int  mpage = 0;
    /**
     * Replaced by each response's list, so after loading it refers to the last page only.
     */
    private ArrayList<HttpStruct.Lesson> mDatas= new ArrayList<>();
    private   PublicLessonAdapter adapter;
    //标记分类id
    private HttpStruct.SecondSort mCourse;

    public PublicLessonFragment() {
    }

    /**
     * Stores the category under "course" in the arguments, which initView reads back.
     */
    public PublicLessonFragment(HttpStruct.SecondSort mCourse) {
        this.mCourse = mCourse;
        Bundle args = new Bundle();
        args.putSerializable("course", mCourse);
        setArguments(args);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_one_to_one;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read back from the arguments, which a page recreated by the system keeps.
        mCourse = (HttpStruct.SecondSort) getArguments().getSerializable("course");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        getData(0);//第一次加载数据
    }

    private void initAdapter() {
        adapter = new PublicLessonAdapter(mDatas);
        // Loading layout shown as the empty view until the first response arrives.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }

    public void getData(final int page){
        // Asks for the page with first argument 1, the category's sid and the page number.
        HttpRequest.GetSecondCateLesson request = new HttpRequest.GetSecondCateLesson(1, mCourse.sid, page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listLesson = new TypeToken<ArrayList<HttpStruct.Lesson>>() {
                    }.getType();
                    mDatas = response.getData(listLesson);
                    //当前数据等于null或数量为0就显示空提示文字
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // A page of fewer than 10 rows ends paging. With 3 rows on page 0 the rows are
                    // replaced and mpage becomes 1; with 3 rows on page 2 they are appended and
                    // mpage becomes 3.
                    if (mDatas != null && mDatas.size() < 10) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Set to 0 and to page + 1 below, so the following request asks for
                            // page 1.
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
                    // The counter moves past the page just received after every successful
                    // response, empty pages included.
                    mpage = page + 1;
                } else {
                    // A non-zero code shows the empty layout and fails load-more, keeping mpage so
                    // a retry fetches the same page.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
                // Re-enables pull-to-refresh, switched off by onLoadMoreRequested, and stops the
                // spinner.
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
        // Clears the list mDatas last pointed to, redraws, restores the loading view and disables
        // load-more before refetching page 0.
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
        // Refresh stays disabled until a callback turns it back on, so a pull cannot overlap this
        // request.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }
}
