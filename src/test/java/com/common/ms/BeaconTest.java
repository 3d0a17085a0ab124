/*
 * Checks the beacon side of the app through the library's BeaconManager: which node regions are
 * monitored or ranged after the start's node sync, and what a sighting does. start() launches
 * through SplashActivity, can run a step between the splash's create and the rest of its start,
 * and waits until CommApp.msNodesDowloadedFlag shows the sync has finished. Tests then send region
 * entries, exits or ranged beacons to the manager. They read back the AccessLog rows, the queued
 * UIMsgStack popup, the notification, or the CommApp.beaconDialog that timer ticks bring up.
 */
package com.common.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.widget.TextView;

import com.common.activities.CommonWebViewActivity;
import com.common.activities.GameLaunchTest;
import com.common.activities.HomeActivity;
import com.common.activities.PatronFlow;
import com.common.activity.SplashActivity;
import com.product.util.BackgroundTaskTest;
import com.product.util.Constant;
import com.velverio.database.DatabaseHelper;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.CustomDialog;
import com.velverio.dialogs.RxPopupDialog;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import velverio.patron.common.R;

/** Job 22: the beacon nodes synced from the Nodes table, their regions, and what entering one does. */
@RunWith(RobolectricTestRunner.class)
public class BeaconTest {
    /**
     * Every region and beacon in these tests uses this identifier with major 100; only the minor,
     * read back by minors(), tells the nodes apart.
     */
    static final Identifier UUID = Identifier.parse("f7826da6-4fa2-4e98-8024-bc5b71e0893e");

    CommApp app;
    /**
     * getInstanceForApplication returns the one manager shared across the application, so regions
     * the app registers show up here.
     */
    BeaconManager beacons;

    @Before
    public void setUp() {
        app = AppHost.app();
        // Declares Bluetooth LE support, so the device has the feature the app looks for before
        // setting up beacons.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Marks the terms as accepted, so the start goes straight to Home.
        app.saveToPref("IAgreeAccepted", "1");
        // static state a previous test's app left behind
        CommApp.beaconManager = null;
        CommApp.isMSUpdateReceived = false;
        CommApp.msNodesInitDownloadFlag = false;
        beacons = BeaconManager.getInstanceForApplication(app);
    }

    Activity start() {
        return start(() -> { });
    }

    /** Starts the app ({@code afterSettings} once the launcher has stored its settings) and waits until the node sync has run its course. */
    Activity start(Runnable afterSettings) {
        // Cleared before each start, so the wait at the end sees this start's sync and not one
        // from an earlier call in the same test.
        CommApp.msNodesDowloadedFlag = false;
        AppHost.startProviders();
        // Only create() runs here, so afterSettings acts after the splash has stored its settings
        // and before the rest of the start.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        afterSettings.run();
        // The remaining lifecycle steps bring the splash to the point where it starts Home.
        Activity home = AppHost.next(splash.start().postCreate(null).resume().visible().get(), HomeActivity.class);
        PatronFlow.waitFor(() -> CommApp.msNodesDowloadedFlag); // the node sync
        return home;
    }

    /**
     * The third identifier of a region is its minor. The TreeSet gives a sorted list without
     * duplicates, so the result does not depend on registration order. It sorts as strings, so a
     * minor 10 would come before 2.
     */
    static TreeSet<String> minors(java.util.Collection<Region> regions) {
        TreeSet<String> minors = new TreeSet<>();
        for (Region r : regions) minors.add(r.getId3().toString());
        return minors;
    }

    /**
     * Each row reads as source, node id and advertisement id in insertion order, for example
     * "NODE-IN node 2 ad E1".
     */
    List<String> accessLog() {
        List<String> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when a read throws.
        try (Cursor c = new DatabaseHelper(app).getReadableDatabase()
                .rawQuery("SELECT ViewSource, NodeID, AdvertisismentID FROM AccessLog ORDER BY rowid", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + " node " + c.getString(1) + " ad " + c.getString(2));
        }
        return rows;
    }

    @Test
    public void enteringANodesRegionLogsQueuesThePopupAndNotifies() throws Exception {
        Activity home = start();
        // in the background: no screen in front takes the sighting, so it notifies
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // LOCATION nodes are monitored, the SWIPE node is ranged
        assertEquals("[1, 2, 4]", minors(beacons.getMonitoredRegions()).toString());
        assertEquals("[3]", minors(beacons.getRangedRegions()).toString());

        assertEquals(1, beacons.enterRegion(UUID, Identifier.parse("100"), Identifier.parse("2")));
        AppHost.idle();

        // A single entry gives one NODE-IN row with the node's advertisement id.
        assertEquals("[NODE-IN node 2 ad E1]", accessLog().toString());
        UIMsgStack popup = UIMsgStack.GetNextUIMsgStack();
        assertEquals("2", popup.NodeID);
        assertTrue(popup.PopupSource, popup.PopupSource.startsWith("LOCATIONOFFER"));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the node id, 2; the wait allows for it being posted after the
        // idle.
        PatronFlow.waitFor(() -> shadowOf(nm).getNotification(2) != null);
        Notification notification = shadowOf(nm).getNotification(2);
        // The tap intent's beacon string starts with the node type and the offer text, separated
        // by "~".
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(tap.getStringExtra("beacon_ln_string"), tap.getStringExtra("beacon_ln_string")
                .startsWith("LOCATION~Two-for-one Tuesday dinner at the bistro~"));
    }

