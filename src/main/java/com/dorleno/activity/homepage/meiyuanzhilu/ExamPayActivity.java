/*
 * Runs the exam-fee payment screen. It loads one exam order from the server by the id passed in
 * the intent and shows its number, majors, name and price. The user then picks Alipay or WeChat
 * and pays. The Alipay path builds a quoted order string, has the pay host sign it, runs the
 * blocking PayTask on a worker thread and reports back through mHandler on the main thread. The
 * WeChat path asks the pay host for prepay parameters, hands them to the WeChat app, and sets
 * wxpay_return so that onResume polls the order status when the user comes back. Both paths read
 * examOrder, so getData must have succeeded before either one starts.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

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
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.alipay.AuthResult;
import com.dorleno.alipay.PayResult;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ExamPayActivity extends BaseBackActivity implements View.OnClickListener{

    private List<HttpStruct.ExamOrder> examOrderList;
    private String orderId;
    private HttpStruct.ExamOrder examOrder;

    private List<HttpStruct.ExamNotice> examNoticeList;

    private Dialog payExplainDialog, yesdialog;

    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_excate_name)
    TextView tv_excate_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;

    /**
     * Stays 0 until one of the two method rows is tapped; while it is 0, tapping tv_payment only
     * shows a prompt.
     */
    private int payType = 0;//未选中:0,支付宝:1,微信:2
    private int ALIPAY = 1;
    private int WECHAT = 2;

    /**
     * Sends the WeChat payment request; it is built once from the application context when the
     * activity object is created.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WECHAT_APP_ID", false); //微信支付
    /**
     * Set true right after a WeChat request is sent; while it is true, every onResume asks the
     * server for the order status.
     */
    boolean wxpay_return = false;
    boolean alipay_return = false;//是否从支付宝或者微信支付回来

    private HttpStruct.WechatParams wechatParams;

    public static void actionStart(Context context, String[] orderid){
        Intent intent  = new Intent(context, ExamPayActivity.class);
        intent.putExtra("orderid",orderid);
        context.startActivity(intent);
    }

    /**
     * Stores the order id as a String extra under "orderid", the key and type that initView reads
     * back with getStringExtra.
     */
    public static void actionStart(Context context, String orderid){
        Intent intent  = new Intent(context, ExamPayActivity.class);
        intent.putExtra("orderid",orderid);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_meiyuan_exam_pay;
    }

    @Override
    public void initView() {
        setTopTitle("缴费");

        orderId = getIntent().getStringExtra("orderid");

        getData(orderId);

    }

    /**
     * Fetches the order by id. On code 0 the JSON data becomes examOrder, which both pay paths and
     * the success screen later read. A non-zero code leaves the screen and examOrder unchanged,
     * and a network error only shows a toast.
     */
    private void getData(String id){
        HttpRequest.GetExamApplay request = new HttpRequest.GetExamApplay(id);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                if (responsePacket.code == 0) {
                    Gson gson = new Gson();
                    examOrder = gson.fromJson(responsePacket.data,
                            new TypeToken<HttpStruct.ExamOrder>() {
                            }.getType());
                    tv_order_num.setText(examOrder.order_num);
                    // An empty major_two leaves the second line blank, so the view shows major_one
                    // followed by a newline.
                    tv_excate_name.setText( examOrder.major_one
                            + " \n" +(StringUtil.isEmpty(examOrder.major_two)?"":examOrder.major_two));
                    tv_name.setText("考生姓名: "+ examOrder.name);
                    tv_order_price.setText("费用: "+examOrder.price);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String error) {
                ToastUtil.showToast(error);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a WeChat request has been sent. Coming back from the WeChat app resumes
        // this activity, and at that point the server is asked whether the order has been paid.
        if (wxpay_return) {
            getOrderStatus();
        }
    }

    /**
     * Asks the server for the status of examOrder.order_num. Status "1" counts as paid: it opens
     * the success screen and closes this one. Any other status leaves the user here, a non-zero
     * code shows the server message, and a network error sends the same query again.
     */
    private void getOrderStatus() {
        HttpRequest.GetOrderStatus1 request1 = new HttpRequest.GetOrderStatus1(examOrder.order_num);
        HttpNetwork.getInstance().request(request1, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                if (responsePacket.code == 0) {
                    HttpStruct.ExamOrderStatus status = responsePacket.getData(new TypeToken<HttpStruct.ExamOrderStatus>() {}.getType());
                    if ("1".equals(status.status)){
                        ExamPaySuccessActivity.actionStart(ExamPayActivity.this,examOrder);
                        finish();
                    }
                } else {
                    ToastUtil.showToast(responsePacket.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String error) {
                getOrderStatus();
            }
        });

    }

    /**
     * The two method rows only record the choice and swap the check icons; tv_payment starts the
     * payment that matches payType.
     */
    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.tv_payment})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_alipay:
                iv_alipay.setImageResource(R.mipmap.icon_exam_pay_select);
                iv_wechat.setImageResource(R.mipmap.icon_exam_pay_no_select);
                payType = ALIPAY;
                break;
            case R.id.ll_wechat:
                iv_wechat.setImageResource(R.mipmap.icon_exam_pay_select);
                iv_alipay.setImageResource(R.mipmap.icon_exam_pay_no_select);
                payType = WECHAT;
                break;
            case R.id.tv_payment:
                if (payType == ALIPAY) {
                    payOfAliMethod();
                } else if (payType == WECHAT) {
                    // Checks that the WeChat app is installed before any server call is made; if
                    // it is not, a dialog says so and nothing is sent.
                    if (!isWeixinAvilible()) {
                        unableWeiXin();
                        return;
                    }
                    requestPayOrder("报名缴费", examOrder.price);
                } else {
                    ToastUtil.showToast("请选择支付方式");
                }
                break;
        }
    }

    //缴费
    private void payOfAliMethod() {
        // Subject and body are the same fixed label, and the amount is the order price passed
        // through as a string.
        String orderInfo = getOrderInfo("报名缴费", "报名缴费", examOrder.price);
        orderSign(orderInfo);
    }


    /**
     * Builds the Alipay order string as key="value" pairs joined by &, with each value wrapped in
     * double quotes and not URL-encoded. The server signs exactly this text, so orderSign appends
     * sign and sign_type after it and leaves the rest unchanged.
     */
    private String getOrderInfo(String subject, String body, String price) {
        String orderInfo = "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";
        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + "seller@mail.example" + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price+ "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + "http://pay.example/paycomm/Alipaypage.aspx" + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    /**
     * Joins the order number, the fixed 4, the user id and the price with underscores. For
     * example, order "E100", user 7 and price "80.00" give "E100_4_7_80.00". The WeChat request
     * also sends paytype=4.
     */
    private String getOutTradeNo() {
        return new StringBuffer()
                .append(examOrder.order_num+"_")
                .append("4"+"_")
                .append(AccountHelper.getUserId()+"_")
                .append(""+examOrder.price)
                .toString();
    }

    /**
     * Posts the order string to the pay host and takes the whole response body as the signature.
     */
    private void orderSign(final String orderInfo){
        OkHttpUtils.post().url(App.PAY_HOST + "/Common/AjaxComm.ashx")
                .addParams("action", "Getalipaysign")
                .addParams("content", orderInfo)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        final String sign = response.toString();
                        String info;
                        String sign1 = sign;
                        try {
                            // URL-encodes the signature before it is quoted into the pay string;
                            // if UTF-8 were unavailable, the raw signature is kept.
                            sign1 = URLEncoder.encode(sign1, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The final pay string is the order fields, then sign, then sign_type, so
                        // the signed content stays an unchanged prefix.
                        info = orderInfo + "&sign=" + "\"" + sign1 + "\"" + "&" + getSignType();
                        final String payInfo = info;
                        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                        // thread and passes its result string back in a message.
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(ExamPayActivity.this);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(payInfo, true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 在子线程中调用支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * Bound to the thread that constructs the activity, so handleMessage runs there and can open
     * activities and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ExamPaySuccessActivity.actionStart(ExamPayActivity.this,examOrder);
                        finish();
                    } else {
                        // Any status other than 9000 shows a failure toast and keeps this screen
                        // open.
                        ToastUtil.showToast("支付失败");
                    }
                    break;
                }
                // Expects msg.obj to be a Map of auth fields; success requires both status 9000
                // and result code 200, and each toast shows the auth code.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000")
                            && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ExamPayActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ExamPayActivity.this, "授权失败"+ String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_LONG).show();
                    }
                    break;
                }
            }
        };
    };

    /**
     * What codes route messages in mHandler: SDK_PAY_FLAG carries the pay result string and
     * SDK_AUTH_FLAG an auth result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * Asks the pay host for WeChat prepay parameters for this order, concatenating the query
     * values as they are, with paytype=4 and the order number as out_trade_no.
     */
    void requestPayOrder(String title, String price) {

        String url = App.PAY_HOST + "/paycomm/AppServer.aspx"
                + "?name=" + title
                + "&fee=" + price
                + "&uid=" + AccountHelper.getUserId()+"&paytype=4&out_trade_no="+examOrder.order_num;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, "parseNetworkResponse: " + response.toString());
                Gson gson = new Gson();
                try {
                    // A body that is not JSON throws and an empty body gives null, so both cases
                    // end in the failure toast below.
                    wechatParams = gson.fromJson(response, HttpStruct.WechatParams.class);
                } catch (JsonParseException e) {
                    wechatParams = null;
                }
                if (wechatParams == null) {
                    ToastUtil.showToast("支付失败");
                    return;
                }
                Log.i(TAG, "parseNetworkResponse: " + wechatParams.appid + "preperid" + wechatParams.partnerid);
                // Clears both return flags before the new request; wechatPay sets wxpay_return
                // again once the request has been sent.
                if (wxpay_return) {
                    wxpay_return = false;
                }
                if (alipay_return) {
                    alipay_return = false;
                }
                wechatPay(wechatParams);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });

    }

    /**
     * Copies the server's parameters into a PayReq field by field, with yk_package going into
     * packageValue, and sends it through msgApi.
     */
    void wechatPay(HttpStruct.WechatParams result) {
        PayReq request = new PayReq();
        request.appId = result.appid;
        request.partnerId = result.partnerid;
        request.prepayId = result.prepayid;
        request.packageValue = result.yk_package;
        request.nonceStr = result.noncestr;
        request.timeStamp = result.timestamp;
        request.sign = result.sign;
        msgApi.sendReq(request);
        // Set only after sendReq, so onResume polls the order status when the user returns from
        // WeChat.
        wxpay_return = true;
    }

    boolean isWeixinAvilible() {
        // Builds a separate API instance from the activity context and uses it only to check
        // whether WeChat is installed.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        return api.isWXAppInstalled();
    }

    /**
     * Shows a centred, full-width dialog saying WeChat is not installed; its confirm button only
     * dismisses it.
     */
    private void unableWeiXin() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_yes,
                null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        yesdialog.setContentView(layout);
        TextView tv_withdraw_limit = (TextView)layout.findViewById(R.id.tv_withdraw_limit);
        tv_withdraw_limit.setText("您未安装微信，无法用微信钱包购买课点。请联系官方客服 0000-00000000");
        TextView tv_ensure = (TextView) layout.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesdialog.dismiss();
            }
        });
        yesdialog.show();
    }

    /**
     * Declares the signature as RSA; this is always the last field of the pay string.
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
