/*
 * Shows the comments for one lesson and lets a signed-in user post, reply to, copy and delete
 * them. First-level comments are fetched page by page into mRvComment through FirstCommentAdapter,
 * with swipe-to-refresh starting again at page 0 and load-more asking for the page held in mpage.
 * Each bound row builds its own SecondCommentAdapter for that comment's replies. showCommenDialog
 * opens a bottom input dialog whose send button posts either a first-level comment or a reply, and
 * on success inserts a locally built item instead of reloading. The comments list, mpage,
 * isAddComment and the shared mmWindow popup tie these paths together, and every request needs
 * mPublicLessonDetail to be set before initView runs.
 */
package com.dorleno.activity.homepage.exam.course;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.CommentEdittext;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the swipe-refresh listener and the adapter's load-more listener, so onRefresh and
 * onLoadMoreRequested both drive getDatas and share mpage.
 */
public class CourseCommentFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.iv_portrait)
    ImageView mPortrait;
    /**
     * Reassigned on every row bind, so it only ever refers to the reply adapter of the row bound
     * most recently.
     */
    private SecondCommentAdapter secondCommentAdapter;
    /**
     * Zero-based index of the next page to request. getDatas sets it to one past the page it just
     * received, and onRefresh resets it to 0.
     */
    private int mpage = 0;
    /**
     * The input dialog currently built by showCommenDialog. Each call replaces it, and the cancel
     * callback sets it to null after dismissing it.
     */
    private android.app.Dialog dialogcomment;
    private TextView tv_send;
    private CommentEdittext mEt_comment;
    private CharSequence temp;
    private FirstCommentAdapter firstCommentAdapter;
    /**
     * Starts as the list handed to the adapter. getDatas briefly points it at the parsed page,
     * then points it back at the adapter's own data, so clear, add and the trimming loop all act
     * on the list the adapter displays.
     */
    private List<HttpStruct.Comment> comments = new ArrayList<>();
    /**
     * Set to true when a locally built comment is appended after posting. The next load-more
     * request uses it to drop those extra rows before it fetches the next page.
     */
    private Boolean isAddComment = false;
    /**
     * Overwritten with the reply list of whichever row was bound most recently.
     */
    private List<HttpStruct.SecondCommentDetail> second_comment_details;
    /**
     * Every request reads lesson.id from this, so it must be non-null by the time initView runs.
     */
    private HttpStruct.PublicLessonDetail mPublicLessonDetail;
    /**
     * Android recreates fragments through this constructor; mPublicLessonDetail comes back from the
     * arguments.
     */
    public CourseCommentFragment() {

    }

    /**
     * Every request in this fragment needs the lesson that mPublicLessonDetail holds.
     */
    public CourseCommentFragment(HttpStruct.PublicLessonDetail mPublicLessonDetail) {
        this.mPublicLessonDetail = mPublicLessonDetail;
        Bundle args = new Bundle();
        // The key must match the one initView reads back, or a recreated fragment ends up with a
        // null lesson.
        args.putSerializable("publicLessonDetail", mPublicLessonDetail);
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
            // A fragment built with the no-argument constructor and given no arguments leaves this
            // null, and the getDatas call below would then fail.
            mPublicLessonDetail = (HttpStruct.PublicLessonDetail) getArguments().getSerializable("publicLessonDetail");
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Orange spinner colour for the pull-to-refresh indicator.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRvComment.setHasFixedSize(true);
        MyLayoutManager mLayoutManager = new MyLayoutManager(mContext);
        mLayoutManager.setReverseLayout(false);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        if (AccountHelper.isLogin()) {
            // Loads the avatar only for a signed-in user. onResume reloads it in rounded form
            // every time the page comes back to the front.
            Glide.with(mContext).load(App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg()).into(mPortrait);
        }
        mRvComment.setLayoutManager(mLayoutManager);
        // The reply is handled in a callback that dereferences firstCommentAdapter, so
        // initAdapter, which runs next, has to have created the adapter before that callback runs.
        getDatas(mPublicLessonDetail.lesson.id, mpage);
        initAdapter();

    }

    /**
     * Reloads the avatar on every resume, so it appears after the user returns from the login
     * screen opened by the comment bar.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Skipped when nobody is signed in, because the account's base info is read for the image
        // path.
        if (AccountHelper.isLogin())
            GlideUtils.loadRoundImage(mPortrait, App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg());
    }

    private void initAdapter() {
        firstCommentAdapter = new FirstCommentAdapter(comments);
        // Shows the loading layout until the first reply swaps in the empty or error layout, or
        // fills the list.
        firstCommentAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRvComment.getParent());
        firstCommentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // When the list is scrolled to its end, the library calls onLoadMoreRequested on this
        // fragment.
        firstCommentAdapter.setOnLoadMoreListener(this, mRvComment);
        mRvComment.setAdapter(firstCommentAdapter);

    }


    /**
     * Handles taps on the comment bar that sits outside the list. Row views reuse the same view
     * id, but they get their own listener in convert.
     */
    @OnClick({R.id.tv_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // Type 1 posts a first-level comment, so the parent id, the reply-target id
                    // and name, and the position are all unused here.
                    showCommenDialog(1, "说说您的感想吧！200字以内", null,"","",0);
                }
                break;
        }
    }

    /**
     * Fetches one page of first-level comments for lessonid and merges it into the adapter. A page
     * 0 reply replaces the list and any later page is appended. A page with fewer than 10 items is
     * taken as the last one. For example, page 0 with 10 items sets the data and allows more
     * loading, with mpage becoming 1. Page 1 with 4 items is then appended, load-more is ended,
     * and mpage becomes 2.
     */
    public void getDatas(String lessonid, final int page) {
        // The lesson id, a fixed "1" and the page number as a decimal string are sent as the
        // query.
        HttpRequest.GetExamComment mGetComment = new HttpRequest.GetExamComment(lessonid, "1", page + "");
        HttpNetwork.getInstance().request(mGetComment, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only code 0 counts as success here. Any other code shows the empty layout and
                // marks the load-more as failed.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    comments = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Comment>>() {
                    }.getType());
                    // With no items at all, the empty layout replaces the loading one and
                    // load-more stops. A non-null empty list then also falls into the next branch,
                    // which sets it as the new data when page is 0.
                    if (comments == null || comments.size() == 0) {
                        firstCommentAdapter.setEmptyView(R.layout.no_logo_empty_view, (ViewGroup) mRvComment.getParent());
                        firstCommentAdapter.loadMoreComplete();
                        firstCommentAdapter.loadMoreEnd();
                    }
                    // The page size of 10 assumed here also appears in onLoadMoreRequested, which
                    // computes how many server rows are loaded as mpage * 10.
                    if (comments != null && comments.size() < 10) {
                        if (page == 0) {
                            firstCommentAdapter.setNewData(comments);
                            // A short first page resets mpage to 0. Setting page + 1 below then
                            // leaves it at 1.
                            mpage = 0;
                        } else {
                            firstCommentAdapter.addData(comments);
                        }
                        firstCommentAdapter.loadMoreComplete();
                        firstCommentAdapter.loadMoreEnd();
                    } else if (page == 0) {
                        firstCommentAdapter.setNewData(comments);
                        firstCommentAdapter.loadMoreComplete();
                    } else if (comments != null && comments.size() != 0) {
                        firstCommentAdapter.addData(comments);
                        firstCommentAdapter.loadMoreComplete();
                    }
                    // mpage moves past the page just received after every successful reply,
                    // including an empty or short last page. It is sent to the server as a
                    // decimal string.
                    mpage = page + 1;
                    // Points comments back at the adapter's backing list, so the parsed page list
                    // is no longer kept separately.
                    comments = firstCommentAdapter.getData();
                } else {
                    firstCommentAdapter.setEmptyView(R.layout.no_logo_empty_view, (ViewGroup) mRvComment.getParent());
                    firstCommentAdapter.loadMoreFail();
                }
                // Runs after success and after a server error code alike. It turns swiping back
                // on, since load-more turns it off, and stops any refresh spinner.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
                // A transport failure shows the network-error layout instead of the empty one, and
                // lets the user retry the load-more.
                firstCommentAdapter.setEmptyView(R.layout.network_error, (ViewGroup) mRvComment.getParent());
                firstCommentAdapter.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Opens a bottom input dialog and, on send, posts either a first-level comment (commenttype 1)
     * or a reply (commenttype 2). For replies, commentID is the first-level comment, secondcommid
     * is the reply being answered ("0" when answering the first-level comment itself), replyuname
     * is the name shown as the target, and postion is that first-level row's adapter position. It
     * falls back to the login screen when nobody is signed in.
     */
    public void showCommenDialog(int commenttype, String hint, String commentID,String secondcommid,String replyuname,int postion) {
        if (AccountHelper.isLogin()) {

            // A new dialog and view are built on every call, so the send and text listeners below
            // always belong to this call's arguments.
            dialogcomment = new android.app.Dialog(mContext, R.style.inputDialog);
            View v = LayoutInflater.from(mContext).inflate(
                    R.layout.dialog_comment, null);
            Window dialogWindow = dialogcomment.getWindow();
            // Bottom gravity, zero decor padding and a full-width, wrap-height layout make the
            // dialog sit as an input bar along the bottom edge of the screen.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogStyle);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogcomment.setContentView(v);
            tv_send = v.findViewById(R.id.tv_send);
            mEt_comment = v.findViewById(R.id.et_comment);
            mEt_comment.setHint(hint);
            // Closes the keyboard before dismissing, then sets the field to null so a second
            // cancel does nothing.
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
            dialogcomment.show();
            // The send handler reads the text at the moment of the tap, so edits made after
            // sending have no effect on the request.
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejects both empty and whitespace-only input. For example, "   " trims to
                    // empty and only shows the empty-comment toast.
                    if (!"".equals(mEt_comment.getText().toString()) && !mEt_comment.getText().toString().trim().isEmpty()) {
                        final String commentText = mEt_comment.getText().toString();

                        if (commenttype == 1) {
                            // Sends the user id, the lesson id, two fixed "1" values and the typed
                            // text.
                            HttpRequest.AddExamComment mAddExamComment = new HttpRequest.AddExamComment("" + AccountHelper.getUserId(), mPublicLessonDetail.lesson.id, "1", "1", mEt_comment.getText().toString());
                            HttpNetwork.getInstance().request(mAddExamComment, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    // Any non-negative code counts as success, and the code itself
                                    // becomes the new comment's id. A code of 57, for example,
                                    // gives id "57".
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        // Builds the comment locally from the signed-in account
                                        // instead of reloading, with addtime set to the current
                                        // epoch milliseconds as a string.
                                        HttpStruct.Comment mComment = new HttpStruct.Comment();
                                        mComment.id = response.code + "";
                                        mComment.is_del = "0";
                                        mComment.cuheadimg = AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg();
                                        mComment.cuname = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                                        mComment.cuid = AccountHelper.getUserId() + "";
                                        HttpStruct.Userlevel mUserlevel = new HttpStruct.Userlevel();
                                        mUserlevel.level_name = AccountHelper.getUserBaseInfo().getUserlevel().level_name;
                                        mComment.user_level = mUserlevel;
                                        mComment.addtime = System.currentTimeMillis() + "";
                                        mComment.comment = commentText;
                                        // An empty reply holder with count "0" means convert can
                                        // parse the count and bind an empty reply list for this
                                        // new row.
                                        List<HttpStruct.SecondCommentDetail> secondComments = new ArrayList<>();
                                        HttpStruct.SecondComment secondComment = new HttpStruct.SecondComment();
                                        secondComment.second_comment_num = "0";
                                        secondComment.second_comment_detail = secondComments;
                                        mComment.second_comment = secondComment;
                                        // Appends to the adapter's list at the end, after all
                                        // loaded server rows. isAddComment marks that this extra
                                        // row has to be removed before the next page arrives.
                                        comments.add(mComment);
                                        isAddComment = true;
                                        firstCommentAdapter.setNewData(comments);
                                    } else {
                                        ToastUtil.showToast(response.message);
                                        // On a negative code, the whole list is reloaded from page
                                        // 0.
                                        onRefresh();
                                    }
                                }
                            });
                        }
                        else if (commenttype==2){
                            // Sends the parent comment id, a fixed "2" and the id of the reply
                            // being answered, which is "0" when answering the first-level comment.
                            HttpRequest.AddExamSecondComment mAddSecondComment = new HttpRequest.AddExamSecondComment("" + AccountHelper.getUserId(), commentID, "2", secondcommid, mEt_comment.getText().toString());
                            HttpNetwork.getInstance().request(mAddSecondComment, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    // Uses the same rule as the first-level post: any non-negative
                                    // code is success and becomes the new reply's id.
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        HttpStruct.SecondCommentDetail second_comment_detail = new HttpStruct.SecondCommentDetail();//二级评论，只有二级评论才存在回复人
                                        second_comment_detail.id = response.code + "";//二级评论ID
                                        second_comment_detail.is_del = "0";
                                        second_comment_detail.cuid = AccountHelper.getUserId() + "";//评论人ID
                                        second_comment_detail.comment = commentText;//评论内容
                                        second_comment_detail.replyuname =replyuname;//回复的人
                                        second_comment_detail.cuname = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();//评论人
                                        second_comment_detail.replyuid=secondcommid;
                                        // Updates the parent row found at postion: the reply is
                                        // appended to its list and the count string goes up by
                                        // one, so "3" becomes "4". notifyItemChanged then rebinds
                                        // the row, and convert builds a fresh reply adapter over
                                        // the updated list.
                                        firstCommentAdapter.getItem(postion).second_comment.second_comment_detail.add(second_comment_detail);
                                        firstCommentAdapter.getItem(postion).second_comment.second_comment_num = String.valueOf(Integer.valueOf(firstCommentAdapter.getItem(postion).second_comment.second_comment_num) + 1);
                                        firstCommentAdapter.notifyItemChanged(postion);
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            });
                        }
                        // The dialog closes without waiting for the reply. The response callbacks
                        // use the text captured when send was tapped.
                        dialogcomment.dismiss();


                    } else {
                        ToastUtil.showToast("评论不能为空");
                    }
                }
            });
        } else {
            Login.actionStart(mContext);
        }
    }

    /**
     * Starts over from page 0. The list is cleared in place (it is the adapter's own list once a
     * page has loaded), the loading layout comes back, and load-more is switched off while the
     * first page is fetched.
     */
    @Override
    public void onRefresh() {
        if (comments != null) {
            comments.clear();
        }
        // Drops the current row views right away, so the old rows are not shown while the new page
        // loads.
        mRvComment.removeAllViews();
        firstCommentAdapter.notifyDataSetChanged();
        firstCommentAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRvComment.getParent());
        mpage = 0;
        firstCommentAdapter.setEnableLoadMore(false);
        getDatas(mPublicLessonDetail.lesson.id, mpage);
    }

    /**
     * Fetches the page held in mpage. Swiping is turned off here and turned back on by either
     * getDatas callback, so a refresh cannot start while a page is loading.
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Locally posted comments sit after the server rows, and the next server page may already
        // contain them. For example, with mpage 1 (10 server rows) and two local posts, the list
        // holds 12 items and index 10 is removed twice before page 1 is requested.
        if (isAddComment) {
            // 移除已加载页之外的本地新增评论
            for (int i = mpage * 10; i < comments.size(); ) {
                firstCommentAdapter.remove(i);
            }
            firstCommentAdapter.notifyDataSetChanged();
            isAddComment = false;
        }
        getDatas(mPublicLessonDetail.lesson.id, mpage);
    }




    /**
     * Linear search of the adapter's current rows by comment id. It returns -1 when no row has
     * that id. Reply rows use it to find their parent's position, because the nested adapter does
     * not know it.
     */
    private int indexOfComment(String id) {
        List<HttpStruct.Comment> data = firstCommentAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(data.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Binds each first-level comment to an item_comment row. Each row shows the author, level,
     * time and text, embeds the replies in their own list, and wires tap-to-reply and long-press
     * copy or delete.
     */
    public class FirstCommentAdapter extends BaseQuickAdapter<HttpStruct.Comment, BaseViewHolder> {

        public FirstCommentAdapter(List<HttpStruct.Comment> data) {
            super(R.layout.item_comment, data);

        }

        /**
         * Runs on every bind, including after notifyItemChanged. The reply list and all listeners
         * are rebuilt each time, so they always refer to the current item.
         */
        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Comment item) {
            //防止item的复用上出现问题
            helper.setGone(R.id.like_comment_layout, false);
            helper.setGone(R.id.more_options_image, false);
            //二级评论
            RecyclerView mRvSecondComment = helper.getView(R.id.rv_secondcomment);
            // Scrolling is disabled so the nested list does not scroll on its own inside the outer
            // list. Reverse layout stacks the replies in the opposite order to the outer list.
            MyLayoutManager mLayoutManager = new MyLayoutManager(mContext);
            mLayoutManager.setScrollEnabled(false);
            mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            mLayoutManager.setReverseLayout(true);
            mRvSecondComment.setLayoutManager(mLayoutManager);
            // Assumes second_comment is non-null. Locally posted comments set an empty one for
            // this reason.
            second_comment_details = item.second_comment.second_comment_detail;
            secondCommentAdapter = new SecondCommentAdapter(second_comment_details, item.id);
            mRvSecondComment.setAdapter(secondCommentAdapter);
            GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.cim_head), App.IMG_HOST + item.cuheadimg);
            final TextView mTvcomment = helper.getView(R.id.tv_comment);
            // Only is_del "0" shows the text. Any other value shows the deleted placeholder in
            // gray with a strike-through.
            if ("0".equals(item.is_del)) {
                mTvcomment.setText(item.comment);
                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                // The flags are reset because row views are reused, and a view last used for a
                // deleted comment would otherwise keep the strike-through. setFlags(0) also clears
                // anti-aliasing, which is why it is turned back on right after.
                mTvcomment.getPaint().setFlags(0);
                mTvcomment.getPaint().setAntiAlias(true);
            }
            else {
                mTvcomment.setText("该条评论已删除");
                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvcomment.getPaint().setAntiAlias(true);//去掉锯齿
            }
            helper.setText(R.id.tv_comment_name, item.cuname)
                    .setText(R.id.tv_comment_time, "发布于" + DateUtils.getRemarkBeforeDate(item.addtime))
                    .setText(R.id.tv_level, item.user_level.level_name);

            // The count arrives as a string and is parsed on each bind. More than one reply shows
            // the child area and a "view all N" link, so "3" gives the link text with 3 in it.
            // Exactly one reply shows the child area without the link, and zero hides the child
            // area.
            if (Integer.valueOf(item.second_comment.second_comment_num) > 1) {
                //显示查看全部评论
                helper.setGone(R.id.tv_allcomment_layout, true);
                helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_allcomment, "查看全部" + item.second_comment.second_comment_num + "条评论");
            } else {
                if (Integer.valueOf(item.second_comment.second_comment_num) == 1) {
                    helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                    helper.setGone(R.id.tv_allcomment_layout, false);
                } else {
                    helper.getView(R.id.ly_child_comment).setVisibility(View.GONE);
                }

            }
            //查看全部评论数
            helper.getView(R.id.tv_allcomment_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, AllExamCommentActivity.class);
                    mIntent.putExtra("comment",item);
                     startActivity(mIntent);

                }
            });
            //一级评论点击回复，发表到二级评论
            helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountHelper.isLogin()) {
                        if ("0".equals(item.is_del))
                        if (!item.cuid.equals(AccountHelper.getUserId() + ""))
                        showCommenDialog(2, "回复" + item.cuname, item.id,"0","",helper.getAdapterPosition());
                    } else {
                        Login.actionStart(mContext);
                    }

                }
            });
            //一级评论点击删除,
            helper.getView(R.id.tv_comment).setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if ("0".equals(item.is_del)) {
                        intpopdelete();
                        mmWindow.showAsDropDown(helper.getView(R.id.tv_comment));
                    }
                    return true;
                }

                // Builds a new popup on every long press and stores it in the shared mmWindow.
                // Setting a background drawable along with outside touch makes a tap outside
                // dismiss it, while non-focusable keeps focus where it was. Copy is always
                // offered. Delete is only wired when the signed-in user wrote the comment, and is
                // hidden otherwise.
                private void intpopdelete() {
                    View inflate = View.inflate(mContext, R.layout.pupwindow_delete, null);
                    mmWindow = new PopupWindow(inflate, FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    mmWindow.setFocusable(false);
                    mmWindow.setBackgroundDrawable(new BitmapDrawable());
                    mmWindow.setOutsideTouchable(true);
                    mmWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                    mmWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                    TextView mTvCopy = inflate.findViewById(R.id.tv_copy);
                    TextView mTvDelete = inflate.findViewById(R.id.tv_delete);
                    mTvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the stored comment text itself, not the placeholder shown for
                            // deleted comments. The long press only reaches this for non-deleted
                            // ones anyway.
                            ClipData mClipData = ClipData.newPlainText("comment", item.comment);
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            ToastUtil.showToast("复制成功");
                            mmWindow.dismiss();
                        }
                    });
                    if (AccountHelper.isLogin()) {
                        if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                            mTvDelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletes by this comment's id. Unlike posting, only code 0
                                    // counts as success.
                                    HttpRequest.DelExamComment mDelComment = new HttpRequest.DelExamComment(item.id);
                                    HttpNetwork.getInstance().request(mDelComment, new HttpNetwork.NetResponseCallback() {
                                        @Override
                                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                            if (response.code == 0) {
                                                ToastUtil.showToast("删除成功!");
                                                // Marks the item as deleted so later rebinds show
                                                // the placeholder, then restyles the text view
                                                // captured in this bind right away. The popup is
                                                // dismissed only on success and stays open after a
                                                // failure.
                                                item.is_del = "1";
                                                mTvcomment.setText("该条评论已删除");
                                                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                mTvcomment.getPaint().setAntiAlias(true);
                                                mmWindow.dismiss();
                                            } else {
                                                ToastUtil.showToast("删除失败!");
                                            }
                                        }
                                    }, new HttpNetwork.NetErrorCallback() {
                                        @Override
                                        public void onError(HttpRequestPacket request, String message) {
                                            ToastUtil.showToast("删除失败!");
                                        }
                                    });
                                }
                            });
                        } else {
                            mTvDelete.setVisibility(View.GONE);
                        }
                    } else {
                        mTvDelete.setVisibility(View.GONE);
                    }

                }
            });

        }
    }

    /**
     * The one popup shared by both adapters. Each long press replaces it, and the copy and delete
     * handlers dismiss whichever popup was built last.
     */
    private PopupWindow mmWindow;

    /**
     * 二级评论列表的适配器
     */
    public class SecondCommentAdapter extends BaseMultiItemQuickAdapter<HttpStruct.SecondCommentDetail, BaseViewHolder> {
        private List<HttpStruct.SecondCommentDetail> secondComments;
        private String commentid;

        public SecondCommentAdapter(List<HttpStruct.SecondCommentDetail> secondComments, String commentid) {
            // The library uses the given list as its data, so appending to the parent's reply list
            // and rebinding the parent row shows the new reply.
            super(secondComments);
            this.secondComments = secondComments;
            // Each item's type selects its layout. Types other than 1 and 2 fall to the empty
            // default branch below.
            addItemType(1, R.layout.item_secondcommentone);
            addItemType(2, R.layout.item_secondcommenttwo);
            this.commentid = commentid;
        }

        private android.app.Dialog dialogcomment;
        private CommentEdittext mEt_comment;
        private CharSequence temp;
        private TextView tv_send;

        /**
         * Both branches set the text with the deleted or visible styling, the names, tap-to-reply
         * and long-press copy or delete. They differ only in which views they fill.
         */
        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.SecondCommentDetail item) {
            switch (helper.getItemViewType()) {
                case 1:
                    final TextView mTvSceondComment = helper.getView(R.id.tv_second_content);
                    if ("0".equals(item.is_del)){
                        mTvSceondComment.setText(item.comment);
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        // The flags are reset for the same reason as in the first-level rows:
                        // reused views may carry the strike-through from a deleted reply, and
                        // clearing the flags also needs anti-aliasing turned back on.
                        mTvSceondComment.getPaint().setFlags(0);
                        mTvSceondComment.getPaint().setAntiAlias(true);
                    }else {
                        mTvSceondComment.setText("该条评论已删除");
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvSceondComment.getPaint().setAntiAlias(true);//去掉锯齿
                    }
                    helper.setText(R.id.tv_name, item.cuname);//二级评论
                    // Tapping anywhere on the reply row replies to this reply, not only tapping
                    // the text.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "onClick: " + commentid + "secondcomment" + item.id + "cuname" + item.cuname);
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del))
                                if (!item.cuid.equals(AccountHelper.getUserId() + ""))
                                showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, indexOfComment(commentid));
                            } else {
                                Login.actionStart(mContext);
                            }
                        }
                    });
                    // Long press is on the text only. It returns true so the row's tap handler
                    // does not also fire.
                    helper.getView(R.id.tv_second_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)){
                                intpopdelete();
                                mmWindow.showAsDropDown(helper.getView(R.id.tv_second_content));
                            }
                            return true;
                        }
                        // Same popup as for first-level comments, but a successful delete restyles
                        // this reply's text view.
                        private void intpopdelete() {
                            View inflate = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mmWindow = new PopupWindow(inflate, FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                            mmWindow.setFocusable(false);
                            mmWindow.setBackgroundDrawable(new BitmapDrawable());
                            mmWindow.setOutsideTouchable(true);
                            mmWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                            mmWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                            TextView mTvCopy = inflate.findViewById(R.id.tv_copy);
                            TextView mTvDelete = inflate.findViewById(R.id.tv_delete);
                            mTvCopy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("comment", item.comment);
                                    // 将ClipData内容放到系统剪贴板里。
                                    cm.setPrimaryClip(mClipData);
                                    ToastUtil.showToast("复制成功");
                                    mmWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Replies are deleted through the same request as
                                            // first-level comments, keyed only by the reply's own
                                            // id.
                                            HttpRequest.DelExamComment mDelComment = new HttpRequest.DelExamComment(item.id);
                                            HttpNetwork.getInstance().request(mDelComment, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        // Marking the shared item as deleted keeps the
                                                        // placeholder when the parent row is rebound later.
                                                        item.is_del = "1";
                                                        mTvSceondComment.setText("该条评论已删除");
                                                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                        mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                        mTvSceondComment.getPaint().setAntiAlias(true);
                                                        mmWindow.dismiss();
                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket request, String message) {
                                                    ToastUtil.showToast("删除失败!");
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    mTvDelete.setVisibility(View.GONE);
                                }
                            } else {
                                mTvDelete.setVisibility(View.GONE);
                            }

                        }
                    });
                    break;
                case 2:
                    // The two-name layout keeps the text in its own view, which both the styling
                    // and the long press use.
                    final TextView mTvFirstComment = helper.getView(R.id.tv_first_content);
                    if ("0".equals(item.is_del)){
                        mTvFirstComment.setText(item.comment);
                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        mTvFirstComment.getPaint().setFlags(0);
                        mTvFirstComment.getPaint().setAntiAlias(true);
                    }else {
                        mTvFirstComment.setText("该条评论已删除");
                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvFirstComment.getPaint().setAntiAlias(true);//去掉锯齿
                    }
                    // Fills the author name and the name of the person answered, in that order.
                    helper.setText(R.id.tv_first_from, item.cuname).setText(R.id.tv_first_to, item.replyuname);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AccountHelper.isLogin()){
                                if ("0".equals(item.is_del))
                                if (!item.cuid.equals(AccountHelper.getUserId()+""))
                                    showCommenDialog(2,"回复"+item.cuname,commentid,item.id,item.cuname,indexOfComment(commentid));
                            }else{
                                Login.actionStart(mContext);
                            }
                        }
                    });
                    // Consumes the long press on the text so the row's tap does not also open the
                    // reply dialog.
                    helper.getView(R.id.tv_first_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)){
                                intpopdelete();
                                mmWindow.showAsDropDown(helper.getView(R.id.tv_first_content));
                            }
                            return true;
                        }
                        // Same popup construction as the other rows. Copy always works, and delete
                        // is shown only to the reply's author.
                        private void intpopdelete() {
                            View inflate = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mmWindow = new PopupWindow(inflate, FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                            mmWindow.setFocusable(false);
                            mmWindow.setBackgroundDrawable(new BitmapDrawable());
                            mmWindow.setOutsideTouchable(true);
                            mmWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                            mmWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                            TextView mTvCopy = inflate.findViewById(R.id.tv_copy);
                            TextView mTvDelete = inflate.findViewById(R.id.tv_delete);
                            mTvCopy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData mClipData = ClipData.newPlainText("comment", item.comment);
                                    // 将ClipData内容放到系统剪贴板里。
                                    cm.setPrimaryClip(mClipData);
                                    ToastUtil.showToast("复制成功");
                                    mmWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                    mTvDelete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Deletes by the reply's id. Only code 0 marks it
                                            // deleted and restyles the text.
                                            HttpRequest.DelExamComment mDelComment = new HttpRequest.DelExamComment(item.id);
                                            HttpNetwork.getInstance().request(mDelComment, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        // The shared item is marked deleted so a later
                                                        // rebind shows the placeholder too.
                                                        item.is_del = "1";
                                                        mTvFirstComment.setText("该条评论已删除");
                                                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                        mTvFirstComment.getPaint().setAntiAlias(true);
                                                        mmWindow.dismiss();
                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket request, String message) {
                                                    ToastUtil.showToast("删除失败!");
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    mTvDelete.setVisibility(View.GONE);
                                }
                            } else {
                                mTvDelete.setVisibility(View.GONE);
                            }

                        }
                    });
                    break;
                // Items of any other type get a row with nothing filled in and no listeners.
                default:
                    break;
            }
        }
    }
}
