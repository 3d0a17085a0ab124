package com.common.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.velverio.patron.AppHost;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import velverio.patron.common.R;

/**
 * The patron's way in, for the tests: the launcher, the terms, Home, then registration as a member
 * through Home's profile tile, the sign-in page's member button and the member form. The venue
 * pages' scripts don't run under Robolectric, so a script's answer is given the way the page
 * computes it.
 */
final class PatronFlow {

    private PatronFlow() {
    }

    /** From the launcher to Home, accepting the terms. */
    static HomeActivity home() {
        Activity splash = AppHost.launch();
        Activity terms = AppHost.next(splash, IAgreeActivity.class);
        terms.findViewById(R.id.btn_accept).performClick();
        return AppHost.next(terms, HomeActivity.class);
    }

    /** Home's tiles react to a touch (onTouch, ACTION_DOWN). */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppHost.idle();
    }

    /** Registers the member through the app's screens and comes back to Home. */
    static HomeActivity registerMember(HomeActivity home, String memberId, String dob, String postcode) {
        tap(home.findViewById(R.id.btnHomeProfile));
        SignInActivity signIn = AppHost.next(home, SignInActivity.class);
        WebView signInPage = (WebView) signIn.findViewById(R.id.wv_signin);
        waitFor(() -> shadowOf(signInPage).getWebViewClient() != null);
        shadowOf(signInPage).getWebViewClient().shouldOverrideUrlLoading(signInPage, "buttontap://memberYesButton");
        MemberRegistration registration = AppHost.next(signIn, MemberRegistration.class);
        WebView form = (WebView) registration.findViewById(R.id.wv_common_mg);
        waitFor(() -> shadowOf(form).getWebViewClient() != null);
        String query = "memberid=" + memberId + "&dob=" + dob + "&postalcode=" + postcode;
        shadowOf(form).getWebViewClient().shouldOverrideUrlLoading(form, "buttontap://actionButton/ValidateMember?" + query);
        // ValidateMember.js: Validate_Member(q) answers '1|' + encodeURIComponent(q) for a complete form
        answerScript(form, "\"1|" + Uri.encode(query) + "\"");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // registered: the app goes back to Home (toGoHome finishes the registration screens)
        waitFor(registration::isFinishing);
        return backTo(home);
    }

    /** What a device does when the screens above it close: the screen below is resumed. */
    static <T extends Activity> T backTo(T activity) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        // performResume, as a device resumes it: its lifecycle observers (the monitoring timer) see it too
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "backTo"));
        AppHost.idle();
        return activity;
    }

    static void answerScript(WebView view, String jsonValue) {
        ShadowWebView shadow = shadowOf(view);
        ValueCallback<String> callback = shadow.getLastEvaluatedJavascriptCallback();
        assertNotNull("no script evaluated", callback);
        callback.onReceiveValue(jsonValue);
    }

    /** Idles the main looper until the condition holds (background threads and AsyncTasks). */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            AppHost.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        AppHost.idle();
    }
}
