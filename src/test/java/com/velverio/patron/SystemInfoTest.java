package com.velverio.patron;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velverio.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The first-version SystemInfo table, without DAFRecords, holding one row. */
    private void createTableWithRow() {
        SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
        db.execSQL(DatabaseHelper.SYSTEM_INFO_TABLE);
        ContentValues row = new ContentValues();
        row.put("SuccessFlag803", "1");
        row.put("DeviceToken", "token-1");
        db.insert("SystemInfo", null, row);
        db.close();
    }

    @Test
    public void noTableMeansNoRowAndNoRecords() {
        assertNull(SystemInfo.getSystemInfo(context));
        SystemInfo.updateDeviceAppFeaturesRecords(context, "Beacon|1");
        assertNull(SystemInfo.getSystemInfo(context));
    }

    @Test
    public void readsTheRowWithEmptyTextForMissingColumns() {
        createTableWithRow();

        SystemInfo info = SystemInfo.getSystemInfo(context);

        assertEquals("1", info.SuccessFlag803);
        assertEquals("token-1", info.DeviceToken);
        assertEquals("", info.AppUpdateFlag);
        assertEquals("", info.DAFRecords);
    }

    @Test
    public void storesAndReplacesTheFeatureRecords() {
        createTableWithRow();

        SystemInfo.updateDeviceAppFeaturesRecords(context, "Beacon|1|5|Hi~GSL|0");
        assertEquals("Beacon|1|5|Hi~GSL|0", SystemInfo.getSystemInfo(context).DAFRecords);

        SystemInfo.updateDeviceAppFeaturesRecords(context, "GSL|1");
        SystemInfo info = SystemInfo.getSystemInfo(context);
        assertEquals("GSL|1", info.DAFRecords);
        assertEquals("token-1", info.DeviceToken);
    }
}
