/*
 * Shows the local lessons of one second-level category as a paged list with pull-to-refresh and
 * load-more. initView restores mCourse, sets up the swipe layout and RecyclerView, builds the
 * adapter and asks for page 0. getData sends the request, and its callbacks either replace or
 * extend the adapter's list and update the load-more and swipe state. mpage supplies the index for
 * each load-more request, and onRefresh resets it to 0.
 */
package com.dorleno.Fragment.homepage.sort.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class LocalLessonFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ll_mian_address)
    LinearLayout ll_mian_address;
    private OnlineLessonAdapter adapter;

    /**
     * Index of the next page to fetch; it goes up by one after each successful response.
     */
    private int mpage = 0;
    private List<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();
    private HttpStruct.SecondSort mCourse;

    public LocalLessonFragment() {
    }

    /**
     * initView reads mCourse back from the arguments set here, which a page recreated by the
     * system through the no-arg constructor keeps; getData reads mCourse.sid.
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
        mCourse = (HttpStruct.SecondSort) getArguments().getSerializable("course");
        ll_mian_address.setVisibility(View.GONE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        View view = new View(mContext);
        view.setBackgroundResource(R.color.index_line);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        getData(0);
    }

    private void initAdapter() {
        adapter = new OnlineLessonAdapter(mDatas);
        adapter.openLoadAnimation(1);
        // The loading layout serves as the empty view until the first response replaces it.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    public void getData(final int id) {
        // lesson type 3: local lessons
        HttpRequest.GetSecondCateLesson cmd = new HttpRequest.GetSecondCateLesson(3, mCourse.sid, id);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>() {
                    }.getType();
                    // mDatas now refers to this response's batch rather than to the whole list on
                    // screen, and it may be null.
                    mDatas = response.getData(listType);

                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // A batch of fewer than 10 is treated as the last page. Page 0 replaces the
                    // list and sets mpage to 0, later pages are appended, and load-more is ended.
                    // Example: page 0 returns 7 items, the list shows 7, mpage ends at 1 and no
                    // further page is requested.
                    if (mDatas != null && mDatas.size() < 10) {
                        if (id == 0) {
                            adapter.setNewData(mDatas);
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        if (id == 0) {
                            adapter.setNewData(mDatas);
                            adapter.loadMoreComplete();
                        } else if (mDatas != null && mDatas.size() != 0) {
                            adapter.addData(mDatas);
                            adapter.loadMoreComplete();
                        }
                    }
                    // This runs after any success, even an empty one. After pages 0 and 1 return
                    // 10 items each, mpage is 2 and the next load-more asks for page 2.
                    mpage++;
                } else {
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
                // Turns the swipe gesture back on after onLoadMoreRequested turned it off, and
                // stops the spinner.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                // mpage is not advanced here, so the next load-more asks for the same page again.
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        if(mDatas!=null){
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        // Load-more is switched off so the list does not request a later page while page 0
        // reloads.
        adapter.setEnableLoadMore(false);
        getData(0);
        // The spinner stops at once instead of when the response arrives; both callbacks also stop
        // it.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Blocks pull-to-refresh while a later page loads; both callbacks enable it again.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }
}
