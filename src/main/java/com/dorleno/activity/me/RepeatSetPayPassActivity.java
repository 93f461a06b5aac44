/*
 * Second step of setting a pay password: the first entry, a type and an old password arrive in the
 * intent, and the user types the password again on an on-screen keypad. If both entries match,
 * types "1" and "3" send the new password twice, while type "2" also sends the old password. On
 * success the MD5 digest of the password is written into the cached user info and the main screen
 * opens. On a mismatch the user is sent back to SetPayPassActivity to start again.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.UserBaseInfo;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.MD5;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.Keyboard;
import com.dorleno.view.PayEditText;

public class RepeatSetPayPassActivity extends BaseBackActivity {

    /**
     * Labels for the 12 keypad keys: positions 0–8 hold "1" to "9", position 10 holds "0", and
     * positions 9 and 11 have empty labels.
     */
    private final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};
    private static final String TAG = "RepeatSetPayPassActivit";
    @BindView(R.id.KeyboardView_pay)
    Keyboard mKeyboardView_pay;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.PayEditText_pay)
    PayEditText mPayEditTextPay;
    @BindView(R.id.tv_forget)
    TextView mTv_forget;
    private String paypass;
    private String type;
    private String oldpass;

    /**
     * All three extras are passed through; only the types "1", "2" and "3" lead to a request when
     * the entries match.
     */
    public static void actionStart(Context context, String paypass, String type, String oldpass) {
        Intent intent = new Intent(context, RepeatSetPayPassActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("paypass", paypass);
        intent.putExtra("oldpass", oldpass);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_repeatsetpaypass;
    }

    @Override
    protected void initView() {
        setTopTitle("设置支付密码");
        // paypass and type must be present, since both are compared with equals when input
        // finishes.
        paypass = getIntent().getStringExtra("paypass");
        type = getIntent().getStringExtra("type");
        //旧支付密码
        oldpass = getIntent().getStringExtra("oldpass");

        mPayEditTextPay.setEmpty();
        mPayEditTextPay.initPassword();
        init();
        initEvent();
    }

    private void init() {
        mKeyboardView_pay.setKeyboardKeys(KEY);
    }

    private void initEvent() {
        mKeyboardView_pay.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0–8 and 10 add their digit; for example, position 10 adds "0".
                // Position 9 does nothing, and position 11 acts as backspace.
                if (position < 11 && position != 9) { //点击0~9按钮
                    mPayEditTextPay.add(value);
                } else if (position == 11) { //点击退格键
                    mPayEditTextPay.remove();
                }
            }
        });
        mPayEditTextPay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(final String password) {
                Log.i(TAG, "onInputFinished: type" + type);
                if (paypass.equals(password)) {
                    // In this branch the screen stays open after both success and failure; only
                    // the type "2" branch calls finish.
                    if (type.equals("1") || type.equals("3")) {
                        HttpRequest.SetPayPassword request = new HttpRequest.SetPayPassword(AccountHelper.getUserId() + "",type, password, password);
                        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                            @Override
                            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                                 if (response.code==0){
                                     ToastUtil.showToast(response.message);
                                      //更新本地用户信息
                                     UserBaseInfo userBaseInfo = AccountHelper.getUserBaseInfo();
                                     // Only the MD5 digest of the password bytes is kept in the
                                     // local cache, not the password text.
                                     userBaseInfo.getBaseinfo().setPaypassword(MD5.getMessageDigest(password.getBytes()));
                                     AccountHelper.updateUserCache(userBaseInfo);
                                      //打开首页
                                      MainActivity.actionStart(RepeatSetPayPassActivity.this);
                                 }else {
                                     ToastUtil.showToast(response.message);
                                 }
                            }
                        });
                    } else if (type.equals("2")) {
                        //带上旧支付密码
                        HttpRequest.SetPayPassword request = new HttpRequest.SetPayPassword(AccountHelper.getUserId() + "",type, password, password,oldpass);
                        // Same handling as the branch above, except that the screen closes whether
                        // the request succeeds or fails.
                        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                            @Override
                            public void onResponse(HttpRequestPacket packet, HttpResponsePacket response) {
                                if (response.code == 0) {
                                    ToastUtil.showToast(response.message);
                                    //更新本地用户信息
                                    UserBaseInfo userBaseInfo = AccountHelper.getUserBaseInfo();
                                    userBaseInfo.getBaseinfo().setPaypassword(MD5.getMessageDigest(password.getBytes()));
                                    AccountHelper.updateUserCache(userBaseInfo);
                                    //打开首页
                                    MainActivity.actionStart(RepeatSetPayPassActivity.this);
                                    finish();
                                } else {
                                    ToastUtil.showToast(response.message);
                                    // On failure the screen closes with no retry, so the user has
                                    // to begin the flow again.
                                    finish();
                                }
                            }
                        });
                    }
                } else {
                    // On mismatch the input is cleared, SetPayPassActivity opens again with the
                    // same type and old password, and this screen closes.
                    mPayEditTextPay.setEmpty();
                    mPayEditTextPay.initPassword();
                    ToastUtil.showToast("密码不一致, 请重新输入");
                    SetPayPassActivity.actionStart(RepeatSetPayPassActivity.this, type, oldpass);
                    finish();
                }


            }
        });
    }

    /**
     * Only the forget-password link acts here by opening UpdatePayPassActivity; taps on back and
     * on the input field fall through with no action.
     */
    @OnClick({R.id.img_back, R.id.PayEditText_pay, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.PayEditText_pay: //输入框

                break;
            case R.id.img_back:  //返回
                break;
            case R.id.tv_forget: //忘记密码
                UpdatePayPassActivity. actionStart(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
