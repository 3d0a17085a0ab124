/*
 * Covers mobile-number sign-in, reached from the sign-in page's MobileNumAuth button. An accepted
 * number opens MemberRegistration with the decoded number and "phone" as provider, stores the
 * number under "dlMobileNo" and finishes the mobile screen. A number the page script refuses shows
 * the script's message and starts nothing.
 */
package com.common.activities;

import static com.common.activities.PatronFlow.home;
import static com.common.activities.PatronFlow.profile;
import static com.common.activities.PatronFlow.tap;
import static com.common.activities.RegistrationSteps.accepted;
import static com.common.activities.RegistrationSteps.shownMessage;
import static com.common.activities.RegistrationSteps.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velverio.patron.common.R;

/** Mobile-number sign-in: MobileNumAuth.html's form, checked by its Mobile_Auth, then the member page. */
@RunWith(RobolectricTestRunner.class)
public class PatronRegistrationMobileTest {

    /**
     * The link the mobile form taps; its query carries the page name and the number.
     */
    static final String FORM = "buttontap://actionButton/MOBILE?";

    /**
     * Requires a guest patron, so the profile tile opens SignInActivity, whose MobileNumAuth link
     * leads to the mobile screen.
     */
    static PatronRegistrationMobileActivity mobilePage() throws Exception {
        SignInActivity signIn = profile(home(), SignInActivity.class);
        tap(signIn.findViewById(R.id.wv_signin), "buttontap://actionButton/MobileNumAuth");
        return AppHost.next(signIn, PatronRegistrationMobileActivity.class);
    }

    @Test
    public void theNumberGoesOnToTheMemberPage() throws Exception {
        PatronRegistrationMobileActivity mobile = mobilePage();
        // "+61 400 111 222" typed: the form sends it encoded
        String query = "page=MOBILE&mobileno=%2B61+400+111+222";
        submit(mobile.findViewById(R.id.wv_common_mg), FORM + query, accepted(query));

        MemberRegistration member = AppHost.next(mobile, MemberRegistration.class);
        assertEquals("+61 400 111 222", member.getIntent().getStringExtra("mobilePhone"));
        assertEquals("phone", member.getIntent().getStringExtra("signInProvider"));
        // The decoded number is also kept in the "dlMobileNo" preference.
        assertEquals("+61 400 111 222", CommApp.getValueFromPref("dlMobileNo"));
        assertTrue(mobile.isFinishing());
    }

    @Test
    public void aMalformedNumberIsRefusedWithThePagesMessage() throws Exception {
        PatronRegistrationMobileActivity mobile = mobilePage();
        WebView page = mobile.findViewById(R.id.wv_common_mg);
        // "12ab" is refused by the script's "0|" answer, and the app shows its decoded text.
        submit(page, FORM + "page=MOBILE&mobileno=12ab", "0|Please%20enter%20a%20valid%20mobile%20number.");

        assertEquals("Please enter a valid mobile number.", shownMessage());
        assertNull(shadowOf(mobile).getNextStartedActivity());
        // The preference stays empty because the number was refused before anything was stored.
        assertEquals("", CommApp.getValueFromPref("dlMobileNo"));
    }
}
