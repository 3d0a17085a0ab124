/*
 * Starts the app the way the launcher does, walks the first screens and saves PNG images of them
 * along the way. The fresh-install test resolves the launcher intent to SplashActivity, builds it
 * with Robolectric and follows the started intents to the terms and then to Home. The second test
 * checks the route on a later start and when Home is recreated from saved state. screenshot()
 * drains the main looper, then write() lays out a view that has no size yet at a fixed size, draws
 * it into a bitmap and writes it under target/screens, adding a second image while a dialog is
 * showing.
 */
package com.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;


import com.common.activities.HomeActivity;
import com.common.activities.IAgreeActivity;
import com.common.activities.PatronFlow;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start from its launcher, as the host starts it: CommApp (with the native stand-in),
 * SplashActivity's start-up, then the terms on a fresh install. Also the README's start command:
 * it writes PNG screenshots of each screen under target/screens and prints their paths.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void freshInstallStartsThroughSplashToTheTerms() throws Exception {
        // Starts the app's content providers first, as the platform does before any activity is
        // created.
        AppHost.startProviders();
        CommApp app = AppHost.app();
        // The intent comes from the package manager, so this also checks that the manifest's
        // launcher entry points at SplashActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start, postCreate, resume and visible.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        screenshot(splash.get(), "1-splash");
        // Lets the splash's start-up work finish before its results are checked.
        AppHost.idle();

        // command 61 and the feature switches came from the venue stand-in
        assertEquals("venuemetro", app.getAppSystemId());
        assertTrue(CommApp.dvcAppFeatures.Registration.FLAG);

        // The splash finishes itself once it has started the next screen.
        assertTrue(splash.get().isFinishing());
        Activity terms = AppHost.next(splash.get(), IAgreeActivity.class);
        screenshot(terms, "2-terms");

        terms.findViewById(velverio.patron.common.R.id.btn_accept).performClick();
        Activity home = AppHost.next(terms, HomeActivity.class);
        screenshot(home, "3-home");
    }

    @Test
    public void aSecondStartGoesHomeAndARestartGoesThroughSplashAgain() {
        PatronFlow.home();

        // the terms are accepted: the next start from the launcher lands on Home
        Activity second = AppHost.launch();
        // Once the terms are accepted, the launcher start goes on to Home without showing them.
        HomeActivity home = AppHost.next(second, HomeActivity.class);

        // Home recreated from a saved state (the process was gone) restarts from the splash screen
        HomeActivity recreated = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).create(new Bundle()).get();
        // The non-null saved-state Bundle makes Home finish at once and hand over to the splash
        // instead of showing.
        assertTrue(recreated.isFinishing());
        SplashActivity restart = AppHost.next(recreated, SplashActivity.class);
        // The restart marker "1" is passed to the splash and then on to Home.
        assertEquals("1", restart.getIntent().getStringExtra("FromAppRestart"));
        assertEquals("", CommApp.getValueFromPref("splash"));
        HomeActivity again = AppHost.next(restart, HomeActivity.class);
        assertEquals("1", again.getIntent().getStringExtra("FromAppRestart"));
    }

    static void screenshot(Activity activity, String name) throws Exception {
        // Runs pending layout and drawing work, so the view is in its final state when it is
        // captured.
        shadowOf(Looper.getMainLooper()).idle();
        File dir = new File("target/screens");
        // Creates the directory and any missing parents; nothing happens if it already exists.
        dir.mkdirs();
        write(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is saved only while it is still showing, under the same name with a -dialog
        // suffix.
        if (dialog != null && dialog.isShowing())
            write(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
    }

    private static void write(View view, File file) throws Exception {
        // A view never laid out has width 0. It is measured and laid out at exactly 720 by 1280
        // pixels, which is 360 by 640 dp at the xhdpi density of the @Config qualifiers (2 pixels
        // per dp).
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 1280);
        }
        // Math.max keeps both sides at 1 pixel or more, because a bitmap cannot be created with a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints the absolute path so the images can be found from the build output.
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
