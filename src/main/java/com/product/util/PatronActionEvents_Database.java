/*
 * Keeps patron action events in a local SQLite table named PatronActionEvents. Each method builds
 * its own DatabaseHelper from BaseActivity's activity context and opens the database only for that
 * one call, so no connection is shared between calls. PatronActionEventsLogDetails adds rows, and
 * getPatronActionEventsLog reads them back one at a time together with their rowid. That rowid is
 * what deletePatronActionEventLogInsertedInMSTable takes, while update and getPatronEventsCount
 * work on the same table. Most methods return early when BaseActivity reports no database.
 */
package com.product.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.common.activities.BaseActivity;
import com.velverio.database.DatabaseHelper;
import com.velverio.patron.CommApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PatronActionEvents_Database
{
	/**
	 * Does nothing when there is no database or the table already exists. Under SQLite type
	 * affinity the varchar columns store text, so the ErrorCode of 0 written on insert is kept as
	 * the text "0". The CURRENT_TIMESTAMP defaults apply only when an insert leaves those columns
	 * out.
	 */
	public static void Create_PatronActionEvents_Table(){
		if(!BaseActivity.isDbExists())
			return;	
		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		//return if table already exist
		if(dbHelper.isTableExists("PatronActionEvents",true))		
			return;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
	
		String CREATE_CASINOCONFIG_TABLE = "CREATE TABLE IF NOT EXISTS " + "PatronActionEvents" + " (" +
				"ActionID" + " varchar, " +
				"AccountID" + " varchar, " +
				"MemberID" + " varchar(12), " +
				"TDDate" + " datetime(3) NULL DEFAULT CURRENT_TIMESTAMP, " +
				"TransactionDateTime" + " datetime(3) NULL DEFAULT CURRENT_TIMESTAMP, " +
				"MemberEventCode" + " varchar(12), " +
				"EventData" + " varchar, " +
				"ErrorCode" + " varchar, " +
				"MasterActionID" + " varchar" +
				");";
		db.execSQL(CREATE_CASINOCONFIG_TABLE);
		db.close();
	}

	/**
	 * Only logs and delegates when the table is missing; the delegate repeats both checks itself.
	 */
	public static void Create_PatronActionEvents_Table_IfDoesNotExists(){
		if(!BaseActivity.isDbExists())
			return;	
		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);		
		//create table if it does not exist
		if(!dbHelper.isTableExists("PatronActionEvents", true)){
			CommApp.RxCommLog(" table created Create_PatronActionEvents_Table_IfDoesNotExists ");
			Create_PatronActionEvents_Table();
		}
	}

	/**
	 * Returns false only when there is no database or context is null. Otherwise it reports true,
	 * even when the table is absent and nothing is written, or when the insert throws, since the
	 * exception is swallowed. The context argument is only null-checked, and the helper is built
	 * from BaseActivity's context instead.
	 */
	public static boolean PatronActionEventsLogDetails(String accountID, String memberID, String memberEventCode, String strEventData, String u_appGUID, String appGUID,Context context)
	{
		try{
			if(!BaseActivity.isDbExists())
				return false;	
			
			if(context == null)
				return false;
			
		    DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		    Calendar currentCalender = Calendar.getInstance();
			// TDDate keeps only the local calendar day, with a fixed midnight time and a Z suffix
			// appended.
			String sztdDate = new SimpleDateFormat("yyyy-MM-dd").format(currentCalender.getTime()) + "T00:00:00.000Z";
			String szDate = CommApp.GetCurrentDateTime_TimeStamp();
			CommApp.RxCommLog(sztdDate + " Date " + szDate + " " + appGUID);
			ContentValues logValues = new ContentValues();
			logValues.put("ActionID", "");
			logValues.put("AccountID", accountID);
			logValues.put("MemberID", memberID);
	        logValues.put("TDDate", sztdDate);
	        logValues.put("TransactionDateTime", szDate);
	        logValues.put("MemberEventCode", memberEventCode);
	        logValues.put("EventData", strEventData);
	        logValues.put("ErrorCode", 0);
	        logValues.put("MasterActionID", appGUID);
			if(dbHelper.isTableExists("PatronActionEvents", false))
			{
				String strInfo = "PatronActionEvents Inserted in Local ID";
				strInfo += CommApp.GetCurrentDateTime_TimeStamp();
				CommApp.RxCommLog(strInfo);			
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.insert("PatronActionEvents", null, logValues);
				db.close();
			}	

      }catch(Exception ex){
      }
		return true;
	}
	
		
	// Delete record by rowid
		public static boolean deletePatronActionEventLogInsertedInMSTable(int PrimaryID){		
			try{
				if(!BaseActivity.isDbExists())
					return false;	
				DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
				SQLiteDatabase db = dbHelper.getWritableDatabase();				
				// True is returned whether or not any row had that rowid; false comes only from a
				// missing database or an exception.
				db.execSQL("delete from " + "PatronActionEvents" + " where rowid =" + PrimaryID );
				db.close();
				return true;
			}
			catch(Exception ex){
				ex.printStackTrace();
			}
			return false;
		}
	
		//Count of patron action event rows.
			public static long getPatronEventsCount()
			{
				DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				// queryNumEntries runs a row count over the whole table.
				long count = DatabaseUtils.queryNumEntries(db, "PatronActionEvents");
				db.close();
				return count;
			}
			

		/**
		 * Returns -1 when there is no database, otherwise the number of rows whose
		 * TransactionDateTime text equals the given timestamp. Every row sharing that exact text
		 * is updated, and zero means no match.
		 */
		public static int update(String patronEventsTable, ContentValues patronEventsData,  String strTransactionTimeStamp) {
			// Check if database exists
			if(!BaseActivity.isDbExists())
				return -1;	
			
			int updateStatus = 0;
			SQLiteDatabase db = null;
			DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		      db=dbHelper.getWritableDatabase();
		      String strQuery = "TransactionDateTime" +" = ?"; 
		      updateStatus=db.update("PatronActionEvents", patronEventsData, strQuery, new String[]{strTransactionTimeStamp});
		      db.close();
			return updateStatus;
		}
		
		/**
		 * Unlike the other methods, this is an instance method. It returns null when there is no
		 * database or no cursor, an empty list after any exception, and otherwise a list of at
		 * most one map because of LIMIT 1. The rowid is stored as decimal text, and AccountID and
		 * MasterActionID skip ReplaceNullsWithEmpty, so they may be null.
		 */
		public ArrayList<HashMap<String, String>> getPatronActionEventsLog()
		{
			try{
				ArrayList<HashMap<String, String>> arrlst = null;	
				if(!BaseActivity.isDbExists())
					return arrlst;
				arrlst = new ArrayList<HashMap<String,String>>();
				DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				String selectQuery="SELECT rowid, " + "AccountID" + ", "
						+ "MemberID" +", "
						+ "TDDate" +", "
						+ "TransactionDateTime" +", "
						+ "MemberEventCode" +", "
						+ "EventData" +", "
						+ "MasterActionID"
						+" FROM " + "PatronActionEvents" + " LIMIT 1";   		
				Cursor cursor=db.rawQuery(selectQuery, null);
				if(cursor == null)
					return null;
				boolean bFlg=cursor.moveToFirst();	
						
				if(cursor.getCount() > 0 && bFlg){
					do {
						HashMap <String, String> map = new HashMap<String, String>(); 
						int masterPrimaryID = 0;
						masterPrimaryID =   (int) cursor.getInt(0);
						String strAccountID = cursor.getString(1);
						String memberID = CommApp.ReplaceNullsWithEmpty(cursor.getString(2));
						String strTDDate = CommApp.ReplaceNullsWithEmpty(cursor.getString(3));
						String strTransactionDateTime = CommApp.ReplaceNullsWithEmpty(cursor.getString(4));
						String strMemberEventCode = CommApp.ReplaceNullsWithEmpty(cursor.getString(5));
						String strEventData = CommApp.ReplaceNullsWithEmpty(cursor.getString(6));
						String strMasterActionID = cursor.getString(7);
						map.put("rowid", masterPrimaryID+"");
						map.put("AccountID", strAccountID);
						map.put("MemberID", memberID);
						map.put("TDDate", strTDDate);
						map.put("TransactionDateTime", strTransactionDateTime);
						map.put("MemberEventCode", strMemberEventCode);
						map.put("EventData", strEventData);
						map.put("MasterActionID", strMasterActionID);
						arrlst.add(map);
						} while(cursor.moveToNext());
					}

				cursor.close();
				db.close();
				return arrlst;
			}
			catch(Exception ex){
				return new ArrayList<HashMap<String, String>>();
			}			
		}
}
