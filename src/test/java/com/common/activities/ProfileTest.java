package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import velverio.patron.common.R;

/**
 * Job 19, the profile: MembershipDetails opened from Home's profile tile shows the registered
 * patron; refreshing the points goes through the venue's PIN page and command 38 with the PIN,
 * which a PIN kept with the profile's Change PIN fills in on a biometric match.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProfileTest {

    static MembershipDetails openProfile(String memberId, String dob, String postcode) {
        return PatronFlow.profile(PatronFlow.registerMember(PatronFlow.home(), memberId, dob, postcode), MembershipDetails.class);
    }

    /** The PIN page as a device reports it when loaded (a Robolectric WebView's progress stays 0). */
    static WebView loaded(MembershipDetails profile) {
        return new WebView(profile) {
            @Override
            public int getProgress() {
                return 100;
            }
        };
    }

    /** Refresh, the PIN page downloaded and shown (loaded, as a device reports it). */
    static WebViewClient pinPage(MembershipDetails profile) {
        profile.findViewById(R.id.imgRefreshPoints).performClick();
        PatronFlow.waitFor(() -> shadowOf(profile.pinWebView).getWebViewClient() != null);
        WebViewClient page = shadowOf(profile.pinWebView).getWebViewClient();
        page.onPageFinished(loaded(profile), shadowOf(profile.pinWebView).getLastLoadedUrl());
        return page;
    }

    /** The PIN page, the PIN submitted as the page's form does. */
    static void submitPin(MembershipDetails profile, String pin) {
        pinPage(profile).shouldOverrideUrlLoading(profile.pinWebView, "buttontap://actionButton/PIN?pin=" + pin);
        assertEquals("javascript:Validate_PIN('pin=" + pin + "')", shadowOf(profile.pinWebView).getLastEvaluatedJavascript());
        // the page's Validate_PIN answers "1|" + the query for a 4-digit PIN
        PatronFlow.answerScript(profile.pinWebView, "\"1|pin=" + pin + "\"");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void profileShowsThePatronAndThePinFetchesThePoints() {
        MembershipDetails profile = openProfile("1002", "1992-11-03", "3000");
        assertEquals("Sam Lee", profile.memberNameText.getText().toString());
        assertEquals("1002", profile.memberNumberText.getText().toString());
        assertEquals("Silver", profile.tierText.getText().toString());

        submitPin(profile, "4321");
        PatronFlow.waitFor(() -> profile.linearLayout48.getVisibility() == View.GONE);
        assertEquals("300 Points", profile.pointsText.getText().toString());
        assertEquals(View.VISIBLE, profile.lyt_points.getVisibility());
    }

    @Test
    public void aWrongPinIsRefusedAndThePinPageStays() {
        MembershipDetails profile = openProfile("1001", "1985-04-12", "2000");
        submitPin(profile, "1111");
        PatronFlow.waitFor(() -> CommApp.mesgDialog != null && CommApp.mesgDialog.isShowing());
        assertEquals("The PIN you entered is incorrect.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, profile.linearLayout48.getVisibility());
        assertTrue(CommApp.isInPinValidationPage);
    }

    /**
     * The profile's Change PIN (the venue's fourth quick view) keeps the PIN; then, on the PIN page,
     * the device's biometric prompt matches a finger.
     */
    static void keepPinAndMatchAFinger(MembershipDetails profile, String pin) {
        profile.quickViewsList.getLayoutManager().findViewByPosition(3).findViewById(R.id.root).performClick();
        AlertDialog change = (AlertDialog) ShadowDialog.getLatestDialog();
        LinearLayout fields = (LinearLayout) shadowOf(change).getView();
        ((EditText) fields.getChildAt(0)).setText(pin);
        ((EditText) fields.getChildAt(1)).setText(pin);
        change.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals("Your PIN has been changed.", shadowOf(CommApp.mesgDialog).getMessage().toString());
        CommApp.mesgDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pinPage(profile);
        AppHost.idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppHost.idle();
    }

    @Test
    public void aKeptPinIsFilledInOnABiometricMatchAndAWrongOneRefused() {
        ((ShadowBiometricManager) Shadow.extract(AppHost.app().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        MembershipDetails profile = openProfile("1002", "1992-11-03", "3000");
        keepPinAndMatchAFinger(profile, "4321");
        PatronFlow.waitFor(() -> profile.linearLayout48.getVisibility() == View.GONE);
        assertEquals("javascript:Enter_PIN('4321')", shadowOf(profile.webView1).getLastEvaluatedJavascript());
        assertEquals("300 Points", profile.pointsText.getText().toString());

        keepPinAndMatchAFinger(profile, "9999");
        PatronFlow.waitFor(() -> CommApp.mesgDialog != null && CommApp.mesgDialog.isShowing());
        assertEquals("The PIN you entered is incorrect.", shadowOf(CommApp.mesgDialog).getMessage().toString());
        assertEquals(View.VISIBLE, profile.linearLayout48.getVisibility());
    }

    /** The header's log out, then the profile's Login: the device's biometric prompt matches a finger. */
    static void logOutAndLogInWithAFinger(MembershipDetails profile) {
        profile.findViewById(R.id.llLogoutHeader).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.llLogin).getVisibility());
        profile.findViewById(R.id.btnLogin).performClick();
        AppHost.idle();
        assertTrue(CommApp.loginDialog.isShowing());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        AppHost.idle();
    }

    @Test
    public void aLoggedOutMemberLogsInWithTheKeptPinOnABiometricMatchAndAWrongOneIsRefused() {
        ((ShadowBiometricManager) Shadow.extract(AppHost.app().getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        MembershipDetails profile = openProfile("1002", "1992-11-03", "3000");
        assertEquals(View.VISIBLE, profile.findViewById(R.id.llLogoutHeader).getVisibility());
        profile.findViewById(R.id.llLogoutHeader).performClick();
        assertTrue(AppHost.app().isUserRegisteredLoggedOut());
        assertEquals(View.GONE, profile.findViewById(R.id.llLogoutHeader).getVisibility());
        // the first login is with the PIN typed in (the date of birth), which is then kept
        profile.findViewById(R.id.btnLogin).performClick();
        LinearLayout popup = (LinearLayout) ((ViewGroup) CommApp.loginDialog.m_PopUp_Dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) popup.getChildAt(2)).setText("031192");
        ((ViewGroup) popup.getChildAt(4)).getChildAt(1).performClick();
        MembershipDetails again = AppHost.next(profile, MembershipDetails.class);
        assertTrue(AppHost.app().isUserRegistered());

        logOutAndLogInWithAFinger(again);
        PatronFlow.waitFor(() -> AppHost.app().isUserRegistered());
        assertTrue(!CommApp.loginDialog.isShowing());
        MembershipDetails third = AppHost.next(again, MembershipDetails.class);

        // a kept PIN that is not the login PIN (the profile's Change PIN) logs no one in
        keepPinAndMatchAFinger(third, "4321");
        logOutAndLogInWithAFinger(third);
        assertTrue(AppHost.app().isUserRegisteredLoggedOut());
        assertTrue(CommApp.loginDialog.isShowing());
    }
}
