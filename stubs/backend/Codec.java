package backend;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Part of the wallet backend stand-in: bech32/bech32m, base58check, LNURL and BOLT11-shaped payment requests. */
final class Codec {
    private static final String CHARSET = "qpzry9x8gf2tvdw0s3jn54khce6mua7l";
    private static final String B58 = "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz";
    static final int BECH32 = 1, BECH32M = 0x2bc830a3;

    private Codec() {}

    static byte[] sha256(byte[]... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (byte[] p : parts) md.update(p);
            return md.digest();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] sha256(String s) { return sha256(s.getBytes(StandardCharsets.UTF_8)); }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static int polymod(int[] values) {
        int[] gen = {0x3b6a57b2, 0x26508e6d, 0x1ea119fa, 0x3d4233dd, 0x2a1462b3};
        int chk = 1;
        for (int v : values) {
            int top = chk >>> 25;
            chk = (chk & 0x1ffffff) << 5 ^ v;
            for (int i = 0; i < 5; i++) if (((top >>> i) & 1) != 0) chk ^= gen[i];
        }
        return chk;
    }

    private static int[] expand(String hrp, int[] data, int extra) {
        int n = hrp.length();
        int[] r = new int[n * 2 + 1 + data.length + extra];
        for (int i = 0; i < n; i++) {
            r[i] = hrp.charAt(i) >> 5;
            r[n + 1 + i] = hrp.charAt(i) & 31;
        }
        System.arraycopy(data, 0, r, n * 2 + 1, data.length);
        return r;
    }

    static String bech32Encode(String hrp, int[] data, int variant) {
        int[] v = expand(hrp, data, 6);
        int mod = polymod(v) ^ variant;
        StringBuilder sb = new StringBuilder(hrp).append('1');
        for (int d : data) sb.append(CHARSET.charAt(d));
        for (int i = 0; i < 6; i++) sb.append(CHARSET.charAt((mod >>> 5 * (5 - i)) & 31));
        return sb.toString();
    }

    /** Returns {hrp, words (without checksum), variant} or null when the string is no valid bech32/bech32m. */
    static Object[] bech32Decode(String s) {
        if (!s.equals(s.toLowerCase()) && !s.equals(s.toUpperCase())) return null;
        s = s.toLowerCase();
        int pos = s.lastIndexOf('1');
        if (pos < 1 || pos + 7 > s.length()) return null;
        String hrp = s.substring(0, pos);
        int[] data = new int[s.length() - pos - 1];
        for (int i = 0; i < data.length; i++) {
            data[i] = CHARSET.indexOf(s.charAt(pos + 1 + i));
            if (data[i] < 0) return null;
        }
        int mod = polymod(expand(hrp, data, 0));
        if (mod != BECH32 && mod != BECH32M) return null;
        return new Object[]{hrp, Arrays.copyOf(data, data.length - 6), mod};
    }

    static int[] convertBits(int[] in, int from, int to, boolean pad) {
        int acc = 0, bits = 0, max = (1 << to) - 1;
        int[] out = new int[in.length * from / to + 1];
        int n = 0;
        for (int v : in) {
            if (v < 0 || v >> from != 0) return null;
            acc = acc << from | v;
            bits += from;
            while (bits >= to) {
                bits -= to;
                out[n++] = acc >> bits & max;
            }
        }
        if (pad) {
            if (bits > 0) out[n++] = acc << to - bits & max;
        } else if (bits >= from || (acc << to - bits & max) != 0) return null;
        return Arrays.copyOf(out, n);
    }

    static int[] toWords(byte[] b) {
        int[] in = new int[b.length];
        for (int i = 0; i < b.length; i++) in[i] = b[i] & 0xff;
        return convertBits(in, 8, 5, true);
    }

    static byte[] fromWords(int[] w) {
        int[] r = convertBits(w, 5, 8, false);
        if (r == null) return null;
        byte[] b = new byte[r.length];
        for (int i = 0; i < r.length; i++) b[i] = (byte) r[i];
        return b;
    }

