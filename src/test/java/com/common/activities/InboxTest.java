package com.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ListAdapter;

import com.velverio.api.InboxData;
import com.product.util.Constant;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velverio.patron.common.R;

/**
 * Job 18, the notification inbox: Home's inbox icon opens NotificationInboxActivity, which lists
 * the messages stored from the venue's inbox service and marks read and deletes through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InboxTest {

    static NotificationInboxActivity openInbox() {
        HomeActivity home = PatronFlow.registerMember(PatronFlow.home(), "1001", "1985-04-12", "2000");
        PatronFlow.tap(home.findViewById(R.id.imgHomeInbox));
        return AppHost.next(home, NotificationInboxActivity.class);
    }

    static List<String> titles(NotificationInboxActivity inbox) {
        List<String> titles = new ArrayList<String>();
        ListAdapter adapter = inbox.notificationListView.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            titles.add(((InboxData) adapter.getItem(i)).Title);
        return titles;
    }

    static InboxData message(NotificationInboxActivity inbox, String title) {
        for (InboxData m : Constant.inboxDataList)
            if (m.Title.equals(title))
                return m;
        return null;
    }

    /** A row of the list as the adapter builds it, for its tap and delete buttons. */
    static View row(NotificationInboxActivity inbox, String title) {
        int position = titles(inbox).indexOf(title);
        return inbox.notificationListView.getAdapter().getView(position, null, inbox.notificationListView);
    }

    @Before
    public void runTheInboxRequestsInLine() {
        // the inbox POSTs finish inside the test, so none of them lands in the next test's app
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void closeTheInbox() {
        // the inbox screen of this test is gone with it; its static context is read by later tests
        NotificationInboxActivity.getActivityContext = null;
    }

    @Test
    public void theInboxListsThePatronsMessagesAndMarksReadAndDeletesThroughTheService() {
        NotificationInboxActivity inbox = openInbox();
        // the venue's messages to everyone and the one to this patron (A1001); not the expired one
        assertEquals(Arrays.asList("Your Gold membership", "Trivia Night", "Welcome to Venue Metro Club"), titles(inbox));

        row(inbox, "Trivia Night").findViewById(R.id.flNotificationRoot).performClick();
        PatronFlow.waitFor(() -> "READ".equals(message(inbox, "Trivia Night").Status));

        row(inbox, "Welcome to Venue Metro Club").findViewById(R.id.imageview_DeleteNotification).performClick();
        PatronFlow.waitFor(() -> !titles(inbox).contains("Welcome to Venue Metro Club"));

        // a refresh asks the service again: the deletion and the read mark are kept there
        inbox.findViewById(R.id.imageViewNotiRefresh).performClick();
        PatronFlow.waitFor(() -> !CommApp.isProcessing);
        assertEquals(Arrays.asList("Your Gold membership", "Trivia Night"), titles(inbox));
        assertEquals("READ", message(inbox, "Trivia Night").Status);

        // cleared, the inbox refreshes empty and leaves the app free for the monitoring timer
        inbox.findViewById(R.id.btnClearAll).performClick();
        PatronFlow.waitFor(() -> titles(inbox).isEmpty());
        inbox.findViewById(R.id.imageViewNotiRefresh).performClick();
        AppHost.idle();
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.tv_NoNotification).getVisibility());
        assertFalse(CommApp.isProcessing);
    }
}
