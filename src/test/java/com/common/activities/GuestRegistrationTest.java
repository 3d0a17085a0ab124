/*
 * Tests guest registration. guestPage opens Home with the sign-in feature off, goes to the member
 * page and taps its not-a-member link to reach GuestRegistration. Each test posts a form URL,
 * built from FORM and a field query, into the page's WebView through RegistrationSteps.submit,
 * together with the answer the page's own check gives. An accepted form goes on to command 40 and
 * logs the guest in. A refused form shows its message and starts nothing.
 */
package com.common.activities;

import static com.common.activities.PatronFlow.home;
import static com.common.activities.PatronFlow.profile;
import static com.common.activities.PatronFlow.tap;
import static com.common.activities.PatronFlow.waitFor;
import static com.common.activities.RegistrationSteps.accepted;
import static com.common.activities.RegistrationSteps.shownMessage;
import static com.common.activities.RegistrationSteps.signInFeatureOff;
import static com.common.activities.RegistrationSteps.submit;
import static com.common.activities.RegistrationSteps.titleCut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velverio.database.UIMsgStack;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velverio.patron.common.R;

/** Guest registration: MemberConnect.html's form, checked by its Connect_Member, then command 40. */
@RunWith(RobolectricTestRunner.class)
public class GuestRegistrationTest {

    /**
     * Prefix of the URL that the form's button produces; the query of form fields follows it.
     */
    static final String FORM = "buttontap://actionButton/ConnectMember?";

    /** Home, the venue without sign-in: the member page, and its "not a member" link. */
    static GuestRegistration guestPage() throws Exception {
        Activity home = home();
        signInFeatureOff(home);
        MemberRegistration member = profile(home, MemberRegistration.class);
        // Tapping the NoButton URL on the member page's WebView acts as the not-a-member link.
        tap(member.findViewById(R.id.wv_common_mg), "buttontap://NoButton");
        return AppHost.next(member, GuestRegistration.class);
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp")
    public void aGuestRegistersWithCommand40AndIsLoggedIn() throws Exception {
        GuestRegistration guest = guestPage();
        // the downloaded form's script reads no other local file and reaches no other origin
        WebSettings form = ((WebView) guest.findViewById(R.id.wv_common_mg)).getSettings();
        assertFalse(form.getAllowFileAccessFromFileURLs() || form.getAllowUniversalAccessFromFileURLs());
        assertEquals("the title beside \"Member Confirmation\"", 0, titleCut(guest));
        String query = "page=GUEST&firstname=Sam&lastname=Lee&dob=01/02/1995&gender=F&postalcode=3000&phoneno=0400999888&emailid=sam@example.com";
        // accepted(query) is the check's answer for valid fields, so the app goes on to send
        // command 40.
        submit(guest.findViewById(R.id.wv_common_mg), FORM + query, accepted(query));
        // Waits both for the command to finish and for the guest page to close.
        waitFor(() -> !CommApp.isProcessing && guest.isFinishing());

        CommApp app = AppHost.app();
        // IsLoggedIn gives 1 here, as against 0 in the refused case below.
        assertEquals(1, app.IsLoggedIn());
        MemberInfo member = app.getMemberInfo();
        assertEquals("Lee", member.szLastName);
        assertEquals("Welcome to Venue Metro Club, Sam! You are registered as a guest.", UIMsgStack.GetNextUIMsgStack().PerformActionMessage);
    }

    @Test
    public void anEmptyRequiredFieldIsRefusedByTheFormsOwnCheck() throws Exception {
        GuestRegistration guest = guestPage();
        WebView page = guest.findViewById(R.id.wv_common_mg);
        // A reply starting with 0| carries the form's refusal and the message to show.
        submit(page, FORM + "page=GUEST&firstname=&lastname=Lee&emailid=sam@example.com", "0|Please enter your first and last name.");

        assertEquals("Please enter your first and last name.", shownMessage());
        // A refused form sends no command, so nothing is processing, no one is logged in and no
        // activity starts.
        assertFalse(CommApp.isProcessing);
        assertEquals(0, AppHost.app().IsLoggedIn());
        assertNull(shadowOf(guest).getNextStartedActivity());
    }
}
