/*
 * Shows one first-level comment, passed in the launching Intent under "comment", with a paged list
 * of its replies below it, and lets a logged-in user like, dislike, reply to, copy, delete or
 * report comments. initView fills the header from that Comment and attaches SecondCommentAdapter
 * to the RecyclerView, then getDatas fetches reply pages, using a shared page counter that
 * onLoadMoreRequested raises and a failure lowers. Like and dislike on the header update its views
 * directly, while on a reply they write the returned count and state into that row's item and
 * rebind the row. A reply typed in the bottom dialog from showCommenDialog is posted and, when the
 * server accepts it, appended to the list as a locally built item. An Intent "type" of 1 hides the
 * like and options controls on the header and on the rows.
 */
package com.dorleno.activity.comment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DataUtil2;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.CommentEdittext;
import com.dorleno.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's load-more listener, so reaching the end of reply_recycler calls
 * onLoadMoreRequested.
 */
public class CommentDetailActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ly_child_comment)
    LinearLayout ly_child_comment;
    @BindView(R.id.reply_recycler)
    RecyclerView reply_recycler;
    @BindView(R.id.cim_head)
    ImageView mCim_head;
    @BindView(R.id.tv_comment_name)
    TextView mTv_comment_name;
    @BindView(R.id.tv_comment)
    TextView mTv_comment;
    @BindView(R.id.tv_comment_time)
    TextView mTv_comment_time;
    @BindView(R.id.tv_level)
    TextView mTv_level;
    /**
     * Rebound each time showCommenDialog builds a new dialog; the watcher and send listener of
     * that dialog read these fields.
     */
    private CommentEdittext mEt_comment;

    private TextView tv_send;
    private PopupWindow mWindow;
    private CharSequence temp;
    /**
     * Handed to the adapter at construction; getDatas later points this field at each fetched
     * page's list, so afterwards it holds only the last page, not the adapter's full data.
     */
    private List<HttpStruct.SecondCommentDetail> secondCommentDetails = new ArrayList<>();
    private HttpStruct.Comment firstcomment;
    /**
     * The first-level comment read from the Intent; its id is the parent id for reply paging,
     * header like and dislike, and every new reply.
     */
    private HttpStruct.Comment comment;
    /**
     * The reply dialog built by the latest showCommenDialog call; the back-key callback dismisses
     * it and sets this to null.
     */
    private Dialog dialogcomment;
    private SecondCommentAdapter secondCommentAdapter;
    private HttpStruct.SecondComment secondComment;
    /**
     * Zero-based page index sent with each reply request; it starts at 0, goes up by one before
     * each load-more request and down by one when a request fails.
     */
    private int page;

    /**
     * A page with fewer replies than this is taken as the last one. Example: a page of 7 items
     * calls loadMoreEnd, a page of 10 leaves load-more open.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.more_options_image)
    ImageView more_options_image;
    @BindView(R.id.vip_image)
    ImageView vip_image;

    @BindView(R.id.reply_count_text)
    TextView reply_count_text;

    @BindView(R.id.like_count_text)
    TextView like_count_text;

    @BindView(R.id.like_image)
    ImageView like_image;

    @BindView(R.id.like_comment_layout)
    LinearLayout like_comment_layout;

    @BindView(R.id.dislike_image)
    ImageView dislike_image;

    /**
     * Created on first use by showOptionPopup and reused for the header and every row, each time
     * anchored to the tapped view.
     */
    private PopupWindow optionPopup;
    private Context context;
    /**
     * Read from the "type" extra with default 0; only the value 1 changes the layout, hiding like
     * and options controls.
     */
    private int type;

    /**
     * Starts the activity without a "comment" extra, so initView finds comment null, leaves the
     * header and list unset and sends no request.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        context = this;
        // The caller puts a serializable HttpStruct.Comment under "comment"; when it is absent
        // everything inside the null check below is skipped.
        comment = (HttpStruct.Comment) getIntent().getSerializableExtra("comment");
        type = getIntent().getIntExtra("type", 0);
        back();
        // The header shows only the first-level comment, so its nested child-comment area stays
        // hidden; replies appear in reply_recycler instead.
        ly_child_comment.setVisibility(View.GONE);
        if (type == 1) {
            like_comment_layout.setVisibility(View.GONE);
            more_options_image.setVisibility(View.GONE);
        }
        if (comment != null) {
            GlideUtils.loadRoundImage(mCim_head, App.IMG_HOST + comment.cuheadimg);
            mTv_comment_name.setText(comment.cuname);
            // Only the string "0" counts as not deleted; any other value, null included, takes the
            // deleted branch with grey strike-through text.
            if ("0".equals(comment.is_del)) {
                mTv_comment.setText(comment.comment);
                mTv_comment.setTextColor(ContextCompat.getColor(this, R.color.main_black));
                // setFlags(0) clears every paint flag, including anti-aliasing, which is why
                // anti-aliasing is switched on again on the next line.
                mTv_comment.getPaint().setFlags(0);
                mTv_comment.getPaint().setAntiAlias(true);
            } else {
                mTv_comment.setText("该条评论已删除");
                mTv_comment.setTextColor(ContextCompat.getColor(this, R.color.main_gray));
                mTv_comment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTv_comment.getPaint().setAntiAlias(true);//抗锯齿
            }
            mTv_comment_time.setText(DateUtils.getBeforeStandardDate(comment.addtime));
            DataUtil2.vip(context, vip_image, comment.vips);
            reply_count_text.setText(DataUtil2.plus999(comment.news_num));
            like_count_text.setText(DataUtil2.plus999(comment.nums));
            // Other zan values keep the icons that the layout already shows.
            if (comment.zan == 1) {
                //已踩
                dislike_image.setImageResource(R.mipmap.thumbs_down_o);
            } else if (comment.zan == 2) {
                //已赞
                like_image.setImageResource(R.mipmap.thumbs_up_o);
            }
            MyLayoutManager myLayoutManager = new MyLayoutManager(context);
            myLayoutManager.setOrientation(RecyclerView.VERTICAL);
            // Vertical layout manager, so replies stack one per row under the header.
            reply_recycler.setLayoutManager(myLayoutManager);
            secondCommentAdapter = new SecondCommentAdapter(secondCommentDetails);
            // The loading layout is shown until the first page answers; an empty or failed first
            // page then replaces it with the empty or network error layout.
            secondCommentAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) reply_recycler.getParent());
            secondCommentAdapter.closeLoadAnimation();
            // Binds load-more to reply_recycler; the adapter calls onLoadMoreRequested when the
            // user scrolls to the last loaded reply.
            secondCommentAdapter.setOnLoadMoreListener(this, reply_recycler);
            reply_recycler.setAdapter(secondCommentAdapter);
            // First request runs with page still 0, so its result replaces the loading layout.
            getDatas(comment.id);
        }
    }

    /**
     * 请求二级评论
     */
    private void getDatas(String id) {
        // The page index and user id are both sent as strings; the user id comes from the current
        // account.
        HttpRequest.GetSecondComments getSecondComments = new HttpRequest.GetSecondComments(id, page + "",
                AccountHelper.getUserId());
        HttpNetwork.getInstance().request(getSecondComments, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Code 0 means success and response.data is parsed as SecondComment JSON; its
                // second_comment_detail list is this page.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    secondComment = gson.fromJson(response.data, HttpStruct.SecondComment.class);
                    secondCommentDetails = secondComment.second_comment_detail;
                    if (secondCommentDetails != null && secondCommentDetails.size() > 0) {
                        // Page 0 replaces the adapter data, later pages append. Example: page 0
                        // returns 10 replies, so setNewData and loadMoreComplete run and load-more
                        // stays open; scrolling down then requests page 1.
                        if (page == 0) {
                            secondCommentAdapter.setNewData(secondCommentDetails);
                        } else {
                            secondCommentAdapter.addData(secondCommentDetails);
                        }
                        secondCommentAdapter.loadMoreComplete();
                        if (secondCommentDetails.size() < PAGE_SIZE) {
                            secondCommentAdapter.loadMoreEnd();
                        }
                    } else {
                        // An empty or missing page ends load-more; when it is the first page, the
                        // empty layout replaces the loading layout.
                        secondCommentAdapter.loadMoreComplete();
                        secondCommentAdapter.loadMoreEnd();
                        if (page == 0) secondCommentAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) reply_recycler.getParent());
                    }
                } else {
                    // The server's message is shown; a failed first page swaps the loading layout
                    // for the network error layout.
                    ToastUtil.showToast(response.message);
                    if (page == 0) secondCommentAdapter.setEmptyView(R.layout.network_error, (ViewGroup) reply_recycler.getParent());
                    // Stepping the index back means the next onLoadMoreRequested raises it to the
                    // failed page again. Example: load-more raised page to 3, the request fails,
                    // page returns to 2, the next load-more asks for 3.
                    page--;
                    secondCommentAdapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String exceptionMsg) throws Exception {
                // Transport errors follow the same path as a non-zero code, but show no toast.
                if (page == 0) secondCommentAdapter.setEmptyView(R.layout.network_error, (ViewGroup) reply_recycler.getParent());
                page--;
                secondCommentAdapter.loadMoreFail();
            }
        });

    }

    /**
     * Handles the header views; like and dislike act on the first-level comment, and tapping its
     * text opens the reply dialog.
     */
    @OnClick({R.id.dislike_layout, R.id.like_layout, R.id.more_options_image, R.id.tv_comment, R.id.report_image})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                // A reply needs a login and a comment that is not deleted; tapping one's own
                // comment does nothing, and a logged-out tap opens the login screen.
                if (AccountHelper.isLogin()) {
                    if ("0".equals(comment.is_del)) {
                        // The numeric user id is turned into a string by concatenation so it can
                        // be compared with the string cuid.
                        if (("" + AccountHelper.getUserId()).equals(comment.cuid))
                            return;
                        else {
                            // Reply target "0" and position 0 mark a reply to the first-level
                            // comment itself rather than to one of its replies.
                            showCommenDialog(2, "回复" + comment.cuname,
                                    comment.id, "0", comment.cuname, 0);
                        }
                    }
                } else {
                    Login.actionStart(context);
                }
                break;
            case R.id.dislike_layout:
                if (AccountHelper.isLogin()) {
                    commentDislike(comment.id);

                } else {
                    Login.actionStart(context);
                }
                break;

            case R.id.more_options_image:
                // The options popup needs no login; only its report entry acts.
                showOptionPopup(view);
                break;

            case R.id.like_layout:
                if (AccountHelper.isLogin()) {
                    commentLike(comment.id);

                } else {
                    Login.actionStart(context);
                }
                break;
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_comment_detail2;
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        getDatas(comment.id);
    }


    /**
     * Binds each SecondCommentDetail to the item_comment layout. As an inner class it reads type,
     * context and comment and calls the activity's like, dislike, reply and popup methods; rows
     * rebind through notifyItemChanged after a like or dislike.
     */
    public class SecondCommentAdapter extends BaseQuickAdapter<HttpStruct.SecondCommentDetail, BaseViewHolder> {

        public SecondCommentAdapter(@Nullable List<HttpStruct.SecondCommentDetail> data) {
            super(R.layout.item_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.SecondCommentDetail item) {
            // Rows are replies, so their own nested child area and reply layout are hidden.
            helper.setGone(R.id.ly_child_comment, false);
            helper.setGone(R.id.reply_layout, false);
            if (type == 1) {
                helper.setGone(R.id.like_comment_layout, false);
                helper.setGone(R.id.more_options_image, false);
            }
            GlideUtils.loadRoundImage(helper.getView(R.id.cim_head), App.IMG_HOST + item.cuheadimg);
            helper.setText(R.id.tv_comment_name, item.cuname)
                    .setText(R.id.tv_comment_time, DateUtils.getBeforeStandardDate(item.addtime));
            DataUtil2.vip(context, helper.getView(R.id.vip_image), item.vips);
            TextView mTvSceondComment = helper.getView(R.id.tv_comment);
            if ("0".equals(item.is_del)) {
                // A replyuid of "0" means a direct reply to the first-level comment and shows
                // plain text. Otherwise the text becomes "回复 " plus the replied name in blue, a
                // full-width colon and the comment, e.g. replyuname "X" and comment "ok" give "回复
                // X：ok" with only "X" blue.
                if (item.replyuid.equals("0")) {
                    mTvSceondComment.setText(item.comment);
                } else {
                    SpannableStringBuilder style = new SpannableStringBuilder();
                    style.append("回复 ");
                    SpannableString spanString_reply = new SpannableString(item.replyuname);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour on the name alone, so text
                    // appended after it stays in the default colour.
                    spanString_reply.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue1)), 0, spanString_reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.append(spanString_reply).append("：").append(item.comment);

                    mTvSceondComment.setText(style);

                }
                // Colour and paint flags are reset on every bind because rows are recycled; a row
                // that last showed a deleted reply would otherwise keep grey strike-through text.
                mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                mTvSceondComment.getPaint().setFlags(0);
                mTvSceondComment.getPaint().setAntiAlias(true);
            } else {
                mTvSceondComment.setText("该条评论已删除");
                mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvSceondComment.getPaint().setAntiAlias(true);//抗锯齿
            }
            helper.setText(R.id.like_count_text, DataUtil2.plus999(item.nums));
            // Each branch sets both icons so a recycled row never keeps another item's state; zan
            // 3, set after a like or dislike is withdrawn, falls to the last branch.
            if (item.zan == 1) {
                //已踩
                helper.setImageResource(R.id.dislike_image, R.mipmap.thumbs_down_o);

                helper.setImageResource(R.id.like_image, R.mipmap.thumbs_up);
            } else if (item.zan == 2) {
                //已赞
                helper.setImageResource(R.id.like_image, R.mipmap.thumbs_up_o);

                helper.setImageResource(R.id.dislike_image, R.mipmap.thumbs_down);
            } else {
                helper.setImageResource(R.id.like_image, R.mipmap.thumbs_up);

                helper.setImageResource(R.id.dislike_image, R.mipmap.thumbs_down);
            }

            // Listeners are attached on every bind and read getAdapterPosition when clicked, so
            // they use the row's position at the time of the click.
            helper.getView(R.id.like_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountHelper.isLogin()) {
                        // The item itself is passed so the response can write the new count and
                        // state into it before the row is rebound.
                        commentLikeRecycler(item, helper.getAdapterPosition());
                    } else {
                        Login.actionStart(context);
                    }
                }
            });
            helper.getView(R.id.dislike_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountHelper.isLogin()) {
                        commentDislikeRecycler(item, helper.getAdapterPosition());
                    } else {
                        Login.actionStart(context);
                    }
                }
            });
            mTvSceondComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AccountHelper.isLogin()) {
                        if ("0".equals(item.is_del)) {
                            if (("" + AccountHelper.getUserId()).equals(item.cuid))
                                return;
                            else {
                                // Passes the first-level comment id as parent, this reply's id as
                                // reply target and the row position.
                                showCommenDialog(2, "回复" + item.cuname, comment.id, item.id, item.cuname, helper.getAdapterPosition());
                            }
                        }
                    } else {
                        Login.actionStart(CommentDetailActivity.this);
                    }
                }
            });
            // Long-pressing a reply that is not deleted builds a new copy/delete popup each time,
            // stores it in mWindow and drops it below the text; returning true consumes the press
            // so the click listener does not also fire.
            mTvSceondComment.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("0".equals(item.is_del)) {
                        intpopdelete();
                        mWindow.showAsDropDown(helper.getView(R.id.tv_comment));
                    }
                    return true;
                }

                private void intpopdelete() {
                    View contentview = View.inflate(mContext, R.layout.pupwindow_delete, null);
                    // The size given here is replaced by WRAP_CONTENT just below, so the popup
                    // fits its content.
                    mWindow = new PopupWindow(contentview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mWindow.setFocusable(false);
                    // A background is set alongside outside-touchable, which older platform
                    // versions need before a touch outside will dismiss the popup.
                    mWindow.setBackgroundDrawable(new BitmapDrawable());
                    mWindow.setOutsideTouchable(true);
                    mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    //初始化pupwindow
                    TextView tv_copy = (TextView) contentview.findViewById(R.id.tv_copy);
                    TextView tv_delete = (TextView) contentview.findViewById(R.id.tv_delete);
                    //复制文本
                    tv_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //将文本内容放到系统剪贴板里。
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the raw comment text, without the "回复" prefix the row may
                            // display.
                            cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                            ToastUtil.showToast("复制成功");
                            mWindow.dismiss();
                        }
                    });
                    //删除
                    if (AccountHelper.isLogin()) {
                        // Delete works only on the user's own replies; for other replies, or when
                        // logged out, the delete entry is hidden.
                        if (item.cuid.equals("" + AccountHelper.getUserId()))
                            tv_delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // On success is_del becomes "1" so later binds draw the row as
                                    // deleted, and the captured TextView is updated at once
                                    // without notifying the adapter.
                                    HttpRequest.DelComment delComment = new HttpRequest.DelComment(item.id);
                                    HttpNetwork.getInstance().request(delComment, new HttpNetwork.NetResponseCallback() {
                                        @Override
                                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                            if (response.code == 0) {
                                                ToastUtil.showToast("删除成功!");
                                                item.is_del = "1";
                                                mTvSceondComment.setText("该条评论已删除");
                                                mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                mTvSceondComment.getPaint().setAntiAlias(true);//抗锯齿
                                                mWindow.dismiss();
                                            } else {
                                                ToastUtil.showToast("删除失败!");
                                                mWindow.dismiss();
                                            }
                                        }
                                    }, new HttpNetwork.NetErrorCallback() {
                                        @Override
                                        public void onError(HttpRequestPacket request, String exceptionMsg) {
                                            ToastUtil.showToast("删除失败!");
                                            mWindow.dismiss();

                                        }
                                    });
                                }
                            });
                        else
                            tv_delete.setVisibility(View.GONE);
                    } else {
                        tv_delete.setVisibility(View.GONE);
                    }
                }
            });
            helper.getView(R.id.more_options_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the shared options popup, now anchored to this row's options icon.
                    showOptionPopup(v);
                }
            });
        }

    }

    /**
     * 提交点赞请求
     */
    private void commentLike(String commentId) {
        // The server toggles the like: code 0 means the comment is now liked, code 2 means the
        // like was withdrawn; response.data holds the new like count. setResult(RESULT_OK) tells
        // the caller the comment changed.
        HttpRequest.commentLike like = new HttpRequest.commentLike(String.valueOf(AccountHelper.getUserId()), commentId);
        HttpNetwork.getInstance().request(like, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    //点赞成功
                    like_count_text.setText(response.data);
                    like_image.setImageResource(R.mipmap.thumbs_up_o);
                    // Like and dislike exclude each other, so a successful like also resets the
                    // dislike icon.
                    dislike_image.setImageResource(R.mipmap.thumbs_down);
                    setResult(RESULT_OK);
                } else if (response.code == 2) {
                    //取消点赞
                    like_count_text.setText(response.data);
                    like_image.setImageResource(R.mipmap.thumbs_up);
                    dislike_image.setImageResource(R.mipmap.thumbs_down);
                    setResult(RESULT_OK);
                } else {
                    ToastUtil.showToast(CommentDetailActivity.this.getString(R.string.operate_fail));
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String exceptionMsg) throws Exception {
                ToastUtil.showToast(CommentDetailActivity.this.getString(R.string.operate_fail));
            }
        });
    }

    /**
     * 提交点踩请求
     */
    private void commentDislike(String commentId) {
        // Codes differ from the like request: code 2 means the comment is now disliked, code 1
        // means the dislike was withdrawn. Both update the like count text from response.data and
        // reset the like icon.
        HttpRequest.commentDislike dislike = new HttpRequest.commentDislike(String.valueOf(AccountHelper.getUserId()), commentId);
        HttpNetwork.getInstance().request(dislike, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 2) {
                    //点踩
                    dislike_image.setImageResource(R.mipmap.thumbs_down_o);
                    like_count_text.setText(response.data);
                    like_image.setImageResource(R.mipmap.thumbs_up);
                    setResult(RESULT_OK);
                } else if (response.code == 1) {
                    //已点踩   取消点踩
                    dislike_image.setImageResource(R.mipmap.thumbs_down);
                    like_count_text.setText(response.data);
                    like_image.setImageResource(R.mipmap.thumbs_up);
                    setResult(RESULT_OK);
                } else {
                    ToastUtil.showToast(CommentDetailActivity.this.getString(R.string.operate_fail));
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String exceptionMsg) throws Exception {
                ToastUtil.showToast(CommentDetailActivity.this.getString(R.string.operate_fail));
            }
        });
    }

    /**
     * The popup and its report listener are built only on the first call; later calls just show it
     * again at the new anchor.
     */
    private void showOptionPopup(View anchor) {
        if (optionPopup == null) {
            View optionPopupView = LayoutInflater.from(context).inflate(R.layout.dialog_comment_option, null);
            optionPopup = new PopupWindow(optionPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            optionPopup.setOutsideTouchable(true);
            LinearLayout report_layout = optionPopupView.findViewById(R.id.report_layout);
            report_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    optionPopup.dismiss();
                    // Report opens a MyDialog whose back callback is empty, so closing it changes
                    // nothing here.
                    MyDialog dialog = new MyDialog(context, R.style.DimDialogTheme, 0, new MyDialog.OnBackListener() {
                        @Override
                        public void back(int index) {
                        }
                    }, null);
                    dialog.show();
                }
            });
        }
        // Offsets are converted from dp to pixels and move the popup 67dp left and 24dp up from
        // the anchor's bottom-left corner.
        optionPopup.showAsDropDown(anchor, -DisplayUtils.dp2px(context, 67f), -DisplayUtils.dp2px(context, 24f));
    }

    /**
     * Writes the returned count and the new state into the row's item and rebinds that row;
     * position is the one read when the like was tapped.
     */
    private void commentLikeRecycler(HttpStruct.SecondCommentDetail item, int adapterPosition) {
        HttpRequest.commentLike like = new HttpRequest.commentLike(String.valueOf(AccountHelper.getUserId()), item.id);
        HttpNetwork.getInstance().request(like, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    //点赞成功
                    item.nums = response.data;
                    // zan 2 draws the liked icon; zan 3 after a withdrawn like is neither 1 nor 2,
                    // so both icons return to their plain form.
                    item.zan = 2;
                    secondCommentAdapter.notifyItemChanged(adapterPosition);
                } else if (response.code == 2) {
                    //取消点赞
                    item.nums = response.data;
                    item.zan = 3;
                    secondCommentAdapter.notifyItemChanged(adapterPosition);
                } else {
                    ToastUtil.showToast(CommentDetailActivity.this.getString(R.string.operate_fail));
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String exceptionMsg) throws Exception {
                ToastUtil.showToast(CommentDetailActivity.this.getString(R.string.operate_fail));
            }
        });
    }


    /**
     * Same flow as commentLikeRecycler but with the dislike codes: 2 stores zan 1 (disliked), 1
     * stores zan 3 (neither).
     */
    private void commentDislikeRecycler(HttpStruct.SecondCommentDetail item, int adapterPosition) {
        HttpRequest.commentDislike dislike = new HttpRequest.commentDislike(String.valueOf(AccountHelper.getUserId()), item.id);
        HttpNetwork.getInstance().request(dislike, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 2) {
                    //点踩
                    item.nums = response.data;
                    item.zan = 1;
                    secondCommentAdapter.notifyItemChanged(adapterPosition);
                } else if (response.code == 1) {
                    //已点踩   取消点踩
                    item.nums = response.data;
                    item.zan = 3;
                    secondCommentAdapter.notifyItemChanged(adapterPosition);
                } else {
                    ToastUtil.showToast(CommentDetailActivity.this.getString(R.string.operate_fail));
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String exceptionMsg) throws Exception {
                ToastUtil.showToast(CommentDetailActivity.this.getString(R.string.operate_fail));
            }
        });
    }

    /**
     * Builds a new bottom reply dialog on every call. firstcommentid is the parent comment,
     * secondcommid the reply being answered ("0" for the parent itself), and replyuname is the
     * name stored in the item appended after a successful post.
     */
    public void showCommenDialog(int i, String hint, String firstcommentid, String secondcommid, String replyuname, int adapterPosition) {
        dialogcomment = new Dialog(this, R.style.inputDialog);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
        Window window = dialogcomment.getWindow();
        // Bottom gravity, zero decor padding and the full-width layout params below make the
        // dialog span the screen edge to edge above the keyboard.
        window.setGravity(Gravity.BOTTOM);//从底部弹出
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗口
        window.setAttributes(lp);
        dialogcomment.setContentView(inflate);
        //声明布局中的控件
        tv_send = inflate.findViewById(R.id.tv_send);
        mEt_comment = inflate.findViewById(R.id.et_comment);
        mEt_comment.setHint(hint);
        //需要注册返回键的监听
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
        mEt_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Send is enabled whenever there is any text; whitespace-only text still enables
                // it and is refused when tapped.
                if (s.length() > 0) {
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
        // The send listener is attached right after show, in the same main-thread step, before any
        // tap can reach it.
        dialogcomment.show();//显示对话框
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or whitespace-only text is refused with a toast and the dialog stays open.
                if ("".equals(mEt_comment.getText().toString()) || mEt_comment.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast("评论不能为空");
                } else {
                    final String content = mEt_comment.getText().toString();
                    // The user id is sent as a string and "2" is passed as a fixed argument,
                    // together with the parent id, reply target and text.
                    HttpRequest.AddUserSecondComment addComment = new HttpRequest.AddUserSecondComment(AccountHelper.getUserId() + "", firstcommentid, "2",
                            secondcommid, content);
                    HttpNetwork.getInstance().request(addComment, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            // Any non-negative code counts as success and is used as the new
                            // reply's id. Example: code 57 gives detail.id "57".
                            if (response.code >= 0) {
                                ToastUtil.showToast("评论成功");
                                // The new row is built locally from the current account and the
                                // sent text instead of reloading the page.
                                HttpStruct.SecondCommentDetail detail = new HttpStruct.SecondCommentDetail();
                                detail.id = response.code + "";
                                detail.is_del = "0";
                                detail.comment = content;
                                detail.replyuname = replyuname;
                                detail.cuid = AccountHelper.getUserId() + "";
                                detail.cuname = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                                // The reply target becomes replyuid, so a direct reply ("0")
                                // renders without the "回复" prefix in convert.
                                detail.replyuid = secondcommid;
                                // Current time in whole seconds, as a string, is what DateUtils
                                // receives as addtime for this row.
                                detail.addtime = System.currentTimeMillis() / 1000 + "";
                                HttpStruct.Userlevel userlevel = new HttpStruct.Userlevel();
                                userlevel.level_name = AccountHelper.getUserBaseInfo().getUserlevel().level_name;
                                detail.user_level = userlevel;
                                detail.cuheadimg = AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg();
                                // The new reply is appended after the replies already loaded,
                                // whatever row was tapped.
                                secondCommentAdapter.addData(detail);
                            } else {
                                ToastUtil.showToast(response.message);
                            }
                        }
                    });
                    // The dialog closes as soon as the request is sent, without waiting for the
                    // response. The callback uses the text captured before sending.
                    dialogcomment.dismiss();//隐藏对话框
                }
            }
        });
    }
}
