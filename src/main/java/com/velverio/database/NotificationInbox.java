/*
 * Keeps a local SQLite table of inbox notifications and offers static methods to create, fill,
 * read, update and delete it. Each row holds the InboxData fields plus a SystemID. Each method
 * builds its own DatabaseHelper from BaseActivity.getActivityContext instead of sharing a
 * connection. Most methods return early when BaseActivity.isDbExists() is false, but the insert
 * and the three read methods do not check it. The insert needs the table created first, and two of
 * the read methods also publish their rows through the shared Constant.inboxDataList.
 */
package com.velverio.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.common.activities.BaseActivity;
import com.product.util.Constant;
import com.velverio.api.InboxData;
import com.velverio.patron.CommApp;

import java.util.ArrayList;

public class NotificationInbox 
{
	/**
	 * These public fields mirror the table's thirteen columns, but the static methods below read
	 * and write InboxData objects, not instances of this class.
	 */
	public  String ID;	
	public String MsgDT;
	public String PublishDt;
	public String ExpiryDt;
	public String Title;
	public String Description;
	public String SrcChannel;
	public String TgtChannel;
	public String RdTimeStamp;
	public String RdChannel;
	public String Status;
	public String Type;
	public String SystemID;
	
	
	/**
	 * Empties the whole table without dropping it, so later inserts need no re-create; the
	 * overload taking a system id removes only that system's rows.
	 */
	public static void DeleteNotificationInboxTableRecords()
	{
		if (!BaseActivity.isDbExists())
			return;
		
		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		
		String query = "delete from " + "NotificationInbox";
		SQLiteDatabase dbUnion = dbHelper.getWritableDatabase();
		dbUnion.execSQL(query);
		dbUnion.close();
	}
	
	public static void DeleteExpiredRecordsFromNotificationInbox()
	{
		if (!BaseActivity.isDbExists())
			return;
		
		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		
        // date() reduces ExpiryDt to its day part, and rows where it returns NULL (empty or
        // unparsable ExpiryDt) never match the comparison, so those rows are kept.
        String query			= "delete from NotificationInbox where date(ExpiryDt) > '" + CommApp.GetCurrentDateTime_TimeStamp() + "'";
		SQLiteDatabase dbUnion	= dbHelper.getWritableDatabase();
		dbUnion.execSQL(query);
		dbUnion.close();
	}
	
	/**
	 * Removes only the rows that the insert below stamped with this SystemID; an id that matches
	 * nothing deletes nothing.
	 */
	public static void DeleteNotificationInboxTableRecords(String systemID)
	{
		if (!BaseActivity.isDbExists())
			return;
		
		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		
		// the system id is bound as an argument, not concatenated into the SQL
		String query = "delete from " + "NotificationInbox" + " where SystemID = ?";
		SQLiteDatabase dbUnion = dbHelper.getWritableDatabase();
		dbUnion.execSQL(query, new Object[] {systemID});
		dbUnion.close();
	}
	
