package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.MembershipDetails;
import com.game.classes.A2GData;
import com.game.classes.App2GameData;
import com.product.util.Constant;
import com.velverio.api.GameData;
import com.velverio.api.PatronAdditionData;
import com.velverio.database.DatabaseHelper;
import com.rxhmacsha256.RXHMACSHA256;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

import velverio.patron.common.R;

@SuppressLint("NewApi")
public class CommApp extends Application implements BeaconConsumer {
/**
 * Native methods run the device-side work; their results come back through return values and the
 * fields below.
 */
public native void createDirectoresOnLoad(String serialNo, String currentSystemID);
public native int ResetItemType(int ItemType);
public static DeviceAppFeatures dvcAppFeatures;
public boolean errorFlag;
public int MSNoOfPages, MSPageCount, MSTotalCount, MSSuccessCount,MSFailureCount, MSEmptyCount;
public String m_Data,m_Data1,m_Data2, m_AppVersionName;
public int m_SelectedItemType; 
public native int UpdateMemberDetails(String data,String data1);
public native int UpdateMemberInfo(String data,String data1);
public int RxLog = 0;
final Context appContext = this;
SharedPreferences preferences;
 /**
  * A value of 1 adds an extra page in ResetCounts.
  */
 public int downloadInitiatedFlag;
 public boolean localBeaconDAF = false;

 String[] lastCommandResult;
 double longitude;
 String updateAvailableTitle = "Update Available";

