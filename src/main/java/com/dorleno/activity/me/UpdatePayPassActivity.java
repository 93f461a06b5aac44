/*
 * Phone-code check that must pass before the user can set a new pay password. On start it shows a
 * masked form of the cached mobile number and asks the server for a code. Sends are throttled by a
 * send time in seconds, saved in Config under "last_send_code". A Timer re-reads that saved time
 * once a second to drive the countdown on the resend button, and posts each label change to the UI
 * thread. Confirming sends the typed code for checking. On success it opens SetPayPassActivity and
 * closes this screen.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorleno.Global;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.Config;
import com.dorleno.utils.ToastUtil;
import com.dorleno.utils.UIHandlerUtil;
import com.dorleno.widget.SuperTextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改支付密码
 */

public class UpdatePayPassActivity extends BaseBackActivity {
    /**
     * ButterKnife assigns these four views through UpdatePayPassActivity_ViewBinding, so they are
     * null until binding runs.
     */
    @BindView(R.id.et_mobile)
    EditText mEt_mobile;
    @BindView(R.id.stv_send)
    SuperTextView mStv_send;
    @BindView(R.id.tv_ensure)
    TextView mTv_ensure;
    @BindView(R.id.et_code)
    EditText mEt_code;
    /**
     * 发送验证码是否成功
     * 0 - 没发送 / 1 - 成功 / 2 - 失败
     */
    private int sendCodeSuccess = 0;
    /**
     * Holds the single countdown timer; startCount cancels any earlier one before replacing it,
     * and onDestroy cancels the last.
     */
    private Timer mTimer;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UpdatePayPassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_updatepaypass;
    }

    @Override
    protected void initView() {
        setTopTitle("修改支付密码");
        // The masking assumes at least 7 characters: "13812345678" becomes "138" + "****" + "5678"
        // = "138****5678".
        String mobile = AccountHelper.getUserBaseInfo().getBaseinfo().getMobile();
        String hidden_mobile = mobile.substring(0, 3);
        hidden_mobile += "****";
        hidden_mobile += mobile.substring(7, mobile.length());
        mEt_mobile.setHint("验证码已发送至手机" + hidden_mobile);
        // 发送验证码
        resendCode(AccountHelper.getUserBaseInfo().getBaseinfo().getMobile());
        // 确定按钮
        mTv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code text is read when the button is clicked, not when the listener is set.
                verifyCode("" + AccountHelper.getUserBaseInfo().getBaseinfo().getMobile(), mEt_code.getText().toString());
            }
        });
        // 重发按钮
        mStv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendCode(AccountHelper.getUserBaseInfo().getBaseinfo().getMobile());
            }
        });
    }

    /**
     * Skips sending while fewer than Global.AuthSendTime seconds have passed since the saved send
     * time. For example, saved 1000 and now 1030 gives 30, which is compared against that limit.
     * The time is saved before the request, so a failed send still starts the wait.
     */
    private void resendCode(String account) {
        //判断系统时间
        int sendTime = Config.getInstance().getInt("last_send_code", 0);
        int now = (int) (System.currentTimeMillis() / 1000);

        if (now - sendTime < Global.AuthSendTime) {
            mStv_send.setText("已发送");
            return;
        }
        // 记录发送时间并开始倒计时
        Config.getInstance().setInt("last_send_code", now);
        startCount();
        // 发送验证码
        HttpRequest.Get_verification_code request = new HttpRequest.Get_verification_code(account, "3");
        // The outcome is kept in sendCodeSuccess (1 ok, 2 failed), and the server message is
        // toasted either way.
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    sendCodeSuccess = 1;
                } else {
                    sendCodeSuccess = 2;
                }
                ToastUtil.showToast(response.message);
            }
        });
    }

    // 启动重发倒计时
    private void startCount() {
        // The button stays disabled until a tick finds the wait over. The first tick comes after 1
        // s, then one per second.
        mStv_send.setEnabled(false);
        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                final int now = (int) (System.currentTimeMillis() / 1000);
                //读取配置值
                int last = Config.getInstance().getInt("last_send_code", 0);
                // Remaining time is worked out again from the saved timestamp on each tick, so the
                // countdown follows the real send time rather than counting ticks.
                final int pass = now - last;
                // Strictly below zero, so "0秒" shows for one tick before the button comes back;
                // with pass = AuthSendTime + 1 the task ends.
                if (Global.AuthSendTime - pass < 0) {
                    // This is TimerTask.cancel, which stops only this task; the Timer itself is
                    // cancelled in startCount or onDestroy.
                    cancel();
                    // The task runs on the Timer's thread, so view changes are handed to
                    // UIHandlerUtil's callback rather than made here.
                    UIHandlerUtil.sendEmptyMessage(0, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            mStv_send.setText("重发");
                            mStv_send.setEnabled(true);
                            sendCodeSuccess = 0;
                            return false;
                        }
                    });
                } else {
                    UIHandlerUtil.sendEmptyMessage(0, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            mStv_send.setText(Global.AuthSendTime - pass + "秒");
                            return false;
                        }
                    });

                }
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so no callback touches the views after the activity is gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 校验验证码
     *
     * @param option 手机号
     * @param vCode  验证码
     */
    private void verifyCode(String option, String vCode) {
        // Only an exactly empty string is rejected; whitespace is sent as typed.
        if ("".equals(vCode)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        HttpRequest.Verify_code request = new HttpRequest.Verify_code(option, vCode, "3");
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    // Passes "3" and an empty string on to SetPayPassActivity, and finishes so
                    // Back does not return to this step.
                    SetPayPassActivity.actionStart(UpdatePayPassActivity.this, "3", "");
                    finish();
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        });
    }
}
