/*
 * Shows one work paper's detail screen: its publisher, text, pictures, paid teacher comments and a
 * two-level thread of user comments, with like, favourite, follow, comment and share actions.
 * initView reads the paper id and two flags from the launching intent, registers a payment
 * broadcast receiver, builds the comment adapter and calls getDatas, whose response fills the
 * header views and hands the paper's lists to the adapters. Posting, replying, deleting, liking
 * and following each send one HttpNetwork request, then patch the matching view or in-memory item
 * instead of reloading the page. Buying a teacher comment runs through getPayMoneyBeforeBuy and
 * PaymentActivity, and the receiver later marks the row at mPosition as bought. Sharing fetches a
 * MobLink id, keeps it in mobIdCache, downloads the banner and opens the share sheet.
 */
package com.dorleno.Fragment.comment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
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

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.Fragment.homepage.course.other.AllCommentActivity;
import com.dorleno.Fragment.me.SetPayPassActivity;
import com.dorleno.Fragment.me.SpeciallyCommentReplyActivity;
import com.dorleno.Fragment.me.personalhomepage.teacher.TeacherpageActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.HttpStruct.Comment;
import com.dorleno.bean.HttpStruct.Image;
import com.dorleno.bean.HttpStruct.SecondComment;
import com.dorleno.bean.HttpStruct.SecondCommentDetail;
import com.dorleno.bean.HttpStruct.Teacher;
import com.dorleno.bean.HttpStruct.TeacherComment;
import com.dorleno.bean.HttpStruct.WorkPaper;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.share.Share;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.FileUtil;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.CommentEdittext;
import com.dorleno.view.PaymentActivity;
import com.dorleno.widget.SuperTextView;
import com.dorleno.widget.imagewatcher.ImageWatcher;
import com.dorleno.widget.imagewatcher.PicturesLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FindCommentDetailActivity extends ShareableActivity implements ImageWatcher.OnPictureLongPressListener, View.OnClickListener {
    @Bind(R.id.imagewatcher)
    ImageWatcher mImagewatcher;
    @Bind(R.id.iv_portrait)
    ImageView mIv_portrait;
    @Bind(R.id.cimg_head)
    ImageView mCimg_head;
    @Bind(R.id.tv_name)
    TextView mTv_name;
    @Bind(R.id.tv_level)
    TextView mTv_level;
    @Bind(R.id.tv_time)
    TextView mTv_time;
    @Bind(R.id.tv_cate)
    TextView mTv_cate;
    @Bind(R.id.tv_title)
    TextView mTv_title;
    @Bind(R.id.tv_content)
    TextView mTv_content;
    @Bind(R.id.tv_allcomment)
    TextView mTv_allcomment;
    @Bind(R.id.rv_comment)
    RecyclerView mRvComment;
    @Bind(R.id.picturelayout)
    PicturesLayout mPicturelayout;
    @Bind(R.id.tv_like)
    TextView mTv_like;
    @Bind(R.id.tv_zannum)
    TextView mTv_zannum;
    @Bind(R.id.tv_favourite)
    TextView mTv_favourite;
    @Bind(R.id.lin_comment)
    LinearLayout mLin_comment;
    @Bind(R.id.tv_comment)
    TextView mTvComment;
    @Bind(R.id.sv_main)
    ScrollView sv_main;
    /**
     * Id of the paper on screen; read from the intent in initView, replaced by onReturnSceneData
     * when a scene link carries a new id, and passed on to getDatas, AllCommentActivity and
     * PaymentActivity.
     */
    private String mPaperid;
    /**
     * Set from the isComment extra in initView; when true the screen opens the top-level comment
     * dialog at once and the comment list is laid out from its end.
     */
    private static Boolean mIsComment;
    /**
     * Top-level comments backing adaptercomment. It starts as an empty list so the adapter can be
     * built before any data arrives; getDatas replaces it with the server list and a successful
     * new post appends to it.
     */
    private List<Comment> comments = new ArrayList<>();
    /**
     * Reply list of whichever row adaptercomment bound last; each bind overwrites it, so it does
     * not track any particular comment.
     */
    private List<SecondCommentDetail> second_comment_details;
    /**
     * Top offset of mLin_comment in pixels, refreshed in onWindowFocusChanged; until that callback
     * has run it holds 0.
     */
    private int topComment;
    private BaseQuickAdapter<Comment, BaseViewHolder> adaptercomment;
    /**
     * Copy/delete popup for the comment long-pressed last. Every long press builds a new one and
     * stores it here, so the dismiss calls inside its handlers act on the most recent popup.
     */
    private PopupWindow mWindow;
    /**
     * Dialog, send button and input of the comment dialog; showCommenDialog reassigns all three
     * each time it runs, and the cancel callback clears dialogcomment.
     */
    private Dialog dialogcomment;
    private TextView tv_send;
    private CommentEdittext mEt_comment;
    /**
     * Text as it stood just before the latest edit, stored by beforeTextChanged and read by
     * onTextChanged to choose the send button state.
     */
    private CharSequence temp;
    @Bind(R.id.img_like)
    ImageView mImg_like;
    @Bind(R.id.img_favourite)
    ImageView mImg_favourite;
    @Bind(R.id.pb_follow)
    ProgressBar mPb_follow;
    /**
     * Parsed detail response; null until getDatas gets code 0, and the share click and finish both
     * test for null before using it.
     */
    private WorkPaper workPaper;
    @Bind(R.id.tv_money)
    TextView mTv_money;
    @Bind(R.id.tv_type)
    TextView mTv_type;
    @Bind(R.id.v_teachers_comment_line)
    View mV_teachers_comment_line;
    @Bind(R.id.rv_teachers_comment)
    RecyclerView rv_teachers_comment;
    /**
     * Teacher-comment adapter, created in getDatas only when the paper has teacher comments;
     * PaymentSucceedReceiver and onRefresh use it.
     */
    private TeacherCommentAdapter adapter;
    private SecondCommentAdapter secondCommentAdapter;
    @Bind(R.id.ly_parent)
    RelativeLayout ly_parent;
    /**
     * Set from the isToukan extra; when true, getDatas starts the payment prompt for the first
     * teacher comment as soon as the detail loads.
     */
    private static Boolean mIsToukan;
    @Bind(R.id.lin_load)
    LinearLayout mLin_load;
    @Bind(R.id.tv_follow)
    TextView mTv_is_follow;
    @Bind(R.id.rl_follow)
    RelativeLayout mRl_follow;
    @Bind(R.id.ll_teacher_notification)
    LinearLayout mLin_teacher_notification;
    /**
     * Row index in the teacher-comment adapter of the comment being paid for; set by the peek path
     * or the view button, and read by PaymentSucceedReceiver to update that row's is_buy.
     */
    private int mPosition;
    @Bind(R.id.ll_like)
    LinearLayout ll_like;
    @Bind(R.id.ll_comments)
    LinearLayout ll_comments;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;
    @Bind(R.id.ll_favourite)
    LinearLayout ll_favourite;
    /**
     * Id of the teacher comment chosen for payment, or the id carried by a scene link in
     * onReturnSceneData.
     */
    private String commentid;

    /**
     * Launches this screen for one paper. The three extras are read back in initView, where an
     * absent boolean extra falls back to false.
     */
    public static void actionStart(Context context, String paperid, Boolean isComment, Boolean isToukan) {
        Intent intent = new Intent(context, FindCommentDetailActivity.class);
        intent.putExtra("paperid", paperid);
        intent.putExtra("isComment", isComment);
        intent.putExtra("isToukan", isToukan);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_detail;
    }

    /**
     * Filled by getMobIDToShare with the paper id, parsed to an Integer, as key and the MobLink id
     * returned for it as value.
     */
    private HashMap<Integer, String> mobIdCache;
    /**
     * MobLink id used by the next share call; share appends it to the link only when it is
     * non-empty.
     */
    private String mobID;

    /**
     * Reads the launch extras, registers the payment receiver, sets up both comment lists and the
     * image viewer, then starts the detail request. The receiver registered here is removed in
     * onDestroy, so these two calls stay paired for the activity's lifetime.
     */
    @Override
    protected void initView() {
        setTopTitle("");
        mobIdCache = new HashMap<>();
        mPaperid = getIntent().getStringExtra("paperid");
        mIsComment = getIntent().getBooleanExtra("isComment", false);
        mIsToukan = getIntent().getBooleanExtra("isToukan", false);
        // Listens for the PaymentSucceed action; onReceive reads an int extra of the same name to
        // decide whether the pending teacher comment was bought.
        paymentSucceedReceiver = new PaymentSucceedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PaymentSucceed");
        registerReceiver(paymentSucceedReceiver, intentFilter);
        sv_main.smoothScrollTo(0, 20);
        // Comment mode jumps to the comment section and opens the top-level dialog straight away;
        // type 1 means a new top-level comment, for which the id and position arguments are not
        // used. topComment is still 0 at this point unless focus has already changed.
        if (mIsComment) {
            sv_main.scrollTo(0, topComment);
            showCommenDialog(1, "说说您的感想吧！2000字以内", null, "0", "", 0);
        }
        // Both lists sit inside sv_main, and each gets a MyLayoutManager with scrolling switched
        // off so the outer ScrollView does the scrolling.
        rv_teachers_comment.setHasFixedSize(true);
        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setScrollEnabled(false);
        rv_teachers_comment.setLayoutManager(mlm);
        MyLayoutManager lycomment = new MyLayoutManager(this);
        lycomment.setScrollEnabled(false);
        lycomment.setOrientation(LinearLayoutManager.VERTICAL);
        // In comment mode setStackFromEnd lays rows out from the bottom edge of the list, starting
        // from position 0 with no offset.
        if (mIsComment) {
            Log.i(TAG, "initView: " + mIsComment);
            lycomment.scrollToPositionWithOffset(0, 0);
            lycomment.setStackFromEnd(true);
        }
        // Binds one top-level comment: its nested replies, round avatar, text or deleted marker,
        // author line, reply summary, and the tap, long-press and view-all handlers. Rows are
        // recycled, so the text styling and the reply-block visibility are set on every branch to
        // overwrite what an earlier item left behind.
        adaptercomment = new BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_comment, comments) {
            @Override
            protected void convert(final BaseViewHolder helper, final Comment item) {
                // Each bind builds a new non-scrolling, reversed layout manager and a new
                // SecondCommentAdapter over this comment's own reply list. Reverse layout puts
                // item 0 at the bottom, so replies [a, b, c] read c, b, a from top to bottom, and
                // a reply appended later appears at the top once notifyItemChanged rebinds the
                // row.
                RecyclerView secondcomment = helper.getView(R.id.rv_secondcomment);
                MyLayoutManager mlm = new MyLayoutManager(mContext);
                mlm.setScrollEnabled(false);
                mlm.setOrientation(LinearLayoutManager.VERTICAL);
                mlm.setReverseLayout(true);
                secondcomment.setLayoutManager(mlm);
                second_comment_details = item.second_comment.second_comment_detail;
                secondCommentAdapter = new SecondCommentAdapter(second_comment_details, item.id);
                secondcomment.setAdapter(secondCommentAdapter);
                final ImageView head_icon = helper.getView(R.id.cim_head);
                // Loads the avatar as a Bitmap so setResource can wrap it in a circular
                // RoundedBitmapDrawable; the relative image path from the item is appended to the
                // API host and the placeholder shows until the load finishes.
                Glide.with(mContext).load("http://api.lessonhub.example" + item.cuheadimg).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(head_icon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        head_icon.setImageDrawable(circularBitmapDrawable);
                    }
                });
                final TextView mTvcomment = helper.getView(R.id.tv_comment);
                // is_del "0" marks a live comment; any other value, null included, takes the
                // deleted branch, which swaps in the deleted-comment text, grey colour and
                // strike-through.
                if ("0".equals(item.is_del)) {
                    mTvcomment.setText(item.comment);
                    mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                    // setFlags replaces every paint flag, which clears anti-aliasing along with
                    // the strike-through, so anti-aliasing is switched back on right after.
                    mTvcomment.getPaint().setFlags(0);
                    mTvcomment.getPaint().setAntiAlias(true);
                } else {
                    mTvcomment.setText("该条评论已删除");
                    mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                    mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mTvcomment.getPaint().setAntiAlias(true);
                }
                // Time is shown relative to now through DateUtils; addtime comes from the server,
                // or for a comment just posted here from System.currentTimeMillis.
                helper.setText(R.id.tv_comment_name, item.cuname).setText(R.id.tv_comment_time, "发表于" + DateUtils.getRemarkBeforeDate(item.addtime)).setText(R.id.tv_level, item.user_level.level_name);
                // second_comment_num is a count held as text. Above 1 shows the reply block and a
                // view-all link with the count, exactly 1 shows the block without the link, and 0
                // hides the block. For example "3" shows the block and a link naming 3 comments.
                // Integer.valueOf throws NumberFormatException on a non-numeric count.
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
                // A tap opens a reply dialog (type 2) only for a live comment written by someone
                // else, passing "0" as the target reply and the row's adapter position so the
                // reply can later be appended to this row. A logged-out user is sent to Login.
                helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AccountHelper.isLogin()) {
                            if ("0".equals(item.is_del) && !(AccountHelper.getUserId() + "").equals(item.cuid)) {
                                showCommenDialog(2, "回复" + item.cuname, item.id, "0", "", helper.getAdapterPosition());
                            }
                        } else {
                            Login.actionStart(FindCommentDetailActivity.this);
                        }
                    }
                });
                // Long press on a live comment builds a fresh popup and anchors it below the text;
                // returning true consumes the press so no click follows it.
                helper.getView(R.id.tv_comment).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if ("0".equals(item.is_del)) {
                            intpopdelete();
                            mWindow.showAsDropDown(helper.getView(R.id.tv_comment));
                        }
                        return true;
                    }

                    // Builds the copy/delete popup for this comment. A background drawable plus
                    // outside-touchable lets a tap outside close it, and it stays non-focusable.
                    // Delete is wired only when the logged-in user wrote the comment; in every
                    // other case the delete item is hidden.
                    private void intpopdelete() {
                        View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                        mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        mWindow.setFocusable(false);
                        mWindow.setBackgroundDrawable(new BitmapDrawable());
                        mWindow.setOutsideTouchable(true);
                        mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                        mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
                        TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                        tv_copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Puts the raw comment text on the system clipboard under the
                                // label comment, shows a toast and closes the popup.
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                ToastUtil.showToast("复制成功");
                                mWindow.dismiss();
                            }
                        });
                        if (AccountHelper.isLogin()) {
                            // cuid is compared as text with the numeric user id turned into a
                            // string, so user id 42 matches cuid "42".
                            if (item.cuid.equals("" + AccountHelper.getUserId())) {
                                tv_delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Deletion only flags the item locally as is_del "1" and
                                        // restyles the text in place, so the row keeps its slot
                                        // and a later rebind shows the deleted marker. A non-zero
                                        // code or network error shows a toast and leaves the popup
                                        // open.
                                        HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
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
                                                            ToastUtil.showToast("删除失败!");
                                                        }
                                                    }
                                                }, new HttpNetwork.NetErrorCallback() {
                                                    @Override
                                                    public void onError(HttpRequestPacket request, String errorMsg) {
                                                        ToastUtil.showToast("删除失败!");
                                                    }
                                                }
                                        );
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
                // Opens AllCommentActivity with the whole Comment object and the paper id as
                // extras; putExtra accepting item means Comment is Serializable or Parcelable.
                helper.getView(R.id.tv_allcomment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FindCommentDetailActivity.this, AllCommentActivity.class);
                        intent.putExtra("comment", item);
                        intent.putExtra("paperid", mPaperid);
                        startActivity(intent);
                    }
                });
            }
        };
        mRvComment.setLayoutManager(lycomment);
        mImagewatcher.setErrorImageRes(R.mipmap.error_picture);
        mImagewatcher.setOnPictureLongPressListener(this);
        initAdapter();
        // getDatas is the only loader for this screen; onRefresh and onReturnSceneData call it
        // again to reload.
        getDatas(AccountHelper.getUserId() + "", mPaperid);
    }

    private void initAdapter() {

    }

    /**
     * Linear search of the loaded top-level comments for an id, returning its index or -1 when the
     * id is null or absent. Replies use it to find their parent row, since SecondCommentAdapter
     * only keeps the parent id. Example: loaded ids "7", "9", "12" and id "9" give 1.
     */
    private int indexOfComment(String id) {
        List<Comment> data = adaptercomment.getData();
        for (int i = 0; i < data.size(); i++) {
            if (id != null && id.equals(data.get(i).id)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Fetches the paper detail and, on code 0, parses response.data into workPaper and fills the
     * header, pictures, teacher comments and user comments. The loading layer is shown first and
     * hidden again on success, on a non-zero code and on a network error.
     */
    public void getDatas(String userid, String paperid) {
        mLin_load.setVisibility(View.VISIBLE);
        HttpRequest.GetWorkPaperDetail cmd = new HttpRequest.GetWorkPaperDetail(userid, paperid);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    workPaper = gson.fromJson(response.data, WorkPaper.class);
                    // A logged-in user of type 1 has the follow button hidden.
                    if (AccountHelper.isLogin() && AccountHelper.getUser().getUsertype() == 1) {
                        mRl_follow.setVisibility(View.GONE);
                    }
                    //判断是否是名师说或者特邀点评
                    if (workPaper.publisher_type.equals("1")) {
                        mTv_type.setText("名师说");
                    } else if (workPaper.publisher_type.equals("2")) {
                        mTv_type.setText("特邀点评");
                    }
                    mTv_money.setText(workPaper.wp_price);
                    // The teacher notification bar shows only when wp_state is "1" and the
                    // logged-in user id equals wpteacher_id; both other cases hide it.
                    if ("1".equals(workPaper.wp_state)) {
                        if (workPaper.wpteacher_id.equals(AccountHelper.getUserId() + "")) {
                            mLin_teacher_notification.setVisibility(View.VISIBLE);
                        } else {
                            mLin_teacher_notification.setVisibility(View.GONE);
                        }
                    } else {
                        mLin_teacher_notification.setVisibility(View.GONE);
                    }
                    Glide.with(getApplicationContext()).load("http://api.lessonhub.example" + workPaper.headimg).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(mCimg_head) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            mCimg_head.setImageDrawable(circularBitmapDrawable);
                        }
                    });
                    // The current user's avatar next to the input is loaded only when logged in,
                    // using the same circular crop as the other avatars.
                    if (AccountHelper.isLogin()) {
                        Glide.with(getApplicationContext()).load("http://api.lessonhub.example" + AccountHelper.getUser().getHeadimg()).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(mIv_portrait) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                mIv_portrait.setImageDrawable(circularBitmapDrawable);
                            }
                        });
                    }
                    mTv_name.setText(workPaper.publisher_name);
                    mTv_level.setText(workPaper.level_name);
                    mTv_time.setText(DateUtils.getRemarkBeforeDate(workPaper.addtime));
                    mTv_cate.setText(workPaper.scate_name);
                    mTv_title.setText(workPaper.wp_title);
                    mTv_content.setText(workPaper.wp_des);
                    // Follow, like and favourite states are each 0 or 1 (an int for follow,
                    // strings for the other two) and pick the label and icon; a value outside
                    // those leaves the view as laid out.
                    if (workPaper.is_collect_user == 0) {
                        mTv_is_follow.setText("+关注");
                    } else if (workPaper.is_collect_user == 1) {
                        mTv_is_follow.setText("已关注");
                    }
                    if (workPaper.is_admire.equals("0")) {
                        mTv_like.setText("点赞");
                        mImg_like.setBackgroundResource(R.mipmap.icon_comment_detail_like);
                    } else if (workPaper.is_admire.equals("1")) {
                        mTv_like.setText("已点赞");
                        mImg_like.setBackgroundResource(R.mipmap.icon_comment_like_selected_detail);
                    }
                    if (workPaper.is_collect_obj.equals("0")) {
                        mTv_favourite.setText("收藏");
                        mImg_favourite.setBackgroundResource(R.mipmap.icon_comment_detail_favourite);
                    } else if (workPaper.is_collect_obj.equals("1")) {
                        mTv_favourite.setText("已收藏");
                        mImg_favourite.setBackgroundResource(R.mipmap.icon_comment_favourite_selected_detail);
                    }
                    mTv_allcomment.setText("查看全部评论");
                    // Each atlas entry becomes an Image whose datu gets the paperpic path and
                    // xiaotu the paperpic_m path, both prefixed with the API host, and the list
                    // goes to PicturesLayout as an array; an empty atlas gives an empty array.
                    List<HttpStruct.Image> images = new ArrayList<>();
                    for (int i = 0; i < workPaper.atlas.size(); i++) {
                        Image image = new Image();
                        image.datu = "http://api.lessonhub.example" + workPaper.atlas.get(i).paperpic;
                        image.xiaotu = "http://api.lessonhub.example" + workPaper.atlas.get(i).paperpic_m;
                        images.add(image);
                    }
                    Image[] arrString = images.toArray(new Image[images.size()]);
                    mPicturelayout.setImage(arrString);
                    // Without teacher comments the type label and divider are hidden and
                    // rv_teachers_comment gets no new adapter, so adapter keeps any earlier value.
                    if (workPaper.teacher_comment == null || workPaper.teacher_comment.size() == 0) {
                        mTv_type.setVisibility(View.GONE);
                        mV_teachers_comment_line.setVisibility(View.GONE);
                    } else {
                        adapter = new TeacherCommentAdapter(workPaper.teacher_comment);
                        rv_teachers_comment.setAdapter(adapter);
                    }
                    // comments now refers to the server list handed to setNewData, and the adapter
                    // is attached only at this point, after data is in place.
                    comments = workPaper.comment;
                    adaptercomment.setNewData(comments);
                    mRvComment.setAdapter(adaptercomment);
                    // An empty list shows the shared empty view inside the list's parent and hides
                    // the view-all link.
                    if (comments.size() == 0) {
                        adaptercomment.setEmptyView(R.layout.no_logo_empty_view, (ViewGroup) mRvComment.getParent());
                        mTv_allcomment.setVisibility(View.GONE);
                    }
                    mTv_zannum.setText(workPaper.admire_num);
                    mLin_load.setVisibility(View.GONE);
                    // Peek mode sends the first teacher comment straight to the payment prompt and
                    // sets mPosition to 0, so the payment receiver later updates that first row.
                    if (mIsToukan) {
                        if (workPaper.teacher_comment != null && workPaper.teacher_comment.size() != 0 && workPaper.teacher_comment.get(0) != null) {
                            getPayMoneyBeforeBuy(workPaper.teacher_comment.get(0));
                            mPosition = 0;
                        }
                    }
                } else {
                    mLin_load.setVisibility(View.GONE);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                mLin_load.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Opens a bottom input dialog for a top-level comment (type 1) or a reply (type 2); a
     * logged-out user goes to Login instead. For replies, firstcommentid is the top-level comment,
     * secondcommid the reply being answered or "0" for the top-level comment itself, replyuname
     * that reply's author and position the top-level row to update.
     */
    public void showCommenDialog(final int type, String hint, final String firstcommentid, final String secondcommid, final String replyuname, final int position) {
        if (AccountHelper.isLogin()) {
            // Pinned to the bottom with full width, wrap-content height and no decor padding, so
            // the input bar spans the screen edge to edge.
            dialogcomment = new Dialog(FindCommentDetailActivity.this, R.style.inputDialog);
            View dialogComment = LayoutInflater.from(FindCommentDetailActivity.this).inflate(R.layout.dialog_comment, null);
            Window window1 = dialogcomment.getWindow();
            window1.setGravity(Gravity.BOTTOM);                     //底部
            window1.setWindowAnimations(R.style.dialogStyle);
            window1.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp1 = window1.getAttributes();
            lp1.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度撑满全屏
            lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window1.setAttributes(lp1);
            dialogcomment.setContentView(dialogComment);
            tv_send = (TextView) dialogComment.findViewById(R.id.tv_send);
            mEt_comment = (CommentEdittext) dialogComment.findViewById(R.id.et_comment);
            mEt_comment.setHint(hint);
            // When the custom edit text reports a cancel, the keyboard is closed before the dialog
            // is dismissed and the field is nulled; the null check keeps a second report from
            // acting on a dialog already gone.
            mEt_comment.setOnCancelDialogImp(new CommentEdittext.OnCancelDialogImp() {
                @Override
                public void onCancelDialog() {
                    if (null != dialogcomment) {
                        TDevice.closeKeyboard(mEt_comment);
                        dialogcomment.dismiss();
                        dialogcomment = null;
                    }
                }
            });
            // The send button's enabled state and background follow whether temp, the text
            // captured before the edit, is non-empty.
            mEt_comment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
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
                    // Input must be non-empty after trimming; whitespace-only text shows a toast
                    // and keeps the dialog open. Otherwise the request is sent and the dialog is
                    // dismissed at once, without waiting for the response.
                    if (!"".equals(mEt_comment.getText().toString()) && !mEt_comment.getText().toString().trim().isEmpty()) {
                        if (type == 1) {
                            // Type 1 posts a top-level comment on mPaperid for the current user
                            // with the fixed arguments "3" and "1" and the typed text.
                            HttpRequest.AddUserComment cmd = new HttpRequest.AddUserComment(AccountHelper.getUserId() + "", mPaperid, "3", "1", mEt_comment.getText().toString());
                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    // Any non-negative code counts as success and becomes the new
                                    // comment's id, so code 518 gives id "518". The comment is
                                    // built locally from the account data with zero replies and
                                    // appended to the end of comments before the adapter is
                                    // refreshed.
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        Comment comment = new Comment();
                                        comment.id = response.code + "";
                                        comment.is_del = "0";
                                        comment.cuheadimg = AccountHelper.getUser().getHeadimg();
                                        comment.cuname = AccountHelper.getUser().getUname();
                                        comment.cuid = AccountHelper.getUserId() + "";
                                        HttpStruct.Userlevel userlevel = new HttpStruct.Userlevel();
                                        userlevel.level_name = AccountHelper.getUser().getUserlevel().level_name;
                                        comment.user_level = userlevel;
                                        // addtime is the current time in milliseconds as text,
                                        // which DateUtils formats when the row binds.
                                        comment.addtime = System.currentTimeMillis() + "";
                                        comment.comment = mEt_comment.getText().toString();
                                        List<SecondCommentDetail> second = new ArrayList<SecondCommentDetail>();
                                        SecondComment second_comment = new SecondComment();
                                        second_comment.second_comment_num = "0";
                                        second_comment.second_comment_detail = second;
                                        comment.second_comment = second_comment;
                                        comments.add(comment);
                                        adaptercomment.setNewData(comments);
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            });
                        } else if (type == 2) {
                            // Type 2 posts a reply under firstcommentid aimed at secondcommid,
                            // with the fixed argument "2".
                            HttpRequest.AddUserSecondComment cmd = new HttpRequest.AddUserSecondComment(AccountHelper.getUserId() + "", firstcommentid, "2", secondcommid, mEt_comment.getText().toString());
                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    // On success the reply, with the response code as id, is
                                    // appended to the reply list of the row at position and that
                                    // row is rebound, which builds a new SecondCommentAdapter over
                                    // the longer list. position comes from getAdapterPosition or
                                    // indexOfComment and has to name a loaded row.
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        SecondCommentDetail secondDetail = new SecondCommentDetail();
                                        secondDetail.id = response.code + "";
                                        secondDetail.is_del = "0";
                                        secondDetail.cuid = AccountHelper.getUserId() + "";
                                        secondDetail.comment = mEt_comment.getText().toString();
                                        secondDetail.replyuname = replyuname;
                                        secondDetail.cuname = AccountHelper.getUser().getUname();
                                        secondDetail.replyuid = secondcommid;
                                        adaptercomment.getItem(position).second_comment.second_comment_detail.add(secondDetail);
                                        adaptercomment.notifyItemChanged(position);
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            });
                        }
                        // Runs right after the request is queued, so the response callbacks read
                        // mEt_comment from a dialog that is already dismissed.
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
     * Layout is complete by the time the window gains focus, so the comment section's top is
     * recorded here; it is measured again on every focus change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        topComment = mLin_comment.getTop();
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
    }

    /**
     * ButterKnife routes clicks on the listed view ids here; the switch maps them by R.id name.
     * Any tap while logged out goes to Login first and does nothing else.
     */
    @OnClick({2131755283, 2131755295, 2131755298, 2131755301, 2131755302, 2131755305, 2131755281, 2131755284,
            2131755297, 2131755294})
    @Override
    public void onClick(View v) {
        if (!AccountHelper.isLogin()) {
            Login.actionStart(this);
        } else {
            switch (v.getId()) {
                case R.id.ll_comments:
                case R.id.tv_comment:
                    // Top-level comment dialog from the bottom bar; for type 1 the id, reply name
                    // and position arguments go unused.
                    showCommenDialog(1, "说说您的感想吧！200字以内", null, "", "", 0);
                    break;
                case R.id.ll_like:
                    // In dianzanOrshoucang the argument "1" is the like toggle and "0" the
                    // favourite toggle.
                    dianzanOrshoucang("1");
                    break;
                case R.id.ll_share:
                    if (workPaper != null) {
                        getMobIDToShare(workPaper);
                    }
                    break;
                case R.id.ll_favourite:
                    dianzanOrshoucang("0");
                    break;
                case R.id.tv_allcomment_top:
                case R.id.tv_allcomment:
                    // Both view-all controls open the comment list for workPaper.id, so they read
                    // the loaded detail.
                    AllDianPingCommentActivity.actionStart(this, workPaper.id);
                    break;
                case R.id.tv_follow:
                    focus();
                    break;
                case R.id.tv_accept:
                    SpeciallyCommentReplyActivity.actionStart(this, workPaper.id, workPaper.wp_title);
                    break;
            }
        }
    }

    /**
     * Toggles following the paper's publisher. The label is swapped for a progress bar while the
     * request runs; code 2 means now following, 1 means no longer following, and any other code
     * shows the server message. All three response branches and the error path restore the label
     * and hide the progress bar.
     */
    public void focus() {
        mTv_is_follow.setVisibility(View.GONE);
        mPb_follow.setVisibility(View.VISIBLE);
        HttpRequest.CollectUser cmd = new HttpRequest.CollectUser(AccountHelper.getUserId(), workPaper.publisher_id);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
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
                            ToastUtil.showToast(response.message);
                            mTv_is_follow.setVisibility(View.VISIBLE);
                            mPb_follow.setVisibility(View.GONE);
                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {
                        ToastUtil.showToast("操作失败1");
                        mTv_is_follow.setVisibility(View.VISIBLE);
                        mPb_follow.setVisibility(View.GONE);
                    }
                }
        );
    }


    /**
     * Toggles the like (type "1") or favourite (type "0") mark on this paper, sent with the fixed
     * object kind "4". The server answers 2 when the mark was added and 1 when it was removed, and
     * the label and icon are switched to match; other codes change nothing.
     */
    public void dianzanOrshoucang(final String type) {
        HttpRequest.CollectObject cmd = new HttpRequest.CollectObject(AccountHelper.getUserId(), type, "4", workPaper.id);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                        if (response.code == 2) {
                            //成功
                            if (type.equals("1")) {
                                mTv_like.setText("已点赞");
                                mImg_like.setBackgroundResource(R.mipmap.icon_comment_like_selected_detail);
                                // The like count lives only in the TextView: the shown text is
                                // parsed and written back plus one, so "12" becomes "13".
                                // Integer.valueOf throws if the text is not a number.
                                mTv_zannum.setText(Integer.valueOf(mTv_zannum.getText().toString()) + 1 + "");
                                HttpStruct.AdmireHeading meHeading = new HttpStruct.AdmireHeading();
                                meHeading.id = AccountHelper.getUserId() + "";
                                meHeading.headimg = AccountHelper.getUser().getHeadimg();
                            } else if (type.equals("0")) {
                                mTv_favourite.setText("已收藏");
                                mImg_favourite.setBackgroundResource(R.mipmap.icon_comment_favourite_selected_detail);
                                ToastUtil.showToast("收藏成功");
                            }
                        } else if (response.code == 1) {
                            //取消
                            if (type.equals("1")) {
                                mTv_like.setText("点赞");
                                mImg_like.setBackgroundResource(R.mipmap.icon_comment_detail_like);
                                // On removal the count drops by one but never below zero: "0"
                                // stays "0" and "5" becomes "4".
                                if (Integer.valueOf(mTv_zannum.getText().toString()) == 0) {
                                    mTv_zannum.setText("0");
                                } else {
                                    mTv_zannum.setText(Integer.valueOf(mTv_zannum.getText().toString()) - 1 + "");
                                }
                            } else if (type.equals("0")) {
                                mTv_favourite.setText("收藏");
                                mImg_favourite.setBackgroundResource(R.mipmap.icon_comment_detail_favourite);
                                ToastUtil.showToast("已取消收藏");
                            }
                        }
                    }
                }, new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket request, String errorMsg) {
                        ToastUtil.showToast("操作失败!");
                    }
                }
        );
    }

    /**
     * ImageWatcher.handleBackPressed reports whether it used the press; only when it returns false
     * does the activity handle back in the normal way.
     */
    @Override
    public void onBackPressed() {
        if (!mImagewatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Clears the child views of both lists, notifies the teacher adapter and reloads through
     * getDatas, which installs fresh data and a new teacher adapter when there are teacher
     * comments.
     */
    public void onRefresh() {
        mRvComment.removeAllViews();
        rv_teachers_comment.removeAllViews();
        adapter.notifyDataSetChanged();
        getDatas(AccountHelper.getUserId() + "", mPaperid);
    }

    /**
     * Binds paid teacher comments. The text is masked with asterisks and a view button shown
     * unless the viewer may read it: the author always may, a type 1 user may once userstatus is
     * "2", and a type 2 user may when is_buy is "1".
     */
    private class TeacherCommentAdapter extends BaseQuickAdapter<TeacherComment, BaseViewHolder> {

        public TeacherCommentAdapter(List<TeacherComment> mData) {
            super(R.layout.item_teacher_comment1, mData);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final TeacherComment item) {
            final TextView tv_comment = helper.getView(R.id.tv_comment);
            final SuperTextView tv_chakan = helper.getView(R.id.tv_chakan);
            final ImageView head_icon = helper.getView(R.id.cimg_teacher);
            Glide.with(mContext).load("http://api.lessonhub.example" + item.cuheadimg).asBitmap().centerCrop().placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(head_icon) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    head_icon.setImageDrawable(circularBitmapDrawable);
                }
            });
            // Tapping the avatar builds a Teacher from the comment's cuid, cuheadimg and cuname
            // and opens that teacher's page.
            head_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Teacher teacher = new Teacher();
                    teacher.id = item.cuid;
                    teacher.headimg = item.cuheadimg;
                    teacher.uname = item.cuname;
                    TeacherpageActivity.actionStart(mContext, teacher);
                }
            });
            // Masked by default before the checks because a recycled row may still show an earlier
            // item's revealed text; the branches below only unmask. A type 2 user with is_buy
            // neither "0" nor "1" keeps the mask.
            tv_comment.setText("*********************************");
            tv_chakan.setVisibility(View.VISIBLE);
            if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                tv_comment.setText(item.comment);
                tv_chakan.setVisibility(View.GONE);
            } else if (AccountHelper.getUser().getUsertype() != null && AccountHelper.getUser().getUsertype() == 1) {
                if ("2".equals(AccountHelper.getUser().getUserstatus())) {
                    tv_comment.setText(item.comment);
                    tv_chakan.setVisibility(View.GONE);
                } else {
                    tv_comment.setText("*********************************");
                    tv_chakan.setVisibility(View.VISIBLE);
                }
            } else if (AccountHelper.getUser().getUsertype() != null && AccountHelper.getUser().getUsertype() == 2) {
                if ("0".equals(item.is_buy)) {
                    tv_comment.setText("*********************************");
                    tv_chakan.setVisibility(View.VISIBLE);
                } else if ("1".equals(item.is_buy)) {
                    tv_comment.setText(item.comment);
                    tv_chakan.setVisibility(View.GONE);
                }
            }
            helper.setText(R.id.tv_teachername, item.cuname).setText(R.id.tv_time, DateUtils.getBeforeDate(item.addtime)).setText(R.id.tv_teacherleval, item.user_level.level_name);
            // The view button: a type 1 user whose status is not yet "2" only gets a
            // wait-for-approval toast; anyone else starts the payment check and mPosition records
            // this row for the receiver. Logged-out users go to Login.
            helper.getView(R.id.tv_chakan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountHelper.isLogin()) {
                        if (AccountHelper.getUser().getUsertype() == 1 && !"2".equals(AccountHelper.getUser().getUserstatus())) {
                            ToastUtil.showToast("请等待审核通过");
                        } else {
                            getPayMoneyBeforeBuy(item);
                            mPosition = helper.getAdapterPosition();
                        }
                    } else {
                        Login.actionStart(mContext);
                    }
                }
            });
        }
    }

    /**
     * Binds the replies under one top-level comment, whose id is kept in commentid. Each
     * SecondCommentDetail's own item type picks the layout: type 1 shows one name with the text,
     * type 2 shows the author and the user replied to.
     */
    public class SecondCommentAdapter extends BaseMultiItemQuickAdapter<SecondCommentDetail, BaseViewHolder> {

        private String commentid;
        private Dialog dialogcomment;
        private CommentEdittext mEt_comment;
        private TextView tv_send;
        private CharSequence temp;
        private List<SecondCommentDetail> secondComments;

        public SecondCommentAdapter(List<SecondCommentDetail> data, String commentid) {
            super(data);
            this.secondComments = data;
            this.commentid = commentid;
            addItemType(1, R.layout.item_secondcommentone);
            addItemType(2, R.layout.item_secondcommenttwo);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SecondCommentDetail item) {
            // Item types other than 1 and 2 match no case and the row is left unbound.
            switch (helper.getItemViewType()) {
                case 1:
                    final TextView mTvSceondComment = helper.getView(R.id.tv_second_content);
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
                    // Tapping a live reply from someone else opens a type 2 dialog answering this
                    // reply; indexOfComment finds the parent row by commentid because this adapter
                    // does not know its own row position.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "onClick: " + commentid + "secondcomment" + item.id + "cuname" + item.cuname);
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del) && !item.cuid.equals(AccountHelper.getUserId() + "")) {
                                    showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, indexOfComment(commentid));
                                }
                            } else {
                                Login.actionStart(FindCommentDetailActivity.this);
                            }
                        }
                    });
                    // Long press on a live reply builds a fresh popup below its text; true
                    // consumes the press so no click follows.
                    helper.getView(R.id.tv_second_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                mWindow.showAsDropDown(helper.getView(R.id.tv_second_content));
                            }
                            return true;
                        }

                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mWindow.setFocusable(false);
                            mWindow.setBackgroundDrawable(new BitmapDrawable());
                            mWindow.setOutsideTouchable(true);
                            mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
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
                                            // Deleting a reply only flags it is_del "1" and
                                            // restyles its text in place. Unlike the top-level
                                            // version, failure and network errors also close the
                                            // popup.
                                            HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                                        @Override
                                                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                            if (response.code == 0) {
                                                                ToastUtil.showToast("删除成功!");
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
                                                        public void onError(HttpRequestPacket request, String errorMsg) {
                                                            ToastUtil.showToast("删除失败!");
                                                            mWindow.dismiss();
                                                        }
                                                    }
                                            );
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
                // Type 2 rows repeat the type 1 behaviour on tv_first_content, and additionally
                // name the user being replied to.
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
                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvFirstComment.getPaint().setAntiAlias(true);
                    }
                    helper.setText(R.id.tv_first_from, item.cuname).setText(R.id.tv_first_to, item.replyuname);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del) && !item.cuid.equals(AccountHelper.getUserId() + "")) {
                                    showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, indexOfComment(commentid));
                                }
                            } else {
                                Login.actionStart(FindCommentDetailActivity.this);
                            }
                        }
                    });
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
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mWindow.setFocusable(false);
                            mWindow.setBackgroundDrawable(new BitmapDrawable());
                            mWindow.setOutsideTouchable(true);
                            mWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            mWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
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
                                                        public void onError(HttpRequestPacket request, String errorMsg) {
                                                            ToastUtil.showToast("删除失败!");
                                                            mWindow.dismiss();
                                                        }
                                                    }
                                            );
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
     * Balance data from the last successful pre-purchase check, read later by the confirm button
     * of the payment dialog.
     */
    private HttpStruct.PayMoney payMoney;

    /**
     * Pre-checks buying a teacher comment at its view_price. On code 0 it first checks the pay
     * password: the value "0" offers a trip to SetPayPassActivity; otherwise a parsed PayMoney
     * leads to a confirm dialog and then PaymentActivity, and a null PayMoney shows a top-up
     * toast. A non-zero code shows the server message, and a logged-out user goes to Login.
     */
    public void getPayMoneyBeforeBuy(final HttpStruct.TeacherComment teacherComment) {
        if (AccountHelper.isLogin()) {
            HttpRequest.GetPaymoneyBeforebuy cmd = new HttpRequest.GetPaymoneyBeforebuy(AccountHelper.getUserId() + "", "3", teacherComment.view_price);
            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {

                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        if (!AccountHelper.getUser().getPaypassword().equals("0")) {
                            payMoney = (HttpStruct.PayMoney) response.getData(HttpStruct.PayMoney.class);
                            if (payMoney != null) {
                                new AlertDialog.Builder(FindCommentDetailActivity.this).setMessage("确定支付" + teacherComment.view_price + "课点查看" + teacherComment.cuname + "的点评")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // commentid records which comment is being bought
                                                // before PaymentActivity opens, receiving the price,
                                                // paper and comment ids, both balance figures from
                                                // payMoney, the publisher type and the fixed
                                                // argument 2.
                                                commentid = teacherComment.id;
                                                PaymentActivity.startActivityForCommentResult(FindCommentDetailActivity.this, "偷看" + teacherComment.cuname + "点评的报酬", teacherComment.view_price + "",
                                                        mPaperid, teacherComment.id, payMoney.recharge_idealmoney, payMoney.active_idealmoney, workPaper.publisher_type, 2);
                                            }
                                        }).setNegativeButton("取消", null).show();
                            } else {
                                ToastUtil.showToast("课点不足,请前往充值");
                            }
                        } else {
                            new AlertDialog.Builder(FindCommentDetailActivity.this).setMessage("您的支付密码尚未设置，请前往设置支付密码")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            SetPayPassActivity.actionStart(FindCommentDetailActivity.this, "1", "0");
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                    } else {
                        ToastUtil.showToast(response.message);
                    }
                }

            });
        } else
            Login.actionStart(this);
    }


    /**
     * Marks the teacher comment at mPosition as bought when the PaymentSucceed int extra is 1 and
     * redraws the list; any other value, including a missing extra read as 0, marks it not bought
     * without redrawing. mPosition must already be set by the view button or peek path.
     */
    public class PaymentSucceedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("PaymentSucceed", 0) == 1) {
                adapter.getItem(mPosition).is_buy = "1";
                adapter.notifyDataSetChanged();
            } else {
                adapter.getItem(mPosition).is_buy = "0";
            }
        }
    }

    /**
     * Returns result code 109 with the first teacher comment's is_buy as the isbuy extra for the
     * opener to read; when no teacher comments were loaded no result is set.
     */
    @Override
    public void finish() {
        if (workPaper != null && workPaper.teacher_comment != null && workPaper.teacher_comment.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("isbuy", workPaper.teacher_comment.get(0).is_buy);
            setResult(109, intent);
        }
        super.finish();
    }

    private PaymentSucceedReceiver paymentSucceedReceiver;

    /**
     * Unregisters the receiver registered in initView, keeping the pair balanced.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(paymentSucceedReceiver);
    }

    /************************************************** 分享 **************************************************************/

    private void share(HttpStruct.WorkPaper workPaper) {
        // Builds the share link from the paper id, adding the MobLink id when one is known, then
        // downloads the banner image. The share sheet opens only after the bitmap is saved to a
        // temp file; a failed download or a failed save shows a toast instead.
        String shareUrl = "http://wx.lessonhub.example/commentdetail.aspx?id=" + workPaper.id;
        if (!TextUtils.isEmpty(mobID)) {
            shareUrl += "&mobid=" + mobID;
        }
        final String title = workPaper.wp_title; //标题
        final String content = workPaper.wp_des;  //内容
        final String imgpath = "http://api.lessonhub.example" + workPaper.wp_banner;
        final String finalShareUrl = shareUrl;
        OkHttpUtils.get().url(imgpath).build().execute(new BitmapCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showToast("分享失败，请检查网络");
            }

            @Override
            public void onResponse(Bitmap response, int id) {
                String file = FileUtil.getTmpFile();
                if (ImageUtil.saveBitmap(response, file)) {
                    Share.showShare(FindCommentDetailActivity.this, title, content, finalShareUrl, file, "0", "99");
                } else {
                    ToastUtil.showToast("分享失败，请检查网络");
                }
            }
        });
    }

    /**
     * Shares with a cached MobLink id when the cache yields a non-empty one; otherwise asks
     * MobLink for a new id carrying the paper id as commentid, stores it in mobIdCache and shares.
     * Sharing still goes ahead when the request fails or returns no id, and then the link uses
     * whatever mobID held before.
     */
    private void getMobIDToShare(final HttpStruct.WorkPaper workPaper) {
        if (mobIdCache.containsKey(workPaper.id)) {
            mobID = String.valueOf(mobIdCache.get(workPaper.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(workPaper);
                return;
            }
        }
        final HashMap<String, Object> params = new HashMap<>();
        params.put("commentid", workPaper.id); // 关键参数透传
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @SuppressWarnings("unchecked")
            public void onResult(HashMap<String, Object> params) {
                if (params != null && params.containsKey("mobID")) {
                    mobID = String.valueOf(params.get("mobID"));
                    // Integer.valueOf parses the paper id for the cache key and throws
                    // NumberFormatException if the id is not numeric.
                    mobIdCache.put(Integer.valueOf(workPaper.id), mobID);
                    Log.i(TAG, "Get mobID success ==>> " + mobID);
                } else {
                    Toast.makeText(FindCommentDetailActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT)
                            .show();
                }
                share(workPaper);
            }

            public void onError(Throwable t) {
                if (t != null) {
                    String err = "error = " + t.getMessage();
                    Toast.makeText(FindCommentDetailActivity.this, err, Toast.LENGTH_SHORT).show();
                }
                share(workPaper);
            }
        });
    }

    /**
     * Handles a MobLink scene restore after the base class has handled it. The first key present
     * among commentid, videoID and teacherID supplies an id that becomes both commentid and
     * mPaperid, and the detail is reloaded for it; with both commentid and videoID present,
     * commentid wins. A missing params map or an empty value leaves the screen as it is.
     */
    @Override
    public void onReturnSceneData(HashMap<String, Object> res) {
        super.onReturnSceneData(res);
        HashMap<String, Object> params = (HashMap<String, Object>) res.get("params");
        if (null != params) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            String value = null;
            if (params.containsKey("commentid")) {
                value = String.valueOf(params.get("commentid"));
            } else if (params.containsKey("videoID")) {
                value = String.valueOf(params.get("videoID"));
            } else if (params.containsKey("teacherID")) {
                value = String.valueOf(params.get("teacherID"));
            }
            if (!TextUtils.isEmpty(value)) {
                commentid = String.valueOf(value);
                mPaperid = value;
                Log.i(TAG, "onReturnSceneData: " + commentid);
                getDatas(AccountHelper.getUserId() + "", commentid);
            }
        }
    }


}
