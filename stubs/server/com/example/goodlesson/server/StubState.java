package com.example.goodlesson.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * In-memory state of the stand-in backend, seeded from seed.json, and the endpoint handlers.
 * Every handler takes the JSON request body and returns the envelope's data; failures throw
 * ApiError with the envelope code. Callers hold the lock (synchronized on this instance).
 */
class StubState {

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Sends one STOMP message body to /topic/{teacherId}. */
    interface Pusher {
        void push(String teacherId, JsonObject message);
    }

    /** Delay between two generation progress steps; tests may shorten it. */
    static volatile long stepMillis = 500;

    /** Set by StubServer.failNextGeneration: the next generation fails at its first step. */
    static volatile boolean failNext;

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final Pusher pusher;
    private final Random random = new Random();
    private long seq = 1;

    private final JsonObject seed;
    private final List<JsonObject> teachers = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();          // token -> teacher id
    private final Map<String, Integer> expired = new HashMap<>();        // ended token -> code it answers
    private final Map<String, String> codes = new HashMap<>();           // phone|purpose -> code
    private final Map<String, JsonObject> pendingOauth = new HashMap<>(); // bindCode -> oauth body
    private final Map<String, JsonObject> books = new LinkedHashMap<>();
    private final Map<String, JsonObject> chapters = new LinkedHashMap<>(); // units and sections
    private final List<JsonObject> modules = new ArrayList<>();
    private final Map<String, JsonObject> coursewares = new LinkedHashMap<>(); // seed coursewares
    private final List<JsonObject> selectLogs = new ArrayList<>();       // {teacherId, bookId, useTime}
    private final Map<String, JsonObject> stages = new LinkedHashMap<>();
    private final Map<String, String> currentStages = new HashMap<>();   // teacherId|bookId -> stage id
    private final List<JsonObject> teacherCoursewares = new ArrayList<>();
    private final Set<String> referenceLogs = new HashSet<>();           // teacherId|chapterId
    private final Map<String, byte[]> uploads = new HashMap<>();

    StubState(Pusher pusher) {
        this.pusher = pusher;
        Reader reader = new InputStreamReader(StubState.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8);
        seed = JsonParser.parseReader(reader).getAsJsonObject();
        teachers.add(seed.getAsJsonObject("teacher").deepCopy());
        for (JsonElement e : seed.getAsJsonArray("books")) {
            books.put(str(e, "bookId"), e.getAsJsonObject());
        }
        int unitPos = 0;
        for (JsonElement e : seed.getAsJsonArray("chapters")) {
            JsonObject unit = e.getAsJsonObject();
            unit.addProperty("parentChapterId", "0");
            unit.addProperty("position", ++unitPos);
            chapters.put(str(unit, "chapterId"), unit);
            int pos = 0;
            for (JsonElement c : unit.getAsJsonArray("children")) {
                JsonObject child = c.getAsJsonObject();
                child.addProperty("bookId", str(unit, "bookId"));
                child.addProperty("parentChapterId", str(unit, "chapterId"));
                child.addProperty("position", ++pos);
                chapters.put(str(child, "chapterId"), child);
            }
        }
        int order = 0;
        for (JsonElement e : seed.getAsJsonArray("modules")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("orderNum", ++order);
            modules.add(m);
            for (JsonElement c : m.getAsJsonArray("coursewares")) {
                c.getAsJsonObject().addProperty("moduleId", str(m, "moduleId"));
                coursewares.put(str(c, "coursewareId"), c.getAsJsonObject());
            }
        }
    }

    // ---------------------------------------------------------------- dispatch

    static boolean isPublic(String path) {
        return path.startsWith("/login/loginBy") || path.equals("/sms/sendVerificationCode")
                || path.equals("/teacher/forgetPassword") || path.equals("/teacher/bindPhone")
                || path.equals("/register/registerByPhone") || path.equals("/appVersion/findLast");
    }

    String teacherIdOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Ends every open session: its token then answers code instead of 401. */
    void expireSessions(int code) {
        for (String token : tokens.keySet()) {
            expired.put(token, code);
        }
        tokens.clear();
    }

    Integer expiredCode(String token) {
        return token == null ? null : expired.get(token);
    }

