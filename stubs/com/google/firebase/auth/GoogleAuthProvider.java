// Stand-in for Firebase Authentication's GoogleAuthProvider: the credential carries the Google
// account's id ("sub") and email read from the payload of the Google sign-in's ID token.
package com.google.firebase.auth;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        try {
            String payload = new String(Base64.getUrlDecoder().decode(idToken.split("\\.")[1]), StandardCharsets.UTF_8);
            JsonObject claims = JsonParser.parseString(payload).getAsJsonObject();
            return new AuthCredential("google.com", claims.get("sub").getAsString(), claims.get("email").getAsString().toLowerCase());
        } catch (RuntimeException e) {
            return new AuthCredential("google.com", null, null);
        }
    }

    /** Test hook: an unsigned ID token such as a completed Google sign-in gives for this email. */
    public static String idToken(String email) {
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("sub", Integer.toUnsignedString(email.toLowerCase().hashCode()));
        claims.put("email", email);
        claims.put("email_verified", true);
        return FirebaseAuth.jwt(claims);
    }
}
