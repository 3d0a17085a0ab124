/*
 * Stand-in for Firebase Auth's com.google.firebase.auth.ActionCodeSettings (firebase-auth, not served
 * here). Keeps what an e-mail sign-in link is to carry: continue URL, whether the app handles it, the
 * iOS bundle, the Android package (install flag, minimum version) and the dynamic-link domain.
 */
package com.google.firebase.auth;

public class ActionCodeSettings {
    private final String url;
    private final boolean handleCodeInApp;
    private final String iOSBundle;
    private final String androidPackageName;
    private final boolean androidInstallApp;
    private final String androidMinimumVersion;
    private final String dynamicLinkDomain;

    private ActionCodeSettings(Builder b) {
        url = b.url;
        handleCodeInApp = b.handleCodeInApp;
        iOSBundle = b.iOSBundle;
        androidPackageName = b.androidPackageName;
        androidInstallApp = b.androidInstallApp;
        androidMinimumVersion = b.androidMinimumVersion;
        dynamicLinkDomain = b.dynamicLinkDomain;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public boolean canHandleCodeInApp() {
        return handleCodeInApp;
    }

    public static class Builder {
        private String url;
        private boolean handleCodeInApp;
        private String iOSBundle;
        private String androidPackageName;
        private boolean androidInstallApp;
        private String androidMinimumVersion;
        private String dynamicLinkDomain;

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
            this.iOSBundle = iOSBundleId;
            return this;
        }

        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) {
            this.androidPackageName = packageName;
            this.androidInstallApp = installIfNotAvailable;
            this.androidMinimumVersion = minimumVersion;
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
