/*
 * Shows one live lesson and lets the user follow its teacher, pay for it, watch or publish it, and
 * share it. initView sizes the header, sets up the audience and recommendation lists, registers
 * the payment receiver, then starts three requests: getData, getStudents and getRecommend. getData
 * fills liveDetail and state, which the click handler, the receiver, focus and share all read;
 * onClick and the receiver do nothing while liveDetail is still null. A purchase runs from the
 * confirm dialog through buyLesson, which broadcasts the PaymentSucceed action back to the
 * receiver registered here; onDestroy unregisters it. Sharing gets a MobLink id for each lesson
 * and caches it, and onReturnSceneData reloads the detail for a lesson id carried back by such a
 * link.
 */
package com.dorleno.activity.homepage.course.livelesson;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.other.PaySuccess;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.live.activity.LiveRoomActivity;
import com.dorleno.live.liveStreaming.PublishParam;
import com.dorleno.services.AccountHelper;
import com.dorleno.share.Share;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.DataUtil2;
import com.dorleno.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @descrption 直播课详情
 */
public class LiveLessonDetailActivity extends ShareableActivity {

    /**
     * Spacer whose height initView sets to the status bar height, so content starts below the
     * status bar.
     */
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    /**
     * Player and banner area; initView sets its height from the screen width at a 16:9 ratio.
     */
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;

    /**
     * Shown, together with audience_recycler, by getStudents, and only when the returned student
     * list is non-empty.
     */
    @BindView(R.id.they_are_watching)
    ImageView they_are_watching;
    @BindView(R.id.audience_recycler)
    RecyclerView audience_recycler;

    @BindView(R.id.lesson_banner)
    ImageView lesson_banner;
    @BindView(R.id.play_btn)
    ImageView play_btn;

    @BindView(R.id.lesson_title)
    TextView lesson_title;

    @BindView(R.id.teacher_image)
    CircleImageView teacher_image;
    @BindView(R.id.teacher_name)
    TextView teacher_name;
    @BindView(R.id.teacher_introduce)
    TextView teacher_introduce;

    /**
     * Follow control, hidden for logged-out users and for user type "1". Clicking it calls focus,
     * which toggles the follow state on the server.
     */
    @BindView(R.id.focus_layout)
    FrameLayout focus_layout;
    /**
     * Exactly one of this and have_focused_btn is made visible, first by is_collect in getData and
     * then by each response to focus.
     */
    @BindView(R.id.to_focus_btn)
    LinearLayout to_focus_btn;
    @BindView(R.id.have_focused_btn)
    TextView have_focused_btn;
    @BindView(R.id.play_time_text)
    TextView play_time_text;

    /**
     * Hidden while the lesson has not started (state 0).
     */
    @BindView(R.id.live_ing_layout)
    LinearLayout live_ing_layout;
    @BindView(R.id.watching_text)
    TextView watching_text;
    @BindView(R.id.live_state)
    TextView live_state;

    /**
     * Also hidden while the lesson has not started (state 0).
     */
    @BindView(R.id.watch_layout)
    LinearLayout watch_layout;
    @BindView(R.id.subscribe_text)
    TextView subscribe_text;
    /**
     * Label depends on state and on the viewer. Its click is routed through onClick together with
     * play_btn.
     */
    @BindView(R.id.watch_btn)
    TextView watch_btn;

    /**
     * Price panel. It is set INVISIBLE rather than GONE when no payment is needed, so it still
     * holds its space in the layout.
     */
    @BindView(R.id.kedian_layout)
    LinearLayout kedian_layout;
    @BindView(R.id.kedian_text)
    TextView kedian_text;

    @BindView(R.id.hot_layout)
    LinearLayout hot_layout;
    @BindView(R.id.hot_text)
    TextView hot_text;

    @BindView(R.id.recommend_recycler)
    RecyclerView recommend_recycler;

