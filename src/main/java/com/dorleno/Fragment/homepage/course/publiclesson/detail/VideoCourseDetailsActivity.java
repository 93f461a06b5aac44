/*
 * Shows a public lesson page: a video player above a tabbed pager and a bottom bar for buying the
 * lesson. initView sets up the player and a receiver for payment broadcasts, then checks runtime
 * permissions. The lesson is fetched by getData only once permissions are granted, either right
 * away or later in onRequestPermissionsResult. getData fills the player with three quality URLs,
 * builds the pager and decides whether the pay bar shows. setVideoUrl switches the playing video
 * after checking login, user type, purchase state and network. The buy flow fetches balances,
 * shows a confirm dialog and opens PaymentActivity, and the receiver or onActivityResult then
 * marks the lesson bought.
 */
package com.dorleno.Fragment.homepage.course.publiclesson.detail;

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
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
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

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.dorleno.Fragment.me.SetPayPassActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.SwitchVideoModel;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.media.SampleListener;
import com.dorleno.media.SampleVideo;
import com.dorleno.services.AccountHelper;
import com.dorleno.share.Share;
import com.dorleno.utils.FileUtil;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.NetUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.PaymentActivity;
import com.dorleno.view.dialog.CustomDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The ChangevideoListener interface from NewCourseIntroduceFragment is served by setVideoUrl,
 * which swaps the video the player shows.
 */
public class VideoCourseDetailsActivity extends ShareableActivity implements NewCourseIntroduceFragment.ChangevideoListener {
    @Bind(R.id.detail_player)
    SampleVideo mDetail_player;
    @Bind(R.id.tb_coursedetail)
    TabLayout mTbCoursedetail;
    @Bind(R.id.vp_coursedetail)
    ViewPager mVpCoursedetail;
    @Bind(R.id.tv_course_money)
    TextView mTvCourseMoney;
    @Bind(R.id.tv_course_buy)
    TextView mTvCourseBuy;
    @Bind(R.id.ly_pay)
    LinearLayout mLyPay;
    @Bind(R.id.ly_parent)
    LinearLayout ly_parent;
    @Bind(R.id.rv_parent)
    RelativeLayout mRv_parent;
    /**
     * Set in onPrepared and not reset anywhere in this class. Together with isPause it decides
     * whether onConfigurationChanged switches fullscreen.
     */
    private boolean isPlay;
    /**
     * True from onPause until the next onResume, so a rotation while paused does not enter or
     * leave fullscreen.
     */
    private boolean isPause;
    /**
     * The first two tabs, taken after setupWithViewPager. getTabAt returns null if the adapter has
     * fewer pages.
     */
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    /**
     * Created disabled in initView and enabled in onPrepared, so sensor rotation only takes effect
     * once a video is ready. It is also turned off while the player is locked.
     */
    private OrientationUtils orientationUtils;
    /**
     * One cover view is reused for every video. Glide loads each new snapshot into it, and the
     * player gets it as its thumbnail.
     */
    private ImageView imageView;
    private HttpStruct.PublicLessonDetail publicLessonDetail;
    /**
     * Balance split returned by GetPaymoneyBeforebuy. The dialog's confirm button passes its
     * recharge and active parts to PaymentActivity.
     */
    private HttpStruct.PayMoney payMoney;
    /**
     * Last id obtained from MobLink. share adds it to the link only when it is non-empty.
     */
    private String mobID;

    private TextView tv_title;
    private TextView tv_money;
    private TextView tv_amount;
    private TextView tv_originalmoney;
    private TextView tv_realmoney;
    private CustomDialog customDialog;
    private Dialog dialog;
    private View dialogView;
    /**
     * The price shown in the confirm dialog, equal to active_idealmoney plus recharge_idealmoney.
     * For example, 30 and 20 give 50.
     */
    private Integer realmoney = 0;
    private VideoCourseDetailsPagerAdapter adapter;
    private String mLessonid;
    private String mCateid;
    private PaymentSucceedReceiver paymentSucceedReceiver;
    /**
     * Keyed by lesson id, so sharing the same lesson again can reuse its id instead of calling
     * MobLink again.
     */
    private HashMap<Integer, String> mobIdCache;

