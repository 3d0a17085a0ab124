/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.EmailAuthProvider (firebase-auth, not served
 * here): the name Firebase gives the e-mail sign-in provider.
 */
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";
}
