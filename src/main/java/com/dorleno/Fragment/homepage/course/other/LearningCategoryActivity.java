/*
 * Lists learning materials of one category, with pull-to-refresh and paged loading. actionStart
 * passes the category number, and initView turns it into a title, sets up the list, requests page
 * 0 and creates the adapter. Every response goes through getData's callback, which replaces or
 * appends the adapter's data and decides whether more pages exist. mpage is the shared page
 * cursor: load-more requests it, a successful response advances it, and onRefresh resets it to
 * zero.
 */
package com.dorleno.Fragment.homepage.course.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;

import java.util.ArrayList;
import java.util.List;

public class LearningCategoryActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.tv_title)
    TextView mTv_title;

    private LearningMaterialAdapter adapter;
    /**
     * Index of the next page to request; it advances only after a response with code 0.
     */
    private int mpage = 0;

    private List<HttpStruct.News> news = new ArrayList<>();
    private int mType;//1是碑帖文献，2名家名作，3试卷题库
    public static void actionStart(Context context, int type) {
        Intent intent = new Intent(context, LearningCategoryActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_learningcategory;
    }

    @Override
    protected void initView() {

        // A missing extra falls back to category 1, so the request below is skipped only when 0 is
        // passed explicitly.
        mType = getIntent().getIntExtra("type", 0x00000001);
        if (mType==1){
            setTopTitle("碑帖文献");
        }else if (mType==2){
            setTopTitle("名家名作");
        }else if (mType==3){
            setTopTitle("试卷题库");
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(0xf8, 0x9b, 0x48));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (mType!=0){
            // The request is sent before initAdapter runs, so its callback relies on adapter
            // existing by the time the response arrives.
            getData(mType, mpage);
        }

        initAdapter();

    }

    public void getData(final int type, final int page) {
        HttpRequest.GetLearningmaterialsList cmd = new HttpRequest.GetLearningmaterialsList(type, page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    news = gson.fromJson(data, new TypeToken<List<HttpStruct.News>>() {
                    }.getType());
                    // A missing or empty list shows the empty layout and ends paging; a non-null
                    // empty list also goes through the next branch.
                    if (news==null||news.size()==0){//没有数据时
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd(); //the end  是否显示加载更多
                    }
                    // Fewer than 10 items marks the last page. For example, page 0 with 10 items
                    // replaces the data and mpage becomes 1, then page 1 with 4 items is appended,
                    // paging ends and mpage becomes 2.
                    if (news!=null&&news.size() < 10) {
                        if (page == 0) {
                            adapter.setNewData(news);
                            // mpage is reset here and then incremented below, so after a short
                            // first page it reads 1.
                            mpage =0;
                        } else {
                            adapter.addData(news);
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd(); //the end  是否显示加载更多
                    } else {
                        if (page == 0) {
                            adapter.setNewData(news);
                            adapter.loadMoreComplete();
                        } else {
                            if (news!=null&&news.size() != 0) {
                                adapter.addData(news);
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    mpage++;
                }else {
                    // mpage is not advanced on a failed code, so the next load-more asks for the
                    // same page again.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // A transport failure shows the network error layout instead of the empty one.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();//失败
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    private void initAdapter() {
        adapter = new LearningMaterialAdapter(news);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }
    @Override
    public void onRefresh() {
        if (news != null)
            news.clear();
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        // The loading layout stays until the page-0 response arrives, and load-more is switched
        // off while this refresh runs.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getData(mType, 0);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled so a pull cannot start a page-0 request while this page loads; both
        // callbacks enable it again.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mType, mpage);
    }
}
