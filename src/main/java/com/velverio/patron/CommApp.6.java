package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.CommonListActivity;
import com.common.activities.HomeActivity;
import com.common.activities.MembershipDetails;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.product.util.Constant;
import com.product.util.GPSTracker;
import com.velverio.api.WheelMenuData;
import com.velverio.database.DatabaseHelper;
import com.velverio.database.UIMsgStack;
import java.io.File;
import java.net.MalformedURLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Region;

/**
 * Application-wide state shared by all activities, plus the native command bridge and beacon
 * region handling.
 */
@SuppressLint("NewApi")
public  class CommApp extends Application implements BeaconConsumer {
	public static BeaconManager beaconManager;
	public int MSFetchLimit;
	public int RxLog;
	public int downloadInitiatedFlag;
	double locationValue;
	GPSTracker gpsTracker;
	public MobileServiceClient mClient;
	public String m_AppVersionName;
	public String m_Data;
	public String m_Data1;
	public String m_Data2;
	public int m_MS_Network_FailCnt;
	public String m_ProtocolData;
	public int m_SelectedItemType;
	public boolean updateLastUpdatedTimeFlag;
	public String mobSvcURL = "";
	public String MobKey = "ABCDEFGHIJK";
	public boolean isCompClaimedOverProfilePage = false, isCompClaimedOverGiftShopList = false, isUpdatePushOverGiftShopList = false;
	public static boolean isCompClaimedOverMyOfferList = false;
	public boolean localBeaconDAF = false;
	
	
	public native String[] PerformCommand(int cmdId,String Data1,String Data2,String appVerNo,String SerialNo,
     		   String FilePath,String strFooterMenuID,String protoData,String LogFlag,int RxLogFlag,int isTAInt, String appSystemID, 
     		   String filePath1, String filePath2, String filePath3, String filePath4, String FilePath5);
	
	String updateAvailableTitle = "Update Available";

	
	
	public native String GetLibVersion();

	public native String GetItemText(int index);

	public native int GetEmailBufferLength();
	
	public native String GetErrorCodeDescription(String errorCode);
	
	public native int IsLoggedIn();
	
	public native int IsMemberRegistered();
	
	public native int IsTimeout();
	
	public native void LogIn();
	
	public native void LogOut();
	
	
	/**
	 * Stops monitoring of every region. Each region has its own try, so a failure on one does not
	 * stop the rest from being cleared.
	 */
	public void ClearMonitoringRegions()
    {
    	if (beaconManager != null) 
    	{
    		Collection<Region> iBeaconRegionColl = beaconManager.getMonitoredRegions();
            for (Region region : iBeaconRegionColl)
            {
            	try {            	    	   	        	    
            		beaconManager.stopMonitoringBeaconsInRegion(region);
				}
				catch  (Exception se) {}				
            }
    	}
    }	
	
	/**
	 * Same pattern as ClearMonitoringRegions, but for ranging. Errors per region are swallowed.
	 */
	public void ClearRangingRegions()
    {
    	if (beaconManager != null) 
    	{
    		Collection<Region> iBeaconRegionColl = beaconManager.getRangedRegions();
            for (Region region : iBeaconRegionColl)
            {
            	try {            	    	   	        	    
            		beaconManager.stopRangingBeaconsInRegion(region);
				}
				catch  (Exception se) {}				
            }
    	}
    }
	
