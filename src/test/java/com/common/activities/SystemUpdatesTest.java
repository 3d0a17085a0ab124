/*
 * Exercises three things Home's monitoring timer picks up from the venue terminal's settings: an
 * app update dialog, a one-time self-start message and a device lock. Each test sets fields on the
 * VenueData.Terminal fetched in setUp, brings up Home and moves the main looper's clock forward so
 * the timer runs its background task, then inspects the static dialog fields on CommApp. setUp
 * clears the static activity contexts, busy flags and dialog fields an earlier test may have left
 * behind. resetVenue puts the terminal back afterwards, so later tests start from its default
 * settings.
 */
package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.product.util.BackgroundTaskTest;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;
import com.velverio.patron.SystemInfo;
import com.velverio.patron.stub.VenueData;
import com.velverio.patron.stub.VenueTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import velverio.patron.common.R;

/** Job 25: the app update the venue announces, its self-start message and the remote lock. */
@RunWith(RobolectricTestRunner.class)
public class SystemUpdatesTest {

    /**
     * JUnit creates a new instance for each test method, so these fields are set up again every
     * time.
     */
    CommApp app = AppHost.app();
    VenueData.Terminal terminal;

    @Before
    public void setUp() {
        // Runs AsyncTask work inline, so the timer's background task completes within a looper
        // idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BaseActivity.getActivityContext = null;
        HomeActivity.getActivityContext = null;
        BaseActivity.monitoringTimerProcessFlag = false;
        // a screen of an earlier test may have left its progress dialog up, which holds the timer back
        CommApp.isProcessing = false;
        CommApp.isProgressDlgShowing = false;
        CommApp.appUpdateDialog = null;
        CommApp.selfKillDialog = null;
        CommApp.mesgDialogForUP = null;
        // Each test changes what the venue reports through this terminal before Home is started.
        terminal = VenueTerminal.of(app);
    }

    @After
    public void resetVenue() {
        VenueTerminal.reset(app);
    }

    /** Home, once its monitoring timer has run the background task. */
    static HomeActivity homeAfterTimer() {
        HomeActivity home = PatronFlow.home();
        // Moves the main looper's clock three seconds ahead without real waiting, running each
        // task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return home;
    }

    /**
     * Whether the update dialog is up within two more ticks of the timer: a tick that comes while
     * the page download of the start still holds the app busy leaves it to the next one.
     */
    static boolean updateDialogShown() throws InterruptedException {
        // Polls for up to 65 simulated seconds and stops as soon as the dialog shows; the real 20
        // ms sleep gives work on other threads time to finish before the next simulated second.
        for (int second = 0; second < 65 && !CommApp.isAppUpdateDialogvisible(); second++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Checked again after the loop, so the result is false when all 65 seconds passed without
        // the dialog.
        return CommApp.isAppUpdateDialogvisible();
    }

    @Test
    public void aForcedUpdateShowsOnlyUpdateWhichOpensTheStore() throws Exception {
        // Flag 1 with a version of 99.0 is the forced case, in which the Later row is hidden.
        terminal.appUpdateFlag = 1;
        terminal.appUpdateMessage = "Version 2 brings the new wallet";
        terminal.mobAppVer = "99.0";
        HomeActivity home = homeAfterTimer();

        assertTrue(updateDialogShown());
        TextView desc = CommApp.appUpdateDialog.findViewById(R.id.tvUpdateDesc);
        assertEquals("Version 2 brings the new wallet", desc.getText().toString());
        // With flag 1 the Later row is gone, leaving Update as the only choice.
        assertEquals(View.GONE, CommApp.appUpdateDialog.findViewById(R.id.llUpdateLater).getVisibility());

        CommApp.appUpdateDialog.findViewById(R.id.tvUpdate).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent is a VIEW of the store page built from this app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void anOptionalUpdateCanWaitAndNoNewerVersionShowsNothing() throws Exception {
        // Flag 2 is the optional case, in which Later stays visible.
        terminal.appUpdateFlag = 2;
        terminal.mobAppVer = "99.0";
        homeAfterTimer();
        assertTrue(updateDialogShown());
        View later = CommApp.appUpdateDialog.findViewById(R.id.tvUpdateLater);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        assertFalse(CommApp.isAppUpdateDialogvisible());
        // Pressing Later closes the dialog and stores the update flag as "0" in SystemInfo.
        assertEquals("0", SystemInfo.getSystemInfo().AppUpdateFlag);

        // the flag without a newer version than this one: no dialog
        terminal.mobAppVer = "";
        // Even with flag 2 still set, an empty version counts as nothing newer, so this fresh
        // launch to Home brings up no dialog.
        AppHost.next(AppHost.launch(), HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(CommApp.isAppUpdateDialogvisible());
    }

    @Test
    public void theSelfStartMessageShowsOnceUntilOk() {
        terminal.selfStartMessage = "Happy hour moves to 6pm";
        homeAfterTimer();
        assertNotNull(CommApp.mesgDialogForUP);
        assertTrue(CommApp.mesgDialogForUP.isShowing());
        assertEquals("Happy hour moves to 6pm", shadowOf(CommApp.mesgDialogForUP).getMessage().toString());

        CommApp.mesgDialogForUP.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertNull(CommApp.mesgDialogForUP);
        // After OK the dialog field is cleared and SelfStartFlag is stored as "0", so the message
        // is not shown a second time.
        assertEquals("0", SystemInfo.getSystemInfo().SelfStartFlag);
    }

    @Test
    public void aLockInAReplyShowsAtTheNextTickHoldsAtEveryStartAndTheStartsUnlockLiftsIt() throws Exception {
        HomeActivity home = PatronFlow.home();
        // The events list is opened because its refresh sends a request whose reply carries the
        // lock.
        PatronFlow.tap(home.findViewById(R.id.btn_footer_events));
        CommonListActivity events = AppHost.next(home, CommonListActivity.class);
        terminal.locked = true;
        events.listView.setRefreshing(); // the refresh's reply carries the lock; its error message is up
        // Waits until the lock is recorded for the app before ticking the timer.
        PatronFlow.waitFor(() -> CommApp.isDeviceLockReceived(app));
        // The lock dialog comes up on a later timer tick, not together with the refresh's reply.
        BackgroundTaskTest.tickUntil(CommApp::isSelfKillDialogvisible);
        // Once the lock dialog is up, no other alert dialog counts as visible, the refresh's error
        // message included.
        assertFalse(CommApp.isAnyAlertDialogVisible());
        assertEquals("This device has been locked by the venue. Please contact Venue Metro Club for assistance.",
                shadowOf((AlertDialog) CommApp.selfKillDialog).getMessage().toString());

        // Dismissing does not lift the lock: the next launch shows the lock dialog again and the
        // splash starts no further screen.
        CommApp.selfKillDialog.dismiss();
        Activity splash = AppHost.launch();
        assertTrue(CommApp.isSelfKillDialogvisible());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // the venue lifts the lock: the start's command brings the unlock and the start goes on
        terminal.locked = false;
        // With the terminal unlocked, a launch runs through to Home and the stored lock flag is
        // cleared.
        AppHost.next(AppHost.launch(), HomeActivity.class);
        assertFalse(CommApp.isDeviceLockReceived(app));
        assertFalse(CommApp.isSelfKillDialogvisible());
    }
}
