/*
 * Stand-in for the Facebook SDK's com.facebook.login.widget.LoginButton (facebook-login). The SDK is
 * served but can't run here: it refuses to start without the app's Facebook app id and client token
 * in the manifest (which this project doesn't have), fetches the app's settings from Facebook's
 * Graph API when the button appears, and signs in through Facebook's app or web dialog; this host has
 * none of these. This plain button keeps the callback it is given. A tap reports that
 * Facebook sign-in is unavailable (onError); a sign-in result handed to the CallbackManager under
 * REQUEST_CODE_LOGIN (RESULT_OK with EXTRA_ACCESS_TOKEN and EXTRA_USER_ID, or RESULT_CANCELED) reaches
 * the callback as onSuccess or onCancel.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {
    public static final int REQUEST_CODE_LOGIN = 0xface;
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText() == null || getText().length() == 0) {
            setText("Log in with Facebook");
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onError(new FacebookException("Facebook sign-in is not available."));
                }
            }
        });
    }

    public void setReadPermissions(String... permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        callbackManager.registerCallback(REQUEST_CODE_LOGIN, new CallbackManager.ResultHandler() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                    return true;
                }
                String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
                String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
                if (resultCode != Activity.RESULT_OK || token == null || userId == null) {
                    callback.onError(new FacebookException("Unexpected sign-in result."));
                    return true;
                }
                callback.onSuccess(new LoginResult(new AccessToken(userId)));
                return true;
            }
        });
    }
}