	/**
	 * Returns true only when the stored "SelfKillFlag" is exactly "1". A null or finishing
	 * activity returns false without reading preferences.
	 */
	public boolean CheckForSelfKill(Activity act)
	{
		boolean isSelfKill = false;
		
		if ((act == null) || (act.isFinishing())) return isSelfKill;
		
		SharedPreferences mySharedPrefs =  PreferenceManager.getDefaultSharedPreferences(act);
		
		if ((mySharedPrefs != null) && (mySharedPrefs.getString("SelfKillFlag", "") != null) && (mySharedPrefs.getString("SelfKillFlag", "").equals("1")))
		{
			isSelfKill = true;

			// The message is read before open dialogs are dismissed, so the modal dialog shown
			// next has its text ready. Beacon scanning stops last.
			String selfKillMessage = getSelfKillMessage();
			
			DismissDialogsForSelfKill(act);
			
			showSelfKillModalDialog(act, selfKillMessage);
			
			stopiBeaconManager();							
		}
		
		return isSelfKill;
	}	
	
	
	/**
	 * False only when the serial number string is empty.
	 */
	public boolean CheckForGetSerialNo()
	{
		boolean isRegNoFound = true;
		
		if (getSerialNoFromPreferenceOrOS().length() == 0)
		{
			isRegNoFound = false;
		}
		
        return isRegNoFound;
	}	
	
	
	/**
	 * Downloads the registration and auth HTML assets into files/TC, and wheel menu files into
	 * files/CONTACTS. Files that already exist are skipped, so a later call fetches only what is
	 * missing.
	 */
	public void DownloadRegAndAuthCodeHTML()
	{
		preferences = PreferenceManager.getDefaultSharedPreferences(this);		
		
		File tcFilesDir = new File(getFilesDir() + File.separator + "TC");
		// The mkdir result is ignored. An existing directory is fine.
		tcFilesDir.mkdir();
		
		contactsDir = new File(getFilesDir() + File.separator + "CONTACTS");
		contactsDir.mkdir();
				        				
		String[] tcInfo = BaseActivity.getActivityContext.getRegistrationInfo();
		String tcHtmlURL = "",tcCssURL = "",validateMemberURL = "",mcHtmlURL = "";
		String memberHtmlURL = "", memberSignInHtmlURL = "";
		String patronAuthHtmlURL = "",mobileNumAuthHtmlURL = "",emailAuthHtmlURL = "";
		File tcHtmlFile = null,tcCssFile = null,validateMemberJSFile = null,mcHtmlFile = null;
		File memberHtmlFile = null,memberSignInHtmlFile = null;
		File patronAuthHtmlFile = null,mobileNumAuthHtmlFile = null,emailAuthHtmlFile = null;
		
		// Entry 0 is never read. Entries 1 to 9 map to fixed assets, and any entries past 9 are
		// ignored. The File targets are created only when the array is non-empty, and a null
		// target disables that download below.
		if ((tcInfo != null) && (tcInfo.length > 0)) 
		{
			for (int j = 0; j < tcInfo.length; j++) 
			{
		        switch (j) 
		        {
		            case 1:
		            	 tcHtmlURL = tcInfo[j];
		            	 break;
		            case 2:
		            	 tcCssURL = tcInfo[j];
		            	 break;
		            case 3:
		            	 validateMemberURL = tcInfo[j];
		            	 break;
		            case 4:
		            	 mcHtmlURL = tcInfo[j];
		            	 break;
		            case 5:
		            	 memberHtmlURL = tcInfo[j];
		            	 break;
		            case 6:
		            	 memberSignInHtmlURL = tcInfo[j];
		            	 break;
		            case 7:
		            	 patronAuthHtmlURL = tcInfo[j];
		            	 break;
		            case 8:
		            	 mobileNumAuthHtmlURL = tcInfo[j];
		            	 break;
		            case 9:
		            	 emailAuthHtmlURL = tcInfo[j];
		            	 break;
		        }
			}			
			
			tcHtmlFile = new File(tcFilesDir, "TermsAndConditions.html");
			tcCssFile = new File(tcFilesDir, "Main.css");
			validateMemberJSFile = new File(tcFilesDir, "ValidateMember.js");
			mcHtmlFile = new File(tcFilesDir, "MemberConfirmation.html");
			memberHtmlFile = new File(tcFilesDir, "MemberConnect.html");
			memberSignInHtmlFile = new File(tcFilesDir, "ValidateMember.html");
			patronAuthHtmlFile = new File(tcFilesDir, "PatronAuth.html");
			mobileNumAuthHtmlFile = new File(tcFilesDir, "MobileNumAuth.html");
			emailAuthHtmlFile = new File(tcFilesDir, "EmailAuth.html");
		}
		
		String authCodeHtmlURL = "";
		File authCodeHtmlFile = null;
		String[] authCodeInfo = getAuthCodeHTMLInfo();
		if ((authCodeInfo != null) && (authCodeInfo.length > 0)) 
		{
			for (int j = 0; j < authCodeInfo.length; j++) 
			{
		        // Only entry 1 of the auth code info is used.
		        if (j == 1)
		        {
		           authCodeHtmlURL = authCodeInfo[j];
		        }
			}
			authCodeHtmlFile = new File(tcFilesDir, "AuthCode.html");
		}
		
				
		if (Constant.isAppSupportWheelMenu(getAppSystemId()))
		{
			ArrayList<WheelMenuData> wheelMenuData = getWheelMenuHTMLInfo();			
			if ((wheelMenuData != null) && (wheelMenuData.size() > 0)) {
				// downloading stops after the first failed file
				boolean isSuccess = true;
				for(int i=0; i<wheelMenuData.size(); i++) {
					String htmlUrl = wheelMenuData.get(i).HtmlUrl;
					String url = getAppStorageRootPath() + htmlUrl;
					String fileName = wheelMenuData.get(i).FileName;
					File file = new File(contactsDir, fileName);
					// Once one file fails, isSuccess stays false and the remaining wheel menu
					// files are skipped for this call.
					if(isSuccess && (!file.exists()) && (url != null) && (url.length() > 0)) {
						isSuccess = downloadToFile(url, file);
					}
				}
			}
		}
	    
		// Relative paths become full URLs under the storage root. Empty paths stay empty, so their
		// download is skipped.
		if (authCodeHtmlURL.length() > 0)
			authCodeHtmlURL = getAppStorageRootPath() + authCodeHtmlURL;
		
		if (tcHtmlURL.length() > 0)
			tcHtmlURL = getAppStorageRootPath() + tcHtmlURL;
	    
	    if (tcCssURL.length() > 0)		    
	       	tcCssURL = getAppStorageRootPath() + tcCssURL;
	    
	    if (validateMemberURL.length() > 0)		    
	    	validateMemberURL = getAppStorageRootPath() + validateMemberURL;
	    
	    if (mcHtmlURL.length() > 0)		    
	    	mcHtmlURL = getAppStorageRootPath() + mcHtmlURL;
	    
	    if (memberHtmlURL.length() > 0)		    
	    	memberHtmlURL = getAppStorageRootPath() + memberHtmlURL;	    
	    
	    if (memberSignInHtmlURL.length() > 0)		    
	    	memberSignInHtmlURL = getAppStorageRootPath() + memberSignInHtmlURL;
	    
	    if (patronAuthHtmlURL.length() > 0)		    
	    	patronAuthHtmlURL = getAppStorageRootPath() + patronAuthHtmlURL;
	    
	    if (mobileNumAuthHtmlURL.length() > 0)		    
	    	mobileNumAuthHtmlURL = getAppStorageRootPath() + mobileNumAuthHtmlURL;	    

	    if (emailAuthHtmlURL.length() > 0)		    
	    	emailAuthHtmlURL = getAppStorageRootPath() + emailAuthHtmlURL;
	    
	    boolean isDownloadSuccess = true;
	    
	    // each download runs only while all earlier ones have succeeded
	    if (!preferences.getBoolean("is_registered", false)) {	    	
	    	
	    	if ((tcHtmlFile != null) && (!tcHtmlFile.exists()) && (tcHtmlURL != null) && (tcHtmlURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(tcHtmlURL, tcHtmlFile);
	    		RxCommLog("Thread Run tcHtmlFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (tcCssFile != null) && (!tcCssFile.exists()) && (tcCssURL != null) && (tcCssURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(tcCssURL, tcCssFile);
	    		RxCommLog("Thread Run mainCssFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (validateMemberJSFile != null) && (!validateMemberJSFile.exists()) && (validateMemberURL != null) && (validateMemberURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(validateMemberURL, validateMemberJSFile);
	    		RxCommLog("Thread Run validateMemberJSFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (mcHtmlFile != null) && (!mcHtmlFile.exists()) && (mcHtmlURL != null) && (mcHtmlURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(mcHtmlURL, mcHtmlFile);
	    		RxCommLog("Thread Run mcHtmlFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (authCodeHtmlFile != null) && (!authCodeHtmlFile.exists()) && (authCodeHtmlURL != null) && (authCodeHtmlURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(authCodeHtmlURL, authCodeHtmlFile);
	    		RxCommLog("Thread Run mcHtmlFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (memberHtmlFile != null) && (!memberHtmlFile.exists()) && (memberHtmlURL != null) && (memberHtmlURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(memberHtmlURL, memberHtmlFile);
	    		RxCommLog("Thread Run mcHtmlFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && ( memberSignInHtmlFile != null) && (!memberSignInHtmlFile.exists()) && (memberSignInHtmlURL != null) && (memberSignInHtmlURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(memberSignInHtmlURL, memberSignInHtmlFile);
	    		RxCommLog("Thread Run memberHtmlFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (patronAuthHtmlFile != null) && (!patronAuthHtmlFile.exists()) && (patronAuthHtmlURL != null) && (patronAuthHtmlURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(patronAuthHtmlURL, patronAuthHtmlFile);
	    		RxCommLog("Thread Run memberSignInHtmlFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (mobileNumAuthHtmlFile != null) && (!mobileNumAuthHtmlFile.exists()) && (mobileNumAuthHtmlURL != null) && (mobileNumAuthHtmlURL.length() > 0)) isDownloadSuccess = downloadToFile(mobileNumAuthHtmlURL, mobileNumAuthHtmlFile);
	    	
	    	if (isDownloadSuccess && (emailAuthHtmlFile != null) && (!emailAuthHtmlFile.exists()) && (emailAuthHtmlURL != null) && (emailAuthHtmlURL.length() > 0)) isDownloadSuccess = downloadToFile(emailAuthHtmlURL, emailAuthHtmlFile);
	    	
	    }
	}
	
	
	SharedPreferences preferences;
	File contactsDir;
	/**
	 * The service URL comes from preferences and falls back to "". On a MalformedURLException,
	 * mClient keeps its previous value.
	 */
	public void InitMobSvcParams(int commandId, int downloadInitiatedFlag, int MSFetchLimit, int contiguousRecFetchCnt,boolean isInitMobSvc)
	{
		final SharedPreferences mySharedPrefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.getActivityContext);

		if (mySharedPrefs != null)				
			mobSvcURL = mySharedPrefs.getString("moburl", "");					
		
		try {
			mClient = new MobileServiceClient(mobSvcURL, MobKey, BaseActivity.getActivityContext);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		// Counters and flags are reset only on an explicit init. Otherwise only the client is
		// rebuilt.
		if (isInitMobSvc)
		{
			this.downloadInitiatedFlag = downloadInitiatedFlag;
			this.MSFetchLimit = MSFetchLimit;
			ResetCounts(commandId,contiguousRecFetchCnt);
			updateLastUpdatedTimeFlag = false;
			m_MS_Network_FailCnt = 0;
		}
	}
	
	/**
	 * Runs a command through the native library and applies side effects from its result array.
	 * Index 4 holds device app features, 5 patron master data, 6 patron items, 7/8/9 are "1"
	 * flags, and 10 holds wallet type master data.
	 */
	public String[] Perform_Command(int commandId,String data) {
		
		// Popups are kept open for commands 28, 60, 61 and 63, 39, and for 243 when m_Data1 is
		// "2". m_Data1 is read only for 243.
		boolean isCmdOK = ((commandId != 28) && (commandId != 60) && (commandId != 61) && !((commandId == 243) && (m_Data1.equals("2")))) ? true : false;
		
		// False only when the selected item type is 97 and the current activity is not
		// MembershipDetails.
		boolean isNonTypePage = ((m_SelectedItemType != 97) || ((m_SelectedItemType == 97) && (BaseActivity.getActivityContext.getClass()== MembershipDetails.class))) ? true : false;
		
		if ((isCmdOK && isNonTypePage) && ((commandId != 63) && (commandId != 39)) && (BaseActivity.getActivityContext !=null))
		{
			try
			{
				// Dismissal must run on the UI thread. Any failure to post is ignored, and the
				// command still runs.
				BaseActivity.getActivityContext.runOnUiThread(new Runnable() {
		        	public void run() {
		        		DismissDialogPopups("pc");	        			        			        		
		        		DismissAlertPopups("");
		        	}
				});	    	 	
			} catch (Exception e) 
			{
			}
		}
		
		// Pre-filled with 12 empty strings, so the early NO_SID return never hands back null
		// entries.
		String[] returnDataStr = new String[12];
		for(int i=0; i<12; i++) {
			returnDataStr[i] = "";
		}
		
		System.out.println(data);
		
		SharedPreferences mySharedPrefs =  PreferenceManager.getDefaultSharedPreferences(this);
		
		int isTAInt = ReplaceNullsWithEmpty(mySharedPrefs.getString("isTA", "")).equals("1") ? 1 : 0;
		
		String strSystemId = getAppSystemId();
		
		String strCurrSystemId = getCurrAppSystemId();		
		String appSystemID = getAppSystemId();
		getAppSubSystemId1();
		getAppSubSystemId2();
		getAppSubSystemId3();
		getAppSubSystemId4();
		getAppSubSystemId5();
		
		// A non-empty current system ID overrides the app one, except for footer-item commands,
		// which always use the app system ID.
		if (strCurrSystemId.length() > 0)
			strSystemId = strCurrSystemId;
				
		
		if (isFooterItemRequired(commandId))	strSystemId = getAppSystemId();
		
		String serialNo = getSerialNoFromPreferenceOrOS();
		
		String filePath1 = "";
		String filePath2 = "";
		String filePath3 = "";
		String filePath4 = "";
		String filePath5 = "";
		
		String protoData = data;
		
		// With no system ID the native command is never called. The caller gets "NO_SID" in [0]
		// and a message in [1].
		boolean isPerformTransReq = strSystemId.length() == 0 ? false : true;
		
        if (!isPerformTransReq) {
    		returnDataStr[0] = "NO_SID";
    		
    		returnDataStr[1] = "System ID is empty";
			
            return returnDataStr;
        }
        
        returnDataStr = PerformCommand(commandId,m_Data1,m_Data2,m_AppVersionName,serialNo,getAppFilesDir(),strSystemId,protoData,m_Data,RxLog,isTAInt,appSystemID,filePath1,filePath2,filePath3,filePath4,filePath5);
        
        SystemUpdates tSysUpdate = getSystemUpdates();
        
        // The native result replaces the pre-filled array and may be shorter, so every index is
        // bounds-checked before it is read.
        if (returnDataStr.length > 4)
        {
	        if ((returnDataStr[4] != null) && (returnDataStr[4].length() > 0))
	    	{
	    		String deviceAppFeatures = returnDataStr[4]; 
	    		
	    		// Read before updateDeviceAppFeaturesRecords replaces the stored features, so it
	    		// reflects the state before this response.
	    		localBeaconDAF = checkBeaconDAF();
	           	
	    		SystemInfo.updateDeviceAppFeaturesRecords(deviceAppFeatures);     	    		 	    		
	    			    		
	    		getDeviceAppFeatures(BaseActivity.getActivityContext,true);
	    		
	    		if (BaseActivity.getActivityContext != null)
	    		{
	    			try
				  	{	    		  	
					  	BaseActivity.getActivityContext.runOnUiThread(new Runnable() {
					    	public void run() {
					    		BaseActivity.getActivityContext.setFooterText();					    	
					    	}
					  	});	    	 	    	 	
				  	} catch (Exception e) {}
	    			
	    		}
	    		
	    	}
	        
	        if ((returnDataStr.length > 5) && (returnDataStr[5] != null) && (returnDataStr[5].length() > 0))
	    	{
	        	saveToPref("PatronMasterData", returnDataStr[5]);
	       	 	
	        	getMRScaleList();
	        	
	        	getDeviceAppFeatures(BaseActivity.getActivityContext,false);
	    	}
	        
	        // When [7] is "1", My Offers content for the active system ID is deleted.
	        if ((returnDataStr.length > 7) && (ReplaceNullsWithEmpty(returnDataStr[7]).equals("1")))
	    	{
	        	deleteMyOffersContent("MYOFFERS", strSystemId);
	    	}
	        
	        
	        // Patron items in [6] are applied only when [8] is "1". The quick-view refresh flag is
	        // set only when the new value differs from the stored, trimmed one.
	        if ((returnDataStr.length > 8) && (ReplaceNullsWithEmpty(returnDataStr[8]).equals("1")))
	    	{
	        	String PatronItemsJsonB64 = ReplaceNullsWithEmpty(returnDataStr[6]);
	        	
	        	if (!getValueFromPref("PatronItemsJsonB64").trim().equals(PatronItemsJsonB64)) saveToPref("istoRefreshPQVs", "1");
	        	
	        	saveToPref("PatronItemsJsonB64", PatronItemsJsonB64);
	        	saveToPref("isForPatronQuickViewUpdate", "1");
	    	} 	        
	        
	        
	        if ((returnDataStr.length > 9) && (ReplaceNullsWithEmpty(returnDataStr[9]).equals("1")))
	    	{
	        	saveToPref("IsToRefreshQuickView", "1");
	    	}
	        
	        if (returnDataStr.length > 10)
	        {
	        	String patronWalletTypeMasterData = ReplaceNullsWithEmpty(returnDataStr[10]);
	        	
	        	// An empty value leaves the previously saved wallet type master data untouched.
	        	if (patronWalletTypeMasterData.length() > 0) saveToPref("PatronWalletTypeMasterData", patronWalletTypeMasterData);
	        }	        	    	   
        }   
                			
    	// Runs whether or not the result carried the optional fields.
    	saveSystemUpdatesToSysInfoUponTrans(tSysUpdate);
		    	
		return returnDataStr;
	}
	
			
	/**
	 * Returns null when parsing fails. No zone is in the pattern, so the device default time zone
	 * applies. A new formatter is made on each call.
	 */
	public Date Get_MS_PredicateDate(String iPredicateDate)
	{
		Date dt = null;
		
		try {
			SimpleDateFormat sdf_source_date_mysql = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");  		      
	  		
			dt = sdf_source_date_mysql.parse(iPredicateDate);	  		
	  		
		} catch (ParseException e) {}
				
		return dt;
	}
	
	public String Get_Photo_Gallery_Contributing_Photo_Path()
	{
		return  getAppFilesDir() + "/PhotoGallery.png";
	}
	
	
	public String GetCurrentDatePointBalance()
    {
    	// The month abbreviation follows the device default locale.
    	SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
    	Calendar cal = Calendar.getInstance();
    	return sdf.format(cal.getTime());
    }
	
	
	/**
	 * Null, empty, or anything starting with "http" (including https) is returned unchanged.
	 * Anything else is prefixed with the storage root.
	 */
	public String FrameUrl(String url)
	{
		if ((url != null) && (!url.equals("")) && (!url.startsWith("http")))
		{
			return getAppStorageRootPath() + url;
		}
		else
			return url;
	}

	/**
	 * Splitting on "|" gives 13 fields: 0-2 empty, 3 mobile, 4 member ID, 5-8 empty, 9 suburb, 10
	 * postal code, 11 email, 12 empty. A null member field is appended as the text "null".
	 */
	public void Frame713Record(MemberInfo member)
	{
		m_ProtocolData = "|||";
		m_ProtocolData += member.szMobilePhone + "|";
		m_ProtocolData += member.szMemberID + "|||||";
		m_ProtocolData += member.szSuburb + "|";
		m_ProtocolData += member.szPostalCode + "|";
		m_ProtocolData += member.szEmail + "|";
	}	
	
		
	public void HandleAppSystemUpdates(Context context,boolean isActivateMsg)
	{
		SystemUpdates systemUpdates = getSystemUpdates();
		
		if (systemUpdates != null)
		{
			systemUpdates.ApplySystemUpdatesNullCheck();
			
			// The self-start flag is stored first and read back through SystemInfo below.
			if (systemUpdates.uiSelfStartFlag == 1)
	    	{
		         DatabaseHelper db = new DatabaseHelper(context);
		            
		         ContentValues values = new ContentValues();
		            
		         values.put("SelfStartFlag",Integer.toString(systemUpdates.uiSelfStartFlag));
		         values.put("SelfStartFlagMsg",systemUpdates.szMessage);
		                
		         db.update("SystemInfo", values); 
			}
			
			DatabaseHelper db = new DatabaseHelper(context);
			
			String flagMsg = "";			
			
			SystemInfo si = SystemInfo.getSystemInfo();
	            
            // A pending self-start message is queued once, then the flag is reset to "0" with an
            // empty message so it is not queued again.
            if ((si != null) && (si.SelfStartFlag.equals("1")))
            {           
               UIMsgStack.InsertUIMsgStack(BaseActivity.getActivityContext.prepareUIMsgStackInsertDataForPush("SELFSTART", "", si.SelfStartFlagMsg));
                     
               ContentValues values = new ContentValues();
                     
               values.put("SelfStartFlag","0");
               
               values.put("SelfStartFlagMsg",flagMsg);
               
               db.update("SystemInfo", values);
            }
				
			// Any non-zero value is stored, not just 1.
			if (systemUpdates.uiAppUpdateFlag != 0)
	    	{			
		         db = new DatabaseHelper(context);
		            
		         ContentValues values = new ContentValues();
		            
		         values.put("AppUpdateFlag",Integer.toString(systemUpdates.uiAppUpdateFlag));
		         values.put("AppUpdateMessage",systemUpdates.szAppUpdateMessage);
		                
		         db.update("SystemInfo", values);
	    	}
	    		    	        
	        if ((systemUpdates.uiReset803SuccessFlag == 1))
            {
            	BaseActivity.HandleReRegisterNotification(context);
            }
	        
			
			if ((systemUpdates.uiSet802Flag == 1))
			{
				db = new DatabaseHelper(context);
	            
		        ContentValues values = new ContentValues();
		            
				values.put("su802Flag", "1");                	                     
                
				db.update("SystemInfo", values);
			}
	        
	        // The 713 flag is recorded only when the caller allows activation messages.
	        if ((systemUpdates.uiSet713Flag == 1) && (isActivateMsg))
			{
				db = new DatabaseHelper(context);
	            
		        ContentValues values = new ContentValues();
		            
				values.put("su713Flag", "1");                	                     
                
				db.update("SystemInfo", values);
			}
	    	            	       
	    	if (systemUpdates.uiMasterUpdatedFlag == 1)
	    	{
	    		getTabButtonText(context,"2",false);
	    		BaseActivity.getActivityContext.setFooterText(); 
	    		
	    		BaseActivity.getActivityContext.setHeaderText(BaseActivity.getActivityContext,BaseActivity.getActivityContext.headerText);
	    		
	    		HomeActivity.getActivityContext.setTitleForHomeWidgetItems();
	    	}
	    	
	    	String strCurrSystemId = getCurrAppSystemId();		
			String appSubSystemId1 = getAppSubSystemId1();
	    	
	    	// System IDs are compared case-insensitively. This flag is not cleared here.
	    	if ((isCompClaimedOverMyOfferList) && (strCurrSystemId.toUpperCase().equals(appSubSystemId1.toUpperCase())))
	    	{
	    		if (CommonListActivity.getActivityContext != null)
		         {
			         if ((BaseActivity.getActivityContext == CommonListActivity.getActivityContext) && (CommonListActivity.getActivityContext.activityInt == 8))
		        	 {
		        		 CommonListActivity.getActivityContext.loadListData(false, false,1);
		        	 }
		        }
	    	}
	    	
	    	// Cleared before the refresh, so one claim triggers one profile reload.
	    	if (isCompClaimedOverProfilePage && (MembershipDetails.getActivityContext != null) && (BaseActivity.getActivityContext == MembershipDetails.getActivityContext))
	    	{
	    		isCompClaimedOverProfilePage = false;
	    		MembershipDetails.getActivityContext.refreshProfileData();	    		
	    	}
	    	
	    	if (HomeActivity.getActivityContext != null)
	    	{
	    		if (BaseActivity.getActivityContext == HomeActivity.getActivityContext)
	    		{	    		
	    			saveToPref("IsToRefreshQuickView", "1");
		    		HomeActivity.getActivityContext.refreshUponUc(true);	    		
		    		BaseActivity.getActivityContext.refreshHomeWidgetsData();
	    		}
	    	}	    
	    	
	    	if ((isCompClaimedOverGiftShopList) || (isUpdatePushOverGiftShopList))
	    	{
	    		if (CommonListActivity.getActivityContext != null)
		        {
			         // The gift shop flags are cleared only when that list (activityInt 32) is in
			         // front. Otherwise they stay set for a later call.
			         if ((BaseActivity.getActivityContext == CommonListActivity.getActivityContext) && (CommonListActivity.getActivityContext.activityInt == 32))
		        	 {
		        		 isUpdatePushOverGiftShopList = false;
		        		 isCompClaimedOverGiftShopList = false;
		        		 CommonListActivity.getActivityContext.loadListData(false, false,1);
		        	 }
		        }
	    	}
		}
	}
	
	public native String FileRead();
	
	
	public native void ParseMemberInfo(String iRetDataStr);
	
	
	public void PerformCommandInIt()
	{		
		// Command 61 is one of those that leaves open popups in place.
		Perform_Command(61,"");
	}		
}
