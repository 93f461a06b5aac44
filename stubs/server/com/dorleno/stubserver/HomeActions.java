package com.dorleno.stubserver;

/** Stand-in server actions for home tab entries, search, teachers, course categories, news, colleges. */
final class HomeActions {

    private HomeActions() {
    }

    static void register(ApiServer s) {
    }
}
