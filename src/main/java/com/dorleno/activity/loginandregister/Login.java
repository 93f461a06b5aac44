/*
 * Signs a user in with an account and password or through WeChat, then sets up the session and
 * opens the main screen. Both paths build a request packet and send it through requestLogin. A
 * successful reply is parsed into userBaseInfo and the account is stored in Config, AccountHelper,
 * DemoCache and Preferences. After that, loginNim signs in to the NIM instant-messaging SDK and
 * getUserClintid uploads the push client id. The WeChat path first gets the user's ids from
 * ShareSDK, either from a cached valid authorization or through the onComplete callback. The ids
 * then reach thirdLogin. The progress dialog is shown when a request starts and is dismissed on
 * every reply except a successful parse, where loginNim dismisses it.
 */
package com.dorleno.activity.loginandregister;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.mob.tools.utils.UIHandler;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.dorleno.R;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.UserBaseInfo;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.nim.DemoCache;
import com.dorleno.nim.preference.Preferences;
import com.dorleno.services.AccountHelper;
import com.dorleno.services.DialogHelper;
import com.dorleno.utils.Config;
import com.dorleno.utils.KeyBoardUtil;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 手机登陆
 */

public class Login extends BaseBackActivity implements PlatformActionListener {

    /**
     * Butter Knife binds these views from activity_login, so none of them can be used before the
     * base activity has bound the layout.
     */
    @BindView(R.id.bt_login)
    TextView mBtLogin;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.et_account)
    EditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.img_delete_acount)
    ImageView mImgDeleteAcount;
    @BindView(R.id.img_delete_pass)
    ImageView mImgDeletePass;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.img_bywechat)
    ImageView mImgBywechat;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.other_login)
    LinearLayout otherLogin;
    /**
     * Filled from the server reply in requestLogin and then read for the NIM account id and token.
     */
    private UserBaseInfo userBaseInfo;
    /**
     * One dialog is shared by both login paths; the network and NIM callbacks dismiss it.
     */
    private ProgressDialog dialog;
    private final static String TAG = "Login";

    /**
     * Plain start with no extras or result request, so any result set later by logSucceed reaches
     * no caller through this entry.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Login.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }


    @Override
    protected void initView() {
        setTopTitle("登录");
        // Tapping outside the dialog does not cancel it, but the back key does, and canceling
        // leaves the screen through onBackPressed. The request itself keeps running.
        dialog = DialogHelper.getProgressDialog(this, "登录中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });

        // Shows the clear icons for fields that already hold text when the view is built. Text
        // added later is handled by the watchers below.
        if (!"".equals(mEtAccount.getText().toString())) {
            mImgDeleteAcount.setVisibility(View.VISIBLE);
        }
        if (!"".equals(mEtPassword.getText().toString())) {
            mImgDeletePass.setVisibility(View.VISIBLE);
        }
        // The login button is enabled only when both fields are non-empty. Each watcher checks its
        // own new text and reads the other field directly.
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s.toString())) {
                    mImgDeleteAcount.setVisibility(View.GONE);
                    mBtLogin.setAlpha(0.4f);
                    mBtLogin.setEnabled(false);
                } else {
                    mImgDeleteAcount.setVisibility(View.VISIBLE);
                    if (!mEtPassword.getText().toString().equals("")) {
                        mBtLogin.setAlpha(1f);
                        mBtLogin.setEnabled(true);
                    } else {
                        mBtLogin.setAlpha(0.4f);
                        mBtLogin.setEnabled(false);
                    }
                }

            }

            // Every change to the account clears the password and keeps focus on the account. For
            // example, with password "x", typing "a" first enables the button in onTextChanged.
            // The setText("") here then fires the password watcher with empty text, which disables
            // the button again. So the password must be entered after the account.
            @Override
            public void afterTextChanged(Editable s) {
                mEtPassword.setText("");
                mEtAccount.requestFocus();

            }
        });
        // Dims the account row to 0.4 when it loses focus and restores full opacity when it gets
        // focus. The password row below follows the same rule.
        mEtAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_account.setAlpha(1f);
                } else {
                    ll_account.setAlpha(0.4f);
                }
            }
        });

        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ll_password.setAlpha(1f);
                } else {
                    ll_password.setAlpha(0.4f);
                }

            }
        });
        // Mirrors the account watcher. It has no afterTextChanged action, so editing the password
        // never clears the account.
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(s.toString())) {
                    mImgDeletePass.setVisibility(View.GONE);
                    mBtLogin.setAlpha(0.4f);
                    mBtLogin.setEnabled(false);
                } else {
                    mImgDeletePass.setVisibility(View.VISIBLE);
                    if (!mEtAccount.getText().toString().equals("")) {
                        mBtLogin.setAlpha(1f);
                        mBtLogin.setEnabled(true);
                    } else {
                        mBtLogin.setAlpha(0.4f);
                        mBtLogin.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Handles clicks for all six bound controls. Only the login case sends a request here; the
     * WeChat case may send one later through authorize.
     */
    @OnClick({R.id.bt_login,
            R.id.tv_forget,
            R.id.img_delete_acount,
            R.id.img_delete_pass,
            R.id.tv_register,
            R.id.img_bywechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                KeyBoardUtil.close(context, mEtPassword);
                String account = mEtAccount.getText().toString();
                // The checks run in order: empty fields, then connectivity, and only then is the
                // dialog shown. Both failure cases return without showing the dialog.
                if (TextUtils.isEmpty(mEtPassword.getText().toString()) || TextUtils.isEmpty(account)) {
                    ToastUtil.showToast("账号或密码不能为空");
                } else {
                    if (!TDevice.hasInternet()) {
                        ToastUtil.showToast("网络异常");
                    } else {
                        dialog.show();
                        String account1 = mEtAccount.getText().toString();
                        String password = mEtPassword.getText().toString();
                        HttpRequest.Login login = new HttpRequest.Login(account1, password);
                        requestLogin(login);
                    }
                }
                break;
            case R.id.tv_forget:
                LoginForgetPasswordActivity.actionStart(this);
                break;
            // Setting the text to empty also fires the account watcher, which disables the button
            // and clears the password field.
            case R.id.img_delete_acount:
                mEtAccount.setText("");
                mImgDeleteAcount.setVisibility(View.GONE);

                break;
            case R.id.img_delete_pass:
                mEtPassword.setText("");
                mImgDeletePass.setVisibility(View.GONE);
                break;
            case R.id.tv_register:
                RegisterActivity.actionStart(this);
                break;
            case R.id.img_bywechat:
                // A new Wechat instance is made on each tap; authorize reads its stored
                // authorization to decide whether a network round trip is needed.
                Wechat wechat = new Wechat();
                authorize(wechat);
                break;
        }
    }

    /**
     * If the stored authorization is valid and holds a unionid, it logs in directly from the
     * cached data. Otherwise it registers this activity as the listener and asks for the user's
     * profile, and the result arrives in onComplete, onError or onCancel.
     */
    private void authorize(Platform plat) {
        if (plat.isAuthValid()) {
            String openId = plat.getDb().getUserId();
            String unionid = plat.getDb().get("unionid");
            if (!TextUtils.isEmpty(unionid)) {
                String gender = plat.getDb().getUserGender();
                if (!TextUtils.isEmpty(gender)) {
                    if (plat.getDb().getUserGender().equals("1")
                            || plat.getDb().getUserGender().equals("女")
                            || plat.getDb().getUserGender().equals("w")) {
                    } else {
                        plat.getDb().getUserGender().equals("f");
                    }
                }
                Log.i("Login", "authorize: "+plat.getDb().getUserId()+"unionid"+unionid);
                String headimg = plat.getDb().getUserIcon();
                thirdLogin(openId, unionid, headimg);
                return;
            }
        }

        // The listener has to be set before showUser, or the profile result would have nowhere to
        // go.
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);
    }

    /**
     * 微信登陆
     */
    private void thirdLogin(String openId, String unionId, String headimg) {
        // An empty unionId ends the login silently, before the dialog is shown, so nothing is left
        // to dismiss.
        if (TextUtils.isEmpty(unionId)) {
            return;
        }
        // This can run from a ShareSDK callback after the activity is gone. The isDestroyed check
        // avoids showing a dialog on a dead window.
        if (dialog != null && !isDestroyed()) {
            dialog.show();
        }
        // The unionid identifies the account on the server; the openid and avatar go along as
        // extra fields.
        HttpRequest.Wechatlogin wechatlogin = new HttpRequest.Wechatlogin(unionId);
        wechatlogin.headimg = headimg;
        wechatlogin.wechatid = openId;
        requestLogin(wechatlogin);
    }

    /**
     * Both login kinds share this method. The packet type decides what is saved on success and how
     * a failure reply is handled. Any packet that is not HttpRequest.Login is cast to Wechatlogin.
     */
    private void requestLogin(final HttpRequestPacket loginCmd) {
        Log.i(TAG, "requestLogin: " + loginCmd.action);
        HttpNetwork.getInstance().request(loginCmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == HttpNetwork.SUCCESS_RESPONCE_CODE) {
                    Type type = new TypeToken<UserBaseInfo>() {
                    }.getType();
                    // Gson needs the TypeToken to keep the generic type, so the reply data can be
                    // turned into a UserBaseInfo.
                    userBaseInfo = response.getData(type);
                    if (userBaseInfo != null) {
                        // Saves the username for password logins, or the unionid as "uuid" for
                        // WeChat logins. The "third_login" flag records which one was used.
                        if (loginCmd instanceof HttpRequest.Login) {
                            Config.getInstance().set("username", ((HttpRequest.Login) loginCmd).account);
                            Config.getInstance().setBoolean("third_login", false);
                        } else {
                            Config.getInstance().set("uuid", ((HttpRequest.Wechatlogin) loginCmd).unionid);
                            Config.getInstance().setBoolean("third_login", true);
                        }
                        // AccountHelper.login must come before getUserClintid, because that call
                        // reads the user id from AccountHelper.
                        AccountHelper.login(userBaseInfo);
                        DemoCache.setAccount(userBaseInfo.getBaseinfo().getAccid());
                        String accid = userBaseInfo.getBaseinfo().getAccid();
                        String accToken = userBaseInfo.getBaseinfo().getAcctoken();
                        //因为网易云的登陆和后台不关联，即使失败了也不应该影响到我们的正常使用
                        saveLoginInfo(accid, accToken);
                        // All three NIM outcomes finish this screen and open MainActivity, so the
                        // login completes even if the NIM sign-in fails.
                        loginNim(userBaseInfo.getBaseinfo().getAccid(), userBaseInfo.getBaseinfo().getAcctoken());
                        getUserClintid();    //上传给个推接收号

                    }
                } else {
                    // For a WeChat login, only code -2 is acted on: it opens RegisterActivity with
                    // the original request as the "ThirdLogin" extra. Other codes close the dialog
                    // with no toast.
                    if (loginCmd instanceof HttpRequest.Wechatlogin) {
                        if (response.code == -2) {

                            HttpRequest.Wechatlogin wechatlogin = (HttpRequest.Wechatlogin) loginCmd;
                            Intent intent = new Intent(Login.this, RegisterActivity.class);
                            intent.putExtra("ThirdLogin", wechatlogin);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    } else {
                        // A failed password login shows the server's message.
                        ToastUtil.showToast(response.message);
                        dialog.dismiss();
                    }
                    dialog.dismiss();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {
                // A transport failure shows the error text and closes the dialog, whichever login
                // kind was sent.
                Log.i(TAG, "onError: " + msg);
                ToastUtil.showToast(msg);
                dialog.dismiss();
            }
        });
    }

    /**
     * 上传给个推接收个号
     */
    private void getUserClintid() {
        // Sends the user id, the fixed value "1" and the push client id. Both callbacks are empty,
        // so the result never changes the login flow.
        HttpRequest.GetUserClientid clientIdRequest = new HttpRequest.GetUserClientid(AccountHelper.getUserId() + "", 1 + "", PushManager.getInstance().getClientid(this));
        HttpNetwork.getInstance().request(clientIdRequest, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {

            }
        });
    }


    /**
     * Sets RESULT_OK for a caller that started this screen for a result, then shows the success
     * toast.
     */
    private void logSucceed() {
        ToastUtil.showToast("登录成功");
        setResult(RESULT_OK);
    }

    /***************第三方登陆*****************/
    @Override
    public void onComplete(final Platform platform, final int action, HashMap<String, Object>
            res) {
        // The callback work is posted through UIHandler, the same way onError and onCancel post
        // their toasts. handleMessage returns false in all three.
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                // Only the user-info action continues the login; any other action finishes with no
                // effect.
                if (action == Platform.ACTION_USER_INFOR) {
                    String gender = platform.getDb().getUserGender();
                    if (!TextUtils.isEmpty(gender)) {
                        if (gender.equals("1") || gender.equals("女") || gender.equals("w")) {
                        } else {
                            gender.equals("f");
                        }
                    }
                    // Reads the same fields that authorize takes from a cached authorization, so
                    // both routes call thirdLogin with the same arguments.
                    String openId = platform.getDb().getUserId();
                    String unionid = platform.getDb().get("unionid");
                    Log.i(TAG, "onComplete: " + unionid);
                    String headimg = platform.getDb().getUserIcon();
                    thirdLogin(openId, unionid, headimg);

                }
                return false;
            }
        });
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        //直接抛到主线程弹Toast
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            @Override
            public boolean handleMessage(android.os.Message msg) {
                ToastUtil.showToast("第三方登录失败");
                return false;
            }
        });
    }

    /**
     * The dialog is not shown on this path until thirdLogin runs, so cancel and error only need a
     * toast.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                ToastUtil.showToast("用户取消第三方登录");
                return false;
            }
        });
    }


    /**
     * Stores the NIM account, token, the video token from DemoCache and a logged-in flag. It runs
     * before loginNim, so these values are saved even if the NIM sign-in fails.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
        Preferences.saveVodToken(DemoCache.getVodtoken());
        Preferences.saveLoginState(true);
    }

    /**
     * Signs in to NIM with the account id and token from the server reply. Success, failure and
     * exception all end the same way: success toast, dialog dismissed, this activity finished,
     * MainActivity started.
     */
    private void loginNim(final String account, final String token) {
        // 登录
        LoginInfo info = new LoginInfo(account, token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogUtil.i(TAG, "login success");
                        DemoCache.setAccount(account);
                        logSucceed();
                        dialog.dismiss();
                        finish();
                        Intent intent = new Intent(Login.this, MainActivity.class);
                        // NEW_TASK with CLEAR_TASK clears the existing task, so pressing back from
                        // MainActivity cannot return to the login screens.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailed(int code) {
                        // The failure branch skips DemoCache.setAccount, but requestLogin already
                        // set the same account before calling loginNim.
                        logSucceed();
                        dialog.dismiss();
                        finish();
                        Intent intent = new Intent(Login.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        logSucceed();
                        dialog.dismiss();
                        finish();
                        Intent intent = new Intent(Login.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                };
        NimUIKit.login(info, callback);
    }

}
