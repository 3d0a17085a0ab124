/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
 * (firebase-auth, not served here): the given address or settings were refused.
 */
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends Exception {
    public FirebaseAuthInvalidCredentialsException(String detailMessage) {
        super(detailMessage);
    }
}
