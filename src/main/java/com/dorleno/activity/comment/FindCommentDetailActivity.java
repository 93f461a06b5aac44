/*
 * Shows one work paper with its pictures, its paid teacher comments and a paged list of user
 * comments, and lets the viewer comment, reply, like, favourite, follow, share and pay to read a
 * teacher comment. getDatas loads the paper together with the first page of comments;
 * onLoadMoreRequested raises the shared page counter and getComments appends the next page, while
 * onRefresh sets page back to 0 and calls getDatas again. New comments and replies go through
 * showCommenDialog and are inserted into the list locally instead of being reloaded. Buying a
 * teacher comment runs from getPayMoneyBeforeBuy to a confirm dialog, then buyTeacherComment, then
 * a local "PaymentSucceed" broadcast that PaymentSucceedReceiver handles by unmasking the row at
 * mPosition. Many fields, such as page, workPaper, mPosition, mMWindow and dialogcomment, are
 * shared between these callbacks, so the order of calls matters.
 */
package com.dorleno.activity.comment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.OrientationHelper;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.me.SpeciallyCommentReplyActivity;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.HttpStruct.AdmireHeading;
import com.dorleno.bean.HttpStruct.Comment;
import com.dorleno.bean.HttpStruct.Image;
import com.dorleno.bean.HttpStruct.SecondComment;
import com.dorleno.bean.HttpStruct.SecondCommentDetail;
import com.dorleno.bean.HttpStruct.Teacher;
import com.dorleno.bean.HttpStruct.TeacherComment;
import com.dorleno.bean.HttpStruct.Userlevel;
import com.dorleno.bean.HttpStruct.WorkPaper;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.share.Share;
import com.dorleno.utils.DataUtil2;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.CommentEdittext;
import com.dorleno.widget.SuperTextView;
import com.dorleno.widget.imagewatcher.ImageWatcher;
import com.dorleno.activity.comment.Match.PicturesLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static android.view.View.GONE;

