package com.dorleno.stubserver;

/** Stand-in server actions for share, shared links, push, and the old version's own screens. */
final class ShareActions {

    private ShareActions() {
    }

    static void register(ApiServer s) {
    }
}
