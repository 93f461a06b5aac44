/*
 * Takes a second entry of the payment password on a custom numeric keypad and compares it with the
 * first entry, passed in the Intent as paypass. When they match, it sends a SetPayPassword request
 * whose form depends on type: types 1 and 3 send the password twice, and type 2 also sends
 * oldpass. On success, the cached user gets the MD5 digest of the new password and the main screen
 * opens. A mismatch sends the user back to SetPayPassActivity with the same type and old password.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorleno.MainActivity;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.User;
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

    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.PayEditText_pay)
    PayEditText mPayEditTextPay;
    @Bind(R.id.tv_forget)
    TextView mTv_forget;
    @Bind(R.id.KeyboardView_pay)
    Keyboard mKeyboardView_pay;
    /**
     * Labels for the twelve keypad cells in row order; positions 9 and 11 are blank, and initEvent
     * treats 9 as inert and 11 as backspace.
     */
    private final String[] KEY = {"1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", ""};
    private static final String TAG = "RepeatSetPayPassActivit";


    private String type;
    private String paypass;
    private String oldpass;


    /**
     * All three extras are read back in initView; paypass and type must be non-null there, since
     * onInputFinished calls equals on them.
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
        paypass = getIntent().getStringExtra("paypass");
        type = getIntent().getStringExtra("type");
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
                // Positions 0 to 10, except 9, add their label, so position 10 adds 0 and position
                // 9 does nothing; position 11, the last, deletes one character.
                if (position < KEY.length - 1 && position != 9) {
                    mPayEditTextPay.add(value);
                } else if (position == KEY.length - 1) {//点击退格键
                    mPayEditTextPay.remove();
                }

            }
        });
        mPayEditTextPay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                Log.i(TAG, "onInputFinished: type" + type);
                // The entry is compared against the first one, and type is checked only when they
                // match; a type other than 1, 2 or 3 sends nothing.
                if (paypass.equals(password)) {
                    //设置支付密码
                    if (type.equals("1") || type.equals("3")) {
                        HttpRequest.SetPayPassword cmd = new HttpRequest.SetPayPassword("" + AccountHelper.getUserId(),
                                type, password, password);
                        HttpNetwork.getInstance().request(cmd,
                                new HttpNetwork.NetResponseCallback() {
                                    @Override
                                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                        if (response.code == 0) {
                                            ToastUtil.showToast(response.message);
                                            User user = AccountHelper.getUser();
                                            // The cache keeps the MD5 digest of the new password
                                            // rather than the password itself.
                                            user.setPaypassword(MD5.getMessageDigest(password.getBytes()));
                                            AccountHelper.updateUserCache(user);
                                            MainActivity.actionStart(RepeatSetPayPassActivity.this);

                                        } else {
                                            ToastUtil.showToast(response.message);
                                        }
                                    }
                                });

                    } else if (type.equals("2")) {
                        HttpRequest.SetPayPassword cmd = new HttpRequest.SetPayPassword("" + AccountHelper.getUserId(),
                                type, password, password, oldpass);
                        HttpNetwork.getInstance().request(cmd,
                                new HttpNetwork.NetResponseCallback() {
                                    @Override
                                    public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                        if (response.code == 0) {
                                            ToastUtil.showToast(response.message);
                                            User user = AccountHelper.getUser();
                                            user.setPaypassword(MD5.getMessageDigest(password.getBytes()));
                                            AccountHelper.updateUserCache(user);
                                            MainActivity.actionStart(RepeatSetPayPassActivity.this);
                                            finish();
                                        } else {
                                            ToastUtil.showToast(response.message);
                                            finish();
                                        }
                                    }
                                });
                    }
                } else {
                    mPayEditTextPay.setEmpty();
                    mPayEditTextPay.initPassword();
                    ToastUtil.showToast("密码不一致, 请重新输入");
                    // Restarts the first entry with the same type and old password, then closes
                    // this screen so the user enters both again.
                    SetPayPassActivity.actionStart(RepeatSetPayPassActivity.this, type, oldpass);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the forgot link has an action; taps on the back image and the field fall into default
     * and do nothing here.
     */
    @OnClick({R.id.img_back, R.id.PayEditText_pay, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                UpdatePayPassActivity.actionStart(RepeatSetPayPassActivity.this);
                break;
            default:
                break;
        }
    }
}
