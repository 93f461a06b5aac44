package com.dorleno.stubserver;

import static com.dorleno.stubserver.ApiServer.fail;
import static com.dorleno.stubserver.ApiServer.now;
import static com.dorleno.stubserver.ApiServer.num;
import static com.dorleno.stubserver.ApiServer.ok;
import static com.dorleno.stubserver.ApiServer.page;
import static com.dorleno.stubserver.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server actions for the wallet (kedian balance, bills, withdraw), VIP, points and daily
 * tasks, invitation, favourites, follows and fans, works, the message center and personal pages.
 * Records: recharge_orders (a student's recharges, a teacher's withdrawals), spend_orders (kedian
 * spent by uid, earned by payee_id), free_orders (kedian given), in data/wallet.json.
 */
final class WalletActions {

    /** A withdrawal: one yuan for ten kedian. */
    static final int KEDIAN_PER_YUAN = 10;

    private WalletActions() {
    }

    static void register(ApiServer s) {
        s.on("/Order/get_my_idealmoney", q -> myIdealmoney(s, q));
        s.on("/Order/get_order_list", q -> orderList(s, q));
        s.on("/Order/get_order_detail", q -> orderDetail(s, q));
        s.on("/Teacher/is_allow_getcash", q -> allowGetcash(s, q));
        s.on("/Teacher/teacher_draw_money", q -> drawMoney(s, q));
        s.on("/Vip/get_all_vip", q -> ok(jsonArray(s.all("vip_grades"))));
        s.on("/DailyTasks/get_daily_tasks", q -> dailyTasks(s, q));
        s.on("/DailyTasks/get_tasks_integral", q -> claimTask(s, q));
        s.on("/DailyTasks/get_integral_order_list", q -> integralOrders(s, q));
        s.on("/User/get_user_invitedetail", q -> inviteDetail(s, q));
        s.on("/Collect/get_user_collect", q -> userCollect(s, q));
        s.on("/User/get_collect_user", q -> followedUsers(s, q));
        s.on("/Teacher/get_fan_list", q -> fans(s, q));
        s.on("/Paper/get_user_pushpaper", q -> pushpaper(s, q));
        s.on("/Teacher/get_teacher_info", q -> teacherInfo(s, q));
        s.on("/Teacher/get_teacher_publiclesson", q -> teacherLessons(s, q, "lessons", "steacher_id"));
        s.on("/Teacher/get_teacher_onlinelesson", q -> teacherLessons(s, q, "activelessons", "ateacher_id"));
        s.on("/Message/get_usermessage_new", q -> messageOverview(s, q));
        s.on("/Message/get_usermessage_bytype", q -> messagesByType(s, q));
        s.on("/Message/get_message_detail", q -> messageDetail(s, q));
        s.on("/Message/set_message_read", q -> readMessage(s, q));
        s.on("/Message/set_message_read_bytype", q -> readMessages(s, q, q.s("type")));
        s.on("/Message/set_allmessage_read_new", q -> readMessages(s, q, null));
        s.on("/Message/get_article_message_list", q -> articleMessages(s, q));
        s.on("/Message/get_article_message_detail", q -> articleMessageDetail(s, q));
        s.on("/Message/set_articlemessage_read_bytype", q -> readArticleMessages(s, q));
        for (JsonObject u : s.all("users")) {
            countUnread(s, u);
        }
    }

    /** HttpStruct.Idealmoney: the balance (recharged + given) and the counts of each bill page. */
    private static JsonObject myIdealmoney(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        String id = str(u, "id");
        boolean teacher = "1".equals(q.s("usertype"));
        JsonObject d = new JsonObject();
        d.addProperty("nowmoney", num(u, "now_recharge_idealmoney") + num(u, "now_active_idealmoney"));
        d.addProperty("realordernum", String.valueOf(s.mine("recharge_orders", "uid", id).size()));
        d.addProperty("spendordernum", String.valueOf(s.mine("spend_orders", teacher ? "payee_id" : "uid", id).size()));
        d.addProperty("activeordernum", String.valueOf(s.mine("free_orders", "uid", id).size()));
        return ok(d);
    }

