package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.SALModule_InputData;
import com.velverio.patron.CommApp;
import velverio.patron.common.R;

/**
 * Web view screen whose header and footer clicks either act in place or replace this screen with
 * another one.
 */
@SuppressLint({"SetJavaScriptEnabled", "SdCardPath" })
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2 {

	// Static handle to this screen, read by the click and back handlers. It may be null, so the
	// back handler checks it first.
	public static CommonWebViewActivity getActivityContext;
	CommApp commApp;
	SharedPreferences preferences;
	WebView secondaryWebView;
	boolean canGoBack = false;
	String headerTitle = "";
	String dafName = "";
	String venueId = "";
	int itemType = 0;
	String transactionId = "";
	boolean isDaf = false;
	String dafLinkUrl = "";
	boolean isOrderNow = false;
	boolean isBackEnabled = false;
	String bookPlusItemUrl = "";

	@Override
	public void onBackPressed()  // run when Back is pressed  
	{ 
		CommApp.RxCommLog(" browser go back "+canGoBack);
		navigateBack();
		Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(commApp.getAppSystemId());
		// Read the static field once so the null check and the call use the same reference.
		CommonWebViewActivity ref = getActivityContext;
		if(ref != null) showOrHideCommLoadingScreen(ref, false, false);
	}

	// Footer and header click handler. Contact, book online, header info and share return early
	// and keep this screen open. Every other path reaches the final finish() and closes it.
	public void onClick(View v) {
		showOrHideCommLoadingScreen(getActivityContext,false, false);

		// Built for every click but only started by the list branches below, which fill in its
		// extras.
		Intent intent = new Intent(this,CommonListActivity.class); 
		CommApp.quickViewLink = false;
		
		// pause the web view before leaving this activity
		toggleWebViewState("onPause", secondaryWebView);

		commApp.errorCodes(getActivityContext);
		
		// Header info and the two share buttons are not recorded as the enabled footer button.
		if((v.getId()!=R.id.imgHeaderInfo) && v.getId()!=R.id.imgShareLink && v.getId()!=R.id.imgShareLinkInternal){
		CommApp.saveUtilEnableButton(v.getId());
		}
		
		if(v.getId()!=R.id.imgShareLink|| (v.getId() != R.id.imgShareLinkInternal)){
			// reset the current app subsystem id
			commApp.ResetCurrAppSystemId();
		}

		// set by the branches that open the list activity with the prepared intent
		boolean openList = false;
		if(v.getId() == R.id.btn_footer_home) {

			v.setSelected(true);
			if(null == HomeActivity.getActivityContext)
			{
				CommApp.finishListActivities();
				startActivity(new Intent(getActivityContext, HomeActivity.class));
				Util.sharedInstance(getActivityContext).goHome();
				overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
			}
			commApp.finishList();
			Util.sharedInstance(getActivityContext).goHome();
			overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
		} else if (v.getId() == R.id.btn_footer_offers) {
			// The scroll-in layout needs both the "1" preference and footer support for this app
			// system. Otherwise the button falls back to the promotions list, item 34.
			if(preferences.getString("scrollinLayout", "").equals("1") && Constant.isSupportFooterMO(commApp.getAppSystemId())){
				// scroll-in layout
				v.setSelected(true);
				// This branch starts its own list and finishes here instead of setting openList.
				intent.putExtra("activity-id", 8);
				intent.putExtra("title-string", commApp.getItemTypeText(88, 1));
				intent.putExtra("item-id", 88);
				CommApp.finishListActivities();
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
			} else {
				v.setSelected(true);
				intent.putExtra("activity-id", 1);
				intent.putExtra("title-string", commApp.getItemTypeText(34, 1));
				intent.putExtra("item-id", 34);
				openList = true;
			}
		} else if (v.getId() == R.id.btn_footer_contact) {
			// A second tap on an already selected button does not reload the content.
			if (!v.isSelected()) {
				v.setSelected(true);
				loadContactUs();
			}
			// Return so this screen stays open for the loaded content.
			return;
		} else if (v.getId() == R.id.btn_footer_bookonline) {
			if (!v.isSelected()) {
				v.setSelected(true);
				loadBookOnlineDirectLink();
			}
			return;
		} else if (v.getId() == R.id.btn_footer_membership) {
			loadMembership();
		} else if (v.getId() == R.id.btn_footer_f4) {
			load_DAF_F4_ForDining();
		} else if (v.getId() == R.id.btn_footer_f3) {
			load_DAF_F3_ForTabatinga();
		} else if (v.getId() == R.id.btn_footer_events) {
			v.setSelected(true);
			intent.putExtra("activity-id", 2);
			intent.putExtra("title-string", commApp.getItemTypeText(51, 1));
			intent.putExtra("item-id", 51);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_promotions) {
			v.setSelected(true);
			intent.putExtra("activity-id", 1);
			intent.putExtra("title-string", commApp.getItemTypeText(34, 1));
			intent.putExtra("item-id", 34);
			intent.putExtra("is_fav", false);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_favorites) {
			v.setSelected(true);
			intent.putExtra("activity-id", 1);
			intent.putExtra("title-string", CommApp.tab_favorites_text);
			intent.putExtra("item-id", 34);
			intent.putExtra("is_fav", true);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_venue) {
			v.setSelected(true);
			//check if not registered yet and prompt to register
			if (commApp.isUserRegisteredLoggedOut()) {
				// Alert code from item type: 51 gives 4, 34 gives 5, anything else gives 0.
				showRegisterAlert((itemType==51)?4:((itemType==34)?5:0));
			} else {
				String venuePrefJsonB64List = "";
				// Logged-in members use their stored patron tags. Otherwise the saved selection
				// from preferences is used.
				if(commApp.isUserRegistered()) { //updated if logged in
					venuePrefJsonB64List = commApp.getMemberInfo().szPatronTagsB64;
				} else {
					venuePrefJsonB64List = CommApp.getValueFromPref("prefsysint_selected_jsonb64");
				}
				Intent favIntent = new Intent(getActivityContext, FavouriteVenueActivity.class);
				favIntent.putExtra("venuePrefJsonB64List", venuePrefJsonB64List);
				favIntent.putExtra("fromlistpage", true);
				startActivity(favIntent);
				overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
			}
		} else if (v.getId() == R.id.btn_footer_activities) {
			v.setSelected(true);
			intent.putExtra("activity-id", 3);
			intent.putExtra("title-string", commApp.getItemTypeText(85, 1));
			intent.putExtra("item-id", 85);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_iconnect) {
			v.setSelected(true);
			intent.putExtra("activity-id", 6);
			intent.putExtra("title-string", commApp.getItemTypeText(86, 1));
			intent.putExtra("item-id", 86);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_more || v.getId() == R.id.imgHeaderMore) {
			v.setSelected(true);
			intent.putExtra("activity-id", 7);
			intent.putExtra("title-string", commApp.getItemTypeText(87, 1));
			intent.putExtra("item-id", 87);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_products) {
			v.setSelected(true);
			intent.putExtra("activity-id", 11);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_product_text"));
			intent.putExtra("item-id", 89);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_info) {
			v.setSelected(true);
			intent.putExtra("activity-id", 10);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_info_text"));
			intent.putExtra("item-id", 96);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_bottleshop) {
			v.setSelected(true);
			intent.putExtra("activity-id", 13);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_bottleshop_text"));
			intent.putExtra("item-id", 99);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_facility6) {
			v.setSelected(true);
			intent.putExtra("activity-id", 21);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_facility6_text"));
			intent.putExtra("item-id", 112);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_facility3) {
			v.setSelected(true);
			intent.putExtra("activity-id", 18);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_facility3_text"));
			intent.putExtra("item-id", 103);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_facility4) {
			v.setSelected(true);
			intent.putExtra("activity-id", 19);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_facility4_text"));
			intent.putExtra("item-id", 104);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_profile) {
			CommApp.isMemberPageWvFooter=true;
			loadMyProfile();
		} else if (v.getId() == R.id.imgHeaderInfo) {
			loadInfoContentFromDaf();
			return;
		} else if(v.getId() == R.id.btn_footer_f4) {
			load_DAF_F4_ForDining();
		} else if(v.getId() == R.id.btn_footer_f3) {
			load_DAF_F3_ForTabatinga();
		} else if (v.getId() == R.id.imgShareLink || v.getId() == R.id.imgShareLinkInternal) {
				if (commApp.isUserRegistered()) {
					String eventType;
					// Order matters: DAF wins over order now, then a "BOOK NOW" title, then back
					// enabled, and COMPS is the default.
					if (isDaf) {
						dafLinkUrl = "";
						eventType = "DAF";
					} else if (isOrderNow) {
						eventType = Constant.ACTDES_ORDERNOW;
					} else if (headerTitle.equals("BOOK NOW")) {
						eventType = "EXTERNALURLS";
					} else if (isBackEnabled) {
						eventType = Constant.ACTDES_BOOKING;
					} else {
						eventType = "COMPS";
					}
					String ifirsturlext = bookPlusItemUrl;
					String systemID;
					// Some apps share under the venue's own system id instead of the app's.
					if(Constant.isAppSupportShareLinkSubsystemVenue(commApp.getAppSystemId())) {
						systemID = getVenueSystemIDforFnb(venueId);
					} else {
						systemID = commApp.getAppSystemId();
					}
					CommApp.RxCommLog(" sysID "+systemID);
					// Order-now shares are sent without the item URL.
					if(eventType.equalsIgnoreCase(Constant.ACTDES_ORDERNOW)) {
						ifirsturlext = "";
					}
					SALModule_InputData inputData = new SALModule_InputData();
					inputData.SalTitleText = headerTitle;
					inputData.SalInputMobileNum = "";
					inputData.SalInputTXID = transactionId;
					inputData.SalPurpose = "SHARELINKS";
					inputData.SalIsMember = false;
					inputData.SalItemType = itemType;
					inputData.SalStausMsg = "Mobile Phone Number";
					inputData.sLType = eventType;
					inputData.sLDAF = dafName;
					inputData.systemID = systemID;
					inputData.SLTitle = headerTitle;
					inputData.sLURL = ifirsturlext;
					HandleSendAppLinkTrigger(inputData);
					
				} else {
					showRegisterAlert((itemType==51)?4:((itemType==34)?5:0));
				}
				// Return after sharing or the register prompt so this screen stays open.
				return;
		}

		// Clear the open list screens so the new list replaces them rather than stacking on top.
		if (openList) {
			CommApp.finishListActivities();
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
		}
		if (v.getId() == R.id.btn_footer_home) {
			Util.sharedInstance(getActivityContext).goHome();
			overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
		}
		// Reached by every branch without a return, including membership, profile and venue, so
		// those close this screen after acting.
		finish();
		overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
	}
}
