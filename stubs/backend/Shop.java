/*
 * Registers authenticated HTTP routes on a WalletBackend for a gift-card store and for prepaid
 * cards, keeping all state in the backend's pending map, card list and invoices and in each
 * account's gift-card and Sparks lists. A gift-card purchase takes two calls: checkout-token
 * checks the merchant, eCode, stock and amount and parks the order under a random token for 15
 * minutes. Checkout then removes that order and either fulfils it at once, when Sparks (counted in
 * cents) cover the price, or creates an invoice whose onPaid callback fulfils it later. Fulfilment
 * spends and earns Sparks, puts the new card at the front of the account's list and writes the
 * order's result document. Prepaid cards likewise come from a paid deposit invoice and are found
 * by id, owner and a deleted flag of 0. Combining two or more cards marks them deleted and issues
 * one card holding their summed balance, with a 16-digit number whose last digit is a Luhn check
 * digit.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.WalletBackend.Account;
import static backend.WalletBackend.Fail;
import static backend.WalletBackend.Invoice;
import static backend.WalletBackend.btc;
import static backend.WalletBackend.m;
import static backend.WalletBackend.now;

/** Part of the wallet backend stand-in: gift cards (catalogue, checkout, the account's cards) and prepaid cards. */
final class Shop {
    private Shop() {}

