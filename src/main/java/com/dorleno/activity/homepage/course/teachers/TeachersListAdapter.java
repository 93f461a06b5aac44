/*
 * Binds one teacher to each row of item_teacherlist: avatar, name, fan count and title, a tap that
 * opens the teacher's page, and a follow button. Pressing follow sends a request and shows a
 * progress view in place of the button until the reply arrives. The new state is then stored in
 * the item, so later binds show the right label. Guests and accounts whose user type is "1" don't
 * see the follow area.
 */
package com.dorleno.activity.homepage.course.teachers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.GlideUtils;
import com.dorleno.utils.ToastUtil;

import java.util.List;

public class TeachersListAdapter extends BaseQuickAdapter<HttpStruct.Teacher, BaseViewHolder> {

    public TeachersListAdapter(List<HttpStruct.Teacher> data) {
        super(R.layout.item_teacherlist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HttpStruct.Teacher item) {
        final RelativeLayout view = (RelativeLayout) helper.getView(R.id.rl_focus);
        if (AccountHelper.isLogin()) {
            if ("1".equals(AccountHelper.getUserBaseInfo().getBaseinfo().getUsertype())) {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
        final LinearLayout linlabel = (LinearLayout) helper.getView(R.id.lin_label);
        // Emptied on each bind so a reused row keeps no label views from an earlier teacher.
        linlabel.removeAllViews();
        // headimg is a path that is added after App.IMG_HOST to form the image URL.
        GlideUtils.loadRoundImage((ImageView) helper.getView(R.id.image_head), App.IMG_HOST + item.headimg);
        helper.setText(R.id.tv_teacher_name, item.uname)
                .setText(R.id.tv_fans_count, item.collectnum)
                .setText(R.id.user_title, item.user_title);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherPageActivity.actionStart(mContext, item);
            }
        });
        final TextView tvfollow = helper.getView(R.id.tv_follow);
        // is_collect 0 means not followed; any other value shows the followed label.
        if (item.is_collect == 0) {
            tvfollow.setText("+关注");
        } else {
            tvfollow.setText("已关注");
        }
        tvfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests are sent to login and no request is made.
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // The button is hidden and the progress view shown while the request runs, so
                    // the button can't be pressed again until a reply or error brings it back.
                    tvfollow.setVisibility(View.GONE);
                    helper.getView(R.id.pb_follow).setVisibility(View.VISIBLE);
                    HttpRequest.CollectUser collectUser = new HttpRequest.CollectUser(AccountHelper.getUserId(), item.id);
                    HttpNetwork.getInstance().request(collectUser, new HttpNetwork.NetResponseCallback() {
                        @Override
                        public void onResponse(HttpRequestPacket httpRequestPacket, HttpResponsePacket responsePacket) {
                            // Code 2 marks the teacher as followed, and code 1 marks them as not
                            // followed and shows the server message. Both write is_collect so the
                            // label survives rebinding. Any other code brings the button back
                            // without changing the state.
                            if (responsePacket.code == 2) {
                                ToastUtil.showToast("关注成功!");
                                item.is_collect = 1;
                                tvfollow.setText("已关注");
                                tvfollow.setVisibility(View.VISIBLE);
                                helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                            } else if (responsePacket.code == 1) {
                                ToastUtil.showToast(responsePacket.message);
                                item.is_collect = 0;
                                tvfollow.setText("+关注");
                                tvfollow.setVisibility(View.VISIBLE);
                                helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                            } else {
                                tvfollow.setVisibility(View.VISIBLE);
                                helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                            }
                        }
                    }, new HttpNetwork.NetErrorCallback() {
                        @Override
                        public void onError(HttpRequestPacket httpRequestPacket, String errorInfo) {
                            // On a network error the button comes back with its label and
                            // is_collect unchanged.
                            ToastUtil.showToast("操作失败!");
                            tvfollow.setVisibility(View.VISIBLE);
                            helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

    }
}
