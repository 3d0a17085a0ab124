/*
 * Maps beacon nodes between the local SQLite "Nodes" table and Nodes objects, and creates, reads
 * and empties that table. Every static method first checks that the database and the table exist,
 * and returns early or returns empty when either is missing. Reads go through one private query
 * that adds an optional WHERE tail to a fixed column list, so getNodesData, getNode and
 * getLastSyncDateTime all see rows the same way. getLastSyncDateTime reads every row to find the
 * newest update time, then turns it into the device's local time.
 */
package com.common.ms;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.common.activities.BaseActivity;
import com.google.gson.annotations.SerializedName;
import com.velverio.database.DatabaseHelper;
import com.velverio.patron.CommApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One beacon node: a row of the Azure "Nodes" table (Gson maps it by field name) and of the local
 * SQLite table of the same name. Every column is held as a String. The local columns for
 * ComptypeButtonText and ComptypeImageURL are spelt CompTypeButtonText and CompTypeImageURL.
 */
public class Nodes
{
	// The service sends its key as "id"; rows built elsewhere may carry "ID".
	@SerializedName(value = "id", alternate = {"ID", "Id"})
	public String ID;
	public String NodeID;
	public String NodeDescription;
	public String MerchantID;
	public String UUID;
	public String Major;
	public String Minor;
	public String BluetoothID;
	public String SerialNumber;
	public String Brand;
	public String Model;
	public String NodeLocationImagePath;
	public String LastDetectedTime;
	public String LastUpdatedDateTime;
	public String NodeEntryImagePath;
	public String NodeExitImagePath;
	public String RegionState;
	public String Proximity;
	public String TimeInterval;
	public String Purpose;
	public String LastDetectedProximity;
	public String CompType;
	public String CompTypeDescription;
	public String ItemTransactionID;
	public String ItemTransactionDetailID;
	public String QueryString;
	public String AndroidQueryString;
	public String FirstDetectedTime;
	public String ComptypeButtonText;
	public String ComptypeImageURL;
	public String MinimumRSSI;
	public String MaximumRSSI;
	public String NodeName;
	public String AccessLogFlag;
	public String ShowClaimButton;

	/**
	 * Cursor indexes in query follow this column order, so a column added here needs its
	 * assignment at the same position there. The table also has an IsInside column, which this
	 * list leaves out, so it never reaches a Nodes object.
	 */
	private static final String SELECT_COLUMNS = "SELECT ID, NodeID, NodeDescription, MerchantID, UUID, Major, Minor, BluetoothID, SerialNumber, Brand, Model, NodeLocationImagePath, LastDetectedTime, LastUpdatedDateTime, NodeEntryImagePath, NodeExitImagePath, RegionState, Proximity, TimeInterval, Purpose, LastDetectedProximity, CompType, CompTypeDescription, ItemTransactionID, ItemTransactionDetailID, QueryString, AndroidQueryString, FirstDetectedTime, CompTypeButtonText, CompTypeImageURL, MinimumRSSI, MaximumRSSI, NodeName, AccessLogFlag, ShowClaimButton FROM Nodes";

	/**
	 * Creates the local table when it is missing; MSNodes only fills a table that exists.
	 */
	public static void Create_Nodes_Table_IfDoesNotExists()
	{
		// With no database file yet, nothing is created; the table is made on a later call once
		// the database exists.
		if (!BaseActivity.isDbExists())
			return;

		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		// An existing table returns here before a writable handle is opened.
		if (dbHelper.isTableExists("Nodes", true))
			return;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("CREATE TABLE IF NOT EXISTS Nodes ( ID varchar, NodeID varchar, NodeDescription varchar, MerchantID varchar, UUID varchar, Major varchar, Minor varchar, BluetoothID varchar, SerialNumber varchar, Brand varchar, Model varchar, NodeLocationImagePath varchar, LastDetectedTime varchar, LastUpdatedDateTime varchar, NodeEntryImagePath varchar, NodeExitImagePath varchar, RegionState varchar, Proximity varchar, TimeInterval varchar, Purpose varchar, LastDetectedProximity varchar, CompType varchar, CompTypeDescription varchar, ItemTransactionID varchar, ItemTransactionDetailID varchar, QueryString varchar, AndroidQueryString varchar, FirstDetectedTime varchar, CompTypeButtonText varchar, CompTypeImageURL varchar, MinimumRSSI varchar, MaximumRSSI varchar, NodeName varchar, AccessLogFlag varchar, ShowClaimButton varchar, IsInside varchar );");
		// The handle is closed right away; every method here opens its own.
		db.close();
	}

