/*
 * Shows the comment thread of one public lesson: a paged list of top-level comments, each with its
 * replies in a nested list, and a bottom dialog for posting comments and replies. getDatas fetches
 * pages of ten into firstCommentAdapter. It runs from initView, from pull-to-refresh through
 * onRefresh and from scroll-to-end through onLoadMoreRequested, and mpage holds the next page to
 * ask for. Each row builds its own SecondCommentAdapter. A tap on a comment opens showCommenDialog
 * to reply, and a long press opens a copy/delete popup kept in the shared mmWindow field. Posting
 * or deleting edits the in-memory items and repaints rows without reloading, and isAddComment
 * marks locally appended comments for removal before the next page is fetched.
 */
package com.dorleno.Fragment.homepage.course.publiclesson.detail;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.Fragment.homepage.course.other.AllCommentActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.CommentEdittext;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the load-more listener for the comment adapter and the pull-to-refresh listener,
 * so both gestures end in getDatas.
 */
public class CourseCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.tv_comment)
    TextView mTvComment;
    @Bind(R.id.rv_comment)
    RecyclerView mRvComment;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.iv_portrait)
    ImageView mPortrait;
    /**
     * Index of the next page to request; getDatas raises it by one after every successful
     * response, and onRefresh resets it to 0.
     */
    private int mpage = 0;
    /**
     * Holds the page getDatas parsed last, or the adapter's own data list after a local top-level
     * comment is appended.
     */
    private List<HttpStruct.Comment> comments = new ArrayList<>();
    /**
     * The most recent copy/delete popup; every long-press handler in both adapters replaces and
     * dismisses this one field.
     */
    private PopupWindow mmWindow;
    /**
     * Overwritten on every row bind, so it holds only the reply list of the last row bound.
     */
    private List<HttpStruct.SecondCommentDetail> second_comment_details;
    private HttpStruct.PublicLessonDetail mPublicLessonDetail;
    private Dialog dialogcomment;
    /**
     * True after a top-level comment was appended locally; onLoadMoreRequested then strips the
     * appended entries before fetching.
     */
    private Boolean isAddComment = false;
    /**
     * The single top-level adapter, created once in initAdapter and used by every network
     * callback.
     */
    private FirstCommentAdapter firstCommentAdapter;
    /**
     * Replaced on every row bind, so it points at the nested adapter of the last bound row only.
     */
    private SecondCommentAdapter secondCommentAdapter;
    private TextView tv_send;
    private CommentEdittext mEt_comment;
    /**
     * Set in beforeTextChanged and read in onTextChanged to decide whether the send button is
     * enabled.
     */
    private CharSequence temp;

    /**
     * Used by the system to recreate the page; mPublicLessonDetail comes back from the arguments.
     */
    public CourseCommentFragment() {
    }

    /**
     * Putting the lesson into the arguments lets initView restore it when the system rebuilds the
     * fragment through the no-argument constructor.
     */
    public CourseCommentFragment(HttpStruct.PublicLessonDetail publicLessonDetail) {
        this.mPublicLessonDetail = publicLessonDetail;
        Bundle args = new Bundle();
        args.putSerializable("publicLessonDetail", publicLessonDetail);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A page recreated by the system keeps the lesson in the arguments.
        if (getArguments() != null) {
            mPublicLessonDetail = (HttpStruct.PublicLessonDetail) getArguments().getSerializable("publicLessonDetail");
        }
        // This fragment's onRefresh handles the pull gesture; the spinner is tinted orange.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRvComment.setHasFixedSize(true);
        // Vertical, top-to-bottom layout for the top-level comments.
        MyLayoutManager lycomment = new MyLayoutManager(mContext);
        lycomment.setReverseLayout(false);
        lycomment.setOrientation(OrientationHelper.VERTICAL);
        if (AccountHelper.isLogin()) {
            // Shows the signed-in user's avatar at once; onResume loads it again, cropped to a
            // circle.
            Glide.with(mContext).load("http://api.courses.example" + AccountHelper.getUser().getHeadimg()).into(mPortrait);
        }
        mRvComment.setLayoutManager(lycomment);
        // The response handlers use firstCommentAdapter, which initAdapter creates on the next
        // line, so they must not run before this method returns.
        getDatas(mPublicLessonDetail.lesson.id, mpage);
        initAdapter();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (AccountHelper.isLogin()) {
            // Runs on every resume, so a user who just signed in through the login screen sees
            // their avatar when they come back.
            Glide.with(mContext).load("http://api.courses.example" + AccountHelper.getUser().getHeadimg())
                    .asBitmap()  //强制Glide返回一个Bitmap对象
                    .centerCrop()
                    .placeholder(R.mipmap.head_icon)
                    .into(new BitmapImageViewTarget(mPortrait) {

                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the loaded bitmap in a circular drawable so the avatar shows
                            // round instead of square.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mPortrait.setImageDrawable(circularBitmapDrawable);
                        }
                    });

        }
    }

    /**
     * Must run before any getDatas response is handled, since every callback calls into
     * firstCommentAdapter.
     */
    private void initAdapter() {
        firstCommentAdapter = new FirstCommentAdapter(comments);
        // The loading view shows until the first response; getDatas swaps it for the empty-list
        // view or the network-error view.
        firstCommentAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRvComment.getParent());
        firstCommentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Binding to mRvComment makes the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        firstCommentAdapter.setOnLoadMoreListener(this, mRvComment);
        mRvComment.setAdapter(firstCommentAdapter);

    }

    @OnClick(R.id.tv_comment)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                //评论课程
                if (!AccountHelper.isLogin()) {
                    // A signed-out user is sent to the login screen instead of the comment dialog.
                    Login.actionStart(mContext);
                } else {
                    // Type 1 posts a top-level comment on the lesson, so there is no parent
                    // comment id, reply id, reply name or row position.
                    showCommenDialog(1, "说说您的感想吧！200字以内", null, "", "", 0);
                }
                break;
        }
    }

    /**
     * Fetches one page of top-level comments for the lesson. Page 0 replaces the list and later
     * pages are appended. A page with fewer than ten entries ends load-more. Example: a first page
     * of 10 sets the data and leaves mpage at 1; a second page of 4 is appended, load-more ends
     * and mpage becomes 2.
     */
    public void getDatas(String objectid, int page) {
        // The "1" passed along is the same value AddUserComment sends when posting a top-level
        // comment.
        HttpRequest.GetComment cmd = new HttpRequest.GetComment(objectid, "1", "" + page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {

            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Any nonzero code counts as failure: the empty view switches to the no-data
                // layout and mpage stays unchanged.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // comments now holds only this page, not the whole list the adapter shows.
                    comments = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Comment>>() {
                    }.getType());
                    // Covers both a null and an empty page: the no-data empty view is set and
                    // load-more is finished for good.
                    if (comments == null || comments.size() == 0) {
                        firstCommentAdapter.setEmptyView(R.layout.no_logo_empty_view, (ViewGroup) mRvComment.getParent());
                        firstCommentAdapter.loadMoreComplete();
                        firstCommentAdapter.loadMoreEnd();
                    }
                    // A short page, empty ones included, is taken as the last page, so load-more
                    // is ended after its rows are shown.
                    if (comments != null && comments.size() < 10) {
                        if (page == 0) {
                            firstCommentAdapter.setNewData(comments);
                            // Resetting here makes the increment below leave mpage at 1 after a
                            // first page.
                            mpage = 0;
                        } else {
                            firstCommentAdapter.addData(comments);
                        }
                        firstCommentAdapter.loadMoreComplete();
                        firstCommentAdapter.loadMoreEnd();
                    } else {
                        // A full page (or a null parse) leaves load-more open so the next
                        // scroll-to-end asks for mpage.
                        if (page == 0) {
                            firstCommentAdapter.setNewData(comments);
                            firstCommentAdapter.loadMoreComplete();
                        } else {
                            // Appends only when rows arrived; a null page on a later load adds
                            // nothing.
                            if (comments != null && comments.size() != 0) {
                                firstCommentAdapter.addData(comments);
                                firstCommentAdapter.loadMoreComplete();
                            }
                        }
                    }
                    // Runs on every successful response, whichever branch ran above.
                    mpage++;
                } else {
                    // A failed code replaces whatever empty view was showing with the no-data
                    // layout.
                    firstCommentAdapter.setEmptyView(R.layout.no_logo_empty_view, (ViewGroup) mRvComment.getParent());
                }
                // Swiping is turned off while a load-more is in flight and turned back on here.
                // The error path below turns it back on as well.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // loadMoreFail lets the user retry the same page, since mpage is not advanced on
                // error.
                firstCommentAdapter.setEmptyView(R.layout.network_error, (ViewGroup) mRvComment.getParent());
                firstCommentAdapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Lists the replies of one top-level comment. Each reply's own type picks between a plain
     * layout (type 1, commenter name only) and a from/to layout (type 2, commenter and the name
     * replied to). commentid is the parent comment's id, sent with every reply made from these
     * rows.
     */
    public class SecondCommentAdapter extends BaseMultiItemQuickAdapter<HttpStruct.SecondCommentDetail, BaseViewHolder> {
        private List<HttpStruct.SecondCommentDetail> secondComments;
        private TextView tv_send;
        private Dialog dialogcomment;
        private CommentEdittext mEt_comment;
        private CharSequence temp;
        private String commentid;

        /**
         * Type 1 rows use item_secondcommentone and type 2 rows use item_secondcommenttwo.
         */
        public SecondCommentAdapter(List<HttpStruct.SecondCommentDetail> data, String commentid) {
            super(data);
            this.secondComments = data;
            this.commentid = commentid;
            addItemType(1, R.layout.item_secondcommentone);
            addItemType(2, R.layout.item_secondcommenttwo);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.SecondCommentDetail item) {
            switch (helper.getItemViewType()) {
                case 1:
                    //判断是否是删除的评论
                    final TextView mTvSceondComment = helper.getView(R.id.tv_second_content);
                    // Only "0" counts as live; any other is_del value shows the struck-through
                    // placeholder text.
                    if ("0".equals(item.is_del)) {
                        mTvSceondComment.setText(item.comment);
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        // Clearing the paint flags is needed because a recycled view may still
                        // carry the strike-through from a deleted reply it showed before.
                        mTvSceondComment.getPaint().setFlags(0);
                        mTvSceondComment.getPaint().setAntiAlias(true);
                    } else {
                        mTvSceondComment.setText("该条评论已删除");
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                        mTvSceondComment.getPaint().setAntiAlias(true);  // 设置抗锯齿
                    }
                    helper.setText(R.id.tv_name, item.cuname);
                    // A tap replies to this reply: the parent comment stays commentid, the reply's
                    // id becomes the replied-to id, and findCommentPosition locates the parent row
                    // so the new reply can be added to it.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "onClick: " + commentid +
                                    "secondcomment" + item.id + "cuname" + item.cuname);
                            if (AccountHelper.isLogin()) {
                                // Replying is offered only to live replies written by someone
                                // else; tapping your own reply does nothing.
                                if ("0".equals(item.is_del) && !item.cuid.equals("" + AccountHelper.getUserId())) {
                                    showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, findCommentPosition(commentid));
                                }
                            } else {
                                Login.actionStart(mContext);
                            }
                        }
                    });
                    // A long press on a live reply opens the copy/delete popup under its text;
                    // returning true stops the press from also counting as a tap.
                    helper.getView(R.id.tv_second_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                mmWindow.showAsDropDown(helper.getView(R.id.tv_second_content));
                            }
                            return true;
                        }

                        // Builds a new popup each time and stores it in the shared mmWindow,
                        // replacing the previous one.
                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mmWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mmWindow.setFocusable(false);
                            // The background drawable together with outside-touchable lets a touch
                            // outside the popup dismiss it.
                            mmWindow.setBackgroundDrawable(new BitmapDrawable());
                            mmWindow.setOutsideTouchable(true);
                            // These calls override the MATCH_PARENT width given to the
                            // constructor, so the popup wraps its two actions.
                            mmWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            mmWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView tv_copy = (TextView)
                                    view.findViewById(R.id.tv_copy);
                            TextView tv_delete = (TextView)
                                    view.findViewById(R.id.tv_delete);
                            tv_copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //复制内容
                                    // 得到剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                    ToastUtil.showToast("复制成功");
                                    mmWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                // The delete action is kept only when the signed-in user wrote
                                // this reply; otherwise it is hidden.
                                if (item.cuid.equals("" + AccountHelper.getUserId())) {
                                    tv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Sends the delete request for this reply's id;
                                            // nothing changes on screen until the server answers.
                                            HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        // Marking the item deleted keeps the next bind
                                                        // showing the placeholder, and the captured TextView
                                                        // is repainted at once.
                                                        item.is_del = "1";
                                                        mTvSceondComment.setText("该条评论已删除");
                                                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                        mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                                                        mTvSceondComment.getPaint().setAntiAlias(true);  // 设置抗锯齿
                                                        mmWindow.dismiss();
                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                    }

                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket request, String errorMsg) {
                                                    ToastUtil.showToast("删除失败!");
                                                }
                                            });
                                        }
                                    });


                                } else {
                                    // Someone else's reply: only the copy action stays visible.
                                    tv_delete.setVisibility(View.GONE);
                                }
                            } else {
                                tv_delete.setVisibility(View.GONE);
                            }
                        }

                    });
                    break;
                // From/to row: the commenter and the person they replied to are both shown, with
                // the same delete and reply handling as type 1.
                case 2:
                    final TextView mTvFirstComment = helper.getView(R.id.tv_first_content);
                    if ("0".equals(item.is_del)) {
                        mTvFirstComment.setText(item.comment);
                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        mTvFirstComment.getPaint().setFlags(0);
                        mTvFirstComment.getPaint().setAntiAlias(true);
                    } else {
                        mTvFirstComment.setText("该条评论已删除");
                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                        mTvFirstComment.getPaint().setAntiAlias(true);  // 设置抗锯齿
                    }
                    // replyuname fills the "to" side of the row; for replies posted here it is the
                    // name passed to showCommenDialog.
                    helper.setText(R.id.tv_first_from, item.cuname)
                            .setText(R.id.tv_first_to, item.replyuname);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AccountHelper.isLogin()) {
                                // Same rule as type 1: only live replies by other users can be
                                // answered.
                                if ("0".equals(item.is_del) && !item.cuid.equals("" + AccountHelper.getUserId())) {
                                    showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, findCommentPosition(commentid));
                                }
                            } else {
                                Login.actionStart(mContext);
                            }
                        }
                    });
                    // Identical copy/delete popup to type 1, anchored under the from/to row's
                    // text.
                    helper.getView(R.id.tv_first_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)) {//没有删除评论
                                intpopdelete();
                                mmWindow.showAsDropDown(helper.getView(R.id.tv_first_content));
                            }
                            return true;
                        }

                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mmWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mmWindow.setFocusable(false);
                            mmWindow.setBackgroundDrawable(new BitmapDrawable());
                            mmWindow.setOutsideTouchable(true);
                            mmWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            mmWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView tv_copy = (TextView)
                                    view.findViewById(R.id.tv_copy);
                            TextView tv_delete = (TextView)
                                    view.findViewById(R.id.tv_delete);
                            tv_copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //复制内容
                                    // 得到剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                    ToastUtil.showToast("复制成功");
                                    mmWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                if (item.cuid.equals("" + AccountHelper.getUserId())) {
                                    tv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        item.is_del = "1";
                                                        mTvFirstComment.setText("该条评论已删除");
                                                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                                                        mTvFirstComment.getPaint().setAntiAlias(true);  // 设置抗锯齿
                                                        mmWindow.dismiss();
                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                    }

                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket request, String errorMsg) {
                                                    ToastUtil.showToast("删除失败!");
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    tv_delete.setVisibility(View.GONE);
                                }
                            } else {
                                tv_delete.setVisibility(View.GONE);
                            }
                        }

                    });

                    break;
            }
        }
    }

    /**
     * Binds each top-level comment row: avatar, text or deleted placeholder, author, time, level,
     * reply summary, nested reply list, and the tap, long-press and view-all handlers.
     */
    public class FirstCommentAdapter extends BaseQuickAdapter<HttpStruct.Comment, BaseViewHolder> {

        public FirstCommentAdapter(List<HttpStruct.Comment> comments) {
            super(R.layout.item_comment, comments);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Comment item) {

            // Each bind builds a new layout manager and adapter for the row's nested list, so
            // recycled rows never show another comment's replies.
            RecyclerView secondcomment = (RecyclerView) helper.getView(R.id.rv_secondcomment);
            MyLayoutManager mlm = new MyLayoutManager(mContext);
            mlm.setScrollEnabled(false);
            mlm.setOrientation(OrientationHelper.VERTICAL);
            // Reverse layout lays the replies out from the bottom, so the last entry in
            // second_comment_detail is drawn at the top.
            mlm.setReverseLayout(true);
            secondcomment.setLayoutManager(mlm);
            // Both shared fields are overwritten here on every bind.
            second_comment_details = item.second_comment.second_comment_detail;
            // The parent comment's id goes to the nested adapter so replies made from it are filed
            // under this comment.
            secondCommentAdapter = new SecondCommentAdapter(second_comment_details, item.id);
            secondcomment.setAdapter(secondCommentAdapter);
            final ImageView head_icon = helper.getView(R.id.cim_head);
            //评论人的头像
            Glide.with(mContext).load("http://api.courses.example" + item.cuheadimg)
                    .asBitmap()  //强制Glide返回一个Bitmap对象
                    .centerCrop()
                    .placeholder(R.mipmap.head_icon)
                    .into(new BitmapImageViewTarget(head_icon) {

                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            head_icon.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            // Captured final so the delete callback can repaint this exact view.
            final TextView mTvcomment = helper.getView(R.id.tv_comment);
            if ("0".equals(item.is_del)) {
                mTvcomment.setText(item.comment);
                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                // Resets flags left over from a recycled row that showed a deleted comment.
                mTvcomment.getPaint().setFlags(0);
                mTvcomment.getPaint().setAntiAlias(true);
            } else {
                mTvcomment.setText("该条评论已删除");
                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                mTvcomment.getPaint().setAntiAlias(true);  // 设置抗锯齿

            }

            // addtime goes through DateUtils.getRemarkBeforeDate for the relative time; user_level
            // must be present for the level label.
            helper.setText(R.id.tv_comment_name, item.cuname)
                    .setText(R.id.tv_comment_time, "发布于" + DateUtils.getRemarkBeforeDate(item.addtime))
                    .setText(R.id.tv_level, item.user_level.level_name);
            //如果有超过1条内容评论 显示查看全部

            if (Integer.valueOf(item.second_comment.second_comment_num) > 1) {
                // With more than one reply the row shows its replies and a "view all N comments"
                // link; with exactly one it shows the reply without the link; with zero or fewer
                // the reply area is hidden.
                helper.getView(R.id.tv_allcomment).setVisibility(View.VISIBLE);
                helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_allcomment, "查看全部" + item.second_comment.second_comment_num + "条评论");
            } else if (Integer.valueOf(item.second_comment.second_comment_num) == 1) {
                helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_allcomment).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ly_child_comment).setVisibility(View.GONE);
            }
            // Tapping the text replies to the top-level comment: its id is the parent, "0" is the
            // replied-to id and the adapter position locates the row.
            helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountHelper.isLogin()) {
                        // Only live comments by other users can be answered; your own or deleted
                        // comments ignore the tap.
                        if ("0".equals(item.is_del) && !item.cuid.equals("" + AccountHelper.getUserId())) {
                            showCommenDialog(2, "回复" + item.cuname, item.id, "0", "", helper.getAdapterPosition());
                        }
                    } else {
                        Login.actionStart(mContext);
                    }
                }
            });
            //            查看全部评论
            helper.getView(R.id.tv_allcomment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full thread screen with the whole comment item passed as an extra.
                    Intent intent = new Intent(mContext, AllCommentActivity.class);
                    intent.putExtra("comment", item);
                    startActivity(intent);
                }
            });
            // Same copy/delete popup as the reply rows, anchored under the top-level comment text.
            helper.getView(R.id.tv_comment).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("0".equals(item.is_del)) {
                        intpopdelete();
                        mmWindow.showAsDropDown(helper.getView(R.id.tv_comment));
                    }
                    return true;
                }

                private void intpopdelete() {
                    View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                    mmWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mmWindow.setFocusable(false);
                    mmWindow.setBackgroundDrawable(new BitmapDrawable());
                    mmWindow.setOutsideTouchable(true);
                    mmWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    mmWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView tv_copy = (TextView)
                            view.findViewById(R.id.tv_copy);
                    TextView tv_delete = (TextView)
                            view.findViewById(R.id.tv_delete);
                    tv_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //复制内容
                            // 得到剪贴板管理器
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                            ToastUtil.showToast("复制成功");
                            mmWindow.dismiss();
                        }
                    });
                    // Only the signed-in author of this comment gets the delete action.
                    if (AccountHelper.isLogin()) {
                        if (item.cuid.equals("" + AccountHelper.getUserId())) {
                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                    HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                        @Override
                                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                            // On success the item is marked deleted and the
                                            // captured text view is repainted, without reloading
                                            // the list.
                                            if (response.code == 0) {
                                                ToastUtil.showToast("删除成功!");
                                                item.is_del = "1";
                                                mTvcomment.setText("该条评论已删除");
                                                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                                                mTvcomment.getPaint().setAntiAlias(true);  // 设置抗锯齿
                                                mmWindow.dismiss();
                                            } else {
                                                ToastUtil.showToast("删除失败!");
                                            }

                                        }
                                    }, new HttpNetwork.NetErrorCallback() {
                                        @Override
                                        public void onError(HttpRequestPacket request, String errorMsg) {
                                            ToastUtil.showToast("删除失败!");
                                        }
                                    });
                                }
                            });
                        } else {
                            tv_delete.setVisibility(View.GONE);
                        }
                    } else {
                        tv_delete.setVisibility(View.GONE);
                    }
                }
            });

        }
    }

    /**
     * Linear search of the adapter's data for a top-level comment id. It returns the first match's
     * index, or -1 when the id is not among the loaded comments.
     */
    private int findCommentPosition(String commentid) {
        List<HttpStruct.Comment> data = firstCommentAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (commentid.equals(data.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clears the list, shows the loading view and fetches page 0 again; getDatas re-enables
     * swiping when it answers.
     */
    @Override
    public void onRefresh() {
        // comments may be the adapter's own list here, so clearing it also empties what the
        // adapter shows before notifyDataSetChanged.
        if (comments != null) {
            comments.clear();
        }
        mRvComment.removeAllViews();
        firstCommentAdapter.notifyDataSetChanged();
        firstCommentAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRvComment.getParent());
        mpage = 0;
        // Load-more stays off until the fresh first page arrives, so a scroll-to-end cannot
        // request a page during the refresh.
        firstCommentAdapter.setEnableLoadMore(false);
        getDatas(mPublicLessonDetail.lesson.id, mpage);
        // The spinner is hidden right away instead of waiting for the response.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Runs when the list reaches its end. Swiping is disabled until getDatas answers, then the
     * page at mpage is requested.
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        if (isAddComment) {
            // 移除本地追加的评论，由适配器删除后列表随之变短
            int i = mpage * 10;
            while (i < comments.size()) {
                firstCommentAdapter.remove(i);
            }
            firstCommentAdapter.notifyDataSetChanged();
            isAddComment = false;
        }
        getDatas(mPublicLessonDetail.lesson.id, mpage);
    }


    /**
     * Opens the bottom input dialog and posts its text. Type 1 adds a top-level comment on the
     * lesson; type 2 adds a reply under firstcommentid, where secondcommid is the replied-to id
     * ("0" for the top-level comment itself), replyuname is the name replied to and position is
     * the parent row in firstCommentAdapter.
     */
    public void showCommenDialog(final int type, String hint, final String firstcommentid, final String secondcommid, final String replyuname, final int position) {
        if (AccountHelper.isLogin()) {
            // A new dialog is built on every call and kept in dialogcomment so the edit text's
            // cancel hook can close it.
            dialogcomment = new Dialog(mContext, R.style.inputDialog);
            View dialogComment = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);
            //设置dialog的位置在底部
            Window window = dialogcomment.getWindow();
            // Anchors the dialog to the bottom edge at full width with no decor padding, so it
            // sits flush above the keyboard.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            dialogcomment.setContentView(dialogComment);
            tv_send = (TextView)
                    dialogComment.findViewById(R.id.tv_send);
            mEt_comment = (CommentEdittext) dialogComment.findViewById(R.id.et_comment);
            mEt_comment.setHint(hint);
            // The edit text's cancel callback hides the keyboard, then dismisses and forgets the
            // dialog; the null check keeps a second cancel from acting twice.
            mEt_comment.setOnCancelDialogImp(new CommentEdittext.OnCancelDialogImp() {
                @Override
                public void onCancelDialog() {
                    if (dialogcomment != null) {
                        TDevice.closeKeyboard(mEt_comment);
                        dialogcomment.dismiss();
                        dialogcomment = null;
                    }
                }
            });
            // The send button is enabled and styled as active only while the field holds text.
            mEt_comment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    temp = s;
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (temp.length() > 0) {
                        tv_send.setEnabled(true);
                        tv_send.setBackgroundResource(R.drawable.bg_send_comment);
                    } else {
                        tv_send.setEnabled(false);
                        tv_send.setBackgroundResource(R.drawable.bg_nosend_comment);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Shown before the send listener is attached; the button is not usable until the
            // listener exists anyway.
            dialogcomment.show();
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text that is empty or all whitespace is refused with a toast and the dialog
                    // stays open.
                    if (!"".equals(mEt_comment.getText().toString()) && !mEt_comment.getText().toString().trim().isEmpty()) {
                        if (type == 1) {
                            // Sends the user id, the lesson id, the two fixed "1" values and the
                            // raw text.
                            HttpRequest.AddUserComment cmd = new HttpRequest.AddUserComment("" + AccountHelper.getUserId()
                                    , mPublicLessonDetail.lesson.id,//播放的课程ID
                                    "1", "1", mEt_comment.getText().toString());
                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    // Any non-negative code counts as success, and that same code
                                    // is used as the new comment's id.
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        //将评论添加到集合中 并刷新RECYCLERVIEW
                                        HttpStruct.Comment comment = new HttpStruct.Comment();
                                        // Example: a response code of 57 gives the local comment
                                        // the id "57", which later deletes and replies use.
                                        comment.id = "" + response.code;
                                        comment.is_del = "0";
                                        comment.cuheadimg = AccountHelper.getUser().getHeadimg();
                                        comment.cuname = AccountHelper.getUser().getUname();
                                        comment.cuid = "" + AccountHelper.getUserId();
                                        HttpStruct.Userlevel userlevel = new HttpStruct.Userlevel();
                                        userlevel.level_name = AccountHelper.getUser().getUserlevel().level_name;
                                        comment.user_level = userlevel;
                                        // The current time in milliseconds stands in for the
                                        // server's timestamp until the next reload.
                                        comment.addtime = "" + System.currentTimeMillis();
                                        comment.comment = mEt_comment.getText().toString();
                                        //创建一个集合
                                        List<HttpStruct.SecondCommentDetail> secondDetail = new ArrayList<>();
                                        HttpStruct.SecondComment secondComment = new HttpStruct.SecondComment();
                                        // A reply count of "0" makes convert hide the reply area
                                        // of the new row.
                                        secondComment.second_comment_num = "0";
                                        secondComment.second_comment_detail = secondDetail;
                                        comment.second_comment = secondComment;
                                        // comments now points at the adapter's own list, which
                                        // lets onLoadMoreRequested remove the appended entry
                                        // later.
                                        comments = firstCommentAdapter.getData();
                                        comments.add(comment);
                                        // Flags the local append so the next load-more strips it
                                        // before fetching the following page.
                                        isAddComment = true;
                                        firstCommentAdapter.setNewData(comments);
                                    } else {
                                        // A negative code shows the server's message and reloads
                                        // the list from page 0.
                                        ToastUtil.showToast(response.message);
                                        onRefresh();
                                    }


                                }
                            });
                        } else if (type == 2) {
                            // Sends the user id, the parent comment id, "2", the replied-to id and
                            // the raw text.
                            HttpRequest.AddUserSecondComment cmd = new HttpRequest.AddUserSecondComment("" + AccountHelper.getUserId()
                                    , firstcommentid,//评论的ID 第一条评论的ID
                                    "2", secondcommid, mEt_comment.getText().toString());
                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        // Builds the new reply locally from the dialog's arguments
                                        // and the signed-in user, with the response code as its
                                        // id.
                                        HttpStruct.SecondCommentDetail secondDetail = new HttpStruct.SecondCommentDetail();
                                        secondDetail.id = "" + response.code;
                                        secondDetail.is_del = "0";
                                        secondDetail.cuid = "" + AccountHelper.getUserId();
                                        secondDetail.comment = mEt_comment.getText().toString();
                                        secondDetail.replyuname = replyuname;
                                        secondDetail.cuname = AccountHelper.getUser().getUname();
                                        // replyuid carries the replied-to id, which is "0" for a
                                        // reply to the top-level comment itself.
                                        secondDetail.replyuid = secondcommid;
                                        ((HttpStruct.Comment) firstCommentAdapter.getItem(position)).second_comment.second_comment_detail.add(secondDetail);
                                        // Rebinding the parent row makes convert build a fresh
                                        // nested adapter over the list that now includes the
                                        // reply.
                                        firstCommentAdapter.notifyItemChanged(position);
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            });
                        }
                        // The dialog closes as soon as the request is sent; the response handlers
                        // read the text from mEt_comment afterwards.
                        dialogcomment.dismiss();
                    } else {
                        ToastUtil.showToast("评论不能为空");
                    }
                }
            });
        } else {
            // A signed-out caller is sent to the login screen and no dialog is built.
            Login.actionStart(mContext);
        }
    }
}
