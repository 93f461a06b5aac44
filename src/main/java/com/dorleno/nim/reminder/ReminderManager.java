/*
 * Eager singleton holding the latest unread IM session count; each update overwrites the value
 * instead of adding to it.
 */
package com.dorleno.nim.reminder;

/**
 * Keeps the number of unread IM sessions.
 */
public class ReminderManager {

    private static final ReminderManager INSTANCE = new ReminderManager();

    private int unreadSessionNum;

    public static ReminderManager getInstance() {
        return INSTANCE;
    }

    public void updateSessionUnreadNum(int unreadNum) {
        unreadSessionNum = unreadNum;
    }
}
