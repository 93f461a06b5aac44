// Stand-in for the NetEase IM UIKit's com.netease.nim.uikit.business.recent.RecentContactsFragment, built in code:
// the recent sessions kept by the in-memory MsgService, one row each (contact id, and the digest the callback
// gives), or a line saying there are none. A tap goes to the callback.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends Fragment {

    private RecentContactsCallback callback;
    private final List<RecentContact> items = new ArrayList<>();
    private BaseAdapter adapter;

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ListView list = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        list.setEmptyView(empty);
        adapter = new RecentAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) {
                    callback.onItemClick(items.get(position));
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        // The list and the unread count are read only here, on each resume; this stub registers no
        // observer, unlike UIKit's fragment, which follows recent-contact and unread changes while
        // it is shown, so a new session or count appears here only after the next resume.
        super.onResume();
        MsgService msgService = NIMClient.getService(MsgService.class);
        items.clear();
        items.addAll(msgService.queryRecentContactsBlock());
        adapter.notifyDataSetChanged();
        if (callback != null) {
            callback.onRecentContactsLoaded();
            callback.onUnreadCountChange(msgService.getTotalUnreadCount());
        }
    }

    private class RecentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RecentContact getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        parent.getResources().getDisplayMetrics());
                row.setPadding(pad, pad, pad, pad);
            }
            RecentContact recent = items.get(position);
            // Every row asks getDigestOfTipMsg, whatever kind its last message is, and
            // getDigestOfAttachment is never called in this stub; UIKit instead shows a text
            // message's own content and asks the callback for a digest only for tip and attachment
            // messages.
            String digest = callback == null ? null : callback.getDigestOfTipMsg(recent);
            row.setText(recent.getContactId() + (digest == null ? "" : "\n" + digest));
            return row;
        }
    }
}
