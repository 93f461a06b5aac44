/*
 * Edits one profile field and saves it to the server: the nickname when the "type" extra is 0, the
 * signature when it is 1. initView fills the text box from the cached user info and enables Save
 * only while the text is non-empty. updateOneArgument shows a progress dialog and sends the edit.
 * On success it updates and persists the cached user info and returns the new value to the caller
 * with RESULT_OK. finish closes the soft keyboard before the activity closes.
 */
package com.dorleno.activity.me;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.services.DialogHelper;
import com.dorleno.utils.KeyBoardUtil;
import com.dorleno.utils.ToastUtil;

public class EditOneInfoActivity extends BaseBackActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_text)
    EditText edit_text;
    @BindView(R.id.save_btn)
    TextView save_btn;

    /**
     * Any value other than 0 or 1 leaves the title and text unchanged, and Save then sends
     * nothing.
     */
    private int type;
    private ProgressDialog dialog;

    @Override
    protected void initView() {

        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tv_title.setText(R.string.edit_nickname);
            edit_text.setText(AccountHelper.getUserBaseInfo().getBaseinfo().getUname());
        } else if (type == 1) {
            // Only the signature is capped, at 16 characters; the nickname has no length filter.
            edit_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

            tv_title.setText(R.string.edit_signature);
            edit_text.setText(AccountHelper.getUserBaseInfo().getBaseinfo().getSignature());
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Added after the prefilled setText, so loading the current value does not enable Save;
        // the user has to edit the text first.
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    save_btn.setEnabled(true);
                } else {
                    save_btn.setEnabled(false);
                }
            }
        });

        save_btn.setEnabled(false);
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    updateOneArgument(edit_text.getText().toString(), "uname");
                } else if (type == 1) {
                    updateOneArgument(edit_text.getText().toString(), "signature");
                }
            }
        });

        edit_text.requestFocus();
    }


    /**
     * argument is the server field name, "uname" or "signature", and value is its new value.
     */
    private void updateOneArgument(final String value, final String argument) {
        dialog = DialogHelper.getProgressDialog(EditOneInfoActivity.this, "修改中...");
        dialog.setCanceledOnTouchOutside(false);//不能通过外部取消对话框
        // Cancelling the dialog, for example with the back key, leaves the screen.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                EditOneInfoActivity.this.onBackPressed();
            }
        });

        // Skips showing the dialog while the activity is finishing, since its window may already
        // be going away.
        if (!isFinishing()) {
            dialog.show();
        }
        HttpRequest.EditUserInfo request = new HttpRequest.EditUserInfo(AccountHelper.getUserId()+ "", value, argument);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Every server response, success or not, dismisses the dialog and closes the
                // screen. The result intent is set only on success; otherwise the server's message
                // is shown.
                if (response.code == 0) {
                    ToastUtil.showToast("修改成功");
                    Intent intent = new Intent();
                    if ("uname".equals(argument)) {//修改nickname
                        intent.putExtra("uname", value);
                        setResult(RESULT_OK, intent);
                        AccountHelper.getUserBaseInfo().getBaseinfo().setUname(value + "");
                    } else if ("signature".equals(argument)) {//修改签名
                        intent.putExtra("signature", value);
                        setResult(RESULT_OK, intent);
                        AccountHelper.getUserBaseInfo().getBaseinfo().setSignature(value + "");
                    }

                    // Persists the changed cached info so the new value survives beyond this
                    // screen.
                    AccountHelper.updateUserCache(AccountHelper.getUserBaseInfo());
                } else {
                    ToastUtil.showToast(response.message);
                }
                dialog.dismiss();
                finish();
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String msg) {
                // A network error leaves the screen open with the text intact so the user can try
                // Save again.
                ToastUtil.showToast("修改失败");
                dialog.dismiss();
            }
        });
    }

    @Override
    public void finish() {
        // Runs on every close, including the back button and the close after saving.
        KeyBoardUtil.close(context, edit_text);
        super.finish();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_one_info;
    }
}
