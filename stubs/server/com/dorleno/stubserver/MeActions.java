package com.dorleno.stubserver;

import static com.dorleno.stubserver.ApiServer.CODE_ERROR;
import static com.dorleno.stubserver.ApiServer.empty;
import static com.dorleno.stubserver.ApiServer.fail;
import static com.dorleno.stubserver.ApiServer.md5;
import static com.dorleno.stubserver.ApiServer.ok;
import static com.dorleno.stubserver.ApiServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/** Stand-in server actions for the me tab, settings, account safety, pay password, profile, addresses. */
final class MeActions {

    /** /User/edit_user_address types: add, edit, delete, pick (becomes the default). */
    private static final int ADD = 1;
    private static final int EDIT = 2;
    private static final int DELETE = 3;
    private static final int PICK = 4;
    private static final String[] ADDRESS = {"province", "city", "district", "address", "postcode", "reciver",
            "phoneno", "memo"};

    private MeActions() {
    }

    static void register(ApiServer s) {
        s.on("/User/change_password", q -> changePassword(s, q));
        s.on("/User/set_paypassword", q -> setPayPassword(s, q));
        s.on("/User/edit_user_info", q -> editUserInfo(s, q));
        s.on("/Teacher/add_teacher_ident", q -> addTeacherIdent(s, q));
        s.on("/User/get_user_address_list", q -> addressList(s, q));
        s.on("/User/edit_user_address", q -> editAddress(s, q));
        s.on("/User/get_user_default_address", q -> defaultAddress(s, q));
        s.on("/Public/get_version", q -> version(s, q));
    }

    /** The newest version of one platform (type "1" Android): HttpStruct.Version. */
    private static JsonObject version(ApiServer s, ApiServer.Req q) {
        JsonObject v = s.findBy("versions", "type", q.s("type"));
        return v == null ? fail(CODE_ERROR, "暂无版本信息") : ok(v);
    }

    /** uid, oldpass, newpass: the old login password must match. */
    private static JsonObject changePassword(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        if (!str(u, "password").equals(q.s("oldpass"))) {
            return fail(CODE_ERROR, "原密码错误");
        }
        String newpass = q.s("newpass");
        if (empty(newpass) || newpass.length() < 6) {
            return fail(CODE_ERROR, "新密码不能少于6位");
        }
        u.addProperty("password", newpass);
        return ok("密码修改成功，请重新登录", null);
    }

    /**
     * uid, type ("1" set, "2" change with oldpassword, "3" set again after SMS), paypassword and
     * repaypassword (six digits, equal). The user keeps the MD5 of it, as the app caches it.
     */
    private static JsonObject setPayPassword(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        String pass = q.s("paypassword");
        if (pass == null || !pass.matches("\\d{6}")) {
            return fail(CODE_ERROR, "支付密码须为6位数字");
        }
        if (!pass.equals(q.s("repaypassword"))) {
            return fail(CODE_ERROR, "两次输入的密码不一致");
        }
        String type = q.s("type");
        if ("2".equals(type)) {
            String old = q.s("oldpassword");
            if (old == null || !md5(old).equals(str(u, "paypass"))) {
                return fail(CODE_ERROR, "原支付密码错误");
            }
        } else if (!"1".equals(type) && !"3".equals(type)) {
            return fail(CODE_ERROR, "type参数错误");
        }
        u.addProperty("paypass", md5(pass));
        return ok("支付密码设置成功", null);
    }

    /** uid and one of uname, signature, headimg, direction (cate ids), provinceid + cityid. */
    private static JsonObject editUserInfo(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        if (q.body.has("uname") && empty(q.s("uname"))) {
            return fail(CODE_ERROR, "昵称不能为空");
        }
        for (String k : new String[]{"uname", "signature", "headimg", "provinceid", "cityid"}) {
            if (q.s(k) != null) {
                u.addProperty(k, q.s(k));
            }
        }
        if (q.body.has("direction") && q.body.get("direction").isJsonArray()) {
            JsonArray ids = q.body.getAsJsonArray("direction");
            if (ids.size() == 0) {
                return fail(CODE_ERROR, "请至少选择一个方向");
            }
            u.add("direction", ids);
        }
        return ok("修改成功", null);
    }

