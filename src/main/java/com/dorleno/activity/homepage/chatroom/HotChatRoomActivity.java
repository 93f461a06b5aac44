/*
 * Lists hot chat rooms in a paged RecyclerView with swipe-to-refresh and load-more. Both gestures
 * go through getHotChatroom, which adjusts the shared page counter and requests that page for the
 * current user. A refresh replaces the adapter's data and a load-more appends to it. A page
 * shorter than pageSize ends load-more. Swipe refresh is disabled while a load-more runs and
 * re-enabled on every response or error. A row tap opens ChatRoomDetailActivity with a joined
 * flag, and a RESULT_OK return with its REQUEST_CODE reloads from page 0.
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
import com.dorleno.utils.DisplayUtils;
import com.dorleno.utils.DataUtil2;
import com.dorleno.utils.ToastUtil;
import com.dorleno.view.StarLinearLayout;
import com.dorleno.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 热门聊天室 查看热门群
 */
public class HotChatRoomActivity extends BaseBackActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.chatroom_recycler)
    RecyclerView chatroom_recycler;
    private HotChatAdapter hotChatAdapter;

    /**
     * The starting backing list handed to the adapter when it is constructed.
     */
    private List<HttpStruct.ChatroomVo> hotChatList = new ArrayList<>();
    /**
     * Zero-based. Refresh resets it to 0, load-more increments it before sending, and a failed
     * load-more steps it back so the same page is asked for again.
     */
    private int page = 0;
    /**
     * Not sent with the request. It only detects the last page: fewer rows than this in a response
     * ends load-more.
     */
    private int pageSize = 10;

    public static  void actionStart(Context context){
        context.startActivity(new Intent(context,HotChatRoomActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hot_chat_room;
    }

    @Override
    protected void initView() {
        DisplayUtils.setPaddingTopHeight(this);
        back();
        swipe_refresh_layout.setOnRefreshListener(this);
        swipe_refresh_layout.setColorSchemeColors(Color.rgb(0xf8, 0x9b, 0x48));
        chatroom_recycler.setLayoutManager(new LinearLayoutManager(context));
        chatroom_recycler.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_vt_10));
        chatroom_recycler.addItemDecoration(dividerItemDecoration);
        hotChatAdapter = new HotChatAdapter(hotChatList);
        // The adapter shows this loading layout while it has no rows, so it also covers the first
        // request.
        hotChatAdapter.setEmptyView(R.layout.loading_view_transparent, (ViewGroup) chatroom_recycler.getParent());
        hotChatAdapter.setOnLoadMoreListener(this,chatroom_recycler);
        chatroom_recycler.setAdapter(hotChatAdapter);
        // The first load goes through the refresh path, so it always asks for page 0.
        getHotChatroom(true);
    }

    @Override
    public void onRefresh() {
        getHotChatroom(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps a pull-to-refresh from starting while a load-more is in flight. Every response and
        // error path turns it back on.
        swipe_refresh_layout.setEnabled(false);
        getHotChatroom(false);
    }

    private void getHotChatroom(final boolean refresh) {
        // Example: a refresh sets page to 0, and two load-mores ask for 1 and then 2. If the
        // request for 2 fails, page steps back to 1, so the next load-more asks for 2 again.
        if (refresh) {
            page = 0;
        } else {
            page++;
        }
        // The numeric user id is turned into a string by concatenation. The page sent is the
        // counter just adjusted above.
        HttpRequest.Get_hot_chatroom request = new HttpRequest.Get_hot_chatroom(AccountHelper.getUserId() + "", page);
        HttpNetwork.getInstance().request(request, new HttpNetwork.NetResponseCallback() {
            @Override
            public void onResponse(HttpRequestPacket request, HttpResponsePacket response) {
                // Only code 0 counts as success. Any other code takes the same recovery as a
                // network error, but without a toast.
                if (response.code == 0) {
                    Gson gson = new Gson();
                    List<HttpStruct.ChatroomVo> dataList = gson.fromJson(response.data, new TypeToken<List<HttpStruct.ChatroomVo>>() {
                    }.getType());
                    if (refresh) {
                        hotChatAdapter.setNewData(dataList);
                    } else {
                        hotChatAdapter.addData(dataList);
                    }
                    // Clears the loading footer first, so loadMoreEnd below can then mark the list
                    // as finished.
                    hotChatAdapter.loadMoreComplete();
                    // Example with pageSize 10: a page of 7 rooms ends load-more. A full page of
                    // 10 leaves it on, and if the next page is empty it ends then.
                    if (dataList == null || dataList.size() < pageSize) {
                        hotChatAdapter.loadMoreEnd();
                    }
                    swipe_refresh_layout.setRefreshing(false);
                    swipe_refresh_layout.setEnabled(true);
                } else {
                    // Only a load-more steps the counter back, because a refresh always starts
                    // again from 0.
                    if (!refresh) {
                        page--;
                    }
                    swipe_refresh_layout.setRefreshing(false);
                    swipe_refresh_layout.setEnabled(true);
                    hotChatAdapter.loadMoreFail();
                }

            }
        }, new HttpNetwork.NetErrorCallback() {
            @Override
            public void onError(HttpRequestPacket request, String error) throws Exception {
                if (!refresh) {
                    page--;
                }
                swipe_refresh_layout.setRefreshing(false);
                swipe_refresh_layout.setEnabled(true);
                hotChatAdapter.loadMoreFail();
                // Only a transport error shows this toast. A non-zero response code fails quietly.
                ToastUtil.showToast(context, R.string.state_network_error);
            }
        });
    }

    /**
     * Binds each ChatroomVo into an item_hot_chatroom row: banner, labels, counts, price, stars
     * and the tap target.
     */
    public class HotChatAdapter extends BaseQuickAdapter<HttpStruct.ChatroomVo, BaseViewHolder> {

        public HotChatAdapter(@Nullable List<HttpStruct.ChatroomVo> data) {
            super(R.layout.item_hot_chatroom, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final HttpStruct.ChatroomVo item) {
            // The banner is a path appended to App.IMG_HOST. The placeholder shows until the image
            // loads.
            Glide.with(mContext).load(App.IMG_HOST + item.banner)
                    .placeholder(R.mipmap.zhanweitu_rect)
                    .into((RoundImageView) helper.getView(R.id.item_head_image));
            // The major label is shown only when the major string is non-empty, and hidden
            // otherwise.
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
            if (item.status == 1) {  //已经加群
                helper.setText(R.id.item_chat_price, "0");
                helper.setGone(R.id.item_have_joined, true);
                helper.setGone(R.id.item_not_joined, false);
                helper.setGone(R.id.item_join_layout, false);
                helper.setGone(R.id.item_chat_text, true);
            } else { //未加群
                // For a room not yet joined, state 1 shows the join label whatever the price.
                // Otherwise a price of "0" shows the free label, any other non-empty price is
                // shown as it is, and an empty or null price shows "0".
                if (1 == item.state){
                    helper.setText(R.id.item_chat_price, getString(R.string.join));
                }else{
                    if ("0".equals(item.price)) {
                        helper.setText(R.id.item_chat_price, getString(R.string.free));
                    } else if (DataUtil2.StringNotNull(item.price)){
                        helper.setText(R.id.item_chat_price, item.price);
                    }else{
                        helper.setText(R.id.item_chat_price,"0");
                    }
                }
                helper.setGone(R.id.item_have_joined, false);
                helper.setGone(R.id.item_not_joined, true);
                helper.setGone(R.id.item_join_layout, true);
                helper.setGone(R.id.item_chat_text, false);
            }
            // A decimal rating is rounded. A null or unreadable rating shows 5 stars.
            if (item.ratings != null){
                int stars;
                try {
                    stars = (int) Math.round(Double.parseDouble(item.ratings.trim()));
                } catch (NumberFormatException e) {
                    stars = 5;
                }
                ((StarLinearLayout) helper.getView(R.id.item_star_layout)).setOrangesStarCount(stars);
            }else{
                ((StarLinearLayout) helper.getView(R.id.item_star_layout)).setOrangesStarCount(5);
            }
            // Member and remaining counts are both formatted through the n_ge string resource.
            helper.setText(R.id.item_joined_count, getString(R.string.n_ge, item.members_num));
            helper.setText(R.id.surplus_text, getString(R.string.n_ge, item.surplus));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A joined room (status 1) opens the detail screen with mode 1, and any other
                    // status opens it with mode 0.
                    if(item.status==1){
                        ChatRoomDetailActivity.start(HotChatRoomActivity.this, item.tid, 1);
                    }else {
                        ChatRoomDetailActivity.start(HotChatRoomActivity.this, item.tid, 0);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 0 when the detail screen returns OK under its request code.
        if (requestCode==ChatRoomDetailActivity.REQUEST_CODE&&resultCode==RESULT_OK){//刷新列表
            getHotChatroom(true);
        }
    }
}
