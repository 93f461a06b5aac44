/*
 * Shows the signed-in user's exam records as a paged list with pull-to-refresh and
 * scroll-to-load-more. initView sets up the views and adapter, then requests page 0. Each getData
 * callback either replaces the adapter's data (page 0) or appends to it (later pages), then stores
 * the next page index in mpage. onRefresh resets mpage to 0 and reloads, while onLoadMoreRequested
 * asks for page mpage; each path turns off the other gesture until a response or error arrives.
 * ExamSearchAdapter renders each record and opens the detail screen only for records whose state
 * is "1".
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
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试查询
 */
public class ExamSearchActivity extends BaseBackActivity implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout; //刷新
    @BindView(R.id.rv_list)
    RecyclerView       mRecyclerView;       //适配器显示

    /**
     * Created once in initAdapter; every callback reads it, so initAdapter must run before the
     * first getData.
     */
    private ExamSearchAdapter adapter;
    /**
     * Next page index to request; 0 means the first page. Set to page + 1 after each successful
     * response.
     */
    private int mpage = 0;
    /**
     * Holds the most recent page parsed by getData, which replaces this reference rather than
     * adding to it; the adapter keeps the rows it shows.
     */
    private List<HttpStruct.ExamSearch> examSearchList = new ArrayList<>();

    public static void actionStart(Context context){
        Intent intent = new Intent(context, ExamSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {return R.layout.activity_exam_search;}

    @Override
    public void initView() {
        setTopTitle("查询");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();
        // The user id becomes a string by concatenation; the first request is always page 0.
        getData(""+AccountHelper.getUserId(),mpage);
    }

    private void initAdapter() {
        adapter = new ExamSearchAdapter((examSearchList));
        // The loading layout fills the list's parent until a response brings in data or another
        // empty view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        //给适配器加个顶部间隙
        View header = new View(this);
        header.setBackgroundResource(R.color.index_line);
        // Height is 5 dp converted to pixels for the device density, giving a thin colored gap
        // above the first item.
        header.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(this,5)));
        adapter.addHeaderView(header);
    }

    //获取数据
    public void getData(String student,int page){
        // The page number is sent as a string.
        HttpRequest.GetExamResult request
                = new HttpRequest.GetExamResult(student,page+"");
        HttpNetwork.getInstance().request(request,
                /* success */
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request,
                                           HttpResponsePacket response) {
                        // Any non-zero code counts as failure: the empty layout is shown and
                        // load-more is marked failed so the user can retry.
                        if (response.code == 0){
                            Gson gson = new Gson();
                            String data = response.data;
                            // Parses the data string as a JSON array of records; a JSON null
                            // yields a null list.
                            examSearchList = gson.fromJson(data,
                                    new TypeToken<List<HttpStruct.ExamSearch>>(){}.
                                            getType());
                            // An empty or null page shows the empty layout and stops further
                            // load-more.
                            if (examSearchList==null || examSearchList.size()==0) {
                                adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            }

                            // Fewer than 10 items is taken as the last page. For example, 7 items
                            // on page 0 replace the list and end load-more, and 4 items on page 3
                            // are appended and end it.
                            if (examSearchList!=null && examSearchList.size() < 10) {
                                if (page==0){
                                    adapter.setNewData(examSearchList);
                                    mpage = 0;
                                }else{
                                    adapter.addData(examSearchList);
                                }
                                adapter.loadMoreComplete();
                                adapter.loadMoreEnd();
                            } else{
                                // 10 or more items means more may follow: page 0 replaces the
                                // data, later pages are appended, and load-more stays open.
                                if (page == 0){
                                    adapter.setNewData(examSearchList);
                                    adapter.loadMoreComplete();
                                }else if (examSearchList != null && examSearchList.size() != 0) {
                                    adapter.addData(examSearchList);
                                    adapter.loadMoreComplete();
                                }
                            }
                            // The next request asks for the following page; for example, after
                            // page 2 succeeds mpage becomes 3.
                            mpage = page + 1;
                        } else {
                            adapter.setEmptyView(R.layout.empty_view,(ViewGroup) mRecyclerView.getParent());
                            adapter.loadMoreFail();
                        }
                        // Both outcomes stop the spinner and re-enable pull-to-refresh, which
                        // onLoadMoreRequested disabled.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                }
                ,
                /* error */
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String message) {
                        // A network failure shows the error layout as the list's empty view.
                        adapter.setEmptyView(R.layout.network_error,(ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreFail();
                        mSwipeRefreshLayout.setEnabled(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    /**
     * 刷新除空视图外所有视图
     */
    @Override
    public void onRefresh() {
        // Clears the rows and shows the loading layout again before restarting from page 0.
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());

        mpage = 0;
        // Load-more is switched off so a scroll cannot request a later page while the first page
        // reloads.
        adapter.setEnableLoadMore(false);
        getData(""+AccountHelper.getUserId(),mpage);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page loads so the two requests cannot overlap; the
        // getData callbacks turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getData(""+AccountHelper.getUserId(),mpage);
    }

    public class ExamSearchAdapter extends BaseQuickAdapter
            <HttpStruct.ExamSearch, BaseViewHolder> {

        public ExamSearchAdapter(List<HttpStruct.ExamSearch> data) {
            super(R.layout.item_exam_search, data);
        }

        @Override
        protected void convert(BaseViewHolder helper,HttpStruct.ExamSearch item) {
            // Each label is prepended to the raw field; date_time is converted from a timestamp to
            // a date string by DateUtils.
            helper.setText(R.id.excate_name, "考试报名: "+item.excate_name)
                    .setText(R.id.scate_name, "考试等级: "+item.scate_name)
                    .setText(R.id.name, "报考人: "+item.name)
                    .setText(R.id.start_time, "时间: "+ DateUtils.StampTodatestr(item.date_time));

            ImageView state = helper.getView(R.id.state);
            // Only state "1" shows the pass icon; any other value, including null, shows the
            // not-passed icon.
            if ("1".equals(item.state)) {
                state.setBackgroundResource(R.mipmap.icon_exam_search_pass);
            }else{
                state.setBackgroundResource(R.mipmap.icon_exam_search_nopass);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on rows with any other state do nothing.
                    if ("1".equals(item.state)) {
                        ExamSearchDetailActivity.actionStart(mContext,item.ids);
                    }
                }
            });
        }
    }
}
