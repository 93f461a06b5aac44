/*
 * Serves the exam endpoints from in-memory JSON tables held by the ApiServer: register binds each
 * path to a handler, and each handler reads request fields, looks up or changes rows in tables
 * such as exam_users, exam_orders, exam_papers, exam_comments and exam_organizations, and answers
 * through ok or fail. The handlers share those tables, so calls must come in order. A registration
 * must exist before addOrders accepts an order for it. choosePaper needs an order whose
 * order_state is "1". addAnswer sets test_status to "0", which refuses any later hand-in for that
 * order. The organization pages need an application with ostate "1"; otherwise passedOrganization
 * throws a Failure carrying the error reply.
 */
package com.dorleno.stubserver;

import static com.dorleno.stubserver.ApiServer.CODE_ERROR;
import static com.dorleno.stubserver.ApiServer.PAGE_SIZE;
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
 * Stand-in server actions for the exam area (考级): news and notices, registrations (exam_users),
 * level contents (exam_cates), orders (exam_orders, unpaid until billing marks them), papers and
 * answers, results and certificates, exam tutoring lessons and their comments, organizations.
 */
final class ExamActions {

    /** Fields of HttpStruct.Userdetail the registration form sends and the detail screens show. */
    private static final String[] USERDETAIL = {"id", "uid", "user_num", "sex", "datetime", "headimg", "mobile", "name",
            "id_card", "address", "school", "major", "school_learn", "grade", "teacher", "teacher_tel", "card_plus",
            "card_minus", "nation"};

    private final ApiServer s;

    private ExamActions(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        ExamActions a = new ExamActions(s);
        s.on("/Examination/get_ads", q -> ok(s.banners("6")));
        s.on("/Examination/get_examination_information", a::information);
        s.on("/Examination/get_information", a::information); // meiyuanzhilu's news (type "3")
        s.on("/Examination/get_information_detail", q -> a.found(s.find("exam_news", q.s("inforamtion_id")), "资讯不存在"));
        s.on("/Examination/about_examination_information", q -> a.found(s.all("exam_about").isEmpty() ? null
                : s.all("exam_about").get(0), "暂无数据"));
        s.on("/Examination/get_examination_notice", q -> a.text(String.valueOf(q.s("type"))));
        s.on("/examination/get_agreement", q -> a.text("agreement"));
        s.on("/examination/get_exam_no", q -> a.text("exam_notice"));
        s.on("/examination/get_agre", q -> a.text("organization_agreement"));
        s.on("/examination/get_exam_notice", q -> a.text("organization_notice"));
        s.on("/Examination/add_examination_user", a::addUser);
        s.on("/Examination/get_examination_user", a::users);
        s.on("/examination/get_person", a::person);
        s.on("/examination/get_editperson", a::editPerson);
        s.on("/Examination/get_examination_content", q -> ok(a.table("exam_cates")));
        s.on("/Examination/add_examination_order", a::addOrders);
        s.on("/Examination/get_order_list", a::orderList);
        s.on("/Examination/get_all_order", a::allOrders);
        s.on("/examination/get_order_status", q -> orderStatus(
                s.findBy("exam_orders", "order_num", q.s("order_num")), "order_state"));
        s.on("/examination/paper_test", a::papers);
        s.on("/examination/get_paper", a::choosePaper);
        s.on("/examination/paper_testwo", q -> a.found(a.paper(s.find("exam_papers", q.s("id"))), "试卷不存在"));
        s.on("/examination/paper_list", a::myExams);
        s.on("/Examination/add_examination_content", a::addAnswer);
        s.on("/Examination/get_all_certificate", q -> a.certificates(q, null));
        s.on("/examination/get_certificate", q -> a.certificates(q, "member"));
        s.on("/Examination/get_examination_result", a::results);
        s.on("/Examination/my_examination_lesson", q -> a.myLessons(q, true));
        s.on("/Examination/my_history_lesson", q -> a.myLessons(q, false));
        s.on("/examination/get_menue", q -> a.menu());
        s.on("/examination/get_learn", q -> a.learnBanners());
        s.on("/examination/get_examination_lession", a::lessons);
        s.on("/Examination/get_more_lesson", a::moreLessons);
        s.on("/Examination/get_lesson_detail", a::lessonDetail);
        s.on("/Examination/get_recommend_lesson", a::recommend);
        s.on("/Examination/add_view_num", a::addViewNum);
        s.on("/Examination/buy_lesson", a::buyLesson);
        s.on("/Examination/get_comment", a::comments);
        s.on("/examination/get_shenhe", a::organizationState);
        s.on("/Examination/add_examination_organization", a::addOrganization);
        s.on("/examination/get_name", q -> a.found(a.organizationOf(q), "您还不是考点机构"));
        s.on("/examination/get_amount", a::organizationCounts);
        s.on("/examination/get_all_student", q -> a.students(q, false));
        s.on("/examination/get_enter_student", q -> a.students(q, true));
        s.on("/examination/get_money_detail", a::moneyDetail);
        s.on("/Examination/get_apply", a::applyCash);
        s.on("/examination/getexam", q -> ok(s.banners("7")));
        s.on("/Examination/add_user_comment", a::addComment);
        s.on("/Examination/del_comment", a::delComment);
        s.on("/Examination/get_second_comment", a::secondComments);
        s.on("/Examination/get_commentdetail_bytop", a::commentByTop);
        s.on("/examination/get_near_address", a::nearAddresses);
    }

