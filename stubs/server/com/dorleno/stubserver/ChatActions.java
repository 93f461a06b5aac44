package com.dorleno.stubserver;

/** Stand-in server actions for chat rooms. */
final class ChatActions {

    private ChatActions() {
    }

    static void register(ApiServer s) {
    }
}
