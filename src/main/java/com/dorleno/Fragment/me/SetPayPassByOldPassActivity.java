/*
 * Verifies the current payment password before letting the user set a new one. The keypad feeds
 * digits into the entry field; when it reports a finished password, the entry is MD5-hashed and
 * compared with the stored hash from AccountHelper.getUser(). A match opens SetPayPassActivity
 * with type "2" and the plain old password, then closes; a miss spends one chance and clears the
 * field. The tip view and the chance counter are the only state kept between attempts.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.MD5;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.Keyboard;
import com.dorleno.view.PayEditText;

/**
 * 密码设置界面
 */
public class SetPayPassByOldPassActivity extends BaseBackActivity {
    private static final String TAG = SetPayPassByOldPassActivity.class.getSimpleName();
    @Bind(R.id.PayEditText_pay)
    PayEditText mPayEditTextPay;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.tv_forget)
    TextView mTv_forget;
    @Bind(R.id.KeyboardView_pay)
    Keyboard mKeyboardView_pay;
    @Bind(R.id.tv_title)
    TextView mTv_title;
    @Bind(R.id.tv_pay_tip)
    TextView mTv_pay_tip;
    @Bind(R.id.tv_sub_message)
    TextView tv_sub_message;
    private final String KEY[] = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", ""};
    /**
     * Attempts left; it counts down to 0 and is never reset while this activity lives.
     */
    private int chance = 3;

    public static void actionStart(Context activity) {
        Intent intent = new Intent(activity, SetPayPassByOldPassActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_setpaypass;
    }

    @Override
    protected void initView() {
        setTopTitle("重置支付密码");
        tv_sub_message.setText("输入支付密码, 完成身份验证");
        mPayEditTextPay.setEmpty();
        mPayEditTextPay.initPassword();
        mTv_title.setText("重置支付密码");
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
                // Same keypad layout as KEY: positions 0 to 8 and 10 append a digit, 11 deletes
                // one, 9 does nothing.
                if (position < 11 && position != 9) {   //点击0--9按钮
                    mPayEditTextPay.add(value);
                } else if (position == 11) {      //点击退格键
                    mPayEditTextPay.remove();
                }
            }
        });

        mPayEditTextPay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                String md5 = password;
                // Hashes the digits' bytes in the platform default charset, so the comparison is
                // against the digest, not the typed text.
                md5 = MD5.getMessageDigest(md5.getBytes());
                // chance is checked first, so once it reaches 0 even a matching password falls to
                // the lock branch.
                if(chance>=1 && md5.equals(AccountHelper.getUser().getPaypassword())){
                    SetPayPassActivity.actionStart(SetPayPassByOldPassActivity.this, "2", password);
                    finish();
                }else{
                    mTv_pay_tip.setVisibility(View.VISIBLE);
                    if(chance>=1) {
                        // Worked trace from 3: the first miss shows 2 left, the second 1, the
                        // third 0; the fourth entry, right or wrong, only shows the lock toast.
                        chance -= 1;
                        mTv_pay_tip.setText("密码错误，剩余" + chance + "次");
                        mPayEditTextPay.setEmpty();
                        mPayEditTextPay.initPassword();
                    }else{
                        ToastUtil.showToast("密码锁定，请通过手机号找会密码");
                        mPayEditTextPay.setEmpty();
                        mPayEditTextPay.initPassword();
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_forget, R.id.PayEditText_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                UpdatePayPassActivity.actionStart(this);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
