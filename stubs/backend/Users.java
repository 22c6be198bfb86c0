package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.WalletBackend.Account;
import static backend.WalletBackend.Fail;
import static backend.WalletBackend.Req;
import static backend.WalletBackend.m;
import static backend.WalletBackend.now;

/** Part of the wallet backend stand-in: profile, tasks, referrals, contests, paywalls, plaid, Wyre status, KYC and carrier auth. */
final class Users {
    private Users() {}

    private static final String[] PAYWALL_FIELDS = {"page_title", "slogan", "logo_url", "description", "user_can_enter_amount",
            "amount_to_pay", "currency", "invoice_description", "dark_mode", "website_url"};

    static void register(WalletBackend b) {
        b.route("GET", "api/v1/user/profile", true, r ->
                m("message", "success", "userProfile", m("username", r.acc.username, "username_verified", r.acc.usernameVerified)));
        b.route("PUT", "api/v1/user/profile/username", true, r -> {
            String name = r.need("newUsername").toLowerCase();
            if (!name.matches("[a-z0-9._-]{3,30}")) throw new Fail(400, "Use 3-30 letters, digits, '.', '_' or '-'");
            Account other = b.byUsername(name);
            if (other != null && other != r.acc) throw new Fail(409, "Username is already taken");
            r.acc.username = name;
            r.acc.usernameVerified = true;
            Account referrer = b.accounts.get(r.str("referralCode"));
            if (r.acc.referredBy == null && referrer != null && referrer != r.acc) r.acc.referredBy = referrer.uid;
            return m("message", "Username updated");
        });
        b.route("POST", "api/v1/user/support/sendEmail", true, r -> {
            b.supportMails.add(m("from", r.acc.email, "uid", r.acc.uid, "subject", r.need("subject"), "body", r.need("body"), "time", now()));
            return m("message", "Email sent");
        });
        b.route("GET", "api/v1/user/tasks", true, r -> {
            List<Object> tasks = new ArrayList<>();
            int done = 0;
            for (JsonElement e : b.data.getAsJsonArray("tasks")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                String status = r.acc.tasks.getOrDefault(t.get("_id").getAsString(), "to_do");
                t.addProperty("status", status);
                if (status.equals("done")) done++;
                tasks.add(t);
            }
            return m("message", "success", "userTasks", tasks, "tasksCompleted", done);
        });
        b.route("PUT", "api/v1/user/tasks", true, r -> {
            String id = r.need("task_id"), status = r.need("status");
            if (!status.equals("done") && !status.equals("to_do")) throw new Fail(400, "Unknown status " + status);
            boolean known = false;
            for (JsonElement e : b.data.getAsJsonArray("tasks")) known |= e.getAsJsonObject().get("_id").getAsString().equals(id);
            if (!known) throw new Fail(404, "Task not found");
            r.acc.tasks.put(id, status);
            return m("message", "Task updated");
        });
        b.route("GET", "api/v1/user/referrals", true, r -> {
            List<Object> list = new ArrayList<>();
            long award = b.data.get("referralAwardSats").getAsLong();
            for (Account a : b.accounts.values())
                if (r.acc.uid.equals(a.referredBy))
                    list.add(m("email", a.email, "username", a.username, "phoneNumber", a.phone, "displayName", a.username != null ? a.username : a.email,
                            "spentOneHundred", a.spentUsd >= 100, "createdAt", a.created, "phoneVerified", a.phoneVerified,
                            "satsAward", String.valueOf(a.phoneVerified ? award : 0)));
            return m("message", "success", "referrals", list);
        });
        b.route("POST", "api/v2/user/share/generateReferralLink", true, r -> {
            String link = "https://app-links.example/invite?referralid=" + r.acc.uid;
            return m("shareLink", m("shortLink", link, "previewLink", link + "&d=1"));
        });
        b.route("GET", "api/v1/plaid/accounts", true, r -> m("accounts", List.of()));
        registerContests(b);
        registerPaywalls(b);
        registerKyc(b);
    }

