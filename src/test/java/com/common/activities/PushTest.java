/*
 * Drives the app's FCM service the way the platform would, inside Robolectric. service() finds
 * whichever service the app declares for the messaging event, and push() feeds it a message built
 * from key/value pairs. A notification then flows through posted(), found by its push id, and
 * tap(), which fires its content intent. messageOn() hands that intent to the screen in front, and
 * staysUp() checks the message survives later ticks. The @Before resets static screen and dialog
 * references so each test starts with no screen for a push to reach.
 */
package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.common.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;
import com.velverio.patron.SystemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;

import velverio.patron.common.R;

/**
 * Job 21: the app's push service, which FCM hands the device's token and the venue's messages; a
 * message's notification, its tap on the screen in front, and the in-app codes.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Made per test instance; notifications is the manager whose shadow holds posted notifications
     * keyed by id.
     */
    CommApp app = AppHost.app();
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void noScreenYet() {
        // AsyncTask work runs inline on the caller's thread, so a push's background work has
        // finished before the next assertion runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // These statics outlive a test within the same JVM; a stale one would let a push reach the
        // previous test's screen.
        BaseActivity.getActivityContext = null;
        HomeActivity.getActivityContext = null;
        CommApp.selfKillDialog = null;
    }

    /** The service FCM starts: the app's one declared for its MESSAGING_EVENT. */
    @SuppressWarnings("unchecked")
    static FirebaseMessagingService service() throws Exception {
        // setPackage limits resolution to this app, so the test follows whatever service class the
        // manifest declares instead of naming one.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(AppHost.app().getPackageName());
        String name = AppHost.app().getPackageManager().resolveService(event, 0).serviceInfo.name;
        // setupService creates the service and runs its onCreate before it is returned.
        return Robolectric.setupService((Class<? extends FirebaseMessagingService>) Class.forName(name));
    }

    /** What FCM does with a message for this device: hands its data to the app's push service. */
    static void push(String... keysAndValues) throws Exception {
        RemoteMessage.Builder message = new RemoteMessage.Builder("venuemetro@fcm.googleapis.com");
        // Arguments must come as key, value pairs; an odd count throws at the unpaired last key.
        for (int i = 0; i < keysAndValues.length; i += 2)
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        service().onMessageReceived(message.build());
        // Runs the work the service posted, such as building and posting the notification.
        AppHost.idle();
    }

    Notification posted(int id) {
        // The notification id is the message's notification_push_ID: push id "7" is looked up as
        // posted(7).
        PatronFlow.waitFor(() -> shadowOf(notifications).getNotification(id) != null);
        return shadowOf(notifications).getNotification(id);
    }

    /** The user taps the notification: what MyReceiver starts. */
    Intent tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        AppHost.idle();
        // getNextStartedActivity removes the intent from the app's started queue, so each tap is
        // read once.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The screen in front is started again on top of itself (single top): it gets the intent. */
    static AlertDialog messageOn(Activity front, Intent tapped) {
        // Only an intent aimed at the front screen's own class and flagged single top would reach
        // it through onNewIntent; the call below delivers it that way.
        assertEquals(front.getClass().getName(), tapped.getComponent().getClassName());
        assertTrue((tapped.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(front, tapped);
        AppHost.idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The message is still up after the monitoring timer's next ticks. */
    static void staysUp(AlertDialog message, String text) {
        assertEquals(text, shadowOf(message).getMessage().toString());
        // Advancing the main looper 65 seconds runs every task due in that span; the dialog must
        // still be showing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        assertTrue(message.isShowing());
    }

    @Test
    public void aNewTokenIsStoredAndRegisteredWithTheVenue() throws Exception {
        PatronFlow.home();
        service().onNewToken("fcm-token-1");
        // Registration with the venue finishes asynchronously, so the test polls for its success
        // flag before reading the stored token.
        PatronFlow.waitFor(() -> "1".equals(SystemInfo.getSystemInfo().SuccessFlag803));
        assertEquals("fcm-token-1", SystemInfo.getSystemInfo().DeviceToken);
    }

    @Test
    public void aTappedPushShowsItsMessageOnHomeAndOnAListAndItStays() throws Exception {
        HomeActivity home = PatronFlow.home();
        // an offers update with its message: the update is fetched by the timer once the message is closed
        push("alert", "Double points tonight", "update", "2|1", "systemID", "venuemetro", "notification_push_ID", "7");
        AlertDialog message = messageOn(home, tap(posted(7)));
        staysUp(message, "Double points tonight");
        message.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();

        CommonListActivity list = CommonListActivityTest.openFromFooter(home, R.id.btn_footer_events);
        push("alert", "Bingo at 8", "notification_push_ID", "8");
        staysUp(messageOn(list, tap(posted(8))), "Bingo at 8");
    }

    @Test
    public void withoutHomeATapStartsTheAppAndHomeShowsTheMessage() throws Exception {
        HomeActivity home = PatronFlow.home();
        // With Home destroyed there is no screen to take the intent, so the tap must start the app
        // from its launcher entry.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(home);
        push("alert", "Bingo at 8", "notification_push_ID", "9");
        // an alert sent empty posts nothing
        push("alert", "", "notification_push_ID", "10");
        // Id 10 was never posted because its alert text was empty.
        assertNull(shadowOf(notifications).getNotification(10));

        Intent opened = tap(posted(9));
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, opened.getAction());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, opened).setup().get();
        AppHost.idle();
        AppHost.next(splash, HomeActivity.class);
        staysUp((AlertDialog) ShadowDialog.getLatestDialog(), "Bingo at 8");

        // The receiver cancels the id saved under notificationID, so storing "9" makes
        // notification 9 the one removed.
        app.saveToPref("notificationID", "9");
        Intent cancel = new Intent(app, MyReceiver.class).setAction(app.getPackageName() + ".CANCEL_NOTIFICATION");
        cancel.putExtra("CancelNotification", "1");
        app.sendBroadcast(cancel);
        AppHost.idle();
        assertNull(shadowOf(notifications).getNotification(9));
    }

    @Test
    public void inAppCodesClearTheCacheRefreshListsAndLockEveryScreenUntilTheUnlock() throws Exception {
        HomeActivity home = PatronFlow.home();
        // A file in the cache directory; the "4|8" code must delete it.
        File cached = new File(home.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        push("update", "4|8");
        assertFalse(cached.exists());

        // Cleared first so the assertion proves the push set it.
        home.refreshPageUponResume = false;
        push("update", "2|1");
        assertTrue(home.refreshPageUponResume);

        // The footer tap starts the list; the lock arrives before that screen is created.
        PatronFlow.tap(home.findViewById(R.id.btn_footer_events));
        push("update", "4|4");
        assertTrue(CommApp.isDeviceLockReceived(app));
        AlertDialog onHome = CommApp.selfKillDialog;
        assertEquals(app.getSelfKillMessage(), shadowOf(onHome).getMessage().toString());
        // the list the user was opening comes up locked too
        AppHost.next(home, CommonListActivity.class);
        // The newly created list shows its own lock dialog and Home's is dismissed, leaving one
        // showing.
        assertNotSame(onHome, CommApp.selfKillDialog);
        assertFalse(onHome.isShowing());
        assertTrue(CommApp.isSelfKillDialogvisible());

        // "4|256" lifts the lock: the stored flag clears and no lock dialog remains visible.
        push("update", "4|256");
        assertFalse(CommApp.isDeviceLockReceived(app));
        assertFalse(CommApp.isSelfKillDialogvisible());
    }
}