    /**
     * The two extras set here are read back in initView or onRequestPermissionsResult before the
     * lesson is loaded.
     */
    public static void actionStart(Context context, String lessonid, String cateid) {
        Intent intent = new Intent(context, VideoCourseDetailsActivity.class);
        intent.putExtra("lessonid", lessonid);
        intent.putExtra("cateid", cateid);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_newvideo_coursedetail;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        paymentSucceedReceiver = new PaymentSucceedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PaymentSucceed");
        registerReceiver(paymentSucceedReceiver, intentFilter);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Rotation stays disabled until the player reports onPrepared.
        orientationUtils = new OrientationUtils(this, mDetail_player);
        orientationUtils.setEnable(false);
        mDetail_player.setIsTouchWiget(true);
        mDetail_player.setRotateViewAuto(false);
        mDetail_player.setLockLand(false);
        mDetail_player.setShowFullAnimation(false);
        mDetail_player.setNeedLockFull(true);
        mDetail_player.setSeekRatio(1);
        // The fullscreen button first rotates through OrientationUtils and then opens the player's
        // fullscreen window.
        mDetail_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orientationUtils.resolveByClick();
                mDetail_player.startWindowFullscreen(VideoCourseDetailsActivity.this, true, true);
            }
        });
        mDetail_player.setStandardVideoAllCallBack(new SampleListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                orientationUtils.setEnable(true);
                isPlay = true;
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

            // Leaving fullscreen returns the screen to portrait, matching what onBackPressed does.
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        // While the player is locked, rotation is switched off, so turning the device cannot
        // change orientation.
        mDetail_player.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        // Until getData has stored the lesson, tapping share does nothing.
        mDetail_player.setClickShareListener(new SampleVideo.OnClickShareListener() {
            @Override
            public void setOnclickShare() {
                if (publicLessonDetail != null) {
                    getMobIDToShare(publicLessonDetail);
                }
            }
        });
        // The player's own back button closes the whole activity; it does not just leave
        // fullscreen.
        mDetail_player.setClickBackListener(new SampleVideo.OnClickBackListener() {
            @Override
            public void setOnBackclickShare() {
                finish();
            }
        });
        // The share button starts visible for portrait; onConfigurationChanged hides it in
        // landscape.
        mDetail_player.getShareView().setVisibility(View.VISIBLE);
        mobIdCache = new HashMap<Integer, String>();

        // If any permission is missing, checkPublishPermission asks for it and returns false. The
        // second call checks again and asks again if still missing. In that case loading waits for
        // onRequestPermissionsResult, which reads the same extras.
        bPermission = checkPublishPermission();
        if (!bPermission) {
            Toast.makeText(getApplication(), "请先允许app所需要的权限", Toast.LENGTH_LONG).show();
            bPermission = checkPublishPermission();
        } else {
            mLessonid = getIntent().getStringExtra("lessonid");
            mCateid = getIntent().getStringExtra("cateid");
            getData(mLessonid);
        }
    }

    /**
     * Fetches the lesson for the current user; the user id is turned into a string by adding "".
     * onReturnSceneData calls this again, and each successful call replaces the player source, the
     * adapter and the pay bar state.
     */
    public void getData(String lessonid) {
        HttpRequest.GetPublicLesson cmdbanner = new HttpRequest.GetPublicLesson(AccountHelper.getUserId() + "", lessonid);
        HttpNetwork.getInstance().request(cmdbanner, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // A code of 0 means success; any other code only shows the server message, and the
                // page stays as it was.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    String data = response.data;
                    // Gson returns null for empty or null JSON, which the two checks below handle.
                    publicLessonDetail = gson.fromJson(data, HttpStruct.PublicLessonDetail.class);
                    //	播放器关联赋值
                    if (publicLessonDetail != null) {
                        mDetail_player.mImgback.setVisibility(View.VISIBLE);
                        mDetail_player.getTitleTextView().setVisibility(View.VISIBLE);
                        mDetail_player.getTitleTextView().setText(publicLessonDetail.lesson.slesson_title);
                        // Three sources in a fixed order, from lowest to highest quality, each
                        // paired with its label for the player's quality switcher.
                        SwitchVideoModel switchVideoModel = new SwitchVideoModel("标清", publicLessonDetail.video.ret.sdMp4Url);
                        SwitchVideoModel switchVideoModel1 = new SwitchVideoModel("高清", publicLessonDetail.video.ret.hdMp4Url);
                        SwitchVideoModel switchVideoModel2 = new SwitchVideoModel("超清", publicLessonDetail.video.ret.shdMp4Url);
                        List<SwitchVideoModel> list = new ArrayList<SwitchVideoModel>();
                        list.add(switchVideoModel);
                        list.add(switchVideoModel1);
                        list.add(switchVideoModel2);
                        String title;
                        // The title comes from the first chapter when chapters exist. With an
                        // empty chapter list it falls back to the lesson title.
                        if (publicLessonDetail.chapter.size() != 0) {
                            title = publicLessonDetail.chapter.get(0).chapter_title;
                        } else {
                            title = publicLessonDetail.lesson.slesson_title;
                        }
                        mDetail_player.setUp(list, true, title);



                        Glide.with(VideoCourseDetailsActivity.this).load(publicLessonDetail.video.ret.snapshotUrl).into(imageView);
                        mDetail_player.setThumbImageView(imageView);
                    }
                    // Without a lesson the tabs and pay bar are left unset. Later code that reads
                    // publicLessonDetail then finds it null.
                    if (publicLessonDetail == null) {
                        return;
                    }
                    //  页面适配器
                    adapter = new VideoCourseDetailsPagerAdapter(getSupportFragmentManager(), publicLessonDetail, mCateid);
                    mVpCoursedetail.setAdapter(adapter);
                    mTbCoursedetail.setupWithViewPager(mVpCoursedetail);
                    mVpCoursedetail.setOffscreenPageLimit(0);
                    one = mTbCoursedetail.getTabAt(0);
                    two = mTbCoursedetail.getTabAt(1);
                    mTvCourseMoney.setText(publicLessonDetail.lesson.slesson_price);
                    // Pay bar rules: logged out, it shows; user type 1, it hides; user type 2, it
                    // shows only while is_buy is "0". Any other user type leaves it unchanged. For
                    // example, a type 2 user with is_buy "1" sees no pay bar.
                    if (AccountHelper.isLogin()) {
                        if (AccountHelper.getUser().getUsertype() == 1) {
                            mLyPay.setVisibility(View.GONE);
                        } else if (AccountHelper.getUser().getUsertype() == 2) {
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
     * Portrait is restored first. backFromWindowFull returns true when it closed a fullscreen
     * window, and that return uses up the press so the activity stays open.
     */
    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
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
     * Pauses playback and sets isPause so rotations are ignored until onResume.
     */
    @Override
    protected void onPause() {
        Log.i(TAG, "NEVideoPlayerActivity onPause");
        super.onPause();
        isPause = true;
        mDetail_player.onVideoPause();
    }

    /**
     * releaseAllVideos stops every GSY player, not just this one. The receiver registered in
     * initView is removed here.
     */
    @Override
    public void onDestroy() {
        Log.i(TAG, "NEVideoPlayerActivity onDestroy");
        super.onDestroy();
        GSYVideoPlayer.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        unregisterReceiver(paymentSucceedReceiver);
    }

    @Override
    protected void onStart() {
        Log.i(TAG, "NEVideoPlayerActivity onStart");
        super.onStart();
    }

    /**
     * Clears isPause and resumes the video paused in onPause.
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
     * Example: while playing, turning to landscape opens fullscreen if it is not already open.
     * Turning back to portrait closes it and turns rotation on again. The last block sets the
     * share button by orientation whether or not a video is playing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only switch to or from fullscreen while the video is playing
        if (isPlay && !isPause) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (!mDetail_player.isIfCurrentIsFullscreen()) {
                    mDetail_player.startWindowFullscreen(this, true, true);
                    mDetail_player.getShareView().setVisibility(View.GONE);

                }
            } else {
                if (mDetail_player.isIfCurrentIsFullscreen()) {
                    StandardGSYVideoPlayer.backFromWindowFull(this);
                    mDetail_player.getShareView().setVisibility(View.VISIBLE);
                }
                if (orientationUtils != null) {
                    // Rotation is turned back on here because the lock listener may have turned it
                    // off while in fullscreen.
                    orientationUtils.setEnable(true);
                }
            }
        }
        Log.i(TAG, "onConfigurationChanged: " + newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mDetail_player.getShareView().setVisibility(View.VISIBLE);

        } else {
            mDetail_player.getShareView().setVisibility(View.GONE);
        }

    }

    /**
     * Only the buy text's id has a case in the switch.
     */
    @OnClick({R.id.tv_course_buy, R.id.ly_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_course_buy:
                if (AccountHelper.isLogin()) {
                    // Needs the lesson to be loaded, since it sends the lesson price along with
                    // the user id and "1".
                    HttpRequest.GetPaymoneyBeforebuy cmd = new HttpRequest.GetPaymoneyBeforebuy(AccountHelper.getUserId() + "", "1", publicLessonDetail.lesson.slesson_price);
                    HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                            if (response.code == 0) {
                                // A pay password value of "0" leads to the set-password prompt
                                // instead of the confirm dialog.
                                if (!AccountHelper.getUser().getPaypassword().equals("0")) {
                                    // A null payload is treated as too little balance, and the
                                    // user is told to top up.
                                    payMoney = (HttpStruct.PayMoney) response.getData(HttpStruct.PayMoney.class);
                                    if (payMoney != null) {
                                        // A new dialog and its views are built whenever none is
                                        // showing. If one is already showing, the else branch
                                        // leaves it as it is.
                                        if (dialog == null || !dialog.isShowing()) {
                                            dialog = new Dialog(VideoCourseDetailsActivity.this, R.style.Theme_Light_Dialog);
                                            dialogView = LayoutInflater.from(VideoCourseDetailsActivity.this).inflate(R.layout.dialogensurepay, null);
                                            tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
                                            tv_money = (TextView) dialogView.findViewById(R.id.tv_dialog_money);
                                            tv_originalmoney = (TextView) dialogView.findViewById(R.id.tv_originalmoney);
                                            tv_realmoney = (TextView) dialogView.findViewById(R.id.tv_realmoney);
                                            tv_amount = (TextView) dialogView.findViewById(R.id.tv_dialog_amount);
                                            tv_title.setText(publicLessonDetail.lesson.slesson_title);
                                            tv_money.setText(publicLessonDetail.lesson.slesson_price);
                                            tv_amount.setText("预计" + publicLessonDetail.lesson.allchapter + "节课");
                                            tv_originalmoney.setText(publicLessonDetail.lesson.slesson_price + "课点");
                                            // The original price is struck through so that it
                                            // reads as replaced by the real price below it.
                                            tv_originalmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                            tv_originalmoney.getPaint().setAntiAlias(true);
                                            // Integer.valueOf throws NumberFormatException on
                                            // non-numeric strings. Example: active "30", recharge
                                            // "20" and price "50" give 50, which matches the
                                            // price, so the struck price is hidden. With price
                                            // "60", the struck 60 stays above the 50.
                                            realmoney = Integer.valueOf(payMoney.active_idealmoney) + Integer.valueOf(payMoney.recharge_idealmoney);
                                            if (realmoney == Integer.valueOf(publicLessonDetail.lesson.slesson_price).intValue()) {
                                                tv_originalmoney.setVisibility(View.GONE);
                                            }
                                            tv_realmoney.setText("  " + String.valueOf(realmoney) + "课点）");

                                            // Styled as a full-width bottom sheet: placed at the
                                            // bottom, no decor padding, matching the parent's
                                            // width and wrapping its content's height.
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
                                            RelativeLayout mRl_cancel = (RelativeLayout) dialogView.findViewById(R.id.rl_cancle);
                                            if (!dialog.isShowing()) {
                                                dialog.show();
                                            }
                                            mRl_cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            // The confirm button sends the title, realmoney,
                                            // lesson id and both balance parts to PaymentActivity.
                                            // The outcome comes back through onActivityResult or
                                            // the PaymentSucceed broadcast.
                                            ly_dialog_ensure.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    dialog.dismiss();
                                                    PaymentActivity.startActivityForResult(VideoCourseDetailsActivity.this, publicLessonDetail.lesson.slesson_title, String.valueOf(realmoney) + "", mLessonid, payMoney.recharge_idealmoney, payMoney.active_idealmoney, 1);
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
                                    // A fresh CustomDialog is made on every tap that reaches this
                                    // branch. Both of its buttons dismiss it.
                                    customDialog = new CustomDialog(VideoCourseDetailsActivity.this);
                                    customDialog.setMessage("尚未设置支付密码");
                                    customDialog.setYesOnclickListener("设置密码", new CustomDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick() {
                                            SetPayPassActivity.actionStart(VideoCourseDetailsActivity.this, "1", "0");
                                            customDialog.dismiss();
                                        }
                                    });
                                    customDialog.setNoOnclickListener("否", new CustomDialog.onNoOnclickListener() {
                                        @Override
                                        public void onNoClick() {
                                            customDialog.dismiss();
                                        }
                                    });
                                    customDialog.show();
                                }
                            } else {
                                ToastUtil.showToast(response.message);
                            }
                        }
                    });
                } else {
                    // Without a login the buy button only opens the login screen; no price request
                    // is sent.
                    Login.actionStart(this);
                }
                break;
        }
    }

    /**
     * A grant result of 0 is PERMISSION_GRANTED. Any other value stops here without loading, so
     * the lesson is only fetched after every requested permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_PERMISSION_REQ_CODE:
                for (int ret : grantResults) {
                    if (ret != 0) {
                        return;
                    }
                }
                bPermission = true;
                mLessonid = getIntent().getStringExtra("lessonid");
                mCateid = getIntent().getStringExtra("cateid");
                getData(mLessonid);
                break;
        }

    }

    /**
     * The switch is on resultCode, so only a result equal to 100 marks the lesson bought and hides
     * the pay bar. This needs publicLessonDetail to be loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case WRITE_PERMISSION_REQ_CODE:
                publicLessonDetail.is_buy = "1";
                mLyPay.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the three-quality source list and a confirm dialog for playing without Wi-Fi, then
     * picks a branch based on login, user type, purchase state and isfree.
     */
    @Override
    public void setVideoUrl(final HttpStruct.Video video, final String title, final String isfree) {
        Log.i(TAG, "setVideoUrl: ");
        final SwitchVideoModel switchVideoModel = new SwitchVideoModel("标清", video.ret.sdMp4Url);
        final SwitchVideoModel switchVideoModel1 = new SwitchVideoModel("高清", video.ret.hdMp4Url);
        final SwitchVideoModel switchVideoModel2 = new SwitchVideoModel("超清", video.ret.shdMp4Url);
        final List<SwitchVideoModel> list = new ArrayList<SwitchVideoModel>();
        list.add(switchVideoModel);
        list.add(switchVideoModel1);
        list.add(switchVideoModel2);
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The confirm path repeats the Wi-Fi path: it resets the title, releases the old
                // source, sets the new one and starts play a second later.
                dialogInterface.dismiss();
                mDetail_player.mImgback.setVisibility(View.VISIBLE);
                mDetail_player.getTitleTextView().setVisibility(View.VISIBLE);
                mDetail_player.getTitleTextView().setText(title);
                // release stops the current playback before setUp loads the new list.
                // startPlayLogic is then posted 1000 ms later on the player.
                mDetail_player.release();
                mDetail_player.setUp(list, true, title);
                Glide.with(VideoCourseDetailsActivity.this).load(video.ret.snapshotUrl).into(imageView);
                mDetail_player.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "run: 开始播放");
                        mDetail_player.startPlayLogic();
                    }
                }, 1000L);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();

            }
        });
        if (AccountHelper.isLogin()) {
            // Reads is_buy, so the lesson must be loaded. A type 2 user with is_buy "0" and isfree
            // "0" only gets a toast, and the return also skips the no-network toast at the end.
            if (AccountHelper.getUser().getUsertype() == 2 && publicLessonDetail.is_buy.equals("0") && "0".equals(isfree)) {
                ToastUtil.showToast("请先购买课程");
                return;
            } else if (publicLessonDetail.is_buy.equals("1") || (AccountHelper.getUser().getUsertype() == 1 && "2".equals(AccountHelper.getUser().getUserstatus()) || "1".equals(isfree))) {
                // On mobile data the dialog asks first; on Wi-Fi playback starts directly. With no
                // connection neither branch runs.
                if (NetUtils.isConnected(this) && !NetUtils.isWifi(this)) {
                    builder.show();
                } else if (NetUtils.isWifi(this)) {
                    mDetail_player.mImgback.setVisibility(View.VISIBLE);
                    mDetail_player.getTitleTextView().setVisibility(View.VISIBLE);
                    mDetail_player.getTitleTextView().setText(title);
                    mDetail_player.release();
                    mDetail_player.setUp(list, true, title);
                    Glide.with(this).load(video.ret.snapshotUrl).into(imageView);
                    mDetail_player.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "run: 开始播放");
                            mDetail_player.startPlayLogic();
                        }
                    }, 1000L);
                }
            } else if (AccountHelper.getUser().getUsertype() == 1 && !"2".equals(AccountHelper.getUser().getUserstatus()) && "0".equals(isfree)) {
                ToastUtil.showToast("认证通过才能观看视频");

            }
        } else {
            // Logged-out users may play only free videos, under the same network rules; otherwise
            // they are sent to login.
            if (("1").equals(isfree)) {
                if (NetUtils.isConnected(this) && !NetUtils.isWifi(this)) {
                    builder.show();
                } else if (NetUtils.isWifi(this)) {
                    mDetail_player.mImgback.setVisibility(View.VISIBLE);
                    mDetail_player.getTitleTextView().setVisibility(View.VISIBLE);
                    mDetail_player.getTitleTextView().setText(title);
                    mDetail_player.release();
                    Glide.with(this).load(video.ret.snapshotUrl).into(imageView);
                    mDetail_player.setUp(list, true, title);
                    mDetail_player.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "run: 开始播放");
                            mDetail_player.startPlayLogic();
                        }
                    }, 1000L);
                }
            } else {
                ToastUtil.showToast("请先登陆再观看视频");
                Login.actionStart(this);
            }
        }
        // Runs after every branch except the early return above. It only adds a toast and does not
        // stop the branches' delayed play tasks.
        if (!NetworkUtils.isAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * keyCode 4 is KEYCODE_BACK. In landscape it asks for portrait; in portrait it closes the
     * activity. Returning false reports the event as not handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.i(TAG, "player_exit");
                finish();
            }
        }
        return false;
    }

    /**
     * The request code for the permission prompt, also the value onActivityResult compares
     * resultCode against.
     */
    private final int WRITE_PERMISSION_REQ_CODE = 100;
    /**
     * Set from checkPublishPermission in initView and set to true once all requested permissions
     * are granted.
     */
    private boolean bPermission = false;

    /**
     * Below API 23 permissions are granted at install, so it returns true. Otherwise it gathers
     * whichever of storage write, camera and phone state are not yet granted, asks for them in one
     * request and returns false. The answer arrives later in onRequestPermissionsResult.
     */
    private boolean checkPublishPermission() {
        if (android.os.Build.VERSION.SDK_INT < 23) {
            return true;
        }
        List<String> permissions = new ArrayList<String>();
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (PackageManager.PERMISSION_GRANTED != ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            permissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (permissions.size() != 0) {
            ActivityCompat.requestPermissions(this, (String[]) permissions.toArray(new String[0]),
                    WRITE_PERMISSION_REQ_CODE);
            return false;
        }
        return true;
    }

    /**
     * Builds the link from the lesson id, plus the mob id when there is one. It downloads the
     * lesson banner as a bitmap and saves it to a temp file, then opens the share panel with that
     * file. A failed download and a failed save show the same toast.
     */
    private void share(HttpStruct.PublicLessonDetail publicLessonDetail) {
        String shareUrl = "http://wx.lessonhub.example/opendetail.aspx?id=" + publicLessonDetail.lesson.id;
        if (!TextUtils.isEmpty(mobID)) {
            shareUrl = shareUrl + "&mobid=" + mobID;
        }
        final String title = publicLessonDetail.lesson.slesson_title;
        final String content = publicLessonDetail.lesson.slesson_des;
        String imgpath = "http://api.lessonhub.example" + publicLessonDetail.lesson.slesson_banner;
        final String finalShareUrl = shareUrl;
        OkHttpUtils.get()
                .url(imgpath)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showToast("分享失败，请检查网络");
                    }

                    @Override
                    public void onResponse(Bitmap bitmap, int i) {
                        String file = FileUtil.getTmpFile();
                        if (ImageUtil.saveBitmap(bitmap, file)) {
                            Share.showShare(VideoCourseDetailsActivity.this, title, content, finalShareUrl, file, mLessonid, "1");

                        } else {
                            ToastUtil.showToast("分享失败，请检查网络");
                        }
                    }
                });
    }

    /**
     * A cached non-empty id shares at once. Otherwise MobLink is asked for an id for this lesson,
     * and a result is cached under the lesson id. share runs after the result and after an error
     * as well, using whatever mobID then holds.
     */
    private void getMobIDToShare(final HttpStruct.PublicLessonDetail publicLessonDetail) {
        if (mobIdCache.containsKey(publicLessonDetail.lesson.id)) {
            mobID = String.valueOf(mobIdCache.get(publicLessonDetail.lesson.id));
            if (!TextUtils.isEmpty(mobID)) {
                share(publicLessonDetail);
                return;
            }
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("lessonid", publicLessonDetail.lesson.id);
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> params) {
                if (params != null && params.containsKey("mobID")) {
                    mobID = String.valueOf(params.get("mobID"));
                    mobIdCache.put(publicLessonDetail.lesson.id, mobID);
                } else {
                    Toast.makeText(VideoCourseDetailsActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                share(publicLessonDetail);
            }

            @Override
            public void onError(Throwable t) {
                if (t != null) {
                    Toast.makeText(VideoCourseDetailsActivity.this, "error = " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                share(publicLessonDetail);
            }
        });
    }

    /**
     * Runs when MobLink hands back scene data. It logs every parameter, and if a lessonid is
     * present it parses it with Integer.parseInt, stores it as mLessonid and reloads through
     * getData. mCateid is not changed, so the new adapter gets the category from the launching
     * intent.
     */
    @Override
    public void onReturnSceneData(HashMap<String, Object> res) {
        super.onReturnSceneData(res);
        HashMap<String, Object> params = (HashMap<String, Object>) res.get("params");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
        }
        if (params != null) {
            String value = null;
            if (params.containsKey("lessonid")) {
                value = String.valueOf(params.get("lessonid"));
            }

            if (!TextUtils.isEmpty(value)) {
                int lessonid = Integer.parseInt(String.valueOf(value));
                mLessonid = lessonid + "";
                Log.i(TAG, "onReturnSceneData: " + lessonid);
                getData(lessonid + "");

            }
        }
    }

    /**
     * Listens for the PaymentSucceed action registered in initView. An int extra of 1 marks the
     * lesson bought, hides the pay bar and closes an open confirm dialog. Any other value,
     * including a missing extra that defaults to 0, marks it unbought and shows the bar. Either
     * way publicLessonDetail must already be loaded.
     */
    public class PaymentSucceedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra("PaymentSucceed", 0) == 1) {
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
     * Sends the view-count request for the given lesson; neither the success nor the error
     * callback acts on the outcome.
     */
    public void addViewNum(String lessonid) {
        HttpRequest.AddViewNum cmd = new HttpRequest.AddViewNum(lessonid);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {

                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {

            }
        });
    }
}
