/*
 * Checks the current payment password before letting the user set a new one. The six digits come
 * from the same keypad as the set-password screen. Their MD5 digest is compared with the stored
 * `paypassword` from AccountHelper's cached user info. On a match it opens SetPayPassActivity with
 * type "2" and the plaintext password, then closes. Each mismatch uses one of three chances and
 * shows how many remain; after that every entry is refused with a lock toast. The chances are
 * counted per screen instance.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.MD5;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.Keyboard;
import com.dorleno.view.PayEditText;

/**
 * 通过原支付密码来重置支付密码
 */
public class SetPayPassByOldPassActivity extends BaseBackActivity {


    private final static String TAG = "SetPayPassByOldPassActivity";
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.PayEditText_pay)
    PayEditText mPayEditTextPay;
    @BindView(R.id.tv_forget)
    TextView mTv_forget;
    @BindView(R.id.KeyboardView_pay)
    Keyboard mKeyboardView_pay;
    @BindView(R.id.tv_pay_tip)
    TextView mTv_pay_tip;
    @BindView(R.id.tv_title)
    TextView mTv_title;
    @BindView(R.id.tv_sub_message)
    TextView tv_sub_message;

    /**
     * Attempts left for this screen instance only; a new launch starts again at 3.
     */
    private int chance = 3;

    private final String[] KEY = new String[]{
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", "",
    };


    //初始化传值
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SetPayPassByOldPassActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_setpaypass;
    }


    @Override
    protected void initView() {
        setTopTitle("重置支付密码");
        // The same layout as SetPayPassActivity, here with verification wording and the forgot
        // link left visible.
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
                // Example: position 0 adds "1", position 10 adds "0", position 11 deletes;
                // position 9 does nothing.
                if (position < 11 && position != 9) {   //点击0~9按钮
                    mPayEditTextPay.add(value);
                } else {
                    if (position == 11) {   //点击退格键
                        mPayEditTextPay.remove();
                    }
                }
            }
        });

        //密码到达六位后，判断
        mPayEditTextPay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {

            @Override
            public void onInputFinished(String password) {
                // Hashes the typed digits so they can be compared with the stored digest; the
                // plaintext is kept only to pass on to the next screen.
                String oldpass = MD5.getMessageDigest(password.getBytes());
                // chance is checked before the hash, so once it reaches 0 even the right password
                // is refused. Trace: three misses give 3→2→1→0 and show "剩余0次"; the fourth entry
                // shows the lock toast.
                if (chance >= 1 && oldpass.equals(AccountHelper.getUserBaseInfo().getBaseinfo().getPaypassword())) {//密码正确
                    SetPayPassActivity.actionStart(SetPayPassByOldPassActivity.this, "2", password);
                    finish();
                } else {
                    mTv_pay_tip.setVisibility(View.VISIBLE);
                    if (chance >= 1) {
                        chance--;
                        mTv_pay_tip.setText("密码错误，剩余" + chance + "次");
                        // Clears the entry so the next attempt starts from zero digits.
                        mPayEditTextPay.setEmpty();
                        mPayEditTextPay.initPassword();
                    } else {
                        ToastUtil.showToast("密码锁定，请通过手机号找会密码");
                        mPayEditTextPay.setEmpty();
                        mPayEditTextPay.initPassword();
                    }
                }

            }
        });

    }


    @OnClick({R.id.PayEditText_pay, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.PayEditText_pay:
                break;
            case R.id.tv_forget:
                // The forgot link leads to UpdatePayPassActivity, the way round the lock once
                // chances run out.
                UpdatePayPassActivity.actionStart(this);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