    /** path is the part after /api; t is null only for public paths. */
    JsonElement handle(String path, JsonObject b, JsonObject t, String token) {
        if (path.startsWith("/teacher/unbindThirdOauth/")) {
            if (t.has("oauth")) {
                t.getAsJsonObject("oauth").remove(path.substring(path.lastIndexOf('/') + 1));
            }
            return ok();
        }
        switch (path) {
            // accounts
            case "/sms/sendVerificationCode": return sendCode(str(b, "mobile"), str(b, "templateCodeTypeEnum"));
            case "/login/loginByVerificationCode": return loginByCode(b);
            case "/login/loginByPasswd": return loginByPassword(b);
            case "/login/logout": tokens.remove(token); return ok();
            case "/login/loginByThirdAuth": return loginByThirdAuth(b);
            case "/register/registerByPhone": return register(b);
            case "/teacher/bindPhone": return bindPhone(b);
            case "/teacher/bindThirdOauth": return bindOauth(t, b);
            case "/teacher/forgetPassword": return forgetPassword(b);
            case "/teacher/updatePassword": return updatePassword(t, b);
            case "/teacher/getCurrentTeacherInfo": return teacherVo(t);
            case "/teacher/update": return updateTeacher(t, b);
            case "/teacherGuide/add": return guide(t, b);
            // books and lesson preparation
            case "/book/filterDic": return filterDic();
            case "/book/existsBooKSelectLog": return new JsonPrimitive(!logsOf(t).isEmpty());
            case "/book/listBoolSelectLog": return listSelectLog(t, b);
            case "/book/clearBoolSelectLog": return clearSelectLog(t, str(b, "bookId"));
            case "/book/chooseBook": return chooseBook(t, b);
            case "/teacherCoursewareStage/find": return findStage(t, b);
            case "/chapter/list": return chapterList(t, str(b, "bookId"));
            case "/chapter/choose": return chooseChapter(t, b);
            case "/module/list": return moduleList(t, b);
            case "/courseware/list": return coursewareList(b);
            case "/modifiedResource/verify": return verify(b.getAsJsonArray("chapters"));
            case "/teacherCourseware/save": return save(t, b);
            case "/teacherCourseware/reset": stage(t, str(b, "coursewareStageId")).remove("saved"); return ok();
            case "/teacherCourseware/create": return create(t, b);
            // coursewares
            case "/teacherCourseware/list": return page(coursewaresOf(t, str(b, "bookId"), null), b);
            case "/teacherCourseware/listForApp": return listForApp(t, b);
            case "/teacherCourseware/searchForApp": return page(coursewaresOf(t, null, str(b, "coursewareName")), b);
            case "/teacherCourseware/count": return count(t);
            case "/teacherCourseware/renameById": return rename(t, b);
            case "/teacherCourseware/deleteById": teacherCoursewares.remove(own(t, str(b, "coursewareId"))); return ok();
            case "/teacherCourseware/shareById": return share(t, b);
            case "/teacherCourseware/getDownloadInfo": return downloadInfo(own(t, str(b, "coursewareId")));
            case "/bookShelf/queryList": return page(shelf(t), b);
            case "/bookShelf/deleteBook": return deleteShelfBook(t, str(b, "id"));
            // resources
            case "/video/famousTeacherVideoList": return famousVideos(b);
            case "/video/aiTeacherVideoList": return aiVideos(strings(b.getAsJsonArray("coursewareIds")));
            case "/video/aiTeacherVideoListByModule": return aiVideos(moduleCoursewareIds(b.getAsJsonArray("moduleIds")));
            case "/video/listByModule": return aiVideos(moduleCoursewareIds(b.getAsJsonArray("moduleList")));
            case "/courseware/addResClickLog": return ok();
            case "/teachingReference/queryByChapter": return references(t, str(b, "chapterId"));
            case "/teachingReference/addReferenceLog": referenceLogs.add(id(t) + "|" + str(b, "chapterId")); return ok();
            case "/dictum/today": return dictum(dayIndex(), 0);
            case "/dictum/list": return dictumList(b);
            case "/appVersion/findLast": return appVersion();
            default: throw new ApiError(404, "接口不存在: " + path);
        }
    }

    // ---------------------------------------------------------------- accounts

    private JsonElement sendCode(String phone, String purpose) {
        if (phone == null || !phone.matches("\\d{11}")) {
            throw new ApiError(500, "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + purpose, code);
        System.out.println("[sms] phone=" + phone + " purpose=" + purpose + " code=" + code);
        return ok();
    }

    String lastCode(String phone, String purpose) {
        return codes.get(phone + "|" + purpose);
    }

    private void checkCode(String phone, String purpose, String code) {
        String key = phone + "|" + purpose;
        if (code == null || !code.equals(codes.get(key))) {
            throw new ApiError(500, "验证码错误");
        }
        codes.remove(key);
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject t : teachers) {
            if (str(t, "phone").equals(phone)) {
                return t;
            }
        }
        return null;
    }

    private JsonObject byId(String id) {
        for (JsonObject t : teachers) {
            if (str(t, "id").equals(id)) {
                return t;
            }
        }
        return null;
    }

    JsonObject teacherOf(String token) {
        String id = teacherIdOf(token);
        return id == null ? null : byId(id);
    }

    private JsonObject newTeacher(String phone, String name, String avatar) {
        JsonObject t = new JsonObject();
        t.addProperty("id", "t" + (1000 + teachers.size() + 1));
        t.addProperty("phone", phone);
        t.addProperty("name", name == null ? "" : name);
        t.addProperty("avatar", avatar == null ? "" : avatar);
        t.addProperty("jobInfo", "");
        t.addProperty("schoolName", "");
        t.add("grades", new JsonArray());
        t.add("subjectIds", new JsonArray());
        teachers.add(t);
        return t;
    }

    private JsonElement loginByCode(JsonObject b) {
        checkCode(str(b, "mobile"), "VERIFICATIONCODE_LOGIN", str(b, "code"));
        JsonObject t = byPhone(str(b, "mobile"));
        if (t == null) {
            throw new ApiError(500, "该手机号未注册");
        }
        return loginBean(t);
    }

    private JsonElement loginByPassword(JsonObject b) {
        JsonObject t = byPhone(str(b, "mobile"));
        String md5 = str(b, "password");
        if (t == null || str(t, "passwordMd5") == null || !str(t, "passwordMd5").equalsIgnoreCase(md5)) {
            throw new ApiError(500, "手机号或密码错误");
        }
        return loginBean(t);
    }

    private JsonElement register(JsonObject b) {
        String phone = str(b, "mobile");
        checkCode(phone, "VERIFICATIONCODE_LOGIN", str(b, "code"));
        if (byPhone(phone) != null) {
            throw new ApiError(500, "该手机号已注册");
        }
        JsonObject t = newTeacher(phone, null, null);
        if (str(b, "password") != null) {
            t.addProperty("passwordMd5", str(b, "password"));
        }
        return loginBean(t);
    }

    private JsonObject oauthOwner(String type, String openid) {
        for (JsonObject t : teachers) {
            JsonObject o = t.has("oauth") ? t.getAsJsonObject("oauth").getAsJsonObject(type) : null;
            if (o != null && str(o, "openid").equals(openid)) {
                return t;
            }
        }
        return null;
    }

    private JsonElement loginByThirdAuth(JsonObject b) {
        JsonObject t = oauthOwner(str(b, "oauthAppType"), str(b, "openid"));
        JsonObject r = new JsonObject();
        r.addProperty("hasBindPhone", t != null);
        if (t != null) {
            r.add("loginTeacherTokenVo", loginBean(t));
        } else {
            // The third-party account is registered here and waits for a phone to be bound.
            String bindCode = "bc-" + UUID.randomUUID();
            pendingOauth.put(bindCode, b);
            r.addProperty("bindCode", bindCode);
        }
        return r;
    }

    private JsonElement bindPhone(JsonObject b) {
        JsonObject oauth = pendingOauth.get(str(b, "bindCode"));
        if (oauth == null) {
            throw new ApiError(500, "授权已失效，请重新授权");
        }
        String phone = str(b, "mobile");
        checkCode(phone, "BIND_PHONE", str(b, "code"));
        pendingOauth.remove(str(b, "bindCode"));
        JsonObject t = byPhone(phone);
        if (t == null) {
            t = newTeacher(phone, str(oauth, "nickname"), str(oauth, "headimgurl"));
        }
        putOauth(t, oauth);
        return loginBean(t);
    }

    private JsonElement bindOauth(JsonObject t, JsonObject b) {
        JsonObject owner = oauthOwner(str(b, "oauthAppType"), str(b, "openid"));
        if (owner != null && owner != t) {
            throw new ApiError(500, "该账号已绑定其他用户");
        }
        putOauth(t, b);
        return ok();
    }

    private void putOauth(JsonObject t, JsonObject b) {
        if (!t.has("oauth")) {
            t.add("oauth", new JsonObject());
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"openid", "unionid", "nickname", "headimgurl", "oauthAppType"}) {
            o.addProperty(k, str(b, k));
        }
        t.getAsJsonObject("oauth").add(str(b, "oauthAppType"), o);
    }

