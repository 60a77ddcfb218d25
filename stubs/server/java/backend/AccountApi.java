/*
 * Part of the stand-in backend (see WalletServer): members, login and sessions, OTP, registration,
 * forgotten and changed PIN, KYC and DOPA check, avatar, consents, messages, news, reference data,
 * The 1 membership.
 */
package backend;

import backend.WalletServer.ApiError;
import backend.WalletServer.Member;
import backend.WalletServer.Msg;
import backend.WalletServer.Otp;
import backend.WalletServer.Req;
import backend.WalletServer.Session;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import static backend.WalletServer.has;
import static backend.WalletServer.map;
import static backend.WalletServer.nz;
import static backend.WalletServer.ok;
import static backend.WalletServer.str;

final class AccountApi {
    private final WalletServer s;
    private final Set<String> dopaPassed = new HashSet<>();
    private final Map<String, String> the1 = new HashMap<>(); // national id -> member no
    final List<String> problems = new ArrayList<>();

    AccountApi(WalletServer s) {
        this.s = s;
        s.on("GET", "misc/data", this::miscData);
        s.on("POST", "member/checkEncryptType", this::checkEncryptType);
        s.on("POST", "member/login", this::login);
        s.on("POST", "member/updateEncryptPassword", this::updateEncryptPassword);
        s.on("GET", "member/info", r -> ok(s.user(s.member(r))));
        s.on("GET", "member/logout", this::logout);
        s.on("GET", "member/avatar", r -> ok(s.member(r).avatar));
        s.on("GET", "member/avatar/*", r -> {
            s.member(r);
            return ok(s.byPhone(r.path.substring(r.path.lastIndexOf('/') + 1)).avatar);
        });
        s.on("POST", "member/avatar", this::uploadAvatar);
        s.on("POST", "member/requestOTP", this::requestOtp);
        s.on("POST", "member/requestOTPRegister", this::requestOtpRegister);
        s.on("POST", "member/validateOTPByPhone", this::validateByPhone);
        s.on("POST", "member/validateOTPBySession", this::validateBySession);
        s.on("POST", "member/validateBeforeRegister", this::checkUnique);
        s.on("POST", "member/register", this::register);
        s.on("POST", "member/checkDopa", this::checkDopa);
        s.on("GET", "member/forgetPassword", this::forgetPassword);
        s.on("POST", "member/saveNewPassword", r -> {
            s.client(r);
            return newPin(r, s.byPhone(r.s("mobilePhoneNo")));
        });
        s.on("POST", "member/saveNewPin", r -> newPin(r, s.member(r)));
        s.on("POST", "member/verifyPassword", this::verifyPassword);
        s.on("POST", "member/saveMemberInfo", this::saveKyc);
        s.on("GET", "member/checkStatusInfo", r -> ok(s.user(s.member(r))));
        s.on("POST", "image/uploadImageVerifyMember", r -> upload(r, "verify"));
        s.on("POST", "image/uploadImageDigitalSignature", r -> upload(r, "signature"));
        s.on("GET", "province/listAllProvince", r -> addresses(r, null, null));
        s.on("GET", "subprovince/listAllSubProvince", r -> addresses(r, r.q("province"), null));
        s.on("GET", "district/listAllDistrict", r -> addresses(r, null, r.q("subprovince")));
        s.on("GET", "job/listAllJob", this::jobs);
        s.on("GET", "member/consent", this::consents);
        s.on("GET", "member/getConsent", this::getConsent);
        s.on("GET", "member/updateConsent", this::updateConsent);
        s.on("GET", "message/history", this::messages);
        s.on("GET", "message/highlight", r -> {
            s.member(r);
            JsonObject h = s.data.getAsJsonObject("highlight");
            return ok(map("id", str(h, "id"), "fileUrl", s.url(str(h, "fileUrl"))));
        });
        s.on("POST", "message/update", this::updateMessages);
        s.on("POST", "message/update/*", this::updateMessages);
        s.on("GET", "news/feed", this::news);
        s.on("POST", "misc/problem", r -> {
            Member m = s.member(r);
            String p = r.s("problem");
            if (p == null || p.trim().isEmpty()) {
                throw new ApiError(400, "1301", "กรุณาระบุปัญหา");
            }
            problems.add(m.phone + ": " + p.trim());
            return ok(null);
        });
        s.on("POST", "the1/verification", this::the1Verification);
        s.on("POST", "the1/registration", this::the1Registration);
        s.on("GET", "the1/consent", r -> {
            s.client(r);
            JsonObject t = s.data.getAsJsonObject("the1");
            Map<String, Object> o = ok(null);
            o.put("responseBody", map("privacy", map("consentVersion", str(t, "consentVersion"),
                    "consentURL", s.base + "the1/consent.json", "privacyURL", s.base + "the1/privacy.json"),
                    "term", map("termURL", s.base + "the1/term.json", "termVersion", str(t, "termVersion"))));
            return o;
        });
    }

