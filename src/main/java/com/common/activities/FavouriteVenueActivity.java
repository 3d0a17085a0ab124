package com.common.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.adapter.BubblePickerAdapter;
import com.igalata.bubblepicker.model.PickerItem;
import com.igalata.bubblepicker.rendering.Bubble_Picker;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.Interest;
import com.velverio.api.PatronTags;
import com.velverio.api.SubSystemsAndTags;
import com.velverio.api.Systems;
import com.velverio.api.Tags;
import com.velverio.database.NotificationInbox;
import com.velverio.patron.CommApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import velverio.patron.common.R;

/**
 * Lets the patron pick one favourite venue from a bubble picker. The entry flags read from the
 * intent decide what Done and Back do next.
 */
public class FavouriteVenueActivity extends BaseActivity {
	LinearLayout bubblesRoot,bubblesBackgroundLayout;
	CommApp app;

	Button doneButton;
	float spacingX = 0.03f,spacingY = 0.03f;
	Bubble_Picker picker;
	/**
	 * This static field outlives the activity and is what handlebubbleonResume restores from.
	 */
	public static PickerItem prevItemSelected;

	PickerItem selectedItem;

	ArrayList<PickerItem> pickerItems = new ArrayList<>();

	/**
	 * This is a one-element array so the listeners and the adapter can reach the current
	 * selection, and can replace it if it is null. Element 0 holds at most one venue, because the
	 * picker allows one selection.
	 */
	List<Systems>[] selectedSystems;
	boolean isItemPreselected = false,reloadPending = false;
	boolean fromRegisterPage = false,fromListPage = false,fromJoinPage = false, fromWheelButton = false;
	TextView titleText,hintText,subtitleText;
	String venueSystemId = "";
	BubblePickerAdapter adapter;
	ArrayList<Drawable> unselectedImages = new ArrayList<>();
	ArrayList<Drawable> selectedImages= new ArrayList<>();

	boolean isCreated=false,isReady=false;
	boolean buttonVisible = false;
	/**
	 * Set in onCreate to the most recently created instance.
	 */
	public static FavouriteVenueActivity favouriteVenueActivity;

