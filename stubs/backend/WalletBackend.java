package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LazilyParsedNumber;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the wallet company's backend server (the app's ServerApi, the carrier-auth start/finish
 * URLs and the device-IP lookup), which can't be reached here: a plain HTTP server on loopback that does
 * the work of each endpoint the app calls, in memory. Catalogue data comes from backend-data.json.
 * Routes live in Wallet, Shop and Users; encodings in Codec.
 */
public class WalletBackend {
    /** Writes a Firestore document (path like "giftcards/ID"); whoever runs app and backend together connects it. */
    public static BiConsumer<String, Map<String, Object>> documentWriter;

    static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC);
    static final long ACCESS_TTL_MS = 3_600_000L, INVOICE_TTL_S = 3600;

    final JsonObject data;
    final double btcPrice;
    final SecureRandom random = new SecureRandom();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Invoice> invoices = new LinkedHashMap<>();
    final Map<String, Supplier<String>> links = new HashMap<>();
    final Map<String, List<String>> sms = new HashMap<>();
    final List<Map<String, Object>> supportMails = new ArrayList<>(), cards = new ArrayList<>();
    final Map<String, Map<String, Object>> pending = new HashMap<>(), paywalls = new LinkedHashMap<>();
    private final Map<String, Object[]> access = new HashMap<>();
    private final Map<String, String> refresh = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final List<Runnable> writes = new ArrayList<>();
    private HttpServer server;

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, List<String> names, boolean auth, Handler handler) {}

    static final class Req {
        Account acc;
        JsonObject body = new JsonObject();
        final Map<String, String> path = new HashMap<>(), query = new HashMap<>();
        HttpExchange ex;

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.isBlank()) throw new Fail(400, key + " is required");
            return v.trim();
        }

        double num(String key) {
            try {
                double v = Double.parseDouble(need(key).replace(",", ".").replace("$", ""));
                if (v < 0 || Double.isNaN(v)) throw new NumberFormatException();
                return v;
            } catch (NumberFormatException e) {
                throw new Fail(400, key + " is not a valid amount");
            }
        }

        boolean flag(String key) {
            JsonElement e = body.get(key);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }
    }

    static final class Account {
        final String uid, created = now();
        String email, phone, username, country, state, referredBy, smsKind, smsPhone;
        String wyreStatus = "NOACCOUNT", wyreLink;
        boolean emailVerified, phoneVerified, registrationVerified, proveVerified, usernameVerified, walletCreated;
        long sats, sparks;
        double sparkCash, spentUsd;
        Map<String, Object> identity;
        Map<String, Double> rewards;
        final List<Map<String, Object>> payments = new ArrayList<>(), sparksTx = new ArrayList<>(), rewardTx = new ArrayList<>(), sparkCashTx = new ArrayList<>(),
                giftCards = new ArrayList<>(), orders = new ArrayList<>();
        final Map<String, String> tasks = new HashMap<>();
        final Map<String, Integer> contestEntries = new HashMap<>();
        final Map<String, Boolean> roles = new HashMap<>(Map.of("user", true, "super_admin", false, "is_merchant", false, "lifeinfoapp", false));

        Account(String uid) { this.uid = uid; }
    }

    static final class Invoice {
        String id, hash, request, uid, description;
        long sats;
        Instant created = Instant.now();
        String status = "PENDING";
        Map<String, Object> record;
        Runnable onPaid;
    }

    public WalletBackend() {
        data = loadData();
        btcPrice = data.get("btcPriceUsd").getAsDouble();
        route("POST", "api/v1/signin", false, this::signIn);
        route("POST", "api/v1/session/refresh", false, this::refreshSession);
        route("GET", "api/v1/get-ip-address", false, r -> m("ipAddress", r.ex.getRemoteAddress().getAddress().getHostAddress()));
        route("POST", "api/v1/user/verifyEmail", false, r -> {
            boolean ok = r.str("email") != null && r.str("email").trim().matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
            String near = ok ? nearDomain(r.str("email").trim()) : null;
            return ok && near == null ? m("status", "success", "result", "deliverable", "message", "Email is valid.")
                    : m("status", "failure", "result", "undeliverable", "message", "Email invalid.",
                    "suggested_correction", near == null ? null : r.str("email").trim().replaceFirst("@.*", "@" + near));
        });
        route("GET", "link/{code}", false, r -> {
            Supplier<String> action = links.get(r.path.get("code"));
            if (action == null) throw new Fail(404, "Link not found");
            return action.get();
        });
        Wallet.register(this);
        Shop.register(this);
        Users.register(this);
    }

    /** A well-known mail domain that the address's domain misspells (one or two letters off), or null. */
    private String nearDomain(String email) {
        String d = email.substring(email.indexOf('@') + 1).toLowerCase();
        for (JsonElement e : data.getAsJsonArray("mailDomains")) {
            String known = e.getAsString();
            if (!d.equals(known) && Math.abs(d.length() - known.length()) <= 2 && editDistance(d, known) <= 2) return known;
        }
        return null;
    }

    private static int editDistance(String a, String b) {
        int[][] t = new int[a.length() + 1][b.length() + 1];
        for (int i = 0; i <= a.length(); i++)
            for (int j = 0; j <= b.length(); j++)
                t[i][j] = i == 0 ? j : j == 0 ? i : Math.min(Math.min(t[i - 1][j], t[i][j - 1]) + 1,
                        t[i - 1][j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
        return t[a.length()][b.length()];
    }

    private static JsonObject loadData() {
        try (InputStream in = WalletBackend.class.getResourceAsStream("backend-data.json")) {
            if (in != null) return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Path p = Paths.get("stubs/backend/backend-data.json");
            if (!Files.exists(p)) {
                Path classes = Paths.get(WalletBackend.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                p = classes.getParent().getParent().resolve("stubs/backend/backend-data.json");
            }
            return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend-data.json not found", e);
        }
    }

    void route(String method, String template, boolean auth, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(template.substring(last).replaceAll("/$", "")));
        routes.add(new Route(method, Pattern.compile(re.toString()), names, auth, h));
    }

    public static WalletBackend start() { return start(0); }

    public static WalletBackend start(int port) {
        try {
            WalletBackend b = new WalletBackend();
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            b.server.createContext("/", b::serve);
            b.server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "wallet-backend");
                t.setDaemon(true);
                return t;
            }));
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        WalletBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Wallet backend stand-in at " + b.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object reply;
        try {
            Req r = new Req();
            r.ex = ex;
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!raw.isBlank()) {
                JsonElement e = JsonParser.parseString(raw);
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            }
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                String[] p = kv.split("=", 2);
                r.query.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8), p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
            }
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            synchronized (this) {
                reply = dispatch(ex.getRequestMethod(), path, r, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Fail f) {
            code = f.code;
            reply = m("message", f.getMessage());
        } catch (Exception e) {
            code = 400;
            reply = m("message", String.valueOf(e.getMessage()));
        }
        flushWrites();
        boolean text = reply instanceof String, pdf = reply instanceof byte[];
        byte[] out = pdf ? (byte[]) reply : (text ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", pdf ? "application/pdf" : text ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(String method, String path, Req r, String authorization) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            for (int i = 0; i < route.names.size(); i++) r.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            if (route.auth) r.acc = authenticate(authorization);
            expireInvoices();
            return route.handler.handle(r);
        }
        throw new Fail(pathKnown ? 405 : 404, "Not found");
    }

    private static String bearer(String header) {
        return header == null ? null : header.replaceFirst("(?i)^Bearer\\s+", "").trim();
    }

    private Account authenticate(String header) {
        Object[] s = access.get(bearer(header));
        if (s == null || (long) s[1] < System.currentTimeMillis()) throw new Fail(401, "Unauthorized");
        return accounts.get((String) s[0]);
    }

    private String issueAccess(String uid) {
        String t = randomHex(24);
        access.put(t, new Object[]{uid, System.currentTimeMillis() + ACCESS_TTL_MS});
        return t;
    }

    private Object signIn(Req r) {
        String idToken = r.need("idToken");
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new Fail(401, "Invalid ID token");
        }
        if (!claims.has("uid")) throw new Fail(401, "Invalid ID token");
        if (!claims.has("email_verified") || !claims.get("email_verified").getAsBoolean()) throw new Fail(403, "Email not verified");
        String uid = claims.get("uid").getAsString();
        Account a = accounts.computeIfAbsent(uid, Account::new);
        a.emailVerified = true;
        if (claims.has("email")) a.email = claims.get("email").getAsString();
        if (claims.has("phone_number") && !claims.get("phone_number").isJsonNull()) setPhone(a, claims.get("phone_number").getAsString());
        String refreshToken = randomHex(32);
        refresh.put(refreshToken, uid);
        boolean us = "US".equals(a.country);
        return m("access_token", issueAccess(uid), "token_type", "Bearer", "refresh_token", refreshToken,
                "needsSetup", a.username == null, "phoneVerified", a.phoneVerified, "usernameVerified", a.usernameVerified,
                "registrationVerified", a.registrationVerified, "phoneNumber", a.phone,
                "userRoles", new HashMap<>(a.roles),
                "walletInfo", walletInfo(a), "accountStatus", a.wyreStatus, "country", a.country, "state", a.state,
                "isMerchant", false, "userInRewardPlusState", inRewardPlusState(a), "userInSparkCashState", us, "bitrefillEmbedUrl", "");
    }

    private Object refreshSession(Req r) {
        String uid = refresh.get(bearer(r.ex.getRequestHeaders().getFirst("X-Authorization")));
        if (uid == null) throw new Fail(401, "Invalid refresh token");
        access.remove(bearer(r.ex.getRequestHeaders().getFirst("Authorization")));
        return m("access_token", issueAccess(uid));
    }

    void setPhone(Account a, String phone) {
        a.phone = phone;
        a.country = phone.startsWith("+1") ? "US" : a.country;
    }

    Map<String, Object> walletInfo(Account a) {
        return m("username", a.walletCreated ? a.username : null, "btcDepositAddress", depositAddress(a), "lnurl", lnurl(a));
    }

    boolean inRewardPlusState(Account a) {
        return "US".equals(a.country) && a.state != null && data.getAsJsonArray("rewardPlusStates").contains(new JsonPrimitive(a.state));
    }

    String depositAddress(Account a) { return Codec.segwitAddress("deposit:" + a.uid); }

    String lnurl(Account a) { return Codec.lnurlEncode(url() + ".well-known/lnurlp/" + a.uid); }

    String lnAddress(Account a) { return a.username == null ? null : a.username + "@" + data.get("lnDomain").getAsString(); }

    Account byUsername(String name) {
        for (Account a : accounts.values()) if (a.username != null && a.username.equalsIgnoreCase(name)) return a;
        return null;
    }

    /** Follows a link this server made (SMS link, checkout, verification page); the HTTP form is GET link/{code}. */
    public String followLink(String link) {
        String r;
        synchronized (this) {
            Supplier<String> action = links.get(link.substring(link.lastIndexOf('/') + 1));
            if (action == null) throw new IllegalArgumentException("Unknown link " + link);
            r = action.get();
        }
        flushWrites();
        return r;
    }

    String link(Supplier<String> action) {
        String code = randomHex(16);
        links.put(code, action);
        return url() + "link/" + code;
    }

    void writeDoc(String path, Map<String, Object> doc) {
        writes.add(() -> {
            if (documentWriter != null) documentWriter.accept(path, doc);
        });
    }

    private void flushWrites() {
        List<Runnable> todo;
        synchronized (this) {
            todo = new ArrayList<>(writes);
            writes.clear();
        }
        todo.forEach(Runnable::run);
    }

    void expireInvoices() {
        Instant limit = Instant.now().minusSeconds(INVOICE_TTL_S);
        for (Invoice i : invoices.values())
            if (i.status.equals("PENDING") && i.created.isBefore(limit)) setInvoiceStatus(i, "EXPIRED");
    }

    void setInvoiceStatus(Invoice i, String status) {
        i.status = status;
        if (i.record != null) {
            i.record.put("status", status);
            i.record.put("canCancel", status.equals("PENDING"));
        }
    }

    Invoice newInvoice(Account owner, long sats, String description) {
        Invoice i = new Invoice();
        byte[] hash = Codec.sha256(randomHex(32));
        i.hash = Codec.hex(hash);
        i.id = randomHex(12);
        i.sats = sats;
        i.description = description;
        i.uid = owner == null ? null : owner.uid;
        i.request = Codec.encodeInvoice(sats, i.created.getEpochSecond(), hash, description, INVOICE_TTL_S);
        if (owner != null) {
            i.record = record(owner, i.id, "credit", "LIGHTNING", sats, i.request, description, "PENDING");
            i.record.put("canCancel", true);
        }
        invoices.put(i.hash, i);
        return i;
    }

    Invoice invoice(String request) {
        Map<String, Object> d = request == null ? null : Codec.decodeInvoice(request);
        return d == null ? null : invoices.get((String) d.get("hash"));
    }

    Map<String, Object> record(Account a, String id, String type, String currency, long sats, String address, String description, String status) {
        Map<String, Object> p = m("id", id, "address", address, "amount", btc(sats), "currency", currency, "description", description,
                "status", status, "time", now(), "type", type, "canCancel", false, "localEstimate", dollars(usd(sats)));
        a.payments.add(0, p);
        if (type.equals("debit")) a.spentUsd += usd(sats);
        return p;
    }

    long sats(double usd) { return Math.round(usd / btcPrice * 1e8); }

    double usd(long sats) { return sats / 1e8 * btcPrice; }

    static Number btc(long sats) { return new LazilyParsedNumber(BigDecimal.valueOf(sats, 8).stripTrailingZeros().toPlainString()); }

    /** A decimal without exponent notation, rounded to 8 places. */
    static Number dec(double v) {
        return new LazilyParsedNumber(BigDecimal.valueOf(v).setScale(8, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
    }

    static long satsOfBtc(double btc) { return Math.round(btc * 1e8); }

    static String dollars(double usd) { return String.format(Locale.US, "$%,.2f", usd); }

    static String now() { return ISO.format(Instant.now()); }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Codec.hex(b);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static boolean hostIs(String url, String base) {
        try {
            URI u = URI.create(url), b = URI.create(base);
            return u.getHost() != null && u.getHost().equals(b.getHost()) && u.getPort() == b.getPort();
        } catch (Exception e) {
            return false;
        }
    }

    // What tests can read or do.

    public synchronized String uidByEmail(String email) {
        for (Account a : accounts.values()) if (email.equalsIgnoreCase(a.email)) return a.uid;
        return null;
    }

    private Account acc(String uid) {
        Account a = accounts.get(uid);
        if (a == null) throw new IllegalArgumentException("No account " + uid);
        return a;
    }

    public synchronized long balanceOf(String uid) { return acc(uid).sats; }

    public synchronized long sparksOf(String uid) { return acc(uid).sparks; }

    /** Gives or takes an account role (user, super_admin, is_merchant, lifeinfoapp), as the back office does. */
    public synchronized void setRole(String uid, String role, boolean on) { acc(uid).roles.put(role, on); }

    public synchronized Map<String, Object> accountInfo(String uid) {
        Account a = acc(uid);
        return m("uid", a.uid, "email", a.email, "phone", a.phone, "username", a.username, "country", a.country, "state", a.state,
                "sats", a.sats, "sparks", a.sparks, "phoneVerified", a.phoneVerified, "registrationVerified", a.registrationVerified,
                "proveVerified", a.proveVerified, "identity", a.identity, "wyreStatus", a.wyreStatus, "referredBy", a.referredBy,
                "rewards", a.rewards, "btcDepositAddress", depositAddress(a), "lnAddress", lnAddress(a), "tasks", new HashMap<>(a.tasks),
                "contestEntries", new HashMap<>(a.contestEntries));
    }

    public synchronized List<Map<String, Object>> paymentsOf(String uid) { return new ArrayList<>(acc(uid).payments); }

    public synchronized List<Map<String, Object>> giftCardsOf(String uid) { return new ArrayList<>(acc(uid).giftCards); }

    public synchronized List<Map<String, Object>> ordersOf(String uid) { return new ArrayList<>(acc(uid).orders); }

    public synchronized List<Map<String, Object>> cardsOf(String uid) { return Shop.cardsOf(this, uid); }

    public synchronized List<Map<String, Object>> paywallsOf(String uid) { return Users.paywallsOf(this, uid); }

    public synchronized List<Map<String, Object>> supportMails() { return new ArrayList<>(supportMails); }

    /** The last link sent by SMS to this number, or null. */
    public synchronized String lastSmsLink(String phone) {
        List<String> l = sms.get(phone);
        return l == null || l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** An on-chain deposit from outside to an address of this backend (wallet or rewards); false if no account owns it. */
    public boolean depositToAddress(String address, long sats) {
        boolean r;
        synchronized (this) {
            r = Wallet.receiveOnChain(this, address, sats, "EXTERNAL");
        }
        flushWrites();
        return r;
    }

    /** A bank deposit to Spark Cash made at its web app (outside the app); it stays pending there. */
    public synchronized void sparkCashDeposit(String uid, double usd, String accountName) {
        acc(uid).orders.add(0, m("_id", randomHex(10), "orderType", "sparkcash", "status", "PENDING", "paymentStatus", "PENDING",
                "amount", dec(usd), "accountName", accountName, "createdAt", now()));
    }

    /** The bank clearing the account's pending Spark Cash deposits: each amount moves into Spark Cash and lists among its payments. */
    public synchronized void sparkCashSettle(String uid) {
        Account a = acc(uid);
        for (Map<String, Object> o : a.orders)
            if ("sparkcash".equals(o.get("orderType")) && "PENDING".equals(o.get("status"))) {
                o.put("status", "PAID");
                o.put("paymentStatus", "PAID");
                a.sparkCash += ((Number) o.get("amount")).doubleValue();
                a.sparkCashTx.add(0, m("_id", randomHex(10), "reference_id", o.get("_id"), "order_type", "sparkcash", "transaction_type", "deposit",
                        "amount", o.get("amount"), "description", o.get("accountName"), "createdAt", now()));
            }
    }

    /** An outside wallet paying a request of this backend (or the account uid paying it from its balance when uid is given). */
    public Map<String, Object> payInvoice(String uid, String request) {
        Map<String, Object> r;
        synchronized (this) {
            expireInvoices();
            r = Wallet.pay(this, uid == null ? null : acc(uid), request, "LIGHTNING", 0, "", false);
        }
        flushWrites();
        return r;
    }
}
