/*
 * Checks what the app writes to its local SQLite logs. A registration task adds one LOGIN row to
 * PatronActionEvents, and logDetails adds an AccessLog row only for a name the venue flags. Each
 * test starts from emptied tables and reads them back through rows(), which flattens a query
 * result into one string so a single assertEquals can check it.
 */
package com.common.activities;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velverio.database.DatabaseHelper;
import com.velverio.patron.AppHost;
import com.velverio.patron.CommApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Job 26: the local logs the app writes as it runs (AccessLog, PatronActionEvents). */
@RunWith(RobolectricTestRunner.class)
public class LocalLogsTest {

    /**
     * Opens its own readable database on each call and closes the cursor and the database before
     * returning. Columns are joined with "|" and each row ends with ";", so two rows of two
     * columns read "a|b;c|d;" and an empty table gives "".
     */
    static String rows(String sql) {
        SQLiteDatabase db = new DatabaseHelper(AppHost.app()).getReadableDatabase();
        StringBuilder out = new StringBuilder();
        Cursor c = db.rawQuery(sql, null);
        while (c.moveToNext()) {
            for (int i = 0; i < c.getColumnCount(); i++)
                out.append(i > 0 ? "|" : "").append(c.getString(i));
            out.append(";");
        }
        c.close();
        db.close();
        return out.toString();
    }

    /**
     * Runs before each test so the exact-match assertions see only the rows this test writes.
     */
    @Before
    public void emptyLogs() {
        for (String table : new String[]{"AccessLog", "PatronActionEvents", "NotificationInbox"})
            new DatabaseHelper(AppHost.app()).deleteAll(table);
    }

    @Test
    public void aRegistrationLogsTheLoginAction() {
        HomeActivity home = PatronFlow.home();
        CommApp app = AppHost.app();
        // what the auth-code and sign-in pages start: registration (871) with the member's values
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("dob", "1990-07-21");
        // The task is an inner class of HomeActivity, so it is built on the Home instance. It runs
        // asynchronously, and the wait below idles until CommApp.isProcessing drops.
        home.new Trigger871RegisterPatronTask(values, "PR", "", "", "", "1003").execute();
        PatronFlow.waitFor(() -> !CommApp.isProcessing);
        // The query cuts the last 20 characters off EventData. What remains must equal the device
        // serial from getSerialNoFromPreferenceOrOS, then "|venuemetro".
        assertEquals("A1003|1003|LOGIN|0|" + app.getSerialNoFromPreferenceOrOS() + "|venuemetro;", rows(
                "select AccountID, MemberID, MemberEventCode, ErrorCode, substr(EventData, 1, length(EventData) - 20) from PatronActionEvents"));
    }

    /** The started app's AccessLog takes a validated name only when the venue's master list has it with the access-log flag. */
    @Test
    public void theAccessLogTakesOnlyTheNamesTheVenueFlags() {
        PatronFlow.registerMember(PatronFlow.home(), "1001", "1985-04-12", "2000");
        CommApp app = AppHost.app();
        DatabaseHelper db = new DatabaseHelper(app);
        // Two names are logged, but the single expected row shows that only BALANCECHECK is kept.
        // The AccountID A1001 comes from the member registered above.
        db.logDetails("BALANCECHECK", "", "", true);
        db.logDetails("NOSUCHPAGE", "", "", true);
        assertEquals("RXMEMBER|A1001|BALANCECHECK||;", rows(
                "select DeviceType, AccountID, ViewSource, AdvertisismentID, NodeID from AccessLog"));
    }
}