	@Override
	public void onBackPressed() {
		prevItemSelected = null;
		if(fromRegisterPage){
			moveTaskToBack(true);
		}else{
			if(fromListPage || fromWheelButton){
				CommApp.isPreferencesPage = false;
				CommApp.isVenuePage = false;
				finish();
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_favourite_venue);

		picker = (Bubble_Picker)findViewById(R.id.picker);
		doneButton = (Button) findViewById(R.id.doneVenue);
		bubblesRoot = (LinearLayout) findViewById(R.id.rootVenueBubbles);
		bubblesBackgroundLayout = (LinearLayout) findViewById(R.id.rootVenueBubbleslyt);
		app = (CommApp) getApplication();
		isCreated=true;
		titleText = (TextView)findViewById(R.id.titleTextView);
		hintText = (TextView)findViewById(R.id.hintTextView);
		subtitleText = (TextView)findViewById(R.id.subtitleTextView);
		// Runs before the colour fields below are read. Color.parseColor throws on a malformed
		// colour string, which would abort onCreate.
		getVenueThemeforBubblePage();
		titleText.setTextColor(Color.parseColor(K2));
		hintText.setTextColor(Color.parseColor(L2));
		subtitleText.setTextColor(Color.parseColor(M2));
		doneButton.setTextColor(Color.parseColor(N2));
		String venuesystemID = app.getVenueSystemID();
		app.getAppSystemId();

		setBackgroundforlayout(bubblesRoot);


		// The path is the files dir, then the bubble image folder, then the lowercased venue
		// background prefix plus the lowercased venue system ID, then ".png". For example, ID
		// "ABC12" ends in "abc12.png".
		String bubbleImageLoc = getFilesDir() + File.separator + Constant.BUBBLEIMAGE_PATH + File.separator + Constant.VENUEIMAGE_BG.toLowerCase() + venuesystemID.toLowerCase() + ".png";
		File file = new File(bubbleImageLoc);
		CommApp.RxCommLog(file.exists() + " setBackgroundImage "+bubbleImageLoc);


		// The cast requires the button's background to be a GradientDrawable; anything else throws
		// ClassCastException.
		GradientDrawable gd = (GradientDrawable) doneButton.getBackground();
		gd.setStroke(2, Color.parseColor(O2));

		// With a background image, the picker is made transparent so the image shows through.
		// Without one, both the layout and the picker use the same solid colour.
		if (file.exists()) {
			Resources res = getResources();
			Bitmap bitmap = BitmapFactory.decodeFile(bubbleImageLoc);
			Drawable drawable = new BitmapDrawable(res, bitmap);

			bubblesBackgroundLayout.setBackground(drawable);
			picker.setBackground(Color.TRANSPARENT);
			if(Constant.isAppSupportBubbleDoneButtonWithTransparentColor(app.getAppSystemId())){
				gd.setColor(Color.TRANSPARENT);
			}else{
				setGradientinButton(doneButton,Q2,R2);
			}


		}else{
			bubblesBackgroundLayout.setBackgroundColor(Color.parseColor(I2));
			picker.setBackground(Color.parseColor(I2));
			setGradientinButton(doneButton,Q2,R2);

		}


		favouriteVenueActivity = FavouriteVenueActivity.this;


		Intent thisIntent = getIntent();

		// Each entry flag stays false when its extra is absent.
		if(thisIntent.hasExtra("fromregisterpage")){
			fromRegisterPage = thisIntent.getBooleanExtra("fromregisterpage",false);
		}
		if(thisIntent.hasExtra("fromlistpage")){
			fromListPage = thisIntent.getBooleanExtra("fromlistpage",false);
		}
		if(thisIntent.hasExtra("fromjoinpage")){
			fromJoinPage= thisIntent.getBooleanExtra("fromjoinpage",false);
		}
		if(thisIntent.hasExtra("fromwheelbutton")){
			fromWheelButton = thisIntent.getBooleanExtra("fromwheelbutton",false);
		}

		if(thisIntent.hasExtra("button_visible")){
			buttonVisible = thisIntent.getBooleanExtra("button_visible",false);
		}

		String venuePrefJsonB64Reg = "";
		String venuePrefJsonB64List = "";
		String thankyouText = "";
		String prevSelectedSid = "";

		if(fromRegisterPage){

			CommApp.isVenuePage = true;
			CommApp.isPreferencesPage = true;
			app.saveToPref("isBubbleScreen", "1");

			// Only a non-empty extra overwrites the stored preference. An absent or empty extra
			// leaves the earlier value in place.
			if (thisIntent.hasExtra("venuePrefJsonB64Reg")) {
				if (thisIntent.getStringExtra("venuePrefJsonB64Reg") != null) {
					if (thisIntent.getStringExtra("venuePrefJsonB64Reg").length() > 0) {
						venuePrefJsonB64Reg = thisIntent.getStringExtra("venuePrefJsonB64Reg");

						app.saveToPref("venuepref_selected_jsonb64",venuePrefJsonB64Reg);

					}
				}
			}
		}
		else{
			if(fromListPage || fromWheelButton){
				CommApp.isVenuePage = true;
				CommApp.isPreferencesPage = false;
				if (thisIntent.hasExtra("venuePrefJsonB64List")) {
					if (thisIntent.getStringExtra("venuePrefJsonB64List") != null) {
						if (thisIntent.getStringExtra("venuePrefJsonB64List").length() > 0) {
							venuePrefJsonB64List = thisIntent.getStringExtra("venuePrefJsonB64List");

							app.saveToPref("venuepref_selected_jsonb64",venuePrefJsonB64List);
						}
					}
				}
			}
			if(fromWheelButton){
				if (thisIntent.hasExtra("prevSelectedSid")) {
					if (thisIntent.getStringExtra("prevSelectedSid") != null) {
						if (thisIntent.getStringExtra("prevSelectedSid").length() > 0) {
							prevSelectedSid = thisIntent.getStringExtra("prevSelectedSid");
						}
					}
				}
			}
		}


		if (thisIntent.hasExtra("thankyoutext")) {
			if (thisIntent.getStringExtra("thankyoutext") != null) {
				if (thisIntent.getStringExtra("thankyoutext").length() > 0) {
					thankyouText = thisIntent.getStringExtra("thankyoutext");
				}
			}
		}

		int venuePreChosenCount = 0;


		List<Interest>selectedInterests= new ArrayList<>();
		List<Systems>selectedVenues= new ArrayList<>();
		// only one of the two preference extras is ever filled in
		String venuePrefJsonB64 = venuePrefJsonB64Reg.length() > 0 ? venuePrefJsonB64Reg : venuePrefJsonB64List;
		// The decode is attempted only for non-empty, valid base64; otherwise nothing is
		// preselected from preferences.
		if(venuePrefJsonB64 != null && venuePrefJsonB64.length() > 0 && CommApp.isValidBase64(venuePrefJsonB64)){
			PatronTags patronTags = decodeMemberPatronTagsJsonBase64(venuePrefJsonB64);

			if(patronTags.System != null){
				selectedVenues = patronTags.System;
			}
			if(patronTags.Interest != null){
				selectedInterests = patronTags.Interest;
			}
			if(selectedVenues != null){
				venuePreChosenCount = selectedVenues.size();
			}
		}
		else {
			// When entered from the wheel with no saved preferences, and only after the stored
			// version is lower than the current one, the first tag whose SID matches
			// prevSelectedSid (ignoring case) is preselected. For example, 42 against a stored 41
			// gives 1, which counts as changed.
			if (fromWheelButton) {
				int prevVersionCode = CommApp.parseStringToInteger(CommApp.getValueFromPref("versionPre"));
				int differenceResult = C.versionCode - prevVersionCode;
				boolean isVersionChanged = (differenceResult > 0)?true:false;
				if(isVersionChanged){
					List<Tags> systemTags = getSystemsTypeOnlyFromTagsJson802();
					if (systemTags != null && systemTags.size() > 0) {
						for (Tags tag : systemTags) {
							if (tag != null) {
								if (tag.SID != null && tag.SID.length() > 0) {
									if (prevSelectedSid.equalsIgnoreCase(tag.SID)) {
										Systems system = new Systems();
										system.SID = tag.SID;
										system.Cap = tag.Cap;
										system.TagID = tag.TagID;
										selectedVenues.add(system);
										break;
									}
								}
							}
						}
					}
				}

			}
		}

		// Counted again because the wheel fallback above may have added one venue.
		venuePreChosenCount = (selectedVenues != null)?selectedVenues.size():0;

		List<Tags> systemTags = getSystemsTypeOnlyFromTagsJson802();

		int venueSystemCount = systemTags.size();

		boolean isFirsttime=fromRegisterPage;

		selectedSystems = new List[]{selectedVenues};

		final String thankyoutext = thankyouText;
		final List<Interest> selectedinterests = selectedInterests;
		final boolean fromregisterpage = isFirsttime;



		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Done requires at least one selected venue; otherwise it shows a prompt and saves
				// nothing.
				if(selectedSystems[0] != null && selectedSystems[0].size() > 0){
					venueSystemId = app.getVenueSystemID();

					String VenueJSONString = "";
					VenueJSONString = framePreferredVenuesJson(selectedSystems[0]);
					String venueB64 = "";
					if(VenueJSONString != null) {
						if (VenueJSONString.length() > 0) {
							app.saveToPref("venue_selected_json",VenueJSONString);
							venueB64 = CommApp.convertToBase64(VenueJSONString);
							if(venueB64 != null){
								if(venueB64.length() > 0){
									app.saveToPref("venue_selected_jsonb64",venueB64);
									// Set to the venue-only JSON first. On the non-register path,
									// this is overwritten below with the combined JSON when that
									// JSON is non-empty.
									app.saveToPref("prefsysint_selected_jsonb64",venueB64);

									if(fromJoinPage){
										app.saveToPref("venuepref_selected_jsonb64",venueB64);
									}
								}
							}
						}
					}
					// The registration path hands off to IntermediateActivity and skips saving
					// interests and the combined tags.
					if (fromregisterpage) {

						CommApp.isVenuePage = true;
						CommApp.isPreferencesPage = true;
						Intent intermediate = new Intent(FavouriteVenueActivity.this, IntermediateActivity.class);
						intermediate.putExtra("fromregisterpage", fromregisterpage);
						intermediate.putExtra("thankyoutext", thankyoutext);
						intermediate.putExtra("button_visible",buttonVisible);
						if(fromJoinPage)
							intermediate.putExtra("fromjoinpage",true);

						startActivity(intermediate);
						finish();

					} else {

						CommApp.isVenuePage = false;
						CommApp.isPreferencesPage = false;

						String interestJSONString = "";
						String interestB64 = "";
						String patronTagsJSONString = "";
						if(selectedinterests != null) {
							if (selectedinterests.size() > 0) {
								interestJSONString = framePreferredInterestJson(selectedinterests);
								if(interestJSONString != null) {
									if (interestJSONString.length() > 0) {
										app.saveToPref("interest_selected_json", interestJSONString);
										interestB64 = CommApp.convertToBase64(interestJSONString);
										if (interestB64 != null) {
											if (interestB64.length() > 0) {
												app.saveToPref("interest_selected_jsonb64", interestB64);
											}
										}
									}
								}
							}
						}
						// For the wheel entry, only the first selected venue is stored as the
						// current venue.
						if(fromWheelButton) {
							if (selectedSystems[0].get(0) != null) {
								if (selectedSystems[0].get(0).SID != null) {
									String venueTitle = getSystemDetailsFilteredFrom802(selectedSystems[0].get(0).SID).Name;
									app.saveToPref("SelectedVenueTitle", venueTitle);
								}
								if (selectedSystems[0].get(0).SID != null) {
									app.saveToPref("SelectedVenue", selectedSystems[0].get(0).SID);
								}
							}
						}
						patronTagsJSONString = framePreferredPatronTagsJson(interestJSONString,VenueJSONString);
						if(patronTagsJSONString.length() > 0){
							app.saveToPref("prefsysint_selected_json",patronTagsJSONString);
							String JSONB64prefsysint =  CommApp.convertToBase64(patronTagsJSONString);
							if(JSONB64prefsysint != null){
								if(JSONB64prefsysint.length() > 0){
									app.saveToPref("prefsysint_selected_jsonb64",JSONB64prefsysint);

								}
							}
						}


						// Registered users send the tags update. Unregistered users fetch the
						// banner when online; when offline, the inbox and venue files are cleared
						// and the app goes straight home.
						if(app.isUserRegistered()){
							new Trigger727UpdatePatronTagsAsyncTask(thankyoutext,patronTagsJSONString,false,venueSystemId,false,true).execute();
						}
						else{
							if(Util.sharedInstance(getActivityContext).isDeviceHasInternet) {
								new Trigger727ToGetBanner(venueSystemId).execute();
							}
							else{
								String systemID = app.getAppSystemId().toLowerCase();
								NotificationInbox.DeleteNotificationInboxTableRecords();
								deleteFilesonChangeVenue(systemID,venueSystemId,"");
								toGoHome();
							}

						}

					}

				}else{

					AlertDialog.Builder builder = new AlertDialog.Builder(FavouriteVenueActivity.this);
					builder.setTitle(getSystemName());
					builder.setMessage("Please select your favourite venue.");
					builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();

						}
					});

