/*
 * Runs the forgot-password screen: the user enters a mobile number, requests an SMS code, then
 * types the code and a new password, and the password is reset through three chained server calls.
 * Tapping get-code validates the number, checkMobile asks the server whether it is registered,
 * jumptoVerify continues only for the registered case, and resendCode records the send time and
 * starts a once-per-second countdown. Tapping next calls verifyCode, whose success triggers
 * resetPass, which returns to Login with the number filled in. The fields mobile and
 * sendCodeSuccess carry state from the code request to the later next tap, and the next button is
 * enabled only while all three inputs are non-empty.
 */
package com.dorleno.activity.loginandregister;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorleno.Global;
import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.utils.Config;
import com.dorleno.utils.StringUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.utils.UIHandlerUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LoginForgetPasswordActivity extends BaseActivity {
    private static final String TAG = "LoginForgetPasswordActi";
    @BindView(R.id.layout_title)
    LinearLayout mLayout_title;
    @BindView(R.id.tv_title)
    TextView mTv_title;

    /**
     * Not annotated for binding; assigned in handlerEdtDisplay, so it stays null until initView
     * reaches that call.
     */
    EditText editMobile;
    /**
     * Looked up in initView before handlerEdtDisplay runs, because that method attaches a watcher
     * and focus listener to it.
     */
    EditText edt_forget_code;

    ImageView iv_display_code;
    TextView tv_display_mobile;
    TextView btn_get_code;
    Button btn_next;
    @BindView(R.id.et_password)
    EditText mEt_password;
    @BindView(R.id.img_pass)
    ImageView mImg_pass;
    @BindView(R.id.v_pass)
    View mV_pass;
    @BindView(R.id.check_showpass)
    CheckBox mCheck_showpass;

    View v_mobile;
    View v_codes;
    private Timer mTimer;
    /**
     * Number captured when get-code is tapped; verifyCode later uses this value, not the current
     * text, so edits to the field after a code was sent are not used.
     */
    String mobile;
    /**
     * Reset to 0 when the countdown ends, so a code sent earlier has to be requested again once
     * the resend window has passed.
     */
    private int sendCodeSuccess = 0; //0：没发送验证码，1：发送验证码成功，2：发送验证码失败

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, LoginForgetPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_loginforget_password;
    }

    @Override
    protected void initView() {
        mTv_title.setText("修改密码");

        // These views carry no @BindView, so they are found by hand; btn_next and edt_forget_code
        // must be set before handlerEdtDisplay below uses them.
        tv_display_mobile = findViewById(R.id.tv_display_mobile);
        iv_display_code = findViewById(R.id.iv_display_code);
        v_mobile = findViewById(R.id.v_mobile);
        v_codes = findViewById(R.id.v_codes);
        btn_get_code = findViewById(R.id.btn_get_code);
        btn_next = findViewById(R.id.btn_next);
        edt_forget_code = findViewById(R.id.edt_forget_code);

        btn_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time; editMobile is assigned by handlerEdtDisplay later in initView,
                // which has finished before any click can arrive.
                mobile = editMobile.getText().toString();
                // Only a number passing StringUtils.isMobile reaches the server check; any other
                // input just shows a toast.
                if (StringUtils.isMobile(mobile)) {
                    checkMobile(mobile);
                } else {
                    ToastUtil.showToast("请填写正确的手机号码！");
                }
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = edt_forget_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请先填写验证码");
                    return;
                }
                // Only state 1 sends the code to the server, and it uses the number saved in
                // mobile; states 0 and 2 each show their own toast.
                if (sendCodeSuccess == 0) {
                    ToastUtil.showToast("还没有发送验证码");
                } else if (sendCodeSuccess == 1) {
                    verifyCode(mobile, code);
                } else {
                    ToastUtil.showToast("验证码发送失败,请重新发送验证码");
                }
            }
        });

        mLayout_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must come after the views above are found, since the listeners it attaches reference
        // btn_next, edt_forget_code and the focus views.
        handlerEdtDisplay();

        mCheck_showpass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged: " + isChecked);
                if (isChecked) {
                    // Both branches keep TYPE_CLASS_TEXT and swap only the password variation, so
                    // the checkbox changes masking and nothing else.
                    mEt_password.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
                } else {
                    mEt_password.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD | EditorInfo.TYPE_CLASS_TEXT);
                }
            }
        });
    }

    /**
     * Each of the three text watchers recomputes btn_next from its own new text plus the other two
     * fields, so next is enabled at alpha 1.0 only when mobile, code and password are all
     * non-empty; for example, typing a code while the password is empty leaves it disabled at
     * alpha 0.4. The focus listeners dim an input, its icon and its underline to 0.4 when it loses
     * focus and restore 1.0 when it gains it.
     */
    public void handlerEdtDisplay() {
        //改变手机号输入框
        editMobile = findViewById(R.id.register_mobile_edit);
        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is used instead of reading editMobile because onTextChanged reports the new
                // text of this field.
                if ("".equals(s.toString())) {
                    btn_next.setAlpha(0.4f);
                    btn_next.setEnabled(false);
                } else {
                    if (edt_forget_code.getText().toString().equals("") || mEt_password.getText().toString().equals("")) {
                        btn_next.setAlpha(0.4f);
                        btn_next.setEnabled(false);
                    } else {
                        btn_next.setAlpha(1.0f);
                        btn_next.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //设置验证码输入控件监听事件
        edt_forget_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ("".equals(s.toString())) {
                    btn_next.setAlpha(0.4f);
                    btn_next.setEnabled(false);
                } else {
                    if (editMobile.getText().toString().equals("") || mEt_password.getText().toString().equals("")) {
                        btn_next.setAlpha(0.4f);
                        btn_next.setEnabled(false);
                    } else {
                        btn_next.setAlpha(1.0f);
                        btn_next.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //设置密码输入框
        mEt_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s.toString())) {
                    btn_next.setAlpha(0.4f);
                    btn_next.setEnabled(false);
                } else {
                    if (edt_forget_code.getText().toString().equals("") || editMobile.getText().toString().equals("")) {
                        btn_next.setAlpha(0.4f);
                        btn_next.setEnabled(false);
                    } else {
                        btn_next.setAlpha(1.0f);
                        btn_next.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //改变手机号获取焦点的样式
        editMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editMobile.setAlpha(1.0f);
                    editMobile.setHintTextColor(getResources().getColor(R.color.main_gray));
                    tv_display_mobile.setAlpha(1.0f);
                    v_mobile.setAlpha(1.0f);
                } else {
                    editMobile.setAlpha(0.4f);
                    editMobile.setHintTextColor(getResources().getColor(R.color.login_input_nofocus_size));
                    tv_display_mobile.setAlpha(0.4f);
                    v_mobile.setAlpha(0.4f);
                }
            }
        });
        //改变验证码获取焦点样式
        edt_forget_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edt_forget_code.setAlpha(1.0f);
                    edt_forget_code.setHintTextColor(getResources().getColor(R.color.main_gray));
                    iv_display_code.setAlpha(1.0f);
                    v_codes.setAlpha(1.0f);
                } else {
                    edt_forget_code.setAlpha(0.4f);
                    edt_forget_code.setHintTextColor(getResources().getColor(R.color.login_input_nofocus_size));
                    iv_display_code.setAlpha(0.4f);
                    v_codes.setAlpha(0.4f);
                }
            }
        });
        //设置密码框焦点事件
        mEt_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mEt_password.setAlpha(1.0f);
                    mEt_password.setHintTextColor(getResources().getColor(R.color.main_gray));
                    mImg_pass.setAlpha(1.0f);
                    mV_pass.setAlpha(1.0f);
                } else {
                    mEt_password.setAlpha(0.4f);
                    mEt_password.setHintTextColor(getResources().getColor(R.color.login_input_nofocus_size));
                    mImg_pass.setAlpha(0.4f);
                    mV_pass.setAlpha(0.4f);
                }
            }
        });
    }

    /**
     * The number is final so the asynchronous callback passes the same value on to jumptoVerify.
     */
    private void checkMobile(final String mobile) {
        HttpRequest.Check_mobile request = new HttpRequest.Check_mobile(mobile);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                // code: 0未注册，-2已注册，其他为异常
                jumptoVerify(response.code, mobile);
            }
        });
    }

    /**
     * Only code -2, the already-registered result, leads to sending a code, since a password can
     * only be reset for an existing account; 0 and any other code just show a toast.
     */
    void jumptoVerify(int code, String mobile) {
        if (code == 0) {
            ToastUtil.showToast("该号码还未注册,请先注册");
        } else if (code == -2) {
            resendCode(mobile);
        } else {
            ToastUtil.showToast("出现异常");
        }
    }

    /**
     * Enforces a resend window of Global.AuthSendTime seconds against the epoch-second timestamp
     * stored under last_send_code, and returns with no toast while inside it. The timestamp is
     * written and the countdown started before the request goes out, so the window applies whether
     * or not the send succeeds.
     */
    private void resendCode(String mobile) {
        int last_send_code = Config.getInstance().getInt("last_send_code", 0);
        int now = (int) (System.currentTimeMillis() / 1000);
        // Example with a 60-second window: last_send_code 1000 and now 1030 give 30, which is
        // under 60, so the call returns without sending.
        if (now - last_send_code < Global.AuthSendTime) {
            return;
        }
        Config.getInstance().setInt("last_send_code", now);
        startCount();
        HttpNetwork.getInstance().request(new HttpRequest.Get_verification_code(mobile, "2"), new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                // Sets the state that the next button checks; the server message is toasted in
                // both outcomes.
                if (response.code == 0) {//验证码发送成功
                    sendCodeSuccess = 1;
                } else {
                    sendCodeSuccess = 2;
                }
                ToastUtil.showToast(response.message);
            }
        });
    }

    /**
     * Disables get-code and schedules a task that first runs after one second and then every
     * second, recomputing the remaining time from the stored timestamp rather than decrementing a
     * counter. Any earlier timer is cancelled first so two countdowns never write to the button at
     * once.
     */
    private void startCount() {
        btn_get_code.setEnabled(false);
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own background thread, so button changes are handed to
                // UIHandlerUtil rather than made here.
                final int now = (int) (System.currentTimeMillis() / 1000);
                int last_send_code = Config.getInstance().getInt("last_send_code", 0);
                // Example with a 60-second window and a send at 1000: at 1045 count is 15; the
                // label reads 0 at 1060, and at 1061 count is -1 and the button is re-enabled.
                final int count = Global.AuthSendTime - (now - last_send_code);
                if (count < 0) {
                    // Stops only this task from running again; the Timer object remains until
                    // startCount or onDestroy cancels it.
                    cancel();
                    UIHandlerUtil.sendEmptyMessage(0, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            btn_get_code.setText("重发");
                            btn_get_code.setEnabled(true);
                            // Clearing the state makes a code sent before the window ended count
                            // as not sent, so next shows the not-sent toast until a new code is
                            // requested.
                            sendCodeSuccess = 0;
                            return false;
                        }
                    });
                } else {
                    UIHandlerUtil.sendEmptyMessage(0, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            btn_get_code.setText(count + "秒");
                            return false;
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown task so it no longer posts updates for the views of a destroyed
        // activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * resetPass runs only on code 0, and the password is read when the verification response
     * arrives, not when next was tapped.
     */
    private void verifyCode(final String mobile, String code) {
        HttpRequest.Verify_code request = new HttpRequest.Verify_code(mobile, code, "2");
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    resetPass(mobile, mEt_password.getText().toString());
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        });
    }

    /**
     * On success opens Login with the number in the mobile extra and finishes this screen; a
     * failure only toasts the server message.
     */
    public void resetPass(final String mobile, String password) {
        HttpRequest.ResetPassword request = new HttpRequest.ResetPassword(mobile, password);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                if (response.code == 0) {
                    ToastUtil.showToast("重置密码成功，请用新密码登陆");
                    startActivity(new Intent(LoginForgetPasswordActivity.this, Login.class).putExtra("mobile", mobile));
                    finish();
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        });
    }
}
