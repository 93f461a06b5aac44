package com.dorleno.stubserver;

/** Stand-in server actions for critiques, works, comments, likes, favourites and follows. */
final class CritiqueActions {

    private CritiqueActions() {
    }

    static void register(ApiServer s) {
    }
}
