/*
 * Robolectric tests that open a list from a footer button and compare what it shows with the stub
 * data in venue.json, found under the patron.stub.dir system property. openFromFooter taps the
 * button, takes the started CommonListActivity and waits for the background load. rowTitles then
 * reads the adapter's row maps, while venue and titles give the expected titles in file order, so
 * each assertEquals on them also checks the order.
 */
package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import velverio.patron.common.R;

/**
 * The lists: each footer button of Home opens CommonListActivity with its activity id, and
 * the rows shown are the venue's items of that type; My Offers carries the member's balance header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommonListActivityTest {

    static CommonListActivity openFromFooter(HomeActivity home, int buttonId) {
        PatronFlow.tap(home.findViewById(buttonId));
        CommonListActivity list = AppHost.next(home, CommonListActivity.class);
        PatronFlow.waitFor(() -> !CommApp.isProcessing); // the list loads in the background
        return list;
    }

    /** The titles of the rows shown (group headers have none). */
    static List<String> rowTitles(CommonListActivity list) {
        ListAdapter adapter = list.listView.getRefreshableView().getAdapter();
        List<String> titles = new ArrayList<>();
        // A null adapter, as before the first load, gives an empty list; items are maps, and a map
        // without a "title" key, such as a group header, is skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object title = ((Map<?, ?>) adapter.getItem(i)).get("title");
            if (title != null)
                titles.add(title.toString());
        }
        return titles;
    }

    static JsonObject venue() throws Exception {
        // Try-with-resources closes the reader; if the property is unset, concatenation yields a
        // path beginning "null" and opening it throws.
        try (Reader in = new FileReader(System.getProperty("patron.stub.dir") + "/venue/venue.json")) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }

    static List<String> titles(JsonArray items) {
        List<String> titles = new ArrayList<>();
        for (JsonElement item : items)
            titles.add(item.getAsJsonObject().get("title").getAsString());
        return titles;
    }

    @Test
    public void eventsFooterShowsTheVenuesEvents() throws Exception {
        HomeActivity home = PatronFlow.home();

        CommonListActivity list = openFromFooter(home, R.id.btn_footer_events);

        // Events are activity 2 and item type 51, and the rows must match the titles of
        // items["51"] one for one.
        assertEquals(2, list.activityInt);
        assertEquals(51, list.itemInt);
        assertEquals(titles(venue().getAsJsonObject("items").getAsJsonArray("51")), rowTitles(list));
        assertEquals(View.GONE, list.emptyMessageText.getVisibility());
    }

    @Test
    public void myOffersShowTheMembersTicketsUnderTheWalletAndRefreshOnPull() throws Exception {
        HomeActivity home = PatronFlow.registerMember(PatronFlow.home(), "1001", "1985-04-12", "2000");
        // The registered member is the first entry of patrons, whose tickets and wallet give the
        // expected rows and header.
        JsonObject member = venue().getAsJsonArray("patrons").get(0).getAsJsonObject();

        CommonListActivity list = openFromFooter(home, R.id.btn_footer_offers);

        assertEquals(88, list.itemInt);
        assertEquals(titles(member.getAsJsonArray("tickets")), rowTitles(list));
        // the wallet (enabled for this venue) stands in the header with the member's wallet types
        assertEquals(View.VISIBLE, list.balanceDetailPanel.getVisibility());
        assertEquals(member.getAsJsonArray("wallet").size(), list.walletRecyclerView.getAdapter().getItemCount());

        // Dropping the adapter first makes rowTitles empty, so the wait below ends only when the
        // refresh has set new rows, which must match the tickets again.
        list.listView.getRefreshableView().setAdapter(null);
        list.listView.setRefreshing();
        PatronFlow.waitFor(() -> !rowTitles(list).isEmpty());
        assertEquals(titles(member.getAsJsonArray("tickets")), rowTitles(list));
    }

    @Test
    public void aPullToRefreshLeavesTheRowsShownUntilTheNewOnesArrive() {
        CommonListActivity list = openFromFooter(PatronFlow.home(), R.id.btn_footer_events);
        // The old adapter is kept; once the refresh installs a different one, the old one must
        // still hold its row count, so its rows were not cleared while loading.
        ListAdapter shown = list.listView.getRefreshableView().getAdapter();
        int rows = shown.getCount();

        list.listView.setRefreshing();
        PatronFlow.waitFor(() -> list.listView.getRefreshableView().getAdapter() != shown);
        assertEquals(rows, shown.getCount());
    }

    @Test
    public void aTypeWithoutItemsShowsTheEmptyState() {
        HomeActivity home = PatronFlow.home();

        CommonListActivity list = openFromFooter(home, R.id.btn_footer_facility3);

        // Type 103 has no items in the stub data, so the list falls back to its empty-message
        // text.
        assertEquals(103, list.itemInt);
        assertTrue(rowTitles(list).isEmpty());
        assertEquals(View.VISIBLE, list.emptyMessageText.getVisibility());
        assertTrue(list.emptyMessageText.getText().length() > 0);
        // the venue's tab texts (its master) name the lists, from Home and from a list's own footer
        CommonListActivity info = openFromFooter(PatronFlow.backTo(home), R.id.btn_footer_info);
        assertEquals("Info", header(info));
        // The header is read from the same info screen, so the test expects that screen to be
        // retitled in place, not a new one opened.
        PatronFlow.tap(info.findViewById(R.id.btn_footer_bottleshop));
        assertEquals("Bottle Shop", header(info));
    }

    static String header(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_header)).getText().toString();
    }

    @Test
    public void activitiesShowAsTheWeekdayPanelWhoseDaysOpenTheVenuesActivities() throws Exception {
        HomeActivity home = PatronFlow.home();

        CommonListActivity list = openFromFooter(home, R.id.btn_footer_activities);

        // this venue lists its activities (85) by weekday, not as rows: Monday opens the first
        assertEquals(View.VISIBLE, list.contentLayout2.getVisibility());
        assertEquals(View.INVISIBLE, list.listView.getVisibility());
        // The clock moves 2 s so the tap clears the repeat-tap guard, then the started intent is
        // read from the shadow rather than from an opened screen.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        list.findViewById(R.id.btn_activities_row1).performClick();
        android.content.Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        JsonObject first = venue().getAsJsonObject("items").getAsJsonArray("85").get(0).getAsJsonObject();
        // The first weekday button must carry the id of items["85"][0] as ad_id and type 85.
        assertEquals(first.get("id").getAsString(), page.getStringExtra("ad_id"));
        assertEquals(85, page.getIntExtra("item_type", 0));
    }
}
