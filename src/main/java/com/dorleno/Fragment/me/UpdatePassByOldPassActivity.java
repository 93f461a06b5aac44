/*
 * Lets the current user change their password by typing the old one and the new one. initView
 * wires two check boxes that switch their fields between visible and masked text. Tapping the
 * confirm view goes through onViewClicked to ensure, which sends both values with the user id. A
 * response with code 0 shows the server message, calls AccountHelper.logout and then opens
 * MainActivity; any other code or a network error only shows a toast.
 */
package com.dorleno.Fragment.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorleno.MainActivity;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;

public class UpdatePassByOldPassActivity extends BaseBackActivity {

    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.tv_ensure)
    TextView mTvEnsure;
    @Bind(R.id.et_oldpass)
    EditText et_oldpass;
    @Bind(R.id.et_newpass)
    EditText et_newpass;


    @Bind(R.id.check_showpass)
    CheckBox check_showpass;

    @Bind(R.id.check_new_showpass)
    CheckBox check_new_showpass;


    /**
     * Opens the screen with an intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, UpdatePassByOldPassActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTopTitle("账户安全");

        // Each listener affects only its own field: this box controls et_newpass, and the one
        // below controls et_oldpass.
        check_new_showpass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    et_newpass.setInputType(144);
                    // Each change of input type is followed by moving the caret to the end of the
                    // existing text.
                    et_newpass.setSelection(et_newpass.length());


                } else {
                    //隐藏密码
                    et_newpass.setInputType(129);
                    et_newpass.setSelection(et_newpass.length());
                }
            }
        });

        check_showpass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    et_oldpass.setInputType(144);
                    et_oldpass.setSelection(et_oldpass.length());

                } else {
                    //隐藏密码
                    et_oldpass.setInputType(129);
                    et_oldpass.setSelection(et_oldpass.length());
                }

            }
        });


    }

    @Override
    protected int getContentView() {
        return R.layout.activity_updatepass;
    }

    @OnClick({R.id.tv_ensure})
    public void onViewClicked(View view) {
        // Only tv_ensure is bound to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.tv_ensure:
                ensure();
                break;
            default:
                break;
        }
    }

    private void ensure() {
        // Both passwords are read as typed and sent unchanged.
        String tempoldpass = et_oldpass.getText().toString();
        String tempnewpass = et_newpass.getText().toString();
        HttpRequest.ChangePassword cmd = new HttpRequest.ChangePassword("" + AccountHelper.getUserId(), tempoldpass, tempnewpass);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0) {
                    // On code 0 the server's message is shown, then logout is called with a new
                    // View built on this activity and an empty Runnable, and MainActivity is
                    // started after that call returns.
                    ToastUtil.showToast(response.message);
                    AccountHelper.logout(new View(UpdatePassByOldPassActivity.this), new Runnable() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {

                        }
                    });
                    MainActivity.actionStart(UpdatePassByOldPassActivity.this);
                } else {
                    // Any non-zero code shows the server's message and leaves the screen open for
                    // another attempt.
                    ToastUtil.showToast(response.message);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {
                // Network failures show the error text passed to the callback.
                ToastUtil.showToast(errorMsg);
            }
        });
    }


}
