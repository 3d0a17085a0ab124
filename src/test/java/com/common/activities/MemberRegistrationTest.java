/*
 * Drives the member form on MemberRegistration by two routes. One starts from the sign-in page's
 * member button, and success waits on CommApp.is871Processing. The other has the sign-in feature
 * switched off, so Home's profile tile opens the form directly, and success waits on
 * CommApp.isProcessing. Each test sends the form link and the page script's answer through
 * RegistrationSteps.submit, then checks CommApp's registration state, the UIMsgStack queue or the
 * shown message. A wrong date of birth brings the server's error 110 on both routes, while the
 * page's own refusal sends nothing.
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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.velverio.database.UIMsgStack;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velverio.patron.common.R;

/** Member registration: ValidateMember.html's form, checked by its Validate_Member, then 871 or 851. */
@RunWith(RobolectricTestRunner.class)
public class MemberRegistrationTest {

    /**
     * The link the form taps; the fields follow the "?" as a query string.
     */
    static final String FORM = "buttontap://actionButton/ValidateMember?";

    /**
     * Requires a guest patron, so the profile tile opens SignInActivity rather than the profile;
     * the member button then leads on to MemberRegistration.
     */
    static MemberRegistration memberPage(Activity home) throws Exception {
        SignInActivity signIn = profile(home, SignInActivity.class);
        tap(signIn.findViewById(R.id.wv_signin), "buttontap://memberYesButton");
        return AppHost.next(signIn, MemberRegistration.class);
    }

    static WebView page(Activity screen) {
        return screen.findViewById(R.id.wv_common_mg);
    }

    @Test
    public void memberRegistersFromSignInAndIsWelcomedByName() throws Exception {
        MemberRegistration reg = memberPage(home());
        String query = "page=MEMBER&memberid=1001&dob=1985-04-12&postalcode=2000";
        // accepted(query) is the answer the page script gives for a complete form, so the app goes
        // on with these fields.
        submit(page(reg), FORM + query, accepted(query));
        // Waits for both the 871 task to end and the screen to start finishing, which is how a
        // successful registration leaves this screen.
        waitFor(() -> !CommApp.is871Processing && reg.isFinishing());

        CommApp app = AppHost.app();
        assertTrue(app.isUserRegistered());
        assertEquals("1001", app.getMemberInfo().szMemberID);
        // The welcome is expected as the next queued entry on UIMsgStack, built with the member's
        // first name.
        assertEquals("Welcome to Venue Metro Club, Alex! You are now registered.", UIMsgStack.GetNextUIMsgStack().PerformActionMessage);
    }

    @Test
    public void withoutSignInTheFormGoesToCommand23AndLogsIn() throws Exception {
        Activity home = home();
        // Must be called before the profile tap; with the feature off, the tile opens
        // MemberRegistration without the sign-in page.
        signInFeatureOff(home);
        MemberRegistration reg = profile(home, MemberRegistration.class);
        // This route gives the date of birth as dd/MM/yyyy, while the sign-in route above uses
        // yyyy-MM-dd.
        String query = "page=MEMBER&memberid=1001&dob=12/04/1985&postalcode=2000";
        submit(page(reg), FORM + query, accepted(query));
        waitFor(() -> !CommApp.isProcessing && reg.isFinishing());

        CommApp app = AppHost.app();
        // IsMemberRegistered and IsLoggedIn report as int, and 1 means set.
        assertEquals(1, app.IsMemberRegistered());
        assertEquals(1, app.IsLoggedIn());
        assertEquals("Alex", app.getMemberInfo().szFirstName);
    }

    @Test
    public void aWrongDateOfBirthShowsTheServersErrorAndStaysUnregistered() throws Exception {
        Activity home = home();
        signInFeatureOff(home);
        MemberRegistration reg = profile(home, MemberRegistration.class);
        String query = "page=MEMBER&memberid=1001&dob=1990-01-01&postalcode=2000";
        submit(page(reg), FORM + query, accepted(query));
        // The message only appears after the request ends, so the wait needs both conditions.
        waitFor(() -> !CommApp.isProcessing && shownMessage() != null);

        // The expected text is the app's own description for code 110, so the test follows any
        // change in its wording.
        assertEquals(AppHost.app().GetErrorCodeDescription("110"), shownMessage());
        assertFalse(AppHost.app().isUserRegistered());
        // The screen stays open so the patron can correct the form.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void aWrongDateOfBirthThroughSignInIsRefusedToo() throws Exception {
        MemberRegistration reg = memberPage(home());
        String query = "page=MEMBER&memberid=1001&dob=1990-01-01&postalcode=2000";
        submit(page(reg), FORM + query, accepted(query));
        waitFor(() -> !CommApp.is871Processing && shownMessage() != null);

        assertEquals(AppHost.app().GetErrorCodeDescription("110"), shownMessage());
        assertFalse(AppHost.app().isUserRegistered());
    }

    @Test
    public void theFormsOwnRefusalIsShownAndNothingIsSent() throws Exception {
        MemberRegistration reg = memberPage(home());
        // An answer starting with "0|" is the script's refusal, and the text after the bar is the
        // message shown.
        submit(page(reg), FORM + "page=MEMBER&memberid=1001&dob=&postalcode=2000", "0|Please enter your date of birth.");

        assertEquals("Please enter your date of birth.", shownMessage());
        // No 871 task, no registration and no started screen together show that nothing left the
        // form.
        assertFalse(CommApp.is871Processing);
        assertFalse(AppHost.app().isUserRegistered());
        assertNull(shadowOf(reg).getNextStartedActivity());
    }
}
