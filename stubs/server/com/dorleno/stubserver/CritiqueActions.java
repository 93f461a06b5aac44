package com.dorleno.stubserver;

import static com.dorleno.stubserver.ApiServer.CODE_ERROR;
import static com.dorleno.stubserver.ApiServer.PAGE_SIZE;
import static com.dorleno.stubserver.ApiServer.contains;
import static com.dorleno.stubserver.ApiServer.empty;
import static com.dorleno.stubserver.ApiServer.fail;
import static com.dorleno.stubserver.ApiServer.now;
import static com.dorleno.stubserver.ApiServer.num;
import static com.dorleno.stubserver.ApiServer.ok;
import static com.dorleno.stubserver.ApiServer.page;
import static com.dorleno.stubserver.ApiServer.pick;
import static com.dorleno.stubserver.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server actions for critiques, works, comments, likes, favourites and follows, invited
 * critiques and the calligraphy contest. Works live in the core "works" table (wp_state 1 open /
 * invited and waiting, 2 critiqued, 3 refused by the invited teacher, 5 contest entry); comments in
 * "comments" (comm_parentid "0" for a top-level comment, else the top-level comment answered).
 */
final class CritiqueActions {

    /** objecttype of comments on a work (GetComment / AddUserComment "3"). */
    private static final String OBJ_WORK = "3";
    /** wp_state of a contest entry. */
    private static final String MATCH_STATE = "5";

    private CritiqueActions() {
    }

    static void register(ApiServer s) {
        s.on("/Collect/collect_object", q -> collectObject(s, q));
        s.on("/Collect/collect_user", q -> collectUser(s, q));
        s.on("/Paper/new_get_workpaper_detail", q -> workDetail(s, q));
        s.on("/Paper/upload_workpaper", q -> uploadWork(s, q, false));
        s.on("/Paper/upload_match_paper", q -> uploadWork(s, q, true));
        s.on("/Paper/get_matchpaper_list", q -> matchList(s, q));
        s.on("/App/get_match_info", q -> article(s, "match"));
        s.on("/App/get_system_article", q -> article(s, q.s("articleid")));
        s.on("/Order/buy_workpaper", q -> buyWorkpaper(s, q));
        s.on("/Order/buy_teacher_comment", q -> buyTeacherComment(s, q));
        s.on("/Teacher/get_teacherlist_bysecondcate", q -> teachersByCate(s, q, false));
        s.on("/Teacher/get_collect_teacherlist_bysecondcate", q -> teachersByCate(s, q, true));
        s.on("/Teacher/get_teacher_commpaper", q -> teacherCommpaper(s, q));
        s.on("/Teacher/refuse_comment", q -> refuseComment(s, q));
        s.on("/Comment/add_teacher_comment", q -> addTeacherComment(s, q));
        s.on("/Comment/new_get_comment", q -> comments(s, q));
        s.on("/Comment/newadd_user_comment", q -> addComment(s, q));
        s.on("/Comment/del_comment", q -> delComment(s, q));
        s.on("/Comment/get_zan", q -> commentThumb(s, q, true));
        s.on("/Comment/get_nocollect", q -> commentThumb(s, q, false));
        s.on("/Comment/new_get_second_comments", q -> secondComments(s, q, q.s("commid")));
        s.on("/Comment/get_second_comment", q -> secondComments(s, q, q.s("commid")));
        s.on("/Comment/new_get_commentdetail_bytop", q -> commentByTop(s, q));
        s.on("/Collect/get_object", q -> lessonThumb(s, q, true));
        s.on("/Collect/get_collect", q -> lessonThumb(s, q, false));
        s.on("/Collect/get_nums", q -> lessonThumbState(s, q));
        s.on("/Collect/get_collects", q -> lessonCollectState(s, q));
        s.on("/Collect/get_conments", q -> lessonCounts(s, q));
    }

    // ------------------------------------------------------------ a public lesson's thumbs and favourite

