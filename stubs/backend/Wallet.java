package backend;

import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.WalletBackend.Account;
import static backend.WalletBackend.Fail;
import static backend.WalletBackend.Invoice;
import static backend.WalletBackend.btc;
import static backend.WalletBackend.dec;
import static backend.WalletBackend.m;
import static backend.WalletBackend.now;

/** Part of the wallet backend stand-in: wallet, payments, LNURL, funding and rewards endpoints. */
final class Wallet {
    private Wallet() {}

    static void register(WalletBackend b) {
        b.route("POST", "api/v1/wallet/account", true, r -> {
            if (r.acc.username == null) throw new Fail(400, "Choose a username first");
            r.acc.walletCreated = true;
            Map<String, Object> info = b.walletInfo(r.acc);
            info.put("message", "Wallet ready");
            return info;
        });
        b.route("POST", "api/v1/phonewallet/android/addWallet", true, r -> m("token", passJwt(b, r.acc)));
        b.route("GET", "api/v1/wallet/balance", true, r -> m("btc", btc(r.acc.sats), "btcUnconfirmed", 0, "sparkCash", r.acc.sparkCash,
                "sparks", r.acc.sparks, "mongoSatsBalance", r.acc.sats));
        b.route("GET", "api/v1/wallet/btcDepositAddress", true, r -> m("btcDepositAddress", b.depositAddress(r.acc), "lnurl", b.lnurl(r.acc)));
        b.route("GET", "api/v1/wallet/btcCurrentPrice", true, r -> m("bpi", m("USD", m("rate", String.format(Locale.US, "%,.4f", b.btcPrice)))));
        b.route("GET", "api/v1/wallet/feeEstimate", true, r -> {
            JsonObject f = b.data.getAsJsonObject("fees");
            int ppm = f.get("feePpm").getAsInt();
            return m("btcFixedFee", btc(onchainFee(b)).toString(), "lightningFee", "0", "sendMaxLightningFee", "0",
                    "is_large", ppm >= f.get("largeFeePpm").getAsInt(), "estimated_fee", ppm);
        });
        b.route("POST", "api/v1/wallet/createInvoice", true, r -> {
            String btcAmount = r.str("amount");
            long sats = btcAmount != null && !btcAmount.isBlank() ? WalletBackend.satsOfBtc(r.num("amount")) : b.sats(r.num("usdAmount"));
            String desc = r.str("description") == null ? "" : r.str("description");
            Invoice i = b.newInvoice(r.acc, sats, desc);
            return m("id", i.id, "invoice", i.request, "btcAmount", btc(sats).toString());
        });
        b.route("POST", "api/v1/wallet/cancelInvoice", true, r -> {
            Invoice i = b.invoice(r.need("invoice"));
            if (i == null || !r.acc.uid.equals(i.uid)) throw new Fail(404, "Invoice not found");
            if (!i.status.equals("PENDING")) throw new Fail(400, "Invoice is " + i.status.toLowerCase());
            b.setInvoiceStatus(i, "CANCELED");
            return m("message", "Invoice canceled");
        });
        b.route("GET", "api/v1/wallet/payment/{id}", true, r -> {
            for (Map<String, Object> p : r.acc.payments)
                if (p.get("id").equals(r.path.get("id"))) return m("status", p.get("status"), "time", p.get("time"));
            throw new Fail(404, "Payment not found");
        });
        b.route("GET", "api/v1/wallet/payments", true, r -> r.acc.payments);
        b.route("POST", "api/v1/wallet/payment", true, r -> {
            String amount = r.str("amount");
            long sats = amount == null || amount.isBlank() ? 0 : WalletBackend.satsOfBtc(r.num("amount"));
            return pay(b, r.acc, r.need("address"), r.str("currency"), sats, r.str("description"), r.flag("sendMax"));
        });
        b.route("POST", "api/v1/wallet/getPaymentDetails", true, r -> details(b, r.need("address")));
        b.route("GET", "api/v1/wallet/paymentsAndPendingOrders", true, r -> {
            String type = r.query.getOrDefault("orderType", "none"), currency = r.query.get("currency");
            List<Object> payments = new ArrayList<>();
            if (type.equals("rewards")) {
                for (Map<String, Object> t : r.acc.rewardTx)
                    if (currency == null || currency.equals(t.get("sourceCurrency")) || currency.equals(t.get("destCurrency"))) payments.add(t);
            } else if (type.equals("sparks")) payments.addAll(r.acc.sparksTx);
            else payments.addAll(type.equals("sparkcash") ? r.acc.sparkCashTx : r.acc.payments);
            Map<String, Object> reply = m("payments", payments, "pendingOrders", orders(r.acc, type, "PENDING"));
            if (type.equals("sparkcash")) reply.put("failedOrders", orders(r.acc, type, "FAILED"));
            return reply;
        });
        b.route("GET", "api/v1/wallet/pendingOrders", true, r -> m("pendingOrders", orders(r.acc, null, "PENDING")));
        b.route("POST", "api/v1/wallet/validateBtcAddress", true, r -> {
            String a = r.need("address").replaceFirst("(?i)^bitcoin:", "").replaceAll("\\?.*$", "");
            Account target = Codec.lnurlDecode(a) != null ? lnTarget(b, a) : null;
            if (target == null && !Codec.validBitcoinAddress(a)) throw new Fail(400, "Invalid bitcoin address");
            Account owner = target == null ? owner(b, a) : null;
            String lnurl = owner != null && a.equals(b.depositAddress(owner)) ? b.lnurl(owner) : null;
            return m("valid", true, "address", a, "lnurl", lnurl);
        });
        b.route("POST", "api/v1/wallet/generatePayLink", true, r -> {
            String link = "https://" + b.data.get("lnDomain").getAsString() + "/pay?invoice=" + r.need("invoice");
            return m("dynamicLink", m("shortLink", link, "previewLink", link + "&d=1"));
        });
        b.route("POST", "api/v1/wallet/users/search", true, r -> {
            String q = r.need("username").toLowerCase();
            List<Object> users = new ArrayList<>();
            for (Account a : b.accounts.values())
                if (a != r.acc && a.username != null && a.username.toLowerCase().contains(q) && users.size() < 20)
                    users.add(m("username", a.username, "id", a.uid, "verified", a.usernameVerified ? 1 : 0,
                            "lnAddress", b.lnAddress(a), "lightningIcon", b.lnAddress(a)));
            return m("message", "success", "users", users);
        });
        b.route("POST", "api/v1/wallet/lnurl/details", true, r -> {
            Account t = lnTarget(b, r.need("lnurl"));
            if (t == null) throw new Fail(404, "Lightning address not found");
            String name = t.username != null ? t.username : t.uid;
            return m("callback", b.url() + ".well-known/lnurlp/" + t.uid, "defaultDescription", "Pay " + name, "minSendable", 1000,
                    "maxSendable", 100_000_000_000L, "metaData", "[[\"text/plain\",\"Pay " + name + "\"]]", "tag", "payRequest");
        });
        b.route("POST", "api/v1/wallet/lnurl/pay", true, r -> {
            Account t = lnTarget(b, r.need("lnurl"));
            if (t == null) throw new Fail(404, "Lightning address not found");
            return transfer(b, r.acc, t, (long) (r.num("amount") / 1000), r.need("lnurl"), r.str("notes"));
        });
        b.route("GET", "api/v1/wallet/lnurl/getPayUrl", true, r -> {
            Account t = r.query.containsKey("userId") ? b.accounts.get(r.query.get("userId")) : r.acc;
            if (t == null) throw new Fail(404, "User not found");
            return m("callback", b.lnurl(t));
        });
        b.route("POST", "api/v1/wallet/lnurl/withdraw", true, r -> {
            throw new Fail(404, "Withdraw link not found");
        });
        b.route("POST", "api/v1/wallet/fund/generatePurchaseUrl", true, r ->
                order(b, r.acc, r.need("orderType"), r.need("source"), "USD", r.need("destCurrency").toUpperCase(), r.num("amount")));
        b.route("POST", "api/v1/wallet/fund/generateSellUrl", true, r -> order(b, r.acc, "sell", "wyre", "BTC", "USD", r.num("amount")));
        b.route("POST", "api/v1/gift/bitrefill/createOrderUrl", true, r ->
                m("url", b.data.get("bitrefillUrl").getAsString() + "?paymentMethod=lightning&refundAddress=" + b.lnurl(r.acc)));
        registerRewards(b);
    }

