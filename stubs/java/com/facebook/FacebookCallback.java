/*
 * Stand-in for the Facebook SDK's com.facebook.FacebookCallback (facebook-common). The SDK is served,
 * but can't run here: see LoginButton.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
