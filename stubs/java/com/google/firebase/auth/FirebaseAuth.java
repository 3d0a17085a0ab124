/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth (firebase-auth, not served here):
 * the e-mail sign-in link service, a sign-in service that can't be reached from this host. It checks
 * the address and settings as the service would and answers with a completed play-services Task; no
 * mail is sent. The last address accepted is kept (getLastSignInLinkEmail).
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.regex.Pattern;

public class FirebaseAuth {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static FirebaseAuth instance;

    private String lastSignInLinkEmail;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<Void> sendSignInLinkToEmail(String email, ActionCodeSettings actionCodeSettings) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The email address is badly formatted."));
        }
        if (actionCodeSettings == null || !actionCodeSettings.canHandleCodeInApp()) {
            return Tasks.forException(new IllegalArgumentException(
                    "handleCodeInApp must be true for an e-mail sign-in link."));
        }
        lastSignInLinkEmail = email.trim();
        return Tasks.forResult(null);
    }

    public String getLastSignInLinkEmail() {
        return lastSignInLinkEmail;
    }
}
