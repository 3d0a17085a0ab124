package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.product.util.Constant;
import com.velverio.api.VenueTheme;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.Item;
import java.util.ArrayList;
import java.util.HashMap;
import velverio.patron.common.R;

/**
 * List screen. updateListLayout sizes the header, applies the venue theme colours, records which
 * footer button is selected and starts a ForegroundTask for the item type chosen by activityInt.
 */
public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ComponentCallbacks2 {

	public static CommonListActivity getActivityContext;

	CommApp commApp;
	ImageLoader imageLoader;
	DisplayImageOptions bannerOptions;
	RelativeLayout listContainer;
	FrameLayout commListContentFrame;
	Button footerActivitiesButton;
	Button footerMoreButton;
	Button footerInfoButton;
	Button footerFacility3Button;
	public int activityInt;
	Button claimButton;
	int screenWidth;
	Button footerPromotionsButton;
	int screenHeight;
	Button footerOffersButton;
	private FrameLayout headerImageLay;
	public int itemInt;
	Button favoritesButton;
	private LinearLayout lContentFooterLay;
	private LinearLayout lFooterLay;
	TextView headerTextView;
	Button footerButton;
	View footerView;
	PullToRefreshListView listView;
	private TextView tv_header_1;
	LinearLayout contentLayout2;
	LinearLayout clickableLayout;
	LinearLayout contactUsLayout;
	int currentIndex = 0;
	String headerTitle = "";
	ArrayList<RXProgressDialog> progressDialogs = new ArrayList<>();
	boolean firstLoad = true;
	ArrayList<HashMap<String, Object>> navigationStack = new ArrayList<>();
	public boolean isListMultipleLevelEnabled = false;
	VenueTheme venueTheme = null;
	String currentVenueId = "";
	String ticketTextColor = "";
	String currentItemId = "";
	String tagTextColor = "";
	boolean isTransferring = false;
	String cachedToken = "";

	@SuppressLint("ResourceType")
	void updateListLayout(boolean pShowDialog, int pFrom, String pProvidedSystem) {

		// While dialogs are pending, only drop the last navigation level
		if (progressDialogs != null && progressDialogs.size() > 0) {
			// The early return needs both pending dialogs and a non-empty navigation stack. It
			// pops exactly one level and skips all relayout and loading. With an empty stack, a
			// full reload runs even while dialogs are pending.
			if (navigationStack != null && navigationStack.size() > 0) {
				navigationStack.remove(navigationStack.size() - 1);
				return;
			}
		}
		// Reset on every full pass. The branches that show web content instead of a list set it
		// back to false below.
		firstLoad = true;

		// Stays empty when commApp is null, so every Constant check below receives "".
		String cVSID = "";
		if (commApp != null) {
			cVSID = commApp.getAppSystemId();
		}
		if (Constant.isAppSupportPageHeaderWithDifferentHeight(cVSID)) {
			clickableLayout.setBackground(ContextCompat.getDrawable(CommonListActivity.this, R.drawable.home));
			headerBackButton.setBackgroundResource(R.drawable.backbutton);
			headerTextView.setTextColor(ContextCompat.getColor(this, R.color.header_title_color));

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerBackButton.getLayoutParams();
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			// Passing 0 removes the ALIGN_PARENT_TOP rule, so by default the back button is
			// centred vertically. The image-header branch adds the rule back.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
			int[] screenwidthHeight = commApp.screenResolution(CommonListActivity.getActivityContext);

			int desireWidth = screenwidthHeight[0] / 4;

			FrameLayout.LayoutParams textViewParams = (FrameLayout.LayoutParams) tv_header_1.getLayoutParams();

			headerImageLay.setVisibility(View.GONE);
			boolean isHDHome = false;
			// Only these exact portrait sizes count. They keep the layout's own top margin for the
			// back button, and every other size gets 10dp in the else branch. The screenWidth and
			// screenHeight fields are used here, not the array read just above.
			if (screenWidth == 720 && screenHeight == 1280) {
				isHDHome = true;
			} else if (screenWidth == 1080 && screenHeight == 1920) {
				isHDHome = true;
			} else if (screenWidth == 1440 && screenHeight == 2560) {
				isHDHome = true;
			}

			// Only these item types, under the two system ids checked here, get the tall image
			// header. Any other id or item type keeps the plain text header.
			boolean isHDMatchedForFooterFix = false;

			if (cVSID.equals("twinstars")) {
				if (itemInt == 34 || itemInt == 88 || itemInt == 130 || itemInt == 89) {
					isHDMatchedForFooterFix = true;
				}

			} else if (cVSID.equals("mtg")) {
				if (itemInt == 34 || itemInt == 88 || itemInt == 130 || itemInt == 51 || itemInt == 89) {
					isHDMatchedForFooterFix = true;
				}
			}

			// Default weights. The image header changes them to 2.25 / 6.4 / 7.75, which moves
			// 1.25 of header weight and 1.5 of content weight.
			float headerWeight = 1.0F;
			float backgroundWeight = 7.9F;
			float footerWeight = 9.0F;

			if (isHDMatchedForFooterFix) {
				headerImageLay.setVisibility(View.VISIBLE);
				headerTextView.setVisibility(View.GONE);
				headerBackButton.setBackgroundResource(R.drawable.backbutton_white);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				// Pins the back button 13.75dp from the top. This only works because
				// ALIGN_PARENT_TOP was added back on the line above.
				layoutParams.topMargin = BaseActivity.convertDpToPixels(13.75f, getActivityContext);
				textViewParams.gravity = Gravity.TOP;
				textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
				textViewParams.topMargin = BaseActivity.convertDpToPixels(20, getActivityContext);
				headerBackButton.getLayoutParams().height = BaseActivity.convertDpToPixels(36f, CommonListActivity.this);
				headerBackButton.getLayoutParams().width = BaseActivity.convertDpToPixels(60f, CommonListActivity.this);
				// The title is coloured white over its whole length. With the default empty title
				// the span is 0..0 and the header shows nothing.
				SpannableStringBuilder builder = new SpannableStringBuilder();
				SpannableString headingSpanText = new SpannableString(headerTitle);
				headingSpanText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, headerTitle.length(), 0);
				builder.append(headingSpanText);
				tv_header_1.setText(builder, TextView.BufferType.SPANNABLE);
				headerTextView.setVisibility(View.INVISIBLE);

				// Order matters. itemInt 34 together with isFavoritesList must be tested before
				// plain 34, or favourites would get the promotions background.
				Drawable defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.header_bg_default);
				if (itemInt == 51) {
					defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.events_header_bg_default);
				} else if (itemInt == 34 && isFavoritesList) {
					defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.favourites_header_bg_default);
				} else if (itemInt == 34) {
					defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.promo_header_bg_default);
				} else if (itemInt == 88) {
					defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.myoffer_header_bg_default);
				} else if (itemInt == 130) {
					defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.giftshop_header_bg_default);
				} else if (itemInt == 89) {
					defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.dining_header_bg_default);
				}

				// Item type 97 holds the header images. The first heading whose description
				// matches the item text, ignoring case, provides the image URL. For favourites
				// lists, the match is against the localized "favorite" string.
				Item[] headings = commApp.getItemForItemType(97, cVSID);
				int headingCnt = 0;
				String searchActionDesc=commApp.GetItemText(itemInt);
				if(isFavoritesList) {
					searchActionDesc = getResources().getString(R.string.favorite);
				}

				// With no headings, or no match, cachedToken keeps whatever an earlier call
				// stored. An empty value makes the loader show defaultBgDrawable because of
				// showImageForEmptyUri.
				if (headings != null)
					headingCnt = headings.length;
				if (headingCnt > 0) {
					for (int hdCnt = 0; hdCnt < headingCnt; hdCnt++) {
						// toUpperCase() uses the default locale, so the match can differ between
						// device languages.
						if (headings[hdCnt].szActionDescription.toUpperCase().equals(searchActionDesc.toUpperCase())) {
							cachedToken = "";
							cachedToken = headings[hdCnt].szImageURL;
							break;
						}
					}
				}

				ShapeableImageView headerImageView = findViewById(R.id.header_image);
				// Only the bottom-left corner is rounded. The other corners keep the view's
				// existing shape.
				float radius = getResources().getDimension(R.dimen.event_pro_left);
				ShapeAppearanceModel radiuShapeAppearanceModel = headerImageView.getShapeAppearanceModel()
						.toBuilder()
						.setBottomLeftCorner(CornerFamily.ROUNDED,radius)
						.build();
				headerImageView.setShapeAppearanceModel(radiuShapeAppearanceModel);

				// The same default drawable is shown while loading, for an empty URI and on
				// failure, so the header never stays blank. IN_SAMPLE_POWER_OF_2 decodes at 1/2,
				// 1/4 and so on of full size.
				bannerOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(defaultBgDrawable) // resource or drawable
						.showImageForEmptyUri(defaultBgDrawable) // resource or drawable
						.showImageOnFail(defaultBgDrawable) // resource or drawable
						.cacheInMemory(true)
						.considerExifParams(false)
						.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
						.displayer(new SimpleBitmapDisplayer())
						.build();
				imageLoader.displayImage(cachedToken, headerImageView, bannerOptions);
				headerWeight = 2.25F;
				backgroundWeight = 6.4F;
				footerWeight = 7.75F;
			} else {
				if (!isHDHome)
					layoutParams.topMargin = BaseActivity.convertDpToPixels(10, CommonListActivity.this);
			}
			// Applied on both paths, because layoutParams was changed in place for the text header
			// as well.
			headerBackButton.setLayoutParams(layoutParams);
			headerBackButton.requestLayout();

			tv_header_1.setLayoutParams(textViewParams);
			tv_header_1.requestLayout();

			// Height 0 with a weight lets the parent split space by weight only. Here that means
			// footer wrapper 9.0 or 7.75 and content 7.9 or 6.4, as set above.
			LinearLayout.LayoutParams contentFooterlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, footerWeight);
			lContentFooterLay.setLayoutParams(contentFooterlayoutParams);
			LinearLayout.LayoutParams contentlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, backgroundWeight);
			commListContentFrame.setLayoutParams(contentlayoutParams);
			LinearLayout.LayoutParams headerlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, headerWeight);
			headerLay.setLayoutParams(headerlayoutParams);
			// The footer bar and list container weights stay fixed at 1.1 and 7.9 whichever header
			// is used.
			LinearLayout.LayoutParams footerlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.1f);
			lFooterLay.setLayoutParams(footerlayoutParams);

			LinearLayout.LayoutParams listContainerlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 7.9f);
			if (Constant.isAppSupportNewListLayout(cVSID) || Constant.isMyOffersListSupportPointsLayout(cVSID)) {
				listContainerlayoutParams.topMargin=BaseActivity.convertDpToPixels(5,getActivityContext);

			}

			listContainer.setLayoutParams(listContainerlayoutParams);

		}


		// True only when a smart link supplied a non-empty system id that isDifferentVSID reports
		// as different. In that case most cases below select the home footer button.
		boolean bRaiseNewSys=false;
		if(commApp.systemIDFromSmartLink.length()>0){
			bRaiseNewSys=isDifferentVSID(commApp.systemIDFromSmartLink);
		}

		// The server theme is tried first, with getVenueTheme as the fallback. The colour
		// resources are the defaults, and each theme field replaces its default only when
		// non-empty.
		if (Constant.isAppSupportAppThemeFromServer(cVSID)) {
			venueTheme = getVenueThemeData();
			if (venueTheme == null) {
				venueTheme = getVenueTheme(commApp.getAppSystemId());
			}
			currentVenueId = CommonListActivity.getActivityContext.getResources().getString(R.color.VNUC);
			ticketTextColor = CommonListActivity.getActivityContext.getResources().getString(R.color.TktTxtC);
			currentItemId = CommonListActivity.getActivityContext.getResources().getString(R.color.TagC);
			tagTextColor = CommonListActivity.getActivityContext.getResources().getString(R.color.TagTxtC);

			if (venueTheme != null) {
				if (venueTheme.VNUC != null && venueTheme.VNUC.length() > 0)
					currentVenueId = venueTheme.VNUC;
				if (venueTheme.TktTxtC != null && venueTheme.TktTxtC.length() > 0)
					ticketTextColor = venueTheme.TktTxtC;
				if (venueTheme.TagC != null && venueTheme.TagC.length() > 0)
					currentItemId = venueTheme.TagC;
				if (venueTheme.TagTxtC != null && venueTheme.TagTxtC.length() > 0)
					tagTextColor = venueTheme.TagTxtC;
			}
			// The background follows the smart-link system when switching to it, otherwise
			// currentSystemId.
			setBackgroundImage(bRaiseNewSys ? commApp.systemIDFromSmartLink : currentSystemId, clickableLayout, activityInt);
		} else if(Constant.isAppSupportPatronTagsInListItems(cVSID)) {
			currentItemId = BaseActivity.getActivityContext.getResources().getString(R.color.listtag_bkgcolor);
			tagTextColor = BaseActivity.getActivityContext.getResources().getString(R.color.listtag_textcolor);
		}

		// activityInt picks the item type to load: 1→34, 2→51, 3→85, 5→68, 6→86, 7→87, 8→88,
		// 10→96, 11→89, 12→98, 13→99, 18→103, 19→104, 20→105, 21→112, 22..27→113..118, 32→130.
		// Values 14, 15, 29 and 30 open web content instead. Any other value changes only header
		// and theme. In most cases, when isListMultipleLevelEnabled is set nothing is saved, so
		// the footer selection from the previous list stays.
		switch (activityInt) {
			case 1: {

				int butnIdToDisable = 0;

				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {

					if (!isListMultipleLevelEnabled) {
						// Any value other than "1", including a missing preference, selects the
						// offers button.
						String isMultiHome = preferences.getString("scrollinLayout", "");
						if (!isMultiHome.equals("1")) {
							butnIdToDisable = R.id.btn_footer_offers;
							CommApp.saveUtilEnableButton(butnIdToDisable);
						} else if (isFavoritesList && favoritesButton != null && favoritesButton.getVisibility() == View.VISIBLE) {
							butnIdToDisable = R.id.btn_footer_favorites;
							CommApp.saveUtilEnableButton(butnIdToDisable);
						} else {
							if (footerPromotionsButton != null && footerPromotionsButton.getVisibility() == View.VISIBLE) {
								if (Constant.isAppSupportTabViewInList(cVSID)) {
									// In tab-view mode the promotions button is saved only once
									// per activity instance, because isTransferring is never
									// cleared here.
									if (!isTransferring) {
										CommApp.saveUtilEnableButton(R.id.btn_footer_promotions);
										isTransferring = true;
									}
								} else {
									butnIdToDisable = isFavoritesList && favoritesButton != null && favoritesButton.getVisibility() == View.VISIBLE ? R.id.btn_footer_favorites : R.id.btn_footer_promotions;
									CommApp.saveUtilEnableButton(butnIdToDisable);

								}
							} else {
								butnIdToDisable = R.id.btn_footer_home;
								CommApp.saveUtilEnableButton(butnIdToDisable);
							}


						}
					}
				}
				// The saved id takes effect only through one of these two calls. Which one is used
				// must match the footer style of the current system id.
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				// A null static context skips the load, but the footer selection above has already
				// been applied.
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 34, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 2: {
				int butnIdToDisable;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else if (!isListMultipleLevelEnabled) {
					if (claimButton != null && claimButton.getVisibility() == View.VISIBLE) {
						if (Constant.isAppSupportTabViewInList(cVSID)) {
							if (!isTransferring) {
								CommApp.saveUtilEnableButton(R.id.btn_footer_events);
								isTransferring = true;
							}
						} else {
							butnIdToDisable = R.id.btn_footer_events;
							CommApp.saveUtilEnableButton(butnIdToDisable);
						}
					} else {
						if (!Constant.isAppSupportTabViewInList(cVSID)) {
							butnIdToDisable = R.id.btn_footer_home;
							CommApp.saveUtilEnableButton(butnIdToDisable);
						}
					}
				}

				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}


				// Events shown as a web page. itemInt 0 and firstLoad false mark that no list item
				// type is loaded.
				if (Constant.isSupportEventToURL(cVSID)) {
					itemInt = 0;
					firstLoad = false;
					contactUsLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					loadEventsURL();

				} else {
					if (getActivityContext != null) {
						new ForegroundTask(getActivityContext, headerTextView.getContext(), 51, pShowDialog, pFrom, pProvidedSystem).execute();
					}
				}
			}
			break;
			case 3: {
				int butnIdToDisable;

				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						butnIdToDisable = (footerActivitiesButton != null && footerActivitiesButton.getVisibility() == View.VISIBLE ? R.id.btn_footer_activities : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}


				if (Constant.isSupportActivitiesList(cVSID)) {
					listView.setVisibility(View.VISIBLE);
					contentLayout2.setVisibility(View.GONE);
					if (getActivityContext != null) {
						new ForegroundTask(getActivityContext, headerTextView.getContext(), 85, pShowDialog, pFrom, pProvidedSystem).execute();
					}

				}
				else if (Constant.isSupportActivitiesToURL(cVSID)) {
					itemInt = 0;
					firstLoad = false;
					contactUsLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					contentLayout2.setVisibility(View.GONE);
					loadActivitiesURL();

				} else {

					// Neither list nor URL mode: the list is hidden, but item type 85 is still
					// requested.
					firstLoad = false;
					if (getActivityContext != null) {
						listView.setVisibility(View.GONE);
						new ForegroundTask(getActivityContext, headerTextView.getContext(), 85, pShowDialog, pFrom, pProvidedSystem).execute();
					}
				}


			}
			break;
			case 5: {
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 68, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 6: {
				int butnIdToDisable = R.id.btn_footer_iconnect;
				Button el = findViewById(butnIdToDisable);

				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else if (!isListMultipleLevelEnabled) {
					butnIdToDisable = (el.getVisibility() == View.VISIBLE ? R.id.btn_footer_iconnect : R.id.btn_footer_home);
					CommApp.saveUtilEnableButton(butnIdToDisable);
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}

				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 86, pShowDialog, pFrom, pProvidedSystem).execute();
				}

			}
			break;
			case 7: {
				int butnIdToDisable;

				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else if (!isListMultipleLevelEnabled) {
					if (footerMoreButton != null && footerMoreButton.getVisibility() == View.VISIBLE) {
						butnIdToDisable = R.id.btn_footer_more;
					} else {
						// This uses getCurrAppSystemId rather than cVSID. When that system
						// navigates via the header, the currently saved button is saved again, so
						// the selection does not move.
						if(Constant.isAppSupportMoreViaHeaderNavigation(commApp!=null?commApp.getCurrAppSystemId():"")) {
							butnIdToDisable = CommApp.getUtilEnabledButton();
						} else {
							butnIdToDisable = R.id.btn_footer_home;
						}
					}
					CommApp.saveUtilEnableButton(butnIdToDisable);
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 87, pShowDialog, pFrom, pProvidedSystem).execute();
				}

			}
			break;
			case 8: {
				int butnIdToDisable;

				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else if (!isListMultipleLevelEnabled) {
					// The offers button counts only when isSupportFooterMO allows it and the
					// button is visible. Otherwise home is selected.
					butnIdToDisable = (Constant.isSupportFooterMO(cVSID) && footerOffersButton.getVisibility() == View.VISIBLE ? R.id.btn_footer_offers : R.id.btn_footer_home);
					CommApp.saveUtilEnableButton(butnIdToDisable);
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}

				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 88, pShowDialog, pFrom, pProvidedSystem).execute();
				}

			}
			break;
			case 10: {
				int butnIdToDisable = R.id.btn_footer_home;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						// The info button counts only when the system shows info in the footer and
						// the button is visible.
						butnIdToDisable = (Constant.isAppSupportInfoAtFooter(cVSID) && footerInfoButton.getVisibility() == View.VISIBLE ? R.id.btn_footer_info : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}
				}

				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 96, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 11: {
				int butnIdToDisable = R.id.btn_footer_products;
				Button el = findViewById(butnIdToDisable);

				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						butnIdToDisable = (el.getVisibility() == View.VISIBLE ? R.id.btn_footer_products : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}

				}

				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}

				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 89, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 12: {
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				} else if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 98, pShowDialog, pFrom, pProvidedSystem).execute();
				}

			}
			break;
			case 13: {
				int butnIdToDisable = R.id.btn_footer_bottleshop;
				Button el = findViewById(butnIdToDisable);
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						butnIdToDisable = (el.getVisibility() == View.VISIBLE ? R.id.btn_footer_bottleshop : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}
				}

				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}

				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 99, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 14: {
				// Web-link cases always use setOrResetUtilEnableButton, never the image variant,
				// and call it only when a button id was just saved.
				firstLoad = false;
				itemInt = 0;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					int butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				} else if (!isListMultipleLevelEnabled) {
					int butnIdToDisable = R.id.btn_footer_bookonline;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				}
				contactUsLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				loadDirectLink();
			}
			break;
			case 15: {
				firstLoad = false;
				itemInt = 0;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					int butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				} else if (!isListMultipleLevelEnabled) {//Should bypass ,if transferring from list(A) to list(B) by event ,e.g Events-- Lets go/t&c.
					int butnIdToDisable = R.id.btn_footer_membership;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				}
				contactUsLayout.setVisibility(View.VISIBLE);
				// ARGB colour with alpha 0x01, which is almost fully transparent black.
				contactUsLayout.setBackgroundColor(Color.parseColor("#01000000"));
				listView.setVisibility(View.GONE);
				loadMembership();
			}
			break;
			case 18: {
				int butnIdToDisable;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						butnIdToDisable = (footerFacility3Button.getVisibility() == View.VISIBLE ? R.id.btn_footer_facility3 : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 103, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 19: {
				int butnIdToDisable = R.id.btn_footer_facility4;
				Button el = findViewById(butnIdToDisable);
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						butnIdToDisable = (el.getVisibility() == View.VISIBLE ? R.id.btn_footer_facility4 : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 104, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 20: {
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				} else if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 105, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 21: {
				int butnIdToDisable = R.id.btn_footer_facility6;
				Button el = findViewById(butnIdToDisable);
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						butnIdToDisable = (el.getVisibility() == View.VISIBLE ? R.id.btn_footer_facility6 : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 112, pShowDialog, pFrom, pProvidedSystem).execute();
				}

			}
			break;
			case 22: {
				// Cases 22 to 27 have no smart-link branch and no footer refresh call. They only
				// save home.
				if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 113, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 23: {

				if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 114, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 24: {
				if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 115, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 25: {
				if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 116, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 26: {

				if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 117, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 27: {
				if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 118, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 29: {
				firstLoad = false;
				itemInt = 0;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					int butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				} else if (!isListMultipleLevelEnabled) {
					int butnIdToDisable = R.id.btn_footer_f4;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				}
				contactUsLayout.setVisibility(View.VISIBLE);
				contactUsLayout.setBackgroundColor(Color.parseColor("#01000000"));

				listView.setVisibility(View.GONE);
				load_DAF_F4_ForDining();
			}
			break;
			case 30: {
				firstLoad = false;
				itemInt = 0;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					int butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				} else if (!isListMultipleLevelEnabled) {
					int butnIdToDisable = R.id.btn_footer_f3;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				}
				contactUsLayout.setVisibility(View.VISIBLE);
				contactUsLayout.setBackgroundColor(Color.parseColor("#01000000"));

				listView.setVisibility(View.GONE);
				load_DAF_F3_ForTabatinga();
			}
			break;
			case 32: {
				// Case 32 always saves home, whether or not the list is multi-level or a smart
				// link switched systems.
				CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 130, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			default:
				break;
		}
	}
}