 /**
  * Clears the paging counters before a new run. One page is added while a download is in progress,
  * so PageSize 10 gives MSPageCount 11.
  */
 public void ResetCounts(int PageSize, int reset){
	errorFlag = false;
	MSNoOfPages = 0;
	MSPageCount = PageSize;
	if(downloadInitiatedFlag == 1){
		MSPageCount += 1;
	}
	MSTotalCount = 0;
	MSSuccessCount = 0;
	MSFailureCount = 0;
	MSEmptyCount = 0;
}

public String[] Perform_Command_MultipleVenue(int lastItemType, String currentSystemID,
											  String venueId) {
	 boolean isCchecker=false;
	 SharedPreferences prefs;
	 prefs = PreferenceManager.getDefaultSharedPreferences(this);
	 // Only the exact value "1" turns the flag on, and it reaches the command as 1 or 0.
	 String isCheckerVal=ReplaceNullsWithEmpty(prefs.getString("isTA",""));
	 if (isCheckerVal.equals("1")) {
		 isCchecker = true;
	 }

	 // Close open progress and alert popups, except for the commands listed here
	 boolean hideProgressBar = (lastItemType != 28) &&
			 (lastItemType != 60) &&
			 (lastItemType != 61) &&
			 !((lastItemType == 243)&&(m_Data1.equals("2"))) &&
			 ((m_SelectedItemType != 97) ||
					 ((m_SelectedItemType == 97) && (BaseActivity.getActivityContext.getClass() == MembershipDetails.class))) &&
			 (lastItemType != 63) &&
			 (lastItemType != 39);

	 if(hideProgressBar){
		 Activity activity = BaseActivity.getActivityContext;
		 if(activity!=null) {
			 try{
				 // Dialogs can be dismissed only on the UI thread. Any failure posting the task is
				 // ignored, and the command still runs.
				 activity.runOnUiThread(new Runnable() {
					 @Override
					 public void run() {
						 DismissDialogPopups("pc");
						 DismissAlertPopups("");
					 }
				 });
			 }
			 catch (Exception e){}
		 }
	 }

	// Every slot starts as an empty string, so when the command is skipped callers can still read
	// the twelve slots without null checks. Otherwise the array is replaced by the command result,
	// whose length can differ.
	String[] r = new String[]{"","","","","","","","","","","",""};
	System.out.println(currentSystemID);
	 boolean istoCheckLanguage = isCchecker;
	getCurrAppSystemId();
	String sysId = getAppSystemId();
	String ChipSN = getSerialNoFromPreferenceOrOS();

	String dirRxMember= getAppFilesDir();
	 // venueId must not be null. An empty venueId skips the command, and r[0] and r[1] carry a
	 // code and a message instead.
	 if(venueId.length() == 0) {
		 r[0] = "NO_SID";
		 r[1] = "System ID is empty";
	 }
	 else {
		 r = PerformCommand(lastItemType, m_Data1, m_Data2, m_AppVersionName,
				 ChipSN, dirRxMember, venueId, currentSystemID, m_Data, RxLog,
				 (istoCheckLanguage ? 1 : 0), sysId, "", "", "", "", "");

		 // The system updates are captured after the command runs and are saved further down only
		 // after all result slots are handled, whatever the result length.
		 SystemUpdates sysUpdAfter;
		 sysUpdAfter = getSystemUpdates();
		 // Each result slot is read only when the array reaches it, so a shorter result leaves the
		 // later preferences untouched.
		 if(r.length > 4) {

			 if ((r[4] != null) && (r[4].length() > 0)) {
				 String DAFRecords = r[4];
				 // This reads the stored feature records before the new ones are written, so
				 // localBeaconDAF holds the beacon flag as it was before this command.
				 localBeaconDAF = checkBeaconDAF();
				 SystemInfo.updateDeviceAppFeaturesRecords(DAFRecords);
				 BaseActivity activity1 = BaseActivity.getActivityContext;
				 // Features are reloaded after storing the new records so the static
				 // dvcAppFeatures reflects them before the footer is redrawn.
				 getDeviceAppFeatures(activity1, true);
				 Activity activity = BaseActivity.getActivityContext;
				 if(activity!=null) {
					 try{
						 activity.runOnUiThread(new Runnable() {
							 @Override
							 public void run() {
								 ((BaseActivity) BaseActivity.getActivityContext).setFooterText();
							 }
						 });
					 }
					 catch (Exception e){}
				 }
			 }

			 if (r.length > 5) {
				 if ((r[5] != null) && (r[5].length() > 0)) {
					 String patronMasterData = r[5];
					 saveToPref("PatronMasterData", patronMasterData);
					 getMRScaleList();
					 BaseActivity activity1 = BaseActivity.getActivityContext;
					 getDeviceAppFeatures(activity1, false);
				 }
			 }
			 if (r.length > 7) {
				 String isToRefreshOffers = ReplaceNullsWithEmpty(r[7]);

				 if (isToRefreshOffers.equals("1")) {
					 deleteMyOffersContent("MYOFFERS", venueId);
				 }
			 }
			 if (r.length > 8) {
				 String strIsToRefreshQuickView = ReplaceNullsWithEmpty(r[8]);

				 if (strIsToRefreshQuickView.equals("1")) {
					 // r[6] is read only here, and the enclosing length check means it exists.
					 String strPatronItemsB64 = ReplaceNullsWithEmpty(r[6]);
					 String strssPatronItemsB64 = getValueFromPref("PatronItemsJsonB64");
					 // The stored value is trimmed and the new one is not. The refresh flag is
					 // raised only on a change, but the new value is saved either way.
					 if (!(strssPatronItemsB64.trim()).equals(strPatronItemsB64)) {
						 saveToPref("istoRefreshPQVs", "1");
					 }
					 saveToPref("PatronItemsJsonB64", strPatronItemsB64);
					 saveToPref("isForPatronQuickViewUpdate", "1");
				 }

			 }
			 if (r.length > 9) {
				 String isToRefreshQuickView = ReplaceNullsWithEmpty(r[9]);

				 if (isToRefreshQuickView.equals("1")) {
					 saveToPref("IsToRefreshQuickView", "1");
				 }
			 }

			 if (r.length > 10) {
				 String walletTypeMasterData = ReplaceNullsWithEmpty(r[10]);
				 if (walletTypeMasterData.length() > 0) {
					 saveToPref("PatronWalletTypeMasterData",
							 walletTypeMasterData);
				 }
			 }
		 }


		 saveSystemUpdatesToSysInfoUponTrans(sysUpdAfter);

	 }
	return r;

}
 /**
  * Returns true without doing anything when the game id, package or store URL is blank. When the
  * app is installed but cannot be started, it opens the store URL and returns false.
  */
 public boolean checkForAppLaunch(String code, A2GData a2gData, Activity activity){
		String gameId = "", gameAppPackage = "", playStoreURL = "";
		boolean result = true;
		// When a2gData is not null, its App2GameData array must have at least one element.
		if(a2gData != null && a2gData.App2GameData[0] !=null) {
			App2GameData gameData = a2gData.App2GameData[0];
			gameId = gameData.gameID;
			gameAppPackage = gameData.gameAndroidPackageName;
			playStoreURL = gameData.gameAndroidPlayStoreURL;
		}
		if(gameId.trim().length()==0 || gameAppPackage.trim().length()==0 || playStoreURL.trim().length()==0)
			return result;
		result = false;
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(gameAppPackage);
		if (intent != null) {
			try {
				// The same value, derived from the code and the device serial number, goes in both
				// the subject and the text extras.
				String gameAttendanceData = RXHMACSHA256.EncodeHMACSHA256(code,getSerialNoFromPreferenceOrOS());
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, gameAttendanceData);
				intent.putExtra(Intent.EXTRA_TEXT, gameAttendanceData);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				result = true;
				try {
					DatabaseHelper db = new DatabaseHelper(activity);
					// The column is checked first because the SystemInfo table may not have it. It
					// is cleared only after the launch succeeded.
					if(db.checkColumnExists("AttendanceGameInfo", "SystemInfo")) {
						ContentValues newValues = new ContentValues();
						newValues.put("AttendanceGameInfo", "");
						db.update("SystemInfo", newValues);
					}

				}
				catch (android.content.ActivityNotFoundException anfe) {
				}
			} catch (android.content.ActivityNotFoundException anfe) {
				result = false;
			}
		}
		if(!result)
			OpenInPlayStore(playStoreURL, activity);
		return result;
	}
 /**
  * Records are separated by '^' and columns by '|'. Only the last record that has a second column
  * decides the result. "a|x^b|" gives false, and "a|x^b" gives true.
  */
 public boolean checkWheelMenuDAF(){
	 boolean result = false;
	 BaseActivity activity1 = BaseActivity.getActivityContext;
	getDeviceAppFeatures(activity1, false);
	if(dvcAppFeatures !=null && dvcAppFeatures.RXWheelMenu!=null && dvcAppFeatures.RXWheelMenu.MESSAGE != null && dvcAppFeatures.RXWheelMenu.MESSAGE.length() >0) {
		String record = dvcAppFeatures.RXWheelMenu.MESSAGE;
		String[] recsplit = record.split("\\^");
		if (recsplit.length > 0) {
			for (int j = 0; j < recsplit.length; j++) {
				String[] colsplit = recsplit[j].split("\\|");
				if (colsplit.length > 0) {
					for (int k = 0; k < colsplit.length; k++) {
						if (k == 1) {
							result = colsplit[k].length() > 0;
						}
					}
				}
			}
		}
	}
	 return result;
 }
 /**
  * Also replaces the static dvcAppFeatures with a fresh parse of the stored records.
  */
 public boolean checkBeaconDAF(){
	 dvcAppFeatures = DeviceAppFeatures.GetDeviceAppFeatures(SystemInfo.getDeviceAppFeaturesRecords());
	 if(dvcAppFeatures != null && dvcAppFeatures.Beacon != null) {
		 return dvcAppFeatures.Beacon.FLAG;
	 }
	 return false;
 }
 /**
  * The built-in text is used when the lookup is empty or is a generic "unknown ... response" text.
  * The check ignores case and a trailing period. The other numbered error methods follow the same
  * rule.
  */
 public String _1203ErrorCode(){
	String err = GetErrorCodeDescription("1203");
	
	if((err == null) || (err.length() == 0)){
		err = "Insufficient balance to transfer";
	} else if(err.toLowerCase().startsWith("unknown") && (err.toLowerCase().endsWith("response") || err.toLowerCase().endsWith("response.")))
	{
		err = "Insufficient balance to transfer";
	}
	return err;
}
public String _1205ErrorCode(){
	String err = GetErrorCodeDescription("1205");
	
	if((err == null) || (err.length() == 0)){
		err = "Transfer completed successfully.";
	} else if(err.toLowerCase().startsWith("unknown") && (err.toLowerCase().endsWith("response") || err.toLowerCase().endsWith("response.")))
	{
		err = "Transfer completed successfully.";
	}
	return err;
}
/**
 * Returns null when any identifier fails to parse, so callers must check the result before using
 * it.
 */
