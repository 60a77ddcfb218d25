/*
 * Part of the stand-in backend (see WalletServer): kiosk locations, EV battery-swap stations with
 * slots and bookings, the smart weight scale, and the campaigns (register cashback, plays, gift
 * shake, invited friends).
 */
package backend;

import backend.WalletServer.ApiError;
import backend.WalletServer.Member;
import backend.WalletServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.WalletServer.map;
import static backend.WalletServer.nz;
import static backend.WalletServer.ok;
import static backend.WalletServer.str;

final class ServiceApi {
    static final class Slot {
        String id, type, status;
        int level;
    }

    static final class Booking {
        String number, phone, machine, detail;
        Slot slot;
        int status;     // 0 booked, 1 machine scanned, 6 slot opened, 2 done, 3 cancelled or expired
        Date expire, swap;
    }

    private final WalletServer s;
    private final Map<String, List<Slot>> slots = new HashMap<>();
    private final List<Booking> bookings = new ArrayList<>();
    private final Map<String, String> shares = new HashMap<>();         // phone -> day of last share
    private final Map<String, String> weightClaims = new HashMap<>();   // phone -> month claimed
    private int bookingSeq = 1;

    ServiceApi(WalletServer s) {
        this.s = s;
        for (JsonElement e : s.data.getAsJsonArray("evStations")) {
            List<Slot> list = new ArrayList<>();
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("slots")) {
                JsonArray a = x.getAsJsonArray();
                Slot sl = new Slot();
                sl.id = a.get(0).getAsString();
                sl.type = a.get(1).getAsString();
                sl.level = a.get(2).getAsInt();
                sl.status = sl.level >= 90 ? "FULL" : "CHARGING";
                list.add(sl);
            }
            slots.put(str(e.getAsJsonObject(), "machineCode"), list);
        }
        s.on("GET", "btlocation/listAllCriteriaBtLocation", this::criteria);
        s.on("POST", "btlocation/near", this::near);
        s.on("POST", "EV/getlocation", this::evLocations);
        s.on("POST", "EV/getInfo", r -> ev(info(station(r.s("machineCode")))));
        s.on("POST", "EV/booking", this::book);
        s.on("POST", "EV/booking/cancel", this::cancel);
        s.on("POST", "EV/checkstatus", this::checkStatus);
        s.on("POST", "EV/sendqr", this::sendQr);
        s.on("POST", "EV/verifyslot", this::verifySlot);
        s.on("POST", "EV/verifyfullslot", r -> {
            Slot sl = slot(station(r.s("machineCode")), r.s("slotID"));
            if (!sl.status.equals("FULL")) {
                throw new ApiError(400, "400", "ช่องนี้ไม่มีแบตเตอรี่ที่ชาร์จเต็ม");
            }
            return ev(map("bookingNumber", r.s("bookingNumber"), "machineCode", r.s("machineCode"), "slotItem", dataSlot(sl)));
        });
        s.on("GET", "weightScale/checkPrivilege", r -> weight(s.byPhone(r.q("mobile")), null));
        s.on("GET", "weightScale/getWeightScale", r -> weight(s.byPhone(r.q("mobile")), null));
        s.on("POST", "weightScale/getWeightScaleCode", this::weightCode);
        s.on("GET", "campaign/checkCampaign", r -> campaignState(0));
        s.on("GET", "campaign/checkCashBack", r -> {
            Member m = s.byPhone(r.q("telephone"));
            campaign(r.q("campaignId"));
            return campaignState(m.registerCashback ? campaignData().get("registerCashback").getAsDouble() : 0);
        });
        s.on("POST", "campaign/cashBack", this::registerCashback);
        s.on("POST", "campaign/getRole", r -> {
            Member m = s.member(r);
            campaign(r.s("campaignsId"));
            return cok(map("campaignsId", campaignData().get("id").getAsInt(), "role", plays(m)));
        });
        s.on("POST", "campaign/updateRole", this::share);
        s.on("POST", "campaign/getCashBack", this::shake);
        s.on("POST", "campaign/checkFriend", r -> friend(r, true));
        s.on("POST", "campaign/updateFriend", r -> friend(r, false));
        s.on("POST", "campaign/countFriend", this::friends);
    }

    // ---- kiosk locations ----------------------------------------------------------------------

    private Object criteria(Req r) {
        s.member(r);
        List<Object> services = new ArrayList<>(), types = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("serviceCriteria")) {
            JsonObject c = e.getAsJsonObject();
            List<Object> list = new ArrayList<>();
            for (JsonElement x : c.getAsJsonArray("services")) {
                list.add(map("serviceCode", x.getAsJsonArray().get(0).getAsString(), "serviceName", x.getAsJsonArray().get(1).getAsString()));
            }
            services.add(map("categoriesName", str(c, "categoriesName"), "categoriesCode", str(c, "categoriesCode"), "btServicesList", list));
        }
        for (JsonElement e : s.data.getAsJsonArray("machineTypes")) {
            types.add(map("typeName", e.getAsJsonArray().get(1).getAsString(), "typeCode", e.getAsJsonArray().get(0).getAsString()));
        }
        return ok(map("listService", services, "listType", types));
    }

    private static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(k)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Kiosks of the chosen types offering one of the chosen services, nearest first. */
    private Object near(Req r) {
        s.member(r);
        double lat = WalletServer.num(r.s("latitude")), lng = WalletServer.num(r.s("longitude"));
        List<String> services = strings(r.json(), "listService"), types = strings(r.json(), "listType");
        Map<String, String> typeNames = new HashMap<>();
        for (JsonElement e : s.data.getAsJsonArray("machineTypes")) {
            typeNames.put(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("machines")) {
            JsonObject mc = e.getAsJsonObject();
            boolean service = services.isEmpty() || services.contains("ALL");
            for (String x : strings(mc, "services")) {
                service |= services.contains(x);
            }
            if (service && (types.isEmpty() || types.contains("ALL") || types.contains(str(mc, "type")))) {
                found.add(mc);
            }
        }
        found.sort(Comparator.comparingDouble(mc -> km(lat, lng, mc.get("lat").getAsDouble(), mc.get("lng").getAsDouble())));
        List<Object> out = new ArrayList<>();
        for (JsonObject mc : found) {
            out.add(map("machineCode", str(mc, "machineCode"), "machineName", str(mc, "machineName"),
                    "machineLatitude", str(mc, "lat"), "machineLongitude", str(mc, "lng"),
                    "btMachineType", map("typeName", typeNames.get(str(mc, "type")), "typeCode", str(mc, "type"),
                            "url", s.base + "img/pin/" + str(mc, "type") + ".png")));
        }
        return ok(out);
    }

    // ---- EV -----------------------------------------------------------------------------------

    private static Map<String, Object> ev(Object result) {
        return map("resultCode", "200", "message", "สำเร็จ", "result", result);
    }

    private JsonObject station(String code) {
        for (JsonElement e : s.data.getAsJsonArray("evStations")) {
            if (str(e.getAsJsonObject(), "machineCode").equals(nz(code).trim())) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(400, "404", "ไม่พบสถานี");
    }

    private Slot slot(JsonObject st, String id) {
        for (Slot sl : slots.get(str(st, "machineCode"))) {
            if (sl.id.equals(id)) {
                return sl;
            }
        }
        throw new ApiError(400, "404", "ไม่พบช่องแบตเตอรี่");
    }

    private static Map<String, Object> dataSlot(Slot sl) {
        return map("slotID", sl.id, "slotType", sl.type);
    }

    private Map<String, Object> info(JsonObject st) {
        List<Object> list = new ArrayList<>();
        for (Slot sl : slots.get(str(st, "machineCode"))) {
            // A slot nobody has booked is "CLOSE" (its door shut on the battery); the app books only those.
            list.add(map("slotID", sl.id, "slotType", sl.type, "status", sl.status.equals("BOOKED") ? "BOOKED" : "CLOSE",
                    "battery", map("level", sl.level, "status", sl.level >= 90 ? "FULL" : "CHARGING")));
        }
        return map("btMachineType", "EV", "machineCode", str(st, "machineCode"), "machineName", str(st, "profile"),
                "layout", "1x" + list.size(), "slotItem", list);
    }

    private Object evLocations(Req r) {
        double lat = WalletServer.num(r.s("machineLatitudeFrom")), lng = WalletServer.num(r.s("machineLongitudeFrom"));
        String dist = nz(r.s("distance")).trim();
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("evStations")) {
            JsonObject st = e.getAsJsonObject();
            double d = Math.round(km(lat, lng, st.get("lat").getAsDouble(), st.get("lng").getAsDouble()) * 100) / 100.0;
            if (dist.isEmpty() || d <= WalletServer.num(dist)) {
                out.add(map("machineCode", str(st, "machineCode"), "machineProfile", str(st, "profile"), "machineTypeBOONTERM", "N",
                        "machineTypeBEWALLET", "Y", "machineTypeDetail", str(st, "detail"), "locationGroup", str(st, "group"),
                        "locationType", str(st, "locationType"), "machineLatitude", st.get("lat").getAsDouble(),
                        "machineLongitude", st.get("lng").getAsDouble(), "geolocation", d));
            }
        }
        out.sort(Comparator.comparingDouble(m -> (Double) m.get("geolocation")));
        return ev(map("location", out));
    }

    /** The member's booking still in progress, after ending those past their time. */
    private Booking active(String phone) {
        Date now = new Date();
        Booking found = null;
        for (Booking b : bookings) {
            if ((b.status == 0 || b.status == 1 || b.status == 6) && now.after(b.expire)) {
                if (b.status != 6) {
                    b.slot.status = b.slot.level >= 90 ? "FULL" : "CHARGING";
                }
                b.status = b.status == 6 ? 2 : 3;
            }
            if (b.phone.equals(phone) && (b.status == 0 || b.status == 1 || b.status == 6)) {
                found = b;
            }
        }
        return found;
    }

    private Booking newBooking(String phone, JsonObject st, Slot sl, int status) {
        if (!sl.status.equals("FULL")) {
            throw new ApiError(400, "409", "ช่องนี้ไม่พร้อมให้บริการ");
        }
        Booking b = new Booking();
        b.number = "EVB" + new SimpleDateFormat("yyMMdd", Locale.US).format(new Date()) + String.format("%04d", bookingSeq++);
        b.phone = phone;
        b.machine = str(st, "machineCode");
        b.detail = str(st, "detail");
        b.slot = sl;
        b.status = status;
        b.expire = new Date(System.currentTimeMillis() + s.data.get("evBookingMinutes").getAsLong() * 60000);
        sl.status = "BOOKED";
        bookings.add(b);
        return b;
    }

    private static String when(Date d) {
        return d == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(d);
    }

    private Object book(Req r) {
        Member m = s.byPhone(r.s("memberCode", "mobile", "mobilePhoneNo", "telephone"));
        if (active(m.phone) != null) {
            throw new ApiError(400, "409", "คุณมีรายการจองอยู่แล้ว");
        }
        JsonObject st = station(r.s("machineCode"));
        Slot sl = null;
        for (Slot x : slots.get(str(st, "machineCode"))) {
            boolean wanted = nz(r.s("slotID")).isEmpty() ? x.status.equals("FULL") && (nz(r.s("slotType")).isEmpty() || x.type.equals(r.s("slotType")))
                    : x.id.equals(r.s("slotID"));
            sl = sl == null && wanted ? x : sl;
        }
        if (sl == null) {
            throw new ApiError(400, "404", "ไม่มีแบตเตอรี่ว่างที่สถานีนี้");
        }
        Booking b = newBooking(m.phone, st, sl, 0);
        return ev(map("bookingNumber", b.number, "expireDate", when(b.expire)));
    }

    private Object cancel(Req r) {
        for (Booking b : bookings) {
            if (b.number.equals(r.s("bookingNumber")) && b.status == 0) {
                b.status = 3;
                b.slot.status = b.slot.level >= 90 ? "FULL" : "CHARGING";
                Map<String, Object> o = ev(map("bookingNumber", b.number, "expireDate", when(b.expire)));
                o.put("message", "ยกเลิกการจองเรียบร้อย");
                return o;
            }
        }
        throw new ApiError(400, "404", "ไม่พบรายการจองที่ยกเลิกได้");
    }

    private Object checkStatus(Req r) {
        Member m = s.byPhone(r.s("memberCode", "mobile", "mobilePhoneNo", "telephone"));
        Booking b = active(m.phone);
        if (b == null) {
            return map("resultCode", "404", "message", "ไม่มีรายการจองหรือรายการที่กำลังดำเนินการ");
        }
        JsonObject st = station(b.machine);
        return ev(map("bookingNumber", b.number, "pvdTranCode", "BW" + b.number, "btMachineType", "EV", "machineCode", b.machine,
                "machineLatitude", st.get("lat").getAsDouble(), "machineLongitude", st.get("lng").getAsDouble(),
                "slotId", b.slot.id, "slotType", b.slot.type, "swapDate", when(b.swap), "providerCode", "BW",
                "memberCode", m.phone, "machineTypeDetail", b.detail, "expireDate", when(b.expire), "swapStatus", b.status));
    }

    /** Scanning a station's QR (it carries the machine code) starts the swap of the booked or a free slot. */
    private Object sendQr(Req r) {
        Member m = s.byPhone(r.s("memberCode", "mobile", "mobilePhoneNo", "telephone"));
        String qr = nz(r.s("qrCode"));
        JsonObject st = null;
        for (JsonElement e : s.data.getAsJsonArray("evStations")) {
            st = qr.contains(str(e.getAsJsonObject(), "machineCode")) ? e.getAsJsonObject() : st;
        }
        if (st == null) {
            throw new ApiError(400, "404", "คิวอาร์โค้ดไม่ใช่ตู้สลับแบตเตอรี่");
        }
        Booking b = active(m.phone);
        if (b != null && !nz(r.s("bookingNumber")).isEmpty() && !b.number.equals(r.s("bookingNumber"))) {
            throw new ApiError(400, "404", "ไม่พบรายการจอง");
        }
        if (b != null && (!b.machine.equals(str(st, "machineCode")) || b.status != 0)) {
            throw new ApiError(400, "409", "คิวอาร์โค้ดไม่ตรงกับตู้ที่จองไว้");
        }
        if (b == null) {
            Slot free = null;
            for (Slot x : slots.get(str(st, "machineCode"))) {
                free = free == null && x.status.equals("FULL") ? x : free;
            }
            if (free == null) {
                throw new ApiError(400, "404", "ไม่มีแบตเตอรี่ว่างที่ตู้นี้");
            }
            b = newBooking(m.phone, st, free, 1);
        }
        b.status = 1;
        return ev(map("bookingNumber", b.number, "description", "ช่อง " + b.slot.id + " พร้อมสลับแบตเตอรี่", "status", "1",
                "item", "battery", "btMachineType", "EV", "machineCode", b.machine, "slotItem", dataSlot(b.slot),
                "machineTypeDetail", b.detail));
    }

    /** Opens the slot: the member takes the charged battery and leaves theirs to charge. */
    private Object verifySlot(Req r) {
        Member m = s.byPhone(r.s("memberCode", "mobile", "mobilePhoneNo", "telephone"));
        Booking b = active(m.phone);
        if (b == null || b.status != 1 || !b.machine.equals(r.s("machineCode")) || !b.slot.id.equals(r.s("slotID"))) {
            throw new ApiError(400, "404", "ไม่พบรายการสลับแบตเตอรี่ของช่องนี้");
        }
        b.status = 6;
        b.swap = new Date();
        b.slot.level = 10;
        b.slot.status = "CHARGING";
        return ev(map("bookingNumber", b.number, "machineCode", b.machine, "slotItem", dataSlot(b.slot),
                "status", "6", "swapDate", when(b.swap)));
    }

    // ---- weight scale -------------------------------------------------------------------------

    private Object weight(Member m, String message) {
        String month = new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
        boolean privilege = !month.equals(weightClaims.get(m.phone));
        List<Object> list = new ArrayList<>();
        for (int i = m.weights.size() - 1; i >= 0; i--) {
            list.add(map("weight", m.weights.get(i)[1], "datetime", m.weights.get(i)[0]));
        }
        String birth = nz(str(m.kyc, "birthdate")).replaceAll(".*?([0-9]{4}).*", "$1");
        Map<String, Object> o = ok(map("privilegeStatus", privilege, "message", message != null ? message
                        : privilege ? "คุณมีสิทธิ์ชั่งน้ำหนักฟรีเดือนนี้" : "คุณใช้สิทธิ์ชั่งน้ำหนักฟรีเดือนนี้แล้ว",
                "profile", map("birth", birth.matches("[0-9]{4}") ? Integer.parseInt(birth) : 0, "height", m.height), "weightList", list));
        return o;
    }

    private Object weightCode(Req r) {
        Member m = s.byPhone(r.s("mobile", "mobilePhoneNo", "telephone", "phone"));
        String month = new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
        if (month.equals(weightClaims.get(m.phone))) {
            throw new ApiError(400, "2501", "คุณใช้สิทธิ์ชั่งน้ำหนักฟรีเดือนนี้แล้ว");
        }
        weightClaims.put(m.phone, month);
        m.weightCode = String.format("%06d", s.rnd.nextInt(1000000));
        s.message(m, "รหัสชั่งน้ำหนักฟรี", "รหัสของคุณคือ " + m.weightCode);
        return weight(m, "รหัสชั่งน้ำหนักฟรีของคุณคือ " + m.weightCode);
    }

    // ---- campaigns ----------------------------------------------------------------------------

    private JsonObject campaignData() {
        return s.data.getAsJsonObject("campaign");
    }

    private boolean running() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return today.compareTo(str(campaignData(), "start_date")) >= 0 && today.compareTo(str(campaignData(), "end_date")) <= 0;
    }

    private void campaign(String id) {
        if (!str(campaignData(), "id").equals(nz(id).replace(".0", "")) || !running()) {
            throw new ApiError(400, "3003", "ไม่พบแคมเปญที่กำลังดำเนินการ");
        }
    }

    private static Map<String, Object> cok(Object result) {
        Map<String, Object> o = ok(result);
        o.put("message", "สำเร็จ");
        return o;
    }

    private Object campaignState(double cashback) {
        JsonObject c = campaignData();
        int active = running() ? 1 : 0;
        return cok(map("is_active", active, "data", map("id", c.get("id").getAsInt(), "icon", s.url(str(c, "icon")),
                "start_date", str(c, "start_date"), "end_date", str(c, "end_date"), "is_active", active,
                "dateIssue", str(c, "start_date"), "isActive", String.valueOf(active)),
                "CampaignActive", map("status", String.valueOf(active), "campaign_id", str(c, "id")), "Cashback", (int) cashback));
    }

    /** The register-time campaign pays each new member its cashback once. */
    private Object registerCashback(Req r) {
        Member m = s.byPhone(r.q("telephone"));
        campaign(r.q("campaignId"));
        if (m.registerCashback) {
            throw new ApiError(400, "3004", "หมายเลขนี้ได้รับเงินคืนแล้ว");
        }
        double amount = campaignData().get("registerCashback").getAsDouble();
        m.registerCashback = true;
        s.cashback(m, amount, "เงินคืนสมาชิกใหม่", false);
        return campaignState(amount);
    }

    private int plays(Member m) {
        if (m.plays < 0) {
            m.plays = campaignData().get("freePlays").getAsInt();
        }
        return m.plays;
    }

    private Object share(Req r) {
        Member m = s.member(r);
        campaign(r.s("campaignsId"));
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (today.equals(shares.get(m.phone))) {
            throw new ApiError(400, "3002", "วันนี้คุณได้รับสิทธิ์จากการแชร์แล้ว");
        }
        shares.put(m.phone, today);
        m.plays = plays(m) + 1;
        return cok(map("campaignsId", campaignData().get("id").getAsInt(), "friendTel", m.phone));
    }

    private Object shake(Req r) {
        Member m = s.member(r);
        campaign(r.s("campaignsId"));
        if (plays(m) <= 0) {
            throw new ApiError(400, "3001", "สิทธิ์ของคุณหมดแล้ว");
        }
        m.plays--;
        JsonArray prizes = campaignData().getAsJsonArray("prizes");
        int prize = prizes.get(s.rnd.nextInt(prizes.size())).getAsInt();
        s.cashback(m, prize, "รางวัลเขย่ารับเงินคืน", false);
        return cok(map("campaignsId", campaignData().get("id").getAsInt(), "role", m.plays, "cashBack", prize));
    }

    /** Inviting a member earns one play; asking again only resends the request. */
    private Object friend(Req r, boolean invite) {
        Member m = s.member(r);
        campaign(r.s("campaignsId"));
        String tel = nz(r.s("friendTel")).trim();
        Member f = s.members.get(tel);
        if (f == null || f == m) {
            throw new ApiError(400, "3005", f == m ? "ไม่สามารถเชิญตัวเองได้" : "หมายเลขนี้ยังไม่เป็นสมาชิก");
        }
        if (invite == m.friends.containsKey(tel)) {
            throw new ApiError(400, "3006", invite ? "คุณเชิญเพื่อนคนนี้แล้ว" : "ไม่พบเพื่อนในรายการ");
        }
        if (invite) {
            m.friends.put(tel, 0);
            m.plays = plays(m) + 1;
        } else {
            m.friends.put(tel, m.friends.get(tel) + 1);
        }
        s.message(f, "คำเชิญจากเพื่อน", s.fullName(m) + " ชวนคุณร่วมแคมเปญ");
        return cok(null);
    }

    private Object friends(Req r) {
        Member m = s.member(r);
        int id = campaignData().get("id").getAsInt();
        List<Object> list = new ArrayList<>();
        int i = 1;
        for (Map.Entry<String, Integer> e : m.friends.entrySet()) {
            Member f = s.members.get(e.getKey());
            list.add(map("friendLists", i++, "friendName", s.fullName(f), "friendTel", f.phone,
                    "friendPictures", f.avatar == null ? "" : f.avatar.substring(f.avatar.lastIndexOf('/') + 1),
                    "status", e.getValue(), "campaignsId", id));
        }
        return cok(map("friendTel", m.phone, "campaignsId", id, "countFriend", list.size(), "friendLists", list));
    }
}
