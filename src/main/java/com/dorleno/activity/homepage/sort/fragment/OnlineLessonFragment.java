/*
 * Lists the lessons of one category for the pager's middle tab, paging through them with
 * pull-to-refresh and load-more. initView takes the category from the arguments, sets up the list
 * and adapter and asks for page 0. getData's callbacks decide whether a page replaces or extends
 * the rows, when paging stops and which placeholder shows, and they advance mpage on success.
 * onRefresh resets to page 0, and onLoadMoreRequested requests whatever mpage holds.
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
 * 一对多课程
 */
public class OnlineLessonFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_onetomore)
    RecyclerView rv_onetomore;
    @BindView(R.id.swplayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page to ask for on the next load-more; set to one past the received page on each successful
     * response.
     */
    private int  mpage = 0;
    /**
     * Reassigned to each response's list, so after the first load it holds only the most recent
     * page rather than all rows shown.
     */
    private List<HttpStruct.ActiveLesson> mDatas= new ArrayList<>();
    private   OnlineLessonAdapter adapter;
    private HttpStruct.SecondSort mCourse;

    public OnlineLessonFragment() {
    }
    /**
     * Puts the category into the arguments under "course"; initView reads it from there instead of
     * trusting the field.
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
        // Read back from the arguments, which a page recreated by the system keeps.
        mCourse = (HttpStruct.SecondSort) getArguments().getSerializable("course");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        rv_onetomore.setHasFixedSize(true);
        rv_onetomore.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        getData(0);//第一次加载数据
    }

    private void initAdapter() {
        adapter = new OnlineLessonAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Shows the loading layout as the empty view until a response replaces it.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) rv_onetomore.getParent());
        adapter.setOnLoadMoreListener(this, rv_onetomore);
        rv_onetomore.setAdapter(adapter);

    }

    public void getData(final int page){
        // Requests the page with first argument 2, alongside the category's sid and the page
        // number.
        HttpRequest.GetSecondCateLesson request = new HttpRequest.GetSecondCateLesson(2, mCourse.sid, page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listLesson = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>() {
                    }.getType();
                    mDatas = response.getData(listLesson);
                    //当前数据等于null或数量为0就显示空提示文字
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) rv_onetomore.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // Under 10 rows means no further page: on page 0 the rows are replaced, later
                    // they are appended, and loading ends either way. For example 4 rows on page 1
                    // are appended, load-more ends and mpage becomes 2.
                    if (mDatas != null && mDatas.size() < 10) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Set to 0 here and to page + 1 below, so the next request is for page
                            // 1.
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
                    // The counter moves past the page just received after any successful response,
                    // including an empty page.
                    mpage = page + 1;
                } else {
                    // On a non-zero code the empty layout is shown and load-more is marked failed;
                    // mpage keeps its value, so the next load-more repeats the same page.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) rv_onetomore.getParent());
                    adapter.loadMoreFail();
                }
                // Any exception from these two calls is caught and printed rather than leaving the
                // callback; the error callback below makes the same calls without this guard.
                try {
                    mSwipeRefreshLayout.setEnabled(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket packet, String msg) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) rv_onetomore.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }




    @Override
    public void onRefresh() {
        // Empties the list mDatas last pointed to, redraws, puts back the loading view and
        // disables load-more, then starts over at page 0.
        if (mDatas != null) {
            mDatas.clear();
        }
        rv_onetomore.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) rv_onetomore.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getData(0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off until onResponse or onError turns it back on, so refresh and
        // load-more do not overlap.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }
}
