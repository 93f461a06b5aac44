/*
 * Implements the change-payment-password screen: it sends a verification code to the account's
 * mobile number and, once the server accepts the code, opens SetPayPassActivity. initView requests
 * a code right away and wires up the resend and confirm buttons. resendCode throttles sends with a
 * seconds timestamp stored in Config under "last_send_code". startCount's Timer reads that same
 * timestamp each second to show a countdown and later re-enable resending. onDestroy stops the
 * timer.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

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

    @Bind(R.id.stv_send)
    SuperTextView mStv_send;
    @Bind(R.id.tv_ensure)
    TextView mTv_ensure;
    @Bind(R.id.et_code)
    EditText mEt_code;

    @Bind(R.id.et_mobile)
    EditText mEt_mobile;

    /**
     * Holds at most one live countdown, because startCount cancels the old timer before replacing
     * it.
     */
    private Timer mTimer;

    private int sendCodeSuccess = 0;    //0 未发送 1成功 2失败

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, UpdatePayPassActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("修改支付密码");
        String phonenumber = AccountHelper.getUser().getMobile();
        // Keeps the first three and last four digits, so "12345678901" becomes "123****8901". The
        // number needs at least seven characters, or substring throws.
        phonenumber = phonenumber.substring(0,3)+"****"+ phonenumber.substring(7,phonenumber.length());
        mEt_mobile.setHint("验证码已发送至手机"+phonenumber);


        // The code is requested as soon as the screen opens, subject to the same throttle as the
        // resend button.
        resendCode(AccountHelper.getUser().getMobile());
        mTv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyCode(AccountHelper.getUser().getMobile()+"", mEt_code.getText().toString());
            }
        });

        mStv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendCode(AccountHelper.getUser().getMobile());
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_updatepaypass;
    }

    private void resendCode(String mobile) {
        int last = Config.getInstance().getInt("last_send_code", 0);
        int now = (int) (System.currentTimeMillis() / 1000);
        // For example, now=1000 and last=980 gives 20 seconds elapsed. If that is below
        // Global.AuthSendTime, the label only changes and no request or countdown starts.
        if ((now - last) < Global.AuthSendTime) {
            mStv_send.setText("已发送");
            return;
        }
        //记录上次发送验证码的时间
        Config.getInstance().setInt("last_send_code", now);

        startCount();
        // The same "3" argument is later passed to Verify_code and SetPayPassActivity.
        HttpNetwork.getInstance().request(new HttpRequest.Get_verification_code(mobile, "3"), new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    sendCodeSuccess = 1;
                } else {
                    sendCodeSuccess = 2;
                }
                ToastUtil.showToast(response.message);
            }
        });
    }

    private void startCount() {
        // The button stays disabled until a timer tick finds the window has run out.
        mStv_send.setEnabled(false);

        if (mTimer != null)
            mTimer.cancel();

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timestamp is re-read from Config on every tick instead of being captured
                // once. That way the countdown always measures from the last recorded send.
                final int now = (int) (System.currentTimeMillis() / 1000);
                int last = Config.getInstance().getInt("last_send_code", 0);
                final int pass = now - last;
                // This only becomes true one second after the window has fully passed, so the
                // label reaches "0秒" before the button is reset.
                if ((Global.AuthSendTime - pass) < 0) {
                    // This stops only this task; the Timer object itself is cancelled in
                    // startCount or onDestroy.
                    cancel();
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
                    // Timer ticks run on the Timer's own thread, so the label update is handed to
                    // UIHandlerUtil instead of touching the view directly.
                    UIHandlerUtil.sendEmptyMessage(0, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            mStv_send.setText((Global.AuthSendTime - pass) + "秒");
                            return false;
                        }
                    });

                }
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Without this, ticks would keep posting updates to the views of a destroyed activity.
        if (mTimer != null)
            mTimer.cancel();
        super.onDestroy();
    }

    private void verifyCode(String mobile, String code) {
        // Only an exactly empty string is caught here; whitespace-only input is still sent to the
        // server.
        if ("".equals(code)) {
            ToastUtil.showToast("请输入验证码");
        } else {
            HttpNetwork.getInstance().request(new HttpRequest.Verify_code(mobile, code, "3"), new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code == 0) {
                        SetPayPassActivity.actionStart(UpdatePayPassActivity.this, "3","");
                        // Finishing means that pressing back on the next screen skips this
                        // verification step.
                        finish();
                    } else {
                        ToastUtil.showToast(response.message);
                    }
                }
            });
        }
    }
}
