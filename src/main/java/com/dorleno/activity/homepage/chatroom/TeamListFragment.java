/*
 * Shows the user's teams of one type from the NetEase IM UI kit in a ListView and opens
 * ChatRoomDetailActivity when a team row is tapped. Setup happens in onActivityCreated: it reads
 * the item type from the arguments, builds a ContactDataAdapter with a one-group strategy, sets
 * the empty background from the SDK's team count, and starts loading. A team-change observer
 * registered there reloads the list and recomputes the empty state, and onDestroy unregisters it.
 */
package com.dorleno.activity.homepage.chatroom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;
import com.netease.nim.uikit.business.contact.core.model.ContactGroupStrategy;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.ContactHolder;
import com.netease.nim.uikit.business.contact.core.viewholder.LabelHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;

import java.util.List;

public class TeamListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Argument key for the item type passed to ContactDataProvider.
     */
    private static final String EXTRA_DATA_ITEM_TYPES = "EXTRA_DATA_ITEM_TYPES";

    private ListView lvContacts;
    /**
     * 数据
     */
    private ContactDataAdapter adapter;
    private Activity activity;
    private RelativeLayout emptyBg;

    /**
     * Item type read from the arguments. The value 131074 is both the default and the one that
     * selects advanced teams; any other value selects normal teams.
     */
    private int itemType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team_list;
    }

    /**
     * Left empty; views are looked up in onActivityCreated instead.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // getArguments() must be non-null here; when the key is absent, the type defaults to
        // 131074.
        itemType = getArguments().getInt(EXTRA_DATA_ITEM_TYPES,
                131074);
        lvContacts = (ListView) getView().findViewById(R.id.group_list);
        emptyBg = (RelativeLayout) getView().findViewById(R.id.emptyBg);

        ContactGroupStrategy strategy = new GroupStrategy();
        ContactDataProvider provider = new ContactDataProvider(itemType);
        // Anonymous subclass whose lifecycle hooks are empty and whose onNonDataItems returns
        // null.
        adapter = new ContactDataAdapter(activity, strategy, provider) {

            @Override
            protected void onPreReady() {

            }

            @Override
            protected List<AbsContactItem> onNonDataItems() {
                return null;
            }

            @Override
            protected void onPostLoad(boolean empty, String queryText,
                                      boolean all) {
                // 这个方法是请求完，回调回来的
            }
        };
        // Rows of type -1 use the label holder and rows of type 2 use the contact holder, matching
        // the type that GroupStrategy checks.
        adapter.addViewHolder(-1, LabelHolder.class);
        adapter.addViewHolder(2, ContactHolder.class);

        lvContacts.setAdapter(adapter);

        lvContacts.setOnItemClickListener(this);
        lvContacts.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change in scroll state hides the soft keyboard, if some view has focus.
                showKeyboard(false);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        TeamTypeEnum teamTypeEnum;
        // The count query uses the same type mapping as the observer below.
        if (itemType == 131074) {
            teamTypeEnum = TeamTypeEnum.Advanced;

        } else {
            teamTypeEnum = TeamTypeEnum.Normal;
        }
        int queryTeamCountByTypeBlock = NIMClient.getService(TeamService.class).queryTeamCountByTypeBlock(teamTypeEnum);
        // At startup, a zero count shows the empty background only for type 131074 and otherwise
        // leaves it as the layout sets it; a non-zero count hides it.
        if (queryTeamCountByTypeBlock == 0) {
            if (itemType == 131074) {
                emptyBg.setVisibility(View.VISIBLE);
            }
        } else {
            emptyBg.setVisibility(View.GONE);
        }
        // The first load starts after the empty-state check, and the observer is registered after
        // that.
        adapter.load(true);
        registerTeamUpdateObserver(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerTeamUpdateObserver(false);
    }

    /**
     * 通讯录列表“分组”策略
     */
    private static class GroupStrategy extends ContactGroupStrategy {
        GroupStrategy() {
            // Registers a single group keyed "?", which belongs() assigns to every team row.
            add("?", 0, "");
        }

        @Override
        public String belongs(AbsContactItem item) {
            // Items of type 2 map to "?"; all other types return null and get no group.
            int type = item.getItemType();
            if (type != 2) {
                return null;
            }
            return "?";
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Only rows of type 2 react to a tap; the cast to ContactItem relies on those rows being
        // ContactItem instances.
        AbsContactItem item = (AbsContactItem) adapter.getItem(position);
        if (item.getItemType() == 2) {
            ChatRoomDetailActivity.start(activity, ((ContactItem) item).getContact().getContactId(), 1);
        }
    }

    /**
     * 注册/注销群组变化观察者
     */
    private void registerTeamUpdateObserver(boolean register) {
        // true registers and false unregisters, always with the same observer instance, which is
        // why the observer is kept in a field.
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
    }

    /**
     * Each team update or removal reloads the adapter and recomputes the empty background. Here a
     * zero count shows it for both types, unlike the check at startup.
     */
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            adapter.load(true);
            int queryTeamCountByTypeBlock = NIMClient.getService(TeamService.class).queryTeamCountByTypeBlock(itemType == 131074 ? TeamTypeEnum.Advanced : TeamTypeEnum.Normal);
            if (queryTeamCountByTypeBlock == 0) {
                emptyBg.setVisibility(View.VISIBLE);
            } else {
                emptyBg.setVisibility(View.GONE);
            }

        }

        @Override
        public void onRemoveTeam(Team team) {
            adapter.load(true);
            int queryTeamCountByTypeBlock = NIMClient.getService(TeamService.class).queryTeamCountByTypeBlock(itemType == 131074 ? TeamTypeEnum.Advanced : TeamTypeEnum.Normal);
            if (queryTeamCountByTypeBlock == 0) {
                emptyBg.setVisibility(View.VISIBLE);
            } else {
                emptyBg.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 显示/隐藏软键盘
     */
    protected void showKeyboard(boolean isShow) {
        // Uses the hosting activity, so it must only be called after onActivityCreated has set
        // activity.
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (isShow) {
            // With no focused view, showing toggles the keyboard with SHOW_FORCED; otherwise the
            // keyboard is shown for the focused view. Hiding needs the focused view's window
            // token, so without focus it does nothing.
            if (activity.getCurrentFocus() == null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                imm.showSoftInput(activity.getCurrentFocus(), 0);
            }
        } else {
            if (activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
