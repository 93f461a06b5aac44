/*
 * Hosts two tabs over a ViewPager: recent contacts and a full team list. The screen opens only
 * after a login check, with request code 17, and it sets RESULT_OK during setup, so the caller
 * receives OK whenever it returns. The recent-contacts callback forwards unread counts to
 * ReminderManager, opens team sessions in ChatRoomDetailActivity, and supplies digest text for
 * custom attachments and tip messages. Two buttons mark everything read or open the team search.
 */
package com.dorleno.activity.homepage.chatroom;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.magicIndicator.MagicIndicatorUtil;
import com.dorleno.nim.reminder.ReminderManager;
import com.dorleno.nim.session.extension.GuessAttachment;
import com.dorleno.nim.session.extension.StickerAttachment;
import com.dorleno.nim.team.activity.AdvancedTeamSearchActivity;
import com.dorleno.services.AccountHelper;
import com.dorleno.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyChatRoomActivity extends BaseBackActivity {

    /**
     * Does nothing when checkLogin returns false. The caller's onActivityResult receives request
     * code 17.
     */
    public static void start(Activity context) {
        if(AccountHelper.checkLogin(context)) {
            context.startActivityForResult(new Intent(context, MyChatRoomActivity.class),17);
        }
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magic_indicator;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    /**
     * The tab count is taken from this array's length. Its order matches the positions handled in
     * getItem.
     */
    private String[] mTitles = {"最近聊天室", "全部聊天室"};
    private FragmentPagerAdapter adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_chat_room;
    }

    @Override
    protected void initView() {
        DisplayUtils.setPaddingTopHeight(this);
        back();
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Position 1 gets a TeamListFragment with a fixed item-type value under
                // EXTRA_DATA_ITEM_TYPES. Every other position gets the recent-contacts fragment.
                if (position == 1) {
                    TeamListFragment teamListFragment = new TeamListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("EXTRA_DATA_ITEM_TYPES", 131074);
                    teamListFragment.setArguments(bundle);
                    return teamListFragment;
                } else {
                    return getRecentContactsFragment();
                }
            }
        };
        view_pager.setAdapter(adapter);
        MagicIndicatorUtil.style3(context, mTitles, magic_indicator, view_pager, null);
        // Set once during setup, so returning by any route reports RESULT_OK.
        setResult(RESULT_OK);
    }

    private RecentContactsFragment getRecentContactsFragment() {
        RecentContactsFragment fragment = new RecentContactsFragment();
        fragment.setCallback(new RecentContactsCallback() {
            @Override
            public void onUnreadCountChange(int unreadCount) {
                ReminderManager.getInstance().updateSessionUnreadNum(unreadCount);
            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only team sessions respond to a tap, opening the detail screen with mode 1.
                // Every other session type is ignored.
                switch (recent.getSessionType()) {
                    case Team:
                        ChatRoomDetailActivity.start(MyChatRoomActivity.this, recent.getContactId(),1);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // A guess attachment uses its value's description and a sticker uses a fixed
                // label. Any other attachment returns null.
                if (attachment instanceof GuessAttachment) {
                    GuessAttachment guess = (GuessAttachment) attachment;
                    return guess.getValue().getDesc();
                } else if (attachment instanceof StickerAttachment) {
                    return "[贴图]";
                }

                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // Looks up the recent message by its uuid with a blocking query. Returns the
                // "content" entry of its remote extension, or null when the message is not found
                // or the extension is null or empty.
                String msgId = recent.getRecentMessageId();
                List<String> uuids = new ArrayList<>(1);
                uuids.add(msgId);
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && !msgs.isEmpty()) {
                    IMMessage msg = msgs.get(0);
                    Map<String, Object> content = msg.getRemoteExtension();
                    if (content != null && !content.isEmpty()) {
                        return (String) content.get("content");
                    }
                }
                return null;
            }

            @Override
            public void onRecentContactsLoaded() {
                // 最近联系人列表加载完毕
            }
        });
        return fragment;
    }

    @OnClick({R.id.all_read_text, R.id.join_team})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_read_text:
                // Acts only when something is unread. It then clears every session's unread count
                // and cancels all of this app's notifications.
                if (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0) {
                    NIMClient.getService(MsgService.class).clearAllUnreadCount();
                    ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
                }
                break;
            case R.id.join_team:
                // Opens the team search screen so the user can find and join a team.
                AdvancedTeamSearchActivity.start(context);
                break;
            default:
                break;
        }
    }

}
