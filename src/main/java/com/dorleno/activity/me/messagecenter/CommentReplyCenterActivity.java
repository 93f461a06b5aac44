/*
 * Fetches message type 2 for the signed-in user one page at a time and shows each reply in a
 * RecyclerView with pull-to-refresh and load-more. initView builds the adapter and asks for page
 * 0. getData sends the request; its callbacks replace or append rows, advance mpage, and end or
 * fail the load-more state. onLoadMoreRequested turns off pull-to-refresh until a callback turns
 * it back on, and onRefresh turns off load-more before fetching page 0 again. Within each row,
 * separate views open the reply, profile, comment and item detail screens.
 */
package com.dorleno.activity.me.messagecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.FindCommentDetailActivity;
import com.dorleno.activity.homepage.course.publiclesson.detail.VideoCourseDetailsActivity;
import com.dorleno.activity.me.CommentReplyActivity;
import com.dorleno.activity.me.personalhomepage.student.NewStudentPageActivity;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DataUtil;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentReplyCenterActivity extends BaseBackActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private CommentReplyAdapter adapter;
    /**
     * This is the next page to request. It starts at 0 and becomes page + 1 after each successful
     * response; errors leave it unchanged, so the next attempt asks for the same page.
     */
    private int mpage = 0;
    private static final int PAGE_SIZE = 10;
    private int mCurrentCounter;
    /**
     * 消息类型
     */
    private int mType;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CommentReplyCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        setTopTitle("互动消息");

        // This message type is sent with every request, so this screen always asks for type 2.
        mType = 2;

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before getData runs, because the response callbacks call into it.
        initAdapter();
        getData(mpage);
    }

    private void initAdapter() {

        // The adapter starts on mDatas, which is still empty here, so the loading view stays up as
        // the empty view until the first response arrives.
        adapter = new CommentReplyAdapter(mDatas);
        //设置动画效果
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        // Registering against mRecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        //进行关联
        mRecyclerView.setAdapter(adapter);
        mCurrentCounter = adapter.getData().size();
    }

    /**
     * Points at the list parsed from the most recent response, not at every row the adapter shows
     * once later pages have been appended.
     */
    List<HttpStruct.ReplyMessage> mDatas = new ArrayList<>();

    /**
     * Binds one reply message per row from its nested comment record. Every branch that hides a
     * view has a matching branch that shows it, since rows are recycled.
     */
    private class CommentReplyAdapter extends BaseQuickAdapter<HttpStruct.ReplyMessage, BaseViewHolder> {
        public CommentReplyAdapter(List<HttpStruct.ReplyMessage> data) {
            super(R.layout.item_comment_reply_new, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ReplyMessage item) {

            //视频标识
            ImageView imageView = helper.getView(R.id.iv_is_video);
            // type is the label shown before the item name, and it also picks the screen that the
            // detail area click opens; only comm_type 1 shows the video marker.
            String type;
            if ("1".equals(item.comment.comm_type)){
                type = "公开课";
                imageView.setVisibility(View.VISIBLE);
            }else if ("2".equals(item.comment.comm_type)){
                type = "高分卷";
                imageView.setVisibility(View.GONE);
            }else if ("3".equals(item.comment.comm_type)){
                type = "习作";
                imageView.setVisibility(View.GONE);
            }else {
                type = "";
                imageView.setVisibility(View.GONE);
            }

            // getUserId is turned into a string so it can be compared with cuid; a match hides the
            // reply button.
            if (("" + AccountHelper.getUserId()).equals(item.comment.cuid)) {
                //自己不可回复自己
                helper.getView(R.id.tv_reply).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
            }

            if ("0".equals(item.comment.comm_parentid)) {
                //对试题的评论
                helper.getView(R.id.ll_second_comment).setVisibility(View.GONE);
            } else {
                //对评论的回复
                helper.getView(R.id.ll_second_comment).setVisibility(View.VISIBLE);
            }

            TextView tvComment = helper.getView(R.id.tv_comment);
            // This check runs after the self-reply check and can only hide the reply button. So
            // the button shows only for another user's comment that is not deleted.
            if ("0".equals(item.comment.is_del)) {
                tvComment.setText(item.comment.comment);
                tvComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                // setFlags(0) clears every paint flag, anti-aliasing included, so anti-aliasing is
                // turned back on next. The clearing matters because a recycled row may still carry
                // the strike-through.
                tvComment.getPaint().setFlags(0);//不显示中间的删除线
                tvComment.getPaint().setAntiAlias(true);//抗锯齿
            } else {
                //显示删除线
                tvComment.setText("该条评论已删除");
                tvComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                // setFlags replaces all flags with strike-through alone, which is why
                // anti-aliasing is set again right after.
                tvComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                tvComment.getPaint().setAntiAlias(true);//抗锯齿
                //已删除不可回复
                helper.getView(R.id.tv_reply).setVisibility(View.GONE);
            }

            // The item name is wrapped in title brackets after the type label. For an unknown
            // comm_type the label is empty, so only the bracketed name shows.
            helper.setText(R.id.tv_replyname, item.comment.cuname)
                    .setText(R.id.tv_mycomment, item.comment.replycomment)
            .setText(R.id.tv_cobj_name,type + "《" + item.comment.cobj_name +"》");

            // A null addtime leaves the time text as it was before this bind.
            if (item.comment.addtime != null) {
                helper.setText(R.id.tv_time, DateUtils.getBeforeDate(item.comment.addtime));
            }

            //回复
            TextView tvReply = helper.getView(R.id.tv_reply);
            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole message and its parent comment id go to the reply screen.
                    CommentReplyActivity.actionStart(mContext, item, item.comment.comm_parentid);
                }
            });

            //试题照片
            ImageView iv_img = helper.getView(R.id.iv_img);
            // obj_img is appended to App.IMG_HOST, and the course placeholder shows until the
            // image loads.
            Glide.with(mContext)
                    .load(App.IMG_HOST + item.comment.obj_img)
                    .centerCrop()
                    .placeholder(R.mipmap.course)
                    .into(iv_img);

            //头像
            ImageView ivPortrait = helper.getView(R.id.iv_portrait);

            GlideUtils.loadRoundImage(ivPortrait,
                    App.IMG_HOST + item.comment.cuheadimg);
            ivPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击头像
                    if ("1".equals(item.comment.cutype)) {
                        //老师
                        HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                        // cutype 1 opens the teacher page. A Teacher holding only the commenter's
                        // avatar, id and name is built for it.
                        teacher.headimg = item.comment.cuheadimg;
                        teacher.id = item.comment.cuid;
                        teacher.uname = item.comment.cuname;
                        TeacherPageActivity.actionStart(mContext, teacher);
                    } else {
                        // Any other cutype opens the student page. cuid must be numeric here,
                        // since Long.valueOf throws otherwise.
                        NewStudentPageActivity.actionStart(mContext, Long.valueOf(item.comment.cuid));
                    }
                }
            });

            //进入评论详情
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id is set on this Comment, and it comes from the parent comment id
                    // before the Comment goes to DataUtil.commentJump.
                    HttpStruct.Comment comment = new HttpStruct.Comment();
                    comment.id = item.comment.comm_parentid;
                    // The jump needs all three fields, and a null in any one skips it silently.
                    // comm_type and comm_parentid must also be integer strings, or Integer.valueOf
                    // throws.
                    if (item.comment.comm_type != null && item.comment.comm_parentid != null && item.comment.cobj_id != null){
                        DataUtil.commentJump(mContext, Integer.valueOf(item.comment.comm_type),Integer.valueOf(item.comment.comm_parentid),
                                item.comment.cobj_id,comment);
                }

                }
            });

            //试题详情
            helper.getView(R.id.rl_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens the course video page and type 3 the comment detail page, both
                    // for cobj_id; type 2 and unknown types do nothing.
                    if ("公开课".equals(type)){
                        VideoCourseDetailsActivity.actionStart(mContext,item.comment.cobj_id,"");
                    }else if (("习作").equals(type)){
                        FindCommentDetailActivity.actionStart(mContext,item.comment.cobj_id,false,false);
                    }
                }
            });
        }
    }

    /**
     * Requests one page for the current user and mType. Both callbacks re-enable pull-to-refresh
     * and stop its spinner, since either a refresh or a load-more may be waiting on the result.
     */
    public void getData(int page) {
        HttpRequest.GetUsermessageBytype request = new HttpRequest.GetUsermessageBytype(AccountHelper.getUserId() + "", mType, page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Code 0 means success. Any other code shows the empty view and ends load-more
                // without changing mpage.
                if (response.code == 0) {

                    TypeToken<ArrayList<HttpStruct.ReplyMessage>> typeToken = new TypeToken<ArrayList<HttpStruct.ReplyMessage>>() {
                    };
                    // From here on, mDatas holds only this response's rows.
                    mDatas = response.getData(typeToken.getType());
                    //来判断结束的
                    if (mDatas == null || mDatas.size() == 0) {
                        // An empty or missing page ends paging. For an empty list the block below
                        // also runs and repeats these load-more calls.
                        adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    }

                    // Fewer than PAGE_SIZE rows marks the last page. For example, if page 1
                    // returns 4 rows after a full page 0, they are appended for 14 rows in all,
                    // load-more is ended, and mpage becomes 2.
                    if (mDatas != null && (mDatas.size() < PAGE_SIZE)) {
                        // Page 0 replaces all rows, which is what a refresh needs, while later
                        // pages append.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            // Reset to 0 and then set to 1 below, so the next request asks for
                            // page 1.
                            mpage = 0;
                        } else {
                            adapter.addData(mDatas);
                            mCurrentCounter = adapter.getData().size();
                        }

                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        // A full page lands here, and so does a null result. On page 0 the rows
                        // are replaced and load-more stays open, so scrolling to the end requests
                        // page 1.
                        if (page == 0) {
                            adapter.setNewData(mDatas);
                            mCurrentCounter = PAGE_SIZE;
                            adapter.loadMoreComplete();
                        } else {
                            // On later pages a null result adds nothing and leaves the load-more
                            // state as the earlier block set it.
                            if (mDatas != null && mDatas.size() != 0) {
                                adapter.addData(mDatas);
                                mCurrentCounter = adapter.getData().size();
                                adapter.loadMoreComplete();
                            }
                        }
                    }
                    // This runs for every successful response, so after page 0 the next request is
                    // page 1 whatever the size.
                    mpage = page + 1;
                } else {
                    adapter.setEmptyView(R.layout.empty_view,
                            (ViewGroup) mRecyclerView.getParent());
                    adapter.loadMoreComplete();
                    adapter.loadMoreEnd();
                }
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // On a network error, the error view becomes the empty view and loadMoreFail lets
                // the user retry. mpage is unchanged, so the retry asks for the same page.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a page loads, so a refresh cannot restart at page 0
        // mid-request; the getData callbacks turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getData(mpage);
    }

    @Override
    public void onRefresh() {
        // mDatas can be null after a response with no data, hence the check.
        if (mDatas != null){
            mDatas.clear();
        }
        mRecyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        // The loading view comes back as the empty view until page 0 answers.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mpage = 0;
        // Load-more is turned off so that scrolling cannot ask for a later page while page 0 is
        // being fetched again.
        adapter.setEnableLoadMore(false);
        getData(mpage);
    }

    /*
     * 全部标为已读
     */
    public void setAllRead() {
        // Works on mDatas, so only the latest response's messages are marked, and nothing is sent
        // to the server here.
        if (mDatas == null){
            return;
        }
        for (HttpStruct.ReplyMessage item : mDatas){
            item.message.is_read = "1";
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns false when there is no data or when any message has is_read "0"; any other value
     * counts as read.
     */
    private Boolean isAllRead(){
        if (mDatas == null){
            return false;
        }
        for (HttpStruct.ReplyMessage item : mDatas){
            if ("0".equals(item.message.is_read)){
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_reply_center;
    }

    @Override
    public void onClick(View v) {
    }
}
