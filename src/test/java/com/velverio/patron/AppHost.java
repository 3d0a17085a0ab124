package com.velverio.patron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.velverio.patron.stub.AndroidKeyStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.security.Security;

/**
 * Starts the app the way a device does, for the tests: the host creates CommApp, the launcher from
 * the manifest runs, and each screen opens the next one with the intent it starts.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * What a device does at the app's start and Robolectric leaves out: it creates the manifest's
     * content providers only when something queries them, so Picasso's provider is set up here; and
     * a device starts only the activities that the manifest declares, or that its own apps (a
     * browser for web and store links, the system's account chooser) take; and it has its Android
     * Keystore (here the stand-in AndroidKeyStoreProvider) before any app starts.
     */
    public static void startProviders() {
        shadowOf(app()).checkActivities(true);
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.Browser");
        packages.addActivityIfNotPresent(browser);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        for (String scheme : new String[] {"http", "https", "market"}) {
            links.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(browser, links);
        packages.addActivityIfNotPresent(new ComponentName("android", "android.accounts.ChooseTypeAndAccountActivity"));
        Robolectric.setupContentProvider(PicassoProvider.class, "velverio.patron.common.com.squareup.picasso");
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    public static CommApp app() {
        return (CommApp) RuntimeEnvironment.getApplication();
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher activity and returns it, with its start-up run. */
    public static Activity launch() {
        startProviders();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(launch);
        Activity splash = Robolectric.buildActivity(launchedClass(launch), launch).setup().get();
        idle();
        return splash;
    }

    /** Builds and shows the activity that {@code from} started last; fails if it is not {@code expected}. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launchedClass(Intent launch) {
        try {
            return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
