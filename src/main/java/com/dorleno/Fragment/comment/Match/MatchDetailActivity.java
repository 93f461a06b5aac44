/*
 * Shows one work paper: its author, title, text and pictures, like and favourite state, admirer
 * avatars, and a two-level comment thread, and lets the user follow, like, favourite, comment,
 * reply, copy, delete and share. initView reads the paper id from the intent, builds the comment
 * adapter and the avatar adapter, and fires a detail request. When that request succeeds,
 * initDatas parses the reply into workPaper and fills every view from it. The later actions all
 * read the shared workPaper, comments, adaptercomment and headAdapter fields, patch the views
 * locally after each server reply, and do not reload the page. Each comment row builds its own
 * reply adapter, and replies flow back into the top-level adapter through showCommenDialog and
 * findCommentPosition.
 */
package com.dorleno.Fragment.comment.Match;

import android.annotation.SuppressLint;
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
import com.dorleno.Fragment.comment.AllDianPingCommentActivity;
import com.dorleno.Fragment.homepage.course.other.AllCommentActivity;
import com.dorleno.R;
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
import com.dorleno.utils.FileUtil;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.CommentEdittext;
import com.dorleno.widget.imagewatcher.ImageWatcher;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 竞赛详情界面
 */

public class MatchDetailActivity extends ShareableActivity implements ImageWatcher.OnPictureLongPressListener,
        View.OnClickListener {
    private static final String TAG = "MatchDetailActivity";

    /**
     * Entry point for other screens. paperid selects the work paper to load. When isComment is
     * true, initView opens the comment box straight away and the comment list is set to stack from
     * its end.
     */
    public static void actionStart(Context context, String paperid, Boolean isComment) {
        Intent intent = new Intent(context, MatchDetailActivity.class);
        intent.putExtra("paperid", paperid);
        intent.putExtra("isComment", isComment);
        context.startActivity(intent);
    }

    /**
     * Set only when the detail request succeeds. Until then it is null, and focus,
     * dianzanOrshoucang and the share branch of onClick return early or do nothing.
     */
    private HttpStruct.WorkPaper workPaper;
    private String mPaperid; //作品id
    /**
     * Starts as an empty list and is replaced by workPaper.comment in initDatas. New top-level
     * comments are appended to whichever list this currently points to.
     */
    private List<HttpStruct.Comment> comments = new ArrayList<>();
    @Bind(R.id.sv_main)
    ScrollView sv_main;
    @Bind(R.id.tv_comment_label)
    TextView tv_comment_label;
    @Bind(R.id.picturelayout)
    PicturesLayout mPicturelayout;
    @Bind(R.id.imagewatcher)
    ImageWatcher mImagewatcher;
    @Bind(R.id.ll_like)
    LinearLayout ll_like;
    @Bind(R.id.img_like)
    ImageView mImg_like;
    @Bind(R.id.tv_like)
    TextView mTv_like;
    @Bind(R.id.ll_comments)
    LinearLayout ll_comments;
    @Bind(R.id.ll_favourite)
    LinearLayout ll_favourite;
    @Bind(R.id.img_favourite)
    ImageView mImg_favourite;
    @Bind(R.id.tv_favourite)
    TextView mTv_favourite;
    @Bind(R.id.ll_share)
    LinearLayout ll_share;
    @Bind(R.id.cimg_head)
    ImageView mCimg_head;
    @Bind(R.id.iv_portrait)
    ImageView mIv_portrait;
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
    @Bind(R.id.tv_zannum)
    TextView mTv_zannum;
    @Bind(R.id.tv_follow)
    TextView mTv_is_follow;
    @Bind(R.id.rl_follow)
    RelativeLayout mRl_follow;
    @Bind(R.id.pb_follow)
    ProgressBar mPb_follow;
    @Bind(R.id.tv_allcomment)
    TextView mTv_allcomment;
    @Bind(R.id.rv_head)
    RecyclerView mRv_head;
    @Bind(R.id.lin_load)
    LinearLayout mLin_load;

    @Bind(R.id.v_teachers_comment_line)
    View mV_teachers_comment_line;
    @Bind(R.id.ly_parent)
    RelativeLayout ly_parent;
    @Bind(R.id.tv_comment)
    TextView mTvComment;
    @Bind(R.id.rv_comment)
    RecyclerView mRvComment;
    private BaseQuickAdapter<HttpStruct.Comment, BaseViewHolder> adaptercomment;
    private HeadAdapter headAdapter;
    /**
     * One popup shared by every comment and reply row. Each long press builds a new popup and
     * overwrites this field, and the copy and delete handlers dismiss whatever popup it holds at
     * that moment.
     */
    private PopupWindow mWindow;
    private Boolean mIsComment;
    private Dialog dialogcomment;//评论对话框
    private CommentEdittext mEt_comment;
    private TextView tv_send;
    /**
     * Receives the text passed to beforeTextChanged; onTextChanged then enables or disables the
     * send button based on its length.
     */
    private CharSequence temp;
    /**
     * Overwritten every time a comment row is bound, so after a scroll this field and
     * secondCommentAdapter belong to whichever row was bound most recently.
     */
    private List<HttpStruct.SecondCommentDetail> second_comment_details;
    private SecondCommentAdapter secondCommentAdapter;

    private String mobID = null;
    /**
     * Caches share ids keyed by paper id. A hit lets getMobIDToShare skip the MobLink request.
     */
    private HashMap<Integer, String> mobIdCache;

    @Override
    protected int getContentView() {
        return R.layout.activity_match_detail;
    }

    @Override
    protected void initView() {
        // The mobID cache must exist before any share tap, which is why it is created here rather
        // than lazily.
        setTopTitle("");
        mobIdCache = new HashMap<>();
        // 作品id
        mPaperid = getIntent().getStringExtra("paperid");
        // 是否跳转进入评论界面
        mIsComment = getIntent().getBooleanExtra("isComment", false);
        // The user id is turned into a string by concatenation. The reply arrives in a callback
        // that calls initDatas, and initDatas uses adaptercomment and headAdapter, so
        // publicComment and initAdapter below must have created both by the time that callback
        // runs.
        getDatas("" + AccountHelper.getUserId(), mPaperid);
        publicComment();
        sv_main.smoothScrollTo(0, 20);
        // mIsComment is a Boolean read with a default of false, so unboxing it here cannot meet
        // null.
        if (mIsComment) {
            showCommenDialog(1, "说说您的感想吧！2000字以内", null, "0", "", 0); // 直接调起评论框
        }
        mImagewatcher.setErrorImageRes(R.mipmap.error_picture);
        mImagewatcher.setOnPictureLongPressListener(this);

        // Creates headAdapter with no data; the admirer avatars are supplied later by setNewData
        // in initDatas.
        initAdapter();
    }

    /**
     * Builds the top-level comment adapter and the non-scrolling layout manager for mRvComment.
     * The adapter is attached to the list only later, in initDatas, after the data has arrived.
     * Each bound row sets up its nested reply list, avatar, deleted-or-normal text, reply count
     * and the click and long-press handlers.
     */
    private void publicComment() {
        adaptercomment = new BaseQuickAdapter<HttpStruct.Comment, BaseViewHolder>(R.layout
                .item_comment, comments) {
            @Override
            protected void convert(final BaseViewHolder helper, final HttpStruct.Comment item) {
                // The nested list is not scrolled by its own layout manager, so the whole page
                // scrolls as one. Reverse layout draws item 0 at the bottom of the reply list.
                RecyclerView secondcomment = (RecyclerView) helper.getView(R.id.rv_secondcomment);
                MyLayoutManager mlm = new MyLayoutManager(mContext);
                mlm.setScrollEnabled(false);
                mlm.setOrientation(LinearLayoutManager.VERTICAL);
                mlm.setReverseLayout(true);
                secondcomment.setLayoutManager(mlm);

                second_comment_details = item.second_comment.second_comment_detail;

                // A new reply adapter is built on every bind, from this row's reply list and the
                // parent comment id, so replies added to item.second_comment.second_comment_detail
                // appear after notifyItemChanged.
                secondCommentAdapter = new SecondCommentAdapter(second_comment_details ,item.id);
                secondcomment.setAdapter(secondCommentAdapter);



                final ImageView head_icon = (ImageView) helper.getView(R.id.cim_head);
                // The avatar path from the comment is appended to the API host prefix. setResource
                // swaps Glide's bitmap for a circular drawable before it is shown.
                Glide.with(mContext).load("http://api.demo-site.example" + item.cuheadimg).asBitmap().centerCrop()
                        .placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(head_icon) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        head_icon.setImageDrawable(circularBitmapDrawable);
                    }
                });
                final TextView mTvcomment = (TextView) helper.getView(R.id.tv_comment);
                // The string is_del "0" marks a live comment; any other value, including null,
                // shows the deleted placeholder in grey with strike-through.
                if ("0".equals(item.is_del)) {
                    mTvcomment.setText(item.comment);
                    mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                    // Rows are recycled, so the flags are reset to 0 to clear a strike-through
                    // left by a deleted comment. Anti-aliasing is then turned back on, because
                    // setFlags(0) clears it too.
                    mTvcomment.getPaint().setFlags(0);
                    mTvcomment.getPaint().setAntiAlias(true);
                } else {
                    mTvcomment.setText("该条评论已删除");
                    mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                    mTvcomment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mTvcomment.getPaint().setAntiAlias(true);
                }
                helper.setText(R.id.tv_comment_name, item.cuname)
                        .setText(R.id.tv_comment_time, "发布于" + DateUtils.getBeforeDate
                                (item.addtime)).setText(R.id.tv_level, item.user_level.level_name);

                // second_comment_num is a numeric string. For example, "3" shows the reply area
                // plus a link reading all 3 comments, "1" shows the reply area without the link,
                // and "0" hides the reply area. A non-numeric value would throw in
                // Integer.valueOf.
                if (Integer.valueOf(item.second_comment.second_comment_num) > 1) {
                    helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_allcomment).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_allcomment, "查看全部" + item.second_comment
                            .second_comment_num + "条评论");
                } else if (Integer.valueOf(item.second_comment.second_comment_num) == 1) {
                    helper.getView(R.id.ly_child_comment).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_allcomment).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.ly_child_comment).setVisibility(View.GONE);
                }

