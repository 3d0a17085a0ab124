/*
 * Shows a picker of interest bubbles, one per tag, and records the user's choices when the done
 * button is pressed. onCreate finds the views and applies theme colours, the background image and
 * the done button's look. Each onResume reads the intent flags and the Base64 patron-tags
 * payloads, rebuilds the tag list, the preselected image names, the drawables, the adapter and
 * both listeners. Bubble events and the done handler share the list in interestLists[0]; the
 * handler turns it into JSON, stores plain and Base64 copies in preferences, then starts an update
 * or banner task. Static flags on CommApp track which page is showing.
 */
package com.common.activities;

import android.annotation.SuppressLint;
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
import com.igalata.bubblepicker.rendering.BubblePicker;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.Interest;
import com.velverio.api.PatronTags;
import com.velverio.api.Systems;
import com.velverio.api.Tags;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.MessageDialog;
import com.velverio.patron.CommApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import velverio.patron.common.R;

/**
 * The entry point (register or list page) set in onResume decides what back does and which payload
 * seeds the preselection.
 */
public class FavouritePreferenceActivity extends BaseActivity {
    BubblePicker bubblePicker;
    Button doneButton;
    String appSystemId;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this instance; the
     * done handler passes it to Util and MessageDialog.
     */
    public static FavouritePreferenceActivity getActivityContext;
    CommApp commApp;
    DatabaseHelper databaseHelper;
    List<Systems> selectedSystems;
    List<Interest> selectedInterests;
    // single-element holder so the click and bubble listeners share one mutable list
    List<Interest>[] interestLists;
    LinearLayout prefBubblesRoot, prefBubblesLayout;
    List<Tags> tagList;
    List<String> preselectedImageNames;
    BubblePickerAdapter pickerAdapter;
    @SuppressLint("StaticFieldLeak")
    float bubbleSpacingX = .03f, bubbleSpacingY = .03f;
    TextView titleView, hintView, subtitleView;
    /**
     * Each flag is changed only when its extra is present, so a value read on an earlier resume of
     * the same instance stays in force.
     */
    boolean fromRegisterPage = false, fromListPage = false, fromJoinPage = false, buttonVisible = false;
    String venueSystemId = "";
    /**
     * Kept parallel to tagList: entry i of each list belongs to tag i, and both are cleared and
     * refilled on every resume.
     */
    ArrayList<Drawable> unselectedDrawables = new ArrayList<>();
    ArrayList<Drawable> selectedDrawables = new ArrayList<>();
    /**
     * Sizes taken in onResume; tagCount also caps how many bubbles may be selected, so every tag
     * can be chosen.
     */
    int tagCount = 0, interestCount = 0;
    @Override
    public void onBackPressed() {
        if (fromRegisterPage) {
            moveTaskToBack(true);
        } else if (fromListPage) {
            CommApp.isPreferencesPage = false;
            CommApp.isVenuePage = false;
            finish();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefernece_selected);
        bubblePicker = findViewById(R.id.picker);
        doneButton = findViewById(R.id.donePref);
        prefBubblesRoot = findViewById(R.id.rootPrefBubbles);
        prefBubblesLayout = findViewById(R.id.rootPrefBubbleslyt);
        bubblePicker.setBackgroundColor(0);
        getActivityContext = this;
        databaseHelper = new DatabaseHelper(this);
        commApp = (CommApp) getApplication();
        titleView = findViewById(R.id.titleTextView);
        hintView = findViewById(R.id.hintTextView);
        subtitleView = findViewById(R.id.subtitleTextView);
        // The theme call comes before any colour string below is parsed, so the values it leaves
        // are the ones applied; Color.parseColor throws IllegalArgumentException on a string it
        // cannot parse.
        getVenueThemeforBubblePage();
        titleView.setTextColor(Color.parseColor(titleTextColor));
        hintView.setTextColor(Color.parseColor(hintTextColor));
        subtitleView.setTextColor(Color.parseColor(subtitleTextColor));
        doneButton.setTextColor(Color.parseColor(doneButtonTextColor));
        prefBubblesRoot.setBackgroundColor(Color.parseColor(bubblePageBackgroundColor));
        String venueSystemID = commApp.getVenueSystemID();
        appSystemId = commApp.getAppSystemId();
        setBackgroundforlayout(prefBubblesRoot);
        // Path is files dir / BUBBLEIMAGE_PATH / (VENUEIMAGE_BG + venue system id, both
        // lowercased) + ".png", so the stored file name must be lowercase to be found.
        String bgImagePath = getFilesDir() + File.separator + Constant.BUBBLEIMAGE_PATH + File.separator + Constant.VENUEIMAGE_BG.toLowerCase() + venueSystemID.toLowerCase() + ".png";
        File bgImageFile = new File(bgImagePath);
        CommApp.RxCommLog(bgImageFile.exists() + " setBackgroundImage " + venueBackgroundImage);
        // The cast requires the done button's background to be a GradientDrawable; a different
        // drawable type throws ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) doneButton.getBackground();
        drawable.setStroke(2, Color.parseColor(doneButtonStrokeColor));
        // With a stored image the image becomes the layout background; without one, the page
        // colour is used for both the layout and the picker.
        if (bgImageFile.exists()) {
            Resources res = getResources();
            Bitmap iconBg = BitmapFactory.decodeFile(bgImagePath);
            Drawable gravatar = new BitmapDrawable(res, iconBg);
            prefBubblesLayout.setBackground(gravatar);
            bubblePicker.setBackground(0);
            // For apps that use a transparent done button over an image, the fill is cleared and
            // the early return skips the gradient set at the end of onCreate.
            if (Constant.isAppSupportBubbleDoneButtonWithTransparentColor(commApp.getAppSystemId())) {
                drawable.setColor(Color.TRANSPARENT);
                return;
            }
        } else {
            prefBubblesLayout.setBackgroundColor(Color.parseColor(bubblePageBackgroundColor));
            bubblePicker.setBackground(Color.parseColor(bubblePageBackgroundColor));
        }
        setGradientinButton(doneButton, gradientStartColor, gradientEndColor);
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer instance's reference intact if it was created before
        // this one is destroyed.
        if (getActivityContext == this) {
            getActivityContext = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * All picker setup happens here rather than in onCreate, so tags, preselection, drawables and
     * listeners are rebuilt each time the screen resumes.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onResume() {
        CommApp.RxCommLog(" onResume ");
        String venueSelectedJsonBase64 = "";
        String generalSelectedJsonBase64 = "";
        Intent intent = getIntent();
        String thankYouText = "";
        if (intent.hasExtra("fromregisterpage")) {
            fromRegisterPage = intent.getBooleanExtra("fromregisterpage", false);
        }
        if (intent.hasExtra("fromlistpage")) {
            fromListPage = intent.getBooleanExtra("fromlistpage", false);
        }
        if (intent.hasExtra("fromjoinpage")) {
            fromJoinPage = intent.getBooleanExtra("fromjoinpage", false);
        }
        if (intent.hasExtra("button_visible")) {
            buttonVisible = intent.getBooleanExtra("button_visible", false);
        }
        // Register path: both page flags go true and isBubbleScreen is stored as "1". Apps with
        // full bubble screens read the venue payload from preferences; favourite-only apps take it
        // from the extra and save it to the same preference key.
        if (fromRegisterPage) {
            CommApp.isVenuePage = true;
            CommApp.isPreferencesPage = true;
            commApp.saveToPref("isBubbleScreen", "1");
            if (Constant.isAppSupportBubblesScreens(appSystemId)) {
                venueSelectedJsonBase64 = CommApp.getValueFromPref("venuepref_selected_jsonb64");
            }else if(Constant.isAppSupportBubblesScreenForFavouriteOnly(appSystemId)){
                if (intent.hasExtra("venuePrefJsonB64Reg") && intent.getStringExtra("venuePrefJsonB64Reg") != null
                        && intent.getStringExtra("venuePrefJsonB64Reg").length() > 0) {
                    venueSelectedJsonBase64 = intent.getStringExtra("venuePrefJsonB64Reg");
                    commApp.saveToPref("venuepref_selected_jsonb64",venueSelectedJsonBase64);
                }
            }
        } else if (fromListPage) {
            CommApp.isVenuePage = false;
            CommApp.isPreferencesPage = true;
            if (intent.hasExtra("venuePrefJsonB64List") && intent.getStringExtra("venuePrefJsonB64List") != null
                    && intent.getStringExtra("venuePrefJsonB64List").length() > 0) {
                generalSelectedJsonBase64 = intent.getStringExtra("venuePrefJsonB64List");
            }
        }
        if (intent.hasExtra("thankyoutext") && intent.getStringExtra("thankyoutext") != null && intent.getStringExtra("thankyoutext").length() > 0) {
            thankYouText = intent.getStringExtra("thankyoutext");
        }
        // Reset on every resume so results from an earlier visit do not carry over.
        preselectedImageNames = new ArrayList<>();
        tagList = getInterestTypeOnlyFromTagsJson802();
        selectedSystems = new ArrayList<>();
        selectedInterests = new ArrayList<>();
        // A valid general payload supplies both systems and interests. Otherwise the venue payload
        // supplies interests, kept only when non-empty, and systems come from the separate
        // "venue_selected_jsonb64" preference, also kept only when non-empty.
        if (generalSelectedJsonBase64 != null && generalSelectedJsonBase64.length() > 0) {
            if (CommApp.isValidBase64(generalSelectedJsonBase64)) {
                PatronTags patronTags = decodeMemberPatronTagsJsonBase64(generalSelectedJsonBase64);
                if (patronTags.System != null) {
                    selectedSystems = patronTags.System;
                }
                if (patronTags.Interest != null) {
                    selectedInterests = patronTags.Interest;
                }
            }
        } else {
            if (venueSelectedJsonBase64 != null && venueSelectedJsonBase64.length() > 0) {
                if (CommApp.isValidBase64(venueSelectedJsonBase64)) {
                    PatronTags patronTags = decodeMemberPatronTagsJsonBase64(venueSelectedJsonBase64);
                    if (patronTags != null) {
                        if (patronTags.Interest != null) {
                            if (patronTags.Interest.size() > 0) {
                                selectedInterests = patronTags.Interest;
                            }
                        }
                    }
                    String venueSelectedJsonBase64OfVenuePref = CommApp.getValueFromPref("venue_selected_jsonb64");
                        patronTags = decodeMemberPatronTagsJsonBase64(venueSelectedJsonBase64OfVenuePref);
                        if (patronTags != null) {
                            if (patronTags.System != null) {
                                if (patronTags.System.size() > 0) {
                                    selectedSystems = patronTags.System;
                                }
                            }
                        }
                    }
                }
            }
        if (tagList != null) {
            tagCount = tagList.size();
        }
        if (selectedInterests != null) {
            interestCount = selectedInterests.size();
        }

        // Locals captured by the anonymous listener must be effectively final; these take the
        // values of this resume, so later reassignment of the fields does not reach the handler.
        boolean finalFromRegisterPage = fromRegisterPage;
        List<Systems> selectedSystemsCopy = selectedSystems;
        interestLists = new List[]{selectedInterests};
        String thankYouCopy = thankYouText;
        // The done handler has two stages. With interests present it saves and sends them; with
        // none, it copies the picker's selected bubbles into the list and clicks itself again.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String patronTagsJson = "";
                String interestJsonCopy = "";
                // Refreshed on each click, so the banner task below gets the venue id current at
                // click time.
                venueSystemId = commApp.getVenueSystemID();
                String peferredVenuesJson = "";
                // The venue JSON is built only from a non-empty systems list captured at resume;
                // otherwise an empty string goes into the combined patron-tags JSON.
                if (selectedSystemsCopy != null && selectedSystemsCopy.size() > 0) {
                    peferredVenuesJson = framePreferredVenuesJson(selectedSystemsCopy);
                }
                CommApp.RxCommLog(interestLists[0].size() + " done butn " + (interestLists[0] != null));
                String Cap = "";
                String TagID = "";
                if (interestLists[0] != null && interestLists[0].size() > 0) {
                    interestJsonCopy = framePreferredInterestJson(interestLists[0]);
                    // Interest JSON is saved as plain text under "interest_selected_json" and as
                    // Base64 under "interest_selected_jsonb64"; each write is skipped when its
                    // value is null or empty.
                    if (interestJsonCopy != null && interestJsonCopy.length() > 0) {
                        commApp.saveToPref("interest_selected_json", interestJsonCopy);
                        String interestBase64String = CommApp.convertToBase64(interestJsonCopy);
                        if (interestBase64String != null && interestBase64String.length() > 0) {
                            commApp.saveToPref("interest_selected_jsonb64", interestBase64String);
                        }
                    }
                    // The combined interest-plus-venue JSON goes under "prefsysint_selected_json"
                    // and its Base64 form under "prefsysint_selected_jsonb64", and the same JSON
                    // is passed to the update task.
                    patronTagsJson = framePreferredPatronTagsJson(interestJsonCopy, peferredVenuesJson);
                    if (patronTagsJson.length() > 0) {
                        commApp.saveToPref("prefsysint_selected_json", patronTagsJson);
                        String patronTagsJsonBas64 = CommApp.convertToBase64(patronTagsJson);
                        if (patronTagsJsonBas64 != null && patronTagsJsonBas64.length() > 0) {
                            commApp.saveToPref("prefsysint_selected_jsonb64", patronTagsJsonBas64);
                        }
                    }
                    String venue_system_id = commApp.getVenueSystemID();
                    // Registration path starts the update task with its three flags as true, true,
                    // false; a registered user from elsewhere gets false, false, false. An
                    // unregistered user instead gets the banner task when the device has internet,
                    // or the stored code-100 error dialog when it does not.
                    if (finalFromRegisterPage) {
                        CommApp.isVenuePage = true;
                        CommApp.isPreferencesPage = true;
                        new Trigger727UpdatePatronTagsAsyncTask(thankYouCopy,patronTagsJson, true, venue_system_id, true, false).execute();
                    } else {
                        CommApp.isVenuePage = false;
                        CommApp.isPreferencesPage = true;
                        if (commApp.isUserRegistered()) {
                            new Trigger727UpdatePatronTagsAsyncTask(thankYouCopy,patronTagsJson, false, venue_system_id, false, false).execute();
                        } else {
                            if (Util.sharedInstance(getActivityContext).isDeviceHasInternet) {
                                new Trigger727ToGetBanner(venueSystemId).execute();
                            } else {
                                String error100Message = commApp.get100ErrorCodeMessage();
                                CommApp.mesgDialog = new MessageDialog(getActivityContext, error100Message);
                                CommApp.mesgDialog.show();
                            }
                        }
                    }
                } else {
                    // Fallback when the shared list is empty: each selected bubble becomes one
                    // Interest with its title and TagID. Example: two selected bubbles add two
                    // entries, so performClick re-enters the handler, takes the first branch and
                    // saves them. The recursion stops because the list is no longer empty.
                    if (bubblePicker.getSelectedItems().size() > 0) {
                        for (int Items = 0; Items < bubblePicker.getSelectedItems().size(); Items++) {
                            Interest interest = new Interest();
                            if (bubblePicker.getSelectedItems().get(Items).getTitle() != null && bubblePicker.getSelectedItems().get(Items).getTitle().length() > 0) {
                                Cap = bubblePicker.getSelectedItems().get(Items).getTitle();
                                interest.Cap = Cap;
                            }
                            if (bubblePicker.getSelectedItems().get(Items).getTagID() != null && bubblePicker.getSelectedItems().get(Items).getTagID().length() > 0) {
                                TagID = bubblePicker.getSelectedItems().get(Items).getTagID();
                                interest.TagID = TagID;
                            }
                            if (interestLists[0] == null) {
                                interestLists[0] = new ArrayList<>();
                            }
                            interestLists[0].add(interest);
                        }
                        doneButton.performClick();
                    } else {
                        // Nothing chosen at all: a dialog titled with the system name asks the
                        // user to pick, and OK just dismisses it.
                        AlertDialog.Builder builder = new AlertDialog.Builder(FavouritePreferenceActivity.this);
                        builder.setTitle(getSystemName());
                        builder.setMessage("Please select your preferences.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            }
        });
        // Collects the image base names of tags whose TagID matches a selected interest's TagID,
        // ignoring case. Example: ImgURL ".../Music.png" has last segment "Music.png" (9
        // characters), the last 4 are cut to give "Music", stored as "music".
        if (tagList != null && tagCount > 0) {
            if (selectedInterests != null && interestCount > 0) {
                for (int tl = 0; tl < tagCount; tl++) {
                    Tags tag = tagList.get(tl);
                    if (tag != null) {
                        String tagTl = tag.TagID;
                        if (tagTl != null && tagTl != null && tagTl.length() > 0) {
                            for (Interest interest : selectedInterests) {
                                String intTl = interest.TagID;
                                if (intTl != null && intTl != null && intTl.length() > 0) {
                                    if (tagTl.equalsIgnoreCase(intTl)) {
                                        if (tag.ImgURL != null && tag.ImgURL.length() > 0) {
                                            Uri uri = Uri.parse(tag.ImgURL);
                                            String fileName = uri.getLastPathSegment();
                                            // Only file names ending in png give a base name,
                                            // since exactly four characters are removed to drop
                                            // the ".png".
                                            if (fileName != null && fileName.length() > 0 && fileName.endsWith("png")) {
                                                String imageName = (fileName.substring(0, (fileName.length() - 4))).toLowerCase();
                                                preselectedImageNames.add(imageName);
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
        // TagIDs already handed to the adapter; it lives for this resume and is shared by every
        // getItem call.
        ArrayList<String> SID = new ArrayList<>();
        bubblePicker.setMaxSelectedCount(tagCount);
        Drawable drawable, drawable2;
        unselectedDrawables.clear();
        selectedDrawables.clear();
        // For each tag, the unselected image is BubbleImages/<lowercased last path segment> and
        // the selected image replaces ".png" or ".jpg" with "_selected.png". Example: "Beach.jpg"
        // gives "beach.jpg" and "beach_selected.png".
        try {
            for (int tl = 0; tl < tagList.size(); tl++) {
                try {
                String imageWithExt = "";
                String backgroundImage = tagList.get(tl).ImgURL;
                if (!backgroundImage.equals("")) {
                    Uri uri2 = Uri.parse(backgroundImage);
                    imageWithExt = uri2.getLastPathSegment();
                    imageWithExt = imageWithExt.toLowerCase();
                    String fileNameUnSelected = (getFilesDir() + File.separator + "BubbleImages" + File.separator + imageWithExt);
                    String fileNameSelected = (getFilesDir() + File.separator + "BubbleImages" + File.separator + imageWithExt.replace(".png", "_selected.png").replace(".jpg", "_selected.png"));
                    File fileBubbleImgUnSel = new File(fileNameUnSelected);
                    File fileBubbleImgSel = new File(fileNameSelected);
                    // A missing file falls back to a resource looked up by name, and if that
                    // lookup throws, to the bundled default preference drawable.
                    if (fileBubbleImgUnSel.exists()) {
                        drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(fileNameUnSelected));
                    } else {
                        try {
                            drawable = BaseActivity.getActivityContext.setImageFromResource(imageWithExt.replace(".png", ""), Constant.default_pref);
                        } catch (Exception e) {
                            drawable = ContextCompat.getDrawable(this, R.drawable.defaultpreference);
                        }
                    }
                    if (fileBubbleImgSel.exists()) {
                        drawable2 = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(fileNameSelected));
                    } else {
                        try {
                            drawable2 = BaseActivity.getActivityContext.setImageFromResource(imageWithExt.replace(".png", "") + "_selected", Constant.default_pref + "_selected");
                        } catch (Exception e) {
                            drawable2 = ContextCompat.getDrawable(this, R.drawable.defaultpreference_selected);
                        }
                    }
                } else {
                    drawable = ContextCompat.getDrawable(this, R.drawable.defaultpreference);
                    drawable2 = ContextCompat.getDrawable(this, R.drawable.defaultpreference_selected);
                }
                } catch (Exception e) {
                    drawable = ContextCompat.getDrawable(this, R.drawable.defaultpreference);
                    drawable2 = ContextCompat.getDrawable(this, R.drawable.defaultpreference_selected);
                }
                unselectedDrawables.add(drawable);
                selectedDrawables.add(drawable2);
            }
        } catch (Exception e) {

        }
        CommApp.RxCommLog(tagList.size() + " taglist size  " + preselectedImageNames.size());
        // getItem ignores position: it scans tagList from the start and returns the first tag
        // whose TagID is not yet in SID, so successive calls hand out tags in list order and skip
        // duplicate TagIDs. Example: tags A, B, A give A, then B, then an empty item, because
        // index 2 is already seen and is the last index.
        pickerAdapter = new BubblePickerAdapter() {
            @Override
            public int getTotalCount() {
                return tagList.size();
            }

            @NotNull
            @Override
            public PickerItem getItem(int position) {
                PickerItem item = new PickerItem();
                if (tagList != null) {
                    if (tagList.size()>0) {
                        for(int imgurl1=0;imgurl1<tagList.size();imgurl1++) {
                            String fileNameWithExt = Uri.parse(tagList.get(imgurl1).ImgURL).getLastPathSegment();
                            String fileName = "";
                            // Only png names yield a base name to compare with the preselected
                            // list; other image types leave fileName empty.
                            if (fileNameWithExt != null && fileNameWithExt.length() > 0 && fileNameWithExt.endsWith("png")) {
                                fileName = (fileNameWithExt.substring(0, (fileNameWithExt.length() - 4))).toLowerCase();
                            }
                            String sid = tagList.get(imgurl1).TagID;
                        if(!SID.contains(sid)){
                            SID.add(sid);
                            item.setTitle(tagList.get(imgurl1).Cap);
                            item.setTagID(tagList.get(imgurl1).TagID);
                            item.setSID(sid);
                            item.setCaption(tagList.get(imgurl1).Cap);
                            // A bubble starts selected when its image base name equals, ignoring
                            // case, one collected from the matching interests above.
                            if(preselectedImageNames.size()>0) {
                                for (String imgName : preselectedImageNames) {
                                    if (imgName.equalsIgnoreCase(fileName)) {
                                        item.setSelected(true);
                                        break;
                                    }
                                }
                            }
                            // Drawables are looked up by the tag's own index, so each bubble
                            // gets its tag's artwork.
                            item.setBackgroundImageUnSel(unselectedDrawables.get(imgurl1));
                            item.setBackgroundImageSel(selectedDrawables.get(imgurl1));
                            return item;

                        }else {
                            if( imgurl1 ==tagList.size()-1){
                                return item;
                            }
                        }
                    }
                    return item;
                    }else{
                        return item;
                    }
                }else {
                    return item;
                }
            }
        };
        bubblePicker.setAdapter(pickerAdapter);
        bubblePicker.setBubbleSize(20);
        bubblePicker.invalidate();
        // These callbacks keep the shared list in step with the picker, so the done handler sees
        // taps made since the resume on top of the preselected interests.
        bubblePicker.setListener(new BubblePickerListener() {
            @Override
            public void onBubbleSelected(@NotNull PickerItem item) {
                // Caption and TagID are copied only when non-empty, so an item without them adds
                // an Interest with those fields unset.
                Interest interest = new Interest();
                if (item.getCaption() != null && item.getCaption().length() > 0) {
                    interest.Cap = item.getCaption();
                }
                if (item.getTagID() != null && item.getTagID().length() > 0) {
                    interest.TagID = item.getTagID();
                }
                if (interestLists[0] == null) {
                    interestLists[0] = new ArrayList<>();
                }
                interestLists[0].add(interest);
            }

            @Override
            public void onBubbleDeselected(@NotNull PickerItem item) {
                String tagID = item.getTagID();
                // Walks backward so removing an entry does not shift the next one out of the loop.
                // Example: list [A, B, A] with A deselected: i=2 removes, i=1 keeps, i=0 removes,
                // leaving [B]. Every entry with that TagID goes, including any duplicates.
                for (int i = interestLists[0].size() - 1; i >= 0; i--) {
                    if (tagID != null && tagID.equalsIgnoreCase(interestLists[0].get(i).TagID)) {
                        interestLists[0].remove(i);
                    }
                }
            }
        });
        // The superclass resume runs only after the adapter, drawables and listeners are in place.
        super.onResume();
    }

    @Override
    public void onTrimMemory(int level) {

        super.onTrimMemory(level);
    }
}
