/*
 * Shows a paged list of reviews for one object, and lets the user reply to reviews, reply to
 * replies, copy text, and delete their own entries. initView sets up the refresh container and
 * list, then asks getDatas for page 0; getDatas parses each response and either replaces the
 * adapter data (page 0) or appends it, ending load-more when a page has fewer than 10 items. Each
 * review row builds its own nested SecondCommentAdapter for replies. Row clicks open
 * showCommenDialog, which posts the reply and patches the affected row in place instead of
 * reloading. Deletes mark the entry's is_del as "1" and restyle its text view directly.
 */
package com.dorleno.Fragment.comment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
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
 * 全部点评
 */
public class AllDianPingCommentActivity extends BaseBackActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static, so every instance of this screen shares it; each actionStart call overwrites it, and
     * both getDatas and the top-level comment request read it.
     */
    public static String mObjectId;
    @Bind(R.id.rv_coment)
    RecyclerView mRvcomment;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.img_back)
    ImageView mImg_back;
    /**
     * Created in initAdapter; the network callbacks, refresh and reply handlers all update the
     * list through it.
     */
    private CommentAdapter adaptercomment;
    /**
     * Next page to request; getDatas advances it after each successful response and onRefresh
     * resets it to 0.
     */
    private int mpage = 0;
    /**
     * Reassigned in getDatas to the list parsed from the latest response, so it holds the last
     * page fetched rather than everything on screen.
     */
    private List<HttpStruct.Comment> comments = new ArrayList<>();
    /**
     * Shared by every long-press popup; each long press builds a new window here and the copy and
     * delete handlers dismiss whichever one is current.
     */
    private PopupWindow mWindow;
    /**
     * Overwritten on every review-row bind, so it holds the reply list of the row bound most
     * recently.
     */
    public List<HttpStruct.SecondCommentDetail> second_comment_details;
    private SecondCommentAdapter secondCommentAdapter;
    @Override
    protected int getContentView() {
        return R.layout.activity_alldianpingcomment;
    }


    /**
     * Starts the screen for the given object id. The id goes into the static field rather than the
     * intent, and initView reads it from there.
     */
    public  static void actionStart(Context context,String objectId) {
        Intent intent = new Intent(context, AllDianPingCommentActivity.class);
        context.startActivity(intent);
        mObjectId = objectId;
    }

    @Override
    protected void initView() {
        // This activity is the refresh listener, so a pull-down runs onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRvcomment.setHasFixedSize(true);
        // The outer list is a plain vertical list; each row gets its own layout manager for its
        // nested reply list in CommentAdapter.convert.
        mRvcomment.setLayoutManager(new LinearLayoutManager(this));
        // Requests page 0 and then builds the adapter; the response callback uses adaptercomment,
        // which initAdapter creates.
        getDatas(mObjectId, mpage);
        initAdapter();

    }

    private void initAdapter() {
        adaptercomment = new CommentAdapter(comments, this);
        // Shows a loading placeholder until getDatas swaps it for the empty or error layout or
        // fills the list.
        adaptercomment.setEmptyView(R.layout.loading_view, (ViewGroup) mRvcomment.getParent());
        adaptercomment.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The adapter calls onLoadMoreRequested when the list scrolls to its end, which fetches
        // the page in mpage.
        adaptercomment.setOnLoadMoreListener(this, mRvcomment);
        mRvcomment.setAdapter(adaptercomment);
    }

    /**
     * Fetches one page and merges it into the adapter: page 0 replaces the data and any later page
     * is appended. A page shorter than 10 items ends load-more. A success code other than 0 swaps
     * in the empty layout, and a network error swaps in the error layout and marks the load as
     * failed. Every path re-enables swipe-refresh and stops its spinner.
     */
    public void getDatas(String objectid, final int page) {
        // Passes the object id, a fixed type value and the page number, all as strings.
        HttpRequest.GetComment cmd = new HttpRequest.GetComment(objectid, "3", "" + page);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only code 0 counts as success here; any other code just shows the empty layout.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // Gson builds a new list from the response data, replacing the list object the
                    // field held before.
                    comments = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Comment>>() {
                    }.getType());
                    // An empty or missing page shows the empty layout and stops further load-more
                    // calls. On a later page the empty view stays hidden while rows are still
                    // shown.
                    if (comments == null || comments.size() == 0) {
                        adaptercomment.setEmptyView(R.layout.empty_view, (ViewGroup) mRvcomment.getParent());
                        adaptercomment.loadMoreComplete();
                        adaptercomment.loadMoreEnd();
                    }
                    // Fewer than 10 items is taken as the last page. Example: page 0 returns 7
                    // reviews, so setNewData shows them, mpage is set to 0 and then becomes 1
                    // below, and loadMoreEnd stops paging.
                    if (comments != null && comments.size() < 10) {
                        if (page == 0) {
                            adaptercomment.setNewData(comments);
                            // The increment at the end of the callback moves this to 1, matching a
                            // successful first page.
                            mpage = 0;
                        } else {
                            adaptercomment.addData(comments);
                        }
                        adaptercomment.loadMoreComplete();
                        adaptercomment.loadMoreEnd();
                    } else {
                        // A full page, or a null list, lands here and leaves load-more open.
                        // Example: page 0 returns 10 items, setNewData shows them and mpage
                        // becomes 1 for the next scroll.
                        if (page == 0) {
                            adaptercomment.setNewData(comments);
                            adaptercomment.loadMoreComplete();
                        } else {
                            // A later page with no items was already closed off above, so only a
                            // non-empty page is appended.
                            if (comments != null && comments.size() != 0) {
                                adaptercomment.addData(comments);
                                adaptercomment.loadMoreComplete();
                            }
                        }
                    }
                    // Runs after every successful response, including an empty or short page, so
                    // mpage always points one past the page just handled.
                    mpage++;
                } else {
                    // A non-zero code shows the empty layout but leaves load-more state and mpage
                    // unchanged.
                    adaptercomment.setEmptyView(R.layout.empty_view, (ViewGroup) mRvcomment.getParent());
                }
                // Re-enables swipe-refresh, which onLoadMoreRequested disables while a page loads.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }

        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                adaptercomment.setEmptyView(R.layout.network_error, (ViewGroup) mRvcomment.getParent());
                // Marks the load as failed, so the adapter's load-more footer shows its failure
                // state.
                adaptercomment.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Clears the list from the latest response, then shows the loading layout and requests
        // page 0. The page-0 branch of getDatas installs fresh data with setNewData.
        if (comments != null) {

            comments.clear();
        }
        // Drops the child views and tells the adapter its data changed, so the list redraws from
        // the adapter's current contents.
        mRvcomment.removeAllViews();
        adaptercomment.notifyDataSetChanged();
        adaptercomment.setEmptyView(R.layout.loading_view, (ViewGroup) mRvcomment.getParent());
        mpage = 0;
        // Turns load-more off during the refresh so a scroll to the end cannot request a later
        // page at the same time.
        adaptercomment.setEnableLoadMore(false);
        getDatas(mObjectId, mpage);
        // Stops the spinner right away; the callback in getDatas also stops it when the response
        // arrives.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe-refresh stays disabled while a page loads so a pull-down cannot reset mpage
        // mid-request; both callbacks in getDatas turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getDatas(mObjectId, mpage);

    }

    /**
     * Binds one review per row: avatar, text (struck through when deleted), name, time, level, and
     * a nested list of replies. It also attaches click (reply), long-press (copy or delete) and
     * view-all handlers for the row.
     */
    public class CommentAdapter extends BaseQuickAdapter<HttpStruct.Comment, BaseViewHolder> {
        public CommentAdapter(List<HttpStruct.Comment> comments, Context context) {
            super(R.layout.item_comment, comments);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Comment item) {
            // Every bind builds a new layout manager and SecondCommentAdapter for this row's reply
            // list. Scrolling is turned off on that manager, so the outer list does all the
            // scrolling.
            RecyclerView secondcomment = (RecyclerView) helper.getView(R.id.rv_secondcomment);
            MyLayoutManager mlm = new MyLayoutManager(mContext);
            mlm.setScrollEnabled(false);
            mlm.setOrientation(LinearLayoutManager.VERTICAL);
            // Reverse layout puts the first reply at the bottom, so a reply appended by
            // showCommenDialog appears at the top of the block.
            mlm.setReverseLayout(true);
            secondcomment.setLayoutManager(mlm);
            second_comment_details = item.second_comment.second_comment_detail;
            // The row's adapter position is captured now and handed to the reply adapter. Reply
            // handlers pass it to showCommenDialog, which updates that row after posting.
            secondCommentAdapter = new SecondCommentAdapter(second_comment_details, item.id, helper.getAdapterPosition());
            secondcomment.setAdapter(secondCommentAdapter);
            final ImageView imageView = (ImageView) helper.getView(R.id.cim_head);
            // The avatar path from the item is appended to a fixed host. The image is
            // centre-cropped to a bitmap, with a placeholder shown while it loads.
            Glide.with(getApplicationContext())
                    .load("http://api.lessons.example" + "" + item.cuheadimg)
                    .asBitmap().centerCrop()
                    .placeholder(R.mipmap.head_icon)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Wraps the loaded bitmap in a circular drawable so the avatar shows
                            // as a circle.
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });

            final TextView mTvcomment = helper.getView(R.id.tv_comment);
                // is_del "0" means the review is live; any other value shows the deleted text in
                // gray with strike-through.
                if ("0".equals(item.is_del)){
                    mTvcomment.setText(item.comment);
                    mTvcomment.setTextColor(ContextCompat.getColor(mContext,R.color.main_black));
                    // Clearing the paint flags removes a strike-through left by a recycled deleted
                    // row. Anti-aliasing is switched back on because setFlags(0) also clears it.
                    mTvcomment.getPaint().setFlags(0);
                    mTvcomment.getPaint().setAntiAlias(true);
                }else {
                    mTvcomment.setText("该条评论已删除");
                    mTvcomment.setTextColor(ContextCompat.getColor(mContext,R.color.main_gray));
                    mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mTvcomment.getPaint().setAntiAlias(true);
                }
            helper.setText(R.id.tv_comment_name, item.cuname)
                    .setText(R.id.tv_comment_time, "发表于" + DateUtils.getBeforeDate(item.addtime))
                    .setText(R.id.tv_level, item.user_level.level_name);
            // The reply count arrives as a string, so a non-numeric value throws here. Example:
            // "3" shows the reply block and a "view all 3" link; "1" shows the block without the
            // link; "0" hides the block.
            if (Integer.valueOf(item.second_comment.second_comment_num) > 1) {
                helper.getView(R.id.tv_allcomment).setVisibility(View.VISIBLE);
                helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_allcomment, "查看全部" + item.second_comment.second_comment_num + "条评论");
            } else if (Integer.valueOf(item.second_comment.second_comment_num) == 1) {
                helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_allcomment).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.ly_child_comment).setVisibility(View.GONE);
            }
            // Tapping a live review that belongs to someone else opens a type-2 reply. Its
            // second-level id is "0" and its reply-to name is empty, so the reply targets the
            // review itself.
            helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (AccountHelper.isLogin()){
                        if ("0".equals(item.is_del)) {
                            // User ids are compared as strings, so your own review gets no reply
                            // dialog.
                            if (!(AccountHelper.getUserId() + "").equals(item.cuid)) {
                                showCommenDialog(2, "回复" + item.cuname, item.id, "0", "", helper.getAdapterPosition());
                            }
                        }
                    }else {
                        Login.actionStart(AllDianPingCommentActivity.this);
                    }

                }
            });

            helper.getView(R.id.tv_allcomment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AllDianPingCommentActivity.this, AllCommentActivity.class);
                    // The whole review object goes in the intent for the full-reply screen.
                    intent.putExtra("comment", item);
                    startActivity(intent);
                }
            });
                // Long-press offers copy and, for the author, delete. It is consumed for deleted
                // reviews too, which then show no popup.
                helper.getView(R.id.tv_comment).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if ("0".equals(item.is_del)){
                            intpopdelete();
                            mWindow.showAsDropDown(helper.getView(R.id.tv_comment));
                        }
                        // Returning true consumes the long press.
                        return true;
                    }
                    // Builds a fresh popup over the shared mWindow. Copy always works. Delete is
                    // wired only when the user is logged in and owns the review; in every other
                    // case the delete option is hidden.
                    private void intpopdelete() {
                        View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mWindow.setFocusable(false);
                        // A background drawable is set so that touches outside the popup can
                        // dismiss it.
                        mWindow.setBackgroundDrawable(new BitmapDrawable());
                        mWindow.setOutsideTouchable(true);
                        // The MATCH_PARENT width from the constructor is replaced here, so the
                        // popup is sized to its content.
                        mWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                        mWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                        TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
                        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                        tv_copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the raw review text, even when the row shows placeholder
                                // text.
                                ClipboardManager cm = (ClipboardManager) getSystemService(AllDianPingCommentActivity.this.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                ToastUtil.showToast("复制成功");
                                mWindow.dismiss();
                            }
                        });
                        if (AccountHelper.isLogin()){
                            // item.cuid is compared with the user id as a string, so a null cuid
                            // throws here for a logged-in user.
                            if (item.cuid.equals(AccountHelper.getUserId() + "")){
                                tv_delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                            @Override
                                            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                // Only code 0 counts as a successful delete; any
                                                // other code or a network error shows a failure
                                                // toast, and every path closes the popup.
                                                if (response.code == 0 ){
                                                    ToastUtil.showToast("删除成功!");
                                                    // Setting is_del keeps the deleted look when the row
                                                    // is bound again. The lines below restyle the
                                                    // already-bound text view without a reload.
                                                    item.is_del = "1";
                                                    mTvcomment.setText("该条评论已删除");
                                                    mTvcomment.setTextColor(ContextCompat.getColor(mContext,R.color.main_gray));
                                                    mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                    mTvcomment.getPaint().setAntiAlias(true);
                                                    mWindow.dismiss();
                                                }else {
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
                            }else {
                                tv_delete.setVisibility(View.GONE);
                            }
                        }else {
                            tv_delete.setVisibility(View.GONE);
                        }

                    }
                });
        }

    }


    /**
     * The reply dialog that is currently open. The cancel callback sets it to null after
     * dismissing it.
     */
    private Dialog dialogcomment;
    private CommentEdittext mEt_comment;
    private TextView tv_send;

    /**
     * Opens a bottom input dialog and posts the text. Type 1 posts a top-level review on mObjectId
     * and appends it to the list. Type 2 posts a reply under firstcommentid, answering
     * secondcommid ("0" for the review itself), and appends it to the reply list of the row at
     * position. The row is then redrawn.
     */
    public void showCommenDialog(final int type, String hint, final String firstcommentid, final String secondcommid, final String replyuname, final int position) {
        dialogcomment = new Dialog(this, R.style.inputDialog);
        View dialogComment = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
        Window window = dialogcomment.getWindow();

        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置为底部
        window.setWindowAnimations(R.style.dialogStyle);  //添加动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();  //获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   //宽度为屏幕全宽
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  //高度自适应内容
        window.setAttributes(lp);

        dialogcomment.setContentView(dialogComment);

        tv_send = (TextView) dialogComment.findViewById(R.id.tv_send);
        mEt_comment = (CommentEdittext) dialogComment.findViewById(R.id.et_comment);
        mEt_comment.setHint(hint);
        // The edit text's cancel hook closes the keyboard before dismissing the dialog, then
        // clears the field so the null check skips later calls.
        mEt_comment.setOnCancelDialogImp(new CommentEdittext.OnCancelDialogImp() {
            @Override
            public void onCancelDialog() {
                if (dialogcomment != null) {
                    //关闭软键盘
                    TDevice.closeKeyboard(mEt_comment);
                    //让dialog消失
                    dialogcomment.dismiss();
                    dialogcomment = null;
                }

            }
        });

        // Enables the send button and switches its background only while the text captured in
        // beforeTextChanged is non-empty.
        mEt_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stored in the temp field and read back in onTextChanged just below.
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
        dialogcomment.show();

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects empty and whitespace-only input with a toast and leaves the dialog open.
                if ("".equals(mEt_comment.getText().toString()) || mEt_comment.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast("评论不能为空");
                } else {
                     // Type 1 is a top-level review on the object in mObjectId; type 2 is a reply.
                     if (type == 1) {
                        HttpRequest.AddUserComment cmd = new HttpRequest.AddUserComment(AccountHelper.getUserId() + "", mObjectId, "3", "1", mEt_comment.getText().toString());
                        HttpNetwork.getInstance().request(cmd,
                                new HttpNetwork.NetResponseCallback() {
                                    @Override
                                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                        // Any non-negative code counts as success, and that code
                                        // becomes the new entry's id.
                                        if (response.code >= 0) {
                                            ToastUtil.showToast("评论成功");
                                            HttpStruct.Comment comment = new HttpStruct.Comment();
                                            // Builds the new review locally from the current
                                            // account instead of reloading. The add time is stored
                                            // as current epoch milliseconds in string form.
                                            comment.id = response.code + "";
                                            comment.is_del = "0";
                                            comment.cuheadimg = AccountHelper.getUser().getHeadimg();
                                            comment.cuname = AccountHelper.getUser().getUname();
                                            comment.cuid = AccountHelper.getUserId() + "";
                                            HttpStruct.Userlevel userlevel = new HttpStruct.Userlevel();
                                            userlevel.level_name = AccountHelper.getUser().getUserlevel().level_name;
                                            comment.user_level = userlevel;
                                            comment.addtime = System.currentTimeMillis() + "";
                                            comment.comment = mEt_comment.getText().toString();
                                            // An empty reply list and a count of "0" let convert
                                            // bind the new row: it can read the reply list and
                                            // parse the count, which hides the reply block.
                                            List<HttpStruct.SecondCommentDetail> secondDetail = new ArrayList<HttpStruct.SecondCommentDetail>();
                                            HttpStruct.SecondComment secondComment = new HttpStruct.SecondComment();
                                            secondComment.second_comment_num = "0";
                                            secondComment.second_comment_detail = secondDetail;
                                            comment.second_comment = secondComment;
                                            // Appends at the end of the adapter data, after any
                                            // reviews already loaded.
                                            adaptercomment.addData(comment);

                                        } else {
                                            ToastUtil.showToast(response.message);
                                        }
                                    }
                                });
                    } else if (type == 2) {
                        // Passes the user id, the top-level review id, a fixed type value, the id
                        // of the reply being answered, and the text.
                        HttpRequest.AddUserSecondComment cmd = new HttpRequest.AddUserSecondComment(AccountHelper.getUserId() + "", firstcommentid, "2", secondcommid, mEt_comment.getText().toString());
                        HttpNetwork.getInstance().request(cmd,
                                new HttpNetwork.NetResponseCallback() {
                                    @Override
                                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                        if (response.code >= 0) {
                                            ToastUtil.showToast("评论成功");
                                            HttpStruct.SecondCommentDetail secondDetail = new HttpStruct.SecondCommentDetail();
                                            secondDetail.id = response.code + "";
                                            secondDetail.is_del = "0";
                                            secondDetail.cuid = AccountHelper.getUserId() + "";
                                            secondDetail.comment = mEt_comment.getText().toString();
                                            secondDetail.replyuname = replyuname;
                                            secondDetail.cuname = AccountHelper.getUser().getUname();
                                            // Stores the answered reply's id as the reply target,
                                            // "0" when the reply is to the review itself.
                                            secondDetail.replyuid = secondcommid;
                                            // Appends to the reply list of the row captured when
                                            // the dialog was opened, so that row must still sit at
                                            // this position.
                                            adaptercomment.getItem(position).second_comment.second_comment_detail.add(secondDetail);
                                            // Bumps the string count by one. Example: "1" becomes
                                            // "2", so convert now shows the "view all 2" link.
                                            adaptercomment.getItem(position).second_comment.second_comment_num = (Integer.valueOf(adaptercomment.getItem(position).second_comment.second_comment_num) + 1) + "";
                                            // Rebinding the row rebuilds its reply adapter, so the
                                            // new reply shows at the top of the reversed list.
                                            adaptercomment.notifyItemChanged(position);

                                        } else {
                                            ToastUtil.showToast(response.message);
                                        }
                                    }
                                });
                    }
                    // Dismisses as soon as the request is sent; the outcome is shown later by
                    // toast.
                    dialogcomment.dismiss();
                }
            }
        });

    }

    /**
     * Text from before the latest edit, set by the dialog's TextWatcher.
     */
    private CharSequence temp;

    /**
     * Binds the replies under one review, with two layouts: type 1 shows author and text, type 2
     * shows author, reply-to name and text. Each type has its own reply, copy and delete handlers
     * that work like the parent rows.
     */
    public class SecondCommentAdapter extends BaseMultiItemQuickAdapter<HttpStruct.SecondCommentDetail, BaseViewHolder> {

        private List<HttpStruct.SecondCommentDetail> secondComments;
        private String commentid;
        /**
         * Adapter position of the parent review row, passed to showCommenDialog so a new reply
         * lands in that row.
         */
        private int position;

        /**
         * The library picks each reply's layout from its item type, using the two registrations
         * below.
         */
        public SecondCommentAdapter(List<HttpStruct.SecondCommentDetail> data, String commentid, int position) {
            super(data);
            this.secondComments = data;
            this.commentid = commentid;
            this.position = position;
            addItemType(1, R.layout.item_secondcommentone);
            addItemType(2, R.layout.item_secondcommenttwo);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.SecondCommentDetail item) {

            // The view type comes from the item's type, so a type with no registered layout falls
            // through to default and is left unbound.
            switch (helper.getItemViewType()) {
                case 1:
                    final TextView mTvSceondComment = (TextView) helper.getView(R.id.tv_second_content);
                    if ("0".equals(item.is_del)) {
                        mTvSceondComment.setText(item.comment);
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        // Resets a strike-through left by a recycled deleted reply and turns
                        // anti-aliasing back on.
                        mTvSceondComment.getPaint().setFlags(0);
                        mTvSceondComment.getPaint().setAntiAlias(true);
                    } else {
                        mTvSceondComment.setText("该条评论已删除");
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvSceondComment.getPaint().setAntiAlias(true);
                    }
                    helper.setText(R.id.tv_name, item.cuname);
                    // Tapping a live reply by someone else opens a type-2 reply that answers this
                    // reply's id and names its author.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "onClick: " + commentid + "secondcomment" + item.id + "cuname" + item.cuname);
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del)) {
                                    if (!(AccountHelper.getUserId() + "").equals(item.cuid)) {
                                        showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, position);
                                    }
                                }
                            } else {
                                Login.actionStart(AllDianPingCommentActivity.this);
                            }

                        }
                    });
                    // Long-press on the reply text works the same as on a review: copy always,
                    // delete only for the author, no popup for a deleted reply.
                    helper.getView(R.id.tv_second_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                mWindow.showAsDropDown(helper.getView(R.id.tv_second_content));
                            }
                            return true;
                        }

                        // Builds the popup like the review-level version and sets up copy and
                        // owner-only delete. A successful delete restyles this reply's text view.
                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                                    ClipboardManager cm = (ClipboardManager) getSystemService(AllDianPingCommentActivity.this.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                    ToastUtil.showToast("复制成功");
                                    mWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()){
                                // A null cuid on the reply throws here when the user is logged in.
                                if (item.cuid.equals(AccountHelper.getUserId() + "")){
                                    tv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0 ){
                                                        ToastUtil.showToast("删除成功!");
                                                        // Marks the reply deleted so a later rebind of this
                                                        // list keeps the deleted look.
                                                        item.is_del = "1";
                                                        mTvSceondComment.setText("该条评论已删除");
                                                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext,R.color.main_gray));
                                                        mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                        mTvSceondComment.getPaint().setAntiAlias(true);
                                                        mWindow.dismiss();
                                                    }else {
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
                                }else {
                                    tv_delete.setVisibility(View.GONE);
                                }
                            }else {
                                tv_delete.setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
                // Type 2 replies show who replied to whom, using cuname and replyuname.
                case 2:
                    final TextView mTvFirstComment = (TextView) helper.getView(R.id.tv_first_content);

                    if ("0".equals(item.is_del)){
                        mTvFirstComment.setText(item.comment);
                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext,R.color.main_black));
                        mTvFirstComment.getPaint().setFlags(0);
                        mTvFirstComment.getPaint().setAntiAlias(true);
                    }else {
                        mTvFirstComment.setText("该条评论已删除");
                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext,R.color.main_gray));
                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvFirstComment.getPaint().setAntiAlias(true);
                    }
                    helper.setText(R.id.tv_first_from, item.cuname)
                            .setText(R.id.tv_first_to, item.replyuname);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "onClick2: " + commentid + "secondcomment" + item.id + "cuname" + item.cuname);
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del)) {
                                    if (!(AccountHelper.getUserId() + "").equals(item.cuid)) {
                                        // Answers this reply: the parent review id, this reply's
                                        // id and its author go to the dialog, along with the
                                        // parent row position.
                                        showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, position);
                                    }
                                }
                            } else {
                                Login.actionStart(AllDianPingCommentActivity.this);
                            }

                        }
                    });
                    // Long-press on the reply text offers copy, and delete only for the author.
                    helper.getView(R.id.tv_first_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)){
                                intpopdelete();
                                mWindow.showAsDropDown(helper.getView(R.id.tv_first_content));
                            }
                            return true;
                        }
                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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
                                    ClipboardManager cm = (ClipboardManager) getSystemService(AllDianPingCommentActivity.this.CLIPBOARD_SERVICE);
                                    // 将文本内容放到系统剪贴板里。
                                    cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                    ToastUtil.showToast("复制成功");
                                    mWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()){
                                // Delete is wired only for the reply's author; everyone else gets
                                // the option hidden.
                                if (item.cuid.equals(AccountHelper.getUserId() + "")){
                                    tv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ToastUtil.showToast("delete");
                                            HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0 ){
                                                        ToastUtil.showToast("删除成功!");
                                                        // Sets the reply's deleted flag and restyles its
                                                        // text view once the server returns code 0.
                                                        item.is_del = "1";
                                                        mTvFirstComment.setText("该条评论已删除");
                                                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext,R.color.main_gray));
                                                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                        mTvFirstComment.getPaint().setAntiAlias(true);
                                                        mWindow.dismiss();
                                                    }else {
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
                                }else {
                                    tv_delete.setVisibility(View.GONE);
                                }
                        }else {
                            tv_delete.setVisibility(View.GONE);
                        }
                        }
                    });
                    break;
                default:
                    break;
            }
        }

    }


}
