/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseUser (firebase-auth, not served here):
 * a signed-in user's id and e-mail address.
 */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid, email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
