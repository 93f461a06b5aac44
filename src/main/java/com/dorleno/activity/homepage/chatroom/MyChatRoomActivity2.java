/*
 * Shows a pull-to-refresh list of topic rows whose unread badge is driven by each item's is_free
 * string, with a button that marks every row as read. initView builds ten local Chapter items,
 * each randomly "0" or "1", and hands that same list to MyChatAdapter. onClick then changes the
 * items in place and asks the adapter to redraw. Refreshing only stops the spinner and does not
 * reload any data.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.bean.HttpStruct;
import com.dorleno.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的话题
 */

public class MyChatRoomActivity2 extends BaseBackActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.chatroom_recycler)
    RecyclerView chatroom_recycler;

    /**
     * Shared by the adapter and onClick: the adapter holds this same list object, so edits to its
     * items appear after notifyDataSetChanged.
     */
    private List<HttpStruct.Chapter> list;
    private MyChatAdapter myChatAdapter;

    /**
     * Opens this screen from any Context without extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyChatRoomActivity2.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_chat_room2;
    }

    @Override
    protected void initView() {
        DisplayUtils.setPaddingTopHeight(this);
        back();
        swipe_refresh_layout.setOnRefreshListener(this);
        swipe_refresh_layout.setColorSchemeColors(Color.rgb(248, 155, 72));

        list = new ArrayList<>();
        //添加测试数据
        for (int i = 0; i < 10; i++) {
            HttpStruct.Chapter chapter = new HttpStruct.Chapter();
            // Math.random() is in [0,1), so multiplying by 2.0 and casting to int yields 0 or 1;
            // for example, 0.73 becomes 1.46 and then 1.
            int read = (int) (Math.random() * 2.0);//未读状态
            chapter.is_free = String.valueOf(read);
            list.add(chapter);
        }
        chatroom_recycler.setLayoutManager(new LinearLayoutManager(context));
        chatroom_recycler.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_vt_0x05));
        chatroom_recycler.addItemDecoration(dividerItemDecoration);

        myChatAdapter = new MyChatAdapter(list);
        // The empty view is attached to the RecyclerView's parent and appears only while the
        // adapter has no items; with the ten items added above it stays hidden.
        myChatAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) chatroom_recycler.getParent());
        myChatAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        chatroom_recycler.setAdapter(myChatAdapter);

    }

    @Override
    public void onRefresh() {
        // Hides the spinner at once, because no reload is performed.
        swipe_refresh_layout.setRefreshing(false);
    }

    /**
     * Inner adapter that binds one Chapter to each row of item_my_chatroom.
     */
    public class MyChatAdapter extends BaseQuickAdapter<HttpStruct.Chapter, BaseViewHolder> {

        public MyChatAdapter(@Nullable List<HttpStruct.Chapter> data) {
            super(R.layout.item_my_chatroom, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HttpStruct.Chapter item) {
            // A value of "0" makes the message-count badge visible, because setGone with true
            // shows the view. Any other value, including null, hides it.
            if ("0".equals(item.is_free)) {
                helper.setGone(R.id.item_message_count, true);
            } else {
                helper.setGone(R.id.item_message_count, false);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Reached through the binding class's click listener; setting every item to "1" hides all
     * badges once the adapter rebinds.
     */
    @OnClick({R.id.all_read_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_read_text://全部已读
                for (HttpStruct.Chapter msg : list) {
                    msg.is_free = "1";
                }
                myChatAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