    private static JsonObject lessonOf(ApiServer s, ApiServer.Req q) {
        JsonObject l = s.find("lessons", q.s("objid"));
        if (l == null) {
            throw new ApiServer.Failure(fail(CODE_ERROR, "课程不存在"));
        }
        for (String f : new String[]{"thumbs_up", "thumbs_down"}) {
            if (!l.has(f) || !l.get(f).isJsonArray()) {
                l.add(f, new JsonArray());
            }
        }
        return l;
    }

    /**
     * Toggles the user's thumb up (up) or down of a lesson; the other one is dropped. Up answers
     * code 2 now on / 3 withdrawn, down code 1 now on / 3 withdrawn; data: the thumbs-up count.
     */
    private static JsonObject lessonThumb(ApiServer s, ApiServer.Req q, boolean up) {
        JsonObject u = s.requireUser(q);
        JsonObject l = lessonOf(s, q);
        String id = str(u, "id");
        boolean on = toggle(l, up ? "thumbs_up" : "thumbs_down", id);
        if (on) {
            remove(l, up ? "thumbs_down" : "thumbs_up", id);
        }
        JsonObject r = ok(on ? "操作成功" : "已取消", String.valueOf(l.getAsJsonArray("thumbs_up").size()));
        r.addProperty("code", on ? (up ? 2 : 1) : 3);
        return r;
    }

    /** Code 2: the user's thumb is up, 1: down, 0: neither. */
    private static JsonObject lessonThumbState(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject l = lessonOf(s, q);
        String id = str(u, "id");
        JsonObject r = ok(null);
        r.addProperty("code", contains(l, "thumbs_up", id) ? 2 : contains(l, "thumbs_down", id) ? 1 : 0);
        return r;
    }

    /** Code 1: the lesson is among the user's favourites, 2: it is not. */
    private static JsonObject lessonCollectState(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject l = lessonOf(s, q);
        JsonObject r = ok(null);
        r.addProperty("code", contains(u, "lesson_collects", str(l, "id")) ? 1 : 2);
        return r;
    }

    /** HttpStruct.CommentNum: the lesson's comments, favourites and thumbs up. */
    private static JsonObject lessonCounts(ApiServer s, ApiServer.Req q) {
        JsonObject l = lessonOf(s, q);
        int comments = 0;
        for (JsonObject c : s.all("comments")) {
            if ("1".equals(str(c, "objtype")) && str(l, "id").equals(str(c, "objid")) && !"1".equals(str(c, "is_del"))) {
                comments++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("commsl_allnum", String.valueOf(comments));
        d.addProperty("collectsl_num", String.valueOf(num(l, "collectnum")));
        d.addProperty("lesson_nums", String.valueOf(l.getAsJsonArray("thumbs_up").size()));
        return ok(d);
    }

    // ------------------------------------------------------------ likes, favourites, follows

    /**
     * Toggles a like (type "1") or a favourite (type "0") of an object (objtype "4" a work, "2" a
     * public lesson; favourites kept by kind: "collects" works, "lesson_collects" lessons). Code 2:
     * now on; code 1: now off; data: the object's new count.
     */
    private static JsonObject collectObject(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        String type = q.s("type");
        String objid = q.s("objid");
        boolean like = "1".equals(type);
        if (!like && !"0".equals(type)) {
            return fail(CODE_ERROR, "type参数错误");
        }
        JsonObject obj = "4".equals(q.s("objtype")) ? s.find("works", objid)
                : "2".equals(q.s("objtype")) ? s.find("lessons", objid) : null;
        if (obj == null) {
            return fail(CODE_ERROR, "对象不存在");
        }
        String list = like ? "admires" : "4".equals(q.s("objtype")) ? "collects" : "lesson_collects";
        String counter = like ? "admire_num" : "4".equals(q.s("objtype")) ? "collectwp_num" : "collectnum";
        boolean on = toggle(u, list, objid);
        obj.addProperty(counter, String.valueOf(Math.max(0, num(obj, counter) + (on ? 1 : -1))));
        JsonObject r = ok(on ? (like ? "点赞成功" : "收藏成功") : (like ? "已取消点赞" : "已取消收藏"), str(obj, counter));
        r.addProperty("code", on ? 2 : 1);
        return r;
    }

    /** Toggles following a user. Code 2: now followed; code 1: no longer followed. */
    private static JsonObject collectUser(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject other = s.find("users", q.s("cuid"));
        if (other == null) {
            return fail(CODE_ERROR, "用户不存在");
        }
        if (other == u) {
            return fail(CODE_ERROR, "不能关注自己");
        }
        boolean on = toggle(u, "follows", str(other, "id"));
        other.addProperty("collectnum", String.valueOf(Math.max(0, num(other, "collectnum") + (on ? 1 : -1))));
        JsonObject r = ok(on ? "关注成功" : "已取消关注", null);
        r.addProperty("code", on ? 2 : 1);
        return r;
    }

    /** Adds value to the user's array field when absent (true), else removes it (false). */
    private static boolean toggle(JsonObject u, String field, String value) {
        if (!u.has(field) || !u.get(field).isJsonArray()) {
            u.add(field, new JsonArray());
        }
        JsonArray a = u.getAsJsonArray(field);
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsString().equals(value)) {
                a.remove(i);
                return false;
            }
        }
        a.add(value);
        return true;
    }

