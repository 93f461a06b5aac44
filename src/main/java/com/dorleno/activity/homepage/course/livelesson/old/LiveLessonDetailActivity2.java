/*
 * Shows the detail page of one live lesson and lets the user watch it, host it, or pay for it.
 * getData fetches the lesson into liveDetail and fills the page. It then sets up a single bottom
 * action button, tv_payment, whose label, colour and clickability depend on login, user type,
 * purchase flag, free flag and live state. onClick sends that button to a replay video, a live
 * room as host or audience, or a price check and confirm dialog that ends in buyLesson. A
 * successful purchase broadcasts "PaymentSucceed", which the receiver registered in initView turns
 * into the purchased button state. Recommended lessons load separately, and sharing first gets a
 * MobLink id that is cached per lesson; most handlers do nothing until liveDetail is loaded.
 */
package com.dorleno.activity.homepage.course.livelesson.old;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.livelesson.VideoActivity;
import com.dorleno.activity.homepage.course.other.PaySuccess;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.activity.schedule.CourseCalendarActivity;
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
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiveLessonDetailActivity2 extends ShareableActivity implements View.OnClickListener {
    @BindView(R.id.tv_kechengshijian)
    TextView tv_kechengshijian;
    @BindView(R.id.ly_parent)
    RelativeLayout ly_parent;
    @BindView(R.id.iv_portrait)
    ImageView iv_portrait;
    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_finish_date)
    TextView tv_finish_date;
    @BindView(R.id.ll_finish_date)
    LinearLayout ll_finish_date;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_teacher_introduce)
    LinearLayout ll_teacher_introduce;

    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.iv_teacher_headimg)
    ImageView iv_teacher_headimg;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;


    /**
     * Purchase confirm dialog, built lazily on the first paid-purchase attempt and reused after
     * that. dialogView and the dialog text views below belong to it.
     */
    private Dialog dialog;
    private View dialogView;
    /**
     * These views are looked up only while the dialog is being built, so tv_realmoney is non-null
     * whenever dialog is non-null.
     */
    private TextView tv_title,tv_money,tv_originalmoney,tv_realmoney,tv_amount;
    /**
     * Spendable balance shown in the confirm dialog: active balance plus recharge balance from the
     * latest price check.
     */
    private Integer realmoney=0;
    /**
     * Null until the first successful getData response. onClick and PaymentSucceedReceiver return
     * early while it is null, and a reload replaces it whole.
     */
    private HttpStruct.LiveDetail liveDetail;

    /**
     * Latest price-check result. The dialog's confirm listener reads it at click time, so it
     * always pays with the most recent amounts, not the ones seen when the dialog was built.
     */
    private HttpStruct.PayMoney payMoney;
    @BindView(R.id.iv_cal)
    ImageView iv_cal;
    @BindView(R.id.tv_payment)
    TextView mTv_payment;
    @BindView(R.id.lin_load)
    LinearLayout mLin_load;

    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.llybuttom)
    LinearLayout mllybuttom;
    @BindView(R.id.lin_nodata)
    LinearLayout mlin_nodata;
    @BindView(R.id.lin_label)
    LinearLayout mlin_teacher_label;
    @BindView(R.id.btn_follow)
    TextView btn_follow;
    @BindView(R.id.tv_renshu)
    TextView tv_renshu;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Recommended lessons. Still null when the adapter is created, and set only by a successful
     * getXiangguan response.
     */
    private List<HttpStruct.LiveLeason> mDatas;
    private CityClassIntroduceAdapter adapter;
    /**
     * Lesson id from the "lessonid" intent extra, which onReturnSceneData can replace. buyLesson
     * is called with it, and the payment receiver compares against it to filter broadcasts.
     */
    private String mLessonid;
    /**
     * MobLink id used by share; it holds the last value fetched or taken from the cache.
     */
    private String mobID;
    /**
     * Maps a lesson id, parsed to an int, to its MobLink id, so repeated shares of the same lesson
     * skip the network call.
     */
    private HashMap<Integer, String> mobIdCache;//缓存
    @BindView(R.id.iv_share)
    ImageView iv_share;
    /**
     * Value put in the "PaymentSucceed" extra on success. The receiver reads a missing extra as 0,
     * which counts as not paid.
     */
    public static final int PAY_SUCCEED = 1;
    /**
     * One intent reused for every successful purchase; putExtra overwrites the earlier values. Its
     * action matches the filter registered in initView, so this page receives its own broadcast.
     */
    private Intent mIntentPaymentSucceed = new Intent("PaymentSucceed");

    private Intent mIntentPaymentInvateTeacherCommentSucceed = new Intent("InvateTeacherPaymentSucceed");
    private PaymentSucceedReceiver paymentSucceedReceiver;

    /**
     * Starts a new detail page for the given lesson id; initView reads the id back from the
     * "lessonid" extra. The recommended-list items call this too, so each tap stacks another
     * instance.
     */
    public static void actionStart(Context c, String Lessonid) {
        Intent it = new Intent(c, LiveLessonDetailActivity2.class);
        it.putExtra("lessonid", Lessonid);
        c.startActivity(it);
    }

    /**
     * Click handler bound by ButterKnife to the calendar, share, payment button and teacher block.
     * Every tap is ignored until getData has loaded liveDetail.
     */
    @Override
    @OnClick({R.id.tv_payment,R.id.iv_cal,R.id.ll_teacher_introduce,R.id.iv_share})
    public void onClick(View v) {
        if(liveDetail==null)
            return;
        switch (v.getId()) {
            // Opens the course calendar; the toast reads "calendar".
            case R.id.iv_cal:
                ToastUtil.showToast("日历");
                CourseCalendarActivity.actionStart(this);
                break;
            // Sharing goes through getMobIDToShare, which always ends in share(), with or without
            // a mobid.
            case R.id.iv_share:
                if (liveDetail != null){
                    getMobIDToShare(liveDetail);
                }

                break;
            // Decision tree for the bottom button. A user who is not logged in goes to login. A
            // teacher (usertype "1") must have userstatus "2" and then gets replay, host or
            // audience. Any other user gets free or bought content directly, or the price check
            // when the lesson is paid and not bought.
            case R.id.tv_payment:
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(LiveLessonDetailActivity2.this);
                    return;
                }
                // All flags are compared as string constants, so a null usertype, userstatus or
                // state falls into the else branch rather than throwing.
                if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                    //老师类型，认证通过才可观看
                    if("2".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUserstatus())) {
                        //如果直播状态为直播回播
                        if ("3".equals(liveDetail.lesson.allivestate)) {
                            //观看回播
                            VideoActivity.actionStart(LiveLessonDetailActivity2.this, liveDetail.staticvideo);
                        }
                        //直播
                        else {
                            // Host check compares the lesson teacher's id string with the current
                            // user id turned into a string. For example, teacher.id "42" and
                            // getUserId() 42 give "42".equals("42"), so the user starts the live
                            // push; any other teacher joins as audience.
                            if(liveDetail.teacher.id.equals(""+AccountHelper.getUserId())) {
                                //开启直播
                                PublishParam param = new PublishParam();
                                param.pushUrl =  liveDetail.video.push_url;
                                param.definition = "HD";
                                param.openVideo = true;
                                param.openAudio = true;
                                param.useFilter = false;
                                param.faceBeauty = false;
                                LiveRoomActivity.startLive(LiveLessonDetailActivity2.this, liveDetail.chatroom, param, liveDetail.teacher);
                            }
                            else{
                                //观看直播
                                LiveRoomActivity.startAudience(LiveLessonDetailActivity2.this, liveDetail.chatroom, liveDetail.video.httppull_url, true, liveDetail.teacher);
                            }
                        }
                    }
                    else{
                        // Shown to teachers whose userstatus is not "2"; the toast says the
                        // account is not verified and cannot watch.
                        ToastUtil.showToast("您的账号尚未认证, 无法观看, 请前往认证 ! ");
                    }
                }
                else {
                    //如果未购买
                    if ("0".equals(liveDetail.is_buy)) {
                        //如果是免费课程
                        if ("1".equals(liveDetail.lesson.is_free)) {
                            //如果是回放
                            if ("3".equals(liveDetail.lesson.allivestate)) {
                                //观看回播
                                VideoActivity.actionStart(LiveLessonDetailActivity2.this, liveDetail.staticvideo);
                            }
                            //直播
                            else {
                                //观看直播
                                LiveRoomActivity.startAudience(LiveLessonDetailActivity2.this, liveDetail.chatroom, liveDetail.video.httppull_url, true, liveDetail.teacher);
                            }
                        }
                        //如果不是免费课程
                        else {
                            // Asks the server what this purchase would cost against the user's
                            // balances, passing user id, "1" and the lesson price string. The
                            // result decides whether the confirm dialog opens.
                            HttpRequest.GetPaymoneyBeforebuy getPaymoneyBeforebuy=new  HttpRequest.GetPaymoneyBeforebuy(""+ AccountHelper.getUserId(),"1",liveDetail.lesson.alesson_price);

                            HttpNetwork.getInstance().request(getPaymoneyBeforebuy, new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                                    // Code 0 with a PayMoney body opens the dialog. Code 0 without
                                    // a body shows the "not enough points, please recharge" toast,
                                    // and any other code shows the server message.
                                    if (response.code == 0) {
                                        payMoney= response.getData(HttpStruct.PayMoney.class);
                                        if (payMoney != null) {

                                            // The dialog is built once per activity. Title, price,
                                            // strike-through original price and both listeners are
                                            // set only here, and later attempts only refresh the
                                            // balance line.
                                            if(dialog==null){
                                                dialog = new Dialog(LiveLessonDetailActivity2.this, R.style.Theme_Light_Dialog);
                                                dialogView = LayoutInflater.from(LiveLessonDetailActivity2.this).inflate(R.layout.dialogensurepay, null);
                                                tv_title = dialogView.findViewById(R.id.tv_dialog_title);
                                                tv_money = dialogView.findViewById(R.id.tv_dialog_money);
                                                tv_originalmoney = dialogView.findViewById(R.id.tv_originalmoney);
                                                tv_realmoney = dialogView.findViewById(R.id.tv_realmoney);
                                                tv_amount = dialogView.findViewById(R.id.tv_dialog_amount);

                                                tv_title.setText(liveDetail.lesson.alesson_title);
                                                tv_money.setText(liveDetail.lesson.alesson_price);
                                                tv_amount.setVisibility(View.GONE);
                                                tv_originalmoney.setText(liveDetail.lesson.alesson_price+"课点");
                                                // setFlags replaces every paint flag with
                                                // strike-through alone, which also clears
                                                // anti-aliasing, so anti-aliasing is switched back
                                                // on in the next step.
                                                tv_originalmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                tv_originalmoney.getPaint().setAntiAlias(true);

                                                // Makes the dialog a bottom sheet: bottom gravity,
                                                // slide animation, no decor padding, full width and
                                                // content height. This must run before
                                                // setContentView and show.
                                                Window window = dialog.getWindow();
                                                window.setGravity(Gravity.BOTTOM);
                                                window.setWindowAnimations(R.style.dialogStyle); //添加动画
                                                View decor = window.getDecorView();
                                                decor.setPadding(0, 0, 0, 0); //设置内容到达边框的距离
                                                WindowManager.LayoutParams layoutParams = window.getAttributes();
                                                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                                window.setAttributes(layoutParams);

                                                dialog.setContentView(dialogView);

                                                LinearLayout ly_ensure = dialogView.findViewById(R.id.ly_dialog_ensure);
                                                RelativeLayout ly_canle = dialogView.findViewById(R.id.rl_cancle);
                                                // Cancel only dismisses the dialog, so the next tap
                                                // on the payment button repeats the price check.
                                                ly_canle.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                                // Confirm dismisses first, then buys mLessonid with
                                                // payment type "3", splitting payment between the
                                                // recharge and active amounts taken from payMoney at
                                                // click time.
                                                ly_ensure.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        dialog.dismiss();
                                                        buyLesson(mLessonid,payMoney.recharge_idealmoney,payMoney.active_idealmoney,"3");

                                                    }
                                                });
                                            }
                                            //可用金额
                                            realmoney=Integer.valueOf(payMoney.active_idealmoney)+Integer.valueOf(payMoney.recharge_idealmoney);
                                            // Uses the sum just computed. For example, active "30"
                                            // and recharge "20" give realmoney 50 and the text "
                                            // 50课点）". Both balances must parse as integers.
                                            tv_realmoney.setText("  "+String.valueOf(realmoney)+"课点）");
                                            // The isShowing check keeps a second price-check
                                            // response from re-showing a dialog that is already
                                            // open.
                                            if(!dialog.isShowing()){
                                                dialog.show();
                                            }
                                        }else{
                                            ToastUtil.showToast("课点不足,请前往充值");
                                        }
                                    } else {
                                        ToastUtil.showToast(response.message);
                                    }
                                }
                            });

                        }
                    }
                    //如果已购买
                    else {
                        //如果是回放
                        if ("3".equals(liveDetail.lesson.allivestate)) {
                            //添加直播观看数量
                            addViewNum();
                            //观看回播
                            VideoActivity.actionStart(LiveLessonDetailActivity2.this, liveDetail.staticvideo);
                        }
                        //直播
                        else {
                            //观看直播
                            LiveRoomActivity.startAudience(LiveLessonDetailActivity2.this, liveDetail.chatroom, liveDetail.video.httppull_url, true, liveDetail.teacher);
                        }
                    }
                }
                // In the bought branch above, only the replay path records a view through
                // addViewNum, and it does so before opening the video.
                break;
            //老师处理
            case R.id.ll_teacher_introduce:
                // Sends only id, head image and name to the teacher page, copied into a fresh
                // Teacher rather than passing liveDetail.teacher.
                HttpStruct.Teacher teacher=new HttpStruct.Teacher();
                teacher.id=liveDetail.teacher.id;
                teacher.headimg=liveDetail.teacher.headimg;
                teacher.uname=liveDetail.teacher.uname;
                TeacherPageActivity.actionStart(LiveLessonDetailActivity2.this, teacher);
                break;
        }
    }
    //添加直播观看人（数）
    private void addViewNum(){
        // Fire-and-forget view-count request for this lesson; both callbacks ignore the result, so
        // a failure does not block playback.
        HttpRequest.AddLivingViewNum addLivingViewNum=new HttpRequest.AddLivingViewNum(liveDetail.lesson.id);
        HttpNetwork.getInstance().request(addLivingViewNum, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {

            }
        });
    }
    //界面初始化
    @Override
    protected void initView() {
        // Order matters here. mobIdCache must exist before any share, mLessonid is read before
        // getData uses it, and initAdapter runs before getXiangguan, whose callbacks use adapter.
        setTopTitle("");
        mobIdCache = new HashMap<>();
        mLessonid = getIntent().getStringExtra("lessonid");
        rv_list.setFocusable(false);
        initAdapter();
        getData(mLessonid);
        getXiangguan();

        // Listens for "PaymentSucceed" broadcasts, including the one buyLesson sends. onDestroy
        // unregisters it.
        paymentSucceedReceiver = new PaymentSucceedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PaymentSucceed");
        registerReceiver(paymentSucceedReceiver, intentFilter);

    }

    @Override
    protected int getContentView() {
        // Layout that holds every @BindView target above.
        return R.layout.activity_city_class_detail;
    }

    /**
     * Shows the loading view and requests the lesson detail for the current user, passed as the
     * user id turned into a string. A success fills the page and sets the bottom button; an error
     * code or network error hides loading and shows the no-data view.
     */
    public void getData(String Lessonid){
        mLin_load.setVisibility(View.VISIBLE);
        HttpRequest.Get_livelesson_detail get_livelesson_detail = new HttpRequest.Get_livelesson_detail("" + AccountHelper.getUserId(),Lessonid);
        HttpNetwork.getInstance().request(get_livelesson_detail, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                if (response.code == 0) {
                    Gson gson = new Gson();
                    // Parsed with Gson straight from the raw data field, replacing any earlier
                    // detail. This is how a reload from onReturnSceneData switches lessons.
                    liveDetail = gson.fromJson(response.data, HttpStruct.LiveDetail.class);
                    Glide.with(getApplicationContext()).load(App.IMG_HOST + liveDetail.lesson.alesson_banner).centerCrop().placeholder(R.mipmap.zhanweitu_rect).into(iv_portrait);
                    mTv_title.setText(liveDetail.lesson.alesson_title);
                    tv_introduce.setText(liveDetail.lesson.alesson_des);
                    // alstarttime is a Unix timestamp held as a string; Long.valueOf throws if it
                    // is not numeric.
                    tv_kechengshijian.setText("开课时间: "+DateUtils.unixTimestampTransform(Long.valueOf(liveDetail.lesson.alstarttime)));
                    // almaxnum "0" means no cap. Otherwise the text shows sold over capacity, for
                    // example buyal_num "12" and almaxnum "50" give "人数限制: 12/50".
                    if("0".equals(liveDetail.lesson.almaxnum)){//为“0”则人数不做限制
                        tv_renshu.setText("人数限制: 无限制");
                    }else {
                        tv_renshu.setText("人数限制: " + liveDetail.lesson.buyal_num + "/" + liveDetail.lesson.almaxnum);
                    }
                    tv_label.setText("所属分类: "+liveDetail.lesson.scate_name);
                    GlideUtils.loadRoundImage(iv_teacher_headimg, App.IMG_HOST + liveDetail.teacher.headimg);
                    tv_teacher_name.setText(liveDetail.teacher.uname);
                    // Removing all views first keeps a reload from stacking duplicate tags. Each
                    // tag is 14dp tall with a 5dp left margin, 10sp white text and a red rounded
                    // background.
                    if (liveDetail.teacher.direction != null) {
                        mlin_teacher_label.removeAllViews();
                        for (int i=0;i<liveDetail.teacher.direction.size();i++){
                            TextView tv = new TextView(LiveLessonDetailActivity2.this);
                            tv.setGravity(Gravity.CENTER);
                            tv.setPadding(5, 0, 5, 0);
                            tv.setTextSize(10);
                            LinearLayout.LayoutParams lpName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(LiveLessonDetailActivity2.this, 14));
                            lpName.setMargins(DisplayUtils.dp2px(LiveLessonDetailActivity2.this, 5),0,0,0);
                            tv.setLayoutParams(lpName);
                            tv.setTextColor(getResources().getColor(R.color.white));
                            tv.setBackgroundResource(R.drawable.fillet_textview_red);
                            tv.setText(liveDetail.teacher.direction.get(i).tcate_name);
                            mlin_teacher_label.addView(tv);
                        }
                    }
                    //老师关注
                    if(AccountHelper.isLogin()) {

                            // Following is offered only to logged-in users who are not teachers.
                            // is_collect 0 shows "+关注" (follow), any other value "已关注"
                            // (following).
                            if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                                btn_follow.setVisibility(View.GONE);
                            }else {
                                btn_follow.setVisibility(View.VISIBLE);
                                if (liveDetail.teacher.is_collect== 0) {
                                    btn_follow.setText("+关注");
                                }else {
                                    btn_follow.setText("已关注");
                                }
                        }
                    }else {
                        btn_follow.setVisibility(View.GONE);
                    }

                    // The listener is attached even when the button is hidden, and focus() itself
                    // decides follow or unfollow from the server's reply.
                    btn_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            focus();
                        }
                    });
                    // Same start time as above, shown in the date block that the live-state
                    // branches hide or show.
                    tv_finish_date.setText("" + DateUtils.getStandardDate2(liveDetail.lesson.alstarttime));
                    tv_price.setText(liveDetail.lesson.alesson_price);

                    // Bottom button table for allivestate: "0" waiting to start (not clickable),
                    // "1" enter live room, "2" replay being prepared (grey, not clickable), "3"
                    // view replay, anything else ended (grey, not clickable). setClickable(false)
                    // runs after ButterKnife set the listener, so taps stop reaching onClick.
                    if (AccountHelper.isLogin()) {
                        // Teacher accounts never see the price row, and their active states use
                        // white text.
                        if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                            //老师账号
                            ll_pay.setVisibility(View.GONE);
                            if ("0".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.VISIBLE);
                                mTv_payment.setText("等待开课");
                                mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.white));
                                mTv_payment.setClickable(false);
                            } else if ("1".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.GONE);
                                mTv_payment.setText("进入直播间");
                                mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.white));
                                mTv_payment.setClickable(true);
                            } else if ("2".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.GONE);
                                mTv_payment.setText("直播回放制作中,尽请期待");
                                mTv_payment.setClickable(false);
                                mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.main_gray));
                            } else if ("3".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.GONE);
                                mTv_payment.setText("查看回放");
                                mTv_payment.setClickable(true);
                                mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.white));
                            } else {
                                ll_finish_date.setVisibility(View.VISIBLE);
                                mTv_payment.setText("已结束");
                                mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.main_gray));
                                mTv_payment.setClickable(false);
                            }
                        }
                        //非老师账号
                        else {
                            // The price row is shown first, then hidden again in the bought and
                            // free branches.
                            ll_pay.setVisibility(View.VISIBLE);
                            // Bought lessons use the same state table as teachers, but their
                            // active labels are red.
                            if ("1".equals(liveDetail.is_buy)) {
                                //已购买
                                ll_pay.setVisibility(View.GONE);
                                if ("0".equals(liveDetail.lesson.allivestate)) {
                                    ll_finish_date.setVisibility(View.VISIBLE);
                                    mTv_payment.setText("等待开课");
                                    mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.white));
                                    mTv_payment.setClickable(false);
                                } else if ("1".equals(liveDetail.lesson.allivestate)) {
                                    ll_finish_date.setVisibility(View.GONE);
                                    mTv_payment.setText("进入直播间");
                                    mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.red));
                                    mTv_payment.setClickable(true);
                                } else if ("2".equals(liveDetail.lesson.allivestate)) {
                                    ll_finish_date.setVisibility(View.GONE);
                                    mTv_payment.setText("直播回放制作中,尽请期待");
                                    mTv_payment.setClickable(false);
                                    mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.main_gray));
                                } else if ("3".equals(liveDetail.lesson.allivestate)) {
                                    ll_finish_date.setVisibility(View.GONE);
                                    mTv_payment.setText("查看回放");
                                    mTv_payment.setClickable(true);
                                    mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.red));
                                } else {
                                    ll_finish_date.setVisibility(View.VISIBLE);
                                    mTv_payment.setText("已结束");
                                    mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.main_gray));
                                    mTv_payment.setClickable(false);
                                }

                            } else {
                                // Free lessons that are not bought use the same table as bought
                                // ones, because onClick lets them watch without paying.
                                if ("1".equals(liveDetail.lesson.is_free)) {
                                    ll_pay.setVisibility(View.GONE);
                                    if ("0".equals(liveDetail.lesson.allivestate)) {
                                        ll_finish_date.setVisibility(View.VISIBLE);
                                        mTv_payment.setText("等待开课");
                                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.white));
                                        mTv_payment.setClickable(false);
                                    } else if ("1".equals(liveDetail.lesson.allivestate)) {
                                        ll_finish_date.setVisibility(View.GONE);
                                        mTv_payment.setText("进入直播间");
                                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.red));
                                        mTv_payment.setClickable(true);
                                    } else if ("2".equals(liveDetail.lesson.allivestate)) {
                                        ll_finish_date.setVisibility(View.GONE);
                                        mTv_payment.setText("直播回放制作中,尽请期待");
                                        mTv_payment.setClickable(false);
                                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.main_gray));
                                    } else if ("3".equals(liveDetail.lesson.allivestate)) {
                                        ll_finish_date.setVisibility(View.GONE);
                                        mTv_payment.setText("查看回放");
                                        mTv_payment.setClickable(true);
                                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.red));
                                    } else {
                                        ll_finish_date.setVisibility(View.VISIBLE);
                                        mTv_payment.setText("已结束");
                                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.main_gray));
                                        mTv_payment.setClickable(false);
                                    }
                                }
                                //未购买的付费课程：回放状态显示购买回放，否则显示立即报名
                                else {
                                    // Paid and not bought: states "2" and "3" offer "购买回放" (buy
                                    // replay), the rest "立即报名" (sign up now). Both stay clickable
                                    // and lead to the price check in onClick.
                                    if("3".equals(liveDetail.lesson.allivestate)||"2".equals(liveDetail.lesson.allivestate)){
                                        ll_finish_date.setVisibility(View.GONE);
                                        ll_pay.setVisibility(View.VISIBLE);
                                        mTv_payment.setText("购买回放");
                                        mTv_payment.setClickable(true);
                                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.white));
                                    }else {
                                        ll_finish_date.setVisibility(View.VISIBLE);
                                        ll_pay.setVisibility(View.VISIBLE);
                                        mTv_payment.setText("立即报名");
                                        mTv_payment.setClickable(true);
                                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.white));
                                    }
                                }
                            }
                        }
                    } else {//未登录
                        // Logged-out users always see "sign up now"; tapping it sends them to
                        // login through onClick.
                        ll_finish_date.setVisibility(View.VISIBLE);
                        ll_pay.setVisibility(View.VISIBLE);
                        mTv_payment.setText("立即报名");
                        mTv_payment.setClickable(true);
                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.white));
                    }
                    // Both overlays are cleared only after the whole page has been filled.
                    mLin_load.setVisibility(View.GONE);
                    mlin_nodata.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToast(response.message);
                    mLin_load.setVisibility(View.GONE);
                    mlin_nodata.setVisibility(View.VISIBLE);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                // A network failure leaves liveDetail as it was, which is null on a first load, so
                // the buttons stay inert.
                mLin_load.setVisibility(View.GONE);
                mlin_nodata.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * One request toggles the follow. Code 2 means now following, code 1 means unfollowed, and
     * anything else is a failure. Only the button text changes; liveDetail.teacher.is_collect
     * stays as loaded.
     */
    public void focus(){
        HttpRequest.CollectUser teachercollect =new HttpRequest.CollectUser(AccountHelper.getUserId(), liveDetail.teacher.id);
        HttpNetwork.getInstance().request(teachercollect, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if(response.code==2){
                    btn_follow.setText("已关注");
                    ToastUtil.showToast("关注成功");
                }else if(response.code==1){
                    btn_follow.setText("+关注");
                    ToastUtil.showToast("取消关注");
                }else{
                    ToastUtil.showToast("操作失败");
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                ToastUtil.showToast("操作失败");
            }
        });
    }

    /**
     * Loads recommended lessons, independent of the current lesson. Success with items fills the
     * adapter. An empty list shows the empty view and ends load-more, a non-zero code shows the
     * empty view, and a network error shows the network-error view.
     */
    public void getXiangguan() {
        HttpRequest.Get_Liverecommend_lesson get_liverecommend_lesson = new HttpRequest.Get_Liverecommend_lesson();//获取相关推荐课程
        HttpNetwork.getInstance().request(get_liverecommend_lesson, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // Gson needs a TypeToken to keep the element type of a generic list, which
                    // erasure would otherwise lose.
                    Type type = new TypeToken<ArrayList<HttpStruct.LiveLeason>>() {
                    }.getType();
                    mDatas = response.getData(type);

                    if (mDatas == null || mDatas.size() == 0) {
                        adapter.setEmptyView(R.layout.no_logo_empty_view, ((ViewGroup) rv_list.getParent()));
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setNewData(mDatas);
                    }
                } else {
                    adapter.setEmptyView(R.layout.no_logo_empty_view, ((ViewGroup) rv_list.getParent()));
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                adapter.setEmptyView(R.layout.network_error, ((ViewGroup) rv_list.getParent()));
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Sets up the recommended list with vertical scrolling turned off. The adapter starts with
     * mDatas still null and a loading view as its empty view, which getXiangguan later replaces.
     */
    private void initAdapter() {
        MyLayoutManager layoutManager = new MyLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager.setScrollEnabled(false);
        rv_list.setLayoutManager(layoutManager);
        adapter = new CityClassIntroduceAdapter(mDatas);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) rv_list.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_list.setAdapter(adapter);
    }

    /**
     * Builds the share link from the lesson id and appends "&mobid=" only when a MobLink id is
     * known. It then opens the share sheet with the lesson title, description and banner image
     * URL.
     */
    private void share(HttpStruct.LiveDetail liveDetail) {
        String url = "http://wx.lesson-share.example/bookdetail.aspx?bookclassid="+ liveDetail.lesson.id;
        if (!TextUtils.isEmpty(mobID)){
            url += ("&mobid=" + mobID);
        }
        Share.showShare(this,liveDetail.lesson.alesson_title,liveDetail.lesson.alesson_des,url,App.IMG_HOST+liveDetail.lesson.alesson_banner,"0","2");

    }

    /**
     * Shares at once when the cache already holds a non-empty id for this lesson. Otherwise it
     * asks MobLink for one and shares from the result or error callback, so every tap ends in
     * exactly one share. lesson.id must parse as an int for the cache lookup.
     */
    private void getMobIDToShare(HttpStruct.LiveDetail liveDetail) {
        if (mobIdCache.containsKey(Integer.valueOf(liveDetail.lesson.id))){
            mobID = String.valueOf(mobIdCache.get(Integer.valueOf(liveDetail.lesson.id)));
            if (!TextUtils.isEmpty(mobID)){
                share(liveDetail);
                return;
            }
        }
        HashMap<String,Object> params = new HashMap<>();
        // The same "mLessonid" key is read back in onReturnSceneData when a shared link reopens
        // the app.
        params.put("mLessonid",liveDetail.lesson.id);
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> data) {
                if (data != null && data.containsKey("mobID")){
                    // Cached under the integer lesson id, so the next share of this lesson skips
                    // MobLink.
                    mobID = String.valueOf(data.get("mobID"));
                    //存入数据
                    mobIdCache.put(Integer.valueOf(liveDetail.lesson.id),mobID);
                    Log.i(TAG,"Get mobID success ==>> "+ mobID);
                }else {
                    // On failure, share still runs in the next step with whatever mobID holds.
                    Toast.makeText(LiveLessonDetailActivity2.this,"Get MobID Failed!",Toast.LENGTH_SHORT).show();
                }
                //每次调用都调用分享
                share(liveDetail);
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable != null){
                    Toast.makeText(LiveLessonDetailActivity2.this,"error = "+throwable.getMessage(),Toast.LENGTH_SHORT).show();
                }
                //每次调用都调用分享
                share(liveDetail);
            }
        });
    }

    /**
     * Called with MobLink scene data when a shared link opens this page. It logs the params, then
     * reloads the detail for the lesson id in "mLessonid", if any; the recommended list is not
     * reloaded.
     */
    @Override
    public void onReturnSceneData(HashMap<String, Object> data) {
        super.onReturnSceneData(data);
        // data is taken to be non-null here, and its "params" entry is cast straight to a map.
        HashMap<String,Object> params = (HashMap<String, Object>) data.get("params");
        if (params != null) {
            Set<Map.Entry<String,Object>> set = params.entrySet();
            for (Map.Entry<String,Object> value:set) {
                Log.i(TAG,"onReturnSceneData: Key = "+value.getKey()+", Value = "+value.getValue());
            }
        }
        if (params != null){
            String lessonid = null;
            if (params.containsKey("mLessonid")){
                lessonid = String.valueOf(params.get("mLessonid"));
            }
            // An id that is missing or empty keeps the current lesson and skips the reload.
            if (!TextUtils.isEmpty(lessonid)){
                mLessonid = String.valueOf(lessonid);
                Log.i(TAG,"onReturnSceneData: "+mLessonid);
                getData(mLessonid);
            }
        }
    }

    /**
     * Unregisters the payment receiver and clears the field, so a second onDestroy cannot
     * unregister it twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(paymentSucceedReceiver != null) {
            unregisterReceiver(paymentSucceedReceiver);
            paymentSucceedReceiver = null;
        }
    }

    /**
     * Places the order with the given payment type and balance split. On code 0 it broadcasts the
     * lesson id with PAY_SUCCEED, which also reaches this page's receiver and flips its button,
     * and then opens the pay-success page. Other codes or a network error only show a toast.
     */
    private void buyLesson(String id,String recharge_idealmoney,String active_idealmoney,String paytype){

        HttpRequest.BuyLesson buyLesson = new HttpRequest.BuyLesson(AccountHelper.getUserId()+"",id, paytype,recharge_idealmoney,active_idealmoney);
        HttpNetwork.getInstance().request(buyLesson, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    mIntentPaymentSucceed.putExtra("PaymentSucceed", PAY_SUCCEED);
                    mIntentPaymentSucceed.putExtra("lessonid", id);
                    sendBroadcast(mIntentPaymentSucceed);
                    // The parsed order data goes to the success page along with "1".
                    HttpStruct.BuyLessonData buyLessonData=(HttpStruct.BuyLessonData)response.getData(HttpStruct.BuyLessonData.class);
                    PaySuccess.actionStart(LiveLessonDetailActivity2.this,buyLessonData,"1");
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) {
                ToastUtil.showToast("操作失败");
            }
        });

    }

    //支付广播接收者
    public class PaymentSucceedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives 0, so only an explicit PAY_SUCCEED marks the lesson bought.
            int payMent = intent.getIntExtra("PaymentSucceed", 0);
            String paidId = intent.getStringExtra("lessonid");
            // Ignores broadcasts that arrive before the detail has loaded, or that name another
            // lesson. For example, a page for lesson "7" ignores a payment for "9", while a
            // broadcast with no lessonid applies to any open page.
            if (liveDetail == null || (paidId != null && !paidId.equals(mLessonid))) {
                return;
            }

            if (payMent == PAY_SUCCEED) {
                // Marks the lesson bought locally and redraws the button with the bought-state
                // table from getData, without refetching the detail.
                liveDetail.is_buy="1";
                //如果购买成功
                if ("1".equals(liveDetail.is_buy)) {
                    ll_pay.setVisibility(View.GONE);
                    if ("0".equals(liveDetail.lesson.allivestate)) {
                        ll_finish_date.setVisibility(View.VISIBLE);
                        mTv_payment.setText("等待开课");
                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.white));
                        mTv_payment.setClickable(false);
                    } else if ("1".equals(liveDetail.lesson.allivestate)) {
                        ll_finish_date.setVisibility(View.GONE);
                        mTv_payment.setText("进入直播间");
                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.red));
                        mTv_payment.setClickable(true);
                    } else if ("2".equals(liveDetail.lesson.allivestate)) {
                        ll_finish_date.setVisibility(View.GONE);
                        mTv_payment.setText("直播回放制作中,尽请期待");
                        mTv_payment.setClickable(false);
                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.main_gray));
                    } else if ("3".equals(liveDetail.lesson.allivestate)) {
                        ll_finish_date.setVisibility(View.GONE);
                        mTv_payment.setText("查看回放");
                        mTv_payment.setClickable(true);
                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.red));
                    } else {
                        ll_finish_date.setVisibility(View.VISIBLE);
                        mTv_payment.setText("已结束");
                        mTv_payment.setTextColor(ContextCompat.getColor(LiveLessonDetailActivity2.this, R.color.main_gray));
                        mTv_payment.setClickable(false);
                    }
                }
                //关闭底部弹出框
                if (dialog != null && dialog.isShowing()) {
                    // Closes the confirm dialog if the payment finished while it was still open.
                    dialog.dismiss();
                }
            }
            //支付未成功
            else{
                // Any non-success value marks the lesson unbought, but the button is not redrawn.
                liveDetail.is_buy="0";
            }

        }
    }

    /**
     * Binds each recommended lesson's title, teacher name and description into
     * item_city_class_recommend rows. A tap opens a new detail page for that lesson.
     */
    private class CityClassIntroduceAdapter extends BaseQuickAdapter<HttpStruct.LiveLeason, BaseViewHolder> {

        public CityClassIntroduceAdapter(List<HttpStruct.LiveLeason> dates) {
            super(R.layout.item_city_class_recommend, dates);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.LiveLeason item) {
            helper.setText(R.id.tv_title, item.alesson_title)
                    .setText(R.id.tv_name, item.ateacher_name)
                    .setText(R.id.tv_content, item.lessondes);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is the adapter's context, taken from the RecyclerView it is
                    // attached to.
                    LiveLessonDetailActivity2.actionStart(mContext, item.id);
                }
            });
        }
    }
}
