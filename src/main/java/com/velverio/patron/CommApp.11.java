package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.game.classes.PatronMasterData;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.product.util.Constant;
import com.velverio.api.PatronTags;
import com.velverio.api.Systems;
import com.velverio.api.WheelMenuData;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.MessageDialogForUpdateprofile;
import com.velverio.dialogs.RxPopupDialog;
import java.util.ArrayList;
import java.util.HashMap;
import org.altbeacon.beacon.BeaconConsumer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velverio.patron.common.R;

/**
 * Application subclass that keeps app-wide UI state in static fields shared by all activities and
 * exposes native calls for terminal, ticket and update records.
 */
@SuppressLint("NewApi")
public class CommApp extends Application implements BeaconConsumer {
	public static TerminalParam CommTermParam;
	public static HashMap<String, PatronMasterData> MrScaleMap;
	public static RxPopupDialog QrCodeDlg;
	public static AlertDialog appUpdateAlertDialog;
	public static RxPopupDialog appUpdateDialog;
	public static MessageDialog appUpdateMsgDialog;
	public static RxPopupDialog attGameDialog;
	public static RxPopupDialog authCodeHTMLDialog;
	public static RxPopupDialog beaconDialog;
	public static MessageDialog cancelDialog;
	public static MessageDialog comWebErrDialog;
	public static AlertDialog commAlertDialog;
	public static AlertDialog commAlertNoAction;
	public static MessageDialog commonAlertDialog;
	public static RxPopupDialog enhancedPreviewDialog;
	public static RxPopupDialog gameResDialog;
	public static boolean isOnCreate;
	public static boolean isProgressDlgShowing;
	public static MessageDialog mesgDialog;
	public static MessageDialogForUpdateprofile mesgDialogForUP;
	public static MobileServiceClient mobSvcClient_;
	public static RxPopupDialog myofferDialog;
	public static boolean quickViewLink;
	public static RxPopupDialog regGameDialog;
	public static AlertDialog selfKillDialog;
	public static RxPopupDialog subClubDialog;
	public static String tab_activities_text;
	public static String tab_events_text;
	public static String tab_favorites_text;
	public static String tab_ic_text;
	public static String tab_more_text;
	public static String tab_myOffer_text;
	public static String tab_myRewards_text;
	public static String tab_myclub_text;
	public static String tab_myprofile_text;
	public static String tab_offer_text;
	public static String tab_profile_text;
	public static String tab_venue_text;
	public static RxPopupDialog tierInfoDialog;
	public static int windowSize;
	public static boolean isProcessing;
	public static boolean showPullToRefreshImg;
	public static int no_of_times_onresume;
	public static int noCommWeb;
	public static int selectedItemType;
	public static int previousLeftSize;
	public static int previousRightSize;
	public static String fullPath_Image;
	public static DeviceAppFeatures dvcAppFeatures;
	public static String payLoad;
	public static String CompUrl;
	public static String mrPushUrl;
	public static Activity act;
	public static boolean isHomeFromPush;
	public static boolean payLoadWithComp;
	public static boolean payLoadWithMR;
	public static boolean isMSUpdateReceived;
	public static boolean toGoHome;
	public static boolean isMP_ForSwipe;
	public static boolean attGameEnabled;
	public static boolean isPointBucketViaJson;
	public static boolean isBeaconEnabled;
	public static boolean isFromGame;
	public static boolean isSupportLocalDataFont;
	public static Activity monitoringActivity;
	public static boolean isGameView;
	public static boolean isForMyOfferListFromGameView;
	public static boolean isPreviewHTMLShowing;
	public static boolean isQrDialogShowing;
	public static boolean isAttGamePopupShowing;
	public static boolean isRegGamePopupShowing;
	public static boolean isTimerON;
	public static boolean isEPreviewClicked;
	public static boolean isMRPage;
	public static boolean isUpdateProfileDialogClicked;
	public static boolean isForMyOfferNoClaimedDialog;
	public static boolean isFromDeepLink;
	public static boolean isClaimedFromHTML;
	public static boolean isAuthCodeHTMLFromRegAlert;
	public static boolean isForAuthCodeHTMLScreen;
	public static boolean isPatronConnectSuccess;
	public static boolean isAuthCodeHTMLDownloadSuccess;
	public static boolean isNmcHtmlPage;
	public static boolean isNmcHtmlPageFromHome;
	public static boolean isToRefreshProfileViaMoreNavigation;
	public static boolean isMemberPageFromHome;
	public static boolean isMemberPageFromList;
	public static boolean isToShowAuthCodeHtmlInHome;
	public static boolean isDlContentRedirectSuccess;
	public static boolean isDlListRedirectSuccess;
	public static boolean isDlExUrlRedirectSuccess;
	public static boolean isMemberPageViaBeacon;
	public static boolean isMemberPageWvFooter;
	public static boolean isMemberPageFromPhotoGallery;
	public static boolean isToRefreshProfileUponUC;
	public static boolean isProfilePageVia723;
	public static boolean isHomeFromListAfterPullToRefresh;
	public static boolean isHomeFromProfilePageVia723;
	public static boolean isHomeViaBeacon;
	public static boolean isMyOfferFromListItemClick;
	/**
	 * getTabButtonText treats a first element of "0" as success.
	 */
	String[] lastCommandResult;
	double numericValue;
	public String m_Data;
	public String m_Data1;
	public String m_SelectedItemString;
	public int m_SelectedItemType;
	public String tab_f10_text;
	public String tab_f11_text;
	public String tab_f12_text;
	public String tab_f1_text;
	public String tab_f2_text;
	public String tab_f3_text;
	public String tab_f4_text;
	public String tab_f5_text;
	public String tab_f6_text;
	public String tab_f7_text;
	public String tab_f8_text;
	public String tab_f9_text;
	String updateAvailableText = "Update Available";

