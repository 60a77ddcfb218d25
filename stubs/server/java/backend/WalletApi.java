/*
 * Part of the stand-in backend (see WalletServer): the service catalogue and every call that moves
 * money: deposits from linked banks, transfers, withdrawals, bills, top-ups, vending/locker QR,
 * cash-back QR, PromptPay, BePay and Be-Mall shop proceeds; history, bank accounts and bank linking.
 */
package backend;

import backend.WalletServer.ApiError;
import backend.WalletServer.BankAccount;
import backend.WalletServer.Campaign;
import backend.WalletServer.Member;
import backend.WalletServer.Otp;
import backend.WalletServer.Req;
import backend.WalletServer.Txn;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.WalletServer.has;
import static backend.WalletServer.map;
import static backend.WalletServer.money;
import static backend.WalletServer.num;
import static backend.WalletServer.nz;
import static backend.WalletServer.ok;
import static backend.WalletServer.round;
import static backend.WalletServer.str;

/**
 * Registers every money route on the shared WalletServer in its constructor, and each handler
 * follows the same order: it resolves the member from the request, checks the PIN and OTP where
 * asked, checks the amount against the configured limits, then debits or credits the balance,
 * records a Txn and marks the OTP used. Several flows need two calls that share state held in this
 * object's maps. A registration reference must be issued before its consent page links a debit
 * account. A PromptPay lookup stores a record under its retrieval reference, and the matching
 * transfer consumes it. A QR code maps to a phone, createOrder adds a waiting order for that
 * phone, and payment or cancel then moves the order to S or C. Paid bills, kiosk codes, cash-back
 * codes and shop withdrawals are remembered only in memory, which stops each one from being paid
 * twice. PromptPay routes are wrapped so that errors return as response codes, except for an ended
 * session.
 */
final class WalletApi {
    /** An HTML answer from an API path (bank pages opened in the app's WebView). */
    static final class Page {
        final byte[] bytes;

        Page(String title, String text) {
            bytes = WalletServer.html(title, text);
        }
    }

    static final class Order {
        String code, phone, shop;
        double amount;
        String status = "W";
    }

    private final WalletServer s;
    private final Map<String, Double> paidBills = new HashMap<>();      // serviceId/ref -> amount paid
    private final Set<String> paidOrders = new HashSet<>();              // kiosk QR codes paid
    private final Map<String, Set<String>> cashbackUsed = new HashMap<>(); // phone -> cash-back codes
    private final Map<String, String[]> linking = new HashMap<>();       // reg_ref -> {phone, bankCode, backUrl}
    private final Map<String, JsonObject> lookups = new HashMap<>();     // PromptPay retrievalReferenceNumber -> lookup
    private final Set<String> shopsPaid = new HashSet<>();               // Be-Mall refKeys moved to a wallet
    final Map<String, String> bepayQr = new HashMap<>();                 // BePay QR -> phone
    final Map<String, Order> orders = new LinkedHashMap<>();
    private int bankSeq = 1;

