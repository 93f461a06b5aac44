package com.dorleno.stubserver;

/** Stand-in server actions for live lessons, live-lesson detail, a teacher's live management and publishing. */
final class LiveActions {

    private LiveActions() {
    }

    static void register(ApiServer s) {
    }
}
