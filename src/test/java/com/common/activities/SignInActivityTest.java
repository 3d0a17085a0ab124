package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.facebook.login.widget.LoginButton;
import com.velverio.patron.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import velverio.patron.common.R;

/**
 * Sign in: the venue's PatronAuth.html, opened from Home's profile tile for a patron not yet
 * registered; each of its buttons goes where SignInActivity's page client sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    static SignInActivity openSignIn() throws Exception {
        return PatronFlow.profile(PatronFlow.home(), SignInActivity.class);
    }

    /**
     * getNextStartedActivity consumes the intent it returns, so each call sees only what the
     * latest tap started.
     */
    static String tapLink(SignInActivity signIn, String url) {
        // The assertion requires the client to take over the URL, so a URL it leaves to the web
        // view fails here instead of returning null.
        assertTrue(PatronFlow.tap(signIn.signInWebView, url));
        Intent next = shadowOf(signIn).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachButtonOfThePageGoesWhereItsCodeSays() throws Exception {
        SignInActivity signIn = openSignIn();
        String page = IAgreeActivityTest.shownPage(signIn.signInWebView);
        assertTrue(page, page.contains("<h1>Join Venue Metro Club</h1>"));

        assertEquals(MemberRegistration.class.getName(), tapLink(signIn, "buttontap://memberYesButton"));
        assertEquals(GuestRegistration.class.getName(), tapLink(signIn, "buttontap://NoButton"));
        assertEquals(PatronRegistrationMobileActivity.class.getName(), tapLink(signIn, "buttontap://actionButton/MobileNumAuth"));
        assertEquals(PatronRegistrationEmailActivity.class.getName(), tapLink(signIn, "buttontap://actionButton/EmailAuth"));
        assertEquals("android.accounts.ChooseTypeAndAccountActivity", tapLink(signIn, "buttontap://actionButton/GoogleAuth"));
        // An unknown button starts nothing and, as the next line checks, leaves the screen open.
        assertNull(tapLink(signIn, "buttontap://unknownButton"));
        assertTrue(!signIn.isFinishing());
        // The close button starts no activity; the screen finishes instead.
        assertNull(tapLink(signIn, "buttontap://PatronAuthClose"));
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void aGoogleOrFacebookSignInGoesOnToRegistrationAsThatUser() throws Exception {
        SignInActivity signIn = openSignIn();
        // Calls the client directly instead of going through tapLink, because the chooser's intent
        // must be kept so that a result can be sent back to it.
        shadowOf(signIn.signInWebView).getWebViewClient().shouldOverrideUrlLoading(signIn.signInWebView, "buttontap://actionButton/GoogleAuth");
        Intent chooser = shadowOf(signIn).getNextStartedActivity();
        // Answering the chooser with an account name is what moves the screen on to registration.
        shadowOf(signIn).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "sam@example.com"));
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(GuestRegistration.class.getName(), next.getComponent().getClassName());
        assertEquals("google.com", next.getStringExtra("signInProvider"));
        assertEquals("sam@example.com", next.getStringExtra("email"));

        // The Facebook button starts no activity that the shadow records; its login result is fed
        // in by hand below.
        assertNull(tapLink(signIn, "buttontap://actionButton/FBAuth"));
        // Facebook hands its login back through the activity result
        signIn.onActivityResult(LoginButton.REQUEST_CODE_LOGIN, Activity.RESULT_OK,
                new Intent().putExtra(LoginButton.EXTRA_ACCESS_TOKEN, "token").putExtra(LoginButton.EXTRA_USER_ID, "fb-42"));
        next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(GuestRegistration.class.getName(), next.getComponent().getClassName());
        assertEquals("facebook.com", next.getStringExtra("signInProvider"));
        // The Facebook user id travels as fuuid, while the Google result carried the account name
        // as email.
        assertEquals("fb-42", next.getStringExtra("fuuid"));
    }

    @Test
    public void aSignInPageNotYetDownloadedIsFetchedByTheSignInScreen() throws Exception {
        // Stops on the terms screen, where the start has already begun writing the TC pages.
        Activity terms = AppHost.next(AppHost.launch(), IAgreeActivity.class);
        File page = new File(terms.getFilesDir(), "TC/PatronAuth.html");
        // Waits for EmailAuth.html to appear before the delete, so PatronAuth.html is removed
        // after the start has written it and the sign-in screen finds no stored page.
        PatronFlow.waitFor(() -> new File(terms.getFilesDir(), "TC/EmailAuth.html").exists());
        assertTrue(page.delete());
        terms.findViewById(R.id.btn_accept).performClick();
        SignInActivity signIn = PatronFlow.profile(AppHost.next(terms, HomeActivity.class), SignInActivity.class);
        assertTrue(IAgreeActivityTest.shownPage(signIn.signInWebView).contains("<h1>Join Venue Metro Club</h1>"));
        // The page is back on disk, so the sign-in screen both fetched it and stored it.
        assertTrue(page.exists());
    }

    @Test
    public void withoutANetworkGoogleAndFacebookShowTheNetworkMessage() throws Exception {
        SignInActivity signIn = openSignIn();
        // A null active network makes the screen see the device as offline.
        shadowOf((ConnectivityManager) signIn.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (String url : new String[]{"buttontap://actionButton/GoogleAuth", "buttontap://actionButton/FBAuth"}) {
            assertNull(tapLink(signIn, url));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The expected text is whatever the app maps error code "100" to, so the test follows
            // any change to that description.
            assertEquals(AppHost.app().GetErrorCodeDescription("100"), shadowOf(dialog).getMessage().toString());
            // Dismissed so that, if the second button raised no dialog, getLatestDialog would
            // return this closed one and the isShowing check would fail.
            dialog.dismiss();
        }
    }
}