    /** type 1: recharges (a teacher's withdrawals), 2: a teacher's income, 3: spending, 4: kedian given. */
    private static JsonObject orderList(ApiServer s, ApiServer.Req q) {
        String id = str(s.requireUser(q), "id");
        String type = q.s("type");
        List<JsonObject> list;
        if ("1".equals(type)) {
            list = s.mine("recharge_orders", "uid", id);
        } else if ("2".equals(type)) {
            list = s.mine("spend_orders", "payee_id", id);
        } else if ("3".equals(type)) {
            list = s.mine("spend_orders", "uid", id);
        } else if ("4".equals(type)) {
            list = s.mine("free_orders", "uid", id);
        } else {
            return fail(ApiServer.CODE_ERROR, "type参数错误");
        }
        return ok(page(list, q.i("page", 0), ApiServer.PAGE_SIZE));
    }

    /** type 1: RechargeOrder, 2 and 3: OrderDetail (payer, payee and their amounts), 4: FreeOrder. */
    private static JsonObject orderDetail(ApiServer s, ApiServer.Req q) {
        String type = q.s("type");
        String table = "1".equals(type) ? "recharge_orders" : "4".equals(type) ? "free_orders" : "spend_orders";
        JsonObject o = s.find(table, q.s("orderid"));
        if (o == null) {
            return fail(ApiServer.CODE_ERROR, "订单不存在");
        }
        JsonObject d = o.deepCopy();
        if ("spend_orders".equals(table)) {
            JsonObject payer = s.find("users", str(o, "uid"));
            JsonObject payee = s.find("users", str(o, "payee_id"));
            d.addProperty("payername", str(payer, "uname"));
            d.addProperty("payeramount", str(o, "amount"));
            d.addProperty("payeename", str(payee, "uname"));
            d.addProperty("payeeamount", str(o, "amount"));
        }
        return ok(d);
    }

    /** 0: allowed; -1: withdrawals barred; -2: already withdrawn this month; -4: no WeChat bound. */
    private static JsonObject allowGetcash(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        if ("1".equals(str(u, "getcash_banned"))) {
            return fail(-1, "系统已禁止提现");
        }
        long monthStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        for (JsonObject o : s.mine("recharge_orders", "uid", str(u, "id"))) {
            if (num(str(o, "addtime")) >= monthStart) {
                return fail(-2, "本月已经成功提现过");
            }
        }
        if (ApiServer.empty(str(u, "wechatid"))) {
            return fail(-4, "未绑定微信");
        }
        return ok("可以提现", null);
    }