    private static void registerRewards(WalletBackend b) {
        b.route("GET", "api/v1/wallet/rewards/interestRates", true, r -> m("message", "success", "interestRates", b.data.get("interestRates")));
        b.route("GET", "api/v1/wallet/rewards/createWallet", true, r -> {
            if (r.acc.rewards != null) throw new Fail(409, "Rewards wallet already exists");
            r.acc.rewards = new java.util.HashMap<>(Map.of("BTC", 0.0, "ETH", 0.0, "USDC", 0.0));
            return m("message", "walletcreated");
        });
        b.route("GET", "api/v1/wallet/rewards/details", true, r -> {
            Map<String, Double> w = rewards(r.acc);
            JsonObject rates = b.data.getAsJsonObject("interestRates");
            double part = LocalDate.now().getDayOfMonth() / 365.0;
            Map<String, Object> pending = m("BTC", dec(w.get("BTC") * rates.get("BTC").getAsDouble() * part),
                    "USDC", dec(w.get("USDC") * rates.get("USDC").getAsDouble() * part));
            Map<String, Object> balances = m();
            w.forEach((k, v) -> balances.put(k, dec(v)));
            return m("message", "success", "rewardDetails", m("totalBalances", balances, "availableBalances", balances, "interestRates", rates,
                    "pendingInterestBalances", pending, "depositAddresses", m("BTC", rewardsAddress(r.acc), "ETH", ethAddress(r.acc))));
        });
        b.route("POST", "api/v1/wallet/rewards/transfers", true, r -> {
            Map<String, Double> w = rewards(r.acc);
            String cur = r.need("sourceCurrency").toUpperCase(), dest = r.need("depositAddress");
            double amount = r.num("amount");
            boolean btc = cur.equals("BTC");
            if (!btc && !cur.equals("USDC")) throw new Fail(400, "Unsupported currency");
            if (btc ? !Codec.validBitcoinAddress(dest) : !dest.matches("0x[0-9a-fA-F]{40}")) throw new Fail(400, "Invalid deposit address");
            double fee = b.data.getAsJsonObject("rewardsWithdrawFees").get(cur).getAsDouble();
            if (amount <= fee) throw new Fail(400, "Amount must be greater than the fee of " + fee + " " + cur);
            if (amount > w.get(cur)) throw new Fail(400, "Insufficient rewards balance");
            String id = b.randomHex(10);
            Map<String, Object> t = m("id", id, "createdAt", now(), "closedAt", null, "source", "rewards:" + r.acc.uid,
                    "dest", (btc ? "bitcoin:" : "ethereum:") + dest, "sourceCurrency", cur, "destCurrency", cur, "sourceAmount", dec(amount),
                    "destAmount", dec(amount - fee), "type", "TRANSFER", "status", "PENDING", "uid", r.acc.uid);
            b.pending.put("transfer:" + id, t);
            return m("message", "success", "transferRefId", id, "totalFees", dec(fee), "destAmount", t.get("destAmount"), "dest", t.get("dest"),
                    "sourceCurrency", cur, "sourceAmount", t.get("sourceAmount").toString(), "destCurrency", cur);
        });
        b.route("POST", "api/v1/wallet/rewards/createWallet", true, r -> {
            Map<String, Object> t = b.pending.get("transfer:" + r.need("transferRefId"));
            if (t == null || !r.acc.uid.equals(t.get("uid"))) throw new Fail(404, "Transfer not found");
            Map<String, Double> w = rewards(r.acc);
            String cur = (String) t.get("sourceCurrency");
            double amount = ((Number) t.get("sourceAmount")).doubleValue();
            if (amount > w.get(cur)) throw new Fail(400, "Insufficient rewards balance");
            b.pending.remove("transfer:" + r.need("transferRefId"));
            w.put(cur, w.get(cur) - amount);
            t.remove("uid");
            t.put("status", "PAID");
            t.put("closedAt", now());
            r.acc.rewardTx.add(0, t);
            String dest = ((String) t.get("dest")).replaceFirst("^\\w+:", "");
            if (cur.equals("BTC")) receiveOnChain(b, dest, WalletBackend.satsOfBtc(((Number) t.get("destAmount")).doubleValue()), "rewards");
            return m("message", "Transfer confirmed");
        });
    }