	/**
	 * Every stored node, in table order; an empty list when there is no database or table.
	 */
	public static ArrayList<Nodes> getNodesData()
	{
		return query(null, null);
	}

	/**
	 * The first stored node with this UUID (case ignored), major and minor, or null when none
	 * matches. A non-null purpose must match the node's Purpose as well.
	 */
	public static Nodes getNode(String uuid, String major, String minor, String purpose)
	{
		// Only the UUID comparison ignores case; Major and Minor must match the stored text
		// exactly, so "01" does not match "1".
		String where = " WHERE UUID = ? COLLATE NOCASE AND Major = ? AND Minor = ?";
		String[] args;
		if (purpose != null) {
			where += " AND Purpose = ?";
			// String.valueOf turns a null argument into the text "null", so a null uuid, major or
			// minor matches only a row that stores that literal text.
			args = new String[] {String.valueOf(uuid), String.valueOf(major), String.valueOf(minor), purpose};
		} else {
			args = new String[] {String.valueOf(uuid), String.valueOf(major), String.valueOf(minor)};
		}

		// LIMIT 1 is added after any Purpose clause, so it always closes the statement; with
		// several matches, the first row SQLite returns is the one kept.
		ArrayList<Nodes> nodes = query(where + " LIMIT 1", args);
		return nodes.size() > 0 ? nodes.get(0) : null;
	}

	/**
	 * The last sync: the latest LastUpdatedDateTime stored (the service's UTC time), as the local
	 * yyyy-MM-ddTHH:mm:ss that MSNodes filters on; "" when no node is stored.
	 */
	public static String getLastSyncDateTime()
	{
		// The start value "" sorts below any non-empty string, so the first row with a time
		// replaces it. When no row has a time, latest stays "" and the parse below fails.
		String latest = "";
		for (Nodes node : getNodesData())
			if (node.LastUpdatedDateTime.compareTo(latest) > 0)
				latest = node.LastUpdatedDateTime;
		try {
			SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
			utc.setTimeZone(TimeZone.getTimeZone("UTC"));
			// The stored text is read as UTC and written out in the device's default zone. On a
			// device at UTC+2, for example, a time of 10:00:00 comes back as 12:00:00. Text after
			// the seconds, such as fractional seconds, is ignored by parse.
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(utc.parse(latest));
		} catch (Exception e) {
			// A missing or unparsable time gives "" instead of an exception.
			return "";
		}
	}

	/**
	 * Empties the local table.
	 */
	public static void deleteAllNodes()
	{
		if (!BaseActivity.isDbExists())
			return;

		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		// Rows are deleted but the table stays, so later reads return an empty list instead of
		// failing.
		if (dbHelper.isTableExists("Nodes", true))
			dbHelper.deleteAll("Nodes");
	}

	private static ArrayList<Nodes> query(String where, String[] args)
	{
		// The empty list is what every early return gives back, so callers never receive null.
		ArrayList<Nodes> nodes = new ArrayList<Nodes>();
		if (!BaseActivity.isDbExists())
			return nodes;

		DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
		if (!dbHelper.isTableExists("Nodes", true))
			return nodes;

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// With no WHERE tail the args are null, which is correct because the bare column list has
		// no placeholders.
		Cursor cursor = db.rawQuery(where == null ? SELECT_COLUMNS : SELECT_COLUMNS + where, args);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Indexes follow SELECT_COLUMNS; null columns come back as "".
				int i = 0;
				Nodes node = new Nodes();
				node.ID                      = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.NodeID                  = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.NodeDescription         = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.MerchantID              = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.UUID                    = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.Major                   = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.Minor                   = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.BluetoothID             = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.SerialNumber            = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.Brand                   = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.Model                   = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.NodeLocationImagePath   = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.LastDetectedTime        = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.LastUpdatedDateTime     = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.NodeEntryImagePath      = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.NodeExitImagePath       = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.RegionState             = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.Proximity               = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.TimeInterval            = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.Purpose                 = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.LastDetectedProximity   = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.CompType                = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.CompTypeDescription     = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.ItemTransactionID       = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.ItemTransactionDetailID = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.QueryString             = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.AndroidQueryString      = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.FirstDetectedTime       = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.ComptypeButtonText      = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.ComptypeImageURL        = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.MinimumRSSI             = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.MaximumRSSI             = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.NodeName                = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.AccessLogFlag           = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				node.ShowClaimButton         = CommApp.ReplaceNullsWithEmpty(cursor.getString(i++));
				nodes.add(node);
			}
			// The cursor is closed before the database handle, and only when rawQuery returned
			// one.
			cursor.close();
		}
		db.close();
		return nodes;
	}
}
