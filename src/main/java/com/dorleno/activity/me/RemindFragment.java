/*
 * Shows a paged list of messages of one type, loaded from the server, with pull-to-refresh and
 * load-more. getData(page) requests one page and uses mpage to track the next page. Its callback
 * replaces the adapter's rows for page 0 or appends them for later pages, and ends load-more once
 * a page comes back shorter than PAGE_SIZE. Tapping a row sends a mark-read request and opens a
 * detail screen for a result; a returned read flag updates the tapped row, whose index is kept in
 * position. When no adapter row is left unread, the host activity is told through AllReadListener,
 * and the host can mark every row read with setAllRead.
 */
package com.dorleno.activity.me;

import android.content.Intent;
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
import com.dorleno.bean.HttpStruct.Message;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 通知提醒
 */
public class RemindFragment extends BaseFragment implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * A page with fewer items than this is taken as the last page, so load-more ends after it; a
     * page with exactly 10 items leaves load-more open.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private CommentReplyAdapter adapter;
    private List<Message> mDatas = new ArrayList<>();
    /**
     * Next page for load-more to request; reset to 0 on refresh and set to page + 1 after every
     * code-0 response.
     */
    private int mpage = 0;

    private int mCurrentCounter;
    /**
     * Adapter position of the last tapped row, set in the click handler and read in
     * onActivityResult once the detail screen returns.
     */
    private int position = 0;
    private AllReadListener mAllReadListener;
    /**
     * Message type sent with every page request; it is restored from the arguments in initView.
     */
    private int mType;

    public RemindFragment() {
    }

    /**
     * Stores the type in the arguments as well as the field, so a fragment the system rebuilds
     * through the no-argument constructor still knows its type.
     */
    public RemindFragment(int type) {
        this.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remind;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 is handled; when it carries is_read true, the row recorded in
        // position is marked read and redrawn, which hides its unread dot.
        if (resultCode == 101) {
            boolean isRead = data.getBooleanExtra("is_read", false);
            if (isRead) {
                adapter.getData().get(position).is_read = "1";
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A page recreated by the system keeps its type in the arguments.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The host activity must implement AllReadListener, or this cast throws
        // ClassCastException.
        mAllReadListener = (AllReadListener) getActivity();

        initAdapter();
        // The first page is requested as soon as the view is set up.
        getData(0);
    }


    /**
     * 初始化RecyclerView适配器
     */
    private void initAdapter() {
        adapter = new CommentReplyAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The loading view stays up until a response swaps in the empty, error or list content.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // Scrolling to the end of the list calls onLoadMoreRequested, which fetches mpage.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    /**
     * @param page 请求页
     */
    public void getData(final int page) {
        // The user id is sent as a string together with the type and the zero-based page.
        HttpRequest.GetUsermessageBytype request = new HttpRequest.GetUsermessageBytype(AccountHelper.getUserId() + "", mType, page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type messageType = new TypeToken<ArrayList<Message>>() {
                    }.getType();
                    // mDatas is replaced by the page just received, so it holds only the latest
                    // page, not the whole list. isAllRead and setAllRead read the adapter's list.
                    mDatas = response.getData(messageType);

                    // An empty page on any page number shows the empty view and stops load-more.
                    // An empty non-null list also goes into the short-page branch below, where
                    // page 0 installs it as the new, empty data.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // Short page: page 0 replaces the list, later pages append. Either way
                    // load-more ends. For example, 7 items on page 0 shows 7 rows, and mpage ends
                    // at 1, set from the page below.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // Full page: page 0 replaces the rows and leaves load-more open, while
                        // later pages append. A null result also lands here; it is appended only
                        // when non-null.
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
                    // Moves past the page just received after every code-0 response, including
                    // empty or short pages.
                    mpage = page + 1;
                } else {
                    // A non-zero code shows the empty view and fails the load. mpage is not
                    // advanced, so the next load-more asks for the same page again.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreFail();
                }
                // Refresh is switched back on after every response, since onLoadMoreRequested
                // switches it off.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket packet, String error) {
                // A network failure shows the error view and fails the load, leaving mpage
                // unchanged so the same page is requested again.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        );

    }

    /**
     * 上拉加载更多请求页
     */
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a page loads and comes back on in both callbacks.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clears the list last received, then resets the page counter and switches load-more off
        // while page 0 is fetched again.
        if (mDatas != null) {
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;

        adapter.setEnableLoadMore(false);

        getData(0);//加载新数据
    }

    /**
     * Binds each message's title, detail, a date from DateUtils.getBeforeDate(addtime), an unread
     * dot and a click handler.
     */
    private class CommentReplyAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

        public CommentReplyAdapter(List<Message> data) {
            super(R.layout.item_message_remind, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Message item) {
            helper.setText(R.id.tv_title, item.message_title)
                    .setText(R.id.tv_detail, item.messagedetail)
                    .setText(R.id.tv_date, DateUtils.getBeforeDate(item.addtime));

            final TextView tv_dot = helper.getView(R.id.tv_dot);
            // The dot shows only when is_read is exactly "0"; any other value, null included,
            // hides it.
            if ("0".equals(item.is_read)) {
                tv_dot.setVisibility(View.VISIBLE);
            } else {
                tv_dot.setVisibility(View.INVISIBLE);
            }

            // The mark-read request runs in the background while the detail screen opens at once
            // with request code 100, so either one may finish first.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMessageRead();

                    // The position is read at click time, so it matches the row's place when it is
                    // tapped.
                    position = helper.getAdapterPosition();
                    Intent intent = new Intent(mContext, AnnouncementDetailActivity.class);
                    intent.putExtra("message", item);
                    startActivityForResult(intent, 100);
                }

                private void setMessageRead() {
                    HttpRequest.SetMessageRead request = new HttpRequest.SetMessageRead(item.id);
                    HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                            // On success the dot is hidden through the view captured at bind time
                            // and the item is marked "1". The whole adapter list is then checked,
                            // and allRead(2) is sent to the host if nothing unread is left.
                            // Failures are ignored, so the dot stays.
                            if (response.code == 0) {
                                tv_dot.setVisibility(View.INVISIBLE);
                                item.is_read = "1";
                                //判断是否已经全部已读
                                if (isAllRead()) {
                                    mAllReadListener.allRead(2);
                                }
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket packet, String error) {

                        }
                    });
                }
            });
        }

    }

    /**
     * 设置全部已读
     */
    public void setAllRead() {
        // Does nothing before initView has built the adapter; otherwise marks every loaded row "1"
        // and redraws the list so all dots hide.
        if (adapter == null)
            return;
        for (Message m : adapter.getData()) {
            m.is_read = "1";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否已经全部已读
     */
    private Boolean isAllRead() {
        // Returns false when the last received page was null. Otherwise it returns true only if no
        // adapter row has is_read "0", so an empty adapter list counts as all read.
        if (mDatas == null)
            return false;
        for (Message m : adapter.getData()) {
            if ("0".equals(m.is_read)) {
                return false;
            }
        }
        return true;
    }

}
