/*
 * Shows a lesson's detail screen with a video player on top, a two-tab pager below and a pay bar,
 * and controls which chapter videos the current user may play. Once the runtime permissions are
 * granted, getData fetches the lesson into publicLessonDetail, which the pager, prices, pay bar,
 * player setup, chapter advance and playback gating then read, so those paths expect it to be
 * loaded first. The purchase path chains network calls: onViewClicked asks for the pay amounts, a
 * bottom dialog confirms, buyLesson buys, and a "PaymentSucceed" broadcast comes back to this
 * activity's own receiver, which hides the pay bar and posts a VideoEvent on EventBus. Chapter
 * changes come from the introduce fragment through setVideoUrl or from auto-completion through
 * getNextVideo, and each one updates chapterPosition and posts it on EventBus. The receiver is
 * registered in initView and unregistered in onDestroy, and the player is paused, resumed and
 * released together with the activity lifecycle.
 */
package com.dorleno.activity.homepage.course.publiclesson.detail;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.other.PaySuccess;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.me.NewRechargeActivity;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.SwitchVideoModel;
import com.dorleno.bean.VideoEvent;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.magicIndicator.MagicIndicatorUtil;
import com.dorleno.media.SampleVideo;
import com.dorleno.services.AccountHelper;
import com.dorleno.share.Share;
import com.dorleno.utils.DataUtil2;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * 公开课详情界面（視頻播放）
 */
public class VideoCourseDetailsActivity extends ShareableActivity implements NewCourseIntroduceFragment.ChangevideoListener {
    /**
     * Same value that buyLesson puts in the "PaymentSucceed" extra and that PaymentSucceedReceiver
     * compares against.
     */
    public static final int PAY_SUCCEED = 1;


