/*
 * Shows a paged list of reply messages of one type for the current user, with pull-to-refresh and
 * load-more. initView reads the type, sets up the swipe layout and the adapter, then fetches page
 * 0. getData requests a page and compares its size with PAGE_SIZE to decide whether to replace or
 * append the adapter data and whether paging ends. mpage is shared by getData, onLoadMoreRequested
 * and onRefresh and holds the next page to ask for. Tapping an item marks it read on the server
 * and, once every loaded item is read, notifies the host activity, which must implement
 * AllReadListener.
 */
package com.dorleno.activity.me;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.me.personalhomepage.student.NewStudentPageActivity;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.GlideUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CommentReplyFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * A response with fewer items than this is treated as the last page, so load-more is ended.
     */
    private static final int PAGE_SIZE = 10;
    private CommentReplyAdapter adapter;
    private int mCurrentCounter;
    /**
     * Index of the next page to request: getData sets it to page + 1 after each successful
     * response, and onRefresh resets it to 0.
     */
    private int mpage = 0;
    private int mType;
    /**
     * Host activity, cast in initView; allRead(1) is sent through it when the last unread loaded
     * item is marked read.
     */
    private AllReadListener mAllReadListener;


    /**
     * mType is sent with every request. A page recreated by the system reads it back from the
     * arguments.
     */
    public CommentReplyFragment(int type) {
        this.mType = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);

    }

    public CommentReplyFragment() {

    }
    /**
     * This list is reassigned to each response's list, so it holds only the most recently fetched
     * page. setAllRead and isAllRead walk the adapter's list instead.
     */
    List<HttpStruct.ReplyMessage> mDatas = new ArrayList<>();

    @Override
    protected void initView(Bundle saveState) {
        // A page recreated by the system keeps its type in the arguments.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Throws ClassCastException if the host activity does not implement AllReadListener.
        mAllReadListener = (AllReadListener) getActivity();
        // The adapter must exist before getData runs, because both of its callbacks use it.
        initAdapter();
        getData(mpage);
    }

    private void initAdapter() {
        adapter = new CommentReplyAdapter(mDatas);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // This loading view stays until the first response replaces it with the empty or error
        // view.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // Registering with the RecyclerView makes the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    /**
     * Requests one page for the current user and mType. Both callbacks re-enable the swipe layout
     * and stop its spinner, so a refresh or load-more always ends whatever the outcome.
     */
    public void getData(final int page) {
        HttpRequest.GetUsermessageBytype request = new HttpRequest.GetUsermessageBytype(AccountHelper.getUserId() + "",
                mType, page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type typeToken = new TypeToken<ArrayList<HttpStruct.ReplyMessage>>() {
                    }.getType();
                    mDatas = response.getData(typeToken);
                    // An empty or null page shows the empty view and ends load-more, then falls
                    // through to the size checks below.
                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // Example: a first page of 4 items replaces the list and ends load-more. A
                    // later page of 4 (page 2) is appended to the earlier items and also ends
                    // load-more.
                    if (mDatas != null && mDatas.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Reset so setting page + 1 below leaves mpage at 1 after a short first
                            // page.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // A full page of 10 leaves load-more open, so scrolling to the end
                        // requests mpage next.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mCurrentCounter = PAGE_SIZE;
                            adapter.loadMoreComplete();
                        } else {
                            // The null check matters because a null list reaches this branch.
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // Moves past the page just received after every successful response, including
                    // short and empty pages.
                    mpage = page + 1;
                } else {
                    // A non-zero code shows the same empty view as having no data and ends
                    // load-more. mpage is not advanced.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                }
                mSwipeRefreshLayout.setEnabled(true);//打开刷新功能
                mSwipeRefreshLayout.setRefreshing(false);//消除刷新
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {
                // loadMoreFail keeps load-more retryable, and because mpage was not advanced the
                // retry asks for the same page.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);//消除刷新
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled while a page loads so that a pull cannot start a second request
        // alongside it. getData re-enables it in both callbacks.
        mSwipeRefreshLayout.setEnabled(false);//关闭刷新功能
        getData(mpage);
    }

    @Override
    public void onRefresh() {
        // Drops the last fetched page before reloading from page 0.
        if (mDatas != null) {
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        // Load-more is switched off while page 0 reloads, so a scroll cannot request a later page
        // against the reset mpage.
        adapter.setEnableLoadMore(false);
        getData(0);
    }

    /**
     * Marks items read locally only, with no request. It covers every page the adapter holds.
     */
    public void setAllRead() {
        // Returns early if called before initView has created the adapter.
        if (adapter == null) {
            return;
        }
        // No server call is made. The dots disappear on redraw because convert reads is_read.
        for (HttpStruct.ReplyMessage data : adapter.getData()
                ) {
            data.message.is_read = "1";
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_reply;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Binds each ReplyMessage to an item_comment_reply row. Visibility, colour and paint flags are
     * set in both branches of each check because rows are recycled.
     */
    private class CommentReplyAdapter extends BaseQuickAdapter<HttpStruct.ReplyMessage, BaseViewHolder> {

        public CommentReplyAdapter(List<HttpStruct.ReplyMessage> data) {
            super(R.layout.item_comment_reply, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, final HttpStruct.ReplyMessage item) {
            // comm_type "1", "2" or "3" selects a label placed before the object name. Any other
            // value leaves the label empty, so the title shows only the bracketed name.
            String type ="";
            if("1".equals(item.comment.comm_type))
                type="公开课";
            if("2".equals(item.comment.comm_type))
                type="高分卷";
            if("3".equals(item.comment.comm_type))
                type="习作";


            // The reply button is hidden on comments written by the current user.
            if ((AccountHelper.getUserId() + "").equals(item.comment.cuid))
                holder.getView(R.id.tv_reply).setVisibility(View.GONE);
            else
                holder.getView(R.id.tv_reply).setVisibility(View.VISIBLE);

            // comm_parentid "0" marks a top-level comment; any other value shows the
            // second-comment block.
            if ("0".equals(item.comment.comm_parentid))
                holder.getView(R.id.ll_second_comment).setVisibility(View.GONE);
            else
                holder.getView(R.id.ll_second_comment).setVisibility(View.VISIBLE);

            TextView tv_comment=(TextView)holder.getView(R.id.tv_comment);
            // Only is_del "0" shows the text. setFlags replaces every paint flag, so anti-aliasing
            // is turned back on after clearing or setting strike-through. Clearing also removes
            // strike-through left over from a recycled deleted row.
            if("0".equals(item.comment.is_del)){
                tv_comment.setText(item.comment.comment);
                tv_comment.setTextColor(ContextCompat.getColor(mContext,R.color.main_black));
                tv_comment.getPaint().setFlags(0);
                tv_comment.getPaint().setAntiAlias(true);
            }else{
                tv_comment.setText("该条评论已删除");
                tv_comment.setTextColor(ContextCompat.getColor(mContext,R.color.main_gray));
                tv_comment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_comment.getPaint().setAntiAlias(true);
                holder.getView(R.id.tv_reply).setVisibility(View.GONE);

            }

            holder.setText(R.id.tv_replyname, item.comment.cuname)
                    .setText(R.id.tv_mycomment, item.comment.replycomment)
                    .setText(R.id.tv_cobj_name, type+"《"+item.comment.cobj_name+"》");


            // When addtime is null, tv_time is left untouched.
            if (item.comment.addtime != null) {
                holder.setText(R.id.tv_time, DateUtils.getBeforeDate(item.comment.addtime));
            }


            final TextView tv_dot = (TextView) holder.getView(R.id.tv_dot);
            // An unread item (is_read "0") shows the dot. INVISIBLE keeps the dot's space in the
            // layout.
            if("0".equals(item.message.is_read))
                tv_dot.setVisibility(View.VISIBLE);
            else
                tv_dot.setVisibility(View.INVISIBLE);


            ((TextView)holder.getView(R.id.tv_reply)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the reply screen with the whole message and its parent comment id.
                    CommentReplyActivity.actionStart(mContext,item,item.comment.comm_parentid);
                }
            });
            //头像
            ImageView iv_portrait = (ImageView) holder.getView(R.id.iv_portrait);
            // cuheadimg is a path appended to App.IMG_HOST.
            GlideUtils.loadRoundImage(iv_portrait, App.IMG_HOST + item.comment.cuheadimg);
            iv_portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // cutype "1" opens a teacher page built from the comment's fields. Any other
                    // value opens a student page, where Long.valueOf throws NumberFormatException
                    // if cuid is not numeric.
                    if ("1".equals(item.comment.cutype)) {//老师
                        HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                        teacher.headimg = item.comment.cuheadimg;
                        teacher.id = item.comment.cuid;
                        teacher.uname = item.comment.cuname;
                        TeacherPageActivity.actionStart(mContext, teacher);
                    } else//同学
                        NewStudentPageActivity.actionStart(mContext, Long.valueOf(item.comment.cuid));
                }
            });
            // The read request is sent before the null checks, so an item missing comm_type,
            // comm_parentid or cobj_id is still marked read, but the jump is skipped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setMessageRead();
                    HttpStruct.Comment comment = new HttpStruct.Comment();
                    comment.id = item.comment.comm_parentid;
                    if(item.comment.comm_type==null||item.comment.comm_parentid==null||item.comment.cobj_id==null){
                        return;
                    }
                    // Integer.valueOf throws NumberFormatException if comm_type or comm_parentid
                    // is not numeric.
                    DataUtil.commentJump(mContext,Integer.valueOf(item.comment.comm_type),Integer.valueOf(item.comment.comm_parentid),item.comment.cobj_id,comment);
                }

                // On success, hides the dot, marks the item read, and tells the host once every
                // loaded item is read. Errors are ignored and the dot stays.
                private void setMessageRead() {
                    // The request is keyed by the message id, not the comment id.
                    HttpRequest.SetMessageRead request = new HttpRequest.SetMessageRead(item.message.id);
                HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if(response.code==0){
                            tv_dot.setVisibility(View.INVISIBLE);
                            item.message.is_read = "1";
                            // Checks every item the adapter holds, so the host is notified only
                            // when no loaded item is still unread.
                            if(isAllRead()){
                                mAllReadListener.allRead(1);
                            }
                        }

                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String msg) {

                    }
                });
            }
            });
        }
    }

    /**
     * Returns false when mDatas is null or when any adapter item has is_read "0", and true for an
     * empty adapter list. Example: items with is_read "1", "0", "1" return false at the second
     * item.
     */
    private Boolean isAllRead() {
        if (mDatas == null) {
            return false;
        }
        for (HttpStruct.ReplyMessage data : adapter.getData()
                ) {
            if("0".equals(data.message.is_read))
                return false;
        }
        return true;
    }
}
