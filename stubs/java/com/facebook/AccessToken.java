/*
 * Stand-in for the Facebook SDK's com.facebook.AccessToken (facebook-core). The SDK is served, but
 * can't run here: see LoginButton. The token and user id of a finished Facebook sign-in.
 */
package com.facebook;

public class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "{AccessToken userId:" + userId + "}";
    }
}
