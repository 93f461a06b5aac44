/*
 * Shows a paged, pull-to-refresh list of the current user's messages of one fixed type, fetched
 * from the server ten at a time. initView sets up the swipe layout and adapter, then calls getData
 * for page 0. Scrolling to the bottom calls onLoadMoreRequested, and a pull-down calls onRefresh;
 * both go through getData, whose callbacks feed the adapter and update mpage. The swipe gesture is
 * turned off while a page is loading and turned back on in both callbacks, so a refresh and a
 * load-more never overlap. Tapping a row opens the detail screen for that message.
 */
package com.dorleno.activity.me.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.activity.me.AnnouncementDetailActivity;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SystemAnnouncementActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * A page shorter than this is treated as the last one, and load-more is then closed with
     * loadMoreEnd.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private SystemAnnouncementAdapter adapter;
    /**
     * Set to the adapter's row count after appends; on a first page of ten or more it is set to
     * PAGE_SIZE instead of the real count.
     */
    private int mCurrentCounter;

    /**
     * Holds only the list parsed from the latest successful response, not every row shown; each
     * getData success replaces it.
     */
    private List<HttpStruct.Message> mDatas;
    /**
     * Page index for the next load-more request: 0 for the first page, then page + 1 after each
     * successful response.
     */
    private int mpage = 0;
    /**
     * Sent to the server as the message type filter; set once in initView.
     */
    private int mType;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SystemAnnouncementActivity.class));
    }

    @Override
    protected void initView() {
        setTopTitle("系统公告");
        // Must be set before getData runs, because the request is built from it.
        mType = 1;
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        // Row views keep a fixed size, so the list does not re-measure itself when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        // mpage is still 0 here, so this fetches the first page.
        getData(mpage);
    }

    private void initAdapter() {
        // mDatas is still null at this point; rows arrive later through setNewData or addData.
        adapter = new SystemAnnouncementAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The loading layout stays as the empty view until a response swaps it for the empty or
        // network-error layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // Ties load-more to this RecyclerView, so reaching the end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    /**
     * Requests one page and fills the adapter in the callbacks. Page 0 replaces all rows, and
     * higher pages append. Example: page 0 returns 10 items, so setNewData runs and mpage becomes
     * 1. Load-more then asks for page 1, which returns 4 items; addData appends them, loadMoreEnd
     * stops further paging, and mpage becomes 2.
     */
    public void getData(final int page) {
        // The user id is turned into a string by concatenation, so a numeric id such as 42 is sent
        // as "42".
        HttpRequest.GetUsermessageBytype bytype = new HttpRequest.GetUsermessageBytype(AccountHelper.getUserId() + "", mType, page);
        HttpNetwork.getInstance().request(bytype, new HttpNetwork.NetResponseCallback() {

            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson can
                    // parse the data into Message objects.
                    Type listType = new TypeToken<ArrayList<HttpStruct.Message>>() {
                    }.getType();
                    mDatas = response.getData(listType);
                    // With no items, the empty layout is shown and paging is closed, whatever page
                    // was asked for.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }
                    // A short page, 1 to 9 items, is the last one. A list that is null or empty
                    // fails the size test only when it is null, so an empty list also takes this
                    // branch.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // mpage is then set to page + 1 after this block, so it ends as 1.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // Reached with a full page of 10 or more, or with a null list. On page 0 a
                        // null list is still passed to setNewData.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mCurrentCounter = PAGE_SIZE;
                            adapter.loadMoreComplete();
                        } else if (mDatas != null && mDatas.size() != 0) {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                            adapter.loadMoreComplete();
                        }
                    }
                    // Runs on every code-0 response, even one that ended paging.
                    mpage = page + 1;
                } else {
                    // A non-zero code shows the empty layout and marks load-more as failed, so the
                    // footer offers a retry; mpage is left unchanged, and the retry asks for the
                    // same page.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
                // Turns the swipe gesture back on after onLoadMoreRequested turned it off, and
                // stops any refresh spinner.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {

            public void onError(HttpRequestPacket packet, String error) {
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Turned off so a pull-to-refresh cannot start while this page loads; both getData
        // callbacks turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }

    @Override
    public void onRefresh() {
        // mDatas is null until the first successful response, hence the check.
        if (mDatas != null) {
            mDatas.clear();
        }

        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        // Load-more stays off while page 0 reloads, so a scroll cannot ask for a stale later page
        // at the same time.
        adapter.setEnableLoadMore(false);
        getData(0);
    }



    /**
     * Marks as read, with "1", every message in the latest fetched page only, then redraws the
     * list.
     */
    public void setAllRead(){
        if (mDatas == null)
            return;

        for (HttpStruct.Message message : mDatas) {
            message.is_read = "1";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports false when nothing has been fetched yet or when any message in the latest page has
     * is_read equal to "0"; any other is_read value counts as read.
     */
    private Boolean isAllRead(){
        if (mDatas == null)
            return false;

        for (HttpStruct.Message message : mDatas) {
            if ("0".equals(message.is_read))
                return false;
        }

        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_system_announcement;
    }

    /**
     * Binds each Message to a row of item_system_announcement.
     */
    private class SystemAnnouncementAdapter extends BaseQuickAdapter<HttpStruct.Message, BaseViewHolder> {

        public SystemAnnouncementAdapter(List<HttpStruct.Message> data) {
            super(R.layout.item_system_announcement, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final HttpStruct.Message item) {
            holder.setText(R.id.tv_title, item.message_title)
                    .setText(R.id.tv_detail, item.messagedetail)
                    .setText(R.id.tv_date, DateUtils.getBeforeDate(item.addtime))
            ;

            // Each bind sets a fresh listener, so a recycled row opens the item it currently
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnnouncementDetailActivity.actionStart(mContext, item);
                }
            });
        }
    }
}
