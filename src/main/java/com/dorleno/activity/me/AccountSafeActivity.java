/*
 * Account security screen. It labels the pay-password row from the user's stored base info and
 * routes taps to back, a login-password dialog, or a pay-password screen. The login-password
 * dialog offers two paths, by old password or by mobile; each opens its own screen and then closes
 * the dialog. The pay-password value is read again at click time, so the route taken follows the
 * current value rather than the one used for the label.
 */
package com.dorleno.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.activity.loginandregister.LoginForgetPasswordActivity;
import com.dorleno.base.BaseActivity;
import com.dorleno.services.AccountHelper;

public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.lin_loginpass)
    LinearLayout mLinLoginpass;
    @BindView(R.id.lin_paypass)
    LinearLayout mLinPaypass;
    @BindView(R.id.tv_setting_password_label)
    TextView tv_setting_password_label;
    @BindView(R.id.tv_setting_password_btn)
    TextView tv_setting_password_btn;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_safe;
    }


    /**
     * Set each time the login-password dialog is shown. A new dialog replaces the previous
     * reference.
     */
    private TextView tv_Byoldpass;
    private TextView tv_Bymobile;
    private Dialog mDialog;

    @Override
    protected void initView() {
        // A value of "0" selects the set wording. Any other value, null included, selects the
        // change wording, because "0".equals never throws on null.
        if ("0".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getPaypassword())) {
            tv_setting_password_label.setText("设置支付密码");
            tv_setting_password_btn.setText("设置");
        } else {
            tv_setting_password_label.setText("修改支付密码");
            tv_setting_password_btn.setText("修改");
        }
    }

    @OnClick({R.id.img_back, R.id.lin_loginpass, R.id.lin_paypass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lin_loginpass:
                showUpdatePassDialog();
                break;
            case R.id.lin_paypass:
                // Same test as in initView. "0" opens SetPayPassActivity; any other value opens
                // SetPayPassByOldPassActivity.
                if ("0".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getPaypassword())) {
                    SetPayPassActivity.actionStart(this, "1", "");
                } else {
                    SetPayPassByOldPassActivity.actionStart(this);
                }
                break;
        }
    }

    public void showUpdatePassDialog(){
        mDialog = new Dialog(this, R.style.DialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_pass, null);
        Window window = mDialog.getWindow();
        //设置显示动画
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        // Changes to these layout params take effect only when they are passed back through
        // setAttributes. The width fills the screen and the height fits the content.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置属性
        window.setAttributes(wl);
        mDialog.setContentView(view);
        tv_Byoldpass = (TextView) view.findViewById(R.id.tv_byoldpass);
        tv_Bymobile = (TextView) view.findViewById(R.id.tv_bymobile);
        tv_Byoldpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next screen is started before the dialog is dismissed. Both options do this
                // through the shared mDialog field.
                UpdatePassByOldPassActivity.actionStart(AccountSafeActivity.this);
                mDialog.dismiss();
            }
        });
        tv_Bymobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginForgetPasswordActivity.actionStart(AccountSafeActivity.this);
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }
}
