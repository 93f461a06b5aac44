package com.dorleno.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server actions for public lessons, course lists, recorded-lesson detail and purchase, combos, booking, study materials.
 *
 * Store (data/course.json beside the shared tables): "publesson_cates" are the public-lesson categories the app's
 * tiles name (secondcate, and learning_stage for 书法篆刻 "7"); "publesson_links" put a lesson in one of them
 * {lessonid, cateid, sid, stage}; "lesson_sorts" give a lesson its course sort (type 1 basic, 2 advanced, 3 professional)
 * and its place in the shared "cates" tree {topcateid, cateid}, and nowchapter while it is still being published;
 * "chapters" hold a lesson's chapters; "package_lessons" the lessons of a combo package; "studydata" the study
 * materials (type 1 碑帖, 2 名作, 3 题库). A bought lesson is a "mylessons" row {uid, type 1 (or 3 for a live
 * lesson), id}; a bought package a "mypackages" row {uid, id}. Kedian are the users' now_active_idealmoney (gift,
 * spent first) and now_recharge_idealmoney. A lesson's vip_price is what a VIP user pays; other users are sent it as
 * "price" only, and pay slesson_price.
 */
final class CourseActions {

    /** Lessons per category on the public-lessons home. */
    private static final int HOME_ROWS = 4;
    private static final int RECOMMEND_SIZE = 4;
    private static final String ALL = "0";

    private CourseActions() {
    }

    static void register(ApiServer s) {
        s.on("/PublicLesson/get_ads", q -> ApiServer.ok(s.banners("11")));
        s.on("/PublicLesson/get_choose_cate_lesson", q -> chooseCateLessons(s));
        s.on("/App/get_second_cate", q -> secondCate(s, q));
        s.on("/PublicLesson/get_cate_lesson_list", q -> ApiServer.ok(ApiServer.page(
                pubLessons(s, q.s("cateid"), null, null), q.i("page", 0), ApiServer.PAGE_SIZE)));
        s.on("/PublicLesson/get_lesson_byconditions", q -> ApiServer.ok(ApiServer.page(
                pubLessons(s, q.s("topcateid"), q.s("cateid"), q.s("learningstage")), q.i("page", 0), ApiServer.PAGE_SIZE)));
        s.on("/App/get_basis_cate", q -> ApiServer.ok(cateTree(s)));
        s.on("/App/get_cate_tree", q -> ApiServer.ok(cateTree(s)));
        s.on("/PublicLesson/get_lesson_type", q -> ApiServer.ok(ApiServer.page(sortLessons(s, q), q.i("page", 0), ApiServer.PAGE_SIZE)));
        s.on("/PublicLesson/get_lesson_detail", q -> lessonDetail(s, q));
        s.on("/PublicLesson/get_chapter_video", q -> chapterVideo(s, q));
        s.on("/PublicLesson/add_view_num", q -> addViewNum(s, q));
        s.on("/PublicLesson/new_get_recommend_lesson", q -> ApiServer.ok(recommend(s, q.s("cateid"))));
        s.on("/Order/get_paymoney_beforebuy", q -> payMoney(s, q));
        s.on("/Order/buy_lesson", q -> buyLesson(s, q));
        s.on("/package/get_package_bar", q -> packageBar(s));
        s.on("/package/get_package_datail", q -> packageDetail(s, q));
        s.on("/package/get_list", q -> ApiServer.ok(packageLessons(s, q.s("id"))));
        s.on("/package/get_paymoney_beforebuy", q -> payMoney(s, q));
        s.on("/package/buy_lesson", q -> buyPackage(s, q));
        s.on("/OnlineLesson/get_activelesson_list", q -> activeLessons(s, q));
        s.on("/StudyData/get_ads", q -> ApiServer.ok(s.banners("12")));
        s.on("/StudyData/get_studydata_list", q -> studyData(s, q));
    }

    // ---------------------------------------------------------------- lists

