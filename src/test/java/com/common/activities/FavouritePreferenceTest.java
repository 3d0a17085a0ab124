/*
 * Tests the interests picker, reached from the More list's Interests row and also after a venue is
 * picked during registration. openInterests walks from Home to More to the picker, and tagIds
 * turns decoded PatronTags into tag ids for comparison. Each test toggles bubbles, presses Done,
 * waits for CommApp.isProcessing to clear and decodes what was saved. A registered member's choice
 * is read from the member info, a guest's from the prefsysint_selected_jsonb64 preference. The
 * reset runs before each test because CommApp.mLastClickTime is static and carries over between
 * tests.
 */
package com.common.activities;

import static com.common.activities.FavouriteVenueTest.captions;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.igalata.bubblepicker.rendering.BubblePicker;
import com.velverio.api.Interest;
import com.velverio.api.PatronTags;
import com.velverio.database.UIMsgStack;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velverio.patron.common.R;

/** Job 16: the interests picker; the interests chosen go to the server (727) and come back selected. */
@RunWith(RobolectricTestRunner.class)
public class FavouritePreferenceTest {

    @Before
    public void reset() {
        CommApp.mLastClickTime = 0; // the last tap's time outlives a test; a row ignores taps within 1.1 s of it
    }

    /** Opens the interests from the More list's "Interests" row (change interest). */
    static FavouritePreferenceActivity openInterests(HomeActivity home) {
        // The More list is opened from Home's footer after PatronFlow.backTo(home), which is also
        // how the second visit in the first test begins.
        CommonListActivity more = CommonListActivityTest.openFromFooter(PatronFlow.backTo(home), R.id.btn_footer_more);
        PatronFlow.waitFor(() -> CommonListActivityTest.rowTitles(more).contains("Interests"));
        ListView rows = more.listView.getRefreshableView();
        // Moves the clock 2 s forward so this row tap is not within 1.1 s of an earlier tap and
        // therefore ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        rows.getAdapter().getView(CommonListActivityTest.rowTitles(more).indexOf("Interests"), null, rows)
                .findViewById(R.id.root_TxtDesImg).performClick();
        // Returns the activity that the More list started, here the interests picker.
        return AppHost.next(more, FavouritePreferenceActivity.class);
    }

    /**
     * Keeps the order of the decoded list, so equality checks on the result also check the order
     * of the saved interests.
     */
    static List<String> tagIds(List<Interest> interests) {
        List<String> ids = new ArrayList<>();
        for (Interest interest : interests)
            ids.add(interest.TagID);
        return ids;
    }

    @Test
    public void chosenInterestsGoToTheServerAndComeBackSelected() {
        HomeActivity home = PatronFlow.registerMember(PatronFlow.home(), "1001", "1985-04-12", "2000");
        CommApp app = AppHost.app();

        FavouritePreferenceActivity interests = openInterests(home);
        BubblePicker picker = interests.findViewById(R.id.picker);
        // the venue's interest tags; the member's own (Dining) already chosen
        assertEquals(Arrays.asList("Dining", "Live Music", "Sport"), captions(picker, false));
        // Only Dining comes preselected, the member's one saved interest.
        assertEquals(Arrays.asList("Dining"), captions(picker, true));

        // Index 2 is Sport in the captions above, so after this toggle Dining and Sport are both
        // chosen.
        picker.toggle(2);
        interests.findViewById(R.id.donePref).performClick();
        // Done sends the choice to the server; the shared processing flag is polled until it
        // clears before anything is checked.
        PatronFlow.waitFor(() -> !CommApp.isProcessing);
        assertTrue(interests.isFinishing());

        PatronTags saved = interests.decodeMemberPatronTagsJsonBase64(app.getMemberInfo().szPatronTagsB64);
        // The ids of Dining and Sport, in the order the picker lists them.
        assertEquals(Arrays.asList("11", "13"), tagIds(saved.Interest));
        // Saving interests keeps the member's venue, venuemetro, at the head of the System list.
        assertEquals("venuemetro", saved.System.get(0).SID);

        // On a second visit the saved choice comes back as the preselected bubbles.
        FavouritePreferenceActivity again = openInterests(home);
        assertEquals(Arrays.asList("Dining", "Sport"), captions((BubblePicker) again.findViewById(R.id.picker), true));
    }

    @Test
    public void aGuestMustPickAnInterestAndDroppedOnesAreNotSent() {
        HomeActivity home = PatronFlow.home();
        FavouritePreferenceActivity interests = openInterests(home);
        BubblePicker picker = interests.findViewById(R.id.picker);
        // A guest starts with no interest chosen.
        assertTrue(captions(picker, true).isEmpty());

        // Toggling the same bubble twice selects it and then deselects it, so Done still has
        // nothing to send and shows the prompt instead of closing.
        picker.toggle(0);
        picker.toggle(0);
        interests.findViewById(R.id.donePref).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please select your preferences.", message.getText().toString());

        // Only Live Music, at index 1, is selected when Done is pressed, so the saved list holds
        // just its id 12 and the deselected Dining is absent.
        picker.toggle(1);
        interests.findViewById(R.id.donePref).performClick();
        PatronFlow.waitFor(() -> !CommApp.isProcessing);
        assertTrue(interests.isFinishing());
        // A guest has no member info, so the choice is read back from the preference.
        PatronTags saved = interests.decodeMemberPatronTagsJsonBase64(CommApp.getValueFromPref("prefsysint_selected_jsonb64"));
        assertEquals(Arrays.asList("12"), tagIds(saved.Interest));
    }

    @Test
    public void afterRegistrationTheVenueThenTheInterestsAreSavedAndTheThankYouQueued() {
        HomeActivity home = PatronFlow.home();
        CommApp app = AppHost.app();
        PatronFlow.signInMember("1001", "1985-04-12", "2000");

        // the extras a registration hands the venue picker
        Intent intent = new Intent(home, FavouriteVenueActivity.class);
        // These three extras are what a registration passes to the venue picker; the thank-you
        // text is expected back in the message stack at the end.
        intent.putExtra("venuePrefJsonB64Reg", app.getMemberInfo().szPatronTagsB64);
        intent.putExtra("thankyoutext", "Welcome to the club, 1001");
        intent.putExtra("fromregisterpage", true);
        home.startActivity(intent);
        FavouriteVenueActivity venues = AppHost.next(home, FavouriteVenueActivity.class);
        ((BubblePicker) venues.findViewById(R.id.picker)).toggle(1);
        // Coming from registration, Done leads on through IntermediateActivity to the interests
        // picker instead of back to Home.
        venues.findViewById(R.id.doneVenue).performClick();

        IntermediateActivity hop = AppHost.next(venues, IntermediateActivity.class);
        FavouritePreferenceActivity interests = AppHost.next(hop, FavouritePreferenceActivity.class);
        BubblePicker picker = interests.findViewById(R.id.picker);
        // Indexes 1 and 2 are Live Music and Sport, and the saved ids come out as 12 and 13 only.
        picker.toggle(1);
        picker.toggle(2);
        interests.findViewById(R.id.donePref).performClick();
        PatronFlow.waitFor(() -> !CommApp.isProcessing);

        PatronTags saved = interests.decodeMemberPatronTagsJsonBase64(app.getMemberInfo().szPatronTagsB64);
        assertEquals(Arrays.asList("12", "13"), tagIds(saved.Interest));
        // The thank-you text from the intent ends up as the next message on the UI message stack.
        assertEquals("Welcome to the club, 1001", UIMsgStack.GetNextUIMsgStack().PerformActionMessage);
    }
}
