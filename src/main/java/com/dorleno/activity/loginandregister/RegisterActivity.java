/*
 * Drives the phone sign-up screen and, when the intent carries a serialized ThirdLogin extra, the
 * screen that binds a phone number to that third-party login. The get-code control first asks the
 * server whether the number has an account, then requests an SMS code behind a per-device cooldown
 * and a one-second countdown. The send outcome is kept in sendCodeSuccess, so the next button
 * works only after a code has been requested. The next button then takes one of two paths: verify
 * the code and bind the third-party ids, or verify code and password and register a new account.
 * After registration it stores the account, reports the push client id, logs in to the IM SDK and
 * hands off to the profile editor whatever the IM result.
 */
package com.dorleno.activity.loginandregister;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.dorleno.Global;
import com.dorleno.R;
import com.dorleno.base.BaseActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.UserBaseInfo;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.nim.DemoCache;
import com.dorleno.nim.preference.Preferences;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.Config;
import com.dorleno.utils.StringUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.utils.UIHandlerUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * getContentView supplies the layout and initView picks the mode; the fields below carry state
 * between the asynchronous network steps, which all report back through callbacks.
 */
public class RegisterActivity extends BaseActivity {
    private static final String TAG = "RegisterActivity";
    @BindView(R.id.lin_back)
    LinearLayout mLinBack;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.img_mobile_cancle)
    ImageView mImgMobileCancle;
    @BindView(R.id.tv_display_mobile)
    TextView mTvDisplayMobile;
    @BindView(R.id.et_yanzhengma)
    EditText mEtYanzhengma;
    @BindView(R.id.v_mobile)
    View mVMobile;
    @BindView(R.id.btn_get_code)
    TextView mBtnGetCode;
    @BindView(R.id.v_yanzhengma)
    View mVYanzhengma;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.v_pass)
    View mVPass;
    @BindView(R.id.check_showpass)
    CheckBox mCheck_showpass;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.register_protocol_text)
    TextView mRegister_protocol_text;
    @BindView(R.id.lin_incode)
    LinearLayout mLin_incode;
    @BindView(R.id.lin_password)
    LinearLayout mLin_password;
    @BindView(R.id.img_pass)
    ImageView mImg_pass;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.v_invite_code)
    View mVinvite_code;
    @BindView(R.id.img_yanzhengma)
    ImageView mImg_yanzhenma;
    @BindView(R.id.img_invite_code)
    ImageView mImg_invite_code;

    /**
     * Countdown timer for the get-code button; replaced on every send and cancelled in onDestroy.
     */
    private Timer mTimer;
    /**
     * 标记发送验证码的状态
     * 0 未发送验证码
     * 1 发送成功
     * 2 发送失败
     */
    private int sendCodeSuccess = 0;
    /**
     * Phone number as read on the last get-code or next tap; bindThird sends this stored value,
     * not the current text of the field.
     */
    public String mobile;
    private String type;// 1 注册，4 绑定手机
    /**
     * Non-null only when the intent carried a ThirdLogin extra; it switches the screen into
     * binding mode and supplies the ids sent by bindThird and register.
     */
    HttpRequest.Wechatlogin mThirdLogin = null;// 第三方登录
    /**
     * Set from the mobile check: true when the server answered -2 for the number. Together with
     * mThirdLogin it sends the next button down the bind path instead of the register path.
     */
    boolean registered;//是否已经注册过
    /**
     * Reused register payload: register overwrites mobile and password on each attempt, and sets
     * the third-party ids only when mThirdLogin is set.
     */
    private HttpStruct.RegisterSimpleInfo baseinfo = new HttpStruct.RegisterSimpleInfo();
    //学生身份类型
    private String studentType = "2";

    /**
     * Starts the screen without a ThirdLogin extra, so it opens in plain registration mode.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        handlerEdtDisplay();
        // The extra decides the mode: with it, type becomes "4" and the title and button speak of
        // binding; without it, type is "1". sendCode later passes type with the code request.
        mThirdLogin = (HttpRequest.Wechatlogin)getIntent().getSerializableExtra("ThirdLogin");
        if (mThirdLogin != null) {
            mTv_title.setText("绑定手机号码");
            type = "4";
            mBtnNext.setText("同意协议并绑定手机");
        } else {
            mTv_title.setText("注册");
            type = "1";
            mBtnNext.setText("同意协议并注册");
        }

        //用户协议
        ClickableSpan protcal = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(RegisterActivity.this, YikeAgreementActivity.class));
            }


        };
        //设置字体颜色
        SpannableString mSpannableString = new SpannableString("点击按钮，即表示您同意艺术课堂用户协议。违反协议的用户可能会被限制使用，请查看协议并约束行为。");
        // Offsets 11 to 19 (end exclusive) cover the eight characters naming the user agreement in
        // the string above, so only that phrase is coloured and clickable.
        mSpannableString.setSpan(new ForegroundColorSpan(0x369DDD),11,19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableString.setSpan(protcal, 11,19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text
        // would not react.
        mRegister_protocol_text.setMovementMethod(LinkMovementMethod.getInstance());
        mRegister_protocol_text.setText(mSpannableString);
        //显示密码
        mCheck_showpass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                Log.d(TAG, "onCheckedChanged: " + check);
                // Switches between the visible and hidden password variants; TYPE_CLASS_TEXT is
                // kept in both so the field stays a plain text field.
                if (check) {
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    mEtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }

    /**
     * Installs three text watchers that only change the next button's alpha, and four focus
     * listeners that dim an unfocused field together with its icon and underline. The button is
     * fully opaque only when mobile, code and password are all non-empty; the invite code plays no
     * part in it.
     */
    public void handlerEdtDisplay() {
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // s is the new text of this field while the other two are read from their views,
                // so the check sees the state after this edit. Example: mobile "1", code "",
                // password "x" keeps 0.4 until a code is typed.
                if ("".equals(s.toString())) {
                    mBtnNext.setAlpha(0.4f);
                } else {
                    boolean codeEmpty = mEtYanzhengma.getText().toString().equals("");
                    boolean passwordEmpty = mEtPassword.getText().toString().equals("");
                    if (!(codeEmpty || passwordEmpty)) {
                        mBtnNext.setAlpha(1.0f);

                    } else {
                        mBtnNext.setAlpha(0.4f);

                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtYanzhengma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s.toString())) {
                    mBtnNext.setAlpha(0.4f);
                } else {
                    boolean mobileEmpty = mEtMobile.getText().toString().equals("");
                    boolean passwordEmpty = mEtPassword.getText().toString().equals("");
                    if (!(mobileEmpty || passwordEmpty)) {
                        mBtnNext.setAlpha(1.0f);

                    } else {
                        mBtnNext.setAlpha(0.4f);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s.toString())) {
                    mBtnNext.setAlpha(0.4f);
                } else {
                    boolean codeEmpty = mEtYanzhengma.getText().toString().equals("");
                    boolean mobileEmpty = mEtMobile.getText().toString().equals("");
                    if (!(codeEmpty || mobileEmpty)) {
                        mBtnNext.setAlpha(1.0f);
                        mBtnNext.setEnabled(true);
                    } else {
                        mBtnNext.setAlpha(0.4f);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The focused field, its label and underline go to full alpha with a main-gray hint;
        // losing focus dims them to 0.4 with the no-focus hint colour.
        mEtMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mEtMobile.setAlpha(1.0f);
                    mEtMobile.setHintTextColor(getResources().getColor(R.color.main_gray));
                    mTvDisplayMobile.setAlpha(1.0f);
                    mVMobile.setAlpha(1.0f);
                } else {
                    mEtMobile.setAlpha(0.4f);
                    mEtMobile.setHintTextColor(getResources().getColor(R.color.login_input_nofocus_size));
                    mTvDisplayMobile.setAlpha(0.4f);
                    mVMobile.setAlpha(0.4f);
                }
            }
        });
        // Same focus styling for the verification-code field, its icon and underline.
        mEtYanzhengma.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mEtYanzhengma.setAlpha(1.0f);
                    mEtYanzhengma.setHintTextColor(getResources().getColor(R.color.main_gray));
                    mImg_yanzhenma.setAlpha(1.0f);
                    mVYanzhengma.setAlpha(1.0f);
                } else {
                    mEtYanzhengma.setAlpha(0.4f);
                    mEtYanzhengma.setHintTextColor(getResources().getColor(R.color.login_input_nofocus_size));
                    mImg_yanzhenma.setAlpha(0.4f);
                    mVYanzhengma.setAlpha(0.4f);
                }
            }
        });
        // Same focus styling for the password field, its icon and underline.
        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mEtPassword.setAlpha(1.0f);
                    mEtPassword.setHintTextColor(getResources().getColor(R.color.main_gray));
                    mImg_pass.setAlpha(1.0f);
                    mVPass.setAlpha(1.0f);
                } else {
                    mEtPassword.setAlpha(0.4f);
                    mEtPassword.setHintTextColor(getResources().getColor(R.color.login_input_nofocus_size));
                    mImg_pass.setAlpha(0.4f);
                    mVPass.setAlpha(0.4f);
                }
            }
        });
        // Same focus styling for the invite-code field, its icon and underline.
        mEtInviteCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    mEtInviteCode.setAlpha(1.0f);
                    mEtInviteCode.setHintTextColor(getResources().getColor(R.color.main_gray));
                    mImg_invite_code.setAlpha(1.0f);
                    mVinvite_code.setAlpha(1.0f);
                } else {
                    mEtInviteCode.setAlpha(0.4f);
                    mEtInviteCode.setHintTextColor(getResources().getColor(R.color.login_input_nofocus_size));
                    mImg_invite_code.setAlpha(0.4f);
                    mVinvite_code.setAlpha(0.4f);
                }
            }
        });
    }

    /**
     * Butter Knife binds the listed view ids to this handler; the switch then dispatches on the
     * view id.
     */
    @OnClick({2131297017, 2131296815, 2131296408, 2131296410})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.btn_get_code:
                // The number is stored in the mobile field here; checkMobile runs only for numbers
                // that StringUtils.isMobile accepts.
                mobile = mEtMobile.getText().toString();
                if (StringUtils.isMobile(mobile)) {
                    checkMobile(mobile);
                } else {
                    ToastUtil.showToast("请填写正确的手机号码！");
                }
                break;
            case R.id.btn_next:
                mobile = mEtMobile.getText().toString();
                // Bind path: a third-party login whose number already has an account needs only
                // mobile and code, since checkMobile hid the password and invite rows.
                if (null != mThirdLogin && registered) {
                    String yzm = mEtYanzhengma.getText().toString();
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.showToast("请先填写手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(yzm)) {
                        ToastUtil.showToast("请先填写验证码");
                        return;
                    }
                    // sendCodeSuccess tells apart no request yet (0), a send the server accepted
                    // (1) and a failed send (2); only 1 goes on to verification.
                    if (sendCodeSuccess == 0) {
                        ToastUtil.showToast("还没有发送验证码");
                        return;
                    } else if (sendCodeSuccess == 1) {
                        // Verification uses type "4"; on success its callback calls bindThird.
                        verifyBindCode(mobile, yzm, "4");
                    } else {
                        ToastUtil.showToast("验证码发送失败,请重新发送验证码");
                    }
                } else {
                    // Register path, also taken by a third-party login whose number was
                    // unregistered; mobile, code and password are all required here.
                    String yzm = mEtYanzhengma.getText().toString();
                    String promotionCode = mEtInviteCode.getText().toString();
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.showToast("请先填写手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(yzm)) {
                        ToastUtil.showToast("请先填写验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                        ToastUtil.showToast("请输入您的密码");
                        return;
                    }
                    // The invite code is optional: empty passes, otherwise it must be exactly 6
                    // characters, so "12345" is rejected and "123456" goes through.
                    if (promotionCode.length() != 6 && !"".equals(promotionCode)) {
                        ToastUtil.showToast("请填写正确的邀请码");
                        return;
                    }
                    if (sendCodeSuccess == 0) {
                        ToastUtil.showToast("还没有发送验证码");
                        return;
                    } else if (sendCodeSuccess == 1) {
                        // Verification is asynchronous; register runs from its callback only when
                        // the server answers 0.
                        verifyCode(mobile, yzm, mEtPassword.getText().toString(), mEtInviteCode.getText().toString());
                    } else {
                        ToastUtil.showToast("验证码发送失败,请重新发送验证码");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server whether the number has an account and decides from the answer whether to
     * request a code and which input rows to show.
     */
    public void checkMobile(String mobile) {
        HttpRequest.Check_mobile msg = new HttpRequest.Check_mobile(mobile);
        HttpNetwork.getInstance().request(msg, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // 0 =》 未注册
                // -2 =》 已注册
                if (response.code == 0 || (response.code == -2 && mThirdLogin != null)) {
                    // sendCode may return early during the cooldown, yet registered and the row
                    // visibility below are still updated.
                    sendCode(mobile, type);
                    registered = response.code == -2;
                    // Binding an existing account needs no new password or invite code, so both
                    // rows are hidden; an unregistered number shows them again, which matters when
                    // the number changes between taps.
                    if (response.code == -2 && mThirdLogin != null) {
                        mLin_password.setVisibility(View.GONE);
                        mLin_incode.setVisibility(View.GONE);
                    }
                    if (response.code == 0) {
                        mLin_password.setVisibility(View.VISIBLE);
                        mLin_incode.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtil.showToast("该用户已经注册,可以直接登录");
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) throws Exception {
                ToastUtil.showToast(context, R.string.state_network_error);
            }
        });
    }

    /**
     * Verifies the SMS code with the given type and, on code 0, binds the third-party ids; any
     * other code shows the server message. No error callback is passed with this request.
     */
    private void verifyBindCode(String mobile, String code, String type) {
        HttpRequest.Verify_code verify = new HttpRequest.Verify_code(mobile, code, type);
        HttpNetwork.getInstance().request(verify, new HttpNetwork.NetResponseCallback() {

            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) throws Exception {
                if (response.code == 0) {
                    bindThird();
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        });
    }

    /**
     * Verifies mobile, code and password before registering; register then reads the field
     * contents again itself, so it sends whatever the views hold when this response arrives.
     */
    private void verifyCode(String mobile, String code, String password, String imvitationcode) {
        HttpRequest.Verify_before_register verify_before_register = new HttpRequest.Verify_before_register(mobile, code, password);
        HttpNetwork.getInstance().request(verify_before_register, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    register();
                } else {
                    ToastUtil.showToast(response.message);

                }
            }

        });
    }

    /**
     * Throttles code requests per device using the last send time stored in Config as Unix
     * seconds.
     */
    private void sendCode(String mobile, String type) {
        int time = Config.getInstance().getInt("last_send_code", 0);
        int newTime = (int) (System.currentTimeMillis() / 1000);
        // Example: with AuthSendTime 60 and a last send 45 s ago, sub is 45 and the toast reads
        // "15秒后可以发送验证码". When nothing was stored, the default 0 makes sub very large and the send
        // goes ahead.
        int sub = newTime - time;
        if (sub < Global.AuthSendTime) {//校验频繁操作
            ToastUtil.showToast(Global.AuthSendTime - sub + "秒后可以发送验证码");
            return;
        }
        // The timestamp is stored and the countdown started before the request goes out, so a
        // failed send still starts the cooldown.
        Config.getInstance().setInt("last_send_code", newTime);
        startCount();
        HttpRequest.Get_verification_code msg = new HttpRequest.Get_verification_code(mobile, type);
        HttpNetwork.getInstance().request(msg, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // The result is kept in sendCodeSuccess for the next button; the server message is
                // shown in both cases.
                if (response.code == 0) {
                    sendCodeSuccess = 1;
                } else {
                    sendCodeSuccess = 2;
                }
                ToastUtil.showToast(response.message);
            }
        });
    }

    /**
     * Disables the button and runs a one-second countdown derived from the stored send time rather
     * than a local counter, so the label follows the same cooldown that sendCode checks.
     */
    private void startCount() {
        mBtnGetCode.setEnabled(false);
        // Any previous timer is cancelled so two countdowns never write to the button at once.
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // First tick after one second, then one every second.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ticks run on the Timer's own thread, so the view changes are handed to
                // UIHandlerUtil instead of being made here.
                int now = (int) (System.currentTimeMillis() / 1000);
                int time = Config.getInstance().getInt("last_send_code", 0);
                int pass = now - time;
                // Example with AuthSendTime 60: ticks show 59秒 down to 0秒; the tick where pass
                // reaches 61 makes the difference negative, cancels this task and restores the
                // button as "重发".
                if (Global.AuthSendTime - pass < 0) {
                    cancel();
                    UIHandlerUtil.sendEmptyMessage(0, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            mBtnGetCode.setText("重发");
                            mBtnGetCode.setEnabled(true);
                            return false;
                        }
                    });
                } else {
                    UIHandlerUtil.sendEmptyMessage(0, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message message) {
                            mBtnGetCode.setText((Global.AuthSendTime - pass) + "秒");
                            return false;
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer thread so no tick posts label updates once the activity is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Binds the stored mobile to the third-party wechatid and unionid. On code 0 with parsed user
     * data it saves the unionid as uuid, sets the third_login flag and closes the screen; a null
     * payload leaves the screen open with no message.
     */
    private void bindThird() {
        HttpRequest.BindWithWechat msg = new HttpRequest.BindWithWechat();
        msg.mobile = mobile;
        msg.wechatid = mThirdLogin.wechatid;
        msg.unionid = mThirdLogin.unionid;
        HttpNetwork.getInstance().request(msg, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    UserBaseInfo info = response.getData(new TypeToken<UserBaseInfo>() {
                    }.getType());
                    if (info != null) {
                        Config.getInstance().set("uuid", msg.unionid);
                        Config.getInstance().setBoolean("third_login", true);
                        ToastUtil.showToast("绑定成功");
                        finish();
                    }
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * Sends the registration with the fixed student type and the raw invite-code text, which may
     * be empty.
     */
    private void register() {
        baseinfo.mobile = mEtMobile.getText().toString();
        baseinfo.password = mEtPassword.getText().toString();
        if (null != mThirdLogin) {
            baseinfo.wechatid = mThirdLogin.wechatid;
            baseinfo.unionid = mThirdLogin.unionid;
        }
        HttpRequest.Register msg = new HttpRequest.Register(studentType,
                mEtInviteCode.getText().toString(), baseinfo);
        HttpNetwork.getInstance().request(msg, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // The success steps run in order: AccountHelper.login comes before
                    // getUserClintid, which reads AccountHelper.getUserId(), and the IM account
                    // and token are saved before loginNim starts. A null user after parsing does
                    // nothing further.
                    UserBaseInfo user = new Gson().fromJson(response.data, UserBaseInfo.class);
                    if (user != null) {
                        ToastUtil.showToast(response.message);
                        AccountHelper.login(user);
                        DemoCache.setAccount(user.getBaseinfo().getAccid());
                        saveLoginInfo(user.getBaseinfo().getAccid(), user.getBaseinfo().getAcctoken());
                        getUserClintid();
                        loginNim(user.getBaseinfo().getAccid(), user.getBaseinfo().getAcctoken());
                    }
                } else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 保存登录信息
     */
    private void saveLoginInfo(final String account, final String token) {
        // Persists the IM account and token, the vod token DemoCache holds at this moment, and a
        // logged-in flag.
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
        Preferences.saveVodToken(DemoCache.getVodtoken());
        Preferences.saveLoginState(true);
    }

    /**
     * 云信登陆
     */
    private void loginNim(String account, final String token) {
        // 登录
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            // Success also caches the account. Success, failure and exception alike set RESULT_OK,
            // open EditUserInfoActivity with the student type and finish, so a failed IM login
            // does not block the profile step.
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i(TAG, "login success");
                DemoCache.setAccount(account);
                RegisterActivity.this.setResult(RESULT_OK);
                EditUserInfoActivity.actionStart(RegisterActivity.this, studentType);
                RegisterActivity.this.finish();
            }

            @Override
            public void onFailed(int code) {
                RegisterActivity.this.setResult(RESULT_OK);
                EditUserInfoActivity.actionStart(RegisterActivity.this, studentType);
                RegisterActivity.this.finish();

            }

            @Override
            public void onException(Throwable exception) {
                RegisterActivity.this.setResult(RESULT_OK);
                EditUserInfoActivity.actionStart(RegisterActivity.this, studentType);
                RegisterActivity.this.finish();
            }
        });
    }

    private void getUserClintid() {
        // Reports this device's push client id for the current user with the fixed value "1"; both
        // callbacks are empty, so the outcome never reaches the screen.
        HttpRequest.GetUserClientid msg = new HttpRequest.GetUserClientid(AccountHelper.getUserId() + "", "1", PushManager.getInstance().getClientid(this));
        HttpNetwork.getInstance().request(msg, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String message) {

            }
        });
    }

    /**
     * doInBackground returns null; onPostExecute parses its result as JSON, takes the data field
     * as HTML and shows it in the protocol content view. Any exception thrown there, parsing
     * included, is caught and dropped, leaving the view as it was.
     */
    public class PaiyiyiProtcalAsyncTask extends AsyncTask<String, Void, String> {
        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String data = jsonObject.getString("data");
                TextView textView = (TextView)findViewById(R.id.register_protocol_content);
                // The text starts fully transparent and fades to opaque over 1000 ms.
                textView.setAlpha(0f);
                textView.setText(Html.fromHtml(data));
                textView.animate().alpha(1.0f).setDuration(1000).start();
            } catch (Exception e) {
            }

            super.onPostExecute(result);
        }
        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }

}
