package com.common.activities;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.Interest;
import com.velverio.patron.CommApp;
import com.velverio.patron.Item;
import com.velverio.patron.MemberInfo;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import velverio.patron.common.R;

public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ComponentCallbacks2 {

    public static CommonListActivity getActivityContext;
    CommApp commApp;
    public int activityInt;
    private ImageView imgNoItemOffers;
    public int itemInt;
    TextView emptyMessageText;
    Button actionButton2;
    PullToRefreshListView listView;
    LinearLayout contentLayout2;
    String headerTitle = "";
    ArrayList<String> allItemKeys = new ArrayList<>();
    ArrayList<String> allItemValues = new ArrayList<>();
    /**
     * Each entry holds keys prefixed "l" plus its 1-based position, e.g. "l2itemInt" and
     * "l2activityInt" for the second page.
     */
    ArrayList<HashMap<String, Object>> navigationStack = new ArrayList<>();
    /**
     * -1 means no page level has been set yet. navigateBack and reloadList set it to the stack
     * size.
     */
    public int pageLevel = -1;
    public String currentListSystemID = "";
    boolean isPaused = false;
    String duid = "";
    Uri photoUri = null;
    String emptyTextColor = "";
    String emptyImageTint = "";


    void showList(){

        listView.setVisibility(View.VISIBLE);
        contentLayout2.setVisibility(View.GONE);
        emptyMessageText.setVisibility(View.GONE);
        imgNoItemOffers.setVisibility(View.GONE);

    }

    void showEmptyState(int listType, String title){

        String appSystemID = "";
        listView.setVisibility(View.GONE);
        contentLayout2.setVisibility(View.GONE);
        emptyMessageText.setVisibility(View.VISIBLE);

        if(commApp != null)
            appSystemID = commApp.getAppSystemId();

        // This must run first: Color.parseColor throws IllegalArgumentException on an empty or
        // unparseable string, and both colours start as "".
        getVenueThemeforEmptyList();

        emptyMessageText.setTextColor(Color.parseColor(emptyTextColor));

        String ermessage = commApp.get1229ErrorCodeMessage();
        ermessage = ermessage.toUpperCase();

        // The picture-and-text empty state needs both flags. With only the claimed-offers flag,
        // just the text is shown.
        if (Constant.isAppSupportNoItemTextWithImageInList(appSystemID)
                && Constant.isAppSupportMyOffersNoClaimedOffersText(appSystemID)) {

            //Sports
            boolean isSportsVenue = false;

            imgNoItemOffers.setVisibility(View.VISIBLE);

            if (appSystemID.equals("mtg") || appSystemID.equals("twinstars") || appSystemID.equals("ksharks") ) {
                isSportsVenue = true;
            }

            if(listType == 85)
            {
                imgNoItemOffers.setImageResource(R.drawable.more_whatson_icon);
                emptyMessageText.setText(ermessage);

            }
            else if (listType == 87) {

                imgNoItemOffers.setImageResource(R.drawable.more_noitem);
                emptyMessageText.setText(ermessage);

            }
            else if (listType == 34 && isFavouritesList) {

                ermessage = commApp.get1228ErrorCodeMessage();
                ermessage = ermessage.toUpperCase();
                imgNoItemOffers.setImageResource(R.drawable.favourites_noitem);
                emptyMessageText.setText(ermessage);


            } else if (listType == 34 && !isFavouritesList) {

                imgNoItemOffers.setImageResource(R.drawable.promotions_noitem);
                emptyMessageText.setText(ermessage);

            }else if(listType == 88){

                ermessage = commApp.get245ErrorCodeMessage();
                ermessage = ermessage.toUpperCase();
                imgNoItemOffers.setImageResource(R.drawable.myrewards_noitem);
                emptyMessageText.setText(ermessage);

            }
            else if(listType == 130){

                imgNoItemOffers.setImageResource(R.drawable.giftshop_noitem);
                emptyMessageText.setText(ermessage);

            } else if (listType == 89 && isSportsVenue) {

                imgNoItemOffers.setImageResource(R.drawable.dining_noitems_icon);
                emptyMessageText.setText(ermessage);


            } else {
                emptyMessageText.setText("");
                imgNoItemOffers.setVisibility(View.GONE);
                showDialogList("No " + headerTitle, true);
            }

        } else if (Constant.isAppSupportMyOffersNoClaimedOffersText(appSystemID)) {

            String ermessgeNOClaimedOffers = "";

            imgNoItemOffers.setVisibility(View.GONE);

            if (commApp != null)
                ermessgeNOClaimedOffers = commApp.get245ErrorCodeMessage();

            if (CommApp.ReplaceNullsWithEmpty(ermessgeNOClaimedOffers).length() > 0)
                emptyMessageText.setText(ermessgeNOClaimedOffers);

        } else {

            emptyMessageText.setText("");
            imgNoItemOffers.setVisibility(View.GONE);
            showDialogList("No " + headerTitle, true);

        }
        // The image tint is applied only when gradient buttons are not supported.
        if(!Constant.isAppSupportGradientInButton(appSystemID)) {
            imgNoItemOffers.setColorFilter(Color.parseColor(emptyImageTint));
        }
    }

    /**
     * Inserts a header map ahead of the first item of each grouping text. Items without grouping
     * text are dropped. Headers are added only on first sight, so input A1,B1,A2 becomes [hdrA,
     * A1, hdrB, B1, A2]. allItemValues must be at least as long as allItemKeys because both are
     * read by the same index.
     */
    ArrayList<HashMap<String, String>> addGroupHeaders(ArrayList<HashMap<String,String>> itemArray) {

        if(allItemKeys == null) return itemArray;
        if(allItemKeys.size() <= 0) return itemArray;

        ArrayList<HashMap<String, String>> groupArray = new ArrayList<HashMap<String, String>>();
        ArrayList<String> captionEncountered = new ArrayList<String>();
        for (HashMap<String, String> itemObject : itemArray) {

            if(itemObject == null) continue;;
            String groupingText = itemObject.get("groupingText");
            groupingText = CommApp.ReplaceNullsWithEmpty(groupingText);
            if(groupingText.length() <= 0) continue;

            boolean grpheaderAdded = false;
            for (int i = 0; i < allItemKeys.size(); i++)
            {
                String key = allItemKeys.get(i);
                key = CommApp.ReplaceNullsWithEmpty(key);

                String url = allItemValues.get(i);
                url = CommApp.ReplaceNullsWithEmpty(url);

                if(key.length() <= 0) continue;;

                // The key matches ignoring case, but the header takes the casing of allItemKeys.
                // The duplicate check below is case-sensitive, so "Food" and "food" each get a
                // header.
                if (groupingText.equalsIgnoreCase(key))
                {
                    boolean alreadyexist = alreadyExists(groupingText, captionEncountered);
                    if (!alreadyexist) {

                        captionEncountered.add(groupingText);

                        HashMap<String, String> groupObj = new HashMap<String, String>();
                        groupObj.put("group", key);
                        groupObj.put("group_image_url",url);
                        groupArray.add(groupObj);
                    }
                    groupArray.add(itemObject);
                    grpheaderAdded = true;
                    break;
                }
            }
            if(!grpheaderAdded)
            {
                boolean alreadyexist = alreadyExists(groupingText, captionEncountered);
                if (!alreadyexist) {

                    captionEncountered.add(groupingText);

                    HashMap<String, String> groupObj = new HashMap<String, String>();
                    // A grouping text with no matching key gets a header whose group and image URL
                    // are a single space.
                    groupObj.put("group", " ");
                    groupObj.put("group_image_url", " ");
                    groupArray.add(groupObj);
                }
                groupArray.add(itemObject);
            }
        }
        return groupArray;
    }

    /**
     * Returns null when the item is hidden (szIsShowInApp is "0") or its lowercased venue ID does
     * not equal the target system ID exactly. Otherwise it returns the adapter map, filtered by
     * interest tags only for the promotions list (itemInt 34) when the app uses favourite-based
     * promotions and the list was not opened from a deep link.
     */
    HashMap<String, String> buildItemMap(Item itemObj, boolean isSubSystemList, int position) {

        boolean valid = false;
        String imageURL = frameURLWithStorageRoot(itemObj.szImageURL);

        HashMap<String, String> mapObj = new HashMap<String, String>();

        String isShowInApp = itemObj.szIsShowInApp;
        isShowInApp = CommApp.ReplaceNullsWithEmpty(isShowInApp);
        // Any other value, including null or empty, counts as visible.
        if (!isShowInApp.equals("0")) {
            valid = true;
        }

        String venueid = itemObj.szVenueSystemID.toLowerCase();
        String appsystemID;
        String boothheaderFilter = "";

        if (isSubSystemList){
            appsystemID = commApp.getAppSystemId();

            // For sub-system lists the target is the app system ID, or the current list system ID
            // when the app supports sub-system lists and the item's venue matches that ID ignoring
            // case.
            if(Constant.isAppSupport_MoreSubSystemList(appsystemID))
            {
                if (currentListSystemID.length() > 0) {
                    boothheaderFilter = currentListSystemID;
                    if (venueid.equalsIgnoreCase(boothheaderFilter)) {
                        appsystemID = currentListSystemID;
                    }
                }

            }

        } else {
            appsystemID = commApp.getVenueSystemID();
        }

        if (!(valid && venueid.equals(appsystemID))) {

            //item list object not added as its as per subsystemid
            return null;
        } else {

            mapObj.put("image_url", imageURL);
            mapObj.put("title", itemObj.szText);
            mapObj.put("description", itemObj.szDescription);
            mapObj.put("action_description", itemObj.szActionDescription);
            mapObj.put("transac_id", itemObj.szTransactionID);
            mapObj.put("next_url", itemObj.szExtURL);
            mapObj.put("quick_url", itemObj.szQuickViewURL);
            mapObj.put("start_date", itemObj.szStartDate);
            mapObj.put("end_date", itemObj.szEndDate);
            mapObj.put("itemType", itemObj.szItemType);
            mapObj.put("venueid", itemObj.szVenueSystemID.toLowerCase());
            mapObj.put("ishowinapp", itemObj.szIsShowInApp);
            mapObj.put("isfavourite", itemObj.szIsFavourite);
            mapObj.put("comptags", itemObj.szCompTags);
            mapObj.put("itemtype", itemObj.szItemType);
            mapObj.put("file_pos", "" + position);

            boolean isPromotionsListType = (itemInt == 34);

            boolean isPromotionItemsBasedOnFavourites = Constant.isAppSupportPromotionItemsBasedOnFavourites(commApp.getAppSystemId());
            if (isPromotionItemsBasedOnFavourites && !(CommApp.isFromDeepLink) && isPromotionsListType) {

                String comp_tags = CommApp.decodeFromBase64(itemObj.szCompTags);
                String mPatron_tags = CommApp.getValueFromPref("interest_selected_json");
                String szPatronTagB64 = "";

                if (mPatron_tags.equals("")) {
                    if (commApp != null && commApp.isUserRegistered()) {
                        MemberInfo mi = commApp.getMemberInfo();
                        mi.ApplyMemberInfoNullCheck();
                        szPatronTagB64 = mi.szPatronTagsB64;
                    }
                }

                if (szPatronTagB64 != null && szPatronTagB64.length() > 0) {

                    if(CommApp.isValidBase64(szPatronTagB64)) {

                        List<Interest> Interestslist = decodeMemberPatronTagsJsonBase64(szPatronTagB64).Interest;

                        if (Interestslist != null) {
                            List[] myArrayList = null;

                            if (Interestslist != null && Interestslist.size() > 0) {
                                myArrayList = new List[]{Interestslist};
                            }
                            if (myArrayList != null && myArrayList.length > 0) {
                                mPatron_tags = framePreferredInterestJson((List<Interest>) myArrayList[0]);
                            }
                        }
                    }
                }

                CommApp.RxCommLog(comp_tags + " mPatron_tags " + mPatron_tags);
                // The patron tags come from the "interest_selected_json" preference first. The
                // member's Base64 tags are read only when that preference is empty. From here: no
                // patron tags on a favourites list drops the item. A missing tag set on either
                // side of a non-favourites list keeps it. Both sets present falls through to the
                // tag matching below. The remaining case, a favourites list with patron tags but
                // no item tags, drops it.
                if (mPatron_tags.trim().equals("") && isFavouritesList)
                    return null;
                else if ((mPatron_tags.trim().equals("") || comp_tags.trim().equals("")) && !isFavouritesList)
                    return mapObj;
                else if (!mPatron_tags.trim().equals("") && !comp_tags.trim().equals("")) {
                } else
                    return null;

                JSONObject jsonObjPatronTags = null;
                JSONArray PtronInterestsArray = null;
                JSONObject jsonObjItemTags = null;
                JSONArray ItemInterestsArray = null;
                String csvStringComptags = "";
                try {

                    jsonObjPatronTags = new JSONObject(mPatron_tags);
                    PtronInterestsArray = jsonObjPatronTags.getJSONArray("Interest");

                    jsonObjItemTags = new JSONObject(comp_tags);
                    ItemInterestsArray = jsonObjItemTags.getJSONArray("Interest");

                    for (int i = 0; i < ItemInterestsArray.length(); i++) {

                        // Builds a comma list of the item's interests, e.g. ["Golf","Dining"]
                        // gives ",Golf,Dining", and the next line strips the leading comma to
                        // "Golf,Dining".
                        csvStringComptags = csvStringComptags + "," + ItemInterestsArray.get(i);
                    }

                    csvStringComptags = csvStringComptags.replaceFirst(",", "");

                    JSONArray largejsonarray = null;
                    JSONArray smalljsonarray = null;

                    // Whichever array is shorter goes first to TagArrayforFav. On a non-favourites
                    // list, a true result from it drops the item.
                    if (ItemInterestsArray.length() < PtronInterestsArray.length()) {
                        smalljsonarray = ItemInterestsArray;
                        largejsonarray = PtronInterestsArray;
                    } else {
                        largejsonarray = ItemInterestsArray;
                        smalljsonarray = PtronInterestsArray;
                    }

                    // If either interest array is empty, the item is dropped.
                    if(PtronInterestsArray.length() > 0 && ItemInterestsArray.length() > 0) {
                        if (isFavouritesList) {
                            for (int j = 0; j < PtronInterestsArray.length(); j++) {

                                // This is a substring test on the comma list, so a patron "Cap" of
                                // "Golf" also matches an item tag "MiniGolf". One hit keeps the
                                // item; no hit drops it.
                                if (csvStringComptags.contains(PtronInterestsArray.getJSONObject(j).getString("Cap")) && isFavouritesList) {

                                    return mapObj;
                                }
                            }

                            return null;

                        } else if (!isFavouritesList) {
                            if (TagArrayforFav(smalljsonarray, largejsonarray)) {

                                return null;

                            }
                        } else {

                            return null;

                        }

                    }
                    else{
                        return null;
                    }

                } catch (JSONException e) {

                    return null;
                }
            }
            return mapObj;
        }
    }

    String buildSmartCodeRequestJson(String transactionID) {

        String SID = CommApp.sidToSmartPrint;

        String deviceID = "";
        if(commApp != null){
            deviceID = commApp.getSerialNoFromPreferenceOrOS();
        }

        String ticketUUID = CommApp.rxSmartCodeValue;

        String jsonString = "";

        try {

            // Produces {"InputData":{...}}. Key order is not fixed because HashMap is used.
            HashMap<String, Object> map= new HashMap<String,Object>();
            map.put("SID",SID);
            map.put("Source","QRC");
            map.put("SourceUUID",transactionID);
            map.put("DeviceType","RXMEMBER");
            map.put("DeviceID",deviceID);
            map.put("TicketUUID",ticketUUID);

            HashMap<String, Object> mapInputdata= new HashMap<String,Object>();
            mapInputdata.put("InputData",map);

            Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
            jsonString = new Gson().toJson(mapInputdata, type);

        } catch (Exception ex) {

        }
        // Returns "" if serialization throws.
        return jsonString;
    }

    void handleDynamicLink(Uri uri) {

        // Cleared before the async lookup so a link from an earlier call is not reused. A null
        // result leaves it null and shows nothing.
        photoUri = null;
        FirebaseDynamicLinks.getInstance().getDynamicLink(uri)
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                        if (pendingDynamicLinkData != null) {

                            photoUri = pendingDynamicLinkData.getLink();

                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            // Vibrates for 500 ms. API 26 and up need VibrationEffect; older
                            // versions use the long overload.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                vibrator.vibrate(500);
                            }

                            duid = parseAndGetDUIDfromReceivedLongURL("" + photoUri);
                            if (duid != null && duid.length() > 0) {
                                showResultDialogue(duid);
                            } else {
                                String errorCode = "";
                                if (commApp != null)
                                    errorCode = commApp._1219ErrorCode();
                                showErrorCodeDialog(errorCode);
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("FAIL", "getDynamicLink:onFailure", e);
                    }
                });
    }

    void reloadList(String venueSystemID, int currentListType) {

        updateHeaderButtonImages(venueSystemID);

        boolean isSiDwiseFiltering = Constant.isAppSupportSidBaseListLayout(currentListSystemID);

        boolean isItemTypeWiseFiltering = Constant.isAppSupportItemTypeBaseListLayout(currentListSystemID);

        getItemArrayList.clear();

        // The adapter is cleared before the reload so the old rows are not shown while new data
        // loads.
        listView.setAdapter(null);

        // Records the chosen filter in the top stack entry under keys prefixed "l" plus the stack
        // size, e.g. "l3system" or "l3itemInt". navigateBack reads these same keys.
        if (navigationStack != null && navigationStack.size() > 0) {

            int pageno = navigationStack.size();
            pageLevel = pageno;
            HashMap<String, Object> lastlistPageObj = navigationStack.get(pageno - 1);
            if(isMyRewardsType(itemInt))
            {
                updateHeaderButtonImages(venueSystemID);
                lastlistPageObj.put("l" + pageno + "system", venueSystemID);
            }
            else if(isFavouritesType(itemInt)) {

                updateTabHighlight();

                lastlistPageObj.put("l" + pageno + "itemInt", currentListType);
                lastlistPageObj.put("l" + pageno + "activityInt", activityInt);
            }

            navigationStack.set(pageno - 1, lastlistPageObj);
        }

        // activityInt 8 loads with mode 1, everything else with mode 0, the same rule navigateBack
        // applies at level 1.
        loadListData(false, false, activityInt == 8 ? 1 : 0);

    }

    /**
     * The animation starts at once; the runnable runs on the UI thread after delay ms. Each call
     * starts its own Timer thread. getActivityContext must be set before this is called.
     */
    void runDelayedWithAnimation(final Runnable runnable, int delay, int animationID, View viewToAnimate) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(runnable);
            }
        };
        Timer timer;
        timer = new Timer();
        timer.schedule(task, delay);

        Animation animation = AnimationUtils.loadAnimation(getActivityContext, animationID);
        if (viewToAnimate != null)
            viewToAnimate.startAnimation(animation);

    }

    boolean isFavouritesType(int type){

        boolean isFavTypeList = false;

        if(type == 34)
            isFavTypeList = true;
        if(type == 51)
            isFavTypeList = true;


        return isFavTypeList;

    }

    boolean isMyRewardsType(int type){

        boolean isMyRewardsType = false;

        if(type == 88)
            isMyRewardsType = true;


        return isMyRewardsType;

    }

    boolean isKnownListSystemId(String venueId) {
        boolean known = false;
        String knownSystemIDs[] = {"ABOUTUS", "MYCLUB", "MYOFFERS", "STAMPIT", "ICONNECT", "PROMOTIONS", "PROMOTION",
                "Events", "Event", "WHATSUP", "FnB", "INFO", "GIFTSHOP"};
        for (String sysid : knownSystemIDs) {
            if (venueId.equalsIgnoreCase(sysid)) {
                known = true;
                return true;
            }
        }
        if (!known) {
            // Matches FACILITIES1 to FACILITIES12 ignoring case, so "facilities7" is known but
            // "FACILITIES0" and "FACILITIES13" are not.
            for (int i = 1; i <= 12; i++) {
                String fsysid = "FACILITIES" + i;
                if (venueId.equalsIgnoreCase(fsysid)) {
                    return true;
                }
            }
        }
        return known;
    }

    public boolean alreadyExists(String str, ArrayList<String> strs) {
        return strs.contains(str);
    }

    void loadWalletOrPoints() {

        // Loads only when this activity is the current one registered in BaseActivity. Wallet and
        // points are mutually exclusive.
        if (CommonListActivity.getActivityContext != null && BaseActivity.getActivityContext != null &&
                BaseActivity.getActivityContext == CommonListActivity.getActivityContext) {

            if (CommApp.isPatronWalletEnabled()) {
                new GetPatronWalletAsyncTask().execute();
            } else {
                new CommonListActivity.GetPointsAsyncTask().execute();
            }

        }

    }

    void navigateBack() {

        CommApp.isFromDeepLink = false;
        commApp.saveToPrefbool("isfromDeepLink", false);
        try {
            String intKey = "itemInt";
            String activityKey = "activityInt";
            int currentListType = 0;
            int currentActivityListType = 0;
            String appsystemID = "";


            if (navigationStack != null) {

                int pageno = navigationStack.size();
                if (pageno > 0) {

                    HashMap<String, Object> lastlistPageObj = navigationStack.get(pageno - 1);
                    if (lastlistPageObj != null) {
                        // The page keys are built from the stack size before the pop, e.g. size 2
                        // reads "l2activityInt". A missing key fails the Integer unboxing and
                        // lands in the catch at the end, which swallows it, so the back action
                        // does nothing.
                        currentActivityListType = (Integer) lastlistPageObj.get("l" + pageno + activityKey);
                    }
                }

                if (commApp != null) {

                    appsystemID = commApp.getAppSystemId();

                }
                if (pageno > 1) {

                    HashMap<String, Object> lastlistPageObj = navigationStack.get(pageno - 1);
                    if (lastlistPageObj != null) {
                        currentListType = (Integer) lastlistPageObj.get("l" + pageno + intKey);
                        currentActivityListType = (Integer) lastlistPageObj.get("l" + pageno + activityKey);
                        if (currentListType == 85 && !Constant.isSupportActivitiesList(appsystemID)) {
                            contentLayout2.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                // Pops the top page. pageLevel then equals the number of pages left.
                if (pageno > 0)
                    navigationStack.remove(pageno - 1);

                pageLevel = navigationStack.size();
            }


            if (pageLevel >= 1) {

                // On tab-view apps, isPaused marks a return to level 1. The next back at level 0
                // then goes home through Util instead of finishing.
                if ((pageLevel == 1) && Constant.isAppSupportTabViewInList(appsystemID)) {

                    isPaused = true;
                }

                if (pageLevel == 1) {

                    HashMap<String, Object> lastlistPageObj = navigationStack.get(pageLevel - 1);
                    if (lastlistPageObj != null) {

                        int activityListType = (Integer) lastlistPageObj.get("l" + pageLevel + activityKey);
                        if (activityListType == 8) {
                            loadListData(true, true, 1);

                        } else {
                            loadListData(true, true, 0);

                        }

                    } else
                        loadListData(true, true, 0);

                } else
                    loadListData(true, true, 0);

                return;
            } else {

                CommApp.isToRefreshProfileViaMoreNavigation = true;

                if (isPaused && Constant.isAppSupportTabViewInList(appsystemID)) {

                    isPaused = false;
                    if (CommonListActivity.getActivityContext == null)
                        return;
                    Util.sharedInstance(CommonListActivity.getActivityContext).goHome();
                    Util.sharedInstance(CommonListActivity.getActivityContext).enableFooterIcon(CommonListActivity.getActivityContext);

                    overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                } else {
                    Log.i("On Destroy Called", "pageLevel < 1 finish() " + pageLevel);
                    // Restarts HomeActivity before finishing if it no longer exists, so the user
                    // is not left without a screen.
                    if (HomeActivity.getActivityContext == null) {
                        Log.i("On Destroy Called", "HomeActivity null");
                        // restart app
                        Intent i = new Intent(CommonListActivity.this, HomeActivity.class);
                        startActivity(i);
                    }
                    finish();
                    overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                }
                return;

            }
        } catch (Exception ex) {
            ex.toString();
        }
    }

}