	/**
	 * Appends one row per list item and stamps each with the caller's systemID. Existing rows are
	 * not removed first, and the table has no key, so inserting the same item again adds a
	 * duplicate row. An empty list writes nothing.
	 */
	public static void InsertNotificationInboxTableRecords(ArrayList<InboxData> notificationInboxAList, String systemID)
	{
		
		for(int i=0; i<notificationInboxAList.size(); i++)
		{
			InboxData inboxPerson = notificationInboxAList.get(i);
			
			String      ID           = CommApp.ReplaceNullsWithEmpty(inboxPerson.ID);
			// An item whose ID comes back empty from ReplaceNullsWithEmpty is skipped, and the
			// loop goes on to the next item.
			if(ID.length()>0)
			{
				DatabaseHelper dbHelper  = new DatabaseHelper(BaseActivity.getActivityContext);
			    String      MsgDT        = CommApp.ReplaceNullsWithEmpty(inboxPerson.MsgDT);
				String      PublishDt    = CommApp.ReplaceNullsWithEmpty(inboxPerson.PublishDt);
				String      ExpiryDt     = CommApp.ReplaceNullsWithEmpty(inboxPerson.ExpiryDt);
				String      Title        = CommApp.ReplaceNullsWithEmpty(inboxPerson.Title);
				String      Description  = CommApp.ReplaceNullsWithEmpty(inboxPerson.Description);
				String      Srcchannel   = CommApp.ReplaceNullsWithEmpty(inboxPerson.SrcChannel);
				String      TgtChannel   = CommApp.ReplaceNullsWithEmpty(inboxPerson.TgtChannel);
				String      RdTimeStamp  = CommApp.ReplaceNullsWithEmpty(inboxPerson.RdTimeStamp);
				String      RdChannel    = CommApp.ReplaceNullsWithEmpty(inboxPerson.RdChannel);
				String      Status       = CommApp.ReplaceNullsWithEmpty(inboxPerson.Status);
				String      Type         = CommApp.ReplaceNullsWithEmpty(inboxPerson.Type);

				
				ContentValues cValues        = new ContentValues();
				cValues.put("ID",ID);
				cValues.put("MsgDT",MsgDT);
				cValues.put("PublishDt",PublishDt);
				cValues.put("ExpiryDt",ExpiryDt);
				cValues.put("Title",Title);
				cValues.put("Description",Description);
				cValues.put("SrcChannel",Srcchannel);
				cValues.put("TgtChannel",TgtChannel);
				cValues.put("RdTimeStamp",RdTimeStamp);
				cValues.put("RdChannel",RdChannel);
				cValues.put("Status",Status);
				cValues.put("Type",Type);
				cValues.put("SystemID",systemID);


			    // The table is checked once per item. If it is missing, break drops this item and
			    // every item after it, and no table is created here, so
			    // Create_NotificationInbox_Table_IfDoesNotExists must run before any insert.
			    boolean isTableExists = dbHelper.isTableExists("NotificationInbox", true);	
				if(isTableExists)
				{
					dbHelper.executeInsertQuery("NotificationInbox", cValues);
				}
				else
					break;
			}
		}
	}
	
	
	/**
	 * Create_NotificationInbox_Table repeats this existence check, and its SQL also says IF NOT
	 * EXISTS, so calling either method on an existing table changes nothing.
	 */
	public static void Create_NotificationInbox_Table_IfDoesNotExists()
	{
		if (!BaseActivity.isDbExists())
			return;
		
		// check if the inbox table exists 
		DatabaseHelper dbHelper  = new DatabaseHelper(BaseActivity.getActivityContext);
		
		boolean isTableExists = dbHelper.isTableExists("NotificationInbox", true);	
		if(!isTableExists)
			Create_NotificationInbox_Table();
		
   }
	
	public static void Create_NotificationInbox_Table()
	{
		if (!BaseActivity.isDbExists())
			return;
		
		DatabaseHelper dbHelper  = new DatabaseHelper(BaseActivity.getActivityContext);
	
		boolean isTableExists = dbHelper.isTableExists("NotificationInbox", true);	
		if(!isTableExists)
		{
			SQLiteDatabase dbUnion = dbHelper.getWritableDatabase();
            // No column has a key or unique constraint, which is why duplicate IDs can occur and
            // why DeleteNotificationInboxRecord removes every row that shares an ID.
            dbUnion.execSQL("CREATE TABLE IF NOT EXISTS NotificationInbox ( ID varchar, \tMsgDT datetime,  PublishDt datetime,  ExpiryDt  datetime,  Title varchar,  Description varchar,  SrcChannel varchar,  TgtChannel varchar,  RdTimeStamp datetime,  RdChannel  varchar,  Status  varchar,  Type  varchar, SystemID  varchar);");
	        dbUnion.close();
		}	
	}
	
	
	/**
	 * Reads at most two rows because of LIMIT 2, and with no ORDER BY, SQLite decides which two.
	 * The result replaces Constant.inboxDataList, and that same list object is returned, so the
	 * caller and the shared field hold one list.
	 */
	public static ArrayList<InboxData> GetNotification_Inbox()
	{
        // clear() runs on the old list before a new one is assigned, so a list returned by an
        // earlier call becomes empty.
        Constant.inboxDataList.clear();
        Constant.inboxDataList = new ArrayList<InboxData>();


        DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);

        long count = dbHelper.getRecordsCount("NotificationInbox");
		
        CommApp AppObj = (CommApp)BaseActivity.getActivityContext.getApplicationContext();
		ContentValues cValues = new ContentValues();

		SQLiteDatabase dbUnion = dbHelper.getWritableDatabase();