    /** applymoney yuan: takes ten kedian a yuan (given kedian first) and records the withdrawal. */
    private static JsonObject drawMoney(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject allowed = allowGetcash(s, q);
        if (num(allowed, "code") != ApiServer.CODE_OK) {
            return allowed;
        }
        int yuan = q.i("applymoney", 0);
        int kedian = yuan * KEDIAN_PER_YUAN;
        if (yuan < 100) {
            return fail(ApiServer.CODE_ERROR, "提现金额不能少于100元");
        }
        ApiServer.spend(u, kedian, null, null);
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId("recharge_orders"));
        o.addProperty("uid", str(u, "id"));
        o.addProperty("utype", "2");
        o.addProperty("ordersn", "TX" + now() + str(u, "id"));
        o.addProperty("rostate", "0");
        o.addProperty("im_amount", String.valueOf(kedian));
        o.addProperty("rm_amount", String.valueOf(yuan));
        o.addProperty("addtime", String.valueOf(now()));
        s.table("recharge_orders").add(o);
        return ok("申请成功", null);
    }

    static JsonArray jsonArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    /** The user's record of one daily task (type "3" likes .. "7" invitation), made on first use. */
    private static JsonObject taskState(ApiServer s, String uid, String type) {
        for (JsonObject o : s.all("task_states")) {
            if (uid.equals(str(o, "uid")) && type.equals(str(o, "type"))) {
                return o;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", uid);
        o.addProperty("type", type);
        o.addProperty("done_num", "0");
        o.addProperty("is_got_integral", "0");
        s.table("task_states").add(o);
        return o;
    }

    /** HttpStruct.TotalCenter: the points and the five tasks in type order (TotalCenterActivity reads them by index). */
    private static JsonObject dailyTasks(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonArray list = new JsonArray();
        for (JsonObject task : s.all("daily_tasks")) {
            JsonObject state = taskState(s, str(u, "id"), str(task, "type"));
            JsonObject o = new JsonObject();
            o.addProperty("title", str(task, "title"));
            o.addProperty("done_num", str(state, "done_num"));
            o.addProperty("task_num", str(task, "task_num"));
            o.addProperty("integral", str(task, "integral"));
            o.addProperty("is_got_integral", str(state, "is_got_integral"));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("now_integral", String.valueOf(num(u, "integral")));
        d.add("data", list);
        return ok(d);
    }

    /** Claims a finished task's points once: adds them to the user and to the points log. */
    private static JsonObject claimTask(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject task = s.findBy("daily_tasks", "type", q.s("type"));
        if (task == null) {
            return fail(ApiServer.CODE_ERROR, "任务不存在");
        }
        JsonObject state = taskState(s, str(u, "id"), str(task, "type"));
        if (!"0".equals(str(state, "is_got_integral"))) {
            return fail(ApiServer.CODE_ERROR, "积分已领取");
        }
        if (num(state, "done_num") < num(task, "task_num")) {
            return fail(ApiServer.CODE_ERROR, "任务未完成");
        }
        int points = num(task, "integral");
        state.addProperty("is_got_integral", "1");
        u.addProperty("integral", num(u, "integral") + points);
        u.addProperty("unreceived_tasks", Math.max(0, num(u, "unreceived_tasks") - 1));
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId("integral_orders"));
        o.addProperty("uid", str(u, "id"));
        o.addProperty("order_title", str(task, "title"));
        o.addProperty("order_des", "完成任务：" + str(task, "title"));
        o.addProperty("integral", String.valueOf(points));
        o.addProperty("ostyle", "1");
        o.addProperty("otype", str(task, "type"));
        o.addProperty("addtime", String.valueOf(now()));
        s.table("integral_orders").add(o);
        return ok("领取成功", null);
    }

    /** HttpStruct.TotalCenterDetail: the points and a page of the user's points log, newest first. */
    private static JsonObject integralOrders(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        JsonObject d = new JsonObject();
        d.addProperty("now_integral", String.valueOf(num(u, "integral")));
        d.add("list", page(s.mine("integral_orders", "uid", str(u, "id")), q.i("page", 0), ApiServer.PAGE_SIZE));
        return ok(d);
    }

    /** HttpStruct.UserInvitedetail: the user's code, and the invitations rewarded (free kedian of kind "3"). */
    private static JsonObject inviteDetail(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        int count = 0;
        int money = 0;
        for (JsonObject o : s.mine("free_orders", "uid", str(u, "id"))) {
            if ("3".equals(str(o, "aotype"))) {
                count++;
                money += num(o, "aoprice");
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("invitecode", str(u, "invitation_code"));
        d.addProperty("invitenum", String.valueOf(count));
        d.addProperty("invitemoney", String.valueOf(money));
        return ok(d);
    }

    /** The user's favourites (as /Collect/collect_object keeps them): type "2" public lessons ("lesson_collects"), "4" works ("collects"). */
    private static JsonObject userCollect(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        boolean lessons = "2".equals(q.s("type"));
        String kind = lessons ? "lesson_collects" : "collects";
        List<JsonObject> list = new ArrayList<>();
        if (u.has(kind)) {
            for (com.google.gson.JsonElement e : u.getAsJsonArray(kind)) {
                String id = e.getAsString();
                JsonObject obj = s.find(lessons ? "lessons" : "works", id);
                if (obj == null) {
                    continue;
                }
                JsonObject c = new JsonObject();
                c.addProperty("id", id);
                c.addProperty("collect_id", id);
                c.addProperty("collect_type", lessons ? "2" : "4");
                c.addProperty("addtime", str(obj, "addtime"));
                if (lessons) {
                    JsonObject l = s.lesson(obj);
                    c.addProperty("collect_title", str(l, "slesson_title"));
                    c.addProperty("collect_banner", str(l, "slesson_banner"));
                    c.add("lesson", l);
                } else {
                    JsonObject w = s.work(obj, u);
                    c.addProperty("collect_title", str(w, "wp_title"));
                    c.addProperty("collect_banner", banner(w));
                    c.add("workpaper", w);
                }
                list.add(0, c);
            }
        }
        return ok(page(list, q.i("page", 0), ApiServer.PAGE_SIZE));
    }

    static String banner(JsonObject w) {
        JsonArray atlas = w.getAsJsonArray("atlas");
        return atlas == null || atlas.size() == 0 ? null : str(atlas.get(0).getAsJsonObject(), "paperpic");
    }

    /** HttpStruct.Follow of a user: baseinfo and direction. */
    static JsonObject follow(ApiServer s, JsonObject u) {
        JsonObject info = s.userInfo(u);
        JsonObject f = new JsonObject();
        f.add("baseinfo", info.get("baseinfo"));
        f.add("direction", info.get("direction"));
        return f;
    }

    /** Users the user follows: type "1" teachers, "0" students. */
    private static JsonObject followedUsers(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        String usertype = "1".equals(q.s("type")) ? "1" : "2";
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject other : s.all("users")) {
            if (ApiServer.contains(u, "follows", str(other, "id")) && usertype.equals(str(other, "usertype"))) {
                list.add(follow(s, other));
            }
        }
        return ok(page(list, q.i("page", 0), ApiServer.PAGE_SIZE));
    }

    /** Users who follow the user. */
    private static JsonObject fans(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject other : s.all("users")) {
            if (ApiServer.contains(other, "follows", str(u, "id"))) {
                list.add(follow(s, other));
            }
        }
        return ok(page(list, q.i("page", 0), ApiServer.PAGE_SIZE));
    }

    /** HttpStruct.Commpaper list: the works userid published, newest first. */
    private static JsonObject pushpaper(ApiServer s, ApiServer.Req q) {
        String userid = q.s("userid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : s.all("works")) {
            if (userid != null && userid.equals(str(w, "publisher_id"))) {
                JsonObject o = s.work(w, s.user(q));
                o.addProperty("wpdes", str(w, "wp_des"));
                o.addProperty("wp_banner", banner(w));
                list.add(o);
            }
        }
        ApiServer.newestFirst(list);
        return ok(page(list, q.i("page", 0), ApiServer.PAGE_SIZE));
    }

    /** HttpStruct.Teacher of any user (the personal pages of teachers and students) as the viewer sees it. */
    private static JsonObject teacherInfo(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.find("users", q.s("teacherid"));
        if (u == null) {
            return fail(ApiServer.CODE_ERROR, "用户不存在");
        }
        JsonObject viewer = q.s("uid") == null ? null : s.find("users", q.s("uid"));
        JsonObject t = s.teacher(u, viewer);
        if (!t.has("collectnum")) {
            int fans = 0;
            for (JsonObject other : s.all("users")) {
                if (ApiServer.contains(other, "follows", str(u, "id"))) {
                    fans++;
                }
            }
            t.addProperty("collectnum", String.valueOf(fans));
        }
        return ok(t);
    }

    /** A teacher's public lessons (HttpStruct.Lesson) or live lessons (HttpStruct.ActiveLesson), newest first. */
    private static JsonObject teacherLessons(ApiServer s, ApiServer.Req q, String table, String teacherField) {
        String teacherid = q.s("teacherid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject l : s.all(table)) {
            if (teacherid != null && teacherid.equals(str(l, teacherField))) {
                list.add("lessons".equals(table) ? s.lesson(l) : s.activeLesson(l));
            }
        }
        ApiServer.newestFirst(list);
        return ok(page(list, q.i("page", 0), ApiServer.PAGE_SIZE));
    }

    // ---- message center: "messages" (mtype 1 system notice, 2 reply to my comment or work, 3 remind;
    // a reply names its comment by comment_id) and "article_messages" (art-class articles sent to a
    // user, by the type of "article_types"). A user's unread total (user info "message") follows them.

    /** Sets the user's unread_messages (user info "message") to what the two tables hold unread. */
    private static void countUnread(ApiServer s, JsonObject u) {
        String id = str(u, "id");
        int n = 0;
        for (JsonObject m : s.mine("messages", "uid", id)) {
            n += "0".equals(str(m, "is_read")) ? 1 : 0;
        }
        for (JsonObject m : s.mine("article_messages", "uid", id)) {
            n += "0".equals(str(m, "is_read")) ? 1 : 0;
        }
        u.addProperty("unread_messages", n);
    }

    private static List<JsonObject> messagesOf(ApiServer s, String uid, String mtype) {
        List<JsonObject> list = s.mine("messages", "uid", uid);
        list.removeIf(m -> mtype != null && !mtype.equals(str(m, "mtype")));
        return list;
    }

    private static int unread(List<JsonObject> list) {
        int n = 0;
        for (JsonObject m : list) {
            n += "0".equals(str(m, "is_read")) ? 1 : 0;
        }
        return n;
    }

    /** HttpStruct.Message of a system notice or remind. */
    private static JsonObject message(JsonObject m) {
        JsonObject o = ApiServer.pick(m, "id", "uid", "is_read", "mtype", "jump_id", "jump_type", "message_title",
                "message_detail", "addtime");
        String d = m.has("message_detail") ? str(m, "message_detail") : "";
        o.addProperty("messagedetail", d.length() > 30 ? d.substring(0, 30) + "…" : d);
        return o;
    }

    /** HttpStruct.ReplyMessage: the message and HttpStruct.MessageComment of the comment it tells of. */
    private static JsonObject replyMessage(ApiServer s, JsonObject m) {
        JsonObject c = s.find("comments", str(m, "comment_id"));
        JsonObject mc = new JsonObject();
        if (c != null) {
            JsonObject author = s.find("users", str(c, "cuid"));
            mc = ApiServer.pick(c, "id", "comm_parentid", "cuid", "comment", "is_del", "addtime");
            mc.addProperty("comm_type", str(c, "objtype"));
            mc.addProperty("comm_level", "0".equals(str(c, "comm_parentid")) ? "1" : "2");
            mc.addProperty("cobj_id", str(c, "objid"));
            mc.addProperty("cutype", author == null ? "2" : str(author, "usertype"));
            mc.addProperty("cuname", author == null ? "" : str(author, "uname"));
            mc.addProperty("cuheadimg", author == null ? "" : str(author, "headimg"));
            JsonObject answered = s.find("comments", str(c, "comm_parentid"));
            mc.addProperty("replycomment", answered == null ? "" : str(answered, "comment"));
            JsonObject work = "3".equals(str(c, "objtype")) ? s.find("works", str(c, "objid")) : null;
            JsonObject lesson = "1".equals(str(c, "objtype")) ? s.find("lessons", str(c, "objid")) : null;
            if (work != null) {
                mc.addProperty("cobj_name", str(work, "wp_title"));
                JsonArray atlas = work.has("atlas") ? work.getAsJsonArray("atlas") : new JsonArray();
                mc.addProperty("obj_img", atlas.size() == 0 ? "" : str(atlas.get(0).getAsJsonObject(), "paperpic_s"));
            } else if (lesson != null) {
                mc.addProperty("cobj_name", str(lesson, "slesson_title"));
                mc.addProperty("obj_img", str(lesson, "slesson_banner"));
            }
        }
        JsonObject o = new JsonObject();
        o.add("comment", mc);
        JsonObject msg = message(m);
        msg.addProperty("comment", str(mc, "comment"));
        msg.addProperty("cuname", str(mc, "cuname"));
        o.add("message", msg);
        return o;
    }

    /** HttpStruct.MessageCenter: per kind the unread count and the newest message. */
    private static JsonObject messageOverview(ApiServer s, ApiServer.Req q) {
        String uid = str(s.requireUser(q), "id");
        JsonObject d = new JsonObject();
        List<JsonObject> system = messagesOf(s, uid, "1");
        JsonObject sys = new JsonObject();
        sys.addProperty("num", String.valueOf(unread(system)));
        JsonObject latest = new JsonObject();
        if (system.isEmpty()) {
            latest.addProperty("message_title", "暂无新消息");
            latest.addProperty("addtime", String.valueOf(now()));
            latest.addProperty("is_read", "1");
        } else {
            latest = message(system.get(0));
        }
        sys.add("message", latest);
        d.add("system", sys);
        List<JsonObject> replies = messagesOf(s, uid, "2");
        JsonObject com = new JsonObject();
        com.addProperty("num", String.valueOf(unread(replies)));
        JsonObject reply = new JsonObject();
        reply.addProperty("comment", "");
        com.add("message", replies.isEmpty() ? reply : replyMessage(s, replies.get(0)).getAsJsonObject("message"));
        d.add("comment", com);
        JsonArray article = new JsonArray();
        for (JsonObject t : s.all("article_types")) {
            List<JsonObject> list = s.mine("article_messages", "uid", uid);
            list.removeIf(m -> !str(t, "type").equals(str(m, "type")));
            JsonObject a = ApiServer.pick(t, "type", "typename", "icon");
            a.addProperty("num", String.valueOf(unread(list)));
            if (!list.isEmpty()) {
                JsonObject m = ApiServer.pick(list.get(0), "id", "uid", "is_read", "addtime");
                m.addProperty("message_title", str(list.get(0), "title"));
                a.add("message", m);
            }
            article.add(a);
        }
        d.add("article", article);
        return ok(d);
    }

    /** type 1 / 3: HttpStruct.Message rows; type 2: HttpStruct.ReplyMessage rows. */
    private static JsonObject messagesByType(ApiServer s, ApiServer.Req q) {
        String uid = str(s.requireUser(q), "id");
        String type = q.s("type");
        JsonArray rows = page(messagesOf(s, uid, type), q.i("page", 0), ApiServer.PAGE_SIZE);
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject m = rows.get(i).getAsJsonObject();
            out.add("2".equals(type) ? replyMessage(s, m) : message(m));
        }
        return ok(out);
    }

    private static JsonObject ownMessage(ApiServer s, ApiServer.Req q, String table) {
        JsonObject u = s.requireUser(q);
        JsonObject m = s.find(table, q.s("messageid"));
        return m != null && str(u, "id").equals(str(m, "uid")) ? m : null;
    }

    private static JsonObject messageDetail(ApiServer s, ApiServer.Req q) {
        JsonObject m = ownMessage(s, q, "messages");
        return m == null ? fail(ApiServer.CODE_ERROR, "消息不存在") : ok(message(m));
    }

    private static JsonObject readMessage(ApiServer s, ApiServer.Req q) {
        JsonObject m = ownMessage(s, q, "messages");
        if (m == null) {
            return fail(ApiServer.CODE_ERROR, "消息不存在");
        }
        m.addProperty("is_read", "1");
        countUnread(s, s.requireUser(q));
        return ok("设置成功", null);
    }

    /** Marks read the user's messages of mtype (all kinds, art-class articles too, when null). */
    private static JsonObject readMessages(ApiServer s, ApiServer.Req q, String mtype) {
        JsonObject u = s.requireUser(q);
        for (JsonObject m : messagesOf(s, str(u, "id"), mtype)) {
            m.addProperty("is_read", "1");
        }
        if (mtype == null) {
            for (JsonObject m : s.mine("article_messages", "uid", str(u, "id"))) {
                m.addProperty("is_read", "1");
            }
        }
        countUnread(s, u);
        return ok("设置成功", null);
    }

    /** HttpStruct.News rows: the art-class articles of a type sent to the user. */
    private static JsonObject articleMessages(ApiServer s, ApiServer.Req q) {
        String uid = str(s.requireUser(q), "id");
        List<JsonObject> list = s.mine("article_messages", "uid", uid);
        list.removeIf(m -> !str(m, "type").equals(q.s("type")));
        JsonArray out = new JsonArray();
        for (JsonElement e : page(list, q.i("page", 0), ApiServer.PAGE_SIZE)) {
            out.add(ApiServer.pick(e.getAsJsonObject(), "id", "title", "banner", "type", "addtime", "is_read"));
        }
        return ok(out);
    }

    /** HttpStruct.NewsDetail of an art-class article message, which reading marks read. */
    private static JsonObject articleMessageDetail(ApiServer s, ApiServer.Req q) {
        JsonObject m = ownMessage(s, q, "article_messages");
        if (m == null) {
            return fail(ApiServer.CODE_ERROR, "文章不存在");
        }
        m.addProperty("is_read", "1");
        countUnread(s, s.requireUser(q));
        return ok(ApiServer.pick(m, "id", "title", "content", "banner", "type", "addtime"));
    }

    private static JsonObject readArticleMessages(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        for (JsonObject m : s.mine("article_messages", "uid", str(u, "id"))) {
            if (str(m, "type").equals(q.s("type"))) {
                m.addProperty("is_read", "1");
            }
        }
        countUnread(s, u);
        return ok("设置成功", null);
    }
}
