/*
 * Shows one top-level comment in a header and pages its replies into a RecyclerView, with a bottom
 * dialog for posting replies and a popup for copying or deleting one's own reply. initView reads
 * the top comment from the "comment" intent extra. When the "string" extra is "secondcomment", the
 * header is instead filled from a server fetch of that comment. getDatas and onLoadMoreRequested
 * share the mpage counter, which advances after each successful page. showCommenDialog posts a
 * reply and appends a locally built item to the adapter's list. The inner adapter binds two reply
 * layouts and reuses the activity's dialog and the shared mWindow popup field.
 */
package com.dorleno.activity.homepage.course.other;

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
import android.view.ViewGroup;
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
 * Implements the adapter's load-more listener, so the adapter calls onLoadMoreRequested when the
 * list is scrolled to its end.
 */
public class AllCommentActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener {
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
    @BindView(R.id.rv_coment)
    RecyclerView mRvcomment;
    /**
     * Created once in initView; every page load, local reply insert and delete refresh goes
     * through this adapter.
     */
    private SecondCommentAdapter adaptersecondcomment;
    /**
     * Starts as the empty list handed to the adapter. getDatas then reassigns it to each page's
     * parsed list before passing that list to setNewData or addData.
     */
    private List<HttpStruct.SecondCommentDetail> secondCommentDetails = new ArrayList<>();
    /**
     * A page holding fewer than this many replies is taken as the last one, and load-more is
     * ended.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Index of the next page to request. It starts at 0 and is incremented after every successful
     * response, so a retry after a failure asks for the same page again.
     */
    private int mpage =0;
    /**
     * Top comment passed in by the launcher. Its id keys the first-page request, the adapter's
     * reply target and the header fetch.
     */
    private HttpStruct.Comment comment;
    private HttpStruct.SecondComment secondComment;
    /**
     * Top comment fetched from the server in "secondcomment" mode. It stays null until that
     * response arrives, and until then a header tap does nothing.
     */
    private HttpStruct.Comment firstcomment;
    /**
     * The "secondcomment" value switches the header from the intent extra to the server fetch.
     */
    private String source;
    /**
     * Single popup shared by every reply row. Each long-press replaces it with a new window, so
     * dismiss calls always act on the most recently built popup.
     */
    private PopupWindow mWindow;
    /**
     * Reply dialog, rebuilt on each showCommenDialog call. Its cancel callback sets the field back
     * to null.
     */
    private Dialog dialogcomment;
    private TextView tv_send;
    private CommentEdittext mEt_comment;
    private CharSequence temp;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.allcommentactivity;
    }

    /**
     * The RecyclerView layout manager and the adapter are set before any request is sent, because
     * the response callbacks write straight into adaptersecondcomment. The first page is requested
     * with comment.id, so the "comment" extra must be present in both modes.
     */
    @Override
    protected void initView() {
        setTopTitle("全部回复");
        comment = (HttpStruct.Comment) getIntent().getSerializableExtra("comment");
         source = getIntent().getStringExtra("string");
         // In "secondcomment" mode the header is skipped here and filled later by
         // getcommentdetailbytop.
         if (comment != null&&!"secondcomment".equals(source)) {
             GlideUtils.loadRoundImage(mCim_head, App.IMG_HOST + comment.cuheadimg);
             mTv_comment_name.setText(comment.cuname);
             // is_del "0" means the comment is live. Any other value, including null, takes the
             // deleted-notice branch because "0".equals(null) is false.
             if ("0".equals(comment.is_del)) {
                 mTv_comment.setText(comment.comment);
                 mTv_comment.setTextColor(ContextCompat.getColor(this, R.color.main_black));
                 // setFlags replaces every paint flag, so this also clears anti-aliasing. That is
                 // why the next line turns anti-aliasing back on. It also removes any
                 // strike-through left from an earlier deleted state.
                 mTv_comment.getPaint().setFlags(0);
                 mTv_comment.getPaint().setAntiAlias(true);
             } else {
                 mTv_comment.setText("该条评论已删除");
                 mTv_comment.setTextColor(ContextCompat.getColor(this, R.color.main_gray));
                 // Again setFlags replaces all flags, so anti-aliasing is re-enabled on the
                 // following line.
                 mTv_comment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                 mTv_comment.getPaint().setAntiAlias(true);
             }
             mTv_comment_time.setText(DateUtils.getBeforeDate(comment.addtime));
             // The level label is hidden when the comment carries no user_level object.
             if (comment.user_level != null) {
                 mTv_level.setText(comment.user_level.level_name);
             } else {
                 mTv_level.setVisibility(View.GONE);
             }
         }
         mRvcomment.setHasFixedSize(true);
        mRvcomment.setLayoutManager(new MyLayoutManager(this));
        initAdapter();
        // The header fetch and the first page request run at the same time. Nothing orders their
        // callbacks relative to each other.
        if("secondcomment".equals(source)){
            getcommentdetailbytop();
        }
        // mpage is still 0 here, so this loads the first page.
        getDatas(comment.id, mpage);
    }
    /**
     * Fetches the top comment by comment.id. On code 0 it parses response.data into a Comment,
     * stores it in firstcomment and fills the header from it. Any other code only shows the server
     * message.
     */
    private void getcommentdetailbytop() {
        HttpRequest.GetCommentDetailBytop getCommentDetailBytop =new HttpRequest.GetCommentDetailBytop(comment.id);
        HttpNetwork.getInstance().request(getCommentDetailBytop, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
               if(response.code==0){
                   Gson gson = new Gson();
                   // The parsed object is kept because Onclick replies to it in this mode.
                   firstcomment = gson.fromJson(response.data, HttpStruct.Comment.class);
                   if(firstcomment!=null){
                       GlideUtils.loadRoundImage(mCim_head, App.IMG_HOST + firstcomment.cuheadimg);
                       mTv_comment_name.setText(firstcomment.cuname);
                       // As in the extra-based header, a deleted comment shows the deleted notice.
                       if ("0".equals(firstcomment.is_del)) {
                           mTv_comment.setText(firstcomment.comment);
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
               }else{
                   ToastUtil.showToast(response.message);
               }
            }
        });
    }

    /**
     * The adapter receives the shared list and the top comment's id, which it uses as the parent
     * id for replies started from any row. setOnLoadMoreListener binds the load-more trigger to
     * mRvcomment.
     */
    private void initAdapter() {
        adaptersecondcomment = new SecondCommentAdapter(secondCommentDetails,comment.id);
        adaptersecondcomment.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adaptersecondcomment.setOnLoadMoreListener(this, mRvcomment);
        mRvcomment.setAdapter(adaptersecondcomment);
    }

    /**
     * The annotation binds two ids, but the switch only has a case for the header comment text. A
     * tap on tv_back runs no code in this method.
     */
    @OnClick({R.id.tv_back, R.id.tv_comment})
    public void Onclick(View view){
        switch (view.getId()){
            case R.id.tv_comment:
                // A logged-out user is sent to the login screen instead of getting the reply
                // dialog.
                if (AccountHelper.isLogin()){
                    // Picks the comment shown in the header: the fetched one in "secondcomment"
                    // mode, the intent extra otherwise. A null or deleted top comment makes the
                    // tap a no-op.
                    HttpStruct.Comment top = "secondcomment".equals(source) ? firstcomment : comment;
                    if(top != null && "0".equals(top.is_del)){
                        // The user id is turned into a string to compare with cuid. Tapping one's
                        // own comment opens no dialog.
                        if((AccountHelper.getUserId()+"").equals(top.cuid)){
                            return;
                        }
                        // Replies to the top comment pass comment.id as the parent and "0" as the
                        // second-level id. The "0" is also stored as replyuid on the local item.
                        showCommenDialog(2,"回复"+top.cuname,comment.id,"0",top.cuname,0);
                    }

                }else{
                    Login.actionStart(AllCommentActivity.this);
                }
                break;
        }
    }



    /**
     * Requests the given page of replies for commentid, with the page sent as a string. A list
     * shorter than PAGE_SIZE ends load-more. A full list completes it so another page can be
     * requested. Page 0 replaces the adapter data, and later pages append. Example: page 0 returns
     * 10 items, so setNewData runs, loadMoreComplete runs and mpage becomes 1. Page 1 returns 3
     * items, so addData runs, loadMoreEnd runs and mpage becomes 2.
     */
    public void getDatas(String commentid, final int page) {
        HttpRequest.GetSecondComment getSecondComment =new HttpRequest.GetSecondComment(commentid,page+"");
        HttpNetwork.getInstance().request(getSecondComment, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if(response.code==0){
                    Gson gson = new Gson();
                    // Stores the whole parsed response and then takes its reply list as the
                    // current page.
                    secondComment = gson.fromJson(response.data, HttpStruct.SecondComment.class);
                    secondCommentDetails = secondComment.second_comment_detail;
                    // A non-null list with 0 to 9 entries is treated as the final page.
                    if (null != secondCommentDetails && secondCommentDetails.size() < PAGE_SIZE) {
                        if (page == 0) {
                            adaptersecondcomment.setNewData(secondCommentDetails);
                            // Reset to 0 here but incremented below, so after a short first page
                            // mpage ends at 1.
                            mpage = 0;
                        } else {
                            adaptersecondcomment.addData(secondCommentDetails);
                        }
                        // loadMoreComplete is called before loadMoreEnd so the loading footer is
                        // settled before load-more is shut off.
                        adaptersecondcomment.loadMoreComplete();
                        adaptersecondcomment.loadMoreEnd();
                    }else{
                        // A null list also lands in this branch. On page 0 it is passed to
                        // setNewData; on later pages a null or empty list adds nothing and ends
                        // load-more.
                        if (page == 0) {
                            adaptersecondcomment.setNewData(secondCommentDetails);
                            adaptersecondcomment.loadMoreComplete();
                        } else {
                            // An empty or null page after the first one means no more data, so
                            // load-more is ended without adding anything.
                            if (secondCommentDetails != null &&secondCommentDetails.size() != 0) {
                                adaptersecondcomment.addData(secondCommentDetails);
                                adaptersecondcomment.loadMoreComplete();
                            } else {
                                adaptersecondcomment.loadMoreEnd();
                            }
                        }
                    }

                    // Runs for every successful response in both branches, so the next
                    // onLoadMoreRequested asks for the following page.
                    mpage++;
                }else{
                    ToastUtil.showToast(response.message);
                    // Marks the load-more footer as failed. mpage is not advanced, so a retry
                    // requests the same page.
                    adaptersecondcomment.loadMoreFail();
                }
            }
        });
    }

    /**
     * Called by the adapter when the list reaches its end. It requests the page held in mpage.
     */
    @Override
    public void onLoadMoreRequested() {
        getDatas(comment.id, mpage);
    }
    //回复评论dialog
    public void showCommenDialog(int position,String hint,String firstcommentid,String secondcommid,String replyuname,int adapterposition) {
        dialogcomment = new Dialog(this, R.style.inputDialog);
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.dialog_comment, null);
        Window dialogWindow = dialogcomment.getWindow();
        // Bottom gravity, zero decor padding and a MATCH_PARENT width make the dialog span the
        // full screen width at the bottom. WRAP_CONTENT keeps its height to its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogcomment.setContentView(contentView);
        tv_send = (TextView) contentView.findViewById(R.id.tv_send);
        mEt_comment = (CommentEdittext) contentView.findViewById(R.id.et_comment);
        mEt_comment.setHint(hint);
        // The custom edit text reports a cancel, and the dialog then closes the keyboard and
        // dismisses itself. Setting the field to null makes a second cancel a no-op.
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

                // The send button is enabled for any non-empty text, including spaces only.
                // Whitespace-only text is caught by the check in the click handler.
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
            public void onClick(View view) {
                //发表评论刷新列表
                if ("".equals(mEt_comment.getText().toString()) || mEt_comment.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast("评论不能为空");
                } else {
                    final String text = mEt_comment.getText().toString();
                    // The request carries the current user id as a string, the parent comment id,
                    // the constant "2", the reply target id and the raw untrimmed text.
                    HttpRequest.AddUserSecondComment addUserSecondComment =new HttpRequest.AddUserSecondComment(AccountHelper.getUserId()+"",firstcommentid,"2",secondcommid,text);
                    HttpNetwork.getInstance().request(addUserSecondComment, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            // Any non-negative code counts as success here, and the code itself is
                            // used as the new reply's id. For example, a code of 57 produces a
                            // local item with id "57".
                            if (response.code >= 0) {
                                ToastUtil.showToast("评论成功");
                                // The reply is built locally so it appears at once without
                                // reloading the page. Author fields come from the logged-in
                                // account, and is_del "0" renders it as live.
                                HttpStruct.SecondCommentDetail comment = new HttpStruct.SecondCommentDetail();
                                comment.id = response.code+"";
                                comment.is_del = "0";
                                comment.comment = text;
                                comment.replyuname = replyuname;
                                comment.cuid=AccountHelper.getUserId()+"";
                                comment.cuname = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                                comment.replyuid = secondcommid;
                                adaptersecondcomment.getData().add(comment);
                                // The adapter position includes header views. For example, with
                                // one header and five items after the add, item 5 is reported as
                                // inserted.
                                adaptersecondcomment.notifyItemInserted(adaptersecondcomment.getHeaderLayoutCount() + adaptersecondcomment.getData().size() - 1);
                            }else {
                                ToastUtil.showToast(response.message);
                            }
                        }
                    });
                    // The dialog is closed as soon as the request is sent, before any response.
                    // The callback uses the text captured when Send was tapped.
                    dialogcomment.dismiss();
                }
            }
        });
    }



    /**
     * The adapter is an inner class, so its listeners can call showCommenDialog and
     * getSystemService and can share mWindow with the activity. The item's own type picks between
     * two reply layouts.
     */
    public class SecondCommentAdapter extends BaseMultiItemQuickAdapter<HttpStruct.SecondCommentDetail, BaseViewHolder> {
        private List<HttpStruct.SecondCommentDetail> secondComments;
        private Dialog dialogcomment;
        private TextView tv_send;
        private CommentEdittext mEt_comment;
        private CharSequence temp;
        /**
         * Id of the top comment. Every reply started from a row is posted under this parent.
         */
        private String commentid;

        public SecondCommentAdapter(List<HttpStruct.SecondCommentDetail> secondComments,String commentid) {
            super(secondComments);
            this.secondComments = secondComments;
            this.commentid = commentid;
            // Type 1 rows show one author name. Type 2 rows show an author and the replied-to
            // name.
            addItemType(1, R.layout.item_secondcommentone);
            addItemType(2, R.layout.item_secondcommenttwo);

        }



        /**
         * Binds a row by its view type. Every bind installs new click and long-click listeners
         * that capture this item, so a recycled view always acts on the item it currently shows.
         */
        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.SecondCommentDetail item) {
            switch (helper.getItemViewType()) {
                case 1:
                    final TextView mTvSceondComment = helper.getView(R.id.tv_second_content);
                    // Live and deleted replies get the same styling rules as the header, including
                    // re-enabling anti-aliasing after setFlags.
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
                    // Tapping a live reply by another user opens the dialog aimed at that reply's
                    // id. Deleted replies and one's own replies ignore the tap, and logged-out
                    // users are sent to login.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del)) {
                                    if ((AccountHelper.getUserId() + "").equals(item.cuid)) {
                                        return;
                                    }
                                    showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, helper.getAdapterPosition());
                                }
                            } else {
                                Login.actionStart(AllCommentActivity.this);
                            }
                        }
                    });
                    // Long-press opens the copy/delete popup only for live replies. Returning true
                    // consumes the event, so the row's tap listener does not also fire.
                    helper.getView(R.id.tv_second_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                mWindow.showAsDropDown(helper.getView(R.id.tv_second_content));
                            }
                            return true;
                        }

                        // Builds a new popup and stores it in the shared mWindow. Being
                        // non-focusable, having a background drawable and being outside-touchable
                        // let a tap outside dismiss it. The width and height set right after the
                        // constructor change both to WRAP_CONTENT.
                        private void intpopdelete() {
                            View popupView = View.inflate(mContext, R.layout.pupwindow_delete, null);//加载布局
                            mWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mWindow.setFocusable(false);
                            mWindow.setBackgroundDrawable(new BitmapDrawable());
                            mWindow.setOutsideTouchable(true);
                            mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView tv_copy = (TextView) popupView.findViewById(R.id.tv_copy);
                            TextView tv_delete = (TextView) popupView.findViewById(R.id.tv_delete);
                            tv_copy.setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View v) {
                                                               ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                                               // 将文本内容放到系统剪贴板里。
                                                               cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                                               ToastUtil.showToast("复制成功");
                                                               mWindow.dismiss();
                                                           }
                                                       }
                            );
                            // The delete action is wired only when the logged-in user wrote this
                            // reply. Otherwise the delete option is hidden and only copy remains.
                            if (AccountHelper.isLogin()) {
                                if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                    tv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Deletes by the reply's id. Only code 0 counts as
                                            // success, unlike the reply request, which accepts any
                                            // non-negative code.
                                            HttpRequest.DelComment delComment =new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(delComment, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if(response.code==0){
                                                        ToastUtil.showToast("删除成功!");
                                                        // The item is marked deleted locally, so on rebind
                                                        // it shows the struck-through notice and its tap and
                                                        // long-press do nothing.
                                                        item.is_del = "1";
                                                        // The adapter is notified so the row showing this
                                                        // item, if any, is rebound.
                                                        int pos = getData().indexOf(item);
                                                        if (pos >= 0) {
                                                            // The data index is shifted by the header count to
                                                            // get the adapter position. For example, item 3 with
                                                            // one header becomes position 4.
                                                            notifyItemChanged(pos + getHeaderLayoutCount());
                                                        }
                                                        mWindow.dismiss();
                                                    }else{
                                                        ToastUtil.showToast("删除失败!");
                                                        mWindow.dismiss();
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket request, String message) {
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
                case 2://两个item
                    final TextView mTvFirstComment = helper.getView(R.id.tv_first_content);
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
                    // Type 2 rows show the author in the from field and replyuname in the to
                    // field.
                    helper.setText(R.id.tv_first_from, item.cuname).setText(R.id.tv_first_to, item.replyuname);
                    // Same tap rule as type 1 rows: a live reply by someone else opens the reply
                    // dialog aimed at this item's id.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del)) {
                                    if ((AccountHelper.getUserId() + "").equals(item.cuid)) {
                                        return;
                                    }
                                    showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, helper.getAdapterPosition());
                                }
                            } else {
                                Login.actionStart(AllCommentActivity.this);
                            }
                        }
                    });
                    // Same long-press rule as type 1 rows, anchored to the first-content view.
                    helper.getView(R.id.tv_first_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                mWindow.showAsDropDown(helper.getView(R.id.tv_first_content));
                            }
                            return true;
                        }

                        // Builds the same copy/delete popup as for type 1 rows and stores it in
                        // the shared mWindow.
                        private void intpopdelete() {
                            View popupView = View.inflate(mContext, R.layout.pupwindow_delete, null);//加载布局
                            mWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mWindow.setFocusable(false);
                            mWindow.setBackgroundDrawable(new BitmapDrawable());
                            mWindow.setOutsideTouchable(true);
                            mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView tv_copy = (TextView) popupView.findViewById(R.id.tv_copy);
                            TextView tv_delete = (TextView) popupView.findViewById(R.id.tv_delete);
                            tv_copy.setOnClickListener(new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View v) {
                                                               ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                                               // 将文本内容放到系统剪贴板里。
                                                               cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                                               ToastUtil.showToast("复制成功");
                                                               mWindow.dismiss();
                                                           }
                                                       }
                            );
                            if (AccountHelper.isLogin()) {
                                // As in type 1 rows, only the reply's author sees a working delete
                                // option.
                                if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                    tv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            HttpRequest.DelComment delComment =new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(delComment, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    // On code 0 the item is marked deleted and its row
                                                    // is rebound at the header-adjusted position.
                                                    if(response.code==0){
                                                        ToastUtil.showToast("删除成功!");
                                                        item.is_del = "1";
                                                        int pos = getData().indexOf(item);
                                                        if (pos >= 0) {
                                                            notifyItemChanged(pos + getHeaderLayoutCount());
                                                        }
                                                        mWindow.dismiss();

                                                    }else{
                                                        ToastUtil.showToast("删除失败!");
                                                        mWindow.dismiss();
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket request, String message) {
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
