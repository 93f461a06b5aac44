/*
 * Shows a list of the user's messages of one type, loaded page by page with a pull-to-refresh
 * gesture. getData asks the server for a page of mType. It replaces the list on page 0, appends on
 * later pages, and moves mpage forward after each successful response. Scrolling to the end calls
 * onLoadMoreRequested with mpage, and a pull resets to page 0. Tapping a row marks it read on the
 * server and opens its detail screen. Once no loaded message is unread, the host activity, which
 * must implement AllReadListener, is told.
 */
package com.dorleno.activity.me;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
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

public class SystemAnnouncementFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener,
                                                                        SwipeRefreshLayout.OnRefreshListener {


    /**
     * A response with fewer than this many items is treated as the last page, and loading more
     * stops.
     */
    private static final int PAGE_SIZE = 10;   //每次加载多少条数据

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds only the list from the most recent response, not every loaded item. It stays null
     * until the first successful response.
     */
    private List<HttpStruct.Message> mDatas;
    /**
     * Next page index to request. It is set past the page received after every successful response.
     */
    private int mpage = 0;
    private SystemAnnouncementAdapter adapter;
    /**
     * Item count in the adapter after the latest page. It is set straight to PAGE_SIZE after a
     * full first page.
     */
    private int mCurrentCounter;
    private AllReadListener mAllReadListener;
    /**
     * Sent as the message type in every page request.
     */
    private int mType;

    /**
     * Used by the system to recreate the page; mType comes back from the arguments.
     */
    public SystemAnnouncementFragment () {}
    /**
     * Also stores the type in the arguments, so initView can read it back on both creation paths.
     */
    public SystemAnnouncementFragment (int type) {
        mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_announcement;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A page recreated by the system keeps its type in the arguments.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248,155,72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Throws ClassCastException if the host activity does not implement AllReadListener.
        mAllReadListener = (AllReadListener) getActivity();
        initAdapter();
        // mpage is still 0 here, so the first load asks for the first page.
        getData(mpage);
    }

    private void initAdapter() {
        // mDatas is still null at this point, because no response has arrived yet.
        adapter = new SystemAnnouncementAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The loading view shows until the first response swaps in an empty or error view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    public void getData(final int page) {

        HttpRequest.GetUsermessageBytype msg = new HttpRequest.GetUsermessageBytype(AccountHelper.getUserId()+"", mType, page);
        HttpNetwork.getInstance().request(msg, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.Message>>() {
                    }.getType();
                    mDatas = response.getData(listType);
                    // An empty or missing page shows the empty view and ends paging. Because the
                    // next branch also runs for an empty list, paging is ended a second time
                    // there.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // Example: on page 0, 7 items replace the list and paging ends. On page 2, 4
                    // items are appended and paging ends. In both cases mpage becomes page + 1.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Reset to 0 here and set to 1 below, so the next request asks for
                            // page 1.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // Reached with a full page or a null list. For example, page 0 with 10
                        // items replaces the list and keeps load-more on, and the next request
                        // asks for page 1.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mCurrentCounter = PAGE_SIZE;
                            adapter.loadMoreComplete();
                        } else {
                            // For a later page, a null or empty list is not appended and load-more
                            // is not marked complete.
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs after every successful response, even one with an empty or null list.
                    mpage = page + 1;

                } else {
                    // A non-zero code shows the empty view and marks load-more as failed. mpage is
                    // left unchanged, so the next attempt asks for the same page.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }

                // Turns pull-to-refresh back on, since onLoadMoreRequested turned it off, and
                // stops the spinner. The error callback does the same.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
                // A network failure shows the network-error view, and mpage keeps its value.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {

        // Pull-to-refresh stays off while a page loads, so a refresh cannot start alongside it.
        // Both callbacks turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }

    @Override
    public void onRefresh() {

        // Clears the list object mDatas currently points to, then reloads from page 0 with
        // load-more turned off during the reload.
        if(mDatas != null)
            mDatas.clear();

        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        adapter.setEnableLoadMore(false);
        getData(0);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Marks as read the messages of every loaded page, locally. No request is sent.
     */
    public void setAllRead() {

        // The adapter is null until initView has run, so a call made earlier does nothing.
        if(adapter == null)
            return;

        for (HttpStruct.Message  msg  : adapter.getData()){
            msg.is_read = "1";
            adapter.notifyDataSetChanged();
        }
    }

    private Boolean isAllRead() {

        // Returns false while no page has been received. Otherwise only the value "0" counts as
        // unread, and any other value counts as read.
        if(mDatas == null)
            return false;

        for (HttpStruct.Message  msg  : adapter.getData()){
            if("0".equals(msg.is_read))
                return false;
        }

        return true;
    }

    /**
     * Binds one message per row. The dot uses INVISIBLE rather than GONE, so the row keeps the
     * same layout whether the message is read or unread.
     */
    private class SystemAnnouncementAdapter extends BaseQuickAdapter<HttpStruct.Message, BaseViewHolder> {

        public SystemAnnouncementAdapter(List<HttpStruct.Message> list) {
            super(R.layout.item_system_announcement, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.Message item) {
            helper.setText(R.id.tv_title, item.message_title)
                    .setText(R.id.tv_detail, item.messagedetail)
                    .setText(R.id.tv_date, DateUtils.getBeforeDate(item.addtime));

            TextView tv_dot = (TextView) helper.getView(R.id.tv_dot);
            if("0".equals(item.is_read))
                tv_dot.setVisibility(View.VISIBLE);
            else
                tv_dot.setVisibility(View.INVISIBLE);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opens at once, without waiting for the read request to
                    // finish.
                    setMessageRead();
                    AnnouncementDetailActivity.actionStart(mContext, item);
                }

                private void setMessageRead() {

                    // On a code 0 response, the dot is hidden and the item is marked read locally.
                    HttpRequest.SetMessageRead setReaded = new HttpRequest.SetMessageRead(item.id);
                    HttpNetwork.getInstance().request(setReaded, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            if (response.code == 0) {
                                tv_dot.setVisibility(View.INVISIBLE);
                                item.is_read = "1";

                                // The host hears allRead(0) once no loaded message is unread.
                                if(isAllRead())
                                    mAllReadListener.allRead(0);

                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        // On failure nothing changes locally, so the dot stays and the item still
                        // counts as unread.
                        @Override
                        public void onError(HttpRequestPacket request, String message) {

                        }
                    });

                }
            });
        }
    }
}
