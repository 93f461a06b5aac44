/*
 * Shows the detail page of one live lesson and drives what the user can do with it. getData loads
 * the lesson by id, fills the header, teacher and price views, and sets the bottom action button
 * from the user type, purchase flag, free flag and live state. onClick follows the same conditions
 * to start a broadcast, join as audience, play the replay, or fetch balances for a confirm-payment
 * dialog that opens PaymentActivity. A receiver for the "PaymentSucceed" broadcast, registered in
 * initView and unregistered in onDestroy, marks the lesson bought and redraws the button.
 * liveDetail stays null until the first successful load, and onClick and the receiver do nothing
 * before then.
 */
package com.dorleno.Fragment.homepage.course.onlinelesson.detail;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AlertDialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.Fragment.me.SetPayPassActivity;
import com.dorleno.Fragment.me.personalhomepage.teacher.TeacherpageActivity;
import com.dorleno.Fragment.schedule.CourseCalendarActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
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
import com.dorleno.utils.AppUtils;
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.DensityUtils;
import com.dorleno.utils.FileUtil;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.PaymentActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The generated binder wires the four clickable views to onClick. The class also implements
 * View.OnClickListener so that the same method serves as the listener.
 */
public class OnlineLessonDetailActivity extends ShareableActivity implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView mTv_title;
    @Bind(R.id.tv_introduce)
    TextView tv_introduce;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.iv_teacher_headimg)
    ImageView iv_teacher_headimg;
    @Bind(R.id.ll_teacher_introduce)
    LinearLayout ll_teacher_introduce;
    //课程时间
    @Bind(R.id.tv_kechengshijian)
    TextView tv_kechengshijian;
    //人数
    @Bind(R.id.tv_renshu)
    TextView tv_renshu;
    //标签
    @Bind(R.id.tv_label)
    TextView tv_label;
    @Bind(R.id.btn_follow)
    TextView btn_follow;

    @Bind(R.id.iv_cal)
    ImageView iv_cal;
    @Bind(R.id.iv_share)
    ImageView iv_share;

    //讲师名字
    @Bind(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @Bind(R.id.tv_finish_date)
    TextView tv_finish_date;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.ll_finish_date)
    LinearLayout ll_finish_date;

    @Bind(R.id.iv_portrait)
    ImageView iv_portrait;
    @Bind(R.id.rv_list)
    RecyclerView rv_list;
    @Bind(R.id.tv_payment)
    TextView mTv_payment;
    @Bind(R.id.ly_parent)
    RelativeLayout ly_parent;
    /**
     * Shown when getData starts and hidden on every outcome: success, a server error code, or a
     * network error.
     */
    @Bind(R.id.lin_load)//加载布局
            LinearLayout mLin_load;
    /**
     * Made visible only when the detail request fails or returns a nonzero code. A successful load
     * hides it again.
     */
    @Bind(R.id.lin_nodata)//无数据布局
            LinearLayout mlin_nodata;
    @Bind(R.id.llybuttom)
    LinearLayout mllybuttom;
    /**
     * Price block for the lesson. It is hidden for user type 1 and for bought or free lessons, and
     * shown only when the user still has to pay.
     */
    @Bind(R.id.ll_pay)
    LinearLayout ll_pay;
    @Bind(R.id.lin_label)//讲师所属标签
            LinearLayout mlin_teacher_label;

    /**
     * Stays null until getData parses a successful response. A later reload replaces it, and the
     * payment receiver changes its is_buy in place.
     */
    private HttpStruct.LiveDetail liveDetail;
    /**
     * Balances from the most recent pre-purchase request. The dialog's confirm listener reads this
     * field when it is clicked, not when it was created.
     */
    private HttpStruct.PayMoney payMoney;
    /**
     * Comes from the "lessonid" intent extra and is overwritten by onReturnSceneData. It is also
     * passed to PaymentActivity as the lesson being bought.
     */
    private String mLessonid;
    private CityClassIntroduceAdapter adapter;
    /**
     * Still null when the adapter is created. It is replaced by the parsed recommendation list
     * once that arrives.
     */
    private List<HttpStruct.LiveLeason> mDatas;

    @Override
    protected int getContentView() {
        return R.layout.activity_city_class_detail;
    }

    /**
     * The dialog and its views are built once, on the first paid-purchase attempt, and kept for
     * the activity's lifetime. Later attempts only refresh the texts.
     */
    private Dialog dialog;
    private View dialogView;
    private TextView tv_title;
    private TextView tv_money;
    private TextView tv_originalmoney;
    private TextView tv_realmoney;
    private TextView tv_amount;
    /**
     * The sum of the active and recharge balances. For example, "30" and "20" give 50, which is
     * shown in the dialog and sent to PaymentActivity as a string.
     */
    private Integer realmoney = 0;

    @Override
    protected void initView() {

        setTopTitle("");

        // Created before any request starts, because getMobIDToShare reads it on the first share
        // click.
        mobIdCache = new HashMap<>();
        mLessonid = getIntent().getStringExtra("lessonid");
        // Keeps the embedded list from taking focus when the page is first laid out.
        rv_list.setFocusable(false);

        // The adapter must exist before getXiangguan starts, because every callback of that
        // request calls adapter methods.
        initAdapter();
        getData(mLessonid);
        getXiangguan();
        // Registered after the requests are sent. A broadcast that arrives before the detail has
        // loaded is ignored, since onReceive returns while liveDetail is null.
        paymentSucceedReceiver = new PaymentSucceedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PaymentSucceed");
        registerReceiver(paymentSucceedReceiver, intentFilter);
    }

    /**
     * The only extra is "lessonid". Recommended rows call this too, so opening one starts a new
     * detail screen on top of this one.
     */
    public static void actionStart(Context context, String lessonid) {
        Intent intent = new Intent(context, OnlineLessonDetailActivity.class);
        intent.putExtra("lessonid", lessonid);
        context.startActivity(intent);
    }

    //获取数据
    public void getData(String lessonid) {
        mLin_load.setVisibility(View.VISIBLE);
        // Prepending "" turns the numeric user id into the string the request takes.
        HttpRequest.Get_livelesson_detail cmd = new HttpRequest.Get_livelesson_detail("" + AccountHelper.getUserId(), lessonid);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Code 0 is the only success value. Any other code shows the server message and
                // swaps the loading view for the no-data view.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    // Everything below reads liveDetail.lesson and liveDetail.teacher from this
                    // parsed object. Image paths in it are relative and get the API host
                    // prepended.
                    liveDetail = gson.fromJson(response.data, HttpStruct.LiveDetail.class);
                    Glide.with(getApplicationContext())
                            .load("http://api.lessons.example" + liveDetail.lesson.alesson_banner)
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.mipmap.zhanweitu_rect)
                            .into(iv_portrait);
                    mTv_title.setText(liveDetail.lesson.alesson_title);
                    tv_introduce.setText(liveDetail.lesson.alesson_des);
                    // alstarttime is a Unix-time string parsed with Long.valueOf. A non-numeric
                    // value throws NumberFormatException inside this callback.
                    tv_kechengshijian.setText("开课时间: " + DateUtils.unixTimestampTransform(Long.valueOf(liveDetail.lesson.alstarttime)));
                    // An almaxnum of "0" means there is no cap. Otherwise the text shows bought
                    // over maximum, so 12 sign-ups out of 50 reads "12/50".
                    if ("0".equals(liveDetail.lesson.almaxnum)) {
                        tv_renshu.setText("人数限制: " + "无限制");
                    } else {
                        tv_renshu.setText("人数限制: " + liveDetail.lesson.buyal_num + "/" + liveDetail.lesson.almaxnum);
                    }
                    tv_label.setText("所属分类: " + liveDetail.lesson.scate_name);
                    // A custom BitmapImageViewTarget lets the loaded bitmap be wrapped in a
                    // circular RoundedBitmapDrawable before it is shown, giving a round avatar.
                    Glide.with(getApplicationContext())
                            .load("http://api.lessons.example" + liveDetail.teacher.headimg)
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.mipmap.head_icon)
                            .into(new BitmapImageViewTarget(iv_teacher_headimg) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    iv_teacher_headimg.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                    tv_teacher_name.setText(liveDetail.teacher.uname);
                    // Clearing the container first stops a reload from onReturnSceneData from
                    // duplicating chips. Each direction entry adds one 14dp-high red chip with a
                    // 5dp left margin. The padding of 5 is in raw pixels, not dp.
                    if (liveDetail.teacher.direction != null) {
                        mlin_teacher_label.removeAllViews();
                        for (int i = 0; i < liveDetail.teacher.direction.size(); i++) {
                            TextView t = new TextView(OnlineLessonDetailActivity.this);
                            t.setGravity(Gravity.CENTER);
                            t.setPadding(5, 0, 5, 0);
                            t.setTextSize(10);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(OnlineLessonDetailActivity.this, 14));
                            lp.setMargins(DensityUtils.dp2px(OnlineLessonDetailActivity.this, 5), 0, 0, 0);
                            t.setLayoutParams(lp);
                            t.setTextColor(getResources().getColor(R.color.white));
                            t.setBackgroundResource(R.drawable.fillet_textview_red);
                            t.setText(liveDetail.teacher.direction.get(i).tcate_name);
                            mlin_teacher_label.addView(t);
                        }
                    }
                    // The follow button is hidden for logged-out users and for user type 1. For
                    // everyone else, is_collect 0 shows the follow label and any other value shows
                    // the followed label.
                    if (AccountHelper.isLogin()) {
                        if (AccountHelper.getUser().getUsertype() == 1) {
                            btn_follow.setVisibility(View.GONE);
                        } else {
                            btn_follow.setVisibility(View.VISIBLE);
                            if (liveDetail.teacher.is_collect == 0) {
                                btn_follow.setText("+关注");
                            } else {
                                btn_follow.setText("已关注");
                            }
                        }
                    } else {
                        btn_follow.setVisibility(View.GONE);
                    }
                    // This listener is set on every load, replacing the previous one, even when
                    // the button is hidden.
                    btn_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            focus();
                        }
                    });
                    tv_finish_date.setText("" + DateUtils.getStandardDate2(liveDetail.lesson.alstarttime));
                    tv_price.setText(liveDetail.lesson.alesson_price);

                    // For user type 1 the price block is hidden and the button depends only on
                    // allivestate. "0" means waiting, with the date shown and not clickable. "1"
                    // enters the live room. "2" shows replay in production, grey and not
                    // clickable. "3" views the replay. Any other value means ended, grey and not
                    // clickable.
                    if (AccountHelper.getUser().getUsertype() == 1) {
                        ll_pay.setVisibility(View.GONE);
                        if ("0".equals(liveDetail.lesson.allivestate)) {
                            ll_finish_date.setVisibility(View.VISIBLE);
                            mTv_payment.setText("等待开课");
                            mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.white));
                            mTv_payment.setClickable(false);
                        } else if ("1".equals(liveDetail.lesson.allivestate)) {
                            ll_finish_date.setVisibility(View.GONE);
                            mTv_payment.setText("进入直播间");
                            mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.white));
                            mTv_payment.setClickable(true);
                        } else if ("2".equals(liveDetail.lesson.allivestate)) {
                            ll_finish_date.setVisibility(View.GONE);
                            mTv_payment.setText("直播回放制作中,尽请期待");
                            mTv_payment.setClickable(false);
                            mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.main_gray));
                        } else if ("3".equals(liveDetail.lesson.allivestate)) {
                            ll_finish_date.setVisibility(View.GONE);
                            mTv_payment.setText("查看回放");
                            mTv_payment.setClickable(true);
                            mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.white));
                        } else {
                            ll_finish_date.setVisibility(View.VISIBLE);
                            mTv_payment.setText("已结束");
                            mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.main_gray));
                            mTv_payment.setClickable(false);
                        }
                    } else {
                        // Other user types check is_buy first, then is_free, then fall through to
                        // payment. Bought and free lessons use the same state mapping as above,
                        // but clickable states are coloured red.
                        ll_pay.setVisibility(View.VISIBLE);
                        if ("1".equals(liveDetail.is_buy)) {
                            ll_pay.setVisibility(View.GONE);
                            if ("0".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.VISIBLE);
                                mTv_payment.setText("等待开课");
                                mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.white));
                                mTv_payment.setClickable(false);
                            } else if ("1".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.GONE);
                                mTv_payment.setText("进入直播间");
                                mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.red));
                                mTv_payment.setClickable(true);
                            } else if ("2".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.GONE);
                                mTv_payment.setText("直播回放制作中,尽请期待");
                                mTv_payment.setClickable(false);
                                mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.main_gray));
                            } else if ("3".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.GONE);
                                mTv_payment.setText("查看回放");
                                mTv_payment.setClickable(true);
                                mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.red));
                            } else {
                                ll_finish_date.setVisibility(View.VISIBLE);
                                mTv_payment.setText("已结束");
                                mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.main_gray));
                                mTv_payment.setClickable(false);
                            }
                        } else if ("1".equals(liveDetail.lesson.is_free)) {
                            ll_pay.setVisibility(View.GONE);
                            if ("0".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.VISIBLE);
                                mTv_payment.setText("等待开课");
                                mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.white));
                                mTv_payment.setClickable(false);
                            } else if ("1".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.GONE);
                                mTv_payment.setText("进入直播间");
                                mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.red));
                                mTv_payment.setClickable(true);
                            } else if ("2".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.GONE);
                                mTv_payment.setText("直播回放制作中,尽请期待");
                                mTv_payment.setClickable(false);
                                mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.main_gray));
                            } else if ("3".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.GONE);
                                mTv_payment.setText("查看回放");
                                mTv_payment.setClickable(true);
                                mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.red));
                            } else {
                                ll_finish_date.setVisibility(View.VISIBLE);
                                mTv_payment.setText("已结束");
                                mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.main_gray));
                                mTv_payment.setClickable(false);
                            }

                        } else {
                            // Neither bought nor free. States "2" and "3" offer buying the replay
                            // and any other state offers signing up. Both keep the price visible
                            // and the button clickable.
                            if ("3".equals(liveDetail.lesson.allivestate) || "2".equals(liveDetail.lesson.allivestate)) {
                                ll_finish_date.setVisibility(View.GONE);
                                ll_pay.setVisibility(View.VISIBLE);
                                mTv_payment.setText("购买回放");
                                mTv_payment.setClickable(true);
                                mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.white));
                            } else {
                                ll_finish_date.setVisibility(View.VISIBLE);
                                ll_pay.setVisibility(View.VISIBLE);
                                mTv_payment.setText("立即报名");
                                mTv_payment.setClickable(true);
                                mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.white));
                            }

                        }
                    }
                    // Both overlays are hidden only after every view has been filled, so a partly
                    // drawn page stays covered while this runs.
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
            public void onError(HttpRequestPacket request, String errorMsg) {
                // A network failure shows no toast. It only swaps the loading view for the no-data
                // view.
                mLin_load.setVisibility(View.GONE);
                mlin_nodata.setVisibility(View.VISIBLE);
            }
        });
    }

    //关注
    public void focus() {
        // One request toggles the follow state on the server. Reply code 2 means now followed and
        // 1 means unfollowed. The label is taken from that reply, while
        // liveDetail.teacher.is_collect is left unchanged.
        HttpRequest.CollectUser cmd = new HttpRequest.CollectUser(AccountHelper.getUserId(), liveDetail.teacher.id);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 2) {
                    btn_follow.setText("已关注");
                    ToastUtil.showToast("关注成功");
                } else if (response.code == 1) {
                    btn_follow.setText("+关注");
                    ToastUtil.showToast("取消关注");
                } else {
                    ToastUtil.showToast("操作失败");
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                ToastUtil.showToast("操作失败");
            }
        });
    }

    //获取相关内容
    public void getXiangguan() {
        // The request carries no lesson id. The recommended list is the same whatever lesson is
        // shown, and it is not reloaded when mLessonid changes.
        HttpRequest.Get_Liverecommend_lesson cmd = new HttpRequest.Get_Liverecommend_lesson();
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Type listType = new TypeToken<ArrayList<HttpStruct.LiveLeason>>() {
                    }.getType();
                    mDatas = (List<HttpStruct.LiveLeason>) response.getData(listType);
                    // A null or empty list shows the empty view and ends load-more, so the adapter
                    // offers no further pages.
                    if (mDatas == null || mDatas.size() == 0) {
                        //显示空布局
                        adapter.setEmptyView(R.layout.no_logo_empty_view, (ViewGroup) rv_list.getParent());
                        adapter.loadMoreComplete();
                        adapter.loadMoreEnd();
                    } else {
                        adapter.setNewData(mDatas);
                    }
                } else {
                    // A nonzero code shows the same empty view but leaves the load-more state
                    // untouched.
                    adapter.setEmptyView(R.layout.no_logo_empty_view, (ViewGroup) rv_list.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // On a network error the list shows the error layout and load-more is marked as
                // failed.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) rv_list.getParent());
                adapter.loadMoreFail();
            }
        });
    }


    private void initAdapter() {

        // The custom manager lays rows out vertically, with scrolling switched off through
        // setScrollEnabled(false).
        MyLayoutManager mlm = new MyLayoutManager(this);
        mlm.setOrientation(LinearLayoutManager.VERTICAL);
        mlm.setScrollEnabled(false);
        rv_list.setLayoutManager(mlm);
        // The adapter starts with the still-null mDatas and the loading layout as its empty view,
        // until getXiangguan swaps in data or another empty view.
        adapter = new CityClassIntroduceAdapter(mDatas);
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) rv_list.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rv_list.setAdapter(adapter);
    }


    @Override
    @OnClick({R.id.ll_teacher_introduce, R.id.tv_payment, R.id.iv_cal, R.id.iv_share})
    public void onClick(View v) {
        // Until the first successful getData, every click on the four bound views is ignored.
        if (liveDetail != null) {
            switch (v.getId()) {
                case R.id.iv_cal:
                    ToastUtil.showToast("日历");
                    CourseCalendarActivity.actionStart(this);
                    break;
                case R.id.iv_share:
                    //分享
                    if (liveDetail != null) {
                        getMobIDToShare(liveDetail);
                    }
                    break;
                // Only id, head image and name are copied into the Teacher passed to the teacher
                // page.
                case R.id.ll_teacher_introduce:
                    //点击老师进入个人信息页面
                    HttpStruct.Teacher teacher = new HttpStruct.Teacher();
                    teacher.id = liveDetail.teacher.id;
                    teacher.headimg = liveDetail.teacher.headimg;
                    teacher.uname = liveDetail.teacher.uname;
                    TeacherpageActivity.actionStart(OnlineLessonDetailActivity.this, teacher);
                    break;
                case R.id.tv_payment:
                    //报名支付或个人点击进入
                    if (!AccountHelper.isLogin()) {
                        Login.actionStart(this);
                    } else {
                        // User type 1 must have user status "2" to continue. State "3" plays
                        // staticvideo. If the teacher id string equals the user id, the user
                        // broadcasts. Otherwise the user joins the room as audience through
                        // httppull_url.
                        if (AccountHelper.getUser().getUsertype() == 1) {
                            if ("2".equals(AccountHelper.getUser().getUserstatus())) {
                                if ("3".equals(liveDetail.lesson.allivestate)){
                                    VideoActivity.actionStart(this,liveDetail.staticvideo);
                                } else if (liveDetail.teacher.id.equals("" + AccountHelper.getUserId())) {
                                    // The camera is checked before publishing. The stream is
                                    // pushed to video.push_url in HD with audio and video on and
                                    // filter and beauty off.
                                    if (AppUtils.isCameraUseable()) {
                                        PublishParam publishParam = new PublishParam();
                                        publishParam.pushUrl = liveDetail.video.push_url;
                                        publishParam.definition = "HD";
                                        publishParam.openVideo = true;
                                        publishParam.openAudio = true;
                                        publishParam.useFilter = false;
                                        publishParam.faceBeauty = false;
                                        LiveRoomActivity.startLive(this, liveDetail.chatroom, publishParam, liveDetail.teacher);
                                    } else {
                                        ToastUtil.showToast("请去设置开启摄像头权限!");
                                    }
                                } else {
                                    LiveRoomActivity.startAudience(this, liveDetail.chatroom, liveDetail.video.httppull_url, true, liveDetail.teacher);
                                }
                            } else {
                                ToastUtil.showToast("您的账号尚未认证, 无法观看, 请前往认证 ! ");
                            }
                        } else {
                            // For other users, is_buy "0" with a free lesson goes straight to the
                            // replay or the live room. A paid lesson first asks the server for
                            // balances before buying.
                            if ("0".equals(liveDetail.is_buy)) {
                                if ("1".equals(liveDetail.lesson.is_free)) {
                                    if ("3".equals(liveDetail.lesson.allivestate)){
                                        VideoActivity.actionStart(this,liveDetail.staticvideo);
                                    } else {
                                        LiveRoomActivity.startAudience(this, liveDetail.chatroom, liveDetail.video.httppull_url, true, liveDetail.teacher);
                                    }
                                }else{
                                    // The arguments are the user id string, "1" and the lesson
                                    // price. Only a response callback is passed to this request.
                                    HttpRequest.GetPaymoneyBeforebuy cmd = new HttpRequest.GetPaymoneyBeforebuy(""+AccountHelper.getUserId(),"1",liveDetail.lesson.alesson_price);
                                    HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
                                        @Override
                                        public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                            if (response.code==0){
                                                // A paypassword of "0" means no payment password is
                                                // set. The else branch offers SetPayPassActivity
                                                // instead of the purchase dialog.
                                                if (!AccountHelper.getUser().getPaypassword().equals("0")){
                                                    payMoney = (HttpStruct.PayMoney) response.getData(HttpStruct.PayMoney.class);
                                                    // A null balance object is treated as not having
                                                    // enough points, and a top-up toast is shown.
                                                    if(payMoney!=null) {
                                                        // On the first use, the listeners are attached when
                                                        // the dialog is built. They read dialog, realmoney
                                                        // and payMoney at click time, so later refreshes in
                                                        // the else branch are picked up without reattaching.
                                                        if (dialog == null) {
                                                            dialog = new Dialog(OnlineLessonDetailActivity.this, R.style.Theme_Light_Dialog);
                                                            dialogView = LayoutInflater.from(OnlineLessonDetailActivity.this).inflate(R.layout.dialogensurepay, null);
                                                            tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
                                                            tv_money = (TextView) dialogView.findViewById(R.id.tv_dialog_money);
                                                            tv_originalmoney = (TextView) dialogView.findViewById(R.id.tv_originalmoney);
                                                            tv_realmoney = (TextView) dialogView.findViewById(R.id.tv_realmoney);
                                                            tv_amount = (TextView) dialogView.findViewById(R.id.tv_dialog_amount);
                                                            tv_title.setText(liveDetail.lesson.alesson_title);
                                                            tv_money.setText(liveDetail.lesson.alesson_price);
                                                            tv_amount.setVisibility(View.GONE);
                                                            tv_originalmoney.setText(liveDetail.lesson.alesson_price + "课点");
                                                            // The original price is drawn struck through, and
                                                            // anti-aliasing keeps the line smooth.
                                                            tv_originalmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
                                                            tv_originalmoney.getPaint().setAntiAlias(true);// 抗锯齿
                                                            // Both balances are parsed with Integer.valueOf, so
                                                            // a non-numeric value throws NumberFormatException.
                                                            // For example, 30 active and 20 recharge give 50.
                                                            realmoney = Integer.valueOf(payMoney.active_idealmoney) + Integer.valueOf(payMoney.recharge_idealmoney);
                                                            tv_realmoney.setText("  " + String.valueOf(realmoney) + "课点）");
                                                            // The window sits at the bottom of the screen, full
                                                            // width and wrap-content height, with no decor
                                                            // padding so it reaches both edges.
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
                                                            ly_dialog_ensure.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public void onClick(View v) {
                                                                    dialog.dismiss();
                                                                    // Passes the title, realmoney as a string, the
                                                                    // lesson id, both balances and request code 4. This
                                                                    // class learns about a finished payment from the
                                                                    // "PaymentSucceed" broadcast.
                                                                    PaymentActivity.startActivityForResult(OnlineLessonDetailActivity.this, liveDetail.lesson.alesson_title, "" + String.valueOf(realmoney),mLessonid, payMoney.recharge_idealmoney, payMoney.active_idealmoney, 4);
                                                                }
                                                            });
                                                        } else {
                                                            tv_title.setText(liveDetail.lesson.alesson_title);
                                                            tv_money.setText(liveDetail.lesson.alesson_price);
                                                            tv_originalmoney.setText(liveDetail.lesson.alesson_price + "课点");
                                                            realmoney = Integer.valueOf(payMoney.active_idealmoney) + Integer.valueOf(payMoney.recharge_idealmoney);
                                                            tv_realmoney.setText("  " + String.valueOf(realmoney) + "课点）");
                                                            if (!dialog.isShowing()) {
                                                                dialog.show();
                                                            }
                                                        }
                                                    }else{
                                                        ToastUtil.showToast("课点不足,请前往充值");
                                                    }
                                                }else{
                                                    new AlertDialog.Builder(OnlineLessonDetailActivity.this)
                                                            .setMessage("您的支付密码尚未设置，请前往设置支付密码")
                                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    SetPayPassActivity.actionStart(OnlineLessonDetailActivity.this,"1","0");
                                                                }
                                                            }).setNegativeButton("取消", null).show();
                                                }
                                            }else{
                                                ToastUtil.showToast(response.message);
                                            }
                                        }
                                    });
                                }
                            } else {
                                // Only a bought user opening the replay reports a view through
                                // addViewNum, and that call is made before the video screen
                                // starts.
                                if ("3".equals(liveDetail.lesson.allivestate)){
                                    addViewNum();
                                    VideoActivity.actionStart(this,liveDetail.staticvideo);
                                } else {
                                    LiveRoomActivity.startAudience(this, liveDetail.chatroom, liveDetail.video.httppull_url, true, liveDetail.teacher);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }
    /**
     * Sends a view-count request for the lesson. Both the reply and any error are ignored.
     */
    private void addViewNum(){
        HttpRequest.AddLivingViewNum cmd = new HttpRequest.AddLivingViewNum(liveDetail.lesson.id);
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

    /**
     * Each recommended row shows a title, teacher name and description. Tapping a row opens
     * another detail screen for that item's id.
     */
    private class CityClassIntroduceAdapter extends BaseQuickAdapter<HttpStruct.LiveLeason, BaseViewHolder> {
        public CityClassIntroduceAdapter(List<HttpStruct.LiveLeason> mData) {
            super(R.layout.item_city_class_recommend, mData);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.LiveLeason item) {
            helper.setText(R.id.tv_title, item.alesson_title)
                    .setText(R.id.tv_name, item.ateacher_name)
                    .setText(R.id.tv_content, item.lessondes);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext is the adapter's context from BaseQuickAdapter, and actionStart
                    // uses it to start the new screen.
                    actionStart(mContext, item.id);
                }
            });
        }
    }

    //分享
    private String mobID;
    /**
     * Keyed by lesson id as an Integer. mobID holds the last id resolved, and share reads that
     * field rather than a parameter.
     */
    private HashMap<Integer, String> mobIdCache;

    /**
     * Adds the mobid query parameter only when mobID is non-empty. It downloads the banner with
     * OkHttp, saves it to a temporary file and passes the local path to the share panel. A failed
     * download or save only shows a toast.
     */
    private void share(HttpStruct.LiveDetail liveDetail) {
        String shareUrl = "http://wx.lessons.example/bookdetail.aspx?bookclassid=" + liveDetail.lesson.id;
        if(!TextUtils.isEmpty(mobID)){
            shareUrl = shareUrl+"&mobid="+mobID;
        }
        final String title = liveDetail.lesson.alesson_title;
        final String content = liveDetail.lesson.alesson_des;
        final String imgpath = "http://api.lessons.example"+liveDetail.lesson.alesson_banner;
        // The anonymous callback can only capture effectively final locals, and shareUrl is
        // reassigned above, so it is copied here.
        final String finalShareUrl = shareUrl;
        OkHttpUtils
                .get()
                .url(imgpath)
                .build()
                .execute(new BitmapCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("分享失败，请检查网络");
                    }

                    @Override
                    public void onResponse(Bitmap response, int id) {
                        final String file = FileUtil.getTmpFile();
                        if (ImageUtil.saveBitmap(response, file)) {
                            Share.showShare(OnlineLessonDetailActivity.this,title,content, finalShareUrl,file,"0","2");
                        }else{
                            ToastUtil.showToast("分享失败，请检查网络");
                        }

                    }
                });
    }

    private void getMobIDToShare(final HttpStruct.LiveDetail liveDetail) {
        // Integer.valueOf throws if the lesson id is not numeric. A cached, non-empty id shares at
        // once without asking MobLink.
        if(mobIdCache.containsKey(Integer.valueOf(liveDetail.lesson.id))){
            mobID = String.valueOf(mobIdCache.get(Integer.valueOf(liveDetail.lesson.id)));
            if(!TextUtils.isEmpty(mobID)){
                share(liveDetail);
                return;
            }
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("mLessonid",liveDetail.lesson.id);
        // On result and on error alike, share is still called, so sharing proceeds with or without
        // a new id. Only a successful result is stored in the cache.
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> params) {
                if(params != null && params.containsKey("mobID")){
                    mobID = String.valueOf(params.get("mobID"));
                    mobIdCache.put(Integer.valueOf(liveDetail.lesson.id),mobID);
                    Log.i(TAG, "Get mobID success ==>> "+mobID);
                }else{
                    Toast.makeText(OnlineLessonDetailActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                share(liveDetail);
            }
            @Override
            public void onError(Throwable t) {
                if(t != null){
                    Toast.makeText(OnlineLessonDetailActivity.this,"error = "+t.getMessage(),Toast.LENGTH_SHORT).show();
                }
                share(liveDetail);
            }
        });
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onReturnSceneData(HashMap<String, Object> res) {
        super.onReturnSceneData(res);
        HashMap<String, Object> params = (HashMap<String, Object>) res.get("params");
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            String value = null;
            if (params.containsKey("lessonID")) {
                value = String.valueOf(params.get("lessonID"));
            }
            if (!TextUtils.isEmpty(value)) {
                mLessonid = String.valueOf(value);
                Log.i(TAG, "onReturnSceneData: " + mLessonid);
                getData(mLessonid);
            }

        }
    }

    private PaymentSucceedReceiver paymentSucceedReceiver;//本类私有的广播接收器

    /**
     * Pairs with the registerReceiver call in initView. The receiver is removed after the
     * superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(paymentSucceedReceiver);
    }

    /**
     * An extra value of 1 marks the lesson bought, redraws the button with the same bought mapping
     * as getData and closes the purchase dialog if it is open. A missing extra reads as 0, which
     * only resets is_buy to "0" and leaves the views as they are.
     */
    public class PaymentSucceedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int value = intent.getIntExtra("PaymentSucceed", 0);
            if (liveDetail == null) {
                return;
            }
            if (value == 1) {
                liveDetail.is_buy = "1";
                if ("1".equals(liveDetail.is_buy)) {
                    ll_pay.setVisibility(View.GONE);
                    if ("0".equals(liveDetail.lesson.allivestate)) {
                        ll_finish_date.setVisibility(View.VISIBLE);
                        mTv_payment.setText("等待开课");
                        mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.white));
                        mTv_payment.setClickable(false);
                    } else if ("1".equals(liveDetail.lesson.allivestate)) {
                        ll_finish_date.setVisibility(View.GONE);
                        mTv_payment.setText("进入直播间");
                        mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.red));
                        mTv_payment.setClickable(true);
                    } else if ("2".equals(liveDetail.lesson.allivestate)) {
                        ll_finish_date.setVisibility(View.GONE);
                        mTv_payment.setText("直播回放制作中,尽请期待");
                        mTv_payment.setClickable(false);
                        mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.main_gray));
                    } else if ("3".equals(liveDetail.lesson.allivestate)) {
                        ll_finish_date.setVisibility(View.GONE);
                        mTv_payment.setText("查看回放");
                        mTv_payment.setClickable(true);
                        mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.red));
                    } else {
                        ll_finish_date.setVisibility(View.VISIBLE);
                        mTv_payment.setText("已结束");
                        mTv_payment.setTextColor(ContextCompat.getColor(OnlineLessonDetailActivity.this,R.color.main_gray));
                        mTv_payment.setClickable(false);
                    }
                    // The dialog exists only if a paid purchase was attempted, hence the null
                    // check before dismissing it.
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            } else {
                liveDetail.is_buy = "0";
            }
        }
    }
}
