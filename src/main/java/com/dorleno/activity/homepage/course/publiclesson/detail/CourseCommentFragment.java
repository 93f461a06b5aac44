/*
 * Shows the comments of one public lesson as a two-level list and lets a logged-in user add to
 * them and act on them. initView reads the lesson from the fragment arguments and asks getDatas
 * for page 0. getDatas fills FirstCommentAdapter, and each of its rows hosts a nested
 * SecondCommentAdapter for the replies; onRefresh and onLoadMoreRequested fetch later pages
 * through the shared mpage counter. New comments and replies go through showCommenDialog, which
 * inserts the new item into the list on success instead of reloading. Opening a comment's detail
 * screen stores its id and row in clickCommid and clickCommPosition, and onActivityResult later
 * uses them to refetch the counts of that one row.
 */
package com.dorleno.activity.homepage.course.publiclesson.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.CommentDetailActivity;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseFragment;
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
 * Comment list for one public lesson, in two levels: top-level comments with their replies nested
 * inside each row. It handles paging, pull-to-refresh, posting, liking or disliking, and copying
 * or deleting one's own comments. Posting, replying, liking and disliking are gated on
 * AccountHelper.isLogin(); a logged-out user is sent to Login instead.
 */
public class CourseCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Header with the total comment count, taken from commsl_allnum of the first item in each
     * code-0 page; it is set to 0 only when page 0 comes back empty.
     */
    @BindView(R.id.all_comment_text)
    TextView all_comment_text;
    /**
     * Disabled by onLoadMoreRequested while a page loads; each getDatas callback enables it again
     * and stops its spinner.
     */
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    /**
     * Entry point for writing a new top-level comment; see onClick.
     */
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    /**
     * Avatar of the current user, loaded only while AccountHelper reports a login.
     */
    @BindView(R.id.iv_portrait)
    ImageView mPortrait;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_comment;
    }

    /**
     * Read once from the "publicLessonDetail" argument; its lesson.id keys every page request and
     * every new top-level comment.
     */
    private HttpStruct.PublicLessonDetail mPublicLessonDetail;

    /**
     * Id of the comment whose detail screen was opened last, read by getOneComment after that
     * screen returns.
     */
    private String clickCommid;
    /**
     * Adapter position of that same row at the moment it was tapped; getOneComment updates and
     * rebinds the item at this index.
     */
    private int clickCommPosition;

    /**
     * Copy/delete popup shared by both adapters; each long press replaces it with a new window, so
     * a later dismiss call acts on whichever popup was built last.
     */
    private PopupWindow mmWindow;
    private Context context;
    /**
     * Input dialog, rebuilt on every showCommenDialog call and set to null when CommentEdittext
     * reports a cancel.
     */
    private Dialog dialogcomment;
    private CommentEdittext mEt_comment;
    private TextView tv_send;
    /**
     * Report-options popup, built on first use by showOptionPopup and reused afterwards.
     */
    private PopupWindow optionPopup;
    private InputMethodManager imm;
    /**
     * Index of the next page to request, starting at 0; onRefresh resets it to 0 and only a code-0
     * response moves it forward.
     */
    private int mpage = 0;
    private FirstCommentAdapter firstCommentAdapter;
    /**
     * Initial backing list handed to FirstCommentAdapter; onRefresh clears it before reloading.
     */
    private List<HttpStruct.Comment> comments = new ArrayList<>();
    /**
     * Editor text as it was just before the latest edit, captured in beforeTextChanged and read in
     * onTextChanged to switch the send button.
     */
    private CharSequence temp;
    private Boolean isAddComment = false;


    /**
     * The order matters: the context and refresh listener come first, the layout manager is
     * attached before initAdapter, and getDatas runs last because its callbacks use
     * firstCommentAdapter.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mPublicLessonDetail = (HttpStruct.PublicLessonDetail) getArguments().getSerializable("publicLessonDetail");

        context = getActivity();
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Orange tint for the pull-to-refresh spinner.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        // Tells the RecyclerView that changes to its items never change its own size, so it can
        // skip a full relayout on each update.
        mRvComment.setHasFixedSize(true);
        MyLayoutManager layoutManager = new MyLayoutManager(mContext);
        layoutManager.setReverseLayout(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Plain Glide load here; onResume loads the same image again with rounding through
        // GlideUtils.
        if (AccountHelper.isLogin()) {
            Glide.with(mContext).load(App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg()).into(mPortrait);
        }
        mRvComment.setLayoutManager(layoutManager);
        initAdapter();
        // Without lesson detail no first page is requested, and the list keeps showing the loading
        // empty view.
        if (mPublicLessonDetail != null)
            getDatas(mPublicLessonDetail.lesson.id, mpage);
    }

    /**
     * Runs on every return to the fragment, so a user who has just logged in through Login sees
     * their avatar without reopening the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AccountHelper.isLogin()) {
            GlideUtils.loadRoundImage(mPortrait, App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg());
        }
    }

    /**
     * Builds the single FirstCommentAdapter that every later call uses; the loading_view empty
     * view stays until getDatas swaps it for a result or an error view.
     */
    private void initAdapter() {
        firstCommentAdapter = new FirstCommentAdapter(comments);
        firstCommentAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRvComment.getParent());
        firstCommentAdapter.closeLoadAnimation();
        // Hooks load-more to mRvComment, so reaching the end of the list calls
        // onLoadMoreRequested, which fetches page mpage.
        firstCommentAdapter.setOnLoadMoreListener(this, mRvComment);

        mRvComment.setAdapter(firstCommentAdapter);
    }

    /**
     * Only tv_comment is routed here; a logged-out user is sent to Login instead of seeing the
     * dialog.
     */
    @OnClick(R.id.tv_comment)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // Type 1 posts a top-level comment on the lesson; the null id, the empty
                    // strings and position 0 are not read on that path.
                    showCommenDialog(1, "说说您的感想吧！200字以内", null, "", "", 0);
                }
                break;
        }
    }


    /**
     * Loads one page of top-level comments for a lesson. Page 0 replaces the list and any other
     * page is appended. A page with fewer than 10 items is taken as the last one. Example: page 0
     * returns 10 items, so the list shows 10 and mpage becomes 1; page 1 then returns 4 items,
     * which are appended, load-more is ended and mpage becomes 2.
     */
    public void getDatas(String lessonid, int page) {
        // The page number is sent as a string, together with the current user id, so the server
        // can report this user's like state for each comment.
        HttpRequest.GetComment getbookcomment = new HttpRequest.GetComment(lessonid, "1", "" + page, AccountHelper.getUserId());
        HttpNetwork.getInstance().request(getbookcomment, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    List<HttpStruct.Comment> tempComment = new Gson().fromJson(response.data, new TypeToken<List<HttpStruct.Comment>>() {
                    }.getType());
                    if (tempComment != null && tempComment.size() > 0) {
                        // Each comment carries the overall total, so the first item of any page is
                        // enough to update the header.
                        all_comment_text.setText(getString(R.string.all_comment_, tempComment.get(0).commsl_allnum));
                        // Page 0 comes from initView or onRefresh and replaces everything; later
                        // pages keep what is already shown.
                        if (page == 0) {
                            firstCommentAdapter.setNewData(tempComment);
                        } else {
                            firstCommentAdapter.addData(tempComment);
                        }
                        // Clears the loading state first; the check below then closes paging when
                        // this page was short.
                        firstCommentAdapter.loadMoreComplete();
                        // 10 is the page size the code expects; a full page leaves load-more open
                        // for one more request, even when that next page turns out empty.
                        if (tempComment.size() < 10) {
                            firstCommentAdapter.loadMoreEnd();
                        }
                    } else {
                        // The empty view appears only while the list holds no rows, so an empty
                        // later page just ends paging and leaves the existing rows on screen.
                        firstCommentAdapter.setEmptyView(R.layout.no_logo_empty_view, (ViewGroup) mRvComment.getParent());
                        firstCommentAdapter.loadMoreComplete();
                        firstCommentAdapter.loadMoreEnd();
                        if (page == 0) {
                            // An empty later page keeps the total set by an earlier page; only an
                            // empty first page sets the header to 0.
                            all_comment_text.setText(getString(R.string.all_comment_, 0));
                        }
                    }
                    // The page counter only moves past the page received after a code-0 response,
                    // including an empty one. A non-zero code or a network error leaves mpage
                    // unchanged, so the next load-more asks for the same page again.
                    mpage = page + 1;

                } else {
                    // loadMoreFail leaves the footer in a retry state, and because mpage did not
                    // advance, a retry asks for the same page.
                    firstCommentAdapter.setEmptyView(R.layout.no_logo_empty_view, (ViewGroup) mRvComment.getParent());
                    firstCommentAdapter.loadMoreFail();
                }
                // Runs for every response code, undoing the swipe disable from onLoadMoreRequested
                // and stopping a refresh spinner.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // A transport failure gets its own empty view, distinct from the one used for a
                // non-zero response code.
                firstCommentAdapter.setEmptyView(R.layout.network_error, (ViewGroup) mRvComment.getParent());
                firstCommentAdapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        });
    }

    /**
     * Binds one top-level comment per item_comment row. Listeners are set again on every bind, so
     * each one captures the current item and holder rather than those of a recycled row.
     */
    public class FirstCommentAdapter extends BaseQuickAdapter<HttpStruct.Comment, BaseViewHolder> {

        public FirstCommentAdapter(List<HttpStruct.Comment> data) {
            super(R.layout.item_comment, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Comment item) {
            // These two calls make the like block and the more-options icon visible on every row.
            helper.setGone(R.id.like_comment_layout, true);
            helper.setGone(R.id.more_options_image, true);
            RecyclerView secondrecyclerView = helper.getView(R.id.rv_secondcomment);
            // Row holders are recycled. The nested adapter is built once per holder and reused
            // through setNewData on later binds, with its commentid set to the current item's id.
            if (secondrecyclerView.getAdapter() == null) {
                MyLayoutManager layoutManager = new MyLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                secondrecyclerView.setLayoutManager(layoutManager);
                // The nested adapter gets the item's own reply list, so replies that
                // showCommenDialog appends to that list appear when the row is rebound.
                SecondCommentAdapter secondCommentAdapter = new SecondCommentAdapter(item.second_comment.second_comment_detail, item.id);
                secondCommentAdapter.closeLoadAnimation();
                secondrecyclerView.setAdapter(secondCommentAdapter);
            } else {
                ((SecondCommentAdapter) secondrecyclerView.getAdapter()).commentid = item.id;
                ((SecondCommentAdapter) secondrecyclerView.getAdapter()).setNewData(item.second_comment.second_comment_detail);
            }
            // cuheadimg is a path relative to App.IMG_HOST.
            GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.cim_head), App.IMG_HOST + item.cuheadimg);
            TextView mTvcomment = helper.getView(R.id.tv_comment);
            //判断是否删除
            if ("0".equals(item.is_del)) {
                mTvcomment.setText(item.comment);
                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                mTvcomment.getPaint().setFlags(0);
                mTvcomment.getPaint().setAntiAlias(true);//抗锯齿
            } else {
                mTvcomment.setText("该条评论已删除");
                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvcomment.getPaint().setAntiAlias(true);//抗锯齿
            }
            helper.setText(R.id.tv_comment_name, item.cuname)//用户名字
                    .setText(R.id.tv_comment_time, DateUtils.getBeforeStandardDate(item.addtime));  //评论的时间
            ImageView viplogo = helper.getView(R.id.vip_image);
            // DataUtil2.vip decides the badge for this image view from the item's vips value.
            DataUtil2.vip(context, viplogo, item.vips);
            // The reply count is a string. A value above 1 shows a link such as "查看全部3条评论" for "3"
            // and makes reply_layout open the detail screen. Exactly 1 shows the nested list
            // without the link. Any other value hides the nested block. Both of the other branches
            // clear the reply_layout listener so that a recycled row cannot keep an earlier item's
            // handler.
            if (Integer.valueOf(item.second_comment.second_comment_num) > 1) {
                helper.setGone(R.id.tv_allcomment_layout, true);
                helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_allcomment, "查看全部" + item.second_comment.second_comment_num + "条评论");

                // Request code 17 is what onActivityResult checks; id and position are stored so
                // that only this row is refreshed afterwards.
                helper.getView(R.id.reply_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CommentDetailActivity.class);
                        intent.putExtra("comment", item);
                        startActivityForResult(intent, 17);
                        clickCommid = item.id;
                        clickCommPosition = helper.getAdapterPosition();

                    }
                });
            } else if (Integer.valueOf(item.second_comment.second_comment_num) == 1) {
                helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_allcomment_layout, false);
                helper.getView(R.id.reply_layout).setOnClickListener(null);
            } else {
                helper.getView(R.id.ly_child_comment).setVisibility(View.GONE);
                helper.getView(R.id.reply_layout).setOnClickListener(null);
            }
            // Opens the same detail screen as reply_layout; it can be tapped only while the link
            // is visible.
            helper.getView(R.id.tv_allcomment_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    intent.putExtra("comment", item);
                    startActivityForResult(intent, 17);
                    clickCommid = item.id;
                    clickCommPosition = helper.getAdapterPosition();

                }
            });
            // Tapping the text replies to this comment, but only when it is not deleted and its
            // author is not the current user; the holder's current position tells showCommenDialog
            // which row gets the new reply.
            helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountHelper.isLogin()) {
                        if ("0".equals(item.is_del))
                            if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                // 不能回复自己的评论
                            } else {
                                // secondcommid "0" marks a direct reply to this top-level comment
                                // rather than to one of its replies.
                                showCommenDialog(2, "回复" + item.cuname, item.id, "0", "", helper.getAdapterPosition());
                            }
                    } else {
                        Login.actionStart(mContext);
                    }


                }
            });
            // Opens the report popup anchored to the tapped icon.
            helper.getView(R.id.more_options_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOptionPopup(v);
                }
            });
            // DataUtil2.plus999 formats the reply and like counts for display.
            helper.setText(R.id.reply_count_text, DataUtil2.plus999(item.news_num));
            helper.setText(R.id.like_count_text, DataUtil2.plus999(item.nums));

            // zan 1 is the disliked state and shows the thumbs_down_o icon; zan 2 is the liked
            // state and shows thumbs_up_o; any other value, including the 3 set when a vote is
            // removed, shows both plain icons.
            if (item.zan == 1) {
                helper.setImageResource(R.id.dislike_image, R.mipmap.thumbs_down_o);
                helper.setImageResource(R.id.like_image, R.mipmap.thumbs_up);
            } else if (item.zan == 2) {
                helper.setImageResource(R.id.like_image, R.mipmap.thumbs_up_o);
                helper.setImageResource(R.id.dislike_image, R.mipmap.thumbs_down);

            } else {
                helper.setImageResource(R.id.like_image, R.mipmap.thumbs_up);
                helper.setImageResource(R.id.dislike_image, R.mipmap.thumbs_down);
            }
            // The adapter position is passed along so the request callback can rebind just this
            // row after changing the item.
            helper.getView(R.id.like_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountHelper.isLogin()) {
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
            // Returning true consumes the long press, so the tap listener on the same TextView
            // does not also fire; deleted comments get no popup.
            helper.getView(R.id.tv_comment).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if ("0".equals(item.is_del)) {
                        intpopdelete();
                        mmWindow.showAsDropDown(helper.getView(R.id.tv_comment));
                    }
                    return true;
                }

                // Builds a fresh copy/delete popup for this item on each long press. It is not
                // focusable, and it is given a background drawable together with outside-touchable
                // so that a tap outside dismisses it.
                private void intpopdelete() {
                    View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                    mmWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    mmWindow.setFocusable(false);
                    mmWindow.setBackgroundDrawable(new BitmapDrawable());
                    mmWindow.setOutsideTouchable(true);
                    mmWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    mmWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                    final TextView copy = (TextView) view.findViewById(R.id.tv_copy);
                    final TextView delete = (TextView) view.findViewById(R.id.tv_delete);
                    copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Copies the raw comment text to the clipboard under the label
                            // "comment".
                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("comment", item.comment);
                            cmb.setPrimaryClip(clipData);
                            ToastUtil.showToast("复制成功");
                            mmWindow.dismiss();
                        }
                    });
                    // The delete action exists only for the logged-in author of the comment;
                    // everyone else sees a popup with copy alone.
                    if (AccountHelper.isLogin()) {
                        if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                            delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // On code 0 the item is marked deleted in place and the
                                    // captured TextView is restyled without a reload. A failure or
                                    // a network error only shows a toast and leaves the popup
                                    // open.
                                    HttpRequest.DelComment delComment = new HttpRequest.DelComment(item.id);
                                    HttpNetwork.getInstance().request(delComment, new HttpNetwork.NetResponseCallback() {
                                        @Override
                                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                            if (response.code == 0) {
                                                ToastUtil.showToast("删除成功!");
                                                item.is_del = "1";
                                                mTvcomment.setText("该条评论已删除");
                                                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                mTvcomment.getPaint().setAntiAlias(true);//抗锯齿
                                                mmWindow.dismiss();
                                            } else {
                                                ToastUtil.showToast("删除失败!");
                                            }
                                        }
                                    }, new HttpNetwork.NetErrorCallback() {
                                        @Override
                                        public void onError(HttpRequestPacket request, String error) {
                                            ToastUtil.showToast("删除失败!");
                                        }
                                    });
                                }
                            });
                        } else {
                            delete.setVisibility(View.GONE);
                        }
                    } else {
                        delete.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Shows the options popup below the anchor. The -67dp horizontal and -24dp vertical offsets
     * move it left of the anchor and up over its lower edge.
     */
    private void showOptionPopup(View anchorView) {
        // The popup view and its report listener are created once; later calls only show it again.
        if (optionPopup == null) {
            View optionView = LayoutInflater.from(context).inflate(R.layout.dialog_comment_option, null);
            optionPopup = new PopupWindow(optionView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            optionPopup.setOutsideTouchable(true);

            LinearLayout reportLayout = (LinearLayout) optionView.findViewById(R.id.report_layout);
            reportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is dismissed before the report dialog opens, so the two never show
                    // at the same time.
                    optionPopup.dismiss();
                    new MyDialog(context, R.style.DimDialogTheme, 0, new MyDialog.OnBackListener() {
                        @Override
                        public void back(int mCheckedId) {

                        }
                    }, null).show();

                }
            });
        }
        optionPopup.showAsDropDown(anchorView, -DisplayUtils.dp2px(context, 67), -DisplayUtils.dp2px(context, 24));

    }


    /**
     * Binds the replies under one top-level comment. BaseMultiItemQuickAdapter picks the layout
     * from each item's type: 1 is a plain reply with the author's name, and 2 is a reply to
     * another user that shows both names.
     */
    public class SecondCommentAdapter extends BaseMultiItemQuickAdapter<HttpStruct.SecondCommentDetail, BaseViewHolder> {
        /**
         * Reference to the list given at construction; setNewData calls from FirstCommentAdapter
         * do not update this field.
         */
        private List<HttpStruct.SecondCommentDetail> secondComments;
        private Dialog dialogcomment;
        private CommentEdittext mEt_comment;
        private TextView tv_send;
        private CharSequence temp;
        /**
         * Id of the parent top-level comment; FirstCommentAdapter overwrites it when a recycled
         * row is bound to another comment, and replies are posted under it.
         */
        private String commentid;

        public SecondCommentAdapter(List<HttpStruct.SecondCommentDetail> second_comment_detail, String commentid) {
            super(second_comment_detail);
            secondComments = second_comment_detail;
            this.commentid = commentid;
            // Type 1 maps to item_secondcommentone and type 2 to item_secondcommenttwo; items of
            // any other type bind nothing in convert.
            addItemType(1, R.layout.item_secondcommentone);
            addItemType(2, R.layout.item_secondcommenttwo);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.SecondCommentDetail item) {
            switch (helper.getItemViewType()) {
                case 1:
                    TextView mTvSceondComment = helper.getView(R.id.tv_second_content);
                    // Same live and deleted styling as the top-level rows, including resetting the
                    // flags for recycled views.
                    if ("0".equals(item.is_del)) {

                        mTvSceondComment.setText(item.comment);
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        mTvSceondComment.getPaint().setFlags(0);
                        mTvSceondComment.getPaint().setAntiAlias(true);//抗锯齿
                    } else {
                        mTvSceondComment.setText("该条评论已删除");
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvSceondComment.getPaint().setAntiAlias(true);//抗锯齿
                    }

                    helper.setText(R.id.tv_name, item.cuname);
                    // The whole reply row is tappable. The parent row index is looked up by
                    // commentid when tapped, because this nested adapter has no position of its
                    // own in the outer list.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "onClick: " + commentid + "secondcomment" + item.id + "cuname" + item.cuname);
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del))
                                    if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                        // 不能回复自己的评论
                                    } else {
                                        // Passes the parent id as the top-level comment, this
                                        // reply's id as the one being answered, and its author's
                                        // name as the reply target.
                                        showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, firstCommentPosition(commentid));
                                    }
                            } else {
                                Login.actionStart(mContext);
                            }

                        }
                    });
                    // Long press on live replies only; it returns true so the row's tap listener
                    // does not also fire.
                    helper.getView(R.id.tv_second_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)) {

                                intpopdelete();
                                mmWindow.showAsDropDown(helper.getView(R.id.tv_second_content));
                            }
                            return true;
                        }

                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            // The width given here is replaced by the setWidth(WRAP_CONTENT)
                            // below, so this popup ends up sized like the top-level one.
                            mmWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            mmWindow.setFocusable(false);
                            mmWindow.setBackgroundDrawable(new BitmapDrawable());
                            mmWindow.setOutsideTouchable(true);
                            mmWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            mmWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                            final TextView copy = (TextView) view.findViewById(R.id.tv_copy);
                            final TextView delete = (TextView) view.findViewById(R.id.tv_delete);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipData = ClipData.newPlainText("comment", item.comment);
                                    cmb.setPrimaryClip(clipData);
                                    ToastUtil.showToast("复制成功");
                                    mmWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                    // Deletion is offered only to the logged-in author of this
                                    // reply; success restyles the captured TextView and marks the
                                    // item deleted locally.
                                    delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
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
                                                        mmWindow.dismiss();
                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket request, String error) {
                                                    ToastUtil.showToast("删除失败!");
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    delete.setVisibility(View.GONE);
                                }
                            } else {
                                delete.setVisibility(View.GONE);
                            }


                        }


                    });
                    break;
                case 2:
                    // Type 2 layout: the content view has a different id from type 1, but the
                    // deleted-state rules are the same.
                    TextView mTvFirstComment = helper.getView(R.id.tv_first_content);
                    if ("0".equals(item.is_del)) {

                        mTvFirstComment.setText(item.comment);
                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        mTvFirstComment.getPaint().setFlags(0);
                        mTvFirstComment.getPaint().setAntiAlias(true);//抗锯齿
                    } else {
                        mTvFirstComment.setText("该条评论已删除");
                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvFirstComment.getPaint().setAntiAlias(true);//抗锯齿
                    }

                    // tv_first_from shows the reply's author and tv_first_to shows the user being
                    // answered.
                    helper.setText(R.id.tv_first_from, item.cuname).setText(R.id.tv_first_to, item.replyuname);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del))
                                    if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                        // 不能回复自己的评论
                                    } else {
                                        // Same reply path as type 1: the parent id, this reply's
                                        // id, and its author as the new reply target.
                                        showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, firstCommentPosition(commentid));
                                    }

                            } else {
                                Login.actionStart(mContext);
                            }


                        }
                    });
                    // Same copy/delete flow as type 1, anchored to this layout's content view.
                    helper.getView(R.id.tv_first_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)) {

                                intpopdelete();
                                mmWindow.showAsDropDown(helper.getView(R.id.tv_first_content));
                            }
                            return true;
                        }

                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            // As in type 1, the later setWidth call overrides MATCH_PARENT with
                            // WRAP_CONTENT.
                            mmWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            mmWindow.setFocusable(false);
                            mmWindow.setBackgroundDrawable(new BitmapDrawable());
                            mmWindow.setOutsideTouchable(true);
                            mmWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            mmWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                            final TextView copy = (TextView) view.findViewById(R.id.tv_copy);
                            final TextView delete = (TextView) view.findViewById(R.id.tv_delete);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipData = ClipData.newPlainText("comment", item.comment);
                                    cmb.setPrimaryClip(clipData);
                                    ToastUtil.showToast("复制成功");
                                    mmWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                    delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HttpRequest.DelComment delComment = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(delComment, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        item.is_del = "1";
                                                        mTvFirstComment.setText("该条评论已删除");
                                                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                        mTvFirstComment.getPaint().setAntiAlias(true);//抗锯齿
                                                        mmWindow.dismiss();
                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket request, String error) {
                                                    ToastUtil.showToast("删除失败!");
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    delete.setVisibility(View.GONE);
                                }
                            } else {
                                delete.setVisibility(View.GONE);
                            }


                        }


                    });
                    break;
            }

        }


    }

    /**
     * Linear scan for the row whose id matches, returning the first match. Example: ids [a, b, c]
     * and "b" give 1. A null id or an id that is not listed gives -1.
     */
    private int firstCommentPosition(String commentid) {
        List<HttpStruct.Comment> data = firstCommentAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (commentid != null && commentid.equals(data.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opens the bottom input dialog and posts its text. Type 1 adds a top-level comment on the
     * lesson. Type 2 adds a reply under firstcommentid, answering secondcommid ("0" when answering
     * the top-level comment itself). replyuname and position are used only for type 2, to build
     * the local reply and to pick the row that gets it. A logged-out caller is sent to Login
     * instead.
     */
    public void showCommenDialog(int type, String hint, String firstcommentid, String secondcommid, String replyuname, int position) {
        if (AccountHelper.isLogin()) {

            // A new Dialog is created on every call; the field only ever points at the latest one.
            dialogcomment = new Dialog(mContext, R.style.inputDialog);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);
            Window window = dialogcomment.getWindow();
            // Bottom gravity, zero decor padding and MATCH_PARENT width together make the dialog
            // span the full screen width along the bottom edge.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);

            dialogcomment.setContentView(view);
            tv_send = (TextView) view.findViewById(R.id.tv_send);
            mEt_comment = (CommentEdittext) view.findViewById(R.id.et_comment);
            mEt_comment.setHint(hint);
            // CommentEdittext reports a cancel through this callback; the keyboard is closed
            // before the dialog is dismissed and dropped.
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
                    // The send button's enabled state and background follow this length check, so
                    // sending is blocked while the check finds no text.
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
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects empty or whitespace-only input with a toast, so "   " is never sent.
                    if ("".equals(mEt_comment.getText().toString()) || mEt_comment.getText().toString().trim().isEmpty()) {
                        ToastUtil.showToast("评论不能为空");
                    } else {
                        // The text is captured before the request because the dialog is dismissed
                        // right after sending and the callbacks build the local item from this
                        // copy.
                        final String commentText = mEt_comment.getText().toString();
                        if (type == 1) { //添加一级评论
                            // Sends the user id, the lesson id, two fixed "1" values and the typed
                            // text.
                            final HttpRequest.AddUserComment addfirstcomment = new HttpRequest.AddUserComment(AccountHelper.getUserId() + "", mPublicLessonDetail.lesson.id, "1", "1", mEt_comment.getText().toString());
                            HttpNetwork.getInstance().request(addfirstcomment, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    // Any non-negative code counts as success and becomes the new
                                    // comment's id; for example, code 523 gives id "523". A
                                    // negative code shows the server message and reloads from page
                                    // 0.
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        HttpStruct.Comment comment = new HttpStruct.Comment();
                                        comment.id = "" + response.code;
                                        comment.is_del = "0";
                                        comment.cuheadimg = AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg();
                                        comment.cuname = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                                        comment.cuid = AccountHelper.getUserId() + "";
                                        HttpStruct.Userlevel userlevel = new HttpStruct.Userlevel();
                                        userlevel.level_name = AccountHelper.getUserBaseInfo().getUserlevel().level_name;
                                        comment.user_level = userlevel;
                                        // A local timestamp in milliseconds, used until the list
                                        // is reloaded from the server.
                                        comment.addtime = "" + System.currentTimeMillis();
                                        comment.comment = commentText;
                                        // An empty reply block with count "0" makes convert hide
                                        // the nested area and give the nested adapter an empty
                                        // list.
                                        List<HttpStruct.SecondCommentDetail> tempdetail = new ArrayList<>();
                                        HttpStruct.SecondComment secondComment = new HttpStruct.SecondComment();
                                        secondComment.second_comment_num = "0";
                                        secondComment.second_comment_detail = tempdetail;
                                        comment.second_comment = secondComment;
                                        // The new comment goes to the top, and the list scrolls
                                        // there so the user sees it.
                                        firstCommentAdapter.addData(0, comment);
                                        mRvComment.scrollToPosition(0);
                                    } else {
                                        ToastUtil.showToast(response.message);
                                        onRefresh();
                                    }
                                }
                            }, new HttpNetwork.NetErrorCallback() {
                                @Override
                                public void onError(HttpRequestPacket request, String error) throws Exception {
                                    ToastUtil.showToast(context, R.string.operate_fail);
                                }
                            });
                        } else if (type == 2) {//添加二级评论

                            // Fixed level "2", with secondcommid telling the server which reply is
                            // being answered ("0" for the top-level comment itself).
                            final HttpRequest.AddUserSecondComment addSecondComment = new HttpRequest.AddUserSecondComment(AccountHelper.getUserId() + "", firstcommentid, "2", secondcommid, mEt_comment.getText().toString());
                            HttpNetwork.getInstance().request(addSecondComment, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    // As with type 1, a non-negative code is success and its value
                                    // becomes the local reply's id; other codes only show the
                                    // server message.
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        HttpStruct.SecondCommentDetail secondComment = new HttpStruct.SecondCommentDetail();
                                        secondComment.id = "" + response.code;
                                        secondComment.is_del = "0";
                                        secondComment.cuid = AccountHelper.getUserId() + "";
                                        secondComment.comment = commentText;
                                        secondComment.replyuname = replyuname;
                                        secondComment.cuname = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                                        // replyuid is filled with the id of the comment being
                                        // answered, exactly as it was passed in.
                                        secondComment.replyuid = secondcommid;
                                        // The time is stored in seconds here, unlike the
                                        // milliseconds used for a new top-level comment.
                                        secondComment.addtime = System.currentTimeMillis() / 1000 + "";
                                        // The reply is appended to the row's own list, and the
                                        // rebind hands that list to the nested adapter through
                                        // setNewData. second_comment_num is not changed, so
                                        // convert still decides the nested block's visibility from
                                        // the old count.
                                        firstCommentAdapter.getItem(position).second_comment.second_comment_detail.add(secondComment);
                                        firstCommentAdapter.notifyItemChanged(position);
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            }, new HttpNetwork.NetErrorCallback() {
                                @Override
                                public void onError(HttpRequestPacket request, String error) throws Exception {
                                    ToastUtil.showToast(context, R.string.operate_fail);

                                }
                            });
                        }
                        // Dismissed right after the request is sent, before any response; the
                        // callbacks rely only on captured values.
                        dialogcomment.dismiss();
                    }
                }
            });
            dialogcomment.show();

        } else {
            Login.actionStart(mContext);
        }

    }

    /**
     * Resets paging: it clears the data, removes the stale child views, shows the loading view and
     * sets mpage to 0 before requesting page 0.
     */
    @Override
    public void onRefresh() {
        if (comments != null)
            comments.clear();
        mRvComment.removeAllViews();
        firstCommentAdapter.notifyDataSetChanged();
        firstCommentAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRvComment.getParent());
        mpage = 0;
        // 下拉刷新的时候禁止上拉刷新
        firstCommentAdapter.setEnableLoadMore(false);
        getDatas(mPublicLessonDetail.lesson.id, mpage);
    }

    /**
     * Swipe refresh is disabled while a page is loading, so a refresh cannot start halfway
     * through; getDatas enables it again in every callback.
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        getDatas(mPublicLessonDetail.lesson.id, mpage);
    }


    /**
     * Only request code 17 with RESULT_OK, the result from the detail screen, triggers a
     * single-row refresh; any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            getOneComment();
        }
    }

    //刷新一条评论
    private void getOneComment() {
        // Fetches the comment stored in clickCommid and copies only its reply count, like count
        // and vote state into the row at clickCommPosition. Other fields and the nested replies
        // keep their current values, and network errors are ignored silently.
        HttpRequest.GetCommentDetailBytop commentDetailBytop = new HttpRequest.GetCommentDetailBytop(clickCommid, AccountHelper.getUserId());
        HttpNetwork.getInstance().request(commentDetailBytop, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    HttpStruct.Comment comment = response.getData(HttpStruct.Comment.class);
                    if (comment != null) {
                        HttpStruct.Comment shown = firstCommentAdapter.getItem(clickCommPosition);
                        shown.news_num = comment.news_num;
                        shown.nums = comment.nums;
                        shown.zan = comment.zan;
                        firstCommentAdapter.notifyItemChanged(clickCommPosition);
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) throws Exception {

            }
        });
    }


    //     一级列表Item点赞 点赞评论
    private void commentLikeRecycler(final HttpStruct.Comment item, final int position) {
        // Like toggle for a top-level comment. Code 0 means the like was set (zan 2), and code 2
        // means it was removed (zan 3). In both cases response.data holds the new count. Any other
        // code or an error only shows the failure toast.
        final HttpRequest.commentLike commentLike = new HttpRequest.commentLike(AccountHelper.getUserId() + "", item.id);
        HttpNetwork.getInstance().request(commentLike, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    item.nums = response.data;
                    item.zan = 2;//点赞
                    firstCommentAdapter.notifyItemChanged(position);
                } else if (response.code == 2) {
                    item.nums = response.data;
                    item.zan = 3; //未点踩或未点赞
                    firstCommentAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.showToast(getString(R.string.operate_fail));
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) throws Exception {
                ToastUtil.showToast(getString(R.string.operate_fail));
            }
        });
    }

    //  一级列表Item点踩  点踩 评论
    private void commentDislikeRecycler(final HttpStruct.Comment item, final int position) {
        // Dislike toggle; its codes differ from the like request. Code 2 means the dislike was set
        // (zan 1), and code 1 means it was removed (zan 3). Both store the returned count from
        // response.data, and any other code or an error only shows the failure toast.
        final HttpRequest.commentDislike commentDislike = new HttpRequest.commentDislike(AccountHelper.getUserId() + "", item.id);
        HttpNetwork.getInstance().request(commentDislike, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 2) {
                    item.nums = response.data;
                    item.zan = 1;//点踩
                    firstCommentAdapter.notifyItemChanged(position);
                } else if (response.code == 1) {
                    item.nums = response.data;
                    item.zan = 3; //未点踩或未点赞
                    firstCommentAdapter.notifyItemChanged(position);
                } else {
                    ToastUtil.showToast(getString(R.string.operate_fail));
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) throws Exception {
                ToastUtil.showToast(getString(R.string.operate_fail));
            }
        });
    }


}
