/*
 * Stand-in for the app's backend API server, which can't be had. A small in-process HTTP server
 * (com.sun.net.httpserver + Gson, test scope) that answers the action paths the app posts
 * (httputils.HttpRequest: POST of the Gson-serialized packet to HTTP_API_HOST + action, reply
 * {"code":..,"message":..,"data":..}), the multipart /Public/upload, and GET of stored and seeded
 * images (App.IMG_HOST + path). Data lives in memory, seeded from stubs/server/data.json.
 */
package com.dorleno.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ApiServer {

    /** One action: reads the request packet, answers the whole reply (ok(..) or fail(..)). */
    interface Action {
        JsonObject run(Req q);
    }

    /** Ends an action early with a failure reply (thrown by requireUser and the like). */
    static final class Failure extends RuntimeException {
        final JsonObject reply;

        Failure(JsonObject reply) {
            super(reply.toString(), null, false, false);
            this.reply = reply;
        }
    }

    /** The posted packet and the access token it carries. */
    static final class Req {
        final JsonObject body;
        final String token;

        Req(JsonObject body, String token) {
            this.body = body;
            this.token = token;
        }

        String s(String key) {
            return str(body, key);
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    static final String TOKEN_ACTION = "/Accesstoken/get_access_token";
    static final int CODE_OK = 0;
    static final int CODE_ERROR = -1;
    /** The app answers -888 with a token fetch (HttpNetwork). */
    static final int CODE_BAD_TOKEN = -888;
    /** check_mobile: registered; new_login: WeChat account bound to no user. */
    static final int CODE_EXISTS_OR_UNBOUND = -2;
    static final int PAGE_SIZE = 10;
    /** The home feed loads works three at a time (NewHomepageFragment.PAGE_SIZE). */
    static final int INDEX_PAGE_SIZE = 3;
    static final int SIGN_POINTS = 5;
    static final String BAD_IMAGE = "非法图像文件！";

    /**
     * The app signs a token request as md5("YK" + seconds + secret). Its callers spell the one
     * secret with several placeholders; each is accepted.
     */
    private static final String[] SIGN_SECRETS = {"YOUR_SIGN_SECRET", "YOUR_TOKEN_SALT", "YOUR_APP_SECRET",
            "APP_SECRET_PLACEHOLDER", "YOUR_SIGN_SALT", "SIGN_SALT_PLACEHOLDER", "SIGN_SECRET_PLACEHOLDER"};

    /** Fields of bean.Baseinfo, the part of a user record the app receives. */
    private static final String[] BASEINFO = {"uname", "headimg", "signature", "mobile", "accid", "acctoken",
            "usertype", "userstatus", "level_name", "invitation_code", "isallow_watch_lesson",
            "now_active_idealmoney", "now_recharge_idealmoney"};
    private static final String[] TEACHER = {"id", "uname", "headimg", "level_name", "user_title", "introduce",
            "signature", "teacher_worth", "collectnum"};

    private static ApiServer running;

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, Action> actions = new HashMap<>();
    /** token -> id of the user logged in with it ("" while none). */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Mobiles whose SMS code was accepted and not yet used by reset/register/bind. */
    private final Set<String> verifiedMobiles = new HashSet<>();
    private final Map<String, File> uploads = new HashMap<>();
    private final File uploadDir;
    private final SecureRandom random = new SecureRandom();
    private int uploadCount;

    private ApiServer(int port) throws IOException {
        File seed = seedFile();
        db = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        // Each area's own records: data/<area>.json beside data.json; a table in several files is joined.
        File[] areas = new File(seed.getParentFile(), "data").listFiles();
        if (areas != null) {
            java.util.Arrays.sort(areas);
            for (File area : areas) {
                JsonObject more = new JsonParser().parse(new String(Files.readAllBytes(area.toPath()), StandardCharsets.UTF_8))
                        .getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                    if (e.getValue().isJsonArray() && db.has(e.getKey())) {
                        db.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                    } else {
                        db.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        uploadDir = Files.createTempDirectory("stubserver-upload").toFile();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port with a fresh copy of the seed data (stopping a running one). */
    public static synchronized void start(int port) throws IOException {
        stop();
        running = new ApiServer(port);
    }

    /** The port the running server listens on. */
    public static synchronized int port() {
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The SMS code last issued for mobile by /Public/get_verification_code_new, or null. */
    public static synchronized String smsCode(String mobile) {
        if (running == null) {
            return null;
        }
        synchronized (running) {
            return running.smsCodes.get(mobile);
        }
    }

    /** A copy of the stored user of mobile (tests read what the actions stored), or null. */
    public static synchronized JsonObject userRecord(String mobile) {
        if (running == null) {
            return null;
        }
        synchronized (running) {
            JsonObject u = running.findBy("users", "mobile", mobile);
            return u == null ? null : u.deepCopy();
        }
    }

    /** data.json under the project root (the working dir of Maven and surefire), else found from the classes dir. */
    private static File seedFile() throws IOException {
        File f = new File("stubs/server/data.json");
        if (f.isFile()) {
            return f;
        }
        try {
            File classes = new File(ApiServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            f = new File(classes, "../../stubs/server/data.json");
        } catch (Exception e) {
            throw new IOException("stubs/server/data.json not found", e);
        }
        if (!f.isFile()) {
            throw new IOException("stubs/server/data.json not found");
        }
        return f;
    }

    // ---------------------------------------------------------------- actions

    private void routes() {
        on(TOKEN_ACTION, this::getAccessToken);
        on("/Public/get_startimg", q -> ok(str(db, "startimg")));
        on("/App/get_ads", q -> ok(banners("1")));
        on("/PublicLesson/get_index_lessonlist_new", this::indexLessons);
        on("/Teacher/get_index_teahcerlist", this::indexTeachers);
        on("/Paper/new_get_index_workpaper", this::indexWorkpaper);
        on("/examination/get_banner", this::examBanner);
        on("/package/get_package_list", q -> ok(page(all("packages"), q.i("page", 0), PAGE_SIZE)));
        on("/App/get_top_cate", q -> ok(db.get("cates")));
        on("/User/new_get_user_info", q -> ok(userInfo(requireUser(q))));
        on("/DailyTasks/user_sign", this::userSign);
        on("/DailyTasks/check_unreceived_tasks", this::checkUnreceivedTasks);
        on("/Paper/get_workpaper_list", this::workpaperList);
        on("/MyLesson/get_mylesson_list", this::myLessons);
        on("/User/newlogin", this::login);
        on("/User/new_login", this::wechatLogin);
        on("/User/get_user_clientid", this::userClientid);
        on("/User/check_mobile", this::checkMobile);
        on("/Public/get_verification_code_new", this::sendSmsCode);
        on("/Public/verify_code", this::verifyCode);
        on("/User/reset_password", this::resetPassword);
        on("/User/before_register", this::beforeRegister);
        on("/user/newregister", this::register);
        on("/User/new_bind_with_third", this::bindWechat);
        on("/user/get_ident", this::updateUserInfo);
        on("/User/register", this::registerWithIdent);
        HomeActions.register(this);
        CourseActions.register(this);
        LiveActions.register(this);
        ExamActions.register(this);
        MeiyuanActions.register(this);
        ChatActions.register(this);
        CritiqueActions.register(this);
        MeActions.register(this);
        WalletActions.register(this);
    }

    /** Registers an action; a path registered twice is a mistake. */
    void on(String path, Action action) {
        if (actions.put(path, action) != null) {
            throw new IllegalStateException("action registered twice: " + path);
        }
    }

    /** timespan + sign, sign = md5("YK" + timespan + secret); data: a new token. */
    private JsonObject getAccessToken(Req q) {
        String time = q.s("timespan");
        String sign = q.s("sign");
        if (time == null || sign == null) {
            return fail(CODE_ERROR, "缺少签名参数");
        }
        for (String secret : SIGN_SECRETS) {
            if (md5("YK" + time + secret).equalsIgnoreCase(sign)) {
                String token = hex(16);
                tokens.put(token, "");
                return ok("获取成功", token);
            }
        }
        return fail(CODE_ERROR, "签名错误");
    }

    /** Index lessons: ads (at most four, one per group of three) and the lessons. */
    private JsonObject indexLessons(Req q) {
        JsonObject d = new JsonObject();
        JsonArray ads = banners("3");
        while (ads.size() > 4) {
            ads.remove(ads.size() - 1);
        }
        d.add("ads", ads);
        JsonArray lessons = new JsonArray();
        for (JsonObject l : all("lessons")) {
            lessons.add(lesson(l));
        }
        d.add("lesson", lessons);
        return ok(d);
    }

    private JsonObject indexTeachers(Req q) {
        JsonObject viewer = user(q);
        JsonObject d = new JsonObject();
        d.add("ads", firstBanner("4"));
        JsonArray list = new JsonArray();
        for (JsonObject u : all("users")) {
            if ("1".equals(str(u, "usertype")) && "2".equals(str(u, "userstatus"))) {
                list.add(teacher(u, viewer));
            }
        }
        d.add("teacher", list);
        return ok(d);
    }

    /** Students' works, newest first, three a page. */
    private JsonObject indexWorkpaper(Req q) {
        JsonObject d = new JsonObject();
        d.add("ads", firstBanner("5"));
        d.add("paper", page(works("2", user(q)), q.i("page", 0), INDEX_PAGE_SIZE));
        return ok(d);
    }

    private JsonObject examBanner(Req q) {
        JsonElement b = firstBanner("2");
        return b.isJsonNull() ? fail(CODE_ERROR, "暂无数据") : ok(b);
    }

    /** type "1": students' works (find critiques); "2": teachers' posts (teacher says). */
    private JsonObject workpaperList(Req q) {
        String type = q.s("type");
        String publisherType = "1".equals(type) ? "2" : "2".equals(type) ? "1" : null;
        if (publisherType == null) {
            return fail(CODE_ERROR, "type参数错误");
        }
        return ok(page(works(publisherType, user(q)), q.i("page", 0), PAGE_SIZE));
    }

    /** The user's lessons of one kind: type 1 recorded (public) lessons, 2 local, 3 live lessons. */
    private JsonObject myLessons(Req q) {
        JsonObject u = requireUser(q);
        int type = q.i("type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : all("mylessons")) {
            if (str(m, "uid").equals(str(u, "id")) && m.get("type").getAsInt() == type) {
                JsonObject l = find(type == 1 ? "lessons" : "activelessons", str(m, "id"));
                if (l != null) {
                    list.add(type == 1 ? lesson(l) : activeLesson(l));
                }
            }
        }
        return ok(page(list, q.i("page", 0), PAGE_SIZE));
    }

    /** Once a day: consecutive days and the points gained. */
    private JsonObject userSign(Req q) {
        JsonObject u = requireUser(q);
        String today = LocalDate.now().toString();
        String last = str(u, "sign_date");
        if (today.equals(last)) {
            return fail(CODE_ERROR, "今天已经签到过了");
        }
        int days = LocalDate.now().minusDays(1).toString().equals(last) ? num(u, "sign_days") + 1 : 1;
        u.addProperty("sign_date", today);
        u.addProperty("sign_days", days);
        u.addProperty("integral", num(u, "integral") + SIGN_POINTS);
        JsonObject d = new JsonObject();
        d.addProperty("days", days + "");
        d.addProperty("integral", SIGN_POINTS + "");
        return ok("签到成功", d);
    }

    /** {"num": n}, a bare number; 0 for a logged-out user. */
    private JsonObject checkUnreceivedTasks(Req q) {
        JsonObject u = user(q);
        JsonObject d = new JsonObject();
        d.addProperty("num", u == null ? 0 : num(u, "unreceived_tasks"));
        return ok(d);
    }

    private JsonObject login(Req q) {
        JsonObject u = findBy("users", "mobile", q.s("account"));
        if (u == null) {
            return fail(CODE_ERROR, "该账号未注册");
        }
        if (!str(u, "password").equals(q.s("password"))) {
            return fail(CODE_ERROR, "账号或密码错误");
        }
        return loggedIn(q, u, "登录成功");
    }

    /** WeChat login by unionid; an unbound one answers -2 (the app then binds a mobile). */
    private JsonObject wechatLogin(Req q) {
        String unionid = q.s("unionid");
        JsonObject u = empty(unionid) ? null : findBy("users", "unionid", unionid);
        return u != null ? loggedIn(q, u, "登录成功") : fail(CODE_EXISTS_OR_UNBOUND, "该微信未绑定手机号");
    }

    private JsonObject userClientid(Req q) {
        JsonObject u = requireUser(q);
        u.addProperty("clientid", q.s("clientid"));
        u.addProperty("device_type", q.s("device_type"));
        return ok(null);
    }

    /** 0: not registered; -2: registered. */
    private JsonObject checkMobile(Req q) {
        return findBy("users", "mobile", q.s("mobile")) == null ? ok("该手机号未注册", null)
                : fail(CODE_EXISTS_OR_UNBOUND, "该手机号已注册");
    }

    /**
     * Issues a 6-digit code for the mobile; printed here in place of an SMS. Test numbers of the
     * seed (sms_test_numbers, as SMS services offer them) always get their fixed code.
     */
    private JsonObject sendSmsCode(Req q) {
        String mobile = q.s("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return fail(CODE_ERROR, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        for (JsonObject t : all("sms_test_numbers")) {
            if (mobile.equals(str(t, "mobile"))) {
                code = str(t, "code");
            }
        }
        smsCodes.put(mobile, code);
        System.out.println("[stub server] SMS code for " + mobile + " (type " + q.s("type") + "): " + code);
        return ok("验证码已发送", null);
    }

    private JsonObject verifyCode(Req q) {
        checkSmsCode(q.s("mobile"), q.s("code"));
        return ok("验证成功", null);
    }

    private JsonObject resetPassword(Req q) {
        String mobile = q.s("mobile");
        JsonObject u = findBy("users", "mobile", mobile);
        if (u == null) {
            return fail(CODE_ERROR, "该手机号未注册");
        }
        if (empty(q.s("newpass"))) {
            return fail(CODE_ERROR, "请输入新密码");
        }
        requireVerified(mobile);
        u.addProperty("password", q.s("newpass"));
        return ok("密码重置成功", null);
    }

    private JsonObject beforeRegister(Req q) {
        String mobile = q.s("mobile");
        if (findBy("users", "mobile", mobile) != null) {
            return fail(CODE_ERROR, "该手机号已注册");
        }
        if (empty(q.s("password"))) {
            return fail(CODE_ERROR, "请输入您的密码");
        }
        checkSmsCode(mobile, q.s("vcode"));
        return ok("验证成功", null);
    }

    /** usertype "1" teacher / "2" student, incode (inviter's code, optional), baseinfo. */
    private JsonObject register(Req q) {
        JsonObject info = newBaseinfo(q);
        JsonObject inviter = inviter(q.s("incode"));
        requireVerified(str(info, "mobile"));
        return loggedIn(q, newUser(q.s("usertype"), info, inviter), "注册成功");
    }

    /** A registration's baseinfo, once its mobile and password are given, usertype is "1" or "2" and the
     * mobile is free. */
    private JsonObject newBaseinfo(Req q) {
        JsonObject info = q.body.has("baseinfo") && q.body.get("baseinfo").isJsonObject()
                ? q.body.getAsJsonObject("baseinfo") : new JsonObject();
        String mobile = str(info, "mobile");
        String usertype = q.s("usertype");
        if (empty(mobile) || empty(str(info, "password"))) {
            throw new Failure(fail(CODE_ERROR, "请填写手机号和密码"));
        }
        if (!"1".equals(usertype) && !"2".equals(usertype)) {
            throw new Failure(fail(CODE_ERROR, "用户类型错误"));
        }
        if (findBy("users", "mobile", mobile) != null) {
            throw new Failure(fail(CODE_ERROR, "该手机号已注册"));
        }
        return info;
    }

    /** The inviter whose invitation code is incode; null when incode is empty; fails when none has it. */
    private JsonObject inviter(String incode) {
        if (empty(incode)) {
            return null;
        }
        for (JsonObject u : all("users")) {
            if (incode.equalsIgnoreCase(str(u, "invitation_code"))) {
                return u;
            }
        }
        throw new Failure(fail(CODE_ERROR, "邀请码不存在"));
    }

    /**
     * The older registration (teacher with ID photos, or student with first works): usertype,
     * incode, baseinfo, direction, and ident (teacher: certification under review) or paperpic.
     * Its screens verified the mobile before; the user is stored, not logged in.
     */
    private JsonObject registerWithIdent(Req q) {
        JsonObject info = newBaseinfo(q);
        String usertype = q.s("usertype");
        JsonObject ident = q.body.has("ident") && q.body.get("ident").isJsonObject() ? q.body.getAsJsonObject("ident") : null;
        if ("1".equals(usertype) && (ident == null || empty(str(ident, "idcard"))
                || empty(str(ident, "positive_pic")) || empty(str(ident, "negative_pic")))) {
            return fail(CODE_ERROR, "请上传身份证照片");
        }
        JsonObject u = newUser(usertype, info, inviter(q.s("incode")));
        if (q.body.has("direction") && q.body.get("direction").isJsonArray()) {
            u.add("direction", q.body.getAsJsonArray("direction"));
        }
        if (ident != null) {
            u.add("ident", ident);
            u.addProperty("userstatus", "1");
        }
        if (q.body.has("paperpic") && q.body.get("paperpic").isJsonArray()) {
            u.add("paperpic", q.body.getAsJsonArray("paperpic"));
        }
        return ok("注册成功", userInfo(u));
    }

    /** Stores a new user of baseinfo's mobile, password, name, avatar and WeChat ids, invited by inviter (or null). */
    private JsonObject newUser(String usertype, JsonObject info, JsonObject inviter) {
        String mobile = str(info, "mobile");
        String id = nextId("users");
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("mobile", mobile);
        u.addProperty("password", str(info, "password"));
        u.addProperty("usertype", usertype);
        u.addProperty("userstatus", "0");
        u.addProperty("uname", empty(str(info, "uname")) ? "用户" + mobile.substring(Math.max(0, mobile.length() - 4)) : str(info, "uname"));
        u.addProperty("headimg", empty(str(info, "headimg")) ? "" : str(info, "headimg"));
        u.addProperty("signature", "");
        u.addProperty("accid", "yk" + id);
        u.addProperty("acctoken", hex(8));
        u.addProperty("level_name", "");
        u.addProperty("invitation_code", "YK" + id);
        u.addProperty("isallow_watch_lesson", "0");
        u.addProperty("now_active_idealmoney", "0");
        u.addProperty("now_recharge_idealmoney", "0");
        u.addProperty("vip", 0);
        u.add("direction", new JsonArray());
        if (!empty(str(info, "unionid"))) {
            u.addProperty("unionid", str(info, "unionid"));
            u.addProperty("wechatid", str(info, "wechatid"));
        }
        if (inviter != null) {
            u.addProperty("inviter", str(inviter, "id"));
        }
        db.getAsJsonArray("users").add(u);
        return u;
    }

    /** Binds a WeChat account (unionid, wechatid) to the user of a verified mobile. */
    private JsonObject bindWechat(Req q) {
        String mobile = q.s("mobile");
        String unionid = q.s("unionid");
        JsonObject u = findBy("users", "mobile", mobile);
        if (u == null) {
            return fail(CODE_ERROR, "该手机号未注册");
        }
        if (empty(unionid)) {
            return fail(CODE_ERROR, "缺少微信信息");
        }
        for (JsonObject other : all("users")) {
            if (other != u && unionid.equals(str(other, "unionid"))) {
                return fail(CODE_ERROR, "该微信已绑定其他账号");
            }
        }
        requireVerified(mobile);
        u.addProperty("unionid", unionid);
        u.addProperty("wechatid", q.s("wechatid"));
        return ok("绑定成功", userInfo(u));
    }

    /** Nickname, avatar path and learning directions (cate ids) of the logged-in user. */
    private JsonObject updateUserInfo(Req q) {
        JsonObject u = requireUser(q);
        if (q.body.has("baseinfo") && q.body.get("baseinfo").isJsonObject()) {
            JsonObject info = q.body.getAsJsonObject("baseinfo");
            for (String k : new String[]{"uname", "headimg"}) {
                if (!empty(str(info, k))) {
                    u.addProperty(k, str(info, k));
                }
            }
        }
        if (q.body.has("direction") && q.body.get("direction").isJsonArray()) {
            u.add("direction", q.body.getAsJsonArray("direction"));
        }
        return ok("保存成功", null);
    }

    // ---------------------------------------------------------------- upload and images

    /** Multipart form: accesstoken, num, type and file parts; data: the stored paths in part order. */
    private JsonObject upload(String contentType, byte[] body) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
        if (!b.find()) {
            return fail(CODE_ERROR, "请使用multipart/form-data上传");
        }
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 2 <= body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (file.find()) {
                    files.put(name.group(1), content);
                } else {
                    params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        String token = params.get("accesstoken");
        if (token == null || !tokens.containsKey(token)) {
            return fail(CODE_BAD_TOKEN, "accesstoken无效");
        }
        if (files.isEmpty()) {
            return fail(CODE_ERROR, "没有上传文件");
        }
        for (byte[] f : files.values()) {
            if (imageExt(f) == null) {
                return ok(BAD_IMAGE, BAD_IMAGE);
            }
        }
        String type = params.get("type");
        String folder = "3".equals(type) ? "headimg" : "5".equals(type) ? "paper" : "7".equals(type) ? "userident" : "file";
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        JsonArray paths = new JsonArray();
        for (Map.Entry<String, byte[]> e : files.entrySet()) {
            String path = "/Upload/" + folder + "/" + day + "/" + (++uploadCount) + "." + imageExt(e.getValue());
            File out = new File(uploadDir, path);
            out.getParentFile().mkdirs();
            Files.write(out.toPath(), e.getValue());
            uploads.put(path, out);
            paths.add(path);
        }
        return ok("上传成功", paths);
    }

    private static String imageExt(byte[] f) {
        if (f.length > 8 && (f[0] & 0xff) == 0x89 && f[1] == 'P' && f[2] == 'N' && f[3] == 'G') {
            return "png";
        }
        if (f.length > 3 && (f[0] & 0xff) == 0xff && (f[1] & 0xff) == 0xd8) {
            return "jpg";
        }
        if (f.length > 6 && f[0] == 'G' && f[1] == 'I' && f[2] == 'F') {
            return "gif";
        }
        if (f.length > 12 && f[0] == 'R' && f[1] == 'I' && f[8] == 'W' && f[9] == 'E' && f[10] == 'B' && f[11] == 'P') {
            return "webp";
        }
        if (f.length > 2 && f[0] == 'B' && f[1] == 'M') {
            return "bmp";
        }
        return null;
    }

    /** An uploaded file, or a seeded image "/Upload/seed/RRGGBB.png" made as a solid-colour PNG. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        File f = uploads.get(path);
        if (f != null) {
            String ext = path.substring(path.lastIndexOf('.') + 1);
            send(ex, 200, "image/" + ("jpg".equals(ext) ? "jpeg" : ext), Files.readAllBytes(f.toPath()));
            return;
        }
        Matcher m = Pattern.compile("/Upload/seed/([0-9a-fA-F]{6})\\.png").matcher(path);
        if (m.matches()) {
            send(ex, 200, "image/png", png(Integer.parseInt(m.group(1), 16), 48));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] png(int rgb, int size) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            synchronized (this) {
                if ("GET".equals(ex.getRequestMethod())) {
                    serveFile(ex, path);
                    return;
                }
                byte[] body = readAll(ex.getRequestBody());
                JsonObject reply = "/Public/upload".equals(path)
                        ? upload(ex.getRequestHeaders().getFirst("Content-Type"), body)
                        : dispatch(path, new String(body, StandardCharsets.UTF_8));
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    fail(CODE_ERROR, "服务器错误：" + e).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject dispatch(String path, String body) {
        Action action = actions.get(path);
        if (action == null) {
            return fail(-404, "未知接口：" + path);
        }
        JsonObject packet;
        try {
            JsonElement e = new JsonParser().parse(body);
            packet = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (JsonParseException e) {
            return fail(CODE_ERROR, "请求格式错误");
        }
        Req q = new Req(packet, str(packet, "accesstoken"));
        if (!TOKEN_ACTION.equals(path) && (q.token == null || !tokens.containsKey(q.token))) {
            return fail(CODE_BAD_TOKEN, "accesstoken无效");
        }
        try {
            return action.run(q);
        } catch (Failure f) {
            return f.reply;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- shared helpers

    static JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    static JsonObject ok(String message, Object data) {
        JsonObject r = reply(CODE_OK, message);
        r.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data
                : data instanceof Number ? new JsonPrimitive((Number) data) : new JsonPrimitive(data.toString()));
        return r;
    }

    static JsonObject fail(int code, String message) {
        JsonObject r = reply(code, message);
        r.add("data", JsonNull.INSTANCE);
        return r;
    }

    private static JsonObject reply(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    /** Items [page * size, page * size + size) of list; page counts from 0 as the app's lists do. */
    static JsonArray page(List<JsonObject> list, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, page) * size; i < list.size() && out.size() < size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /**
     * The user the request acts for: the one logged in with its token, else the one its uid/userid
     * names. null when neither, or when the packet carries the app's logged-out id (-1).
     */
    JsonObject user(Req q) {
        String id = q.s("uid") != null ? q.s("uid") : q.s("userid");
        if (id != null && num(id) <= 0) {
            return null;
        }
        String bound = tokens.get(q.token);
        if (!empty(bound)) {
            return find("users", bound);
        }
        return id == null ? null : find("users", id);
    }

    JsonObject requireUser(Req q) {
        JsonObject u = user(q);
        if (u == null) {
            throw new Failure(fail(CODE_ERROR, "请先登录"));
        }
        return u;
    }

    /** Binds the user to the request's token and answers the user's bean.UserBaseInfo. */
    private JsonObject loggedIn(Req q, JsonObject u, String message) {
        tokens.put(q.token, str(u, "id"));
        return ok(message, userInfo(u));
    }

    private void checkSmsCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) {
            throw new Failure(fail(CODE_ERROR, "验证码错误"));
        }
        smsCodes.remove(mobile);
        verifiedMobiles.add(mobile);
    }

    private void requireVerified(String mobile) {
        if (!verifiedMobiles.remove(mobile)) {
            throw new Failure(fail(CODE_ERROR, "请先验证手机号"));
        }
    }

    /** A table of the store, made empty when missing: area files add their records through it. */
    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    List<JsonObject> all(String table) {
        List<JsonObject> list = new ArrayList<>();
        if (db.has(table)) {
            for (JsonElement e : db.getAsJsonArray(table)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    JsonObject find(String table, String id) {
        return findBy(table, "id", id);
    }

    /** The first record of table whose field equals value, or null. */
    JsonObject findBy(String table, String field, String value) {
        for (JsonObject o : all(table)) {
            if (value != null && value.equals(str(o, field))) {
                return o;
            }
        }
        return null;
    }

    /** The records of table whose field holds the user's id, newest first. */
    List<JsonObject> mine(String table, String field, String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : all(table)) {
            if (uid.equals(str(o, field))) {
                list.add(o);
            }
        }
        newestFirst(list);
        return list;
    }

    static void newestFirst(List<JsonObject> list) {
        list.sort((a, b) -> Long.compare(num(str(b, "addtime")), num(str(a, "addtime"))));
    }

    /** Unix seconds. */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The name of a second-level cate id, else "". */
    String secondCateName(String sid) {
        for (JsonObject c : all("cates")) {
            for (JsonElement e : c.getAsJsonArray("secondcate")) {
                if (str(e.getAsJsonObject(), "sid").equals(sid)) {
                    return str(e.getAsJsonObject(), "scate_name");
                }
            }
        }
        return "";
    }

    String nextId(String table) {
        long max = 0;
        for (JsonObject o : all(table)) {
            max = Math.max(max, num(str(o, "id")));
        }
        return String.valueOf(max + 1);
    }

    /** A string or number field as a string; null when absent or not a primitive. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    static int num(JsonObject o, String key) {
        return (int) num(str(o, key));
    }

    static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static boolean contains(JsonObject o, String key, String value) {
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Takes price in kedian from the user: the app's split (active: gift kedian, recharge: recharged
     * ones) when it adds up to the price, else gift kedian first. Fails when the balances don't cover it.
     */
    static void spend(JsonObject u, long price, String active, String recharge) {
        long haveA = num(u, "now_active_idealmoney");
        long haveR = num(u, "now_recharge_idealmoney");
        long a = num(active);
        long r = num(recharge);
        if (a < 0 || r < 0 || a + r != price) {
            a = Math.min(price, haveA);
            r = price - a;
        }
        if (a > haveA || r > haveR) {
            throw new Failure(fail(CODE_ERROR, "课点不足，请充值"));
        }
        u.addProperty("now_active_idealmoney", String.valueOf(haveA - a));
        u.addProperty("now_recharge_idealmoney", String.valueOf(haveR - r));
    }

    /**
     * A purchase: spend(..), then, when it cost anything, the user's consumption row ("spend_orders", as the
     * seeded ones): type1 "2" a live lesson, "1" anything else; objname what was bought; payee the user who
     * earns it (or null).
     */
    void purchase(JsonObject u, long price, String active, String recharge, String type1, String objname, String payee) {
        spend(u, price, active, recharge);
        if (price <= 0) {
            return;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId("spend_orders"));
        o.addProperty("uid", str(u, "id"));
        o.addProperty("payee_id", payee);
        o.addProperty("type1", type1);
        o.addProperty("type2", "1");
        o.addProperty("objname", objname);
        o.addProperty("objprice", String.valueOf(price));
        o.addProperty("discount", "10");
        o.addProperty("amount", String.valueOf(price));
        o.addProperty("state", "1");
        o.addProperty("addtime", String.valueOf(now()));
        table("spend_orders").add(o);
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (src.has(k)) {
                o.add(k, src.get(k));
            }
        }
        return o;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- record views (HttpStruct shapes)

    /** bean.UserBaseInfo: baseinfo, userlevel, direction, message, onlinelesson_num, undealpaper_num, vip. */
    JsonObject userInfo(JsonObject u) {
        String id = str(u, "id");
        JsonObject base = pick(u, BASEINFO);
        base.addProperty("id", num(id));
        base.addProperty("paypassword", empty(str(u, "paypass")) ? "0" : str(u, "paypass"));
        int live = 0;
        for (JsonObject m : all("mylessons")) {
            if (id.equals(str(m, "uid")) && m.get("type").getAsInt() == 3) {
                live++;
            }
        }
        int undealt = 0;
        for (JsonObject w : all("works")) {
            if (id.equals(str(w, "wpteacher_id")) && w.getAsJsonArray("teacher_comment").size() == 0) {
                undealt++;
            }
        }
        JsonObject info = new JsonObject();
        info.add("baseinfo", base);
        info.add("userlevel", pick(u, "level_name", "level_banner"));
        info.add("direction", directions(u));
        info.addProperty("message", String.valueOf(num(u, "unread_messages")));
        info.addProperty("onlinelesson_num", String.valueOf(live));
        info.addProperty("undealpaper_num", String.valueOf(undealt));
        info.addProperty("vip", num(u, "vip"));
        return info;
    }

    /** HttpStruct.Direction list of the user's chosen cate ids (first- or second-level). */
    JsonArray directions(JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonObject c : all("cates")) {
            if (contains(u, "direction", str(c, "id"))) {
                out.add(pick(c, "id", "tcate_name", "tcate_icon"));
            }
            for (JsonElement s : c.getAsJsonArray("secondcate")) {
                JsonObject sc = s.getAsJsonObject();
                if (contains(u, "direction", str(sc, "sid"))) {
                    JsonObject d = new JsonObject();
                    d.addProperty("id", str(sc, "sid"));
                    d.addProperty("tcate_name", str(sc, "scate_name"));
                    out.add(d);
                }
            }
        }
        return out;
    }

    /** HttpStruct.Teacher as seen by viewer (is_collect: viewer follows the teacher; atlas: the seeded pictures). */
    JsonObject teacher(JsonObject t, JsonObject viewer) {
        JsonObject o = pick(t, TEACHER);
        o.add("level", pick(t, "level_name", "level_banner"));
        o.add("direction", directions(t));
        o.add("atlas", t.has("atlas") ? t.get("atlas") : new JsonArray());
        o.addProperty("is_collect", contains(viewer, "follows", str(t, "id")) ? 1 : 0);
        return o;
    }

    /** HttpStruct.Lesson with its teacher's name and title, and nowchapter (its lesson_sorts row's, else allchapter). */
    JsonObject lesson(JsonObject l) {
        JsonObject o = l.deepCopy();
        JsonObject t = find("users", str(l, "steacher_id"));
        if (t != null) {
            o.addProperty("steacher_name", str(t, "uname"));
            o.addProperty("user_title", str(t, "user_title"));
        }
        String now = null;
        for (JsonObject r : all("lesson_sorts")) {
            if (str(l, "id").equals(str(r, "lessonid"))) {
                now = str(r, "nowchapter");
            }
        }
        o.addProperty("nowchapter", now != null ? now : str(l, "allchapter"));
        return o;
    }

    /** HttpStruct.ActiveLesson with its teacher's name and its category's name. */
    JsonObject activeLesson(JsonObject a) {
        JsonObject o = a.deepCopy();
        JsonObject t = find("users", str(a, "ateacher_id"));
        if (t != null) {
            o.addProperty("ateacher_name", str(t, "uname"));
        }
        o.addProperty("scate_name", secondCateName(str(a, "alesson_cateid")));
        return o;
    }

    /** Works of one publisher type ("1" teacher, "2" student), newest first, as seen by viewer. */
    List<JsonObject> works(String publisherType, JsonObject viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : all("works")) {
            if (publisherType.equals(str(w, "publisher_type"))) {
                list.add(work(w, viewer));
            }
        }
        newestFirst(list);
        return list;
    }

    /** HttpStruct.WorkPaper: publisher and critic details and the viewer's like/favourite/follow/bought flags. */
    JsonObject work(JsonObject w, JsonObject viewer) {
        JsonObject o = w.deepCopy();
        String id = str(w, "id");
        String vid = viewer == null ? "" : str(viewer, "id");
        JsonObject p = find("users", str(w, "publisher_id"));
        if (p != null) {
            o.addProperty("publisher_name", str(p, "uname"));
            o.addProperty("headimg", str(p, "headimg"));
            o.addProperty("level_name", str(p, "level_name"));
            o.addProperty("is_vip", num(p, "vip"));
        }
        JsonObject t = find("users", str(w, "wpteacher_id"));
        if (t != null) {
            o.addProperty("wpteacher_name", str(t, "uname"));
        }
        for (JsonElement e : o.getAsJsonArray("teacher_comment")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject critic = find("users", str(c, "cuid"));
            if (critic != null) {
                c.addProperty("cuname", str(critic, "uname"));
                c.addProperty("cuheadimg", str(critic, "headimg"));
                c.addProperty("culevel", str(critic, "level_name"));
                c.add("user_level", pick(critic, "level_name", "level_banner"));
            }
            boolean own = vid.equals(str(c, "cuid")) || vid.equals(str(w, "publisher_id"));
            c.addProperty("is_buy", own || contains(viewer, "bought", str(c, "id")) ? "1" : "0");
        }
        o.addProperty("is_admire", contains(viewer, "admires", id) ? "1" : "0");
        o.addProperty("is_collect_obj", contains(viewer, "collects", id) ? "1" : "0");
        o.addProperty("is_collect_user", contains(viewer, "follows", str(w, "publisher_id")) ? 1 : 0);
        if (!o.has("comment")) {
            o.add("comment", new JsonArray());
        }
        if (!o.has("admire_headimg")) {
            o.add("admire_headimg", new JsonArray());
        }
        return o;
    }

    /** HttpStruct.Banner records of one place (adssort): "1" home carousel, "2" exam banner,
     * "3" index lesson ads, "4" index teacher ad, "5" index works ad, "6" exam home, "7" exam enrollment hub. */
    JsonArray banners(String adssort) {
        JsonArray out = new JsonArray();
        for (JsonObject b : all("banners")) {
            if (adssort.equals(str(b, "adssort"))) {
                out.add(b);
            }
        }
        return out;
    }

    JsonElement firstBanner(String adssort) {
        JsonArray list = banners(adssort);
        return list.size() == 0 ? JsonNull.INSTANCE : list.get(0);
    }
}
