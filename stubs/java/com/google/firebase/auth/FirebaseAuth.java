/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.FirebaseAuth (firebase-auth, not served here):
 * the e-mail sign-in link service, a sign-in service that can't be reached from this host. It checks
 * the address and settings as the service would and answers with a completed play-services Task; no
 * mail is sent. The link it sends is a Dynamic Link on the settings' domain whose deep link carries
 * mode=signIn and a one-time oobCode recorded for the address; the last address accepted and the
 * link sent to it are kept (getLastSignInLinkEmail, getLastSignInLink: what the mail would hold).
 * signInWithEmailLink signs in only with a recorded code and the address it was sent to.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class FirebaseAuth {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static FirebaseAuth instance;

    private String lastSignInLinkEmail, lastSignInLink;
    /** oobCode of each link sent, to the address it was sent to. */
    private final Map<String, String> sentCodes = new HashMap<>();
    /** Each signed-in address's user id. */
    private final Map<String, String> uids = new HashMap<>();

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
        String code = UUID.randomUUID().toString();
        sentCodes.put(code, lastSignInLinkEmail);
        String host = "https://" + actionCodeSettings.dynamicLinkDomain;
        String deepLink = host + "/__/auth/action?mode=signIn&oobCode=" + code + "&continueUrl=" + Uri.encode(actionCodeSettings.url);
        lastSignInLink = host + "/?link=" + Uri.encode(deepLink) + "&apn=" + actionCodeSettings.androidPackageName;
        return Tasks.forResult(null);
    }

    public String getLastSignInLinkEmail() {
        return lastSignInLinkEmail;
    }

    public String getLastSignInLink() {
        return lastSignInLink;
    }

    public boolean isSignInWithEmailLink(String link) {
        Uri uri = Uri.parse(link);
        return !uri.isOpaque() && "signIn".equals(uri.getQueryParameter("mode")) && uri.getQueryParameter("oobCode") != null;
    }

    public Task<AuthResult> signInWithEmailLink(String email, String link) {
        String code = isSignInWithEmailLink(link) ? Uri.parse(link).getQueryParameter("oobCode") : null;
        String sentTo = code != null ? sentCodes.get(code) : null;
        if (sentTo == null || email == null || !sentTo.equalsIgnoreCase(email.trim())) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "The action code is invalid. This can happen if the code is malformed, expired, or has already been used."));
        }
        sentCodes.remove(code);
        String uid = uids.computeIfAbsent(sentTo.toLowerCase(), k -> UUID.randomUUID().toString().replace("-", ""));
        final FirebaseUser user = new FirebaseUser(uid, sentTo);
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }
}
