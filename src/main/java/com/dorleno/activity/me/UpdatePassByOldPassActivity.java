/*
 * Lets a signed-in user change the password by entering the old one and the new one. Each field
 * has a checkbox that toggles whether its text is shown. Tapping tv_ensure sends both values with
 * the user id. A zero response code shows the server message, logs the account out and opens
 * MainActivity, while any other code or a network error only shows a toast.
 */
package com.dorleno.activity.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;

public class UpdatePassByOldPassActivity extends BaseBackActivity {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;
    @BindView(R.id.et_oldpass)
    EditText et_oldpass;
    @BindView(R.id.et_newpass)
    EditText et_newpass;
    @BindView(R.id.check_showpass)
    CheckBox check_showpass;
    @BindView(R.id.check_new_showpass)
    CheckBox check_new_showpass;

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UpdatePassByOldPassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_updatepass;
    }
    @Override
    protected void initView() {
        setTopTitle("账户安全");
        // Toggling switches the new-password field between visible text and masked password input
        // types.
        check_new_showpass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // The cursor is moved back to the end of the text after the type change.
                    et_newpass.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_newpass.setSelection(et_newpass.length());
                }else {
                    et_newpass.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_newpass.setSelection(et_newpass.length());
                }
            }
        });
        // The same toggle for the old-password field, driven by its own checkbox.
        check_showpass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    et_oldpass.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et_oldpass.setSelection(et_oldpass.length());
                }else {
                    et_oldpass.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_oldpass.setSelection(et_oldpass.length());
                }
            }
        });
    }

    /**
     * Only tv_ensure is bound to this handler, so the default branch does nothing.
     */
    @OnClick(R.id.tv_ensure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ensure:
                ensure();
                break;
            default:
                break;
        }
    }

    private void ensure() {
        // Both texts are read as entered and sent without local checks, so the server's response
        // decides success.
        String oldpass = et_oldpass.getText().toString();
        String newpass = et_newpass.getText().toString();
        HttpRequest.ChangePassword request = new HttpRequest.ChangePassword(AccountHelper.getUserId()+ "",oldpass,newpass);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket response) {
                // Only code 0 counts as success; the toast in both branches shows the message from
                // the response.
                if(response.code == 0) {
                    ToastUtil.showToast(response.message);
                    // logout receives a new View built on this activity and a Runnable that does
                    // nothing, so no follow-up work waits on it.
                    AccountHelper.logout(new View(UpdatePassByOldPassActivity.this), new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                        }
                    });
                    // MainActivity is started straight after logout returns, and this activity is
                    // not finished here.
                    MainActivity.actionStart(UpdatePassByOldPassActivity.this);
                }else {
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String message) {
                //请求失败
                ToastUtil.showToast(message);
            }
        });
    }
}