    WalletApi(WalletServer s) {
        this.s = s;
        s.on("GET", "services/online", this::catalogue);
        s.on("POST", "wallet/billInfo", this::billInfo);
        s.on("GET", "wallet/transaction", r -> {
            s.member(r);
            JsonObject svc = service(num(r.q("serviceId")));
            JsonObject price = price(svc, num(r.q("price")), null);
            return ok(map("campaign", s.campaign(svc.get("id").getAsInt(), price.get("price").getAsDouble(), price.get("fee").getAsDouble()).json()));
        });
        s.on("POST", "wallet/transactions", r -> r.json().has("serviceId") ? payService(r) : withdraw(r));
        s.on("POST", "wallet/bankTopup", this::deposit);
        s.on("GET", "wallet/transfer", this::checkTransfer);
        s.on("POST", "wallet/transfer", this::transfer);
        s.on("GET", "wallet/withdraw", r -> {
            Member m = s.member(r);
            double amount = num(r.q("amount"));
            limit(amount, "maximumTransferLimit");
            double fee = s.data.getAsJsonObject("fees").get("withdraw").getAsDouble();
            return ok(map("fee", fee, "campaign", s.campaign(0, amount, fee).json()));
        });
        s.on("GET", "wallet/history", this::history);
        s.on("GET", "wallet/vending", r -> kioskInfo(r, r.q("serviceName") != null && r.q("serviceName").equalsIgnoreCase("beepay") ? "BEEPAY" : "VENDING"));
        s.on("GET", "wallet/locker", r -> kioskInfo(r, "LOCKER"));
        s.on("POST", "wallet/vending", r -> kioskPay(r, "beepay".equalsIgnoreCase(r.s("channel")) ? "BEEPAY" : "VENDING"));
        s.on("POST", "wallet/locker", r -> kioskPay(r, "LOCKER"));
        s.on("GET", "wallet/qrcode", this::cashbackQr);
        s.on("GET", "bank/findActiveAllBank", r -> {
            s.member(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement b : s.data.getAsJsonArray("banks")) {
                out.add(bank(b.getAsJsonObject()));
            }
            return ok(out);
        });
        s.on("GET", "bank/getDepositProviders", this::depositProviders);
        s.on("GET", "bankaccounts/findAllBankAccountByMemberAndAcctive", r -> {
            Member m = s.member(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (BankAccount a : m.accounts) {
                if (a.active) {
                    out.add(account(a));
                }
            }
            return ok(out);
        });
        s.on("POST", "bankaccounts/imageAccount", r -> {
            s.member(r);
            String name = s.store(r.file(), "bank");
            return ok(map("fileName", name, "pathPreview", s.fileUrl(name)));
        });
        s.on("POST", "bankaccounts/saveBankAccount", this::saveBankAccount);
        s.on("POST", "bankaccounts/updateBankAccountInActiveByIDAndMember", r -> {
            Member m = s.member(r);
            accountById(m, r.q("bankAccountId"), false).active = false;
            return ok(null);
        });
        s.on("GET", "bank/reg_ref", r -> {
            Member m = s.member(r);
            if (!m.phone.equals(r.q("usrId"))) {
                throw new ApiError(400, "1701", "ผู้ใช้ไม่ถูกต้อง");
            }
            String ref = "REG" + s.token(12).toUpperCase(Locale.ROOT);
            linking.put(ref, new String[]{m.phone, "005", null});
            return ok(map("reference", map("reg_ref", ref, "usrId", m.phone)));
        });
        s.on("POST", "bank/registrationRequest", r -> {
            Member m = s.member(r);
            String[] l = linking.get(nz(r.s("reg_ref")));
            if (l == null || !l[0].equals(m.phone)) {
                throw new ApiError(400, "1702", "ไม่พบรายการลงทะเบียน");
            }
            l[2] = r.s("backUrl", "backURL");
            return ok(map("regisRequests", map("url", linkUrl(r.s("reg_ref")))));
        });
        s.on("POST", "bank/regisKbank", r -> {
            Member m = s.member(r);
            String ref = "ODD" + s.token(12).toUpperCase(Locale.ROOT);
            linking.put(ref, new String[]{m.phone, "004", s.base + "api/bank/backURL"});
            return ok(map("link", linkUrl(ref)));
        });
        s.on("GET", "bank/consent", this::bankConsent);
        s.on("GET", "bank/backURL", r -> new Page("กลับสู่แอปพลิเคชัน", "ดำเนินการเรียบร้อย กรุณากลับสู่แอปพลิเคชัน"));
        s.on("GET", "promptpay/checkQrCode", this::checkQr);
        s.on("POST", "promptpay/creditLookup", pp(r -> promptpay(r, true)));
        s.on("POST", "promptpay/credittransfer", pp(r -> promptpay(r, false)));
        s.on("POST", "promptpay/billpromptpayinfo", pp(r -> promptpayBill(r, true)));
        s.on("POST", "promptpay/billpromptpaytransfer", pp(r -> promptpayBill(r, false)));
        s.on("POST", "promptpay/billpaymentreceivinglookup", pp(r -> promptpayBill(r, true)));
        s.on("POST", "promptpay/billpaymentreceivingtransfer", pp(r -> promptpayBill(r, false)));
        s.on("POST", "wallet/listBindBewalletMarket", r -> {
            Map<String, Object> list = ok(shops(s.member(r), null));
            list.put("errorDescription", "ร้านนี้ถอนเงินเข้ากระเป๋าแล้ว"); // shown for a shop that is not open for withdrawal
            return list;
        });
        s.on("POST", "wallet/withdrawBewalletConfirm", this::shopWithdraw);
        s.on("GET", "bepay/generateQrCode", r -> {
            Member m = s.member(r);
            String qr = "BEPAY" + m.code + s.token(16).toUpperCase(Locale.ROOT);
            bepayQr.put(qr, m.phone);
            return bepay(map("qrCode", qr));
        });
        s.on("POST", "bepay/checkRemaining", r -> {
            Member m = s.member(r);
            for (Order o : orders.values()) {
                if (o.phone.equals(m.phone) && o.status.equals("W")) {
                    return bepay(order(o));
                }
            }
            return map("code", "0000", "message", "ไม่มีรายการค้างชำระ");
        });
        s.on("POST", "bepay/payment", this::bepayPay);
        s.on("POST", "bepay/cancelOrder", r -> {
            Order o = pendingOrder(s.member(r), r.s("orderCode"));
            o.status = "C";
            return bepay(order(o));
        });
    }

    // ---- catalogue ----------------------------------------------------------------------------

    private Object catalogue(Req r) {
        s.member(r);
        List<Object> cats = new ArrayList<>();
        for (JsonElement c : s.data.getAsJsonArray("services")) {
            JsonObject co = c.getAsJsonObject();
            List<Object> subs = new ArrayList<>();
            for (JsonElement sc : co.getAsJsonArray("subCategoryList")) {
                JsonObject so = sc.getAsJsonObject();
                List<Object> list = new ArrayList<>();
                for (JsonElement sv : so.getAsJsonArray("serviceList")) {
                    list.add(serviceJson(sv.getAsJsonObject()));
                }
                subs.add(map("id", so.get("id").getAsInt(), "subCategoryName", str(so, "subCategoryName"),
                        "fileUrl", s.base + "img/subcategory/" + str(so, "id") + ".png", "serviceList", list));
            }
            cats.add(map("id", co.get("id").getAsInt(), "categoryName", str(co, "categoryName"), "imgFileId", str(co, "id"),
                    "fileUrl", s.base + "img/category/" + str(co, "id") + ".png", "subCategoryList", subs));
        }
        return ok(cats);
    }

    private Map<String, Object> serviceJson(JsonObject sv) {
        int id = sv.get("id").getAsInt();
        List<Object> inputs = new ArrayList<>();
        int order = 1;
        for (JsonElement e : sv.getAsJsonArray("inputs")) {
            JsonArray a = e.getAsJsonArray();
            inputs.add(map("orderId", order++, "inputType", a.get(0).getAsString(), "inputFormat", a.get(1).getAsString(),
                    "inputLabel", a.get(2).getAsString(), "hintText", a.get(3).getAsString(), "serverParam", a.get(4).getAsString(),
                    "optional", a.get(5).getAsBoolean()));
        }
        List<Object> prices = new ArrayList<>();
        double first = 0;
        if (sv.has("prices")) {
            for (JsonElement e : sv.getAsJsonArray("prices")) {
                JsonObject p = priceJson(sv, e.getAsJsonArray());
                first = first == 0 ? p.get("price").getAsDouble() : first;
                prices.add(p);
            }
        }
        String img = s.base + "img/service/" + id + ".png";
        return map("id", id, "serviceName", str(sv, "serviceName"), "displayServiceName", str(sv, "serviceName"),
                "paymentCreditCard", "N", "inputForm", map("note", str(sv, "note"), "inputFormItemList", inputs),
                "serviceInteractionType", str(sv, "serviceInteractionType"), "serviceOwner", str(sv, "serviceOwner"),
                "fileUrl", img, "imgFileId", String.valueOf(id),
                "campaignList", s.campaign(id, 1e9, 0).list, // at this price every campaign of the service applies
                "servicePriceList", prices);
    }

    private JsonObject priceJson(JsonObject sv, JsonArray a) {
        JsonObject p = new JsonObject();
        p.addProperty("id", a.get(0).getAsInt());
        p.addProperty("price", a.get(1).getAsDouble());
        p.addProperty("serviceCode", a.get(2).getAsString());
        p.addProperty("fee", a.get(3).getAsDouble());
        p.addProperty("service", sv.get("id").getAsInt());
        p.addProperty("fileUrl", s.base + "img/service/" + sv.get("id").getAsInt() + ".png");
        p.addProperty("description", str(sv, "serviceName") + " " + money(a.get(1).getAsDouble()) + " บาท"
                // a package row (interaction type 2) shows title, validity and subtitle, split at "pn"
                + ("2".equals(str(sv, "serviceInteractionType")) ? "pnใช้ได้ทันทีpn" + str(sv, "note") : ""));
        return p;
    }

    JsonObject service(double id) {
        for (JsonElement c : s.data.getAsJsonArray("services")) {
            for (JsonElement sc : c.getAsJsonObject().getAsJsonArray("subCategoryList")) {
                for (JsonElement sv : sc.getAsJsonObject().getAsJsonArray("serviceList")) {
                    if (sv.getAsJsonObject().get("id").getAsDouble() == id) {
                        return sv.getAsJsonObject();
                    }
                }
            }
        }
        throw new ApiError(400, "2001", "ไม่พบบริการ");
    }

    /** The price-list entry of a top-up service, by service code or by price. */
    private JsonObject price(JsonObject sv, double price, String code) {
        if (sv.has("prices")) {
            for (JsonElement e : sv.getAsJsonArray("prices")) {
                JsonObject p = priceJson(sv, e.getAsJsonArray());
                if (code != null && !code.isEmpty() ? code.equals(str(p, "serviceCode")) : p.get("price").getAsDouble() == price) {
                    return p;
                }
            }
            throw new ApiError(400, "2002", "ไม่พบราคาที่เลือก");
        }
        JsonObject p = new JsonObject();
        p.addProperty("price", price);
        p.addProperty("fee", has(sv, "fee") ? sv.get("fee").getAsDouble() : 0);
        p.addProperty("serviceCode", str(sv, "serviceCode"));
        return p;
    }

    // ---- bills and top-ups --------------------------------------------------------------------

    private JsonObject bill(JsonObject sv, String ref) {
        for (JsonElement e : s.data.getAsJsonArray("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("serviceId").getAsInt() == sv.get("id").getAsInt() && b.get("ref").getAsString().equals(nz(ref).trim())) {
                return b;
            }
        }
        throw new ApiError(400, "2003", "ไม่พบข้อมูลการชำระของหมายเลขนี้");
    }

    private double due(JsonObject bill) {
        Double paid = paidBills.get(bill.get("serviceId").getAsString() + "/" + bill.get("ref").getAsString());
        return round(bill.get("amount").getAsDouble() - (paid == null ? 0 : paid));
    }

    private static Map<String, Object> opt(String key, Object value) {
        return map("key", key, "value", value instanceof Double ? f2((Double) value) : String.valueOf(value));
    }

    private static Map<String, Object> line(String key, String label, String value) {
        return map("id", key, "key", key, "label", label, "type", "text", "value", value, "editable", "N", "display", "Y");
    }

    static String f2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private Object billInfo(Req r) {
        s.member(r);
        JsonObject sv = service(num(r.s("serviceId")));
        int id = sv.get("id").getAsInt();
        Map<String, String> o = r.options();
        List<Object> options = new ArrayList<>();
        List<Object> lines = new ArrayList<>();
        Campaign c;
        if (sv.has("prices")) {
            JsonObject p = price(sv, num(o.get("Amount")), o.get("Ref"));
            c = s.campaign(id, p.get("price").getAsDouble(), p.get("fee").getAsDouble());
            options.add(opt("Ref", str(p, "serviceCode")));
            options.add(opt("Desc", str(p, "description")));
        } else if ("lookup".equals(str(sv, "bill"))) {
            JsonObject b = bill(sv, o.get("Ref1"));
            double due = due(b);
            c = s.campaign(id, due, sv.get("fee").getAsDouble());
            options.add(opt("Ref1", str(b, "ref")));
            options.add(opt("Desc", str(sv, "serviceName")));
            if (due > 0) {
                lines.add(line("name", "ชื่อผู้ใช้บริการ", str(b, "name")));
                lines.add(line("due", "วันครบกำหนดชำระ", str(b, "due")));
            }
        } else {
            double amount = o.containsKey("Amount") ? num(o.get("Amount")) : 0;
            c = s.campaign(id, amount, sv.get("fee").getAsDouble());
            lines.add(line("biller", "ผู้รับชำระ", str(sv, "serviceName")));
            if (o.containsKey("Ref1")) {
                options.add(opt("Ref1", o.get("Ref1")));
            }
        }
        if (c.before > 0) {
            options.add(opt("Amount", c.before));
        }
        options.add(opt("Fee", c.fee)); // the bill screens show and check this fee; a FEE campaign lowers it
        return ok(map("options", options, "campaign", c.json(), "displayDtl", lines));
    }

    private Object payService(Req r) {
        Member m = s.member(r);
        Map<String, String> o = r.options();
        s.checkPin(m, o.get("password"));
        Otp otp = s.txOtp(m, o);
        JsonObject sv = service(num(r.s("serviceId")));
        int id = sv.get("id").getAsInt();
        double amount = num(r.s("amount"));
        Txn t;
        if (sv.has("prices")) {
            JsonObject p = price(sv, amount, null);
            Campaign c = s.campaign(id, amount, p.get("fee").getAsDouble());
            limit(c.total(), "maximumPayBill");
            s.debit(m, c.total());
            t = s.txn(m, "buyitem", str(sv, "serviceName"), c.price, c.fee, true);
            t.serviceCode = str(p, "serviceCode");
            t.mobileNo = o.get("Mobile");
            t.campaign = c.json();
            t.details.add(line("service", "บริการ", str(p, "description")));
            if ("2".equals(str(sv, "serviceInteractionType"))) {
                StringBuilder pin = new StringBuilder();
                for (int i = 0; i < 16; i++) {
                    pin.append(s.rnd.nextInt(10));
                }
                t.details.add(line("pin", "รหัสบัตรเติมเงิน", pin.toString()));
            }
            s.cashback(m, c.cashback, "เงินคืน " + str(sv, "serviceName"), true);
        } else {
            JsonObject b = "lookup".equals(str(sv, "bill")) ? bill(sv, o.get("Ref1")) : null;
            if (b != null && Math.abs(due(b) - amount) > 0.001) {
                throw new ApiError(400, "2004", due(b) > 0 ? "ยอดชำระไม่ตรงกับยอดค้างชำระ" : "ไม่มียอดค้างชำระ");
            }
            Campaign c = s.campaign(id, amount, sv.get("fee").getAsDouble());
            limit(c.total(), "maximumPayBill");
            s.debit(m, c.total());
            if (b != null) {
                String key = str(b, "serviceId") + "/" + str(b, "ref");
                paidBills.put(key, round(amount + (paidBills.containsKey(key) ? paidBills.get(key) : 0)));
            }
            t = s.txn(m, "billpay", str(sv, "serviceName"), c.price, c.fee, true);
            t.serviceCode = str(sv, "serviceCode");
            t.ref1 = o.get("Ref1");
            t.mobileNo = o.containsKey("Mobile") ? o.get("Mobile") : o.get("Ref1");
            t.campaign = c.json();
            JsonElement dtl = r.json().get("displayDtl");
            if (dtl != null && dtl.isJsonArray()) {
                for (JsonElement e : dtl.getAsJsonArray()) {
                    JsonObject d = e.getAsJsonObject();
                    t.details.add(line(str(d, "key"), str(d, "label"), str(d, "value")));
                }
            }
            s.cashback(m, c.cashback, "เงินคืน " + str(sv, "serviceName"), true);
        }
        t.serviceUrl = s.base + "img/service/" + id + ".png";
        used(otp);
        return ok(s.user(m));
    }

    private void limit(double amount, String which) {
        JsonObject l = s.data.getAsJsonObject("limits");
        if (amount < l.get("minimumTransferLimit").getAsDouble() || amount > l.get(which).getAsDouble()) {
            throw new ApiError(400, "1103", "จำนวนเงินต้องอยู่ระหว่าง " + money(l.get("minimumTransferLimit").getAsDouble())
                    + " ถึง " + money(l.get(which).getAsDouble()) + " บาท");
        }
    }

    private static void used(Otp otp) {
        if (otp != null) {
            otp.used = true;
        }
    }

    // ---- kiosks and cash-back QR -------------------------------------------------------------

    /** A kiosk QR is "KIND|machine|order|amount", e.g. VENDING|VM0001|ORD1|25.00 or VD-STORE|LK0001|BOX12|40.00. */
    private String[] kiosk(String code, String kind) {
        String[] p = nz(code).trim().split("[|:;]");
        JsonObject machines = s.data.getAsJsonObject("kiosks").getAsJsonObject(kind);
        if (p.length < 4 || !machines.has(p[1]) || num(p[3]) <= 0) {
            throw new ApiError(400, "2101", "คิวอาร์โค้ดไม่ถูกต้อง");
        }
        if (paidOrders.contains(code.trim())) {
            throw new ApiError(400, "2102", "รายการนี้ชำระเงินแล้ว");
        }
        return new String[]{p[1], machines.get(p[1]).getAsString(), p[2], p[3]};
    }

    private Object kioskInfo(Req r, String kind) {
        s.member(r);
        String[] k = kiosk(r.q("code"), kind);
        double amount = num(k[3]), fee = s.data.getAsJsonObject("kiosks").get("fee").getAsDouble();
        return ok(map("options", new Object[]{opt("Desc", k[1]), opt("Code", r.q("code").trim()), opt("Ref", k[2]),
                opt("Amount", amount), opt("Fee", fee)}, "campaign", s.campaign(0, amount, fee).json()));
    }

    private Object kioskPay(Req r, String kind) {
        Member m = s.member(r);
        Map<String, String> o = r.options();
        if (o.containsKey("password")) { // under the OTP limit the app pays a kiosk on confirm, without the PIN screen
            s.checkPin(m, o.get("password"));
        }
        Otp otp = s.txOtp(m, o);
        String code = nz(o.get("Code")).trim();
        String[] k = kiosk(code, kind);
        double amount = num(k[3]), fee = s.data.getAsJsonObject("kiosks").get("fee").getAsDouble();
        s.debit(m, round(amount + fee));
        paidOrders.add(code);
        Txn t = s.txn(m, kind.equals("LOCKER") ? "locker" : "vending", k[1], amount, fee, true);
        t.serviceCode = kind;
        t.ref1 = k[2];
        t.details.add(line("machine", "หมายเลขตู้", k[0]));
        used(otp);
        return ok(s.user(m));
    }

    private Object cashbackQr(Req r) {
        Member m = s.member(r);
        String code = nz(r.q("code")).trim();
        for (JsonElement e : s.data.getAsJsonArray("cashbackQr")) {
            JsonObject c = e.getAsJsonObject();
            if (code.equalsIgnoreCase(str(c, "code"))) {
                Set<String> used = cashbackUsed.computeIfAbsent(m.phone, x -> new HashSet<>());
                if (!used.add(str(c, "code"))) {
                    return map("success", false, "resultCode", "2103", "errorDescription", "คุณได้รับเงินคืนจากคิวอาร์โค้ดนี้แล้ว");
                }
                s.cashback(m, c.get("amount").getAsDouble(), str(c, "detail"), false);
                return ok(map("options", new Object[]{opt("Amount", c.get("amount").getAsDouble())}));
            }
        }
        return map("success", false, "resultCode", "2101", "errorDescription", "คิวอาร์โค้ดไม่ถูกต้อง");
    }

    // ---- wallet money -------------------------------------------------------------------------

    private Object deposit(Req r) {
        Member m = s.member(r);
        Map<String, String> o = r.options();
        s.checkPin(m, o.get("password"));
        Otp otp = s.txOtp(m, o);
        String[] acc = null;
        for (String[] a : m.debitAccounts) {
            if (a[1].equals(o.get("accountNo"))) {
                acc = a;
            }
        }
        if (acc == null) {
            throw new ApiError(400, "1704", "ไม่พบบัญชีธนาคารที่ผูกไว้");
        }
        double amount = num(r.s("amount"));
        limit(amount, "maximumTransferLimit");
        s.credit(m, amount);
        Txn t = s.txn(m, "topup", "เติมเงินจาก" + str(bankByCode(acc[0]), "name"), amount, 0, false);
        t.serviceCode = "DEPOSIT" + acc[0];
        t.mobileNo = acc[1];
        t.note = r.s("note");
        used(otp);
        return ok(s.user(m));
    }

    private Member recipient(Member m, String phone) {
        Member to = s.members.get(nz(phone).trim());
        if (to == null) {
            throw new ApiError(400, "1001", "ไม่พบผู้ใช้งานหมายเลขนี้");
        }
        if (to == m) {
            throw new ApiError(400, "1104", "ไม่สามารถโอนเงินให้ตัวเองได้");
        }
        return to;
    }

    private Object checkTransfer(Req r) {
        Member m = s.member(r);
        Member to = recipient(m, r.q("toMobile"));
        double amount = num(r.q("amount"));
        limit(amount, "maximumTransferLimit");
        double fee = s.data.getAsJsonObject("fees").get("transfer").getAsDouble();
        return ok(map("fee", fee, "campaign", s.campaign(0, amount, fee).json(), "member", map("fullName", s.fullName(to),
                "firstName", str(to.kyc, "firstname"), "lastName", str(to.kyc, "lastname"), "mobilePhoneNo", to.phone, "fileUrl", to.avatar)));
    }

    private Object transfer(Req r) {
        Member m = s.member(r);
        Map<String, String> o = r.options();
        Member to = recipient(m, o.get("Mobile"));
        s.checkPin(m, o.get("password"));
        Otp otp = s.txOtp(m, o);
        double amount = num(r.s("amount"));
        double fee = s.data.getAsJsonObject("fees").get("transfer").getAsDouble();
        limit(amount, "maximumTransferLimit");
        move(m, to, amount, fee, r.s("note"), s.fullName(to), to.phone);
        used(otp);
        return ok(s.user(m));
    }

    private Txn move(Member from, Member to, double amount, double fee, String note, String toName, String toNo) {
        s.debit(from, round(amount + fee));
        Txn t = s.txn(from, "transfer", "โอนเงิน", amount, fee, true);
        t.serviceCode = "TRANSFER";
        t.toMember = toName;
        t.mobileNo = toNo;
        t.note = note;
        if (to != null) {
            s.credit(to, amount);
            Txn in = s.txn(to, "transfer", "รับโอนเงิน", amount, 0, false);
            in.serviceCode = "TRANSFER";
            in.fromMember = s.fullName(from);
            in.mobileNo = from.phone;
            in.note = note;
            s.message(to, "รับโอนเงิน", "คุณได้รับเงิน " + money(amount) + " บาท จาก " + s.fullName(from));
        }
        return t;
    }

    private Object withdraw(Req r) {
        Member m = s.member(r);
        Map<String, String> o = r.options();
        s.checkPin(m, o.get("password"));
        Otp otp = s.txOtp(m, o);
        BankAccount a = null;
        boolean named = false;
        for (String k : new String[]{"bankAccountId", "accountId", "bankId", "accountNo", "accountNumber", "bankAccount"}) {
            named |= o.containsKey(k);
            for (BankAccount b : m.accounts) {
                a = a == null && b.active && (b.id.equals(o.get(k)) || b.accountNo.equals(o.get(k))) ? b : a;
            }
        }
        for (BankAccount b : m.accounts) {
            a = a == null && !named && b.active && "A".equals(b.approve) ? b : a; // one chosen account is implied
        }
        if (a == null || !"A".equals(a.approve)) {
            throw new ApiError(400, "1705", "ไม่พบบัญชีธนาคารที่อนุมัติแล้ว");
        }
        double amount = num(r.s("amount"));
        double fee = s.data.getAsJsonObject("fees").get("withdraw").getAsDouble();
        limit(amount, "maximumTransferLimit");
        s.debit(m, round(amount + fee));
        JsonObject bank = bankById(a.bankId);
        Txn t = s.txn(m, "withdraw", "ถอนเงินเข้า" + str(bank, "name"), amount, fee, true);
        t.serviceCode = "WITHDRAW" + str(bank, "code");
        t.mobileNo = a.accountNo;
        t.toMember = a.accountName;
        t.note = r.s("note");
        used(otp);
        return ok(s.user(m));
    }

    private Object history(Req r) {
        Member m = s.member(r);
        Date from = day(r.q("startTime"), false), to = day(r.q("endTime"), true);
        int size = r.q("pageSize") == null ? 100 : (int) num(r.q("pageSize"));
        List<Object> list = new ArrayList<>();
        double in = 0, out = 0;
        for (Txn t : m.history) {
            if ((from != null && t.date.before(from)) || (to != null && t.date.after(to)) || list.size() >= size) {
                continue;
            }
            list.add(s.txnJson(t));
            if (t.out) {
                out += t.amount + t.fee;
            } else {
                in += t.amount;
            }
        }
        return ok(map("income", round(in), "incomeStr", money(in), "outcome", round(out), "outcomeStr", money(out),
                "transaction", list, "transactionCount", list.size()));
    }

    /** ddMMyyyy (Buddhist years accepted), the start or the end of that day; null when absent or unreadable. */
    private static Date day(String text, boolean end) {
        String d = text == null ? "" : text.replaceAll("[^0-9]", "");
        if (d.length() < 8) {
            return null;
        }
        try {
            Calendar c = Calendar.getInstance(Locale.US);
            c.setTime(new SimpleDateFormat("ddMMyyyy", Locale.US).parse(d.substring(0, 8)));
            if (c.get(Calendar.YEAR) > 2400) {
                c.add(Calendar.YEAR, -543);
            }
            if (end) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.MILLISECOND, -1);
            }
            return c.getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    // ---- banks ----------------------------------------------------------------------------------

    private Map<String, Object> bank(JsonObject b) {
        return map("id", str(b, "id"), "name", str(b, "name"), "nameEn", str(b, "nameEn"), "nameTh", str(b, "name"),
                "code", str(b, "code"), "pathFile", s.base + "img/bank/" + str(b, "code") + ".png");
    }

    private JsonObject bankById(String id) {
        for (JsonElement b : s.data.getAsJsonArray("banks")) {
            if (str(b.getAsJsonObject(), "id").equals(id)) {
                return b.getAsJsonObject();
            }
        }
        throw new ApiError(400, "1706", "ไม่พบธนาคาร");
    }

    private JsonObject bankByCode(String code) {
        for (JsonElement b : s.data.getAsJsonArray("banks")) {
            if (str(b.getAsJsonObject(), "code").equals(code)) {
                return b.getAsJsonObject();
            }
        }
        throw new ApiError(400, "1706", "ไม่พบธนาคาร");
    }

    private Object depositProviders(Req r) {
        Member m = s.member(r);
        List<Object> banks = new ArrayList<>(), others = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("deposit").getAsBoolean()) {
                List<Object> accounts = new ArrayList<>();
                for (String[] a : m.debitAccounts) {
                    if (a[0].equals(str(b, "code"))) {
                        accounts.add(map("customerAccount", a[1], "customerName", a[2]));
                    }
                }
                Map<String, Object> o = bank(b);
                o.put("manualUrl", s.base + "page/manual-bank");
                o.put("accountList", accounts);
                banks.add(o);
            }
        }
        for (JsonElement e : s.data.getAsJsonArray("nonBanks")) {
            JsonObject b = e.getAsJsonObject();
            Map<String, Object> o = bank(b);
            o.put("manualUrl", s.url(str(b, "manual")));
            o.put("accountList", new ArrayList<>());
            others.add(o);
        }
        return ok(map("bank", banks, "nonBank", others));
    }

    private String linkUrl(String ref) {
        return s.base + "api/bank/consent?reg_ref=" + ref;
    }

    /** The bank's consent page in the WebView: opening it links a direct-debit account to the wallet. */
    private Object bankConsent(Req r) {
        String[] l = linking.remove(nz(r.q("reg_ref")));
        if (l == null) {
            return new Page("ไม่พบรายการ", "ไม่พบรายการลงทะเบียน หรือรายการนี้ดำเนินการแล้ว");
        }
        Member m = s.byPhone(l[0]);
        String no = l[1] + "-" + m.phone.substring(m.phone.length() - 7);
        boolean known = false;
        for (String[] a : m.debitAccounts) {
            known |= a[1].equals(no);
        }
        if (!known) {
            m.debitAccounts.add(new String[]{l[1], no, s.fullName(m)});
        }
        return new Page("ผูกบัญชีสำเร็จ", "ผูกบัญชี " + str(bankByCode(l[1]), "name") + " เลขที่ " + no
                + " เรียบร้อย" + (l[2] == null ? "" : " <a href=\"" + l[2] + "\">กลับสู่แอปพลิเคชัน</a>"));
    }

    private Map<String, Object> account(BankAccount a) {
        boolean ok = "A".equals(a.approve);
        return map("id", a.id, "accountNo", a.accountNo, "accountName", a.accountName,
                "accountImageLink", s.fileUrl(a.bookImage), "personalImageLink", s.fileUrl(a.idImage),
                "documentStatus", ok ? "อนุมัติแล้ว" : "ไม่อนุมัติ ", "checkedNote", ok ? null : "NAME",
                "checkedNoteDescription", ok ? null : "ชื่อบัญชีไม่ตรงกับชื่อผู้ใช้งาน", "isApprove", a.approve,
                "bank", bank(bankById(a.bankId)));
    }

    private BankAccount accountById(Member m, String id, boolean quiet) {
        for (BankAccount a : m.accounts) {
            if (a.active && a.id.equals(id)) {
                return a;
            }
        }
        if (quiet) {
            return null;
        }
        throw new ApiError(400, "1707", "ไม่พบบัญชีธนาคาร");
    }

    /** A new withdrawal account; approved when both documents are on file and the account name is the member's. */
    private Object saveBankAccount(Req r) {
        Member m = s.member(r);
        JsonObject bank = bankById(nz(r.q("bankId")));
        String no = nz(r.q("accountNo")).replaceAll("[^0-9]", "");
        String name = nz(r.q("accountName")).trim();
        if (no.length() < 10 || no.length() > 12 || name.isEmpty()) {
            throw new ApiError(400, "1708", "กรุณากรอกเลขที่บัญชีและชื่อบัญชีให้ถูกต้อง");
        }
        if (!s.files.containsKey(nz(r.q("pathFileBankAccount"))) || !s.files.containsKey(nz(r.q("pathFilePersonalId")))) {
            throw new ApiError(400, "1709", "กรุณาแนบรูปหน้าสมุดบัญชีและบัตรประชาชน");
        }
        for (BankAccount a : m.accounts) {
            if (a.active && a.accountNo.equals(no)) {
                throw new ApiError(400, "1710", "บัญชีนี้ถูกเพิ่มไว้แล้ว");
            }
        }
        BankAccount a = new BankAccount();
        a.id = String.valueOf(bankSeq++);
        a.bankId = str(bank, "id");
        a.accountNo = no;
        a.accountName = name;
        a.bookImage = r.q("pathFileBankAccount");
        a.idImage = r.q("pathFilePersonalId");
        String first = nz(str(m.kyc, "firstname")).toLowerCase(Locale.ROOT);
        String firstEn = nz(str(m.kyc, "firstNameEn")).toLowerCase(Locale.ROOT);
        String lower = name.toLowerCase(Locale.ROOT);
        a.approve = (!first.isEmpty() && lower.contains(first)) || (!firstEn.isEmpty() && lower.contains(firstEn)) ? "A" : "R";
        m.accounts.add(a);
        return ok(account(a));
    }

    // ---- PromptPay --------------------------------------------------------------------------------

    /** Reads an EMVCo (Thai QR) payload, checking its CRC: tag 29 = PromptPay transfer, 30/31 = bill payment. */
    private Object checkQr(Req r) {
        s.member(r);
        String qr = nz(r.q("qrCode")).trim();
        Map<String, String> top = tlv(qr);
        String tag = top == null ? null : top.containsKey("29") ? "29" : top.containsKey("30") ? "30" : top.containsKey("31") ? "31" : null;
        int crc = qr.lastIndexOf("6304");
        if (tag == null || crc < 0 || crc + 8 != qr.length()
                || !String.format("%04X", crc16(qr.substring(0, crc + 4))).equalsIgnoreCase(qr.substring(crc + 4))) {
            return map("success", false, "resultCode", "2201", "errorDescription", "คิวอาร์โค้ดไม่ถูกต้อง");
        }
        Map<String, String> sub = tlv(top.get(tag));
        if (sub == null) {
            return map("success", false, "resultCode", "2201", "errorDescription", "คิวอาร์โค้ดไม่ถูกต้อง");
        }
        Map<String, String> extra = top.containsKey("62") ? tlv(top.get("62")) : new HashMap<>();
        String proxy = tag.equals("29") ? first(sub, "01", "02", "03") : sub.get("01");
        return ok(map("tag", tag, "toProxyValue", nz(proxy), "amount", top.get("54"), "billReference1", sub.get("02"),
                "billReference2", sub.get("03"), "billReference3", extra == null ? null : extra.get("07"),
                "refId", extra == null ? null : extra.get("05")));
    }

    private static String first(Map<String, String> m, String... keys) {
        for (String k : keys) {
            if (m != null && m.containsKey(k)) {
                return m.get(k);
            }
        }
        return null;
    }

    private static Map<String, String> tlv(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; s != null && i + 4 <= s.length(); ) {
            int len;
            try {
                len = Integer.parseInt(s.substring(i + 2, i + 4));
            } catch (NumberFormatException e) {
                return null;
            }
            if (i + 4 + len > s.length()) {
                return null;
            }
            m.put(s.substring(i, i + 2), s.substring(i + 4, i + 4 + len));
            i += 4 + len;
        }
        return m;
    }

    static int crc16(String s) {
        int crc = 0xFFFF;
        for (byte b : s.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /** PromptPay answers: business outcomes travel in result.responseCode ("0000" = done). */
    private static Map<String, Object> pp(Map<String, Object> result) {
        Map<String, Object> o = ok(result);
        result.putIfAbsent("responseCode", "0000");
        result.putIfAbsent("errorDescription", "");
        return o;
    }

    /** Refusals (PIN, balance, limits) come back as PromptPay response codes; an ended session stays an HTTP error. */
    private static WalletServer.Route pp(WalletServer.Route route) {
        return r -> {
            try {
                return route.handle(r);
            } catch (ApiError e) {
                if (e.code.equals(WalletServer.SESSION_CODE)) {
                    throw e;
                }
                return ppError(e.code, e.getMessage());
            }
        };
    }

    private static Map<String, Object> ppError(String code, String text) {
        return pp(map("responseCode", code, "errorDescription", text));
    }

    private Object promptpay(Req r, boolean lookup) {
        Member m = s.member(r);
        JsonObject b = r.json();
        if (lookup) {
            String type = nz(str(b, "toProxyType")).toUpperCase(Locale.ROOT);
            String value = nz(str(b, "toProxyValue")).trim();
            if (value.startsWith("0066")) {
                value = "0" + value.substring(4);
            }
            double amount = num(str(b, "tranAmount"));
            if (amount <= 0) {
                return ppError("1101", "จำนวนเงินไม่ถูกต้อง");
            }
            String name = null, bank = null, tax = null, wallet = null;
            for (Member x : s.members.values()) {
                if (x != m && (value.equals(x.phone) || value.equals(AccountApi.digits(str(x.kyc, "personalID"))))) {
                    name = s.fullName(x);
                    bank = "BEWALLET";
                    tax = str(x.kyc, "personalID");
                    wallet = x.phone;
                }
            }
            for (JsonElement e : s.data.getAsJsonArray("promptpay")) {
                JsonObject p = e.getAsJsonObject();
                if (name == null && value.equals(str(p, "proxyValue"))) {
                    name = str(p, "name");
                    bank = str(p, "bank");
                    tax = str(p, "taxId");
                    type = str(p, "proxyType");
                }
            }
            if (name == null) {
                return ppError("1001", "ไม่พบบัญชีพร้อมเพย์ของหมายเลขนี้");
            }
            double fee = s.data.getAsJsonObject("fees").get("promptpay").getAsDouble();
            String rrn = String.valueOf(System.currentTimeMillis()).substring(1) + s.rnd.nextInt(10);
            JsonObject l = new JsonObject();
            l.addProperty("phone", m.phone);
            l.addProperty("proxy", value);
            l.addProperty("name", name);
            l.addProperty("amount", amount);
            l.addProperty("fee", fee);
            l.addProperty("member", wallet);
            lookups.put(rrn, l);
            String masked = name.length() > 4 ? name.substring(0, name.length() - 3) + "xxx" : name;
            return pp(map("rqUID", str(b, "rqUID"), "rsUID", "RS" + rrn, "rsDt", WalletServer.iso(new Date()), "rsAppId", "BEWT",
                    "funcNm", str(b, "funcNm"), "senderEwalletID", m.code, "toProxyType", type.isEmpty() ? "MSISDN" : type,
                    "toProxyValue", value, "toReceiverBank", bank, "toCustomerName", name, "toDisplayName", masked,
                    "terminalNo", "BEWT0001", "retrievalReferenceNumber", rrn, "settlementDate",
                    new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), "terminalType", "80",
                    "tranAmount", f2(amount), "feeAmount", f2(fee), "receiverTaxID", tax, "typeofReceiver", "I"));
        }
        JsonObject l = lookups.get(nz(str(b, "retrievalReferenceNumber")));
        if (l == null || !str(l, "phone").equals(m.phone)) {
            return ppError("1202", "ไม่พบรายการตรวจสอบบัญชี กรุณาทำรายการใหม่");
        }
        s.checkPin(m, str(b, "password"));
        double amount = l.get("amount").getAsDouble();
        if (Math.abs(num(str(b, "tranAmount")) - amount) > 0.001) {
            return ppError("1203", "จำนวนเงินไม่ตรงกับรายการตรวจสอบ");
        }
        limit(amount, "maximumTransferLimit");
        Txn t = move(m, s.members.get(nz(str(l, "member"))), amount, l.get("fee").getAsDouble(), str(b, "note"), str(l, "name"), str(l, "proxy"));
        t.serviceName = "โอนเงินพร้อมเพย์";
        t.serviceCode = "PROMPTPAY";
        lookups.remove(str(b, "retrievalReferenceNumber"));
        return pp(map("responseCode", "0000", "transactionRefId", t.refId, "retrievalReferenceNumber", str(b, "retrievalReferenceNumber")));
    }

    private Object promptpayBill(Req r, boolean lookup) {
        Member m = s.member(r);
        JsonObject b = r.json();
        JsonObject biller = null;
        for (JsonElement e : s.data.getAsJsonArray("billers")) {
            if (e.getAsJsonObject().get("billerId").getAsString().equals(nz(str(b, "toProxyValue")).trim())) {
                biller = e.getAsJsonObject();
            }
        }
        if (biller == null) {
            return ppError("1301", "ไม่พบผู้รับชำระ");
        }
        double amount = num(str(b, "tranAmount"));
        if (amount <= 0 || nz(str(b, "billReference1")).isEmpty()) {
            return ppError("1302", "ข้อมูลการชำระไม่ครบถ้วน");
        }
        String rrn = lookup ? String.valueOf(System.currentTimeMillis()).substring(1) + s.rnd.nextInt(10) : str(b, "retrievalReferenceNumber");
        if (!lookup) {
            if (str(b, "password") != null) {
                s.checkPin(m, str(b, "password"));
            }
            s.debit(m, amount);
            Txn t = s.txn(m, "billpay", str(biller, "service") + " " + str(biller, "name"), amount, 0, true);
            t.serviceCode = "PROMPTPAYBILL";
            t.ref1 = str(b, "billReference1");
            t.ref2 = str(b, "billReference2");
            t.ref3 = str(b, "billReference3");
            t.toMember = str(biller, "name");
            t.mobileNo = str(biller, "billerId");
        }
        return pp(map("funcNm", str(b, "funcNm"), "rqUID", str(b, "rqUID"), "rsUID", "RS" + rrn, "rsDt", WalletServer.iso(new Date()),
                "rsAppId", "BEWT", "toProxyType", "BILLERID", "toProxyValue", str(biller, "billerId"), "toReceiverBank", "BILLER",
                "toBillerAccountName", str(biller, "name"), "toBillerServiceName", str(biller, "service"),
                "billReference1", str(b, "billReference1"), "billReference2", str(b, "billReference2"),
                "billReference3", str(b, "billReference3"), "receiverTaxID", str(biller, "taxId"), "typeofReceiver", "K",
                "senderEwalletID", m.code, "transfereeFee", "0.00", "terminalNo", "BEWT0001", "retrievalReferenceNumber", rrn,
                "settlementDate", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date())));
    }

    // ---- Be-Mall shop proceeds ------------------------------------------------------------------

    private List<Object> shops(Member m, String refKey) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("bmkShops")) {
            JsonObject sh = e.getAsJsonObject();
            if (str(sh, "owner").equals(m.phone) && (refKey == null || refKey.equals(str(sh, "refKey")))) {
                double net = sh.get("netPrice").getAsDouble(), cost = sh.get("costAmttoShop").getAsDouble(), fee = sh.get("fee").getAsDouble();
                out.add(map("refKey", str(sh, "refKey"), "shopName", str(sh, "shopName"), "shopLogo", s.base + "img/shop/" + str(sh, "refKey") + ".png",
                        "netPrice", f2(net), "marginAmttoCompany", f2(net - cost), "costAmttoShop", f2(cost), "fee", f2(fee),
                        "amount", f2(cost - fee), "withDrawStatus", !shopsPaid.contains(str(sh, "refKey")))); // open for withdrawal
            }
        }
        return out;
    }

    private Object shopWithdraw(Req r) {
        Member m = s.member(r);
        List<Object> list = shops(m, nz(r.s("refKey")));
        if (list.isEmpty()) {
            throw new ApiError(400, "1801", "ไม่พบร้านค้า");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> shop = (Map<String, Object>) list.get(0);
        if (!(Boolean) shop.get("withDrawStatus")) {
            throw new ApiError(400, "1802", "ถอนเงินของร้านนี้แล้ว");
        }
        double amount = num((String) shop.get("amount"));
        if (r.s("amount") != null && Math.abs(num(r.s("amount")) - amount) > 0.001) {
            throw new ApiError(400, "1803", "จำนวนเงินไม่ตรงกับยอดของร้าน");
        }
        s.credit(m, amount);
        shopsPaid.add((String) shop.get("refKey"));
        Txn t = s.txn(m, "topup", "รับเงินจากร้าน " + shop.get("shopName"), amount, 0, false);
        t.serviceCode = "BEMALL";
        t.ref1 = (String) shop.get("refKey");
        shop.put("withDrawStatus", false);
        return ok(shop);
    }

    // ---- BePay ----------------------------------------------------------------------------------

    private static Map<String, Object> bepay(Object results) {
        return map("code", "0000", "message", "สำเร็จ", "results", results);
    }

    private static Map<String, Object> order(Order o) {
        return map("orderCode", o.code, "amount", o.amount, "statusCode", o.status,
                "statusDesc", o.status.equals("W") ? "รอชำระเงิน" : o.status.equals("S") ? "ชำระเงินแล้ว" : "ยกเลิก",
                "shopCode", "SHOP" + Math.abs(o.shop.hashCode() % 10000), "shopDesc", o.shop);
    }

    static String createOrder(WalletServer s, String qr, double amount, String shop) {
        WalletApi w = s.wallet;
        String phone = w.bepayQr.get(nz(qr));
        if (phone == null || !(amount > 0)) {
            throw new ApiError(400, "1901", "คิวอาร์โค้ดหรือจำนวนเงินไม่ถูกต้อง");
        }
        Order o = new Order();
        o.code = "ORD" + s.token(10).toUpperCase(Locale.ROOT);
        o.phone = phone;
        o.amount = round(amount);
        o.shop = shop == null || shop.isEmpty() ? "ร้านค้า" : shop;
        w.orders.put(o.code, o);
        return o.code;
    }

    private Order pendingOrder(Member m, String code) {
        Order o = orders.get(nz(code));
        if (o == null || !o.phone.equals(m.phone) || !o.status.equals("W")) {
            throw new ApiError(400, "1902", "ไม่พบรายการที่รอชำระ");
        }
        return o;
    }

    private Object bepayPay(Req r) {
        Member m = s.member(r);
        Order o = pendingOrder(m, r.s("orderCode"));
        s.debit(m, o.amount);
        o.status = "S";
        Txn t = s.txn(m, "vending", o.shop, o.amount, 0, true);
        t.serviceCode = "BEPAY";
        t.ref1 = o.code;
        return bepay(map("member", map("currentBalance", m.balance), "order", order(o), "transacionLog", map("transactionRefId", t.refId)));
    }
}
