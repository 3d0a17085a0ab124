/*
 * Covers e-mail link sign-in, reached from the sign-in page's EmailAuth button. The address is
 * checked first by the page script's answer and then by the app. An accepted address gets a
 * sign-in link through FirebaseAuth, is stored in the "emailused" preference and is confirmed by
 * CommApp.emailSentDialog. A sent link is opened through the launcher as a VIEW intent. The link
 * for the address most recently sent to goes on to MemberRegistration, with the sign-in details as
 * extras. A link sent earlier to another address brings a refusal alert whose OK leads to Home.
 */
package com.common.activities;

import static com.common.activities.PatronFlow.home;
import static com.common.activities.PatronFlow.profile;
import static com.common.activities.PatronFlow.tap;
import static com.common.activities.PatronFlow.waitFor;
import static com.common.activities.RegistrationSteps.accepted;
import static com.common.activities.RegistrationSteps.shownMessage;
import static com.common.activities.RegistrationSteps.submit;
import static com.common.activities.RegistrationSteps.titleCut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.common.activity.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import velverio.patron.common.R;

/** E-mail link sign-in: EmailAuth.html's form, checked by its Email_Auth and the app, then the link is sent. */
@RunWith(RobolectricTestRunner.class)
public class PatronRegistrationEmailTest {

    /**
     * The link the e-mail form taps; the query after "?" carries the page name and the address.
     */
    static final String FORM = "buttontap://actionButton/EMAIL?";

    /**
     * emailSentDialog is static and outlives a test, so an old dialog would satisfy the tests'
     * waits at once.
     */
    @Before
    public void noPopupYet() {
        CommApp.emailSentDialog = null;
    }

    /**
     * Requires a guest patron, so the profile tile opens SignInActivity, whose EmailAuth link
     * leads to the e-mail screen.
     */
    static PatronRegistrationEmailActivity emailPage() throws Exception {
        SignInActivity signIn = profile(home(), SignInActivity.class);
        tap(signIn.findViewById(R.id.wv_signin), "buttontap://actionButton/EmailAuth");
        return AppHost.next(signIn, PatronRegistrationEmailActivity.class);
    }

    @Test
    public void theSignInLinkIsSentToTheAddressGiven() throws Exception {
        PatronRegistrationEmailActivity email = emailPage();
        // the downloaded form's script reads no other local file and reaches no other origin
        WebSettings form = ((WebView) email.findViewById(R.id.wv_common_mg)).getSettings();
        // Both file-URL access settings of the form's WebView must be off.
        assertFalse(form.getAllowFileAccessFromFileURLs() || form.getAllowUniversalAccessFromFileURLs());
        assertEquals(0, titleCut(email));
        // "%40" is the encoded "@"; the link is sent to the decoded address, as the assertions
        // below check.
        String query = "page=EMAIL&emailid=jo.park%40example.com";
        submit(email.findViewById(R.id.wv_common_mg), FORM + query, accepted(query));
        waitFor(() -> CommApp.emailSentDialog != null);

        // The address reaches both FirebaseAuth and the stored "emailused" preference.
        assertEquals("jo.park@example.com", FirebaseAuth.getInstance().getLastSignInLinkEmail());
        assertEquals("jo.park@example.com", CommApp.getValueFromPref("emailused"));
        assertTrue(CommApp.emailSentDialog.isShowing());
    }

