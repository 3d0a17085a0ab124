/*
 * Keeps a local SQLite queue of device event records in a table named SystemEvents, whose columns
 * mirror the public fields below. Create_SystemEvents_Table builds the table when the database
 * file exists and the table is missing. systemEventsLogDetails appends one row per call, with
 * location, device, app version and account data. getSystemEventsLog reads back at most one row,
 * with its rowid, into both this object's fields and a string map, and the two delete methods
 * remove rows by EventDateTime or by rowid. Each method builds its own DatabaseHelper from
 * BaseActivity.getActivityContext, and the table must exist before logging, because inserts are
 * skipped when it is missing.
 */
package com.product.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.common.activities.BaseActivity;
import com.google.gson.annotations.SerializedName;
import com.velverio.database.DatabaseHelper;
import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class SystemEvents {


    /**
     * Gson maps the JSON key SystemEventID to this field; it has no column in the table.
     */
    @SerializedName("SystemEventID")
    public String SystemEvent_ID;

    /**
     * Gson maps the JSON key id to this field; like SystemEvent_ID, it is never read from or
     * written to the database here.
     */
    @SerializedName("id")				public String mId;


    /**
     * The int and float fields are stored as varchar text in the table, and getSystemEventsLog
     * parses them back with parseStringToInteger or parseStringToFloat.
     */
    public int ItemTransactionID;
    public int ItemTransactionDetailID;
    public int MessagingServiceID;
    public String NotificationType;
    public String Lat;
    public String Lon;
    public String AppVersion;

    public String UpdateCode;
    public int OperatorAccountID;
    public String DeviceID;
    public String DeviceType;
    public String ErrorCode;
    public String EventDesc;
    public String EventDateTime;
    public String EventStatus;

    public String CommandCode;
    public int SessionID;

    public int AccountID;
    public String UpdateType;

    public String SystemEvent;
    public float EventID;
    public String TDDate;



    public static void Create_SystemEvents_Table()
    {
        StringBuilder SystemEvents=new StringBuilder();
        // Returns without creating anything when the database file is absent, so callers cannot
        // rely on the table existing after this call.
        if(BaseActivity.isDbExists()==false)
            return;
        DatabaseHelper mDatabaseHelper = new DatabaseHelper(BaseActivity.getActivityContext);
        if(mDatabaseHelper.isTableExists("SystemEvents",true)==false)	// Table Does not exists! Create it now!
        {
            SystemEvents=new StringBuilder();
            // IF NOT EXISTS keeps a second creation attempt harmless if another caller created the
            // table between the check and this statement.
            SystemEvents.append("CREATE TABLE IF NOT EXISTS SystemEvents(");
            // Column order matters because getSystemEventsLog reads by position: rowid is index 0,
            // TDDate is 1 and so on through EventID at 22. Adding or moving a column here shifts
            // every later index there.
            SystemEvents.append("TDDate varchar, ");
            SystemEvents.append("SystemEvent varchar, ");
            SystemEvents.append("EventStatus varchar, ");
            SystemEvents.append("EventDateTime varchar, ");
            SystemEvents.append("EventDesc varchar, ");
            SystemEvents.append("ErrorCode varchar, ");
            SystemEvents.append("DeviceType varchar, ");
            SystemEvents.append("DeviceID varchar, ");
            SystemEvents.append("CommandCode varchar, ");
            SystemEvents.append("UpdateType varchar, ");
            SystemEvents.append("UpdateCode varchar, ");
            SystemEvents.append("OperatorAccountID  varchar, ");
            SystemEvents.append("ItemTransactionID varchar, ");
            SystemEvents.append("ItemTransactionDetailID varchar, ");
            SystemEvents.append("MessagingServiceID varchar, ");
            SystemEvents.append("SessionID varchar, ");
            SystemEvents.append("NotificationType varchar, ");
            SystemEvents.append("Lat varchar, ");
            SystemEvents.append("Lon varchar, ");
            SystemEvents.append("AppVersion  varchar, ");
            SystemEvents.append("AccountID varchar, ");
            SystemEvents.append("EventID varchar ");
            SystemEvents.append(");");

            // The database is opened and closed only on the creation path; when the table already
            // exists, nothing is opened.
            SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
            db.execSQL(SystemEvents.toString());
            db.close();
        }
    }

   /**
    * Create_SystemEvents_Table repeats both checks itself, so calling this method has the same
    * outcome as calling that one directly.
    */
   public static void Create_SystemEvents_Table_IfDoesNotExists()
    {
        if(BaseActivity.isDbExists()==false)
            return;
        DatabaseHelper mDatabaseHelper = new DatabaseHelper(BaseActivity.getActivityContext);
        if(mDatabaseHelper.isTableExists("SystemEvents",true)==false) {
            Create_SystemEvents_Table();
        }
    }
    /**
     * Deletes every row whose EventDateTime equals the given text exactly, and returns true only
     * when at least one row was removed. Two events logged within the same timestamp share that
     * text, so they are deleted together.
     */
    public static boolean deleteSystemEventLogInsertedInMSTable(String EventsSentDt) {
        boolean res = false;
        try
        {
            if(BaseActivity.isDbExists()==false)
                return false;
            DatabaseHelper mDatabaseHelper = new DatabaseHelper(BaseActivity.getActivityContext);
            String cond="EventDateTime=?";
            String selectQuery =EventsSentDt;
            int cursize = 0;
            String[] whereArgs = { selectQuery };
            SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
            // The current timestamp is taken only for the log line, not for the delete.
            String Count=CommApp.GetCurrentDateTime_TimeStamp();
            CommApp.RxCommLog("SystemEvents Deleted in Local " + EventsSentDt + " " + Count);
            // The date is bound through whereArgs rather than spliced into SQL, and db.delete
            // returns the count of removed rows that decides the result.
            cursize = db.delete("SystemEvents", cond, whereArgs);
            CommApp.RxCommLog("SystemEvents Deleted Count in Local1 " + cursize);
            db.close();
            if(cursize>0) {
                CommApp.RxCommLog("SystemEvents Deleted Count in Local2 " + cursize);
                res = true;
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Deletes the row with the given SQLite rowid, the value getSystemEventsLog returns under the
     * rowid key.
     */
    public static boolean deleteSystemEventsLogDetailsInsertedInMSTable(int row_id) {
        try
        {
            if(BaseActivity.isDbExists()==false)
                return false;
            DatabaseHelper mDatabaseHelper = new DatabaseHelper(BaseActivity.getActivityContext);
            SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
            String deleteQuery = "delete from SystemEvents where rowid =" + row_id;
            // execSQL reports no row count, so true is returned once the statement runs, even when
            // no row had that rowid.
            db.execSQL(deleteQuery);
            db.close();
            return true;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the other methods, this one has no isDbExists check and no try block, so database
     * errors reach the caller.
     */
    public static long getSystemEventsCount()
    {
        DatabaseHelper mDatabaseHelper = new DatabaseHelper(BaseActivity.getActivityContext);
        SQLiteDatabase db = mDatabaseHelper.getReadableDatabase();
        long mcount = DatabaseUtils.queryNumEntries(db, "SystemEvents");
        db.close();
        return mcount;
    }

    /**
     * Logs one ONLINEATTENDANCE event with status NEW and device type RXMEMBER. It returns false
     * only when the database file is missing or the context is null. Otherwise it returns true,
     * even when the insert is skipped or an exception is swallowed.
     */
    public static boolean systemEventsLogDetails(String commandCode,String errorCode,String eventDesc, Context context)
    {
        try
        {
            if(BaseActivity.isDbExists()==false)
                return false;
            if(context == null)
                return false;
            CommApp commApp = null;
            // The application context must be a CommApp. Any other type throws ClassCastException,
            // which the empty catch swallows, and the method still returns true.
            commApp = (CommApp) context.getApplicationContext();
            DatabaseHelper mDatabaseHelper = new DatabaseHelper(BaseActivity.getActivityContext);
            SQLiteDatabase db;
            // Coordinates stay 0.0 when no location is available and are stored as the text 0.0.
            Double lat=0.0, lngi=0.0;
            GPSTracker mGPSTracker = new GPSTracker(context);

            if (mGPSTracker.canGetLocation())
            {
                lat = mGPSTracker.getLatitude();
                lngi = mGPSTracker.getLongitude();
            }
            ContentValues	values = new ContentValues();
            String EventDateTime = CommApp.GetCurrentDateTime_TimeStamp();
            // Every value is put as text to match the varchar columns, so numeric fields get the
            // strings 0 or empty.
            values.put("TDDate", "");
            values.put("SystemEvent", "ONLINEATTENDANCE");
            values.put("EventStatus", "NEW");
            values.put("EventDateTime",EventDateTime);
            values.put("EventDesc", eventDesc);
            values.put("ErrorCode",errorCode);

            values.put("DeviceType", "RXMEMBER");

            // The device identifier comes from CommApp, either a stored preference or the OS
            // serial, according to the method name.
            String deviceId = commApp.getSerialNoFromPreferenceOrOS();
            values.put("DeviceID", deviceId);
            values.put("CommandCode", commandCode);
            values.put("UpdateType", "");
            values.put("UpdateCode", "");
            values.put("OperatorAccountID","0");
            values.put("ItemTransactionID","");
            values.put("ItemTransactionDetailID", "");
            values.put("MessagingServiceID", "" + "0");
            values.put("SessionID", "" + "0");
            values.put("NotificationType", "");
            values.put("Lat", ""+lat);
            values.put("Lon", ""+lngi);
            PackageInfo pInfo = CommApp.getAppPackageInfo(context);

            // The version code and name are joined with a dot, so code 42 with name 1.3 is stored
            // as 42.1.3, and a missing PackageInfo gives an empty string.
            values.put("AppVersion", (pInfo != null) ? (pInfo.versionCode + "." + pInfo.versionName) : "");
            // A registered user whose account ID is empty after the null check gets no AccountID
            // value, leaving the column NULL. Unregistered users get the text 0.
            if (commApp.isUserRegistered()) {
                MemberInfo mi = commApp.getMemberInfo();
                if (mi != null) {
                    mi.ApplyMemberInfoNullCheck();
                    if (CommApp.ReplaceNullsWithEmpty(mi.szAccountID).length() > 0)
                        values.put("AccountID", mi.szAccountID);
                }
            }
            else
            {values.put("AccountID","0");}
            values.put("EventID", "0");

            // The insert runs only when the table already exists, so an event logged before table
            // creation is dropped without error.
            if(mDatabaseHelper.isTableExists("SystemEvents",false)) {
                CommApp.RxCommLog("SystemEvents Inserted in Local ID" + CommApp.GetCurrentDateTime_TimeStamp());
                db = mDatabaseHelper.getWritableDatabase();
                // The row id returned by insert, which is -1 on failure, is not checked.
                db.insert("SystemEvents", null, values);
                db.close();
            }

        }
        catch(Exception ex)
        {
        }
        return true;
    }

    /**
     * Returns a list with at most one map because of LIMIT 1, and the query has no ORDER BY to fix
     * which row comes back. It gives null when the database file is missing or the cursor is null,
     * and an empty list on any exception. As a side effect, it overwrites this object's fields
     * with the row read.
     */
    public ArrayList<HashMap<String, String>> getSystemEventsLog(){
        try
        {
            if(BaseActivity.isDbExists()==false)
                return null;
            ArrayList<HashMap<String, String>> datagridDetails = new ArrayList<HashMap<String, String>>();

            StringBuilder SystemEvents=new StringBuilder();

            HashMap<String, String> parameters = new HashMap<String, String>();

            DatabaseHelper mDatabaseHelper = new DatabaseHelper(BaseActivity.getActivityContext);

            SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();
            SystemEvents=new StringBuilder();
            SystemEvents.append("select rowid,* from SystemEvents limit 1 ");

            Cursor cursor = db.rawQuery(SystemEvents.toString(), null);
            if(cursor == null)
            {
                return null;
            }
            boolean cursorhasrows = cursor.moveToFirst();
            // With no rows, the loop is skipped and an empty list is returned.
            if ((cursor.getCount() > 0) && cursorhasrows) {
                do {
                    int row_id = 0, field_number = 0;
                    parameters = new HashMap<String, String>();


                    // The post-increment is used only for index 0; every later column is read by a
                    // literal index tied to the CREATE TABLE order.
                    row_id = cursor.getInt(field_number++);
                    TDDate = CommApp.ReplaceNullsWithEmpty(cursor.getString(1));
                    SystemEvent = CommApp.ReplaceNullsWithEmpty(cursor.getString(2));
                    EventStatus = CommApp.ReplaceNullsWithEmpty(cursor.getString(3));
                    EventDateTime = CommApp.ReplaceNullsWithEmpty(cursor.getString(4));
                    EventDesc = CommApp.ReplaceNullsWithEmpty(cursor.getString(5));
                    ErrorCode = CommApp.ReplaceNullsWithEmpty(cursor.getString(6));
                    DeviceType = CommApp.ReplaceNullsWithEmpty(cursor.getString(7));
                    DeviceID = CommApp.ReplaceNullsWithEmpty(cursor.getString(8));
                    CommandCode = CommApp.ReplaceNullsWithEmpty(cursor.getString(9));
                    UpdateType = CommApp.ReplaceNullsWithEmpty(cursor.getString(10));
                    UpdateCode = CommApp.ReplaceNullsWithEmpty(cursor.getString(11));
                    // Numeric columns are parsed into the int and float fields, while the map
                    // below stores the raw cursor text for the same columns.
                    OperatorAccountID = CommApp.parseStringToInteger(cursor.getString(12));
                    ItemTransactionID = CommApp.parseStringToInteger(cursor.getString(13));
                    ItemTransactionDetailID = CommApp.parseStringToInteger(cursor.getString(14));
                    MessagingServiceID = CommApp.parseStringToInteger(cursor.getString(15));
                    SessionID = CommApp.parseStringToInteger(cursor.getString(16));
                    NotificationType = CommApp.ReplaceNullsWithEmpty(cursor.getString(17));
                    Lat = CommApp.ReplaceNullsWithEmpty(cursor.getString(18));
                    Lon = CommApp.ReplaceNullsWithEmpty(cursor.getString(19));
                    AppVersion = CommApp.ReplaceNullsWithEmpty(cursor.getString(20));
                    AccountID = CommApp.parseStringToInteger(cursor.getString(21));
                    EventID = CommApp.parseStringToFloat(cursor.getString(22));

                    // The rowid entry lets a caller delete exactly this row through
                    // deleteSystemEventsLogDetailsInsertedInMSTable after sending it.
                    parameters.put("rowid", "" + row_id);
                    parameters.put("TDDate", TDDate);
                    parameters.put("SystemEvent", SystemEvent);
                    parameters.put("EventStatus", EventStatus);
                    parameters.put("EventDateTime", EventDateTime);
                    parameters.put("EventDesc", EventDesc);
                    parameters.put("ErrorCode", ErrorCode);
                    parameters.put("DeviceType", DeviceType);
                    parameters.put("DeviceID", DeviceID);
                    parameters.put("CommandCode", CommandCode);
                    parameters.put("UpdateType", UpdateType);
                    parameters.put("UpdateCode", UpdateCode);
                    // Raw text is stored, so a NULL column gives a null map value here rather than
                    // a parsed number.
                    parameters.put("OperatorAccountID", cursor.getString(12));
                    parameters.put("ItemTransactionID", cursor.getString(13));
                    parameters.put("ItemTransactionDetailID", cursor.getString(14));
                    parameters.put("MessagingServiceID", cursor.getString(15));
                    parameters.put("SessionID", cursor.getString(16));
                    parameters.put("NotificationType", NotificationType);
                    parameters.put("Lat", Lat);
                    parameters.put("Lon", Lon);
                    parameters.put("AppVersion", AppVersion);
                    parameters.put("AccountID", cursor.getString(21));
                    parameters.put("EventID", cursor.getString(22));
                    datagridDetails.add(parameters);


                } while (cursor.moveToNext());
            }
            // The cursor and database are closed only on the normal path; an exception skips both
            // and returns an empty list.
            cursor.close();
            db.close();
            return datagridDetails;
        }
        catch(Exception ex)
        {
            return new ArrayList<HashMap<String, String>>();
        }
    }

}