    // ------------------------------------------------------------ works

    /** HttpStruct.WorkPaper with the first page of comments and the likers' heads. */
    private static JsonObject workDetail(ApiServer s, ApiServer.Req q) {
        JsonObject w = s.find("works", q.s("paperid"));
        if (w == null) {
            return fail(CODE_ERROR, "作品不存在");
        }
        JsonObject viewer = s.user(q);
        JsonObject o = view(s, w, viewer);
        o.add("comment", page(topComments(s, OBJ_WORK, str(w, "id"), viewer), 0, PAGE_SIZE));
        JsonArray heads = new JsonArray();
        for (JsonObject u : s.all("users")) {
            if (contains(u, "admires", str(w, "id"))) {
                heads.add(pick(u, "id", "headimg"));
            }
        }
        o.add("admire_headimg", heads);
        return ok(o);
    }

    /** The core's WorkPaper view, with a critic id always present and the state as the store holds it. */
    private static JsonObject view(ApiServer s, JsonObject w, JsonObject viewer) {
        JsonObject o = s.work(w, viewer);
        if (!o.has("wpteacher_id")) {
            o.addProperty("wpteacher_id", "0");
        }
        o.addProperty("wp_state", state(w));
        o.addProperty("comment_num", String.valueOf(countComments(s, str(w, "id"))));
        o.addProperty("vip", num(w, "vip"));
        if (!o.has("wp_banner") && o.getAsJsonArray("atlas").size() > 0) {
            o.addProperty("wp_banner", str(o.getAsJsonArray("atlas").get(0).getAsJsonObject(), "paperpic"));
        }
        return o;
    }

    /** 2 once the invited teacher wrote a critique, else the stored state. */
    private static String state(JsonObject w) {
        String t = str(w, "wpteacher_id");
        if (!empty(t) && !MATCH_STATE.equals(str(w, "wp_state"))) {
            for (JsonElement e : w.getAsJsonArray("teacher_comment")) {
                if (t.equals(str(e.getAsJsonObject(), "cuid"))) {
                    return "2";
                }
            }
        }
        return empty(str(w, "wp_state")) ? "1" : str(w, "wp_state");
    }