        String query = " SELECT ID, MsgDT, PublishDt, ExpiryDt, Title, Description, SrcChannel,  TgtChannel, RdTimeStamp, RdChannel, Status, Type, SystemID  FROM  NotificationInbox LIMIT 2";
		
		// With no rows the loop is skipped and an empty list comes back; a NULL column is read by
		// getString as null, not as an empty string.
		Cursor cursor = dbUnion.rawQuery(query, null);

		if(cursor != null)
		{
			if (cursor.getCount() > 0) 
	        {
	            for (int i = 0; i < cursor.getCount(); i++) 
	            {
	                cursor.moveToPosition(i);


                    InboxData inboxData = new InboxData();
                    // Indexes 0 to 12 follow the order of the SELECT list, so adding or reordering
                    // columns there means renumbering these reads.
                    inboxData.ID           = cursor.getString(0);
                    inboxData.MsgDT        = cursor.getString(1);
                    inboxData.PublishDt    = cursor.getString(2);
                    inboxData.ExpiryDt     = cursor.getString(3);
                    inboxData.Title        = cursor.getString(4);
                    inboxData.Description  = cursor.getString(5);
                    inboxData.SrcChannel   = cursor.getString(6);
                    inboxData.TgtChannel   = cursor.getString(7);
                    inboxData.RdTimeStamp  = cursor.getString(8);
                    inboxData.RdChannel    = cursor.getString(9);
                    inboxData.Status       = cursor.getString(10);
                    inboxData.Type         = cursor.getString(11);
                    inboxData.SystemID     = cursor.getString(12);

                    Constant.inboxDataList.add(inboxData);
	                                        
	            } // end of for
	        }// end of if
		}

