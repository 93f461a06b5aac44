/*
 * Screen for one team's settings that shows and changes how its messages raise notifications. It
 * opens with the team id taken from the Intent. It loads the team from the local cache, or fetches
 * it from the server, then fills in the title and the current notification label. Tapping the
 * notification row opens a menu. The chosen mode is sent to the server, and the label changes only
 * when the server call succeeds.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.MenuDialog;
import com.netease.nim.uikit.util.D;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论组信息页面
 */
public class ChatRoomSettingActivity extends UI {
    /**
     * Intent extra key under which start() passes the team id.
     */
    private static final String EXTRA_ID = "EXTRA_ID";

    private String teamId;
    /**
     * Set to true when the current account created the team; it is never set back to false.
     */
    private boolean isSelfAdmin = false;

    // data
    private Team team;
    // model
    private String creator; // 群创建者

    // view
    private View layoutNotificationConfig;
    private TextView notificationConfigText;
    private MenuDialog teamNotifyDialog;

    /**
     * Last mode picked in the menu; the server callbacks read it to update the label.
     */
    private TeamMessageNotifyTypeEnum notifyType;    // 消息提醒设置

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, ChatRoomSettingActivity.class);
        intent.putExtra(EXTRA_ID, teamId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room_setting);

        D.setPaddingTopHeight(this);

        // initNotify must run before loadTeamInfo, because a cached team reaches updateTeamInfo at
        // once, and that call writes to notificationConfigText.
        parseIntentData();
        initNotify();
        loadTeamInfo();

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void parseIntentData() {
        teamId = getIntent().getStringExtra(EXTRA_ID);
    }

    // 根据群ID从本地缓存查询群, 如果没查询到，就去服务器拉取
    private void loadTeamInfo() {
        // On a cache hit the update is synchronous; otherwise the server callback fills the screen
        // later, or closes it when the fetch fails or returns null.
        Team t = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (t != null) {
            updateTeamInfo(t);
        } else {
            NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onGetTeamInfoFailed();
                    }
                }
            });
        }
    }

    private void updateTeamInfo(final Team team) {
        this.team = team;

        // A null team shows the "team not exist" toast and closes the screen, the same as a failed
        // fetch.
        if (this.team == null) {
            ToastHelper.showToast(ChatRoomSettingActivity.this, getString(R.string.team_not_exist));
            finish();
            return;
        }

        creator = this.team.getCreator();

        // 群信息获取成功后，判断自己是否为群创建者
        if (creator.equals(NimUIKit.getAccount())) {
            isSelfAdmin = true;
        }

        setTitle(this.team.getName());

        updateTeamNotifyText(this.team.getMessageNotifyType());
    }

    private void updateTeamNotifyText(TeamMessageNotifyTypeEnum notifyTypeEnum) {
        // Any other enum value leaves the label text as it was.
        if (notifyTypeEnum == TeamMessageNotifyTypeEnum.All) {
            notificationConfigText.setText(getString(R.string.team_notify_all));
        } else if (notifyTypeEnum == TeamMessageNotifyTypeEnum.Manager) {
            notificationConfigText.setText(getString(R.string.team_notify_teacher));
        } else if (notifyTypeEnum == TeamMessageNotifyTypeEnum.Mute) {
            notificationConfigText.setText(getString(R.string.team_notify_mute));
        }
    }

    private void initNotify() {
        layoutNotificationConfig = findViewById(R.id.team_notification_config_layout);
        TextView textView = (TextView) layoutNotificationConfig.findViewById(R.id.item_title);
        // The row reuses a generic title-and-detail item layout; item_detail holds the current
        // mode.
        textView.setText(R.string.team_notification_config);

        notificationConfigText = (TextView) layoutNotificationConfig.findViewById(R.id.item_detail);
        layoutNotificationConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTeamNotifyMenu();
            }
        });
    }

    /**
     * 消息提醒设置
     */
    private void showTeamNotifyMenu() {
        // Taps are ignored until team info has loaded.
        if (team == null) {
            return;
        }
        // The dialog is built once and then reused, so initIndex comes from the mode the team had
        // when the menu first opened; later choices rely on the dialog's own selection.
        if (teamNotifyDialog == null) {
            List<String> items = createNotifyMenuStrings();
            // The enum's numeric value is used as the list index, so the order in
            // createNotifyMenuStrings must match those values.
            int initIndex = team.getMessageNotifyType().getValue();
            teamNotifyDialog = new MenuDialog(this, items, initIndex, 3,
                    new MenuDialog.MenuDialogOnButtonClickListener() {
                        @Override
                        public void onButtonClick(String text) {
                            teamNotifyDialog.dismiss();
                            // The label text is mapped back to a mode; text that maps to no mode
                            // closes the menu without a server call.
                            notifyType = TeamHelper.getNotifyType(text);
                            if (notifyType == null) {
                                return;
                            }
                            // update server
                            DialogMaker.showProgressDialog(ChatRoomSettingActivity.this, getString(R.string.empty), true);
                            NIMClient.getService(TeamService.class).muteTeam(teamId, notifyType).setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    DialogMaker.dismissProgressDialog();
                                    updateTeamNotifyText(notifyType);
                                }

                                @Override
                                public void onFailed(int code) {
                                    DialogMaker.dismissProgressDialog();
                                    // On failure or exception the dialog's last selection is
                                    // rolled back, so it stays in step with the mode the server
                                    // kept.
                                    teamNotifyDialog.undoLastSelect();
                                    Log.d("setting", "muteTeam failed code:" + code);
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    DialogMaker.dismissProgressDialog();
                                    teamNotifyDialog.undoLastSelect();
                                    Log.d("setting", "muteTeam exception:" + exception);
                                }
                            });
                        }
                    });
        }

        teamNotifyDialog.show();
    }

    /**
     * 创建提醒设置列表
     */
    private List<String> createNotifyMenuStrings() {
        // The menu has four items: three modes in index order, then a cancel entry.
        int[] strings = new int[]{
                R.string.team_notify_all,
                R.string.team_notify_teacher,
                R.string.team_notify_mute,
                R.string.cancel
        };
        List<String> items = new ArrayList<>();
        for (int str : strings) {
            items.add(NimUIKit.getContext().getString(str));
        }
        return items;
    }

    private void onGetTeamInfoFailed() {
        // Shown when the fetch fails or returns no team; the screen then closes because it has
        // nothing to display.
        ToastHelper.showToast(this, getString(R.string.team_not_exist));
        finish();
    }
}
