package com.dorleno.stubserver;

/** Stand-in server actions for meiyuanzhilu, the art-academy contest. */
final class MeiyuanActions {

    private MeiyuanActions() {
    }

    static void register(ApiServer s) {
    }
}