    /**
     * paperdetail (publisher, title, des, second cate, invited teacher and price) and paperpic
     * (uploaded paths); data: the new work's id. A contest entry gets wp_state 5.
     */
    private static JsonObject uploadWork(ApiServer s, ApiServer.Req q, boolean match) {
        JsonObject u = s.requireUser(q);
        JsonObject d = q.body.has("paperdetail") && q.body.get("paperdetail").isJsonObject()
                ? q.body.getAsJsonObject("paperdetail") : new JsonObject();
        JsonArray pics = q.body.has("paperpic") && q.body.get("paperpic").isJsonArray()
                ? q.body.getAsJsonArray("paperpic") : new JsonArray();
        if (empty(str(d, "wp_title"))) {
            return fail(CODE_ERROR, "请输入标题");
        }
        if (pics.size() == 0) {
            return fail(CODE_ERROR, "请上传作品图片");
        }
        String teacherId = str(d, "wpteacher_id");
        if (!match && !empty(teacherId) && !"0".equals(teacherId)) {
            JsonObject t = s.find("users", teacherId);
            if (t == null || !"1".equals(str(t, "usertype"))) {
                return fail(CODE_ERROR, "所选老师不存在");
            }
        }
        JsonObject w = new JsonObject();
        w.addProperty("id", s.nextId("works"));
        w.addProperty("publisher_type", "1".equals(str(u, "usertype")) ? "1" : "2");
        w.addProperty("publisher_id", str(u, "id"));
        w.addProperty("wp_type", match ? "3" : empty(str(d, "wp_type")) ? "0" : str(d, "wp_type"));
        w.addProperty("wp_title", str(d, "wp_title"));
        w.addProperty("wp_des", empty(str(d, "wpdes")) ? "" : str(d, "wpdes"));
        w.addProperty("scate_name", cateName(s, str(d, "wpcateid"), match ? "临帖大赛" : ""));
        w.addProperty("wpcateid", empty(str(d, "wpcateid")) ? "" : str(d, "wpcateid"));
        w.addProperty("wp_price", empty(str(d, "wp_price")) ? "0" : str(d, "wp_price"));
        if (!match && !empty(teacherId) && !"0".equals(teacherId)) {
            w.addProperty("wpteacher_id", teacherId);
            w.addProperty("paid", "0");
        }
        w.addProperty("wp_state", match ? MATCH_STATE : "1");
        w.addProperty("addtime", String.valueOf(now()));
        JsonArray atlas = new JsonArray();
        for (JsonElement p : pics) {
            JsonObject a = new JsonObject();
            a.addProperty("paperpic", p.getAsString());
            a.addProperty("paperpic_s", p.getAsString());
            a.addProperty("paperpic_m", p.getAsString());
            atlas.add(a);
        }
        w.add("atlas", atlas);
        w.add("teacher_comment", new JsonArray());
        w.addProperty("admire_num", "0");
        w.addProperty("collectwp_num", "0");
        w.addProperty("comment_num", "0");
        s.table("works").add(w);
        if (!match && q.body.has("comment") && !empty(q.s("comment"))) {
            if ("1".equals(str(u, "usertype"))) {
                // A teacher's "teacher says" post: the paid content is the teacher's own critique,
                // seen for the work's price (free when the price is 0).
                JsonObject c = new JsonObject();
                c.addProperty("id", String.valueOf(maxCritiqueId(s) + 1));
                c.addProperty("cuid", str(u, "id"));
                c.addProperty("comment", q.s("comment"));
                c.addProperty("view_price", str(w, "wp_price"));
                c.addProperty("addtime", str(w, "addtime"));
                w.getAsJsonArray("teacher_comment").add(c);
            } else {
                newComment(s, u, OBJ_WORK, str(w, "id"), "0", "0", q.s("comment"));
            }
        }
        return ok("发布成功", str(w, "id"));
    }

    private static long maxCritiqueId(ApiServer s) {
        long max = 0;
        for (JsonObject o : s.all("works")) {
            for (JsonElement e : o.getAsJsonArray("teacher_comment")) {
                max = Math.max(max, num(str(e.getAsJsonObject(), "id")));
            }
        }
        return max;
    }

    /** The name of a second-level cate id (or a first-level one), else def. */
    private static String cateName(ApiServer s, String id, String def) {
        for (JsonObject c : s.all("cates")) {
            if (c.get("id").getAsString().equals(id)) {
                return str(c, "tcate_name");
            }
            for (JsonElement e : c.getAsJsonArray("secondcate")) {
                if (str(e.getAsJsonObject(), "sid").equals(id)) {
                    return str(e.getAsJsonObject(), "scate_name");
                }
            }
        }
        return def;
    }

