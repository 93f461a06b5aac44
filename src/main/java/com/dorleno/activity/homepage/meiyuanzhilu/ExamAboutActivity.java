/*
 * Lists exam news items page by page for a type passed in the intent. initView reads the type,
 * sets the title and requests page 0. getData parses each JSON array into NewsDetail items,
 * replaces the adapter data for page 0 or appends it otherwise, and stores the next page index in
 * mpage. Pull-to-refresh resets to page 0, while scrolling to the end requests mpage. Swipe
 * refresh is disabled during a load-more and re-enabled by every response or error. A page with
 * fewer than 10 items ends load-more.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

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
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.exam.ExamNewsDetailActivity;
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
     * Holds the latest parsed page. It is handed to the adapter at setup and reassigned on each
     * response.
     */
    private List<HttpStruct.NewsDetail> news = new ArrayList<>();

    /**
     * The default is overwritten in initView by the intent extra. "1" selects the news title; any
     * other value, including null, selects the about-exams title.
     */
    private String mType = "1";
    /**
     * Zero-based index of the next page to request.
     */
    private int mpage = 0;

    /**
     * The type is read back with getSerializableExtra, which works because String is Serializable.
     */
    public static void actionStart(Context context, String type) {
        Intent intent = new Intent(context, ExamAboutActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // If the extra is absent this becomes null, so the second title is shown and null is
        // passed on to getData.
        mType=(String) getIntent().getSerializableExtra("type");
        if("1".equals(mType)) {
            setTopTitle("资讯");
        }else{
            setTopTitle("关于考级");
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        getData(mpage, mType);
    }

    private void initAdapter() {
        adapter = new NewsAdapter(news);
        // The loading layout shows until a response or error replaces it with the empty or
        // network-error layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The page argument, not mpage, decides between replacing and appending, and mpage is set from
     * it afterwards.
     */
    public void getData(int page, String newsType) {
        HttpRequest.GetExamInfo nreq = new HttpRequest.GetExamInfo(page, newsType);
        HttpNetwork.getInstance().request(nreq, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                if (response.code == 0) {
                    Gson gson = new Gson();
                    news = gson.fromJson(response.data, new com.google.gson.reflect.TypeToken<List<HttpStruct.NewsDetail>>() {
                    }.getType());

                    // A null or empty page shows the empty layout and ends load-more. For an empty
                    // list the next block runs too, since 0 is below 10.
                    if (news == null || news.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // Example: a page 0 reply with 7 items replaces the list and ends paging; a
                    // page 2 reply with 7 items appends them and ends paging.
                    if (news != null && news.size() < 10) { // 不足一页，没有更多数据
                        if (page == 0) {
                            adapter.setNewData(news);
                            // Reset to 0 here, then page + 1 below makes the next request page 1.
                            mpage = 0;
                        } else {
                            adapter.addData(news);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {    //  list 大于
                        if (page == 0) {
                            adapter.setNewData(news);
                            adapter.loadMoreComplete();
                        } else {
                            // A null parse on a later page adds nothing and leaves the load-more
                            // state unchanged.
                            if (news != null && news.size() != 0) {
                                adapter.addData(news);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Example: after page 0 returns, mpage becomes 1, so the next load-more asks
                    // for page 1.
                    mpage = page + 1;

                } else {
                    // For a non-zero code, the empty layout is set and load-more is marked failed.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
                // Each handled response stops the spinner and re-enables swiping, undoing the
                // disable in onLoadMoreRequested.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // Transport failures show the network-error layout rather than the empty layout.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    @Override
    public void onRefresh() {
        if (news != null) {
            news.clear();
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());

        mpage = 0;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getData(0, mType);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onLoadMoreRequested() {

        // Swiping is blocked while a page loads, so a pull cannot start a page 0 request alongside
        // it. The response or error handler turns swiping back on.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage, mType);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_about;
    }

    /**
     * Binds each NewsDetail to item_exam_news. It sets the title, loads the banner with Glide from
     * App.IMG_HOST plus the item's banner path with a placeholder, and makes a tap open the detail
     * screen.
     */
    public class NewsAdapter extends BaseQuickAdapter<HttpStruct.NewsDetail, BaseViewHolder> {

        public NewsAdapter(List<HttpStruct.NewsDetail> news) {
            super(R.layout.item_exam_news, news);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.NewsDetail item) {
            helper.setText(R.id.tv_title, item.title);
            ImageView iv = helper.getView(R.id.iv_banner);
            Glide.with(mContext)
                    .load(App.IMG_HOST + item.banner)
                    .placeholder(R.mipmap.course)
                    .into(iv);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mType is read when the tap happens, through the inner class's link to the
                    // activity, so the value current at click time is passed along.
                    ExamNewsDetailActivity.actionStart(ExamAboutActivity.this, item.id, mType);
                }
            });
        }
    }
}