	public native TerminalParam getTerminlaParam();

	public native TicketRecord[] getTicketRecord();

	public native TicketRecord[] getTicketRecordforSystemID(int offerType, String sid);

	public native String getUpdateRecordByItemType(int ItemType);


	/**
	 * Returns false when the key is missing or reading it throws, such as when the stored value is
	 * not a boolean.
	 */
	public Boolean getValueFromPrefBool(String key) {

		try {
			SharedPreferences mSharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(CommApp.getAppContext());
			return mSharedPreferences.getBoolean(key, false);
		} catch (Exception e) {

			return false;
		}
	}

	public void getTabButtonText(Context context,String SID,boolean isFromInfoTab) {
		// A null context returns before any command is sent or any preference is read.
		if(context==null) {
			return;
		}
		SharedPreferences mSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = mSharedPreferences.edit();

		m_SelectedItemType = 97;
		m_SelectedItemString = GetItemText(m_SelectedItemType);
		m_Data = Integer.toString(97);
		m_Data1 = SID;

		lastCommandResult = Perform_Command(243, "");

		// Defaults from resources are written before the command result is applied, so any item
		// text below overwrites them; items that are absent keep the resource text.
		if(SID.equals("0")) {
			saveToPref("tab_events_text", getResources().getString(R.string.tab_events));
			saveToPref("tab_activities_text", getResources().getString(R.string.tab_activities));
			saveToPref("tab_more_text", getResources().getString(R.string.tab_more));
			saveToPref("tab_offer_text", getResources().getString(R.string.tab_offers));
			saveToPref("tab_ic_text", getResources().getString(R.string.tab_ic));
			saveToPref("tab_myclub_text", getResources().getString(R.string.tab_myclub));
			saveToPref("tab_myprofile_text", getResources().getString(R.string.tab_myprofile));
			saveToPref("tab_myOffer_text", getResources().getString(R.string.tab_myofffers));
			saveToPref("tab_myRewards_text", getResources().getString(R.string.tab_rewards));
			saveToPref("tab_dl_text", getResources().getString(R.string.tab_dl));
			saveToPref("tab_cu_text", getResources().getString(R.string.tab_contactUs));

			saveToPref("tab_membership_text", getResources().getString(R.string.tab_membership));
			saveToPref("tab_product_text", getResources().getString(R.string.tab_product));
			saveToPref("tab_profile_text", getResources().getString(R.string.tab_profile));
			saveToPref("tab_bottleshop_text", getResources().getString(R.string.tab_bottleshop));
			saveToPref("tab_info_text", getResources().getString(R.string.tab_info));

			saveToPref("tab_facility6_text", getResources().getString(R.string.tab_facility6));
			saveToPref("tab_f4_text", getResources().getString(R.string.tab_f4));
			saveToPref("tab_facility3_text", getResources().getString(R.string.tab_facility3));
			saveToPref("tab_facility4_text", getResources().getString(R.string.tab_facility4));
			saveToPref("tab_f3_text", getResources().getString(R.string.tab_f3));
			saveToPref("tab_favorites_text", getResources().getString(R.string.tab_favorites));
			saveToPref("tab_venue_text", getResources().getString(R.string.tab_venue));
		}


		// Item text is applied only when the first result field is "0"; otherwise only the
		// defaults above, if any, change.
		if(lastCommandResult[0].equals("0")) {
			Item[] temp = getItem();

			if(temp != null && temp.length > 0) {
				for(int i = 0; i < temp.length; i++) {
					Item itemTemp = temp[i];

					// When several items share an action description, the last one wins. Matching
					// ignores case.
					if(itemTemp != null) {
						itemTemp.ApplyItemNullChecks();
						String szItemText = itemTemp.szText;
						String szActionDescription = ReplaceNullsWithEmpty(itemTemp.szActionDescription);
						String SystemID = getAppSystemId();

						if(szActionDescription.equalsIgnoreCase("EVENT")) {
							// Systems that route activities to a URL keep their existing event
							// text and ignore the item text.
							if (!(Constant.isSupportActivitiesToURL(SystemID))) {
								tab_events_text = szItemText;
								saveToPref("tab_events_text", szItemText);
							}
						} else if(szActionDescription.equalsIgnoreCase("WHATSUP")) {
							if (!(Constant.isSupportActivitiesToURL(SystemID))) {
								tab_activities_text = szItemText;
								saveToPref("tab_activities_text", szItemText);
							}

						} else if(szActionDescription.equalsIgnoreCase("MOREMENU")) {
							tab_more_text = szItemText;
							saveToPref("tab_more_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("PROMOTION")) {
							tab_offer_text = szItemText;
							saveToPref("tab_offer_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("FAVOURITES")) {

							// Favourites and venue always use the resource string; the item text
							// is not used.
							tab_favorites_text = getResources().getString(R.string.tab_favorites);
							saveToPref("tab_favorites_text", tab_favorites_text);
						}else if(szActionDescription.equalsIgnoreCase(Constant.ACTDES_VENUE)) {

							tab_venue_text = getResources().getString(R.string.tab_venue);
							saveToPref("tab_venue_text", tab_venue_text);
						} else if(szActionDescription.equalsIgnoreCase("EXTERNALURLS")) {
							tab_ic_text = szItemText;
							saveToPref("tab_ic_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("ABOUTUS")) {
							tab_myclub_text = szItemText;
							saveToPref("tab_myclub_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("MEMBERCONNECT")
								|| szActionDescription.equalsIgnoreCase("MEMBER")) {
							// MEMBER updates both the profile and my-profile texts, MEMBERCONNECT
							// only my-profile, and both take the resource text when the system
							// requires the default profile label.
							if (Constant.isAppSupportDefaultProfileTextInTabBar(getAppSystemId()))
								szItemText = getResources().getString(R.string.tab_profile);
							if(szActionDescription.equalsIgnoreCase("MEMBER")) {
								tab_profile_text = szItemText;
								saveToPref("tab_profile_text", szItemText);
							}
							tab_myprofile_text = szItemText;
							saveToPref("tab_myprofile_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("MYOFFERS")) {
							tab_myOffer_text = szItemText;
							saveToPref("tab_myOffer_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("MYREWARDS")) {
							tab_myRewards_text = szItemText;
							saveToPref("tab_myRewards_text", szItemText);
						} else if (szActionDescription.equalsIgnoreCase("FnB")) {
							saveToPref("tab_product_text", szItemText);
						} else if (szActionDescription.equalsIgnoreCase("INFO")) {
							saveToPref("tab_info_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES1")) {
							// Facility texts 1 and 3 to 12 are held only in this instance and are
							// not saved to preferences.
							tab_f1_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES2")) {
							tab_f2_text = szItemText;
							// Facility 2 text is also saved under the bottleshop key.
							saveToPref("tab_bottleshop_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES3")) {
							tab_f3_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES4")) {
							tab_f4_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES5")) {
							tab_f5_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES6")) {
							tab_f6_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES7")) {
							tab_f7_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES8")) {
							tab_f8_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES9")) {
							tab_f9_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES10")) {
							tab_f10_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES11")) {
							tab_f11_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES12")) {
							tab_f12_text = szItemText;
						}
					}
				}

			}
			// The master update flag is cleared once the tab texts have been refreshed from the
			// item list.
			String masterUpdateFlag = getValueFromPref("MasterUpdatedFlag");

			if (masterUpdateFlag.length() > 0) {
				saveToPref("MasterUpdatedFlag", "");
			}

		}
		// Runs whatever the command result, so the monitoring timer flag is cleared for every call
		// from the info tab.
		if(isFromInfoTab){
			BaseActivity.monitoringTimerProcessFlag = false;
		}
		editor.commit();
	}

	public String getVenueSystemID() {
		String strVenueSID = getAppSystemId();

		// Without multiple command call support, the app system id is returned as is, only
		// lowercased.
		if (Constant.isAppSupportMultipleCommandCall(strVenueSID)) {

			String venueSelectedJson = "";
			// From here the id starts empty and is filled from patron tags or the saved
			// "venue_selected_json"; every path that finds no Cap, or hits a JSONException,
			// returns "".
			strVenueSID = "";

			if(isUserRegistered()) {
				MemberInfo mMemberInfo = getMemberInfo();

				mMemberInfo.ApplyMemberInfoNullCheck();
				if (mMemberInfo.szPatronTagsB64.length() > 0 && mMemberInfo.szPatronTagsB64.length() > 0) {
					PatronTags tags = BaseActivity.getActivityContext.decodeMemberPatronTagsJsonBase64(mMemberInfo.szPatronTagsB64);
					if (tags != null) {
						if (tags.System != null && tags.System.size() > 0) {

							for (int i = 0; i < tags.System.size(); i++) {

								final Systems mSystems = tags.System.get(i);
								// Only the first System entry is considered. If it is null, later
								// entries are not used either and the id stays empty.
								if (i == 0 && mSystems != null) {
									if (mSystems.Cap.length() > 0) {

										strVenueSID = mSystems.Cap.toLowerCase();

									}
									break;
								}

							}
						} else {
							venueSelectedJson = CommApp.getValueFromPref("venue_selected_json");

							if (!venueSelectedJson.equals("")) {
								try {
									JSONObject jsonObject = new JSONObject(venueSelectedJson);
									JSONArray jsonArraySystem = null;
									jsonArraySystem = jsonObject.getJSONArray("System");
									if (jsonArraySystem.length() > 0) {

										JSONObject jsonObjSystem = jsonArraySystem.getJSONObject(0);

										if (jsonObjSystem.has("Cap") && jsonObjSystem.getString("Cap") != null && jsonObjSystem.getString("Cap").length() > 0) {
											strVenueSID = jsonObjSystem.getString("Cap").toLowerCase();

										}
									}

								} catch (JSONException e) {
									// keeps the venue system id found so far
								}
							}

						}
					}
				} else {
					venueSelectedJson = CommApp.getValueFromPref("venue_selected_json");

					if (!venueSelectedJson.equals("")) {
						try {
							JSONObject jsonObject = new JSONObject(venueSelectedJson);
							JSONArray jsonArraySystem = null;

							jsonArraySystem = jsonObject.getJSONArray("System");
							if (jsonArraySystem.length() > 0) {

								JSONObject jsonObjSystem = jsonArraySystem.getJSONObject(0);

								if (jsonObjSystem.has("Cap") && jsonObjSystem.getString("Cap") != null && jsonObjSystem.getString("Cap").length() > 0) {

									strVenueSID = jsonObjSystem.getString("Cap").toLowerCase();

								}
							}

						} catch (JSONException e) {
							// keeps the venue system id found so far
						}
					}

				}
			} else {
				venueSelectedJson = CommApp.getValueFromPref("venue_selected_json");

				if (!venueSelectedJson.equals("")) {
					try {
						JSONObject jsonObject = new JSONObject(venueSelectedJson);
						JSONArray jsonArraySystem = null;
						jsonArraySystem = jsonObject.getJSONArray("System");
						if (jsonArraySystem.length() > 0) {

							JSONObject jsonObjSystem = jsonArraySystem.getJSONObject(0);

							if (jsonObjSystem.has("Cap") && jsonObjSystem.getString("Cap") != null && jsonObjSystem.getString("Cap").length() > 0) {

								strVenueSID = jsonObjSystem.getString("Cap").toLowerCase();
							}
						}

					} catch (JSONException e) {
						// keeps the venue system id found so far
					}
				}
			}
		}
		// The result is always lowercase, e.g. a Cap of "ABC" is returned as "abc".
		return strVenueSID.toLowerCase();
	}

	public ArrayList<WheelMenuData> getWheelMenuHTMLInfo() {
		// Feature data is refreshed first so the wheel menu reflects the latest RXWheelMenu
		// message.
		getDeviceAppFeatures(BaseActivity.getActivityContext,false);
		// A new list replaces the shared one on every call, so callers holding the old list keep
		// stale entries; clear() on the fresh list has no effect.
		Constant.wheelMenuList = new ArrayList<WheelMenuData>();
		Constant.wheelMenuList.clear();
		if(dvcAppFeatures != null) {
			DAF mDeviceAppFeature = dvcAppFeatures.RXWheelMenu;
			if(mDeviceAppFeature != null) {
				if(mDeviceAppFeature.MESSAGE != null && mDeviceAppFeature.MESSAGE.length() > 0) {
					String[] temp = mDeviceAppFeature.MESSAGE.split("\\^"); // '^' separates the menu entries

					if(temp.length > 0) {
						String fileName = "";
						for(int i = 0; i < temp.length; i++) {
							WheelMenuData data = new WheelMenuData();
							// Entries are split on '^' and fields on '|', in the order
							// SystemID|Title|HtmlUrl; fields past the third are ignored. split
							// drops trailing empty strings, so an entry made only of '|' yields an
							// empty array and is skipped, while Index keeps i, leaving a gap in
							// the indices.
							String[] wheelMenuFeature = temp[i].split("\\|"); // '|' separates the fields of an entry

							if(wheelMenuFeature.length > 0) {
								for (int j = 0; j < wheelMenuFeature.length; j++) {
									switch (j) {
										case 0:
											data.SystemID = wheelMenuFeature[j];
											break;
										case 1:
											data.Title = wheelMenuFeature[j];
											break;
										case 2:
											data.HtmlUrl = wheelMenuFeature[j];
											// Reset per entry so an empty URL gives an empty
											// FileName instead of the previous entry's name.
											// Entries with fewer than three fields never reach
											// this case and leave FileName unset.
											fileName = "";

											if(data.HtmlUrl != null && data.HtmlUrl.length() > 0) {
												// Takes the text after the last '/', e.g.
												// "x/y/menu.html" gives "menu.html"; with no '/',
												// lastIndexOf returns -1, so +1 is 0 and the whole
												// URL is used.
												fileName = data.HtmlUrl.substring(data.HtmlUrl.lastIndexOf('/') + 1);
											}
											data.FileName = fileName;
											break;
									}
								}
								data.Index = i;
								Constant.wheelMenuList.add(data);
							}
						}
					}
				}
			}
		}
		return Constant.wheelMenuList;
	}

	/**
	 * Returns all process-wide static state to its start values. Most flags become false, but
	 * isTimerON and showPullToRefreshImg become true and no_of_times_onresume, noCommWeb and
	 * selectedItemType become -1.
	 */
	void resetState() {
		httpPostInProgress = false;
		isInScanScreen = false;
		isListLoadFromScanPrintResponse = false;
		isCompClaimedOverMyOfferList = false;
		isCompClaimedOverProfilePage = false;
		rxSmartCodeValue = "";
		sidToSmartPrint = "";
		isInScanScreenToSaveUpdate = false;
		isGameView = false;

		isForMyOfferListFromGameView = false;
		isPreviewHTMLShowing = false;
		isQrDialogShowing = false;
		isAttGamePopupShowing = false;
		isRegGamePopupShowing = false;
		isTimerON = true;
		isEPreviewClicked = false;
		isMRPage = false;
		isUpdateProfileDialogClicked = false;
		isForMyOfferNoClaimedDialog = false;
		isFromDeepLink = false;
		isClaimedFromHTML = false;
		isAuthCodeHTMLFromRegAlert = false;
		isForAuthCodeHTMLScreen = false;
		isPatronConnectSuccess = false;
		isAuthCodeHTMLDownloadSuccess = false;
		isNmcHtmlPage = false;
		isNmcHtmlPageFromHome = false;
		isToRefreshProfileViaMoreNavigation = false;
		isMemberPageFromHome = false;
		isMemberPageFromList = false;
		isToShowAuthCodeHtmlInHome = false;
		isDlContentRedirectSuccess = false;
		isDlListRedirectSuccess = false;
		isDlExUrlRedirectSuccess = false;
		isMemberPageViaBeacon = false;
		isMemberPageWvFooter = false;
		isMemberPageFromPhotoGallery = false;
		isToRefreshProfileUponUC = false;
		isProfilePageVia723 = false;
		isHomeFromListAfterPullToRefresh = false;
		isHomeFromProfilePageVia723 = false;
		isHomeViaBeacon = false;
		isMyOfferFromListItemClick = false;
		isWebViewLoadedViaIpUrl = false;
		isAppForeground = false;
		isAppBackground = false;
		isAppKilled = false;
		monitoringActivity = null;
		isFromGame = false;

		// Dialog fields are only set to null here; nothing is dismissed.
		mesgDialog = null;
		cancelDialog = null;
		appUpdateDialog = null;
		appUpdateMsgDialog = null;

		comWebErrDialog = null;
		beaconDialog = null;
		regGameDialog = null;
		attGameDialog = null;
		gameResDialog = null;
		tierInfoDialog = null;
		subClubDialog = null;
		enhancedPreviewDialog = null;
		myofferDialog = null;
		mesgDialogForUP = null;
		authCodeHTMLDialog = null;



		QrCodeDlg = null;
		appUpdateAlertDialog = null;
		commAlertDialog = null;
		commAlertNoAction = null;
		commonAlertDialog = null;
		selfKillDialog = null;
		isProgressDlgShowing = false;
		isSupportLocalDataFont = false;
		CommTermParam = null;
		MrScaleMap = null;
		fullPath_Image = "";
		mobSvcClient_ = null;
		// A fresh object rather than null, so null checks on dvcAppFeatures still pass after a
		// reset.
		dvcAppFeatures = new DeviceAppFeatures();
		payLoad = "";
		CompUrl = "";
		mrPushUrl = "";
		act = null;
		isHomeFromPush = false;
		isOnCreate = false;
		payLoadWithComp = false;
		payLoadWithMR = false;
		isMSUpdateReceived = false;
		toGoHome = false;
		isMP_ForSwipe = false;
		attGameEnabled = false;
		isPointBucketViaJson = false;
		isBeaconEnabled = false;
		 isProcessing = false;
		 quickViewLink = false;
		 showPullToRefreshImg = true;
		 no_of_times_onresume = -1;
		 windowSize = 0;
		 noCommWeb = -1;
		 selectedItemType = -1;
		 previousLeftSize = 0;
		 previousRightSize = 0;
		 isCheckForAllPer = false;
		 isViaScannerCloseButton = false;
		 isScannedDataEmpty = false;
		 isInPinValidationPage = false;
		 isVenuePage = false;
		 isPreferencesPage = false;
		 isInLocationPermissionDialog = false;
		 isInBluetoothPermissionDialog = false;
	}

}
