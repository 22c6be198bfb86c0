// Stand-in for Firebase Authentication's PhoneAuthProvider: no SMS is sent; the code that would be
// is kept (test hooks lastSmsCode / lastSmsNumber) and onCodeSent is called on the main thread.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class PhoneAuthProvider {
    public static String lastSmsCode, lastSmsNumber;
    private static final Map<String, String[]> sent = new HashMap<>();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        String number = options.phoneNumber == null ? "" : options.phoneNumber.replaceAll("[\\s().-]", "");
        if (!number.matches("\\+[1-9][0-9]{6,14}")) {
            FirebaseAuth.MAIN.post(() -> options.callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect.")));
            return;
        }
        String id = FirebaseAuth.randomId(32);
        String code = String.format("%06d", new SecureRandom().nextInt(1000000));
        sent.put(id, new String[] {number, code});
        lastSmsNumber = number;
        lastSmsCode = code;
        // Only onCodeSent follows; Firebase may also call onVerificationCompleted.
        FirebaseAuth.MAIN.post(() -> options.callbacks.onCodeSent(id, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        return new PhoneAuthCredential(verificationId, code);
    }

    /** The verified phone number, or the exception the code catches when the code is wrong. */
    static String check(PhoneAuthCredential c) throws FirebaseException {
        String[] s = sent.get(c.verificationId);
        if (s == null || !s[1].equals(c.code)) throw new FirebaseAuthInvalidCredentialsException("The SMS verification code is invalid.");
        return s[0];
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);
        public abstract void onVerificationFailed(FirebaseException e);
        public void onCodeSent(String verificationId, ForceResendingToken token) {}
    }

    public static class ForceResendingToken {}
}