    private static void registerContests(WalletBackend b) {
        b.route("GET", "api/v1/contest", true, r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : b.data.getAsJsonArray("contests")) list.add(contest(b, e.getAsJsonObject().get("_id").getAsString()));
            return list;
        });
        b.route("GET", "api/v1/contest/{contestId}/details", true, r -> contest(b, r.path.get("contestId")));
        b.route("POST", "api/v1/contest/{contestId}/enroll", true, r -> {
            JsonObject c = contest(b, r.path.get("contestId"));
            if (!c.get("active").getAsBoolean()) throw new Fail(400, "This contest is closed");
            String entries = r.need("entries");
            JsonObject options = c.getAsJsonObject("options");
            for (JsonElement e : options.getAsJsonArray("entries")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.get("entries").getAsString().equals(entries)) continue;
                int have = r.acc.contestEntries.getOrDefault(c.get("_id").getAsString(), 0), add = Integer.parseInt(entries);
                if (have + add > options.get("max_num_of_entries").getAsInt()) throw new Fail(400, "Entry limit reached");
                long cost = o.get("cost").getAsLong();
                if (r.acc.sats < cost) throw new Fail(400, "Insufficient balance");
                r.acc.sats -= cost;
                b.record(r.acc, b.randomHex(12), "debit", "LIGHTNING", cost, c.get("_id").getAsString(), c.get("invoice_description").getAsString(), "PAID");
                r.acc.contestEntries.put(c.get("_id").getAsString(), have + add);
                return m("message", "Enrolled with " + add + " entries");
            }
            throw new Fail(400, "Unknown entry option");
        });
    }

    private static JsonObject contest(WalletBackend b, String id) {
        for (JsonElement e : b.data.getAsJsonArray("contests")) {
            if (!e.getAsJsonObject().get("_id").getAsString().equals(id)) continue;
            JsonObject c = e.getAsJsonObject().deepCopy();
            int total = 0;
            for (Account a : b.accounts.values()) total += a.contestEntries.getOrDefault(id, 0);
            c.addProperty("number_of_entries", String.valueOf(total));
            return c;
        }
        throw new Fail(404, "Contest not found");
    }

    private static void registerPaywalls(WalletBackend b) {
        b.route("POST", "api/v1/paywall", true, r -> {
            r.need("page_title");
            String id = b.randomHex(12);
            Map<String, Object> p = m("_id", id, "user_id", r.acc.uid, "pdf_url", b.url() + "paywall/" + id + "/pdf", "active", true, "createdAt", now(), "updatedAt", now());
            copy(r, p);
            b.paywalls.put(id, p);
            return m("text", "Paywall created", "_id", id);
        });
        b.route("GET", "paywall/{id}/pdf", false, r -> pdf(b.paywalls.get(r.path.get("id"))));
        b.route("GET", "api/v1/paywall", true, r -> m("message", "success", "paywalls", paywallsOf(b, r.acc.uid)));
        b.route("GET", "api/v1/paywall/{id}/details", true, r -> m("message", "success", "paywallDetails", paywall(b, r)));
        b.route("PUT", "api/v1/paywall/{id}/details", true, r -> {
            Map<String, Object> p = paywall(b, r);
            copy(r, p);
            p.put("updatedAt", now());
            return m("message", "Paywall updated");
        });
        b.route("DELETE", "api/v1/paywall/{id}/details", true, r -> {
            b.paywalls.remove((String) paywall(b, r).get("_id"));
            return m("message", "Paywall deleted");
        });
    }

    static List<Map<String, Object>> paywallsOf(WalletBackend b, String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : b.paywalls.values()) if (p.get("user_id").equals(uid)) list.add(p);
        return list;
    }

    private static Map<String, Object> paywall(WalletBackend b, Req r) {
        Map<String, Object> p = b.paywalls.get(r.path.get("id"));
        if (p == null || !p.get("user_id").equals(r.acc.uid)) throw new Fail(404, "Paywall not found");
        return p;
    }

    /** A one-page PDF naming the page's title, amount and link, as its pdf_url serves it. */
    private static byte[] pdf(Map<String, Object> p) {
        if (p == null) throw new Fail(404, "Paywall not found");
        String amount = Boolean.TRUE.equals(p.get("user_can_enter_amount")) ? "chosen by the payer" : p.get("amount_to_pay") + " " + p.get("currency");
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 72 740 Td 24 TL");
        for (String line : new String[] {String.valueOf(p.get("page_title")), "Amount: " + amount, "https://wallpage.example/" + p.get("website_url")})
            text.append(" (").append(line.replaceAll("([\\\\()])", "\\\\$1")).append(") '");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void copy(Req r, Map<String, Object> p) {
        for (String f : PAYWALL_FIELDS) {
            JsonElement e = r.body.get(f);
            if (e != null && !e.isJsonNull())
                p.put(f, e.getAsJsonPrimitive().isBoolean() ? (Object) e.getAsBoolean() : e.getAsString());
        }
    }

    private static void registerKyc(WalletBackend b) {
        b.route("GET", "api/v1/user/accountStatus", true, r -> m("message", "success", "accountStatus", r.acc.wyreStatus,
                "country", r.acc.country, "userInRewardPlusState", b.inRewardPlusState(r.acc)));
        b.route("POST", "api/v1/user/accountStatus/createAccount", true, r -> {
            String first = r.need("firstName"), last = r.need("lastName");
            if (!r.acc.wyreStatus.equals("NOACCOUNT")) throw new Fail(409, "Account already exists");
            Account a = r.acc;
            a.wyreStatus = "OPEN";
            a.wyreLink = b.link(() -> {
                a.wyreStatus = "APPROVED";
                return "Identity of " + first + " " + last + " verified";
            });
            return m("message", "Account created");
        });
        b.route("GET", "api/v1/user/accountStatus/verificationLinkUrl", true, r ->
                m("message", "success", "verificationLinkUrl", r.acc.wyreLink == null ? "" : r.acc.wyreLink, "accountStatus", r.acc.wyreStatus));
        b.route("POST", "api/v1/auth/eligibility", true, r ->
                m("message", "success", "eligibility", r.acc.phone != null && (r.acc.proveVerified || r.acc.registrationVerified)));
        b.route("POST", "api/v1/auth/identity", true, r -> {
            Map<String, Object> id = r.acc.identity;
            if (id == null || !id.get("dob").equals(r.need("dob"))) return m("message", "No identity found", "verified", false);
            Map<String, Object> reply = m("message", "success", "verified", true, "last4", null, "extendedAddress", null);
            reply.putAll(id);
            return reply;
        });
        b.route("POST", "api/v1/auth/verify-identity", true, r -> {
            Map<String, Object> id = m();
            for (String f : List.of("firstName", "lastName", "dob", "address", "city", "region", "postalCode")) id.put(f, r.need(f));
            try {
                if (Period.between(LocalDate.parse((String) id.get("dob")), LocalDate.now()).getYears() < 18)
                    return m("message", "You must be at least 18 years old", "verified", false);
            } catch (Exception e) {
                return m("message", "Invalid date of birth", "verified", false);
            }
            if ("US".equals(r.acc.country) && !((String) id.get("postalCode")).matches("\\d{5}(-\\d{4})?"))
                return m("message", "Invalid ZIP code", "verified", false);
            r.acc.identity = id;
            r.acc.state = (String) id.get("region");
            return m("message", "Identity verified", "verified", true);
        });
        b.route("POST", "api/v1/auth/auth-url", true, r -> sendLink(b, r, "prove"));
        b.route("POST", "api/v1/auth/registration/auth-url", true, r -> sendLink(b, r, "registration"));
        b.route("POST", "api/v1/auth/auth-url/resend", true, r -> resend(b, r.acc, "prove"));
        b.route("POST", "api/v1/auth/registration/auth-url/resend", true, r -> resend(b, r.acc, "registration"));
        b.route("GET", "api/v1/auth/phone-verify-status", true, r -> m("message", "success", "phoneVerified",
                m("possessionCheckRegistration", r.acc.registrationVerified, "proveVerified", r.acc.proveVerified, "phoneVerified", r.acc.phoneVerified)));
        b.route("POST", "api/v1/auth/verifyPhone", true, r -> {
            r.acc.phoneVerified = true;
            return m("message", "Phone verified");
        });
        b.route("POST", "api/v1/auth/auth-by-redirect", true, r -> {
            if (r.acc.phone == null) return m("error", "No mobile number found for this device");
            String vfp = b.randomHex(16);
            b.pending.put("vfp:" + vfp, m("uid", r.acc.uid, "phone", r.acc.phone, "deviceIp", r.str("deviceIp")));
            return m("redirectUrl", b.url() + "carrier/auth?testVfp=" + vfp);
        });
        b.route("POST", "api/v1/auth/auth-by-redirect-finish", true, r -> {
            Map<String, Object> v = b.pending.remove("vfp:" + r.need("vfp"));
            if (v == null || !v.get("uid").equals(r.acc.uid)) return m("error", "Invalid or expired vfp");
            r.acc.proveVerified = true;
            return m("phoneInfo", m("mobileNumber", v.get("phone"), "mobileOperatorName", b.data.get("carrierName").getAsString()));
        });
    }

    private static Object sendLink(WalletBackend b, Req r, String kind) {
        String phone = r.need("phoneNumber").replaceAll("[\\s()-]", "");
        if (!r.flag("consent") || !"optedIn".equals(r.str("consentStatus"))) return m("message", "SMS consent is required", "verified", false);
        if (!phone.matches("\\+[1-9]\\d{7,14}")) return m("message", "Invalid phone number", "verified", false);
        r.acc.smsKind = kind;
        r.acc.smsPhone = phone;
        return resend(b, r.acc, kind);
    }

    private static Object resend(WalletBackend b, Account a, String kind) {
        if (a.smsPhone == null || !kind.equals(a.smsKind)) return m("message", "No verification link to resend", "verified", false);
        String phone = a.smsPhone;
        String link = b.link(() -> {
            if (kind.equals("registration")) a.registrationVerified = a.phoneVerified = true;
            else a.proveVerified = true;
            if (kind.equals("registration") || a.phone == null) b.setPhone(a, phone);
            return "Phone number " + phone + " verified";
        });
        b.sms.computeIfAbsent(phone, k -> new ArrayList<>()).add(link);
        return m("message", "Verification link sent", "verified", true, "redirectUrl", link);
    }
}