    private JsonElement forgetPassword(JsonObject b) {
        checkCode(str(b, "mobile"), "RESET_PASSWORD", str(b, "code"));
        JsonObject t = byPhone(str(b, "mobile"));
        if (t == null) {
            throw new ApiError(500, "该手机号未注册");
        }
        t.addProperty("passwordMd5", str(b, "password"));
        return ok();
    }

    private JsonElement updatePassword(JsonObject t, JsonObject b) {
        String newPassword = str(b, "newPassword");
        if (newPassword == null || !newPassword.equals(str(b, "confirmPassword"))) {
            throw new ApiError(500, "两次密码不一致");
        }
        if (str(t, "passwordMd5") != null && !str(t, "passwordMd5").equalsIgnoreCase(str(b, "oldPassword"))) {
            throw new ApiError(500, "旧密码错误");
        }
        t.addProperty("passwordMd5", newPassword);
        return ok();
    }

    private JsonElement updateTeacher(JsonObject t, JsonObject b) {
        if (str(b, "avatar") != null) {
            t.addProperty("avatar", str(b, "avatar"));
        }
        if (str(b, "name") != null) {
            t.addProperty("name", str(b, "name"));
        }
        return teacherVo(t);
    }

    private JsonElement guide(JsonObject t, JsonObject b) {
        JsonObject g = new JsonObject();
        g.addProperty("lastGuideStep", str(b, "lastGuideStep"));
        g.addProperty("createTime", now());
        t.add("guide", g);
        return ok();
    }

    private JsonObject loginBean(JsonObject t) {
        String token = "tk-" + UUID.randomUUID();
        tokens.put(token, id(t));
        JsonObject r = new JsonObject();
        r.addProperty("token", token);
        r.addProperty("refreshToken", "rt-" + UUID.randomUUID());
        if (t.has("guide")) {
            r.add("teacherGuideLogVo", t.get("guide"));
        }
        r.add("teacherVo", teacherVo(t));
        return r;
    }

