/*
 * Shows one exam video lesson: a player fed with three quality URLs, an intro/comment tab pager,
 * the price block and a pay bar, and lets the user buy the lesson with course points. Startup runs
 * initView, which sets up the player and a payment receiver and checks runtime permissions; only
 * once they are granted (here or in onRequestPermissionsResult) does loadLesson read the intent
 * extras and getData fetch the lesson detail. That detail, kept in publicLessonDetail, is then
 * read by the buy flow, by setVideoUrl (the intro fragment's video switch), by the payment
 * receiver and by the share path. A purchase goes from the buy click, to a pay-money request, to a
 * confirm dialog, to buyLesson, which broadcasts "PaymentSucceed" back to this activity's own
 * receiver.
 */
package com.dorleno.activity.homepage.exam.course;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Paint;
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
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.other.PaySuccess;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.SwitchVideoModel;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements the intro fragment's ChangevideoListener, so the fragment hands a chosen chapter
 * video to setVideoUrl, which decides whether it may play.
 */
public class VideoCourseDetailsActivity extends ShareableActivity implements NewCourseIntroduceFragment.ChangevideoListener {
    @BindView(R.id.ly_parent)
    RelativeLayout ly_parent;
    @BindView(R.id.rv_parent)
    RelativeLayout mRv_parent;
    @BindView(R.id.detail_player)
    SampleVideo mDetail_player;

    @BindView(R.id.price_layout2)
    LinearLayout price_layout2;
    @BindView(R.id.price_layout1)
    LinearLayout price_layout1;

    @BindView(R.id.need_ke_price_layout)
    LinearLayout need_ke_price_layout;
    @BindView(R.id.tv_vip_layout)
    LinearLayout tv_vip_layout;

    @BindView(R.id.tv_price_text2)
    TextView tv_price_text2;
    @BindView(R.id.tv_price_text1)
    TextView tv_price_text1;
    @BindView(R.id.tv_vip_price_text)
    TextView tv_vip_price_text;

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;

    /**
     * The two tab titles are paired by index with the two fragment class names passed to
     * MagicIndicatorUtil.style2 in getData, so their order must stay in step.
     */
    private String[] mTitles = {"介绍", "评论"};
    @BindView(R.id.vp_coursedetail)
    ViewPager mVpCoursedetail;
    private VideoCourseDetailsPagerAdapter adapter;//VideoCourseDetailsPagerAdapter适配器
    @BindView(R.id.ly_pay)
    LinearLayout mLyPay;
    @BindView(R.id.tv_course_buy)
    TextView mTvCourseBuy;
    private OrientationUtils orientationUtils;
    /**
     * isPlay turns true on the first onPrepared and is never reset. isPause follows
     * onPause/onResume. Together they decide whether onConfigurationChanged reacts to rotation.
     */
    private boolean isPlay;
    private boolean isPause;
    private String mCateid;
    private CustomDialog customDialog;

    /**
     * Both extras are read back by loadLesson. An extra that was not put in reads as null there.
     */
    public static void actionStart(Context context, String lessonid, String cateid) {
        Intent intent = new Intent(context, VideoCourseDetailsActivity.class);
        intent.putExtra("lessonid", lessonid);
        intent.putExtra("cateid", cateid);
        context.startActivity(intent);
    }

