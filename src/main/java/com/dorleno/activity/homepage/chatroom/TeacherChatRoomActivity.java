/*
 * Lists teacher chat rooms fetched from the server page by page, with pull-to-refresh and
 * scroll-to-load-more. getTeacherChatroom is the single entry point: a refresh resets page to 0, a
 * load-more increments it, and the callback replaces or appends adapter data depending on the page
 * captured when the request was sent. The page field is shared by all requests and is rolled back
 * on failure, so the next load-more asks for the same page again. Tapping a row opens
 * ChatRoomDetailActivity, and a RESULT_OK from it triggers a full reload.
 */
package com.dorleno.activity.homepage.chatroom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.dorleno.utils.DataUtil2;
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.ToastUtil;
import com.dorleno.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 老师话题列表
 */

public class TeacherChatRoomActivity extends BaseBackActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.chatroom_recycler)
    RecyclerView chatroom_recycler;

    private TeacherChatAdapter teacherChatAdapter;
    private List<HttpStruct.ChatroomVo> teacherChatList = new ArrayList<>();
    /**
     * Zero-based index of the last page requested; a refresh sets it to 0 and each load-more adds
     * one.
     */
    private int page = 0;
    /**
     * Expected page length, which is not sent with the request; a response shorter than this marks
     * the end of the list.
     */
    private int pageSize = 10;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TeacherChatRoomActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_teacher_chat_room;
    }

    @Override
    protected void initView() {
        DisplayUtils.setPaddingTopHeight(this);
        back();
        swipe_refresh_layout.setOnRefreshListener(this);
        swipe_refresh_layout.setColorSchemeColors(Color.rgb(248, 155, 72));
        chatroom_recycler.setLayoutManager(new LinearLayoutManager(context));
        chatroom_recycler.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_vt_0x05));
        chatroom_recycler.addItemDecoration(dividerItemDecoration);
        teacherChatAdapter = new TeacherChatAdapter(teacherChatList);
        teacherChatAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) chatroom_recycler.getParent());
        // The adapter calls onLoadMoreRequested when the user scrolls near the end of the list.
        teacherChatAdapter.setOnLoadMoreListener(this, chatroom_recycler);
        chatroom_recycler.setAdapter(teacherChatAdapter);

        // The first load is a refresh, so page starts at 0 and the result replaces the empty list.
        getTeacherChatroom(true);
    }


    @Override
    public void onRefresh() {
        getTeacherChatroom(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a load-more runs so that the two cannot overlap; every
        // response and error path turns it back on.
        swipe_refresh_layout.setEnabled(false);
        getTeacherChatroom(false);
    }

    /**
     * Binds one ChatroomVo to each row: banner image, name, member count, an optional major, and a
     * join or price label.
     */
    public class TeacherChatAdapter extends BaseQuickAdapter<HttpStruct.ChatroomVo, BaseViewHolder> {

        public TeacherChatAdapter(@Nullable List<HttpStruct.ChatroomVo> data) {
            super(R.layout.item_teacher_chatroom_all, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.ChatroomVo item) {
            // The banner path is appended to App.IMG_HOST, and the placeholder shows until Glide
            // finishes loading.
            Glide.with(mContext).load(App.IMG_HOST + item.banner).placeholder(R.mipmap.zhanweitu_rect).into((RoundImageView) helper.getView(R.id.item_head_image));
            helper.setText(R.id.item_teacher_name, item.name);
            helper.setText(R.id.item_person_count, getString(R.string._person_hot_talk, item.members_num));
            // The major line is shown only when DataUtil2.StringNotNull accepts major; otherwise
            // it is hidden.
            if (DataUtil2.StringNotNull(item.major)) {
                helper.setText(R.id.item_major_text, item.major);
                helper.setGone(R.id.item_major_text, true);
            } else {
                helper.setGone(R.id.item_major_text, false);
            }

            // A status of 1 shows the joined badge and chat text and hides the join block. Any
            // other status shows the join block with a label chosen by state and price.
            if (item.status == 1) {//已加入，直接进入聊天室
                helper.setText(R.id.item_chat_price, "0");
                helper.setGone(R.id.item_join_layout, false);
                helper.setGone(R.id.item_chat_text, true);
                helper.setGone(R.id.item_is_joined, true);
            } else {//未加入
                // Labels are chosen in this order: state 1 shows the join text; otherwise a price
                // of "0" shows the free text, a price that StringNotNull accepts is shown as it
                // is, and anything else falls back to "0". For example, state 0 with price "30"
                // shows "30".
                if (1 == item.state) {//在授课中
                    helper.setText(R.id.item_chat_price, getString(R.string.join));
                } else {//不在授课中
                    if ("0".equals(item.price)) {//免费
                        helper.setText(R.id.item_chat_price, getString(R.string.free));
                    } else {
                        if (DataUtil2.StringNotNull(item.price)) {
                            helper.setText(R.id.item_chat_price, item.price);
                        } else {
                            helper.setText(R.id.item_chat_price, "0");
                        }
                    }
                }
                helper.setGone(R.id.item_join_layout, true);
                helper.setGone(R.id.item_chat_text, false);
                helper.setGone(R.id.item_is_joined, false);
            }
            //跳转
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is the one captured at this bind, so a recycled row always opens the
                    // room it currently shows; joined rooms pass 1 and all others pass 0.
                    if (item.status == 1) {//已加入
                        ChatRoomDetailActivity.start(TeacherChatRoomActivity.this, item.tid, 1);
                    } else {
                        ChatRoomDetailActivity.start(TeacherChatRoomActivity.this, item.tid, 0);
                    }
                }
            });
        }
    }

    //所有的话题列表
    private void getTeacherChatroom(boolean refresh) {
        // true restarts at page 0 and false moves to the next page. For example, after two
        // load-mores page is 2, and a refresh then sends 0.
        if (refresh) {
            page = 0;
        } else {
            page++;
        }
        // Captured so the callback knows which page this response belongs to, even if page changes
        // before the response arrives.
        final int requestPage = page;
        // The user id is sent as a string together with the current page number.
        HttpRequest.Get_teacher_chatroom request = new HttpRequest.Get_teacher_chatroom(AccountHelper.getUserId() + "", page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket requestPacket, HttpResponsePacket responsePacket) {
                if (responsePacket.code == 0) {
                    List<HttpStruct.ChatroomVo> list = new Gson().fromJson(responsePacket.data, new TypeToken<List<HttpStruct.ChatroomVo>>() {
                    }.getType());
                    // Page 0 replaces the whole list, dropping rows from earlier pages; later
                    // pages are appended.
                    if (requestPage == 0) {//下拉刷新直接重新加载数据
                        teacherChatAdapter.setNewData(list);
                    } else {//加载更多
                        teacherChatAdapter.addData(list);
                    }
                    // Ends the load-more spinner first. loadMoreEnd then switches the footer to
                    // its no-more state when fewer than pageSize rows arrive, for example 7 rows
                    // with pageSize 10; a null list counts the same way.
                    teacherChatAdapter.loadMoreComplete();
                    if (list == null || list.size() < pageSize) {
                        teacherChatAdapter.loadMoreEnd();
                    }
                    swipe_refresh_layout.setRefreshing(false);
                    swipe_refresh_layout.setEnabled(true);//刷新完成允许刷新
                } else {
                    // For a non-zero code, only a failed load-more rolls page back, so the next
                    // scroll asks for that page again; a failed refresh leaves page at 0.
                    if (requestPage > 0 && page > 0) {
                        page--;
                    }
                    swipe_refresh_layout.setRefreshing(false);
                    swipe_refresh_layout.setEnabled(true);//刷新完成允许刷新
                    teacherChatAdapter.loadMoreFail();
                }
            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket requestPacket, String error) throws Exception {
                // a failed first page keeps page at 0
                if (page > 0) {
                    // Rolls back whenever page is above 0, without checking requestPage as the
                    // response path does.
                    page--;
                }
                // Stops the spinner, turns back on the pull-to-refresh that onLoadMoreRequested
                // disabled, and puts the adapter's load-more footer into its failed state.
                swipe_refresh_layout.setRefreshing(false);
                swipe_refresh_layout.setEnabled(true);//刷新完成允许刷新
                teacherChatAdapter.loadMoreFail();
                ToastUtil.showToast(context, R.string.state_network_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A RESULT_OK from ChatRoomDetailActivity reloads from page 0 so that changes in join
            // status show up; other results leave the list as it is.
            case ChatRoomDetailActivity.REQUEST_CODE: {//刷新列表
                if (resultCode == RESULT_OK) {
                    getTeacherChatroom(true);
                }
            }
            default:
                break;
        }
    }
}
