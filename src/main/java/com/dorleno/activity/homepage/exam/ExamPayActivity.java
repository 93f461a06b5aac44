/*
 * Shows one exam registration order and lets the user pay for it through Alipay or WeChat Pay.
 * initView reads order ids from the launching intent, and getData fills the labels from the
 * server. onClick records the chosen method; on the pay button it starts either the Alipay flow
 * (getOrderInfo, then orderSign for a server signature, then PayTask on a background thread that
 * reports to mHandler) or the WeChat flow (requestPayOrder, then wechatPay). No WeChat result is
 * delivered here: wechatPay sets wxpay_return, and onResume then polls getOrderStatus. Both flows
 * read examOrder, which is set only after getData succeeds.
 */
package com.dorleno.activity.homepage.exam;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.dorleno.utils.DateUtils;
import com.dorleno.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 缴费  支付宝/微信
 */
public class ExamPayActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_excate_name)
    TextView tv_excate_name;
    @BindView(R.id.tv_scate_name)
    TextView tv_scate_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_exam_time)
    TextView tv_exam_time;
    @BindView(R.id.tv_exam_address)
    TextView tv_exam_address;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    /**
     * Selected payment method. It is 0 until the user taps a method row, then ALIPAY (1) or WECHAT
     * (2); the pay button compares it against these two values and shows a prompt for any other
     * value.
     */
    private int payType = 0;
    private int ALIPAY = 1;
    private int WECHAT = 2;

    private List<HttpStruct.ExamNotice> examNoticeList;
    private List<HttpStruct.ExamOrder> examOrderList;
    private HttpStruct.ExamOrder examOrder;
    /**
     * WeChat API instance that wechatPay uses to send the payment request; it is created when the
     * field is initialised, with the application context and the app id.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(App.getContext(), "YOUR_WECHAT_APP_ID", false);
    /**
     * Set by wechatPay once a request has been sent; onResume uses it to decide whether to poll
     * the server for the order state.
     */
    boolean wxpay_return = false;
    boolean alipay_return = false;
    private String[] orderIdList;
    private Dialog yesdialog, payExplainDialog;
    private HttpStruct.WechatParams wechatParams;

    /**
     * Launches this screen. The order ids travel as a String[] extra under "orderid", the same key
     * initView reads back with getSerializableExtra; that works because arrays are Serializable.
     */
    public static void actionStart(Context context, String[] orderids) {
        Intent intent = new Intent(context, ExamPayActivity.class);
        intent.putExtra("orderid", orderids);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exam_pay;
    }

    @Override
    public void initView() {
        setTopTitle("缴费");
        orderIdList = (String[]) getIntent().getSerializableExtra("orderid");
        getData(orderIdList);

    }

    /**
     * Fetches the orders for the given ids and fills the labels from the first one only. A
     * non-zero response code leaves the screen unchanged and examOrder unset, so both payment
     * paths depend on this call having succeeded.
     */
    private void getData(String[] order_num) {
        HttpRequest.GetExamOrder request = new HttpRequest.GetExamOrder(order_num);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    examOrderList = gson.fromJson(response.data, new TypeToken<List<HttpStruct.ExamOrder>>() {
                    }.getType());
                    examOrder = examOrderList.get(0);
                    tv_order_num.setText(examOrder.order_num);
                    tv_excate_name.setText("考试报名: " + examOrder.excate_name);
                    tv_scate_name.setText("考试等级: " + examOrder.scate_name);
                    tv_name.setText("报考人: " +examOrder.name);
                    tv_order_price.setText("金额: " +examOrder.order_price);
                    // Replaces the price with its whole part after it has been shown, so both
                    // payment requests send an integer amount. For example, "98.50" parses to
                    // 98.5f, intValue gives 98, and order_price becomes "98" while the label still
                    // reads "98.50".
                    examOrder.order_price = "" + Float.valueOf(examOrder.order_price).intValue();
                    // For type "0" the address and time rows are hidden; any other type shows
                    // them, with start_time formatted as a date-time string.
                    if ("0".equals(examOrder.type)) {
                        tv_exam_address.setVisibility(View.GONE);
                        tv_exam_time.setVisibility(View.GONE);
                    } else {
                        tv_exam_address.setVisibility(View.VISIBLE);
                        tv_exam_address.setText("考试地点: " + examOrder.address);
                        tv_exam_time.setVisibility(View.VISIBLE);
                        tv_exam_time.setText("考试时间: " + DateUtils.StampTodatestr(examOrder.start_time, "yyyy-MM-dd HH:mm:ss"));
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // wxpay_return becomes true only after a WeChat request has been sent, so a resume with no
        // WeChat payment behind it does not query the server.
        if (wxpay_return) {
            getOrderStatus();
        }
    }

    /**
     * Asks the server for the state of examOrder. State "1" opens the success screen and closes
     * this one, other states leave the user here, and a non-zero code shows the server's message.
     */
    private void getOrderStatus() {
        HttpRequest.GetOrderStatus request = new HttpRequest.GetOrderStatus(examOrder.order_num);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    HttpStruct.ExamOrderStatus examOrderStatus = (HttpStruct.ExamOrderStatus) response.getData(new TypeToken<HttpStruct.ExamOrderStatus>() {
                    }.getType());
                    if ("1".equals(examOrderStatus.order_state)) {
                        ExamPaySuccessActivity.actionStart(ExamPayActivity.this, examOrder);
                        finish();
                    }  //支付成功
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String err) {
                // Any network error sends the same request again at once, so polling continues
                // until some response arrives.
                getOrderStatus();
            }
        });
    }

    @Override
    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.tv_payment, R.id.ll_pay_explain})
    public void onClick(View v) {
        switch (v.getId()) {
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
                // WeChat needs the app installed first; if it is missing, a notice dialog is shown
                // and no order request is made.
                if (payType == ALIPAY) {
                    payOfAliMethod();
                } else if (payType == WECHAT) {
                    if (!isWeixinAvilible()) {
                        unableWeiXin();
                        return;
                    } else {
                        requestPayOrder("报名缴费", examOrder.order_price);
                    }
                } else {
                    ToastUtil.showToast("请选择支付方式");
                }
                break;
            case R.id.ll_pay_explain:
                payExplain();
                break;
        }
    }

    /**
     * Loads notice "4" from the server and shows its content in a dialog titled with the fee
     * standard, closed by its single button.
     */
    private void payExplain() {
        HttpRequest.GetExamNotice request = new HttpRequest.GetExamNotice("4");
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    Gson gson = new Gson();
                    examNoticeList = gson.fromJson(response.data, new TypeToken<List<HttpStruct.ExamNotice>>() {
                    }.getType());
                    // Returns without showing anything when the notice list is empty or its first
                    // entry has no content, since the dialog body is built from that content.
                    if (examNoticeList == null || examNoticeList.isEmpty() || examNoticeList.get(0).content == null) return;
                    payExplainDialog = new Dialog(ExamPayActivity.this, R.style.DialogTheme);
                    View view = LayoutInflater.from(ExamPayActivity.this).inflate(R.layout.dialog_yes, null);
                    Window window = payExplainDialog.getWindow();
                    window.setGravity(Gravity.CENTER);
                    window.setWindowAnimations(R.style.dialogStyleAlpha);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    payExplainDialog.setContentView(view);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    tv_title.setText("收费标准");
                    TextView tv_withdraw_limit = (TextView) view.findViewById(R.id.tv_withdraw_limit);
                    // The notice content is HTML, so Html.fromHtml renders it instead of showing
                    // the raw markup.
                    tv_withdraw_limit.setText(Html.fromHtml(examNoticeList.get(0).content));
                    TextView tv_ensure = (TextView) view.findViewById(R.id.tv_ensure);
                    tv_ensure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            payExplainDialog.dismiss();
                        }
                    });
                    payExplainDialog.show();
                }
            }
        });
    }

    /**
     * 支付宝
     */
    private void payOfAliMethod() {
        // 完整的符合支付宝参数规范的订单信息
        final String orderInfo = getOrderInfo("报名缴费", "报名缴费", examOrder.order_price);
        // 对订单做RSA 签名
        orderSign(orderInfo);

    }

    /**
     * Posts the unsigned order string to the pay host with action Getalipaysign and treats the
     * whole response body as the signature. A request error does nothing, so no payment starts and
     * no message is shown.
     */
    private void orderSign(final String orderInfo) {
        OkHttpUtils.post().url(App.PAY_HOST + "/Common/AjaxComm.ashx").
                addParams("action", "Getalipaysign").
                addParams("content", orderInfo).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        String sign = response.toString();
                        try {
                            // URL-encoded with UTF-8 before it is quoted into payInfo. If the
                            // exception is thrown, which cannot happen for UTF-8, the raw
                            // signature is used.
                            sign = URLEncoder.encode(sign, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        // The result is the unsigned order info followed by the sign pair and then
                        // the sign_type pair, for example
                        // ...&return_url="m.alipay.com"&sign="abc%3D"&sign_type="RSA".
                        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(ExamPayActivity.this);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(payInfo, true);
                                // PayTask.pay blocks until the user finishes, so it runs on its
                                // own thread and returns the result as message what=1 to mHandler,
                                // which was created on the main thread.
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
     * 支付/授权的返回结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // what=1 carries the raw Alipay result string from the pay thread; PayResult
                // extracts the status and result from it, and only status "9000" moves on to the
                // success screen.
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ExamPaySuccessActivity.actionStart(ExamPayActivity.this, examOrder);
                        finish();
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    break;
                }
                // what=2 expects a Map of authorization fields in msg.obj and only shows a toast
                // with the auth code; it does not touch the order.
                case 2: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(ExamPayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_LONG)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ExamPayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_LONG).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Declares the signature type as RSA; orderSign appends this pair after the sign pair.
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Builds the trade number from the order number, a fixed "2" segment, the user id and the
     * integer price, joined by underscores. For example, order "A100", user 7 and price "98" give
     * "A100_2_7_98".
     */
    private String getOutTradeNo() {
        StringBuffer sb = new StringBuffer();
        sb.append(examOrder.order_num + "_");  //订单号
        sb.append("2_");
        sb.append(AccountHelper.getUserId() + "_"); //用户ID
        sb.append(examOrder.order_price + "");   //金额
        return sb.toString();
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(String subject, String body, String price) {
        // 签约合作者身份ID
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
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径  服务端路径  付功成功后的回调
        orderInfo += "&notify_url=" + "\"" + "http://pay.example/paycomm/Alipaypage.aspx" + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";
        // return_url is the last pair. Every pair has the form key="value" and is joined with '&',
        // and orderSign appends the signature pairs after this string.
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    /**
     * Asks the pay server to prepare a WeChat order by sending name, fee, user id, paytype 2 and
     * the order number as query parameters. A request error does nothing.
     */
    void requestPayOrder(String appname, String price) {
        OkHttpUtils.get().
                url(App.PAY_HOST + "/paycomm/AppServer.aspx?name="
                        + appname + "&fee=" + price + "&uid=" + AccountHelper.getUserId() +
                        "&paytype=" + "2" + "&out_trade_no=" + examOrder.order_num)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, "parseNetworkResponse: " + response.toString());
                        Gson gson = new Gson();
                        try {
                            wechatParams = gson.fromJson(response, HttpStruct.WechatParams.class);
                        } catch (JsonParseException e) {
                            wechatParams = null;
                        }
                        // A body that is not JSON throws JsonParseException, and an empty body
                        // makes Gson return null; either case ends here with a failure toast.
                        if (wechatParams == null) {
                            ToastUtil.showToast("支付失败");
                            return;
                        }
                        Log.i(TAG, "parseNetworkResponse: " + wechatParams.appid + "preperid" + wechatParams.partnerid);
                        // Flags are cleared before the new request, so wxpay_return only becomes
                        // true again once wechatPay has sent this one.
                        if (wxpay_return) wxpay_return = false;
                        if (alipay_return) alipay_return = false;
                        wechatPay(wechatParams);
                    }
                });
    }

    /**
     * Copies the server-prepared fields one to one into a PayReq, including the server's
     * signature, so nothing is signed on the device. Sending does not return the payment outcome,
     * so this screen relies on the onResume poll.
     */
    void wechatPay(HttpStruct.WechatParams params) {
        PayReq req = new PayReq();
        req.appId = params.appid;
        req.partnerId = params.partnerid;
        req.prepayId = params.prepayid;
        req.packageValue = params.yk_package;
        req.nonceStr = params.noncestr;
        req.timeStamp = params.timestamp;
        req.sign = params.sign;
        msgApi.sendReq(req);
        wxpay_return = true;
    }


    /**
     * 微信
     */
    boolean isWeixinAvilible() {
        // Creates a separate API instance only to ask whether the WeChat app is installed.
        return WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").isWXAppInstalled();
    }

    /**
     * Shows a one-button notice that WeChat is not installed. It uses the same dialog_yes layout
     * as payExplain but keeps the layout's own title.
     */
    private void unableWeiXin() {
        yesdialog = new Dialog(ExamPayActivity.this, R.style.DialogTheme);
        View view = LayoutInflater.from(ExamPayActivity.this).inflate(R.layout.dialog_yes, null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        yesdialog.setContentView(view);
        TextView tv_withdraw_limit = (TextView) view.findViewById(R.id.tv_withdraw_limit);
        tv_withdraw_limit.setText("您未安装微信，无法用微信钱包购买课点。请联系示例官方 0000-00000000");
        TextView tv_ensure = (TextView) view.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesdialog.dismiss();
            }
        });
        yesdialog.show();
    }

}
