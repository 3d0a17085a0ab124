package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import com.product.util.Constant;
import com.velverio.api.Interest;
import com.velverio.api.VenueTheme;
import com.velverio.patron.CommApp;
import com.velverio.patron.Item;
import com.velverio.patron.MemberInfo;
import com.velverio.patron.TicketRecord;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.ListUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velverio.patron.common.R;

/**
 * Builds the list rows for items and tickets from app and venue records, and keeps the navigation
 * stack and empty-list theme for this screen.
 */
public class CommonListActivity extends BaseActivity implements View.OnClickListener,
		View.OnTouchListener, ComponentCallbacks2 {

	public static CommonListActivity getActivityContext;

	CommApp commApp;

	public int activityInt;
	public int itemInt;

	Button actionButton2;
	View contentView;

	String headerTitle = "";

	boolean listInitialized = false;

	public ArrayList<HashMap<String, String>> finalItemHashMapList = new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, String>> finalVenueItemHashMapList = new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, String>> finalGVItemHashMapList = new ArrayList<HashMap<String, String>>();

	public ArrayList<HashMap<String, String>> finalTicketHashMapList = new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, String>> finalVenueTicketHashMapList = new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, String>> finalGVTicketHashMapList = new ArrayList<HashMap<String, String>>();

	public ArrayList<HashMap<String, String>> finalGameFiltered = new ArrayList<HashMap<String, String>>();

	public ArrayList<HashMap<String, String>> finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, String>> finalVenueGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, String>> finalGVGiftShopHashMapList = new ArrayList<HashMap<String, String>>();

	ArrayList<HashMap<String, String>> displayList = new ArrayList<HashMap<String, String>>();
	ArrayList<String> itemIdList = new ArrayList<String>();
	ArrayList<String> ticketIdList = new ArrayList<String>();

	ArrayList<String> allItemKeys = new ArrayList<String>();
	ArrayList<String> allItemValues = new ArrayList<String>();

	ArrayList<HashMap<String, Object>> navigationStack = new ArrayList<HashMap<String, Object>>();
	int lastSelectedPos = 0;

	public String currentListSystemID = "";
	Uri photoUri = null;
	String emptyTextColor = "";
	String emptyImageTint = "";
	String leicscColor = "";
	String cardNumber = "";

	/**
	 * Makes the record for a popup action. Attendance and game fields are always stored as empty
	 * strings, and the time is taken when the record is built.
	 */
	ContentValues buildContentValues(String szPopupTitle,
			String szpreviousnextImageURL, String szItemType, String szPopupMsg,
			String szPopupSource) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("PopupSource", szPopupSource);
		contentValues.put("AttendancePoints", "");

		contentValues.put("AttendanceGameInfo", "");
		contentValues.put("NodeID", "");
		contentValues.put("GamePoints", "");
		contentValues.put("PerformActionMessage", szPopupMsg);
		contentValues.put("ItemType", szItemType);

		contentValues.put("ItemTitle", szPopupTitle);

		contentValues.put("RecordedDateTime",
				CommApp.GetCurrentDateTime_TimeStamp());

		contentValues.put("AttendanceTicketsCount", "");
		contentValues.put("PerformActionImageURL", szpreviousnextImageURL);

		return contentValues;
	}

	/**
	 * Replaces the navigation stack with a single level-1 entry for the current activity and item.
	 * Its keys carry the level as a prefix, so level 1 gives "l1activityInt", "l1itemInt" and so
	 * on.
	 */
	void pushHomeLevel() {
		listInitialized = true;
		if (null != navigationStack && navigationStack.size() > 0) {
			for (int i = 0; i < navigationStack.size(); i++) {
				navigationStack.remove(i);
			}
		}
		// After this line the stack is always a new, empty list, whatever the loop above left
		// behind.
		navigationStack = new ArrayList<HashMap<String, Object>>();
		lastSelectedPos = 0;
		String backActivityTitle = "Home";

		HashMap hashTemp = new HashMap();
		// This is always 1, because the stack was just emptied.
		int curLvl = navigationStack.size() + 1;
		String SystemID = "";
		if(commApp != null){
			currentListSystemID = commApp.getAppSystemId();
			SystemID = commApp.getAppSystemId();
		}

		if (Constant
				.isAppSupportFooterItemsForMainAndSubSystems(SystemID)) {
			// These item types list the selected venue's system instead of the app's
			if(itemInt == 89 || itemInt == 51 || itemInt == 34) {
				// With no saved venue, the level's system ID becomes an empty string.
				String selectedVenueID = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("SelectedVenue"));
				SystemID = selectedVenueID;
				currentListSystemID = selectedVenueID;
			}
		}
		hashTemp.put("level", "" + curLvl);
		hashTemp.put("l" + curLvl + "activityInt", activityInt);
		hashTemp.put("l" + curLvl + "itemInt", itemInt);
		hashTemp.put("l" + curLvl + "back-title", backActivityTitle);
		hashTemp.put("l" + curLvl + "header-title", "" + headerTitle);
		hashTemp.put("l" + curLvl + "last_selected_pos", lastSelectedPos);
		hashTemp.put("l" + curLvl + "system", SystemID);

		navigationStack.add(hashTemp);
	}

	public void getGVGiftItemHash() {

		finalGVGiftShopHashMapList.clear();
		if ((finalVenueGiftShopHashMapList == null) && (finalGiftShopHashMapList != null))
			finalGVItemHashMapList = finalGiftShopHashMapList;
		else if ((finalVenueGiftShopHashMapList != null) && (finalGiftShopHashMapList == null))
			finalGVItemHashMapList = finalVenueGiftShopHashMapList;
		else if ((finalVenueGiftShopHashMapList != null) && (finalGiftShopHashMapList != null)) {
			// The union holds every venue row followed by every app row. Rows found in both lists
			// are kept twice.
			finalGVGiftShopHashMapList = (ArrayList) ListUtils.union(finalVenueGiftShopHashMapList, finalGiftShopHashMapList);
		}
	}

	public void getGVItemHash() {

		finalGVItemHashMapList.clear();
		if ((finalVenueItemHashMapList == null) && (finalItemHashMapList != null))
			finalGVItemHashMapList = finalItemHashMapList;
		else if ((finalVenueItemHashMapList != null) && (finalItemHashMapList == null))
			finalGVItemHashMapList = finalVenueItemHashMapList;
		else if ((finalVenueItemHashMapList != null) && (finalItemHashMapList != null)) {
			// Venue rows come first, then app rows. The result is a new list, so later changes to
			// the source lists do not reach it.
			finalGVItemHashMapList = (ArrayList) ListUtils.union(finalVenueItemHashMapList, finalItemHashMapList);
		}
	}

	public void getGVTicketHash() {

		finalGVTicketHashMapList.clear();
		if ((finalVenueTicketHashMapList == null) && (finalTicketHashMapList != null))
			finalGVTicketHashMapList = finalTicketHashMapList;
		else if ((finalVenueTicketHashMapList != null) && (finalTicketHashMapList == null))
			finalGVTicketHashMapList = finalVenueTicketHashMapList;
		else if ((finalVenueTicketHashMapList != null) && (finalTicketHashMapList != null)) {
			// Same order as the item union: venue tickets, then app tickets.
			finalGVTicketHashMapList = (ArrayList) ListUtils.union(finalVenueTicketHashMapList, finalTicketHashMapList);
		}
	}

	@SuppressLint("ResourceType")
	public void getVenueThemeforEmptyList() {
		String systemID = commApp.getAppSystemId();

		String venueID = commApp.getVenueSystemID();

		// With no venue selected, both lookups use the app system ID.
		if (venueID == null || venueID.length() == 0) {
			venueID = systemID;
		}
		emptyTextColor = getActivityContext.getResources().getString(R.color.LETC);

		emptyImageTint = getActivityContext.getResources().getString(R.color.LEIC);
		leicscColor = getActivityContext.getResources().getString(R.color.LEICSC);
		cardNumber = getActivityContext.getResources().getString(R.color.LEICEC);

		VenueTheme bbvt = getVenueTheme(venueID);
		if (bbvt == null) {
			bbvt = getVenueTheme(systemID);
		}
		if (bbvt != null) {
			if (bbvt.LEIC != null && bbvt.LEIC.length() > 0) {
				emptyImageTint = bbvt.LEIC;
				// "start|end" gives two colours, a single value is used for both
				if (emptyImageTint.contains("|")) {
					// For example, "A|B" gives A as the first colour and B as the second.
					String[] imgcolor = emptyImageTint.split("\\|");
					leicscColor = imgcolor[0];
					cardNumber = imgcolor[1];
				} else {
					leicscColor = cardNumber = emptyImageTint;
				}
			}
			if (bbvt.LETC != null && bbvt.LETC.length() > 0) {
				emptyTextColor = bbvt.LETC;
			}

		}

	}

	/**
	 * Appends the visible items that belong to the app system (isApp) or the venue system to
	 * finalHashMapList, then returns that list with group headers added. The shared ID and display
	 * lists are reset on every call. The key and value lists are reset only for the app pass, so a
	 * venue pass adds to what the app pass left.
	 */
	ArrayList<HashMap<String, String>> buildItemList(Item[] arItemInfo, ArrayList<HashMap<String, String>> finalHashMapList,   boolean isApp) {
		if (isApp) {
			allItemKeys.clear();
			allItemValues.clear();
		}
		ticketIdList.clear();
		itemIdList.clear();
		displayList.clear();
		this.getItemArrayList.clear();

		for (int iEnum = 0; iEnum < arItemInfo.length; iEnum++) {
			// Null entries are skipped, so file_pos can have gaps.
			if (arItemInfo[iEnum] == null)
				continue;

			arItemInfo[iEnum].ApplyItemNullChecks();

			String groupingText = "";
			String headerImage = "";
			String venueID = "";
			String appSystemID = "";
			if(commApp !=null) {
				appSystemID = commApp.getCurrAppSystemId();
			}
			// Rows are grouped by venue where the app supports it, otherwise by category. Items
			// without either are grouped under an empty string.
			if (Constant.isAppSupportGroupingItemsBasedOnVenueID(appSystemID)){
				if(arItemInfo[iEnum].szVenueSystemID != null && arItemInfo[iEnum].szVenueSystemID.length() > 0){
					groupingText = arItemInfo[iEnum].szVenueSystemID;
				}

			}else{
				if (arItemInfo[iEnum].szCategory != null && arItemInfo[iEnum].szCategory.length() > 0)
					groupingText = arItemInfo[iEnum].szCategory;
			}
			if (arItemInfo[iEnum].szCategoryImagePath != null && arItemInfo[iEnum].szCategoryImagePath.length() > 0)
				headerImage = arItemInfo[iEnum].szCategoryImagePath;

			if (Constant
					.isAppSupportListHeader(appSystemID)) {
				addUniqueItem(groupingText, headerImage);
			} else {
				itemIdList = new ArrayList<String>();
			}

			HashMap<String, String> map = new HashMap<String, String>();

			// Items are shown unless explicitly hidden with "0"
			boolean blnAddItem = !CommApp.ReplaceNullsWithEmpty(arItemInfo[iEnum].szIsShowInApp).equals("0");

			String image_url = frameURLWithStorageRoot(arItemInfo[iEnum].szImageURL);

			// The record's venue ID is lowercased, but the list system ID is compared as it is, so
			// a system ID with capitals never matches.
			venueID = arItemInfo[iEnum].szVenueSystemID.toLowerCase();

			String listSystemID = isApp ? commApp.getAppSystemId() : commApp.getVenueSystemID();

			if (blnAddItem && venueID.equals(listSystemID)) {
				map.put("groupingText", groupingText);
				map.put("image_url", image_url);
				map.put("title", arItemInfo[iEnum].szText);
				map.put("description", arItemInfo[iEnum].szDescription);
				map.put("action_description", arItemInfo[iEnum].szActionDescription);
				map.put("transac_id", arItemInfo[iEnum].szTransactionID);
				map.put("next_url", arItemInfo[iEnum].szExtURL);
				map.put("start_date", arItemInfo[iEnum].szStartDate);
				map.put("end_date", arItemInfo[iEnum].szEndDate);
				map.put("file_pos", "" + iEnum);
				map.put("venueid", arItemInfo[iEnum].szVenueSystemID.toLowerCase());
				map.put("ishowinapp", arItemInfo[iEnum].szIsShowInApp);
				map.put("isfavourite", arItemInfo[iEnum].szIsFavourite);
				map.put("comptags", arItemInfo[iEnum].szCompTags);
				map.put("itemtype", arItemInfo[iEnum].szItemType);

				boolean isItemSupportFavouritesAndPromotion = false;
				// Only item type 34 is filtered by the member's interests. Other items are added
				// as soon as they pass the visibility and venue checks.
				if (itemInt == 34)
					isItemSupportFavouritesAndPromotion = true;

				CommApp.RxCommLog(" tags " + arItemInfo[iEnum].szCompTags);
				if (Constant
						.isAppSupportPromotionItemsBasedOnFavourites(appSystemID)
						&& !CommApp.isFromDeepLink) {
					if (isItemSupportFavouritesAndPromotion) {
						try {
							String strDecodePromoTags = CommApp.decodeFromBase64(arItemInfo[iEnum].szCompTags);
							JSONObject promoTagsJsonObject = null;

							String tagsJson = CommApp
									.getValueFromPref("interest_selected_json");

							// Without saved interests, fall back to the member's own tags
							if (tagsJson.equals("")) {
								String szPatronBase64 = "";
								if (commApp != null
										&& commApp
										.isUserRegistered()) {
									MemberInfo xiMemberInfo = commApp
											.getMemberInfo();
									xiMemberInfo
											.ApplyMemberInfoNullCheck();

									szPatronBase64 = xiMemberInfo.szPatronTagsB64;
								}

								if (null != szPatronBase64
										&& szPatronBase64.length() > 0) {
									if (!CommApp
											.isValidBase64(szPatronBase64))
										tagsJson = "";
									else {
										List<Interest> interestList = null;

										MemberInfo member = decodeMemberPatronTagsJsonBase64(szPatronBase64);

										interestList = com.velverio.api.Interest;

										List<Interest> emptyInterestList[] = null;
										if (interestList != null) {
											if (interestList != null
													&& interestList
													.size() > 0) {
												emptyInterestList = new List[1];
												emptyInterestList[0] = interestList;
											}

											if (emptyInterestList != null && emptyInterestList.length > 0)
												tagsJson = framePreferredInterestJson(emptyInterestList[0]);
										}
									}
								}
							}

							// Goes on when there are interests to match, or when the list is not
							// favourites-only.
							if (!tagsJson.trim().equals("")
									|| !favouritesOnly) {

								// When either the member's interests or the item's tags are empty,
								// the item is added only to a list that is not favourites-only.
								if (tagsJson.trim().equals("")
										|| strDecodePromoTags.trim().equals("")) {
									if (!favouritesOnly) {

										finalHashMapList.add(map);
									}
								} else {

									promoTagsJsonObject = new JSONObject(tagsJson);
									JSONArray promoTagsJsonArray = promoTagsJsonObject.getJSONArray("Interest");
									promoTagsJsonObject = new JSONObject(strDecodePromoTags);
									JSONArray strDecodePromoTagsArray = promoTagsJsonObject.getJSONArray("Interest");

									String arr = "";
									for (int i = 0; i < strDecodePromoTagsArray.length(); i++) {
										// The item's tags are joined into one string, for example
										// ["a","b"] gives ",a,b", and the leading comma is removed
										// next, giving "a,b".
										arr = arr + "," + strDecodePromoTagsArray.get(i);

									}
									String finalArr = arr.replaceFirst(",", "");
									JSONArray parent = null;
									JSONArray child = null;
									// The shorter tag array is passed first to the tag comparison.
									if (strDecodePromoTagsArray.length() < promoTagsJsonArray.length()) {
										parent = strDecodePromoTagsArray;
										child = promoTagsJsonArray;
									} else {
										parent = promoTagsJsonArray;
										child = strDecodePromoTagsArray;
									}
									if (promoTagsJsonArray.length() > 0 && strDecodePromoTagsArray.length() > 0) {
										if (favouritesOnly) {

											// Favourites only: add when at least one interest matches the item's tags
											boolean blnSatisfiesAtleastOne = false;
											for (int i = 0; i < promoTagsJsonArray.length(); i++) {
												// This is a substring test on the joined tags, so an
												// interest "Cap" of "a" also matches a tag "ab".
												if (finalArr.contains(promoTagsJsonArray.getJSONObject(i).getString("Cap"))) {
													if (favouritesOnly) {
														blnSatisfiesAtleastOne = true;
														break;
													}
												}
											}

											if (blnSatisfiesAtleastOne) {

												finalHashMapList.add(map);
											}
										} else if (!TagArrayforFav(parent, child)) {

											finalHashMapList.add(map);
										}
									}
								}
							}
						} catch (JSONException e) {
						}

					} else {
						finalHashMapList.add(map);

					}
				} else {
					finalHashMapList.add(map);

				}

			}
		}
		// The screen keeps a reference to the caller's list, not a copy.
		this.getItemArrayList = finalHashMapList;
		return addGroupHeaders(finalHashMapList);
	}

	@Override
	public boolean hasSoftKeys()
	{
		WindowManager windowManager  = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Display d = windowManager.getDefaultDisplay();

			DisplayMetrics realDisplayMetrics = new DisplayMetrics();
			d.getRealMetrics(realDisplayMetrics);

			int realHeight = realDisplayMetrics.heightPixels;
			int realWidth = realDisplayMetrics.widthPixels;

			DisplayMetrics displayMetrics = new DisplayMetrics();
			d.getMetrics(displayMetrics);

			int displayHeight = displayMetrics.heightPixels;
			int displayWidth = displayMetrics.widthPixels;

			return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
		} else {
			boolean hasMenuKey = ViewConfiguration.get(this)
					.hasPermanentMenuKey();
			boolean hasBackKey = KeyCharacterMap
					.deviceHasKey(KeyEvent.KEYCODE_BACK);

			return !hasMenuKey && !hasBackKey;
		}
	}

	@Override
	public boolean hasSoftNavigationBar(Resources resources) {
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
		// An identifier of 0 means the platform does not define the resource, so the result is
		// false.
		return id > 0 && resources.getBoolean(id);
	}

	/**
	 * Builds ticket rows. Without the widget UI, every record goes to the app ticket list,
	 * whatever its venue or isApp. With the widget UI, only records whose venue matches systemID
	 * are kept: games go to finalGameFiltered once each, and the rest go to the app or the venue
	 * list.
	 */
	ArrayList<HashMap<String, String>> buildTicketList(TicketRecord[] arItemInfo,
													   ArrayList<HashMap<String, String>> finalHashMapList, boolean isApp, String systemID) {
		if (isApp) {
			allItemKeys.clear();
			allItemValues.clear();
		}
		ticketIdList.clear();
		itemIdList.clear();
		displayList.clear();
		getItemArrayList.clear();

		String appSystemid = "";

		if (commApp != null) {

			appSystemid = commApp.getCurrAppSystemId();

		}

		for (int iEnum = 0; iEnum < arItemInfo.length; iEnum++) {
			TicketRecord ticketRec = arItemInfo[iEnum];

			ticketRec.ApplyTicketRecNullChecks();
			String groupingText = "";
			// Venue IDs are lowercased here and compared ignoring case below.
			String venueID = ticketRec.szVenueID.toLowerCase();

			if (Constant.isAppSupportGroupingItemsBasedOnVenueID(appSystemid)) {

				if (venueID != null && venueID.length() > 0
						&& (isApp ? venueID.equalsIgnoreCase(systemID)
						: venueID.equalsIgnoreCase(systemID)))
					groupingText = ticketRec.szVenueID.toLowerCase();

			} else {
				if (ticketRec.szCategory != null
						&& ticketRec.szCategory.length() > 0)
					groupingText = ticketRec.szCategory;
			}
			String headerImage = "";
			if (ticketRec.szCategoryImagePath != null
					&& ticketRec.szCategoryImagePath.length() > 0)
				headerImage = ticketRec.szCategoryImagePath;

			if (Constant
					.isAppSupportListHeader(appSystemid)) {
				addUniqueItem(groupingText, headerImage);
			} else {

				itemIdList = new ArrayList<String>();
			}

			HashMap<String, String> map = new HashMap<String, String>();
			HashMap<String, String> mapGame = new HashMap<String, String>();

			// Counts and flags are stored as decimal strings, for example 3 becomes "3", because
			// every row value is a String.
			String ticket = Integer.toString(ticketRec.iAvailableTicketsCount);

			String isPrintable = Integer.toString(ticketRec.uiIsPrintable);

			// Game records are listed apart only where the app keeps them out of the offer list
			boolean isGameRec = ticketRec.szCompType.equalsIgnoreCase("Game")
					&& Constant.isAppSupportMyOfferListItemsWithoutGameRecords(appSystemid);

			if (!Constant.isAppSupportWidgetsUIinHomeAndProfile(appSystemid) &&
					!Constant.isAppSupportWidgetsUIinProfile(appSystemid)){
				map.put("groupingText", groupingText);
				map.put("image_url", ticketRec.szPreviewImagePath);
				map.put("title", ticketRec.szContestName);
				map.put("description", ticketRec.szDescription);
				map.put("status", ticketRec.szStatus);
				map.put("ticket", ticket);
				map.put("action_type", ticketRec.szActionType);
				map.put("isPrintable", isPrintable);
				map.put("transac_id", ticketRec.szTransactionID);
				map.put("transac_detail_id", ticketRec.szTransactionDetailID);
				map.put("compType", ticketRec.szCompType);
				map.put("enhancedPrevURL", ticketRec.EnhancedPreviewURL);
				map.put("enhancedPrevCSS", ticketRec.EnhancedPreviewCSS);
				map.put("myofferGameData", ticketRec.szGameData);
				map.put("rxSmartCode", ticketRec.szRxSmartCode);
				map.put("printLocation", ticketRec.szCategory);
				map.put("duid", ticketRec.szSmartPRNTLocationData);
				map.put("venueid", ticketRec.szVenueID.toLowerCase());
				map.put("validto", ticketRec.szValidTo);
				map.put("comptags", ticketRec.szCompTags);
				map.put("tprrefid", ticketRec.szTPReferenceID);
				map.put("voucherData", ticketRec.szVoucherData);

				finalTicketHashMapList.add(map);
			}
			else if (venueID.equalsIgnoreCase(systemID)) {
				if (isGameRec) {
					// A game that is already listed for the same transaction and venue is not
					// added again.
					if (!isGameAdded(ticketRec.szTransactionID ,venueID, systemID)){
						mapGame.put("groupingText", groupingText);
						mapGame.put("image_url", ticketRec.szPreviewImagePath);
						mapGame.put("title", ticketRec.szContestName);
						mapGame.put("transac_id", ticketRec.szTransactionID);
						mapGame.put("transac_detail_id", ticketRec.szTransactionDetailID);
						mapGame.put("compType", ticketRec.szCompType);
						mapGame.put("myofferGameData", ticketRec.szGameData);
						mapGame.put("popupsource", "MO_GAME");
						finalGameFiltered.add(mapGame);
					}

				} else {
					// The row fields are filled only for a ticket not yet listed. The add below
					// runs either way.
					if (!isTicketAdded(ticketRec.szTransactionID ,isApp, venueID, systemID)) {
						map.put("groupingText", groupingText);
						map.put("image_url", ticketRec.szPreviewImagePath);
						map.put("title", ticketRec.szContestName);
						map.put("description", ticketRec.szDescription);
						map.put("status", ticketRec.szStatus);
						map.put("ticket", ticket);
						map.put("action_type", ticketRec.szActionType);
						map.put("isPrintable", isPrintable);
						map.put("transac_id", ticketRec.szTransactionID);
						map.put("transac_detail_id", ticketRec.szTransactionDetailID);
						map.put("compType", ticketRec.szCompType);
						map.put("enhancedPrevURL", ticketRec.EnhancedPreviewURL);
						map.put("enhancedPrevCSS", ticketRec.EnhancedPreviewCSS);
						map.put("myofferGameData", ticketRec.szGameData);
						map.put("rxSmartCode", ticketRec.szRxSmartCode);
						map.put("printLocation", ticketRec.szCategory);
						map.put("duid", ticketRec.szSmartPRNTLocationData);
						map.put("venueid", ticketRec.szVenueID.toLowerCase());
						map.put("validto", ticketRec.szValidTo);
						map.put("comptags", ticketRec.szCompTags);
						map.put("tprrefid", ticketRec.szTPReferenceID);
						map.put("voucherData", ticketRec.szVoucherData);

					}

					if (isApp) {
						finalTicketHashMapList.add(map);
					} else {
						finalVenueTicketHashMapList.add(map);
					}
				}
			}

		}

		// The games list and the app ticket list are shared with the screen by reference. The
		// return value has headers for the app or venue list, depending on isApp.
		getItemArrayList = finalTicketHashMapList;
		getGameArrayList = finalGameFiltered;
		return addGroupHeaders((isApp ? finalTicketHashMapList : finalVenueTicketHashMapList));

	}

}
