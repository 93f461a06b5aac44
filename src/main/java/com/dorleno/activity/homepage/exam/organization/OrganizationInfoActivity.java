/*
 * Shows an organization summary for the signed-in account. initView fires two independent network
 * requests keyed by the current user id: one fills the name and round avatar, the other fills
 * three count views. Both responses are parsed with Gson into HttpStruct.OrganizationInfo, and
 * each callback reads only the fields it needs, so the two results can arrive in either order.
 * Taps on three rows open other screens through onClick. The view fields are assigned by
 * OrganizationInfoActivity_ViewBinding.
 */
package com.dorleno.activity.homepage.exam.organization;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.GlideUtils;

public class OrganizationInfoActivity extends BaseBackActivity implements View.OnClickListener {

    @BindView(R.id.iv_headimg)
    ImageView iv_headimg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_zong)
    TextView tv_zong;
    @BindView(R.id.tv_xue)
    TextView tv_xue;
    @BindView(R.id.tv_kao)
    TextView tv_kao;

    /**
     * Starts this screen with an explicit intent that carries no extras, so everything shown comes
     * from the current account id.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, OrganizationInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_organization_info;
    }

    @Override
    public void initView() {
        setTopTitle("机构");
        // The user id becomes a string by appending an empty string; both requests use that same
        // id and run without waiting on each other.
        getOrganizationName(AccountHelper.getUserId()+"");

        getOrganizationInfo(AccountHelper.getUserId()+"");
    }

    private void getOrganizationName(String userID) {
        HttpRequest.GetOrganizationName getName = new HttpRequest.GetOrganizationName(userID);
        HttpNetwork.getInstance().request(getName, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only a response code of 0 updates the views; any other code leaves the name and
                // avatar as the layout defines them.
                if (response.code == 0 ){
                    Gson gson = new Gson();
                    String data = response.data;
                    HttpStruct.OrganizationInfo info = gson.fromJson(data,new TypeToken<HttpStruct.OrganizationInfo>(){}.getType());
                    tv_name.setText(info.name);
                    // The relative avatar path from the response is appended to App.IMG_HOST to
                    // build the full address; for example, a headimg of "/a.png" loads IMG_HOST +
                    // "/a.png".
                    GlideUtils.loadRoundImage(iv_headimg, App.IMG_HOST+info.headimg);
                }
            }
        });
    }

    private void getOrganizationInfo(String userID) {
        HttpRequest.GetAmount getAmount = new HttpRequest.GetAmount(userID);
        HttpNetwork.getInstance().request(getAmount, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                if (response.code == 0 ){
                    Gson gson = new Gson();
                    String data = response.data;
                    HttpStruct.OrganizationInfo info = gson.fromJson(data,new TypeToken<HttpStruct.OrganizationInfo>(){}.getType());
                    // Fills the three count views from the same struct type the name request uses,
                    // reading only zong, xue and kao.
                    tv_zong.setText(info.zong);
                    tv_xue.setText(info.xue);
                    tv_kao.setText(info.kao);
                }
            }
        });
    }

    /**
     * Reached only through the binding class's debounced listeners on the three rows; the switch
     * maps each row id to the screen it opens, and any other id does nothing.
     */
    @Override
    @OnClick({R.id.ll_all_student, R.id.ll_recent, R.id.ll_earning})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all_student:
                AllStudentsActivity.actionStart(this);
                break;
            case R.id.ll_recent:
                RecentApplyActivity.actionStart(this);
                break;
            case R.id.ll_earning:
                OrganizationEarningActivity.actionStart(this);
                break;
        }
    }
}
