/*
 * Shows eight amount tiles and a recharge button. Tapping a tile selects only that tile and stores
 * its tag as the price. Recharge needs a chosen amount and an installed WeChat. It then asks the
 * pay server for signed payment parameters and forwards them as a PayReq to the WeChat SDK. Errors
 * end in a toast, and a missing WeChat install shows a one-button dialog.
 */
package com.dorleno.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Recharge kedian: pick an amount tile (one yuan buys one kedian), then pay with WeChat Pay
 * through the pay server, as VipPayActivity does (paytype 1 = kedian).
 */
public class NewRechargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.sv_main)
    ScrollView sv_main;
    @BindView(R.id.lin_6)
    LinearLayout lin_6;
    @BindView(R.id.lin_12)
    LinearLayout lin_12;
    @BindView(R.id.lin_30)
    LinearLayout lin_30;
    @BindView(R.id.lin_50)
    LinearLayout lin_50;
    @BindView(R.id.lin_73)
    LinearLayout lin_73;
    @BindView(R.id.lin_108)
    LinearLayout lin_108;
    @BindView(R.id.lin_518)
    LinearLayout lin_518;
    @BindView(R.id.lin_998)
    LinearLayout lin_998;

    /**
     * Created with the application context when the activity is constructed; wechatPay sends every
     * payment request through this instance.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WECHAT_APP_ID", false);
    private String mPrice;  // the chosen amount in yuan; null until a tile is tapped
    private Dialog yesdialog;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, NewRechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_new_recharge;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.lin_6, R.id.lin_12, R.id.lin_30, R.id.lin_50, R.id.lin_73, R.id.lin_108, R.id.lin_518,
            R.id.lin_998, R.id.stv_recharge, R.id.img_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.stv_recharge:
                // The checks run in this order on purpose. With no amount chosen, only the toast
                // shows, and the WeChat check and dialog are skipped. No request is sent unless
                // both checks pass.
                if (mPrice == null) {
                    ToastUtil.showToast("请选择充值金额");
                    return;
                }
                if (!isWeixinAvilible()) {
                    unableWeiXin();
                    return;
                }
                requestPayOrder("课点", mPrice);
                break;
            default:
                // The tiles carry their amount in the tag set by the layout.
                LinearLayout[] tiles = {lin_6, lin_12, lin_30, lin_50, lin_73, lin_108, lin_518, lin_998};
                // Reached only for the eight tile ids. Selecting the tapped tile and clearing the
                // rest means at most one tile looks selected, and mPrice always matches it.
                for (LinearLayout tile : tiles) {
                    tile.setSelected(tile == v);
                }
                mPrice = (String) v.getTag();
                break;
        }
    }

    /**
     * 微信支付请求
     */
    void requestPayOrder(String commodityName, String price) {
        // If the tapped tile's tag is "30" and the user id is 7, the query is
        // name=课点&fee=30&uid=7&paytype=1&out_trade_no=<current millis>. Using the current time as
        // the order number gives each tap a new number, unless two requests land in the same
        // millisecond.
        OkHttpUtils.get()
                .url(App.PAY_HOST + "/paycomm/AppServer.aspx?" + "name=" + commodityName + "&fee=" + price + "&uid=" + AccountHelper.getUserId() + "&paytype=1" + "&out_trade_no=" + System.currentTimeMillis())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showToast("支付失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, "parseNetworkResponse: " + response);
                        HttpStruct.WechatParams wechatParams;
                        // A body that is not valid JSON throws JsonParseException and is turned
                        // into null. That case and a null parse result both end in the same
                        // failure toast rather than a crash.
                        try {
                            wechatParams = new Gson().fromJson(response, HttpStruct.WechatParams.class);
                        } catch (JsonParseException e) {
                            wechatParams = null;
                        }
                        if (wechatParams == null) {
                            ToastUtil.showToast("支付失败");
                            return;
                        }
                        wechatPay(wechatParams);
                    }
                });
    }

    /**
     * 微信支付
     */
    void wechatPay(HttpStruct.WechatParams wechatParams) {
        PayReq request = new PayReq();
        // Each server field is copied one-to-one into PayReq; the server's yk_package field
        // becomes packageValue.
        request.appId = wechatParams.appid;
        request.partnerId = wechatParams.partnerid;
        request.prepayId = wechatParams.prepayid;
        request.packageValue = wechatParams.yk_package;
        request.nonceStr = wechatParams.noncestr;
        request.timeStamp = wechatParams.timestamp;
        request.sign = wechatParams.sign;
        msgApi.sendReq(request);
    }

    /**
     * 判断是否安装微信
     */
    boolean isWeixinAvilible() {
        // Builds a separate API instance on this activity's context just to check that the WeChat
        // app is installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();
    }

    private void unableWeiXin() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_yes, null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the full screen width and only as much height as its content needs,
        // centered with the alpha animation style.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        yesdialog.setContentView(contentView);

        TextView tv_withdraw_limit = (TextView) contentView.findViewById(R.id.tv_withdraw_limit);
        TextView tv_ensure = (TextView) contentView.findViewById(R.id.tv_ensure);
        // The dialog_yes layout is reused, and its tv_withdraw_limit view carries this screen's
        // message; tv_ensure only closes the dialog.
        tv_withdraw_limit.setText("您未安装微信，无法用微信钱包购买课点。请联系艺课官方 000-00000000");
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesdialog.dismiss();
            }
        });
        yesdialog.show();
    }
}
