/*
 * Lets a user reply to an existing comment. A caller opens it with actionStart, passing a
 * serialized reply message and an optional comment type, and initView reads both values back from
 * the intent. Tapping send rejects blank text. Otherwise reply builds an add-second-comment
 * request from the message's ids and the typed text and sends it. A non-negative response code
 * shows a toast and closes the screen; any other code shows the server's message and leaves the
 * text for another try.
 */
package com.dorleno.Fragment.me;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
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

public class CommentReplyActivity extends BaseBackActivity implements View.OnClickListener {

    private static final String TAG = CommentReplyActivity.class.getSimpleName();
    @Bind(R.id.et_comment)
    EditText et_comment;
    @Bind(R.id.tv_send)
    TextView tv_send;

    /**
     * Read from the intent in initView; its comment is used for the hint and for every request, so
     * it must not be null.
     */
    HttpStruct.ReplyMessage replyMessage;
    /**
     * Null when the screen was started through the two-argument actionStart.
     */
    String mCommenttype;

    public static void actionStart(Context context, HttpStruct.ReplyMessage replyMessage) {
        Intent intent = new Intent(context, CommentReplyActivity.class);
        intent.putExtra("replyMessage", replyMessage);
        context.startActivity(intent);
    }

    /**
     * Pass "0" as commenttype to take the first branch in reply; any other value behaves like the
     * overload that passes no type.
     */
    public static void actionStart(Context context, HttpStruct.ReplyMessage replyMessage, String commenttype) {
        Intent intent = new Intent(context, CommentReplyActivity.class);
        intent.putExtra("replyMessage", replyMessage);
        intent.putExtra("commenttype", commenttype);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected void initView() {
        // getSerializableExtra returns null when the extra is missing, and the next lines then
        // fail on replyMessage.comment, so every caller must supply the message.
        replyMessage = (HttpStruct.ReplyMessage) getIntent().getSerializableExtra("replyMessage");
        mCommenttype = getIntent().getStringExtra("commenttype");
        setTopTitle("评论回复");
        // The hint shows who is being answered, for example "回复 " followed by the commenter's
        // name.
        et_comment.setHint("回复 "+replyMessage.comment.cuname);
    }

    private void showSoftInput(final View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without forcing it.
        imm.showSoftInput(v, 0);
    }

    public void reply() {
        //回复所有 即在二级评论回复，简单的回复
        if ("0".equals(mCommenttype)){
            // "0".equals is safe when mCommenttype is null, which then falls to the else branch.
            // In this branch the comment's own id is the second argument and its parent id the
            // fourth; the else branch swaps these two. The user id is turned into a string by
            // adding it to "".
            HttpRequest.AddUserSecondComment request = new HttpRequest.AddUserSecondComment("" + AccountHelper.getUserId(), replyMessage.comment.id, "2",replyMessage.comment.comm_parentid,et_comment.getText().toString());

            HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    // Zero counts as success. Only a negative code keeps the screen open and shows
                    // response.message.
                    if (response.code >= 0) {
                        ToastUtil.showToast("评论成功");
                        finish();
                    } else {
                        ToastUtil.showToast(response.message);
                    }
                }
            });
        }else {
            //回复评论
            HttpRequest.AddUserSecondComment request = new HttpRequest.AddUserSecondComment("" + AccountHelper.getUserId(), replyMessage.comment.comm_parentid, "2",replyMessage.comment.id,et_comment.getText().toString());
            // Same response handling as the first branch; only the order of the two ids in the
            // request differs.
            HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
                @Override
                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                    if (response.code >= 0) {
                        ToastUtil.showToast("评论成功");
                        finish();
                    } else {
                        ToastUtil.showToast(response.message);
                    }
                }
            });
        }
    }

    @Override
    @OnClick({R.id.tv_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send: {
                // trim().isEmpty() alone would be enough. For example, "" and "   " both trim to
                // "" and are rejected before any request is built.
                if ("".equals(et_comment.getText().toString())||et_comment.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast("评论不能为空");
                }else{
                reply();
                }
                break;
            }
        }
    }

}