    /**
     * Null when passed to AudienceAdapter. getStudents replaces both this field and the adapter
     * data once it has a non-empty list.
     */
    private List<HttpStruct.LessonStudent> studentList;
    private List<HttpStruct.ActiveLesson> recommendList;
    /**
     * Null until the first successful getData response. onClick and the payment receiver check for
     * null. The follow listener is attached only after this field is set, and share is reached
     * only through onClick.
     */
    private HttpStruct.LiveDetail liveDetail;
    /**
     * Latest price quote from GetPaymoneyBeforebuy. The dialog's confirm listener reads this field
     * when clicked, so a reused dialog always buys with the newest quote.
     */
    private HttpStruct.PayMoney payMoney;

    private AudienceAdapter audienceAdapter;
    private RecommendAdapter recommendAdapter;

    /**
     * Taken from the "lessonId" intent extra. onReturnSceneData can replace it with a lesson id
     * from a restored link.
     */
    private String lessonId;//课程id
    /**
     * Parsed from allivestate in getData. Any value other than 0, 1 or 2 takes the recorded-video
     * branch there.
     */
    private int state;//直播状态 0：未开始， 1:正在直播 ，2：直播已结束, 3：录播已结束

    /**
     * Built the first time a quote arrives and reused afterwards. The TextViews below are looked
     * up inside dialogView only once, when the dialog is built.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView tv_title, tv_money, tv_amount, tv_originalmoney, tv_realmoney;
    /**
     * Sum of active_idealmoney and recharge_idealmoney from payMoney. For example, "30" and "20"
     * give 50.
     */
    private Integer realmoney = 0;
    /**
     * Used both as the broadcast action and as the int extra key that marks a successful payment.
     */
    private final static String PaymentSucceed = "PaymentSucceed";    //支付成功通知
    private PaymentSucceedReceiver paymentSucceedReceiver;//支付成功广播
    /**
     * Ignores broadcasts that arrive before details are loaded, or that name a different lesson; a
     * broadcast with no lessonid extra is accepted. An extra value of 1 marks the lesson bought,
     * hides the price, relabels the button if the lesson has not started and closes the buy
     * dialog. Any other value sets is_buy back to "0".
     */
    public class PaymentSucceedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String paidId = intent.getStringExtra("lessonid");
            if (liveDetail == null || (paidId != null && !paidId.equals(lessonId))) {
                return;
            }
            if (intent.getIntExtra(PaymentSucceed, 0) == 1) {
                liveDetail.is_buy = "1";
                kedian_layout.setVisibility(View.INVISIBLE);
                if (state == 0) {
                    watch_btn.setText(R.string.wait_class_begin);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                liveDetail.is_buy = "0";
            }
        }
    }
    /**
     * One Intent reused for every purchase broadcast. buyLesson overwrites its two extras before
     * each send.
     */
    private Intent mIntentPaymentSucceed = new Intent(PaymentSucceed);

    public static final int REQUEST_CODE = 49;
    public static final int PAY_SUCCEED = 1;

    /**
     * Opens the page only when AccountHelper.checkLogin returns true. The context is cast to
     * Activity, so callers must pass an Activity. The page is started for a result under
     * REQUEST_CODE, and a successful purchase sets RESULT_OK.
     */
    public static void actionStart(Context context, @NonNull String lessonId) {
        if (AccountHelper.checkLogin(context)) {
            Intent intent = new Intent(context, LiveLessonDetailActivity.class);
            intent.putExtra("lessonId", lessonId);
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live_lesson_detail;
    }

    @Override
    protected void initView() {
        // Read before the requests below, which all send this id.
        lessonId = getIntent().getStringExtra("lessonId");
        back();

        //沉浸式状态栏占位View的高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) status_bar_view.getLayoutParams();
        // Makes the spacer exactly as tall as the system status bar.
        layoutParams.height = DisplayUtils.getStatusBarHeight(context);

        //播放器的高度，为屏幕宽的十六分之九
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) top_layout.getLayoutParams();
        // Integer arithmetic truncates. For example, a screen 1080 px wide gives 1080 * 9 / 16 =
        // 607 px, down from 607.5.
        layoutParams2.height = getResources().getDisplayMetrics().widthPixels * 9 / 16;

        audience_recycler.setHasFixedSize(true);
        audience_recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_hr_20));
        audience_recycler.addItemDecoration(dividerItemDecoration);//分割线
        audienceAdapter = new AudienceAdapter(studentList);
        audience_recycler.setAdapter(audienceAdapter);


        recommend_recycler.setHasFixedSize(true);
        MyLayoutManager manager = new MyLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        recommend_recycler.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration2.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_vt_20));
        recommend_recycler.addItemDecoration(dividerItemDecoration2);//分割线
        recommendAdapter = new RecommendAdapter(recommendList);
        // The loading layout shows until getRecommend swaps in data, an empty view or an error
        // view.
        recommendAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) recommend_recycler.getParent());
        recommendAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recommend_recycler.setAdapter(recommendAdapter);

        //注册支付成功广播
        paymentSucceedReceiver = new PaymentSucceedReceiver();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(PaymentSucceed);
        registerReceiver(paymentSucceedReceiver, filter);

        // Three separate requests; each callback updates only its own part of the screen.
        getData();
        getStudents();
        getRecommend();
    }

    // ---------------------------------------------- 网络请求 -----------------------------------------------------------

    private void getData() {
        // The user id is turned into a String by concatenating it with an empty string.
        HttpRequest.Get_livelesson_detail get_livelesson_detail = new HttpRequest.Get_livelesson_detail("" + AccountHelper.getUserId(), lessonId);
        HttpNetwork.getInstance().request(get_livelesson_detail, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // A non-zero code changes nothing. On the first load liveDetail then stays null,
                // so onClick ignores every click.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    liveDetail = gson.fromJson(response.data, HttpStruct.LiveDetail.class);

                    // Image paths from the server are relative and are joined to App.IMG_HOST.
                    Glide.with(context).load(App.IMG_HOST + liveDetail.lesson.alesson_banner).placeholder(R.drawable.bg_gray_1).into(lesson_banner);
                    lesson_title.setText(liveDetail.lesson.alesson_title);

                    // For example, hot = 3 fills the _W_hot format with 3, while hot = 0 uses the
                    // fixed zero_W_hot text.
                    if (liveDetail.lesson.hot >= 1) {
                        hot_text.setText(getString(R.string._W_hot, liveDetail.lesson.hot));
                    } else {
                        hot_text.setText(getString(R.string.zero_W_hot));
                    }

                    Glide.with(context).load(App.IMG_HOST + liveDetail.teacher.headimg).placeholder(R.mipmap.head_icon).into(teacher_image);
                    teacher_name.setText(liveDetail.teacher.uname);
                    teacher_introduce.setText(liveDetail.teacher.user_title);

                    // User type "1" is the teacher account type. Teachers never see the follow
                    // control; other logged-in users see "follow" or "followed" according to
                    // is_collect == 1.
                    if (AccountHelper.isLogin()) {
                        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            focus_layout.setVisibility(View.GONE);
                        } else {
                            focus_layout.setVisibility(View.VISIBLE);
                            if (liveDetail.teacher.is_collect == 1) {//已收藏
                                to_focus_btn.setVisibility(View.GONE);
                                have_focused_btn.setVisibility(View.VISIBLE);
                            } else {
                                to_focus_btn.setVisibility(View.VISIBLE);
                                have_focused_btn.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        focus_layout.setVisibility(View.GONE);
                    }

                    // Attached again on every successful load; the click itself only sends a
                    // toggle request.
                    focus_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            focus();
                        }
                    });

                    // Price is hidden when the lesson is free, already bought, or viewed by a
                    // teacher whose userstatus is "2". The state-0 branch below reuses the same
                    // test to choose the button label.
                    if ("1".equals(liveDetail.lesson.is_free) || "1".equals(liveDetail.is_buy)  //免费，或购买了
                            || ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()) && "2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus()))) {//老师并认证了
                        kedian_layout.setVisibility(View.INVISIBLE);
                    } else {
                        kedian_layout.setVisibility(View.VISIBLE);
                        kedian_text.setText(getString(R.string._price, liveDetail.lesson.alesson_price));
                    }


                    // Chooses one of four display modes: 0 not started, 1 live now, 2 live ended,
                    // and anything else treated as a finished recording.
                    state = Integer.parseInt(liveDetail.lesson.allivestate);
                    if (state == 0) { //未开始

                        if ("1".equals(liveDetail.lesson.is_free) || "1".equals(liveDetail.is_buy)  //免费，或购买了
                                || ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()) && "2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus()))) {//老师并认证了
                            watch_btn.setText(R.string.wait_class_begin);
                        } else {
                            watch_btn.setText(R.string.subscribe_live);
                        }

                        // The start time is parsed as a long before formatting, so alstarttime
                        // must be numeric text.
                        play_time_text.setText(getString(R.string.live_start_time_, DateUtils.longDateToString2(Long.parseLong(liveDetail.lesson.alstarttime))));
                        play_btn.setVisibility(View.GONE);
                        watch_layout.setVisibility(View.GONE);//看正在观看的那个布局
                        live_ing_layout.setVisibility(View.GONE);
                        subscribe_text.setText(getString(R.string.have_pre_buy_person_, liveDetail.lesson.buyal_num));
                    } else if (state == 1) {//正在直播

                        // The teacher's own lesson is detected by comparing the teacher id with
                        // the current user id turned into a String. Only that case gets the
                        // start-live label.
                        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype()) && liveDetail.teacher.id.equals("" + AccountHelper.getUserId())) {//老师本人的课
                            watch_btn.setText(R.string.start_live);
                        } else {
                            watch_btn.setText(R.string.watch_live);
                        }

                        watching_text.setText(getString(R.string._people_are_watching, liveDetail.lesson.viewal_allnum));

                        // Elapsed live time comes from newtime, while the finished states below
                        // show the planned length from almaybetime.
                        play_time_text.setText(getString(R.string.already_live_, DateUtils.getDuration(liveDetail.lesson.newtime)));

                        live_state.setText(R.string.live_ing2);
                        subscribe_text.setText(getString(R.string.have_buy_person_, liveDetail.lesson.buyal_num));
                    } else if (state == 2) {//直播结束
                        watch_btn.setText(R.string.make_playback);
                        watching_text.setText(getString(R.string._people_have_watched, liveDetail.lesson.viewal_allnum));

                        play_time_text.setText(getString(R.string.live_duration_, DateUtils.getDuration(liveDetail.lesson.almaybetime)));

                        live_state.setText(R.string.live_end);
                        subscribe_text.setText(getString(R.string.have_buy_person_, liveDetail.lesson.buyal_num));
                    } else {//录播结束
                        watch_btn.setText(R.string.watch_playback);
                        watching_text.setText(getString(R.string._people_have_watched, liveDetail.lesson.viewal_allnum));

                        play_time_text.setText(getString(R.string.live_duration_, DateUtils.getDuration(liveDetail.lesson.almaybetime)));

                        live_state.setText(R.string.live_end);
                        subscribe_text.setText(getString(R.string.have_buy_person_, liveDetail.lesson.buyal_num));
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                ToastUtil.showToast(context, R.string.network_is_not_available);
            }
        });
    }

    private void getStudents() {
        // Only a successful response with a non-empty list changes the screen. Any other outcome
        // leaves the audience row as the layout defines it.
        HttpRequest.Get_livelesson_students get_livelesson_students = new HttpRequest.Get_livelesson_students(lessonId);
        HttpNetwork.getInstance().request(get_livelesson_students, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    studentList = response.getData(new TypeToken<List<HttpStruct.LessonStudent>>() {
                    }.getType());
                    if (DataUtil2.listNotNull(studentList)) {
                        they_are_watching.setVisibility(View.VISIBLE);
                        audience_recycler.setVisibility(View.VISIBLE);
                        audienceAdapter.setNewData(studentList);
                    }
                }
            }
        });
    }

    /**
     * The server toggles the follow relation. Code 2 means the teacher is now followed, code 1
     * means the follow was removed, and anything else is reported as a failure.
     */
    private void focus() {
        HttpRequest.CollectUser collectUser = new HttpRequest.CollectUser(AccountHelper.getUserId(), liveDetail.teacher.id);
        HttpNetwork.getInstance().request(collectUser, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // The two buttons are swapped here without reloading the detail, so
                // liveDetail.teacher.is_collect keeps its old value.
                if (response.code == 2) {//关注成功
                    to_focus_btn.setVisibility(View.GONE);
                    have_focused_btn.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(context, "关注成功");
                } else if (response.code == 1) {//取消关注
                    to_focus_btn.setVisibility(View.VISIBLE);
                    have_focused_btn.setVisibility(View.GONE);
                    ToastUtil.showToast(context, "取消关注");
                } else {
                    ToastUtil.showToast(context, "操作失败");
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                ToastUtil.showToast(context, "操作失败");
            }
        });
    }

    /**
     * Chooses the empty state by outcome. An empty list or a non-zero code shows
     * no_logo_empty_view, a network error shows network_error, and otherwise the lessons replace
     * the adapter data.
     */
    public void getRecommend() {
        HttpRequest.Get_Liverecommend_lesson2 get_Liverecommend_lesson2 = new HttpRequest.Get_Liverecommend_lesson2();
        HttpNetwork.getInstance().request(get_Liverecommend_lesson2, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    recommendList = response.getData(new TypeToken<List<HttpStruct.ActiveLesson>>() {
                    }.getType());
                    if (recommendList == null || recommendList.size() == 0) {
                        recommendAdapter.setEmptyView(R.layout.no_logo_empty_view, (ViewGroup) recommend_recycler.getParent());
                    } else {
                        recommendAdapter.setNewData(recommendList);
                    }
                } else {
                    recommendAdapter.setEmptyView(R.layout.no_logo_empty_view, (ViewGroup) recommend_recycler.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                recommendAdapter.setEmptyView(R.layout.network_error, (ViewGroup) recommend_recycler.getParent());
            }
        });
    }

    //--------------------------------------- 事件 ---------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Does nothing until getData has filled liveDetail. Watch and play share one routing path, and
     * share_image leads to sharing.
     */
    @OnClick({R.id.watch_btn, R.id.play_btn, R.id.share_image})
    public void onClick(View v) {
        if (liveDetail == null) return;
        switch (v.getId()) {
            case R.id.watch_btn:
            case R.id.play_btn://观看
                // A teacher must have userstatus "2". Then state "3" plays the recorded video;
                // state "1" publishes if the lesson is the teacher's own and otherwise joins as
                // audience. Other states do nothing on click.
                if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {//老师
                    if ("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) {//老师并认证了
                        if ("3".equals(liveDetail.lesson.allivestate)) {//录播已结束
                            VideoActivity.actionStart(context, liveDetail.staticvideo);
                            // Each playback or live entry reports one view to the server;
                            // audienceEnterLiveRoom does this itself.
                            addViewNum();
                        } else if ("1".equals(liveDetail.lesson.allivestate)) {//老师直播中
                            if (liveDetail.teacher.id.equals("" + AccountHelper.getUserId())) {//是自己的课，老师开始直播
                                // Publishing settings: HD quality, audio and video on, filter and
                                // face beauty off, sent to the lesson's push URL.
                                PublishParam param = new PublishParam();
                                param.pushUrl = liveDetail.video.push_url;
                                param.definition = "HD";
                                param.openVideo = true;
                                param.openAudio = true;
                                param.useFilter = false;
                                param.faceBeauty = false;
                                LiveRoomActivity.startLive(context, liveDetail.chatroom, param, liveDetail.teacher);
                            } else {
                                audienceEnterLiveRoom();
                            }
                        }
                    } else {
                        ToastUtil.showToast("您的账号尚未认证, 无法观看, 请前往认证 ! ");
                    }
                } else {//学生
                    // Only the exact value "0" counts as not bought; any other is_buy value takes
                    // the already-bought branch. A free lesson that is not bought is routed the
                    // same way as a bought one.
                    if ("0".equals(liveDetail.is_buy)) {//未购买
                        if ("1".equals(liveDetail.lesson.is_free)) {//免费
                            if ("3".equals(liveDetail.lesson.allivestate)) {//录播已结束
                                VideoActivity.actionStart(context, liveDetail.staticvideo);
                                addViewNum();
                            } else if ("1".equals(liveDetail.lesson.allivestate)) {//直播中,看直播
                                audienceEnterLiveRoom();
                            }
                        } else {//未免费
                            //获取购买套餐支付信息
                            HttpRequest.GetPaymoneyBeforebuy getPaymoneyBeforebuy = new HttpRequest.GetPaymoneyBeforebuy("" + AccountHelper.getUserId(), "1", liveDetail.lesson.alesson_price);
                            HttpNetwork.getInstance().request(getPaymoneyBeforebuy, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    if (response.code == 0) {
                                        payMoney = (HttpStruct.PayMoney) response.getData(HttpStruct.PayMoney.class);
                                        // A successful response with no data is treated as too few
                                        // lesson points.
                                        if (payMoney != null) {
                                            // The dialog is inflated and wired only once. Its
                                            // window is pinned to the bottom of the screen with
                                            // zero padding and full width.
                                            if (dialog == null) {
                                                dialog = new Dialog(context, R.style.Theme_Light_Dialog);
                                                dialogView = LayoutInflater.from(context).inflate(R.layout.dialogensurepay, null);
                                                tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
                                                tv_money = (TextView) dialogView.findViewById(R.id.tv_dialog_money);
                                                tv_originalmoney = (TextView) dialogView.findViewById(R.id.tv_originalmoney);
                                                tv_realmoney = (TextView) dialogView.findViewById(R.id.tv_realmoney);
                                                tv_amount = (TextView) dialogView.findViewById(R.id.tv_dialog_amount);
                                                tv_amount.setVisibility(View.GONE);
                                                // Draws the original price with a strike-through;
                                                // anti-aliasing keeps the struck text smooth.
                                                tv_originalmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线并加清晰
                                                tv_originalmoney.getPaint().setAntiAlias(true);
                                                Window window = dialog.getWindow();
                                                window.setGravity(Gravity.BOTTOM);//弹出DLALOG位置
                                                window.setWindowAnimations(R.style.dialogStyle);//弹出和收回的动画
                                                window.getDecorView().setPadding(0, 0, 0, 0);
                                                WindowManager.LayoutParams lp = window.getAttributes();
                                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
                                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
                                                window.setAttributes(lp);
                                                dialog.setContentView(dialogView);
                                                LinearLayout ly_dialog_ensure = (LinearLayout) dialogView.findViewById(R.id.ly_dialog_ensure);
                                                RelativeLayout rl_cancle = (RelativeLayout) dialogView.findViewById(R.id.rl_cancle);
                                                rl_cancle.setOnClickListener(new View.OnClickListener() {//取消
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                ly_dialog_ensure.setOnClickListener(new View.OnClickListener() {//确认（购买）
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        // The dialog is closed before buying.
                                                        // recharge_idealmoney is passed as pay1 and
                                                        // active_idealmoney as pay2, with purchase type "3".
                                                        buyLesson(lessonId, payMoney.recharge_idealmoney, payMoney.active_idealmoney, "3");
                                                    }
                                                });
                                            }
                                            // These texts are refreshed from the current detail
                                            // and quote each time, even when the dialog is reused.
                                            tv_title.setText(liveDetail.lesson.alesson_title);
                                            tv_money.setText(liveDetail.lesson.alesson_price);//实际支付
                                            tv_originalmoney.setText(liveDetail.lesson.alesson_price + "课点");//原价
                                            // Both quote fields are strings parsed as integers.
                                            // For example, "30" and "20" display as "  50课点）".
                                            realmoney = Integer.valueOf(payMoney.active_idealmoney) + Integer.valueOf(payMoney.recharge_idealmoney);
                                            tv_realmoney.setText("  " + String.valueOf(realmoney) + "课点）");//优惠
                                            // Guards against calling show again on a dialog that
                                            // is already visible.
                                            if (!dialog.isShowing()) {
                                                dialog.show();
                                            }
                                        } else {
                                            ToastUtil.showToast("课点不足,请前往充值");
                                        }
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            });
                        }
                    } else {//已购买
                        if ("3".equals(liveDetail.lesson.allivestate)) {//录播已结束
                            VideoActivity.actionStart(context, liveDetail.staticvideo);
                            addViewNum();
                        } else if ("1".equals(liveDetail.lesson.allivestate)) {//直播中,看直播
                            audienceEnterLiveRoom();
                        }
                    }
                }
                break;
            case R.id.share_image:
                getMobIDToShare(liveDetail);
                break;
        }
    }

    /**
     * Needs liveDetail.video for the pull URL. The view is counted before the live room opens.
     */
    private void audienceEnterLiveRoom() {
        if (liveDetail.video != null) {
            addViewNum();
            LiveRoomActivity.startAudience(context, liveDetail.chatroom, liveDetail.video.httppull_url, true, liveDetail.teacher);
        } else {
            ToastUtil.showToast(context, "直播地址不存在，请稍后再试");
        }
    }

    /**
     * Fire-and-forget: the response body is ignored.
     */
    private void addViewNum() {
        HttpRequest.AddLivingViewNum addLivingViewNum = new HttpRequest.AddLivingViewNum(liveDetail.lesson.id);
        HttpNetwork.getInstance().request(addLivingViewNum, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

            }
        });
    }

    //-----------------------------------------------购买相关------------------------------------------------//

    private void buyLesson(String livelesson_id, String pay1, String pay2, String type) {
        // The constructor takes the user id, lesson id, type and the two payment amounts, in that
        // order.
        HttpRequest.BuyLesson buyLesson = new HttpRequest.BuyLesson("" + AccountHelper.getUserId(), livelesson_id, type, pay1, pay2);
        HttpNetwork.getInstance().request(buyLesson, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // On success it first broadcasts so the receiver updates this page, then opens the
                // payment-success page, then sets RESULT_OK for whoever started this page with
                // REQUEST_CODE.
                if (response.code == 0) {//支付成功
                    // These keys match what PaymentSucceedReceiver reads: the int flag and the
                    // paid lesson id.
                    mIntentPaymentSucceed.putExtra("PaymentSucceed", 1);
                    mIntentPaymentSucceed.putExtra("lessonid", livelesson_id);
                    sendBroadcast(mIntentPaymentSucceed);//发送通知
                    HttpStruct.BuyLessonData buyLessonData = (HttpStruct.BuyLessonData) response.getData(HttpStruct.BuyLessonData.class);
                    PaySuccess.actionStart(context, buyLessonData, "3");
                    setResult(RESULT_OK);
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) throws Exception {
                ToastUtil.showToast(context, R.string.buy_fail);
            }
        });
    }

    //---------------

    public class AudienceAdapter extends BaseQuickAdapter<HttpStruct.LessonStudent, BaseViewHolder> {
        /**
         * Binds one audience member per item: an avatar from App.IMG_HOST and lpayer_name.
         */
        public AudienceAdapter(@Nullable List<HttpStruct.LessonStudent> data) {
            super(R.layout.item_live_lesson_recycler, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.LessonStudent item) {
            CircleImageView head_img = helper.getView(R.id.item_live_head_image);
            Glide.with(mContext).load(App.IMG_HOST + item.headimg).placeholder(R.mipmap.head_icon).into(head_img);
            helper.setText(R.id.item_live_person_name, item.lpayer_name);
        }
    }

    //----------------------------------------同类课程----------------------------------------------------

    public class RecommendAdapter extends BaseQuickAdapter<HttpStruct.ActiveLesson, BaseViewHolder> {
        /**
         * Binds each recommended lesson: category tag, title, banner, duration, watched count and
         * teacher. Both the card and its watch button open a new detail page for that lesson.
         */
        public RecommendAdapter(@Nullable List<HttpStruct.ActiveLesson> data) {
            super(R.layout.item_live_playback, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ActiveLesson item) {

            // With BaseViewHolder.setGone, true means visible, so the category tag shows only when
            // scate_name passes DataUtil2.StringNotNull.
            if (DataUtil2.StringNotNull(item.scate_name)) {
                helper.setText(R.id.item_major_text, item.scate_name);
                helper.setGone(R.id.item_major_text, true);
            } else {
                helper.setGone(R.id.item_major_text, false);
            }

            helper.setText(R.id.item_live_title, item.alesson_title);

            ImageView banner_img = helper.getView(R.id.item_live_image);
            Glide.with(mContext).load(App.IMG_HOST + item.alesson_banner).placeholder(R.mipmap.banner).into(banner_img);

            helper.setText(R.id.item_duration, DateUtils.getDuration(item.almaybetime));
            // The watched count shown here is buyal_num, the number of buyers.
            helper.setText(R.id.item_have_watched, getString(R.string._people_have_watched, item.buyal_num));

            ImageView teacher_image = helper.getView(R.id.item_teacher_image);
            Glide.with(mContext).load(App.IMG_HOST + item.teacher.headimg).placeholder(R.mipmap.head_icon).into(teacher_image);

            helper.setText(R.id.item_teacher_name, item.teacher.uname);
            helper.setText(R.id.item_teacher_introduce, item.teacher.user_title);

            helper.getView(R.id.item_video_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stacks another detail page on top through actionStart, which again requires
                    // a login.
                    LiveLessonDetailActivity.actionStart(context, item.id);
                }
            });

            helper.getView(R.id.item_watch_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveLessonDetailActivity.actionStart(context, item.id);
                }
            });
        }
    }


    //--------------------------------分享---------------------------------------------------

    // 用来缓存 mobID
    private HashMap<Integer, String> mobIdCache = new HashMap<>();
    /**
     * Holds the MobLink id last fetched or read from the cache; share appends it to the link when
     * it is non-empty.
     */
    private String mobID;

    /**
     * Uses the cached id for this lesson when one exists and is non-empty. Otherwise it asks
     * MobLink for a new id, caches it on success, and calls share after success, after a missing
     * id and after an error alike.
     */
    private void getMobIDToShare(final HttpStruct.LiveDetail detail) {
        // Cache keys are the lesson id as an Integer.
        if (mobIdCache.containsKey(Integer.valueOf(detail.lesson.id))) {
            mobID = String.valueOf(mobIdCache.get(Integer.valueOf(detail.lesson.id)));
            if (!TextUtils.isEmpty(mobID)) {
                share(detail);
                return;
            }
        }

        HashMap<String, Object> params = new HashMap<>();
        // "mLessonid" is the key onReturnSceneData reads back when a shared link is opened.
        params.put("mLessonid", detail.lesson.id);
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> data) {
                if (data != null && data.containsKey("mobID")) {
                    mobID = String.valueOf(data.get("mobID"));
                    mobIdCache.put(Integer.valueOf(detail.lesson.id), mobID);
                    Log.i(TAG, "Get mobID success ==>> " + mobID);
                } else {
                    Toast.makeText(LiveLessonDetailActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }

                share(detail);
            }

            @Override
            public void onError(Throwable t) {
                // 可以获取具体错误信息
                if (t != null) {
                    Toast.makeText(LiveLessonDetailActivity.this, "error = " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
                share(detail);
            }
        });
    }

    /**
     * 显示分享面板
     *
     * @param data
     */
    private void share(HttpStruct.LiveDetail data) {
        // The share link is the base address followed by the lesson id, plus an mobid parameter
        // when mobID is non-empty. Title, description and banner come from the lesson.
        String domain = "http://wx.lessons.example/bookdetail.aspx?bookclassid=";
        String url = domain + data.lesson.id;
        if (!TextUtils.isEmpty(mobID)) {
            url += ("&mobid=" + mobID);
        }
        Share.showShare(this, data.lesson.alesson_title, data.lesson.alesson_des, url, App.IMG_HOST + data.lesson.alesson_banner, "0", "2");
    }

    /**
     * 接收 MobLink 场景还原的参数
     *
     * @param data
     */
    @Override
    public void onReturnSceneData(HashMap<String, Object> data) {
        super.onReturnSceneData(data);
        HashMap<String, Object> hashMap = (HashMap<String, Object>) data.get("params");
        if (hashMap == null) {
            return;
        }
        Set<Map.Entry<String, Object>> entries = hashMap.entrySet();
        for (Map.Entry<String, Object> entry : entries) {
            Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
        }

        String lessonIDString = null;
        // 跳转到课程 -> 课程ID
        if (hashMap.containsKey("mLessonid")) {
            lessonIDString = String.valueOf(hashMap.get("mLessonid"));
        }

        if (!TextUtils.isEmpty(lessonIDString)) {
            lessonId = String.valueOf(lessonIDString);
            Log.i(TAG, "onReturnSceneData: " + lessonId);
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (paymentSucceedReceiver != null) {
            unregisterReceiver(paymentSucceedReceiver);//注销广播
            paymentSucceedReceiver = null;
        }
    }
}
