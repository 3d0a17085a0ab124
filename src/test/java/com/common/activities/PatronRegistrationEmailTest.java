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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velverio.patron.common.R;

/** E-mail link sign-in: EmailAuth.html's form, checked by its Email_Auth and the app, then the link is sent. */
@RunWith(RobolectricTestRunner.class)
public class PatronRegistrationEmailTest {

    static final String FORM = "buttontap://actionButton/EMAIL?";

    @Before
    public void noPopupYet() {
        CommApp.emailSentDialog = null;
    }

    static PatronRegistrationEmailActivity emailPage() throws Exception {
        SignInActivity signIn = profile(home(), SignInActivity.class);
        tap(signIn.findViewById(R.id.wv_signin), "buttontap://actionButton/EmailAuth");
        return AppHost.next(signIn, PatronRegistrationEmailActivity.class);
    }

    @Test
    public void theSignInLinkIsSentToTheAddressGiven() throws Exception {
        PatronRegistrationEmailActivity email = emailPage();
        assertEquals(0, titleCut(email));
        String query = "page=EMAIL&emailid=jo.park%40example.com";
        submit(email.findViewById(R.id.wv_common_mg), FORM + query, accepted(query));
        waitFor(() -> CommApp.emailSentDialog != null);

        assertEquals("jo.park@example.com", FirebaseAuth.getInstance().getLastSignInLinkEmail());
        assertEquals("jo.park@example.com", CommApp.getValueFromPref("emailused"));
        assertTrue(CommApp.emailSentDialog.isShowing());
    }

    @Test
    public void anAddressThePageRefusesIsNotSent() throws Exception {
        PatronRegistrationEmailActivity email = emailPage();
        submit(email.findViewById(R.id.wv_common_mg), FORM + "page=EMAIL&emailid=jo.park%40", "0|Please%20enter%20a%20valid%20email%20address.");

        assertEquals("Please enter a valid email address.", shownMessage());
        assertNull(CommApp.emailSentDialog);
        assertEquals("", CommApp.getValueFromPref("emailused"));
    }

    @Test
    public void anAddressTheAppRefusesIsNotSentAndCanBeCorrected() throws Exception {
        PatronRegistrationEmailActivity email = emailPage();
        String query = "page=EMAIL&emailid=jo%40park.c";
        submit(email.findViewById(R.id.wv_common_mg), FORM + query, accepted(query));

        assertEquals(AppHost.app().getEmailValidationMessage("229"), shownMessage());
        assertNull(CommApp.emailSentDialog);
        assertNotEquals("jo@park.c", FirebaseAuth.getInstance().getLastSignInLinkEmail());

        String corrected = "page=EMAIL&emailid=jo%40park.com";
        submit(email.findViewById(R.id.wv_common_mg), FORM + corrected, accepted(corrected));
        waitFor(() -> CommApp.emailSentDialog != null);
        assertEquals("jo@park.com", FirebaseAuth.getInstance().getLastSignInLinkEmail());
    }
}