		if (cursor != null) cursor.close();
		dbUnion.close();
        return Constant.inboxDataList;
    }
	
	/**
	 * Returns a new list holding only the given system's rows, newest MsgDT first, and leaves
	 * Constant.inboxDataList untouched. The sort compares stored MsgDT values, so it is
	 * chronological only when they share a sortable layout such as yyyy-MM-dd HH:mm:ss.
	 */
	public static ArrayList<InboxData> GetNotificationInboxWithSystemID(String SystemID)
	{
		ArrayList<InboxData> inboxDataList = new ArrayList<InboxData>();
		
		    
		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		
		long count = dbHelper.getRecordsCount("NotificationInbox");
		
        CommApp AppObj = (CommApp)BaseActivity.getActivityContext.getApplicationContext();
		ContentValues cValues = new ContentValues();

		SQLiteDatabase dbUnion = dbHelper.getWritableDatabase();
		// the system id is bound as an argument, not concatenated into the SQL
		String query = " SELECT ID, MsgDT, PublishDt, ExpiryDt, Title, Description, SrcChannel,  TgtChannel, RdTimeStamp, RdChannel, Status, Type, SystemID "
				+ " FROM  NotificationInbox WHERE SystemID= ? ORDER BY MsgDT DESC";
		
		// String.valueOf turns a null SystemID into the text "null", so a null argument matches
		// only rows whose SystemID is that literal string.
		Cursor cursor = dbUnion.rawQuery(query, new String[] {String.valueOf(SystemID)});

		if(cursor != null)
		{
			if (cursor.getCount() > 0) 
	        {
	            for (int i = 0; i < cursor.getCount(); i++) 
	            {
	                cursor.moveToPosition(i);

	                InboxData inboxData = new InboxData();
	                inboxData.ID           = cursor.getString(0);
	                inboxData.MsgDT        = cursor.getString(1);
	                inboxData.PublishDt    = cursor.getString(2);
	                inboxData.ExpiryDt     = cursor.getString(3);
	                inboxData.Title        = cursor.getString(4);
	                inboxData.Description  = cursor.getString(5);
	                inboxData.SrcChannel   = cursor.getString(6);
	                inboxData.TgtChannel   = cursor.getString(7);
	                inboxData.RdTimeStamp  = cursor.getString(8);
	                inboxData.RdChannel    = cursor.getString(9);
	                inboxData.Status       = cursor.getString(10);
	                inboxData.Type         = cursor.getString(11);
	                inboxData.SystemID     = cursor.getString(12);	                                        
	                
	                inboxDataList.add(inboxData);
	                                        
	            } // end of for
	        }// end of if
		}

		if (cursor != null) cursor.close();
		dbUnion.close();
		return inboxDataList;
   }
	

	/**
	 * Unlike the overload above, this takes every row whatever its SystemID, newest MsgDT first.
	 * Like GetNotification_Inbox, it rebuilds and returns the shared Constant.inboxDataList.
	 */
	public static ArrayList<InboxData> GetNotificationInboxWithSystemID()
	{
		ArrayList<InboxData> inboxDataList = new ArrayList<InboxData>();
		Constant.inboxDataList.clear();
		Constant.inboxDataList = new ArrayList<InboxData>();

		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);

		long count = dbHelper.getRecordsCount("NotificationInbox");

		CommApp AppObj = (CommApp)BaseActivity.getActivityContext.getApplicationContext();
		ContentValues cValues = new ContentValues();

		SQLiteDatabase dbUnion = dbHelper.getWritableDatabase();
		String query = " SELECT ID, MsgDT, PublishDt, ExpiryDt, Title, Description, SrcChannel,  TgtChannel, RdTimeStamp, RdChannel, Status, Type, SystemID "
				+ " FROM  NotificationInbox ORDER BY MsgDT DESC";

		Cursor cursor = dbUnion.rawQuery(query, null);

		if(cursor != null)
		{
			if (cursor.getCount() > 0)
			{
				for (int i = 0; i < cursor.getCount(); i++)
				{
					cursor.moveToPosition(i);

					InboxData inboxData = new InboxData();
					inboxData.ID           = cursor.getString(0);
					inboxData.MsgDT        = cursor.getString(1);
					inboxData.PublishDt    = cursor.getString(2);
					inboxData.ExpiryDt     = cursor.getString(3);
					inboxData.Title        = cursor.getString(4);
					inboxData.Description  = cursor.getString(5);
					inboxData.SrcChannel   = cursor.getString(6);
					inboxData.TgtChannel   = cursor.getString(7);
					inboxData.RdTimeStamp  = cursor.getString(8);
					inboxData.RdChannel    = cursor.getString(9);
					inboxData.Status       = cursor.getString(10);
					inboxData.Type         = cursor.getString(11);
					inboxData.SystemID     = cursor.getString(12);

					Constant.inboxDataList.add(inboxData);

				} // end of for
			}// end of if
		}

		if (cursor != null) cursor.close();
		dbUnion.close();
		return Constant.inboxDataList;
	}


	/**
	 * Returns -1 when no database exists and 0 when the update throws; otherwise it returns the
	 * row count from SQLiteDatabase.update, so a 0 can mean either no match or a failure. A null
	 * whereClause updates every row, and whereArgs fill the ? marks in order.
	 */
	public static int UpdateNotificationInbox(ContentValues values, String whereClause, String[] whereArgs)
	{
		if (!BaseActivity.isDbExists())
			return -1;
		
		
		int rowsAffected = 0;
		
		try
		{

			DatabaseHelper dbHelper  = new DatabaseHelper(BaseActivity.getActivityContext);
			SQLiteDatabase dbUnion = dbHelper.getWritableDatabase();
			rowsAffected = dbUnion.update("NotificationInbox", values, whereClause, whereArgs);
			dbUnion.close(); 
		}
		catch(Exception e)
		{
			rowsAffected = 0;
		}
		return rowsAffected;
	}
	
	/**
	 * Returns -1 when no database exists, the same as the update. A null whereClause makes
	 * SQLiteDatabase.delete remove every row in the table.
	 */
	public static int DeleteNotificationInbox_whereClause(String whereClause, String[] whereArgs)
	{
		if (!BaseActivity.isDbExists())
			return - 1;
		
		DatabaseHelper dbHelper  = new DatabaseHelper(BaseActivity.getActivityContext);

        SQLiteDatabase dbUnion = dbHelper.getWritableDatabase();

        int deleteCount = dbUnion.delete("NotificationInbox", whereClause, whereArgs);
		dbUnion.close();
		
		return deleteCount;
	}
	
	/**
	 * Removes every row whose ID equals the argument, since IDs are not unique here; nothing is
	 * returned, so the caller cannot tell whether any row existed.
	 */
	public static void DeleteNotificationInboxRecord(String ID)
	{
		if (!BaseActivity.isDbExists())
			return;
		
		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		
		String[] whereArgs = {ID};
		SQLiteDatabase dbUnion = dbHelper.getWritableDatabase();
		dbUnion.delete("NotificationInbox", "ID=?" , whereArgs);
		dbUnion.close();
	}


}