public class FindCommentDetailActivity extends ShareableActivity implements ImageWatcher.OnPictureLongPressListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Pull-to-refresh container for the whole list. onLoadMoreRequested disables it and
     * getComments enables it again, so a refresh cannot reset page while a load-more request is in
     * flight.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.vip_image)
    ImageView vip_image;
    @BindView(R.id.ll_teacher_notification)
    LinearLayout ll_teacher_notification;
    @BindView(R.id.ll_comments)
    LinearLayout ll_comments;
    @BindView(R.id.ly_parent)
    RelativeLayout ly_parent;
    /**
     * Lives in the inflated header, not in the activity layout, so it is looked up in initView
     * instead of bound. It holds the like count as plain digits, and dianzanOrshoucang parses it
     * with Integer.valueOf, so it must never hold anything but an integer string.
     */
    TextView mTv_zannum;
    /**
     * Registered in initView and unregistered in onDestroy. It is set to null there so that a
     * second onDestroy pass does nothing.
     */
    private PaymentSucceedReceiver paymentSucceedReceiver;
    private Context context;
    @BindView(R.id.cimg_head)
    ImageView mCimg_head;
    @BindView(R.id.tv_name)
    TextView mTv_name;
    @BindView(R.id.tv_time)
    TextView mTv_time;
    @BindView(R.id.tv_cate)
    TextView mTv_cate;
    /**
     * These header views come from the header layout and are filled by getDatas on every
     * successful load.
     */
    TextView mTv_title;
    TextView mTv_content;
    @BindView(R.id.tv_like)
    TextView mTv_like;
    @BindView(R.id.tv_favourite)
    TextView mTv_favourite;
    @BindView(R.id.tv_allcomment)
    TextView mTv_allcomment;
    TextView mTvComment;
    TextView mTv_type;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.img_like)
    ImageView mImg_like;
    @BindView(R.id.img_favourite)
    ImageView mImg_favourite;
    @BindView(R.id.ll_favourite)
    LinearLayout ll_favourite;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.tv_money)
    TextView mTv_money;
    @BindView(R.id.rl_follow)
    FrameLayout mRl_follow;
    @BindView(R.id.tv_follow)
    TextView mTv_is_follow;
    @BindView(R.id.pb_follow)
    ProgressBar mPb_follow;
    ImageView mIv_portrait;
    RecyclerView rv_teachers_comment;
    PicturesLayout mPicturelayout;
    @BindView(R.id.tv_level)
    TextView mTv_level;
    /**
     * Renders the first-level comments and also carries the header as an extra item at adapter
     * position 0. Because of that, an adapter position is always the data index plus one while the
     * header is attached.
     */
    private BaseQuickAdapter<Comment, BaseViewHolder> firstCommentAdapter;
    /**
     * Zero-based page index of the comment list. At 0 a response replaces the list and above 0 it
     * appends. getComments lowers it again on failure so that the same page is requested on the
     * next try.
     */
    private int page;
    @BindView(R.id.lin_load)
    LinearLayout mLin_load;
    /**
     * The comment input dialog that is open now. showCommenDialog replaces it on each call and the
     * cancel listener sets it to null.
     */
    private Dialog dialogcomment;
    private CommentEdittext mEt_comment;
    private TextView tv_send;
    /**
     * Starts as the empty backing list of firstCommentAdapter. Later loads pass fresh lists to
     * setNewData and addData.
     */
    private List<Comment> comments = new ArrayList<>();
    /**
     * Holds the id of the teacher comment confirmed for purchase, or the id taken from returned
     * link parameters in onReturnSceneData.
     */
    private String commentid;
    private WorkPaper workPaper;
    /**
     * Overwritten on every bind in FirstCommentAdapter.convert. Each row keeps its own adapter
     * instance, so this field only points at the one bound most recently.
     */
    private SecondCommentAdapter secondCommentAdapter;
    private List<SecondCommentDetail> second_comment_details;
    /**
     * The copy/delete popup. A long press on any comment or reply builds a new one into this
     * single field, so only the latest popup can be dismissed through it.
     */
    private PopupWindow mMWindow;
    /**
     * Set in beforeTextChanged of the comment box and read in onTextChanged to decide whether the
     * send button is enabled.
     */
    private CharSequence temp;
    LinearLayout mLin_comment;
    private View header;
    TextView all_comment_text;
    /**
     * Stays null until a load returns at least one teacher comment. PaymentSucceedReceiver uses
     * that null to ignore broadcasts.
     */
    private TeacherCommentAdapter adapter;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.imagewatcher)
    ImageWatcher mImagewatcher;
    /**
     * This field and clickCommid record which first-level row opened CommentDetailActivity with
     * request code 17.
     */
    private int clickCommPosition;
    private String clickCommid;
    /**
     * Top edge of the header comment bar, captured in onWindowFocusChanged once layout has run.
     */
    private int topComment;
    /**
     * mIsComment and mIsToukan are static, so every instance of this activity shares them, and
     * the most recently created instance sets them.
     */
    private String mPaperid;
    /**
     * Its action matches the filter registered in initView. One instance is reused, and
     * buyTeacherComment puts the flag extra again before each send.
     */
    private Intent mIntentPaymentSucceed = new Intent("PaymentSucceed");
    /**
     * Value in the "PaymentSucceed" extra that makes the receiver mark a teacher comment as
     * bought.
     */
    public static final int PAY_SUCCEED = 1;
    private static Boolean mIsComment;
    private static Boolean mIsToukan;
    /**
     * Index in the teacher comment adapter of the comment being bought. That adapter has no
     * header, so the adapter position and the data index are the same.
     */
    private int mPosition;
    /**
     * Latest quote from GetPaymoneyBeforebuy. Its recharge and active amounts are passed on to
     * BuyTeacherComment when the user confirms.
     */
    private HttpStruct.PayMoney payMoney;

    /**
     * @param isComment 如果为true, 那么弹出评论对话框
     */
    public static void actionStart(Context context, String paperid, Boolean isComment, Boolean isToukan) {
        // initView reads these three extras back. When isToukan is true, the purchase flow for the
        // first teacher comment starts as soon as the paper has loaded.
        Intent intent = new Intent(context, FindCommentDetailActivity.class);
        intent.putExtra("paperid", paperid);
        intent.putExtra("isComment", isComment);
        intent.putExtra("isToukan", isToukan);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("");
        // Created here, before any share action can run, because getMobIDToShare reads it without
        // a null check.
        mobIdCache = new HashMap<>();
        mPaperid = getIntent().getStringExtra("paperid");
        // Both flags default to false when the extra is missing, for example when the activity is
        // started with an Intent built elsewhere.
        mIsComment = getIntent().getBooleanExtra("isComment", false);
        mIsToukan = getIntent().getBooleanExtra("isToukan", false);
        context = this;
        paymentSucceedReceiver = new PaymentSucceedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("PaymentSucceed");//只有持有相同的action的接受者才能接收此广播
        // A LocalBroadcastManager registration receives only broadcasts sent in this process
        // through the same manager, which is how buyTeacherComment reports a payment.
        LocalBroadcastManager.getInstance(this).registerReceiver(paymentSucceedReceiver, filter);
        // The dialog opens before the header is inflated, which works because it only needs the
        // activity window and the login state.
        if (mIsComment) {
            showCommenDialog(1, "说说您的感想吧！200字以内", null, "0", "", 0);
        }
        // The header is inflated with no parent and attached to the list adapter below, so its
        // views are found on the header instead of through ButterKnife.
        header = LayoutInflater.from(context).inflate(R.layout.head_comment_detail, null, false);
        mTv_title = header.findViewById(R.id.tv_title);
        mTv_content = header.findViewById(R.id.tv_content);
        mPicturelayout = header.findViewById(R.id.picturelayout);
        mTv_zannum = header.findViewById(R.id.tv_zannum);
        mTv_type = header.findViewById(R.id.tv_type);
        rv_teachers_comment = header.findViewById(R.id.rv_teachers_comment);
        mV_teachers_comment_line = header.findViewById(R.id.v_teachers_comment_line);
        mLin_comment = header.findViewById(R.id.lin_comment);
        all_comment_text = header.findViewById(R.id.all_comment_text);
        mIv_portrait = header.findViewById(R.id.iv_portrait);
        mTvComment = header.findViewById(R.id.tv_comment);
        // The header's comment entry goes to the activity's own onClick, where the R.id.tv_comment
        // case opens a top-level comment dialog after the login check.
        mTvComment.setOnClickListener(FindCommentDetailActivity.this);
        swipe_refresh_layout.setOnRefreshListener(this);
        swipe_refresh_layout.setColorSchemeColors(Color.rgb(248, 155, 72));
        // The teacher comment list sits inside the header and gets its own MyLayoutManager; its
        // adapter is only set once data arrives.
        rv_teachers_comment.setHasFixedSize(true);
        MyLayoutManager mLayoutManager = new MyLayoutManager(this);
        rv_teachers_comment.setLayoutManager(mLayoutManager);
        firstCommentAdapter = new FirstCommentAdapter(comments);
        // The header is added before the adapter is attached to the RecyclerView. This makes it
        // item 0 and shifts every comment row down by one position.
        firstCommentAdapter.addHeaderView(header);
        MyLayoutManager mLayoutManager1 = new MyLayoutManager(this);
        mLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
        firstCommentAdapter.closeLoadAnimation();
        // Binding the load-more listener to mRvComment makes the adapter call onLoadMoreRequested
        // when the user scrolls to the end of the loaded comments.
        firstCommentAdapter.setOnLoadMoreListener(this, mRvComment);
        mRvComment.setLayoutManager(mLayoutManager1);
        mRvComment.setAdapter(firstCommentAdapter);
        mImagewatcher.setErrorImageRes(R.mipmap.error_picture);
        mImagewatcher.setOnPictureLongPressListener(this);
        initAdapter();
        // The loading view stays visible until getDatas gets either a response or an error.
        mLin_load.setVisibility(View.VISIBLE);
        // The user id is concatenated into a string because the request takes string ids.
        getDatas(AccountHelper.getUserId() + "", mPaperid);
    }

    private void initAdapter() {

    }


    /**
     * Loads the full paper detail, including the first page of comments, and fills the header, the
     * bottom bar and the comment list from it. It serves the first load, pull-to-refresh and a
     * reload from returned link parameters alike. Whatever the outcome, it hides the loading view,
     * turns load-more back on and stops the refresh spinner.
     */
    public void getDatas(String userid, String paperid) {
        HttpRequest.GetWorkPaperDetail req = new HttpRequest.GetWorkPaperDetail(userid, paperid);
        HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    workPaper = gson.fromJson(response.data, WorkPaper.class);

                    // Only logged-in users with usertype "1" lose the follow button. For every
                    // other case the button keeps the visibility it already has.
                    if (AccountHelper.isLogin()) {
                        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            mRl_follow.setVisibility(GONE);
                        }
                    }
                    // Only "1" and "2" pick a label. Any other publisher_type leaves the label
                    // text as it already was.
                    if (workPaper.publisher_type.equals("1")) {
                        mTv_type.setText("名师说");
                    } else if (workPaper.publisher_type.equals("2")) {
                        mTv_type.setText("特邀点评");
                    }
                    // wp_price is shown as received, with no formatting.
                    mTv_money.setText(workPaper.wp_price);
                    // The teacher notification bar appears only when wp_state is "1" and the
                    // viewer is the paper's wpteacher_id. Every other case hides it.
                    if ("1".equals(workPaper.wp_state)) {
                        if (workPaper.wpteacher_id.equals(AccountHelper.getUserId() + "")) {
                            ll_teacher_notification.setVisibility(View.VISIBLE);
                        } else {
                            ll_teacher_notification.setVisibility(View.GONE);
                        }
                    } else {
                        ll_teacher_notification.setVisibility(View.GONE);
                    }
                    // Image paths in the response are relative and are prefixed with App.IMG_HOST.
                    // The viewer's own portrait loads only when someone is logged in.
                    GlideUtils.loadRoundImage(mCimg_head, App.IMG_HOST + workPaper.headimg);
                    if (AccountHelper.isLogin())
                        GlideUtils.loadRoundImage(mIv_portrait, App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg());
                    mTv_name.setText(workPaper.publisher_name);
                    DataUtil2.vip(context, vip_image, workPaper.vip);
                    mTv_time.setText(DateUtils.getBeforeStandardDate(workPaper.addtime));
                    mTv_cate.setText(workPaper.scate_name);
                    mTv_title.setText(workPaper.wp_title);
                    mTv_content.setText(workPaper.wp_des);
                    // Values 0 and 1 of is_collect_user select the follow-button style. Any other
                    // value leaves the button as the layout or an earlier load set it.
                    if (workPaper.is_collect_user == 0) {
                        mTv_is_follow.setText("+ 关注");
                        mTv_is_follow.setTextColor(ContextCompat.getColor(context, R.color.white));
                        mTv_is_follow.setBackgroundResource(R.drawable.bg_cr_orange_red3);
                    } else if (workPaper.is_collect_user == 1) {
                        mTv_is_follow.setText(context.getString(R.string.already_focus));
                        mTv_is_follow.setTextColor(ContextCompat.getColor(context, R.color.orange));
                        mTv_is_follow.setBackgroundResource(R.drawable.bg_cr_stroke_orange3);
                    }
                    // is_admire and is_collect_obj are compared as strings "0" and "1". Other
                    // values leave the like and favourite controls unchanged.
                    if (workPaper.is_admire.equals("0")) {
                        mTv_like.setText("点赞");
                        mImg_like.setImageResource(R.mipmap.thumbs_up);
                    } else if (workPaper.is_admire.equals("1")) {
                        mTv_like.setText("已点赞");
                        mImg_like.setImageResource(R.mipmap.thumbs_up_o);
                    }
                    if (workPaper.is_collect_obj.equals("0")) {
                        mTv_favourite.setText("收藏");
                        mImg_favourite.setImageResource(R.mipmap.h_love_gray);
                    } else if (workPaper.is_collect_obj.equals("1")) {
                        mTv_favourite.setText("已收藏");
                        mImg_favourite.setImageResource(R.mipmap.h_love_o);
                    }
                    mTv_allcomment.setText("查看全部评论");
                    // Each atlas entry becomes one Image with a large (datu) and a small (xiaotu)
                    // URL, both host-prefixed. For example, 3 atlas entries give a 3-element array
                    // for the picture layout.
                    List<Image> listTu = new ArrayList<>();
                    for (int i = 0; i < workPaper.atlas.size(); i++) {
                        Image img = new Image();
                        img.datu = App.IMG_HOST + workPaper.atlas.get(i).paperpic;
                        img.xiaotu = App.IMG_HOST + workPaper.atlas.get(i).paperpic_m;
                        listTu.add(img);
                    }
                    mPicturelayout.setImage(listTu.toArray(new Image[listTu.size()]));
                    // With no teacher comments, the type label and its divider line are hidden and
                    // adapter stays null, so payment broadcasts are ignored on this screen.
                    if (workPaper.teacher_comment == null || workPaper.teacher_comment.size() == 0) {
                        mTv_type.setVisibility(GONE);
                        mV_teachers_comment_line.setVisibility(GONE);
                    } else {
                        adapter = new TeacherCommentAdapter(workPaper.teacher_comment);
                        rv_teachers_comment.setAdapter(adapter);
                    }
                    // This local list shadows the field and holds only the comments embedded in
                    // this response.
                    List<Comment> comments = workPaper.comment;
                    if (comments != null && comments.size() > 0) {
                        // The total comment count comes from the first item's commsl_allnum, not
                        // from the size of the page.
                        all_comment_text.setText(getString(R.string.all_comment_, comments.get(0).commsl_allnum));

                        // The page size is taken to be 10. For example, 7 comments on page 0
                        // replace the list and end load-more. Exactly 10 keep load-more open, and
                        // an empty next page then ends it.
                        if (page == 0) {
                            firstCommentAdapter.setNewData(comments);
                        } else {
                            firstCommentAdapter.addData(comments);
                        }
                        firstCommentAdapter.loadMoreComplete();
                        if (comments.size() < 10) {
                            firstCommentAdapter.loadMoreEnd();
                        }
                    } else {
                        // An empty or missing list ends load-more. The count text is reset to 0
                        // only on the first page, so an empty later page keeps the total shown
                        // before.
                        firstCommentAdapter.loadMoreComplete();
                        firstCommentAdapter.loadMoreEnd();
                        if (page == 0) {
                            all_comment_text.setText(getString(R.string.all_comment_, 0));
                        }
                    }
                    // The like count text set here is the base that dianzanOrshoucang later adds
                    // to or subtracts from.
                    mTv_zannum.setText(workPaper.admire_num);
                    mLin_load.setVisibility(View.GONE);
                    // When opened for buying, the flow starts for teacher comment 0. mPosition is
                    // set right after the quote request is sent, and the user can only confirm
                    // payment in a dialog shown later, so the receiver updates item 0.
                    if (mIsToukan && workPaper.teacher_comment != null && workPaper.teacher_comment.size() != 0 && workPaper.teacher_comment.get(0) != null) {
                        getPayMoneyBeforeBuy(workPaper.teacher_comment.get(0));
                        mPosition = 0;
                    }
                } else {
                    // A non-zero code only hides the loading view. No message is shown and the old
                    // content stays.
                    mLin_load.setVisibility(View.GONE);
                }
                // Load-more is re-enabled here because onRefresh turned it off before calling this
                // method.
                firstCommentAdapter.setEnableLoadMore(true);
                swipe_refresh_layout.setRefreshing(false);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) throws Exception {
                mLin_load.setVisibility(View.GONE);
                firstCommentAdapter.setEnableLoadMore(true);
                // Marking load-more as failed lets the adapter footer offer a retry, which calls
                // onLoadMoreRequested again.
                firstCommentAdapter.loadMoreFail();
                swipe_refresh_layout.setRefreshing(false);//停止刷新
                ToastUtil.showToast(context, R.string.state_network_error);
            }
        });
    }

    /**
     * Fetches one page of comments, numbered by the current page, and applies the same
     * replace-or-append and end-of-list rules as getDatas. On failure it lowers page so the next
     * attempt asks for the same page again. It re-enables swipe refresh in every outcome, which
     * onLoadMoreRequested disabled.
     */
    private void getComments(String paperid) {
        HttpRequest.GetComment req = new HttpRequest.GetComment(paperid, "3", page + "", AccountHelper.getUserId());
        HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // The anonymous TypeToken subclass keeps the generic List<Comment> type for
                    // Gson, which a plain class literal cannot express.
                    List<Comment> comments = new Gson().fromJson(response.data, new TypeToken<List<Comment>>() {
                    }.getType());
                    if (comments != null && comments.size() > 0) {
                        all_comment_text.setText(getString(R.string.all_comment_, comments.get(0).commsl_allnum));
                        if (page == 0) {
                            firstCommentAdapter.setNewData(comments);
                        } else {
                            firstCommentAdapter.addData(comments);
                        }
                        firstCommentAdapter.loadMoreComplete();
                        if (comments.size() < 10) {
                            firstCommentAdapter.loadMoreEnd();
                        }
                    } else {
                        firstCommentAdapter.loadMoreComplete();
                        firstCommentAdapter.loadMoreEnd();
                        if (page == 0) {
                            all_comment_text.setText(getString(R.string.all_comment_, 0));
                        }
                    }
                } else {
                    // On a server error the message from the response is shown, unlike getDatas,
                    // which shows nothing.
                    ToastUtil.showToast(context, response.message);
                    // For example, page goes from 1 to 2 in onLoadMoreRequested, this failure puts
                    // it back to 1, and the next retry raises it to 2 again.
                    page--;
                    firstCommentAdapter.loadMoreFail();
                }
                swipe_refresh_layout.setEnabled(true);
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
                page--;
                firstCommentAdapter.loadMoreFail();
                swipe_refresh_layout.setEnabled(true);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off so a scroll cannot start getComments while page is being reset;
        // getDatas turns it back on.
        firstCommentAdapter.setEnableLoadMore(false);
        page = 0;
        getDatas(AccountHelper.getUserId() + "", mPaperid);
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled first so a pull cannot reset page to 0 while this page is loading;
        // getComments enables it again.
        swipe_refresh_layout.setEnabled(false);
        page++;
        // workPaper.id is read here, so a load-more needs a successful getDatas to have run first.
        getComments(workPaper.id);
    }

    //键盘监听相关
    CommentEdittext.OnCancelDialogImp listener = new CommentEdittext.OnCancelDialogImp() {
        @Override
        public void onCancelDialog() {
            // The keyboard is closed before the dialog goes away. Setting the field to null
            // afterwards makes a repeated call do nothing.
            if (dialogcomment != null) {
                TDevice.closeKeyboard(mEt_comment);
                dialogcomment.dismiss();
                dialogcomment = null;
            }
        }
    };


    /**
     * @param type              拿来判断是回复别人评论还是直接评论1是直接评论，2是回复别人
     * @param hint              回复的提示
     * @param firstcommentid    如果是单纯的初次评论就传过来Null，否则就是那条初次评论的id
     * @param secondcommid      如果是回复别人评论就要回复那条评论的id，否则的话是"0"
     * @param replyuname        如果是直接评论就传空字符串，再一个是回复那个评论人的名字
     */
    public void showCommenDialog(final int type, String hint, final String firstcommentid, final String secondcommid, final String replyuname, final int position) {
        // The position argument is the adapter position of the first-level row being replied to,
        // header included, and is only used after a type 2 reply succeeds. Users who are not
        // logged in are sent to Login and no dialog is built.
        if (AccountHelper.isLogin()) {
            // Each call builds a new dialog and replaces dialogcomment, mEt_comment and tv_send,
            // which the send callbacks read later.
            dialogcomment = new Dialog(FindCommentDetailActivity.this, R.style.inputDialog);
            View view = LayoutInflater.from(FindCommentDetailActivity.this).inflate(R.layout.dialog_comment, null);
            Window dialogWindow = dialogcomment.getWindow();
            // The dialog window is pinned to the bottom, made full width with wrap-content height,
            // and its decor padding is removed so it spans the screen edge to edge.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.dialogStyle); // 添加动画
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogcomment.setContentView(view);
            // tv_send and mEt_comment are the fields the watcher and send handler below read, so
            // they must be assigned before those listeners are attached.
            tv_send = view.findViewById(R.id.tv_send);
            mEt_comment = view.findViewById(R.id.et_comment);
            mEt_comment.setHint(hint);
            mEt_comment.setOnCancelDialogImp(listener);
            // The watcher enables or disables the send button and swaps its background, using the
            // length of temp captured in beforeTextChanged.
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
            // The dialog is shown before the send listener is attached. This is fine because both
            // happen on the UI thread before any tap can arrive.
            dialogcomment.show();
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty and whitespace-only input are rejected with a toast. For example, "
                    // " trims to empty and nothing is sent.
                    if (!("").equals(mEt_comment.getText().toString()) && !mEt_comment.getText().toString().trim().isEmpty()) {

                        // Type 1 posts a top-level comment on mPaperid. Type 2 posts a reply under
                        // firstcommentid. Any other type sends nothing but still dismisses the
                        // dialog.
                        if (type == 1) {
                            HttpRequest.AddUserComment req = new HttpRequest.AddUserComment(AccountHelper.getUserId() + "", mPaperid, "3", "1", mEt_comment.getText().toString());
                            HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    // Any non-negative code counts as success and is also used as
                                    // the new comment's id. For example, code 512 gives comment.id
                                    // "512".
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        // A local Comment is built from the account's data so the
                                        // new row can show without reloading the list.
                                        Comment comment = new Comment();
                                        comment.id = response.code + "";
                                        comment.is_del = "0";
                                        comment.cuheadimg = AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg();
                                        comment.cuname = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                                        comment.cuid = AccountHelper.getUserId() + "";
                                        Userlevel userlevel = new Userlevel();
                                        userlevel.level_name = AccountHelper.getUserBaseInfo().getUserlevel().level_name;
                                        comment.user_level = userlevel;
                                        comment.addtime = System.currentTimeMillis() + "";
                                        comment.comment = mEt_comment.getText().toString();
                                        // An empty reply list and a count of "0" are needed
                                        // because convert parses second_comment_num and hides the
                                        // reply area at 0.
                                        ArrayList<SecondCommentDetail> lists = new ArrayList<>();
                                        SecondComment secondComment = new SecondComment();
                                        secondComment.second_comment_num = "0";
                                        secondComment.second_comment_detail = lists;
                                        comment.second_comment = secondComment;
                                        // Index 0 of the data puts the new comment first, directly
                                        // under the header.
                                        firstCommentAdapter.addData(0, comment);
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            }, new HttpNetwork.NetErrorCallback() {
                                @Override
                                public void onError(HttpRequestPacket request, String message) throws Exception {
                                    ToastUtil.showToast(FindCommentDetailActivity.this, R.string.operate_fail);
                                }
                            });
                        } else if (type == 2) {
                            // secondcommid is "0" when replying to the first-level comment itself,
                            // and otherwise the id of the reply being answered.
                            HttpRequest.AddUserSecondComment req = new HttpRequest.AddUserSecondComment(AccountHelper.getUserId() + "", firstcommentid, "2", secondcommid, mEt_comment.getText().toString());
                            HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        SecondCommentDetail secondCommentDetail = new SecondCommentDetail();
                                        secondCommentDetail.id = response.code + "";
                                        secondCommentDetail.is_del = "0";
                                        secondCommentDetail.cuid = AccountHelper.getUserId() + "";
                                        secondCommentDetail.comment = mEt_comment.getText().toString();
                                        secondCommentDetail.replyuname = replyuname;
                                        secondCommentDetail.cuname = AccountHelper.getUserBaseInfo().getBaseinfo().getUname();
                                        secondCommentDetail.replyuid = secondcommid;
                                        // position - 1 turns the adapter position into a data
                                        // index, because the header takes position 0. For example,
                                        // a row at adapter position 3 is data item 2.
                                        firstCommentAdapter.getItem(position - 1).second_comment.second_comment_detail.add(secondCommentDetail);
                                        // The count is stored as a string and rebuilt by parsing,
                                        // so "4" becomes "5".
                                        firstCommentAdapter.getItem(position - 1).second_comment.second_comment_num = String.valueOf(Integer.valueOf(firstCommentAdapter.getItem(position - 1).second_comment.second_comment_num) + 1);
                                        // notifyItemChanged takes the adapter position, so the
                                        // header offset is not subtracted here. Rebinding the row
                                        // creates a fresh reply adapter that shows the new reply.
                                        firstCommentAdapter.notifyItemChanged(position);
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            }, new HttpNetwork.NetErrorCallback() {
                                @Override
                                public void onError(HttpRequestPacket request, String message) throws Exception {
                                    ToastUtil.showToast(FindCommentDetailActivity.this, R.string.operate_fail);
                                }
                            });
                        }
                        // The dialog closes as soon as the request is sent, without waiting for
                        // the response; the callbacks still read the text from mEt_comment.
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
     * Returns the adapter position, header included, of the first-level comment with this id, or
     * -1 if it is not loaded. For example, a match at data index 0 returns 1.
     */
    private int findCommentPosition(String firstcommentid) {
        List<Comment> data = firstCommentAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (firstcommentid.equals(data.get(i).id)) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Binds each first-level comment row. Every bind creates a SecondCommentAdapter for that row's
     * replies and attaches handlers for reply on tap, copy/delete on long press, and opening the
     * full reply list.
     */
    public class FirstCommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

        public FirstCommentAdapter(List<Comment> data) {
            super(R.layout.item_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Comment item) {
            // The like layout and the more-options icon are always hidden in these rows.
            helper.setGone(R.id.like_comment_layout, false)
                    .setGone(R.id.more_options_image, false);
            // The nested reply list gets a new vertical layout manager on every bind, since
            // holders are reused for other comments.
            RecyclerView rv_secondcomment = (RecyclerView) helper.getView(R.id.rv_secondcomment);
            MyLayoutManager layoutManager = new MyLayoutManager(mContext);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            rv_secondcomment.setLayoutManager(layoutManager);
            second_comment_details = item.second_comment.second_comment_detail;
            // The parent comment id is handed to the reply adapter so that taps on replies know
            // which comment they belong to.
            secondCommentAdapter = new SecondCommentAdapter(second_comment_details, item.id);
            rv_secondcomment.setAdapter(secondCommentAdapter);
            GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.cim_head), App.IMG_HOST + item.cuheadimg);

            TextView mTvcomment = helper.getView(R.id.tv_comment);
            // is_del "0" means a live comment. Any other value shows the deleted text struck
            // through.
            if ("0".equals(item.is_del)) {
                mTvcomment.setText(item.comment);
                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                // Paint flags are reset because a recycled holder may still carry the
                // strike-through from an earlier deleted item.
                mTvcomment.getPaint().setFlags(0);
                mTvcomment.getPaint().setAntiAlias(true);
            } else {
                mTvcomment.setText("该条评论已删除");
                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mTvcomment.getPaint().setAntiAlias(true);
            }
            helper.setText(R.id.tv_comment_name, item.cuname).setText(R.id.tv_comment_time, DateUtils.getBeforeStandardDate(item.addtime));
            // vips is passed to the shared VIP badge helper, which uses the row's own vip_image
            // view.
            DataUtil2.vip(context, helper.getView(R.id.vip_image), item.vips);

            // The reply count is parsed as an int. Above 1, the replies and a "view all N" link
            // are shown; at exactly 1 only the reply area is shown; at 0 the reply area is hidden.
            // For example, "3" shows the link with 3.
            if (Integer.valueOf(item.second_comment.second_comment_num) > 1) {
                helper.setGone(R.id.tv_allcomment_layout, true);
                helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_allcomment, "查看全部" + item.second_comment.second_comment_num + "条评论");
            } else if (Integer.valueOf(item.second_comment.second_comment_num) == 1) {
                helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                helper.setGone(R.id.tv_allcomment_layout, false);
            } else {
                helper.getView(R.id.ly_child_comment).setVisibility(View.GONE);
            }
            // Tapping a live comment opens a reply dialog. Tapping your own comment or a deleted
            // one does nothing, and users who are not logged in go to Login.
            helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountHelper.isLogin()) {
                        if ("0".equals(item.is_del)) {
                            if ((AccountHelper.getUserId() + "").equals(item.cuid)) {
                                return;
                            }
                            // The position is read at tap time, not at bind time, so it stays
                            // correct after comments have been inserted above.
                            int adapterPosition = helper.getAdapterPosition();

                            // "0" as secondcommid marks the reply as going to the first-level
                            // comment, and the empty replyuname matches that.
                            showCommenDialog(2, "回复" + item.cuname, item.id, "0", "", adapterPosition);
                        }
                    } else {
                        Login.actionStart(FindCommentDetailActivity.this);
                    }
                }
            });
            helper.getView(R.id.tv_comment).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if ("0".equals(item.is_del)) {
                        intpopdelete();
                        mMWindow.showAsDropDown(helper.getView(R.id.tv_comment));
                    }
                    // The long press is always consumed, even for a deleted comment, so no normal
                    // click follows it.
                    return true;
                }

                // Builds a new copy/delete popup anchored under the comment text and stores it in
                // the shared mMWindow field.
                private void intpopdelete() {
                    View inflate = View.inflate(mContext, R.layout.pupwindow_delete, null);
                    mMWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    mMWindow.setFocusable(false);
                    // A background drawable is set together with outside touchability so that a
                    // touch outside the popup closes it.
                    mMWindow.setBackgroundDrawable(new BitmapDrawable());
                    mMWindow.setOutsideTouchable(true);
                    mMWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    mMWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    TextView mTvCopy = (TextView) inflate.findViewById(R.id.tv_copy);
                    TextView mTvdelete = (TextView) inflate.findViewById(R.id.tv_delete);

                    // Copy puts the raw comment text on the system clipboard under the label
                    // "comment" and closes the popup.
                    mTvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                            ToastUtil.showToast("复制成功");
                            mMWindow.dismiss();
                        }
                    });
                    // The delete action is only wired for the comment's author. For anyone else,
                    // or when nobody is logged in, it is hidden.
                    if (AccountHelper.isLogin()) {

                        if (item.cuid.equals("" + AccountHelper.getUserId())) {
                            mTvdelete.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HttpRequest.DelComment req = new HttpRequest.DelComment(item.id);
                                    HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
                                        @Override
                                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                            // Deletion counts as successful only with code 0,
                                            // unlike posting, which accepts any non-negative code.
                                            if (response.code == 0) {
                                                ToastUtil.showToast("删除成功!");
                                                // The item is flagged in place and the view captured
                                                // at bind time is restyled directly, without
                                                // notifying the adapter. A later rebind then shows
                                                // the same deleted state.
                                                item.is_del = "1";
                                                mTvcomment.setText("该条评论已删除");
                                                mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                mTvcomment.getPaint().setAntiAlias(true);
                                                mMWindow.dismiss();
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
                            mTvdelete.setVisibility(GONE);
                        }
                    } else {
                        mTvdelete.setVisibility(GONE);
                    }
                }
            });
            helper.getView(R.id.tv_allcomment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    intent.putExtra("comment", item);
                    intent.putExtra("type", 1);
                    // Request code 17 marks the result from CommentDetailActivity. The clicked
                    // comment id and row position are saved just after it starts.
                    startActivityForResult(intent, 17);
                    clickCommid = item.id;
                    clickCommPosition = helper.getAdapterPosition();
                }
            });
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, so topComment tracks the latest layout of the comment bar.
        topComment = mLin_comment.getTop();
    }

    /**
     * ButterKnife routes these ids here, and the header's mTvComment is also wired to this method
     * manually in initView. Every action needs a login, so a user who is not logged in is sent to
     * Login before any case runs.
     */
    @OnClick({R.id.tv_follow, R.id.tv_allcomment, R.id.tv_comment, R.id.ll_like, R.id.ll_favourite, R.id.ll_comments, R.id.ll_share, R.id.tv_accept})
    @Override
    public void onClick(View v) {
        if (!AccountHelper.isLogin()) {
            Login.actionStart(this);
            return;
        }
        switch (v.getId()) {
            // workPaper must already be loaded, because its id and title are read directly.
            case R.id.tv_accept:
                SpeciallyCommentReplyActivity.actionStart(this, workPaper.id, workPaper.wp_title);
                break;
            // Following is toggled by focus; the server decides the direction.
            case R.id.tv_follow:
                focus();
                break;
            // The full comment list opens in AllDianPingCommentActivity for this paper id.
            case R.id.tv_allcomment://查看全部评论
                AllDianPingCommentActivity.actionStart(this, workPaper.id);
                break;
            // The header comment entry and the bottom bar button both open the same top-level
            // comment dialog.
            case R.id.tv_comment: //发表评论
                showCommenDialog(1, "说说您的感想吧！200字以内", null, "", "", 0);
                break;
            case R.id.ll_comments:
                showCommenDialog(1, "说说您的感想吧！200字以内", null, "", "", 0);
                break;
            // "1" and "0" select the like or the favourite toggle inside dianzanOrshoucang.
            case R.id.ll_like:
                //点赞、取消点赞
                dianzanOrshoucang("1");
                break;
            case R.id.ll_favourite:
                //收藏、取消收藏
                dianzanOrshoucang("0");
                break;
            case R.id.ll_share:
                // Sharing is skipped until the paper has loaded, because the share content comes
                // from workPaper.
                if (workPaper != null) {
                    getMobIDToShare(workPaper);
                }
                break;
        }
    }

    /**
     * Toggles following the paper's publisher. The button is swapped for a spinner while the
     * request runs. Code 2 means now followed, code 1 means unfollowed, and any other code or a
     * network error only brings the button back. It returns early when the paper or its publisher
     * id is not loaded.
     */
    public void focus() {
        //关注、取消关注
        if (workPaper == null || workPaper.publisher_id == null) return;
        mTv_is_follow.setVisibility(GONE);
        mPb_follow.setVisibility(View.VISIBLE);
        // CollectUser is a single toggle request, and the response code tells which state the
        // server ended in.
        HttpRequest.CollectUser req = new HttpRequest.CollectUser(AccountHelper.getUserId(), workPaper.publisher_id);
        HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 2) {
                    ToastUtil.showToast("关注成功");
                    mTv_is_follow.setText(context.getString(R.string.already_focus));
                    mTv_is_follow.setTextColor(ContextCompat.getColor(context, R.color.orange));
                    mTv_is_follow.setBackgroundResource(R.drawable.bg_cr_stroke_orange3);
                    mTv_is_follow.setVisibility(View.VISIBLE);
                    mPb_follow.setVisibility(GONE);
                } else if (response.code == 1) {
                    ToastUtil.showToast("取消关注");
                    mTv_is_follow.setText("+ 关注");
                    mTv_is_follow.setTextColor(ContextCompat.getColor(context, R.color.white));
                    mTv_is_follow.setBackgroundResource(R.drawable.bg_cr_orange_red3);
                    mTv_is_follow.setVisibility(View.VISIBLE);
                    mPb_follow.setVisibility(GONE);
                } else {
                    // Unknown codes restore the button without changing its text or style.
                    mTv_is_follow.setVisibility(View.VISIBLE);
                    mPb_follow.setVisibility(GONE);
                }
            }

        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
                ToastUtil.showToast("操作失败1");
                mTv_is_follow.setVisibility(View.VISIBLE);
                mPb_follow.setVisibility(GONE);
            }
        });
    }

    /**
     * Toggles a like ("1") or a favourite ("0") on the paper. Code 2 means the server turned it on
     * and code 1 means it turned it off. Other codes change nothing and show no message. workPaper
     * must be loaded, because its id is read without a check.
     */
    public void dianzanOrshoucang(String type) {
        HttpRequest.CollectObject req = new HttpRequest.CollectObject(AccountHelper.getUserId(), type, "4", workPaper.id);
        HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 2) {
                    if (type.equals("1")) {
                        mTv_like.setText("已点赞");
                        mImg_like.setImageResource(R.mipmap.thumbs_up_o);
                        // The new count comes from the text on screen, so "12" becomes "13".
                        mTv_zannum.setText(Integer.valueOf(mTv_zannum.getText().toString()) + 1 + "");
                        AdmireHeading admireHeading = new AdmireHeading();
                        admireHeading.id = AccountHelper.getUserId() + "";
                        admireHeading.headimg = AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg();
                    } else if (type.equals("0")) {
                        mTv_favourite.setText("已收藏");
                        mImg_favourite.setImageResource(R.mipmap.h_love_o);
                        ToastUtil.showToast("收藏成功");
                    }
                } else if (response.code == 1) {
                    if (type.equals("1")) {
                        mTv_like.setText("点赞");
                        mImg_like.setImageResource(R.mipmap.thumbs_up);
                        // Unliking never shows a negative count: at "0" it stays "0", otherwise
                        // "13" becomes "12".
                        if (Integer.valueOf(mTv_zannum.getText().toString()) == 0) {
                            mTv_zannum.setText("0");
                        } else {
                            mTv_zannum.setText(Integer.valueOf(mTv_zannum.getText().toString()) - 1 + "");
                        }
                    } else if (type.equals("0")) {
                        mTv_favourite.setText("收藏");
                        mImg_favourite.setImageResource(R.mipmap.h_love_gray);
                        ToastUtil.showToast("已取消收藏");
                    }
                }
            }

        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
                ToastUtil.showToast("操作失败!");
            }
        });
    }

    /**
     * Binds the paid teacher comments in the header. Each comment is masked with asterisks and a
     * view button unless the viewer may read it, and the view button starts the purchase flow.
     */
    private class TeacherCommentAdapter extends BaseQuickAdapter<TeacherComment, BaseViewHolder> {

        public TeacherCommentAdapter(List<TeacherComment> list) {
            super(R.layout.item_teacher_comment1, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, final TeacherComment item) {
            // tv_chakan is the button that shows next to a masked comment and starts the purchase.
            final TextView tv_comment = helper.getView(R.id.tv_comment);
            final SuperTextView tv_chakan = helper.getView(R.id.tv_chakan);
            ImageView cimg_teacher = helper.getView(R.id.cimg_teacher);
            GlideUtils.loadRoundImage(cimg_teacher, App.IMG_HOST + item.cuheadimg);
            // The avatar opens the teacher page with a Teacher built from just the comment's
            // author id, picture and name.
            cimg_teacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Teacher teacher = new Teacher();
                    teacher.id = item.cuid;
                    teacher.headimg = item.cuheadimg;
                    teacher.uname = item.cuname;
                    TeacherPageActivity.actionStart(mContext, teacher);
                }
            });


            // The masked state is set first, as the default for every case below that does not
            // unmask.
            tv_comment.setText("*********************************");
            tv_chakan.setVisibility(View.VISIBLE);
            // The comment's own author always sees it, whatever the account type. This check also
            // runs when nobody is logged in.
            if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                tv_comment.setText(item.comment);
                tv_chakan.setVisibility(GONE);
            } else if (AccountHelper.isLogin()) {//用户是否登陆
                // A logged-in usertype "1" account sees the text only with userstatus "2"; any
                // other status stays masked.
                if ((AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype() != null) && "1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                    if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) {  //审核状态
                        tv_comment.setText(item.comment);
                        tv_chakan.setVisibility(GONE);
                    } else {
                        tv_comment.setText("*********************************");
                        tv_chakan.setVisibility(View.VISIBLE);
                    }
                } else if ((AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype() != null) && "2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                    // A usertype "2" account sees the text when is_buy is "1" and a mask when it
                    // is "0". Other is_buy values, and other usertypes, keep the default mask.
                    if ("0".equals(item.is_buy)) {
                        tv_comment.setText("*********************************");
                        tv_chakan.setVisibility(View.VISIBLE);
                    } else if ("1".equals(item.is_buy)) {
                        tv_comment.setText(item.comment);
                        tv_chakan.setVisibility(GONE);
                    }
                }
            } else {
                tv_comment.setText("*********************************");
                tv_chakan.setVisibility(View.VISIBLE);
            }

            // user_level is dereferenced here, so every teacher comment needs a level object.
            helper.setText(R.id.tv_teachername, item.cuname)
                    .setText(R.id.tv_time, DateUtils.getBeforeStandardDate(item.addtime))
                    .setText(R.id.tv_teacherleval, item.user_level.level_name);
            // usertype "1" accounts can only buy with userstatus "2" and otherwise get a waiting
            // toast. Every other logged-in account can buy directly.
            helper.getView(R.id.tv_chakan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AccountHelper.isLogin()) {
                        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) {
                                getPayMoneyBeforeBuy(item);
                                // mPosition is set right after the quote request goes out. The
                                // receiver later uses it to pick which item to unmask.
                                mPosition = helper.getAdapterPosition();
                                return;
                            }
                            ToastUtil.showToast("请等待审核通过");
                            return;
                        }
                        getPayMoneyBeforeBuy(item);
                        mPosition = helper.getAdapterPosition();
                    } else {
                        Login.actionStart(mContext);
                    }
                }
            });
        }
    }

    public class SecondCommentAdapter extends BaseMultiItemQuickAdapter<SecondCommentDetail, BaseViewHolder> {
        private CharSequence temp;
        private TextView tv_send;
        private CommentEdittext mEt_comment;
        private Dialog dialogcomment;
        /**
         * The list handed to the base adapter, kept here as well.
         */
        private List<SecondCommentDetail> datas;
        /**
         * Id of the first-level comment these replies belong to, used to post replies under it and
         * to find its row.
         */
        private String commentid;

        /**
         * Item type 1 uses the single-name reply layout and type 2 the "from → to" layout. The
         * type comes from each SecondCommentDetail.
         */
        public SecondCommentAdapter(List<SecondCommentDetail> datas, String commentid) {
            super(datas);
            this.datas = datas;
            this.commentid = commentid;
            addItemType(1, R.layout.item_secondcommentone);
            addItemType(2, R.layout.item_secondcommenttwo);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SecondCommentDetail item) {
            switch (helper.getItemViewType()) {
                // A reply to the first-level comment itself, showing the author's name and the
                // text.
                case 1:
                    final TextView mTvSceondComment = helper.getView(R.id.tv_second_content);
                    // Same live/deleted styling as the first-level rows, including the paint reset
                    // for recycled holders.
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
                    // Tapping a live reply by someone else opens a reply to that reply. Its id
                    // becomes the reply target and its author the replyuname.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "onClick: " + commentid + "secondcomment" + item.id + "cuname" + item.cuname
                            );
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del)) {
                                    if (item.cuid

                                            .equals(AccountHelper.getUserId() + "")) {
                                        return;
                                    }
                                    // This nested adapter does not know the outer row's position,
                                    // so it looks it up by the parent id. Because that happens at
                                    // tap time, the value also reflects rows inserted earlier.
                                    showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, findCommentPosition(commentid));
                                }
                            } else {
                                Login.actionStart(FindCommentDetailActivity.this);
                            }
                        }
                    });
                    // Same copy/delete popup as for first-level comments, anchored under the reply
                    // text. Here a failed delete also closes the popup.
                    helper.getView(R.id.tv_second_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                mMWindow.showAsDropDown(helper.getView(R.id.tv_second_content));
                            }
                            return true;
                        }

                        // Builds a new popup into the activity's shared mMWindow field, the same
                        // one first-level rows use.
                        private void intpopdelete() {
                            View inflate = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mMWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mMWindow.setFocusable(false);
                            mMWindow.setBackgroundDrawable(new BitmapDrawable());
                            mMWindow.setOutsideTouchable(true);
                            mMWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            mMWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView mTvCopy = (TextView) inflate.findViewById(R.id.tv_copy);
                            TextView mTvdelete = (TextView) inflate.findViewById(R.id.tv_delete);
                            mTvCopy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                    ToastUtil.showToast("复制成功");
                                    mMWindow.dismiss();
                                }
                            });
                            // Only the author of the reply can delete it. For everyone else the
                            // delete item is hidden.
                            if (AccountHelper.isLogin()) {
                                if (item.cuid.equals("" + AccountHelper.getUserId())) {
                                    mTvdelete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HttpRequest.DelComment req = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        // The reply is flagged as deleted in place and its
                                                        // bound view restyled, without rebinding the row.
                                                        item.is_del = "1";
                                                        mTvSceondComment.setText("该条评论已删除");
                                                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                        mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                        mTvSceondComment.getPaint().setAntiAlias(true);
                                                        mMWindow.dismiss();
                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                        mMWindow.dismiss();
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket request, String message) {
                                                    ToastUtil.showToast("删除失败!");
                                                    mMWindow.dismiss();
                                                }
                                            });
                                        }

                                    });
                                } else {
                                    mTvdelete.setVisibility(GONE);
                                }
                            } else {
                                mTvdelete.setVisibility(GONE);
                            }
                        }
                    });

                    break;
                // A reply to another reply, showing both the author (tv_first_from) and the person
                // answered (tv_first_to).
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
                    // replyuname is whatever the server sent, or, for a reply just posted from
                    // this screen, the name passed to showCommenDialog.
                    helper.setText(R.id.tv_first_from, item.cuname)
                            .setText(R.id.tv_first_to, item.replyuname);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del)) {
                                    if (item.cuid.equals(AccountHelper.getUserId() + "")) {
                                        return;
                                    }
                                    // As with type 1, the parent row is looked up by id at tap
                                    // time.
                                    showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, findCommentPosition(commentid));
                                }
                            } else {
                                Login.actionStart(FindCommentDetailActivity.this);
                            }
                        }
                    });
                    // Same copy/delete behaviour as type 1, anchored under tv_first_content.
                    helper.getView(R.id.tv_first_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                mMWindow.showAsDropDown(helper.getView(R.id.tv_first_content));
                            }
                            return true;
                        }

                        private void intpopdelete() {
                            View inflate = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mMWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            mMWindow.setFocusable(false);
                            mMWindow.setBackgroundDrawable(new BitmapDrawable());
                            mMWindow.setOutsideTouchable(true);
                            mMWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                            mMWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            TextView mTvCopy = (TextView) inflate.findViewById(R.id.tv_copy);
                            TextView mTvdelete = (TextView) inflate.findViewById(R.id.tv_delete);
                            mTvCopy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                    ToastUtil.showToast("复制成功");
                                    mMWindow.dismiss();
                                }
                            });
                            if (AccountHelper.isLogin()) {
                                // Only the author of the reply can delete it. For everyone else
                                // the delete item is hidden.
                                if (item.cuid.equals("" + AccountHelper.getUserId())) {
                                    mTvdelete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            HttpRequest.DelComment req = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        item.is_del = "1";
                                                        mTvFirstComment.setText("该条评论已删除");
                                                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                                                        mTvFirstComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                        mTvFirstComment.getPaint().setAntiAlias(true);
                                                        mMWindow.dismiss();
                                                    } else {
                                                        ToastUtil.showToast("删除失败!");
                                                        mMWindow.dismiss();
                                                    }
                                                }
                                            }, new HttpNetwork.NetErrorCallback() {
                                                @Override
                                                public void onError(HttpRequestPacket request, String message) {
                                                    ToastUtil.showToast("删除失败!");
                                                    mMWindow.dismiss();
                                                }
                                            });
                                        }

                                    });
                                } else {
                                    mTvdelete.setVisibility(GONE);
                                }
                            } else {
                                mTvdelete.setVisibility(GONE);
                            }
                        }
                    });
                    break;
            }


        }


    }

    /**
     * Marks the teacher comment at mPosition as bought after a payment broadcast. adapter is only
     * created when teacher comments exist (another open detail screen without them gets the
     * broadcast too and ignores it), and mPosition must be set before the pay request. Any flag
     * other than PAY_SUCCEED sets is_buy back to "0" without redrawing.
     */
    public class PaymentSucceedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter == null) {
                return;
            }
            // A missing extra reads as 0, which is not PAY_SUCCEED.
            int flag = intent.getIntExtra("PaymentSucceed", 0);
            if (flag == PAY_SUCCEED) {
                // mPosition indexes the teacher comment adapter directly, since that adapter has
                // no header.
                adapter.getItem(mPosition).is_buy = "1";
                // A full redraw reruns TeacherCommentAdapter.convert, which unmasks the bought
                // comment for usertype "2" viewers.
                adapter.notifyDataSetChanged();
            } else {
                adapter.getItem(mPosition).is_buy = "0";
            }

        }
    }

    /**
     * 判断金额足够支付或者不足去充值的弹窗
     */

    public void getPayMoneyBeforeBuy(final HttpStruct.TeacherComment teacherComment) {
        // Users who are not logged in go to Login. Otherwise the server is asked, for this
        // comment's view_price, what the purchase will take from the account.
        if (AccountHelper.isLogin()) {
            // "3" is a fixed argument of this request, and view_price is passed as received.
            HttpRequest.GetPaymoneyBeforebuy req = new HttpRequest.GetPaymoneyBeforebuy(AccountHelper.getUserId() + "", "3", teacherComment.view_price);
            HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        // A null quote with code 0 is treated as too little balance.
                        payMoney = response.getData(HttpStruct.PayMoney.class);

                        if (payMoney != null) {
                            // The confirm dialog names the price and the teacher. Only a tap on
                            // the positive button starts the purchase.
                            new AlertDialog.Builder(FindCommentDetailActivity.this).setMessage("确定支付" + teacherComment.view_price + "课点查看" + teacherComment.cuname + "的点评")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Recording the id here keeps commentid pointing at
                                            // the comment being bought.
                                            commentid = teacherComment.id;
                                            // workPaper.publisher_type decides the payType in
                                            // buyTeacherComment, and the quote's recharge and
                                            // active amounts are passed through unchanged.
                                            buyTeacherComment(FindCommentDetailActivity.this, "偷看" + teacherComment.cuname + "点评的报酬", teacherComment.view_price + "", mPaperid, teacherComment.id, payMoney.recharge_idealmoney, payMoney.active_idealmoney, workPaper.publisher_type);
                                        }
                                    }).setNegativeButton("取消", null).show();
                        } else {
                            // Shown when the quote came back empty.
                            ToastUtil.showToast("课点不足,请前往充值");
                        }
                    } else {
                        // Any non-zero code shows the server's message and no dialog.
                        ToastUtil.showToast(response.message);
                    }


                }
            });
        } else {
            Login.actionStart(this);
        }
    }

    /**
     * Sends the purchase. On code 0 it broadcasts PAY_SUCCEED in-process, and every registered
     * PaymentSucceedReceiver updates its teacher comment at its own mPosition. Other codes show
     * the server message.
     */
    private void buyTeacherComment(FindCommentDetailActivity context, String title, String price, String paperid, String commentId, String recharge_idealmoney, String active_idealmoney, final String PublisherType) {
        // payType stays empty when publisher_type is neither "1" nor "2".
        String payType = "";
        //paytype: 1 特邀点评, 2 名师说
        if ("1".equals(PublisherType)) {
            payType = "2";
        } else if ("2".equals(PublisherType)) {
            payType = "1";
        }
        // The recharge and active amounts come straight from the earlier quote, so this must
        // follow getPayMoneyBeforeBuy.
        HttpRequest.BuyTeacherComment req = new HttpRequest.BuyTeacherComment(AccountHelper.getUserId() + "", payType, paperid, commentId, recharge_idealmoney, active_idealmoney);
        HttpNetwork.getInstance().request(req, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    ToastUtil.showToast("支付成功");
                    // The shared intent gets the extra again before each send, so an earlier value
                    // cannot linger.
                    mIntentPaymentSucceed.putExtra("PaymentSucceed", PAY_SUCCEED);
                    // Sent through LocalBroadcastManager so it reaches the receivers registered
                    // the same way in initView.
                    LocalBroadcastManager.getInstance(FindCommentDetailActivity.this).sendBroadcast(mIntentPaymentSucceed);
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The full-screen image viewer gets back presses first. The activity only closes when the
        // viewer does not consume it.
        if (!mImagewatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_detail;
    }


    @Override
    public void onPictureLongPress(ImageView pictureView, String pictureUrl, int pos) {

    }

    /**
     * Cache of share link ids, checked by getMobIDToShare before asking MobLink again.
     */
    private HashMap<Integer, String> mobIdCache;
    /**
     * Link id of the latest successful MobLink lookup. share appends it to the URL when it is not
     * empty.
     */
    private String mobID;
    /**
     * Divider line under the teacher comments in the header, hidden by getDatas when there are
     * none.
     */
    View mV_teachers_comment_line;

    /**
     * Shares the paper's title, description and banner image, with a link carrying the paper id
     * and, when known, a mobid parameter.
     */
    private void share(WorkPaper workPaper) {
        String TITLE = workPaper.wp_title;
        String TEXT = workPaper.wp_des;
        String IMAGE_URL = App.IMG_HOST + workPaper.wp_banner;
        String url = "http://wx.app-host.example/commentdetail.aspx?id=" + workPaper.id;
        // Without a mobID the link carries only the paper id.
        if (!TextUtils.isEmpty(mobID)) {
            url += "&mobid=" + mobID;
        }
        Share.showShare(FindCommentDetailActivity.this, TITLE, TEXT, url, IMAGE_URL, "0", "99");
    }

    /**
     * Looks up a MobLink id for this paper, then shares. A cached non-empty id shares at once;
     * otherwise MobLink is asked, and the share happens whether that lookup succeeds, returns no
     * id or fails.
     */
    private void getMobIDToShare(final WorkPaper workPaper) {
        if (mobIdCache.containsKey(workPaper.id)) {
            mobID = String.valueOf(mobIdCache.get(workPaper.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(workPaper);
                return;
            }
        }

        // The paper id goes under "commentid", the same key onReturnSceneData later reads back.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("commentid", workPaper.id);
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener<HashMap<String, Object>>() {
            @Override
            public void onResult(HashMap<String, Object> mData) {
                // A result without "mobID" only shows a toast, and sharing still goes ahead with
                // whatever mobID currently holds.
                if (mData != null && mData.containsKey("mobID")) {
                    mobID = String.valueOf(mData.get("mobID"));
                    mobIdCache.put(Integer.valueOf(workPaper.id), mobID);
                    Log.i(TAG, "Get mobID success ==>> " + mobID);
                } else {
                    Toast.makeText(FindCommentDetailActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                // Sharing runs after the lookup in both branches so the user is never left without
                // a share sheet.
                share(workPaper);
            }

            @Override
            public void onError(Throwable throwable) {
                // 获取失败会回调此方法
                if (throwable != null) {
                    Toast.makeText(FindCommentDetailActivity.this, "error = " + throwable.getMessage(), Toast.LENGTH_SHORT).show();

                }
                // The error path shares as well, without a fresh id.
                share(workPaper);
            }
        });
    }

    /**
     * Reads the "params" map from returned scene data, logs each entry, and reloads the screen for
     * the id it finds.
     */
    @Override
    public void onReturnSceneData(HashMap<String, Object> data) {
        super.onReturnSceneData(data);
        // The cast is unchecked: "params" must be a HashMap or absent, or this throws
        // ClassCastException.
        HashMap<String, Object> params = (HashMap<String, Object>) data.get("params");

        if (params != null) {
            Iterator iter = params.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                Object val = entry.getValue();
                Log.i(TAG, "onReturnSceneData: " + "Key = " + key + ", Value = " + val);
            }
        }


        // Nothing is reloaded when there is no params map or neither key is present.
        if (null != params) {
            String id = null;
            // videoID is checked before commentid. The id found is loaded as a work paper through
            // getDatas.
            if (params.containsKey("videoID")) {
                id = String.valueOf(params.get("videoID"));//获取参数1 下面是参数2
            } else if (params.containsKey("commentid")) {
                id = String.valueOf(params.get("commentid"));
            }
            if (!TextUtils.isEmpty(id)) {
                commentid = String.valueOf(id);
                // The found id becomes the current paper, so later comments, buys and refreshes
                // use it.
                mPaperid = commentid;
                // page goes back to 0 so getDatas replaces the list instead of appending to it.
                page = 0;
                Log.i(TAG, "onReturnSceneData: " + commentid);
                getDatas(AccountHelper.getUserId() + "", commentid);
            }
        }
    }

    @Override
    public void finish() {
        // Before closing, the first teacher comment's is_buy is returned with result code 109.
        // This only happens when the paper loaded and has teacher comments.
        if (workPaper != null) {
            if (workPaper.teacher_comment != null && workPaper.teacher_comment.size() != 0) {
                Intent intent = new Intent();
                intent.putExtra("isbuy", workPaper.teacher_comment.get(0).is_buy);
                // setResult must run before super.finish for the caller to receive it.
                setResult(109, intent);
            }
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the receiver from outliving the activity and touching its
        // adapter after destruction.
        if (paymentSucceedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(paymentSucceedReceiver);
            paymentSucceedReceiver = null;
        }
    }
}
