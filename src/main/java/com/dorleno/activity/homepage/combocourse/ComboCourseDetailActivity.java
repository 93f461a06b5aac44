/*
 * Shows one combo course: it fetches the course's detail and its lesson list from the server using
 * the id passed in the launch intent. A logged-in user can buy the course through a bottom
 * confirmation dialog, and the course can be shared with a MobLink id added to the link. initView
 * stores the id and starts both requests, and their callbacks fill the banner, description, prices
 * and the lesson adapter. comboDetail stays null until the detail request succeeds, and until then
 * the share click and the buy step after the login check do nothing. Buying takes two calls: buy
 * checks the pay split with the server and shows the dialog, and the dialog's confirm button calls
 * buyCombo. A scene returned by MobLink can replace the id and send both requests again.
 */
package com.dorleno.activity.homepage.combocourse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.moblink.ActionListener;
import com.mob.moblink.MobLink;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.homepage.course.other.PaySuccess;
import com.dorleno.activity.homepage.course.publiclesson.PublicLessonAdapter;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.me.NewRechargeActivity;
import com.dorleno.base.ShareableActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.share.Share;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ComboCourseDetailActivity extends ShareableActivity implements View.OnClickListener {
    private String id;
    /**
     * Pay split from the last successful buy check; the dialog's confirm button reads this field
     * when tapped, so it uses the latest check rather than the first.
     */
    private HttpStruct.PayMoney payMoney;
    /**
     * Null until the first successful getDetail reply; onClick checks it before share and buy run,
     * and those paths then read it without further checks.
     */
    private HttpStruct.ComboDetail comboDetail;
    /**
     * Views inside the pay dialog, looked up once when buy first builds the dialog and reused on
     * every later check.
     */
    private TextView tv_money,tv_originalmoney,tv_realmoney,tv_amount,tv_title;
    @BindView(R.id.banner)
    ImageView iv_banner;
    @BindView(R.id.tv_package_des)
    TextView tv_package_des;
    @BindView(R.id.tv_package_price)
    TextView tv_package_price;
    @BindView(R.id.tv_combo_money)
    TextView tv_combo_money;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.ly_pay)
    LinearLayout ly_pay;
    @BindView(R.id.img_share)
    ImageView img_share;
    private PublicLessonAdapter adapter;
    /**
     * Starts empty and is handed to the adapter; getData replaces this reference with the parsed
     * list and passes the new list to setNewData.
     */
    private List<HttpStruct.Lesson> lessons = new ArrayList<>();
    /**
     * Built lazily on the first successful buy check and kept afterwards, so its cancel and
     * confirm listeners are attached only once.
     */
    private Dialog dialog;
    private View dialogView;
    private CustomDialog customDialog;
    /**
     * Launches this screen; the id extra is read back in initView and is sent with every request
     * and used as the share cache key.
     */
    public static void actionStart(Context context, String id)
    {
        Intent intent = new Intent(context, ComboCourseDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        setTopTitle("系列课");
        // Must be read before the requests started below, since each of them sends this id.
        id = getIntent().getStringExtra("id");
        mRecyclerView.setHasFixedSize(true);
        // canScrollVertically returns false, so the list never scrolls vertically on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically(){
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        // The cache has to exist before any share click, because getMobIDToShare reads it without
        // a null check.
        mobIdCache = new HashMap<>();
        // The adapter must be set before getData runs, because getData's callbacks call setNewData
        // and setEmptyView on it.
        initAdapter();
        getDetail();
        getData();
    }
    private void   initAdapter(){
        adapter = new PublicLessonAdapter(lessons);
        // The loading layout stays as the empty view until getData fills the list or swaps in the
        // empty or network-error layout.
        adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        mRecyclerView.setAdapter(adapter);
    }
    public  void getDetail(){
        HttpRequest.GetComboDetail request;
        // The user id is sent only when logged in; the isbuy field of the reply then decides
        // whether the pay bar is shown.
        if (!AccountHelper.isLogin())
        {
            request = new HttpRequest.GetComboDetail(id);
        }
        else {
            request = new HttpRequest.GetComboDetail(id, AccountHelper.getUserId() + "");
        }
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only code 0 is handled; any other code leaves comboDetail as it was, which is
                // null on first load.
                if (response.code == 0)
                {
                    Gson gson = new Gson();
                    comboDetail= gson.fromJson(response.data, new TypeToken<HttpStruct.ComboDetail>(){}.getType());
                    // The banner path is relative and gets App.IMG_HOST in front; the placeholder
                    // is shown while it loads.
                    Glide.with(getApplicationContext())
                            .load(App.IMG_HOST+comboDetail.package_banner)
                            .placeholder(R.mipmap.course)
                            .into(iv_banner);
                    tv_package_des.setText(comboDetail.package_des);
                    // An isbuy of "1" hides the pay bar. Any other value, null included, shows the
                    // bar with the struck-through single-lesson total and the combo price.
                    if ("1".equals(comboDetail.isbuy)){
                        ly_pay.setVisibility(View.GONE);
                    }
                    else {
                        ly_pay.setVisibility(View.VISIBLE);
                        tv_package_price.setText("课程单买价: "+comboDetail.zong_price+"课点");
                        // setFlags replaces all paint flags, so anti-aliasing has to be switched
                        // on again on the next line.
                        tv_package_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_package_price.getPaint().setAntiAlias(true);
                        // vip_price is used when present and package_price otherwise; onClick, the
                        // confirm button and the dialog text make the same choice, so they must be
                        // changed together.
                        if (comboDetail.vip_price!=null){
                            tv_combo_money.setText("组合价: "+comboDetail.vip_price+"课点");
                        }
                        else {
                            tv_combo_money.setText("组合价: "+comboDetail.package_price+"课点");
                        }
                    }
                }
            }
        });
    }
    public  void getData(){
        HttpRequest.GetComboList request = new HttpRequest.GetComboList(id);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0)
                {
                    Gson gson = new Gson();
                    // The parsed list replaces the field, and setNewData gives it to the adapter
                    // in place of the loading view.
                    lessons= gson.fromJson(response.data, new TypeToken<List< HttpStruct.Lesson>>(){}.getType());
                    adapter.setNewData(lessons);
                }
                else {
                    // A non-zero code replaces the loading view with the empty layout.
                    adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {
                // A network failure shows the network-error layout; nothing retries the request
                // here.
                adapter.setEmptyView(R.layout.network_error, (ViewGroup) mRecyclerView.getParent());
                adapter.loadMoreFail();
            }
        });
    }
    @OnClick({R.id.tv_course_buy, R.id.img_share})
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {

            case R.id.img_share:
                // Share waits for the detail because share reads the title, description and banner
                // from comboDetail.
                if (comboDetail != null) {
                    getMobIDToShare();
                }
                break;
            case R.id.tv_course_buy:
                // Login is checked first, so a logged-out user is sent to login even before the
                // detail has loaded.
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(this);
                } else if (comboDetail != null) {
                    if (comboDetail.vip_price!=null){
                        buy(comboDetail.vip_price);
                    }
                    else {
                        buy(comboDetail.package_price);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * money is the combo price chosen in onClick. A code-0 reply carries the pay split used by the
     * dialog; any other code is treated as a low balance and offers a recharge.
     */
    private  void buy(String money){
        HttpRequest.GetComboPaymoneyBeforebuy request = new HttpRequest.GetComboPaymoneyBeforebuy(AccountHelper.getUserId() + "",
                money);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    payMoney = response.getData(HttpStruct.PayMoney.class);
                    // A reply that parses to null shows a failure toast and no dialog.
                    if (payMoney != null) {
                        // The dialog and its views are built only on the first successful check.
                        // Later calls reuse it, refresh its texts and show it.
                        if (dialog==null) {
                            dialog = new Dialog(context, R.style.Theme_Light_Dialog);
                            dialogView = LayoutInflater.from(context).inflate(R.layout.dialogensurepay, null);
                            tv_title = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
                            tv_money = (TextView) dialogView.findViewById(R.id.tv_dialog_money);
                            tv_originalmoney = (TextView) dialogView.findViewById(R.id.tv_originalmoney);
                            tv_originalmoney.setVisibility(View.GONE);
                            tv_realmoney = (TextView) dialogView.findViewById(R.id.tv_realmoney);
                            tv_amount = (TextView) dialogView.findViewById(R.id.tv_dialog_amount);
                            tv_amount.setVisibility(View.GONE);
                            Window dialogWindow = dialog.getWindow();
                            // Bottom-anchored, full-width, content-height sheet with its own
                            // animation; the decor padding is cleared so the sheet reaches the
                            // screen edges.
                            dialogWindow.setGravity(Gravity.BOTTOM);
                            dialogWindow.setWindowAnimations(R.style.dialogStyle);
                            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialogWindow.setAttributes(lp);//将属性设置给窗体
                            dialog.setContentView(dialogView);//将布局设置给Dialog
                            LinearLayout ly_dialog_ensure = (LinearLayout) dialogView.findViewById(R.id.ly_dialog_ensure);
                            RelativeLayout rl_cancle = (RelativeLayout) dialogView.findViewById(R.id.rl_cancle);
                            rl_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            // Confirm reads comboDetail and payMoney at tap time, so it sends the
                            // latest split even though this listener was attached during the first
                            // check.
                            ly_dialog_ensure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (comboDetail.vip_price!=null){
                                        // BuyCombo gets, in order: the combo id, the chosen price,
                                        // the active and recharge amounts from the check, and the
                                        // user id.
                                        buyCombo(id,comboDetail.vip_price,payMoney.active_idealmoney,payMoney.recharge_idealmoney
                                                ,AccountHelper.getUserId() + "");
                                    }
                                    else {
                                        buyCombo(id,comboDetail.package_price,payMoney.active_idealmoney,payMoney.recharge_idealmoney
                                        ,AccountHelper.getUserId() + "");
                                    }
                                    // The dialog closes as soon as the request is sent, before its
                                    // reply comes back.
                                    dialog.dismiss();
                                }
                            });
                        }
                        // The texts are refreshed on every check, including when the dialog is
                        // reused.
                        tv_title.setText(comboDetail.package_title);
                        if (comboDetail.vip_price==null) {
                            tv_money.setText(comboDetail.package_price);
                        }
                        else {
                            tv_money.setText(comboDetail.vip_price);
                        }
                        // Both amounts are parsed as integers and added; for example active "30"
                        // and recharge "70" show a total of 100.
                        int activeMoney = Integer.valueOf(payMoney.active_idealmoney);
                        int rechargeMoney = Integer.valueOf(payMoney.recharge_idealmoney);
                        int realMoney=activeMoney+rechargeMoney;
                        tv_realmoney.setText(realMoney+"课点）");
                            // The isShowing check keeps a check that finishes while the dialog is
                            // already open from showing it a second time.
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                    } else {
                        ToastUtil.showToast(context, R.string.operate_fail);
                    }
                } else {
                    // Any non-zero code is treated as too little balance; confirm opens the
                    // recharge screen and cancel only closes the alert.
                    AlertDialog.Builder builder = new AlertDialog.Builder(ComboCourseDetailActivity.this);
                    builder.setMessage(getString(R.string.money_not_enough_to_charge));
                    builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NewRechargeActivity.actionStart(ComboCourseDetailActivity.this);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel), null);
                    builder.show();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String description) {
                // A network failure calls handlerTitle with the network-error string and opens no
                // dialog.
                handlerTitle(R.string.state_network_error);
            }
        });
    }
    private void buyCombo(String packageId, String combopackageid,
                          final String prepaid, String deductible, String userId) {
        HttpRequest.BuyCombo request = new HttpRequest.BuyCombo(packageId, combopackageid, prepaid, deductible, userId);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // On success the pay bar is hidden, then the success screen opens with the
                    // parsed purchase data and "5".
                    ly_pay.setVisibility(View.GONE);
                    HttpStruct.BuyLessonData buyLessonData = response.getData(HttpStruct.BuyLessonData.class);
                    PaySuccess.actionStart(ComboCourseDetailActivity.this, buyLessonData, "5");
                } else {
                    ToastUtil.showToast(context, R.string.operate_fail);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String description) {
                // On a network failure the pay bar is made visible again.
                ly_pay.setVisibility(View.VISIBLE);
            }
        });
    }
    /*
    * 分享
    * */
    private HashMap<String, String> mobIdCache;
    /**
     * Link id used by share, taken from the cache or the last MobLink result; it keeps its earlier
     * value when MobLink returns none.
     */
    private String mobID;

    private void getMobIDToShare() {
        // Only a cached, non-empty value skips the MobLink call; an empty cached value falls
        // through to a fresh request.
        if (mobIdCache.containsKey(id)) {//如果缓存中存在就直接在缓存中获取
            mobID = String.valueOf(mobIdCache.get(id));
            if (!TextUtils.isEmpty(mobID)) {
                share();
                return;
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The params map carries the combo id under "id", the same key onReturnSceneData reads
        // back.
        MobLink.getMobID(params, "homepage.aspx", "MobLinkDemo-Teacher", new ActionListener() {
            @Override
            public void onResult(HashMap<String, Object> params) {
                if (params != null && params.containsKey("mobID")) {
                    mobID = String.valueOf(params.get("mobID"));
                    mobIdCache.put(id, mobID);
                } else {
                    Toast.makeText(ComboCourseDetailActivity.this, "Get MobID Failed!", Toast.LENGTH_SHORT).show();
                }
                // share runs after both a result and an error; if no new id arrived, mobID still
                // holds whatever it held before.
                share();
            }

            @Override
            public void onError(Throwable throwable) {
                if (throwable != null) {
                    Toast.makeText(ComboCourseDetailActivity.this, "error = " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
                share();
            }
        });
    }

    private void share() {
        // The link always carries the combo id, and mobid is added only when non-empty; for
        // example id "12" with mobID "ab" ends the link with ?id=12&mobid=ab.
        String shareUrl = "https://share.example/package.aspx?id=" + id;
        if (!TextUtils.isEmpty(mobID)) {
            shareUrl += "&mobid=" + mobID;
        }
        // 分享
        Share.showShare(this, comboDetail.package_title, comboDetail.package_des,
                shareUrl, App.IMG_HOST+comboDetail.package_banner, id + "", "1");
    }
    @Override
    public void onReturnSceneData(HashMap<String, Object> result) {
        super.onReturnSceneData(result);
        // The scene key is the "id" sent to getMobID. Only a non-empty value replaces this.id and
        // reloads both the detail and the list.
        HashMap<String, Object> params = (HashMap) result.get("params");
        String id = null;
        if (params != null) {
            Set<Map.Entry<String, Object>> entrySet = params.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                Log.i(TAG, "onReturnSceneData: Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            if (params.containsKey("id")) {
                id = String.valueOf(params.get("id"));
            }
            if (!TextUtils.isEmpty(id)) {
                this.id = String.valueOf(id);
                Log.i(TAG, "onReturnSceneData: " + this.id);
                getDetail();
                getData();
            }
        }
    }

    @Override
    protected int getContentView() {
        // Layout for this screen; it must hold every id the view binding looks up, because each of
        // those lookups is required.
        return R.layout.activity_combo_course_detail;
    }
}
