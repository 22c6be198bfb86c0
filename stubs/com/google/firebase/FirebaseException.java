// Stand-in for firebase-common's FirebaseException (firebase-common is not a dependency here).
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) { super(message); }
}