    /** A P2WPKH address on mainnet whose program derives from the seed. */
    static String segwitAddress(String seed) {
        // A real P2WPKH program is the HASH160 of a public key. Here the 20 bytes are the first
        // bytes of SHA-256 of the seed, so the address passes format checks but is not derived
        // from any key.
        int[] words = toWords(Arrays.copyOf(sha256(seed), 20));
        int[] data = new int[words.length + 1];
        System.arraycopy(words, 0, data, 1, words.length);
        return bech32Encode("bc", data, BECH32);
    }

    private static byte[] base58(String s) {
        BigInteger n = BigInteger.ZERO;
        for (char c : s.toCharArray()) {
            int d = B58.indexOf(c);
            if (d < 0) return null;
            n = n.multiply(BigInteger.valueOf(58)).add(BigInteger.valueOf(d));
        }
        byte[] b = n.toByteArray();
        if (b.length > 1 && b[0] == 0) b = Arrays.copyOfRange(b, 1, b.length);
        int zeros = 0;
        while (zeros < s.length() && s.charAt(zeros) == '1') zeros++;
        byte[] r = new byte[zeros + (n.signum() == 0 ? 0 : b.length)];
        System.arraycopy(b, 0, r, zeros, r.length - zeros);
        return r;
    }

    /** A real format check: base58check P2PKH/P2SH or bech32 (v0) / bech32m (v1+) segwit, mainnet or testnet. */
    static boolean validBitcoinAddress(String a) {
        if (a == null || a.isEmpty()) return false;
        Object[] d = a.length() <= 90 ? bech32Decode(a) : null;
        if (d != null) {
            String hrp = (String) d[0];
            int[] w = (int[]) d[1];
            if (!hrp.equals("bc") && !hrp.equals("tb") && !hrp.equals("bcrt") || w.length < 1 || w[0] > 16) return false;
            byte[] prog = fromWords(Arrays.copyOfRange(w, 1, w.length));
            if (prog == null || prog.length < 2 || prog.length > 40) return false;
            if (w[0] == 0) return (int) d[2] == BECH32 && (prog.length == 20 || prog.length == 32);
            return (int) d[2] == BECH32M;
        }
        byte[] b = base58(a);
        if (b == null || b.length != 25) return false;
        int v = b[0] & 0xff;
        if (v != 0x00 && v != 0x05 && v != 0x6f && v != 0xc4) return false;
        byte[] chk = sha256(sha256(Arrays.copyOf(b, 21)));
        return Arrays.equals(Arrays.copyOf(chk, 4), Arrays.copyOfRange(b, 21, 25));
    }

    static String lnurlEncode(String url) {
        return bech32Encode("lnurl", toWords(url.getBytes(StandardCharsets.UTF_8)), BECH32).toUpperCase();
    }

