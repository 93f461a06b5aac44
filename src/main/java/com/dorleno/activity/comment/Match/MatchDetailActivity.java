/*
 * Shows one work paper's detail screen. On start it reads the paper id from the launching intent,
 * fetches the paper from the server and fills the header, text, pictures, liker avatars and a
 * two-level comment list. All comment input goes through a bottom dialog built by
 * showCommenDialog: a top-level comment is appended to the local list, and a reply is appended to
 * the comment at a given adapter position. Follow, like and favourite toggles send a request and
 * set their views from response codes 2 and 1. Sharing first resolves a MobLink id, caches it in
 * mobIdCache, then passes the link to Share. workPaper stays null until the detail request
 * succeeds, so several handlers check it before acting.
 */
package com.dorleno.activity.comment.Match;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.comment.AllDianPingCommentActivity;
import com.dorleno.activity.homepage.course.other.AllCommentActivity;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.services.WrapContentLinearLayoutManager;
import com.dorleno.share.Share;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.CommentEdittext;
import com.dorleno.widget.imagewatcher.ImageWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * The activity is also the image viewer's long-press listener and the one click handler for every
 * ButterKnife-bound button listed on onClick.
 */
public class MatchDetailActivity extends ShareableActivity implements ImageWatcher.OnPictureLongPressListener, View.OnClickListener {