    private Object miscData(Req r) {
        s.client(r);
        String type = nz(r.q("type"));
        if (type.equals("webinfo")) {
            Map<String, Object> w = new HashMap<>();
            for (Entry<String, JsonElement> e : s.data.getAsJsonObject("webinfo").entrySet()) {
                w.put(e.getKey(), e.getKey().equals("id") ? e.getValue().getAsString() : s.url(e.getValue().getAsString()));
            }
            return ok(w);
        }
        if (type.equals("job") || type.equals("country")) {
            return ok(s.data.get(type.equals("job") ? "jobs" : "countries"));
        }
        throw new ApiError(400, "1302", "ไม่รู้จักประเภทข้อมูล " + type);
    }

    private Object checkEncryptType(Req r) {
        s.client(r);
        Member m = s.byPhone(r.s("mobilePhoneNo"));
        return ok(map("encryptType", m.encryptType, "mobilePhoneNo", m.phone));
    }

    private Object login(Req r) {
        s.client(r);
        Member m = s.byPhone(r.s("mobilePhoneNo"));
        String pw = r.s("password");
        if (pw == null || !pw.equalsIgnoreCase(m.pin)) {
            throw new ApiError(400, "1004", "หมายเลขโทรศัพท์หรือรหัส PIN ไม่ถูกต้อง");
        }
        Session ss = s.login(m);
        r.outHeaders.put("session", ss.id);
        r.outHeaders.put("Authorization", "Bearer " + ss.auth);
        return ok(map("mobilePhoneNo", m.phone, "memberCode", m.code));
    }

    /** A SHA-1 member logs in with the SHA-1 hash, then moves to the SHA-256 one. */
    private Object updateEncryptPassword(Req r) {
        Member m = s.member(r);
        String sha1 = null, sha256 = null;
        for (Entry<String, JsonElement> e : r.json().entrySet()) {
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString().toLowerCase(Locale.ROOT) : "";
            if (v.matches("[0-9a-f]{40}")) {
                sha1 = v;
            } else if (v.matches("[0-9a-f]{64}")) {
                sha256 = v;
            }
        }
        if (sha256 == null || (m.encryptType.equals("SHA-1") && !m.pin.equals(sha1))) {
            throw new ApiError(400, "1004", "รหัส PIN ไม่ถูกต้อง");
        }
        m.pin = sha256;
        m.encryptType = "SHA-256";
        return ok(null);
    }

    private Object logout(Req r) {
        Session ss = s.sessionOf(r);
        if (ss != null) {
            s.logout(ss);
        }
        return ok(null);
    }

    private Object uploadAvatar(Req r) {
        Member m = s.member(r);
        m.avatar = s.fileUrl(s.store(r.file(), "avatar"));
        m.kyc.addProperty("imageProfile", m.avatar);
        return ok(s.user(m));
    }

    private Object upload(Req r, String kind) {
        s.client(r);
        return ok(map("path", s.store(r.file(), kind)));
    }

    // ---- OTP ----------------------------------------------------------------------------------

    private Object requestOtp(Req r) {
        Member m = s.memberOrNull(r);
        String phone = r.s("mobilePhoneNo");
        if (m == null) {
            s.client(r);
            m = s.byPhone(phone);
        } else if (phone != null && !phone.equals(m.phone)) {
            throw new ApiError(400, "1003", "หมายเลขโทรศัพท์ไม่ตรงกับบัญชี");
        }
        return ok(map("refCode", s.sendOtp(m.phone)));
    }

    private Object requestOtpRegister(Req r) {
        s.client(r);
        String phone = nz(r.s("mobilePhoneNo")).trim();
        if (!phone.matches("0[0-9]{9}")) {
            throw new ApiError(400, "1002", "หมายเลขโทรศัพท์ไม่ถูกต้อง");
        }
        if (s.members.containsKey(phone)) {
            throw new ApiError(400, "1008", "หมายเลขโทรศัพท์นี้ลงทะเบียนแล้ว");
        }
        return ok(map("refCode", s.sendOtp(phone)));
    }

    private Object validateByPhone(Req r) {
        s.client(r);
        s.checkOtp(nz(r.s("mobilePhoneNo")), r.s("refCode"), r.s("otpCode")).validated = true;
        return ok(null);
    }