    private ImageView imageView;
    private String mLessonid;
    public static final int PAY_SUCCEED = 1;
    /**
     * Reused for every successful purchase. Its action matches the filter registered in initView,
     * so the broadcast reaches PaymentSucceedReceiver.
     */
    private Intent mIntentPaymentSucceed = new Intent("PaymentSucceed");
    private Intent mIntentPaymentInvateTeacherCommentSucceed = new Intent("InvateTeacherPaymentSucceed");
    private PaymentSucceedReceiver paymentSucceedReceiver;
    /**
     * Stays null until the first getData response with code 0. The buy click, setVideoUrl,
     * onActivityResult and the receiver all read fields from it.
     */
    private HttpStruct.PublicLessonDetail publicLessonDetail;
    private HttpStruct.PayMoney payMoney;//支付金额
    private Dialog dialog;
    private View dialogView;
    private TextView tv_title;
    private TextView tv_money;
    private TextView tv_originalmoney, tv_realmoney;
    private TextView tv_amount;
    /**
     * Sum of the two point balances from payMoney, shown in the confirm dialog.
     */
    private Integer realmoney = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_newvideo_coursedetail;
    }

    @Override
    public void initView() {

        // The receiver is registered before the permission check, so it is in place even when
        // initView returns early; onDestroy unregisters it.
        paymentSucceedReceiver = new PaymentSucceedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PaymentSucceed");
        registerReceiver(paymentSucceedReceiver, intentFilter);

        // One ImageView is reused as the player's thumbnail. getData and startPlay both load a
        // snapshot into this same view.
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Orientation handling stays disabled until onPrepared, so rotating the device cannot push
        // the player to fullscreen before a video is ready.
        orientationUtils = new OrientationUtils(this, mDetail_player);
        //在demo里面设置为true的情况下，播放中禁止屏幕旋转，也不会响应屏幕旋转按键
        orientationUtils.setEnable(false);
        //是否可以滑动调整
        mDetail_player.setIsTouchWiget(true);
        //不需要屏幕旋转
        mDetail_player.setRotateViewAuto(false);
        //不需要根据屏幕方向来旋转全屏
        mDetail_player.setLockLand(false);
        //不需要横向渐变动画
        mDetail_player.setShowFullAnimation(false);
        //需要锁屏按钮
        mDetail_player.setNeedLockFull(true);
        //拖动进度比例为1
        mDetail_player.setSeekRatio(1);

        //设置全屏按键功能
        mDetail_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the orientation helper react to the click first, then opens the player's
                // own window fullscreen with action bar and status bar flags set.
                orientationUtils.resolveByClick();

                mDetail_player.startWindowFullscreen(VideoCourseDetailsActivity.this, true, true);
            }
        });

        mDetail_player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(true);
                isPlay = true;
                // Runs on every prepare, including after startPlay switches the video, so each
                // prepared video reports one view for the lesson id currently in mLessonid.
                addViewNum(mLessonid);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    // Returns the screen to portrait when the player leaves fullscreen by its own
                    // control.
                    orientationUtils.backToProtVideo();
                }
            }
        });

        mDetail_player.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // While the player is locked, rotation is ignored; unlocking turns it back on.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        mDetail_player.setClickBackListener(new SampleVideo.OnClickBackListener() {
            @Override
            public void setOnBackclickShare() {
                // The player's back control closes the whole activity rather than only leaving
                // fullscreen.
                finish();
            }
        });

        // Must be created before any share path runs, because getMobIDToShare reads it without a
        // null check.
        mobIdCache = new HashMap<String, String>();

        //app权限检测
        bPermission = checkPublishPermission();
        // When any permission is missing, checkPublishPermission has already issued a request and
        // returned false. The lesson is then not loaded here; onRequestPermissionsResult calls
        // loadLesson once every requested permission is granted.
        if (!bPermission) {
            Toast.makeText(getApplication(), "请先允许app所需要的权限", Toast.LENGTH_LONG).show();
            bPermission = checkPublishPermission();
            return;
        }



        loadLesson();
    }

    private void loadLesson() {
        // Re-reads the extras each time, so a load triggered from onRequestPermissionsResult uses
        // the same ids as the first launch.
        mLessonid = getIntent().getStringExtra("lessonid");
        mCateid = getIntent().getStringExtra("cateid");
        // Only the second price layout is used on this screen; getData fills its children.
        price_layout1.setVisibility(View.GONE);
        price_layout2.setVisibility(View.VISIBLE);
        getData(mLessonid);
    }

    public void getData(String mLessonid) {
        // The user id is turned into a string by concatenation, so the request always receives a
        // string form of whatever getUserId returns.
        HttpRequest.GetExamLessonDetail getExamLessonDetail = new HttpRequest.GetExamLessonDetail(mLessonid, "" + AccountHelper.getUserId());
        HttpNetwork.getInstance().request(getExamLessonDetail, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Code 0 is the only success path; any other code shows the server message and
                // leaves the screen empty.
                int code = response.code;
                if (code == 0) {
                    Gson gson = new Gson();
                    String data1 = response.data;
                    publicLessonDetail = gson.fromJson(data1, HttpStruct.PublicLessonDetail.class);

                    if (publicLessonDetail != null) {
                        mDetail_player.getTitleTextView().setVisibility(View.VISIBLE);
                        //设置视频名称
                        mDetail_player.getTitleTextView().setText(publicLessonDetail.lesson.slesson_title);
                        // Quality entries are built in a fixed order: standard, high, super.
                        // setVideoUrl builds the list in the same order.
                        SwitchVideoModel switchVideoModel = new SwitchVideoModel("标清", publicLessonDetail.video.ret.sdMp4Url);
                        SwitchVideoModel switchVideoModel1 = new SwitchVideoModel("高清", publicLessonDetail.video.ret.hdMp4Url);
                        SwitchVideoModel switchVideoModel2 = new SwitchVideoModel("超清", publicLessonDetail.video.ret.shdMp4Url);
                        List<SwitchVideoModel> list = new ArrayList<>();
                        list.add(switchVideoModel);
                        list.add(switchVideoModel1);
                        list.add(switchVideoModel2);
                        String title = "";
                        // The player title is the first chapter's title when chapters exist, else
                        // the lesson title. For chapters [A, B] it is "A". Either one is passed
                        // through DataUtil2.splitOne before display.
                        if(publicLessonDetail.chapter.size() != 0){
                            title = publicLessonDetail.chapter.get(0).chapter_title;
                        }else{
                            title = publicLessonDetail.lesson.slesson_title;
                        }

                        mDetail_player.setUp(list, true, DataUtil2.splitOne(title));
                        Glide.with(VideoCourseDetailsActivity.this)
                                .load(publicLessonDetail.video.ret.snapshotUrl)
                                .into(imageView);
                        mDetail_player.setThumbImageView(imageView);

                    }
                    // Without a parsed detail, the pager, prices and pay bar are left untouched.
                    if (publicLessonDetail == null) return;
                    adapter = new VideoCourseDetailsPagerAdapter(getSupportFragmentManager(), publicLessonDetail, mCateid);
                    //设置适配器
                    mVpCoursedetail.setAdapter(adapter);

                    MagicIndicatorUtil.style2(context, mTitles, magic_indicator, mVpCoursedetail, new String[]{NewCourseIntroduceFragment.class.getSimpleName(), CourseCommentFragment.class.getSimpleName()});
                    mVpCoursedetail.setOffscreenPageLimit(0);
                    // When DataUtil2.StringIsNull reports no VIP price, only the plain price is
                    // shown. Otherwise the plain price is shown struck through next to the VIP
                    // price.
                    if(DataUtil2.StringIsNull(publicLessonDetail.lesson.vip_price)){
                        tv_price_text1.setText(getString(R.string._price,publicLessonDetail.lesson.slesson_price));
                        need_ke_price_layout.setVisibility(View.VISIBLE);
                        tv_vip_layout.setVisibility(View.GONE);
                        tv_price_text2.setVisibility(View.GONE);
                    }else{
                        need_ke_price_layout.setVisibility(View.GONE);
                        tv_price_text2.setVisibility(View.VISIBLE);
                        tv_price_text2.setText(getString(R.string.old_price_,publicLessonDetail.lesson.slesson_price));
                        // setFlags replaces every paint flag with the strike-through flag alone,
                        // rather than adding it to the ones already set.
                        tv_price_text2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_vip_layout.setVisibility(View.VISIBLE);
                        tv_vip_price_text.setText(getString(R.string._price,publicLessonDetail.lesson.vip_price));
                    }


                    // Pay bar rule: a logged-out user always sees it; user type "1" never does;
                    // type "2" sees it only while is_buy is "0". Any other type leaves the bar as
                    // it was.
                    if (AccountHelper.isLogin()) {
                        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            mLyPay.setVisibility(View.GONE);
                        } else if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            if ("0".equals(publicLessonDetail.is_buy)) {
                                mLyPay.setVisibility(View.VISIBLE);
                            } else {
                                mLyPay.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        mLyPay.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtil.showToast(response.message);

                }
            }
        });
    }

    /**
     * The switch handles only R.id.tv_course_buy; a click from the other bound view does nothing.
     */
    @OnClick({2131298031, 2131297276})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_buy:
                if (AccountHelper.isLogin()) {
                    HttpRequest.GetPaymoneyBeforebuy getPaymoneyBeforebuy;
                    // The price sent is vip_price whenever it is non-null, else slesson_price. The
                    // dialog below picks its shown amount by the same null test.
                    if(publicLessonDetail.lesson.vip_price == null){
                        getPaymoneyBeforebuy = new HttpRequest.GetPaymoneyBeforebuy("" + AccountHelper.getUserId(), "1", publicLessonDetail.lesson.slesson_price);
                    }else{
                        getPaymoneyBeforebuy = new HttpRequest.GetPaymoneyBeforebuy("" + AccountHelper.getUserId(), "1", publicLessonDetail.lesson.vip_price);
                    }

                    HttpNetwork.getInstance().request(getPaymoneyBeforebuy, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            int code = response.code;
                            if (code == 0) {
                                // A null result, or data that does not parse, is treated as too
                                // few points and shows the recharge message instead of a dialog.
                                payMoney = response.getData(HttpStruct.PayMoney.class);
                                if (payMoney != null) {

                                    // A new dialog and view are built whenever none exists or the
                                    // last one is not showing, so each click after a dismissal
                                    // rebuilds the views and rebinds the listeners.
                                    if (dialog == null || !dialog.isShowing()) {
                                        dialog = new Dialog(VideoCourseDetailsActivity.this, R.style.Theme_Light_Dialog);
                                        // dialog布局文件
                                        dialogView = LayoutInflater.from(VideoCourseDetailsActivity.this).inflate(R.layout.dialogensurepay, null);
                                        tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
                                        tv_money = (TextView) dialogView.findViewById(R.id.tv_dialog_money);
                                        tv_originalmoney = (TextView) dialogView.findViewById(R.id.tv_originalmoney);
                                        tv_originalmoney.setVisibility(View.GONE);
                                        tv_realmoney = (TextView) dialogView.findViewById(R.id.tv_realmoney);
                                        tv_amount = (TextView) dialogView.findViewById(R.id.tv_dialog_amount);
                                        tv_title.setText(publicLessonDetail.lesson.slesson_title);
                                        if(publicLessonDetail.lesson.vip_price == null){
                                            tv_money.setText(publicLessonDetail.lesson.slesson_price);
                                        }else{
                                            tv_money.setText(publicLessonDetail.lesson.vip_price);
                                        }

                                        tv_amount.setText("预计" + publicLessonDetail.lesson.allchapter + "节课");

                                        // Both balances must be numeric strings, or
                                        // Integer.valueOf throws. For example, active "30" and
                                        // recharge "20" give 50, shown as "  50课点）".
                                        realmoney = Integer.valueOf(payMoney.active_idealmoney) + Integer.valueOf(payMoney.recharge_idealmoney);

                                        tv_realmoney.setText("  " + String.valueOf(realmoney) + "课点）");

                                        // Anchors the dialog to the bottom as a full-width,
                                        // content-height sheet with no decor padding.
                                        Window window = dialog.getWindow();
                                        window.setGravity(Gravity.BOTTOM);
                                        window.setWindowAnimations(R.style.dialogStyle);
                                        window.getDecorView().setPadding(0, 0, 0, 0);
                                        WindowManager.LayoutParams lp = window.getAttributes();
                                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        window.setAttributes(lp);
                                        dialog.setContentView(dialogView);

                                        LinearLayout ly_dialog_ensure = (LinearLayout) dialogView.findViewById(R.id.ly_dialog_ensure);
                                        RelativeLayout rl_cancle = (RelativeLayout) dialogView.findViewById(R.id.rl_cancle);

                                        if (!dialog.isShowing()) {
                                            dialog.show();
                                        }
                                        rl_cancle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                            }
                                        });

                                        ly_dialog_ensure.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.dismiss();
                                                // Buys with the recharge balance as the money
                                                // argument and pay mode "1". It reads the payMoney
                                                // field when the confirm button is tapped, so it
                                                // uses whichever pay-money response arrived last.
                                                buyLesson(mLessonid, payMoney.recharge_idealmoney, "1");
                                            }
                                        });
                                    } else {
                                        if (!dialog.isShowing()) {
                                            dialog.show();
                                        }
                                    }


                                } else {
                                    ToastUtil.showToast("课点不足,请前往充值");
                                }


                            } else {
                                ToastUtil.showToast(response.message);
                            }
                        }
                    });
                } else {
                    Login.actionStart(this);
                }
                break;
        }
    }

    /**
     * 购买课程
     *
     * @param lessonid
     */
    private void buyLesson(String lessonid, String money, String paymode) {
        // Argument order is user id, lesson id, pay mode, money, which differs from this method's
        // own parameter order.
        HttpRequest.BuyExamLesson buyExamLesson = new HttpRequest.BuyExamLesson("" + AccountHelper.getUserId(), lessonid, paymode, money);
        HttpNetwork.getInstance().request(buyExamLesson, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                int code = response.code;
                if (code == 0) {
                    // The broadcast reaches this activity's own receiver, which marks the lesson
                    // bought, hides the pay bar and closes any open dialog. PaySuccess then opens
                    // with the returned purchase data.
                    mIntentPaymentSucceed.putExtra("PaymentSucceed", PAY_SUCCEED);
                    VideoCourseDetailsActivity.this.sendBroadcast(mIntentPaymentSucceed);
                    HttpStruct.BuyLessonData data = response.getData(HttpStruct.BuyLessonData.class);
                    PaySuccess.actionStart(VideoCourseDetailsActivity.this, data, "1");
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // Transport errors surface only as a toast; no UI state changes.
                ToastUtil.showToast(error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");

        // Portrait is restored first. If the player was fullscreen, backFromWindowFull consumes
        // the press and the activity stays open.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }


        //全屏时先退出全屏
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

    @Override
    protected void onPause() {
        Log.i(TAG, "NEVideoPlayerActivity onPause");
        super.onPause();
        // Marks the screen paused so onConfigurationChanged ignores rotation until onResume clears
        // the flag.
        isPause = true;
        mDetail_player.onVideoPause();
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "NEVideoPlayerActivity onDestroy");
        super.onDestroy();
        // Releases every player the manager holds, then drops the orientation listener. The
        // receiver is unregistered and nulled so a second pass does not unregister it again.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if (paymentSucceedReceiver != null) {
            unregisterReceiver(paymentSucceedReceiver);
            paymentSucceedReceiver = null;
        }
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "NEVideoPlayerActivity onStart");
        super.onStart();
    }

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

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //如果旋转了就全屏
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!mDetail_player.isIfCurrentIsFullscreen()) {
                    mDetail_player.startWindowFullscreen(this, true, true);
                }
            } else {
                //竖屏时退出全屏
                if (mDetail_player.isIfCurrentIsFullscreen()) {
                    GSYVideoManager.backFromWindowFull(this);
                }
                if (orientationUtils != null) {
                    orientationUtils.setEnable(true);
                }
            }
        }
        Log.i(TAG, "onConfigurationChanged: " + newConfig.orientation);
    }

    //权限相关
    private boolean bPermission = false;
    /**
     * Matched in onRequestPermissionsResult; results for other codes are ignored.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;//权限请求码

    /**
     * Returns true below API 23, or when storage, camera and phone-state permissions are all
     * granted. Otherwise it requests only the missing ones and returns false. The answer then
     * arrives asynchronously in onRequestPermissionsResult.
     */
    private boolean checkPublishPermission() {
        //判断是否是运行时权限，低于api 23不是运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> permissions = new ArrayList<>();

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                //存储权限
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                //相机
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (permissions.size() != 0) {
                //开始请求权限
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        WRITE_PERMISSION_REQ_CODE);
                return false;
            }
        }

        return true;


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_PERMISSION_REQ_CODE:
                // Any single denial returns without loading the lesson. An empty result array
                // skips the loop, so the lesson loads.
                for (int ret : grantResults) {
                    //有权限被拒绝则直接返回
                    if (ret != PackageManager.PERMISSION_GRANTED) return;
                }
                //允许使用存储等权限
                bPermission = true;
                loadLesson();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from a started activity is taken as a completed purchase and hides the
        // pay bar, as the receiver does.
        if (resultCode == 100) {
            publicLessonDetail.is_buy = "1";
            mLyPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVideoUrl(HttpStruct.Video video, String title, String isTry) {
        Log.i(TAG, "setVideoUrl: ");
        SwitchVideoModel switchVideoModel = new SwitchVideoModel("标清", video.ret.sdMp4Url);
        SwitchVideoModel switchVideoModel1 = new SwitchVideoModel("高清", video.ret.hdMp4Url);
        SwitchVideoModel switchVideoModel2 = new SwitchVideoModel("超清", video.ret.shdMp4Url);
        List<SwitchVideoModel> list = new ArrayList<>();
        list.add(switchVideoModel);
        list.add(switchVideoModel1);
        list.add(switchVideoModel2);
        if (AccountHelper.isLogin()) {
            if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()) && publicLessonDetail.is_buy.equals("0") && "0".equals(isTry)) {
                ToastUtil.showToast("请先购买课程");
                return;
            }

            // A type "2" user whose lesson is unbought still plays any video with isTry "1",
            // because the earlier refusal requires isTry "0".
            if (publicLessonDetail.is_buy.equals("1") ||
                    ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()) && "2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) ||
                    "1".equals(isTry)) {
                startPlay(title, list, video);
            } else if (("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()) && !"2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) && "0".equals(isTry)) {
                ToastUtil.showToast("认证通过才能观看视频");
            }

        } else {
            if ("1".equals(isTry)) {
                startPlay(title, list, video);
            } else {
                ToastUtil.showToast("请先登陆再观看视频");
                Login.actionStart(this);
            }
        }

        // Runs after the play decision unless the method returned early above. It only warns, so
        // playback started above is not stopped.
        if (!NetworkUtils.isAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();

        }
    }

    private void startPlay(String title, List<SwitchVideoModel> list, HttpStruct.Video video) {

        mDetail_player.getTitleTextView().setVisibility(View.VISIBLE);
        mDetail_player.getTitleTextView().setText(DataUtil2.splitOne(title));

        // Releases the current playback before setUp2 loads the new list, and reloads the shared
        // thumbnail from the new video's snapshot.
        mDetail_player.release();
        Glide.with(this)
                .load(video.ret.snapshotUrl)
                .into(imageView);
        mDetail_player.setUp2(list, true, DataUtil2.splitOne(title));
    }

    /**
     * Back in landscape forces portrait; back in portrait finishes the activity. It returns false
     * for every key and does not call super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //全屏幕下的情况
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            //非全屏的情况
            else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.i(TAG, "player_exit");
                this.finish();
            }
        }
        return false;
    }

    //支付结果广播接收
    public class PaymentSucceedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            int payMoneyBack = intent.getIntExtra("PaymentSucceed", 0);
            if (payMoneyBack == PAY_SUCCEED) {
                //支付成功
                publicLessonDetail.is_buy = "1";
                mLyPay.setVisibility(View.GONE);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                publicLessonDetail.is_buy = "0";
                mLyPay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps a lesson id to the MobID already fetched for it, so a repeat share of the same lesson
     * skips the MobLink call.
     */
    private HashMap<String, String> mobIdCache;
    private String mobID;//用来存储从MobLink SDK获取到的MobID


    /**
     * Builds the share link from the lesson id and appends the mobid parameter only when a MobID
     * is known. The image is App.IMG_HOST followed by the lesson banner path.
     */
    private void share(HttpStruct.PublicLessonDetail mPublicLessonDetail) {
        String site_url = "http://wx.share.example/opendetail3.aspx?id=";
        String url = site_url + mPublicLessonDetail.lesson.id;
        if (!TextUtils.isEmpty(mobID)) {
            //若MobID不为空，则在链接后拼接mobid参数
            url = url + "&mobid=" + mobID;
        }
        Share.showShare(VideoCourseDetailsActivity.this,
                mPublicLessonDetail.lesson.slesson_title,
                mPublicLessonDetail.lesson.slesson_des,
                url,
                App.IMG_HOST + mPublicLessonDetail.lesson.slesson_banner, mLessonid, "1");
    }

    /**
     * A cached, non-empty MobID shares at once. Otherwise MobLink is asked. Both its result and
     * error paths still share, and on failure mobID keeps whatever value it already had.
     */
    private void getMobIDToShare(HttpStruct.PublicLessonDetail mPublicLessonDetail) {
        if (mobIdCache.containsKey(mPublicLessonDetail.lesson.id)) {
            mobID = String.valueOf(mobIdCache.get(mPublicLessonDetail.lesson.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(mPublicLessonDetail);
                return;
            }
        }
        HashMap<String, Object> params = new HashMap();
        params.put("lessonid", mPublicLessonDetail.lesson.id);

        //调用MobLink SDK的getMobID()方法获取MobID
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> params) {
                if ((params != null) && (params.containsKey("mobID"))) {
                    mobID = String.valueOf(params.get("mobID"));
                    mobIdCache.put(mPublicLessonDetail.lesson.id, mobID);
                } else {
                    Toast.makeText(VideoCourseDetailsActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                share(mPublicLessonDetail);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable != null) {
                    Toast.makeText(VideoCourseDetailsActivity.this, "error = " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
                share(mPublicLessonDetail);
            }
        });
    }

    /**
     * Logs every scene parameter. When a non-empty "lessonid" is present, it reloads that lesson.
     * The id goes through Integer.parseInt, so "0012" becomes "12", and a non-numeric id throws
     * NumberFormatException.
     */
    @Override
    public void onReturnSceneData(HashMap<String, Object> params) {
        super.onReturnSceneData(params);
        HashMap<String, Object> shareParams = (HashMap) params.get("params");//获取分享SDK中设置的参数内容
        if (null == shareParams) {
            return;//若为空，则直接返回
        }
        Set<Map.Entry<String, Object>> set = shareParams.entrySet();
        Iterator<Map.Entry<String, Object>> it = set.iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }
        if (shareParams.containsKey("lessonid")) {
            String lessonid = String.valueOf(shareParams.get("lessonid"));
            if (!TextUtils.isEmpty(lessonid)) {
                int parsedLessonId = Integer.parseInt(String.valueOf(lessonid));
                mLessonid = parsedLessonId + "";
                Log.i(TAG, "onReturnSceneData: " + parsedLessonId);
                getData(parsedLessonId + "");
            }
        }
    }

    /**
     * 增加课程的浏览（或观看）量
     *
     * @param lessonid 课程ID
     */
    public void addViewNum(String lessonid) {
        HttpRequest.AddExamViewNum addExamViewNum = new HttpRequest.AddExamViewNum(lessonid);
        HttpNetwork.getInstance().request(addExamViewNum, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                int code = response.code;
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
            }
        });
    }
}
