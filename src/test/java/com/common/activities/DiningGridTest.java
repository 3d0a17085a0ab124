/*
 * Drives the app from Home's dining strip to a booking page. It waits until the strip's adapter
 * has items, lays the strip out so its first tile exists as a child, and clicks that tile. It then
 * checks the grid's header and place count, and clicks the second place. Last, it checks that the
 * item viewer loads the booking page, built from the service URL resource.
 */
package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.patron.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import velverio.patron.common.R;

/** Job 14: Home's dining tile opens the booking grid with the venue's dining places; a booking's page loads in the item viewer. */
@RunWith(RobolectricTestRunner.class)
public class DiningGridTest {

    @Test
    public void aDiningTileOpensTheGridAndABookingLoadsItsPage() {
        HomeActivity home = PatronFlow.home();
        RecyclerView tiles = home.findViewById(R.id.rvHomeDining);
        PatronFlow.waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        // A RecyclerView makes no child views until it is measured and laid out, so without these
        // two calls getChildAt(0) returns null.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 720, 400);
        tiles.getChildAt(0).performClick();

        DiningGridActivity grid = AppHost.next(home, DiningGridActivity.class);
        assertEquals("Restaurants", ((TextView) grid.findViewById(R.id.tv_header)).getText().toString());
        GridView places = grid.findViewById(R.id.lvGridView);
        assertEquals(2, places.getAdapter().getCount());
        // getView builds the second place's row straight from the adapter, so its click reaches
        // the row layout although the grid itself was never laid out.
        places.getAdapter().getView(1, null, places).findViewById(R.id.lyt_list).performClick();

        // the Sushi Bar's booking page loads in the item viewer
        CommonWebViewActivity viewer = AppHost.next(grid, CommonWebViewActivity.class);
        // The page may load after the viewer starts, so the test polls until the WebView shadow
        // has recorded a URL.
        PatronFlow.waitFor(() -> shadowOf(viewer.webView).getLastLoadedUrl() != null);
        assertEquals(grid.getString(R.string.mob_service_url) + "/pages/booking-sushi.html", shadowOf(viewer.webView).getLastLoadedUrl());
    }
}