    /** Contest entries, newest first. */
    private static JsonObject matchList(ApiServer s, ApiServer.Req q) {
        JsonObject viewer = s.user(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : s.all("works")) {
            if (MATCH_STATE.equals(str(w, "wp_state"))) {
                list.add(view(s, w, viewer));
            }
        }
        ApiServer.newestFirst(list);
        return ok(page(list, q.i("page", 0), PAGE_SIZE));
    }

    /** HttpStruct.SystemInfo of one article ("match": the contest rules; "3": the contest page text). */
    private static JsonObject article(ApiServer s, String id) {
        for (JsonObject a : s.all("articles")) {
            if (str(a, "id").equals(id) || str(a, "key").equals(id)) {
                return ok(a);
            }
        }
        return fail(CODE_ERROR, "文章不存在");
    }

    // ------------------------------------------------------------ buying with kedian

    private static void earn(JsonObject u, long amount) {
        u.addProperty("now_recharge_idealmoney", String.valueOf(num(u, "now_recharge_idealmoney") + amount));
    }

    /** Pays the invited teacher's price of the user's own work (held until the teacher answers). */
    private static JsonObject buyWorkpaper(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject w = s.find("works", q.s("paperid"));
        if (w == null || !str(u, "id").equals(str(w, "publisher_id")) || empty(str(w, "wpteacher_id"))) {
            return fail(CODE_ERROR, "作品不存在");
        }
        if ("1".equals(str(w, "paid"))) {
            return fail(CODE_ERROR, "已支付");
        }
        s.purchase(u, num(w, "wp_price"), q.s("activemoney"), q.s("rechargemoney"), "1", "点评：" + str(w, "wp_title"),
                str(w, "wpteacher_id"));
        w.addProperty("paid", "1");
        return ok("支付成功", null);
    }

    /** Pays a critique's view price to see it; the critic earns it. */
    private static JsonObject buyTeacherComment(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject w = s.find("works", q.s("paperid"));
        JsonObject c = w == null ? null : teacherComment(w, q.s("commentid"));
        if (c == null) {
            return fail(CODE_ERROR, "点评不存在");
        }
        if (contains(u, "bought", str(c, "id")) || str(u, "id").equals(str(c, "cuid"))
                || str(u, "id").equals(str(w, "publisher_id"))) {
            return fail(CODE_ERROR, "您已购买过该点评");
        }
        long price = num(c, "view_price");
        s.purchase(u, price, q.s("activemoney"), q.s("rechargemoney"), "1", "点评：" + str(w, "wp_title"), str(c, "cuid"));
        toggle(u, "bought", str(c, "id"));
        JsonObject critic = s.find("users", str(c, "cuid"));
        if (critic != null) {
            earn(critic, price);
        }
        return ok("支付成功", null);
    }

