// Stand-in for Firebase Authentication's FirebaseUser: a view of an account of the FirebaseAuth
// stand-in. isEmailVerified shows what the account had when this user was signed in or reloaded.
package com.google.firebase.auth;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseUser {
    private final FirebaseAuth.Account account;
    private boolean emailVerified;

    FirebaseUser(FirebaseAuth.Account account) {
        this.account = account;
        emailVerified = account.emailVerified;
    }

    public String getUid() { return account.uid; }
    public String getEmail() { return account.email; }
    public String getDisplayName() { return account.displayName; }
    public Uri getPhotoUrl() { return account.photoUrl; }
    public boolean isEmailVerified() { return emailVerified; }

    public List<UserInfo> getProviderData() {
        List<UserInfo> list = new ArrayList<>();
        // No "firebase" entry is added, unlike Firebase, whose list also holds one for the user
        // itself.
        for (String id : account.providers.keySet()) list.add(() -> id);
        return list;
    }

    public Task<Void> reload() {
        emailVerified = account.emailVerified;
        return FirebaseAuth.run(() -> null);
    }

    public Task<Void> sendEmailVerification(ActionCodeSettings settings) {
        return FirebaseAuth.run(() -> {
            if (account.email == null) throw new FirebaseException("This user has no email address.");
            FirebaseAuth.getInstance().sendVerification(account, settings.url);
            return null;
        });
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.photoUri != null) account.photoUrl = request.photoUri;
        if (request.displayName != null) account.displayName = request.displayName;
        return FirebaseAuth.run(() -> null);
    }

    /** An email-and-password credential must match this account's password. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        return FirebaseAuth.run(() -> {
            // Only password credentials pass here, unlike Firebase, which also reauthenticates
            // with Google, phone or other provider credentials.
            if (!"password".equals(credential.provider) || account.password == null || !account.password.equals(credential.subject)
                    || !credential.email.equals(account.email))
                throw new FirebaseAuthInvalidCredentialsException("The supplied auth credential is incorrect, malformed or has expired.");
            return null;
        });
    }

    public Task<Void> updateEmail(String email) {
        return FirebaseAuth.run(() -> {
            String e = FirebaseAuth.checkEmail(email);
            // Plain FirebaseException, unlike Firebase, which raises
            // FirebaseAuthUserCollisionException for an email already in use.
            if (FirebaseAuth.getInstance().byEmail(e) != null) throw new FirebaseException("The email address is already in use by another account.");
            account.email = e;
            account.emailVerified = false;
            if (account.providers.containsKey("password")) account.providers.put("password", e);
            return null;
        });
    }

    public Task<Void> updatePassword(String password) {
        return FirebaseAuth.run(() -> {
            // Plain FirebaseException, unlike Firebase, which raises
            // FirebaseAuthWeakPasswordException for a password that is too weak.
            if (password == null || password.length() < 6) throw new FirebaseException("The given password is invalid. Password should be at least 6 characters.");
            account.password = password;
            return null;
        });
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.run(() -> {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            String subject = auth.verify(credential);
            if (account.providers.containsKey(credential.provider)) throw new FirebaseException("User has already been linked to the given provider.");
            auth.link(account, credential, subject);
            return new AuthResult(this);
        });
    }

    public Task<AuthResult> unlink(String provider) {
        return FirebaseAuth.run(() -> {
            if (account.providers.remove(provider) == null) throw new FirebaseException("User was not linked to an account with the given provider.");
            if ("phone".equals(provider)) account.phone = null;
            return new AuthResult(this);
        });
    }

    /** The ID token that the backend stand-in reads: an unsigned JWT with the account's claims. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("uid", account.uid);
        claims.put("email", account.email);
        claims.put("email_verified", account.emailVerified);
        if (account.phone != null) claims.put("phone_number", account.phone);
        return FirebaseAuth.run(() -> new GetTokenResult(FirebaseAuth.jwt(claims)));
    }
}