    /** The link as the device hands it to the app: a VIEW intent that the launcher takes. */
    static SplashActivity open(String link) {
        // The BROWSABLE category matches how a browser or mail app hands a link over.
        // resolveActivity must pick SplashActivity, which proves the manifest routes the link to
        // the launcher before the launcher is built.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo taker = AppHost.app().getPackageManager().resolveActivity(view, 0);
        assertEquals(SplashActivity.class.getName(), taker.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        AppHost.idle();
        return splash;
    }

    @Test
    public void theOpenedLinkSignsInAndGoesOnToRegistrationAndAnotherAddresssLinkIsRefused() throws Exception {
        PatronRegistrationEmailActivity email = emailPage();
        String query = "page=EMAIL&emailid=sam.lee%40example.com";
        submit(email.findViewById(R.id.wv_common_mg), FORM + query, accepted(query));
        waitFor(() -> CommApp.emailSentDialog != null);
        // Each sent link is read right after its own send, since getLastSignInLink holds only the
        // latest one.
        String samsLink = FirebaseAuth.getInstance().getLastSignInLink();
        // Dismissing and clearing the dialog makes the next wait block until the second send shows
        // a new one.
        CommApp.emailSentDialog.dismiss(); // its OK
        CommApp.emailSentDialog = null;
        query = "page=EMAIL&emailid=jo.park%40example.com";
        submit(email.findViewById(R.id.wv_common_mg), FORM + query, accepted(query));
        waitFor(() -> CommApp.emailSentDialog != null);
        String josLink = FirebaseAuth.getInstance().getLastSignInLink();

        // the link sent to the other address, opened now that Jo's is awaited: refused
        SplashActivity splash = open(samsLink);
        // The refusal appears as an alert on the launcher, and its message carries the sign-in
        // error text.
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(refused).getMessage().toString().contains("The action code is invalid"));
        // Nothing is started until the alert is answered.
        assertNull(shadowOf(splash).getNextStartedActivity());
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        // The alert's OK continues to Home.
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Jo's link signs her in and she registers as a member
        splash = open(josLink);
        // The launcher takes the awaited link straight to MemberRegistration. The extras carry the
        // purpose, "password" as provider, the address and a non-empty fuuid.
        MemberRegistration registration = AppHost.next(splash, MemberRegistration.class);
        assertEquals("EmailAuth", registration.getIntent().getStringExtra("purpose"));
        assertEquals("password", registration.getIntent().getStringExtra("signInProvider"));
        assertEquals("jo.park@example.com", registration.getIntent().getStringExtra("email"));
        assertTrue(registration.getIntent().getStringExtra("fuuid").length() > 0);
        // submitMemberForm returns once the registration screen is finishing.
        PatronFlow.submitMemberForm(registration, "1003", "1990-07-21", "4000");
        assertTrue(AppHost.app().isUserRegistered());
        // The signed-in address is stored on the registered member's info.
        assertEquals("jo.park@example.com", AppHost.app().getMemberInfo().szEmail);
    }

    @Test
    public void anAddressThePageRefusesIsNotSent() throws Exception {
        PatronRegistrationEmailActivity email = emailPage();
        // The refusal text arrives URL-encoded, and shownMessage reads it with each "%20" decoded
        // to a space.
        submit(email.findViewById(R.id.wv_common_mg), FORM + "page=EMAIL&emailid=jo.park%40", "0|Please%20enter%20a%20valid%20email%20address.");

        assertEquals("Please enter a valid email address.", shownMessage());
        assertNull(CommApp.emailSentDialog);
        // The preference stays "" because nothing was sent.
        assertEquals("", CommApp.getValueFromPref("emailused"));
    }

    @Test
    public void anAddressTheAppRefusesIsNotSentAndCanBeCorrected() throws Exception {
        PatronRegistrationEmailActivity email = emailPage();
        String query = "page=EMAIL&emailid=jo%40park.c";
        submit(email.findViewById(R.id.wv_common_mg), FORM + query, accepted(query));

        assertEquals(AppHost.app().getEmailValidationMessage("229"), shownMessage());
        assertNull(CommApp.emailSentDialog);
        // Checks that no link went to the refused address.
        assertNotEquals("jo@park.c", FirebaseAuth.getInstance().getLastSignInLinkEmail());

        String corrected = "page=EMAIL&emailid=jo%40park.com";
        // The same screen accepts a corrected address without reopening, and the link then goes to
        // it.
        submit(email.findViewById(R.id.wv_common_mg), FORM + corrected, accepted(corrected));
        waitFor(() -> CommApp.emailSentDialog != null);
        assertEquals("jo@park.com", FirebaseAuth.getInstance().getLastSignInLinkEmail());
    }
}
