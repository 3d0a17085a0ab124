package com.common.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.velverio.patron.AppHost;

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

/** The item viewer (job 10): a list row opens CommonWebViewActivity with the item's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommonWebViewActivityTest {

    @Test
    public void aRowOpensItsPage() throws Exception {
        HomeActivity home = CommonListActivityTest.home();
        CommonListActivity list = CommonListActivityTest.openFromFooter(home, R.id.btn_footer_events);
        ListView rows = list.listView.getRefreshableView();
        View row = rows.getAdapter().getView(1, null, rows);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row.findViewById(R.id.root_TxtDesImg).performClick();

        CommonWebViewActivity viewer = AppHost.next(list, CommonWebViewActivity.class);
        for (int i = 0; i < 100 && shadowOf(viewer.webView).getLastLoadedUrl() == null && shadowOf(viewer.webView).getLastLoadDataWithBaseURL() == null; i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        // commands 32 and 25 fetched the tapped item's page (event E1 of the venue's data) and it is shown
        String page = CommonListActivityTest.venue().getAsJsonObject("items").getAsJsonArray("51").get(0).getAsJsonObject().get("page").getAsString();
        String html = new String(Files.readAllBytes(Paths.get(System.getProperty("patron.stub.dir"), "venue/www/venuemetro", page)), StandardCharsets.UTF_8);
        assertTrue(shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data.contains(html.trim()));
    }
}
