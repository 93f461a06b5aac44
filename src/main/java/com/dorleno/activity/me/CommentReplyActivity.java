/*
 * Posts a reply to a comment. initView takes the required "replyMessage" extra and the optional
 * "commenttype", and uses the commenter's name as the input hint. Send rejects blank text, then
 * reply() sends AddUserSecondComment with the user id and two comment ids. Their order depends on
 * commenttype. A non-negative result code shows a success toast and closes the screen.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;

public class CommentReplyActivity extends BaseBackActivity implements View.OnClickListener{
    private static final String TAG = "CommentReplyActivity";
    @BindView(R.id.et_comment) EditText et_comment;
    @BindView(R.id.tv_send) TextView tv_send;
    HttpStruct.ReplyMessage replyMessage;
    String mCommenttype;
    public static void actionStart(Context ctx, HttpStruct.ReplyMessage replyMessage) {
        Intent intent = new Intent(ctx, CommentReplyActivity.class);
        intent.putExtra("replyMessage",replyMessage);
        ctx.startActivity(intent);
    }
    public static void actionStart(Context ctx, HttpStruct.ReplyMessage replyMessage,String commenttype) {
        Intent intent = new Intent(ctx, CommentReplyActivity.class);
        intent.putExtra("replyMessage",replyMessage);
        intent.putExtra("commenttype",commenttype);
        ctx.startActivity(intent);
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected void initView() {
        replyMessage = (HttpStruct.ReplyMessage) getIntent().getSerializableExtra("replyMessage");
        mCommenttype = getIntent().getStringExtra("commenttype");
        setTopTitle("评论回复");
        // replyMessage and its comment must both be present. A launch without the "replyMessage"
        // extra throws a NullPointerException here.
        et_comment.setHint("回复 "+replyMessage.comment.cuname);

    }

    private void showSoftInput(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Flag 0 asks the input method to show with no extra behaviour.
        imm.showSoftInput(view, 0); //显示软键盘
    }

    public void reply(){
        // With commenttype "0", comment.id goes second and comm_parentid fourth. Any other value
        // swaps them, including null from the one-argument actionStart. "0".equals avoids a null
        // dereference.
        if ("0".equals(mCommenttype)) {
            HttpRequest.AddUserSecondComment request = new HttpRequest.AddUserSecondComment("" + AccountHelper.getUserId(),
                    replyMessage.comment.id, "2",replyMessage.comment.comm_parentid,
                    et_comment.getText().toString());
            // No error callback is passed, so this screen adds no toast of its own on a network
            // failure.
            HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket req, HttpResponsePacket resp) {
                    // Any code of 0 or more counts as success here. A negative code shows the
                    // server message and keeps the typed text for another try.
                    if (resp.code >=0){
                        ToastUtil.showToast("评论成功");
                        finish();
                    }else {
                        ToastUtil.showToast(resp.message);
                    }

                }
            });
        }else {
            HttpRequest.AddUserSecondComment request = new HttpRequest.AddUserSecondComment("" + AccountHelper.getUserId(),
                    replyMessage.comment.comm_parentid, "2",replyMessage.comment.id,
                    et_comment.getText().toString());
            HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket req, HttpResponsePacket resp) {
                    if (resp.code >=0){
                        ToastUtil.showToast("评论成功");
                        finish();
                    }else {
                        ToastUtil.showToast(resp.message);
                    }

                }
            });
        }


    }

    @Override
    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_send:
                // The trim test also catches whitespace-only input. For example, "  " trims to
                // empty and no request is sent.
                if("".equals(et_comment.getText().toString())||et_comment.getText().toString().trim().isEmpty()){
                    ToastUtil.showToast("评论不能为空");
                    return;
                }
                reply();

                break;
        }
    }
}