    static void register(WalletBackend b) {
        b.route("GET", "api/v1/giftcards/merchants", true, r -> {
            String country = r.query.getOrDefault("country", "US");
            List<Object> list = new ArrayList<>();
            for (JsonElement e : b.data.getAsJsonArray("merchants"))
                if (e.getAsJsonObject().getAsJsonArray("availableCountries").toString().contains("\"" + country + "\"")) list.add(e);
            return m("message", "success", "merchants", list);
        });
        b.route("GET", "api/v1/giftcards/merchant/{merchantID}", true, r -> {
            JsonObject g = merchant(b, r.path.get("merchantID"));
            Map<String, Object> info = m("id", g.get("id"), "name", g.get("name"), "backgroundColor", g.get("backgroundColor"),
                    "fontColor", g.get("fontColor"), "slug", g.get("slug"), "categories", g.get("categories"), "logoImageUrl", g.get("logoImageUrl"),
                    "cardImageUrl", g.get("cardImageUrl"), "countryCode", "US", "availableCountries", g.get("availableCountries"),
                    "outOfStock", g.get("outOfStock"), "provider", g.get("vendor"));
            Map<String, Object> ecode = m("id", "ec-" + g.get("id").getAsString(), "cashbackPercentage", g.get("cashbackPercentage"),
                    "hasRange", !g.has("staticPrices"), "staticPrices", g.get("staticPrices"), "staticPricesOutOfStock", List.of(),
                    "maximumValue", g.get("maximumValue"), "minimumValue", g.get("minimumValue"), "description", g.get("description"),
                    "termsAndConditionsHtml", "<p>" + g.get("terms").getAsString() + "</p>",
                    "redeemInstructionsHtml", "<p>" + g.get("redeem").getAsString() + "</p>");
            return m("message", "success", "merchantDetails", m("merchantInfo", info, "testVendor", g.get("testVendor"), "eCodeInfo", ecode));
        });
        b.route("POST", "api/v1/giftcards/checkout-token", true, r -> {
            JsonObject g = merchant(b, r.need("merchantID"));
            if (!("ec-" + g.get("id").getAsString()).equals(r.need("eCodeID"))) throw new Fail(400, "Unknown eCode");
            if (g.get("outOfStock").getAsBoolean()) throw new Fail(400, g.get("name").getAsString() + " is out of stock");
            double amount = r.num("amount");
            boolean offered = false;
            if (g.has("staticPrices")) for (JsonElement p : g.getAsJsonArray("staticPrices")) offered |= p.getAsDouble() == amount;
            else offered = amount >= g.get("minimumValue").getAsDouble() && amount <= g.get("maximumValue").getAsDouble();
            if (!offered)
                throw new Fail(400, "Amount not available for " + g.get("name").getAsString());
            long sparks = r.flag("applySparks") ? Math.min(r.acc.sparks, Math.round(amount * 100)) : 0;
            String token = b.randomHex(16), expiry = WalletBackend.ISO.format(Instant.now().plus(15, ChronoUnit.MINUTES));
            b.pending.put("checkout:" + token, m("uid", r.acc.uid, "merchant", g.get("id").getAsString(), "amount", amount, "sparks", sparks,
                    "expiry", Instant.now().plus(15, ChronoUnit.MINUTES)));
            return m("message", "success", "checkoutInfo", m("checkoutToken", token, "expiry", expiry));
        });
        b.route("POST", "api/v1/giftcards/checkout", true, r -> {
            Map<String, Object> c = b.pending.remove("checkout:" + r.need("checkoutToken"));
            if (c == null || !r.acc.uid.equals(c.get("uid"))) throw new Fail(404, "Checkout not found");
            if (Instant.now().isAfter((Instant) c.get("expiry"))) throw new Fail(410, "Checkout expired");
            JsonObject g = merchant(b, (String) c.get("merchant"));
            double amount = (double) c.get("amount"), toPay = amount - (long) c.get("sparks") / 100.0;
            String expiration = WalletBackend.ISO.format(Instant.now().plusSeconds(WalletBackend.INVOICE_TTL_S));
            if (toPay <= 0.005) {
                String id = b.randomHex(12);
                fulfil(b, r.acc, g, amount, (long) c.get("sparks"), 0, id);
                return m("message", "success", "paymentInfo", List.of(m("invoiceId", id, "invoice", "", "expiration", expiration)));
            }
            Invoice i = b.newInvoice(null, b.sats(toPay), String.format(Locale.US, "%s gift card $%.2f", g.get("name").getAsString(), amount));
            i.onPaid = () -> fulfil(b, r.acc, g, amount, (long) c.get("sparks"), toPay, i.id);
            b.writeDoc("giftcards/" + i.id, m("status", "UNPAID", "invoice", i.request));
            return m("message", "success", "paymentInfo", List.of(m("invoiceId", i.id, "invoice", i.request, "expiration", expiration)));
        });
        b.route("GET", "api/v1/giftcards/cards/{status}", true, r -> {
            boolean archived = archived(r.path.get("status"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : r.acc.giftCards) if (c.get("archived").equals(archived)) list.add(c);
            return m("message", "success", "giftCards", list);
        });
        b.route("PUT", "api/v1/giftcards/cards/{status}/gift-id/{giftCardID}", true, r -> {
            giftCard(r.acc, r.path.get("giftCardID")).put("archived", archived(r.path.get("status")));
            return m("message", "Gift card updated");
        });
        b.route("POST", "api/v1/giftcards/cards/{giftcardID}/share", true, r -> {
            Map<String, Object> c = giftCard(r.acc, r.path.get("giftcardID"));
            return m("message", "success", "shareURL", b.link(() -> summary(c)));
        });
        registerCards(b);
    }

    @SuppressWarnings("unchecked")
    private static void registerCards(WalletBackend b) {
        b.route("POST", "api/v1/paywithmoon/card/depositaddress", true, r -> {
            double usd = r.num("amount");
            if (usd <= 0) throw new Fail(400, "Amount must be greater than zero");
            Invoice i = b.newInvoice(null, b.sats(usd), String.format(Locale.US, "Prepaid card $%.2f", usd));
            Map<String, Object> order = m("uid", r.acc.uid, "hash", i.hash, "card", null);
            i.onPaid = () -> order.put("card", newCard(b, r.acc.uid, usd, "lightning"));
            b.pending.put("card:" + i.request, order);
            return m("depositAddress", i.request, "amount", btc(i.sats).toString(), "amountUsd", String.format(Locale.US, "%.2f", usd));
        });
        b.route("POST", "api/v1/paywithmoon/card/polldepositaddress", true, r -> {
            Map<String, Object> order = b.pending.get("card:" + r.need("address"));
            if (order == null || !r.acc.uid.equals(order.get("uid"))) throw new Fail(404, "Deposit address not found");
            Invoice i = b.invoices.get((String) order.get("hash"));
            return m("paid", i.status.equals("PAID") ? i.sats : 0, "refundedAsRewardSats", 0, "message", i.status,
                    "card", order.get("card") == null ? null : view((Map<String, Object>) order.get("card")));
        });
        // The list gives the last four digits of each card number, the detail the whole number.
        b.route("GET", "api/v1/paywithmoon/cards", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : b.cards) {
                if (!c.get("uid").equals(r.acc.uid) || !c.get("deleted").equals(0)) continue;
                Map<String, Object> v = view(c);
                v.put("pan", ((String) c.get("pan")).substring(12));
                list.add(v);
            }
            return list;
        });
        b.route("GET", "api/v1/paywithmoon/card/{cardId}", true, r -> view(card(b, r.acc, r.path.get("cardId"))));
        b.route("POST", "api/v1/paywithmoon/card/{cardId}/renew", true, r -> {
            Map<String, Object> c = card(b, r.acc, r.path.get("cardId"));
            setExpiry(c, Instant.now().plus(60, ChronoUnit.DAYS));
            return view(c);
        });
        b.route("GET", "api/v1/paywithmoon/card/{cardId}/transactions", true, r -> m("transactions", card(b, r.acc, r.path.get("cardId")).get("tx")));
        b.route("POST", "api/v1/paywithmoon/cards/combinew", true, r -> {
            Set<Map<String, Object>> parts = new LinkedHashSet<>();
            JsonArray ids = r.body.getAsJsonArray("cardIds");
            if (ids != null) for (JsonElement e : ids) parts.add(card(b, r.acc, e.getAsString()));
            if (parts.size() < 2) throw new Fail(400, "Choose at least two cards");
            double total = 0;
            for (Map<String, Object> c : parts) {
                total += Double.parseDouble((String) c.get("balance"));
                c.put("deleted", 1);
            }
            Map<String, Object> c = newCard(b, r.acc.uid, total, "combine");
            return m("token", c.get("token"), "pan", c.get("pan"), "value", c.get("value"), "id", c.get("id"), "supportToken", b.randomHex(8),
                    "moonToken", b.randomHex(8), "expirationTime", c.get("expiration"));
        });
    }

    static List<Map<String, Object>> cardsOf(WalletBackend b, String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : b.cards) if (c.get("uid").equals(uid)) list.add(c);
        return list;
    }

    private static JsonObject merchant(WalletBackend b, String id) {
        for (JsonElement e : b.data.getAsJsonArray("merchants"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Fail(404, "Merchant not found");
    }

    private static boolean archived(String status) {
        if (!status.equals("active") && !status.equals("used")) throw new Fail(400, "Unknown status " + status);
        return status.equals("used");
    }

    private static Map<String, Object> giftCard(Account a, String id) {
        for (Map<String, Object> c : a.giftCards) if (c.get("giftCardID").equals(id)) return c;
        throw new Fail(404, "Gift card not found");
    }

    private static String summary(Map<String, Object> c) {
        return String.format(Locale.US, "%s gift card $%.2f%nCode: %s%nPIN: %s", c.get("merchantName"), c.get("amount"), c.get("barcode"), c.get("pin"));
    }

    private static void fulfil(WalletBackend b, Account a, JsonObject g, double amount, long sparks, double paidUsd, String orderId) {
        if (a.sparks < sparks) {
            b.writeDoc("giftcards/" + orderId, m("status", "FAILED", "errorMessage", "Not enough Sparks to complete this purchase."));
            return;
        }
        String name = g.get("name").getAsString();
        if (sparks > 0) sparkTx(b, a, -sparks, "Redeemed for " + name + " gift card");
        long earned = (long) Math.floor(g.get("cashbackPercentage").getAsDouble() * paidUsd);
        if (earned > 0) sparkTx(b, a, earned, "Earned on " + name + " gift card");
        Map<String, Object> c = m("giftCardID", b.randomHex(10), "orderID", orderId, "orderNumberDetail", b.digits(10), "merchantName", name,
                "logo", g.get("logoImageUrl") == null ? null : g.get("logoImageUrl").getAsString(),
                "backgroundColor", g.get("backgroundColor").getAsString(), "fontColor", g.get("fontColor").getAsString(),
                "redemptionInstructionsHtml", "<p>" + g.get("redeem").getAsString() + "</p>",
                "termsAndConditionsHtml", "<p>" + g.get("terms").getAsString() + "</p>", "description", g.get("description").getAsString(),
                "amount", amount, "securityCode", b.digits(3), "orderDate", now(), "archived", false, "pin", b.digits(4), "barcode", b.digits(16));
        c.put("deliveryURL", b.link(() -> summary(c)));
        a.giftCards.add(0, c);
        Map<String, Object> doc = m("status", "PAID", "disclaimerHtml", "");
        for (String k : List.of("giftCardID", "deliveryURL", "pin", "securityCode", "barcode", "redemptionInstructionsHtml")) doc.put(k, c.get(k));
        b.writeDoc("giftcards/" + orderId, doc);
    }

    private static void sparkTx(WalletBackend b, Account a, long sparks, String description) {
        a.sparks += sparks;
        a.sparksTx.add(0, m("_id", b.randomHex(10), "order_type", "giftcard", "type", sparks > 0 ? "deposit" : "withdrawal",
                "amount", Math.abs(sparks), "createdAt", now(), "description", description));
    }

    private static Map<String, Object> card(WalletBackend b, Account a, String id) {
        for (Map<String, Object> c : b.cards)
            if (String.valueOf(c.get("id")).equals(id) && c.get("uid").equals(a.uid) && c.get("deleted").equals(0)) return c;
        throw new Fail(404, "Card not found");
    }

    private static Map<String, Object> view(Map<String, Object> c) {
        Map<String, Object> v = new java.util.LinkedHashMap<>(c);
        v.remove("uid");
        v.remove("tx");
        return v;
    }

    private static void setExpiry(Map<String, Object> c, Instant at) {
        c.put("expiration", WalletBackend.ISO.format(at));
        c.put("exp", DateTimeFormatter.ofPattern("MMyy").withZone(ZoneOffset.UTC).format(at));
    }

    private static Map<String, Object> newCard(WalletBackend b, String uid, double usd, String method) {
        StringBuilder pan = new StringBuilder("4").append(b.digits(14));
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            int d = pan.charAt(14 - i) - '0';
            if (i % 2 == 0) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        pan.append((10 - sum % 10) % 10);
        String balance = String.format(Locale.US, "%.2f", usd);
        Map<String, Object> c = m("id", b.cards.size() + 1, "token", b.randomHex(16), "value", usd, "balance", balance,
                "deleted", 0, "pan", pan.toString(), "cvv", b.digits(3), "created_at", now(), "uid", uid);
        setExpiry(c, Instant.now().plus(60, ChronoUnit.DAYS));
        c.put("tx", new ArrayList<>(List.of(m("type", "CREATION", "data", m("card_id", String.valueOf(c.get("id")), "payment_method", method,
                "datetime", now(), "amount_base", balance, "currency_quote", "USD", "amount_quote", balance)))));
        b.cards.add(c);
        return c;
    }
}
