/*
 * Stand-in for the Facebook SDK's com.facebook.FacebookException (facebook-core). The SDK is served,
 * but can't run here: see LoginButton.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
