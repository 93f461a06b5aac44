/*
 * Withdrawal screen that shows a balance passed in through actionStart and derives the
 * withdrawable amount as one tenth of it. It checks the entered amount locally and then asks the
 * server whether withdrawal is allowed. On server code 0 it opens PaymentActivity with that
 * amount, and each other known code opens its own dialog. A broadcast receiver, registered in
 * initView and unregistered in onDestroy, shows a success dialog when a PaymentSucceed broadcast
 * carries the flag 1. yesdialog and yesnoDialog hold whichever dialog of each kind was opened
 * last.
 */
package com.dorleno.Fragment.me;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.PaymentActivity;
import com.dorleno.view.dialog.CustomDialog;

/**
 * Implements View.OnClickListener so that one onClick serves the tv_all_withdraw, tv_lianxikefu
 * and tv_submit clicks, told apart by view id.
 */
public class WithdrawActivity extends BaseBackActivity implements View.OnClickListener {

    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.tv_kedian)
    TextView tv_kedian;
    @Bind(R.id.tv_real_money)
    TextView tv_real_money;
    @Bind(R.id.tv_all_withdraw)
    TextView tv_all_withdraw;
    private Dialog yesdialog;
    private CustomDialog yesnoDialog;
    /**
     * Balance read from the "kedian" intent extra; it is 0 when the extra is missing.
     */
    private Integer mKedian;
    /**
     * Withdrawable amount, the balance divided by 10 with integer division; onClick uses it as the
     * upper bound of an entered amount.
     */
    private Integer realmoney;
    /**
     * Kept in a field so onDestroy unregisters the same instance that initView registered.
     */
    private PaymentSucceedReceiver paymentSucceedReceiver;

    /**
     * 启动当前 Activity
     *
     * @param context
     */
    public static void actionStart(Context context, Integer kedian) {
        // The extra key "kedian" must match the key initView reads back.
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
        super.initView();
        setTopTitle("课点提现");
        // getIntExtra falls back to 0 when the extra is absent, which makes both shown values 0.
        mKedian = getIntent().getIntExtra("kedian", 0);
        tv_kedian.setText(mKedian + "");
        // The balance is parsed back from the text just set and divided with integer division, so
        // 125 gives 12 and 9 gives 0.
        realmoney = Integer.valueOf(tv_kedian.getText().toString()) / 10;
        tv_real_money.setText(realmoney + "");


        // Only intents with the action "PaymentSucceed" reach this receiver while the activity is
        // alive.
        paymentSucceedReceiver = new PaymentSucceedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PaymentSucceed");
        registerReceiver(paymentSucceedReceiver, intentFilter);
    }

    @OnClick({R.id.tv_lianxikefu, R.id.tv_submit, R.id.tv_all_withdraw})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_withdraw:
                // Copies the shown withdrawable amount into the input, so a submit then passes the
                // upper-bound check.
                et_account.setText(tv_real_money.getText().toString());
                break;
            case R.id.tv_lianxikefu:
                inityesdialog();
                break;
            case R.id.tv_submit:
                //是否设置支付密码
                if ("0".equals(AccountHelper.getUser().getPaypassword())) {
                    initNoPayPassword();
                } else {
                    // An empty input is rejected before parsing and gets the same message as a
                    // parse failure.
                    if ("".equals(et_account.getText().toString())) {
                        ToastUtil.showToast("请输入正确的金额!");
                        return;
                    }
                    int amount;
                    // Input that is not an integer, or is outside the int range, throws and ends
                    // the submit with a message.
                    try {
                        amount = Integer.valueOf(et_account.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast("请输入正确的金额!");
                        return;
                    }
                    // Checks run in this order. With realmoney 150, entering 200 shows the
                    // too-much toast, 50 opens the minimum-amount dialog, and 120 goes to the
                    // server. If realmoney is below 100, no entry can pass both checks.
                    if (amount > realmoney) {
                        ToastUtil.showToast("超过提现最大金额!");
                    } else if (amount < 100) {
                        initMoneyLessDialog();
                    } else {
                        isAllowGetcash();
                    }
                }
                break;
        }
    }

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
     * 是否允许提现
     */
    private void isAllowGetcash() {
        final String amount = et_account.getText().toString();
        // The request carries only the user id; the amount goes to PaymentActivity after a code 0
        // reply.
        HttpRequest.IsAllowGetcash cmd = new HttpRequest.IsAllowGetcash(AccountHelper.getUserId());
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Server codes map to outcomes: 0 proceeds to payment, -1 means withdrawal is
                // banned, -2 means already withdrawn this month, -3 means a limit was hit, and -4
                // means WeChat is not bound. Any other code shows a generic failure toast.
                if (response.code == 0) {
                    // The amount is the one read before the request, so an edit made while the
                    // request is pending does not change what is sent.
                    PaymentActivity.startActivityForWithdrawResult(WithdrawActivity.this, "提现", AccountHelper.getUserId() + "", amount, 3);
                } else if (response.code == -1) {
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
     * Reached only from PaymentSucceedReceiver. It builds a dialog_yes dialog that reports the
     * request as accepted.
     */
    private void drawSucceed() {
        // Each call creates a new Dialog and overwrites yesdialog, so the dismiss listener always
        // closes the dialog built in the same call.
        yesdialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View dialogComment = LayoutInflater.from(this).inflate(R.layout.dialog_yes, null);
        //设置对话框宽度
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window spans the full screen width and is only as tall as its content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //将布局设置给Dialog
        yesdialog.setContentView(dialogComment);
        TextView tv_withdraw_limit = dialogComment.findViewById(R.id.tv_withdraw_limit);
        tv_withdraw_limit.setText("申请成功");
        TextView tv_ensure = dialogComment.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesdialog.dismiss();
            }
        });
        //显示dialog
        yesdialog.show();
    }

    /**
     * Shown for server code -2. It uses the same dialog_yes layout and window setup as
     * drawSucceed, with a different message.
     */
    private void initalreadyDialog() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View dialogComment = LayoutInflater.from(this).inflate(R.layout.dialog_yes, null);
        //设置对话框宽度
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //将布局设置给Dialog
        yesdialog.setContentView(dialogComment);
        TextView tv_withdraw_limit = dialogComment.findViewById(R.id.tv_withdraw_limit);
        tv_withdraw_limit.setText("本月已经成功提现过");
        TextView tv_ensure = dialogComment.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesdialog.dismiss();
            }
        });
        //显示dialog
        yesdialog.show();
    }

    /**
     * Shown for server code -1 and built the same way as the other dialog_yes dialogs.
     */
    private void initSystemBanWithdrawDialog() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View dialogComment = LayoutInflater.from(this).inflate(R.layout.dialog_yes, null);
        //设置对话框宽度
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //将布局设置给Dialog
        yesdialog.setContentView(dialogComment);
        TextView tv_withdraw_limit = dialogComment.findViewById(R.id.tv_withdraw_limit);
        tv_withdraw_limit.setText("系统已禁止提现");
        TextView tv_ensure = dialogComment.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesdialog.dismiss();
            }
        });
        //显示dialog
        yesdialog.show();
    }

    /**
     * Shown when the entered amount is below 100. It sets no text, so the message is whatever the
     * dialog_yes layout itself holds.
     */
    private void initMoneyLessDialog() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View dialogComment = LayoutInflater.from(this).inflate(R.layout.dialog_yes, null);
        //设置对话框宽度
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //将布局设置给Dialog
        yesdialog.setContentView(dialogComment);
        TextView tv_ensure = dialogComment.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesdialog.dismiss();
            }
        });
        //显示dialog
        yesdialog.show();
    }

    /**
     * Shown for server code -4. The confirm button shows a toast and closes the dialog; the other
     * button only closes it.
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
     * Shown for server code -3. It reuses the dialog_lianxikefu layout of the contact dialog and
     * makes tv_withdraw_limit visible in it.
     */
    private void initWithdrawLimitDialog() {
        yesdialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View dialogComment = LayoutInflater.from(this).inflate(R.layout.dialog_lianxikefu, null);
        //设置对话框宽度
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //将布局设置给Dialog
        yesdialog.setContentView(dialogComment);
        // Forcing this view visible is the only difference from inityesdialog, which keeps the
        // layout's own visibility for it.
        TextView tv_withdraw_limit = (TextView) dialogComment.findViewById(R.id.tv_withdraw_limit);
        tv_withdraw_limit.setVisibility(View.VISIBLE);
        TextView tv_ensure = dialogComment.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesdialog.dismiss();
            }
        });
        //显示dialog
        yesdialog.show();
    }

    /**
     * Opened by the tv_lianxikefu click; tv_ensure only closes it.
     */
    private void inityesdialog() {

        yesdialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View dialogComment = LayoutInflater.from(this).inflate(R.layout.dialog_lianxikefu, null);
        //设置对话框宽度
        Window window = yesdialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //将布局设置给Dialog
        yesdialog.setContentView(dialogComment);
        TextView tv_ensure = dialogComment.findViewById(R.id.tv_ensure);
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesdialog.dismiss();
            }
        });
        //显示dialog
        yesdialog.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(paymentSucceedReceiver);
    }

    /**
     * An inner, non-static class so that onReceive can call the activity's drawSucceed directly.
     */
    public class PaymentSucceedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The success dialog needs the "PaymentSucceed" extra set to 1; a missing extra reads
            // as 0 and nothing is shown.
            if (intent.getIntExtra("PaymentSucceed", 0) == 1) {
                drawSucceed();
            }
        }
    }
}
