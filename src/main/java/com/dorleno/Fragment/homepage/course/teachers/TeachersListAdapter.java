/*
 * Fills each row of the teacher list with a circular avatar, name, follower count and title, and
 * wires two taps: the row opens the teacher's page, and the follow label sends a follow request.
 * The label's text is chosen from the item's is_collect flag. The request's outcome writes that
 * flag back into the item, so a later bind shows the same state. While a request is pending, the
 * label is hidden and a progress view takes its place, and every response and error path swaps
 * them back.
 */
package com.dorleno.Fragment.homepage.course.teachers;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.Fragment.me.personalhomepage.teacher.TeacherpageActivity;
import com.dorleno.R;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.ToastUtil;

import java.util.List;

public class TeachersListAdapter extends BaseQuickAdapter<HttpStruct.Teacher, BaseViewHolder> {
    public TeachersListAdapter(List<HttpStruct.Teacher> data) {
        super(R.layout.item_teacherlist, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HttpStruct.Teacher item) {
        RelativeLayout re_focus = helper.getView(R.id.rl_focus);
        // AccountHelper.getUser() is read on every bind, so this check follows whichever account
        // is stored there at bind time.
        if (AccountHelper.getUser().getUsertype() == 1) {
            re_focus.setVisibility(View.GONE);
        }
        LinearLayout ll_label = helper.getView(R.id.lin_label);
        // Rows are recycled, so label views left from an earlier bind are cleared; this method
        // adds none back.
        ll_label.removeAllViews();
        final ImageView head = helper.getView(R.id.image_head);
        Glide.with(
                mContext)
                .load("http://api.artlessons.example" + item.headimg)
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.head_icon)
                .into(
                        new BitmapImageViewTarget(head) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                circularBitmapDrawable.setCircular(true);
                                head.setImageDrawable(circularBitmapDrawable);
                            }
                        });
        helper.setText(R.id.tv_teacher_name, item.uname)
                .setText(R.id.tv_fans_count, item.collectnum)
                .setText(R.id.user_title, item.user_title);


        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherpageActivity.actionStart(mContext, item);
            }
        });
        final TextView tvfollow = helper.getView(R.id.tv_follow);
        // An is_collect of 0 shows the follow prompt; any other value shows the followed text.
        if (item.is_collect == 0) {
            tvfollow.setText("+关注");
        } else {
            tvfollow.setText("已关注");

        }
        tvfollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A signed-out user is sent to the login screen and no request is made.
                if (!AccountHelper.isLogin()) {
                    Login.actionStart(mContext);
                } else {
                    // Hiding the label while the request runs keeps it from being tapped again
                    // until a reply comes back.
                    tvfollow.setVisibility(View.GONE);
                    helper.getView(R.id.pb_follow).setVisibility(View.VISIBLE);
                    // The request pairs the signed-in user's id with this teacher's id.
                    HttpRequest.CollectUser cmd = new HttpRequest.CollectUser(AccountHelper.getUserId(), item.id);
                    HttpNetwork.getInstance().request(cmd,
                            new HttpNetwork.NetResponseCallback() {
                                @Override
                                public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                                    // Every reply restores the button. Code 2 means the
                                    // follow succeeded, and code 1 shows the server's message.
                                    if (response.code == 2) {
                                        ToastUtil.showToast("关注成功!");
                                        // Updating the item as well as the label keeps the
                                        // followed state when this row is later rebound.
                                        item.is_collect = 1;
                                        tvfollow.setText("已关注");

                                        tvfollow.setVisibility(View.VISIBLE);
                                        helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                                    } else if (response.code == 1) {
                                        ToastUtil.showToast(response.message);
                                        item.is_collect = 0;
                                        tvfollow.setText("+关注");

                                        tvfollow.setVisibility(View.VISIBLE);
                                        helper.getView(R.id.pb_follow).setVisibility(View.GONE);

                                    } else {
                                        tvfollow.setVisibility(View.VISIBLE);
                                        helper.getView(R.id.pb_follow).setVisibility(View.GONE);
                                    }
                                }
                            },

                            new HttpNetwork.NetErrorCallback() {
                                @Override
                                public void onError(HttpRequestPacket request, String errorMsg) {
                                    // On a network error the flag is left as it was, and only the
                                    // button and progress view are swapped back.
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
