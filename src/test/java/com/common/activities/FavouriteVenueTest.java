/*
 * Tests the favourite venue picker opened from Home's venue footer button, for a registered member
 * and for a guest. captions reads bubble captions, either all of them or only the selected ones,
 * and the interests tests use it too. openVenues taps the footer button and returns the picker it
 * started. Each test toggles bubbles and presses Done, then waits for CommApp.isProcessing to
 * clear. It decodes the saved tags from the member info or, for a guest, from the
 * prefsysint_selected_jsonb64 preference.
 */
package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.igalata.bubblepicker.model.PickerItem;
import com.igalata.bubblepicker.rendering.BubblePicker;
import com.product.util.Constant;
import com.velverio.api.PatronTags;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velverio.patron.common.R;

/** Job 15: the favourite venue picker, opened from Home's venue footer button. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteVenueTest {

    /**
     * Keeps the picker's own order, so equality checks on the result also check the order of the
     * bubbles.
     */
    static List<String> captions(BubblePicker picker, boolean selectedOnly) {
        List<String> out = new ArrayList<>();
        for (PickerItem item : selectedOnly ? picker.getSelectedItems() : picker.getItems())
            out.add(item.getCaption());
        return out;
    }

    static FavouriteVenueActivity openVenues(HomeActivity home) {
        // The tap goes through PatronFlow.tap; AppHost.next then hands back the activity it
        // started.
        PatronFlow.tap(home.findViewById(R.id.btn_footer_venue));
        return AppHost.next(home, FavouriteVenueActivity.class);
    }

    @Test
    public void aRegisteredPatronsVenueGoesToTheServerAndComesBackChosen() {
        HomeActivity home = PatronFlow.registerMember(PatronFlow.home(), "1001", "1985-04-12", "2000");
        CommApp app = AppHost.app();

        FavouriteVenueActivity venues = openVenues(home);
        BubblePicker picker = venues.findViewById(R.id.picker);
        // one bubble per venue of the venue's tags (terminal setup), interests left out
        assertEquals(Arrays.asList("venuemetro", "metrosouth"), captions(picker, false));
        // the member's own venue comes preselected; switched to the other one
        assertEquals(Arrays.asList("venuemetro"), captions(picker, true));
        // Toggling index 0 deselects venuemetro and toggling index 1 selects metrosouth, leaving
        // exactly one venue chosen.
        picker.toggle(0);
        picker.toggle(1);
        venues.findViewById(R.id.doneVenue).performClick();
        PatronFlow.waitFor(() -> !CommApp.isProcessing);

        // A registered member's choice is decoded from the member info.
        PatronTags saved = venues.decodeMemberPatronTagsJsonBase64(app.getMemberInfo().szPatronTagsB64);
        assertEquals("metrosouth", saved.System.get(0).SID);
        // The venue's tag id is saved with it, and the member's Dining interest is kept beside the
        // new venue.
        assertEquals("2", saved.System.get(0).TagID);
        assertEquals("Dining", saved.Interest.get(0).Cap);
        // back on Home, the venue picker shows the venue chosen
        assertTrue(venues.isFinishing());
        // Home is resumed by hand, as returning from the finished picker would do, before its
        // footer button is tapped again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        FavouriteVenueActivity again = openVenues(home);
        assertEquals(Arrays.asList("metrosouth"), captions((BubblePicker) again.findViewById(R.id.picker), true));
    }

    @Test
    public void aGuestMustPickAVenueAndThenGetsTheVenueBanner() {
        HomeActivity home = PatronFlow.home();
        FavouriteVenueActivity venues = openVenues(home);
        BubblePicker picker = venues.findViewById(R.id.picker);

        // Done without a venue: asked to pick one, nothing saved
        venues.findViewById(R.id.doneVenue).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please select your favourite venue.", message.getText().toString());
        // The empty preference shows that the refused Done stored nothing.
        assertEquals("", CommApp.getValueFromPref("prefsysint_selected_jsonb64"));

        // picking, then un-picking, leaves nothing chosen either
        picker.toggle(1);
        picker.toggle(1);
        // Clears the earlier dialog so the check below sees the one raised by this second Done.
        ShadowDialog.reset();
        venues.findViewById(R.id.doneVenue).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Index 0, venuemetro, becomes the guest's single pick.
        picker.toggle(0);
        venues.findViewById(R.id.doneVenue).performClick();
        PatronFlow.waitFor(() -> !CommApp.isProcessing);
        assertTrue(venues.isFinishing());
        // The guest is still unregistered, which is why the venue is read from the preference
        // rather than from member info.
        assertFalse(AppHost.app().isUserRegistered());
        assertEquals("venuemetro", venues.decodeMemberPatronTagsJsonBase64(
                CommApp.getValueFromPref("prefsysint_selected_jsonb64")).System.get(0).SID);
        // the guest's venue banner was fetched from the venue's storage
        assertTrue(new File(venues.getFilesDir() + File.separator + Constant.VENUEIMAGE_PATH, "bannervenuemetro.png").isFile());
    }
}
