/*
 * Shows the user's point balance, derives the withdrawable cash from it and submits a withdrawal.
 * A submit click first checks the pay password flag and the typed amount locally. isAllowGetcash
 * then asks the server whether withdrawal is allowed, and on code 0 WithDraw sends the request.
 * Success is reported by a broadcast that this activity's own PaymentSucceedReceiver turns into a
 * confirmation dialog, while other outcomes open dialogs that share the yesdialog and yesnoDialog
 * fields. The receiver is registered in initView and unregistered in onDestroy.
 */
package com.dorleno.activity.me;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.dialog.CustomDialog;

public class WithdrawActivity extends BaseBackActivity implements View.OnClickListener {
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.tv_kedian)
    TextView tv_kedian;
    @BindView(R.id.tv_real_money)
    TextView tv_real_money;
    @BindView(R.id.tv_all_withdraw)
    TextView tv_all_withdraw;
    /**
     * Point balance taken from the intent; realmoney, derived from it, is the cash cap that every
     * submitted amount is checked against.
     */
    private Integer mKedian;
    private Integer realmoney;
    /**
     * Holds whichever single-button dialog was built last; each ensure listener reads this field
     * at click time and dismisses the dialog it then refers to.
     */
    private Dialog yesdialog;
    private CustomDialog yesnoDialog;
    private PaymentSucceedReceiver paymentSucceedReceiver;
    /**
     * Extra value marking a successful withdrawal; an intent without the extra reads as 0 in the
     * receiver and is ignored.
     */
    public static final int PAY_SUCCEED = 1;
    /**
     * Reused broadcast intent whose action matches the filter registered in initView, so sending
     * it reaches this activity's receiver.
     */
    private Intent mIntentPaymentSucceed = new Intent("PaymentSucceed");

    /**
     * Passes the point balance under the extra "kedian", which initView reads back with a default
     * of 0.
     */
    public static void actionStart(Context context, Integer kedian) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("kedian", kedian);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void initView() {
        setTopTitle("课点提现");
        // A missing extra gives 0, so both labels show 0 and any positive amount fails the cap
        // check on submit.
        mKedian = getIntent().getIntExtra("kedian", 0);
        tv_kedian.setText(mKedian + "");
        // The withdrawable amount is a tenth of the point balance
        realmoney = Integer.valueOf(tv_kedian.getText().toString()) / 10;
        // Integer division truncates: 1234 points give 123, and 9 points give 0. The value is
        // parsed back from the label just set, so it matches what is displayed.
        tv_real_money.setText(realmoney + "");
        paymentSucceedReceiver = new PaymentSucceedReceiver();
        IntentFilter intentPaySuccessfulFilter = new IntentFilter();
        intentPaySuccessfulFilter.addAction("PaymentSucceed");
        // The receiver must be registered before WithDraw can broadcast success, otherwise the
        // confirmation dialog never appears.
        registerReceiver(paymentSucceedReceiver, intentPaySuccessfulFilter);
    }


    /**
     * Reached through the view binding's debounced listeners; the branch is chosen by the clicked
     * view's id.
     */
    @OnClick({R.id.tv_submit, R.id.tv_lianxikefu, R.id.tv_all_withdraw})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_withdraw:
                // Copies the displayed cap into the input, so a submit right after sends exactly
                // realmoney.
                et_account.setText(tv_real_money.getText().toString());
                break;
            case R.id.tv_lianxikefu:
                inityesdialog();
                break;
            case R.id.tv_submit:
                // A pay password flag of "0" stops the submit before the amount is even read and
                // offers to set a password instead.
                if ("0".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getPaypassword())) {
                    initNoPayPassword();
                } else {
                    // Empty input is caught here before parsing; any other non-numeric text is
                    // caught by the NumberFormatException below.
                    if ("".equals(et_account.getText().toString())) {
                        ToastUtil.showToast("请输入正确的金额!");
                        return;
                    } else {
                        int amount;
                        try {
                            amount = Integer.valueOf(et_account.getText().toString());
                        } catch (NumberFormatException e) {
                            ToastUtil.showToast("请输入正确的金额!");
                            return;
                        }
                        // Checks run in order: cap, then the 100 minimum, then the server. With
                        // realmoney 123, an input of 150 is rejected, 50 or a negative number
                        // opens the too-small dialog, and 100 to 123 goes on to isAllowGetcash. If
                        // realmoney is below 100, no input can reach the server.
                        if (amount > realmoney) {
                            ToastUtil.showToast("超过提现最大金额!");
                            return;
                        } else if (amount < 100) {
                            initMoneyLessDialog();
                        } else {
                            isAllowGetcash();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Yes opens SetPayPassActivity and closes the dialog, and no only closes it; in neither case
     * is a withdrawal submitted.
     */
    private void initNoPayPassword() {
        yesnoDialog = new CustomDialog(this);
        yesnoDialog.setMessage("尚未设置支付密码");
        yesnoDialog.setYesOnclickListener("设置密码", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                SetPayPassActivity.actionStart(WithdrawActivity.this, "1", "0");
                yesnoDialog.dismiss();
            }
        });
        yesnoDialog.setNoOnclickListener("否", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                yesnoDialog.dismiss();
            }
        });
        yesnoDialog.show();
    }

    /**
     * Builds a TeacherDrawMoney request from userId and amount. Code 0 stamps the shared intent
     * with PAY_SUCCEED and broadcasts it, so the success dialog appears through
     * PaymentSucceedReceiver rather than directly here; any other code shows a failure toast.
     */
    private void WithDraw(WithdrawActivity activity, String title, String userId, String amount, int type) {
        HttpRequest.TeacherDrawMoney teacherDrawMoney = new HttpRequest.TeacherDrawMoney(userId, amount);
        HttpNetwork.getInstance().request(teacherDrawMoney, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    WithdrawActivity.this.mIntentPaymentSucceed.putExtra("PaymentSucceed", PAY_SUCCEED);
                    WithdrawActivity.this.sendBroadcast(mIntentPaymentSucceed);
                } else {
                    ToastUtil.showToast("提现失败,请联系客服");
                }
            }
        });
    }

    /**
     * Asks the server whether this user may withdraw now: 0 proceeds to WithDraw, -1 to -4 each
     * open their own dialog, and any other code shows a failure toast.
     */
    private void isAllowGetcash() {
        final String amount = et_account.getText().toString();
        HttpRequest.IsAllowGetcash isAllowGetcash = new HttpRequest.IsAllowGetcash(AccountHelper.getUserId());
        HttpNetwork.getInstance().request(isAllowGetcash, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // The amount is the one read when submit was clicked, so an edit made while
                    // the request is pending does not change what is sent.
                    WithDraw(WithdrawActivity.this, "提现", AccountHelper.getUserId() + "", amount, 3);
                } else if (response.code == -1) {
                    // By the dialog texts, -1 means withdrawal is disabled by the system, -2 that
                    // a withdrawal already succeeded this month, -3 a withdrawal limit, and -4
                    // that WeChat is not bound.
                    initSystemBanWithdrawDialog();
                } else if (response.code == -2) {
                    initalreadyDialog();
                } else if (response.code == -3) {
                    initWithdrawLimitDialog();
                } else if (response.code == -4) {
                    initWeChatBinding();
                } else {
                    ToastUtil.showToast("提现失败,请联系客服");
                }
            }
        });
    }

    /**
     * Called only from PaymentSucceedReceiver; it reuses the dialog_yes layout and sets the
     * success text.
     */
    private void drawSucceed() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_yes, null);
        Window window = yesdialog.getWindow();
        // The window is centered and sized to full width and content height, and these attributes
        // are applied before setContentView.
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        yesdialog.setContentView(v);
        TextView textView = (TextView) v.findViewById(R.id.tv_withdraw_limit);
        textView.setText("申请成功");
        TextView tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yesdialog.dismiss();
            }
        });
        yesdialog.show();
    }

    /**
     * An inner class, so onReceive can call drawSucceed on this activity; a receiver registered
     * this way runs on the main thread, where the dialog can be shown.
     */
    public class PaymentSucceedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra("PaymentSucceed", 0);
            if (state == PAY_SUCCEED) {
                drawSucceed();
            }
        }
    }

    /**
     * Same dialog_yes set-up as drawSucceed with the already-withdrawn message; its ensure button
     * only dismisses.
     */
    private void initalreadyDialog() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_yes, null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        yesdialog.setContentView(v);
        TextView textView = (TextView) v.findViewById(R.id.tv_withdraw_limit);
        textView.setText("本月已经成功提现过");
        TextView tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yesdialog.dismiss();
            }
        });
        yesdialog.show();
    }

    /**
     * Same dialog_yes set-up with the system-ban message; nothing else changes on dismissal.
     */
    private void initSystemBanWithdrawDialog() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_yes, null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        yesdialog.setContentView(v);
        TextView textView = (TextView) v.findViewById(R.id.tv_withdraw_limit);
        textView.setText("系统已禁止提现");
        TextView tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yesdialog.dismiss();
            }
        });
        yesdialog.show();
    }

    /**
     * Sets no message, so the dialog shows whatever text the dialog_yes layout itself contains.
     */
    private void initMoneyLessDialog() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_yes, null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        yesdialog.setContentView(v);
        TextView tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yesdialog.dismiss();
            }
        });
        yesdialog.show();
    }

    /**
     * Yes only shows a toast and dismisses; no binding happens here and the withdrawal is not
     * retried.
     */
    private void initWeChatBinding() {
        yesnoDialog = new CustomDialog(this);
        yesnoDialog.setMessage("未绑定微信, 无法提现");
        yesnoDialog.setYesOnclickListener("绑定微信", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                ToastUtil.showToast("绑定微信");
                yesnoDialog.dismiss();
            }
        });
        yesnoDialog.setNoOnclickListener("否", new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                yesnoDialog.dismiss();
            }
        });
        yesnoDialog.show();
    }

    /**
     * Uses the dialog_lianxikefu layout and makes tv_withdraw_limit visible, which inityesdialog
     * does not, so these two dialogs differ in that text.
     */
    private void initWithdrawLimitDialog() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_lianxikefu, null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        yesdialog.setContentView(v);
        TextView textView = (TextView) v.findViewById(R.id.tv_withdraw_limit);
        textView.setVisibility(View.VISIBLE);
        TextView tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yesdialog.dismiss();
            }
        });
        yesdialog.show();
    }

    /**
     * Opened by the tv_lianxikefu click; it shows dialog_lianxikefu without making
     * tv_withdraw_limit visible.
     */
    private void inityesdialog() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.dialog_lianxikefu, null);
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        yesdialog.setContentView(v);
        TextView tv_ensure = (TextView) v.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yesdialog.dismiss();
            }
        });
        yesdialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset stop a repeated onDestroy from unregistering twice, which would
        // throw IllegalArgumentException.
        if (paymentSucceedReceiver != null) {
            unregisterReceiver(paymentSucceedReceiver);
            paymentSucceedReceiver = null;
        }
    }
}
