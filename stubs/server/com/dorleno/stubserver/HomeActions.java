package com.dorleno.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server actions for home tab entries, search, teachers, course categories, news, colleges.
 *
 * Seed (data/home.json): "information" news {type 1 艺事, 2 院校, 3 艺考; college_id}, "studydata"
 * study materials {type 1 碑帖, 2 名作, 3 题库; atlas}, "information_ads" and "teacher_ads" banners,
 * "provinces", "colleges" {provinceid, type}, and "secondcate_lessons" {sid, lessons, activelessons}
 * naming the recorded and active lessons of each second-level category. Active lessons with a
 * teaching address are local (offline) lessons, the others live (online) ones; only approved
 * ones (checkal_state 1) are listed. Teachers are users of usertype 1 with userstatus 2.
 */
final class HomeActions {

    private static final int RECOMMEND_SIZE = 5;

    private HomeActions() {
    }

    static void register(ApiServer s) {
        s.on("/Public/search_all_data", q -> searchAll(s, q));
        s.on("/Teacher/search_teacher", q -> searchTeacher(s, q));
        s.on("/PublicLesson/search_publiclesson", q -> ApiServer.ok(ApiServer.page(
                lessons(s, null, q.s("lessontitle")), q.i("page", 0), ApiServer.PAGE_SIZE)));
        s.on("/OnlineLesson/search_onlinelesson", q -> ApiServer.ok(ApiServer.page(
                activeLessons(s, null, false, q.s("lessontitle")), q.i("page", 0), ApiServer.PAGE_SIZE)));
        s.on("/OnlineLesson/search_offlinelesson", q -> ApiServer.ok(ApiServer.page(
                activeLessons(s, null, true, q.s("lessontitle")), q.i("page", 0), ApiServer.PAGE_SIZE)));
        s.on("/StudyData/search_studydata", q -> ApiServer.ok(ApiServer.page(
                articles(s, "studydata", null, q.s("datatitle")), q.i("page", 0), ApiServer.PAGE_SIZE)));
        s.on("/Teacher/get_cate_teacher", q -> cateTeachers(s, q));
        s.on("/Teacher/get_top_category", q -> topCategories(s));
        s.on("/Teacher/get_ads", q -> ApiServer.ok(array(s.all("teacher_ads"))));
        s.on("/Public/get_secondcate_lesson", q -> secondCateLessons(s, q));
        s.on("/Information/get_ads", q -> ApiServer.ok(array(s.all("information_ads"))));
        s.on("/Information/get_information_list", q -> ApiServer.ok(ApiServer.page(
                articles(s, "information", typeFilter(q.s("type")), null), q.i("page", 0), ApiServer.PAGE_SIZE)));
        s.on("/Information/get_information_detail", q -> detail(s, "information", q.s("informationid"), "该资讯不存在"));
        s.on("/Information/get_recommend_information", q -> recommend(s, "information", q.s("type")));
        s.on("/StudyData/get_studydata_detail", q -> detail(s, "studydata", q.s("studydataid"), "该资料不存在"));
        s.on("/StudyData/get_recommend_data", q -> recommend(s, "studydata", q.s("type")));
        s.on("/College/get_college_province", q -> provinces(s, q));
        s.on("/College/get_province_college", q -> provinceColleges(s, q));
        s.on("/College/get_college_detail", q -> collegeDetail(s, q));
    }

    // ---------------------------------------------------------------- search

