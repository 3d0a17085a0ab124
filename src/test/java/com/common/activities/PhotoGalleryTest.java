/*
 * Opens the Photo Gallery from the More list on Home's footer. Its grid must show the venue's
 * photos listed under item group "23", in order. A registered member's contribute button starts
 * the camera, and the Bitmap handed back through onActivityResult is sent. The server's reply then
 * shows in CommApp.mesgDialog. A guest is sent to SignInActivity instead.
 */
package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import velverio.patron.common.R;

/** Job 13: the More list's Photo Gallery shows the venue's photos; a member sends one (25, type 23). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhotoGalleryTest {

    /**
     * Both fields are static, so values left by an earlier test would carry into this one.
     */
    @Before
    public void reset() {
        CommApp.mesgDialog = null;
        CommApp.mLastClickTime = 0;
    }

    /** The gallery as the More list's "Photo Gallery" row opens it. */
    static PhotoGallery openGallery(HomeActivity home) throws Exception {
        // Opens the More list through its footer button.
        CommonListActivity more = CommonListActivityTest.openFromFooter(home, R.id.btn_footer_more);
        ListView rows = more.listView.getRefreshableView();
        // The system clock is moved two seconds forward before the row's click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The row is built through the adapter as the list would draw it, and its root_TxtDesImg
        // view takes the click.
        rows.getAdapter().getView(CommonListActivityTest.rowTitles(more).indexOf("Photo Gallery"), null, rows)
                .findViewById(R.id.root_TxtDesImg).performClick();
        // Waits until the More screen has started its next screen.
        PatronFlow.waitFor(() -> shadowOf(more).peekNextStartedActivity() != null);
        return AppHost.next(more, PhotoGallery.class);
    }

    @Test
    public void aMembersPhotoIsSentAndTheServersMessageShows() throws Exception {
        HomeActivity home = PatronFlow.registerMember(PatronFlow.home(), "1001", "1985-04-12", "2000");
        PhotoGallery gallery = openGallery(home);
        List<String> images = new ArrayList<>();
        for (JsonElement e : CommonListActivityTest.venue().getAsJsonObject("items").getAsJsonArray("23"))
            images.add(e.getAsJsonObject().get("image").getAsString().replace("{root}", CommApp.CommTermParam.szStorageRoot + "venuemetro/"));
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < gallery.gridView.getAdapter().getCount(); i++)
            shown.add(gallery.gridView.getAdapter().getItem(i));
        // The grid's items must equal the expanded paths, in the same order.
        assertEquals(images, shown);

        // the device has a camera app, and the patron allows the app to use the camera
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        // A camera app is registered for ACTION_IMAGE_CAPTURE and the camera permission is
        // granted, both before the contribute click.
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        gallery.findViewById(R.id.btn_membercontribute).performClick();
        // The capture is started for a result, which onActivityResult receives under
        // REQUEST_CAMERA.
        Intent camera = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera's answer: the picture as a Bitmap under "data"
        gallery.onActivityResult(gallery.REQUEST_CAMERA, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // Waits until the sent photo's reply dialog exists, then compares its message.
        PatronFlow.waitFor(() -> CommApp.mesgDialog != null);
        assertEquals("Thank you! Your photo has been sent to Venue Metro Club for review.", shadowOf(CommApp.mesgDialog).getMessage().toString());
    }

    @Test
    public void aGuestIsSentToSignInInsteadOfTheCamera() throws Exception {
        PhotoGallery gallery = openGallery(PatronFlow.home());
        gallery.findViewById(R.id.btn_membercontribute).performClick();
        // A guest's contribute click starts SignInActivity, not the camera.
        assertEquals(SignInActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }
}