    // ---------------------------------------------------------------- news, notices, agreements

    private JsonArray table(String name) {
        JsonArray out = new JsonArray();
        for (JsonObject o : s.all(name)) {
            out.add(o);
        }
        return out;
    }

    private JsonObject found(JsonObject o, String missing) {
        return o == null ? fail(CODE_ERROR, missing) : ok(o);
    }

    /** Articles of one type, newest first, ten a page. */
    private JsonObject information(ApiServer.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : s.all("exam_news")) {
            if (empty(q.s("type")) || q.s("type").equals(str(n, "type"))) {
                list.add(n);
            }
        }
        ApiServer.newestFirst(list);
        return ok(page(list, q.i("page", 0), PAGE_SIZE));
    }

    /**
     * An agreement or notice (exam_notices of that type: "2" registration notice, "4" fee standard,
     * "agreement" ..) as a HttpStruct.ExamNotice list.
     */
    private JsonObject text(String type) {
        JsonArray out = new JsonArray();
        for (JsonObject n : s.all("exam_notices")) {
            if (type.equals(str(n, "type"))) {
                out.add(pick(n, "title", "content"));
            }
        }
        return out.size() == 0 ? fail(CODE_ERROR, "暂无数据") : ok(out);
    }

    // ---------------------------------------------------------------- registrations

    /** userdetail + certificatepic; data: the new registration's id. Status "1": approved at once (there is no reviewer). */
    private JsonObject addUser(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject d = q.body.has("userdetail") && q.body.get("userdetail").isJsonObject()
                ? q.body.getAsJsonObject("userdetail") : new JsonObject();
        for (String k : new String[]{"name", "id_card", "mobile", "headimg", "card_plus", "card_minus"}) {
            if (empty(str(d, k))) {
                return fail(CODE_ERROR, "请完整填写报名信息");
            }
        }
        for (JsonObject e : s.all("exam_users")) {
            if (str(u, "id").equals(str(e, "uid")) && str(d, "id_card").equals(str(e, "id_card"))) {
                return fail(CODE_ERROR, "该身份证号已报名");
            }
        }
        JsonObject e = pick(d, USERDETAIL);
        String id = s.nextId("exam_users");
        e.addProperty("id", id);
        e.addProperty("uid", str(u, "id"));
        e.addProperty("user_num", "KJ" + (100000 + num(id)));
        e.addProperty("status", "1");
        e.add("certificate", certificateList(q.body.get("certificatepic")));
        e.addProperty("addtime", String.valueOf(now()));
        s.table("exam_users").add(e);
        return ok("报名信息提交成功", id);
    }

    private static JsonArray certificateList(JsonElement pics) {
        JsonArray out = new JsonArray();
        if (pics != null && pics.isJsonArray()) {
            int n = 0;
            for (JsonElement p : pics.getAsJsonArray()) {
                JsonObject c = new JsonObject();
                c.addProperty("certificate_img", p.getAsString());
                c.addProperty("certificate_name", "证书" + (++n));
                out.add(c);
            }
        }
        return out;
    }

    /** HttpStruct.ExamUserInfo list of the user's registrations. */
    private JsonObject users(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonArray out = new JsonArray();
        for (JsonObject e : s.all("exam_users")) {
            if (str(u, "id").equals(str(e, "uid"))) {
                JsonObject o = e.deepCopy();
                o.remove("certificate");
                out.add(o);
            }
        }
        return ok(out);
    }

    private static double coord(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** {"0": userdetail, "certificate": [...]} of one registration (the app renames "0"). */
    private JsonObject person(ApiServer.Req q) {
        JsonObject e = s.find("exam_users", q.s("id"));
        if (e == null) {
            return fail(CODE_ERROR, "报名信息不存在");
        }
        JsonObject o = new JsonObject();
        o.add("0", pick(e, USERDETAIL));
        o.add("certificate", e.has("certificate") ? e.get("certificate") : new JsonArray());
        return ok(o);
    }

    /** id, userdetail, certificatepic: the owner's edit of a registration; it goes back to review. */
    private JsonObject editPerson(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject e = s.find("exam_users", q.s("id"));
        if (e == null || !str(u, "id").equals(str(e, "uid"))) {
            return fail(CODE_ERROR, "报名信息不存在");
        }
        JsonObject d = q.body.has("userdetail") && q.body.get("userdetail").isJsonObject()
                ? q.body.getAsJsonObject("userdetail") : new JsonObject();
        for (String k : USERDETAIL) {
            if (!"id".equals(k) && !"uid".equals(k) && !"user_num".equals(k) && !empty(str(d, k))) {
                e.addProperty(k, str(d, k));
            }
        }
        if (q.body.has("certificatepic") && q.body.get("certificatepic").isJsonArray()) {
            e.add("certificate", certificateList(q.body.get("certificatepic")));
        }
        e.addProperty("status", "0");
        return ok("修改成功", null);
    }

    // ---------------------------------------------------------------- orders

    /** orderlist [{uid, ex_uid, tcate_id, scate_id, id_card, type}]; data: the new order numbers. */
    private JsonObject addOrders(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        if (!q.body.has("orderlist") || !q.body.get("orderlist").isJsonArray()) {
            return fail(CODE_ERROR, "请选择考试内容");
        }
        JsonArray ids = new JsonArray();
        List<JsonObject> made = new ArrayList<>();
        for (JsonElement el : q.body.getAsJsonArray("orderlist")) {
            JsonObject r = el.getAsJsonObject();
            JsonObject reg = s.find("exam_users", str(r, "ex_uid"));
            if (reg == null || !str(u, "id").equals(str(reg, "uid"))) {
                return fail(CODE_ERROR, "请先填写报名信息");
            }
            JsonObject[] level = level(str(r, "tcate_id"), str(r, "scate_id"));
            if (level == null) {
                return fail(CODE_ERROR, "考试内容不存在");
            }
            for (JsonObject o : s.all("exam_orders")) {
                if (str(reg, "id").equals(str(o, "ex_uid")) && str(r, "scate_id").equals(str(o, "scate_id"))) {
                    return fail(CODE_ERROR, "该考生已报名此等级");
                }
            }
            JsonObject o = new JsonObject();
            long now = now();
            o.addProperty("id", String.valueOf(num(s.nextId("exam_orders")) + made.size()));
            o.addProperty("order_num", "EX" + now + o.get("id").getAsString());
            o.addProperty("uid", str(u, "id"));
            o.addProperty("ex_uid", str(reg, "id"));
            o.addProperty("tcate_id", str(level[0], "id"));
            o.addProperty("scate_id", str(level[1], "id"));
            o.addProperty("type", empty(str(r, "type")) ? "0" : str(r, "type"));
            o.addProperty("order_price", str(level[1], "price"));
            o.addProperty("order_state", "0");
            o.addProperty("test_status", "1");
            o.addProperty("addtime", String.valueOf(now));
            o.addProperty("start_time", String.valueOf(now));
            o.addProperty("end_time", String.valueOf(now + 30L * 24 * 3600));
            made.add(o);
            ids.add(str(o, "order_num"));
        }
        for (JsonObject o : made) {
            s.table("exam_orders").add(o);
        }
        return ok("下单成功", ids);
    }

    /** [tcate, scate] of a level, or null. */
    private JsonObject[] level(String tcateId, String scateId) {
        for (JsonObject c : s.all("exam_cates")) {
            if (String.valueOf(tcateId).equals(str(c, "id"))) {
                for (JsonElement e : c.getAsJsonArray("scate")) {
                    if (String.valueOf(scateId).equals(str(e.getAsJsonObject(), "id"))) {
                        return new JsonObject[]{c, e.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** HttpStruct.ExamOrder: the order with its level names and the candidate's name. */
    private JsonObject orderView(JsonObject o) {
        JsonObject v = pick(o, "id", "order_num", "order_price", "type", "addtime", "start_time", "end_time",
                "scate_id", "address");
        JsonObject[] level = level(str(o, "tcate_id"), str(o, "scate_id"));
        if (level != null) {
            v.addProperty("excate_name", str(level[0], "excate_name"));
            v.addProperty("scate_name", str(level[1], "scate_name"));
            v.addProperty("price", str(level[1], "price"));
        }
        JsonObject reg = s.find("exam_users", str(o, "ex_uid"));
        v.addProperty("name", reg == null ? "" : str(reg, "name"));
        return v;
    }

    /** ids: order numbers; data: their HttpStruct.ExamOrder views. */
    private JsonObject orderList(ApiServer.Req q) {
        JsonArray out = new JsonArray();
        if (q.body.has("ids") && q.body.get("ids").isJsonArray()) {
            for (JsonElement e : q.body.getAsJsonArray("ids")) {
                JsonObject o = s.findBy("exam_orders", "order_num", e.getAsString());
                if (o != null) {
                    out.add(orderView(o));
                }
            }
        }
        return out.size() == 0 ? fail(CODE_ERROR, "订单不存在") : ok(out);
    }

    /** The user's paid orders, newest first. */
    private JsonObject allOrders(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.all("exam_orders")) {
            if (str(u, "id").equals(str(o, "uid")) && "1".equals(str(o, "order_state"))) {
                list.add(0, orderView(o));
            }
        }
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return ok(out);
    }

    /** HttpStruct.ExamOrderStatus of an order (or null): its field state, "1" once billing has marked it paid. */
    static JsonObject orderStatus(JsonObject o, String state) {
        if (o == null) {
            return fail(CODE_ERROR, "订单不存在");
        }
        JsonObject st = new JsonObject();
        st.addProperty("order_state", str(o, state));
        st.addProperty("status", str(o, state));
        return ok(st);
    }

    // ---------------------------------------------------------------- papers and answers

    /** HttpStruct.ExamPaper list of one level (id: scate id). */
    private JsonObject papers(ApiServer.Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject p : s.all("exam_papers")) {
            if (String.valueOf(q.s("id")).equals(str(p, "scate_id"))) {
                out.add(pick(p, "id", "title", "time_id", "addtime", "status"));
            }
        }
        return out.size() == 0 ? fail(CODE_ERROR, "暂无试卷") : ok(out);
    }

    private JsonObject paper(JsonObject p) {
        return p == null ? null : pick(p, "id", "title", "content", "time_id", "addtime", "end_time", "status");
    }

    /** order_num, id (paper): binds the paper to a paid order of that level; data: the paper. */
    private JsonObject choosePaper(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject o = s.findBy("exam_orders", "order_num", q.s("order_num"));
        JsonObject p = s.find("exam_papers", q.s("id"));
        if (o == null || !str(u, "id").equals(str(o, "uid"))) {
            return fail(CODE_ERROR, "订单不存在");
        }
        if (!"1".equals(str(o, "order_state"))) {
            return fail(CODE_ERROR, "请先缴费");
        }
        if (p == null || !str(p, "scate_id").equals(str(o, "scate_id"))) {
            return fail(CODE_ERROR, "试卷不存在");
        }
        if (!empty(str(o, "paper_id")) && !str(o, "paper_id").equals(str(p, "id"))) {
            return fail(CODE_ERROR, "已选择过试卷");
        }
        o.addProperty("paper_id", str(p, "id"));
        return ok(paper(p));
    }

    /** HttpStruct.ExamPaperList: the user's paid orders joined with their registrations. */
    private JsonObject myExams(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonArray out = new JsonArray();
        for (JsonObject o : s.all("exam_orders")) {
            if (!str(u, "id").equals(str(o, "uid")) || !"1".equals(str(o, "order_state"))) {
                continue;
            }
            JsonObject v = orderView(o);
            JsonObject reg = s.find("exam_users", str(o, "ex_uid"));
            v.addProperty("exam_id", str(o, "ex_uid"));
            v.addProperty("tcate_id", str(o, "tcate_id"));
            v.addProperty("status", reg == null ? "0" : str(reg, "status"));
            v.addProperty("test_status", str(o, "test_status"));
            if (!empty(str(o, "paper_id"))) {
                v.addProperty("paper_id", str(o, "paper_id"));
            }
            out.add(v);
        }
        return ok(out);
    }

    /** paper: {uid, ex_uid, oid, tcate_id, scate_id, content (uploaded paths)}: hands in the answer. */
    private JsonObject addAnswer(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject a = q.body.has("paper") && q.body.get("paper").isJsonObject() ? q.body.getAsJsonObject("paper") : null;
        JsonObject o = a == null ? null : s.find("exam_orders", str(a, "oid"));
        if (o == null || !str(u, "id").equals(str(o, "uid"))) {
            return fail(CODE_ERROR, "考试不存在");
        }
        if (empty(str(a, "content"))) {
            return fail(CODE_ERROR, "请上传答卷照片");
        }
        if ("0".equals(str(o, "test_status"))) {
            return fail(CODE_ERROR, "考卷已提交, 请耐心等待!");
        }
        JsonObject answer = pick(a, "uid", "ex_uid", "oid", "tcate_id", "scate_id", "content");
        answer.addProperty("id", s.nextId("exam_answers"));
        answer.addProperty("paper_id", str(o, "paper_id"));
        answer.addProperty("addtime", String.valueOf(now()));
        s.table("exam_answers").add(answer);
        o.addProperty("test_status", "0");
        return ok("提交成功", null);
    }

    // ---------------------------------------------------------------- results and certificates

    /** HttpStruct.Certificate list of the user's certificates (kind "member": member certificates). */
    private JsonObject certificates(ApiServer.Req q, String kind) {
        JsonObject u = s.requireUser(q);
        JsonArray out = new JsonArray();
        for (JsonObject c : s.all("exam_certificates")) {
            if (str(u, "id").equals(str(c, "uid")) && (kind == null || kind.equals(str(c, "kind")))) {
                out.add(pick(c, "certificate_img", "certificate_name"));
            }
        }
        return ok(out);
    }

    /** HttpStruct.ExamSearch page of the user's results: state "1" passed (ids: the registration). */
    private JsonObject results(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : s.all("exam_results")) {
            if (str(u, "id").equals(str(r, "uid"))) {
                JsonObject v = pick(r, "id", "state", "date_time", "ids");
                JsonObject[] level = level(str(r, "tcate_id"), str(r, "scate_id"));
                if (level != null) {
                    v.addProperty("excate_name", str(level[0], "excate_name"));
                    v.addProperty("scate_name", str(level[1], "scate_name"));
                }
                JsonObject reg = s.find("exam_users", str(r, "ids"));
                v.addProperty("name", reg == null ? "" : str(reg, "name"));
                list.add(v);
            }
        }
        return ok(page(list, q.i("page", 0), PAGE_SIZE));
    }

    // ---------------------------------------------------------------- exam tutoring lessons

    /** HttpStruct.Lesson / Now_Lesson view of an exam lesson. */
    private static JsonObject lessonView(JsonObject l) {
        return pick(l, "id", "slesson_title", "slesson_des", "slesson_banner", "slesson_price", "steacher_id",
                "steacher_name", "examination_tid", "examination_sid", "viewsl_allnum", "buysl_num", "commsl_allnum",
                "addtime");
    }

    /**
     * The user's bought exam lessons by subject: current (still open: HttpStruct.ExamCurrentStudy with now_lesson)
     * or history (closed: HttpStruct.ExamStudy, by subject and level).
     */
    private JsonObject myLessons(ApiServer.Req q, boolean current) {
        JsonObject u = s.requireUser(q);
        long now = now();
        JsonArray out = new JsonArray();
        for (JsonObject c : s.all("exam_cates")) {
            JsonArray lessons = new JsonArray();
            JsonArray levels = new JsonArray();
            for (JsonElement se : c.getAsJsonArray("scate")) {
                JsonArray ofLevel = new JsonArray();
                for (JsonObject b : s.all("exam_lesson_buys")) {
                    JsonObject l = s.find("exam_lessons", str(b, "lesson_id"));
                    if (l == null || !str(u, "id").equals(str(b, "uid")) || (num(str(b, "end_time")) > now) != current
                            || !str(se.getAsJsonObject(), "id").equals(str(l, "examination_sid"))) {
                        continue;
                    }
                    lessons.add(lessonView(l));
                    ofLevel.add(lessonView(l));
                }
                if (ofLevel.size() > 0) {
                    JsonObject lv = pick(se.getAsJsonObject(), "id", "scate_name");
                    lv.add("lesson", ofLevel);
                    levels.add(lv);
                }
            }
            if (lessons.size() > 0) {
                JsonObject o = pick(c, "id", "excate_name");
                o.add(current ? "now_lesson" : "scate", current ? lessons : levels);
                out.add(o);
            }
        }
        return ok(out);
    }

    /** HttpStruct.ExamLessonSort: the subjects with their tile pictures. */
    private JsonObject menu() {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.all("exam_cates")) {
            out.add(pick(c, "id", "excate_name", "pic"));
        }
        return ok(out);
    }

    /** HttpStruct.ExamLessonBanner: the lessons shown in the tutoring banner (is_status "0": opens the lesson). */
    private JsonObject learnBanners() {
        JsonArray out = new JsonArray();
        for (JsonObject l : s.all("exam_lessons")) {
            if ("1".equals(str(l, "banner"))) {
                JsonObject b = pick(l, "id", "examination_sid", "slesson_banner", "slesson_title", "slesson_price",
                        "slesson_des", "allchapter");
                b.addProperty("is_status", "0");
                out.add(b);
            }
        }
        return ok(out);
    }

    /** All exam lessons, newest first, ten a page. */
    private JsonObject lessons(ApiServer.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : s.all("exam_lessons")) {
            list.add(lessonView(l));
        }
        ApiServer.newestFirst(list);
        return ok(page(list, q.i("page", 0), PAGE_SIZE));
    }

    /** HttpStruct.ExamSacte list: the levels of one subject (tid) that have lessons, with them. */
    private JsonObject moreLessons(ApiServer.Req q) {
        JsonArray out = new JsonArray();
        for (JsonObject c : s.all("exam_cates")) {
            if (!str(c, "id").equals(q.s("tid"))) {
                continue;
            }
            for (JsonElement se : c.getAsJsonArray("scate")) {
                JsonArray ofLevel = new JsonArray();
                for (JsonObject l : s.all("exam_lessons")) {
                    if (str(se.getAsJsonObject(), "id").equals(str(l, "examination_sid"))) {
                        ofLevel.add(lessonView(l));
                    }
                }
                if (ofLevel.size() > 0) {
                    JsonObject lv = pick(se.getAsJsonObject(), "id", "scate_name");
                    lv.add("lesson", ofLevel);
                    out.add(lv);
                }
            }
        }
        return ok(out);
    }

    /** The user's open purchase of an exam lesson, or null. */
    private JsonObject openBuy(JsonObject u, String lessonId) {
        long now = now();
        for (JsonObject b : s.all("exam_lesson_buys")) {
            if (u != null && str(u, "id").equals(str(b, "uid")) && str(b, "lesson_id").equals(lessonId)
                    && num(str(b, "end_time")) > now) {
                return b;
            }
        }
        return null;
    }

    /** HttpStruct.PublicLessonDetail of an exam lesson: one video, no chapters; is_buy for the viewer. */
    private JsonObject lessonDetail(ApiServer.Req q) {
        JsonObject l = s.find("exam_lessons", q.s("lessonid"));
        if (l == null) {
            return fail(CODE_ERROR, "课程不存在");
        }
        JsonObject viewer = s.user(q);
        JsonObject d = new JsonObject();
        JsonObject lesson = lessonView(l);
        lesson.addProperty("allchapter", "1");
        lesson.addProperty("nowchapter", "1");
        lesson.addProperty("lessondes", str(l, "content"));
        d.add("lesson", lesson);
        d.add("chapter", new JsonArray());
        d.addProperty("is_buy", openBuy(viewer, str(l, "id")) != null ? "1" : "0");
        JsonObject t = s.find("users", str(l, "steacher_id"));
        if (t != null) {
            d.add("teacher", s.teacher(t, viewer));
        }
        d.addProperty("is_collect_obj", "0");
        d.add("video", CourseActions.video("exam" + str(l, "id"), str(l, "slesson_title")));
        return ok(d);
    }

    /** Other lessons of the lesson's subject (HttpStruct.Lesson list). */
    private JsonObject recommend(ApiServer.Req q) {
        JsonObject l = s.find("exam_lessons", q.s("lessonid"));
        JsonArray out = new JsonArray();
        for (JsonObject o : s.all("exam_lessons")) {
            if (l != null && !str(o, "id").equals(str(l, "id")) && str(o, "examination_tid").equals(str(l, "examination_tid"))) {
                out.add(lessonView(o));
            }
        }
        return ok(out);
    }

    private JsonObject addViewNum(ApiServer.Req q) {
        JsonObject l = s.find("exam_lessons", q.s("lessonid"));
        if (l == null) {
            return fail(CODE_ERROR, "课程不存在");
        }
        l.addProperty("viewsl_allnum", String.valueOf(num(str(l, "viewsl_allnum")) + 1));
        return ok(str(l, "viewsl_allnum"));
    }

    /**
     * lessonid, rechargemoney: buys an exam lesson with kedian; the recharged part is the app's, the rest of the
     * price comes from the gift balance. Open for a year; data: HttpStruct.BuyLessonData.
     */
    private JsonObject buyLesson(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject l = s.find("exam_lessons", q.s("lessonid"));
        if (l == null) {
            return fail(CODE_ERROR, "课程不存在");
        }
        if (openBuy(u, str(l, "id")) != null) {
            return fail(CODE_ERROR, "您已购买过该课程");
        }
        long price = num(str(l, "slesson_price"));
        s.purchase(u, price, String.valueOf(price - num(q.s("rechargemoney"))), q.s("rechargemoney"), "1",
                str(l, "slesson_title"), str(l, "steacher_id"));
        long now = now();
        JsonObject b = new JsonObject();
        b.addProperty("uid", str(u, "id"));
        b.addProperty("lesson_id", str(l, "id"));
        b.addProperty("addtime", String.valueOf(now));
        b.addProperty("end_time", String.valueOf(now + 365L * 24 * 3600));
        s.table("exam_lesson_buys").add(b);
        l.addProperty("buysl_num", String.valueOf(num(str(l, "buysl_num")) + 1));
        JsonObject money = new JsonObject();
        money.addProperty("now_active_idealmoney", str(u, "now_active_idealmoney"));
        money.addProperty("now_recharge_idealmoney", str(u, "now_recharge_idealmoney"));
        JsonObject d = new JsonObject();
        d.add("money", money);
        d.addProperty("lessonid", str(l, "id"));
        return ok("购买成功", d);
    }

    /** HttpStruct.Comment page of an exam lesson's comments (objectid), newest first. */
    private JsonObject comments(ApiServer.Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : s.all("exam_comments")) {
            if (str(c, "objectid").equals(q.s("objectid")) && empty(str(c, "parent"))) {
                list.add(0, commentView(c));
            }
        }
        return ok(page(list, q.i("page", 0), PAGE_SIZE));
    }

    /** A first comment as HttpStruct.Comment, with all its replies in second_comment. */
    private JsonObject commentView(JsonObject c) {
        JsonObject v = pick(c, "id", "addtime", "comment", "cuid", "is_del");
        JsonObject cu = s.find("users", str(c, "cuid"));
        v.addProperty("cuname", cu == null ? "" : str(cu, "uname"));
        v.addProperty("cuheadimg", cu == null ? "" : str(cu, "headimg"));
        if (!v.has("is_del")) {
            v.addProperty("is_del", "0");
        }
        v.addProperty("commsl_allnum", 0);
        v.add("user_level", cu == null ? new JsonObject() : pick(cu, "level_name", "level_banner"));
        v.add("second_comment", secondComment(c, 0, Integer.MAX_VALUE));
        return v;
    }

    /** HttpStruct.SecondComment: the count of a first comment's replies and one page of them, oldest first. */
    private JsonObject secondComment(JsonObject c, int page, int size) {
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject r : s.all("exam_comments")) {
            if (str(c, "id").equals(str(r, "parent"))) {
                JsonObject rv = pick(r, "id", "comment", "cuid", "is_del", "addtime");
                JsonObject ru = s.find("users", str(r, "cuid"));
                rv.addProperty("cuname", ru == null ? "" : str(ru, "uname"));
                rv.addProperty("cuheadimg", ru == null ? "" : str(ru, "headimg"));
                rv.addProperty("comm_parentid", str(c, "id"));
                // "0": a reply to the first comment itself; else the user answered in the thread
                String to = empty(str(r, "replyuid")) ? "0" : str(r, "replyuid");
                JsonObject tu = s.find("users", to);
                rv.addProperty("replyuid", to);
                rv.addProperty("replyuname", tu == null ? "" : str(tu, "uname"));
                if (!rv.has("is_del")) {
                    rv.addProperty("is_del", "0");
                }
                replies.add(rv);
            }
        }
        JsonObject second = new JsonObject();
        second.addProperty("second_comment_num", String.valueOf(replies.size()));
        JsonArray shown = new JsonArray();
        for (int i = (int) Math.min((long) page * size, replies.size()); i < replies.size() && shown.size() < size; i++) {
            shown.add(replies.get(i));
        }
        second.add("second_comment_detail", shown);
        return second;
    }

    /** commid (a first comment), page from 0: HttpStruct.SecondComment with one page of its replies. */
    private JsonObject secondComments(ApiServer.Req q) {
        JsonObject c = s.find("exam_comments", q.s("commid"));
        if (c == null) {
            return fail(CODE_ERROR, "评论不存在");
        }
        return ok(secondComment(c, q.i("page", 0), PAGE_SIZE));
    }

    /** commid (a first comment or one of its replies): the first comment as HttpStruct.Comment. */
    private JsonObject commentByTop(ApiServer.Req q) {
        JsonObject c = s.find("exam_comments", q.s("commid"));
        if (c != null && !empty(str(c, "parent"))) {
            c = s.find("exam_comments", str(c, "parent"));
        }
        return found(c == null ? null : commentView(c), "评论不存在");
    }

    /**
     * id (an exam time), lng, lat: HttpStruct.ExamAddress of the exam sites (approved exam organizations with an
     * address), nearest first; sites without coordinates come last.
     */
    private JsonObject nearAddresses(ApiServer.Req q) {
        double lng = coord(q.s("lng"));
        double lat = coord(q.s("lat"));
        List<JsonObject> sites = new ArrayList<>();
        for (JsonObject o : s.all("exam_organizations")) {
            if ("1".equals(str(o, "ostate")) && !"2".equals(str(o, "type")) && !empty(str(o, "oaddress"))) {
                sites.add(o);
            }
        }
        sites.sort(java.util.Comparator.comparingDouble(o -> empty(str(o, "lng")) ? Double.MAX_VALUE
                : Math.hypot(coord(str(o, "lng")) - lng, coord(str(o, "lat")) - lat)));
        JsonArray out = new JsonArray();
        for (JsonObject o : sites) {
            JsonObject v = new JsonObject();
            v.addProperty("id", str(o, "id"));
            v.addProperty("addresname", str(o, "oname") + " " + str(o, "oaddress"));
            out.add(v);
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- exam organizations

    private JsonObject organizationOf(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject found = null;
        for (JsonObject o : s.all("exam_organizations")) {
            // type "2" is an organization of the art-academy contest (meiyuanzhilu)
            if (str(u, "id").equals(str(o, "uid")) && !"2".equals(str(o, "type"))) {
                found = o;
            }
        }
        if (found == null) {
            return null;
        }
        JsonObject v = found.deepCopy();
        v.addProperty("name", str(found, "oname"));
        return v;
    }

    /** HttpStruct.OrganizationInfo list of the user's latest application (ostate 0 review, 1 passed, 2 refused); data null: none. */
    private JsonObject organizationState(ApiServer.Req q) {
        JsonObject o = organizationOf(q);
        if (o == null) {
            return ok(null);
        }
        JsonArray out = new JsonArray();
        out.add(o);
        return ok(out);
    }

    /** oname, oaddress, ophone, ocharter (licence path): a new application under review. */
    /** An exam site (type "1", the default) or a contest organization (type "2") applies; one open application a type. */
    private JsonObject addOrganization(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        String type = empty(q.s("type")) ? "1" : q.s("type");
        if (empty(q.s("oname")) || empty(q.s("oaddress")) || empty(q.s("ophone"))) {
            return fail(CODE_ERROR, "请完整填写机构信息");
        }
        for (JsonObject had : s.all("exam_organizations")) {
            if (str(u, "id").equals(str(had, "uid")) && type.equals(empty(str(had, "type")) ? "1" : str(had, "type"))
                    && !"2".equals(str(had, "ostate"))) {
                return fail(CODE_ERROR, "已提交过申请");
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId("exam_organizations"));
        o.addProperty("uid", str(u, "id"));
        for (String k : new String[]{"oname", "oaddress", "ophone", "ocharter", "email", "scale", "remark"}) {
            if (!empty(q.s(k))) {
                o.addProperty(k, q.s(k));
            }
        }
        o.addProperty("type", type);
        o.addProperty("name", str(u, "uname"));
        o.addProperty("ostate", "0");
        o.addProperty("amount", "0");
        o.addProperty("addtime", String.valueOf(now()));
        s.table("exam_organizations").add(o);
        return ok("提交成功", null);
    }

    /** zong: the withdrawable balance (yuan), xue: the organization's students, kao: those with a paid exam order. */
    private JsonObject organizationCounts(ApiServer.Req q) {
        JsonObject org = organizationOf(q);
        if (org == null || !"1".equals(str(org, "ostate"))) {
            return fail(CODE_ERROR, "您还不是考点机构");
        }
        int xue = 0;
        int kao = 0;
        for (JsonObject e : s.all("exam_users")) {
            if (!str(org, "id").equals(str(e, "org_id"))) {
                continue;
            }
            xue++;
            boolean exam = false;
            for (JsonObject o : s.all("exam_orders")) {
                exam |= str(e, "id").equals(str(o, "ex_uid")) && "1".equals(str(o, "order_state"));
            }
            kao += exam ? 1 : 0;
        }
        String zong = str(org, "amount");
        JsonObject v = new JsonObject();
        v.addProperty("zong", zong);
        v.addProperty("kao", String.valueOf(kao));
        v.addProperty("xue", String.valueOf(xue));
        return ok(v);
    }

    private JsonObject passedOrganization(ApiServer.Req q) {
        JsonObject org = organizationOf(q);
        if (org == null || !"1".equals(str(org, "ostate"))) {
            throw new ApiServer.Failure(fail(CODE_ERROR, "您还不是考点机构"));
        }
        return s.find("exam_organizations", str(org, "id"));
    }

    /**
     * HttpStruct.EnterStudent: one row per paid exam order of the organization's students, newest first; all of them
     * ten a page, or (recent) the latest ten with the fee.
     */
    private JsonObject students(ApiServer.Req q, boolean recent) {
        JsonObject org = passedOrganization(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.all("exam_orders")) {
            JsonObject reg = s.find("exam_users", str(o, "ex_uid"));
            if (reg == null || !str(org, "id").equals(str(reg, "org_id")) || !"1".equals(str(o, "order_state"))) {
                continue;
            }
            JsonObject v = orderView(o);
            v.addProperty("uname", str(reg, "name"));
            v.addProperty("mobile", str(reg, "mobile"));
            v.addProperty("money", str(o, "order_price"));
            list.add(0, v);
        }
        return ok(page(list, recent ? 0 : q.i("page", 0), PAGE_SIZE));
    }

    /** HttpStruct.OgranizationEarning page of the organization's incomes and withdrawals, newest first. */
    private JsonObject moneyDetail(ApiServer.Req q) {
        JsonObject org = passedOrganization(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : s.all("exam_org_money")) {
            if (str(org, "id").equals(str(m, "org_id"))) {
                list.add(m);
            }
        }
        ApiServer.newestFirst(list);
        return ok(page(list, q.i("page", 0), PAGE_SIZE));
    }

    /** applymoney: a withdrawal from the organization's balance (whole yuan, at most the balance). */
    private JsonObject applyCash(ApiServer.Req q) {
        JsonObject org = passedOrganization(q);
        long money = num(q.s("applymoney"));
        long have = num(str(org, "amount"));
        if (money <= 0) {
            return fail(CODE_ERROR, "请输入正确的金额!");
        }
        if (money > have) {
            return fail(CODE_ERROR, "超过提现最大金额!");
        }
        org.addProperty("amount", String.valueOf(have - money));
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId("exam_org_money"));
        m.addProperty("org_id", str(org, "id"));
        m.addProperty("name", "");
        m.addProperty("script", "提现申请");
        m.addProperty("money", "-" + money);
        m.addProperty("addtime", String.valueOf(now()));
        s.table("exam_org_money").add(m);
        return ok("操作成功", null);
    }

    /**
     * A comment on an exam lesson (commlevel 1, objid: the lesson) or a reply (commlevel 2, objid: the first comment).
     * The app reads the answer's code as the new comment's id.
     */
    private JsonObject addComment(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        if (empty(q.s("comment")) || q.s("comment").trim().isEmpty()) {
            return fail(CODE_ERROR, "请输入评论内容");
        }
        JsonObject c = new JsonObject();
        String id = s.nextId("exam_comments");
        c.addProperty("id", id);
        if ("2".equals(q.s("commlevel"))) {
            JsonObject first = s.find("exam_comments", q.s("objid"));
            if (first == null) {
                return fail(CODE_ERROR, "评论不存在");
            }
            c.addProperty("objectid", str(first, "objectid"));
            c.addProperty("parent", str(first, "id"));
            JsonObject answered = s.find("exam_comments", q.s("secondcommid"));
            c.addProperty("replyuid", answered == null || !str(first, "id").equals(str(answered, "parent")) ? "0" : str(answered, "cuid"));
        } else {
            JsonObject l = s.find("exam_lessons", q.s("objid"));
            if (l == null) {
                return fail(CODE_ERROR, "课程不存在");
            }
            c.addProperty("objectid", str(l, "id"));
            l.addProperty("commsl_allnum", String.valueOf(num(str(l, "commsl_allnum")) + 1));
        }
        c.addProperty("cuid", str(u, "id"));
        c.addProperty("comment", q.s("comment"));
        c.addProperty("is_del", "0");
        c.addProperty("addtime", String.valueOf(now()));
        s.table("exam_comments").add(c);
        JsonObject r = new JsonObject();
        r.addProperty("code", Integer.parseInt(id));
        r.addProperty("message", "评论成功");
        r.add("data", com.google.gson.JsonNull.INSTANCE);
        return r;
    }

    /** commid: the author's own comment is marked deleted. */
    private JsonObject delComment(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject c = s.find("exam_comments", q.s("commid"));
        if (c == null || !str(u, "id").equals(str(c, "cuid"))) {
            return fail(CODE_ERROR, "评论不存在");
        }
        c.addProperty("is_del", "1");
        return ok("删除成功", null);
    }
}