    @BindView(R.id.tv_name)
    TextView mTv_name;
    @BindView(R.id.tv_level)
    TextView mTv_level;
    @BindView(R.id.tv_time)
    TextView mTv_time;
    @BindView(R.id.tv_follow)
    TextView mTv_is_follow;
    @BindView(R.id.pb_follow)
    ProgressBar mPb_follow;
    @BindView(R.id.tv_cate)
    TextView mTv_cate;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tv_content)
    TextView mTv_content;
    @BindView(R.id.picturelayout)
    PicturesLayout mPicturelayout;
    @BindView(R.id.imagewatcher)
    ImageWatcher mImagewatcher;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_comment_label)
    TextView tv_comment_label;
    @BindView(R.id.iv_portrait)
    ImageView mIv_portrait;
    @BindView(R.id.img_like)
    ImageView mImg_like;
    @BindView(R.id.tv_like)
    TextView mTv_like;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.img_favourite)
    ImageView mImg_favourite;
    @BindView(R.id.tv_favourite)
    TextView mTv_favourite;
    @BindView(R.id.ll_favourite)
    LinearLayout ll_favourite;
    @BindView(R.id.ll_comments)
    LinearLayout ll_comments;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.tv_zannum)
    TextView mTv_zannum;
    @BindView(R.id.rv_head)
    RecyclerView mRv_head;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.v_teachers_comment_line)
    View mV_teachers_comment_line;
    @BindView(R.id.lin_load)
    LinearLayout mLin_load;
    @BindView(R.id.rl_follow)
    RelativeLayout mRl_follow;
    @BindView(R.id.cimg_head)
    ImageView mCimg_head;
    /**
     * Set only in getDatas after a successful detail response. It stays null until then, and most
     * later actions read it.
     */
    private HttpStruct.WorkPaper workPaper;
    /**
     * The currently open input dialog. Each showCommenDialog call replaces it, and the edit text's
     * cancel callback sets it back to null.
     */
    private Dialog dialogcomment;
    /**
     * Read from the "paperid" extra in initView. It is reused for the detail fetch, refresh, new
     * top-level comments and the all-comments screen.
     */
    private String mPaperid;
    /**
     * Send button of the most recent dialog; the dialog's TextWatcher enables and disables it.
     */
    private TextView tv_send;
    /**
     * Starts as an empty list handed to the adapter. initDatas replaces it with the server list,
     * and new top-level comments are appended to whatever list it then holds.
     */
    private List<HttpStruct.Comment> comments = new ArrayList<>();
    /**
     * Created in publicComment but attached to mRvComment only in initDatas, once data exists.
     */
    private BaseQuickAdapter<HttpStruct.Comment, BaseViewHolder> adaptercomment;
    private HeadAdapter headAdapter;
    /**
     * One popup reference shared by every row. Each long press builds a new popup and overwrites
     * it, and the copy and delete actions dismiss whichever popup is current.
     */
    private PopupWindow mWindow;
    /**
     * Edit text of the most recent dialog. The send handlers read its text both when sending and
     * again when the response arrives.
     */
    private CommentEdittext mEt_comment;
    /**
     * From the "isComment" extra, defaulting to false. When true it opens the comment dialog at
     * start and makes the comment list stack from the end.
     */
    private Boolean mIsComment;
    /**
     * Reassigned each time a top-level row is bound, so it holds only the replies of the last
     * bound row.
     */
    private List<HttpStruct.SecondCommentDetail> second_comment_details;
    /**
     * Holds the sequence handed to beforeTextChanged; onTextChanged decides the send button state
     * from its length.
     */
    private CharSequence temp;
    private static final String TAG = "MatchDetailActivity";
    @BindView(R.id.ly_parent)
    RelativeLayout ly_parent;
    @BindView(R.id.sv_main)
    ScrollView sv_main;
    /**
     * Like second_comment_details, this is overwritten per bound row. Each row keeps its own
     * adapter instance through its RecyclerView.
     */
    private SecondCommentAdapter secondCommentAdapter;
    /**
     * Keyed by the Integer form of a paper id and valued by the mob id resolved for it, so
     * repeated shares of a paper can skip the MobLink call.
     */
    private HashMap<Integer, String> mobIdCache;
    /**
     * The last mob id obtained, from the cache or from MobLink. share appends it to the link only
     * when it is non-empty.
     */
    private String mobID;

    /**
     * Callers pass isComment true to open the input dialog as soon as the screen starts. Both
     * extras are read back in initView.
     */
    public static void actionStart(Context context, String paperid, Boolean isComment) {
        Intent intent = new Intent(context, MatchDetailActivity.class);
        intent.putExtra("paperid", paperid);
        intent.putExtra("isComment", isComment);
        context.startActivity(intent);
    }

    /**
     * initDatas runs when the detail response arrives and uses adaptercomment and headAdapter,
     * which publicComment and initAdapter create further down in this method.
     */
    @Override
    protected void initView() {
        setTopTitle("");
        mobIdCache = new HashMap<>();
        mPaperid = getIntent().getStringExtra("paperid");
        mIsComment = getIntent().getBooleanExtra("isComment", false);
        // The user id is passed as text. When no one is logged in it is whatever
        // AccountHelper.getUserId returns, turned into a string.
        getDatas(AccountHelper.getUserId() + "", mPaperid);
        publicComment();
        sv_main.smoothScrollTo(0, 20);
        // The auto-opened dialog is a top-level comment: type 1, no parent id, secondcommid "0"
        // and position 0.
        if (mIsComment) {
            showCommenDialog(1, "说说您的感想吧！2000字以内", null, "0", "", 0);
        }
        // Pictures that fail to load in the viewer show this image, and long presses inside the
        // viewer reach onPictureLongPress.
        mImagewatcher.setErrorImageRes(R.mipmap.error_picture);
        mImagewatcher.setOnPictureLongPressListener(this);
        initAdapter();
    }

    /**
     * Builds the adapter for top-level comments and the vertical layout manager of mRvComment. The
     * adapter is not attached here; initDatas attaches it after data arrives.
     */
    private void publicComment() {
        adaptercomment = new BaseQuickAdapter<HttpStruct.Comment, BaseViewHolder>(R.layout.item_comment, comments) {

            @Override
            protected void convert(final BaseViewHolder helper, final HttpStruct.Comment item) {
                // Every bound row gets a fresh layout manager and adapter for its nested reply
                // list. With reverse layout set, the last entry of the reply list is drawn at the
                // top, so a reply appended by showCommenDialog appears first.
                RecyclerView rv_secondcomment = helper.getView(R.id.rv_secondcomment);
                MyLayoutManager manager = new MyLayoutManager(mContext);
                manager.setScrollEnabled(false);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                manager.setReverseLayout(true);
                rv_secondcomment.setLayoutManager(manager);

                // The parent comment id goes to the nested adapter, so replies started from a
                // reply row target this comment.
                second_comment_details = item.second_comment.second_comment_detail;
                secondCommentAdapter = new SecondCommentAdapter(second_comment_details, item.id);
                rv_secondcomment.setAdapter(secondCommentAdapter);

                ImageView iv_portrait = helper.getView(R.id.cim_head);
                // Avatars are stored as paths relative to App.IMG_HOST, which is prepended for
                // every image load in this file.
                GlideUtils.loadRoundImage(iv_portrait, App.IMG_HOST + item.cuheadimg);
                TextView mTvcomment = helper.getView(R.id.tv_comment);
                // is_del "0" renders normal black text. Any other value shows the deleted text in
                // gray with strikethrough. Flags are reset to 0 in the normal branch because
                // RecyclerView reuses row views, and a reused row may still carry the strike flag
                // of a deleted comment.
                if ("0".equals(item.is_del)) {
                    mTvcomment.setText(item.comment);
                    mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                    mTvcomment.getPaint().setFlags(0);
                    mTvcomment.getPaint().setAntiAlias(true);
                } else {
                    mTvcomment.setText("该条评论已删除");
                    mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                    mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mTvcomment.getPaint().setAntiAlias(true);
                }
                helper.setText(R.id.tv_comment_name, item.cuname)
                        .setText(R.id.tv_comment_time, "发布于" + DateUtils.getBeforeDate(item.addtime))
                        .setText(R.id.tv_level, item.user_level.level_name);
                // The reply count arrives as text and is parsed with Integer.valueOf, so
                // non-numeric text throws NumberFormatException. For example, "3" shows the reply
                // block and a view-all link with 3 in its text, "1" shows the block without the
                // link, and "0" hides the block.
                if (Integer.valueOf(item.second_comment.second_comment_num) > 1) {
                    helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_allcomment).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_allcomment, "查看全部" + item.second_comment.second_comment_num + "条评论");
                } else if (Integer.valueOf(item.second_comment.second_comment_num) == 1) {
                    helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_allcomment).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ly_child_comment).setVisibility(View.GONE);
                }
                // Logged-out users go to login. Deleted comments and the viewer's own comments do
                // nothing when tapped. Any other comment opens a type 2 reply dialog with this
                // comment as parent, secondcommid "0" and the row's current adapter position.
                helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AccountHelper.isLogin()) {
                            if ("0".equals(item.is_del)) {
                                if ((AccountHelper.getUserId() + "").equals(item.cuid)) {

                                } else {
                                    showCommenDialog(2, "回复" + item.cuname, item.id, "0", "", helper.getAdapterPosition());
                                }
                            }
                        } else {
                            Login.actionStart(MatchDetailActivity.this);
                        }
                    }
                });
                // Returning true consumes the long press, so the text's click listener does not
                // also fire. The popup is offered only for comments that are not deleted.
                helper.getView(R.id.tv_comment).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if ("0".equals(item.is_del)) {
                            intpopdelete();
                            mWindow.showAsDropDown(helper.getView(R.id.tv_comment));
                        }
                        return true;
                    }

                    // Builds a new copy/delete popup on each long press and stores it in the
                    // shared mWindow, which the copy and delete handlers below dismiss.
                    private void intpopdelete() {
                        View popview = View.inflate(mContext, R.layout.pupwindow_delete, null);
                        mWindow = new PopupWindow(popview, MATCH_PARENT, WRAP_CONTENT);
                        mWindow.setFocusable(false);
                        //popupwindow相应屏幕点击关闭
                        mWindow.setBackgroundDrawable(new BitmapDrawable());
                        //popupwindow外部可触摸关闭
                        mWindow.setOutsideTouchable(true);
                        // Overrides the MATCH_PARENT width given to the constructor, so the popup
                        // wraps its content.
                        mWindow.setWidth(WRAP_CONTENT);
                        mWindow.setHeight(WRAP_CONTENT);
                        TextView tv_copy = popview.findViewById(R.id.tv_copy);
                        TextView tv_delete = popview.findViewById(R.id.tv_delete);
                        tv_copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // Copies the raw comment text under the label "comment".
                                ClipData clipData = ClipData.newPlainText("comment", item.comment);
                                clipboardManager.setPrimaryClip(clipData);
                                ToastUtil.showToast("复制成功");
                                mWindow.dismiss();
                            }
                        });
                        // Delete gets a handler only when someone is logged in and is this
                        // comment's author. In every other case the delete option is hidden.
                        if (AccountHelper.isLogin()) {
                            if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                tv_delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Response code 0 means the delete succeeded. is_del is
                                        // set to "1" so later binds render the row as deleted, and
                                        // the captured TextView is restyled at once without a
                                        // rebind.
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
                                                    mTvcomment.getPaint().setAntiAlias(true);
                                                    mWindow.dismiss();
                                                } else {
                                                    // A failed reply or a network error only shows a
                                                    // toast; the popup stays open.
                                                    ToastUtil.showToast("删除失败!");
                                                }
                                            }
                                        }, new HttpNetwork.NetErrorCallback() {
                                            @Override
                                            public void onError(HttpRequestPacket request, String msg) {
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
                helper.getView(R.id.tv_allcomment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole comment as an extra, which compiles only because
                        // HttpStruct.Comment is Serializable or Parcelable, together with the
                        // paper id.
                        Intent intent = new Intent(MatchDetailActivity.this, AllCommentActivity.class);
                        intent.putExtra("comment", item);
                        intent.putExtra("paperid", mPaperid);
                        startActivity(intent);
                    }
                });
            }
        };

        // A vertical layout manager with scrolling turned off for the main comment list.
        MyLayoutManager manager = new MyLayoutManager(this);
        manager.setScrollEnabled(false);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // For a screen opened to comment, the list is stacked from the end and a scroll to the
        // first item with zero offset is requested before any adapter is set.
        if (mIsComment) {
            Log.i(TAG, "initView: " + mIsComment);
            manager.scrollToPositionWithOffset(0, 0);
            manager.setStackFromEnd(true);
        }
        mRvComment.setLayoutManager(manager);
    }

    /**
     * The avatar adapter starts without data; initDatas fills it with setNewData, and likes add to
     * it or remove from it later.
     */
    private void initAdapter() {
        headAdapter = new HeadAdapter(null);
        mRv_head.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRv_head.setAdapter(headAdapter);
    }

    /**
     * Shows the loading layout and asks for the paper's detail as seen by the given user. A reply
     * with code 0 is parsed and handed to initDatas, which hides the loader itself. Any other code
     * only hides the loader.
     */
    public void getDatas(String cuid, String paperID) {
        mLin_load.setVisibility(View.VISIBLE);
        HttpRequest.GetWorkPaperDetail paperDetail = new HttpRequest.GetWorkPaperDetail(cuid, paperID);
        HttpNetwork.getInstance().request(paperDetail, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // response.data is parsed by Gson straight into WorkPaper, so its field names
                    // must match the JSON keys.
                    workPaper = gson.fromJson(response.data, HttpStruct.WorkPaper.class);
                    initDatas();
                } else {
                    mLin_load.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Copies the freshly parsed workPaper into every view and sets the data of both adapters.
     * Called only from the success path of getDatas.
     */
    private void initDatas() {
        // The follow row is hidden when the viewer's usertype is "1" or the viewer is the
        // publisher. For logged-out viewers it keeps its layout state.
        if (AccountHelper.isLogin()) {
            if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                mRl_follow.setVisibility(View.GONE);
            }
            if ((AccountHelper.getUserId() + "").equals(workPaper.publisher_id)) {
                mRl_follow.setVisibility(View.GONE);
            }
        }
        GlideUtils.loadRoundImage(mCimg_head, App.IMG_HOST + workPaper.headimg);
        if (AccountHelper.isLogin()) {
            // The input row's portrait shows the viewer's own avatar only when someone is logged
            // in.
            GlideUtils.loadRoundImage(mIv_portrait, App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg());
        }
        mTv_name.setText(workPaper.publisher_name);
        mTv_level.setText(workPaper.level_name);
        mTv_time.setText(DateUtils.getBeforeDate(workPaper.addtime));
        mTv_cate.setText(workPaper.scate_name);
        mTv_title.setText(workPaper.wp_title);
        mTv_content.setText(workPaper.wp_des);
        // is_collect_user 0 shows the follow text and 1 the followed text. Any other value leaves
        // the button text as the layout set it.
        if (workPaper.is_collect_user == 0) {
            mTv_is_follow.setText("+关注");
        } else if (workPaper.is_collect_user == 1) {
            mTv_is_follow.setText("已关注");
        }
        // equals is called on is_admire and is_collect_obj, so both must be non-null. Values other
        // than "0" and "1" leave those views unchanged.
        if (workPaper.is_admire.equals("0")) {
            mTv_like.setText("点赞");
            mImg_like.setBackgroundResource(R.mipmap.icon_comment_like);
        } else if (workPaper.is_admire.equals("1")) {
            mTv_like.setText("已点赞");
            mImg_like.setBackgroundResource(R.mipmap.icon_comment_like_selected);
        }
        if (workPaper.is_collect_obj.equals("0")) {
            mTv_favourite.setText("收藏");
            mImg_favourite.setBackgroundResource(R.mipmap.icon_comment_favourite);
        } else if (workPaper.is_collect_obj.equals("1")) {
            mTv_favourite.setText("已收藏");
            mImg_favourite.setBackgroundResource(R.mipmap.icon_comment_favourite_selected);
        }
        // Each atlas entry becomes one Image: datu from paperpic and xiaotu from paperpic_m, both
        // prefixed with IMG_HOST. For example, an atlas of 2 entries yields a 2-element array for
        // the picture layout. atlas must be non-null.
        List<HttpStruct.Image> images = new ArrayList<>();
        for (int i = 0; i < workPaper.atlas.size(); i++) {
            HttpStruct.Image image = new HttpStruct.Image();
            image.datu = App.IMG_HOST + workPaper.atlas.get(i).paperpic;
            image.xiaotu = App.IMG_HOST + workPaper.atlas.get(i).paperpic_m;
            images.add(image);
        }
        mPicturelayout.setImage(images.toArray(new HttpStruct.Image[images.size()]));
        mTv_allcomment.setText("查看全部评论");
        // The same list object becomes the adapter's data and the target of comments.add in the
        // send handler, so both stay in step.
        comments = workPaper.comment;
        adaptercomment.setNewData(comments);
        mRvComment.setAdapter(adaptercomment);
        // comments must be non-null here. An empty list shows the empty view and hides the
        // view-all link. For example, 9 comments hide the link and 10 or more show it.
        if (comments.size() <= 0) {
            adaptercomment.setEmptyView(R.layout.no_logo_empty_view, ((ViewGroup) mRvComment.getParent()));
            mTv_allcomment.setVisibility(View.GONE);
        } else {
            if (comments.size() < 10) {
                mTv_allcomment.setVisibility(View.GONE);
            } else {
                mTv_allcomment.setVisibility(View.VISIBLE);
            }
        }
        // The like count goes in as server text, and dianzanOrshoucang later parses this same text
        // with Integer.valueOf to step it up or down.
        mTv_zannum.setText(workPaper.admire_num);
        headAdapter.setNewData(workPaper.admire_headimg);
        mLin_load.setVisibility(View.GONE);
    }

    /**
     * type 1 posts a top-level comment on the paper, and type 2 posts a reply under
     * firstcommentid. secondcommid is the id of the entry being answered; it goes to the server
     * and becomes the local reply's replyuid. replyuname becomes its reply-to name, and position
     * must be the parent's index in adaptercomment. Logged-out callers are sent to login and no
     * dialog opens.
     */
    public void showCommenDialog(final int type, String hintText, final String firstcommentid, final String secondcommid, final String replyuname, final int position) {
        if (AccountHelper.isLogin()) {
            // A new dialog and view are built on every call, replacing the field references of any
            // earlier dialog.
            dialogcomment = new Dialog(MatchDetailActivity.this, R.style.inputDialog);
            View view = LayoutInflater.from(MatchDetailActivity.this).inflate(R.layout.dialog_comment, null);
            Window window = dialogcomment.getWindow();
            //设置Dialog的内容视图在底部
            window.setGravity(Gravity.BOTTOM);
            //设置Dialog进入退出动画
            window.setWindowAnimations(R.style.dialogStyle);
            // Removes the decor view's default padding so the MATCH_PARENT width really reaches
            // the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            //设置Dialog的宽度和高度
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialogcomment.setContentView(view);

            tv_send = view.findViewById(R.id.tv_send);
            mEt_comment = view.findViewById(R.id.et_comment);
            mEt_comment.setHint(hintText);
            // Called by CommentEdittext to close the dialog. The null check, together with nulling
            // the field, keeps a second cancel from dismissing twice.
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
            // Only the length check matters here: non-empty text enables the send button with the
            // active background, and empty text disables it with the inactive one.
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
            dialogcomment.show();

            // The send listener closes over type, firstcommentid, secondcommid, replyuname and
            // position from this call, so each dialog posts to its own target.
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank input, including whitespace only, only shows a toast and keeps the
                    // dialog open. The untrimmed text is what gets sent.
                    if (!"".equals(mEt_comment.getText().toString()) && !mEt_comment.getText().toString().trim().isEmpty()) {
                        if (type == 1) {
                            // Sends the user id, paper id, two fixed values and the raw text.
                            HttpRequest.AddUserComment addUserComment = new HttpRequest.AddUserComment(AccountHelper.getUserId() + "", mPaperid, "3", "1", mEt_comment.getText().toString());
                            HttpNetwork.getInstance().request(addUserComment, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                                    // Any code of 0 or more counts as success, and the code itself
                                    // becomes the new comment's id. For example, code 57 gives id
                                    // "57".
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        HttpStruct.Comment comment = new HttpStruct.Comment();
                                        comment.id = response.code + "";
                                        comment.is_del = "0";
                                        // Author fields are copied from the logged-in account so
                                        // the row renders without a reload.
                                        comment.cuheadimg = AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg();
                                        comment.cuname = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                                        comment.cuid = AccountHelper.getUserId() + "";
                                        HttpStruct.Userlevel userlevel = new HttpStruct.Userlevel();
                                        userlevel.level_name = AccountHelper.getUserBaseInfo().getUserlevel().level_name;
                                        comment.user_level = userlevel;
                                        // addtime is the current epoch time in milliseconds, as
                                        // text, for DateUtils.getBeforeDate to format.
                                        comment.addtime = System.currentTimeMillis() + "";
                                        comment.comment = mEt_comment.getText().toString();
                                        // An empty reply list with count "0" lets convert parse
                                        // the count and hide the reply block for the new row.
                                        List<HttpStruct.SecondCommentDetail> secondCommentDetails = new ArrayList<>();
                                        HttpStruct.SecondComment secondComment = new HttpStruct.SecondComment();
                                        secondComment.second_comment_num = "0";
                                        secondComment.second_comment_detail = secondCommentDetails;
                                        comment.second_comment = secondComment;
                                        // The comment is appended to the end of the list, and
                                        // setNewData is called with that same list to refresh the
                                        // rows.
                                        comments.add(comment);
                                        adaptercomment.setNewData(comments);
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            });
                        } else {
                            if (type == 2) {
                                HttpRequest.AddUserSecondComment request = new HttpRequest.AddUserSecondComment("" + AccountHelper.getUserId(), firstcommentid, "2", secondcommid, mEt_comment.getText().toString());
                                HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                                    @Override
                                    public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                                        if (response.code >= 0) {
                                            ToastUtil.showToast("评论成功");
                                            // As with top-level comments, the success code becomes
                                            // the id. replyuid takes secondcommid, so a reply
                                            // started from a top-level row stores "0" with an
                                            // empty reply-to name.
                                            HttpStruct.SecondCommentDetail secondCommentDetail = new HttpStruct.SecondCommentDetail();
                                            secondCommentDetail.id = response.code + "";
                                            secondCommentDetail.is_del = "0";
                                            secondCommentDetail.cuid = AccountHelper.getUserId() + "";
                                            secondCommentDetail.comment = mEt_comment.getText().toString();
                                            secondCommentDetail.replyuname = replyuname;
                                            secondCommentDetail.cuname = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                                            secondCommentDetail.replyuid = secondcommid;
                                            // Appends to the parent's reply list and rebinds only
                                            // that row. position must still point at the parent
                                            // when the response arrives.
                                            adaptercomment.getItem(position).second_comment.second_comment_detail.add(secondCommentDetail);
                                            adaptercomment.notifyItemChanged(position);
                                        } else {
                                            ToastUtil.showToast(response.message);
                                        }
                                    }
                                });
                            }
                        }
                        // The dialog closes right after the request is sent, without waiting for
                        // the response.
                        dialogcomment.dismiss();
                    } else {
                        ToastUtil.showToast("评论不能为空");
                    }
                }
            });
        } else {
            Login.actionStart(this);
        }
    }

    /**
     * Every id in the annotation routes here. When no one is logged in, each of them opens login
     * instead of its action.
     */
    @Override
    @OnClick({R.id.tv_comment, R.id.tv_follow, R.id.ll_comments, R.id.ll_like, R.id.ll_favourite, R.id.ll_share, R.id.tv_allcomment})
    public void onClick(View v) {
        if (!AccountHelper.isLogin()) {
            Login.actionStart(this);
        } else {
            switch (v.getId()) {
                case R.id.tv_comment:
                    // Both comment entry points open a type 1 dialog with an empty secondcommid
                    // and position 0.
                    showCommenDialog(1, "说说您的感想吧！200字以内", null, "", "", 0);
                    break;
                case R.id.tv_follow:
                    focus();
                    break;
                case R.id.ll_comments:
                    showCommenDialog(1, "说说您的感想吧！200字以内", null, "", "", 0);
                    break;
                case R.id.ll_like:
                    // The argument picks the target: "1" drives the like views and "0" the
                    // favourite views.
                    dianzanOrshoucang("1");
                    break;
                case R.id.ll_favourite:
                    dianzanOrshoucang("0");
                    break;
                case R.id.ll_share:
                    // Sharing does nothing until the detail has loaded.
                    if (workPaper != null) {
                        getMobIDToShare(workPaper);
                    }
                    break;
                case R.id.tv_allcomment:
                    if (workPaper == null) {
                        ToastUtil.showToast(MatchDetailActivity.this, R.string.operate_fail);
                    } else {
                        AllDianPingCommentActivity.actionStart(this, workPaper.id);
                    }
                    break;
            }
        }
    }

    /**
     * Shows the progress bar in place of the follow text while the request runs. The request
     * carries the viewer's id and the publisher's id.
     */
    public void focus() {
        if (workPaper == null) {
            ToastUtil.showToast(MatchDetailActivity.this, R.string.operate_fail);
            return;
        }
        mTv_is_follow.setVisibility(View.GONE);
        mPb_follow.setVisibility(View.VISIBLE);
        HttpRequest.CollectUser request = new HttpRequest.CollectUser(AccountHelper.getUserId(), workPaper.publisher_id);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                // Code 2 means now following and code 1 means unfollowed. Every reply, or a
                // network error, restores the button.
                if (response.code == 2) {
                    ToastUtil.showToast("关注成功");
                    mTv_is_follow.setText("已关注");
                    mTv_is_follow.setVisibility(View.VISIBLE);
                    mPb_follow.setVisibility(View.GONE);
                } else if (response.code == 1) {
                    ToastUtil.showToast("取消关注");
                    mTv_is_follow.setText("+关注");
                    mTv_is_follow.setVisibility(View.VISIBLE);
                    mPb_follow.setVisibility(View.GONE);
                } else {
                    // Any other code restores the button but keeps its current text.
                    mTv_is_follow.setVisibility(View.VISIBLE);
                    mPb_follow.setVisibility(View.GONE);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket packet, String errorMessage) {
                ToastUtil.showToast("操作失败1");
                mTv_is_follow.setVisibility(View.VISIBLE);
                mPb_follow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the toggle for this paper: the user id, the tab, a fixed type and the paper id. Code 2
     * sets the selected state and code 1 the unselected state. Other codes change nothing, and a
     * network error only shows a toast.
     */
    public void dianzanOrshoucang(final String tab) {
        if (workPaper == null) {
            ToastUtil.showToast(MatchDetailActivity.this, R.string.operate_fail);
            return;
        }
        HttpRequest.CollectObject collectObject = new HttpRequest.CollectObject(AccountHelper.getUserId(), tab, "4", workPaper.id);
        HttpNetwork.getInstance().request(collectObject, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {

                if (response.code == 2) {
                    if (tab.equals("1")) {
                        mTv_like.setText("已点赞");
                        mImg_like.setBackgroundResource(R.mipmap.icon_comment_like_selected_detail);
                        // The displayed count is parsed and raised by one. For example, "5"
                        // becomes "6".
                        mTv_zannum.setText(Integer.valueOf(mTv_zannum.getText().toString()) + 1 + "");
                        HttpStruct.AdmireHeading admireHeading = new HttpStruct.AdmireHeading();
                        admireHeading.id = AccountHelper.getUserId() + "";
                        admireHeading.headimg = AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg();
                        // The viewer's avatar is added at the end of the liker row so it shows at
                        // once.
                        headAdapter.addData(admireHeading);
                    } else if (tab.equals("0")) {
                        mTv_favourite.setText("已收藏");
                        mImg_favourite.setBackgroundResource(R.mipmap.icon_comment_favourite_selected);
                        ToastUtil.showToast("收藏成功");
                    }
                } else if (response.code == 1) {
                    if (tab.equals("1")) {
                        mTv_like.setText("点赞");
                        mImg_like.setBackgroundResource(R.mipmap.icon_comment_like);
                        // The count never goes below zero: "0" stays "0" and "5" becomes "4".
                        if (Integer.valueOf(mTv_zannum.getText().toString()) == 0) {
                            mTv_zannum.setText("0");
                        } else {
                            mTv_zannum.setText(Integer.valueOf(mTv_zannum.getText().toString()) - 1 + "");
                        }
                        // Finds the first avatar whose id equals the viewer's id, counting the
                        // entries before it. For example, ids [7, 12, 3] with viewer 12 give
                        // position 1. If no entry matches, nothing is removed.
                        int position = 0;
                        boolean isHead = false;
                        for (HttpStruct.AdmireHeading heading : headAdapter.getData()) {
                            if ((AccountHelper.getUserId() + "").equals(heading.id)) {
                                isHead = true;
                                break;
                            } else {
                                position++;
                            }
                        }
                        if (isHead) {
                            headAdapter.remove(position);
                        }
                    } else if (tab.equals("0")) {
                        mTv_favourite.setText("收藏");
                        mImg_favourite.setBackgroundResource(R.mipmap.icon_comment_favourite);
                        ToastUtil.showToast("已取消收藏");
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket packet, String errorMessage) {
                ToastUtil.showToast("操作失败!");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The image viewer gets the back press first. When it handles it, for example to close an
        // open picture, the activity stays open.
        if (mImagewatcher.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }

    /**
     * A linear search by id using TextUtils.equals, which also accepts null ids. It returns -1
     * when no comment matches. Reply rows call it at click time, so the index comes from the
     * adapter's current data.
     */
    private int indexOfComment(String id) {
        List<HttpStruct.Comment> data = adaptercomment.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(id, data.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Bound by ButterKnife like the fields at the top; where the field sits in the class does not
     * matter to binding.
     */
    @BindView(R.id.tv_allcomment)
    TextView mTv_allcomment;

    /**
     * Adapter for the horizontal row of liker avatars. It only loads each image; its data comes
     * from initDatas and the like toggle.
     */
    public class HeadAdapter extends BaseQuickAdapter<HttpStruct.AdmireHeading, BaseViewHolder> {


        public HeadAdapter(List<HttpStruct.AdmireHeading> data) {
            super(R.layout.item_uphead, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.AdmireHeading item) {
            GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.cimg_head), App.IMG_HOST + item.headimg);
        }
    }

    /**
     * Clears the child views of both lists, then fetches the detail again. initDatas resets the
     * data of both adapters when the reply arrives.
     */
    public void onRefresh() {
        //先移除控件，然后重新获取数据
        mRv_head.removeAllViews();
        mRvComment.removeAllViews();
        getDatas(AccountHelper.getUserId() + "", mPaperid);
    }

    /**
     * The link's query carries the paper id and, when mobID is non-empty, an extra mobid
     * parameter. Title, description and banner image come from the paper, and the banner gets the
     * IMG_HOST prefix.
     */
    private void share(HttpStruct.WorkPaper workPaper) {
        String share_url = "http://share.example/commentdetail.aspx?id=" + workPaper.id;
        if (!TextUtils.isEmpty(mobID)) {
            share_url += "&mobid=" + mobID;
        }

        Share.showShare(this, workPaper.wp_title, workPaper.wp_des
                , share_url
                , App.IMG_HOST + workPaper.wp_banner
                , "0"
                , "99");
    }


    /**
     * 获取mobID并分享
     */
    private void getMobIDToShare(final HttpStruct.WorkPaper workPaper) {
        // A cached, non-empty id shares at once. Otherwise MobLink is asked for an id with the
        // paper id as "commentid". Every outcome, success, missing id or error, still calls share
        // with whatever mobID then holds.
        if (mobIdCache.containsKey(workPaper.id)) {
            mobID = String.valueOf(mobIdCache.get(workPaper.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(workPaper);
                return;
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("commentid", workPaper.id);

        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> data) {
                if ((data != null) && data.containsKey("mobID")) {
                    // On success the id is stored in mobID for share and cached under the paper
                    // id.
                    mobID = String.valueOf(data.get("mobID"));
                    mobIdCache.put(Integer.valueOf(workPaper.id), mobID);
                    Log.i(TAG, "Get mobID success ==>> " + mobID);
                } else {
                    Toast.makeText(MatchDetailActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                share(workPaper);
            }

            @Override
            public void onError(Throwable t) {
                // The error toast appears only when a Throwable was supplied.
                if (t != null) {
                    Toast.makeText(MatchDetailActivity.this, "error = " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                share(workPaper);
            }
        });
    }

    @Override
    public void onReturnSceneData(HashMap<String, Object> scene) {
        super.onReturnSceneData(scene);
        // The scene's "params" entry is cast without a check, so a value of another type throws
        // ClassCastException. A null map skips both blocks.
        HashMap<String, Object> params = (HashMap<String, Object>) scene.get("params");
        if (params != null) {
            Set<Map.Entry<String, Object>> dataSet = params.entrySet();
            // Logs every key and value received with the scene.
            for (Map.Entry<String, Object> param : dataSet) {
                Log.i(TAG, "onReturnSceneData: Key = " + param.getKey() + ", Value = " + param.getValue());
            }
        }
        if (params != null) {
            String videoID = "";
            if (params.containsKey("videoID")) {
                videoID = String.valueOf(params.get("videoID"));
            } else if (params.containsKey("commentid")) {
                videoID = String.valueOf(params.get("commentid"));
            }

        }
    }

    @Override
    public void finish() {

        // When the paper has at least one teacher comment, the first one's is_buy is returned to
        // the caller as extra "isbuy" with result code 109. setResult must run before super.finish
        // for the result to be delivered.
        if (workPaper != null && workPaper.teacher_comment != null && workPaper.teacher_comment.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("isbuy", workPaper.teacher_comment.get(0).is_buy);
            setResult(109, intent);
        }

        super.finish();
    }

    @Override
    protected int getContentView() {
        // Layout inflated by the base activity for this screen.
        return R.layout.activity_match_detail;
    }

    /**
     * Renders one comment's replies in two row layouts, chosen by each entry's item type (1 or 2).
     * Type 2 rows also show the name being answered. Replies started from either kind of row
     * target the parent comment held in commentid.
     */
    public class SecondCommentAdapter extends BaseMultiItemQuickAdapter<HttpStruct.SecondCommentDetail, BaseViewHolder> {
        private Dialog dialogcomment;
        private CommentEdittext mEt_comment;
        private CharSequence temp;
        private TextView tv_send;
        private List<HttpStruct.SecondCommentDetail> secondComments;
        /**
         * Id of the top-level comment these replies belong to. Replies use it as the parent id and
         * as the key for indexOfComment.
         */
        private String commentid;

        public SecondCommentAdapter(List<HttpStruct.SecondCommentDetail> data, String commentid) {
            super(data);
            this.secondComments = data;
            this.commentid = commentid;
            // Each view type must be registered with its layout before rows bind; entries report
            // their type through the MultiItemEntity interface that this adapter requires.
            addItemType(1, R.layout.item_secondcommentone);
            addItemType(2, R.layout.item_secondcommenttwo);
        }


        @Override
        protected void convert(final BaseViewHolder helper, final HttpStruct.SecondCommentDetail item) {
            switch (helper.getItemViewType()) {
                case 1:
                    TextView mTvSceondComment = helper.getView(R.id.tv_second_content);
                    // Same rendering rule as top-level comments. The flags reset keeps a reused
                    // row from keeping strikethrough.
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
                    // The whole row is tappable. Tapping opens a reply to this entry unless it is
                    // deleted or written by the viewer, and logged-out users go to login.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "onClick: " + commentid + "secondcomment" +
                                    item.id + "" + "cuname" + item.cuname);
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del)) {
                                    if ((item.cuid).equals(AccountHelper.getUserId() + "")) {

                                    } else {
                                        // The reply targets the parent comment, records this
                                        // entry's id and author as the one answered, and finds the
                                        // parent's current row with indexOfComment.
                                        showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, indexOfComment(commentid));
                                    }
                                }
                            } else {
                                Login.actionStart(MatchDetailActivity.this);
                            }
                        }
                    });
                    // Same copy/delete popup as top-level comments. Here a failed delete or a
                    // network error also dismisses the popup.
                    helper.getView(R.id.tv_second_content).setOnLongClickListener(new View.OnLongClickListener() {

                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                // The popup goes into the activity's shared mWindow, so the
                                // handlers below dismiss the one just shown.
                                mWindow.showAsDropDown(helper.getView(R.id.tv_second_content));
                            }
                            return true;
                        }

                        private void intpopdelete() {
                            View popview = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(popview, MATCH_PARENT, WRAP_CONTENT);
                            mWindow.setFocusable(false);
                            //popupwindow相应屏幕点击关闭
                            mWindow.setBackgroundDrawable(new BitmapDrawable());
                            //popupwindow外部可触摸关闭
                            mWindow.setOutsideTouchable(true);
                            mWindow.setWidth(WRAP_CONTENT);
                            mWindow.setHeight(WRAP_CONTENT);
                            TextView tv_copy = popview.findViewById(R.id.tv_copy);
                            TextView tv_delete = popview.findViewById(R.id.tv_delete);
                            tv_copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipData = ClipData.newPlainText("comment", item.comment);
                                    clipboardManager.setPrimaryClip(clipData);
                                    ToastUtil.showToast("复制成功");
                                    mWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                // Only the author of this reply gets a delete handler; for
                                // everyone else the delete option is hidden.
                                if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                    tv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HttpRequest.DelComment delComment = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(delComment, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        // Marks the entry deleted so later binds of this row
                                                        // render it as deleted, and restyles the captured
                                                        // view at once.
                                                        item.is_del = "1";
                                                        mTvSceondComment.setText("该条评论已删除");
                                                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                        mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                        mTvSceondComment.getPaint().setAntiAlias(true);
                                                        mWindow.dismiss();
                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                        mWindow.dismiss();
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket request, String msg) {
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
                case 2:
                    // Type 2 rows render content the same way but label both the author and the
                    // reply-to name.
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
                    // tv_first_from shows who wrote the entry and tv_first_to shows replyuname,
                    // the person answered.
                    helper.setText(R.id.tv_first_from, item.cuname)
                            .setText(R.id.tv_first_to, item.replyuname);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del)) {
                                    if ((item.cuid).equals(AccountHelper.getUserId() + "")) {

                                    } else {
                                        // Same reply target as type 1 rows: the parent comment,
                                        // this entry's id and author, and the parent's current
                                        // index.
                                        showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, indexOfComment(commentid));
                                    }
                                }
                            } else {
                                Login.actionStart(MatchDetailActivity.this);
                            }
                        }
                    });
                    // Long press on a type 2 row offers the same copy/delete popup, again only for
                    // entries not yet deleted.
                    helper.getView(R.id.tv_first_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                mWindow.showAsDropDown(helper.getView(R.id.tv_first_content));
                            }
                            return true;
                        }

                        private void intpopdelete() {

                            View popview = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(popview, MATCH_PARENT, WRAP_CONTENT);
                            mWindow.setFocusable(false);
                            //popupwindow相应屏幕点击关闭
                            mWindow.setBackgroundDrawable(new BitmapDrawable());
                            //popupwindow外部可触摸关闭
                            mWindow.setOutsideTouchable(true);
                            mWindow.setWidth(WRAP_CONTENT);
                            mWindow.setHeight(WRAP_CONTENT);
                            TextView tv_copy = popview.findViewById(R.id.tv_copy);
                            TextView tv_delete = popview.findViewById(R.id.tv_delete);
                            tv_copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipData = ClipData.newPlainText("comment", item.comment);
                                    clipboardManager.setPrimaryClip(clipData);
                                    ToastUtil.showToast("复制成功");
                                    mWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                // Delete is offered only to the entry's author; otherwise the
                                // option is hidden.
                                if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                    tv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HttpRequest.DelComment delComment = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(delComment, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    // Code 0 marks the entry deleted and restyles the
                                                    // text; any other code, or a network error, shows a
                                                    // toast and closes the popup.
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        item.is_del = "1";
                                                        mTvFirstComment.setText("该条评论已删除");
                                                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                        mTvFirstComment.getPaint().setAntiAlias(true);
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
