/*
 * Pays for one VIP grade, passed in under the "vipGrade" extra, through Alipay or WeChat. The two
 * method rows set payType, and the pay button routes on it. The Alipay route builds an order
 * string, has the server sign it, and runs PayTask on a new thread. The result is posted to
 * mHandler, which toasts on the main thread. The WeChat route checks that the app is installed,
 * fetches prepay parameters from the server as JSON, and hands a PayReq to msgApi.
 */
package com.dorleno.activity.me;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.alipay.AuthResult;
import com.dorleno.alipay.PayResult;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VipPayActivity extends BaseBackActivity implements View.OnClickListener{
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_order_title)
    TextView tv_order_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    /**
     * payType 0 means no method chosen yet. ALIPAY and WECHAT are only compared against payType.
     */
    private int payType = 0, ALIPAY = 1, WECHAT = 2;
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WECHAT_APP_ID", false);
    /**
     * wxpay_return becomes true after a WeChat request is handed off. Both flags are set false
     * before each new WeChat request.
     */
    boolean wxpay_return = false, alipay_return = false;
    private List<HttpStruct.ExamNotice> examNoticeList;
    private Dialog yesdialog;
    private HttpStruct.VipGrade vipGrade;
    /**
     * The grade goes in as an extra and is read back with getSerializableExtra, so VipGrade must
     * be Serializable.
     */
    public static void actionStart(Context context, HttpStruct.VipGrade grade) {
        Intent intent = new Intent(context,VipPayActivity.class);
        intent.putExtra("vipGrade",grade);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_vip_pay;
    }

    @Override
    public void initView() {
        setTopTitle("缴费");
        // There is no null check, so this screen must be started through actionStart with a grade.
        vipGrade = (HttpStruct.VipGrade) getIntent().getSerializableExtra("vipGrade");
        tv_order_title.setText(vipGrade.title);
        tv_content.setText(vipGrade.content);
        tv_price.setText("金额: ¥"+vipGrade.price);
    }

    /**
     * ButterKnife binds the two method rows and the pay button to this method.
     */
    @OnClick({R.id.ll_alipay, R.id.ll_wechat,R.id.tv_payment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_alipay:
                // Each choice swaps both icons so only the chosen method shows as selected.
                iv_alipay.setImageResource(R.mipmap.icon_exam_pay_select);
                iv_wechat.setImageResource(R.mipmap.icon_exam_pay_no_select);
                payType =ALIPAY;
                break;
            case R.id.ll_wechat:
                iv_wechat.setImageResource(R.mipmap.icon_exam_pay_select);
                iv_alipay.setImageResource(R.mipmap.icon_exam_pay_no_select);
                payType = WECHAT;
                break;
            case R.id.tv_payment:
                if(payType == ALIPAY) {
                    payOfAliMethod();
                }else if(payType == WECHAT) {
                    // WeChat presence is checked before any server call. If it is missing, a
                    // dialog appears and no order is requested.
                    if(!isWeixinAvilible()){
                        unableWeiXin();
                        return;
                    }
                    requestPayOrder(vipGrade.title, vipGrade.price);
                } else {
                    ToastUtil.showToast("请选择支付方式");
                }
                break;
        }
    }

    private void payOfAliMethod() {
        // The grade title is used as both subject and body of the order.
        final String orderInfo = getOrderInfo(vipGrade.title,vipGrade.title,vipGrade.price);
        // The server's Getalipaysign action receives the unsigned order string and returns its
        // signature as the response body.
        OkHttpUtils.post().url(App.PAY_HOST + "/Common/AjaxComm.ashx")
                .addParams("action","Getalipaysign")
                .addParams("content",orderInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String sign = response.toString();
                        try {
                            // The signature is URL-encoded as UTF-8. If encoding throws, the raw
                            // signature is used.
                            sign = URLEncoder.encode(sign, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // Example: orderInfo + &sign="abc%2B" + &sign_type="RSA" gives the exact
                        // string passed to PayTask.pay.
                        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                                + getSignType();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(VipPayActivity.this);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(payInfo, true);

                                // what = 1 selects the payment branch of mHandler, which runs on
                                // the main thread where the toast can be shown.
                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });

    }

    /**
     * 用户自定义交易订单号
     *
     */
    private String getOutTradeNo() {
        // The format is gradeId_3_userId_price. Grade 5, user 42 and price 30 give "5_3_42_30".
        // The 3 matches paytype=3 in the WeChat request.
        StringBuffer sb = new StringBuffer();
        sb.append(vipGrade.id + "_");
        sb.append("3_");
        sb.append(AccountHelper.getUserId() + "_");
        sb.append(vipGrade.price + "");
        return sb.toString();
    }
    /**
     * create the order info. 创建订单信息
     *
     */
    private String getOrderInfo(String subject, String body, String price) {
        // Each key="value" pair is joined with &. The finished string is both sent for signing and
        // reused unchanged in payInfo, so the two must stay identical.
        StringBuilder builder = new StringBuilder();
        // 签约合作者身份ID
        builder.append("partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"");
        // 签约卖家支付宝账号
        builder.append("&seller_id=" + "\"" + "seller@mail.example" + "\"");

        // 自定义交易单号
        builder.append("&out_trade_no=" + "\"" + getOutTradeNo() + "\"");

        // 商品名称
        builder.append("&subject=" + "\"" + subject + "\"");

        // 商品详情
        builder.append("&body=" + "\"" + body + "\"");

        // 商品金额
        builder.append("&total_fee=" + "\"" + price + "\"");

        // 服务器异步通知页面路径

        builder.append("&notify_url=" + "\"" + "http://pay.example/paycomm/Alipaypage.aspx" + "\"");

        // 接口名称， 固定值
        builder.append("&service=\"mobile.securitypay.pay\"");

        // 支付类型， 固定值
        builder.append("&payment_type=\"1\"");

        // 参数编码， 固定值
        builder.append("&_input_charset=\"utf-8\"");

        // 设置未付款交易的超时时间
        builder.append("&it_b_pay=\"30m\"");

        // 若为空，则代表调用sdk发起支付后返回
        builder.append("&return_url=\"m.alipay.com\"");

        return builder.toString();

    }
    /**
     * Appended after the signature to close the payInfo string.
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult splits the raw result string from PayTask.pay into its status and
                    // result parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast("支付成功");
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    break;
                }
                case 2: {
                    // Expects msg.obj to be a Map<String, String> of authorization results; the
                    // cast is unchecked.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(VipPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_LONG)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(VipPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_LONG).show();

                    }
                    break;
                }
                default:
                    break;
            }
        };
    };
    private HttpStruct.WechatParams wechatParams;

    /**
     * 微信支付请求
     * @param commodityName
     * @param price
     */
    void requestPayOrder(String commodityName, String price) {
        // The query carries name, fee, uid, paytype=3, an out_trade_no taken from the current
        // millisecond time, and the grade id as vid.
        OkHttpUtils.get()
                .url(App.PAY_HOST + "/paycomm/AppServer.aspx?" + "name=" + commodityName + "&fee=" + price + "&uid=" + AccountHelper.getUserId() + "&paytype=3" + "&out_trade_no=" + System.currentTimeMillis() + "&vid=" + vipGrade.id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, "parseNetworkResponse: "+response.toString());
                        Gson gson = new Gson();
                        // Malformed JSON is caught and an empty body parses to null. Both end at
                        // the failure toast below.
                        try {
                            wechatParams = gson.fromJson(response, HttpStruct.WechatParams.class);
                        } catch (JsonParseException e) {
                            wechatParams = null;
                        }
                        if (wechatParams == null) {
                            ToastUtil.showToast("支付失败");
                            return;
                        }
                        Log.i(TAG, "parseNetworkResponse: " + wechatParams.appid + "preperid" + wechatParams.partnerid);
                        // Both flags are cleared before the new request; wechatPay then sets
                        // wxpay_return again.
                        if(wxpay_return) {
                            wxpay_return = false;
                        }
                        if(alipay_return) {
                            alipay_return = false;
                        }
                        wechatPay(wechatParams);
                    }
                });
    }

    /**
     * 微信支付
     */
    void wechatPay(HttpStruct.WechatParams wechatParams) {
        // Copies the server's prepay fields one to one; yk_package feeds packageValue.
        PayReq request = new PayReq();
        request.appId = wechatParams.appid;
        request.partnerId = wechatParams.partnerid;
        request.prepayId = wechatParams.prepayid;
        request.packageValue = wechatParams.yk_package;
        request.nonceStr = wechatParams.noncestr;
        request.timeStamp = wechatParams.timestamp;
        request.sign = wechatParams.sign;
        msgApi.sendReq(request);
        // Set only after sendReq has been called, marking that a WeChat request is in progress.
        wxpay_return = true;
    }

    /**
     * 判断是否安装微信
     *
     * @return
     */
    boolean isWeixinAvilible() {
        // A separate API instance is used just for the install check; the request itself goes
        // through msgApi.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();
    }
    private void unableWeiXin() {
        // A new dialog replaces yesdialog on each call. Its OK button dismisses whichever dialog
        // the field holds at that moment.
        yesdialog = new Dialog(this, R.style.DialogTheme);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_yes, null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog fills the screen width and wraps its height, centered, with the alpha
        // animation style.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        yesdialog.setContentView(contentView);

        TextView tv_withdraw_limit = (TextView) contentView.findViewById(R.id.tv_withdraw_limit);
        TextView tv_ensure = (TextView) contentView.findViewById(R.id.tv_ensure);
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