    /**
     * Tab titles, in the same order as the fragment class names that getData passes to
     * MagicIndicatorUtil.style2 next to them.
     */
    private String[] mTitles = {"介绍", "评论"};
    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.vp_coursedetail)
    ViewPager mVpCoursedetail;

    /**
     * Player view that every video source in this screen goes through: getData, getVideo and
     * startPlay all set it up here.
     */
    @BindView(R.id.detail_player)
    SampleVideo mDetail_player;
    @BindView(R.id.ly_parent)
    RelativeLayout ly_parent;
    @BindView(R.id.vip_price_text)
    TextView vip_price_text;
    @BindView(R.id.price_text)
    TextView price_text;

    /**
     * Pay bar, shown or hidden by getData, PaymentSucceedReceiver and onActivityResult according
     * to login, user type and is_buy.
     */
    @BindView(R.id.ly_pay)
    LinearLayout mLyPay;
    @BindView(R.id.tv_course_buy)
    TextView mTvCourseBuy;

    /**
     * Created in getData from the parsed lesson; a second getData call replaces it with a new
     * adapter.
     */
    private VideoCourseDetailsPagerAdapter adapter;
    private OrientationUtils orientationUtils;
    /**
     * Set to true in onPrepared and never reset in this class, so once any video has prepared,
     * onConfigurationChanged reacts to rotation.
     */
    private boolean isPlay;
    /**
     * True between onPause and onResume; while it is set, onConfigurationChanged ignores
     * orientation changes.
     */
    private boolean isPause;

    /**
     * Starts the screen with the two extras that initView reads back: lessonid goes to getData,
     * and cateid goes to the pager adapter.
     */
    public static void actionStart(Context context, String lessonid, String cateid) {
        Intent intent = new Intent(context, VideoCourseDetailsActivity.class);
        intent.putExtra("lessonid", lessonid);
        intent.putExtra("cateid", cateid);
        context.startActivity(intent);
    }

    private String mLessonid;
    private String mCateid;
    /**
     * One Intent object reused for every successful purchase; buyLesson writes 1 into its
     * "PaymentSucceed" extra before each send.
     */
    private Intent mIntentPaymentSucceed = new Intent("PaymentSucceed");
    private Intent mIntentPaymentInvateTeacherCommentSucceed = new Intent("InvateTeacherPaymentSucceed");
    private HttpStruct.PayMoney payMoney;
    private Dialog dialog;
    private View dialogView;
    /**
     * Sum of the two pay amounts returned before purchase, shown in the confirmation dialog; it
     * starts at 0 until the first dialog is built.
     */
    private Integer realmoney = 0;
    private TextView tv_title, tv_money, tv_originalmoney, tv_realmoney, tv_amount;
    /**
     * Set to null after unregistering in onDestroy, which makes the null check there skip a second
     * unregister.
     */
    private PaymentSucceedReceiver paymentSucceedReceiver;

    /**
     * Reads the launch extras, sizes the player area, registers the payment receiver and
     * configures the player and its callbacks. It loads the lesson right away only if all
     * permissions are already granted; otherwise the load happens later in
     * onRequestPermissionsResult.
     */
    @Override
    public void initView() {
        // These extras may be null if the activity was started without actionStart; getData then
        // requests with a null lesson id.
        mLessonid = getIntent().getStringExtra("lessonid");
        mCateid = getIntent().getStringExtra("cateid");

        // Stays visible until a successful getData response hides it.
        placeholder_view.setVisibility(View.VISIBLE);
        // Player height is the screen width at 16:9. The integer division truncates before the
        // multiply: a 1080 px width gives 1080 / 16 = 67, then 67 * 9 = 603, not 607.5.
        int h = ScreenUtil.getDisplayWidth() / 16 * 9;

        mRv_parent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, h));
        //注册支付成功或者失败的广播
        paymentSucceedReceiver = new PaymentSucceedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PaymentSucceed");
        // Must be paired with the unregister in onDestroy; from here on, any "PaymentSucceed"
        // broadcast, including the one buyLesson sends, reaches this receiver.
        registerReceiver(paymentSucceedReceiver, intentFilter);

        //增加封面
        imageView = new ImageView(this);
        // Single cover view reused for every video; Glide loads each new snapshot URL into it, and
        // only getData hands it to the player as the thumbnail.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, mDetail_player);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        mDetail_player.setIsTouchWiget(true);
        //关闭自动旋转
        mDetail_player.setRotateViewAuto(false);
        // Rotation is driven by orientationUtils and onConfigurationChanged, not by the player
        // itself, so the player's own auto-rotate and landscape lock stay off.
        mDetail_player.setLockLand(false);
        mDetail_player.setShowFullAnimation(false);
        mDetail_player.setNeedLockFull(true);
        mDetail_player.setSeekRatio(1);

        // The fullscreen button first rotates through orientationUtils and then opens the player
        // in window fullscreen, hiding both the action bar and the status bar.
        mDetail_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                mDetail_player.startWindowFullscreen(VideoCourseDetailsActivity.this, true, true);
            }
        });

        // Playback callbacks: onPrepared enables rotation, marks isPlay and reports a view;
        // onAutoComplete moves on to the next chapter; leaving fullscreen returns to portrait.
        mDetail_player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
                // onPrepared runs for every video that prepares, chapter switches included, so one
                // view request for mLessonid goes out per prepared video.
                addViewNum(mLessonid);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // When a video ends, getNextVideo may start the next chapter, depending on access
                // rules.
                getNextVideo();
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Leaving fullscreen also restores portrait orientation, so the screen and the
                // player layout stay in step.
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });

        // While the screen is locked in the player, rotation handling is turned off; unlocking
        // turns it back on.
        mDetail_player.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        // The player's own back control closes the whole screen instead of only leaving
        // fullscreen.
        mDetail_player.setClickBackListener(new SampleVideo.OnClickBackListener() {
            @Override
            public void setOnBackclickShare() {
                VideoCourseDetailsActivity.this.finish();
            }
        });
        // The result is stored so the permission callback can mark it true once the user grants
        // everything.
        bPermission = checkPublishPermission();

        if (bPermission) {
            getData(mLessonid);
        }
    }

    /**
     * On API 23 and above, collects whichever of storage, camera and phone-state permissions are
     * missing and requests them all in one call with WRITE_PERMISSION_REQ_CODE. It returns false
     * when a request was made and true when nothing was missing or the API is older. Example: only
     * CAMERA missing gives a one-element request and false.
     */
    private boolean checkPublishPermission() {

        if (Build.VERSION.SDK_INT >= 23) {
            List<String> permissionsNeeded = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            }
            // An empty list means every permission is already held, so control falls through to
            // return true.
            if (permissionsNeeded.size() != 0) {

                ActivityCompat.requestPermissions(this, permissionsNeeded.toArray(new String[0]), WRITE_PERMISSION_REQ_CODE);

                return false;
            }
        }
        return true;
    }

    /**
     * Must equal the case handled in onRequestPermissionsResult, or a granted request would never
     * trigger getData.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    private boolean bPermission = false;

    /**
     * Handles "PaymentSucceed" broadcasts. An extra of 1 marks the lesson as bought, hides the pay
     * bar, closes any open pay dialog and posts a VideoEvent with buy set for EventBus
     * subscribers. Any other value, including a missing extra (default 0), marks it unbought and
     * shows the pay bar. Both paths write into publicLessonDetail, so they expect getData to have
     * loaded it.
     */
    public class PaymentSucceedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int broadcastCode = intent.getIntExtra("PaymentSucceed", 0);
            if (broadcastCode == 1) {
                publicLessonDetail.is_buy = "1";
                mLyPay.setVisibility(View.GONE);
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                VideoEvent event = new VideoEvent();
                event.setBuy(true);
                EventBus.getDefault().post(event);
            } else {
                publicLessonDetail.is_buy = "0";
                mLyPay.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Shared lesson state parsed in getData; is_buy inside it is rewritten by the receiver and
     * onActivityResult and read by the chapter and play gating.
     */
    private HttpStruct.PublicLessonDetail publicLessonDetail;

    /**
     * Requests the lesson for the current user id and the given lesson id. On code 0 it parses the
     * JSON, builds the tabs, prices and pay bar, then sets up the player with the first chapter
     * title and three quality sources. Any other code only shows the server message. It is also
     * called from onRequestPermissionsResult and onReturnSceneData, which reload the whole screen.
     */
    public void getData(String lessonid) {
        //获取公开课详情数据
        HttpRequest.GetPublicLesson getPublicLesson = new HttpRequest.GetPublicLesson(AccountHelper.getUserId() + "", lessonid);
        HttpNetwork.getInstance().request(getPublicLesson, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String responseStr = response.data;
                    // Parsed straight from response.data with Gson; the UI steps below use the
                    // result before the null check further down.
                    publicLessonDetail = gson.fromJson(responseStr, HttpStruct.PublicLessonDetail.class);
                    //设置viewpager
                    adapter = new VideoCourseDetailsPagerAdapter(getSupportFragmentManager(), publicLessonDetail, mCateid);
                    // The adapter receives the parsed lesson and the category id from the launch
                    // intent.
                    mVpCoursedetail.setAdapter(adapter);
                    //设置导航标题
                    MagicIndicatorUtil.style2(context, mTitles, magic_indicator, mVpCoursedetail, new String[]{NewCourseIntroduceFragment.class.getSimpleName(), CourseCommentFragment.class.getSimpleName()});
                    // The main price comes from slesson_price, while the fallback for the second
                    // text below comes from a different field, price.
                    price_text.setText(getString(R.string._price,publicLessonDetail.lesson.slesson_price) );
                    // The second price shows vip_price when DataUtil2.StringNotNull accepts it,
                    // otherwise the lesson's price field.
                    if(DataUtil2.StringNotNull(publicLessonDetail.lesson.vip_price)){
                        vip_price_text.setText(getString(R.string._price,publicLessonDetail.lesson.vip_price));
                    }else{
                        vip_price_text.setText(getString(R.string._price,publicLessonDetail.lesson.price));

                    }
                    // The placeholder is hidden only on a successful response; on an error it
                    // stays visible.
                    placeholder_view.setVisibility(View.GONE);

                    // Pay bar rules: logged in with usertype "1" hides it; usertype "2" shows it
                    // only while is_buy is "0"; any other usertype leaves its current visibility;
                    // a guest always sees it.
                    if (AccountHelper.isLogin()) {//判断是否登录
                        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            mLyPay.setVisibility(View.GONE);
                        } else if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())){
                            if ("0".equals(publicLessonDetail.is_buy)) {//判断是否购买
                                mLyPay.setVisibility(View.VISIBLE);
                            } else {
                                mLyPay.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        mLyPay.setVisibility(View.VISIBLE);

                    }

                    // Fills the player only when parsing produced an object.
                    if (publicLessonDetail != null) {
                        mDetail_player.getTitleTextView().setVisibility(View.VISIBLE);
                        mDetail_player.getTitleTextView().setText(publicLessonDetail.lesson.slesson_title);

                        SwitchVideoModel shdMp4Model;
                        SwitchVideoModel hdMp4Model;
                        SwitchVideoModel sdMp4Model;

                        // Three sources in the fixed order shd, hd, sd, each labelled from string
                        // resources; getVideo and setVideoUrl build the same order.
                        shdMp4Model = new SwitchVideoModel(getString(R.string.shdMp4), publicLessonDetail.video.ret.shdMp4Url);
                        hdMp4Model = new SwitchVideoModel(getString(R.string.hdMp4), publicLessonDetail.video.ret.hdMp4Url);
                        sdMp4Model = new SwitchVideoModel(getString(R.string.sdMp4), publicLessonDetail.video.ret.sdMp4Url);

                        List<SwitchVideoModel> switchVideoModels = new ArrayList<>();
                        switchVideoModels.add(shdMp4Model);
                        switchVideoModels.add(hdMp4Model);
                        switchVideoModels.add(sdMp4Model);
                        // With no chapter list the load stops here: the title is already set, but
                        // the player gets no source or cover and no chapter event is posted.
                        if (publicLessonDetail.chapter == null) {
                            ToastUtil.showToast("课程加载失败!");
                            return;
                        }

                        // A fresh load always starts from chapter index 0; the first chapter's
                        // title is used, or the lesson title when the list is empty.
                        chapterPosition = 0;
                        String title = null;
                        if (publicLessonDetail.chapter.size() > 0)
                            title = publicLessonDetail.chapter.get(0).chapter_title;
                        else
                            title = publicLessonDetail.lesson.slesson_title;
                        // The title passes through DataUtil2.splitOne before reaching the player,
                        // as in every other setUp call in this class.
                        mDetail_player.setUp(switchVideoModels, true, DataUtil2.splitOne(title));

                        // Loads the snapshot into the shared cover view and sets it as the player
                        // thumbnail; later video changes only reload the image.
                        Glide.with(VideoCourseDetailsActivity.this).load(publicLessonDetail.video.ret.snapshotUrl).into(imageView);
                        mDetail_player.setThumbImageView(imageView);
                        // Announces chapter index 0 on EventBus so subscribers can match the
                        // player's current chapter.
                        VideoEvent event = new VideoEvent();
                        event.setChapterPosition(0);
                        EventBus.getDefault().post(event);

                    }
                } else {
                    // The error message shows, and the placeholder and pager stay as they were.
                    ToastUtil.showToast(response.message);
                }

            }
        });
    }

    private CustomDialog customDialog;

    /**
     * Only the buy button has a case; ly_parent clicks reach the switch but match none, so they do
     * nothing.
     */
    @OnClick({R.id.tv_course_buy, R.id.ly_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_buy:
                // Guests are sent to Login; logged-in users first get the pay amounts from the
                // server.
                if (AccountHelper.isLogin()) {
                    // The amount sent with pay type "1" is slesson_price when vip_price is null,
                    // otherwise vip_price; apart from that argument, the two branches handle the
                    // response in the same way.
                    if (publicLessonDetail.lesson.vip_price == null) {
                        final HttpRequest.GetPaymoneyBeforebuy getPaymoneyBeforebuy = new HttpRequest.GetPaymoneyBeforebuy(AccountHelper.getUserId() + "", "1", publicLessonDetail.lesson.slesson_price);
                        HttpNetwork.getInstance().request(getPaymoneyBeforebuy, new HttpNetwork.NetResponseCallback() {
                            @Override
                            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                // Code 0 with a parsed PayMoney leads to the confirmation dialog;
                                // a null PayMoney or a non-zero code both lead to the recharge
                                // prompt.
                                if (response.code == 0) {
                                    payMoney = (HttpStruct.PayMoney) response.getData(HttpStruct.PayMoney.class);
                                    if (payMoney != null) {
                                        // A new dialog and view are built whenever no dialog is on
                                        // screen, so its texts and listeners always use the latest
                                        // payMoney and lesson.
                                        if (dialog == null || !dialog.isShowing()) {//建立dialog
                                            dialog = new Dialog(VideoCourseDetailsActivity.this, R.style.Theme_Light_Dialog);
                                            dialogView = LayoutInflater.from(VideoCourseDetailsActivity.this).inflate(R.layout.dialogensurepay, null);

                                            tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
                                            tv_money = (TextView) dialogView.findViewById(R.id.tv_dialog_money);
                                            tv_originalmoney = (TextView) dialogView.findViewById(R.id.tv_originalmoney);
                                            // The original-money line is hidden in this dialog, so
                                            // only the combined amount is shown.
                                            tv_originalmoney.setVisibility(View.GONE);
                                            tv_realmoney = (TextView) dialogView.findViewById(R.id.tv_realmoney);
                                            tv_amount = (TextView) dialogView.findViewById(R.id.tv_dialog_amount);

                                            tv_title.setText(publicLessonDetail.lesson.slesson_title);
                                            if (publicLessonDetail.lesson.vip_price == null) {
                                                tv_money.setText(publicLessonDetail.lesson.slesson_price);
                                            } else {
                                                tv_money.setText(publicLessonDetail.lesson.vip_price);
                                            }
                                            // The lesson count text comes from allchapter as the
                                            // server sent it.
                                            tv_amount.setText("预计" + publicLessonDetail.lesson.allchapter + "节课");
                                            // Adds the two server amounts as integers, e.g. active
                                            // "30" and recharge "70" show "100课点）". A non-numeric
                                            // or null value throws NumberFormatException inside
                                            // the callback.
                                            realmoney = Integer.valueOf(payMoney.active_idealmoney) + Integer.valueOf(payMoney.recharge_idealmoney);
                                            tv_realmoney.setText(realmoney + "课点）");

                                            // Docks the dialog at the bottom at full width and
                                            // content height, with no decor padding.
                                            final Window dialogWindow = dialog.getWindow();
                                            dialogWindow.setGravity(Gravity.BOTTOM);

                                            dialogWindow.setWindowAnimations(R.style.dialogStyle);
                                            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                            dialogWindow.setAttributes(lp);
                                            dialog.setContentView(dialogView);
                                            final LinearLayout btn_ensure = (LinearLayout) dialogView.findViewById(R.id.ly_dialog_ensure);
                                            RelativeLayout rl_cancle = (RelativeLayout) dialogView.findViewById(R.id.rl_cancle);
                                            // The dialog is shown before its listeners are
                                            // attached, but this still happens within the same
                                            // callback, before any click can be handled.
                                            if (!dialog.isShowing()) {
                                                dialog.show();
                                            }
                                            rl_cancle.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            // Confirming closes the dialog and buys with
                                            // payMoney's two amounts, read when the button is
                                            // clicked; a later pay response replaces that field.
                                            btn_ensure.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    buyLesson(mLessonid, payMoney.recharge_idealmoney, payMoney.active_idealmoney, "1");
                                                }
                                            });
                                        } else {
                                            if (!dialog.isShowing()) {
                                                dialog.show();
                                            }
                                        }


                                    } else {
                                        // Recharge prompt: confirm opens NewRechargeActivity,
                                        // while cancel has no listener and only closes the prompt.
                                        final AlertDialog.Builder moneyNotEnough = new AlertDialog.Builder(VideoCourseDetailsActivity.this);
                                        moneyNotEnough.setMessage(getString(R.string.money_not_enough_to_charge));
                                        moneyNotEnough.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                NewRechargeActivity.actionStart(VideoCourseDetailsActivity.this);
                                            }
                                        });
                                        moneyNotEnough.setNegativeButton(getString(R.string.cancel), null);
                                        moneyNotEnough.show();
                                    }
                                } else {
                                    // A non-zero response code shows the same recharge prompt as a
                                    // null PayMoney.
                                    final AlertDialog.Builder moneyNotEnough = new AlertDialog.Builder(VideoCourseDetailsActivity.this);
                                    moneyNotEnough.setMessage(getString(R.string.money_not_enough_to_charge));
                                    moneyNotEnough.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            NewRechargeActivity.actionStart(VideoCourseDetailsActivity.this);
                                        }
                                    });
                                    moneyNotEnough.setNegativeButton(getString(R.string.cancel), null);
                                    moneyNotEnough.show();
                                }
                            }
                        });
                    } else {
                        // VIP branch: requests the pay amounts for vip_price; everything after
                        // this mirrors the slesson_price branch above.
                        final HttpRequest.GetPaymoneyBeforebuy getPaymoneyBeforebuy = new HttpRequest.GetPaymoneyBeforebuy(AccountHelper.getUserId() + "", "1", publicLessonDetail.lesson.vip_price);
                        HttpNetwork.getInstance().request(getPaymoneyBeforebuy, new HttpNetwork.NetResponseCallback() {
                            @Override
                            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                if (response.code == 0) {
                                    payMoney = (HttpStruct.PayMoney) response.getData(HttpStruct.PayMoney.class);
                                    if (payMoney != null) {
                                        if (dialog == null || !dialog.isShowing()) {//建立dialog
                                            dialog = new Dialog(VideoCourseDetailsActivity.this, R.style.Theme_Light_Dialog);
                                            dialogView = LayoutInflater.from(VideoCourseDetailsActivity.this).inflate(R.layout.dialogensurepay, null);

                                            tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
                                            tv_money = (TextView) dialogView.findViewById(R.id.tv_dialog_money);
                                            tv_originalmoney = (TextView) dialogView.findViewById(R.id.tv_originalmoney);
                                            tv_originalmoney.setVisibility(View.GONE);
                                            tv_realmoney = (TextView) dialogView.findViewById(R.id.tv_realmoney);
                                            tv_amount = (TextView) dialogView.findViewById(R.id.tv_dialog_amount);

                                            tv_title.setText(publicLessonDetail.lesson.slesson_title);
                                            if (publicLessonDetail.lesson.vip_price == null) {
                                                tv_money.setText(publicLessonDetail.lesson.slesson_price);
                                            } else {
                                                tv_money.setText(publicLessonDetail.lesson.vip_price);
                                            }
                                            tv_amount.setText("预计" + publicLessonDetail.lesson.allchapter + "节课");
                                            // Same integer sum as the other branch: the two
                                            // amounts added, then shown with the 课点 suffix.
                                            realmoney = Integer.valueOf(payMoney.active_idealmoney) + Integer.valueOf(payMoney.recharge_idealmoney);
                                            tv_realmoney.setText(realmoney + "课点）");

                                            final Window dialogWindow = dialog.getWindow();
                                            dialogWindow.setGravity(Gravity.BOTTOM);

                                            dialogWindow.setWindowAnimations(R.style.dialogStyle);
                                            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                            dialogWindow.setAttributes(lp);
                                            dialog.setContentView(dialogView);
                                            final LinearLayout btn_ensure = (LinearLayout) dialogView.findViewById(R.id.ly_dialog_ensure);
                                            RelativeLayout rl_cancle = (RelativeLayout) dialogView.findViewById(R.id.rl_cancle);
                                            if (!dialog.isShowing()) {
                                                dialog.show();
                                            }
                                            rl_cancle.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            btn_ensure.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    // Both branches buy with pay type "1", and the
                                                    // amounts come from the server response, not from
                                                    // the displayed price.
                                                    buyLesson(mLessonid, payMoney.recharge_idealmoney, payMoney.active_idealmoney, "1");
                                                }
                                            });
                                        } else {
                                            if (!dialog.isShowing()) {
                                                dialog.show();
                                            }
                                        }


                                    } else {
                                        final AlertDialog.Builder moneyNotEnough = new AlertDialog.Builder(VideoCourseDetailsActivity.this);
                                        moneyNotEnough.setMessage(getString(R.string.money_not_enough_to_charge));
                                        moneyNotEnough.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                NewRechargeActivity.actionStart(VideoCourseDetailsActivity.this);
                                            }
                                        });
                                        moneyNotEnough.setNegativeButton(getString(R.string.cancel), null);
                                        moneyNotEnough.show();
                                    }
                                } else {
                                    final AlertDialog.Builder moneyNotEnough = new AlertDialog.Builder(VideoCourseDetailsActivity.this);
                                    moneyNotEnough.setMessage(getString(R.string.money_not_enough_to_charge));
                                    moneyNotEnough.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            NewRechargeActivity.actionStart(VideoCourseDetailsActivity.this);
                                        }
                                    });
                                    moneyNotEnough.setNegativeButton(getString(R.string.cancel), null);
                                    moneyNotEnough.show();
                                }
                            }
                        });
                    }

                } else {
                    // Guests go to the login screen, and the pay flow does not resume on its own
                    // when they come back.
                    Login.actionStart(VideoCourseDetailsActivity.this);
                }
                break;
        }
    }


    //购买课程
    private void buyLesson(String lessonid, String recharge_idealmoney, String active_idealmoney, String paytype) {
        // Sends the purchase with the user id, lesson id, pay type and both amounts. On code 0 it
        // broadcasts "PaymentSucceed" with 1, which this activity's own receiver handles, then
        // opens PaySuccess with the parsed purchase data. A server error or a network error only
        // shows a toast.
        HttpRequest.BuyLesson pubLessonBuy = new HttpRequest.BuyLesson(AccountHelper.getUserId() + "", lessonid, paytype, recharge_idealmoney, active_idealmoney);
        HttpNetwork.getInstance().request(pubLessonBuy, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // Writing the extra before sending is what makes the receiver take the bought
                    // path; without it the default 0 would show the pay bar again.
                    mIntentPaymentSucceed.putExtra("PaymentSucceed", 1);
                    sendBroadcast(mIntentPaymentSucceed);
                    HttpStruct.BuyLessonData buyLessonData = (HttpStruct.BuyLessonData) response.getData(HttpStruct.BuyLessonData.class);
                    PaySuccess.actionStart(VideoCourseDetailsActivity.this, buyLessonData, "1");
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMessage) {
                ToastUtil.showToast(errorMessage);
            }
        });
    }

    /**
     * Back first restores portrait; if the player was in window fullscreen, backFromWindowFull
     * returns true and back stops there, otherwise the activity handles back as usual.
     */
    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        //先返回正常状态
        if (orientationUtils != null) {
            //返回默认竖屏
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        Log.i(TAG, "NEVideoPlayerActivity onStop");
        super.onStop();
    }

    /**
     * Marking isPause before pausing makes onConfigurationChanged ignore rotations while the
     * screen is in the background.
     */
    @Override
    protected void onPause() {
        Log.i(TAG, "NEVideoPlayerActivity onPause");
        super.onPause();
        isPause = true;
        mDetail_player.onVideoPause();
    }

    /**
     * Releases all players, the orientation listener, the payment receiver and the player's volume
     * observer; the receiver field is cleared so it is unregistered only once.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "NEVideoPlayerActivity onDestroy");
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (paymentSucceedReceiver != null) {
            unregisterReceiver(paymentSucceedReceiver);
            paymentSucceedReceiver = null;
        }
        if (mDetail_player != null) {
            if (mDetail_player.volumeObserver != null) {
                mDetail_player.volumeObserver.unregisterReceiver();
            }
        }
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "NEVideoPlayerActivity onStart");
        super.onStart();
    }

    /**
     * Clears isPause and resumes the player, undoing onPause.
     */
    @Override
    protected void onResume() {
        Log.i(TAG, "NEVideoPlayerActivity onResume");
        super.onResume();
        isPause = false;
        mDetail_player.onVideoResume();
    }

    @Override
    protected void onRestart() {
        Log.i(TAG, "NEVideoPlayerActivity onRestart");
        super.onRestart();
    }

    /**
     * Reacts only after a video has prepared and while not paused: landscape enters window
     * fullscreen if it is not already active; any other orientation leaves fullscreen and turns
     * rotation handling back on.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //如果旋转了就全屏
        super.onConfigurationChanged(newConfig);
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏模式
                if (!mDetail_player.isIfCurrentIsFullscreen()) {//不是全屏
                    mDetail_player.startWindowFullscreen(this, true, true);
                }
            } else {
                if (mDetail_player.isIfCurrentIsFullscreen()) {//是全屏
                    //退出全屏
                    GSYVideoManager.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }
        Log.i(TAG, "onConfigurationChanged: " + newConfig.orientation);
        int currentOrientation = newConfig.orientation;
    }

    /**
     * For this screen's request code, any denied permission shows a long toast and leaves the
     * lesson unloaded. An empty grantResults array skips the loop, so it also sets bPermission and
     * loads the data.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_PERMISSION_REQ_CODE:
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showLongToast(getString(R.string.please_allow_permission));
                        return;
                    }
                }
                bPermission = true;
                getData(mLessonid);
                break;
        }
    }

    /**
     * Result code 100 from any request counts as a purchase: it does the receiver's success work
     * except closing the dialog, and it expects publicLessonDetail to be loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode ==100){
            publicLessonDetail.is_buy = "1";
            mLyPay.setVisibility(View.GONE);
            VideoEvent event = new VideoEvent();
            event.setBuy(true);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Index into publicLessonDetail.chapter of the chapter now playing; getData sets it to 0,
     * getNextVideo advances it and startPlay sets it from the fragment.
     */
    private int chapterPosition;

    /**
     * Runs after a video ends and, when a next chapter exists and access allows, advances
     * chapterPosition, posts it and fetches that chapter. Access: a logged-in user who bought the
     * lesson, or has usertype "1" with userstatus "2", or a free chapter; a guest only a free
     * chapter. Example: 3 chapters at index 2 gives 3 < 3, so nothing plays next.
     */
    public void getNextVideo() {
        if (DataUtil2.listNotNull(publicLessonDetail.chapter)) {
            if ((chapterPosition + 1) < publicLessonDetail.chapter.size()) {//不是最后章节
                HttpStruct.Chapter chapter = (HttpStruct.Chapter) publicLessonDetail.chapter.get(chapterPosition + 1);
                if (AccountHelper.isLogin()) {//判断是否登录
                    if (publicLessonDetail.is_buy.equals("1")) {//判断是否购买过
                        // The index moves and the event is posted before the video request, so a
                        // failed request still leaves the new index in place.
                        chapterPosition++;
                        VideoEvent event = new VideoEvent();
                        event.setChapterPosition(chapterPosition);
                        EventBus.getDefault().post(event);
                        getVideo(chapter);
                    } else if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()) && "2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) {//判断是否是老师
                        chapterPosition++;
                        VideoEvent event = new VideoEvent();
                        event.setChapterPosition(chapterPosition);
                        EventBus.getDefault().post(event);
                        getVideo(chapter);
                    } else if ("1".equals(chapter.is_free)) {
                        //课程是否支持试听
                        chapterPosition++;
                        VideoEvent event = new VideoEvent();
                        event.setChapterPosition(chapterPosition);
                        EventBus.getDefault().post(event);
                        getVideo(chapter);
                    }
                } else if ("1".equals(chapter.is_free)) {//课程是否支持试听
                    chapterPosition++;
                    VideoEvent event = new VideoEvent();
                    event.setChapterPosition(chapterPosition);
                    EventBus.getDefault().post(event);
                    getVideo(chapter);
                }

            }
        }
    }

    /**
     * Fetches the chapter's video by video_vid. On success with a ret it swaps the player to the
     * three new sources and the chapter title, reloads the cover and starts playback after 1000
     * ms. A null video or ret does nothing, and a non-zero code shows the message.
     */
    private void getVideo(final HttpStruct.Chapter chapter) {
        HttpRequest.Get_Chapter_Video get_chapter_min_video = new HttpRequest.Get_Chapter_Video(String.valueOf(AccountHelper.getUserId()), chapter.video_vid);
        HttpNetwork.getInstance().request(get_chapter_min_video, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    HttpStruct.Video video = gson.fromJson(response.data, HttpStruct.Video.class);

                    if (video != null) {
                        if (video.ret != null) {
                            SwitchVideoModel shdMp4Model;
                            SwitchVideoModel hdMp4Model;
                            SwitchVideoModel sdMp4Model;

                            shdMp4Model = new SwitchVideoModel(getString(R.string.shdMp4), video.ret.shdMp4Url);
                            hdMp4Model = new SwitchVideoModel(getString(R.string.hdMp4), video.ret.hdMp4Url);
                            sdMp4Model = new SwitchVideoModel(getString(R.string.sdMp4), video.ret.sdMp4Url);

                            List<SwitchVideoModel> switchVideoModels = new ArrayList<>();
                            switchVideoModels.add(shdMp4Model);
                            switchVideoModels.add(hdMp4Model);
                            switchVideoModels.add(sdMp4Model);

                            mDetail_player.getTitleTextView().setVisibility(View.VISIBLE);
                            mDetail_player.getTitleTextView().setText(DataUtil2.splitOne(chapter.chapter_title));

                            // Releasing first stops the previous video before the new sources are
                            // set.
                            mDetail_player.release();
                            mDetail_player.setUp(switchVideoModels, true, DataUtil2.splitOne(chapter.chapter_title));

                            Glide.with(VideoCourseDetailsActivity.this).load(video.ret.snapshotUrl).into(imageView);

                            // Posted on the player view, so startPlayLogic runs on the UI thread
                            // one second after setUp; this is what makes the next chapter play by
                            // itself.
                            mDetail_player.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mDetail_player.startPlayLogic();
                                }
                            }, 1000);
                        }
                    }


                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        });
    }

    /**
     * Layout for this screen; it must contain every id bound above.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_newvideo_coursedetail;
    }


    /**
     * Called by NewCourseIntroduceFragment when a chapter is picked. It builds the three sources,
     * then plays or refuses based on login, usertype, userstatus, is_buy and the chapter's free
     * flag. Example: logged in, usertype "2", is_buy "0", isFree "0" gives the "buy first" toast;
     * the same user with isFree "1" plays through the free branch.
     */
    @Override
    public void setVideoUrl(HttpStruct.Video video, final String title, String isFree, int chapterPosition) {
        Log.i(TAG, "setVideoUrl: ");
        SwitchVideoModel shdMp4Model;
        SwitchVideoModel hdMp4Model;
        SwitchVideoModel sdMp4Model;

        shdMp4Model = new SwitchVideoModel(getString(R.string.shdMp4), video.ret.shdMp4Url);
        hdMp4Model = new SwitchVideoModel(getString(R.string.hdMp4), video.ret.hdMp4Url);
        sdMp4Model = new SwitchVideoModel(getString(R.string.sdMp4), video.ret.sdMp4Url);

        List<SwitchVideoModel> switchVideoModels = new ArrayList<>();
        switchVideoModels.add(shdMp4Model);
        switchVideoModels.add(hdMp4Model);
        switchVideoModels.add(sdMp4Model);

        // The usertype "2" check returns early, so only unbought, non-free chapters are blocked
        // before the general rules below.
        if (AccountHelper.isLogin()) {//判断是否登录
            if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                //判断是否购买过
                if (publicLessonDetail.is_buy.equals("0") && "0".equals(isFree)){
                    ToastUtil.showToast("请先购买课程");
                    return;
                }
            }
            if (publicLessonDetail.is_buy.equals("1")) {//判断是否购买过
                startPlay(title, switchVideoModels, video,chapterPosition);
            } else if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()) && "2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) {//判断是否是老师
                startPlay(title, switchVideoModels, video,chapterPosition);
            } else if ("1".equals(isFree)) {
                //课程是否支持试听
                startPlay(title, switchVideoModels, video,chapterPosition);
            } else if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()) && !"2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus()) && "0".equals(isFree)) {
                ToastUtil.showToast("认证通过才能观看视频");
            }
        } else {
            // Guests play free chapters; otherwise they get a toast and are sent to Login.
            if ("1".equals(isFree)) {
                startPlay(title, switchVideoModels, video,chapterPosition);
            } else {
                ToastUtil.showToast("请先登陆再观看视频");

                Login.actionStart(this);
            }
        }

        // The network check runs after the gating, whatever the outcome, and only warns; it does
        // not stop playback.
        if (!NetworkUtils.isAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
        }
    }

    //填充上视频数据
    private void startPlay(String title, List<SwitchVideoModel> switchVideoModels, HttpStruct.Video video,int chapterPosition) {
        mDetail_player.getTitleTextView().setVisibility(View.VISIBLE);
        mDetail_player.getTitleTextView().setText(DataUtil2.splitOne(title));
        mDetail_player.release();
        Glide.with(VideoCourseDetailsActivity.this).load(video.ret.snapshotUrl).into(imageView);

        this.chapterPosition=chapterPosition;
        VideoEvent event = new VideoEvent();
        event.setChapterPosition(chapterPosition);
        EventBus.getDefault().post(event);
        mDetail_player.setUp2(switchVideoModels, true, DataUtil2.splitOne(title));
    }

    //加载封面
    private ImageView imageView;

    /**
     * Back in landscape requests portrait; back in portrait closes the screen. It returns false
     * for every key without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //判断是处于竖屏状态还是横屏状态，接着做相应处理
            //如果当前为横屏状态，则切换回竖屏状态
            if (VideoCourseDetailsActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                VideoCourseDetailsActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换成竖屏
            } else if (VideoCourseDetailsActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.i(TAG, "player_exit");
                //竖屏状态下直接关闭页面
                VideoCourseDetailsActivity.this.finish();
            }
        }
        return false;
    }

    /**
     * Given the 16:9 height in initView.
     */
    @BindView(R.id.rv_parent)
    RelativeLayout mRv_parent;
    /**
     * Loading cover shown from initView until getData succeeds.
     */
    @BindView(R.id.placeholder_view)
    View placeholder_view;

    /**
     * Last MobLink id fetched, appended to the share link when not empty.
     */
    private String mobID;

    /**
     * Builds the share link from the lesson id, adds mobid when one is known, and passes the
     * title, description, banner under App.IMG_HOST, lesson id and type "1" to Share.showShare.
     */
    private void share(HttpStruct.PublicLessonDetail lesson) {
        String url = "http://wx.lessons.example/opendetail.aspx?id=" + lesson.lesson.id;

        if (!TextUtils.isEmpty(mobID)) {
            url = url + "&mobid=" + mobID;
        }

        Share.showShare(this, lesson.lesson.slesson_title, lesson.lesson.slesson_des, url, App.IMG_HOST + lesson.lesson.slesson_banner, mLessonid, "1");
    }

    /**
     * MobLink ids keyed by lesson id, so sharing the same lesson again skips the MobLink request.
     */
    private HashMap<String, String> mobIdCache = new HashMap<>();

    /**
     * A cached, non-empty id shares at once. Otherwise it asks MobLink for an id with the lesson
     * id as extra data, caches it on success and shares. A missing id or an error shows a toast
     * and shares anyway.
     */
    public void getMobIDToShare(final HttpStruct.PublicLessonDetail lesson) {
        if (mobIdCache.containsKey(lesson.lesson.id)) {
            mobID = String.valueOf(mobIdCache.get(lesson.lesson.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(lesson);
                return;
            }
        }

        HashMap<String, Object> ext = new HashMap<>();
        ext.put("lessonid", lesson.lesson.id);

        MobLink.getMobID(ext, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> data) {
                if (null != data && data.containsKey("mobID")) {
                    mobID = String.valueOf(data.get("mobID"));

                    mobIdCache.put(lesson.lesson.id, mobID);

                } else {
                    Toast.makeText(VideoCourseDetailsActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                // Sharing happens on both outcomes, so a failed lookup still opens the share
                // sheet.
                share(lesson);
            }

            @Override
            public void onError(Throwable throwable) {
                if (null != throwable)
                    Toast.makeText(VideoCourseDetailsActivity.this, "error = " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                share(lesson);
            }
        });

    }

    /**
     * Restores the scene from a MobLink link: logs all params, and when "lessonid" is present and
     * not empty, parses it as an int and reloads the lesson. Example: "0042" becomes "42". A
     * non-numeric value throws NumberFormatException. This reload skips the permission check.
     */
    @Override
    public void onReturnSceneData(HashMap<String, Object> data) {
        super.onReturnSceneData(data);
        // Unchecked cast: the params map is assumed to hold String values.
        HashMap<String, String> params = (HashMap<String, String>) data.get("params");

        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }

            String  lessonId = null;

            if (params.containsKey("lessonid")) {
                lessonId = String.valueOf(params.get("lessonid"));
            }

            if (!TextUtils.isEmpty(lessonId)) {
                int id = Integer.parseInt(String.valueOf(lessonId));
                mLessonid = "" + id;
                Log.i(TAG, "onReturnSceneData: " + id);
                getData(mLessonid);
            }
        }
    }
    /**
     * Sends one view count request for the lesson; neither callback changes state or shows
     * anything.
     */
    public void addViewNum(String lessonid) {
        HttpRequest.AddViewNum addViewNum = new HttpRequest.AddViewNum(lessonid);
        HttpNetwork.getInstance().request(addViewNum, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                int code = response.code;
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMessage) {

            }
        });
    }


}