    /** Lessons, live/local lessons and teachers whose title or name holds the words. */
    private static JsonObject searchAll(ApiServer s, ApiServer.Req q) {
        String words = trim(q.s("searchtext"));
        if (words.isEmpty()) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "请输入搜索内容");
        }
        JsonObject d = new JsonObject();
        d.add("staticlesson", array(lessons(s, null, words)));
        List<JsonObject> active = activeLessons(s, null, false, words);
        active.addAll(activeLessons(s, null, true, words));
        d.add("activelesson", array(active));
        d.add("teacher", array(teachers(s, s.user(q), null, words)));
        return ApiServer.ok(d);
    }

    /** All teachers whose name holds the words, as the viewer sees them (followed or not). */
    private static JsonObject searchTeacher(ApiServer s, ApiServer.Req q) {
        String words = trim(q.s("teachername"));
        if (words.isEmpty()) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "请输入老师姓名");
        }
        return ApiServer.ok(array(teachers(s, s.user(q), null, words)));
    }

    // ---------------------------------------------------------------- teachers

    /**
     * Teachers of a first-level category (cateid 0: all), ten a page. Its callers count pages
     * from 1 (the famous-teacher list) and from 0 (the older list, which asks once): both 0 and 1
     * are the first page.
     */
    private static JsonObject cateTeachers(ApiServer s, ApiServer.Req q) {
        String cateid = q.s("cateid");
        List<JsonObject> list = teachers(s, s.user(q), "0".equals(cateid) || ApiServer.empty(cateid) ? null : cateid, null);
        return ApiServer.ok(ApiServer.page(list, Math.max(q.i("page", 1), 1) - 1, ApiServer.PAGE_SIZE));
    }

    private static JsonObject topCategories(ApiServer s) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.all("cates")) {
            out.add(ApiServer.pick(c, "id", "tcate_name"));
        }
        return ApiServer.ok(out);
    }

    /** Teachers (optionally of one first-level cate, by their directions; optionally named like words). */
    private static List<JsonObject> teachers(ApiServer s, JsonObject viewer, String cateid, String words) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : s.all("users")) {
            if (!"1".equals(ApiServer.str(u, "usertype")) || !"2".equals(ApiServer.str(u, "userstatus"))) {
                continue;
            }
            if (words != null && !has(ApiServer.str(u, "uname"), words)) {
                continue;
            }
            if (cateid != null && !inCate(s, u, cateid)) {
                continue;
            }
            list.add(s.teacher(u, viewer));
        }
        return list;
    }

    /** The teacher's directions name the first-level cate or one of its second-level cates. */
    private static boolean inCate(ApiServer s, JsonObject u, String cateid) {
        if (ApiServer.contains(u, "direction", cateid)) {
            return true;
        }
        for (JsonObject c : s.all("cates")) {
            if (cateid.equals(ApiServer.str(c, "id")) && c.has("secondcate")) {
                for (JsonElement e : c.getAsJsonArray("secondcate")) {
                    if (ApiServer.contains(u, "direction", ApiServer.str(e.getAsJsonObject(), "sid"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- lessons

    /** type 1: recorded lessons of the second-level cate; 2: its live lessons; 3: its local lessons. */
    private static JsonObject secondCateLessons(ApiServer s, ApiServer.Req q) {
        String sid = q.s("cateid");
        int type = q.i("type", 1);
        if (type < 1 || type > 3) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "type参数错误");
        }
        List<String> ids = new ArrayList<>();
        for (JsonObject m : s.all("secondcate_lessons")) {
            if (sid != null && sid.equals(ApiServer.str(m, "sid"))) {
                for (JsonElement e : m.getAsJsonArray(type == 1 ? "lessons" : "activelessons")) {
                    ids.add(e.getAsString());
                }
            }
        }
        List<JsonObject> list = type == 1 ? lessons(s, ids, null) : activeLessons(s, ids, type == 3, null);
        return ApiServer.ok(ApiServer.page(list, q.i("page", 0), ApiServer.PAGE_SIZE));
    }

    /** Recorded lessons (of the ids, when given; titled like words, when given), newest first. */
    private static List<JsonObject> lessons(ApiServer s, List<String> ids, String words) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : s.all("lessons")) {
            if ((ids == null || ids.contains(ApiServer.str(l, "id")))
                    && (words == null || has(ApiServer.str(l, "slesson_title"), words))) {
                list.add(s.lesson(l));
            }
        }
        ApiServer.newestFirst(list);
        return list;
    }

    /** Approved active lessons: local (with a teaching address) or live ones, with their teacher. */
    private static List<JsonObject> activeLessons(ApiServer s, List<String> ids, boolean local, String words) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.all("activelessons")) {
            if (a.has("teachaddress") == local && "1".equals(ApiServer.str(a, "checkal_state"))
                    && (ids == null || ids.contains(ApiServer.str(a, "id")))
                    && (words == null || has(ApiServer.str(a, "alesson_title"), words))) {
                JsonObject o = s.activeLesson(a);
                JsonObject t = s.find("users", ApiServer.str(a, "ateacher_id"));
                if (t != null) {
                    o.add("teacher", s.teacher(t, null));
                }
                list.add(o);
            }
        }
        ApiServer.newestFirst(list);
        return list;
    }

    // ---------------------------------------------------------------- news and study data

    /** HttpStruct.News rows of a table (of one type when given; titled like words when given), newest first. */
    private static List<JsonObject> articles(ApiServer s, String table, String type, String words) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : s.all(table)) {
            if ((type == null || type.equals(ApiServer.str(n, "type")))
                    && (words == null || has(ApiServer.str(n, "title"), words))) {
                list.add(ApiServer.pick(n, "id", "title", "type", "banner", "addtime", "is_select"));
            }
        }
        ApiServer.newestFirst(list);
        return list;
    }

    /** "0" or none: every type. */
    private static String typeFilter(String type) {
        return ApiServer.empty(type) || "0".equals(type) ? null : type;
    }

    /** The whole record (a view counts: number + 1); study data come with their atlas. */
    private static JsonObject detail(ApiServer s, String table, String id, String missing) {
        JsonObject n = s.find(table, id);
        if (n == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, missing);
        }
        n.addProperty("number", String.valueOf(ApiServer.num(n, "number") + 1));
        JsonObject o = n.deepCopy();
        if ("studydata".equals(table) && !o.has("atlas")) {
            o.add("atlas", new JsonArray());
        }
        return ApiServer.ok(o);
    }

    /** The most viewed articles of the type. */
    private static JsonObject recommend(ApiServer s, String table, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : s.all(table)) {
            if (typeFilter(type) == null || type.equals(ApiServer.str(n, "type"))) {
                list.add(n);
            }
        }
        list.sort((a, b) -> Integer.compare(ApiServer.num(b, "number"), ApiServer.num(a, "number")));
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size() && i < RECOMMEND_SIZE; i++) {
            out.add(ApiServer.pick(list.get(i), "id", "title", "type", "banner", "addtime", "is_select"));
        }
        return ApiServer.ok(out);
    }

    // ---------------------------------------------------------------- colleges

    /** Provinces that have colleges of the type (0: any type). */
    private static JsonObject provinces(ApiServer s, ApiServer.Req q) {
        String type = typeFilter(q.s("type"));
        JsonArray out = new JsonArray();
        for (JsonObject p : s.all("provinces")) {
            if (!colleges(s, ApiServer.str(p, "id"), type).isEmpty()) {
                out.add(ApiServer.pick(p, "id", "dname"));
            }
        }
        return ApiServer.ok(out);
    }

    private static JsonObject provinceColleges(ApiServer s, ApiServer.Req q) {
        if (ApiServer.empty(q.s("provinceid"))) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "请选择省份");
        }
        return ApiServer.ok(array(colleges(s, q.s("provinceid"), typeFilter(q.s("type")))));
    }

    private static List<JsonObject> colleges(ApiServer s, String provinceid, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.all("colleges")) {
            if (provinceid.equals(ApiServer.str(c, "provinceid"))
                    && (type == null || type.equals(ApiServer.str(c, "type")))) {
                list.add(ApiServer.pick(c, "id", "college_name", "college_banner"));
            }
        }
        return list;
    }

    /** HttpStruct.CollegeDetail with the college's news, newest first. */
    private static JsonObject collegeDetail(ApiServer s, ApiServer.Req q) {
        JsonObject c = s.find("colleges", q.s("collegeid"));
        if (c == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "该院校不存在");
        }
        JsonObject d = ApiServer.pick(c, "id", "college_name", "college_banner", "college_des");
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject n : s.all("information")) {
            if (ApiServer.str(c, "id").equals(ApiServer.str(n, "college_id"))) {
                news.add(ApiServer.pick(n, "id", "title", "type", "banner", "addtime", "is_select"));
            }
        }
        ApiServer.newestFirst(news);
        d.add("information", array(news));
        return ApiServer.ok(d);
    }

    // ---------------------------------------------------------------- helpers

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static boolean has(String text, String words) {
        return text != null && text.contains(words);
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }
}
