// Stand-in for Firebase Authentication: accounts kept in memory in the app's process, no server.
// Test hooks: reset(), mails (sent password-reset and verification mails), followLink(link),
// providerAccountEmail (the account that the Apple provider flow signs in; null cancels it),
// GoogleAuthProvider.idToken(..) and PhoneAuthProvider.lastSmsCode.
package com.google.firebase.auth;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.gson.Gson;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAuth {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final SecureRandom RANDOM = new SecureRandom();
    private static FirebaseAuth instance;

    /** A mail the stand-in "sent": kind is "verifyEmail" or "resetPassword". */
    public static final class Mail {
        public final String to, kind, link;
        Mail(String to, String kind, String link) { this.to = to; this.kind = kind; this.link = link; }
    }

    public final List<Mail> mails = new ArrayList<>();
    public String providerAccountEmail = "apple.user@privaterelay.example";
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> verifyCodes = new LinkedHashMap<>();
    /**
     * The signed-in user lives only in this object and is lost with the process, whereas the real
     * SDK restores it from storage at startup.
     */
    private FirebaseUser currentUser;
    private Task<AuthResult> pending;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** Test hook: forgets every account, as a fresh install of the app would see it. */
    public static synchronized void reset() { instance = null; }

    public FirebaseUser getCurrentUser() { return currentUser; }

    public void signOut() { currentUser = null; }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return run(() -> {
            String e = checkEmail(email);
            // For a short password and for a taken email this stub throws a plain
            // FirebaseException, while the real SDK throws FirebaseAuthWeakPasswordException and
            // FirebaseAuthUserCollisionException.
            if (password == null || password.length() < 6) throw new FirebaseException("The given password is invalid. Password should be at least 6 characters.");
            if (byEmail(e) != null) throw new FirebaseException("The email address is already in use by another account.");
            Account a = newAccount(e);
            a.password = password;
            a.providers.put("password", e);
            return signedIn(a);
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return run(() -> {
            Account a = byEmail(checkEmail(email));
            if (a == null || a.password == null || !a.password.equals(password))
                throw new FirebaseAuthInvalidCredentialsException("The supplied auth credential is incorrect, malformed or has expired.");
            return signedIn(a);
        });
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return run(() -> {
            Account a = byEmail(checkEmail(email));
            if (a == null) throw new FirebaseException("There is no user record corresponding to this email.");
            mails.add(new Mail(a.email, "resetPassword", "https://auth.invalid/action?mode=resetPassword&oobCode=" + randomId(24)));
            return null;
        });
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return run(() -> signIn(credential));
    }

    public Task<AuthResult> getPendingAuthResult() { return pending; }

    /** Runs the provider's sign-in flow: it completes on the main thread for providerAccountEmail. */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        // The activity goes unused here, while the real method starts the provider's web sign-in
        // flow from it.
        TaskCompletionSource<AuthResult> flow = new TaskCompletionSource<>();
        pending = flow.getTask();
        MAIN.post(() -> {
            pending = null;
            String email = providerAccountEmail == null ? null : providerAccountEmail.toLowerCase();
            try {
                if (email == null) throw new FirebaseException("The sign-in flow was canceled.");
                flow.setResult(signIn(new AuthCredential(provider.providerId, email, email)));
            } catch (FirebaseException e) {
                flow.setException(e);
            }
        });
        return flow.getTask();
    }

    private AuthResult signIn(AuthCredential credential) throws FirebaseException {
        String subject = verify(credential);
        Account a = byProvider(credential.provider, subject);
        if (a == null && credential.email != null) a = byEmail(credential.email);
        if (a == null) a = newAccount(credential.email);
        link(a, credential, subject);
        return signedIn(a);
    }

    /** Follows a link from a verification mail: marks its account's email verified. */
    public boolean followLink(String link) {
        Account a = verifyCodes.remove(Uri.parse(link).getQueryParameter("oobCode"));
        if (a != null) a.emailVerified = true;
        return a != null;
    }

    void sendVerification(Account a, String url) {
        String code = randomId(24);
        verifyCodes.put(code, a);
        String link = url + (url.contains("?") ? "&" : "?") + "mode=verifyEmail&oobCode=" + code;
        mails.add(new Mail(a.email, "verifyEmail", link));
    }

    /** Checks a credential and gives the provider's id for its holder (a phone number for "phone"). */
    String verify(AuthCredential c) throws FirebaseException {
        if (c instanceof PhoneAuthCredential) return PhoneAuthProvider.check((PhoneAuthCredential) c);
        if (c.subject == null) throw new FirebaseAuthInvalidCredentialsException("The supplied auth credential is malformed or has expired.");
        return c.subject;
    }

    void link(Account a, AuthCredential c, String subject) throws FirebaseException {
        Account holder = byProvider(c.provider, subject);
        // Here a credential held by another account fails with a plain FirebaseException, while
        // the real SDK throws FirebaseAuthUserCollisionException.
        if (holder != null && holder != a) throw new FirebaseException("This credential is already associated with a different user account.");
        a.providers.put(c.provider, subject);
        if ("phone".equals(c.provider)) a.phone = subject;
        if (c.email != null && a.email == null) a.email = c.email;
        if (c.email != null && c.email.equals(a.email)) a.emailVerified = true;
    }

    private AuthResult signedIn(Account a) {
        currentUser = new FirebaseUser(a);
        return new AuthResult(currentUser);
    }

    private Account newAccount(String email) {
        Account a = new Account(randomId(28), email);
        accounts.put(a.uid, a);
        return a;
    }

    Account byEmail(String email) {
        for (Account a : accounts.values()) if (email.equals(a.email)) return a;
        return null;
    }

    private Account byProvider(String provider, String subject) {
        for (Account a : accounts.values()) if (subject.equals(a.providers.get(provider))) return a;
        return null;
    }

    static String checkEmail(String email) throws FirebaseException {
        String e = email == null ? "" : email.trim().toLowerCase();
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new FirebaseAuthInvalidCredentialsException("The email address is badly formatted.");
        return e;
    }

    static String randomId(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return b.toString();
    }

    /** An unsigned JWT: base64url(header) + "." + base64url(payload) + ".". */
    static String jwt(Map<String, Object> payload) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(new Gson().toJson(payload).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    interface Op<T> { T run() throws FirebaseException; }

    /**
     * The work runs at once on the calling thread and the task comes back already complete,
     * whereas the real SDK calls its server and completes the task later.
     */
    static <T> Task<T> run(Op<T> op) {
        try {
            return Tasks.forResult(op.run());
        } catch (FirebaseException e) {
            return Tasks.forException(e);
        }
    }

    static final class Account {
        final String uid;
        final Map<String, String> providers = new LinkedHashMap<>();
        String email, password, displayName, phone;
        Uri photoUrl;
        boolean emailVerified;
        Account(String uid, String email) { this.uid = uid; this.email = email; }
    }
}