    /** The session's member, or the phone of the body: the OTP itself proves the phone. */
    private Object validateBySession(Req r) {
        Member m = s.memberOrNull(r);
        if (m == null) {
            m = s.byPhone(r.s("mobilePhoneNo"));
        }
        s.checkOtp(m.phone, r.s("refCode"), r.s("otpCode")).validated = true;
        return ok(null);
    }

    // ---- register, PIN ------------------------------------------------------------------------

    private Object checkUnique(Req r) {
        s.client(r);
        String id = digits(r.s("personalId", "personalID", "idCard", "nationalID", "passport"));
        String email = nz(r.s("email")).trim();
        for (Member m : s.members.values()) {
            if (!id.isEmpty() && id.equals(digits(str(m.kyc, "personalID")))) {
                throw new ApiError(400, "1009", "เลขบัตรประชาชนนี้ลงทะเบียนแล้ว");
            }
            if (!email.isEmpty() && email.equalsIgnoreCase(str(m.kyc, "email"))) {
                throw new ApiError(400, "1010", "อีเมลนี้ลงทะเบียนแล้ว");
            }
        }
        return ok(map("personalId", id, "email", email));
    }

    private Object register(Req r) {
        s.client(r);
        JsonObject b = r.json();
        String phone = nz(str(b, "mobilePhoneNo")).trim();
        if (s.members.containsKey(phone)) {
            throw new ApiError(400, "1008", "หมายเลขโทรศัพท์นี้ลงทะเบียนแล้ว");
        }
        Otp otp = s.checkOtp(phone, str(b, "refCode"), str(b, "otpCode"));
        String pw = nz(str(b, "password")).toLowerCase(Locale.ROOT);
        if (!pw.matches("[0-9a-f]{64}")) {
            throw new ApiError(400, "1011", "กรุณาตั้งรหัส PIN");
        }
        if (nz(str(b, "firstname")).trim().isEmpty() || nz(str(b, "lastname")).trim().isEmpty()) {
            throw new ApiError(400, "1012", "กรุณากรอกชื่อและนามสกุล");
        }
        checkUnique(r);
        Member m = new Member();
        m.phone = phone;
        m.pin = pw;
        for (Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getValue().isJsonNull() && !e.getKey().matches("password|refCode|otpCode|mobilePhoneNo")) {
                m.kyc.add(e.getKey(), e.getValue());
            }
        }
        m.status = kycStatus(m);
        otp.used = true;
        s.addMember(m);
        return ok(null);
    }

    private Object forgetPassword(Req r) {
        s.client(r);
        Member m = s.byPhone(r.q("mobilePhoneNo"));
        if (!digits(r.q("psnId")).equals(digits(str(m.kyc, "personalID")))) {
            throw new ApiError(400, "1013", "เลขบัตรประชาชนไม่ตรงกับหมายเลขโทรศัพท์");
        }
        return ok(map("refCode", s.sendOtp(m.phone)));
    }

    private Object newPin(Req r, Member m) {
        String pw = nz(r.s("password")).toLowerCase(Locale.ROOT);
        if (!pw.matches("[0-9a-f]{64}")) {
            throw new ApiError(400, "1011", "รหัส PIN ไม่ถูกต้อง");
        }
        s.checkOtp(m.phone, r.s("refCode"), r.s("otpCode")).used = true;
        m.pin = pw;
        m.encryptType = "SHA-256";
        return ok(null);
    }

    private Object verifyPassword(Req r) {
        Member m = s.member(r);
        if (!nz(r.s("oldPassword")).equalsIgnoreCase(m.pin)) {
            throw new ApiError(400, "1004", "รหัส PIN เดิมไม่ถูกต้อง");
        }
        return ok(null);
    }

    // ---- KYC ----------------------------------------------------------------------------------

    /** The DOPA (civil registry) check: a valid ID number, laser code, birth date and name. */
    private Object checkDopa(Req r) {
        // Only the form of the data is checked here: the ID number and its check digit, the laser
        // code pattern, four digits somewhere in the birth date and a first name. Nothing is
        // compared with a civil registry record, so any well-formed entry passes, unlike a real
        // DOPA check.
        s.client(r);
        String pid = digits(r.s("pid", "personalID", "nationalID"));
        String laser = nz(r.s("laser", "laserCode", "personalIDCode")).replace("-", "").toUpperCase(Locale.ROOT);
        String dob = nz(r.s("dob", "birthDate", "birthdate"));
        String error = null;
        if (!validId(pid)) {
            error = "เลขบัตรประจำตัวประชาชนไม่ถูกต้อง";
        } else if (!laser.matches("[A-Z]{2}[0-9]{10}")) {
            error = "เลขหลังบัตรประชาชน (Laser code) ไม่ถูกต้อง";
        } else if (!dob.matches(".*[0-9]{4}.*")) {
            error = "วันเกิดไม่ถูกต้อง";
        } else if (nz(r.s("firstName", "firstname")).trim().isEmpty()) {
            error = "กรุณากรอกชื่อ";
        }
        if (error == null) {
            dopaPassed.add(pid);
        }
        Map<String, Object> o = map("success", error == null, "resultCode", "200", "errorDescription",
                error == null ? "" : "ข้อมูลไม่ตรงกับกรมการปกครอง: " + error, "timeStamp", System.currentTimeMillis());
        o.put("result", error == null ? map("pid", pid, "status", "Y") : null);
        return o;
    }

    private Object saveKyc(Req r) {
        Member m = s.member(r);
        for (Entry<String, JsonElement> e : r.json().entrySet()) {
            if (!e.getValue().isJsonNull() && !e.getKey().matches("mobilePhoneNo|checkDopa|.*Display")) {
                m.kyc.add(e.getKey(), e.getValue());
            }
        }
        if (!validId(digits(str(m.kyc, "personalID")))) {
            throw new ApiError(400, "1014", "เลขบัตรประจำตัวประชาชนไม่ถูกต้อง");
        }
        describe(m.kyc);
        m.status = kycStatus(m);
        return ok(s.user(m));
    }

    /** The form sends each address level by id alone: the record keeps its name and postcode too. */
    private void describe(JsonObject kyc) {
        for (String group : new String[]{"", "current", "job"}) {
            JsonObject p = find(s.data.getAsJsonArray("provinces"), kyc, group.isEmpty() ? "province" : group + "Province");
            JsonObject sp = p == null ? null : find(p.getAsJsonArray("subprovinces"), kyc, group.isEmpty() ? "subprovince" : group + "Subprovince");
            JsonObject d = sp == null ? null : find(sp.getAsJsonArray("districts"), kyc, group.isEmpty() ? "district" : group + "District");
            if (d != null) {
                kyc.getAsJsonObject(group.isEmpty() ? "district" : group + "District").addProperty("postcode", str(d, "postcode"));
            }
        }
    }

    /** The entry of list whose id is that of kyc's field, whose description it then takes. */
    private static JsonObject find(com.google.gson.JsonArray list, JsonObject kyc, String field) {
        JsonObject level = kyc.has(field) && kyc.get(field).isJsonObject() ? kyc.getAsJsonObject(field) : null;
        for (JsonElement e : list) {
            if (level != null && str(e.getAsJsonObject(), "id").equals(str(level, "id"))) {
                level.addProperty("description", str(e.getAsJsonObject(), "description"));
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String kycStatus(Member m) {
        boolean dopa = dopaPassed.contains(digits(str(m.kyc, "personalID")));
        m.kyc.addProperty("checkDopa", dopa ? "Y" : "N");
        return !dopa ? "waiting" : has(m.kyc, "imageVerifyMember") ? "verified" : "completed";
    }

    static boolean validId(String id) {
        if (!id.matches("[0-9]{13}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (id.charAt(i) - '0') * (13 - i);
        }
        return (11 - sum % 11) % 10 == id.charAt(12) - '0';
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private Object addresses(Req r, String province, String subprovince) {
        s.client(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement p : s.data.getAsJsonArray("provinces")) {
            JsonObject po = p.getAsJsonObject();
            if (province == null && subprovince == null) {
                out.add(map("id", po.get("id").getAsInt(), "description", str(po, "description")));
                continue;
            }
            for (JsonElement sp : po.getAsJsonArray("subprovinces")) {
                JsonObject so = sp.getAsJsonObject();
                if (province != null && province.equals(str(po, "id"))) {
                    out.add(map("id", so.get("id").getAsInt(), "description", str(so, "description")));
                } else if (subprovince != null && subprovince.equals(str(so, "id"))) {
                    for (JsonElement d : so.getAsJsonArray("districts")) {
                        JsonObject dob = d.getAsJsonObject();
                        out.add(map("id", dob.get("id").getAsInt(), "description", str(dob, "description"), "postcode", str(dob, "postcode")));
                    }
                }
            }
        }
        return ok(out);
    }

    private Object jobs(Req r) {
        s.client(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement j : s.data.getAsJsonArray("jobs")) {
            out.add(map("id", j.getAsJsonObject().get("id").getAsInt(), "description", str(j.getAsJsonObject(), "job")));
        }
        return ok(out);
    }

    // ---- consents, messages, news -------------------------------------------------------------

    private Map<String, Object> consent(Member m, JsonObject c) {
        return map("consentId", c.get("consentId").getAsInt(), "consentImg", s.base + "img/consent/" + str(c, "key") + ".png",
                "consentDesc", s.base + "page/" + str(c, "page"), "consentName", str(c, "consentName"),
                "status", nz(m.consents.get(str(c, "key"))));
    }

    private Object consents(Req r) {
        Member m = s.member(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement c : s.data.getAsJsonArray("consents")) {
            list.add(consent(m, c.getAsJsonObject()));
        }
        return ok(map("consentLists", list));
    }

    private JsonObject consentBy(String field, String value) {
        for (JsonElement c : s.data.getAsJsonArray("consents")) {
            if (nz(value).equals(str(c.getAsJsonObject(), field))) {
                return c.getAsJsonObject();
            }
        }
        throw new ApiError(400, "1401", "ไม่พบความยินยอม " + value);
    }

    private Object getConsent(Req r) {
        Member m = s.member(r);
        return ok(consent(m, consentBy("key", r.q("consentKey"))));
    }

    private Object updateConsent(Req r) {
        Member m = s.member(r);
        String status = nz(r.q("status"));
        if (!status.equals("Y") && !status.equals("N")) {
            throw new ApiError(400, "1402", "สถานะความยินยอมไม่ถูกต้อง");
        }
        m.consents.put(str(consentBy("consentId", r.q("consentId")), "key"), status);
        return ok(true);
    }

    private Object messages(Req r) {
        Member m = s.member(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Msg g : m.messages) {
            if (g.active) {
                out.add(map("id", g.id, "title", g.title, "detail", g.detail, "sendBy", g.sendBy, "updateDate", g.date,
                        "isReaded", g.read));
            }
        }
        return ok(out);
    }

    /** Bulk {ids, active:"I"}, or one message (message/update/ID) read {read:true} or removed {active:"I"}. */
    private Object updateMessages(Req r) {
        Member m = s.member(r);
        List<String> ids = new ArrayList<>();
        if (r.path.startsWith("message/update/")) {
            ids.add(r.path.substring("message/update/".length()));
        } else if (r.json().has("ids") && r.json().get("ids").isJsonArray()) {
            for (JsonElement e : r.json().getAsJsonArray("ids")) {
                ids.add(e.getAsString());
            }
        } else if (r.s("messageId") != null) {
            ids.add(r.s("messageId"));
        }
        int n = 0;
        for (Msg g : m.messages) {
            if (g.active && ids.contains(g.id)) {
                n++;
                if ("I".equals(r.s("active"))) {
                    g.active = false;
                }
                if (r.json().has("read")) {
                    g.read = r.json().get("read").getAsBoolean();
                }
            }
        }
        if (n == 0) {
            throw new ApiError(400, "1501", "ไม่พบข้อความ");
        }
        return ok(null);
    }

    private Object news(Req r) {
        s.member(r);
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            out.add(map("title", str(n, "title"), "fileUrl", s.url(str(n, "fileUrl")), "newsData", str(n, "newsData"),
                    "name", str(n, "name"), "main", str(n, "main")));
        }
        return ok(out);
    }

    // ---- The 1 --------------------------------------------------------------------------------

    /** Succeeds while the national ID is not a The 1 member yet. */
    private Object the1Verification(Req r) {
        s.client(r);
        String id = digits(r.s("nationalID", "nationalId", "personalID", "pid", "id"));
        if (!validId(id)) {
            throw new ApiError(400, "1601", "เลขบัตรประจำตัวประชาชนไม่ถูกต้อง");
        }
        Map<String, Object> o = ok(map("isMember", the1.containsKey(id) ? "Y" : "N"));
        if (the1.containsKey(id)) {
            o.put("success", false);
            o.put("resultCode", "1604");
            o.put("errorDescription", "เลขบัตรประชาชนนี้เป็นสมาชิก The 1 แล้ว");
        }
        return o;
    }

    private Object the1Registration(Req r) {
        s.client(r);
        String id = digits(r.s("nationalID"));
        if (!validId(id)) {
            throw new ApiError(400, "1602", "ข้อมูลสมัครสมาชิก The 1 ไม่ครบถ้วน");
        }
        if (the1.containsKey(id)) {
            throw new ApiError(400, "1603", "เลขบัตรประชาชนนี้เป็นสมาชิก The 1 แล้ว");
        }
        String no = "T1" + (the1.size() + 70000001);
        the1.put(id, no);
        return ok(map("responseBody", map("memberNo", no, "cardNo", "2001" + no.substring(2)), "integrationStatusCode", "200"));
    }
}
