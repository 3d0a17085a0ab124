package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.common.activity.SplashActivity;
import com.product.util.BackgroundThread;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.HashMap;

/** Job 21: a push's local notification, its tap through MyReceiver, and the in-app push codes. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    CommApp app = AppHost.app();
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void noScreenYet() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BaseActivity.getActivityContext = null;
        HomeActivity.getActivityContext = null;
        CommApp.selfKillDialog = null;
    }

    static Notification post(HashMap<String, String> payload, int id) throws InterruptedException {
        BackgroundThread.context = AppHost.app();
        BackgroundThread thread = new BackgroundThread(payload, 0, AppHost.app());
        thread.start();
        thread.join(5000);
        return shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    static Intent toReceiver(String channel) {
        Intent intent = new Intent(AppHost.app(), MyReceiver.class);
        intent.putExtra("push-update-channel", channel);
        return intent;
    }

    @Test
    public void aTappedPushOpensTheCurrentScreenWithItsMessage() throws Exception {
        HomeActivity home = SendAppLinkTest.home();
        HashMap<String, String> payload = new HashMap<>();
        payload.put("alert", "Double points tonight");
        payload.put("update", "");
        payload.put("systemID", "venuemetro");
        payload.put("notification_push_ID", "7");
        Notification notification = post(payload, 7);
        assertNotNull(notification);

        notification.contentIntent.send();
        AppHost.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("notification_push_ID"));

        Robolectric.buildActivity(HomeActivity.class, opened).setup();
        AppHost.idle();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Double points tonight", shadowOf(shown).getMessage().toString());
    }

    @Test
    public void withoutHomeATapStartsTheSplashAndACancelRemovesTheNotification() throws Exception {
        HashMap<String, String> payload = new HashMap<>();
        payload.put("alert", "Bingo at 8");
        payload.put("notification_push_ID", "9");
        assertNotNull(post(payload, 9));
        // an alert sent empty posts nothing
        payload.put("alert", "");
        payload.put("notification_push_ID", "10");
        assertNull(post(payload, 10));

        Intent tap = new Intent(app, MyReceiver.class);
        tap.putExtra("push-update-message", "Bingo at 8");
        app.sendBroadcast(tap);
        AppHost.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, opened.getAction());
        assertEquals("Bingo at 8", opened.getStringExtra("push-update-message"));

        app.saveToPref("notificationID", "9");
        Intent cancel = new Intent(app, MyReceiver.class).setAction(app.getPackageName() + ".CANCEL_NOTIFICATION");
        cancel.putExtra("CancelNotification", "1");
        app.sendBroadcast(cancel);
        AppHost.idle();
        assertNull(shadowOf(notifications).getNotification(9));
    }

    @Test
    public void inAppCodesLockUnlockClearTheCacheAndRefreshLists() throws Exception {
        HomeActivity home = SendAppLinkTest.home();

        app.sendBroadcast(toReceiver("4|4"));
        AppHost.idle();
        assertTrue(CommApp.isDeviceLockReceived(app));
        assertTrue(CommApp.isSelfKillDialogvisible());
        assertEquals(app.getSelfKillMessage(), shadowOf(CommApp.selfKillDialog).getMessage().toString());

        app.sendBroadcast(toReceiver("4|256"));
        AppHost.idle();
        assertFalse(CommApp.isDeviceLockReceived(app));
        assertFalse(CommApp.isSelfKillDialogvisible());

        File cached = new File(home.getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        app.sendBroadcast(toReceiver("4|8"));
        AppHost.idle();
        assertFalse(cached.exists());

        home.refreshPageUponResume = false;
        app.sendBroadcast(toReceiver("2|1"));
        AppHost.idle();
        assertTrue(home.refreshPageUponResume);
    }
}