    static Map<String, Double> rewards(Account a) {
        if (a.rewards == null) throw new Fail(404, "walletnotfound");
        return a.rewards;
    }

    static String rewardsAddress(Account a) { return Codec.segwitAddress("rewards:" + a.uid); }

    static String ethAddress(Account a) { return "0x" + Codec.hex(Codec.sha256("eth:" + a.uid)).substring(0, 40); }

    static long onchainFee(WalletBackend b) { return b.data.getAsJsonObject("fees").get("onchainSats").getAsLong(); }

    private static String passJwt(WalletBackend b, Account a) {
        Map<String, Object> pass = m("typ", "savetowallet", "aud", "google", "iat", Instant.now().getEpochSecond(),
                "payload", m("genericObjects", List.of(m("id", a.uid, "cardTitle", "Lightning Wallet",
                        "header", a.username != null ? b.lnAddress(a) : a.email, "barcode", m("type", "QR_CODE", "value", b.lnurl(a))))));
        Base64.Encoder e = Base64.getUrlEncoder().withoutPadding();
        return e.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + e.encodeToString(WalletBackend.GSON.toJson(pass).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static Map<String, Object> details(WalletBackend b, String request) {
        Map<String, Object> d = Codec.decodeInvoice(request);
        if (d == null) throw new Fail(400, "Invalid payment request");
        Invoice i = b.invoices.get((String) d.get("hash"));
        long ts = (long) d.get("timestamp"), exp = ts + (long) d.get("expiry"), sats = (long) d.get("msats") / 1000;
        String status = i != null ? i.status : Instant.now().getEpochSecond() > exp ? "EXPIRED" : "UNKNOWN";
        return m("destination", i != null ? Codec.hex(Codec.sha256("node:" + b.data.get("lnDomain").getAsString())) : null,
                "network", d.get("network"), "cltv_delta", 40, "created_at", WalletBackend.ISO.format(Instant.ofEpochSecond(ts)),
                "expires_at", WalletBackend.ISO.format(Instant.ofEpochSecond(exp)), "safe_tokens", Math.round(b.usd(sats) * 100) / 100.0,
                "description", d.get("description"), "payment", d.get("hash"), "status", status,
                "is_expired", status.equals("EXPIRED"), "is_bitrefill", false);
    }

    /** Pays an address from the account's balance (from == null: an outside wallet pays one of this backend's requests). */
    static Map<String, Object> pay(WalletBackend b, Account from, String address, String currency, long sats, String desc, boolean sendMax) {
        String a = address.trim().replaceFirst("(?i)^(lightning|bitcoin):", "");
        Map<String, Object> d = Codec.decodeInvoice(a);
        if (d != null) {
            Invoice i = b.invoices.get((String) d.get("hash"));
            long amount = (long) d.get("msats") / 1000;
            if (amount == 0) amount = sendMax && from != null ? from.sats : sats;
            if (amount <= 0) return m("status", "Amount required");
            if (i == null && (from == null || Instant.now().getEpochSecond() > (long) d.get("timestamp") + (long) d.get("expiry")))
                return m("status", from == null ? "Unknown payment request" : "Invoice expired");
            if (i != null && !i.status.equals("PENDING")) return m("status", "Invoice " + i.status.toLowerCase());
            if (i != null && from != null && from.uid.equals(i.uid)) return m("status", "Cannot pay your own invoice");
            Map<String, Object> rec = null;
            if (from != null) {
                if (from.sats < amount) return m("status", "FAILED_LOW_FEE");
                from.sats -= amount;
                String text = desc == null || desc.isBlank() ? (String) d.get("description") : desc;
                rec = b.record(from, b.randomHex(12), "debit", "LIGHTNING", amount, a, text, "PAID");
            }
            if (i != null) settle(b, i);
            return rec != null ? reply(rec, 0) : m("id", i.id, "status", "PAID", "satsEarned", "0");
        }
        if (from == null) return m("status", "Unknown payment request");
        Account target = a.contains("@") || Codec.lnurlDecode(a) != null ? lnTarget(b, a) : null;
        if (target == null && !a.contains("@") && !Codec.validBitcoinAddress(a)) target = b.byUsername(a);
        if (target != null) return transfer(b, from, target, sendMax ? from.sats : sats, a, desc);
        if (!Codec.validBitcoinAddress(a)) return m("status", "Invalid address");
        long fee = onchainFee(b), amount = sendMax ? from.sats - fee : sats;
        if (amount <= 0) return m("status", sendMax ? "FAILED_LOW_FEE" : "Amount required");
        if (from.sats < amount + fee) return m("status", "FAILED_LOW_FEE");
        from.sats -= amount + fee;
        Map<String, Object> rec = b.record(from, b.randomHex(12), "debit", "BTC", amount, a, desc, "PAID");
        rec.put("transactionId", Codec.hex(Codec.sha256("tx:" + rec.get("id"))));
        receiveOnChain(b, a, amount, b.depositAddress(from));
        return reply(rec, fee);
    }

    private static Map<String, Object> reply(Map<String, Object> rec, long fee) {
        Map<String, Object> r = new java.util.LinkedHashMap<>(rec);
        r.put("fees", btc(fee));
        r.put("satsEarned", "0");
        return r;
    }

    static Map<String, Object> transfer(WalletBackend b, Account from, Account to, long sats, String address, String desc) {
        if (from == to) return m("status", "Cannot pay yourself");
        if (sats <= 0) return m("status", "Amount required");
        if (from.sats < sats) return m("status", "FAILED_LOW_FEE");
        from.sats -= sats;
        to.sats += sats;
        String id = b.randomHex(12);
        String fromName = from.username != null ? b.lnAddress(from) : from.email;
        b.record(to, id, "credit", "LIGHTNING", sats, fromName, desc, "PAID");
        return reply(b.record(from, id, "debit", "LIGHTNING", sats, address, desc, "PAID"), 0);
    }

    static void settle(WalletBackend b, Invoice i) {
        b.setInvoiceStatus(i, "PAID");
        Account owner = i.uid == null ? null : b.accounts.get(i.uid);
        if (owner != null) owner.sats += i.sats;
        if (i.onPaid != null) i.onPaid.run();
    }

    /** The account (by uid) behind a lightning address of this domain or an LNURL of this server, else null. */
    static Account lnTarget(WalletBackend b, String s) {
        s = s.trim().replaceFirst("(?i)^lightning:", "");
        if (s.contains("@")) {
            String[] p = s.split("@", 2);
            return p[1].equalsIgnoreCase(b.data.get("lnDomain").getAsString()) ? b.byUsername(p[0]) : null;
        }
        String url = Codec.lnurlDecode(s);
        if (url == null || !WalletBackend.hostIs(url, b.url())) return null;
        String path = URI.create(url).getPath();
        return path.startsWith("/.well-known/lnurlp/") ? b.accounts.get(path.substring(20)) : null;
    }

    static Account owner(WalletBackend b, String address) {
        for (Account a : b.accounts.values())
            if (address.equals(b.depositAddress(a)) || a.rewards != null && address.equals(rewardsAddress(a))) return a;
        return null;
    }

    static boolean receiveOnChain(WalletBackend b, String address, long sats, String source) {
        Account a = owner(b, address);
        if (a == null) return false;
        if (address.equals(b.depositAddress(a))) {
            a.sats += sats;
            Map<String, Object> rec = b.record(a, b.randomHex(12), "credit", "BTC", sats, address, "Deposit", "PAID");
            rec.put("transactionId", Codec.hex(Codec.sha256("tx:" + rec.get("id"))));
        } else {
            double amount = sats / 1e8;
            a.rewards.put("BTC", a.rewards.get("BTC") + amount);
            a.rewardTx.add(0, m("id", b.randomHex(10), "createdAt", now(), "closedAt", now(), "source", "bitcoin:EXTERNAL",
                    "dest", "bitcoin:" + address, "sourceCurrency", "BTC", "destCurrency", "BTC", "sourceAmount", dec(amount),
                    "destAmount", dec(amount), "type", "TRANSFER", "status", "PAID", "message", "from " + source));
        }
        return true;
    }

    private static List<Object> orders(Account a, String type, String status) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> o : a.orders)
            if (status.equals(o.get("status")) && (type == null || type.equals("none") || type.equals(o.get("orderType")))) r.add(o);
        return r;
    }

