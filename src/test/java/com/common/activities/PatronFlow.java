package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import velverio.patron.common.R;

/**
 * The patron's way in, for the tests: the launcher, the terms, Home, then registration as a member
 * through Home's profile tile, the sign-in page's member button and the member form. The venue
 * pages' scripts don't run under Robolectric, so a script's answer is given the way the page
 * computes it. The one home(), tap(), registerMember() and waitFor() of all the tests.
 */
public final class PatronFlow {

    private PatronFlow() {
    }

    /** From the launcher to Home, accepting the terms. */
    public static HomeActivity home() {
        Activity splash = AppHost.launch();
        Activity terms = AppHost.next(splash, IAgreeActivity.class);
        terms.findViewById(R.id.btn_accept).performClick();
        return AppHost.next(terms, HomeActivity.class);
    }

    /** A finger down on a view: Home's tiles and the screens' footers act on ACTION_DOWN (onTouch). */
    public static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        AppHost.idle();
    }

    /** A link tapped on a venue page, as the WebView hands it to the screen once the screen has set its page client. */
    public static boolean tap(WebView page, String link) {
        waitFor(() -> shadowOf(page).getWebViewClient() != null);
        boolean taken = shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
        AppHost.idle();
        return taken;
    }

    /** Home's profile tile: Util.profileCheck opens the screen for this patron (sign-in, registration or the profile). */
    public static <T extends Activity> T profile(Activity home, Class<T> expected) {
        tap(home.findViewById(R.id.btnHomeProfile));
        return AppHost.next(home, expected);
    }

    /** Registers the member through the app's screens and comes back to Home. */
    public static HomeActivity registerMember(HomeActivity home, String memberId, String dob, String postcode) {
        SignInActivity signIn = profile(home, SignInActivity.class);
        tap((WebView) signIn.findViewById(R.id.wv_signin), "buttontap://memberYesButton");
        submitMemberForm(AppHost.next(signIn, MemberRegistration.class), memberId, dob, postcode);
        return backTo(home);
    }

    /** The registration screen's member form, sent; waits until the member is registered. */
    static void submitMemberForm(MemberRegistration registration, String memberId, String dob, String postcode) {
        WebView form = (WebView) registration.findViewById(R.id.wv_common_mg);
        String query = "memberid=" + memberId + "&dob=" + dob + "&postalcode=" + postcode;
        tap(form, "buttontap://actionButton/ValidateMember?" + query);
        // ValidateMember.js: Validate_Member(q) answers '1|' + encodeURIComponent(q) for a complete form
        answerScript(form, "\"1|" + Uri.encode(query) + "\"");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // registered: the app goes back to Home (toGoHome finishes the registration screens)
        waitFor(registration::isFinishing);
    }

    /**
     * Signs the member in as the member form's own task does with the venue's command 23, without
     * the screens: for tests that need a member but not the registration's welcome in the popup queue.
     */
    public static void signInMember(String memberId, String dob, String postcode) {
        CommApp app = AppHost.app();
        String form = "memberid=" + memberId + "&dob=" + dob + "&postalcode=" + postcode;
        app.m_Data = Base64.encodeToString(form.getBytes(), Base64.DEFAULT);
        assertEquals("0", app.Perform_Command(23, "")[0]);
        app.LogIn();
        app.performCmdPatronWalletType();
        assertTrue(app.isUserRegistered());
    }

    /** What a device does when the screens above it close: the screen below is resumed. */
    public static <T extends Activity> T backTo(T activity) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        // performResume, as a device resumes it: its onResume (the monitoring timer) runs too
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "backTo"));
        AppHost.idle();
        return activity;
    }

    public static void answerScript(WebView view, String jsonValue) {
        ShadowWebView shadow = shadowOf(view);
        ValueCallback<String> callback = shadow.getLastEvaluatedJavascriptCallback();
        assertNotNull("no script evaluated", callback);
        callback.onReceiveValue(jsonValue);
    }

    /** Idles the main looper until the condition holds (background threads and AsyncTasks). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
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