    /** The queued popup comes up with the node's text; its button (the node's "Claim") claims the node's offer into My Offers. */
    @Test
    public void aNodesPopupComesUpAndItsButtonClaimsTheOffer() throws Exception {
        start();
        // Signing in as a member lets the popup's claim add the offer to My Offers.
        PatronFlow.signInMember("1001", "1985-04-12", "2000");
        beacons.enterRegion(UUID, Identifier.parse("100"), Identifier.parse("1"));
        // The popup is shown from the queue by background ticks, not at the moment of entry.
        BackgroundTaskTest.tickUntil(() -> CommApp.beaconDialog != null);

        RxPopupDialog popup = CommApp.beaconDialog;
        // The popup source for node 1 reads LOCATIONOFFER_1_1.
        assertEquals("LOCATIONOFFER_1_1", popup.dialogPopupSource);
        assertEquals("Welcome to Venue Metro Club", ((TextView) popup.findViewById(R.id.tvPaThankYouMsg)).getText().toString());
        assertEquals("Claim", ((TextView) popup.findViewById(R.id.tvGoMyWallet)).getText().toString());
        // Cleared so that the wait below succeeds only after the claim has filled the list again.
        Constant.finalTicketHashMapList = null;
        popup.findViewById(R.id.llGoMyWallet).performClick();
        // String.valueOf turns a list that is still null into "null", so the wait keeps polling
        // instead of throwing.
        PatronFlow.waitFor(() -> String.valueOf(Constant.finalTicketHashMapList).contains("Two-for-one Tuesday Dinner")); // claimed into My Offers
        assertFalse(popup.isShowing());
        // the claim's result comes up through the popup queue
        BackgroundTaskTest.tickUntil(() -> CustomDialog.performActionDialog != null && CustomDialog.performActionDialog.isShowing());
        assertEquals("Thank you! Two-for-one Tuesday Dinner has been added to My Offers.",
                ((TextView) CustomDialog.performActionDialog.findViewById(R.id.tvPaThankYouMsg)).getText().toString());
    }

    /** At the bar, a sighting within the node's RSSI range brings the swipe's popup; one out of range none. */
    @Test
    public void aSwipeAtTheBarWithinItsRangeShowsItsPopup() throws Exception {
        start();
        // At -82 dBm the sighting is outside node 3's range and nothing is queued; the same beacon
        // at -50 below is inside it.
        beacons.rangeBeacons(List.of(new Beacon(UUID, Identifier.parse("100"), Identifier.parse("3"), -82)));
        AppHost.idle();
        assertNull(UIMsgStack.GetNextUIMsgStack());

        beacons.rangeBeacons(List.of(new Beacon(UUID, Identifier.parse("100"), Identifier.parse("3"), -50)));
        BackgroundTaskTest.tickUntil(() -> CommApp.beaconDialog != null);
        assertEquals("SWIPE", CommApp.beaconDialog.dialogPopupSource);
        assertEquals("Tap your phone at the bar", ((TextView) CommApp.beaconDialog.findViewById(R.id.tvPaThankYouMsg)).getText().toString());
    }

    @Test
    public void aNodeListingSeveralProximitiesTakesASightingAtAnyOfThem() throws Exception {
        start();
        // The Proximity column takes several values joined by "|"; after node 3 is changed to
        // IMMEDIATE or FAR, the -50 sighting still brings the SWIPE popup.
        ContentValues either = new ContentValues();
        either.put("Proximity", "IMMEDIATE|FAR");
        new DatabaseHelper(app).executeUpdateQuery("Nodes", either, "NodeID = ?", new String[]{"3"});

        beacons.rangeBeacons(List.of(new Beacon(UUID, Identifier.parse("100"), Identifier.parse("3"), -50)));
        BackgroundTaskTest.tickUntil(() -> CommApp.beaconDialog != null);
        assertEquals("SWIPE", CommApp.beaconDialog.dialogPopupSource);
    }

    @Test
    public void anEntryIntoTheRegionOfANodeSinceDeletedIsIgnored() throws Exception {
        start();
        // With the Nodes table emptied, entering minor 1 finds no node, so nothing is logged or
        // queued.
        Nodes.deleteAllNodes();
        beacons.enterRegion(UUID, Identifier.parse("100"), Identifier.parse("1"));
        AppHost.idle();
        assertTrue(accessLog().isEmpty());
        assertNull(UIMsgStack.GetNextUIMsgStack());
    }

