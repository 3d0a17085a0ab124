/*
 * Stand-in for the Facebook SDK's com.facebook.login.LoginResult (facebook-common). The SDK is served,
 * but can't run here: see LoginButton.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

}