//                 评论
                helper.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a comment opens a reply box only if the user is logged in, the
                        // comment is not deleted, and the author is someone else. The adapter
                        // position is passed along so the reply can be added to this row when the
                        // server accepts it.
                        if (AccountHelper.isLogin()) {
                            if ("0".equals(item.is_del) && !("" + AccountHelper.getUserId()).equals(item.cuid)) {
                                showCommenDialog(2, "回复" + item.cuname, item.id, "0", "",
                                        helper.getAdapterPosition());
                            }
                        } else {
                            Login.actionStart(MatchDetailActivity.this);
                        }

                    }
                });

//                 评论长按
                helper.getView(R.id.tv_comment).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // Deleted comments get no popup, but the long press is still consumed by
                        // returning true so that no click fires afterwards.
                        if ("0".equals(item.is_del)) {
                            intpopdelete();
                            mWindow.showAsDropDown(helper.getView(R.id.tv_comment));
                        }
                        return true;
                    }

                    // Builds the copy/delete popup for this row. The delete action is wired only
                    // when the logged-in user wrote the comment; otherwise it is hidden.
                    private void intpopdelete() {
                        View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                        // Created as full width (-1) and wrap-content height (-2), then both are
                        // set to wrap content (-2) just below.
                        mWindow = new PopupWindow(view, -1, -2);

                        mWindow.setFocusable(false);

                        // A background is set together with outside-touchable so that touching
                        // outside the popup can dismiss it.
                        mWindow.setBackgroundDrawable(new BitmapDrawable());

                        mWindow.setOutsideTouchable(true);

                        mWindow.setWidth(-2);
                        mWindow.setHeight(-2);


                        final TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
                        final TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                        tv_copy.setOnClickListener(new View.OnClickListener() {
                            @SuppressLint("ServiceCast")
                            @Override
                            public void onClick(View v) {
                                ClipboardManager cm = (ClipboardManager) MatchDetailActivity.this.getSystemService
                                        (Context.CLIPBOARD_SERVICE);
                                // Copies the stored comment text, not the displayed text, so the
                                // copy is always the original wording.
                                cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                ToastUtil.showToast("复制成功");
                                mWindow.dismiss();
                            }
                        });
                        //自己才能删除
                        if (AccountHelper.isLogin()) {
                            // cuid is compared with the current user id as a string; a null cuid
                            // would throw here.
                            if (item.cuid.equals("" + AccountHelper.getUserId())) {
                                tv_delete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                            @Override
                                            public void onResponse(HttpRequestPacket request, HttpResponsePacket
                                                    response) {
                                                // Only code 0 counts as a deleted comment. The row
                                                // is then restyled in place and is_del is set to "1"
                                                // on the item, so a later rebind draws it deleted
                                                // without a reload.
                                                if (response.code == 0) {
                                                    ToastUtil.showToast("删除成功!");
                                                    item.is_del = "1";
                                                    mTvcomment.setText("该条评论已删除");
                                                    mTvcomment.setTextColor(ContextCompat.getColor(mContext, R.color
                                                            .main_gray));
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


//                点击查看全部评论
                helper.getView(R.id.tv_allcomment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full thread for this one comment, passing the comment object
                        // and the paper id as extras.
                        Intent intent = new Intent(MatchDetailActivity.this, AllCommentActivity.class);
                        intent.putExtra("comment", item);
                        intent.putExtra("paperid", mPaperid);
                        startActivity(intent);
                    }
                });
            }
        };

        MyLayoutManager lycomment = new MyLayoutManager(this);
        lycomment.setScrollEnabled(false);
        lycomment.setOrientation(LinearLayoutManager.VERTICAL);

        // When the screen was opened to comment, the list stacks from its end so the newest area
        // is in view.
        if (mIsComment) {
            Log.i(TAG, "initView: " + mIsComment);
            lycomment.scrollToPositionWithOffset(0, 0);
            lycomment.setStackFromEnd(true);

        }
        mRvComment.setLayoutManager(lycomment);
    }

    /**
     * Horizontal strip of admirer avatars. It starts empty; dianzanOrshoucang adds and removes the
     * current user's avatar locally.
     */
    private void initAdapter() {
        headAdapter = new HeadAdapter(null);
        mRv_head.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRv_head.setAdapter(headAdapter);
    }


    /**
     * Shows the loading layer and requests the paper detail. Code 0 parses response.data with Gson
     * into workPaper and renders it. Any other code only hides the loader and leaves the views
     * empty. No error callback is passed for this request.
     */
    public void getDatas(String userid, String paperid) {
        mLin_load.setVisibility(View.VISIBLE);
        HttpRequest.GetWorkPaperDetail cmd = new HttpRequest.GetWorkPaperDetail(userid, paperid);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    workPaper = gson.fromJson(response.data, HttpStruct.WorkPaper.class);
                    initDatas();

                } else {

                    mLin_load.setVisibility(View.GONE);
                }


            }
        });
    }

    /**
     * Renders workPaper into every view. It also replaces the comment list, re-attaches
     * adaptercomment, and hides the loading layer last, after everything has been filled.
     */
    private void initDatas() {
        if (AccountHelper.isLogin()) {
            // The follow row is hidden for users of type 1 and for the paper's own publisher, so
            // nobody sees a follow button for themselves.
            if (AccountHelper.getUser().getUsertype() == 1) {
                mRl_follow.setVisibility(View.GONE);
            }
            if (("" + AccountHelper.getUserId()).equals(workPaper.publisher_id)) { //是自己的作品，不能关注自己
                mRl_follow.setVisibility(View.GONE);
            }
        }
        Glide.with(getApplicationContext()).load("http://api.demo-site.example" + workPaper.headimg).
                asBitmap().centerCrop().placeholder(R.mipmap.head_icon).
                into(new BitmapImageViewTarget(mCimg_head) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mCimg_head.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // The bottom-bar portrait shows the logged-in user's own avatar; when logged out it keeps
        // whatever the layout provides.
        if (AccountHelper.isLogin()) {
            Glide.with(getApplicationContext()).load("http://api.demo-site.example" + AccountHelper.getUser().getHeadimg()).
                    asBitmap().centerCrop().placeholder(R.mipmap.head_icon).
                    into(new BitmapImageViewTarget(mIv_portrait) {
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
        mTv_time.setText(DateUtils.getBeforeDate(workPaper.addtime));
        mTv_cate.setText(workPaper.scate_name);
        mTv_title.setText(workPaper.wp_title);
        mTv_content.setText(workPaper.wp_des);
        // is_collect_user is an int and is_admire and is_collect_obj are strings. A value other
        // than 0 or 1 leaves that label as the layout set it. A null is_admire or is_collect_obj
        // would throw on equals.
        if (workPaper.is_collect_user == 0) { //是否关注 0:未关注、1.已关注
            mTv_is_follow.setText("+关注");

        } else if (workPaper.is_collect_user == 1) {
            mTv_is_follow.setText("已关注");

        }
        if (workPaper.is_admire.equals("0")) { //是否点赞
            mTv_like.setText("点赞");
            mImg_like.setBackgroundResource(R.mipmap.icon_comment_like);
        } else if (workPaper.is_admire.equals("1")) {
            mTv_like.setText("已点赞");
            mImg_like.setBackgroundResource(R.mipmap.icon_comment_like_selected);
        }
        if (workPaper.is_collect_obj.equals("0")) { //是否收藏
            mTv_favourite.setText("收藏");
            mImg_favourite.setBackgroundResource(R.mipmap.icon_comment_favourite);
        } else if (workPaper.is_collect_obj.equals("1")) {
            mTv_favourite.setText("已收藏");
            mImg_favourite.setBackgroundResource(R.mipmap.icon_comment_favourite_selected);
        }
        // Each atlas entry gives a large image path and a small one. Both are prefixed with the
        // API host and packed into the array that PicturesLayout displays.
        List<HttpStruct.Image> images = new ArrayList<>();
        for (int i = 0; i < workPaper.atlas.size(); i++) {
            HttpStruct.Image image = new HttpStruct.Image();
            image.datu = "http://api.demo-site.example" + workPaper.atlas.get(i).paperpic;//大图
            image.xiaotu = "http://api.demo-site.example" + workPaper.atlas.get(i).paperpic_m;//小图
            images.add(image);
        }
        HttpStruct.Image[] arrString = images.toArray(new HttpStruct.Image[images.size()]);
        mPicturelayout.setImage(arrString);

        mTv_allcomment.setText("查看全部评论");
        // From here on, comments and the adapter share workPaper.comment, so a comment posted
        // later is appended to the loaded list itself.
        comments = workPaper.comment;
        adaptercomment.setNewData(comments);
        mRvComment.setAdapter(adaptercomment);
        // For example, 0 comments shows the empty view and hides the view-all link, 7 comments
        // hides the link, and 12 shows it.
        if (comments.size() <= 0) {
            adaptercomment.setEmptyView(R.layout.no_logo_empty_view, ((ViewGroup) mRvComment.getParent()));
            mTv_allcomment.setVisibility(View.GONE);
        } else if (comments.size() < 10) {
            mTv_allcomment.setVisibility(View.GONE);
        } else mTv_allcomment.setVisibility(View.VISIBLE);
        mTv_zannum.setText(workPaper.admire_num);
        // Loads the admirer avatars last, just before the loading layer is hidden.
        headAdapter.setNewData(workPaper.admire_headimg);
        mLin_load.setVisibility(View.GONE);


    }

    /**
     * type 1 posts a top-level comment on the paper. type 2 posts a reply under firstcommentid to
     * the reply secondcommid written by replyuname, and position is the adaptercomment row to
     * update. When logged out it opens the login screen instead of the dialog.
     */
    public void showCommenDialog(int type, String hint, final String firstcommentid, final String secondcommid, final String replyuname, final int position) {
        if (AccountHelper.isLogin()) {
            // A new dialog is built on every call and stored in dialogcomment, so the cancel
            // callback and the send handler act on this latest one.
            dialogcomment = new Dialog(this, R.style.inputDialog);
            View dialogComment = LayoutInflater.from(this).inflate(R.layout.dialog_comment,
                    null);

            Window window1 = dialogcomment.getWindow();
            // Pinned to the bottom edge at full width with no decor padding, so the input bar
            // spans the screen.
            window1.setGravity(Gravity.BOTTOM);
            window1.setWindowAnimations(R.style.dialogStyle);
            window1.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp1 = window1.getAttributes();
            lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp1.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window1.setAttributes(lp1);
            dialogcomment.setContentView(dialogComment);
            tv_send = (TextView) dialogComment.findViewById(R.id.tv_send);
            mEt_comment = (CommentEdittext) dialogComment.findViewById(R.id.et_comment);
            mEt_comment.setHint(hint);
            // Cancelling closes the keyboard before dismissing the dialog, and then clears the
            // field so a second cancel does nothing.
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
                    // The send button turns on when the text seen in beforeTextChanged is
                    // non-empty and turns off otherwise. The send handler checks the text again
                    // anyway.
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
                    // Rejects input that is empty or only whitespace, for example "   ", and shows
                    // a toast instead of sending.
                    if (!"".equals(mEt_comment.getText().toString()) && !mEt_comment.getText().toString().trim().isEmpty()) {
                        if (type == 1) {
                            HttpRequest.AddUserComment cmd = new HttpRequest.AddUserComment
                                    ("" + AccountHelper.getUserId(), mPaperid, "3", "1", mEt_comment
                                            .getText().toString());
                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    // Any non-negative code counts as success, and that code
                                    // becomes the new comment's id. For example, code 512 gives
                                    // the local comment the id "512".
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        HttpStruct.Comment comment = new HttpStruct.Comment();
                                        comment.id = "" + response.code;
                                        comment.is_del = "0";
                                        comment.cuheadimg = AccountHelper.getUser().getHeadimg();
                                        comment.cuname = AccountHelper.getUser().getUname();
                                        comment.cuid = "" + AccountHelper.getUserId();
                                        HttpStruct.Userlevel userlevel = new HttpStruct.Userlevel();
                                        userlevel.level_name = AccountHelper.getUser().getUserlevel().level_name;
                                        comment.user_level = userlevel;
                                        // The local comment gets the current time in milliseconds
                                        // as a string and an empty reply list with count "0". The
                                        // row therefore binds without a reply area and without a
                                        // null reply list.
                                        comment.addtime = "" + System.currentTimeMillis();
                                        comment.comment = mEt_comment.getText().toString();
                                        List<HttpStruct.SecondCommentDetail> secondDetail = new ArrayList<>();
                                        HttpStruct.SecondComment secondComment = new HttpStruct.SecondComment();
                                        secondComment.second_comment_num = "0";
                                        secondComment.second_comment_detail = secondDetail;
                                        comment.second_comment = secondComment;
                                        // Appended at the end of the shared list, then pushed into
                                        // the adapter so the new comment appears without reloading
                                        // the page.
                                        comments.add(comment);
                                        adaptercomment.setNewData(comments);
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            });
                        } else if (type == 2) {
                            // For a reply to a reply, secondcommid is the id of that reply; for a
                            // reply to a top-level comment, the row handler passes "0".
                            HttpRequest.AddUserSecondComment cmd = new HttpRequest.AddUserSecondComment
                                    ("" + AccountHelper.getUserId(), firstcommentid, "2", secondcommid, mEt_comment
                                            .getText().toString());
                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    if (response.code >= 0) {
                                        ToastUtil.showToast("评论成功");
                                        HttpStruct.SecondCommentDetail secondDetail = new HttpStruct.SecondCommentDetail();
                                        secondDetail.id = "" + response.code;
                                        secondDetail.is_del = "0";
                                        secondDetail.cuid = "" + AccountHelper.getUserId();
                                        secondDetail.comment = mEt_comment.getText().toString();
                                        secondDetail.replyuname = replyuname;
                                        secondDetail.cuname = AccountHelper.getUser().getUname();
                                        // The replied-to reply's id is stored as replyuid and its
                                        // author's name as replyuname, which the second reply
                                        // layout shows.
                                        secondDetail.replyuid = secondcommid;
                                        // Appends to the parent row's own reply list and redraws
                                        // only that row; convert then builds a fresh reply adapter
                                        // over the extended list.
                                        adaptercomment.getItem(position).second_comment.second_comment_detail.add(secondDetail);
                                        adaptercomment.notifyItemChanged(position);
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            });
                        }

                        // The dialog closes right after the request is sent. The response
                        // callbacks read the text again from mEt_comment when the reply arrives.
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
     * Part of the ImageWatcher long-press contract; long-pressing a picture does nothing on this
     * screen.
     */
    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }

    /**
     * Single handler for the seven bound views. Every action needs a login, so a logged-out tap on
     * any of them opens the login screen instead.
     */
    @OnClick({R.id.tv_follow, R.id.tv_comment, R.id.tv_allcomment, R.id.ll_like, R.id.ll_comments, R.id.ll_favourite,
            R.id.ll_share})
    @Override
    public void onClick(View v) {
        if (!AccountHelper.isLogin()) {
            Login.actionStart(this);
        } else {
            switch (v.getId()) {
                case R.id.tv_follow: //关注
                    focus();
                    break;
                case R.id.tv_comment: //评论
                    showCommenDialog(1, "说说您的感想吧！200字以内", null, "", "", 0);
                    break;
                case R.id.tv_allcomment: //查看全部评论
                    // Uses workPaper.id, so this branch depends on the detail having loaded.
                    AllDianPingCommentActivity.actionStart(this, workPaper.id);
                    break;
                case R.id.ll_like: //点赞
                    dianzanOrshoucang("1");
                    break;
                case R.id.ll_comments: //评论
                    showCommenDialog(1, "说说您的感想吧！200字以内", null, "", "", 0);
                    break;
                case R.id.ll_favourite: //收藏
                    dianzanOrshoucang("0");
                    break;
                case R.id.ll_share: //分享
                    // Share does nothing until the detail has loaded, because the link and the
                    // banner image both come from workPaper.
                    if (null != workPaper) {
                        getMobIDToShare(workPaper);
                    }

                    break;
            }
        }
    }

    /**
     * Toggles following the paper's publisher. The label is swapped for a progress bar while the
     * request runs. Code 2 shows the followed state and code 1 shows the unfollowed state; a
     * network error restores the label unchanged.
     */
    public void focus() {
        if (workPaper == null) {
            return;
        }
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
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                ToastUtil.showToast("操作失败1");
                mTv_is_follow.setVisibility(View.VISIBLE);
                mPb_follow.setVisibility(View.GONE);
            }
        });

    }

    /**
     * type "1" toggles the like and type "0" toggles the favourite on this paper. The server
     * replies code 2 when the state is turned on and code 1 when it is turned off, and only the
     * local views are updated.
     */
    public void dianzanOrshoucang(final String type) {
        if (workPaper == null) {
            return;
        }
        HttpRequest.CollectObject cmd = new HttpRequest.CollectObject(AccountHelper.getUserId(),
                type, "4", workPaper.id);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                if (response.code == 2) {
                    if (type.equals("1")) {  //点赞
                        mTv_like.setText("已点赞");
                        mImg_like.setBackgroundResource(R.mipmap.icon_comment_like_selected_detail);
                        // The like count is read back from its own TextView, so "5" becomes "6"; a
                        // non-numeric text would throw.
                        mTv_zannum.setText("" + (Integer.valueOf(mTv_zannum.getText().toString()) + 1));
                        HttpStruct.AdmireHeading meHeading = new HttpStruct.AdmireHeading();
                        meHeading.id = "" + AccountHelper.getUserId();
                        meHeading.headimg = AccountHelper.getUser().getHeadimg();
                        headAdapter.addData(meHeading);
                    } else if (type.equals("0")) { //收藏
                        mTv_favourite.setText("已收藏");
                        mImg_favourite.setBackgroundResource(R.mipmap.icon_comment_favourite_selected);
                        ToastUtil.showToast("收藏成功");
                    }

                } else if (response.code == 1) {
                    if (type.equals("1")) { //取消点赞
                        mTv_like.setText("点赞");
                        mImg_like.setBackgroundResource(R.mipmap.icon_comment_like);
                        // Keeps the count from going below zero: "0" stays "0", while "3" becomes
                        // "2".
                        if(Integer.valueOf(mTv_zannum.getText().toString()) == 0){
                            mTv_zannum.setText("0");
                        }else {
                            mTv_zannum.setText("" + (Integer.valueOf(mTv_zannum.getText().toString()) - 1));
                        }
                        // Finds the current user's avatar by index. For example, with avatars [a,
                        // b, me] the loop stops at count 2 and removes that entry; if the user is
                        // absent, nothing is removed.
                        List<HttpStruct.AdmireHeading> admire_headimg = headAdapter.getData();
                        int count = 0;
                        boolean isExist = false;
                        for (HttpStruct.AdmireHeading meHeading : admire_headimg) {
                            if (("" + AccountHelper.getUserId()).equals(meHeading.id)) {
                                isExist = true;
                                break;
                            }
                            count ++;
                        }
                        if (isExist) {
                            headAdapter.remove(count);
                        }
                    } else if (type.equals("0")){ //取消收藏
                        mTv_favourite.setText("收藏");
                        mImg_favourite.setBackgroundResource(R.mipmap.icon_comment_favourite);
                        ToastUtil.showToast("已取消收藏");
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                ToastUtil.showToast("操作失败!");
            }
        });
    }

    /**
     * Gives the image viewer the first chance at the back key; the screen closes only when the
     * viewer reports it did not handle it.
     */
    @Override
    public void onBackPressed() {
        if (!mImagewatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Clears the rows of both lists and reloads the paper, which rebuilds every view through
     * initDatas.
     */
    public void onRefresh() {
        mRv_head.removeAllViews();
        mRvComment.removeAllViews();
        getDatas("" + AccountHelper.getUserId(), mPaperid);

    }


    /**
     * Shows each admirer's avatar from its headimg path under the API host, cropped into a circle
     * the same way as the comment avatars.
     */
    public class HeadAdapter extends BaseQuickAdapter<HttpStruct.AdmireHeading, BaseViewHolder> {

        public HeadAdapter(List<HttpStruct.AdmireHeading> data) {
            super(R.layout.item_uphead, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.AdmireHeading item) {
            final ImageView head_icon = (ImageView) helper.getView(R.id.cimg_head);
            Glide.with(mContext).load("http://api.demo-site.example" + item.headimg).asBitmap().centerCrop()
                    .placeholder(R.mipmap.head_icon).into(new BitmapImageViewTarget(head_icon) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    head_icon.setImageDrawable(circularBitmapDrawable);
                }
            });

        }
    }


    /**
     * Builds the share link from the paper id and appends the mobid parameter only when mobID is
     * non-empty. It then downloads the banner image, saves it to a temp file, and opens the share
     * panel with the title, description, link and file.
     */
    private void share(HttpStruct.WorkPaper workPaper) {
        String shareUrl = "http://wx.demo-site.example/commentdetail.aspx?id=" + workPaper.id;
        if (!TextUtils.isEmpty(mobID)) {
            shareUrl += ("&mobid=" + mobID);
        }
        final String title = workPaper.wp_title;
        final String content = workPaper.wp_des;
        String imgpath = "http://api.demo-site.example" + workPaper.wp_banner;
        final String finalShareUrl = shareUrl;
        OkHttpUtils
                .get()
                .url(imgpath)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 如果获取失败
                        ToastUtil.showToast("分享失败，请检查网络");
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        // 如果获取成功
                        String file = FileUtil.getTmpFile();
                        // A failed download and a failed save show the same network toast, and no
                        // share panel opens in either case.
                        if (ImageUtil.saveBitmap(response, file)) {
                            Share.showShare(MatchDetailActivity.this, title, content, finalShareUrl, file,
                                    "0", "99");
                        } else
                            ToastUtil.showToast("分享失败，请检查网络");
                    }
                });

    }

    @Override
    public void onReturnSceneData(HashMap<String, Object> res) {
        super.onReturnSceneData(res);
        // Logs every entry of the params map returned with the scene data, after the base class
        // has handled the data.
        HashMap<String, Object> params = (HashMap<String, Object>) res.get("params");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Log.i(TAG, "onReturnSceneData: " + "Key = " + entry.getKey() +
                        ", Value = " + entry.getValue());
            }
        }

        if (params != null) {
            if (params.containsKey("videoID")) {
                String.valueOf(params.get("videoID"));
            } else if (params.containsKey("teacherID")) {
                String.valueOf(params.get("teacherID"));
            }
        }
    }

    /**
     * 获取 MobID 并开始分享
     */
    private void getMobIDToShare(final HttpStruct.WorkPaper workPaper) {

        // A cache hit with a non-empty id shares at once and skips the MobLink request; otherwise
        // execution falls through to request a new id.
        if (mobIdCache.containsKey(workPaper.id)) {
            mobID = String.valueOf(mobIdCache.get(workPaper.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(workPaper);
                return;
            }
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("commentid",  workPaper.id);

        // The commentid param carries the paper id, so the link id is tied to this paper.
        MobLink.getMobID(params,
                "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {

                    @Override
                    public void onResult(HashMap<String, Object> params) { // 参数回调
                        // On success the id is cached under the paper id, parsed as an Integer,
                        // which would throw for a non-numeric id. Without an id a toast is shown.
                        // The share still goes ahead in both cases, using whatever mobID holds.
                        if (params != null && params.containsKey("mobID")) {
                            mobID =  String.valueOf(params.get("mobID"));
                            mobIdCache.put(Integer.valueOf(workPaper.id), mobID);
                            Log.i(TAG, "Get mobID success ==>> " + mobID);
                        } else {
                            Toast.makeText(MatchDetailActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                        }
                        share(workPaper);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t != null) {
                            Toast.makeText(MatchDetailActivity.this, "error = " + t.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Errors also fall through to sharing, so a MobLink failure never blocks
                        // the share panel.
                        share(workPaper);
                    }
                });
    }

    /**
     * When the paper has at least one teacher comment, the screen returns result code 109 with the
     * first one's is_buy flag as "isbuy"; otherwise no result is set.
     */
    @Override
    public void finish() {
        if (workPaper!=null&&workPaper.teacher_comment != null&&workPaper.teacher_comment.size() != 0){
        Intent intent = new Intent();
        intent.putExtra("isbuy", workPaper.teacher_comment.get(0).is_buy);
        setResult(109, intent);
        }
        super.finish();


    }

    /**
     * Returns the adaptercomment row of the top-level comment with this id, or -1 when absent.
     */
    private int findCommentPosition(String commentid) {
        // Linear search over the adapter's current rows. A null id or an id that is not present
        // returns -1.
        List<HttpStruct.Comment> data = adaptercomment.getData();
        for (int i = 0; i < data.size(); i++) {
            if (commentid != null && commentid.equals(data.get(i).id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Renders one comment's replies using two layouts chosen by each item's type: type 1 shows the
     * author and text, and type 2 shows who replied to whom. Each reply row supports tap-to-reply
     * and a long-press copy/delete popup, like the top-level rows.
     */
    public class SecondCommentAdapter extends BaseMultiItemQuickAdapter<HttpStruct.SecondCommentDetail, BaseViewHolder> {
        /**
         * Holds the same list the adapter was built with, which is the parent comment's reply
         * list.
         */
        private List<HttpStruct.SecondCommentDetail> secondComments;
        private String commentid;
        private Dialog dialogcomment;
        private TextView tv_send;
        private CommentEdittext mEt_comment;
        private CharSequence temp;

        /**
         * commentid is the parent top-level comment. Every reply posted from this list goes under
         * that parent, whatever reply was tapped.
         */
        public SecondCommentAdapter(List<HttpStruct.SecondCommentDetail> data , String commentid) {
            super(data);
            secondComments =  data;
            this.commentid = commentid;
            // The item type comes from each SecondCommentDetail; a type without a registered
            // layout has no case in convert.
            addItemType(1, R.layout.item_secondcommentone);
            addItemType(2, R.layout.item_secondcommenttwo);
        }



        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.SecondCommentDetail item) {
            switch (helper.getItemViewType()) {
                case 1:
                    final TextView mTvSceondComment = helper.getView(R.id.tv_second_content);
                    if ("0".equals(item.is_del)) {
                        mTvSceondComment.setText(item.comment);
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_black));
                        // Resets the recycled row's paint the same way as the top-level rows, so a
                        // strike-through does not carry over from a deleted reply.
                        mTvSceondComment.getPaint().setFlags(0);
                        mTvSceondComment.getPaint().setAntiAlias(true);
                    } else {
                        mTvSceondComment.setText("该条评论已删除");
                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color.main_gray));
                        mTvSceondComment.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mTvSceondComment.getPaint().setAntiAlias(true);
                    }

                    helper.setText(R.id.tv_name, item.cuname);

                    // The whole row is tappable, not just the text, and it opens a reply only for
                    // live replies written by someone else.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i(TAG, "onClick: "+commentid   + "secondcomment" + item.id + "cuname" + item.cuname);
                            if (AccountHelper.isLogin()) {
                                if ("0".equals(item.is_del) && !item.cuid.equals("" + AccountHelper.getUserId())) {
                                    // The parent row is looked up by id at tap time instead of
                                    // being captured at bind time, so the position is correct even
                                    // after the list has changed. The tapped reply's id and author
                                    // become the reply target.
                                    showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname,findCommentPosition(commentid))  ;
                                }
                            } else {
                                Login.actionStart(MatchDetailActivity.this);
                            }

                        }
                    });

                    //                 评论长按
                    helper.getView(R.id.tv_second_content).setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {

                            // Like the top-level rows, the long press is consumed even when the
                            // reply is deleted and no popup is shown.
                            if ("0".equals(item.is_del)) {
                                intpopdelete();
                                mWindow.showAsDropDown(helper.getView(R.id.tv_second_content));
                            }
                            return true;
                        }

                        private void intpopdelete() {
                            View view = View.inflate(mContext, R.layout.pupwindow_delete, null);
                            mWindow = new PopupWindow(view, -1, -2);

                            mWindow.setFocusable(false);

                            mWindow.setBackgroundDrawable(new BitmapDrawable());

                            mWindow.setOutsideTouchable(true);

                            mWindow.setWidth(-2);
                            mWindow.setHeight(-2);


                            final TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
                            final TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                            tv_copy.setOnClickListener(new View.OnClickListener() {
                                @SuppressLint("ServiceCast")
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cm = (ClipboardManager) MatchDetailActivity.this.getSystemService
                                            (Context.CLIPBOARD_SERVICE);
                                    cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                    ToastUtil.showToast("复制成功");
                                    mWindow.dismiss();
                                }
                            });
                            //自己才能删除
                            if (AccountHelper.isLogin()) {
                                // Only the reply's author gets a working delete action; other
                                // users, and logged-out users, see the delete option hidden.
                                if (item.cuid.equals("" + AccountHelper.getUserId())) {
                                    tv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket
                                                        response) {
                                                    // Code 0 marks the reply deleted on the item and
                                                    // restyles it in place. Unlike the top-level
                                                    // handler, failures here also dismiss the popup.
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        item.is_del = "1";
                                                        mTvSceondComment.setText("该条评论已删除");
                                                        mTvSceondComment.setTextColor(ContextCompat.getColor(mContext, R.color
                                                                .main_gray));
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

                    // The type 2 layout shows the reply's author and the name of the person being
                    // answered, taken from replyuname.
                    helper.setText(R.id.tv_first_from, item.cuname).setText(R.id.tv_first_to,item.replyuname );
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AccountHelper.isLogin()) {
                                // Same reply rule as type 1 rows: the reply must be live and by
                                // another user, and the new reply goes under the shared parent
                                // commentid.
                                if ("0".equals(item.is_del) && !item.cuid.equals("" + AccountHelper.getUserId())) {
                                    showCommenDialog(2, "回复" + item.cuname, commentid, item.id, item.cuname, findCommentPosition(commentid));
                                }
                            } else {
                                Login.actionStart(MatchDetailActivity.this);
                            }

                        }
                    });

                    //                 评论长按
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
                            mWindow = new PopupWindow(view, -1, -2);

                            mWindow.setFocusable(false);

                            mWindow.setBackgroundDrawable(new BitmapDrawable());

                            mWindow.setOutsideTouchable(true);

                            mWindow.setWidth(-2);
                            mWindow.setHeight(-2);


                            final TextView tv_copy = (TextView) view.findViewById(R.id.tv_copy);
                            final TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                            tv_copy.setOnClickListener(new View.OnClickListener() {
                                @SuppressLint("ServiceCast")
                                @Override
                                public void onClick(View v) {
                                    ClipboardManager cm = (ClipboardManager) MatchDetailActivity.this.getSystemService
                                            (Context.CLIPBOARD_SERVICE);
                                    cm.setPrimaryClip(ClipData.newPlainText("comment", item.comment));
                                    ToastUtil.showToast("复制成功");
                                    mWindow.dismiss();
                                }
                            });
                            //自己才能删除
                            if (AccountHelper.isLogin()) {
                                // A null cuid would throw here, as in the other delete checks.
                                if (item.cuid.equals("" + AccountHelper.getUserId())) {
                                    tv_delete.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            HttpRequest.DelComment cmd = new HttpRequest.DelComment(item.id);
                                            HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                                @Override
                                                public void onResponse(HttpRequestPacket request, HttpResponsePacket
                                                        response) {
                                                    // Same in-place delete handling as the type 1 rows,
                                                    // applied to the type 2 content view.
                                                    if (response.code == 0) {
                                                        ToastUtil.showToast("删除成功!");
                                                        item.is_del = "1";
                                                        mTvFirstComment.setText("该条评论已删除");
                                                        mTvFirstComment.setTextColor(ContextCompat.getColor(mContext, R.color
                                                                .main_gray));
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
