/*
 * Screen that lists the IM teams returned by the SDK's TeamService and filters them by a typed
 * key. search reads the team list synchronously on each call. It keeps the matching Team objects
 * in mResult and their labels in the adapter in the same order, so a row position indexes both.
 * Tapping a row passes that team's id to SessionHelper.
 */
package com.dorleno.nim.team.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.dorleno.R;
import com.dorleno.base.BaseBackActivity;
import com.dorleno.nim.session.SessionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Search among the IM teams (chat rooms) by id or name; a row opens that team's chat.
 */
public class AdvancedTeamSearchActivity extends BaseBackActivity {

    private EditText mSearchEdit;
    private ArrayAdapter<String> mAdapter;
    /**
     * Parallel to the adapter's rows: index i in each refers to the same team.
     */
    private List<Team> mResult = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, AdvancedTeamSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_advanced_team_search;
    }

    @Override
    protected void initView() {
        setTopTitle("搜索聊天室");
        mSearchEdit = (EditText) findViewById(R.id.et_team_search);
        ListView listView = (ListView) findViewById(R.id.lv_team_search);
        listView.setEmptyView(findViewById(R.id.tv_team_search_empty));
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is valid in mResult because search clears and refills both lists
                // together.
                SessionHelper.startTeamSession(context, mResult.get(position).getId());
            }
        });
        findViewById(R.id.tv_team_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(mSearchEdit.getText().toString().trim());
            }
        });
        // An empty key matches every team, so the screen opens with the full list.
        search("");
    }

    private void search(String key) {
        mResult.clear();
        mAdapter.clear();
        for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
            // Case-sensitive substring match on the id or the name; a team with a null name can
            // still match by its id. For example, key "12" matches id "31245".
            if (key.isEmpty() || team.getId().contains(key) || (team.getName() != null && team.getName().contains(key))) {
                mResult.add(team);
                mAdapter.add(team.getName() + "（" + team.getId() + "）");
            }
        }
    }
}