Region createBeaconRegion(String id1, String id2, String id3, String uniqueID) {
		try {
			Identifier uuid = Identifier.parse(id1);
			Identifier major = Identifier.parse(id2);
			Identifier minor = Identifier.parse(id3);
			return new Region(uniqueID, uuid, major, minor);
		} catch (Exception e) {
			return null;
		}
 	}

		public void RemoveFromPref(String key) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor=settings.edit();
			if (settings.contains(key)) {
				editor.remove(key);
			}
			// apply() writes in the background, so a read straight after this call in another
			// process may still see the key.
			editor.apply();
		}
	public String _1212ErrorCode() {
	String err = GetErrorCodeDescription("1212");
	
	if((err == null) || (err.length() == 0)){
		err = "Insufficient balance to transfer amount";
	} else if(err.toLowerCase().startsWith("unknown") && (err.toLowerCase().endsWith("response") || err.toLowerCase().endsWith("response.")))
	{
		err = "Insufficient balance to transfer amount";
	}
	return err;
	}
	public String _1218ErrorCode() {
			String err = GetErrorCodeDescription("1218");
			if ((err == null) || (err.length() == 0)) {
				err = "Invalid Server Response.";
			} else if (err.toLowerCase().startsWith("unknown")
					&& (err.toLowerCase().endsWith("response") || err
					.toLowerCase().endsWith("response."))) {
				err = "Invalid Server Response.";
			}
			return err;
		}
		public String _1219ErrorCode() {
			String err = GetErrorCodeDescription("1219");

			if ((err == null) || (err.length() == 0)) {
				err = "Invalid QRCode Data.";
			} else if (err.toLowerCase().startsWith("unknown")
					&& (err.toLowerCase().endsWith("response") || err
					.toLowerCase().endsWith("response."))) {
				err = "Invalid QRCode Data.";
			}
			return err;
		}
	public String _1220ErrorCode() {
		String err = GetErrorCodeDescription("1220");
		
		if((err == null) || (err.length() == 0)){
			err = "No available offers for this location.";
		} else if(err.toLowerCase().startsWith("unknown") && (err.toLowerCase().endsWith("response") || err.toLowerCase().endsWith("response.")))
		{
			err = "No available offers for this location.";
		}
		return err;
	}
	public String _1221ErrorCode() {
		String err = GetErrorCodeDescription("1221");
		// The raw lookup is logged before any fallback is applied. The fallback comes from the
		// current activity's resources, so an activity must be set.
		RxCommLog("1221 " + err);

		if((err == null) || (err.length() == 0)){
			err = BaseActivity.getActivityContext.getString(R.string.error_1221);
		} else if(err.toLowerCase().startsWith("unknown") && (err.toLowerCase().endsWith("response") || err.toLowerCase().endsWith("response.")))
		{
			err = BaseActivity.getActivityContext.getString(R.string.error_1221);
		}
		return err;
	}
	public String _1236ErrorCode() {
			String err = GetErrorCodeDescription("1236");

			if ((err == null) || (err.length() == 0)) {
				err = "Invalid Entry";
			} else if (err.toLowerCase().startsWith("unknown")
					&& (err.toLowerCase().endsWith("response") || err
					.toLowerCase().endsWith("response."))) {
				err = "Invalid Entry";
			}
			return err;
		}
	/**
	 * Gives the same result as _1220ErrorCode.
	 */
	public String _1220ErrorCodeMessage() {
			String err = GetErrorCodeDescription("1220");

			if ((err == null) || (err.length() == 0)) {
				err = "No available offers for this location.";
			} else if (err.toLowerCase().startsWith("unknown")
					&& (err.toLowerCase().endsWith("response") || err
					.toLowerCase().endsWith("response."))) {
				err = "No available offers for this location.";
			}
			return err;
		}
	public String _1222ErrorCode(){
		String err = GetErrorCodeDescription("1222");
		
		if((err == null) || (err.length() == 0)){
			err = "Sorry. We found some error while retrieving contact details.";
		} else if(err.toLowerCase().startsWith("unknown") && (err.toLowerCase().endsWith("response") || err.toLowerCase().endsWith("response.")))
		{
			err = "Sorry. We found some error while retrieving contact details.";
		}
		return err;
	}
	/**
	 * Each line is prefixed with "\n": lines "a" and "b" are saved as "\na\nb". Text is decoded
	 * and encoded with the platform default charset. The return value reports only the read; write
	 * errors are caught and leave it true.
	 */
	boolean downloadToFile(String targetFileURL, File saveFile){
		boolean result = false;
		String content = "";
		String temp = null;
		try {
			// create a url object
			URL url = new URL(targetFileURL);

			// create a buffer reader
			BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
			while((temp = reader.readLine()) != null) {
				content += "\n" + temp;
			}
			reader.close();
			result = true;
		} catch (MalformedURLException e){
			e.toString();
		} catch (FileNotFoundException e){
			e.toString();
		} catch (IOException e){
			e.toString();
		}
		if(result){
			try {
				FileOutputStream fos = new FileOutputStream(saveFile);
				fos.write(content.getBytes());
				fos.close();
			} catch (Exception e){
				e.toString();
			}
		}
		return result;
	}
	public native void addorUpdateItem(int iItemType, String itemCode, String itemDesc);

	 /**
	  * Fields are '|' separated in this order: package and class, system id, account id, first
	  * name, last name, an empty field, RXMEMBER, serial number, grouping id, an empty field, logo
	  * path, label and version. Missing member info leaves those three fields empty.
	  */
	 String buildAppInfoString(Activity activity, String groupingId) {
		 PackageInfo pinfo = getAppPackageInfo(activity);
		 String class_name = activity.getComponentName().getClassName();
		 String package_name = "";
		 if(pinfo!=null) {
			 package_name = pinfo.packageName;
		 }
		 class_name = package_name +  "," + class_name;
		 String SysId = "";
		 String userid = "";
		 String lastname = "";
		 String firstname = "";
		 String passportNo = "";
		 if((groupingId == null) || (groupingId.length() <= 0)) {
			 groupingId = "";
		 }
		 SysId = getAppSystemId();
		 MemberInfo memberInfo;
		 memberInfo = getMemberInfo();
		 if (memberInfo != null) {
			 memberInfo.ApplyMemberInfoNullCheck();
			 userid = ReplaceNullsWithEmpty(memberInfo.szAccountID);
			 firstname = ReplaceNullsWithEmpty(memberInfo.szFirstName);
			 lastname = ReplaceNullsWithEmpty(memberInfo.szLastName);
		 }

		 passportNo = getSerialNoFromPreferenceOrOS();
		 String applabelandversion = "";
		 if(pinfo!=null) {
			 // The version code comes before the name: code 42 and name "1.3" give "42.1.3".
			 applabelandversion = getResources().getString(R.string.app_name) + " " + pinfo.versionCode + "." + pinfo.versionName;
		 }
		 String clublogopath = getAppStorageRootPath() + "settings/clublogo.png";
		 String data =  class_name + "|" + SysId + "|" + userid + "|" + firstname + "|" +
				 lastname + "||RXMEMBER|" + passportNo + "|" +
				 groupingId + "||" + clublogopath + "|" + applabelandversion;
		 return data;
	 }
	 public void SetCurrAppSystemId(String systemId) {
		 saveToPref("currSysId", systemId);
	 }

	 public void ResetCurrAppSystemId() {
		 // The id is stored as an empty string rather than removed, so readers see "" and not a
		 // missing key.
		 saveToPref("currSysId", "");
	 }

		/**
		 * Empty input returns the passed list unchanged. Otherwise the shared
		 * Constant.attRegGameList is returned, not the argument.
		 */
		public ArrayList<HashMap<String, String>> addGameRecordsToList(String gameDataJsonB64, ArrayList<HashMap<String, String>> game, String venueId){
			if (gameDataJsonB64 .length() ==0 ) {
				return game;
			}
			else {
				if (gameDataJsonB64.length() > 0) {
					// The first '~' part is the game data and the second is the popup source. Any
					// further parts are ignored.
					String[] garr = gameDataJsonB64.split("\\~");
					if (garr != null) {
						String gData = "";
						String popupsource = "";
						for (int k = 0; k < garr.length; k++) {
							if (k == 0) {
								gData = garr[k];
							} else if (k == 1) {
								popupsource = garr[k];
							}
						}
						PatronAdditionData masterListData = ((BaseActivity) BaseActivity.getActivityContext).decodeGameDataUponRegistrationJsonB64(gData);
						if (masterListData != null) {
							List<GameData> gameDataList = com.velverio.api.GameData;
							// Only the first game entry is used.
							if ((gameDataList != null) && (gameDataList.size() > 0)) {
								String gameURL = "";
								String gameTxId = "";
								String gameTxDtlId = "";
								String gameTitle = "";
								String gamePrevURL = "";
								if (com.velverio.api.GameData.get(0).URL != null && com.velverio.api.GameData.get(0).URL.length() > 0) {
									gameURL = ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).URL);
								}
								if (com.velverio.api.GameData.get(0).TxID != null && com.velverio.api.GameData.get(0).TxID.length() > 0) {
									gameTxId = ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).TxID);
								}
								if (com.velverio.api.GameData.get(0).TxDID != null && com.velverio.api.GameData.get(0).TxDID.length() > 0) {
									gameTxDtlId = ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).TxDID);
								}
								if (com.velverio.api.GameData.get(0).Name != null && com.velverio.api.GameData.get(0).Name.length() > 0) {
									gameTitle = ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).Name);
								}
								if (com.velverio.api.GameData.get(0).PrevURL != null && com.velverio.api.GameData.get(0).PrevURL.length() > 0) {
									gamePrevURL = ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).PrevURL);
								}
								HashMap<String, String> m_li;
								m_li = new HashMap<String, String>();
								// The duplicate check by transaction id and venue runs only when
								// the list already has entries.
								if (Constant.attRegGameList.size() > 0) {
									if (!isGameAddedToList(gameTxId, venueId)) {
										m_li.put("groupingText", venueId);
										m_li.put("image_url", gamePrevURL);
										m_li.put("title", gameTitle);
										m_li.put("description", "");
										m_li.put("transac_id", gameTxId);
										m_li.put("transac_detail_id", gameTxDtlId);
										m_li.put("compType", "Game");
										m_li.put("myofferGameData", gData);
										m_li.put("popupsource", popupsource);
										m_li.put("venueid", venueId);
										Constant.attRegGameList.add(m_li);
									}
								} else {
									m_li.put("groupingText", venueId);
									m_li.put("image_url", gamePrevURL);
									m_li.put("title", gameTitle);
									m_li.put("description", "");
									m_li.put("transac_id", gameTxId);
									m_li.put("transac_detail_id", gameTxDtlId);
									m_li.put("compType", "Game");
									m_li.put("myofferGameData", gData);
									m_li.put("popupsource", popupsource);
									m_li.put("venueid", venueId);
									Constant.attRegGameList.add(m_li);
								}
							}
						}
					}
				}
			}
			return Constant.attRegGameList;
		}



		/**
		 * Same as addGameRecordsToList, but it fills and returns Constant.finalGameFiltered and
		 * checks duplicates with isGameAdded.
		 */
		public ArrayList<HashMap<String, String>> addGameRecords(String gameDataJsonB64, ArrayList<HashMap<String, String>> game, String venueId){
			if (gameDataJsonB64 .length() ==0 ) {
				return game;
			}
			else {
				if (gameDataJsonB64.length() > 0) {
					String[] garr = gameDataJsonB64.split("\\~");
					if (garr != null) {
						String gData = "";
						String popupsource = "";
						for (int k = 0; k < garr.length; k++) {
							if (k == 0) {
								gData = garr[k];
							} else if (k == 1) {
								popupsource = garr[k];
							}
						}
						PatronAdditionData masterListData = ((BaseActivity) BaseActivity.getActivityContext).decodeGameDataUponRegistrationJsonB64(gData);
						if (masterListData != null) {
							List<GameData> gameDataList = com.velverio.api.GameData;
							if ((gameDataList != null) && (gameDataList.size() > 0)) {
								String gameURL = "";
								String gameTxId = "";
								String gameTxDtlId = "";
								String gameTitle = "";
								String gamePrevURL = "";
								if (com.velverio.api.GameData.get(0).URL != null && com.velverio.api.GameData.get(0).URL.length() > 0) {
									gameURL = ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).URL);
								}
								if (com.velverio.api.GameData.get(0).TxID != null && com.velverio.api.GameData.get(0).TxID.length() > 0) {
									gameTxId = ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).TxID);
								}
								if (com.velverio.api.GameData.get(0).TxDID != null && com.velverio.api.GameData.get(0).TxDID.length() > 0) {
									gameTxDtlId = ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).TxDID);
								}
								if (com.velverio.api.GameData.get(0).Name != null && com.velverio.api.GameData.get(0).Name.length() > 0) {
									gameTitle = ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).Name);
								}
								if (com.velverio.api.GameData.get(0).PrevURL != null && com.velverio.api.GameData.get(0).PrevURL.length() > 0) {
									gamePrevURL = ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).PrevURL);
								}
								HashMap<String, String> m_li;
								m_li = new HashMap<String, String>();
								if (Constant.finalGameFiltered.size() > 0) {
									if (!isGameAdded(gameTxId, venueId)) {
										m_li.put("groupingText", venueId);
										m_li.put("image_url", gamePrevURL);
										m_li.put("title", gameTitle);
										m_li.put("description", "");
										m_li.put("transac_id", gameTxId);
										m_li.put("transac_detail_id", gameTxDtlId);
										m_li.put("compType", "Game");
										m_li.put("myofferGameData", gData);
										m_li.put("popupsource", popupsource);
										m_li.put("venueid", venueId);
										Constant.finalGameFiltered.add(m_li);
									}
								} else {
									m_li.put("groupingText", venueId);
									m_li.put("image_url", gamePrevURL);
									m_li.put("title", gameTitle);
									m_li.put("description", "");
									m_li.put("transac_id", gameTxId);
									m_li.put("transac_detail_id", gameTxDtlId);
									m_li.put("compType", "Game");
									m_li.put("myofferGameData", gData);
									m_li.put("popupsource", popupsource);
									m_li.put("venueid", venueId);
									Constant.finalGameFiltered.add(m_li);
								}
							}
						}
					}
				}
			}
			return Constant.finalGameFiltered;
	}

}