    /** A purchase or sale at a provider: the reply's url is the provider's checkout, which completes it when followed. */
    private static Map<String, Object> order(WalletBackend b, Account a, String type, String provider, String from, String to, double usd) {
        if (usd <= 0) throw new Fail(400, "Amount must be greater than zero");
        boolean toRewards = type.equals("rewards");
        if (toRewards || to.equals("USDC")) rewards(a);
        if (type.equals("sell") ? !to.equals("USD") : !to.equals("BTC") && !to.equals("USDC")) throw new Fail(400, "Unsupported currency " + to);
        String id = b.randomHex(10);
        long sats = b.sats(usd);
        String dest = to.equals("USDC") ? ethAddress(a) : toRewards ? rewardsAddress(a) : b.depositAddress(a);
        Map<String, Object> o = m("provider", provider, "id", id, "orderType", type, "dest", dest, "flag", false,
                "sourceAmount", from.equals("BTC") ? btc(sats) : usd, "purchaseAmount", usd,
                "sourceCurrency", from, "destCurrency", to, "fees", 0, "status", "PENDING");
        o.put("tracking_url", b.link(() -> "Order " + id + ": " + o.get("status")));
        a.orders.add(0, o);
        String url = b.link(() -> {
            if (!o.get("status").equals("PENDING")) return "Order " + id + " is " + o.get("status");
            if (type.equals("sell")) {
                if (a.sats < sats) {
                    o.put("status", "FAILED");
                    return "Order " + id + " failed: insufficient balance";
                }
                a.sats -= sats;
                b.record(a, id, "debit", "BTC", sats, provider, "Sale via " + provider, "PAID");
            } else if (to.equals("USDC")) a.rewards.put("USDC", a.rewards.get("USDC") + usd);
            else receiveOnChain(b, dest, sats, provider);
            o.put("status", "COMPLETE");
            return "Order " + id + " complete";
        });
        return m("url", url, "reservation", id);
    }
}
