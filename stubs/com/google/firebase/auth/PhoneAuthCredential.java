// Stand-in for Firebase Authentication's PhoneAuthCredential: a verification id and the code typed.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    final String verificationId, code;
    PhoneAuthCredential(String verificationId, String code) {
        super("phone", null, null);
        this.verificationId = verificationId; this.code = code;
    }
}