    /** Lessons of a public-lesson category; sid and stage "0" or absent take all. */
    private static List<JsonObject> pubLessons(ApiServer s, String cateid, String sid, String stage) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : s.all("publesson_links")) {
            if ((cateid == null || cateid.equals(ApiServer.str(r, "cateid")))
                    && (any(sid) || sid.equals(ApiServer.str(r, "sid")))
                    && (any(stage) || stage.equals(ApiServer.str(r, "stage")))) {
                JsonObject l = s.find("lessons", ApiServer.str(r, "lessonid"));
                if (l != null) {
                    list.add(s.lesson(l));
                }
            }
        }
        return list;
    }

    private static boolean any(String filter) {
        return filter == null || filter.isEmpty() || ALL.equals(filter);
    }

    /** HttpStruct.OpenClass rows: each category with lessons, its first few lessons. */
    private static JsonObject chooseCateLessons(ApiServer s) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.all("publesson_cates")) {
            List<JsonObject> lessons = pubLessons(s, ApiServer.str(c, "id"), null, null);
            if (lessons.isEmpty()) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("cateid", ApiServer.str(c, "id"));
            o.addProperty("catename", ApiServer.str(c, "name"));
            o.add("data", ApiServer.page(lessons, 0, HOME_ROWS));
            out.add(o);
        }
        return ApiServer.ok(out);
    }

    /** HttpStruct.PublicLessonCate of one category, each row led by "全部" (id 0). */
    private static JsonObject secondCate(ApiServer s, ApiServer.Req q) {
        JsonObject c = s.find("publesson_cates", q.s("topcateid"));
        if (c == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "分类不存在");
        }
        JsonObject o = new JsonObject();
        o.add("secondcate", withAll(c.getAsJsonArray("secondcate"), "sid", "scate_name"));
        o.add("learning_stage", withAll(c.has("learning_stage") ? c.getAsJsonArray("learning_stage") : new JsonArray(), "id", "name"));
        return ApiServer.ok(o);
    }

    private static JsonArray withAll(JsonArray rows, String idKey, String nameKey) {
        JsonArray out = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty(idKey, ALL);
        all.addProperty(nameKey, "全部");
        out.add(all);
        out.addAll(rows);
        return out;
    }

    /** HttpStruct.FirstSort / BaseCate rows of the shared category tree. */
    private static JsonArray cateTree(ApiServer s) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.all("cates")) {
            out.add(ApiServer.pick(c, "id", "tcate_name", "secondcate"));
        }
        return out;
    }

    /** Lessons of a course sort (type) filtered by top and second category of the tree. */
    private static List<JsonObject> sortLessons(ApiServer s, ApiServer.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : s.all("lesson_sorts")) {
            if (ApiServer.str(r, "type").equals(q.s("type"))
                    && (any(q.s("topcateid")) || q.s("topcateid").equals(ApiServer.str(r, "topcateid")))
                    && (any(q.s("cateid")) || q.s("cateid").equals(ApiServer.str(r, "cateid")))) {
                JsonObject l = s.find("lessons", ApiServer.str(r, "lessonid"));
                if (l != null) {
                    list.add(s.lesson(l));
                }
            }
        }
        return list;
    }

    /** The most watched lessons, of the public-lesson category when one is named. */
    private static JsonArray recommend(ApiServer s, String cateid) {
        List<JsonObject> list = any(cateid) ? new ArrayList<>() : pubLessons(s, cateid, null, null);
        if (list.isEmpty()) {
            for (JsonObject l : s.all("lessons")) {
                list.add(s.lesson(l));
            }
        }
        list.sort((a, b) -> Long.compare(ApiServer.num(ApiServer.str(b, "viewsl_allnum")), ApiServer.num(ApiServer.str(a, "viewsl_allnum"))));
        return ApiServer.page(list, 0, RECOMMEND_SIZE);
    }

    // ---------------------------------------------------------------- recorded lesson

    private static boolean bought(ApiServer s, JsonObject u, int type, String id) {
        if (u == null) {
            return false;
        }
        for (JsonObject m : s.all("mylessons")) {
            if (ApiServer.str(m, "uid").equals(ApiServer.str(u, "id")) && ApiServer.num(m, "type") == type
                    && ApiServer.str(m, "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> chapters(ApiServer s, String lessonid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.all("chapters")) {
            if (lessonid.equals(ApiServer.str(c, "lessonid"))) {
                list.add(c);
            }
        }
        return list;
    }

    /** HttpStruct.Video of a chapter's video id (the player stand-in decodes nothing). */
    static JsonObject video(String vid, String title) {
        JsonObject ret = new JsonObject();
        ret.addProperty("videoName", title);
        ret.addProperty("sdMp4Url", "/Upload/video/" + vid + "_sd.mp4");
        ret.addProperty("hdMp4Url", "/Upload/video/" + vid + "_hd.mp4");
        ret.addProperty("shdMp4Url", "/Upload/video/" + vid + "_shd.mp4");
        ret.addProperty("origUrl", "/Upload/video/" + vid + ".mp4");
        ret.addProperty("snapshotUrl", "/Upload/video/" + vid + ".jpg");
        JsonObject v = new JsonObject();
        v.addProperty("code", 200);
        v.add("ret", ret);
        return v;
    }

    /** HttpStruct.PublicLessonDetail: lesson, chapters, teacher, is_buy and the first chapter's video. */
    private static JsonObject lessonDetail(ApiServer s, ApiServer.Req q) {
        JsonObject l = s.find("lessons", q.s("lessonid"));
        if (l == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "课程不存在");
        }
        JsonObject viewer = s.user(q);
        String id = ApiServer.str(l, "id");
        List<JsonObject> chapters = chapters(s, id);
        JsonObject d = new JsonObject();
        JsonObject lesson = s.lesson(l);
        if ((viewer == null || ApiServer.num(viewer, "vip") <= 0) && lesson.has("vip_price")) {
            lesson.add("price", lesson.remove("vip_price"));
        }
        d.add("lesson", lesson);
        JsonArray ch = new JsonArray();
        chapters.forEach(ch::add);
        d.add("chapter", ch);
        d.addProperty("is_buy", bought(s, viewer, 1, id) ? "1" : "0");
        JsonObject t = s.find("users", ApiServer.str(l, "steacher_id"));
        if (t != null) {
            d.add("teacher", s.teacher(t, viewer));
        }
        d.addProperty("is_collect_obj", ApiServer.contains(viewer, "lesson_collects", id) ? "1" : "0");
        d.add("video", chapters.isEmpty() ? video("l" + id, ApiServer.str(l, "slesson_title"))
                : video(ApiServer.str(chapters.get(0), "video_vid"), ApiServer.str(chapters.get(0), "chapter_title")));
        return ApiServer.ok(d);
    }

    /** A chapter's video: free chapters for all, the rest for buyers and certified teachers. */
    private static JsonObject chapterVideo(ApiServer s, ApiServer.Req q) {
        JsonObject c = s.findBy("chapters", "video_vid", q.s("vid"));
        if (c == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "视频不存在");
        }
        JsonObject u = s.user(q);
        boolean teacher = u != null && "1".equals(ApiServer.str(u, "usertype")) && "2".equals(ApiServer.str(u, "userstatus"));
        if (!"1".equals(ApiServer.str(c, "is_free")) && !teacher && !bought(s, u, 1, ApiServer.str(c, "lessonid"))) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "请先购买课程");
        }
        return ApiServer.ok(video(ApiServer.str(c, "video_vid"), ApiServer.str(c, "chapter_title")));
    }

    private static JsonObject addViewNum(ApiServer s, ApiServer.Req q) {
        JsonObject l = s.find("lessons", q.s("lessonid"));
        if (l == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "课程不存在");
        }
        l.addProperty("viewsl_allnum", String.valueOf(ApiServer.num(l, "viewsl_allnum") + 1));
        return ApiServer.ok(ApiServer.str(l, "viewsl_allnum"));
    }

    // ---------------------------------------------------------------- kedian

    /** HttpStruct.PayMoney: how objprice splits between gift kedian (first) and recharged ones; fails when short. */
    private static JsonObject payMoney(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        long price = ApiServer.num(q.s("objprice"));
        long active = Math.min(price, ApiServer.num(u, "now_active_idealmoney"));
        long recharge = price - active;
        if (price < 0 || recharge > ApiServer.num(u, "now_recharge_idealmoney")) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "课点不足，请充值");
        }
        JsonObject d = new JsonObject();
        d.addProperty("active_idealmoney", String.valueOf(active));
        d.addProperty("recharge_idealmoney", String.valueOf(recharge));
        d.addProperty("discount", "0");
        return ApiServer.ok(d);
    }

    /** HttpStruct.BuyLessonData: the balances left and the object bought. */
    private static JsonObject bought(JsonObject u, String id) {
        JsonObject money = new JsonObject();
        money.addProperty("now_active_idealmoney", ApiServer.str(u, "now_active_idealmoney"));
        money.addProperty("now_recharge_idealmoney", ApiServer.str(u, "now_recharge_idealmoney"));
        JsonObject d = new JsonObject();
        d.add("money", money);
        d.addProperty("lessonid", id);
        return d;
    }

    private static void addMyLesson(ApiServer s, JsonObject u, int type, String id) {
        JsonObject m = new JsonObject();
        m.addProperty("uid", ApiServer.str(u, "id"));
        m.addProperty("type", type);
        m.addProperty("id", id);
        s.table("mylessons").add(m);
    }

    /** objtype 1: a recorded lesson (VIP users pay vip_price); 3: a live lesson. */
    private static JsonObject buyLesson(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        int type = q.i("objtype", 0);
        JsonObject l = type == 1 ? s.find("lessons", q.s("lessonid")) : type == 3 ? s.find("activelessons", q.s("lessonid")) : null;
        if (l == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "课程不存在");
        }
        String id = ApiServer.str(l, "id");
        if (bought(s, u, type, id)) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "您已购买过该课程");
        }
        String price = type == 3 ? ApiServer.str(l, "alesson_price")
                : ApiServer.num(u, "vip") > 0 && !ApiServer.empty(ApiServer.str(l, "vip_price")) ? ApiServer.str(l, "vip_price")
                : ApiServer.str(l, "slesson_price");
        s.purchase(u, ApiServer.num(price), q.s("activemoney"), q.s("rechargemoney"), type == 3 ? "2" : "1",
                ApiServer.str(l, type == 3 ? "alesson_title" : "slesson_title"), ApiServer.str(l, type == 3 ? "ateacher_id" : "steacher_id"));
        addMyLesson(s, u, type, id);
        if (type == 1) {
            l.addProperty("buysl_num", String.valueOf(ApiServer.num(l, "buysl_num") + 1));
        }
        return ApiServer.ok("购买成功", bought(u, id));
    }

    // ---------------------------------------------------------------- combo packages

    private static JsonObject packageBar(ApiServer s) {
        JsonArray out = new JsonArray();
        for (JsonObject p : s.all("packages")) {
            out.add(ApiServer.pick(p, "id", "package_title", "package_banner"));
        }
        return ApiServer.ok(out);
    }

    private static JsonArray packageLessons(ApiServer s, String packageid) {
        JsonArray out = new JsonArray();
        for (JsonObject r : s.all("package_lessons")) {
            JsonObject l = s.find("lessons", ApiServer.str(r, "lessonid"));
            if (l != null && ApiServer.str(r, "packageid").equals(packageid)) {
                out.add(s.lesson(l));
            }
        }
        return out;
    }

    private static boolean boughtPackage(ApiServer s, JsonObject u, String id) {
        for (JsonObject m : s.all("mypackages")) {
            if (u != null && ApiServer.str(m, "uid").equals(ApiServer.str(u, "id")) && ApiServer.str(m, "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** HttpStruct.ComboDetail: zong_price is what its lessons cost one by one; vip_price only for VIP users. */
    private static JsonObject packageDetail(ApiServer s, ApiServer.Req q) {
        JsonObject p = s.find("packages", q.s("id"));
        if (p == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "系列课不存在");
        }
        JsonObject viewer = s.user(q);
        long sum = 0;
        for (JsonElement e : packageLessons(s, ApiServer.str(p, "id"))) {
            sum += ApiServer.num(ApiServer.str(e.getAsJsonObject(), "slesson_price"));
        }
        JsonObject d = ApiServer.pick(p, "package_banner", "package_title", "package_price", "package_des");
        if (viewer != null && ApiServer.num(viewer, "vip") > 0 && p.has("vip_price")) {
            d.add("vip_price", p.get("vip_price"));
        }
        d.addProperty("zong_price", String.valueOf(sum));
        d.addProperty("isbuy", boughtPackage(s, viewer, ApiServer.str(p, "id")) ? "1" : "0");
        return ApiServer.ok(d);
    }

    /** Takes the package price and gives the buyer each of its lessons not yet owned. */
    private static JsonObject buyPackage(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject p = s.find("packages", q.s("id"));
        if (p == null) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "系列课不存在");
        }
        String id = ApiServer.str(p, "id");
        if (boughtPackage(s, u, id)) {
            return ApiServer.fail(ApiServer.CODE_ERROR, "您已购买过该系列课");
        }
        String price = ApiServer.num(u, "vip") > 0 && p.has("vip_price") ? ApiServer.str(p, "vip_price") : ApiServer.str(p, "package_price");
        s.purchase(u, ApiServer.num(price), q.s("active_idealmoney"), q.s("recharge_idealmoney"), "1",
                ApiServer.str(p, "package_title"), null);
        JsonObject m = new JsonObject();
        m.addProperty("uid", ApiServer.str(u, "id"));
        m.addProperty("id", id);
        s.table("mypackages").add(m);
        for (JsonElement e : packageLessons(s, id)) {
            String lessonid = ApiServer.str(e.getAsJsonObject(), "id");
            if (!bought(s, u, 1, lessonid)) {
                addMyLesson(s, u, 1, lessonid);
            }
        }
        return ApiServer.ok("购买成功", bought(u, id));
    }

    // ---------------------------------------------------------------- booking, study materials

    /**
     * Approved lessons to book, by type: 1 live (no teaching address), 2 one-to-one (at most one
     * student), 3 in the city (a teaching address, a class); soonest first.
     */
    private static JsonObject activeLessons(ApiServer s, ApiServer.Req q) {
        int type = q.i("type", 1);
        JsonObject viewer = s.user(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.all("activelessons")) {
            boolean local = !ApiServer.empty(ApiServer.str(a, "teachaddress"));
            boolean single = "1".equals(ApiServer.str(a, "almaxnum"));
            int kind = !local ? 1 : single ? 2 : 3;
            if (kind == type && "1".equals(ApiServer.str(a, "checkal_state"))) {
                JsonObject o = s.activeLesson(a);
                JsonObject t = s.find("users", ApiServer.str(a, "ateacher_id"));
                if (t != null) {
                    o.add("teacher", s.teacher(t, viewer));
                }
                o.addProperty("scate_name", s.secondCateName(ApiServer.str(a, "alesson_cateid")));
                list.add(o);
            }
        }
        list.sort((a, b) -> Long.compare(ApiServer.num(ApiServer.str(a, "alstarttime")), ApiServer.num(ApiServer.str(b, "alstarttime"))));
        return ApiServer.ok(ApiServer.page(list, q.i("page", 0), ApiServer.PAGE_SIZE));
    }

    /** HttpStruct.News rows of study materials, newest first; type 0 takes every type. */
    private static JsonObject studyData(ApiServer s, ApiServer.Req q) {
        String type = q.s("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : s.all("studydata")) {
            if (any(type) || type.equals(ApiServer.str(d, "type"))) {
                list.add(d);
            }
        }
        ApiServer.newestFirst(list);
        return ApiServer.ok(ApiServer.page(list, q.i("page", 0), ApiServer.PAGE_SIZE));
    }
}