    /** The games corner's popup plays its game: Play claims it, and the game's page opens from Home's Play to Win. */
    @Test
    public void aLocationGamesPopupPlaysItsGame() throws Exception {
        // In this flow start() returns Home, so the cast holds.
        HomeActivity home = (HomeActivity) start();
        PatronFlow.signInMember("1001", "1985-04-12", "2000");
        beacons.enterRegion(UUID, Identifier.parse("100"), Identifier.parse("4"));
        BackgroundTaskTest.tickUntil(() -> CommApp.beaconDialog != null);
        assertEquals("LOCATIONGAME", CommApp.beaconDialog.dialogPopupSource);
        assertEquals("Play", ((TextView) CommApp.beaconDialog.findViewById(R.id.tvGoMyWallet)).getText().toString());
        CommApp.beaconDialog.findViewById(R.id.llGoMyWallet).performClick();
        BackgroundTaskTest.tickUntil(() -> CustomDialog.performActionDialog != null && CustomDialog.performActionDialog.isShowing());
        assertEquals("Thank you! Treasure Hunt has been added to My Offers.",
                ((TextView) CustomDialog.performActionDialog.findViewById(R.id.tvPaThankYouMsg)).getText().toString());

        // Reloads Home's widgets so the claimed game appears under Play to Win before it is
        // tapped.
        home.refreshHomeWidgetsData();
        GameLaunchTest.firstGame(home).performClick();
        CommonWebViewActivity page = AppHost.next(home, CommonWebViewActivity.class);
        android.webkit.WebView game = page.findViewById(R.id.wv_common);
        PatronFlow.waitFor(() -> shadowOf(game).getLastLoadedUrl() != null);
        // The game page is the mobile service URL resource followed by the game's path.
        assertEquals(app.getString(R.string.mob_service_url) + "/games/TreasureHunt.html", shadowOf(game).getLastLoadedUrl());
    }

    @Test
    public void aLaterStartFetchesOnlyTheNodesChangedSinceTheLastSync() throws Exception {
        start();
        ContentValues stale = new ContentValues();
        stale.put("NodeDescription", "stale");
        // A null where clause updates every row, so each node's description becomes "stale".
        new DatabaseHelper(app).executeUpdateQuery("Nodes", stale, null, null);

        // The second start fetches only the nodes changed since the first sync. Only node 3 was
        // updated last, so only its description is restored.
        start();

        // only node 3 (the last one updated) came again
        List<String> descriptions = new ArrayList<>();
        for (Nodes node : Nodes.getNodesData()) descriptions.add(node.NodeID + " " + node.NodeDescription);
        assertEquals("[1 stale, 2 stale, 3 Tap your phone at the bar, 4 stale]", descriptions.toString());
    }

    @Test
    public void whenTheServiceFailsTheStoredNodesAreStillWatched() throws Exception {
        start();
        // Stopping the manager empties its monitored regions, so any region seen afterwards was
        // registered by the next start.
        app.stopiBeaconManager();
        assertTrue(beacons.getMonitoredRegions().isEmpty());

        // the service is out of reach when the app starts again
        start(() -> app.saveToPref("moburl", app.getString(R.string.mob_service_url) + "/offline"));

        // The sync failed against the changed moburl, so these regions come from the Nodes rows
        // already stored.
        assertEquals("[1, 2, 4]", minors(beacons.getMonitoredRegions()).toString());
    }

    @Test
    public void aSecondEntryWithinTheIntervalIsLoggedWithoutAPopupAndAnExitIsLogged() throws Exception {
        start();
        beacons.enterRegion(UUID, Identifier.parse("100"), Identifier.parse("1"));
        AppHost.idle();
        // Removing the first popup means any popup left afterwards would come from the second
        // entry.
        UIMsgStack.DeleteUIMsgStack(UIMsgStack.GetNextUIMsgStack().ID);

        beacons.enterRegion(UUID, Identifier.parse("100"), Identifier.parse("1"));
        beacons.exitRegion(UUID, Identifier.parse("100"), Identifier.parse("1"));
        AppHost.idle();

        assertNull("no second popup within the node's 60 minutes", UIMsgStack.GetNextUIMsgStack());
        // Both entries and the exit are logged in order, even though the second entry queued no
        // popup.
        assertEquals("[NODE-IN node 1 ad P1, NODE-IN node 1 ad P1, NODE-OUT node 1 ad P1]", accessLog().toString());
        
    }

    @Test
    public void bluetoothOffStopsTheBeaconsAndOnOrLocationOnRestartsThem() throws Exception {
        start();
        // Location permission, GPS turned on and Bluetooth enabled are the conditions under which
        // the app restarts its beacons.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

        // The STATE_OFF broadcast stops all monitoring.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        AppHost.idle();
        assertTrue(beacons.getMonitoredRegions().isEmpty());

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        AppHost.idle();
        assertEquals("[1, 2, 4]", minors(beacons.getMonitoredRegions()).toString());

        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        AppHost.idle();
        // The broadcast still says Bluetooth is off, but the adapter's shadow still reports it
        // enabled, and a location provider change alone restarts monitoring.
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // Polls because the restart finishes later rather than within the idle.
        PatronFlow.waitFor(() -> !beacons.getMonitoredRegions().isEmpty());
        assertEquals("[1, 2, 4]", minors(beacons.getMonitoredRegions()).toString());
    }
}