    /** uid, ident (idcard, usertitle, college_name, the two ID photos, self_introduction): under review. */
    private static JsonObject addTeacherIdent(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        if (!"1".equals(str(u, "usertype"))) {
            return fail(CODE_ERROR, "只有老师可以认证");
        }
        if ("2".equals(str(u, "userstatus"))) {
            return fail(CODE_ERROR, "您已通过认证");
        }
        JsonObject ident = q.body.has("ident") && q.body.get("ident").isJsonObject()
                ? q.body.getAsJsonObject("ident") : new JsonObject();
        for (String k : new String[]{"idcard", "usertitle", "positive_pic", "negative_pic"}) {
            if (empty(str(ident, k))) {
                return fail(CODE_ERROR, "请填写完整的认证信息");
            }
        }
        u.add("ident", ident.deepCopy());
        u.addProperty("userstatus", "1");
        return ok("提交成功，请等待审核", null);
    }

    /** The user's addresses, the default one first, then the newest first. */
    private static JsonObject addressList(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        List<JsonObject> list = s.mine("addresses", "uid", str(u, "id"));
        list.sort((a, b) -> "1".equals(str(a, "def")) != "1".equals(str(b, "def"))
                ? ("1".equals(str(a, "def")) ? -1 : 1)
                : Long.compare(ApiServer.num(str(b, "id")), ApiServer.num(str(a, "id"))));
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            out.add(a);
        }
        return ok(out);
    }

    /** type 1 add, 2 edit, 3 delete, 4 pick as default; address: HttpStruct.Address. */
    private static JsonObject editAddress(ApiServer s, ApiServer.Req q) {
        JsonObject u = s.requireUser(q);
        String uid = str(u, "id");
        JsonObject given = q.body.has("address") && q.body.get("address").isJsonObject()
                ? q.body.getAsJsonObject("address") : new JsonObject();
        int type = q.i("type", 0);
        if (type == ADD) {
            String err = checkAddress(given);
            if (err != null) {
                return fail(CODE_ERROR, err);
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId("addresses"));
            a.addProperty("uid", uid);
            for (String k : ADDRESS) {
                a.addProperty(k, empty(str(given, k)) ? "" : str(given, k));
            }
            a.addProperty("def", s.mine("addresses", "uid", uid).isEmpty() ? "1" : "0");
            s.table("addresses").add(a);
            return ok("添加成功", null);
        }
        JsonObject a = s.find("addresses", str(given, "id"));
        if (a == null || !uid.equals(str(a, "uid"))) {
            return fail(CODE_ERROR, "地址不存在");
        }
        if (type == EDIT) {
            String err = checkAddress(given);
            if (err != null) {
                return fail(CODE_ERROR, err);
            }
            for (String k : ADDRESS) {
                if (str(given, k) != null) {
                    a.addProperty(k, str(given, k));
                }
            }
            return ok("修改成功", null);
        }
        if (type == DELETE) {
            s.table("addresses").remove(a);
            List<JsonObject> rest = s.mine("addresses", "uid", uid);
            if ("1".equals(str(a, "def")) && !rest.isEmpty()) {
                rest.get(0).addProperty("def", "1");
            }
            return ok("删除成功", null);
        }
        if (type == PICK) {
            for (JsonObject other : s.mine("addresses", "uid", uid)) {
                other.addProperty("def", other == a ? "1" : "0");
            }
            return ok("已选择该地址", null);
        }
        return fail(CODE_ERROR, "type参数错误");
    }

    private static String checkAddress(JsonObject a) {
        if (empty(str(a, "reciver"))) {
            return "请填写联系人";
        }
        if (str(a, "phoneno") == null || !str(a, "phoneno").matches("1\\d{10}")) {
            return "请填写正确的手机号";
        }
        if (empty(str(a, "address"))) {
            return "请填写详细地址";
        }
        return null;
    }

    /** The old shop's order confirmation: the user's default address (def "1"). */
    private static JsonObject defaultAddress(ApiServer s, ApiServer.Req q) {
        for (JsonObject a : s.mine("addresses", "uid", str(s.requireUser(q), "id"))) {
            if ("1".equals(str(a, "def"))) {
                return ok(a);
            }
        }
        return fail(CODE_ERROR, "还没有默认地址");
    }
}
