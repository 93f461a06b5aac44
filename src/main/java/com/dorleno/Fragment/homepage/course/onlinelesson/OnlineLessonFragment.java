/*
 * Shows one category of lessons as a paged list with pull-to-refresh and load-more. initView sets
 * up the list and adapter, then requests page 0. getData fetches a page for mType, either replaces
 * the adapter's rows (page 0) or appends them, and tells the adapter whether more pages remain.
 * mpage holds the next page to fetch and is shared by the refresh and load-more callbacks, which
 * both end up in getData.
 */
package com.dorleno.Fragment.homepage.course.onlinelesson;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.Bind;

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
    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    @Bind(R.id.rv_list)
    RecyclerView mRv_list;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwiperefreshlayout;
    private OnlineLessonAdapter adapter;
    private List<HttpStruct.ActiveLesson> mDatas = new ArrayList<>();
    /**
     * Index of the next page to request; it starts at 0 and rises after each successful response.
     */
    private int mpage = 0;
    private int mType;

    /**
     * Used by the system to recreate a page; mType comes back from the arguments.
     */
    public OnlineLessonFragment() {
    }

    /**
     * The type is also stored in the arguments so initView can read it back after the system
     * recreates the fragment with the no-argument constructor.
     */
    public OnlineLessonFragment(int type) {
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
        mType = getArguments().getInt("type");
        mSwiperefreshlayout.setOnRefreshListener(this);
        mSwiperefreshlayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv_list.setLayoutManager(layoutManager);
        initAdapter();

        getData(mType, mpage);
    }

    public void initAdapter() {
        adapter = new OnlineLessonAdapter(mDatas);
        // Until the first page arrives, the list shows the loading layout as its empty view.
        adapter.setEmptyView(R.layout.loading_view,(ViewGroup) mRv_list.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, mRv_list);
        mRv_list.setAdapter(adapter);
    }

    public void getData(int type, final int page) {
        HttpRequest.GetOnlineLessonList cmd = new HttpRequest.GetOnlineLessonList(type, page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.ActiveLesson>>() {
                    }.getType();
                    mDatas = (List<HttpStruct.ActiveLesson>) response.getData(listType);
                    System.out.println(response.data);
                    // A missing or empty page swaps in the empty layout and ends load-more. For an
                    // empty list the size check below still runs.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();

                    }

                    // Example with PAGE_SIZE 10: 7 rows on page 0 replace the list and end
                    // load-more, and mpage is 1 after the increment below. 10 rows on page 0
                    // replace the list and keep load-more open, so the next request asks for page
                    // 1. 0 rows on a later page add nothing and end load-more.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            adapter.loadMoreComplete();
                        } else {
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                adapter.loadMoreComplete();
                            }

                        }
                    }
                    mpage++;
                } else {
                    //失败
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRv_list.getParent());
                    adapter.loadMoreFail();
                }
                // onLoadMoreRequested turned pull-to-refresh off. It is turned back on here and in
                // the error callback so it does not stay disabled.
                mSwiperefreshlayout.setEnabled(true);
                mSwiperefreshlayout.setRefreshing(false);

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // A transport failure shows the network error layout and marks the pending
                // load-more as failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRv_list.getParent());
                adapter.loadMoreFail();
                mSwiperefreshlayout.setEnabled(true);
                mSwiperefreshlayout.setRefreshing(false);
            }
        });
    }


    //刷新
    @Override
    public void onRefresh() {
        // Clears the rows, shows the loading view, resets mpage and blocks load-more before
        // requesting page 0 again.
        if (null != mDatas) {
            mDatas.clear();
        }
        mRv_list.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRv_list.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getData(mType,0);
        // Hides the spinner at once; the response callbacks hide it again when the request
        // finishes.
        mSwiperefreshlayout.setRefreshing(false);
    }

    //上拉加载
    @Override
    public void onLoadMoreRequested() {
        // Blocks pull-to-refresh while a further page loads; getData's callbacks re-enable it.
        mSwiperefreshlayout.setEnabled(false);

        getData(mType, mpage);
    }

    public interface LiveClassListener {

        void onRefreshBanner();
    }
}
