package com.velverio.patron;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.common.activities.BaseActivity;
import com.velverio.database.DatabaseHelper;

/**
 * The app's single SystemInfo row: the 803 registration flag, the push token, the pending app
 * update, self-start and 802/713 flags, the pending push update and attendance game, and the
 * device app feature records (DAFRecords). Each field holds its column's text, "" for a NULL
 * value or a column the table does not have yet.
 */
public class SystemInfo {

    private static final String TABLE = "SystemInfo";
    private static final String DAF_RECORDS = "DAFRecords";

    public String SuccessFlag803 = "";
    public String DeviceToken = "";
    public String AppUpdateFlag = "";
    public String AppUpdateMessage = "";
    public String SelfStartFlag = "";
    public String SelfStartFlagMsg = "";
    public String su802Flag = "";
    public String su713Flag = "";
    public String PushUpdate = "";
    public String AttendanceGameInfo = "";
    public String DAFRecords = "";

    /**
     * Returns the stored row, or null when there is no database, no SystemInfo table or no row.
     */
    public static SystemInfo getSystemInfo() {
        DatabaseHelper helper = new DatabaseHelper(BaseActivity.getActivityContext);
        if (!helper.isTableExists(TABLE, true))
            return null;
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE + " LIMIT 1", null);
            try {
                if (!cursor.moveToFirst())
                    return null;

                SystemInfo systemInfo = new SystemInfo();
                systemInfo.SuccessFlag803 = column(cursor, "SuccessFlag803");
                systemInfo.DeviceToken = column(cursor, "DeviceToken");
                systemInfo.AppUpdateFlag = column(cursor, "AppUpdateFlag");
                systemInfo.AppUpdateMessage = column(cursor, "AppUpdateMessage");
                systemInfo.SelfStartFlag = column(cursor, "SelfStartFlag");
                systemInfo.SelfStartFlagMsg = column(cursor, "SelfStartFlagMsg");
                systemInfo.su802Flag = column(cursor, "su802Flag");
                systemInfo.su713Flag = column(cursor, "su713Flag");
                systemInfo.PushUpdate = column(cursor, "PushUpdate");
                systemInfo.AttendanceGameInfo = column(cursor, "AttendanceGameInfo");
                systemInfo.DAFRecords = column(cursor, DAF_RECORDS);
                return systemInfo;
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }
    }

    /**
     * The stored device app feature records ("Name|Flag|Value|Message~..."), or "" when none are
     * stored.
     */
    public static String getDeviceAppFeaturesRecords() {
        SystemInfo systemInfo = getSystemInfo();
        if (systemInfo == null)
            return "";
        return systemInfo.DAFRecords;
    }

    /**
     * Stores the records in the SystemInfo row, adding the DAFRecords column first on a table
     * created without it. Does nothing when there is no database, no table or no row.
     */
    public static void updateDeviceAppFeaturesRecords(String records) {
        DatabaseHelper helper = new DatabaseHelper(BaseActivity.getActivityContext);
        if (!helper.isTableExists(TABLE, true))
            return;
        helper.addColumn(DAF_RECORDS, TABLE);
        ContentValues values = new ContentValues();
        values.put(DAF_RECORDS, records == null ? "" : records);
        helper.update(TABLE, values);
    }

    private static String column(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index < 0 || cursor.isNull(index))
            return "";
        return cursor.getString(index);
    }
}