    private static JsonObject teacherComment(JsonObject w, String id) {
        for (JsonElement e : w.getAsJsonArray("teacher_comment")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ------------------------------------------------------------ teachers and invited critiques

    /** Certified teachers of a second cate (or of its first cate); the followed ones only when followed. */
    private static JsonObject teachersByCate(ApiServer s, ApiServer.Req q, boolean followed) {
        JsonObject viewer = s.user(q);
        String cate = q.s("cateid");
        String parent = null;
        for (JsonObject c : s.all("cates")) {
            for (JsonElement e : c.getAsJsonArray("secondcate")) {
                if (str(e.getAsJsonObject(), "sid").equals(cate)) {
                    parent = str(c, "id");
                }
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : s.all("users")) {
            if ("1".equals(str(t, "usertype")) && "2".equals(str(t, "userstatus"))
                    && (empty(cate) || contains(t, "direction", cate) || contains(t, "direction", parent))
                    && (!followed || contains(viewer, "follows", str(t, "id")))) {
                list.add(s.teacher(t, viewer));
            }
        }
        return ok(followed ? page(list, 0, list.size()) : page(list, q.i("page", 0), PAGE_SIZE));
    }

    /**
     * HttpStruct.Commpaper rows of works inviting the teacher (teacherid): type 1 all, 2 waiting, 3 answered or
     * refused; type 5 (his page's 点评 tab): the works he critiqued, his critique as wpdes.
     */
    private static JsonObject teacherCommpaper(ApiServer s, ApiServer.Req q) {
        JsonObject t = s.find("users", q.s("teacherid"));
        if (t == null) {
            return fail(CODE_ERROR, "老师不存在");
        }
        String type = q.s("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : s.all("works")) {
            JsonObject critique = null;
            for (JsonElement e : w.getAsJsonArray("teacher_comment")) {
                if ("5".equals(type) && str(t, "id").equals(str(e.getAsJsonObject(), "cuid"))) {
                    critique = e.getAsJsonObject();
                }
            }
            boolean invited = str(t, "id").equals(str(w, "wpteacher_id")) && !"0".equals(str(w, "paid"));
            String st = state(w);
            if (critique != null || invited && ("1".equals(type) || ("2".equals(type) && "1".equals(st)) || ("3".equals(type) && !"1".equals(st)))) {
                JsonObject o = view(s, w, t);
                JsonObject row = pick(o, "id", "wp_title", "wp_price", "wp_banner", "scate_name", "publisher_type",
                        "publisher_name", "wpteacher_id", "wp_state", "addtime");
                row.addProperty("wpdes", critique != null ? str(critique, "comment") : str(o, "wp_des"));
                row.addProperty("wpteacher_name", str(t, "uname"));
                list.add(row);
            }
        }
        ApiServer.newestFirst(list);
        return ok(page(list, q.i("page", 0), PAGE_SIZE));
    }

    private static JsonObject invited(ApiServer s, JsonObject t, String paperid) {
        JsonObject w = s.find("works", paperid);
        if (w == null || !str(t, "id").equals(str(w, "wpteacher_id"))) {
            throw new ApiServer.Failure(fail(CODE_ERROR, "您未被邀请点评该作品"));
        }
        if (!"1".equals(state(w))) {
            throw new ApiServer.Failure(fail(CODE_ERROR, "该作品已处理"));
        }
        return w;
    }

    /** The invited teacher declines: the work is marked refused and its price goes back to the publisher. */
    private static JsonObject refuseComment(ApiServer s, ApiServer.Req q) {
        JsonObject t = s.requireUser(q);
        JsonObject w = invited(s, t, q.s("paperid"));
        w.addProperty("wp_state", "3");
        JsonObject p = s.find("users", str(w, "publisher_id"));
        if ("1".equals(str(w, "paid")) && p != null) {
            earn(p, num(w, "wp_price"));
            w.addProperty("paid", "refunded");
        }
        return ok("已拒绝", null);
    }

    /** The invited teacher writes the critique (20 characters at least) and earns the work's price. */
    private static JsonObject addTeacherComment(ApiServer s, ApiServer.Req q) {
        JsonObject t = s.requireUser(q);
        String text = q.s("comment");
        if (text == null || text.trim().length() < 20) {
            return fail(CODE_ERROR, "点评不得少于20字");
        }
        JsonObject w = invited(s, t, q.s("paperid"));
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(maxCritiqueId(s) + 1));
        c.addProperty("cuid", str(t, "id"));
        c.addProperty("comment", text);
        c.addProperty("view_price", empty(str(t, "view_price")) ? "2" : str(t, "view_price"));
        c.addProperty("addtime", String.valueOf(now()));
        w.getAsJsonArray("teacher_comment").add(c);
        w.addProperty("wp_state", "2");
        if ("1".equals(str(w, "paid"))) {
            earn(t, num(w, "wp_price"));
        }
        return ok("点评成功", null);
    }

    // ------------------------------------------------------------ comments

    private static int countComments(ApiServer s, String workId) {
        int n = 0;
        for (JsonObject c : s.all("comments")) {
            if (OBJ_WORK.equals(str(c, "objtype")) && workId.equals(str(c, "objid")) && !"1".equals(str(c, "is_del"))) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject newComment(ApiServer s, JsonObject u, String objtype, String objid, String parent,
                                         String replyuid, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId("comments"));
        c.addProperty("objtype", objtype);
        c.addProperty("objid", objid);
        c.addProperty("comm_parentid", parent);
        c.addProperty("replyuid", replyuid);
        c.addProperty("cuid", str(u, "id"));
        c.addProperty("comment", text);
        c.addProperty("addtime", String.valueOf(now()));
        c.addProperty("is_del", "0");
        c.add("zans", new JsonArray());
        c.add("dislikes", new JsonArray());
        s.table("comments").add(c);
        return c;
    }

    /** Top-level comments of an object, newest first, as HttpStruct.Comment. */
    private static List<JsonObject> topComments(ApiServer s, String objtype, String objid, JsonObject viewer) {
        List<JsonObject> tops = new ArrayList<>();
        for (JsonObject c : s.all("comments")) {
            if (objtype.equals(str(c, "objtype")) && str(c, "objid").equals(objid) && "0".equals(str(c, "comm_parentid"))
                    && !"1".equals(str(c, "is_del"))) {
                tops.add(c);
            }
        }
        tops.sort((a, b) -> Long.compare(num(str(b, "id")), num(str(a, "id"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : tops) {
            JsonObject o = comment(s, c, viewer);
            o.addProperty("commsl_allnum", tops.size());
            out.add(o);
        }
        return out;
    }

    /** HttpStruct.Comment: the author, like state and count, the reply count (news_num) and the first three replies. */
    private static JsonObject comment(ApiServer s, JsonObject c, JsonObject viewer) {
        JsonObject o = author(s, c, viewer);
        List<JsonObject> replies = replies(s, str(c, "id"), viewer);
        o.addProperty("news_num", String.valueOf(replies.size()));
        JsonObject second = new JsonObject();
        second.addProperty("second_comment_num", String.valueOf(replies.size()));
        second.add("second_comment_detail", page(replies, 0, 3));
        o.add("second_comment", second);
        return o;
    }

    /** The fields a comment and a reply share. */
    private static JsonObject author(ApiServer s, JsonObject c, JsonObject viewer) {
        JsonObject o = pick(c, "id", "comment", "addtime", "is_del", "cuid", "comm_parentid", "replyuid");
        JsonObject u = s.find("users", str(c, "cuid"));
        if (u != null) {
            o.addProperty("cuname", str(u, "uname"));
            o.addProperty("cuheadimg", str(u, "headimg"));
            o.addProperty("culevel", str(u, "level_name"));
            o.addProperty("cutype", str(u, "usertype"));
            o.addProperty("vips", num(u, "vip"));
            o.add("user_level", pick(u, "level_name", "level_banner"));
        }
        o.addProperty("nums", String.valueOf(c.getAsJsonArray("zans").size()));
        String vid = viewer == null ? "" : str(viewer, "id");
        o.addProperty("zan", contains(c, "zans", vid) ? 2 : contains(c, "dislikes", vid) ? 1 : 3);
        JsonObject r = s.find("users", str(c, "replyuid"));
        if (r != null) {
            o.addProperty("replyuname", str(r, "uname"));
            o.addProperty("replyutype", str(r, "usertype"));
        }
        return o;
    }

    private static List<JsonObject> replies(ApiServer s, String commid, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.all("comments")) {
            if (commid.equals(str(c, "comm_parentid")) && !"1".equals(str(c, "is_del"))) {
                out.add(author(s, c, viewer));
            }
        }
        return out;
    }

    /** objectid, objecttype, page: the top-level comments. */
    private static JsonObject comments(ApiServer s, ApiServer.Req q) {
        return ok(page(topComments(s, q.s("objecttype"), q.s("objectid"), s.user(q)), q.i("page", 0), PAGE_SIZE));
    }

    /**
     * commlevel 1: a comment on objid (objtype); 2: a reply to the comment objid, answering the
     * reply secondcommid ("0": the comment itself). The code answered is the new comment's id.
     */
    private static JsonObject addComment(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        String text = q.s("comment");
        if (text == null || text.trim().isEmpty()) {
            return fail(CODE_ERROR, "评论不能为空");
        }
        JsonObject c;
        if ("2".equals(q.s("commlevel"))) {
            JsonObject top = s.find("comments", q.s("objid"));
            if (top == null || "1".equals(str(top, "is_del"))) {
                return fail(CODE_ERROR, "评论不存在");
            }
            JsonObject answered = s.find("comments", q.s("secondcommid"));
            String replyuid = answered == null ? "0" : str(answered, "cuid");
            c = newComment(s, u, str(top, "objtype"), str(top, "objid"), str(top, "id"), replyuid, text);
        } else {
            String objtype = empty(q.s("objtype")) ? OBJ_WORK : q.s("objtype");
            if (OBJ_WORK.equals(objtype) && s.find("works", q.s("objid")) == null) {
                return fail(CODE_ERROR, "作品不存在");
            }
            c = newComment(s, u, objtype, q.s("objid"), "0", "0", text);
        }
        JsonObject r = ok("评论成功", str(c, "id"));
        r.addProperty("code", (int) num(str(c, "id")));
        return r;
    }

    /** Deletes the user's own comment (and with it its replies). */
    private static JsonObject delComment(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject c = s.find("comments", q.s("commid"));
        if (c == null || "1".equals(str(c, "is_del"))) {
            return fail(CODE_ERROR, "评论不存在");
        }
        if (!str(u, "id").equals(str(c, "cuid"))) {
            return fail(CODE_ERROR, "只能删除自己的评论");
        }
        c.addProperty("is_del", "1");
        return ok("删除成功", null);
    }

    /**
     * Toggles the user's like (like) or dislike of a comment; the other one is dropped. Like answers
     * code 0 now on / 2 withdrawn, dislike code 2 now on / 1 withdrawn; data: the like count.
     */
    private static JsonObject commentThumb(ApiServer s, ApiServer.Req q, boolean like) {
        JsonObject u = s.requireUser(q);
        JsonObject c = s.find("comments", q.s("id"));
        if (c == null) {
            return fail(CODE_ERROR, "评论不存在");
        }
        String id = str(u, "id");
        boolean on = toggle(c, like ? "zans" : "dislikes", id);
        if (on) {
            remove(c, like ? "dislikes" : "zans", id);
        }
        JsonObject r = ok(on ? (like ? "点赞成功" : "已踩") : (like ? "已取消点赞" : "已取消"),
                String.valueOf(c.getAsJsonArray("zans").size()));
        r.addProperty("code", like ? (on ? 0 : 2) : (on ? 2 : 1));
        return r;
    }

    private static void remove(JsonObject o, String field, String value) {
        JsonArray a = o.getAsJsonArray(field);
        for (int i = a.size() - 1; i >= 0; i--) {
            if (a.get(i).getAsString().equals(value)) {
                a.remove(i);
            }
        }
    }

    /** HttpStruct.SecondComment: the reply count and one page of replies, oldest first. */
    private static JsonObject secondComments(ApiServer s, ApiServer.Req q, String commid) {
        JsonObject top = s.find("comments", commid);
        if (top == null) {
            return fail(CODE_ERROR, "评论不存在");
        }
        List<JsonObject> replies = replies(s, commid, s.user(q));
        JsonObject d = new JsonObject();
        d.addProperty("second_comment_num", String.valueOf(replies.size()));
        d.add("second_comment_detail", page(replies, q.i("page", 0), PAGE_SIZE));
        return ok(d);
    }

    /** One top-level comment as HttpStruct.Comment. */
    private static JsonObject commentByTop(ApiServer s, ApiServer.Req q) {
        JsonObject c = s.find("comments", q.s("commid"));
        if (c == null || "1".equals(str(c, "is_del"))) {
            return fail(CODE_ERROR, "评论不存在");
        }
        return ok(comment(s, c, s.user(q)));
    }
}
