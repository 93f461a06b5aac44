/*
 * Shows a paged, pull-to-refresh list of news items from the server, and the "type" extra picks
 * which kind is fetched and which title is shown. initView sets up the swipe layout and adapter,
 * then requests page 0. Each response either replaces the list (page 0) or appends to it, and
 * advances mpage so the next load-more asks for the following page. onRefresh resets mpage to 0
 * and fetches again. onLoadMoreRequested turns off the swipe gesture until a response or error
 * callback turns it back on. Tapping a row opens ExamNewsDetailActivity with the item id and the
 * same type.
 */
package com.dorleno.activity.homepage.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.util.ArrayList;
import java.util.List;

public class ExamAboutActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private NewsAdapter adapter;
    /**
     * The default "1" is overwritten in initView from the intent extra; "1" selects the first
     * title and any other value selects the second.
     */
    private String mType = "1";
    /**
     * Index of the next page to request; it starts at 0 and moves forward only in the success
     * branch of a response.
     */
    private int mpage = 0;
    /**
     * Backing list given to the adapter when it is built; onRefresh clears it.
     */
    private List<HttpStruct.NewsDetail> news = new ArrayList<>();

    /**
     * The type travels as the "type" extra and is read back in initView.
     */
    public static void actionStart(Context context, String type) {
        Intent intent = new Intent(context, ExamAboutActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_about;
    }

    @Override
    public void initView() {
        // If the extra is absent, mType becomes null, and "1".equals(null) is false, so the second
        // title is shown.
        mType = (String) getIntent().getSerializableExtra("type");
        if ("1".equals(mType)) {
            setTopTitle("资讯");
        } else {
            setTopTitle("关于考级");
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before getData runs, because both callbacks call into it.
        initAdapter();
        getData(mpage, mType);
    }

    private void initAdapter() {
        adapter = new NewsAdapter(news);
        // The loading layout stays as the empty view until a response swaps in data or the empty
        // or error layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Makes this activity's onLoadMoreRequested run as the list scrolls near its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Requests one page of the given type and parses the response data as a JSON array of
     * NewsDetail; page is the index sent to the server.
     */
    public void getData(final int page, String type) {
        HttpRequest.GetExamInfo mRequest = new HttpRequest.GetExamInfo(page, type);
        HttpNetwork.getInstance().request(mRequest, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    // The parsed page replaces the reference held in news, and the null checks
                    // below run against that page.
                    news = gson.fromJson(data, new TypeToken<List<HttpStruct.NewsDetail>>() {
                    }.getType());
                    // A null or empty page puts the empty layout in place and ends load-more.
                    if (news == null || news.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // A page under 10 items is taken as the last, so 7 items stops further
                    // load-more. On page 0 mpage is reset to 0 so page + 1 below makes the next
                    // request page 1.
                    if (news != null && news.size() < 10) {
                        if (page == 0) {
                            adapter.setNewData(news);
                            mpage = 0;
                        } else {
                            adapter.addData(news);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // A full page of 10 or more: page 0 replaces the adapter data; later pages
                        // are appended only when they are non-empty, and load-more stays open so
                        // the next page is asked for.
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
                    // For example, a successful response for page 2 sets mpage to 3, whatever the
                    // page size.
                    mpage = page + 1;
                } else {
                    // On a non-zero code mpage is not advanced, and load-more is marked failed.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
                // Every code path ends the refresh spinner and turns the swipe gesture back on,
                // since onLoadMoreRequested turned it off.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // On a transport failure mpage is left unchanged, so the next load-more asks for
                // the same page again.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // news holds whatever Gson last returned, which may be null, hence the check.
        if (news != null) {
            news.clear();
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // With mpage at 0, getData takes the page-0 branches, which replace the adapter data
        // through setNewData.
        mpage = 0;
        // Keeps load-more from firing while the page-0 request is pending.
        adapter.setEnableLoadMore(false);
        getData(mpage, mType);
        // The spinner is turned on after the request is issued; the response or error callback
        // turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Stops a pull-to-refresh from starting while this page loads.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage, mType);
    }

    public class NewsAdapter extends BaseQuickAdapter<HttpStruct.NewsDetail, BaseViewHolder> {


        public NewsAdapter(List<HttpStruct.NewsDetail> data) {
            super(R.layout.item_exam_news, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final HttpStruct.NewsDetail item) {
            holder.setText(R.id.tv_title, item.title);
            final ImageView iv_banner = (ImageView) holder.getView(R.id.iv_banner);
            // The image URL is App.IMG_HOST followed by item.banner; the course placeholder shows
            // until the image loads.
            Glide.with(mContext).load(App.IMG_HOST + item.banner).placeholder(R.mipmap.course).into(iv_banner);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item and mType are captured when the row is bound, so the click opens
                    // the detail for that row.
                    ExamNewsDetailActivity.actionStart(ExamAboutActivity.this, item.id, mType);
                }
            });
        }
    }
}