    private JsonObject teacherVo(JsonObject t) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "phone", "name", "avatar", "jobInfo", "schoolName", "grades", "subjectIds"}) {
            r.add(k, t.get(k));
        }
        r.addProperty("hasPassword", str(t, "passwordMd5") != null);
        JsonObject oauth = t.has("oauth") ? t.getAsJsonObject("oauth") : new JsonObject();
        r.add("thirdAuthMapping", oauth.deepCopy());
        if (oauth.has("wx")) {
            r.add("wxOauth", oauth.get("wx"));
        }
        return r;
    }

    // ---------------------------------------------------------------- books and stages

    private JsonElement filterDic() {
        // study stage -> grade -> subject -> book versions
        Map<Integer, JsonObject> stageMap = new LinkedHashMap<>();
        for (JsonObject book : books.values()) {
            JsonObject stage = stageMap.get(book.get("studyStage").getAsInt());
            if (stage == null) {
                stage = new JsonObject();
                stage.add("studyStage", book.get("studyStage"));
                stage.add("stageName", book.get("stageName"));
                stage.add("gradeList", new JsonArray());
                stageMap.put(book.get("studyStage").getAsInt(), stage);
            }
            JsonObject grade = child(stage.getAsJsonArray("gradeList"), "grade", book.get("grade"), "subjectList");
            grade.add("gradeName", book.get("gradeName"));
            JsonObject subject = child(grade.getAsJsonArray("subjectList"), "subjectId", book.get("subjectId"), "bookVersionList");
            subject.add("subjectName", book.get("subjectName"));
            JsonObject version = new JsonObject();
            for (String k : new String[]{"bookId", "bookVolume", "bookVolumeName", "publisherId", "publisherName"}) {
                version.add(k, book.get(k));
            }
            subject.getAsJsonArray("bookVersionList").add(version);
        }
        JsonArray r = new JsonArray();
        for (JsonObject s : stageMap.values()) {
            r.add(s);
        }
        return r;
    }

    private static JsonObject child(JsonArray list, String key, JsonElement value, String listName) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject o = new JsonObject();
        o.add(key, value);
        o.add(listName, new JsonArray());
        list.add(o);
        return o;
    }

    private JsonObject book(String bookId) {
        JsonObject b = bookId == null ? null : books.get(bookId);
        if (b == null) {
            throw new ApiError(500, "教材不存在");
        }
        return b;
    }

    private JsonObject bookInfo(JsonObject b) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"bookId", "grade", "gradeName", "subjectId", "subjectName", "publisherId",
                "bookVolume", "bookVolumeName", "bookCoverUrl", "subjectCoverUrl"}) {
            r.add(k, b.get(k));
        }
        r.add("publisherName", b.get("publisherName"));
        r.add("publisherVersionName", b.get("publisherName"));
        r.add("bookVersion", b.get("publisherName"));
        return r;
    }

    private List<JsonObject> logsOf(JsonObject t) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject log : selectLogs) {
            if (str(log, "teacherId").equals(id(t))) {
                r.add(log);
            }
        }
        r.sort((a, c) -> Long.compare(c.get("useTime").getAsLong(), a.get("useTime").getAsLong()));
        return r;
    }

    private JsonElement listSelectLog(JsonObject t, JsonObject b) {
        List<JsonElement> records = new ArrayList<>();
        for (JsonObject log : logsOf(t)) {
            records.add(bookInfo(book(str(log, "bookId"))));
        }
        return page(records, b);
    }

    private JsonElement clearSelectLog(JsonObject t, String bookId) {
        book(bookId);
        selectLogs.removeIf(log -> str(log, "teacherId").equals(id(t)) && str(log, "bookId").equals(bookId));
        if (bookId.equals(str(t, "currentBookId"))) {
            List<JsonObject> left = logsOf(t);
            t.addProperty("currentBookId", left.isEmpty() ? null : str(left.get(0), "bookId"));
        }
        return ok();
    }

    private JsonElement chooseBook(JsonObject t, JsonObject b) {
        JsonObject book = book(str(b, "bookId"));
        boolean updateUseTime = b.has("updateUseTimeTag") && b.get("updateUseTimeTag").getAsBoolean();
        JsonObject log = null;
        for (JsonObject l : logsOf(t)) {
            if (str(l, "bookId").equals(str(book, "bookId"))) {
                log = l;
            }
        }
        if (log == null) {
            log = new JsonObject();
            log.addProperty("teacherId", id(t));
            log.addProperty("bookId", str(book, "bookId"));
            log.addProperty("useTime", seq++);
            selectLogs.add(log);
        }
        if (updateUseTime) {
            // Adding a module from another book picks the book without making it the current one.
            log.addProperty("useTime", seq++);
            t.addProperty("currentBookId", str(book, "bookId"));
        }
        return bookInfo(book);
    }

    private JsonObject chapter(String chapterId) {
        JsonObject c = chapterId == null ? null : chapters.get(chapterId);
        if (c == null) {
            throw new ApiError(500, "章节不存在");
        }
        return c;
    }

    private JsonObject stage(JsonObject t, String stageId) {
        JsonObject s = stageId == null ? null : stages.get(stageId);
        if (s == null || !str(s, "teacherId").equals(id(t))) {
            throw new ApiError(500, "备课记录不存在");
        }
        return s;
    }

    private JsonObject stageOf(JsonObject t, String bookId, String chapterId) {
        for (JsonObject s : stages.values()) {
            if (str(s, "teacherId").equals(id(t)) && str(s, "bookId").equals(bookId) && str(s, "chapterId").equals(chapterId)) {
                return s;
            }
        }
        return null;
    }

    private JsonObject renderStage(JsonObject s) {
        JsonObject r = new JsonObject();
        JsonObject c = chapters.get(str(s, "chapterId"));
        r.add("id", s.get("id"));
        r.add("bookId", s.get("bookId"));
        r.add("chapterId", s.get("chapterId"));
        r.add("chapterName", s.get("chapterName"));
        r.add("parentChapterName", s.get("parentChapterName"));
        r.add("status", s.get("status"));
        r.addProperty("chapterExists", c != null);
        if (s.has("saved")) {
            JsonObject cw = new JsonObject();
            cw.add("moduleTotal", s.getAsJsonObject("saved").get("moduleTotal"));
            cw.add("slideTotal", s.getAsJsonObject("saved").get("slideTotal"));
            r.add("courseware", cw);
        }
        if (s.has("answerDetail")) {
            r.add("answerDetail", s.get("answerDetail"));
        }
        return r;
    }

    private JsonElement findStage(JsonObject t, JsonObject b) {
        String bookId = isEmpty(str(b, "bookId")) ? str(t, "currentBookId") : str(b, "bookId");
        JsonObject r = new JsonObject();
        if (bookId == null || !books.containsKey(bookId)) {
            return r;
        }
        r.add("bookInfo", bookInfo(books.get(bookId)));
        JsonObject s = isEmpty(str(b, "chapterId")) ? null : stageOf(t, bookId, str(b, "chapterId"));
        if (s == null) {
            s = stages.get(currentStages.get(id(t) + "|" + bookId));
        }
        if (s != null) {
            r.add("coursewareStage", renderStage(s));
        }
        return r;
    }

    private JsonElement chooseChapter(JsonObject t, JsonObject b) {
        String bookId = str(book(str(b, "bookId")), "bookId");
        JsonObject c = chapter(str(b, "chapterId"));
        if (!str(c, "bookId").equals(bookId)) {
            throw new ApiError(500, "章节不属于该教材");
        }
        JsonObject s = stageOf(t, bookId, str(c, "chapterId"));
        if (s == null) {
            s = new JsonObject();
            s.addProperty("id", "st-" + seq++);
            s.addProperty("teacherId", id(t));
            s.addProperty("bookId", bookId);
            s.addProperty("chapterId", str(c, "chapterId"));
            s.addProperty("chapterName", str(c, "chapterName"));
            JsonObject parent = chapters.get(str(c, "parentChapterId"));
            s.addProperty("parentChapterName", parent == null ? "" : str(parent, "chapterName"));
            s.addProperty("status", 1);
            stages.put(str(s, "id"), s);
        }
        currentStages.put(id(t) + "|" + bookId, str(s, "id"));
        return renderStage(s);
    }

    /** Called by the stand-in pre-class test page: the test of a stage is done. */
    void answer(String stageId, JsonObject detail) {
        JsonObject s = stages.get(stageId);
        if (s == null) {
            throw new ApiError(500, "备课记录不存在");
        }
        s.addProperty("status", 2);
        s.add("answerDetail", detail);
    }

    private JsonElement chapterList(JsonObject t, String bookId) {
        book(bookId);
        JsonArray r = new JsonArray();
        for (JsonObject c : chapters.values()) {
            if (str(c, "bookId").equals(bookId) && "0".equals(str(c, "parentChapterId"))) {
                JsonObject unit = chapterNode(t, c);
                JsonArray children = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("children")) {
                    children.add(chapterNode(t, e.getAsJsonObject()));
                }
                unit.add("children", children);
                r.add(unit);
            }
        }
        return r;
    }

    private JsonObject chapterNode(JsonObject t, JsonObject c) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"chapterId", "chapterName", "parentChapterId", "position", "updateTime"}) {
            r.add(k, c.get(k));
        }
        r.addProperty("hasModule", !modulesOf(str(c, "chapterId")).isEmpty());
        int total = 0;
        int creating = 0;
        for (JsonObject cw : teacherCoursewares) {
            if (str(cw, "teacherId").equals(id(t)) && str(cw, "chapterId").equals(str(c, "chapterId"))) {
                total++;
                creating += cw.get("generateStatus").getAsInt() == 0 ? 1 : 0;
            }
        }
        r.addProperty("coursewareTotal", total);
        r.addProperty("creatingCoursewareTotal", creating);
        return r;
    }

    private List<JsonObject> modulesOf(String chapterId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject m : modules) {
            if (str(m, "chapterId").equals(chapterId)) {
                r.add(m);
            }
        }
        return r;
    }

    private JsonObject chapterVo(JsonObject c) {
        JsonObject r = new JsonObject();
        r.add("bookId", c.get("bookId"));
        r.add("bookReleaseTime", books.get(str(c, "bookId")).get("bookReleaseTime"));
        r.add("chapterId", c.get("chapterId"));
        r.add("updateTime", c.get("updateTime"));
        r.addProperty("selected", false);
        return r;
    }

    private JsonElement moduleList(JsonObject t, JsonObject b) {
        JsonObject c = chapter(str(b, "chapterId"));
        JsonObject s = isEmpty(str(b, "coursewareStageId")) ? null : stage(t, str(b, "coursewareStageId"));
        JsonObject r = new JsonObject();
        r.add("chapterVo", chapterVo(c));
        if (s != null && s.has("saved")) {
            r.add("moduleList", s.getAsJsonObject("saved").get("moduleList"));
            r.add("savedCourseware", s.get("saved"));
            return r;
        }
        List<JsonObject> list = modulesOf(str(c, "chapterId"));
        if (list.isEmpty()) {
            throw new ApiError(5003, "当前章节暂无备课资源");
        }
        JsonArray moduleList = new JsonArray();
        for (JsonObject m : list) {
            moduleList.add(moduleBean(m, c));
        }
        r.add("moduleList", moduleList);
        return r;
    }

    /** A module of the list, with its first courseware as the recommended selection. */
    private JsonObject moduleBean(JsonObject m, JsonObject c) {
        JsonObject r = new JsonObject();
        r.add("moduleId", m.get("moduleId"));
        r.add("moduleName", m.get("moduleName"));
        r.add("orderNum", m.get("orderNum"));
        r.add("updateTime", c.get("updateTime"));
        JsonArray all = m.getAsJsonArray("coursewares");
        int ai = 0;
        for (JsonElement cw : all) {
            ai += aiTotal(str(cw, "coursewareId"));
        }
        JsonArray recommended = new JsonArray();
        recommended.add(coursewareBean(all.get(0).getAsJsonObject()));
        r.addProperty("resourceTotal", all.size());
        r.addProperty("slideTotal", all.get(0).getAsJsonObject().getAsJsonArray("slides").size());
        r.addProperty("aiTeacherTotal", ai);
        r.addProperty("selected", false);
        r.add("coursewareList", recommended);
        return r;
    }

    private JsonObject coursewareBean(JsonObject cw) {
        JsonObject m = moduleById(str(cw, "moduleId"));
        JsonObject r = new JsonObject();
        r.add("coursewareId", cw.get("coursewareId"));
        r.add("coursewareName", cw.get("coursewareName"));
        r.add("moduleId", m.get("moduleId"));
        r.add("moduleName", m.get("moduleName"));
        r.add("orderNum", m.get("orderNum"));
        r.add("updateTime", chapters.get(str(m, "chapterId")).get("updateTime"));
        r.addProperty("aiTeacherTotal", aiTotal(str(cw, "coursewareId")));
        r.addProperty("selected", false);
        r.add("slideContentList", slides(cw));
        int videos = 0;
        for (JsonElement sl : cw.getAsJsonArray("slides")) {
            videos += sl.getAsJsonObject().getAsJsonArray("videoList").size() > 0 ? 1 : 0;
        }
        r.addProperty("videoNum", videos);
        return r;
    }

    private JsonArray slides(JsonObject cw) {
        JsonArray r = new JsonArray();
        int i = 0;
        for (JsonElement e : cw.getAsJsonArray("slides")) {
            JsonObject sl = e.getAsJsonObject().deepCopy();
            sl.addProperty("slideIndex", String.valueOf(++i));
            sl.add("coursewareId", cw.get("coursewareId"));
            sl.add("moduleId", cw.get("moduleId"));
            sl.addProperty("width", 1280);
            sl.addProperty("height", 720);
            sl.addProperty("selected", false);
            r.add(sl);
        }
        return r;
    }

    private JsonObject moduleById(String moduleId) {
        for (JsonObject m : modules) {
            if (str(m, "moduleId").equals(moduleId)) {
                return m;
            }
        }
        throw new ApiError(500, "模块不存在");
    }

    private JsonElement coursewareList(JsonObject b) {
        JsonArray r = new JsonArray();
        int pageIndex = b.has("pageIndex") ? b.get("pageIndex").getAsInt() : 1;
        JsonArray all = moduleById(str(b, "moduleId")).getAsJsonArray("coursewares");
        for (int i = (pageIndex - 1) * 20; i >= 0 && i < all.size() && i < pageIndex * 20; i++) {
            r.add(coursewareBean(all.get(i).getAsJsonObject()));
        }
        return r;
    }

    /** True when a chapter changed after the given snapshot of it was taken. */
    private boolean changed(JsonArray snapshot) {
        if (snapshot == null) {
            return false;
        }
        for (JsonElement e : snapshot) {
            JsonObject c = chapters.get(str(e, "chapterId"));
            if (c != null && !str(c, "updateTime").equals(str(e, "updateTime"))) {
                return true;
            }
        }
        return false;
    }

    /** Marks a chapter's resources as changed, as an editor of the resources would. */
    void touchChapter(String chapterId) {
        chapter(chapterId).addProperty("updateTime", now());
    }

    private JsonElement verify(JsonArray snapshot) {
        if (changed(snapshot)) {
            throw new ApiError(5002, "本章节备课资源已更新，需要重新备课");
        }
        return ok();
    }

    private JsonElement save(JsonObject t, JsonObject b) {
        JsonObject s = stage(t, str(b, "coursewareStageId"));
        if (!bool(b, "ignoreChange") && changed(b.getAsJsonArray("chapters"))) {
            throw new ApiError(5002, "备课资源已更新，是否重新备课？");
        }
        JsonObject saved = new JsonObject();
        int slideTotal = 0;
        JsonArray contents = b.has("moduleContentList") ? b.getAsJsonArray("moduleContentList") : new JsonArray();
        for (JsonElement m : contents) {
            JsonArray list = m.getAsJsonObject().getAsJsonArray("slideContentList");
            slideTotal += list == null ? 0 : list.size();
        }
        saved.add("aiTeacherTotal", b.get("aiTeacherTotal"));
        saved.add("moduleTotal", b.get("moduleTotal"));
        saved.addProperty("slideTotal", slideTotal);
        for (String k : new String[]{"coursewareList", "chapters", "moduleContentList", "moduleList"}) {
            saved.add(k, b.has(k) ? b.get(k) : new JsonArray());
        }
        s.add("saved", saved);
        return ok();
    }

    private JsonElement create(JsonObject t, JsonObject b) {
        JsonObject s = stage(t, str(b, "coursewareStageId"));
        JsonObject saved = s.getAsJsonObject("saved");
        if (saved == null) {
            throw new ApiError(500, "请先完成模块化备课");
        }
        if (!bool(b, "ignoreChange") && changed(saved.getAsJsonArray("chapters"))) {
            throw new ApiError(5002, "备课资源已更新，是否重新备课？");
        }
        JsonObject c = chapter(str(s, "chapterId"));
        JsonObject book = books.get(str(s, "bookId"));
        String rootId = "0".equals(str(c, "parentChapterId")) ? str(c, "chapterId") : str(c, "parentChapterId");
        JsonObject cw = new JsonObject();
        String id = "tc-" + seq++;
        cw.addProperty("id", id);
        cw.addProperty("name", str(c, "chapterName"));
        cw.addProperty("teacherId", id(t));
        cw.add("bookId", s.get("bookId"));
        cw.add("chapterId", c.get("chapterId"));
        cw.add("chapterName", c.get("chapterName"));
        cw.addProperty("rootChapterId", rootId);
        cw.add("stageId", s.get("id"));
        cw.add("subjectId", book.get("subjectId"));
        cw.add("gradeId", book.get("grade"));
        cw.addProperty("createTime", now());
        cw.addProperty("updateTime", now());
        cw.addProperty("generateStatus", 0);
        cw.addProperty("generateProgressValue", 0);
        cw.add("aiTeacherTotal", saved.get("aiTeacherTotal"));
        cw.add("pageTotal", saved.get("slideTotal"));
        JsonArray ids = new JsonArray();
        for (JsonElement e : saved.getAsJsonArray("coursewareList")) {
            ids.add(str(e, "coursewareId"));
        }
        cw.add("coursewareIdList", ids);
        cw.addProperty("hasChapterVideo", !famous(str(c, "chapterId")).isEmpty());
        JsonObject ref = firstReference(str(c, "chapterId"));
        cw.addProperty("hasTeachReference", ref != null);
        if (ref != null) {
            cw.add("planWordUrl", ref.get("planWordUrl"));
            cw.add("planWordId", ref.get("id"));
            cw.add("docTitle", ref.get("docName"));
        }
        cw.addProperty("fileType", 1);
        cw.addProperty("shareTotal", 0);
        cw.addProperty("url", "/files/courseware/" + id + ".pptx");
        cw.addProperty("repeatGeneration", true);
        cw.addProperty("delFlag", "0");
        teacherCoursewares.add(cw);
        generate(id(t), cw);
        return ok();
    }

    /** Advances the generation progress of a new courseware to 100, pushing every step. */
    private void generate(String teacherId, JsonObject cw) {
        boolean fail = failNext;
        failNext = false;
        Thread thread = new Thread(() -> {
            for (int progress = 10; progress <= 100; progress += 10) {
                try {
                    Thread.sleep(stepMillis);
                } catch (InterruptedException e) {
                    return;
                }
                synchronized (StubState.this) {
                    if (!teacherCoursewares.contains(cw)) {
                        return;
                    }
                    cw.addProperty("generateProgressValue", progress);
                    if (fail || progress == 100) {
                        cw.addProperty("generateStatus", fail ? 2 : 1);
                    }
                }
                JsonObject payload = new JsonObject();
                payload.add("coursewareId", cw.get("id"));
                payload.addProperty("progress", fail ? -1 : progress);
                JsonObject message = new JsonObject();
                message.addProperty("messageType", "GENERATE_COURSEWARE_PROGRESS");
                message.add("payload", payload);
                pusher.push(teacherId, message);
                if (fail) {
                    return;
                }
            }
        }, "generate-" + str(cw, "id"));
        thread.setDaemon(true);
        thread.start();
    }

    // ---------------------------------------------------------------- teacher coursewares

    private List<JsonElement> coursewaresOf(JsonObject t, String bookId, String name) {
        List<JsonElement> r = new ArrayList<>();
        for (int i = teacherCoursewares.size() - 1; i >= 0; i--) {
            JsonObject cw = teacherCoursewares.get(i);
            if (str(cw, "teacherId").equals(id(t)) && (isEmpty(bookId) || str(cw, "bookId").equals(bookId))
                    && (isEmpty(name) || str(cw, "name").contains(name))) {
                r.add(cw);
            }
        }
        return r;
    }

    private JsonObject own(JsonObject t, String coursewareId) {
        for (JsonObject cw : teacherCoursewares) {
            if (str(cw, "id").equals(coursewareId) && str(cw, "teacherId").equals(id(t))) {
                return cw;
            }
        }
        throw new ApiError(500, "课件不存在");
    }

    private JsonElement listForApp(JsonObject t, JsonObject b) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement e : coursewaresOf(t, str(b, "bookId"), str(b, "coursewareName"))) {
            JsonObject cw = e.getAsJsonObject();
            JsonObject g = groups.get(str(cw, "rootChapterId"));
            if (g == null) {
                JsonObject root = chapters.get(str(cw, "rootChapterId"));
                g = new JsonObject();
                g.add("rootChapterId", root.get("chapterId"));
                g.add("rootChapterName", root.get("chapterName"));
                g.add("orderNum", root.get("position"));
                g.add("updateTime", cw.get("updateTime"));
                JsonObject ref = firstReference(str(root, "chapterId"));
                if (ref != null) {
                    g.add("planWordUrl", ref.get("planWordUrl"));
                    g.add("planWordId", ref.get("id"));
                    g.add("docTitle", ref.get("docName"));
                }
                g.add("coursewareVoList", new JsonArray());
                groups.put(str(cw, "rootChapterId"), g);
            }
            g.getAsJsonArray("coursewareVoList").add(cw);
            g.addProperty("coursewareTotal", g.getAsJsonArray("coursewareVoList").size());
        }
        JsonArray r = new JsonArray();
        for (JsonObject g : groups.values()) {
            r.add(g);
        }
        return r;
    }

    private JsonElement count(JsonObject t) {
        int creating = 0;
        int finished = 0;
        List<JsonElement> all = coursewaresOf(t, null, null);
        for (JsonElement e : all) {
            int status = e.getAsJsonObject().get("generateStatus").getAsInt();
            creating += status == 0 ? 1 : 0;
            finished += status == 1 ? 1 : 0;
        }
        JsonObject r = new JsonObject();
        r.addProperty("total", all.size());
        r.addProperty("creatingTotal", creating);
        r.addProperty("finishedTotal", finished);
        return r;
    }

    private JsonElement rename(JsonObject t, JsonObject b) {
        JsonObject cw = own(t, str(b, "coursewareId"));
        if (isEmpty(str(b, "name"))) {
            throw new ApiError(500, "请输入新的课件名");
        }
        cw.addProperty("name", str(b, "name"));
        cw.addProperty("updateTime", now());
        return ok();
    }

    private JsonElement share(JsonObject t, JsonObject b) {
        JsonObject cw = own(t, str(b, "coursewareId"));
        cw.addProperty("shareTotal", cw.get("shareTotal").getAsInt() + 1);
        return downloadInfo(cw);
    }

    private JsonElement downloadInfo(JsonObject cw) {
        JsonObject r = new JsonObject();
        r.add("id", cw.get("id"));
        r.add("name", cw.get("name"));
        r.add("downloadUrl", cw.get("url"));
        return r;
    }

    private List<JsonElement> shelf(JsonObject t) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonElement e : coursewaresOf(t, null, null)) {
            JsonObject cw = e.getAsJsonObject();
            JsonObject row = rows.get(str(cw, "bookId"));
            if (row == null) {
                JsonObject book = books.get(str(cw, "bookId"));
                row = bookInfo(book);
                row.addProperty("id", "shelf-" + str(book, "bookId"));
                row.addProperty("name", str(book, "gradeName") + str(book, "subjectName") + str(book, "bookVolumeName"));
                row.addProperty("coursewareTotal", 0);
                rows.put(str(cw, "bookId"), row);
            }
            row.addProperty("coursewareTotal", row.get("coursewareTotal").getAsInt() + 1);
            row.add("createTime", cw.get("createTime"));
        }
        return new ArrayList<JsonElement>(rows.values());
    }

    private JsonElement deleteShelfBook(JsonObject t, String shelfId) {
        String bookId = shelfId == null ? "" : shelfId.replaceFirst("^shelf-", "");
        teacherCoursewares.removeIf(cw -> str(cw, "teacherId").equals(id(t)) && str(cw, "bookId").equals(bookId));
        return ok();
    }

    // ---------------------------------------------------------------- resources

    private List<JsonObject> famous(String chapterId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("famousTeacherVideos")) {
            if (str(e, "chapterId").equals(chapterId)) {
                r.add(e.getAsJsonObject());
            }
        }
        return r;
    }

    private JsonElement famousVideos(JsonObject b) {
        List<JsonElement> list = new ArrayList<>();
        int order = 0;
        for (JsonObject v : famous(str(b, "chapterId"))) {
            JsonObject r = v.deepCopy();
            r.add("name", v.get("videoName"));
            r.addProperty("orderNum", ++order);
            list.add(r);
        }
        return page(list, b).get("records");
    }

    private int aiTotal(String coursewareId) {
        int n = 0;
        for (JsonElement e : seed.getAsJsonArray("aiTeacherVideos")) {
            n += str(e, "coursewareId").equals(coursewareId) ? 1 : 0;
        }
        return n;
    }

    private List<String> moduleCoursewareIds(JsonArray moduleIds) {
        List<String> r = new ArrayList<>();
        for (String moduleId : strings(moduleIds)) {
            for (JsonElement cw : moduleById(moduleId).getAsJsonArray("coursewares")) {
                r.add(str(cw, "coursewareId"));
            }
        }
        return r;
    }

    private JsonElement aiVideos(List<String> coursewareIds) {
        JsonArray r = new JsonArray();
        for (String coursewareId : coursewareIds) {
            JsonObject cw = coursewares.get(coursewareId);
            for (JsonElement e : seed.getAsJsonArray("aiTeacherVideos")) {
                if (cw != null && str(e, "coursewareId").equals(coursewareId)) {
                    JsonObject v = e.getAsJsonObject().deepCopy();
                    v.add("coursewareName", cw.get("coursewareName"));
                    v.add("name", cw.get("coursewareName"));
                    v.add("thumbnailUrl", v.get("videoThumbnailUrl"));
                    v.add("chapterId", moduleById(str(cw, "moduleId")).get("chapterId"));
                    v.addProperty("orderNum", r.size() + 1);
                    v.add("slideContentList", slides(cw));
                    r.add(v);
                }
            }
        }
        return r;
    }

    private JsonObject firstReference(String chapterId) {
        for (JsonElement e : seed.getAsJsonArray("teachingReferences")) {
            if (str(e, "chapterId").equals(chapterId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonElement references(JsonObject t, String chapterId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("teachingReferences")) {
            if (str(e, "chapterId").equals(chapterId)) {
                list.add(e);
            }
        }
        JsonObject r = new JsonObject();
        // Shown on its own until the teacher has looked at it once (addReferenceLog).
        r.addProperty("showTeachingReferences", list.size() > 0 && !referenceLogs.contains(id(t) + "|" + chapterId));
        r.add("teachingReferenceList", list);
        return r;
    }

    private int dayIndex() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % seed.getAsJsonArray("dictums").size();
    }

    /** The dictum of a day: today's one, then one per earlier day. */
    private JsonObject dictum(int index, int daysAgo) {
        JsonObject r = seed.getAsJsonArray("dictums").get(index).getAsJsonObject().deepCopy();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        r.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        r.addProperty("today", daysAgo == 0);
        return r;
    }

    private JsonElement dictumList(JsonObject b) {
        List<JsonElement> list = new ArrayList<>();
        int n = seed.getAsJsonArray("dictums").size();
        for (int i = 0; i < n; i++) {
            list.add(dictum((dayIndex() - i + n) % n, i));
        }
        return page(list, b);
    }

    private JsonElement appVersion() {
        JsonObject v = seed.getAsJsonObject("appVersion");
        JsonObject r = new JsonObject();
        r.add("versionNum", v.get("versionNum"));
        r.add("description", v.get("description"));
        r.addProperty("fileUrl", "/files/app/" + str(v, "file"));
        r.addProperty("forceUpdate", false);
        return r;
    }

    // ---------------------------------------------------------------- files

    String storeUpload(String name, byte[] bytes) {
        String path = "/files/upload/" + (seq++) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(path, bytes);
        return path;
    }

    byte[] upload(String path) {
        return uploads.get(path);
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject page(List<JsonElement> all, JsonObject b) {
        int pageIndex = b.has("pageIndex") ? b.get("pageIndex").getAsInt() : 1;
        int pageSize = b.has("pageSize") ? b.get("pageSize").getAsInt() : 10;
        JsonArray records = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < all.size() && i < pageIndex * pageSize; i++) {
            records.add(all.get(i));
        }
        JsonObject r = new JsonObject();
        r.add("records", records);
        r.addProperty("total", all.size());
        r.addProperty("size", pageSize);
        r.addProperty("current", pageIndex);
        r.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        return r;
    }

    private static JsonPrimitive ok() {
        return new JsonPrimitive("ok");
    }

    private static String id(JsonObject t) {
        return str(t, "id");
    }

    static String str(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static List<String> strings(JsonArray array) {
        List<String> r = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                r.add(e.getAsString());
            }
        }
        return r;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
