/*
 * Wraps the SQLite database "Sirius", which holds a SystemInfo table and an AccessLog table of
 * view events. Tables are created on demand by createSystemInfoTable and createAccessLogTable, not
 * in onCreate. Most methods first ask BaseActivity.isDbExists() and return a sentinel (-1, false
 * or an empty list) when it reports false. Most operations open their own writable database and
 * close it before returning, so callers never hold a connection. logDetails builds an AccessLog
 * row from CommApp state, GPS and package info; getAllLog reads rows back by position, and
 * deleteSentItem or deleteAccessLogDetailsInsertedInMSTable removes them once handled.
 */
package com.velverio.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.Settings;

import com.common.activities.BaseActivity;
import com.product.util.Constant;
import com.product.util.GPSTracker;
import com.velverio.patron.CommApp;
import com.velverio.patron.Item;
import com.velverio.patron.MemberInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "Sirius";
	private static final String SYSTEM_INFO = "SystemInfo";
	private static final String SuccessFlag803 = "SuccessFlag803";
	private static final String DeviceToken = "DeviceToken";
	public static final String AppUpdateFlag = "AppUpdateFlag";
	public static final String AppUpdateMessage = "AppUpdateMessage";
	/**
	 * Two-column form of the SystemInfo schema; createSystemInfoTable builds its own wider version
	 * with the update flag, self-start and push columns.
	 */
	public static final String SYSTEM_INFO_TABLE = "CREATE TABLE " + SYSTEM_INFO + " ("+SuccessFlag803+" varchar NULL,"+DeviceToken+" varchar NOT NULL);";
	/**
	 * TranasactionDateTime defaults to the current timestamp, but logDetails always supplies its
	 * own value, and deleteSentItem later matches rows by that exact string.
	 */
	public static final String QUERY_TABLE = "CREATE TABLE IF NOT EXISTS \"AccessLog\" (DeviceType varchar(32) NOT NULL,DeviceID varchar(32) NULL,AccountID varchar(32) NULL,TranasactionDateTime datetime NULL  DEFAULT CURRENT_TIMESTAMP,AdvertisismentID varchar(32) NULL,ViewSource varchar(32) NULL,GeoLatitude varchar(24) NULL,GeoLongitude varchar(24) NULL, AppVersion varchar);";

	public static DatabaseHelper instance;
	Context context;
	CommApp commApp;


	/**
	 * Recreated on every logDetails call rather than kept across calls.
	 */
	GPSTracker gpsTracker;

	public DatabaseHelper(Context context) {
		// Version 1 with empty onCreate and onUpgrade means opening only creates an empty file;
		// callers must run the create methods before using either table.
		super(context, DB_NAME, null, 1);
		this.context = context;
	}


	/**
	 * @method: getSerialNo
	 * @return String
	 */
	public String getSerialNo(Context ctx) {
		String szSerialNo = "";

		// ANDROID_ID may come back null, which becomes "". A 16-character id keeps its first 12
		// characters and is then upper-cased; shorter ids are only upper-cased.
		szSerialNo = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (szSerialNo == null)
			szSerialNo = "";
		if (szSerialNo.length() > 12)
			szSerialNo = szSerialNo.substring(0, 12);
		szSerialNo = szSerialNo.toUpperCase();

		return szSerialNo;
	}

	
	/**
	 * @method: onCreate
	 * @return void
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * @method: onUpgrade
	 * @return void
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	
	public  void createSystemInfoTable(){
		// The second argument of isTableExists is never read, so true here has no special effect.
		if(isTableExists("SystemInfo", true)){
			return;
		}
		
		SQLiteDatabase sqldb = getWritableDatabase();
		sqldb.execSQL("CREATE TABLE IF NOT EXISTS " + SYSTEM_INFO + " ("+SuccessFlag803+" varchar NULL, "+DeviceToken+" varchar NOT NULL, "+ AppUpdateFlag + " varchar NULL, "+ AppUpdateMessage + " varchar NULL, SelfStartFlag varcahr, SelfStartFlagMsg varchar, su802Flag varchar, su713Flag varchar, PushUpdate varchar )");
		sqldb.close();
	}
	
	public  void createAccessLogTable(){
		if(isTableExists("AccessLog", true)){
			return;
		}
		
		SQLiteDatabase sqldb = getWritableDatabase();
		sqldb.execSQL(QUERY_TABLE);
		sqldb.close();
	}
	
	/**
	 * Looks the name up in sqlite_master and reports true when at least one row matches. It
	 * returns false without touching the database when BaseActivity.isDbExists() is false. It
	 * opens and closes its own writable connection.
	 */
	public boolean isTableExists(String szTableName, boolean valid) {
		boolean exists = false;

		if(!BaseActivity.isDbExists()){
			return exists;
		}

		SQLiteDatabase sqldb = getWritableDatabase();
		Cursor cursor = sqldb.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = '" + szTableName + "'", null);

		if (null != cursor) {
			if (cursor.getCount() > 0)
				exists = true;
			cursor.close();
		}
		sqldb.close();

		return exists;
	}



	

	/**
	 * Matches the column as a substring of the table's CREATE statement. "Flag" therefore counts
	 * as present in SystemInfo because "SuccessFlag803" contains it.
	 */
	public boolean checkColumnExists(String columnName, String tableName) {
		boolean isExists = false;

		if(!BaseActivity.isDbExists()){
			return isExists;
		}

		String selectQuery = "select * from sqlite_master where name = '" + tableName + "' and sql like '%" + columnName
				+ "%' ";
		if (field_exists(selectQuery)) {
			isExists = true;
		}
		return isExists;
	}
	 
	/**
	 * True when the query returns at least one row; the cursor is closed on both paths.
	 */
	private boolean field_exists(String select_query) {
		boolean flag = false;

		if(!BaseActivity.isDbExists()){
			return flag;
		}

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(select_query, null);
		
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				flag = true;
				cursor.close();
				return flag;
			}
		}
		cursor.close();
		return flag;
	}

	/**
	 * Adds the column as nullable varchar only when checkColumnExists finds no match. A repeated
	 * call finds the column and does nothing.
	 */
	public void addColumn(String columnName, String tableName) {

		if(!BaseActivity.isDbExists()){
			return;
		}

		String alter_table_query = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " varchar NULL";
		if (!checkColumnExists(columnName, tableName)) {
			SQLiteDatabase db = getWritableDatabase();
			db.execSQL(alter_table_query);
			db.close();
		}
	}

	/**
	 * Counts rows by stepping the cursor one by one. It returns -1 when no database exists and 0
	 * when the table is missing. strWhere is appended verbatim after WHERE, so it must be valid
	 * SQL, for example "DeviceType = 'RXMEMBER'".
	 */
	public int GetRecordsCount(String TableName, String strWhere)
	{
		int count = 0;

		if(!BaseActivity.isDbExists()){
			return -1;
		}

		if (isTableExists(TableName, false)) {

			SQLiteDatabase db = this.getWritableDatabase();


			String strSQL = "select * from " + TableName;
			if (strWhere != null && strWhere.length() > 0) {
				strSQL += " WHERE " + strWhere;
			}
			Cursor cursor = db.rawQuery(strSQL, null);

			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {

						count++;
					}
					while (cursor.moveToNext());
				}
			}

			if (cursor != null) {
				cursor.close();
			}

			db.close();
		}

		return count;
	}

	public void dropTable_IfExists(String tableName) {

		if(!BaseActivity.isDbExists()){
			return;
		}

		String dropQuery = "DROP TABLE IF EXISTS " + tableName;
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(dropQuery);
		db.close();
	}
	
	/**
	 * Returns the new row id, or -1 both when no database exists and when SQLiteDatabase.insert
	 * fails.
	 */
	public long executeInsertQuery(String tableName, ContentValues contentValues) {
		long success = -1;
		if(!BaseActivity.isDbExists()){
			return success;
		}
		SQLiteDatabase db = this.getWritableDatabase();

		success = db.insert(tableName, null, contentValues);

		db.close();

		return success;

	}
	
	/**
	 * Returns the number of rows changed, or -1 when no database exists.
	 */
	public int executeUpdateQuery(String tableName, ContentValues contentValues, String whereContion, String[] value) {
		int sucess = -1;

		if(!BaseActivity.isDbExists()){
			return sucess;
		}

		SQLiteDatabase sqldb = getWritableDatabase();
		sucess = sqldb.update(tableName, contentValues, whereContion, value);
		sqldb.close();
		return sucess;
	}

	
	/**
	 * SystemInfo declares DeviceToken NOT NULL, so contentValues must carry it or the insert
	 * fails; the result of insert is not returned.
	 */
	public void insertEmptyRecord(ContentValues contentValues)
	{
		if(!BaseActivity.isDbExists()){
			return;
		}

		SQLiteDatabase sqldb = getWritableDatabase();
		sqldb.insert(SYSTEM_INFO, null, contentValues);
		sqldb.close();
		return;
	}

	/**
	 * Sets SuccessFlag803 on every row whose DeviceToken equals token. A null token is passed as
	 * the text "null" by String.valueOf.
	 */
	public int updateSystemInfo(String successFlag, String token){
		int sucess = -1;

		if(!BaseActivity.isDbExists()){
			return sucess;
		}
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(SuccessFlag803, successFlag);
		sucess = db.update(SYSTEM_INFO, values, DeviceToken + " = ?", new String[] { String.valueOf(token) });

		return sucess;
	}
	
	/**
	 * The null where clause updates every row of the table.
	 */
	public int update(String TABLE_NAME, ContentValues contentvalues){
			int success = -1;

			if(!BaseActivity.isDbExists()){
				return success;
			}

			SQLiteDatabase sqldb = this.getWritableDatabase();

			success = sqldb.update(TABLE_NAME, contentvalues, null, null);

			sqldb.close();

		return success;
	}
	
	/**
	 * True only when at least one row was deleted. An already empty table returns false, the same
	 * as an exception.
	 */
	public boolean deleteAll(String TABLE_NAME){
		int success = -1;

		if(!BaseActivity.isDbExists()){
			return false;
		}

		SQLiteDatabase db = null;
		try{
			db = this.getWritableDatabase();

			success = db.delete(TABLE_NAME,null,null);

			db.close();

		}catch(Exception e){
			if(db != null)
				db.close();
			return false;
		}
		if(success > 0){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Removes every AccessLog row whose TranasactionDateTime equals szDateID, so two events logged
	 * in the same second go together.
	 */
	public boolean deleteSentItem(String szDateID){


		if(!BaseActivity.isDbExists()){
			CommApp.RxCommLog("DELETE SENT ITEM  DB NOT EXISTS" + "DELETE SENT ITEM  DB NOT EXISTS");
			return false;
		}

		SQLiteDatabase sqldb = this.getWritableDatabase();

		if (sqldb != null) {
			int res = sqldb.delete("AccessLog", "TranasactionDateTime" + "=?", new String[]{szDateID});
			sqldb.close();

			return res > 0;

		}
		CommApp.RxCommLog("DELETE SENT ITEM  DB NULL" + "DELETE SENT ITEM  DB NULL");
		return false;

	}
	
	/**
	 * Unlike GetRecordsCount, it does not check that the table exists and takes the row count
	 * straight from the cursor.
	 */
	public int getRecordsCount(String TABLE_NAME){


		if(!BaseActivity.isDbExists()){
			return -1;
		}


		SQLiteDatabase sqldb = this.getWritableDatabase();
		Cursor cursor = sqldb.rawQuery("select * from " + TABLE_NAME, null);
		int count = 0;
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				count = cursor.getCount();
			}
			cursor.close();
		}

		sqldb.close();
		return count;
	}
	

	public void insert(String TABLE_NAME, ContentValues contentValues){
		if(!BaseActivity.isDbExists()){
			return;
		}
		SQLiteDatabase db = this.getWritableDatabase();
		db.insert(TABLE_NAME, null, contentValues);
		db.close();
	}

	
	/**
	 * Builds a fresh helper from BaseActivity.getActivityContext and counts rows with
	 * DatabaseUtils.queryNumEntries, without the isDbExists check.
	 */
	public static long getAccessLogCount(){

		SQLiteDatabase db = new DatabaseHelper(BaseActivity.getActivityContext).getReadableDatabase();
		long numRows = DatabaseUtils.queryNumEntries(db,"AccessLog");
		db.close();

		return numRows;

	}

	/**
	 * "limit 1" means the list holds at most one map per call. Any exception, including a missing
	 * table, yields an empty list.
	 */
	public ArrayList<HashMap<String, String>> getAllLog() {
		try{
		if(!BaseActivity.isDbExists()){
			return new ArrayList<>();
		}

		ArrayList<HashMap<String, String>> logList = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase sqldb = getWritableDatabase();

		if (sqldb == null) {
			return new ArrayList<HashMap<String, String>>();
		}

		Cursor dbCursor = sqldb.rawQuery("select rowid,* from AccessLog limit 1 ", null);

		if(dbCursor == null){
			return new ArrayList<HashMap<String, String>>();
		}

		if (null != dbCursor && dbCursor.getCount() > 0 && dbCursor.moveToFirst()) {
			do {
				HashMap<String, String> hashmap = new HashMap<String, String>();

				// Columns are read by position: rowid first, then the table's columns in declared
				// order. Reordering the schema shifts every key below.
				int i = 0;

				int id = dbCursor.getInt(i++);
				String szDeviceType = dbCursor.getString(i++);
				String szDeviceID = dbCursor.getString(i++);
				String szAccountId = dbCursor.getString(i++);
				String szTransDT = dbCursor.getString(i++);
				String szAdvID = dbCursor.getString(i++);
				String szViewSource = dbCursor.getString(i++);
				String szLatitide = dbCursor.getString(i++);
				String szLongitude = dbCursor.getString(i++);
				String szAppVersion = dbCursor.getString(i++);
				String szNodeID = dbCursor.getString(i++);
				
				hashmap.put("rowid", "" + id);
				hashmap.put("DeviceType", szDeviceType);
				hashmap.put("DeviceID", szDeviceID);
				hashmap.put("AccountID", szAccountId);
				hashmap.put("TranasactionDateTime", szTransDT);
				hashmap.put("AdvertisismentID", szAdvID);
				hashmap.put("ViewSource", szViewSource);
				hashmap.put("GeoLatitude", szLatitide);
				hashmap.put("GeoLongitude", szLongitude);
				hashmap.put("AppVersion", szAppVersion);
				hashmap.put("NodeID", szNodeID);
				logList.add(hashmap);

			} while (dbCursor.moveToNext());
		}
		dbCursor.close();

		sqldb.close();

		return logList;
		}catch(Exception e){
			return new ArrayList<HashMap<String, String>>();
		}

	}


	public boolean logDetails(String accessLogName, String advertismentId, String node, boolean isShouldValidate) {

		try {

		if(!BaseActivity.isDbExists()){
			return false;
		}

		if (this.context == null) {
			return false;
		}

		// Shared application state: logDetails reads and temporarily changes its selected-item
		// fields.
		commApp = (CommApp)context.getApplicationContext();

		gpsTracker = new GPSTracker(context);
		double latitude = 0.0;
		double longitude = 0.0;

		// Latitude and longitude stay 0.0 when no location is available, and are stored as "0.0".
		if (gpsTracker.canGetLocation()) {

			latitude = gpsTracker.getLatitude();
			longitude = gpsTracker.getLongitude();

		}
		Calendar calendar = Calendar.getInstance();
		Date myDate = calendar.getTime();
		// The comma is replaced by a space before storing, giving "yyyy-MM-dd HH:mm:ss", the
		// string deleteSentItem later matches.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss");
		String s = simpleDateFormat.format(myDate);

		boolean shouldLog = false;
		ContentValues contentValues = new ContentValues();

		if (commApp== null) {
			return false;
		}

		// Saved because validation overwrites commApp.m_SelectedItemType; both return paths below
		// restore it.
		int programItemType = commApp.m_SelectedItemType;

		// Validation switches commApp to item type 97, runs Perform_Command(243) and, on a "0"
		// status, searches the returned items for one whose description equals accessLogName
		// ignoring case. Constant.isSupportActionDescription decides whether the action
		// description is compared instead.
		if (isShouldValidate) {
			commApp.m_SelectedItemType = 97;
			commApp.m_SelectedItemString = commApp.GetItemText(commApp.m_SelectedItemType);
			commApp.m_Data = Integer.toString(commApp.m_SelectedItemType);
			commApp.m_Data1 = "2";
			String[] retVal = commApp.Perform_Command(243, "");

			if (retVal[0].equals("0")) {

				Item[] itmObj = null;
				if (commApp != null) {
					itmObj = commApp.getItem();
				}

				// Stays -1 when no items came back, so the loop below does not run.
				int m_NoOfRecordsInItem = -1;
				if (itmObj != null && itmObj.length > 0) {
					m_NoOfRecordsInItem = itmObj.length;
				}

				Item itemObj = null;
				int k = 0;
				for (k = 0; k < m_NoOfRecordsInItem; k++) {
					itemObj = itmObj[k];

					if (itemObj != null) {
						itemObj.ApplyItemNullChecks();
						boolean matches = !Constant.isSupportActionDescription(commApp.getAppSystemId())
								? CommApp.ReplaceNullsWithEmpty(itemObj.szDescription).equalsIgnoreCase(accessLogName)
								: CommApp.ReplaceNullsWithEmpty(itemObj.szActionDescription).equalsIgnoreCase(accessLogName);
						if (matches) {
							break;
						}
					}
				}
				// no matching item was found
				if (k >= m_NoOfRecordsInItem) {
					// Without a break the loop leaves k equal to the item count; -1 marks the case
					// where no item matched.
					k = -1;
				}
				// A matched item is logged only when its szAccesslogFlag is "1".
				if (k > -1 && itemObj != null && itemObj.szAccesslogFlag.equals("1")) {
					shouldLog = true;
				}
			}

		} else {
			shouldLog = true;
		}
		if (!shouldLog) {
			commApp.m_SelectedItemType = programItemType;
			// True here means no error, not that a row was written.
			return true;
		}
		commApp.m_SelectedItemType = programItemType;
		if (shouldLog) {
			contentValues.put("DeviceType", "RXMEMBER");
			contentValues.put("DeviceID", commApp.getSerialNoFromPreferenceOrOS());

			PackageInfo packageInfo_App = CommApp.getAppPackageInfo(context);
			String appVersion = "";
			if (packageInfo_App != null) {
				// versionCode 12 with versionName "3.1" gives "12.3.1".
				appVersion = packageInfo_App.versionCode + "." + packageInfo_App.versionName;
			}

			// Unregistered users get AccountID "0". A registered user without an account id leaves
			// the column unset, so it stays NULL.
			if(commApp.isUserRegistered()){
				MemberInfo memberInfo = commApp.getMemberInfo();
				if (memberInfo != null) {
					memberInfo.ApplyMemberInfoNullCheck();

					if (CommApp.ReplaceNullsWithEmpty(memberInfo.szAccountID).length() > 0) {
						contentValues.put("AccountID", memberInfo.szAccountID);
					}
				}
			}

			else {
				contentValues.put("AccountID", "0");
			}

			CommApp.RxCommLog(node + " Accesslog " + advertismentId);
			contentValues.put("TranasactionDateTime", CommApp.ReplaceNullsWithEmpty(s).replace(",", " "));
			contentValues.put("AdvertisismentID", advertismentId);
			contentValues.put("NodeID", node);
			if (CommApp.quickViewLink) {
				// Quick-view access is marked by a suffix, so "Menu" is stored as "Menu_QV".
				accessLogName = accessLogName + "_" + "QV";
			}
			contentValues.put("ViewSource", accessLogName);
			contentValues.put("GeoLatitude", latitude + "");
			contentValues.put("GeoLongitude", longitude + "");
			contentValues.put("AppVersion", appVersion);

			boolean isTableExists = isTableExists("AccessLog", false);
			if (isTableExists) {
				SQLiteDatabase sqliteDatabase = getWritableDatabase();
				// DeviceType is the null-column hack, so an otherwise empty row could still be
				// inserted. Exceptions from any step are caught below and the method still returns
				// true.
				sqliteDatabase.insert("AccessLog", "DeviceType", contentValues);
				CommApp.RxCommLog(contentValues.getAsString("NodeID") + " Accesslog insert " + contentValues.getAsString("AdvertisismentID"));
				sqliteDatabase.close();
			}
		}

		} catch (Exception e) {

		}
		return true;
	}

    
    /**
     * Returns true once the delete has run, and false when there is no database or it fails.
     */
    public static boolean deleteAccessLogDetailsInsertedInMSTable(int rowId){
		// The rowId is concatenated into the statement. A rowid with no matching row still returns
		// true, because only an exception returns false.
		try{
			if(!BaseActivity.isDbExists()){
				return false;
			}

			DatabaseHelper db = new DatabaseHelper(BaseActivity.getActivityContext);
			SQLiteDatabase database = db.getWritableDatabase();
			database.execSQL("delete from AccessLog where rowid ="+rowId);

			database.close();
			return true;
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return false;
	}

}