    static String lnurlDecode(String s) {
        Object[] d = bech32Decode(s.replaceFirst("(?i)^lightning:", ""));
        if (d == null || !"lnurl".equals(d[0])) return null;
        byte[] b = fromWords((int[]) d[1]);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    private static void putInt(int[] w, int off, long v, int len) {
        for (int i = len - 1; i >= 0; i--, v >>= 5) w[off + i] = (int) (v & 31);
    }

    private static void tag(ByteArrayOutputStream out, int type, int[] data) {
        out.write(type);
        out.write(data.length >> 5);
        out.write(data.length & 31);
        for (int d : data) out.write(d);
    }

    /** A BOLT11-shaped request: amount in the prefix, timestamp, tags p (hash), d (description), x (expiry), a signature-sized trailer. */
    static String encodeInvoice(long sats, long epochSeconds, byte[] hash, String description, long expiry) {
        String amount = sats == 0 ? "" : sats % 100_000 == 0 ? sats / 100_000 + "m" : sats % 100 == 0 ? sats / 100 + "u" : sats * 10 + "n";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] ts = new int[7];
        putInt(ts, 0, epochSeconds, 7);
        for (int t : ts) out.write(t);
        // BOLT11 writers must include an s (payment secret) field. This stub writes only the p, d
        // and x tags.
        tag(out, 1, toWords(hash));
        tag(out, 13, toWords(description.getBytes(StandardCharsets.UTF_8)));
        int[] x = new int[4];
        putInt(x, 0, expiry, 4);
        tag(out, 6, x);
        byte[] body = out.toByteArray();
        // BOLT11 ends with a 65-byte recoverable secp256k1 signature. Here bytes 0-31 are SHA-256
        // of hash and body, bytes 32-63 are SHA-256 of the body, and the last byte is zero, so no
        // payee key can be recovered from it.
        byte[] sig = Arrays.copyOf(sha256(hash, body), 65);
        System.arraycopy(sha256(body), 0, sig, 32, 32);
        int[] sw = toWords(sig);
        int[] all = new int[body.length + sw.length];
        for (int i = 0; i < body.length; i++) all[i] = body[i];
        System.arraycopy(sw, 0, all, body.length, sw.length);
        return bech32Encode("lnbc" + amount, all, BECH32);
    }

    private static final Pattern HRP = Pattern.compile("ln(bcrt|bc|tbs|tb)(\\d+)?([munp])?");

    /** Decodes a BOLT11 request: keys msats, timestamp, hash, description, expiry, network; null when malformed. */
    static Map<String, Object> decodeInvoice(String s) {
        // A BOLT11 reader must check the signature. This decoder skips the last 104 words unread
        // and accepts any request that carries a 52-word p tag.
        Object[] d = bech32Decode(s.trim().replaceFirst("(?i)^lightning:", ""));
        if (d == null) return null;
        Matcher m = HRP.matcher((String) d[0]);
        int[] w = (int[]) d[1];
        if (!m.matches() || w.length < 7 + 104) return null;
        Map<String, Object> r = new HashMap<>();
        long msats = 0;
        if (m.group(2) != null) {
            BigInteger n = new BigInteger(m.group(2));
            String mul = m.group(3) == null ? "" : m.group(3);
            msats = switch (mul) {
                case "m" -> n.longValue() * 100_000_000L;
                case "u" -> n.longValue() * 100_000L;
                case "n" -> n.longValue() * 100L;
                case "p" -> n.longValue() / 10;
                default -> n.longValue() * 100_000_000_000L;
            };
        }
        r.put("msats", msats);
        r.put("network", m.group(1).startsWith("bc") ? "bitcoin" : "testnet");
        long ts = 0;
        for (int i = 0; i < 7; i++) ts = ts << 5 | w[i];
        r.put("timestamp", ts);
        r.put("expiry", 3600L);
        int end = w.length - 104;
        for (int i = 7; i + 3 <= end; ) {
            int type = w[i], len = w[i + 1] << 5 | w[i + 2];
            if (i + 3 + len > end) return null;
            int[] data = Arrays.copyOfRange(w, i + 3, i + 3 + len);
            if (type == 1 && len == 52) r.put("hash", hex(Arrays.copyOf(fromWordsLoose(data), 32)));
            if (type == 13) r.put("description", new String(fromWordsLoose(data), StandardCharsets.UTF_8));
            if (type == 6) {
                long x = 0;
                for (int v : data) x = x << 5 | v;
                r.put("expiry", x);
            }
            i += 3 + len;
        }
        return r.containsKey("hash") ? r : null;
    }

    private static byte[] fromWordsLoose(int[] w) {
        int[] r = convertBits(w, 5, 8, true);
        byte[] b = new byte[w.length * 5 / 8];
        for (int i = 0; i < b.length; i++) b[i] = (byte) r[i];
        return b;
    }
}
