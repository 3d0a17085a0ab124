package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.product.util.Util;
import com.velverio.patron.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import velverio.patron.common.R;

/**
 * The terms: the venue's TermsAndConditions.html, downloaded at the start, until the patron
 * accepts them; then the app starts at Home.
 */
@RunWith(RobolectricTestRunner.class)
public class IAgreeActivityTest {

    /** The body of the venue's terms page, as its storage root holds it. */
    static String venueTerms() throws Exception {
        String page = new String(Files.readAllBytes(new File(System.getProperty("patron.stub.dir"),
                "venue/www/venuemetro/TC/TermsAndConditions.html").toPath()), StandardCharsets.UTF_8);
        return page.substring(page.indexOf("<h1>"), page.indexOf("</body>")).replace("\n", "");
    }

    static String shownPage(WebView view) {
        PatronFlow.waitFor(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void termsShowTheVenuePageAndOnceAcceptedTheAppStartsAtHome() throws Exception {
        IAgreeActivity terms = AppHost.next(AppHost.launch(), IAgreeActivity.class);
        assertTrue(shownPage(terms.termsWebView).contains(venueTerms()));

        terms.findViewById(R.id.btn_accept).performClick();
        assertTrue(terms.isFinishing());
        AppHost.next(terms, HomeActivity.class);

        AppHost.next(AppHost.launch(), HomeActivity.class);
    }

    @Test
    public void unacceptedTermsComeBackAndAPageNotYetDownloadedIsFetchedByTheTermsScreen() throws Exception {
        Activity splash = AppHost.launch();
        Intent toTerms = shadowOf(splash).getNextStartedActivity();
        assertEquals(IAgreeActivity.class.getName(), toTerms.getComponent().getClassName());
        // the start's page download has not come through (yet): the terms screen fetches the pages
        File tc = new File(splash.getFilesDir(), "TC");
        PatronFlow.waitFor(() -> new File(tc, "EmailAuth.html").exists());
        assertTrue(Util.sharedInstance(splash).deleteDir(tc));
        IAgreeActivity terms = Robolectric.buildActivity(IAgreeActivity.class, toTerms).setup().get();
        assertTrue(shownPage(terms.termsWebView).contains(venueTerms()));

        // left without accepting: the next start shows the terms again
        terms.finish();
        AppHost.next(AppHost.launch(), IAgreeActivity.class);
    }
}
