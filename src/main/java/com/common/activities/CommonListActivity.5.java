package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.patron.CommApp;
import com.velverio.patron.DAF;
import com.velverio.patron.GiftShopComp;
import java.util.ArrayList;
import java.util.HashMap;
import velverio.patron.common.R;

public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ComponentCallbacks2{
	
	/**
	 * Static instance used below as the Context for intents, Util and dp conversion; those calls
	 * depend on it being set.
	 */
	public static CommonListActivity getActivityContext;	
	
	public ArrayList<HashMap<String,String>> finalTicketHashMapList = new ArrayList<HashMap<String,String>>();
	
	public ArrayList<HashMap<String,String>> finalVenueTicketHashMapList = new ArrayList<HashMap<String,String>>();
	
	public ArrayList<HashMap<String,String>> finalGameFiltered = new ArrayList<HashMap<String,String>>();
	
	TextView headerTextView;
	ImageView arrowIcon;
	ImageView headerIconView;
	WebView webView;
	LinearLayout bottomLayout3;
	CommApp commApp;
	LinearLayout sortLayout;
	LinearLayout filterLayout;
	FrameLayout frameContainer;
	RelativeLayout emptyStateLayout;
	TextView emptyMessageText;
	private ImageView imgNoItemOffers;
	RelativeLayout listContainer;
	LinearLayout bottomLayout;
	LinearLayout bottomBarLayout;
	public ImageView imgviewPbArrowBwd;
	public ImageView imgviewPbArrowFwd;
	LinearLayout balanceDetailPanel;
	TextView pointsLabel;
	TextView editPointsText;
	ImageView arrowImageView;
	PullToRefreshListView listView;
	ImageView bannerImage;
	Button actionButton2;
	private TextView tv_header_1;
	View contentView;
	Uri contentUri = null;

	ArrayList<HashMap<String, String>> displayList = new ArrayList<HashMap<String,String>>();

    ArrayList<String> itemIdList = new ArrayList<String>();

    ArrayList<String> allItemKeys = new ArrayList<String>();

    ArrayList<String> allItemValues = new ArrayList<String>();

    public boolean isGameAdded(String createdAt, String endTime, String venue_id)
    {
        HashMap<String, String>gameHashMap;

        for(int counter=0;counter<finalGameFiltered.size();counter++)
        {
            gameHashMap =finalGameFiltered.get(counter);
            // Matches when both createdAt and endTime appear as values anywhere in the same map,
            // under any key. A null argument matches any map that holds a null value.
            if(gameHashMap.containsValue(createdAt))
            {
                if(gameHashMap.containsValue(endTime))
                {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * isMyOffers selects finalTicketHashMapList, otherwise finalVenueTicketHashMapList. Matching
     * follows the same any-key value rule as isGameAdded.
     */
    public boolean isTicketAdded(String createdAt , boolean isMyOffers , String endTime, String venue_id)
    {    	
		HashMap<String, String>ticketHashMap = new HashMap<String,String>();
		
    	ArrayList<HashMap<String, String>> feedTknList;
    	
    	if(isMyOffers)
		{
    		feedTknList=finalTicketHashMapList;
		}
		else
		{
			feedTknList=finalVenueTicketHashMapList;
		}
    	
		
    	for(int counter=0;counter<feedTknList.size();counter++)
    	{
    		ticketHashMap=feedTknList.get(counter);	    		
    		if(ticketHashMap.containsValue(createdAt))
    		{	    			
    			if(ticketHashMap.containsValue(endTime))
    			{
    				return true;
    			}
    		}
    	}
    	
    	return false;

    }
    ArrayList<String> ticketIdList = new ArrayList<String>();


	/**
	 * fetchArrayList is appended to, never cleared here, so repeated calls accumulate entries.
	 * allItemKeys and allItemValues are cleared only when isClearItem is true. The id lists,
	 * displayList and getItemArrayList are always cleared.
	 */
	ArrayList<HashMap<String,String>> buildItemList(GiftShopComp[] giftShopCompArray,ArrayList<HashMap<String,String>> fetchArrayList,boolean isClearItem)
	{
        String appSystemId="";
        if(commApp!=null)
        {
        	// This uses getCurrAppSystemId, while the other methods in this class use
        	// getAppSystemId.
        	appSystemId = commApp.getCurrAppSystemId();       
        }
		
		if(isClearItem)
		{
			allItemKeys.clear();
			allItemValues.clear();
		}
    	
    	ticketIdList.clear();
        itemIdList.clear();
        displayList.clear();
        getItemArrayList.clear();

        try {
            if (giftShopCompArray != null) {
                if (giftShopCompArray.length > 0) {

                    for (int i = 0; i < giftShopCompArray.length; i++) {

                        // groupingText stays empty unless venue grouping is supported and
                        // szSystemID is non-empty.
                        String groupingItem = "";

                        if (Constant.isAppSupportGroupingItemsBasedOnVenueID(appSystemId)) {
                            if (giftShopCompArray[i].szSystemID != null && giftShopCompArray[i].szSystemID.length() > 0)
                                groupingItem = giftShopCompArray[i].szSystemID;
                        }

                        if (Constant.isAppSupportListHeader(appSystemId)) {
                            addUniqueItem(groupingItem, "");
                        } else {
                            // Without list header support, itemIdList is replaced with a new empty
                            // list for every item, so nothing collected by earlier items survives.
                            itemIdList = new ArrayList<>();
                        }

                        // Items for which CheckIteminGiftshop returns true are skipped. Each item
                        // that passes goes as the same map instance into both fetchArrayList and
                        // the static Constant.finalGiftShopHashMapList, so a later edit to one
                        // shows in the other.
                        if (giftShopCompArray[i] != null &&
                                CheckIteminGiftshop(giftShopCompArray[i].szTransactionID,
                                        fetchArrayList,
                                        giftShopCompArray[i].szSystemID) == false) {
                            // Maps server fields into a local model
                            HashMap<String, String> singlebanner = new HashMap<String, String>();

                            // uiIsPrintable is stored as its decimal string because every map
                            // value is a String.
                            String temp_isPrintable = Integer.toString(giftShopCompArray[i].uiIsPrintable);

                            singlebanner.put("groupingText", groupingItem);
                            singlebanner.put("transac_id", giftShopCompArray[i].szTransactionID);
                            singlebanner.put("transac_detail_id", giftShopCompArray[i].szTransactionDetailID);
                            singlebanner.put("title", giftShopCompArray[i].szTitle);
                            singlebanner.put("description", giftShopCompArray[i].szDescription);
                            singlebanner.put("venueid", giftShopCompArray[i].szSystemID);
                            singlebanner.put("start_date", giftShopCompArray[i].szStartDate);
                            singlebanner.put("end_date", giftShopCompArray[i].szEndDate);
                            singlebanner.put("merchant_id", giftShopCompArray[i].szMerchantID);
                            singlebanner.put("remark", giftShopCompArray[i].szRemarks);
                            singlebanner.put("remark_imgPath", giftShopCompArray[i].szRemarksImagePath);
                            singlebanner.put("image_url", giftShopCompArray[i].szPreviewImagePath);
                            singlebanner.put("points", giftShopCompArray[i].szPoints);
                            singlebanner.put("template", giftShopCompArray[i].szTemplateID);
                            singlebanner.put("reference_id", giftShopCompArray[i].szReferenceID);
                            singlebanner.put("isPrintable", temp_isPrintable);
                            // file_pos is the item's index in the input array, not in
                            // fetchArrayList; the third element gets "2" even if earlier ones were
                            // skipped.
                            singlebanner.put("file_pos", "" + i);
                            // add to list ...
                            fetchArrayList.add(singlebanner);
                            // add to data set ...
                            Constant.finalGiftShopHashMapList.add(singlebanner);
                        }
                    }

                }
            }
        } catch (Exception e) {
            // An exception stops the loop but keeps any items already added to both lists, and the
            // method still returns the grouped result of what was collected.
            CommApp.RxCommLog(" Exception " + e.getMessage());
        }

        return addGroupHeaders(fetchArrayList);
    }

	void alignHeader(int paramInt)
	{
		BaseActivity.getActivityContext.alignHeaderLayout(headerTextView, headerLayout, arrowIcon, headerIconView);
	}
	public int itemInt;	

	void configureListLayout()
	{
		String appSystemId = "";
		
		if(commApp!=null)
		{
			appSystemId = commApp.getAppSystemId();
		}
			
		// Every optional panel is hidden first and only the list views are shown. The helper
		// tolerates views missing from the current layout.
		handleNullViewAndSetVisibility(bottomLayout3,View.GONE);
		handleNullViewAndSetVisibility(topPanel,View.GONE);
		handleNullViewAndSetVisibility(emptyMessageText,View.GONE);
		handleNullViewAndSetVisibility(imgNoItemOffers,View.GONE);
		handleNullViewAndSetVisibility(filterLayout,View.GONE);
		handleNullViewAndSetVisibility(frameContainer,View.GONE);
		handleNullViewAndSetVisibility(sortLayout,View.GONE);
		handleNullViewAndSetVisibility(pointsLabel,View.GONE);
		handleNullViewAndSetVisibility(editPointsText,View.GONE);
		handleNullViewAndSetVisibility(bottomLayout,View.GONE);
		handleNullViewAndSetVisibility(arrowImageView,View.GONE);
		handleNullViewAndSetVisibility(balanceDetailPanel,View.GONE);
		handleNullViewAndSetVisibility(emptyStateLayout,View.GONE);
		handleNullViewAndSetVisibility(bottomBarLayout,View.GONE);
		handleNullViewAndSetVisibility(bannerImage,View.GONE);
		handleNullViewAndSetVisibility(imgviewPbArrowBwd,View.GONE);
		handleNullViewAndSetVisibility(imgviewPbArrowFwd,View.GONE);
		handleNullViewAndSetVisibility(listView,View.VISIBLE);
		handleNullViewAndSetVisibility(listContainer,View.VISIBLE);

		if(Constant.isAppSupportPageHeaderWithDifferentHeight(appSystemId))
		{
            // For these itemInt values tv_header_1 is shown instead of headerTextView, so exactly
            // one of the two is visible. Both views are dereferenced directly and must be
            // non-null.
            headerTextView.setVisibility(itemInt == 51 || itemInt == 34 || itemInt == 88 || itemInt == 130 || itemInt == 89 ? View.INVISIBLE : View.VISIBLE);
            tv_header_1.setVisibility(itemInt == 51 || itemInt == 34 || itemInt == 88 || itemInt == 130 || itemInt == 89 ? View.VISIBLE : View.INVISIBLE);
		}
		else
		{
			headerTextView.setVisibility(View.VISIBLE);
			tv_header_1.setVisibility(View.INVISIBLE);
		}		
		
		// A height of 0 with weight 8 makes the container's height come from its weighted share of
		// the parent LinearLayout.
		LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 8.0f);

		if(Constant.isAppSupportNewListLayout(appSystemId) || Constant.isMyOffersListSupportPointsLayout(appSystemId))
		{
			// The 5dp top margin applies only to the new list or points layouts when the
			// different-height header is not used.
			if(!Constant.isAppSupportPageHeaderWithDifferentHeight(appSystemId))
				localObject.topMargin = BaseActivity.convertDpToPixels(5, getActivityContext);
		}
		
		listContainer.setLayoutParams(localObject);
	}

    public void loadActivitiesURL()
	{
		// Feature flags are refreshed before CommApp.dvcAppFeatures is read below.
		if(commApp!=null)
			commApp.getDeviceAppFeatures(getActivityContext, false);
		
		String appCustomDAFString ="";
		String appHomeRestrictionWebUrl ="";
		String appHomeRestrictionPageTitle = "";
		String appDeviceAppFeatureVariableName = "";
		
		if(CommApp.dvcAppFeatures!=null)
		{
			DAF localDAF=null;

            String appSystemId = "";
			if(commApp!=null)
				appSystemId = commApp.getAppSystemId();

            // If neither F3 nor F4 applies, localDAF stays null and every string stays empty, so
            // neither branch below launches anything.
            if(Constant.isActivitiesToURL_DAF_F3(appSystemId)) {
                appDeviceAppFeatureVariableName = "isF3FromDAF";
                localDAF = CommApp.dvcAppFeatures.F3;
            }
            else if(Constant.isActivitiesToURL_DAF_F4(appSystemId)) {
                appDeviceAppFeatureVariableName = "isF4FromDAF";
                localDAF = CommApp.dvcAppFeatures.F4;
            }
			if(localDAF!=null)
			{
				if(localDAF.FLAG == true)
				{
					// A non-empty VALUE overrides Name as the page title.
					if(localDAF.Name!=null&&localDAF.Name.length()>0)
						appHomeRestrictionPageTitle=localDAF.Name;
					if(localDAF.VALUE!=null && localDAF.VALUE.length()>0)						
						appHomeRestrictionPageTitle = localDAF.VALUE;
					
					if(localDAF.MESSAGE==null || localDAF.MESSAGE.length()==0)
					{
						// If VALUE is null, the dialog text contains "null".
						showDialogList("No '"+ localDAF.VALUE +"' data.", true);
						return;
					}
					
					if(localDAF.MESSAGE!=null && localDAF.MESSAGE.length()>0)
					{
						// MESSAGE holds "<type>^<url>"
						String[] arrayOfString1 = localDAF.MESSAGE.split("\\^");
			            if (!(arrayOfString1 == null || arrayOfString1.length <= 0))
			            {
			                for (int i = 0; i < arrayOfString1.length; i++)
			                {
			                    if (i == 0)
			                    	appCustomDAFString=arrayOfString1[i];
			                    else if (i == 1)
			                    	appHomeRestrictionWebUrl=arrayOfString1[i];
			                }//End for			                
			            }
					}
				}
				else
				{
					// A disabled feature shows its MESSAGE, if any, and always stops here.
					if(localDAF.MESSAGE!=null && localDAF.MESSAGE.length()>0)
					{
						showDialogList(localDAF.MESSAGE, true);
					}
					return;
				}
			}	
		}
		
		// The type comparison ignores case because it is upper-cased first. An empty type never
		// matches.
		if(appCustomDAFString.toUpperCase().equals("EXTERNALURLS"))
		{
					Intent localObject = new Intent(getActivityContext,CommonWebViewActivity.class);
					localObject.putExtra("title-via-intent",appHomeRestrictionPageTitle);
					localObject.putExtra("typetitle-via-intent","Home");
					localObject.putExtra("site_url",appHomeRestrictionWebUrl);
					localObject.putExtra("external_url",true);
					localObject.putExtra("is_grid_book_now", true);
					localObject.putExtra("ad_id", "");
					localObject.putExtra("item_type", itemInt);	 
					localObject.putExtra(appDeviceAppFeatureVariableName,true);
					
					if(Constant.isAppSupportContentPageFullView(commApp.getAppSystemId()))
					{
						localObject.putExtra("webview_fullscreen", true);
					}
					startActivity((Intent) localObject);
					// finish removes this screen from the back stack. The transition is set after
					// startActivity so that it applies to this launch.
					finish();
					overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
		}
		else
		{
			if(appHomeRestrictionWebUrl!=null && appHomeRestrictionWebUrl.length()>0)
			{		
				if(webView!=null)
					if(webView.getVisibility()==View.VISIBLE)
						webView.setBackgroundColor(Color.parseColor("#01000000"));
				// The redirect target is built as "<type>?<url>", so type "A" and URL "B" give
				// "A?B".
				String str2 = appCustomDAFString+"?" +appHomeRestrictionWebUrl;
				new PerformContentRedirectionTask(appHomeRestrictionPageTitle,str2, false,false,false).execute();
			}			
		}
	}	 
	 
	@SuppressLint("ClickableViewAccessibility")
	public void loadActivitiesViews() {


		String appSystemId ="";
        if (commApp != null) {
            appSystemId = commApp.getAppSystemId();
        }
        if(Constant.isAppSupportFooterWithScrolling(appSystemId))
        {
            for(int i = 0; i < footerButtonArray.length; ++i)
            {
                Button button=findViewById(footerButtonArray[i]);
                if (button != null) {
                    ((Button) button).setOnTouchListener(this);
                }
                // enableFooterIcon runs once per array entry, inside the loop, not once after it.
                if(getActivityContext!=null)
                    Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
            }
        }
        else{
            int[] ids = {
                    R.id.btn_activities_row1,
                    R.id.btn_activities_row2,
                    R.id.btn_activities_row3,
                    R.id.btn_activities_row4,
                    R.id.btn_activities_row5,
                    R.id.btn_activities_row6,
                    R.id.btn_activities_row7,
                    R.id.btn_footer_home,
                    R.id.btn_footer_contact,
                    R.id.btn_footer_offers,
                    R.id.btn_footer_iconnect,
                    R.id.btn_footer_events,
                    R.id.btn_footer_more,
                    R.id.btn_footer_activities,
                    R.id.btn_footer_bookonline,
                    R.id.btn_footer_promotions,
                    R.id.btn_footer_membership,
                    R.id.btn_footer_products,
                    R.id.btn_footer_bottleshop,
                    R.id.btn_footer_profile,
                    R.id.btn_footer_info,
                    R.id.btn_footer_facility6,
                    R.id.btn_footer_f4,
                    R.id.btn_footer_facility3,
                    R.id.btn_footer_f3,
                    R.id.btn_footer_facility4,
                    R.id.btn_footer_favorites,
                    R.id.btn_footer_venue
            };
        // The first seven ids are row buttons (click), the rest are footer buttons (touch)
        for(int x=0; x < ids.length;x++)
        {
            Button button=findViewById(ids[x]);

            if (button != null){
                if(x<=6){
                    button.setOnClickListener(this);
                }
                if(x>6)
                    button.setOnTouchListener(this);
            }
            if(getActivityContext!=null)
                Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
        }}
        ImageView imgHeaderInfo = findViewById(R.id.imgHeaderInfo);
        if(imgHeaderInfo!=null)
        {
            imgHeaderInfo.setOnTouchListener(this);
        }
        if(imgHeaderMore!=null)
        {
            // The more icon gets no touch handling while the auth code HTML is shown in home.
            if (!CommApp.isToShowAuthCodeHtmlInHome) {
                imgHeaderMore.setOnTouchListener(this);
            }
        }
    }

    public void loadDirectLink()
    {
        if(commApp!=null)
            commApp.getDeviceAppFeatures(getActivityContext, false);

        String appCustomDAFString ="";
        String appHomeRestrictionWebUrl = "";
        String appHomeRestrictionPageTitle = "";

        if(CommApp.dvcAppFeatures!=null)
        {
            DAF localDAF=null;

            localDAF = CommApp.dvcAppFeatures.BookOnline;

            if(localDAF!=null)
            {
                if(localDAF.FLAG == true)
                {
                    if(localDAF.Name!=null&&localDAF.Name.length()>0)
                        appHomeRestrictionPageTitle=localDAF.Name;
                    if(localDAF.VALUE!=null && localDAF.VALUE.length()>0)
                        appHomeRestrictionPageTitle = localDAF.VALUE;

                    if(localDAF.MESSAGE==null || localDAF.MESSAGE.length()==0)
                    {
                        showDialogList("No '"+ localDAF.VALUE +"' data.", true);
                        return;
                    }

                    if(localDAF.MESSAGE!=null && localDAF.MESSAGE.length()>0)
                    {
                        String[] arrayOfString1 = localDAF.MESSAGE.split("\\^");
                        if (!(arrayOfString1 == null || arrayOfString1.length <= 0))
                        {
                            for (int i = 0; i < arrayOfString1.length; i++)
                            {
                                if (i == 0)
                                    appCustomDAFString=arrayOfString1[i];
                                else if (i == 1)
                                    appHomeRestrictionWebUrl=arrayOfString1[i];
                            }//End for
                        }
                    }
                }
                else
                {
                    if(localDAF.MESSAGE!=null && localDAF.MESSAGE.length()>0)
                    {
                        showDialogList(localDAF.MESSAGE, true);
                    }
                    return;
                }
            }
        }

        // Unlike loadActivitiesURL, the web view is always launched here, even with an empty URL
        // when the BookOnline feature is missing. EXTERNALURLS only sets the external_url extra.
        boolean appToLoadHtml = false;

        if (appCustomDAFString.toUpperCase().equals("EXTERNALURLS")) {
            appToLoadHtml = true;
        }

        {
            Intent localObject = new Intent(getActivityContext,CommonWebViewActivity.class);
            localObject.putExtra("title-via-intent",appHomeRestrictionPageTitle);
            localObject.putExtra("typetitle-via-intent","Home");
            localObject.putExtra("site_url",appHomeRestrictionWebUrl);
            localObject.putExtra("external_url",appToLoadHtml);
            localObject.putExtra("ad_id", "");

            localObject.putExtra("is_grid_book_now", true);
            localObject.putExtra("item_type", itemInt);

            if(Constant.isAppSupportContentPageFullView(commApp.getAppSystemId()))
            {
                localObject.putExtra("webview_fullscreen", true);
            }
            startActivity((Intent) localObject);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }
    }

    public void loadEventsURL()
    {
        if(commApp!=null)
            commApp.getDeviceAppFeatures(getActivityContext, false);

        String appCustomDAFString ="";
        String appHomeRestrictionWebUrl = "";
        String appHomeRestrictionPageTitle = "";

        if(CommApp.dvcAppFeatures!=null)
        {
            DAF localDAF=null;

            // Events always read the F3 feature, without the app check used in loadActivitiesURL.
            localDAF = CommApp.dvcAppFeatures.F3;

            if(localDAF!=null)
            {
                if(localDAF.FLAG == true)
                {
                    if(localDAF.Name!=null&&localDAF.Name.length()>0)
                        appHomeRestrictionPageTitle=localDAF.Name;
                    if(localDAF.VALUE!=null && localDAF.VALUE.length()>0)
                        appHomeRestrictionPageTitle = localDAF.VALUE;

                    if(localDAF.MESSAGE==null || localDAF.MESSAGE.length()==0)
                    {
                        showDialogList("No '"+ localDAF.VALUE +"' data.", true);
                        return;
                    }

                    if(localDAF.MESSAGE!=null && localDAF.MESSAGE.length()>0)
                    {
                        String[] arrayOfString1 = localDAF.MESSAGE.split("\\^");
                        if (!(arrayOfString1 == null || arrayOfString1.length <= 0))
                        {
                            for (int i = 0; i < arrayOfString1.length; i++)
                            {
                                if (i == 0)
                                    appCustomDAFString=arrayOfString1[i];
                                else if (i == 1)
                                    appHomeRestrictionWebUrl=arrayOfString1[i];
                            }//End for
                        }
                    }
                }
                else
                {
                    if(localDAF.MESSAGE!=null && localDAF.MESSAGE.length()>0)
                    {
                        showDialogList(localDAF.MESSAGE, true);
                    }
                    return;
                }
            }
        }

        boolean appToLoadHtml = false;

        // Unlike loadActivitiesURL, a non-EXTERNALURLS type still opens the web view, with
        // external_url set to false.
        if(appCustomDAFString.toUpperCase().equals("EXTERNALURLS"))
        {
            appToLoadHtml = true;
        }

        if(true){
            Intent localObject = new Intent(getActivityContext,CommonWebViewActivity.class);
            localObject.putExtra("title-via-intent",appHomeRestrictionPageTitle);
            localObject.putExtra("typetitle-via-intent","Home");
            localObject.putExtra("site_url",appHomeRestrictionWebUrl);
            localObject.putExtra("external_url",appToLoadHtml);
            localObject.putExtra("ad_id", "");

            localObject.putExtra("is_grid_book_now", true);
            localObject.putExtra("item_type", itemInt);

            if(Constant.isAppSupportContentPageFullView(commApp.getAppSystemId()))
            {
                localObject.putExtra("webview_fullscreen", true);
            }
            startActivity((Intent) localObject);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }
    }

}
