package com.dorleno.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server actions for live lessons, live-lesson detail, a teacher's live management and publishing.
 *
 * Live lessons are the records of the shared "activelessons" table that have no teaching address
 * (those with one are local face-to-face lessons, which the booking lists open in the same detail).
 * allivestate: 0 not begun, 1 live now, 2 ended,
 * 3 ended with a recording (playback, "staticvideo"). A teacher streams on his own channel
 * ("livechannels"). checkal_state: 0 under review, 1 approved, 2 refused; only
 * approved lessons show in the public lists. Who bought a lesson: "mylessons" rows {uid, type 3
 * (2 for a local one), id}.
 * Seeded live lessons may give "start_in" (seconds from the server's start) in place of alstarttime.
 */
final class LiveActions {

    /** A lesson that starts within this many days counts for list type 1 ("近十天"); type 2 takes thirty. */
    private static final int NEAR_DAYS = 10;
    private static final int MONTH_DAYS = 30;
    private static final long DAY = 24 * 3600;
    private static final int RECOMMEND_SIZE = 4;
    /** Views per unit of the detail's "W热度" (ten thousand). */
    private static final int HOT_UNIT = 10000;

    private LiveActions() {
    }

    static void register(ApiServer s) {
        long now = ApiServer.now();
        for (JsonObject a : s.all("activelessons")) {
            if (a.has("start_in")) {
                a.addProperty("alstarttime", String.valueOf(now + a.get("start_in").getAsLong()));
                a.remove("start_in");
            }
        }
        s.on("/OnlineLesson/new_lesson_list", q -> noticeLiveList(s, q));
        s.on("/OnlineLesson/get_lesson_list", q -> lessonList(s, q));
        s.on("/OnlineLesson/get_lesson_detail", q -> detail(s, q));
        s.on("/OnlineLesson/new_student_list", q -> students(s, q));
        s.on("/OnlineLesson/new_get_recommend_lesson", q -> ApiServer.ok(recommend(s, true)));
        s.on("/OnlineLesson/get_recommend_lesson", q -> ApiServer.ok(recommend(s, false)));
        s.on("/OnlineLesson/add_view_num", q -> addViewNum(s, q));
        s.on("/Teacher/get_teacher_onlinelesson_list", q -> teacherLessons(s, q));
        s.on("/OnlineLesson/add_online_lesson", q -> addLesson(s, q));
    }

    /** Live lessons of the store (approved or not), newest start first. */
    private static List<JsonObject> liveLessons(ApiServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.all("activelessons")) {
            if (!a.has("teachaddress")) {
                list.add(a);
            }
        }
        list.sort((a, b) -> Long.compare(ApiServer.num(ApiServer.str(b, "alstarttime")), ApiServer.num(ApiServer.str(a, "alstarttime"))));
        return list;
    }

    private static List<JsonObject> approved(ApiServer s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : liveLessons(s)) {
            if ("1".equals(ApiServer.str(a, "checkal_state"))) {
                list.add(a);
            }
        }
        return list;
    }

    private static int buyers(ApiServer s, String lessonId) {
        return buyerIds(s, lessonId).size();
    }

    private static List<String> buyerIds(ApiServer s, String lessonId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject m : s.all("mylessons")) {
            if (m.get("type").getAsInt() != 1 && lessonId.equals(ApiServer.str(m, "id"))) {
                ids.add(ApiServer.str(m, "uid"));
            }
        }
        return ids;
    }

    /** HttpStruct.ActiveLesson of a list row: teacher, category name and number of buyers. */
    private static JsonObject row(ApiServer s, JsonObject a, JsonObject viewer) {
        JsonObject o = s.activeLesson(a);
        String id = ApiServer.str(a, "id");
        o.addProperty("buyal_num", String.valueOf(buyers(s, id)));
        o.addProperty("viewal_allnum", String.valueOf(ApiServer.num(a, "viewal_allnum")));
        o.addProperty("hot", ApiServer.num(a, "viewal_allnum") / HOT_UNIT);
        if (!o.has("is_free")) {
            o.addProperty("is_free", ApiServer.num(a, "alesson_price") <= 0 ? "1" : "0");
        }
        o.remove("staticvideo");
        JsonObject t = s.find("users", ApiServer.str(a, "ateacher_id"));
        if (t != null) {
            o.add("teacher", s.teacher(t, viewer));
        }
        return o;
    }

    /** status 0: lessons not yet begun, soonest first; 1: lessons live now. */
    private static JsonObject noticeLiveList(ApiServer s, ApiServer.Req q) {
        String state = q.i("status", 0) == 1 ? "1" : "0";
        JsonObject viewer = s.user(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : approved(s)) {
            if (state.equals(ApiServer.str(a, "allivestate"))) {
                list.add(0, row(s, a, viewer));
            }
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return ApiServer.ok(out);
    }

    /**
     * type 1: lessons starting within ten days before or after now; 2: within thirty days;
     * 3: ended lessons, latest first; 4: ended lessons, most watched first. Ten a page from page 0.
     */
    private static JsonObject lessonList(ApiServer s, ApiServer.Req q) {
        int type = q.i("type", 0);
        JsonObject viewer = s.user(q);
        long now = ApiServer.now();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : approved(s)) {
            String state = ApiServer.str(a, "allivestate");
            long start = ApiServer.num(ApiServer.str(a, "alstarttime"));
            boolean ended = "2".equals(state) || "3".equals(state);
            if (type == 1 && Math.abs(start - now) <= NEAR_DAYS * DAY
                    || type == 2 && Math.abs(start - now) <= MONTH_DAYS * DAY
                    || (type == 3 || type == 4) && ended) {
                list.add(row(s, a, viewer));
            }
        }
        if (type == 4) {
            list.sort((a, b) -> Integer.compare(ApiServer.num(b, "viewal_allnum"), ApiServer.num(a, "viewal_allnum")));
        }
        return ApiServer.ok(ApiServer.page(list, q.i("page", 0), ApiServer.PAGE_SIZE));
    }

    /** HttpStruct.LiveDetail: lesson, teacher (is_collect for the viewer), chatroom, video, staticvideo, is_buy. */
    private static JsonObject detail(ApiServer s, ApiServer.Req q) {
        JsonObject a = s.find("activelessons", q.s("lessonid"));
        if (a == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "课程不存在");
        }
        JsonObject viewer = s.user(q);
        JsonObject lesson = row(s, a, viewer);
        lesson.remove("teacher");
        long start = ApiServer.num(ApiServer.str(a, "alstarttime"));
        lesson.addProperty("newtime", String.valueOf(Math.max(0, ApiServer.now() - start)));
        JsonObject d = new JsonObject();
        d.add("lesson", lesson);
        JsonObject t = s.find("users", ApiServer.str(a, "ateacher_id"));
        if (t != null) {
            d.add("teacher", s.teacher(t, viewer));
        }
        // the teacher's live channel ("livechannels": uid, video = HttpStruct.LiveVideo, chatroom)
        JsonObject channel = s.findBy("livechannels", "uid", ApiServer.str(a, "ateacher_id"));
        if (channel != null) {
            d.add("chatroom", channel.get("chatroom"));
            d.add("video", channel.get("video"));
        }
        if (a.has("staticvideo")) {
            d.add("staticvideo", a.get("staticvideo"));
        }
        boolean bought = viewer != null && buyerIds(s, ApiServer.str(a, "id")).contains(ApiServer.str(viewer, "id"));
        d.addProperty("is_buy", bought ? "1" : "0");
        return ApiServer.ok(d);
    }

    /** HttpStruct.LessonStudent of each buyer of the lesson. */
    private static JsonObject students(ApiServer s, ApiServer.Req q) {
        String id = q.s("lesson_id");
        if (s.find("activelessons", id) == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "课程不存在");
        }
        JsonArray out = new JsonArray();
        for (String uid : buyerIds(s, id)) {
            JsonObject u = s.find("users", uid);
            if (u != null) {
                JsonObject st = new JsonObject();
                st.addProperty("lpayer_id", uid);
                st.addProperty("lpayer_name", ApiServer.str(u, "uname"));
                st.addProperty("headimg", ApiServer.str(u, "headimg"));
                out.add(st);
            }
        }
        return ApiServer.ok(out);
    }

    /** The most watched approved live lessons: list rows (new form) or bare lesson records (old form). */
    private static JsonArray recommend(ApiServer s, boolean rows) {
        List<JsonObject> list = approved(s);
        list.sort((a, b) -> Integer.compare(ApiServer.num(b, "viewal_allnum"), ApiServer.num(a, "viewal_allnum")));
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            if (out.size() < RECOMMEND_SIZE) {
                JsonObject r = row(s, a, null);
                if (!rows) {
                    r.remove("teacher");
                }
                out.add(r);
            }
        }
        return out;
    }

    private static JsonObject addViewNum(ApiServer s, ApiServer.Req q) {
        JsonObject a = s.find("activelessons", q.s("lessonid"));
        if (a == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "课程不存在");
        }
        a.addProperty("viewal_allnum", String.valueOf(ApiServer.num(a, "viewal_allnum") + 1));
        return ApiServer.ok(null);
    }

    /** HttpStruct.LiveManage: the teacher's channel (video, chatroom) and his live lessons of any review state. */
    private static JsonObject teacherLessons(ApiServer s, ApiServer.Req q) {
        JsonObject t = s.find("users", q.s("teacherid"));
        if (t == null || !"1".equals(ApiServer.str(t, "usertype"))) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "老师不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : liveLessons(s)) {
            if (ApiServer.str(t, "id").equals(ApiServer.str(a, "ateacher_id"))) {
                list.add(row(s, a, null));
            }
        }
        JsonObject d = new JsonObject();
        JsonObject channel = s.findBy("livechannels", "uid", ApiServer.str(t, "id"));
        if (channel != null) {
            d.add("video", channel.get("video"));
            d.add("chatroom", channel.get("chatroom"));
        }
        d.add("lessonlist", ApiServer.page(list, q.i("page", 0), ApiServer.PAGE_SIZE));
        return ApiServer.ok(d);
    }

    /**
     * A certified teacher publishes a live lesson: title, category (second-level cate id),
     * description, banner path, price in kedian, start (unix seconds, in the future) and length in
     * seconds. The stand-in has no review desk, so the lesson is approved at once.
     */
    private static JsonObject addLesson(ApiServer s, ApiServer.Req q) {
        JsonObject t = s.user(q);
        if (t == null) {
            t = s.find("users", q.s("ateacher_id"));
        }
        if (t == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "请先登录");
        }
        if (!"1".equals(ApiServer.str(t, "usertype")) || !"2".equals(ApiServer.str(t, "userstatus"))) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "认证老师才能发布直播");
        }
        String title = q.s("alesson_title");
        String cate = q.s("alesson_cateid");
        String banner = q.s("alesson_banner");
        long start = ApiServer.num(q.s("alstarttime"));
        long length = ApiServer.num(q.s("almaybetime"));
        String price = q.s("alesson_price") == null ? "" : q.s("alesson_price").trim();
        if (ApiServer.empty(title) || ApiServer.empty(q.s("alesson_des"))) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "请填写标题和课程介绍");
        }
        if (ApiServer.empty(cate) || s.secondCateName(cate).isEmpty()) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "请选择分类");
        }
        if (ApiServer.empty(banner)) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "请上传课程图片");
        }
        if (start <= ApiServer.now()) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "开课时间须晚于现在");
        }
        if (length <= 0) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "预计时长须大于0");
        }
        if (!price.matches("\\d+")) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "价格须为整数课点");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", s.nextId("activelessons"));
        a.addProperty("alesson_title", title);
        a.addProperty("ateacher_id", ApiServer.str(t, "id"));
        a.addProperty("alesson_cateid", cate);
        a.addProperty("alesson_des", q.s("alesson_des"));
        a.addProperty("lessondes", q.s("alesson_des"));
        a.addProperty("alesson_banner", banner);
        a.addProperty("alesson_price", String.valueOf(Long.parseLong(price)));
        a.addProperty("alstarttime", String.valueOf(start));
        a.addProperty("almaybetime", String.valueOf(length));
        a.addProperty("allivestate", "0");
        a.addProperty("altype", 2);
        a.addProperty("alstyles", 2);
        a.addProperty("checkal_state", "1");
        a.addProperty("viewal_allnum", "0");
        a.addProperty("addtime", String.valueOf(ApiServer.now()));
        s.table("activelessons").add(a);
        return ApiServer.ok("发布成功", null);
    }
}
