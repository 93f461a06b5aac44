/*
 * Shows one top-level comment as a header above a paged list of its replies, and lets a signed-in
 * user reply to, copy or delete replies. initView fills the header from the intent's comment
 * extra, or, when the string extra is "secondcomment", from a server fetch in
 * getcommentdetailbytop; in both modes the intent comment's id keys every request. getDatas loads
 * reply pages into SecondCommentAdapter and advances the shared mpage counter, which
 * onLoadMoreRequested reuses for the next page. Taps open the bottom dialog from showCommenDialog,
 * which posts a reply and appends it locally; long-presses on replies open a copy/delete popup
 * held in mWindow.
 */
package com.dorleno.Fragment.homepage.course.other;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.CommentEdittext;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's load-more listener: the adapter calls onLoadMoreRequested when the list
 * nears its end, and this class answers with the next page from getDatas.
 */
public class AllCommentActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.rv_coment)
    RecyclerView mRvcomment;
    @Bind(R.id.tv_comment)
    TextView mTv_comment;
    @Bind(R.id.cim_head)
    ImageView mCim_head;
    @Bind(R.id.tv_comment_name)
    TextView mTv_comment_name;
    @Bind(R.id.tv_level)
    TextView mTv_level;
    @Bind(R.id.tv_comment_time)
    TextView mTv_comment_time;

    /**
     * Top-level comment from the intent. Its id is read unconditionally in initView, initAdapter
     * and every page request, so the extra must be present in both display modes.
     */
    private HttpStruct.Comment comment;
    private HttpStruct.SecondComment secondComment;
    private SecondCommentAdapter adaptersecondcomment;
    /**
     * Starts as the empty list handed to the adapter. getDatas later points this field at each
     * fetched page, so code that changes the displayed rows goes through
     * adaptersecondcomment.getData() instead.
     */
    private List<HttpStruct.SecondCommentDetail> secondCommentDetails = new ArrayList<>();
    /**
     * Index of the next page to request, starting at 0. getDatas increments it only after a
     * successful response, so a failed load leaves it unchanged and a retry asks for the same
     * page.
     */
    private int mpage = 0;
    /**
     * A page with fewer rows than this is taken as the last one and ends load-more.
     */
    private static final int PAGE_SIZE = 10; //每页的数量
    /**
     * Copy/delete popup shared by all rows. Each long-press replaces it with a new one, so any
     * callback that dismisses mWindow acts on the most recently built popup.
     */
    private PopupWindow mWindow;
    private Dialog dialogcomment;
    private TextView tv_send;
    private CommentEdittext mEt_comment;
    /**
     * Text captured by the dialog's TextWatcher before each change and read in onTextChanged to
     * choose the send button state.
     */
    private CharSequence temp;
    /**
     * Mode taken from the intent. "secondcomment" means the header comes from
     * getcommentdetailbytop and Onclick replies against firstcomment.
     */
    private String string;
    /**
     * Header comment fetched from the server in secondcomment mode. It stays null in the other
     * mode, and until the fetch succeeds, and while it is null taps on the header open no reply
     * dialog.
     */
    private HttpStruct.Comment firstcomment;

    @Override
    protected int getContentView() {
        return R.layout.allcommentactivity;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("全部回复");
        comment = (HttpStruct.Comment) getIntent().getSerializableExtra("comment");
        string = getIntent().getStringExtra("string");
        // The header is filled here only in the default mode with a non-null comment; in
        // secondcomment mode this object supplies just its id.
        if (comment != null && !"secondcomment".equals(string)) {
            // Loads the author's avatar by appending cuheadimg to the API host, center-cropped,
            // with head_icon as placeholder. The setResource override turns Glide's plain bitmap
            // into a circular drawable before it reaches mCim_head.
            Glide.with(getApplicationContext()).load("http://api.lessons.example" + comment.cuheadimg).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(mCim_head) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(App.getContext().getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    mCim_head.setImageDrawable(circularBitmapDrawable);
                }
            });
            mTv_comment_name.setText(comment.cuname);
            // is_del "0" marks a live comment. Any other value, null included, shows the deleted
            // notice in gray with strike-through.
            if ("0".equals(comment.is_del)) {
                mTv_comment.setText(comment.comment);
                mTv_comment.setTextColor(ContextCompat.getColor(this, R.color.main_black));
                // setFlags replaces every paint flag, so 0 clears a strike-through left from an
                // earlier deleted state and also drops anti-aliasing, which the next line turns
                // back on.
                mTv_comment.getPaint().setFlags(0);
                mTv_comment.getPaint().setAntiAlias(true);
            } else {
                mTv_comment.setText("该条评论已删除");
                mTv_comment.setTextColor(ContextCompat.getColor(this, R.color.main_gray));
                mTv_comment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTv_comment.getPaint().setAntiAlias(true);
            }
            mTv_comment_time.setText(DateUtils.getBeforeDate(comment.addtime));
            // A null user_level hides the level badge instead of showing an empty one.
            if (comment.user_level != null) {
                mTv_level.setText(comment.user_level.level_name);
            } else {
                mTv_level.setVisibility(View.GONE);
            }
        }

        // The list's own size does not depend on adapter contents, which lets RecyclerView skip
        // relaying itself out when items change.
        mRvcomment.setHasFixedSize(true);
        mRvcomment.setLayoutManager(new MyLayoutManager(this));
        // The adapter must exist before getDatas runs, because its response callback calls
        // setNewData, addData and the load-more methods on adaptersecondcomment.
        initAdapter();
        // The header fetch and the first reply page are sent back to back. Their callbacks touch
        // different views, so either one may finish first.
        if ("secondcomment".equals(string)) {
            getcommentdetailbytop();
        }
        // Requests page 0 under the top comment's id; mpage is still 0 at this point.
        getDatas(comment.id, mpage);
    }

    /**
     * Fetches the top-level comment by the intent comment's id and fills the same header views
     * that initView fills in the default mode. Success is code 0, with data parsed by Gson. A null
     * parse leaves the header blank, and any other code only shows the server message.
     */
    private void getcommentdetailbytop() {
        HttpRequest.GetCommentDetailBytop cmd = new HttpRequest.GetCommentDetailBytop(comment.id);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    firstcomment = gson.fromJson(response.data, HttpStruct.Comment.class);
                    if (firstcomment != null) {
                        Glide.with(getApplicationContext()).load("http://api.lessons.example" + firstcomment.cuheadimg).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(mCim_head) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(App.getContext().getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                mCim_head.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                        mTv_comment_name.setText(firstcomment.cuname);
                        // As in the intent path, a deleted comment shows the deleted notice.
                        if ("0".equals(firstcomment.is_del)) {
                            mTv_comment.setText(firstcomment.comment);
                            mTv_comment.setTextColor(ContextCompat.getColor(AllCommentActivity.this, R.color.main_black));
                            mTv_comment.getPaint().setFlags(0);
                            mTv_comment.getPaint().setAntiAlias(true);
                        } else {
                            mTv_comment.setText("该条评论已删除");
                            mTv_comment.setTextColor(ContextCompat.getColor(AllCommentActivity.this, R.color.main_gray));
                            mTv_comment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            mTv_comment.getPaint().setAntiAlias(true);
                        }
                        mTv_comment_time.setText(DateUtils.getBeforeDate(firstcomment.addtime));
                        if (firstcomment.user_level != null) {
                            mTv_level.setText(firstcomment.user_level.level_name);
                        } else {
                            mTv_level.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        });
    }

    /**
     * Builds the reply adapter over the initial empty list and the top comment id, fades rows in
     * with ALPHAIN, and registers this activity as the load-more listener for mRvcomment before
     * attaching the adapter.
     */
    private void initAdapter() {
        adaptersecondcomment = new SecondCommentAdapter(secondCommentDetails, comment.id);
        adaptersecondcomment.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adaptersecondcomment.setOnLoadMoreListener(this, mRvcomment);
        mRvcomment.setAdapter(adaptersecondcomment);
    }


    /**
     * Both bound views route here, but only tv_comment has a case, so a tap on the head image does
     * nothing. A signed-out user is sent to login. A signed-in user gets a dialog only for a live
     * header written by someone else; otherwise the tap is ignored.
     */
    @OnClick({R.id.tv_comment, R.id.cim_head})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                if (AccountHelper.isLogin()) {
                    // In secondcomment mode the visible header is firstcomment, so its author and
                    // deletion state decide whether a reply is allowed.
                    HttpStruct.Comment top = "secondcomment".equals(string) ? firstcomment : comment;
                    // The user id is compared as a string. Id 42 becomes "42", so a header whose
                    // cuid is "42" (the user's own comment) opens no dialog.
                    if (top != null && "0".equals(top.is_del) && !(AccountHelper.getUserId() + "").equals(top.cuid)) {
                        // secondcommid "0" sends the reply against the top comment itself rather
                        // than against a reply. The first id is the intent comment's id in both
                        // modes.
                        showCommenDialog(2, "回复" + top.cuname, comment.id, "0", top.cuname, 0);
                    }
                } else {
                    Login.actionStart(this);
                }
                break;
        }
    }

    /**
     * Requests one page of replies, with the page number sent as a string, and merges it into the
     * adapter. Page 0 replaces the adapter data and later pages append to it; a page shorter than
     * PAGE_SIZE also ends load-more.
     */
    public void getDatas(String commid, final int page) {
        HttpRequest.GetSecondComment cmd = new HttpRequest.GetSecondComment(commid, page + "");
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    secondComment = gson.fromJson(response.data, HttpStruct.SecondComment.class);
                    secondCommentDetails = secondComment.second_comment_detail;
                    // With PAGE_SIZE 10: a page 0 of 10 rows takes the else branch, replaces the
                    // data and keeps load-more open, and mpage becomes 1. A page 1 of 4 rows is
                    // appended and ends load-more, and mpage becomes 2. A null list skips this
                    // branch.
                    if (secondCommentDetails != null && secondCommentDetails.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adaptersecondcomment.setNewData(secondCommentDetails);
                            // After this reset, the increment below leaves mpage at 1 following a
                            // short first page.
                            mpage = 0;
                        } else {
                            adaptersecondcomment.addData(secondCommentDetails);
                        }
                        // loadMoreComplete clears the loading state, and loadMoreEnd then marks
                        // that no further pages exist, so scrolling stops triggering requests.
                        adaptersecondcomment.loadMoreComplete();
                        adaptersecondcomment.loadMoreEnd();
                    } else {

                        if (page == 0) {
                            adaptersecondcomment.setNewData(secondCommentDetails);
                            // A full first page leaves load-more enabled, so reaching the end of
                            // the list requests page 1.
                            adaptersecondcomment.loadMoreComplete();
                        } else {
                            // A null or empty later page appends nothing and ends load-more.
                            if (secondCommentDetails != null && secondCommentDetails.size() != 0) {
                                adaptersecondcomment.addData(secondCommentDetails);
                                adaptersecondcomment.loadMoreComplete();
                            } else {
                                adaptersecondcomment.loadMoreComplete();
                                adaptersecondcomment.loadMoreEnd();
                            }
                        }
                    }
                    // Advances on every successful response, whichever branch ran above.
                    mpage++;
                } else {
                    ToastUtil.showToast(response.message);
                    // loadMoreFail puts the adapter in its retry state. mpage was not advanced, so
                    // the retry requests the same page.
                    adaptersecondcomment.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // mpage already points to the next page not yet fetched, since getDatas advanced it after
        // the last success.
        getDatas(comment.id, mpage);
    }

    /**
     * Opens a bottom input dialog with the given hint. On send, it posts a reply under
     * firstcommentid aimed at secondcommid ("0" for the top comment, otherwise a reply's id), and
     * replyuname labels the row added locally on success.
     */
    public void showCommenDialog(int type, String hint, final String firstcommentid, final String secondcommid, final String replyuname, final int position) {

        // Each call builds a new Dialog and replaces the dialogcomment field that the cancel and
        // send handlers use.
        dialogcomment = new Dialog(this, R.style.inputDialog);
        View dialogComment = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
        final Window window = dialogcomment.getWindow();
        // Bottom gravity, zero decor padding and MATCH_PARENT width make the input bar span the
        // screen edge to edge; the height wraps the inflated layout.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogcomment.setContentView(dialogComment);
        tv_send = (TextView) dialogComment.findViewById(R.id.tv_send);
        mEt_comment = (CommentEdittext) dialogComment.findViewById(R.id.et_comment);
        mEt_comment.setHint(hint);
        // CommentEdittext reports cancellation through this callback. The keyboard closes before
        // the dialog is dismissed, and the field is then nulled, so the null check turns a second
        // cancel into a no-op.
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
        // Keeps the send button's enabled state and its background in step: both switch together
        // on every text change, depending on whether temp is empty.
        mEt_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (temp.length() > 0) {
                    tv_send.setEnabled(true);
                    tv_send.setBackgroundResource(R.drawable.bg_send_comment);
                } else {
                    tv_send.setEnabled(false);
                    tv_send.setBackgroundResource(R.drawable.bg_nosend_comment);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        dialogcomment.show();

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input, such as two spaces that trim to empty, is
                // rejected with a toast, and the dialog stays open.
                if ("".equals(mEt_comment.getText().toString()) || mEt_comment.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast("评论不能为空");
                } else {
                    final String text = mEt_comment.getText().toString();
                    // Sends the user id and top comment id as strings, the literal "2", the target
                    // reply id and the untrimmed text.
                    HttpRequest.AddUserSecondComment cmd = new HttpRequest.AddUserSecondComment(AccountHelper.getUserId() + "", firstcommentid, "2", secondcommid, text);
                    HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            // Any non-negative code counts as success, and the code itself becomes
                            // the new row's id: code 57 gives id "57", which a later delete of
                            // that row sends.
                            if (response.code >= 0) {
                                ToastUtil.showToast("评论成功");
                                // The row is built locally instead of being refetched. It is
                                // marked live and owned by the current user, and replyuid holds
                                // secondcommid, so a reply to the top comment carries "0".
                                HttpStruct.SecondCommentDetail secondDetail = new HttpStruct.SecondCommentDetail();
                                secondDetail.id = response.code + "";
                                secondDetail.is_del = "0";
                                secondDetail.comment = text;
                                secondDetail.replyuname = replyuname;
                                secondDetail.cuid = AccountHelper.getUserId() + "";
                                secondDetail.cuname = AccountHelper.getUser().getUname();
                                secondDetail.replyuid = secondcommid;
                                // Appends to the adapter's own list rather than
                                // secondCommentDetails, then refreshes every row, so the new reply
                                // appears after whatever pages are loaded.
                                adaptersecondcomment.getData().add(secondDetail);
                                adaptersecondcomment.notifyDataSetChanged();
                            } else {
                                ToastUtil.showToast(response.message);
                            }
                        }
                    });
                    // The dialog closes as soon as the request is sent. The success handler uses
                    // the reply text captured when the request was sent.
                    dialogcomment.dismiss();
                }
            }
        });
    }


    /**
     * An inner class, so row handlers can call the activity's showCommenDialog and
     * getSystemService and share its mWindow. Each row's layout follows the item's own type, as
     * BaseMultiItemQuickAdapter requires: type 1 shows the author only, and type 2 shows the
     * author and the replied-to name.
     */
    public class SecondCommentAdapter extends BaseMultiItemQuickAdapter<HttpStruct.SecondCommentDetail, BaseViewHolder> {
        private List<HttpStruct.SecondCommentDetail> secondComments;
        private String commentid;
        private Dialog dialogcomment;
        private TextView tv_send;
        private CommentEdittext mEt_comment;
        private CharSequence temp;


        public SecondCommentAdapter(List<HttpStruct.SecondCommentDetail> data, String commentid) {
            super(data);
            secondComments = data;
            // The top comment id passed into every reply dialog opened from a row.
            this.commentid = commentid;
            // Types 1 and 2 map to separate layouts, and convert switches on the same two numbers.
            addItemType(1, R.layout.item_secondcommentone);
            addItemType(2, R.layout.item_secondcommenttwo);
        }


        /**
         * Runs on every bind, recycled holders included, so text, colours and listeners are set
         * again each time for the current item. The listeners capture item and helper.
         */
        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.SecondCommentDetail item) {
            switch (helper.getItemViewType()) {
                case 1:
                    final TextView mTvSceondComment = (TextView) helper.getView(R.id.tv_second_content);
                    if ("0".equals(item.is_del)) {
                        mTvSceondComment.setText(item.comment);
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        mTvSceondComment.getPaint().setFlags(0);
                        mTvSceondComment.getPaint().setAntiAlias(true);
                    } else {
                        mTvSceondComment.setText("该条评论已删除");
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvSceondComment.getPaint().setAntiAlias(true);
                    }
                    helper.setText(R.id.tv_name, item.cuname);
                    // Tapping a live reply by another user opens a reply dialog aimed at that
                    // reply (item.id) under the same top comment; signed-out users are sent to
                    // login.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del) && !(AccountHelper.getUserId() + "").equals(item.cuid)) {
                                    showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, helper.getAdapterPosition());
                                }
                            } else {
                                Login.actionStart(AllCommentActivity.this);
                            }
                        }
                    });
                    // Returns true on both branches, so the long-press counts as handled even when
                    // a deleted reply shows no popup.
                    helper.getView(R.id.tv_second_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                mWindow.showAsDropDown(helper.getView(R.id.tv_second_content));
                            }
                            return true;
                        }

                        // Builds a new copy/delete popup for this row and stores it in the shared
                        // mWindow. It is not focusable; the background drawable together with
                        // outside-touchable lets a tap outside close it; and the constructor's
                        // MATCH_PARENT width is then overridden to wrap content.
                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            mWindow.setFocusable(false);
                            mWindow.setBackgroundDrawable(new BitmapDrawable());
                            mWindow.setOutsideTouchable(true);
                            mWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                            mWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                            TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
                            TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                            tv_copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Copies the reply's stored text to the clipboard under the
                                    // label "comment", then closes the popup.
                                    cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                    ToastUtil.showToast("复制成功");
                                    mWindow.dismiss();
                                }
                            });
                            // Delete stays visible only to a signed-in user whose id, as a string,
                            // equals the reply's cuid; for everyone else it is hidden and has no
                            // listener.
                            if (AccountHelper.isLogin()) {
                                if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                    tv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        // Marks the row deleted locally instead of removing
                                                        // it, so it redraws with the deleted notice and
                                                        // later long-presses on it show no popup.
                                                        item.is_del = "1";
                                                        // The position is looked up when the response
                                                        // arrives, since rows may have moved since the
                                                        // press; -1 means the item is gone and nothing is
                                                        // redrawn. Adding the header count turns the data
                                                        // index into the RecyclerView position that
                                                        // notifyItemChanged expects.
                                                        int pos = getData().indexOf(item);
                                                        if (pos >= 0) {
                                                            notifyItemChanged(pos + getHeaderLayoutCount());
                                                        }
                                                        mWindow.dismiss();
                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                        mWindow.dismiss();
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                // Request errors land here. The popup closes and the
                                                // row keeps its live state.
                                                @Override
                                                public void onError(HttpRequestPacket request, String errorMsg) {
                                                    ToastUtil.showToast("删除失败!");
                                                    mWindow.dismiss();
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
                // Same handling as type 1, applied to tv_first_content, but this row shows both
                // the author (tv_first_from) and the name replied to (tv_first_to).
                case 2:
                    final TextView mTvFirstComment = (TextView) helper.getView(R.id.tv_first_content);
                    if ("0".equals(item.is_del)) {
                        mTvFirstComment.setText(item.comment);
                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        mTvFirstComment.getPaint().setFlags(0);
                        mTvFirstComment.getPaint().setAntiAlias(true);
                    } else {
                        mTvFirstComment.setText("该条评论已删除");
                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvFirstComment.getPaint().setAntiAlias(true);
                    }
                    helper.setText(R.id.tv_first_from, item.cuname).setText(R.id.tv_first_to, item.replyuname);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del) && !(AccountHelper.getUserId() + "").equals(item.cuid)) {
                                    showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, helper.getAdapterPosition());
                                }
                            } else {
                                Login.actionStart(AllCommentActivity.this);
                            }
                        }
                    });

                    helper.getView(R.id.tv_first_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                // The popup is built and anchored exactly as for type 1 rows,
                                // under this row's content view.
                                mWindow.showAsDropDown(helper.getView(R.id.tv_first_content));
                            }
                            return true;
                        }

                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            mWindow.setFocusable(false);
                            mWindow.setBackgroundDrawable(new BitmapDrawable());
                            mWindow.setOutsideTouchable(true);
                            mWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                            mWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                            TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
                            TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                            tv_copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                    ToastUtil.showToast("复制成功");
                                    mWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                    tv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        // Same local deletion and position lookup as for
                                                        // type 1 rows.
                                                        item.is_del = "1";
                                                        int pos = getData().indexOf(item);
                                                        if (pos >= 0) {
                                                            notifyItemChanged(pos + getHeaderLayoutCount());
                                                        }
                                                        mWindow.dismiss();
                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                        mWindow.dismiss();
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket request, String errorMsg) {
                                                    ToastUtil.showToast("删除失败!");
                                                    mWindow.dismiss();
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
}
