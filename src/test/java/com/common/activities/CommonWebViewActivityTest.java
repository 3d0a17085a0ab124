package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import velverio.patron.common.R;

/** The item viewer: a list row opens CommonWebViewActivity with the item's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommonWebViewActivityTest {

    @Before
    public void reset() {
        CommApp.mLastClickTime = 0; // the last tap's time outlives a test; a row ignores taps within 1.1 s of it
    }

    @Test
    public void aRowOpensItsPage() throws Exception {
        HomeActivity home = PatronFlow.home();
        CommonListActivity list = CommonListActivityTest.openFromFooter(home, R.id.btn_footer_events);
        ListView rows = list.listView.getRefreshableView();
        View row = rows.getAdapter().getView(1, null, rows);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row.findViewById(R.id.root_TxtDesImg).performClick();

        CommonWebViewActivity viewer = AppHost.next(list, CommonWebViewActivity.class);
        PatronFlow.waitFor(() -> shadowOf(viewer.webView).getLastLoadedUrl() != null || shadowOf(viewer.webView).getLastLoadDataWithBaseURL() != null);
        // commands 32 and 25 fetched the tapped item's page (event E1 of the venue's data) and it is shown
        String page = CommonListActivityTest.venue().getAsJsonObject("items").getAsJsonArray("51").get(0).getAsJsonObject().get("page").getAsString();
        String html = new String(Files.readAllBytes(Paths.get(System.getProperty("patron.stub.dir"), "venue/www/venuemetro", page)), StandardCharsets.UTF_8);
        assertTrue(shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data.contains(html.trim()));
        // its back button names the list it came from
        assertEquals("Events", ((TextView) list.findViewById(R.id.tv_header)).getText().toString());
        assertEquals("Events", ((TextView) viewer.findViewById(R.id.btn_back)).getText().toString());
        // the header's share icon: a guest is sent to sign in first
        PatronFlow.tap(viewer.findViewById(R.id.imgShareLink));
        assertEquals(SignInActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExternalItemLoadsItsWebAddress() throws Exception {
        HomeActivity home = PatronFlow.home();
        CommonListActivity list = CommonListActivityTest.openFromFooter(home, R.id.btn_footer_iconnect);
        ListView rows = list.listView.getRefreshableView();
        View row = rows.getAdapter().getView(CommonListActivityTest.rowTitles(list).indexOf("Book a Table"), null, rows);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row.findViewById(R.id.root_TxtDesImg).performClick();

        CommonWebViewActivity viewer = AppHost.next(list, CommonWebViewActivity.class);
        PatronFlow.waitFor(() -> shadowOf(viewer.webView).getLastLoadedUrl() != null);
        assertEquals(home.getString(R.string.mob_service_url) + "/pages/booking.html", shadowOf(viewer.webView).getLastLoadedUrl());
    }

    @Test
    public void aGuestsRsvpOnAnEventSendsHimToSignIn() throws Exception {
        HomeActivity home = PatronFlow.home();
        CommonWebViewActivity page = ClaimTest.openItem(home, 51, 0, "Trivia Night");
        // the event page's own button, as its WebViewClient receives the tap; this venue asks no
        // question first (registration as HTML) and nothing is claimed
        shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "buttontap://actionButton/RSVP?TXID=E1");
        assertEquals(SignInActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CommApp.isProcessing);
    }
}
