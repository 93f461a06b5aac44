/*
 * Completes registration after the user picks a role. initView copies the mobile number, password,
 * an optional invite code and optional third-party login data from the launching intent into one
 * registration payload, and a tap on either role option sends that payload with role "2" or "1".
 * On a successful response the returned user becomes the logged-in account, its credentials are
 * saved to preferences, the NIM session is started and the push client id is sent to the server.
 * When the NIM login callback fires, whatever the outcome, the activity opens EditUserInfoActivity
 * with the chosen role and finishes.
 */
package com.dorleno.activity.loginandregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.bean.UserBaseInfo;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.nim.DemoCache;
import com.dorleno.nim.preference.Preferences;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;

/**
 * 类描述：选择身份
 */
public class RegisterSelectIdentityActivity extends BaseBackActivity implements View.OnClickListener {


    public String mMobile;
    public String mPassword;
    public String mYaoqingma;
    private String musertype;

    /**
     * Starts the screen with no extras, so in that case the mobile, password and invite code read
     * in initView are null.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RegisterSelectIdentityActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_register_select_identity;
    }

    @Override
    protected void initView() {
        setTopTitle("选择身份");


        // getStringExtra returns null for any extra the caller did not supply; the values are
        // passed on unchanged.
        mMobile = getIntent().getStringExtra("mobile");
        mPassword = getIntent().getStringExtra("password");
        mYaoqingma = getIntent().getStringExtra("yaoqingma");
        // Present only when the caller passed a ThirdLogin extra; if it is there, its wechatid and
        // unionid are sent along with the registration.
        mThirdLogin = (HttpRequest.Wechatlogin) getIntent().getSerializableExtra("ThirdLogin");

        // baseinfo is filled once here and reused by every register call, so repeated taps send
        // the same data and only the role changes.
        baseinfo.mobile = mMobile;
        baseinfo.password = mPassword;
        if (mThirdLogin != null) {
            baseinfo.wechatid = mThirdLogin.wechatid;
            baseinfo.unionid = mThirdLogin.unionid;
        }
    }

    /**
     * Declared after initView but assigned in it; null unless the intent carried a ThirdLogin
     * extra.
     */
    HttpRequest.Wechatlogin mThirdLogin;

    @OnClick({R.id.tv_select_student, R.id.tv_select_teacher})
    @Override
    public void onClick(View v) {
        // Any other id falls through without sending a request.
        switch (v.getId()) {
            case R.id.tv_select_student:
                register("2");
                break;
            case R.id.tv_select_teacher:
                register("1");
                break;
        }
    }

    private HttpStruct.RegisterSimpleInfo baseinfo = new HttpStruct.RegisterSimpleInfo();

    private void register(String usertype) {
        // Stored for the NIM login callback, which runs later and must pass the same role to
        // EditUserInfoActivity.
        this.musertype = usertype;
        HttpRequest.Register request = new HttpRequest.Register(usertype, mYaoqingma, baseinfo);

        HttpNetwork.getInstance().request(request,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket netPacket, HttpResponsePacket responsePacket) {
                        // Code 0 means success; any other code only shows the server message and
                        // leaves the user on this screen.
                        if (responsePacket.code == 0) {
                            UserBaseInfo userBaseInfo = new Gson().fromJson(responsePacket.data, UserBaseInfo.class);
                            // fromJson yields null for null or empty data, and then nothing
                            // further happens, not even a toast.
                            if (userBaseInfo != null) {
                                ToastUtil.showToast(responsePacket.message);
                                //将登录用户信息保存对像
                                AccountHelper.login(userBaseInfo);
                                // AccountHelper already holds the user at this point, which
                                // getUserClintid relies on when it reads the user id.
                                DemoCache.setAccount(userBaseInfo.getBaseinfo().getAccid());
                                saveLoginInfo(userBaseInfo.getBaseinfo().getAccid(), userBaseInfo.getBaseinfo().getAcctoken());
                                // NIM login completes asynchronously; the activity stays open
                                // until one of its callbacks runs.
                                loginNim(userBaseInfo.getBaseinfo().getAccid(), userBaseInfo.getBaseinfo().getAcctoken());
                                // Called right after NIM login is started, without waiting for it,
                                // so the client-id upload does not depend on the login result.
                                getUserClintid();
                            }
                        } else {
                            ToastUtil.showToast(responsePacket.message);
                        }
                    }
                },
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket netPacket, String error) {
                        // Network failures show the error text and leave the screen open for
                        // another attempt.
                        ToastUtil.showToast(error);
                    }
                });

    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
        // The vod token comes from DemoCache rather than from this response, so it is whatever was
        // cached earlier.
        Preferences.saveVodToken(DemoCache.getVodtoken());
        Preferences.saveLoginState(true);
    }

    private void loginNim(final String account, final String token) {
        // 登录
        LoginInfo loginInfo = new LoginInfo(account, token);
        // onSuccess, onFailed and onException all set RESULT_OK, open EditUserInfoActivity with
        // musertype and finish, so the user moves on whatever the login outcome; only onSuccess
        // logs and re-caches the account.
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        LogUtil.i(TAG, "login success");

                        DemoCache.setAccount(account);

                        setResult(Activity.RESULT_OK);
                        //登录成功后，需要完善用户信息
                        EditUserInfoActivity.actionStart(RegisterSelectIdentityActivity.this, musertype);

                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        setResult(Activity.RESULT_OK);
                        EditUserInfoActivity.actionStart(RegisterSelectIdentityActivity.this, musertype);
                        finish();
                    }

                    @Override
                    public void onException(Throwable exception) {
                        setResult(Activity.RESULT_OK);
                        EditUserInfoActivity.actionStart(RegisterSelectIdentityActivity.this, musertype);
                        finish();
                    }
                };

        NimUIKit.login(loginInfo, callback);

    }

    //获取个推Clientid
    private void getUserClintid() {
        // Sends the user id, the fixed value "1" and the push client id; both the response and the
        // error are ignored.
        HttpRequest.GetUserClientid request = new HttpRequest.GetUserClientid(AccountHelper.getUserId() + "", "1", PushManager.getInstance().getClientid(this));
        HttpNetwork.getInstance().request(
                request,
                new HttpNetwork.NetResponseCallback() {
                    @Override
                    public void onResponse(HttpRequestPacket netPacket,
                                           HttpResponsePacket responsePacket) {

                    }
                },
                new HttpNetwork.NetErrorCallback() {
                    @Override
                    public void onError(HttpRequestPacket netPacket,
                                        String error) {

                    }
                }
        );
    }


}
