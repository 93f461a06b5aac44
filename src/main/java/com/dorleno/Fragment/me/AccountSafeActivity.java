/*
 * Shows the account-security screen, which lets the user change the login password and set or
 * change the pay password. The pay-password row depends on whether the current user's pay-password
 * value equals "0". If it does, the row reads set and opens SetPayPassActivity. Otherwise it reads
 * change and opens SetPayPassByOldPassActivity. The login-password row opens a centred dialog with
 * two routes: change by old password, or reset through the forget-password screen. Each choice
 * starts its screen and closes the dialog.
 */
package com.dorleno.Fragment.me;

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

import butterknife.Bind;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.activity.loginandregister.LoginForgetPasswordActivity;
import com.dorleno.base.BaseActivity;
import com.dorleno.services.AccountHelper;

public class AccountSafeActivity extends BaseActivity {


    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.lin_loginpass)
    LinearLayout mLinLoginpass;
    @Bind(R.id.lin_paypass)
    LinearLayout mLinPaypass;
    @Bind(R.id.tv_setting_password_label)
    TextView tv_setting_password_label;
    @Bind(R.id.tv_setting_password_btn)
    TextView tv_setting_password_btn;
    /**
     * Both fields are reassigned on every showUpdatePassDialog call, so they point at the views of
     * the latest dialog.
     */
    private TextView tv_Byoldpass;
    private TextView tv_Bymobile;
    /**
     * A new Dialog replaces this one each time the login-password row is tapped.
     */
    private Dialog mDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_account_safe;
    }

    @Override
    protected void initView() {
        super.initView();
        // A null pay-password value is not equal to "0", so it is shown with the change wording.
        if ("0".equals(AccountHelper.getUser().getPaypassword())){
            tv_setting_password_label.setText("设置支付密码");
            tv_setting_password_btn.setText("设置");
        }else {
            tv_setting_password_label.setText("修改支付密码");
            tv_setting_password_btn.setText("修改");
        }
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    /**
     * One handler serves all three clickable views and branches on the clicked view's id.
     */
    @OnClick({R.id.img_back,R.id.lin_loginpass, R.id.lin_paypass})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.lin_loginpass://修改登录密码
                showUpdatePassDialog();
                break;
            case R.id.lin_paypass://设置支付密码
                // Same "0" test as in initView, so a null value takes the "change" branch here
                // too.
                if ("0".equals(AccountHelper.getUser().getPaypassword())){
                    SetPayPassActivity.actionStart(this,"1","");
                }else {
                    SetPayPassByOldPassActivity.actionStart(this);
                }
                break;
        }
    }

    public void showUpdatePassDialog() {
        // The dialog_update_pass layout is inflated with no parent, so the window's own layout
        // params set its size below.
        mDialog = new Dialog(this, R.style.DialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_pass, null);
        Window window = mDialog.getWindow();
        //设置窗口居中显示
        window.setGravity(Gravity.CENTER);
        //自定义设置动画效果
        window.setWindowAnimations(R.style.dialogStyleAlpha);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog spans the full width and only the height its content needs. The changed
        // attributes take effect only when written back through setAttributes.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        //设置布局
        mDialog.setContentView(view);

        tv_Byoldpass = (TextView) view.findViewById(R.id.tv_byoldpass);
        tv_Bymobile = (TextView) view.findViewById(R.id.tv_bymobile);
        tv_Byoldpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target screen starts first and the dialog is dismissed afterwards, so the
                // dialog closes as the new screen opens.
                UpdatePassByOldPassActivity.actionStart(AccountSafeActivity.this);
                mDialog.dismiss();
            }
        });
        tv_Bymobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginForgetPasswordActivity.actionStart(AccountSafeActivity.this);
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }


}
