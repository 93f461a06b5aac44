/*
 * Lists the live lessons of one second-level category in pages, with pull-to-refresh and
 * load-more. initView restores mCourse from the arguments, sets up the swipe layout and the list,
 * creates the adapter and fetches page 0. Each response either replaces the adapter's data (page
 * 0) or appends to it. mpage, the next page index, grows by one per successful response until
 * onRefresh sets it back to 0.
 */
package com.dorleno.Fragment.homepage.sort.fragment;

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

public class OnlineLessonFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.rv_onetomore)
    RecyclerView rv_onetomore;
    @Bind(R.id.swplayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private OnlineLessonAdapter adapter;
    private int mpage = 0;
    private List<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();
    private HttpStruct.SecondSort mCourse;

    public OnlineLessonFragment() {
    }

    /**
     * initView reads mCourse back from the arguments set here, which a page recreated by the
     * system through the no-arg constructor keeps; getData reads mCourse.sid.
     */
    public OnlineLessonFragment(HttpStruct.SecondSort mCourse) {
        this.mCourse = mCourse;
        Bundle args = new Bundle();
        args.putSerializable("course", mCourse);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule_one_to_more;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCourse = (HttpStruct.SecondSort) getArguments().getSerializable("course");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        rv_onetomore.setHasFixedSize(true);
        rv_onetomore.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        getData(0);

    }

    private void initAdapter() {
        adapter = new OnlineLessonAdapter(mDatas);
        adapter.openLoadAnimation(1);
        // The loading layout is shown as the empty view until the first response arrives.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) rv_onetomore.getParent());
        adapter.setOnLoadMoreListener(this, rv_onetomore);
        rv_onetomore.setAdapter(adapter);
    }

    public void getData(final int id) {
        // lesson type 2: live lessons
        HttpRequest.GetSecondCateLesson cmd = new HttpRequest.GetSecondCateLesson(2, mCourse.sid, id);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>() {
                    }.getType();
                    // Only this response's batch is held here, not the full list on screen, and it
                    // may be null.
                    mDatas = response.getData(listType);

                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) rv_onetomore.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Fewer than 10 items marks the last page and ends load-more. Example: page 2
                    // returns 4 items, they are appended, load-more ends and mpage becomes 3. On
                    // page 0, mpage is first reset so it ends at 1.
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
                    // This counts every success, including an empty batch, so the next load-more
                    // asks for the following index.
                    mpage++;
                } else {
                    // On a non-zero code only the empty view changes; mpage and the load-more
                    // state stay as they were.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) rv_onetomore.getParent());
                }
                // Any exception from these two calls is printed and dropped, so the callback
                // returns normally.
                try {
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) rv_onetomore.getParent());
                // With mpage unchanged, a retried load-more requests the same page.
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
        rv_onetomore.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) rv_onetomore.getParent());
        mpage = 0;
        // Stops the list from asking for a later page while page 0 is fetched again.
        adapter.setEnableLoadMore(false);
        getData(0);
        // Ends the refresh spinner straight away; the response and error callbacks stop it again
        // when the request finishes.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays disabled until this page's response or error re-enables it.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }
}
