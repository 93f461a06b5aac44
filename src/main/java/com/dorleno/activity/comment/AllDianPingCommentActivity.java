/*
 * Displays the first-level comments on one object as a pull-to-refresh, paged list, where each row
 * nests its own list of second-level replies. getDatas fetches one page at a time for the id held
 * in mObjectId, and mpage holds the next page number: refresh resets it to 0, load-more reuses it,
 * and each answer with code 0 advances it. Tapping a comment or a reply opens the bottom input
 * dialog from showCommenDialog, whose successful post is added to the local lists instead of
 * reloading. Long-pressing a comment that is not deleted opens a popup, held in mWindow, that
 * copies the text and, for the logged-in author, sends a delete and strikes the text through in
 * place.
 */
package com.dorleno.activity.comment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.other.AllCommentActivity;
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
 * Pull-to-refresh and the adapter's load-more both land here, and both end in getDatas with mpage,
 * so these two callbacks are the only routes that fetch more data after the first request in
 * initView.
 */
public class AllDianPingCommentActivity extends BaseBackActivity implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.img_back)
    ImageView mImg_back;
    @BindView(R.id.rv_coment)
    RecyclerView mRvcomment;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The network callbacks in getDatas use this adapter without a null check, so it must exist
     * before any response is handled; initView sends the first request and builds the adapter
     * right after it.
     */
    private CommentAdapter adaptercomment;
    /**
     * Replaced on every row bind in CommentAdapter.convert, so after scrolling it refers only to
     * the nested adapter of the row bound last.
     */
    private SecondCommentAdapter secondCommentAdapter;
    /**
     * Index of the next page to ask for, starting at 0. onRefresh sets it back to 0,
     * onLoadMoreRequested sends it as is, and an answer with code 0 sets it to one past the page
     * answered, so a failed request leaves it alone and the next load-more retries the same page.
     */
    private int mpage = 0;


    /**
     * The object id travels through this static field, and through the Intent so a recreated
     * screen can restore it. Every request reads it, so
     * a later launch replaces it for any instance still open.
     */
    public static String mObjectId;
    /**
     * A single popup slot shared by every long-press menu in both adapters; each long press builds
     * a new window and overwrites this field, and every copy, delete and response callback
     * dismisses whatever window the field holds at that moment.
     */
    private PopupWindow mWindow;
    /**
     * The reply dialog that is open, created anew by each showCommenDialog call; the cancel
     * callback sets it to null after dismissing, and the null check there stops a second dismiss.
     */
    private Dialog dialogcomment;

    private TextView tv_send;
    private CommentEdittext mEt_comment;
    /**
     * Set in beforeTextChanged and read in onTextChanged of the dialog's text watcher; its length
     * alone decides whether the send button is enabled.
     */
    private CharSequence temp;

    /**
     * Points at the reply list of whichever row CommentAdapter bound last; it is read right away
     * to build that row's nested adapter.
     */
    public List<HttpStruct.SecondCommentDetail> second_comment_details;
    /**
     * Handed to the adapter when it is built, then replaced by each freshly parsed page in
     * getDatas, so afterwards it refers to the latest page rather than to every row on screen.
     * onRefresh clears it, and showCommenDialog appends a new comment to it before giving it to
     * the adapter.
     */
    private List<HttpStruct.Comment> comments = new ArrayList<>();


    /**
     * Opens the screen for one object: the id goes into the Intent extra "objectId", which
     * initView reads first, and into the static field, which initView keeps when the extra is
     * absent.
     */
    public static void actionStart(Context context, String objectId) {
        Intent intent = new Intent(context, AllDianPingCommentActivity.class);
        intent.putExtra("objectId", objectId);
        context.startActivity(intent);
        mObjectId = objectId;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_alldianpingcomment;
    }

    /**
     * The order is fixed: listeners and layout manager first, then the id, then the first page
     * request, and the adapter last; the response callbacks need the adapter, which is set up
     * straight after the request is issued.
     */
    @Override
    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Only the spinner colour is set here; refreshing itself begins when the user pulls and
        // onRefresh runs.
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(248, 155, 72));
        mRvcomment.setHasFixedSize(true);
        mRvcomment.setLayoutManager(new LinearLayoutManager(this));
        // The Intent extra wins when present; with no extra the static value set by actionStart or
        // an earlier screen stays in use.
        String objectId = getIntent().getStringExtra("objectId");
        if (objectId != null) {
            mObjectId = objectId;
        }

        // Always page 0 on entry, since mpage starts at 0.
        getDatas(mObjectId, mpage);

        initAdapter();
    }

    private void initAdapter() {
        adaptercomment = new CommentAdapter(comments, this);
        // The loading layout fills the empty list until the first answer arrives; getDatas swaps
        // it for the empty or error layout when there is nothing to show.
        adaptercomment.setEmptyView(R.layout.loading_view, (ViewGroup) mRvcomment.getParent());
        adaptercomment.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Binding load-more to the RecyclerView makes scrolling to the end call
        // onLoadMoreRequested, which sends the current mpage.
        adaptercomment.setOnLoadMoreListener(this, mRvcomment);
        mRvcomment.setAdapter(adaptercomment);

    }

    /**
     * Requests one page of comments for id and page, sending the fixed type "3" and the page as a
     * decimal string. With code 0 the JSON list is parsed: page 0 replaces the rows and later
     * pages append, and fewer than 10 items also ends load-more. For example, page 0 with 10 items
     * gives setNewData, loadMoreComplete and mpage 1; page 1 with 4 items then gives addData,
     * loadMoreEnd and mpage 2.
     */
    public void getDatas(String id, final int page) {

        HttpRequest.GetComment getComment = new HttpRequest.GetComment(id, "3", page + "");
        HttpNetwork.getInstance().request(getComment, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                if (response.code == 0) {
                    Gson gson = new Gson();
                    // A fresh list for this page only; the field now refers to it and no longer to
                    // the list first handed to the adapter.
                    comments = gson.fromJson(response.data, new TypeToken<List<HttpStruct.Comment>>() {
                    }.getType());
                    // A null or empty page swaps in the empty layout and stops load-more. On a
                    // later page rows already shown stay, since setEmptyView only shows when the
                    // adapter has no data.
                    if (comments == null || comments.size() == 0) {
                        adaptercomment.setEmptyView(R.layout.empty_view, (ViewGroup) mRvcomment.getParent());
                        adaptercomment.loadMoreComplete();
                        adaptercomment.loadMoreEnd();
                    }
                    // A page shorter than 10 counts as the last one. For example, 4 items on page
                    // 2 are appended and load-more ends, so scrolling further sends no more
                    // requests.
                    if (comments != null && comments.size() < 10) {
                        if (page == 0) {
                            adaptercomment.setNewData(comments);
                            // The reset is undone by page + 1 below, so after a short first
                            // page mpage is 1, not 0.
                            mpage = 0;
                        } else {
                            adaptercomment.addData(comments);
                        }
                        adaptercomment.loadMoreComplete();
                        adaptercomment.loadMoreEnd();
                    } else {
                        // Reached with a full page of 10 or more, or with a null page. Page 0
                        // replaces the rows and leaves load-more open for the next page.
                        if (page == 0) {
                            adaptercomment.setNewData(comments);
                            adaptercomment.loadMoreComplete();
                        } else if (comments != null && comments.size() != 0) {
                            adaptercomment.addData(comments);
                            adaptercomment.loadMoreComplete();
                        }
                    }
                    // This runs after every answer with code 0, even an empty one, so the next
                    // request always asks for the page after the one answered.
                    mpage = page + 1;
                } else {
                    // A nonzero code shows the empty layout and marks load-more as failed; mpage
                    // is not advanced, so the next attempt asks for the same page again.
                    adaptercomment.setEmptyView(R.layout.empty_view, (ViewGroup) mRvcomment.getParent());
                    adaptercomment.loadMoreFail();
                }
                // Both answers turn pull-to-refresh back on, because onLoadMoreRequested turns it
                // off while a page loads, and they stop the spinner that onRefresh started.
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket packet, String errorMessage) {
                // On failure the spinner stops and pull-to-refresh is switched back on.
                adaptercomment.setEmptyView(R.layout.network_error, (ViewGroup) mRvcomment.getParent());
                adaptercomment.loadMoreFail();
                mSwipeRefreshLayout.setEnabled(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Only the back arrow is bound; it closes the screen.
     */
    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Restarts from page 0: clears the list, shows the loading layout and turns load-more off
     * while the first page reloads, then sends the request.
     */
    @Override
    public void onRefresh() {
        if (comments != null) {
            // Clears whichever list the field refers to at this point, which after a fetch is the
            // last parsed page or the list set by a posted comment.
            comments.clear();
        }
        // Drops the row views and tells the adapter to redraw from its current data before the
        // loading layout goes in.
        mRvcomment.removeAllViews();
        adaptercomment.notifyDataSetChanged();
        adaptercomment.setEmptyView(R.layout.loading_view, (ViewGroup) mRvcomment.getParent());
        mpage = 0;
        adaptercomment.setEnableLoadMore(false);

        getDatas(mObjectId, mpage);
    }

    /**
     * Turns off pull-to-refresh so a refresh cannot start while a page is loading; both callbacks
     * of getDatas turn it back on.
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        getDatas(mObjectId, mpage);
    }

    /**
     * Binds one first-level comment into item_comment, including its nested reply list, the
     * tap-to-reply action and the long-press copy and delete popup.
     */
    public class CommentAdapter extends BaseQuickAdapter<HttpStruct.Comment, BaseViewHolder> {
        public CommentAdapter(List<HttpStruct.Comment> comments, Context context) {
            super(R.layout.item_comment, comments);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.Comment item) {
            RecyclerView rv_secondcomment = helper.getView(R.id.rv_secondcomment);
            final MyLayoutManager layoutManager = new MyLayoutManager(mContext);
            // Scrolling is off so the nested list does not take swipes from the outer list. The
            // layout is reversed, so the last reply in the list is drawn at the top and a reply
            // appended after posting appears above the older ones.
            layoutManager.setScrollEnabled(false);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager.setReverseLayout(true);
            rv_secondcomment.setLayoutManager(layoutManager);
            AllDianPingCommentActivity.this.second_comment_details = item.second_comment.second_comment_detail;
            // The row's comment id and adapter position go to the nested adapter; they come back
            // in showCommenDialog as the first-level id sent to the server and as the index used
            // to find this row again.
            secondCommentAdapter = new SecondCommentAdapter(second_comment_details, item.id, helper.getAdapterPosition());
            rv_secondcomment.setAdapter(secondCommentAdapter);
            // The avatar URL is App.IMG_HOST followed by the relative path in cuheadimg.
            GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.cim_head), App.IMG_HOST + item.cuheadimg);
            final TextView mTvcomment = helper.getView(R.id.tv_comment);
            // Only is_del equal to "0" shows the text; any other value, null included, shows the
            // deleted placeholder in grey with a strike-through.
            if ("0".equals(item.is_del)) {
                mTvcomment.setText(item.comment);
                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                // Paint flags go back to 0 because a recycled view may still have the
                // strike-through from a deleted row; that also clears anti-aliasing, so it is set
                // again right after.
                mTvcomment.getPaint().setFlags(0);
                mTvcomment.getPaint().setAntiAlias(true);//抗锯齿
            } else {
                mTvcomment.setText("该条评论已删除");
                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvcomment.getPaint().setAntiAlias(true);//抗锯齿
            }
            // The time label is the prefix text followed by DateUtils.getBeforeDate applied to
            // addtime, and the level label comes from user_level, which must not be null here.
            helper.setText(R.id.tv_comment_name, item.cuname)
                    .setText(R.id.tv_comment_time, "发表于" + DateUtils.getBeforeDate(item.addtime))
                    .setText(R.id.tv_level, item.user_level.level_name);
            //子评论
            if (Integer.valueOf(item.second_comment.second_comment_num) > 1) {
                // With BaseViewHolder.setGone, true makes the view visible and false sets it to
                // GONE.
                helper.setGone(R.id.tv_allcomment_layout, true);
                helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_allcomment, "查看全部" + item.second_comment.second_comment_num
                        + "条评论");
            } else if (Integer.valueOf(item.second_comment.second_comment_num) == 1) {
                helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_allcomment_layout, false);
            } else {
                helper.getView(R.id.ly_child_comment).setVisibility(View.GONE);
            }

            //回复第一级
            helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to login. A deleted comment or the user's own
                    // comment does nothing; any other tap opens the reply dialog for this comment,
                    // with "0" as the second-level id and an empty reply name.
                    if (AccountHelper.isLogin()) {
                        if ("0".equals(item.is_del)) {
                            // The current user id is turned into a string so it can be compared
                            // with cuid, which is a string.
                            if (("" + AccountHelper.getUserId()).equals(item.cuid)) {
                                return;
                            }
                            showCommenDialog(2, "回复" + item.cuname, item
                                    .id, "0", "", helper.getAdapterPosition());
                        }
                    } else {
                        Login.actionStart(AllDianPingCommentActivity.this);
                    }


                }
            });
            //查询子评论
            helper.getView(R.id.tv_allcomment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The whole Comment goes to AllCommentActivity as the "comment" extra, so
                    // HttpStruct.Comment must stay Serializable or Parcelable for this putExtra
                    // overload to compile.
                    Intent intent = new Intent(AllDianPingCommentActivity.this, AllCommentActivity.class);
                    intent.putExtra("comment", item);
                    startActivity(intent);

                }
            });
            // 长按监听 ,点击触发
            helper.getView(R.id.tv_comment).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Deleted comments get no popup. Returning true in every case consumes the
                    // long press, so the tap-to-reply listener does not fire as well.
                    if ("0".equals(item.is_del)) {
                        intpopdelete();
                        // The popup opens as a drop-down anchored under the comment text of this
                        // row.
                        mWindow.showAsDropDown(helper.getView(R.id.tv_comment));
                    }

                    return true;
                }

                // Builds the copy and delete popup for this row. Copy is always active, while
                // delete only gets a listener when the logged-in user's id matches cuid and is
                // hidden in all other cases.
                private void intpopdelete() {
                    View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                    mWindow = new PopupWindow(view, RelativeLayout.LayoutParams
                            .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    //设置popupwindow的信息
                    mWindow.setFocusable(false);//不获取焦点
                    // On older Android versions PopupWindow only closes on an outside touch when a
                    // background is set, so an empty BitmapDrawable is supplied together with
                    // setOutsideTouchable.
                    mWindow.setBackgroundDrawable(new BitmapDrawable());//加背景图
                    mWindow.setOutsideTouchable(true);//设置点击外部可以消失
                    // This overrides the MATCH_PARENT width passed to the constructor, so the
                    // popup wraps its content in both directions.
                    mWindow.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
                    mWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
                    TextView copy = (TextView) view.findViewById(R.id.tv_copy);
                    TextView delete = (TextView) view.findViewById(R.id.tv_delete);
                    copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClipboardManager clipboardManager = (ClipboardManager) AllDianPingCommentActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the raw comment text under the clip label "comment", then
                            // confirms with a toast and closes the popup.
                            ClipData clip = ClipData.newPlainText("comment", item.comment);
                            clipboardManager.setPrimaryClip(clip);
                            ToastUtil.showToast("复制成功");
                            mWindow.dismiss();
                        }
                    });
                    if (AccountHelper.isLogin()) {
                        // cuid is dereferenced directly, so a comment without cuid throws here
                        // once the user is logged in.
                        if (item.cuid.equals("" + AccountHelper.getUserId())) {
                            delete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The delete request carries only the comment id; the list is
                                    // not reloaded afterwards.
                                    HttpRequest.DelComment delComment = new HttpRequest.DelComment(item.id);
                                    HttpNetwork.getInstance().request(delComment, new HttpNetwork.NetResponseCallback() {
                                        @Override
                                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                            if (response.code == 0) {
                                                ToastUtil.showToast("删除成功!");
                                                // On success the item is marked deleted, so later
                                                // binds draw the placeholder and taps and long
                                                // presses ignore it. The text view captured at bind
                                                // time is restyled straight away to match.
                                                item.is_del = "1";
                                                mTvcomment.setText("该条评论已删除");
                                                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                mTvcomment.getPaint().setAntiAlias(true);//抗锯齿
                                                mWindow.dismiss();

                                            } else {
                                                // A nonzero code or a network error only shows a
                                                // failure toast; the item and its view stay
                                                // unchanged.
                                                ToastUtil.showToast("删除失败!");
                                                mWindow.dismiss();
                                            }
                                        }
                                    }, new HttpNetwork.NetErrorCallback() {
                                        @Override
                                        public void onError(HttpRequestPacket packet, String errorMessage) {
                                            ToastUtil.showToast("删除失败!");
                                            mWindow.dismiss();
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
     * Binds the second-level replies of one first-level comment. The view type comes from each
     * item, because BaseMultiItemQuickAdapter requires SecondCommentDetail to be a
     * MultiItemEntity: type 1 shows the author's name and text, and type 2 shows from and to names
     * with the text.
     */
    public class SecondCommentAdapter extends BaseMultiItemQuickAdapter<HttpStruct.SecondCommentDetail, BaseViewHolder> {
        /**
         * Id of the parent first-level comment, sent as the first-level id when the user replies
         * to one of these replies.
         */
        private String commentid;
        /**
         * Adapter position of the parent row when it was bound; showCommenDialog uses it to fetch
         * that row and append the new reply.
         */
        private int position;

        public SecondCommentAdapter(List<HttpStruct.SecondCommentDetail> data, String commentid,
                                    int position) {
            super(data);
            this.secondComments = data;
            this.commentid = commentid;
            this.position = position;
            // Only types 1 and 2 get layouts; convert also binds only these two cases.
            addItemType(1, R.layout.item_secondcommentone);//一个回复
            addItemType(2, R.layout.item_secondcommenttwo);//两个回复


        }

        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.SecondCommentDetail
                item) {
            TextView tv_both =null;
            TextView tv_per =null;
            // Any view type other than 1 or 2 falls through the switch and binds nothing.
            switch (helper.getItemViewType()) {
                case 1:

                    tv_per = helper.getView(R.id.tv_second_content);
                    // Same deleted-text rule as first-level comments: only "0" shows the text, and
                    // the paint flags are reset so a recycled view loses an old strike-through.
                    if ("0".equals(item.is_del)) {
                        tv_per.setText(item.comment);
                        tv_per.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        tv_per.getPaint().setFlags(0);
                        tv_per.getPaint().setAntiAlias(true);//抗锯齿
                    } else {
                        tv_per.setText("该条评论已删除");
                        tv_per.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        tv_per.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_per.getPaint().setAntiAlias(true);//抗锯齿
                    }


                    helper.setText(R.id.tv_name, item.cuname);
                    // A tap anywhere on the row replies to this reply, passing the parent comment
                    // id, this reply's id as the second-level id, its author's name and the parent
                    // row position.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.i(TAG, "onClick: " + commentid + "secondcomment" + item.id +
                                    "cuname" + item.cuname);
                            //回复第二级
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del)) {
                                    if (("" + AccountHelper.getUserId()).equals(item.cuid)) {
                                        return;
                                    }
                                    showCommenDialog(2, "回复" + item
                                            .cuname, commentid, item.id, item.cuname,
                                            position);
                                }
                            } else {
                                Login.actionStart(AllDianPingCommentActivity.this);
                            }

                        }
                    });
                    // A final copy so the delete callback below can restyle this text view after a
                    // successful delete.
                    final TextView finalTv_per = tv_per;
                    helper.getView(R.id.tv_second_content).setOnLongClickListener(new View
                            .OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if ("0".equals(item.is_del)) {
                                // As with first-level comments, the popup is built anew each time
                                // and anchored under the reply text; deleted replies get none.
                                intpopdelete();
                                mWindow.showAsDropDown(helper.getView(R.id.tv_second_content));
                            }
                            return true;

                        }

                        // Same popup as the first-level one: copy for everyone, delete only for
                        // the logged-in author of this reply.
                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(view, RelativeLayout.LayoutParams
                                    .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            //设置popupwindow的信息
                            mWindow.setFocusable(false);//不获取焦点
                            mWindow.setBackgroundDrawable(new BitmapDrawable());//加背景图
                            mWindow.setOutsideTouchable(true);//设置点击外部可以消失
                            mWindow.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
                            mWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
                            TextView copy = (TextView) view.findViewById(R.id.tv_copy);
                            TextView delete = (TextView) view.findViewById(R.id.tv_delete);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ClipboardManager clipboardManager = (ClipboardManager)
                                            AllDianPingCommentActivity.this.getSystemService(Context
                                                    .CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("comment", item.comment);
                                    clipboardManager.setPrimaryClip(clip);
                                    ToastUtil.showToast("复制成功");
                                    mWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                // cuid is dereferenced directly, so a reply without cuid throws
                                // here for a logged-in user.
                                if (item.cuid.equals("" + AccountHelper.getUserId())) {
                                    delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            HttpRequest.DelComment delComment = new HttpRequest
                                                    .DelComment(item.id);
                                            HttpNetwork.getInstance().request(delComment, new
                                                    HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        // Marking the item deleted keeps later binds, taps
                                                        // and long presses consistent with the
                                                        // struck-through text set just below.
                                                        item.is_del = "1";
                                                        finalTv_per.setText("该条评论已删除");
                                                        finalTv_per.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                        finalTv_per.getPaint().setFlags(Paint
                                                                .STRIKE_THRU_TEXT_FLAG);
                                                        finalTv_per.getPaint().setAntiAlias(true);//抗锯齿
                                                        mWindow.dismiss();

                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                        mWindow.dismiss();
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket packet, String errorMessage) {
                                                    ToastUtil.showToast("删除失败!");
                                                    mWindow.dismiss();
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
                    // Type 2 writes its text into tv_first_content rather than tv_second_content
                    // and labels the row with two names.
                    tv_both = helper.getView(R.id.tv_first_content);
                    if ("0".equals(item.is_del)) {
                        tv_both.setText(item.comment);
                        tv_both.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        tv_both.getPaint().setFlags(0);
                        tv_both.getPaint().setAntiAlias(true);//抗锯齿
                    } else {
                        tv_both.setText("该条评论已删除");
                        tv_both.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        tv_both.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_both.getPaint().setAntiAlias(true);//抗锯齿
                    }

                    final TextView finalTv_both = tv_both;
                    // tv_first_from shows the reply's author and tv_first_to shows replyuname, the
                    // person it answers.
                    helper.setText(R.id.tv_first_from, item.cuname).setText(R.id.tv_first_to,
                            item.replyuname);
                    // Replying works as for type 1: the same parent id and row position, with this
                    // reply's id and author name.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.i(TAG, "onClick2: " + commentid + "secondcomment" + item.id +
                                    "cuname" + item.cuname);
                            //回复第二级
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del)) {
                                    if (("" + AccountHelper.getUserId()).equals(item.cuid)) {
                                        return;
                                    }
                                    showCommenDialog(2, "回复" + item
                                            .cuname, commentid, item.id, item.cuname,
                                            position);
                                }
                            } else {
                                Login.actionStart(AllDianPingCommentActivity.this);
                            }


                        }
                    });

                    // 长按监听 ,点击触发
                    helper.getView(R.id.tv_first_content).setOnLongClickListener(new View
                            .OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if ("0".equals(item.is_del)) {
                                // Long press on the type 2 text shows the popup under that text
                                // view; deleted replies get none.
                                intpopdelete();
                                mWindow.showAsDropDown(helper.getView(R.id.tv_first_content));
                            }

                            return true;
                        }

                        // Builds the same copy and delete popup for a type 2 reply, with the same
                        // rule for when delete is available.
                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(view, RelativeLayout.LayoutParams
                                    .MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            //设置popupwindow的信息
                            mWindow.setFocusable(false);//不获取焦点
                            mWindow.setBackgroundDrawable(new BitmapDrawable());//加背景图
                            mWindow.setOutsideTouchable(true);//设置点击外部可以消失
                            mWindow.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
                            mWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
                            TextView copy = (TextView) view.findViewById(R.id.tv_copy);
                            TextView delete = (TextView) view.findViewById(R.id.tv_delete);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ClipboardManager clipboardManager = (ClipboardManager)
                                            AllDianPingCommentActivity.this.getSystemService(Context
                                                    .CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("comment", item.comment);
                                    clipboardManager.setPrimaryClip(clip);
                                    ToastUtil.showToast("复制成功");
                                    mWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                if (item.cuid.equals("" + AccountHelper.getUserId())) {
                                    delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // This path shows a plain "delete" toast before
                                            // sending the request, and the result toast follows
                                            // when the answer arrives.
                                            ToastUtil.showToast("delete");
                                            HttpRequest.DelComment delComment = new HttpRequest
                                                    .DelComment(item.id);
                                            HttpNetwork.getInstance().request(delComment, new
                                                    HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        // On success the item and its captured text view are
                                                        // updated together, as in the other two delete
                                                        // handlers.
                                                        item.is_del = "1";
                                                        finalTv_both.setText("该条评论已删除");
                                                        finalTv_both.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                        finalTv_both.getPaint().setFlags
                                                                (Paint.STRIKE_THRU_TEXT_FLAG);
                                                        finalTv_both.getPaint().setAntiAlias(true);//抗锯齿
                                                        mWindow.dismiss();

                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                        mWindow.dismiss();
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket packet, String errorMessage) {
                                                    ToastUtil.showToast("删除失败!");
                                                    mWindow.dismiss();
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

        /**
         * The reply list given to the constructor, kept next to the copy the base adapter holds.
         */
        private List<HttpStruct.SecondCommentDetail> secondComments;

    }

    /**
     * Opens a bottom input dialog with the given hint and, on send, posts either a first-level
     * comment on mObjectId (type 1) or a reply under firstcommentid (type 2). Every call site
     * shown here passes type 2. A successful post is added to the local data: type 1 appends to
     * comments, and type 2 appends to the reply list of the row at position and rebinds that row.
     */
    public void showCommenDialog(int type, String hint, String firstcommentid, String
            secondcommid, String replyuname, int position) {
        // A new dialog every call; the field is overwritten, so the cancel callback and the send
        // button act on the dialog opened last.
        dialogcomment = new Dialog(this, R.style.inputDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_comment, null);
        Window window = dialogcomment.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);
        // No decor padding, a MATCH_PARENT width and bottom gravity make the dialog a full-width
        // bar at the bottom of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        dialogcomment.setContentView(view);
        tv_send = (TextView) view.findViewById(R.id.tv_send);
        mEt_comment = (CommentEdittext) view.findViewById(R.id.et_comment);
        mEt_comment.setHint(hint);
        // CommentEdittext reports a cancel through this callback; the keyboard is closed before
        // the dialog is dismissed and the field cleared.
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the sequence is saved here; onTextChanged then looks at its length to
                // switch the send button on or off.
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A non-empty temp enables sending and switches to the active background; an empty
                // one disables it with the inactive background.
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

        // The dialog is shown before the send listener is attached; tv_send was already found in
        // the inflated view, so the order has no effect on the lookup.
        dialogcomment.show();
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or whitespace-only text is rejected with a toast and the dialog stays
                // open; the trimmed check alone also covers the empty case.
                if ("".equals(mEt_comment.getText().toString()) || mEt_comment.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast("评论不能为空");
                    return;
                }

                if (type == 1) {
                    // The request sends the current user id as a string, mObjectId, the fixed
                    // codes "3" and "1", and the untrimmed text.
                    HttpRequest.AddUserComment add = new HttpRequest.AddUserComment("" + AccountHelper.getUserId(), mObjectId, "3", "1", mEt_comment.getText().toString());
                    HttpNetwork.getInstance().request(add, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            // Only a response callback is registered. A code of 0 or more counts
                            // as success and the code itself becomes the new comment's id, so code
                            // 57 gives id "57"; a negative code shows the server message.
                            if (response.code >= 0) {
                                ToastUtil.showToast("评论成功");
                                HttpStruct.Comment comment = new HttpStruct.Comment();
                                comment.id = "" + response.code;
                                comment.is_del = "0";
                                // Name, avatar and level come from the cached account info, so the
                                // new row looks like one sent by the server without a reload.
                                comment.cuheadimg = AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg();
                                comment.cuname = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                                comment.cuid = AccountHelper.getUserId() + "";
                                HttpStruct.Userlevel userlevel = new HttpStruct.Userlevel();
                                userlevel.level_name = AccountHelper.getUserBaseInfo().getUserlevel()
                                        .level_name;
                                comment.user_level = userlevel;
                                // addtime is the current time in milliseconds written as a string,
                                // for DateUtils.getBeforeDate to format when the row is bound.
                                comment.addtime = System.currentTimeMillis() + "";
                                comment.comment = mEt_comment.getText().toString();
                                List<HttpStruct.SecondCommentDetail> detail = new ArrayList<>();
                                HttpStruct.SecondComment secondComment = new HttpStruct.SecondComment();
                                // An empty reply list with count "0" makes the binder hide the
                                // reply section of the new row.
                                secondComment.second_comment_num = "0";
                                secondComment.second_comment_detail = detail;
                                comment.second_comment = secondComment;
                                // The comment is appended to whatever list the field holds, and
                                // that whole list is set as the adapter's data.
                                comments.add(comment);
                                adaptercomment.setNewData(comments);
                            } else {
                                ToastUtil.showToast(response.message);
                            }
                        }
                    });

                    //回复第二级，先回复的第一级
                } else if (type == 2) {
                    // The request sends the user id, the first-level comment id, the fixed code
                    // "2", the second-level id ("0" when replying to the first-level comment
                    // itself) and the text.
                    HttpRequest.AddUserSecondComment add = new HttpRequest.AddUserSecondComment
                            ("" + AccountHelper.getUserId(), firstcommentid, "2", secondcommid,
                                    mEt_comment.getText().toString());
                    HttpNetwork.getInstance().request(add, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            if (response.code >= 0) {
                                ToastUtil.showToast("评论成功");
                                HttpStruct.SecondCommentDetail detail = new HttpStruct.SecondCommentDetail();
                                // As for type 1, a non-negative code is treated as the new reply's
                                // id.
                                detail.id = "" + response.code;
                                detail.is_del = "0";
                                detail.cuid = "" + AccountHelper.getUserId();
                                detail.comment = mEt_comment.getText().toString();
                                detail.replyuname = replyuname;
                                detail.cuname = AccountHelper.getUserBaseInfo().getBaseinfo()
                                        .getUname();
                                // replyuid takes the second-level id passed in, so a direct reply
                                // to a first-level comment stores "0" here.
                                detail.replyuid = secondcommid;
                                // position is the row index captured at bind time; the row at that
                                // index gets the new reply.
                                HttpStruct.Comment item = adaptercomment.getItem(position);
                                item.second_comment.second_comment_detail.add(detail);
                                // The count string goes up by one, for example "1" becomes "2",
                                // which makes the row show the view-all link with the count 2 when
                                // it is rebound.
                                item.second_comment.second_comment_num = String.valueOf(
                                        Integer.valueOf(item.second_comment.second_comment_num) + 1);
                                // Rebinding the row builds a new nested adapter over the updated
                                // list, and the reversed layout puts the new reply at the top.
                                adaptercomment.notifyItemChanged(position);
                            } else {
                                ToastUtil.showToast(response.message);
                            }
                        }
                    });
                }


                // The dialog closes as soon as the request is sent, without waiting for the
                // answer; the response callback still reads the text from mEt_comment to build the
                // local item.
                dialogcomment.dismiss();
            }
        });


    }
}
