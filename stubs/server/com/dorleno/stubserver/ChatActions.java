package com.dorleno.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server actions for chat rooms. A room ("chatrooms") is a NetEase IM team (tid) with a
 * price in kedian, its teachers and members (user ids); "master": 1 marks a teacher's lecture room
 * (名师讲堂). HttpStruct.ChatroomVo status is 1 when the viewer is in the room (member or teacher).
 */
final class ChatActions {

    /** /chatroom/my_chatroom answers 1 on success (ChatRoomDetailActivity.pay). */
    private static final int CODE_JOINED = 1;

    private ChatActions() {
    }

    static void register(ApiServer s) {
        s.on("/chatroom/popular", q -> rooms(s, q, false));
        s.on("/chatroom/master_hand", q -> rooms(s, q, true));
        s.on("/chatroom/popular_detail", q -> detail(s, q));
        s.on("/chatroom/my_chatroom", q -> join(s, q));
    }

    private static boolean in(JsonObject room, JsonObject u) {
        if (u == null) {
            return false;
        }
        String id = ApiServer.str(u, "id");
        return ApiServer.contains(room, "members", id) || ApiServer.contains(room, "teachers", id);
    }

    private static JsonArray people(ApiServer s, JsonObject room, String key) {
        JsonArray out = new JsonArray();
        if (room.has(key)) {
            room.getAsJsonArray(key).forEach(e -> {
                JsonObject u = s.find("users", e.getAsString());
                if (u != null) {
                    JsonObject m = ApiServer.pick(u, "id", "uname", "headimg");
                    m.addProperty("vip", ApiServer.num(u, "vip"));
                    out.add(m);
                }
            });
        }
        return out;
    }

    /** HttpStruct.ChatroomVo as seen by viewer. */
    private static JsonObject vo(ApiServer s, JsonObject room, JsonObject viewer) {
        JsonObject o = room.deepCopy();
        o.remove("members");
        o.remove("teachers");
        o.remove("master");
        JsonArray members = people(s, room, "members");
        JsonArray teachers = people(s, room, "teachers");
        o.add("member", members);
        o.add("teacher", teachers);
        o.addProperty("student_num", String.valueOf(members.size()));
        o.addProperty("teacher_num", String.valueOf(teachers.size()));
        o.addProperty("members_num", String.valueOf(members.size() + teachers.size()));
        o.addProperty("surplus", String.valueOf(Math.max(0, ApiServer.num(room, "capacity") - members.size())));
        o.addProperty("type", ApiServer.num(room, "price") > 0 ? 2 : 1);
        o.addProperty("status", in(room, viewer) ? 1 : 0);
        return o;
    }

    /** master: teachers' lecture rooms, best rated first; else every room, most joined first. Ten a page. */
    private static JsonObject rooms(ApiServer s, ApiServer.Req q, boolean master) {
        JsonObject viewer = s.user(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : s.all("chatrooms")) {
            if (!master || ApiServer.num(r, "master") == 1) {
                list.add(vo(s, r, viewer));
            }
        }
        String key = master ? "ratings" : "members_num";
        list.sort((a, b) -> Integer.compare(ApiServer.num(b, key), ApiServer.num(a, key)));
        return ApiServer.ok(ApiServer.page(list, q.i("page", 0), ApiServer.PAGE_SIZE));
    }

    private static JsonObject detail(ApiServer s, ApiServer.Req q) {
        JsonObject room = s.findBy("chatrooms", "tid", q.s("tid"));
        if (room == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "聊天室不存在");
        }
        return ApiServer.ok(vo(s, room, s.user(q)));
    }

    /**
     * Joins the room, paying its price in kedian (gift kedian first, then recharged ones); a full
     * room, a member joining again or too few kedian are refused.
     */
    private static JsonObject join(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject room = s.findBy("chatrooms", "tid", q.s("tid"));
        if (room == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "聊天室不存在");
        }
        if (in(room, u)) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "您已加入该聊天室");
        }
        int members = room.has("members") ? room.getAsJsonArray("members").size() : 0;
        if (members >= ApiServer.num(room, "capacity")) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "聊天室名额已满");
        }
        int price = ApiServer.num(room, "price");
        if (ApiServer.num(u, "now_active_idealmoney") + ApiServer.num(u, "now_recharge_idealmoney") < price) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "课点不足，请先充值");
        }
        s.purchase(u, price, null, null, "1", ApiServer.str(room, "name"), null);
        if (!room.has("members")) {
            room.add("members", new JsonArray());
        }
        room.getAsJsonArray("members").add(ApiServer.str(u, "id"));
        JsonObject r = ApiServer.ok("加入成功", null);
        r.addProperty("code", CODE_JOINED);
        return r;
    }
}
