/*
 * Shows one news category as a two-column list that fills in pages of PAGE_SIZE items from the
 * server. initView reads the category, builds the adapter and requests page 0. Each later page is
 * requested when the adapter reports that the user reached the end, through onLoadMoreRequested.
 * The response callback parses the JSON list, replaces or appends the adapter's data, tells the
 * adapter whether more may follow, and advances mpage. Error codes and network failures swap in an
 * empty or error layout and mark the load-more as failed.
 */
package com.dorleno.activity.homepage.news;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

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
import com.dorleno.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsSortFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    private NewsAdapter adapter;
    private int mType;
    /**
     * Index of the next page to request. It starts at 0 and only a code 0 response advances it, so
     * after a failure the next load-more asks for the same page again.
     */
    private int mpage = 0;
    /**
     * A response shorter than this is taken as the last page.
     */
    private final static int PAGE_SIZE = 10;
    /**
     * Starts as the empty list handed to the adapter; each response reassigns this field to the
     * newly parsed page.
     */
    private List<HttpStruct.News> news = new ArrayList<>();

    public NewsSortFragment() {

    }

    /**
     * The type goes into the field and also into the arguments bundle that initView reads.
     */
    public NewsSortFragment(int mType) {
        this.mType = mType;
        Bundle args = new Bundle();
        args.putInt("type", mType);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sort_news;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A tab recreated by the system keeps its type in the arguments.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        initAdapter();
        getData(mType, mpage);
    }

    /**
     * Requests one page of the given news type. Page 0 replaces the adapter's data and later pages
     * append to it; the callbacks also update mpage.
     */
    public void getData(int type, final int page) {
        HttpRequest.GetNewsList list = new HttpRequest.GetNewsList(type, page);
        HttpNetwork.getInstance().request(list, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    news = gson.fromJson(response.data, new TypeToken<List<HttpStruct.News>>() {
                    }.getType());
                    // An empty or null page shows the empty layout and ends load-more. An empty
                    // list then also goes through the branch below, where on page 0 it clears the
                    // adapter's data.
                    if (news == null || news.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view,
                                (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // For example, page 0 returning 4 items shows those 4, ends load-more, and
                    // mpage becomes 1 after the increment below.
                    if (news != null && news.size() < PAGE_SIZE) {//没有更多数据了
                        if (page == 0) {
                            adapter.setNewData(news);
                            mpage = 0;
                        } else {
                            adapter.addData(news);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // A full page: page 0 with 10 items replaces the data and mpage becomes 1,
                        // so the next onLoadMoreRequested asks for page 1 and appends.
                        if (page == 0) {
                            adapter.setNewData(news);
                            adapter.loadMoreComplete();
                        } else {
                            if (news != null && news.size() != 0) {
                                adapter.addData(news);
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    // Runs for every code 0 response, whichever branch above was taken.
                    mpage++;
                } else {
                    // A non-zero response code shows the plain empty layout, not the network error
                    // layout used by onError.
                    adapter.setEmptyView(R.layout.empty_view,
                            (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String str) {
                // Transport failures show a separate network error layout.
                adapter.setEmptyView(R.layout.network_error,
                        (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * The adapter calls this when the list scrolls to its end; it requests the page held in mpage.
     */
    @Override
    public void onLoadMoreRequested() {// 触发自动加载
        getData(mType, mpage);
    }

    private void initAdapter() {
        MyGridLayoutManger manger = new MyGridLayoutManger(mContext, 2);
        manger.setOrientation(LinearLayoutManager.VERTICAL);
        // Margins are converted from dp to pixels for the screen's density.
        mRecyclerView.addItemDecoration(new DividerGridItemDecoration(mContext,
                DisplayUtils.dp2px(mContext, 15), DisplayUtils.dp2px(mContext, 9),
                DisplayUtils.dp2px(mContext, 15), DisplayUtils.dp2px(mContext, 15), false));
        mRecyclerView.setLayoutManager(manger);
        mRecyclerView.setHasFixedSize(true);
        adapter = new NewsAdapter(news);


        // Shown until the first response sets data or replaces it with another empty or error
        // layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setAdapter(adapter);
    }
}
