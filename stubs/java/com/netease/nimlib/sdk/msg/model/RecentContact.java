// Stand-in for the NetEase IM SDK's com.netease.nimlib.sdk.msg.model.RecentContact: one recent chat session.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class RecentContact {

    private final String contactId;
    private final SessionTypeEnum sessionType;
    private final String recentMessageId;

    public RecentContact(String contactId, SessionTypeEnum sessionType, String recentMessageId) {
        this.contactId = contactId;
        this.sessionType = sessionType;
        this.recentMessageId = recentMessageId;
    }

    /** The team id of a team session. */
    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }
}
