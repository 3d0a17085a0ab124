/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.ActionCodeSettings (firebase-auth, not served
 * here). Takes what an e-mail sign-in link is to carry and keeps whether the app handles it (which
 * FirebaseAuth checks) and what the link is built from; build() needs the continue URL.
 */
package com.google.firebase.auth;

public class ActionCodeSettings {
    private final boolean handleCodeInApp;
    final String url, androidPackageName, dynamicLinkDomain;

    private ActionCodeSettings(Builder b) {
        handleCodeInApp = b.handleCodeInApp;
        url = b.url;
        androidPackageName = b.androidPackageName;
        dynamicLinkDomain = b.dynamicLinkDomain;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean canHandleCodeInApp() {
        return handleCodeInApp;
    }

    public static class Builder {
        private String url, androidPackageName, dynamicLinkDomain;
        private boolean handleCodeInApp;

        private Builder() {
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setHandleCodeInApp(boolean status) {
            this.handleCodeInApp = status;
            return this;
        }

        public Builder setIOSBundleId(String iOSBundleId) {
            return this;
        }

        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) {
            this.androidPackageName = packageName;
            return this;
        }

        public Builder setDynamicLinkDomain(String dynamicLinkDomain) {
            this.dynamicLinkDomain = dynamicLinkDomain;
            return this;
        }

        public ActionCodeSettings build() {
            if (url == null) {
                throw new IllegalArgumentException("Cannot build ActionCodeSettings with null URL. Call #setUrl(String) before calling build()");
            }
            return new ActionCodeSettings(this);
        }
    }
}
