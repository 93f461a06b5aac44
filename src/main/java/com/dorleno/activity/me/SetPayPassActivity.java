/*
 * Runs the first step of setting a six-digit payment password. The custom keypad feeds digits into
 * a PayEditText, and backspace removes the last one. When PayEditText reports a finished entry,
 * the password and the `type` and `oldpass` extras pass unchanged to RepeatSetPayPassActivity, and
 * this screen closes. The forgot-password link is hidden here.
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
import com.dorleno.view.Keyboard;
import com.dorleno.view.PayEditText;

public class SetPayPassActivity extends BaseBackActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.PayEditText_pay)
    PayEditText mPayEditTextPay;
    @BindView(R.id.tv_forget)
    TextView mTv_forget;
    @BindView(R.id.KeyboardView_pay)
    Keyboard mKeyboardView_pay;
    @BindView(R.id.tv_sub_message)
    TextView tv_sub_message;

    /**
     * Twelve keypad cells in a 3×4 grid, indexed 0–11 left to right. Cells 9 and 11 have empty
     * labels; onKeyClick ignores 9 and treats 11 as backspace.
     */
    private final String[] KEY = new String[]{
            "1", "2", "3",
            "4", "5", "6",
            "7", "8", "9",
            "", "0", "",
    };

    private String type;
    private String oldpass;

    //初始化传值
    public static void actionStart(Context context, String type, String oldpass) {
        // type and oldpass are only passed on. SetPayPassByOldPassActivity sends type "2" and the
        // plaintext old password it just checked.
        Intent intent = new Intent(context, SetPayPassActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("oldpass", oldpass);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_setpaypass;
    }


    @Override
    protected void initView() {
        setTopTitle("设置支付密码");
        tv_sub_message.setText("设置6位数字支付密码");


        type = getIntent().getStringExtra("type");
        oldpass = getIntent().getStringExtra("oldpass");

        if ("3".equals(type)) {
            setTopTitle("设置支付密码");
        }

        // Starts from an empty entry each time the screen opens.
        mPayEditTextPay.setEmpty();
        mPayEditTextPay.initPassword();
        mTv_forget.setVisibility(View.GONE);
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
                // Example: position 10 adds "0" and position 4 adds "5"; position 9 falls into the
                // else branch and does nothing.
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
                // finish() removes this screen, so going back from the repeat step skips this
                // screen instead of landing on it half filled.
                RepeatSetPayPassActivity.actionStart(SetPayPassActivity.this, password, type, oldpass);
                finish();
            }
        });
    }


    @OnClick({R.id.PayEditText_pay, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.PayEditText_pay:
                break;
            case R.id.tv_forget:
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
