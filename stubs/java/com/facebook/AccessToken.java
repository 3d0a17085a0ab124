/*
 * Stand-in for the Facebook SDK's com.facebook.AccessToken (facebook-core). The SDK is served, but
 * can't run here: see LoginButton. The user id of a finished Facebook sign-in.
 */
package com.facebook;

public class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
