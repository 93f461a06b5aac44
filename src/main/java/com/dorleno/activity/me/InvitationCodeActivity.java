/*
 * Shows the signed-in user's invitation code, invite count and invite money, plus a notice text,
 * and lets the user copy the code or share an invite link. initView sets the title and starts two
 * independent requests through HttpNetwork. Each callback parses response.data with Gson only when
 * response.code is 0 and writes straight into the bound TextViews, so the views must already be
 * bound when initView runs. Clicks on the copy label and on the invite row both reach onClick,
 * which dispatches by view id.
 */
package com.dorleno.activity.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.share.Share;
import com.dorleno.utils.ImageUtil;
import com.dorleno.utils.ToastUtil;

public class InvitationCodeActivity extends BaseBackActivity implements View.OnClickListener{

    @BindView(R.id.tv_invitation_code)
    TextView tv_invitation_code;

    @BindView(R.id.tv_invitenum)
    TextView tv_invitenum;

    @BindView(R.id.tv_invitemoney)
    TextView tv_invitemoney;

    @BindView(R.id.ll_invite)
    LinearLayout mli_invite;

    @BindView(R.id.tv_invitation_info)
    TextView tv_invitation_info;

    /**
     * Holds the last parsed invite detail; it stays null until the first successful response, and
     * a body that parses to null sets it back to null.
     */
    private HttpStruct.UserInvitedetail userInvitedetail;
    /**
     * Holds the parsed notice article; only its content field is read.
     */
    private HttpStruct.SystemInfo matchInfo;

    /**
     * Adds no extras to the intent, so the screen reads the user id from AccountHelper itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_invitation_code;
    }

    @Override
    public void initView() {

        setTopTitle("邀请码");
        // Both requests start back to back and their responses can arrive in either order; each
        // fills its own views, so the order does not matter.
        getInviteDetailDatas();
        getNoticeDatas();
    }

    private void getInviteDetailDatas() {
        HttpRequest.GetUserInvitedetail cmd = new HttpRequest.GetUserInvitedetail(AccountHelper.getUserId());
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                if (response.code==0){
                    Gson gson = new Gson();
                    userInvitedetail = gson.fromJson(response.data,new TypeToken<HttpStruct.UserInvitedetail>(){}.getType());
                    // A body that parses to null leaves all three views unchanged.
                    if (userInvitedetail == null) {
                        return;
                    }
                    tv_invitation_code.setText(userInvitedetail.invitecode);
                    tv_invitenum.setText(userInvitedetail.invitenum);
                    // A missing amount is shown as "0" instead of passing null to setText.
                    if (userInvitedetail.invitemoney==null){
                        tv_invitemoney.setText("0");
                    }else {
                        tv_invitemoney.setText(userInvitedetail.invitemoney);
                    }

                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {

            }
        });
    }

    private void getNoticeDatas() {

        String type = "4";
        HttpRequest.GetSystemArticle cmd = new HttpRequest.GetSystemArticle(type);
        HttpNetwork.getInstance().request(cmd, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {

                if (response.code==0){
                    Gson gson = new Gson();
                    matchInfo = gson.fromJson(response.data,new TypeToken<HttpStruct.SystemInfo>(){}.getType());
                    if (matchInfo != null) {
                        // content is treated as HTML and rendered as styled text; a null parse
                        // result leaves the view as laid out.
                        tv_invitation_info.setText(Html.fromHtml(matchInfo.content));
                    }
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String errorMsg) {

            }
        });
    }

    @OnClick({R.id.tv_copy, R.id.ll_invite})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);

                // Copies whatever the code view shows at click time, so a click before the detail
                // request succeeds copies the layout's initial text; the toast appears either way.
                cm.setPrimaryClip(ClipData.newPlainText("invatation_code",tv_invitation_code.getText()));
                ToastUtil.showToast("复制成功");
                break;
            case R.id.ll_invite:
                // Sharing is skipped silently when no user is logged in, because the link is built
                // from the current user id.
                if (AccountHelper.isLogin()){
                    share();
                }

                break;

        }
    
    
    }

    private void share() {

        // The user id is appended as the id query parameter; for user id 123 the link ends in
        // ?id=123.
        String shareUrl = "http://invite.example/invitenum2.aspx?id=" + AccountHelper.getUserId();

        // The returned path is passed to Share.showShare as its image argument.
        final String imgPath = ImageUtil.copyImgToSD(this, R.mipmap.icon_logo_512, "dorleno");
        Share.showShare(this, "艺术课堂", "填邀请码得课点", shareUrl, imgPath, "0", "99");

    }
}
