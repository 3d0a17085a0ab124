/*
 * Robolectric tests of the UIMsgStack popup queue on the app's database. Before each test, a bare
 * BaseActivity becomes the static context and the database is opened once and closed. queue
 * inserts one row per call, and the tests check that GetNextUIMsgStack returns the oldest row,
 * that DeleteUIMsgStack removes only the row with the given ID, and that deleteUIMgStack_SWIPE
 * removes only SWIPE rows.
 */
package com.velverio.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import com.common.activities.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UIMsgStackTest {

    @Before
    public void openDatabase() {
        // The queue reaches the database through this static context, so it is set before any
        // call.
        BaseActivity.getActivityContext = Robolectric.buildActivity(BaseActivity.class).get();
        // the queue works only once the app's database file exists
        new DatabaseHelper(BaseActivity.getActivityContext).getWritableDatabase().close();
    }

    @After
    public void forgetActivity() {
        // Cleared so a later test does not keep using this test's activity.
        BaseActivity.getActivityContext = null;
    }

    private static void queue(String popupSource, String message) {
        ContentValues values = new ContentValues();
        values.put("PopupSource", popupSource);
        values.put("PerformActionMessage", message);
        // A fixed timestamp, so the test can check it is read back unchanged.
        values.put("RecordedDateTime", "2024-05-06T07:08:09");
        UIMsgStack.InsertUIMsgStack(values);
    }

    @Test
    public void popupsComeOutOldestFirstAndDeleteRemovesOnlyTheGivenOne() {
        assertNull(UIMsgStack.GetNextUIMsgStack());
        queue("PERFORMACTION", "first");
        queue("SWIPE", "second");
        queue("ATTENDANCEPOINTS", "third");

        UIMsgStack head = UIMsgStack.GetNextUIMsgStack();
        assertEquals("first", head.PerformActionMessage);
        assertEquals("2024-05-06T07:08:09", head.RecordedDateTime);

        // An ID that matches no row leaves the queue as it was, so the head is still the same row.
        UIMsgStack.DeleteUIMsgStack("");
        assertEquals(head.ID, UIMsgStack.GetNextUIMsgStack().ID);

        UIMsgStack.DeleteUIMsgStack(head.ID);
        assertEquals("second", UIMsgStack.GetNextUIMsgStack().PerformActionMessage);
    }

    @Test
    public void swipeDeleteLeavesTheOtherPopups() {
        queue("SWIPE", "a");
        queue("LOCATIONOFFER_1_42", "b");
        queue("SWIPE", "c");

        // Both SWIPE rows go, whatever their position in the queue, while the LOCATIONOFFER row
        // stays.
        UIMsgStack.deleteUIMgStack_SWIPE();

        UIMsgStack head = UIMsgStack.GetNextUIMsgStack();
        assertEquals("LOCATIONOFFER_1_42", head.PopupSource);
        UIMsgStack.DeleteUIMsgStack(head.ID);
        assertNull(UIMsgStack.GetNextUIMsgStack());
    }
}
