/*
 * Tests for the home screen's repeating monitoring task, run under Robolectric by moving the
 * paused main looper's clock forward. setUp clears static flags a previous test's app left set,
 * then launches the app and builds the HomeActivity it opens. Each tick advances the clock and
 * waits until monitoringTimerProcessFlag is false again. The tests then read what the task
 * produced: popups queued in UIMsgStack, the points shown on the home screen, and items fetched
 * into CommApp for a saved PushUpdate preference.
 */
package com.product.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.common.activities.BaseActivity;
import com.common.activities.HomeActivity;
import com.common.activities.PatronFlow;
import com.velverio.database.UIMsgStack;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;
import com.velverio.patron.Item;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import velverio.patron.common.R;

/** Job 23: the monitoring timer's BackgroundTask: the daily attendance (19) and a pending push update (243). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    CommApp app;
    HomeActivity home;

    @Before
    public void setUp() {
        app = AppHost.app();
        // Saved before the launch, so it is already set when the start-up screens run.
        app.saveToPref("IAgreeAccepted", "1");
        // static state a previous test's app left behind
        BaseActivity.monitoringTimerProcessFlag = false;
        CommApp.isProcessing = false;
        CommApp.isProgressDlgShowing = false;
        CommApp.isFromGame = false;
        BackgroundTask.backgroundActivity = null;
        // launch runs the launcher activity; next fails unless the last activity it started is
        // HomeActivity, then builds that one.
        home = AppHost.next(AppHost.launch(), HomeActivity.class);
    }

    /** Lets the monitoring timer fire and waits for its BackgroundTask to finish. */
    public static void tick() {
        // Any main-looper message due within the next 31 seconds runs here; the tests rely on the
        // timer firing in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Returns at once if the flag is already false, for example when this tick started no
        // task.
        PatronFlow.waitFor(() -> !BaseActivity.monitoringTimerProcessFlag);
    }

    /** The timer's next ticks until the condition holds (a tick may find the app busy). */
    public static void tickUntil(BooleanSupplier condition) {
        // The condition is checked before each tick, so at most four ticks run and none runs once
        // it already holds.
        for (int i = 0; i < 4 && !condition.getAsBoolean(); i++)
            tick();
        assertTrue(condition.getAsBoolean());
    }

    static String popup() {
        // Takes the oldest queued popup, or null when the queue is empty.
        UIMsgStack m = UIMsgStack.GetNextUIMsgStack();
        if (m == null) return null;
        // Deleting the popup just read lets the next call return the one after it.
        UIMsgStack.DeleteUIMsgStack(m.ID);
        // Fields joined by single spaces, e.g. source ATTENDANCEPOINTS and points 10.0 give
        // "ATTENDANCEPOINTS 10.0 Thanks…".
        return m.PopupSource + " " + m.AttendancePoints + " " + m.PerformActionMessage;
    }

    List<String> fetchedTitles() {
        List<String> titles = new ArrayList<>();
        // Each fetched item's szText in list order, so one item prints as "[Happy Hour]".
        for (Item item : app.getItem()) titles.add(item.szText);
        return titles;
    }

    @Test
    public void aRegisteredPatronsVisitIsMarkedWithItsPointsPopup() throws Exception {
        PatronFlow.signInMember("1001", "1985-04-12", "2000");
        tick();

        assertEquals("ATTENDANCEPOINTS 10.0 Thanks for visiting Venue Metro Club today! You earned 10 points.", popup());
        assertEquals("2510 Points", ((TextView) home.findViewById(R.id.tvHomePoints)).getText().toString());
    }

    @Test
    public void attendanceIsMarkedOnceADayAndAStaleDateGetsTheServersGreeting() throws Exception {
        PatronFlow.signInMember("1001", "1985-04-12", "2000");
        tick();
        // Reading the first popup removes it, so the null check below sees only what the second
        // tick queues.
        popup();

        tick();
        assertNull("no second attendance today", popup());

        // another device marked today: the server answers 2124 with its greeting
        CommApp.CommTermParam.szAttendanceDate = "";
        tick();
        assertEquals("ATTENDANCEGREETINGS Greetings Welcome back, Alex! Your visit today is already recorded.", popup());
    }

    @Test
    public void aPendingPushUpdateFetchesItsItemTypeOnceTheVisitIsMarked() throws Exception {
        PatronFlow.signInMember("1001", "1985-04-12", "2000");
        tick();
        // The attendance popup is read first, so the final null check shows the push update queues
        // no popup of its own.
        popup();
        app.saveToPref("PushUpdate", "1|3");
        app.saveToPref("PushSystemID", "venuemetro");
        // A value other than the one the fetch uses, so the check below shows it is put back
        // afterwards.
        app.m_SelectedItemType = 34;

        tick();

        assertEquals("[Happy Hour]", fetchedTitles().toString());
        assertEquals("the screen's item type is restored", 34, app.m_SelectedItemType);
        // Once handled, the preference is emptied so the next tick does not fetch again.
        assertEquals("", CommApp.getValueFromPref("PushUpdate"));
        assertNull(popup());
    }

    @Test
    public void aPushUpdateWaitingWhenTheVisitIsMarkedIsFetchedAfterIt() throws Exception {
        PatronFlow.signInMember("1001", "1985-04-12", "2000");
        app.saveToPref("PushUpdate", "1|3");
        app.saveToPref("PushSystemID", "venuemetro");
        // Both the member and the pending update are present on this first tick; only its
        // attendance popup is read here.
        tick();
        popup();

        // The update still waiting is fetched on the next tick.
        tick();
        assertEquals("[Happy Hour]", fetchedTitles().toString());
    }

    @Test
    public void aGuestGetsNoAttendanceButItsPushUpdate() throws Exception {
        // No member signs in, so the task runs as a guest.
        app.saveToPref("PushUpdate", "1|3");
        app.saveToPref("PushSystemID", "venuemetro");

        tick();

        assertNull(popup());
        assertEquals("[Happy Hour]", fetchedTitles().toString());
    }
}
