/*
 * Shows one top-level exam comment in a header with its replies in a paged list, and lets a
 * logged-in user reply to the top comment or to any reply, copy a reply's text, and delete their
 * own replies. actionStart passes the comment as an extra, and initView reads it and fills the
 * header either straight from it or, in "secondcomment" mode, through getcommentdetailbytop.
 * initView then requests the first page with getDatas, and the adapter's load-more callback
 * requests later pages using the shared mpage counter. showCommenDialog posts a reply and appends
 * a local row to the adapter without reloading. All rows share the single mWindow popup, and the
 * reply dialog's views are rebuilt on each call.
 */
package com.dorleno.activity.homepage.exam.course;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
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

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.CommentEdittext;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 考试区全部回复
 */

public class AllExamCommentActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Header views for the top comment, filled in initView from the intent extra or later in
     * getcommentdetailbytop's callback from firstcomment.
     */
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
     * List of replies; its adapter is attached in initAdapter before any page request is made.
     */
    @BindView(R.id.rv_coment)
    RecyclerView mRvcomment;

    /**
     * Reply input dialog; showCommenDialog replaces it on each call, and the cancel callback sets
     * it to null after dismissing.
     */
    private Dialog dialogcomment;
    /**
     * Top comment from the intent; its id keys every page request, the header fetch, and replies
     * made from the header or from rows.
     */
    private HttpStruct.Comment comment;
    /**
     * Last parsed page response; only its second_comment_detail list is read.
     */
    private HttpStruct.SecondComment secondComment;
    /**
     * Value of the "string" extra; actionStart never puts it, so screens opened through
     * actionStart get null and build the header from the intent comment.
     */
    private String mode;
    /**
     * Top comment as returned by the server in "secondcomment" mode; it is read only to fill the
     * header.
     */
    private HttpStruct.Comment firstcomment;
    /**
     * Single popup shared by all rows; each long press replaces it, and copy or delete handlers
     * dismiss whichever popup the field holds at that moment.
     */
    private PopupWindow mWindow;

    /**
     * The adapter is built around this list, but getDatas reassigns the field to each fetched
     * page's list; pages reach the adapter only through setNewData and addData.
     */
    private List<HttpStruct.SecondCommentDetail> secondCommentDetails = new ArrayList<>();//二级评论的内容
    private SecondCommentAdapter adaptersecondcomment;

    /**
     * Send button and input box of the current reply dialog, rebound each time showCommenDialog
     * builds a dialog.
     */
    private TextView tv_send;
    private CommentEdittext mEt_comment;
    private CharSequence temp;

    /**
     * A page with fewer items than this is treated as the last one, and load-more is ended.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Index of the next page to request; it starts at 0 and getDatas increments it after each
     * successful response.
     */
    private int mpage = 0;//评论加载更多

    /**
     * Puts the comment under the "comment" extra; the class must be serializable for putExtra to
     * accept it.
     */
    public static void actionStart(Context context, HttpStruct.Comment comment) {
        Intent intent = new Intent(context, AllExamCommentActivity.class);
        intent.putExtra("comment", comment);
        context.startActivity(intent);
    }

    /**
     * Only the tv_comment case acts; a guest is sent to Login, and a deleted comment or the user's
     * own comment opens nothing.
     */
    @OnClick({2131298011, 2131296451})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:

                if (AccountHelper.isLogin()) {
                    if ("0".equals(comment.is_del)) {
                        // The numeric user id is turned into a string so it can be compared with
                        // the string cuid.
                        if ((AccountHelper.getUserId() + "").equals(comment.cuid)) {

                        } else {

                            // Replies to the top comment itself: its id is the first-level id, and
                            // "0" is passed as the reply target id.
                            showCommenDialog(2, "回复" + comment.cuname, comment.id, "0", comment.cuname, 0);
                        }
                    }
                } else {
                    Login.actionStart(AllExamCommentActivity.this);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        // Layout holding the header views and the reply list bound above.
        return R.layout.allcommentactivity;
    }

    @Override
    protected void initView() {
        setTopTitle("全部回复");
        // The comment extra is required, because initAdapter and getDatas both read comment.id.
        comment = (HttpStruct.Comment) getIntent().getSerializableExtra("comment");
        mode = getIntent().getStringExtra("string");

        if (comment != null) {
            // In "secondcomment" mode the header is left as laid out here and filled by
            // getcommentdetailbytop's callback.
            if (!"secondcomment".equals(mode)) {
                GlideUtils.loadRoundImage(mCim_head, App.IMG_HOST + comment.cuheadimg);
                mTv_comment_name.setText(comment.cuname);
                //设置是否删除
                if ("0".equals(comment.is_del)) {
                    // An is_del of "0" shows the text normally; any other value shows the deleted
                    // placeholder in gray with a strikethrough.
                    mTv_comment.setText(comment.comment);
                    mTv_comment.setTextColor(ContextCompat.getColor(this, R.color.main_black));
                    // Clearing the paint flags removes any strikethrough left from an earlier
                    // state, and it also clears anti-aliasing, which is why the next line turns
                    // that back on.
                    mTv_comment.getPaint().setFlags(0);
                    mTv_comment.getPaint().setAntiAlias(true);//添加抗锯齿属性
                } else {
                    mTv_comment.setText("该条评论已删除");
                    mTv_comment.setTextColor(ContextCompat.getColor(this, R.color.main_gray));
                    mTv_comment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                    mTv_comment.getPaint().setAntiAlias(true);//添加抗锯齿属性
                }

                // The posting time is shown as a relative time computed by DateUtils from addtime.
                mTv_comment_time.setText(DateUtils.getBeforeDate(comment.addtime));
                // Comments without level data hide the level label instead of showing an empty
                // one.
                if (comment.user_level != null) {
                    mTv_level.setText(comment.user_level.level_name);
                } else {
                    mTv_level.setVisibility(View.GONE);
                }
            }

        }

        // setHasFixedSize tells the RecyclerView that content changes do not resize it, so inserts
        // and updates skip a full relayout.
        mRvcomment.setHasFixedSize(true);
        mRvcomment.setLayoutManager(new MyLayoutManager(this));
        // initAdapter must run before getDatas, because the page callback calls methods on
        // adaptersecondcomment.
        initAdapter();

        //评论页面,单个评论的回复
        if ("secondcomment".equals(mode)) {
            // The header fetch and the first page request run at the same time and do not depend
            // on each other's results.
            getcommentdetailbytop();
        }

        // The first page is requested with mpage still at 0, so the response takes the refresh
        // path that replaces the adapter's data.
        getDatas(comment.id, mpage);

    }

    /**
     * Fetches the top comment by its id and fills the header from it. Like initView, this path
     * applies the deleted styling. A non-zero code only shows the server message.
     */
    private void getcommentdetailbytop() {//找到该二级评论所有内容

        // The request is keyed by the same comment.id that came in the intent.
        HttpRequest.GetExamCommentDetailBytop getExamCommentDetailBytop = new HttpRequest.GetExamCommentDetailBytop(comment.id);
        HttpNetwork.getInstance().request(getExamCommentDetailBytop, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket pack, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // If parsing gives null, the header keeps the layout defaults, because
                    // initView skipped filling it in this mode.
                    firstcomment = gson.fromJson(response.data, HttpStruct.Comment.class);
                    if (firstcomment != null) {
                        GlideUtils.loadRoundImage(mCim_head, App.IMG_HOST + firstcomment.cuheadimg);
                        mTv_comment_name.setText(firstcomment.cuname);
                        if ("0".equals(firstcomment.is_del)) {
                            mTv_comment.setText(firstcomment.comment);
                            mTv_comment.setTextColor(ContextCompat.getColor(AllExamCommentActivity.this, R.color.main_black));
                            mTv_comment.getPaint().setFlags(0);
                            mTv_comment.getPaint().setAntiAlias(true);//添加抗锯齿属性
                        } else {
                            mTv_comment.setText("该条评论已删除");
                            mTv_comment.setTextColor(ContextCompat.getColor(AllExamCommentActivity.this, R.color.main_gray));
                            mTv_comment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                            mTv_comment.getPaint().setAntiAlias(true);//添加抗锯齿属性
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
     * Creates the adapter over the reply list together with the top comment id, then registers
     * this activity as the load-more listener for the RecyclerView. Scrolling to the end then
     * calls onLoadMoreRequested.
     */
    private void initAdapter() {

        adaptersecondcomment = new SecondCommentAdapter(secondCommentDetails, comment.id);
        adaptersecondcomment.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adaptersecondcomment.setOnLoadMoreListener(this, mRvcomment);
        mRvcomment.setAdapter(adaptersecondcomment);
    }

    /**
     * Fetches one page of replies and routes it by its size and page number. For example, page 0
     * with 10 items replaces the data and keeps load-more open, making mpage 1. Page 1 with 4
     * items is appended and load-more is ended, making mpage 2. Page 0 with 3 items replaces the
     * data and ends load-more, and mpage goes from 0 to 1.
     */
    public void getDatas(String comment_id, final int page) {

        HttpRequest.GetExamSecondComment getExamSecondComment = new HttpRequest.GetExamSecondComment(comment_id, "" + page);
        HttpNetwork.getInstance().request(getExamSecondComment, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket pack, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    secondComment = gson.fromJson(response.data, HttpStruct.SecondComment.class);
                    // The page list comes straight from the response and may be null if the server
                    // omits it.
                    secondCommentDetails = secondComment.second_comment_detail;

                    // A short page (0 to 9 items) is the last page, whether it arrives at page 0
                    // or later.
                    if (secondCommentDetails != null && secondCommentDetails.size() < PAGE_SIZE) {
                        if (page == 0) {//刷新
                            adaptersecondcomment.setNewData(secondCommentDetails);
                            // Resetting to 0 before the increment below leaves mpage at 1 after a
                            // refresh.
                            mpage = 0;
                        } else {//加载更多
                            adaptersecondcomment.addData(secondCommentDetails);
                        }
                        adaptersecondcomment.loadMoreComplete();
                        adaptersecondcomment.loadMoreEnd();
                    } else if (page == 0) {
                        adaptersecondcomment.setNewData(secondCommentDetails);
                        adaptersecondcomment.loadMoreComplete();
                    } else if (secondCommentDetails != null && secondCommentDetails.size() != 0) {
                        adaptersecondcomment.addData(secondCommentDetails);
                        adaptersecondcomment.loadMoreComplete();
                    }
                    // The counter advances on every successful response, including the last page,
                    // so a later request would ask for the page after it.
                    mpage++;
                } else {
                    // On an error code mpage is unchanged, so the next load-more asks for the same
                    // page again.
                    ToastUtil.showToast(response.message);
                }
            }
        });
    }

    /**
     * Called by the adapter when the list is scrolled to its end; it requests the page that mpage
     * points to.
     */
    @Override
    public void onLoadMoreRequested() {
        getDatas(comment.id, mpage);
    }

    /**
     * Binds reply rows of two view types, 1 and 2, each with its own layout. Type 2 also shows the
     * name being replied to. Every row handles a tap to reply and a long press on its text for
     * copy and delete.
     */
    public class SecondCommentAdapter extends BaseMultiItemQuickAdapter<HttpStruct.SecondCommentDetail, BaseViewHolder> {

        private List<HttpStruct.SecondCommentDetail> secondComments;
        /**
         * Top comment id, passed as the first-level id when a row opens the reply dialog.
         */
        private String commentid;

        public SecondCommentAdapter(List<HttpStruct.SecondCommentDetail> data, String id) {
            super(data);
            this.secondComments = data;
            this.commentid = id;
            // Maps item types 1 and 2 to their layouts; each SecondCommentDetail supplies its own
            // type to the multi-item adapter.
            addItemType(1, R.layout.item_secondcommentone);
            addItemType(2, R.layout.item_secondcommenttwo);

        }


        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.SecondCommentDetail item) {
            // The view type picks which layout's ids are looked up, tv_second_content for type 1
            // and tv_first_content for type 2.
            switch (helper.getItemViewType()) {
                case 1:
                    final TextView mTvSceondComment = helper.getView(R.id.tv_second_content);
                    // Uses the same deleted styling as the header, reset on each bind because row
                    // views are recycled between items.
                    if ("0".equals(item.is_del)) {
                        mTvSceondComment.setText(item.comment);
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        mTvSceondComment.getPaint().setFlags(0);
                        mTvSceondComment.getPaint().setAntiAlias(true);//添加抗锯齿属性
                    } else {
                        mTvSceondComment.setText("该条评论已删除");
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                        mTvSceondComment.getPaint().setAntiAlias(true);//添加抗锯齿属性
                    }


                    helper.setText(R.id.tv_name, item.cuname);
                    // A tap follows the header's rule: a guest goes to Login, deleted or own
                    // replies do nothing, and otherwise a dialog opens that replies to this row's
                    // id under the top comment.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del)) {
                                    if ((AccountHelper.getUserId() + "").equals(item.cuid)) {

                                    } else {
                                        showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, helper.getAdapterPosition());
                                    }
                                }

                            } else {
                                Login.actionStart(AllExamCommentActivity.this);
                            }

                        }
                    });


                    // A long press on the text opens the copy/delete popup below the text, but
                    // only for replies that are not deleted. The listener returns true so the long
                    // press counts as handled.
                    helper.getView(R.id.tv_second_content).setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {

                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                mWindow.showAsDropDown(helper.getView(R.id.tv_second_content));
                            }
                            return true;
                        }

                        // Builds a new popup each time and stores it in the shared mWindow, then
                        // wires the copy action and, for the owner only, the delete action.
                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

                            // A non-focusable popup with a background drawable and outside touch
                            // enabled closes when the user touches outside it.
                            mWindow.setFocusable(false);
                            mWindow.setBackgroundDrawable(new BitmapDrawable());
                            mWindow.setOutsideTouchable(true);
                            // Width and height are set again to wrap content, replacing the
                            // match-parent width given to the constructor.
                            mWindow.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
                            mWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);


                            TextView mTv_Copy = view.findViewById(R.id.tv_copy);
                            final TextView mTv_Delete = view.findViewById(R.id.tv_delete);

                            mTv_Copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Puts the reply text on the primary clipboard with the label
                                    // "comment", then closes the popup.
                                    ClipboardManager myClipboard = (ClipboardManager) AllExamCommentActivity.this.getSystemService(CLIPBOARD_SERVICE);
                                    ClipData myClip = ClipData.newPlainText("comment", item.comment);
                                    myClipboard.setPrimaryClip(myClip);
                                    ToastUtil.showToast("复制成功");
                                    mWindow.dismiss();
                                }
                            });
                            // The delete option is wired only when the logged-in user wrote this
                            // reply; guests and other users see only copy.
                            if (AccountHelper.isLogin()) {
                                if (item.cuid.equals(AccountHelper.getUserId() + "")) {

                                    mTv_Delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Deletes on the server by reply id; the local list is
                                            // changed only after a zero response code.
                                            HttpRequest.DelExamComment delExamComment = new HttpRequest.DelExamComment(item.id);
                                            HttpNetwork.getInstance().request(delExamComment, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket pack, HttpResponsePacket response) {
                                                    if (response.code == 0) {

                                                        ToastUtil.showToast("删除成功!");
                                                        // Marking the item deleted makes the next bind show
                                                        // the placeholder, and from then on the tap and
                                                        // long-press guards ignore this row.
                                                        item.is_del = "1";
                                                        // Rebinds the row found by position, not the
                                                        // TextView captured when this row was bound.
                                                        int pos = getData().indexOf(item);
                                                        if (pos >= 0) {
                                                            // Adapter positions count header views, so the data
                                                            // index is shifted by the header count; for example,
                                                            // data index 2 with one header rebinds position 3.
                                                            notifyItemChanged(pos + getHeaderLayoutCount());
                                                        }
                                                        mWindow.dismiss();
                                                    } else {
                                                        // On a non-zero code the item is left unchanged, and
                                                        // only the popup is closed.
                                                        ToastUtil.showToast("删除失败!");
                                                        mWindow.dismiss();
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket pack, String error) {
                                                    // Network errors are handled like a failed response:
                                                    // a toast is shown and the popup is closed.
                                                    ToastUtil.showToast("删除失败!");
                                                    mWindow.dismiss();
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    mTv_Delete.setVisibility(View.GONE);
                                }
                            } else {
                                mTv_Delete.setVisibility(View.GONE);
                            }


                        }
                    });

                    break;
                // Type 2 rows bind like type 1 but show both the author and the replied-to name.
                case 2:

                    final TextView mTvFirstComment = helper.getView(R.id.tv_first_content);
                    if ("0".equals(item.is_del)) {
                        mTvFirstComment.setText(item.comment);
                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        mTvFirstComment.getPaint().setFlags(0);
                        mTvFirstComment.getPaint().setAntiAlias(true);//添加抗锯齿属性
                    } else {
                        mTvFirstComment.setText("该条评论已删除");
                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                        mTvFirstComment.getPaint().setAntiAlias(true);//添加抗锯齿属性
                    }
                    // tv_first_from shows the reply's author and tv_first_to shows the user it
                    // answers.
                    helper.setText(R.id.tv_first_from, item.cuname)
                            .setText(R.id.tv_first_to, item.replyuname);

                    // The tap rule is the same as for type 1 rows and replies to this row's id.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del)) {
                                    if ((AccountHelper.getUserId() + "").equals(item.cuid)) {

                                    } else {
                                        showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, helper.getAdapterPosition());
                                    }
                                }

                            } else {
                                Login.actionStart(AllExamCommentActivity.this);
                            }

                        }
                    });
                    // The long press is the same as for type 1 but is anchored below
                    // tv_first_content.
                    helper.getView(R.id.tv_first_content).setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {

                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                mWindow.showAsDropDown(helper.getView(R.id.tv_first_content));
                            }

                            return true;
                        }

                        // Builds the same copy/delete popup as the type 1 branch.
                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(view, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

                            mWindow.setFocusable(false);
                            mWindow.setBackgroundDrawable(new BitmapDrawable());
                            mWindow.setOutsideTouchable(true);
                            mWindow.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
                            mWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);


                            TextView mTv_Copy = view.findViewById(R.id.tv_copy);
                            final TextView mTv_Delete = view.findViewById(R.id.tv_delete);

                            mTv_Copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager myClipboard = (ClipboardManager) AllExamCommentActivity.this.getSystemService(CLIPBOARD_SERVICE);
                                    ClipData myClip = ClipData.newPlainText("comment", item.comment);
                                    myClipboard.setPrimaryClip(myClip);
                                    ToastUtil.showToast("复制成功");
                                    mWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                if (item.cuid.equals(AccountHelper.getUserId() + "")) {

                                    mTv_Delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HttpRequest.DelExamComment delExamComment = new HttpRequest.DelExamComment(item.id);
                                            HttpNetwork.getInstance().request(delExamComment, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket pack, HttpResponsePacket response) {
                                                    if (response.code == 0) {

                                                        ToastUtil.showToast("删除成功!");
                                                        // After a successful delete this branch restyles the
                                                        // TextView captured at bind time directly, instead
                                                        // of rebinding the row by position.
                                                        item.is_del = "1";
                                                        mTvFirstComment.setText("该条评论已删除");
                                                        //这个为字体颜色
                                                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                        //这个是中划线
                                                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);  //中划线
                                                        mTvFirstComment.getPaint().setAntiAlias(true);//添加抗锯齿属性
                                                        mWindow.dismiss();
                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                        mWindow.dismiss();
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket pack, String error) {
                                                    ToastUtil.showToast("删除失败!");
                                                    mWindow.dismiss();
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    mTv_Delete.setVisibility(View.GONE);
                                }
                            } else {
                                mTv_Delete.setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Opens a bottom input dialog whose hint names the user being replied to. On send it posts a
     * reply under firstcommentid that targets secondcommid ("0" for the top comment itself). On
     * success a local row carrying replyuname is appended.
     */
    public void showCommenDialog(final int type, String hint, final String firstcommentid, final String secondcommid, final String replyuname, final int position) {

        // A new dialog and view are created on every call, and the field keeps only the latest
        // dialog.
        dialogcomment = new Dialog(this, R.style.inputDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
        Window dialogWindow = dialogcomment.getWindow();
        // The dialog is anchored to the bottom with zero decor padding and a full-width layout, so
        // it spans the screen edge to edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        dialogcomment.setContentView(view);
        tv_send = view.findViewById(R.id.tv_send);
        mEt_comment = view.findViewById(R.id.et_comment);
        mEt_comment.setHint(hint);

        // The custom edit text reports cancellation here; the null check makes a second report
        // after dismissal do nothing.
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
                // Send is enabled for any non-empty text, including only spaces; those are
                // rejected later in the click handler.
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

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rejects empty and whitespace-only input with a toast and leaves the dialog open.
                if ("".equals(mEt_comment.getText().toString()) || mEt_comment.getText().toString().trim().isEmpty()) {//检测评论是否为空
                    ToastUtil.showToast("评论不能为空");
                } else {
                    // The text is captured now because the dialog is dismissed right after the
                    // request is sent.
                    final String commentText = mEt_comment.getText().toString();

                    // Arguments are the user id, the top comment id, the fixed type "2", the reply
                    // target id and the text.
                    HttpRequest.AddExamSecondComment addUserSecondComment = new HttpRequest.AddExamSecondComment(AccountHelper.getUserId() + "", firstcommentid, "2", secondcommid, mEt_comment.getText().toString());
                    HttpNetwork.getInstance().request(addUserSecondComment, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket pack, HttpResponsePacket response) {
                            // Any non-negative code counts as success, and the code is used as the
                            // new reply's id; for example, code 57 gives a row with id "57".
                            // Negative codes show the server message.
                            if (response.code >= 0) {

                                ToastUtil.showToast("评论成功");

                                HttpStruct.SecondCommentDetail secondCommentDetail = new HttpStruct.SecondCommentDetail();
                                secondCommentDetail.id = response.code + "";
                                secondCommentDetail.is_del = "0";
                                // The text is the one captured when send was tapped; by then the
                                // dialog has already been dismissed below.
                                secondCommentDetail.comment = commentText;
                                secondCommentDetail.replyuname = replyuname;
                                secondCommentDetail.cuid = AccountHelper.getUserId() + "";
                                // The author name comes from the logged-in account's base info, so
                                // the row shows correctly without a reload.
                                secondCommentDetail.cuname = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                                secondCommentDetail.replyuid = secondcommid;

                                // The new reply is always appended at the end of the list,
                                // wherever its target sits.
                                adaptersecondcomment.getData().add(secondCommentDetail);
                                // The inserted position adds the header count to the last data
                                // index; for example, 5 items and 1 header gives position 5.
                                adaptersecondcomment.notifyItemInserted(adaptersecondcomment.getData().size() - 1 + adaptersecondcomment.getHeaderLayoutCount());
                            } else {
                                ToastUtil.showToast(response.message);
                            }


                        }
                    });
                    // Dismissal happens as soon as the request is sent, so a failed post shows
                    // only a toast and the typed text is gone.
                    dialogcomment.dismiss();


                }

            }
        });
    }
}
