package com.dorleno.stubserver;

/** Stand-in server actions for the me tab, settings, account safety, pay password, profile, addresses. */
final class MeActions {

    private MeActions() {
    }

    static void register(ApiServer s) {
    }
}
