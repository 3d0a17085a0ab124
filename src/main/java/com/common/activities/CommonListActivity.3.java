package com.common.activities;

import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.patron.CommApp;
import java.util.ArrayList;
import java.util.HashMap;
import velverio.patron.common.R;

/**
 * List page that switches between sections from footer and header taps and keeps a stack of
 * navigation levels within a section.
 */
public class CommonListActivity extends BaseActivity
		implements View.OnClickListener, View.OnTouchListener, ComponentCallbacks2 {

	CommApp commApp;

	RelativeLayout emptyStateLayout;
	LinearLayout balanceDetailPanel;
	LinearLayout contentLayout2;
	PullToRefreshListView listView;
	LinearLayout contactUsLayout;
	LinearLayout filterLayout;
	TextView headerTextView;
	String headerTitle = "";
	boolean canNavigate = true;
	boolean isBusy = false;
	public int activityInt;
	public int itemInt;
	public boolean isSingleTouch = true;

	/**
	 * Each entry holds one navigation level; its keys are prefixed with "l" plus the level number
	 * stored under "level".
	 */
	ArrayList<HashMap<String, Object>> navigationStack = new ArrayList<HashMap<String, Object>>();
	public boolean isListMultipleLevelEnabled = false;
	String eventsTitle = "";
	String firstTabText = "";

	boolean isPaused = false;
	/**
	 * Static reference used as the Context for Util and intents; most uses check it for null
	 * first.
	 */
	public static CommonListActivity getActivityContext;

	// Handles clicks on the footer buttons and the header buttons of the list page.
	void handleFooterClick(View v) {

		// Cleared on every footer or header tap, before any branch runs.
		CommApp.quickViewLink = false;

		if (commApp != null) {
			commApp.errorCodes(getActivityContext);
			commApp.ResetCurrAppSystemId();
		}
		// Falls back to an empty system id when commApp is null, so the Constant checks still get
		// a non-null value.
		String appSystemId = commApp != null ? commApp.getAppSystemId() : "";
		// A view that is already selected is the tab now showing, so that tap closes this page
		// (the else branch) instead of reloading it; only unselected views switch sections here.
		if (!v.isSelected()) {

			// The header Info and More images are not footer buttons, so they are never saved as
			// the enabled button.
			if (v.getId() != R.id.imgHeaderInfo && v.getId() != R.id.imgHeaderMore)
				CommApp.saveUtilEnableButton(v.getId());

			// Apps with a scrolling footer keep image buttons, so they need the image-button
			// reset; the rest use the plain button reset.
			if (Constant.isAppSupportFooterWithScrolling(appSystemId))
				setOrResetUtilEnableImageButton(true);
			else
				setOrResetUtilEnableButton(true); // also update selected button

			// The activity is finished first; HomeActivity is only started when it has no live
			// context, otherwise the existing one is brought back via goHome.
			if (v.getId() == R.id.btn_footer_home) {
				finish();
				v.setSelected(true);
				if (HomeActivity.getActivityContext == null) {
					finishAndNullCommonList();
					if (CommonListActivity.getActivityContext != null) {
						startActivity(new Intent(CommonListActivity.getActivityContext, HomeActivity.class));
						Util.sharedInstance(CommonListActivity.getActivityContext).goHome();
						overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
					}
				}

				if (CommonListActivity.getActivityContext != null) {
					Util.sharedInstance(CommonListActivity.getActivityContext).goHome();
					Util.sharedInstance(CommonListActivity.getActivityContext).enableFooterIcon(CommonListActivity.getActivityContext);
					overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
				}
			} else if (v.getId() == R.id.btn_footer_offers) {
				// When the stored "scrollinLayout" value is not "1", the offers button behaves
				// like the plain promotions list.
				if (p.getString("scrollinLayout", "").equals("1")) {
					if (Constant.isSupportFooterMO(appSystemId)) {
						boolean isRegistered = commApp.isUserRegistered();
						v.setSelected(true);
						activityInt = 8;
						itemInt = 88;
						headerTitle = CommApp.getValueFromPref("tab_myOffer_text");

						// Registered users get the offers list loaded; others get the same empty
						// list layout plus an alert, and no data is loaded.
						if (isRegistered) {
							headerTextView.setText(headerTitle);
							isPaused = true;
							alignHeader(itemInt);
							getItemArrayList.clear();
							listView.setAdapter(null);
							listView.setVisibility(View.VISIBLE);
							// Apps with points and wallet show the balance panel and empty-state
							// layout; apps with only the points layout show the filter bar
							// instead.
							if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appSystemId)) {
								balanceDetailPanel.setVisibility(View.VISIBLE);
								balanceDetailPanel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
								emptyStateLayout.setVisibility(View.VISIBLE);

							} else if (Constant.isMyOffersListSupportPointsLayout(appSystemId))
								filterLayout.setVisibility(View.VISIBLE);

							contentLayout2.setVisibility(View.GONE);
							contactUsLayout.setVisibility(View.GONE);

							if (getActivityContext != null) {
								Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
							}

							pushHomeLevel();
							// activityInt was set to 8 just above, so this always passes type 1.
							loadListData(false, false, (activityInt == 8) ? 1 : 0);

						} else {
							headerTextView.setText(headerTitle);
							isPaused = true;
							alignHeader(itemInt);
							getItemArrayList.clear();
							listView.setAdapter(null);
							listView.setVisibility(View.VISIBLE);
							contentLayout2.setVisibility(View.GONE);
							contactUsLayout.setVisibility(View.GONE);

							if (getActivityContext != null) {
								Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
							}

							pushHomeLevel();

							showMyOffersAlert(true, 3);

							Util.fromHome = false;
						}
					} else {
						v.setSelected(true);
						activityInt = 1;
						itemInt = 34;
						listView.setAdapter(null);
						headerTitle = CommApp.getValueFromPref("tab_offer_text");
						headerTextView.setText(headerTitle);
						isPaused = true;
						alignHeader(itemInt);
						listView.setVisibility(View.VISIBLE);
						contentLayout2.setVisibility(View.GONE);
						contactUsLayout.setVisibility(View.GONE);

						pushHomeLevel();

						loadListData(false, false, 0);

						if (getActivityContext != null) {
							Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
						}
					}
				} else {
					v.setSelected(true);
					activityInt = 1;
					itemInt = 34;
					listView.setAdapter(null);
					headerTitle = CommApp.getValueFromPref("tab_offer_text");
					headerTextView.setText(headerTitle);
					isPaused = true;
					alignHeader(itemInt);
					listView.setVisibility(View.VISIBLE);
					contentLayout2.setVisibility(View.GONE);
					contactUsLayout.setVisibility(View.GONE);

					pushHomeLevel();

					loadListData(false, false, 0);

					if (getActivityContext != null) {
						Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
					}
				}
			} else if (v.getId() == R.id.btn_footer_contact) {

				loadContactUs();

			} else if (v.getId() == R.id.btn_footer_bookonline) {

				loadBookOnlineDirectLink();

			} else if (v.getId() == R.id.btn_footer_membership) {

				loadMembership();

			} else if (v.getId() == R.id.btn_footer_f4) {
				load_DAF_F4_ForDining();

			} else if (v.getId() == R.id.btn_footer_f3) {
				load_DAF_F3_ForTabatinga();

			} else if (v.getId() == R.id.btn_footer_events) {
				v.setSelected(true);
				activityInt = 2;
				itemInt = 51;
				headerTitle = CommApp.getValueFromPref("tab_events_text");
				headerTextView.setText(headerTitle);
				isPaused = true;
				alignHeader(itemInt);
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_promotions) {
				v.setSelected(true);
				activityInt = 1;
				itemInt = 34;
				listView.setAdapter(null);
				// Promotions and favorites share activityInt 1 and itemInt 34; this flag alone
				// tells them apart.
				isFavoritesOnly = false;
				headerTitle = CommApp.getValueFromPref("tab_offer_text");
				headerTextView.setText(headerTitle);
				isPaused = true;
				alignHeader(itemInt);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_favorites) {
				v.setSelected(true);
				activityInt = 1;
				itemInt = 34;
				listView.setAdapter(null);
				isFavoritesOnly = true;
				headerTitle = CommApp.getValueFromPref("tab_favorites_text");
				headerTextView.setText(headerTitle);
				isPaused = true;
				alignHeader(itemInt);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_venue) {

				// Registered but logged-out users only get the alert; everyone else opens the
				// venue page.
				if (commApp.isUserRegisteredLoggedOut()) {
					IAgreeActivity.showMsgDlg_TEST = true;
					showMyOffersAlert(false, 3);
				} else {
					String brandPreferencesJsonB64 = "";

					// Registered users send their member tag data; others send the selection kept
					// in preferences.
					if (commApp.isUserRegistered()) {
						brandPreferencesJsonB64 = commApp.getMemberInfo().szPatronTagsB64;
					} else {
						brandPreferencesJsonB64 = CommApp.getValueFromPref("prefsysint_selected_jsonb64");
					}

					Intent i_push = new Intent(getActivityContext, FavouriteVenueActivity.class);
					i_push.putExtra("venuePrefJsonB64List", brandPreferencesJsonB64);
					i_push.putExtra("fromlistpage", true);
					startActivity(i_push);
					// Runs after startActivity so the venue page is already queued when the other
					// pages close.
					CommApp.finishAllExceptHome();
					overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
				}

				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_activities) {
				v.setSelected(true);
				activityInt = 3;
				itemInt = 85;
				listView.setAdapter(null);
				isPaused = true;

				// Apps without the activities list show contentLayout2 in place of the list.
				if (Constant.isSupportActivitiesList(appSystemId)) {
					listView.setVisibility(View.VISIBLE);
					contentLayout2.setVisibility(View.GONE);

				} else {
					listView.setVisibility(View.GONE);
					contentLayout2.setVisibility(View.VISIBLE);
				}

				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_activities_text");
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}

			} else if (v.getId() == R.id.btn_footer_iconnect) {

				v.setSelected(true);
				activityInt = 6;
				itemInt = 86;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_ic_text");
				headerTextView.setText(headerTitle);
				isPaused = true;
				alignHeader(itemInt);

				pushHomeLevel();

				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_more) {
				v.setSelected(true);
				activityInt = 7;
				itemInt = 87;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_more_text");
				headerTextView.setText(headerTitle);
				isPaused = true;
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if ((v.getId() == R.id.imgHeaderMore)) {
				if (Constant.isAppSupportMoreViaHeaderNavigation(appSystemId)) {
					// headerTitle is assigned inside the argument, so the field and the new
					// level's title hold the same text.
					pushNavigationLevel(7, headerTitle = CommApp.getValueFromPref("tab_more_text"), "Back", appSystemId);
				} else {
					// Home is saved as the enabled footer button, so the footer highlights Home
					// while More is shown from the header.
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);

					if (Constant.isAppSupportFooterWithScrolling(appSystemId))
						setOrResetUtilEnableImageButton(true);
					else
						setOrResetUtilEnableButton(true); // also update selected button
					isPaused = true;
					v.setSelected(true);
					activityInt = 7;
					itemInt = 87;
					listView.setAdapter(null);
					listView.setVisibility(View.VISIBLE);
					contentLayout2.setVisibility(View.GONE);
					contactUsLayout.setVisibility(View.GONE);
					headerTitle = CommApp.getValueFromPref("tab_more_text");
					headerTextView.setText(headerTitle);
					alignHeader(itemInt);

					pushHomeLevel();

					loadListData(false, false, 0);
					if (getActivityContext != null) {
						Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
					}
				}
			} else if (v.getId() == R.id.btn_footer_products) {
				v.setSelected(true);
				activityInt = 11;
				itemInt = 89;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_product_text");
				isPaused = true;
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_info) {
				v.setSelected(true);
				activityInt = 10;
				itemInt = 96;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_info_text");
				isPaused = true;
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_bottleshop) {
				v.setSelected(true);
				activityInt = 13;
				itemInt = 99;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_bottleshop_text");
				isPaused = true;
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {

					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_facility6) {
				v.setSelected(true);
				activityInt = 21;
				itemInt = 112;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_facility6_text");
				isPaused = true;
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_facility3) {
				v.setSelected(true);
				activityInt = 18;
				itemInt = 103;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_facility3_text");
				isPaused = true;
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_facility4) {
				v.setSelected(true);
				activityInt = 19;
				itemInt = 104;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_facility4_text");
				isPaused = true;
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_profile) {

				CommApp.isMemberPageFromList = true;
				loadMyProfile();

			}
			else if (v.getId() == R.id.imgHeaderInfo) {

				loadInfoContent();
			}
		} else {
			if ((v.getId() == R.id.imgHeaderMore)) {

				// A selected header More only acts when More (7) is not already showing; the
				// navigation-header variant goes back a level instead of loading More.
				if (activityInt != 7) {
					if (Constant.isAppSupportMoreViaHeaderNavigation(appSystemId)) {

						navigateBack();

					} else {
						// include highlight home in tab
						CommApp.saveUtilEnableButton(R.id.btn_footer_home);

						if (Constant.isAppSupportFooterWithScrolling(appSystemId))
							setOrResetUtilEnableImageButton(true);
						else
							setOrResetUtilEnableButton(true); // also update selected button

						v.setSelected(true);
						activityInt = 7;
						itemInt = 87;
						listView.setAdapter(null);
						listView.setVisibility(View.VISIBLE);
						contentLayout2.setVisibility(View.GONE);
						contactUsLayout.setVisibility(View.GONE);
						headerTitle = CommApp.getValueFromPref("tab_more_text");
						isPaused = true;
						headerTextView.setText(headerTitle);
						alignHeader(itemInt);
						pushHomeLevel();
						loadListData(false, false, 0);
						if (getActivityContext != null) {
							Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
						}
					}
				}
			}

			if (v.getId() == R.id.btn_footer_home) {
				Util.sharedInstance(getActivityContext).goHome();
				overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
			}

			// Every tap on an already selected view ends here, including the header More path that
			// has just loaded the More list.
			finish();
			overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
		}

		// Reset on every path so the next tap is handled.
		isSingleTouch = true;
	}

	// Pushes a new navigation level onto the stack and reloads the list for it.
	void pushNavigationLevel(int _activityInt, String _headerTitle, String _backTitle, String _theSystemId) {
		// Levels pushed here clear isPaused, while the footer switches set it.
		isPaused = false;
		int _itemInt = CommApp.getItemTypeFromActivityInt(_activityInt);
		HashMap<String, Object> mapToAdd = new HashMap<String, Object>();
		// Levels are numbered from 1 by stack size, and every key carries that number: on an empty
		// stack the keys are "l1activityInt", "l1itemInt" and so on, and the next push writes
		// "l2…" keys.
		int levelNum = navigationStack.size() + 1;
		mapToAdd.put("level", "" + levelNum); // String
		mapToAdd.put("l" + levelNum + "activityInt", _activityInt); // int
		mapToAdd.put("l" + levelNum + "itemInt", _itemInt); // int
		mapToAdd.put("l" + levelNum + "back-title", "" + _backTitle); // String
		mapToAdd.put("l" + levelNum + "header-title", "" + _headerTitle); // String
		// A new level starts with its saved list position at the top.
		mapToAdd.put("l" + levelNum + "last_selected_pos", 0); // int
		mapToAdd.put("l" + levelNum + "system", _theSystemId); // String
		navigationStack.add(mapToAdd);
		isListMultipleLevelEnabled = true;

		String appSystemId = commApp != null ? commApp.getAppSystemId() : "";
		// For points-layout apps the old adapter and filter bar are cleared before the new level
		// loads.
		if (Constant.isMyOffersListSupportPointsLayout(appSystemId)) {
			listView.setAdapter(null);
			handleNullViewAndSetVisibility(filterLayout, View.GONE);
		}
		// Only activityInt 8 loads list type 1; every other section passes 0.
		int myOfferTypeInt = (_activityInt == 8) ? 1 : 0;

		// The titles of the events (2) and first (1) sections are kept for later use.
		if (_activityInt == 2)
			eventsTitle = _headerTitle;
		if (_activityInt == 1)
			firstTabText = _headerTitle;

		// Unlike the footer switches, this load passes true as the second flag.
		loadListData(false, true, myOfferTypeInt);
	}

	/**
	 * Resets the navigation and busy flags, then opens a chooser for an email addressed to toEmail
	 * with fixed subject and body text; the message/rfc822 type limits the choices to apps that
	 * handle mail messages.
	 */
	public void emailSending(String toEmail) {
		canNavigate = true;
		isBusy = false;
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{toEmail});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "message");
		emailIntent.setType("message/rfc822");
		startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
	}

}
