package com.dorleno.stubserver;

import static com.dorleno.stubserver.ApiServer.CODE_ERROR;
import static com.dorleno.stubserver.ApiServer.empty;
import static com.dorleno.stubserver.ApiServer.fail;
import static com.dorleno.stubserver.ApiServer.now;
import static com.dorleno.stubserver.ApiServer.num;
import static com.dorleno.stubserver.ApiServer.ok;
import static com.dorleno.stubserver.ApiServer.page;
import static com.dorleno.stubserver.ApiServer.pick;
import static com.dorleno.stubserver.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server actions for meiyuanzhilu, the art-academy contest (美院之旅): banners (meiyuan_ads),
 * news (exam_news of type "3", which the exam area's actions list and open), the introduction
 * (meiyuan_about), major groups (meiyuan_majors), sign-ups as orders (meiyuan_orders, unpaid until
 * billing marks status "1") with one entry per chosen group (meiyuan_entries), handed-in works
 * (meiyuan_works), and organizations applying to the exam or the contest (exam_organizations).
 */
final class MeiyuanActions {

    /** Fields of HttpStruct.Userdetail the sign-up form sends and the registration screens show. */
    private static final String[] SIGNUP = {"name", "sex", "id_card", "mobile", "school", "grade", "teacher",
            "teacher_tel", "address"};

    private final ApiServer s;

    private MeiyuanActions(ApiServer s) {
        this.s = s;
    }

    static void register(ApiServer s) {
        MeiyuanActions a = new MeiyuanActions(s);
        s.on("/Examination/my_art", q -> ok(s.table("meiyuan_ads")));
        s.on("/Examination/about_information", q -> s.all("meiyuan_about").isEmpty() ? fail(CODE_ERROR, "暂无数据")
                : ok(s.all("meiyuan_about").get(0)));
        s.on("/Examination/art_specialty", a::organizationState);
        s.on("/Examination/get_arts", q -> ok(a.majors()));
        s.on("/Examination/get_examinatio_arts", a::signUp);
        s.on("/Examination/get_examinatio_applay", a::application);
        s.on("/examination/get_order_status1", q -> ExamActions.orderStatus(
                s.findBy("meiyuan_orders", "order_num", q.s("order_num")), "status"));
        s.on("/Examination/my_order_list", a::myOrders);
        s.on("/Examination/order_list", a::entries);
        s.on("/Examination/my_examination", a::entryTask);
        s.on("/Examination/my_examination_content", a::handIn);
    }

    // ---------------------------------------------------------------- news, organizations

    /** uid: the user's contest organization applications (HttpStruct.OrganizationInfo); data null when none. */
    private JsonObject organizationState(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.all("exam_organizations")) {
            if (str(u, "id").equals(str(o, "uid")) && "2".equals(str(o, "type"))) {
                list.add(0, o);
            }
        }
        return ok(list.isEmpty() ? null : page(list, 0, list.size()));
    }

    // ---------------------------------------------------------------- sign-up and pay

    /** HttpStruct.MeiyuanMajor list. */
    private JsonArray majors() {
        JsonArray out = new JsonArray();
        for (JsonObject m : s.all("meiyuan_majors")) {
            out.add(pick(m, "id", "name", "major"));
        }
        return out;
    }

    /** The groups of an order's major field: the app joins the chosen ids with no separator. */
    private List<JsonObject> majorsOf(String joined) {
        List<JsonObject> list = new ArrayList<>();
        for (char c : String.valueOf(joined).toCharArray()) {
            JsonObject m = s.find("meiyuan_majors", String.valueOf(c));
            if (m != null && !list.contains(m)) {
                list.add(m);
            }
        }
        return list;
    }

    private static String specialty(JsonObject major) {
        return str(major, "name") + str(major, "major");
    }

    /** userdetail: signs up for one or two groups; data: the new unpaid order (HttpStruct.ExamOrder). */
    private JsonObject signUp(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject d = q.body.has("userdetail") && q.body.get("userdetail").isJsonObject()
                ? q.body.getAsJsonObject("userdetail") : new JsonObject();
        for (String k : new String[]{"name", "id_card", "mobile"}) {
            if (empty(str(d, k))) {
                return fail(CODE_ERROR, "请完整填写报名信息");
            }
        }
        List<JsonObject> majors = majorsOf(str(d, "major"));
        if (majors.isEmpty() || majors.size() > 2) {
            return fail(CODE_ERROR, "请选择一至两个专业组别");
        }
        if (s.findBy("meiyuan_orders", "id_card", str(d, "id_card")) != null) {
            return fail(CODE_ERROR, "该身份证号已报名");
        }
        JsonObject o = pick(d, SIGNUP);
        String id = s.nextId("meiyuan_orders");
        long now = now();
        int price = 0;
        StringBuilder major = new StringBuilder();
        for (JsonObject m : majors) {
            price += (int) num(str(m, "price"));
            major.append(str(m, "id"));
        }
        o.addProperty("id", id);
        o.addProperty("order_num", "MY" + now + id);
        o.addProperty("uid", str(u, "id"));
        o.addProperty("major", major.toString());
        o.addProperty("price", String.valueOf(price));
        o.addProperty("status", "0");
        o.addProperty("addtime", String.valueOf(now));
        s.table("meiyuan_orders").add(o);
        for (JsonObject m : majors) {
            JsonObject e = new JsonObject();
            e.addProperty("id", s.nextId("meiyuan_entries"));
            e.addProperty("oid", id);
            e.addProperty("uid", str(u, "id"));
            e.addProperty("major_id", str(m, "id"));
            e.addProperty("paper", "0");
            s.table("meiyuan_entries").add(e);
        }
        return ok("报名成功", orderView(o));
    }

    /** HttpStruct.ExamOrder of a sign-up: its groups as major_one / major_two. */
    private JsonObject orderView(JsonObject o) {
        JsonObject v = pick(o, "id", "order_num", "name", "price", "addtime", "major");
        List<JsonObject> majors = majorsOf(str(o, "major"));
        for (int i = 0; i < majors.size(); i++) {
            v.addProperty(i == 0 ? "major_one" : "major_two", specialty(majors.get(i)));
        }
        return v;
    }

    /** order_num: the sign-up to pay. */
    private JsonObject application(ApiServer.Req q) {
        JsonObject o = s.findBy("meiyuan_orders", "order_num", q.s("order_num"));
        return o == null ? fail(CODE_ERROR, "订单不存在") : ok(orderView(o));
    }

    /** uid: the user's sign-ups (HttpStruct.ExamUserInfo), newest first. */
    private JsonObject myOrders(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : s.all("meiyuan_orders")) {
            if (str(u, "id").equals(str(o, "uid"))) {
                JsonObject v = pick(o, SIGNUP);
                for (String k : new String[]{"id", "uid", "order_num", "price", "status", "addtime", "major"}) {
                    v.addProperty(k, str(o, k));
                }
                StringBuilder sp = new StringBuilder();
                for (JsonObject m : majorsOf(str(o, "major"))) {
                    sp.append(sp.length() == 0 ? "" : " ").append(specialty(m));
                }
                v.addProperty("specialty", sp.toString());
                list.add(0, v);
            }
        }
        return ok(page(list, 0, list.size()));
    }

    // ---------------------------------------------------------------- entries and works

    /** uid: the entries of the user's paid sign-ups (HttpStruct.ExamPaperList; paper "1": handed in). */
    private JsonObject entries(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonArray out = new JsonArray();
        for (JsonObject e : s.all("meiyuan_entries")) {
            JsonObject o = s.find("meiyuan_orders", str(e, "oid"));
            JsonObject m = s.find("meiyuan_majors", str(e, "major_id"));
            if (o == null || m == null || !str(u, "id").equals(str(e, "uid")) || !"1".equals(str(o, "status"))) {
                continue;
            }
            JsonObject v = pick(e, "id", "paper");
            v.addProperty("name", str(o, "name"));
            v.addProperty("order_num", str(o, "order_num"));
            v.addProperty("specialty", specialty(m));
            v.addProperty("end_time", str(m, "end_time"));
            v.addProperty("status", str(o, "status"));
            out.add(v);
        }
        // The list shows its empty view only for no data (an empty array would leave it loading).
        return ok(out.size() == 0 ? null : out);
    }

    /** id: an entry; data: its task (HttpStruct.ExamContentDetail). */
    private JsonObject entryTask(ApiServer.Req q) {
        JsonObject e = s.find("meiyuan_entries", q.s("id"));
        JsonObject m = e == null ? null : s.find("meiyuan_majors", str(e, "major_id"));
        if (m == null) {
            return fail(CODE_ERROR, "作品要求不存在");
        }
        JsonObject v = pick(m, "content", "end_time");
        v.addProperty("id", str(e, "id"));
        v.addProperty("title", specialty(m));
        return ok(v);
    }

    /** uid, oid (the entry), name, content [, name2, content2]: hands in the entry's works once. */
    private JsonObject handIn(ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject e = s.find("meiyuan_entries", q.s("oid"));
        JsonObject o = e == null ? null : s.find("meiyuan_orders", str(e, "oid"));
        JsonObject m = e == null ? null : s.find("meiyuan_majors", str(e, "major_id"));
        if (o == null || m == null || !str(u, "id").equals(str(e, "uid"))) {
            return fail(CODE_ERROR, "参赛信息不存在");
        }
        if (!"1".equals(str(o, "status"))) {
            return fail(CODE_ERROR, "请先缴费");
        }
        if ("1".equals(str(e, "paper"))) {
            return fail(CODE_ERROR, "考卷已提交, 请耐心等待!");
        }
        int works = (int) Math.max(1, num(str(m, "works")));
        for (int i = 1; i <= works; i++) {
            String suffix = i == 1 ? "" : String.valueOf(i);
            if (empty(q.s("name" + suffix)) || empty(q.s("content" + suffix))) {
                return fail(CODE_ERROR, "请上传作品");
            }
        }
        for (int i = 1; i <= works; i++) {
            String suffix = i == 1 ? "" : String.valueOf(i);
            JsonObject w = new JsonObject();
            w.addProperty("id", s.nextId("meiyuan_works"));
            w.addProperty("uid", str(u, "id"));
            w.addProperty("entry_id", str(e, "id"));
            w.addProperty("name", q.s("name" + suffix));
            w.addProperty("content", q.s("content" + suffix));
            w.addProperty("addtime", String.valueOf(now()));
            s.table("meiyuan_works").add(w);
        }
        e.addProperty("paper", "1");
        return ok("提交成功", null);
    }
}
