/*
 * Lets the user write a reply to one invited comment and send it to the server. actionStart passes
 * the comment id and title as intent extras. initView reads them back, shows the title in the
 * input hint and opens the keyboard. A tap on the send button reaches onClick, which calls reply
 * only once the text has 20 or more characters.
 */
package com.dorleno.activity.me;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.TDevice;
import com.dorleno.utils.ToastUtil;

public class SpeciallyCommentReplyActivity extends BaseBackActivity implements View.OnClickListener{

    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_send)
    TextView tv_send;
    String id,title; //评论ID

    private static final String TAG = "CommentReplyCenterActivity";

    /**
     * The extra keys "id" and "title" must match the ones initView reads.
     */
    public static void actionStart(Context context,String id,String title) {

        Intent intent = new Intent(context, SpeciallyCommentReplyActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_speciallyreplycomment;
    }

    @Override
    protected void initView() {
        // If an extra is missing it reads as null, and the hint then shows the text "null" in
        // place of the title.
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        setTopTitle("特邀点评");

        SpannableString str = new SpannableString("回复 (" + title +") :");
        et_comment.setHint(str);

        TDevice.showSoftKeyboard(et_comment);
    }


    public void reply() {

        // Sends the current user's id, the comment id taken from the intent, and the typed text as
        // it stands.
        HttpRequest.AddTeacherComment addcomment = new HttpRequest.AddTeacherComment(AccountHelper.getUserId()+"",id,et_comment.getText().toString());
        HttpNetwork.getInstance().request(addcomment, new HttpNetwork.NetResponseCallback(){
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                // Code 0 means the reply was stored, so the screen closes. Any other code shows
                // the server's message and keeps the typed text so the user can send it again.
                if(response.code == 0) {

                    ToastUtil.showToast("点评成功");

                    finish();
                }else {
                    ToastUtil.showToast(response.message);
                }

            }
        });

    }


    @Override
    @OnClick({R.id.tv_send})
    public void onClick(View v) {
        if(v.getId() == R.id.tv_send) {
            // Length counts Java chars, spaces included. With 19 characters the toast shows and
            // nothing is sent; with 20 the reply is sent.
            if(et_comment.getText().toString().length() >= 20)
            {
                reply();
            }else {
                ToastUtil.showToast("点评不得少于20字");
            }

        }
    }
}
