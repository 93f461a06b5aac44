// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.MsgService: recent sessions and their unread
// counts kept in memory. No messages are kept (there is no chat service), so message look-ups find none.
// addRecentContact is the stand-in's way in for the app or a test.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgService {

    private final List<RecentContact> recents = new ArrayList<>();
    private final Map<String, Integer> unread = new HashMap<>();

    /** Adds or replaces (by contact id) a session, newest first. */
    public synchronized void addRecentContact(RecentContact recent, int unreadCount) {
        for (int i = 0; i < recents.size(); i++) {
            if (recents.get(i).getContactId().equals(recent.getContactId())) {
                recents.remove(i);
                break;
            }
        }
        recents.add(0, recent);
        unread.put(recent.getContactId(), unreadCount);
    }

    public synchronized List<RecentContact> queryRecentContactsBlock() {
        return new ArrayList<>(recents);
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (int n : unread.values()) {
            total += n;
        }
        return total;
    }

    public synchronized void clearAllUnreadCount() {
        unread.clear();
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        return new ArrayList<>();
    }
}
