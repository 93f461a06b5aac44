package com.dorleno.stubserver;

import com.google.gson.JsonObject;

/** Stand-in server actions for share, shared links, push, and the old version's own screens. */
final class ShareActions {

    private ShareActions() {
    }

    static void register(ApiServer s) {
        s.on("/User/get_user_default_address", q -> defaultAddress(s, q));
    }

    /** The old shop's order confirmation: the user's default address (def "1"). */
    private static JsonObject defaultAddress(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        String uid = ApiServer.str(u, "id");
        for (JsonObject a : s.all("addresses")) {
            if (uid.equals(ApiServer.str(a, "uid")) && "1".equals(ApiServer.str(a, "def"))) {
                return ApiServer.ok(a);
            }
        }
        return ApiServer.fail(-1, "还没有默认地址");
    }
}
