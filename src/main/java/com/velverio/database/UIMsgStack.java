package com.velverio.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.common.activities.BaseActivity;
import com.google.gson.Gson;

/**
 * The popup queue: one row per popup waiting to be shown (beacon offers and swipes, attendance
 * results, perform-action results, the self-start message...). Rows are read oldest first; the
 * row on screen has its ID in lastUIMsgStackID and is deleted when the user acts on it.
 */
public class UIMsgStack
{
	/** ID of the queued row whose popup is showing; "" when none is. */
	public static String lastUIMsgStackID = "";
	/** lastUIMsgStackID as it was when the beacon popup was last closed. */
	public static String prevLastUIMsgStackID = "";
	/** Set to have lastUIMsgStackID cleared when the app goes to the background. */
	public static boolean resetLastUIMsgStackID = false;

	public String ID;
	public String PopupSource;
	public String AttendancePoints;
	public String AttendanceGameInfo;
	public String NodeID;
	public String GamePoints;
	public String PerformActionMessage;
	public String ItemType;
	public String ItemTitle;
	public String RecordedDateTime;
	public String AttendanceTicketsCount;
	public String PerformActionImageURL;
	public String SystemId;

	private static void Create_UIMsgStack_Table_IfDoesNotExists(DatabaseHelper dbHelper)
	{
		if (dbHelper.isTableExists("UIMsgStack", true))
			return;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// ID grows with each insert, so ordering by it gives the order the popups were queued in.
		db.execSQL("CREATE TABLE IF NOT EXISTS UIMsgStack ( ID INTEGER PRIMARY KEY AUTOINCREMENT, PopupSource varchar, AttendancePoints varchar, AttendanceGameInfo varchar, NodeID varchar, GamePoints varchar, PerformActionMessage varchar, ItemType varchar, ItemTitle varchar, RecordedDateTime varchar, AttendanceTicketsCount varchar, PerformActionImageURL varchar, SystemId varchar );");
		db.close();
	}

	/**
	 * Queues one popup; the keys of values are the column names. Nothing happens without a
	 * database or with null values.
	 */
	public static void InsertUIMsgStack(ContentValues values)
	{
		if (values == null || !BaseActivity.isDbExists())
			return;

		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		Create_UIMsgStack_Table_IfDoesNotExists(dbHelper);
		dbHelper.executeInsertQuery("UIMsgStack", values);
	}

	/**
	 * The oldest queued popup, or null when the queue is empty. The row stays queued.
	 */
	public static UIMsgStack GetNextUIMsgStack()
	{
		if (!BaseActivity.isDbExists())
			return null;

		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		if (!dbHelper.isTableExists("UIMsgStack", true))
			return null;

		UIMsgStack msg = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT ID, PopupSource, AttendancePoints, AttendanceGameInfo, NodeID, GamePoints, PerformActionMessage, ItemType, ItemTitle, RecordedDateTime, AttendanceTicketsCount, PerformActionImageURL, SystemId FROM UIMsgStack ORDER BY ID LIMIT 1", null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				msg = new UIMsgStack();
				msg.ID                     = cursor.getString(0);
				msg.PopupSource            = cursor.getString(1);
				msg.AttendancePoints       = cursor.getString(2);
				msg.AttendanceGameInfo     = cursor.getString(3);
				msg.NodeID                 = cursor.getString(4);
				msg.GamePoints             = cursor.getString(5);
				msg.PerformActionMessage   = cursor.getString(6);
				msg.ItemType               = cursor.getString(7);
				msg.ItemTitle              = cursor.getString(8);
				msg.RecordedDateTime       = cursor.getString(9);
				msg.AttendanceTicketsCount = cursor.getString(10);
				msg.PerformActionImageURL  = cursor.getString(11);
				msg.SystemId               = cursor.getString(12);
			}
			cursor.close();
		}
		db.close();
		return msg;
	}

	/**
	 * Removes the queued row with this ID; a null or empty ID removes nothing.
	 */
	public static void DeleteUIMsgStack(String ID)
	{
		if (ID == null || ID.length() == 0)
			return;
		delete("ID = ?", new String[] {ID});
	}

	/**
	 * Removes every queued SWIPE popup.
	 */
	public static void deleteUIMgStack_SWIPE()
	{
		delete("PopupSource = ?", new String[] {"SWIPE"});
	}

	private static void delete(String whereClause, String[] whereArgs)
	{
		if (!BaseActivity.isDbExists())
			return;

		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		if (!dbHelper.isTableExists("UIMsgStack", true))
			return;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("UIMsgStack", whereClause, whereArgs);
		db.close();
	}

	/**
	 * Parses one queued row saved as JSON; null when the text is not such JSON.
	 */
	public static UIMsgStack FromJson(String json)
	{
		try {
			return new Gson().fromJson(json, UIMsgStack.class);
		} catch (Exception e) {
			return null;
		}
	}
}
