/*
 * Shows and changes how a team's messages notify the user. The team id comes from the launching
 * intent, and the team is read from the local provider cache or, failing that, fetched from the
 * server. A missing team shows a toast and closes the screen. Once the team is known, the title
 * and the notify label are filled in. Tapping the notify row opens a menu dialog whose choice is
 * sent through TeamService.muteTeam: on success the label changes, and on failure or exception the
 * dialog's selection is rolled back.
 */
package com.dorleno.activity.homepage.chatroom;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.MenuDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomSettingActivity extends BaseBackActivity {

    /**
     * This is the only shown way to supply EXTRA_ID. A null or unknown tid ends in
     * onGetTeamInfoFailed, which shows a toast and finishes the screen.
     */
    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, ChatRoomSettingActivity.class);
        intent.putExtra(EXTRA_ID, tid);
        context.startActivity(intent);
    }

    private final static String EXTRA_ID = "EXTRA_ID";

    private String teamId;
    private TextView notificationConfigText; // 消息提醒

    // data
    private Team team;
    private String creator;
    /**
     * Set to true only when the team creator equals the logged-in account. It is not reset when a
     * team is loaded.
     */
    private boolean isSelfAdmin = false;

    // menu
    private View layoutNotificationConfig;
    /**
     * Built on the first tap of the notify row and reused for the rest of the activity's life.
     */
    private MenuDialog teamNotifyDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_chat_room_setting;
    }

    @Override
    protected void initView() {
        DisplayUtils.setPaddingTopHeight(this);
        back();
        parseIntentData();
        // initNotify must run before loadTeamInfo, because a cached team updates
        // notificationConfigText synchronously, and that field is assigned only in initNotify.
        initNotify();
        loadTeamInfo();
    }

    private void parseIntentData() {
        teamId = getIntent().getStringExtra(EXTRA_ID);
    }

    // 先从本地缓存读取群信息，没有再从服务器获取
    private void loadTeamInfo() {
        Team t = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (t != null) {
            updateTeamInfo(t);
        } else {
            // Both a false success flag and a null team go to the same failure path as a team that
            // does not exist.
            NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {

                @Override
                public void onResult(boolean success, Team team, int code) {
                    if (success && team != null) {
                        updateTeamInfo(team);
                    } else {
                        onGetTeamInfoFailed();
                    }
                }
            });
        }
    }

    private void updateTeamInfo(Team t) {
        this.team = t;
        if (this.team == null) {
            ToastHelper.showToast(this, getString(R.string.team_not_exist));
            finish();
            return;
        }

        // ui
        this.creator = this.team.getCreator();

        // Compares the creator's account with the current NimUIKit account to decide the admin
        // flag.
        if (this.creator.equals(NimUIKit.getAccount())) {
            this.isSelfAdmin = true;
        }

        setTitle(this.team.getName());

        // 消息提醒
        updateTeamNotifyText(this.team.getMessageNotifyType());
    }

    /**
     * Only All, Manager and Mute are mapped. Any other value leaves the label as it was.
     */
    private void updateTeamNotifyText(TeamMessageNotifyTypeEnum notifyType) {
        if (notifyType == TeamMessageNotifyTypeEnum.All) {
            notificationConfigText.setText(getString(R.string.team_notify_all));
        } else if (notifyType == TeamMessageNotifyTypeEnum.Manager) {
            notificationConfigText.setText(getString(R.string.team_notify_teacher));
        } else if (notifyType == TeamMessageNotifyTypeEnum.Mute) {
            notificationConfigText.setText(getString(R.string.team_notify_mute));
        }
    }

    private void initNotify() {
        layoutNotificationConfig = (findViewById(R.id.team_notification_config_layout));
        ((TextView) layoutNotificationConfig.findViewById(R.id.item_title)).setText(R.string.team_notification_config);
        notificationConfigText = layoutNotificationConfig.findViewById(R.id.item_detail);
        layoutNotificationConfig.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTeamNotifyMenu();
            }
        });
    }

    /**
     * Does nothing until updateTeamInfo has set team. The dialog is built once, with the team's notify
     * type as its first selection, and then reused, so later opens keep the last selection.
     */
    private void showTeamNotifyMenu() {
        if (team == null) {
            return;
        }
        if (teamNotifyDialog == null) {
            List<String> data = createNotifyMenuStrings();
            int type = team.getMessageNotifyType().getValue();
            teamNotifyDialog = new MenuDialog(this, data, type, 3, new MenuDialog.MenuDialogOnButtonClickListener() {

                @Override
                public void onButtonClick(String tag) {
                    // The dialog is dismissed before the tag is mapped. Any tag that TeamHelper
                    // cannot turn into a type returns here, so no request is sent and no progress
                    // dialog appears.
                    teamNotifyDialog.dismiss();
                    final TeamMessageNotifyTypeEnum type = TeamHelper.getNotifyType(tag);
                    if (type == null) {
                        return;
                    }
                    // Each of the three callbacks below dismisses this progress dialog, so it
                    // never stays on screen after the request ends.
                    DialogMaker.showProgressDialog(ChatRoomSettingActivity.this, getString(R.string.empty), true);
                    // Only the server setting and the label change here. The held team object is
                    // not refreshed, which is why the label is set from the chosen type.
                    NIMClient.getService(TeamService.class).muteTeam(teamId, type).setCallback(new RequestCallback<Void>() {

                        @Override
                        public void onSuccess(Void param) {
                            DialogMaker.dismissProgressDialog();
                            // The text is taken from the type just chosen, not from the held team
                            // object.
                            updateTeamNotifyText(type);
                        }

                        @Override
                        public void onFailed(int code) {
                            DialogMaker.dismissProgressDialog();
                            // Rolls the dialog back to its previous choice, so the next time it
                            // opens it still matches the unchanged server setting.
                            teamNotifyDialog.undoLastSelect();
                            Log.d(TAG, "muteTeam failed code:" + code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            DialogMaker.dismissProgressDialog();
                            teamNotifyDialog.undoLastSelect();
                            Log.d(TAG, "muteTeam exception:" + exception);
                        }
                    });
                }
            });
        }
        teamNotifyDialog.show();
    }

    private List<String> createNotifyMenuStrings() {
        // Three notify options followed by a cancel entry. The order fixes each entry's position
        // in the menu dialog.
        final int[] notifyMenu = {R.string.team_notify_all,
                R.string.team_notify_teacher, R.string.team_notify_mute,
                R.string.cancel};

        List<String> data = new ArrayList<>();
        for (int aNotifyMenu : notifyMenu) {
            data.add(NimUIKit.getContext().getString(aNotifyMenu));
        }

        return data;
    }

    /**
     * Shared by the remote fetch failure: it shows the same message as a null team and then closes
     * the screen.
     */
    private void onGetTeamInfoFailed() {
        ToastHelper.showToast(this, getString(R.string.team_not_exist));
        finish();
    }
}
