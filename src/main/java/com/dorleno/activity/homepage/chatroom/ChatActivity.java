/*
 * Shows a chat-room home screen with two server lists: a horizontal row of teacher rooms and a
 * vertical list of hot rooms. initView sets up swipe refresh and both RecyclerViews, asks for
 * device permissions, shows the unread marker from the NIM message service, loads the user's
 * avatar, logs into NIM and starts both fetches. Each fetch callback replaces its list field with
 * the parsed response and gives it to the matching adapter. Pulling to refresh, or coming back
 * from a room detail screen with RESULT_OK, repeats the two fetches. Tapping a row opens the room
 * detail screen with a joined flag taken from the item's status.
 */
package com.dorleno.activity.homepage.chatroom;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyLayoutManager;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.httputils.HttpNetwork;
import com.dorleno.httputils.HttpRequest;
import com.dorleno.httputils.HttpRequestPacket;
import com.dorleno.httputils.HttpResponsePacket;
import com.dorleno.nim.preference.Preferences;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.DataUtil2;
import com.dorleno.view.StarLinearLayout;
import com.dorleno.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseBackActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.teacher_recycler)
    RecyclerView teacher_recycler;
    @BindView(R.id.hot_recycler)
    RecyclerView hot_recycler;
    @BindView(R.id.mine_head_image)
    CircleImageView mine_head_image;
    @BindView(R.id.banner_image)
    RoundImageView banner_image;
    @BindView(R.id.chat_unread_view)
    View chat_unread_view;

    private TeacherChatAdapter teacherChatAdapter;
    private HotChatAdapter hotChatAdapter;
    /**
     * These lists are handed to the adapters at construction. A successful fetch reassigns the
     * field to a newly parsed list and passes it to setNewData, so field and adapter data refer to
     * the same list again after each response.
     */
    private List<HttpStruct.ChatroomVo> teacherChatList = new ArrayList<>();
    private List<HttpStruct.ChatroomVo> hotChatList = new ArrayList<>();
    /**
     * Page index sent with both fetches. Nothing in this class assigns it after creation, so every
     * request asks for page 0.
     */
    private int page = 0;

    public final static int REQUEST_CODE = 124;
    private final static int BASIC_PERMISSION_REQUEST_CODE = 100;
    /**
     * All of these are requested together in one batch under BASIC_PERMISSION_REQUEST_CODE, and
     * the annotated granted and denied handlers below match on that same code.
     */
    private final static String[] BASIC_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_chat;
    }


    @Override
    protected void initView() {
        DisplayUtils.setPaddingTopHeight(this);
        back();
        swipe_refresh_layout.setOnRefreshListener(this);
        swipe_refresh_layout.setColorSchemeColors(Color.rgb(248, 155, 72));
        teacher_recycler.setHasFixedSize(true);
        // Teacher rooms scroll sideways, and the horizontal divider drawable spaces the cards
        // apart.
        teacher_recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_hr_18));
        teacher_recycler.addItemDecoration(dividerItemDecoration);
        teacherChatAdapter = new TeacherChatAdapter(teacherChatList);
        teacher_recycler.setAdapter(teacherChatAdapter);

        hot_recycler.setHasFixedSize(true);
        // The hot list uses MyLayoutManager with setScrollEnabled(false) and a vertical divider
        // between rows.
        MyLayoutManager linearLayoutManager = new MyLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setScrollEnabled(false);
        hot_recycler.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration1.setDrawable(ContextCompat.getDrawable(context,R.drawable.divider_vt_10));
        hot_recycler.addItemDecoration(dividerItemDecoration1);
        hotChatAdapter = new HotChatAdapter(hotChatList);
        hot_recycler.setAdapter(hotChatAdapter);

        //申请权限
        requestBasicPermission();

        // The total unread count across NIM sessions decides the marker. Any count above zero
        // shows it, and zero hides it with GONE so it takes no layout space.
        int unreadCount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (unreadCount > 0) {
            chat_unread_view.setVisibility(View.VISIBLE);
        } else {
            chat_unread_view.setVisibility(View.GONE);
        }
        // The result is set to OK as soon as the screen is built, so unless something sets it
        // again, the caller sees RESULT_OK however the user leaves.
        setResult(RESULT_OK);
        // The avatar loads only for a logged-in user. The head image path from the base info is
        // appended to App.IMG_HOST, and head_default is shown as the placeholder. A guest keeps
        // the image from the layout.
        if (AccountHelper.isLogin()) {
            Glide.with(this)
                    .load(App.IMG_HOST + AccountHelper.getUserBaseInfo().getBaseinfo().getHeadimg())
                    .placeholder(R.mipmap.head_default)
                    .into(mine_head_image);
        }
        // The NIM login is not awaited. The two fetches go through HttpNetwork and do not wait for
        // its result.
        loginNim();
        getTeacherChatroom();
        getHotChatroom();
    }


    @Override
    public void onRefresh() {
        // Both requests are asynchronous, so the spinner is cleared at once and the lists update
        // later in their callbacks.
        getTeacherChatroom();
        getHotChatroom();
        swipe_refresh_layout.setRefreshing(false);
    }

    @OnClick({R.id.my_chatroom_btn, R.id.teacher_chatroom_btn, R.id.hot_chatroom_btn, R.id.top_layout})
    public void onClick(View view) {
        // Only "my chatrooms" needs a login; when checkLogin returns false the method returns
        // without opening anything. The teacher and hot buttons open their full-list screens
        // without a login check.
        switch (view.getId()) {
            case R.id.my_chatroom_btn:
                if (!AccountHelper.checkLogin(context)) {
                    return;
                }
                MyChatRoomActivity.start(this);
                break;
            case R.id.teacher_chatroom_btn:
                TeacherChatRoomActivity.actionStart(context);
                break;
            case R.id.hot_chatroom_btn:
                HotChatRoomActivity.actionStart(context);
                break;
        }
    }

    /**
     * 名师讲堂
     */
    private void getTeacherChatroom() {
        // The user id is turned into text by concatenating it with "". Both fetches send the same
        // id and page.
        HttpRequest.Get_teacher_chatroom request = new HttpRequest.Get_teacher_chatroom(AccountHelper.getUserId() + "", page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                // Only code 0 counts as success, and the data string is then parsed as a JSON
                // array of ChatroomVo. Any other code, and any network error, leaves the list and
                // the rows on screen unchanged, because the error callback is empty.
                if (responsePacket.code == 0) {
                    // The field is reassigned rather than cleared and refilled, and setNewData
                    // then makes this new list the adapter's data.
                    teacherChatList = new Gson().fromJson(responsePacket.data, new TypeToken<List<HttpStruct.ChatroomVo>>() {
                    }.getType());
                    teacherChatAdapter.setNewData(teacherChatList);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String error) throws Exception {
            }
        });
    }

    /**
     * 热门精选
     */
    private void getHotChatroom() {
        // Mirrors the teacher fetch but for the hot list, with the same user id and page.
        HttpRequest.Get_hot_chatroom request = new HttpRequest.Get_hot_chatroom(AccountHelper.getUserId() + "", page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                // The same success rule applies: code 0 replaces hotChatList and the adapter data,
                // and every other outcome keeps the previous rows.
                if (responsePacket.code == 0) {
                    hotChatList = new Gson().fromJson(responsePacket.data, new TypeToken<List<HttpStruct.ChatroomVo>>() {
                    }.getType());
                    hotChatAdapter.setNewData(hotChatList);
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String error) throws Exception {
            }
        });
    }

    /**
     * 名师讲堂Adapter
     */
    public class TeacherChatAdapter extends BaseQuickAdapter<HttpStruct.ChatroomVo, BaseViewHolder> {
        /**
         * Each row is inflated from item_teacher_chatroom. The list may be null, as the annotation
         * allows.
         */
        public TeacherChatAdapter(@Nullable List<HttpStruct.ChatroomVo> data) {
            super(R.layout.item_teacher_chatroom, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ChatroomVo item) {
            // Teacher cards load the banner_o path while hot cards load banner. Both are prefixed
            // with App.IMG_HOST and show the rectangular placeholder until loaded.
            Glide.with(mContext).load(App.IMG_HOST + item.banner_o).placeholder(R.mipmap.zhanweitu_rect).into((ImageView) helper.getView(R.id.item_head_image));

            // In setGone here, true makes the view visible and false hides it. The major label
            // shows only when StringNotNull accepts the text.
            if (DataUtil2.StringNotNull(item.major)) {
                helper.setText(R.id.item_major_text, item.major);
                helper.setGone(R.id.item_major_text, true);
            } else {
                helper.setGone(R.id.item_major_text, false);
            }
            helper.setText(R.id.item_teacher_name, item.name);
            helper.setText(R.id.item_chat_count, item.members_num);
            // A status of 1 counts as joined: the price text is reset to "0", the join area is
            // hidden and the chat label is shown. Any other status shows the join area instead.
            if (item.status == 1) {
                //已加入
                helper.setText(R.id.item_chat_price, "0");
                helper.setGone(R.id.item_join_layout, false);
                helper.setGone(R.id.item_chat_text, true);
            } else {
                //未加入
                if (1 == item.state) {
                    helper.setText(R.id.item_chat_price, getString(R.string.join));
                } else if ("0".equals(item.price)) {
                    helper.setText(R.id.item_chat_price, getString(R.string.free));
                } else if (DataUtil2.StringNotNull(item.price)) {
                    helper.setText(R.id.item_chat_price, item.price);
                } else {
                    helper.setText(R.id.item_chat_price, "0");
                }

                helper.setGone(R.id.item_join_layout, true);
                helper.setGone(R.id.item_chat_text, false);
            }

            // The listener is set again on each bind so it captures the item now in this holder.
            // The detail screen receives 1 for a joined room and 0 for any other status.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.status == 1) {
                        ChatRoomDetailActivity.start(ChatActivity.this, item.tid, 1);
                    } else {
                        ChatRoomDetailActivity.start(ChatActivity.this, item.tid, 0);
                    }
                }
            });
        }
    }

    /**
     * 热门精选Adapter
     */
    public class HotChatAdapter extends BaseQuickAdapter<HttpStruct.ChatroomVo, BaseViewHolder> {
        /**
         * Rows are inflated from item_hot_chatroom and show counts, a description, a star rating
         * and join badges on top of the teacher-card fields.
         */
        public HotChatAdapter(@Nullable List<HttpStruct.ChatroomVo> data) {
            super(R.layout.item_hot_chatroom, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ChatroomVo item) {
            // The image view is cast to RoundImageView, and the plain banner path is loaded into
            // it.
            Glide.with(mContext).load(App.IMG_HOST + item.banner).placeholder(R.mipmap.zhanweitu_rect).into((RoundImageView) helper.getView(R.id.item_head_image));

            if (DataUtil2.StringNotNull(item.major)) {
                helper.setText(R.id.item_major_text, item.major);
                helper.setGone(R.id.item_major_text, true);
            } else {
                helper.setGone(R.id.item_major_text, false);
            }
            helper.setText(R.id.item_chatroom_name, item.name);
            helper.setText(R.id.item_teacher_count, item.teacher_num);
            helper.setText(R.id.item_student_count, item.student_num);
            helper.setText(R.id.item_content, item.content);
            // Same joined rule as the teacher cards. In addition, the have-joined and not-joined
            // badges switch together, so exactly one of them shows.
            if (item.status == 1) {
                //已加入
                helper.setText(R.id.item_chat_price, "0");
                helper.setGone(R.id.item_have_joined, true);
                helper.setGone(R.id.item_not_joined, false);
                helper.setGone(R.id.item_join_layout, false);
                helper.setGone(R.id.item_chat_text, true);
            } else {
                //未加入
                if (1 == item.state) {
                    helper.setText(R.id.item_chat_price, getString(R.string.join));
                } else if ("0".equals(item.price)) {
                    helper.setText(R.id.item_chat_price, getString(R.string.free));
                } else if (DataUtil2.StringNotNull(item.price)) {
                    helper.setText(R.id.item_chat_price, item.price);
                } else {
                    helper.setText(R.id.item_chat_price, "0");
                }

                helper.setGone(R.id.item_have_joined, false);
                helper.setGone(R.id.item_not_joined, true);
                helper.setGone(R.id.item_join_layout, true);
                helper.setGone(R.id.item_chat_text, false);
            }
            // The rating text is trimmed, parsed as a double and rounded half up before the cast
            // to int. For example, "3.6" gives 4 and " 2.5 " gives 3. Text that does not parse,
            // and null ratings, both give 5 stars.
            if (item.ratings != null) {
                StarLinearLayout item_star_layout = helper.getView(R.id.item_star_layout);
                int stars;
                try {
                    stars = (int) Math.round(Double.parseDouble(item.ratings.trim()));
                } catch (NumberFormatException e) {
                    stars = 5;
                }
                item_star_layout.setOrangesStarCount(stars);
            } else {
                StarLinearLayout item_star_layout = helper.getView(R.id.item_star_layout);
                item_star_layout.setOrangesStarCount(5);
            }
            // The same n_ge format string is filled once with the member count and once with the
            // remaining places.
            helper.setText(R.id.item_joined_count, getString(R.string.n_ge, item.members_num));//已有x人加入
            helper.setText(R.id.surplus_text, getString(R.string.n_ge, item.surplus));//剩余名额

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.status == 1) {
                        ChatRoomDetailActivity.start(ChatActivity.this, item.tid, 1);
                    } else {
                        ChatRoomDetailActivity.start(ChatActivity.this, item.tid, 0);
                    }
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 17 with RESULT_OK hides the unread marker without reading the count again.
        // RESULT_OK from ChatRoomDetailActivity fetches both lists again, so joined state and
        // counts update. Any other code or result does nothing.
        switch (requestCode) {
            case 17:
                if (resultCode == RESULT_OK) {
                    chat_unread_view.setVisibility(View.GONE);
                }
                break;
            case ChatRoomDetailActivity.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    getTeacherChatroom();
                    getHotChatroom();
                }
                break;
        }
    }

    /**
     * The permission state is printed before the request is made. The request then asks for the
     * whole BASIC_PERMISSIONS set at once under BASIC_PERMISSION_REQUEST_CODE.
     */
    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // System results are handed to MPermission, which calls the annotated handler whose code
        // matches requestCode.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        try {
            ToastHelper.showToast(this, "未全部授权，部分功能可能无法正常运行！");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    private void loginNim() {
        // The account and token come from Preferences. All three callbacks are empty, so success,
        // failure or an exception changes nothing on this screen.
        NimUIKit.login(new LoginInfo(Preferences.getUserAccount(), Preferences.getUserToken()), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }
}