					builder.show();
				}
			}
		});

		String selectedImageName = "";
		String selectedSID = "";


		// Maps the chosen venue's TagID to that tag's image URL and SID. If several tags match,
		// the last one in systemTags order wins.
		if (venueSystemCount > 0) {
			if(selectedVenues != null && venuePreChosenCount > 0){
				for (Tags tag : systemTags) {
					if (tag != null) {
						String systemTagID = tag.TagID;
						if (systemTagID != null) {
							if (systemTagID.length() > 0) {
								if(systemTagID != null) {
									if (systemTagID.length() > 0) {
										for (Systems system : selectedVenues) {
											if (system != null) {
												if(system.TagID != null) {
													if (system.TagID.length() > 0) {
														if (systemTagID.equalsIgnoreCase(system.TagID)) {
															if (tag.ImgURL != null) {
																if (tag.ImgURL.length() > 0) {
																	selectedImageName = tag.ImgURL;
																}
															}
															if (tag.SID != null) {
																if (tag.SID.length() > 0) {
																	selectedSID = tag.SID;
																}
															}
														}
													}
												}

											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		String preSelectedBubbleImageName = selectedImageName;

		List<Tags> bubbletags = null;
		SubSystemsAndTags subsystemAndTags = getSystemsListForVenueBubbles();

		if(subsystemAndTags != null) {
			if (subsystemAndTags.Tags != null && subsystemAndTags.Tags.size() > 0) {
				bubbletags = subsystemAndTags.Tags;
			}
		}


		String preSelectedBubbleImageNameFinal = "";
		// Builds the preselected bubble name from the image file name, minus its last four
		// characters and lowercased. For example, "img/Venue7.png" gives "venue7". The adapter
		// matches this name against tag SIDs, so preselection takes effect only when the file name
		// equals the SID, ignoring case. A non-png image name leaves this empty and skips the SID
		// fallback.
		if(selectedImageName.length() > 0){
			Uri pathnameCurrent = Uri.parse(preSelectedBubbleImageName);
			String filenameCurrent = pathnameCurrent.getLastPathSegment();
			if (filenameCurrent.length() > 0) {
				if (filenameCurrent.endsWith("png")) {
					int position = filenameCurrent.length() - 4;
					preSelectedBubbleImageNameFinal = filenameCurrent.substring(0, position).toLowerCase();
				}
			}
		}
		else{
			if(selectedSID.length() > 0){
				preSelectedBubbleImageNameFinal = selectedSID.trim();
			}

		}

		List<Tags> tags = new ArrayList<Tags>();
		String preSelectedBubbleName = "";


		if(bubbletags != null) {

			// Any exception ends the loop. Images already added stay, and later tags get the
			// bundled default images so the image lists match bubbletags.
			try {

				Drawable unselectedImage = null, selectedImage = null;

				// The two image lists are filled in the same order as bubbletags, and getItem
				// reads them by position.
				for (int i = 0; i < bubbletags.size(); i++) {
					if (bubbletags.get(i).ImgURL.equals("")) {
						unselectedImage = setBubbleImage(bubbletags.get(i).SID, R.drawable.defaultvenue);
						selectedImage = setBubbleImage(bubbletags.get(i).SID + "_selected", R.drawable.defaultvenue_selected);

					} else {
						Uri pathnameCurrent = Uri.parse(bubbletags.get(i).ImgURL);

						String bubbleImageCurrent = getFilesDir() + File.separator + "BubbleImages" + File.separator + pathnameCurrent.getLastPathSegment();

						// The selected variant swaps ".png" or ".jpg" for "_selected.png". For
						// example, "v7.jpg" becomes "v7_selected.png".
						String selectedBubbleImageCurrent = getFilesDir() + File.separator + "BubbleImages" + File.separator + pathnameCurrent.getLastPathSegment().replace(".png", "_selected.png").replace(".jpg", "_selected.png");


						File fileCurrent = new File(bubbleImageCurrent);

						if (fileCurrent.exists()) {
							Resources resCurrent = getResources();
							Bitmap bitmapCurrent = BitmapFactory.decodeFile(bubbleImageCurrent);

							unselectedImage = new BitmapDrawable(resCurrent, bitmapCurrent);
						} else {
							// With no downloaded file, falls back to a resource named after the
							// lowercased SID. If that throws, the bundled default drawable is
							// used.
							try {
								String sysId = bubbletags.get(i).SID.toLowerCase();
								unselectedImage = BaseActivity.getActivityContext.setImageFromResource(sysId, Constant.default_venue);
							} catch (Exception e) {
								int unselectedResourceID = R.drawable.defaultvenue;
								unselectedImage = ContextCompat.getDrawable(this, unselectedResourceID);
							}
						}
						fileCurrent = new File(selectedBubbleImageCurrent);

						if (fileCurrent.exists()) {
							Resources resCurrent = getResources();
							Bitmap bitmapCurrent = BitmapFactory.decodeFile(selectedBubbleImageCurrent);

							selectedImage = new BitmapDrawable(resCurrent, bitmapCurrent);
						} else {
							try {
								String sysId = bubbletags.get(i).SID.toLowerCase() + "_selected";
								selectedImage = BaseActivity.getActivityContext.setImageFromResource(sysId, Constant.default_venue + "_selected");
							} catch (Exception e) {
								int selectedResourceID = R.drawable.defaultvenue_selected;
								selectedImage = ContextCompat.getDrawable(this, selectedResourceID);
							}
						}
					}
					unselectedImages.add(unselectedImage);
					selectedImages.add(selectedImage);

				}
			}catch(Exception e){
				CommApp.RxCommLog("Exce "+e.getMessage());
				while (unselectedImages.size() < bubbletags.size()) {
					unselectedImages.add(ContextCompat.getDrawable(this, R.drawable.defaultvenue));
				}
				while (selectedImages.size() < bubbletags.size()) {
					selectedImages.add(ContextCompat.getDrawable(this, R.drawable.defaultvenue_selected));
				}
			}
			preSelectedBubbleName = preSelectedBubbleImageNameFinal;

		}
		else {
			// With no bubble tags, an empty list makes the adapter report zero bubbles.
			bubbletags = tags;
		}

		// SIDs already handed out to the picker, shared across getItem calls
		final List<String> sidsForFiltration = new ArrayList<>();
		final List<Tags> bubbletagsCopy = bubbletags;
		final String prevSelectedSID = preSelectedBubbleName;

		adapter = new BubblePickerAdapter() {
			@Override
			public int getTotalCount() {
				return bubbletagsCopy.size();
			}

			@Override
			@NotNull
			public PickerItem getItem(int position) {

				PickerItem item = new PickerItem();

				if(bubbletagsCopy != null && bubbletagsCopy.size() > 0) {

					// Each call scans from the start and returns the first tag whose SID has not
					// yet been handed out. Calls in order 0..n-1 therefore give each distinct SID
					// once. Once every SID is used, the returned item has no fields set.
					for (int i = 0; i < bubbletagsCopy.size(); i++) {
						String imageName = "";

						Uri pathname = Uri.parse(bubbletagsCopy.get(i).ImgURL);
						String filename = pathname.getLastPathSegment();

						if (filename != null) {
							if (filename.length() > 0) {
								if (filename.endsWith("png")) {
									int position1 = filename.length() - 4;
									imageName = filename.substring(0, position1).toLowerCase();
								}
							}
						}

						String SID = bubbletagsCopy.get(i).SID;
						String tagid = bubbletagsCopy.get(i).TagID;

						//for removing duplicates
						if (!sidsForFiltration.contains(SID)) {
							sidsForFiltration.add(SID);
							item.setTitle(imageName);
							item.setTagID(tagid);
							item.setSID(SID);
							item.setCaption(SID);

							// Position is never -1, so this holds exactly when prevSelectedSID
							// equals this tag's SID, ignoring case.
							if (position == (prevSelectedSID.equalsIgnoreCase(SID)?position:-1)) {
								item.setSelected(true);
								selectedItem = item;
								prevItemSelected = item;
								isItemPreselected = true;
								reloadPending = false;
							}

							item.setBackgroundImageUnSel(unselectedImages.get(i));
							item.setBackgroundImageSel(selectedImages.get(i));
							return item;
						}
						if (i == (bubbletagsCopy.size() - 1)) {
							return item;
						}
					}
				}

				return item;
			}
		};

		// A single selection keeps selectedSystems[0] at one entry.
		picker.setMaxSelectedCount(1);
		picker.setAdapter(adapter);
		picker.setBubbleSize(20);
		picker.invalidate();

		picker.setListener(new BubblePickerListener() {
			@Override
			public void onBubbleSelected(@NotNull PickerItem item) {

				// A selection replaces whatever was chosen before. Empty captions, tag IDs or SIDs
				// are left unset on the new entry.
				if (selectedSystems != null && selectedSystems.length > 0) {
					selectedSystems[0].clear();
				}

				Systems system = new Systems();

				if (item.getCaption() != null) {
					if (item.getCaption().length() > 0) {
						system.Cap = item.getCaption();
					}
				}

				if (item.getTagID() != null) {
					if (item.getTagID().length() > 0) {
						system.TagID = item.getTagID();
					}
				}

				if (item.getSID() != null) {
					if (item.getSID().length() > 0) {
						system.SID = item.getSID();
					}
				}

				if(selectedSystems[0] == null)
					selectedSystems[0] = new ArrayList<>();


				selectedSystems[0].add(system);
			}

			@Override
			public void onBubbleDeselected(@NotNull PickerItem item) {
				for (int position=selectedSystems.length; position==0; position--){
					selectedSystems[position].remove(position);
				}

				// Deselecting leaves no venue chosen, so Done will prompt again.
				if(selectedSystems != null && selectedSystems.length > 0) {
					selectedSystems[0].clear();
				}
			}
		});


	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}
	@Override
	@RequiresApi(api = Build.VERSION_CODES.Q)
	protected void onResume() {
		super.onResume();
	}

	/**
	 * If the stored venue preference is empty, the previous item is deselected and the picker
	 * reloaded. Otherwise, a preselected item is reselected and the selection rebuilt from it. Any
	 * exception is logged and the preselect and reload flags are reset.
	 */
	public void handlebubbleonResume(){
		String VenuePrefB64MemResume = CommApp.getValueFromPref("venuepref_selected_jsonb64");

		try{
			if(VenuePrefB64MemResume.equals("")){
				selectedItem = prevItemSelected;

				selectedItem.setSelected(false);
				picker.setReload(selectedItem);
				picker.getReload();
				selectedItem = prevItemSelected;
				reloadPending = false;
				isItemPreselected = false;
			}else {
				if(isItemPreselected){
					if(selectedItem != null && picker != null){

						if(prevItemSelected !=null){
							selectedItem = prevItemSelected;
							selectedItem.setSelected(true);
							if (reloadPending){
								picker.setReload(selectedItem);
								picker.getReload();
							}
							selectedItem = prevItemSelected;
							reloadPending = false;

							if(selectedSystems != null && selectedSystems.length > 0) {
								selectedSystems[0].clear();
							}
							Systems system = new Systems();

							if(selectedItem.getCaption() != null){
								if(selectedItem.getCaption().length() > 0){
									system.Cap = selectedItem.getCaption();
								}
							}

							if(selectedItem.getTagID() != null){
								if(selectedItem.getTagID().length() > 0){
									system.TagID = selectedItem.getTagID();
								}
							}

							if(selectedItem.getSID() != null){
								if(selectedItem.getSID().length() > 0){
									system.SID = selectedItem.getSID();
								}
							}

							if(selectedSystems[0] == null)
								selectedSystems[0] =new ArrayList<>();


							selectedSystems[0].add(system);

							// Logs the caption together with the venue JSON that Done would save.
							CommApp.RxCommLog(system.Cap +" caption "+framePreferredVenuesJson(selectedSystems[0]));
						}

					}
				}
			}
		}catch (Exception e){
			CommApp.RxCommLog("Exce "+e.getMessage());
			if( (selectedSystems != null && selectedSystems[0] != null && isItemPreselected) || VenuePrefB64MemResume.equals("")){
				isItemPreselected = false;
				reloadPending = false;
			}

		}
	}
}
