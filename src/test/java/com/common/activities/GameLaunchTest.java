/*
 * Tests Home's Play to Win strip. firstGame waits for the strip's adapter to fill, lays the strip
 * out and returns its first tile. The test clicks that tile three times while changing what
 * Robolectric's package manager knows about the partner package, and reads the intent started
 * after each click from Home's shadow. With no launchable partner activity the tile opens the
 * store page; with one, it sends the game code signed with RXHMACSHA256 and the device serial.
 */
package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rxhmacsha256.RXHMACSHA256;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import velverio.patron.common.R;

/** Job 17: a partner's game launches its app with the signed game code, else opens its Play Store page. */
@RunWith(RobolectricTestRunner.class)
public class GameLaunchTest {

    /**
     * Partner package name, used both in the expected store URL and for the activity registered
     * below.
     */
    static final String PARTNER = "com.partner.spinwin";

    /** Home's Play to Win strip, once its widgets have loaded. */
    public static View firstGame(HomeActivity home) throws InterruptedException {
        RecyclerView list = home.findViewById(R.id.rvHomePlayToWin);
        PatronFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Measuring and laying out creates the child views; without this getChildAt(0) is null and
        // the assertion below fails with its message.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 400);
        assertNotNull("no game on Home", list.getChildAt(0));
        return list.getChildAt(0);
    }

    @Test
    public void aPartnersGameLaunchesSignedOrOpensItsStorePage() throws Exception {
        HomeActivity home = PatronFlow.registerMember(PatronFlow.home(), "1003", "1990-07-21", "4000");
        CommApp app = AppHost.app();
        // Home's widgets are refreshed after registration so the strip is read with the registered
        // member's data.
        home.refreshHomeWidgetsData();
        View game = firstGame(home);
        assertEquals("Spin & Win", ((TextView) game.findViewById(R.id.tvGameTitle)).getText().toString());

        // not installed: the partner's Play Store page
        game.performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each click's intent
        // is read exactly once.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + PARTNER), store.getData());

        // installed: the partner's app gets the game code signed with this device's serial
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName(PARTNER, PARTNER + ".Main");
        // The activity together with a MAIN/LAUNCHER filter makes the partner package look
        // installed and launchable.
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        // the host matches even an explicit intent against the activity's filters
        IntentFilter gameCode = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        gameCode.addCategory(Intent.CATEGORY_LAUNCHER);
        // This second filter lets the ACTION_SEND text/plain intent resolve to the same activity.
        packages.addIntentFilterForActivity(main, gameCode);
        game.performClick();
        Intent send = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(PARTNER, send.getComponent().getPackageName());
        // The expected code is recomputed with the same HMAC call from GT-5001 and the serial held
        // in preferences or taken from the OS.
        String signed = RXHMACSHA256.EncodeHMACSHA256("GT-5001", app.getSerialNoFromPreferenceOrOS());
        assertEquals(signed, send.getStringExtra(Intent.EXTRA_TEXT));
        // The same signed code travels in both the text and the subject extras.
        assertEquals(signed, send.getStringExtra(Intent.EXTRA_SUBJECT));

        // uninstalled again: back to the store page
        packages.removeActivity(main);
        game.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        // None of the launches changes the member's registration.
        assertTrue(app.isUserRegistered());
    }
}
