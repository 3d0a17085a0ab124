package com.common.activities;

import android.content.ComponentCallbacks2;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.DAF;
import com.velverio.patron.DeviceAppFeatures;
import com.velverio.patron.MemberInfo;
import java.util.ArrayList;
import java.util.HashMap;
import velverio.patron.common.R;

public class CommonListActivity extends BaseActivity implements OnClickListener,OnTouchListener, ComponentCallbacks2 {

	public static CommonListActivity getActivityContext;
	CommApp commApp;
	RelativeLayout listContainer;
	public int activityInt;
	Button cancelButton;
	public int itemInt;
	ImageView emptyIcon,headerImageTwo,headerImageThree;
	LinearLayout button1Layout,button2Layout;
	TextView headerTextView,emptyMessageText;
	Button actionButton2;
	View contentView;
	PullToRefreshListView listView;
	ImageView arrowIcon;
	LinearLayout clickableLayout;
	ImageView headerIconView;
	String headerTitle = "";
	boolean listInitialized = false; 
	public boolean isSingleTouch = true;
	ArrayList<RXProgressDialog> progressDialogs = new ArrayList<RXProgressDialog>();
	ArrayList<HashMap<String, Object>> navigationStack = new ArrayList<HashMap<String, Object>>();
	ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
	public  int pageLevel = -1;
	String backTitle = "";
	public boolean goToWebFromList = false;
	int lastSelectedPos = 0;
	public String currentListSystemID = "";
	boolean hasExtraItems = false,hasMoreData = false;
	boolean firstTabSelected = false,secondTabPending=false,firstTabPending=false;
	String eventsTitle = "",firstTabText="";
	boolean tabViewSelected = false;
	boolean isMyOffersReload = true;
	boolean isTransferring = false;
	
	
	public void loadListData(final boolean active,boolean hasExtraItems,final int mylocPos){

		if(CommApp.isToShowAuthCodeHtmlInHome){
			return;
		}
		
		// While progress dialogs are still held, a reload only pops the top navigation level and
		// returns; the list is rebuilt on a later call.
		if(progressDialogs!= null && progressDialogs.size()>0){
			if(navigationStack != null && navigationStack.size()>0){
				navigationStack.remove(navigationStack.size()-1);
				return;
			}
		}

		final String appSystemId = commApp != null ? commApp.getAppSystemId() : "";

		isSingleTouch = true;
		goToWebFromList = false;
		
		this.hasExtraItems = hasExtraItems;

		// restore the state of the current level from the navigation stack
		String localLastCategoryID = "";
		if(navigationStack != null){
			// The page level equals the stack depth, and every key of the top entry carries that
			// level as a prefix: at level 2 the fields are read from "l2activityInt", "l2itemInt"
			// and so on. The casts and toString calls expect all these keys to be present.
			pageLevel = navigationStack.size();
			if(pageLevel > 0){
				final HashMap<String,Object> responseItem = navigationStack.get(pageLevel-1);
				if(responseItem!=null){
					activityInt = (Integer) responseItem.get("l"+(pageLevel)+"activityInt");
					itemInt = (Integer) responseItem.get("l"+(pageLevel)+"itemInt");
					backTitle = responseItem.get("l"+(pageLevel)+"back-title").toString();
					headerTitle = responseItem.get("l"+(pageLevel)+"header-title").toString();
					lastSelectedPos = (Integer) responseItem.get("l"+(pageLevel)+"last_selected_pos");
					localLastCategoryID = responseItem.get("l"+(pageLevel)+"system").toString();
					Object objList = responseItem.get("l"+(pageLevel)+"listData");
					if(objList != null){	
						listData = (ArrayList<HashMap<String, String>>) objList;	
					}
					// The current system ID follows the restored level only for apps without
					// multiple command call support; otherwise it is left as it was.
					if(!Constant.isAppSupportMultipleCommandCall(appSystemId))
					{
						currentListSystemID = localLastCategoryID;
					if(commApp != null){
						commApp.SetCurrAppSystemId(currentListSystemID);
					}
					}
				}
			}
		}

		// The header and back titles are set here only for an inactive load at the first level.
		if(!active && pageLevel == 1){
			setHeaderAndBackTitle();
		}

		String error245Message = commApp != null ? commApp.get245ErrorCodeMessage() : "";
		// A non-empty 245 error message replaces the text shown for an empty list.
		if(CommApp.ReplaceNullsWithEmpty(error245Message).length() > 0)
		{
			emptyMessageText.setText(error245Message);
		}
		
		restoreTabTitles();
		if(tabViewSelected && Constant.isAppSupportTabViewInList(
				 appSystemId)) {
			if(Constant.isAppSupportHeaderHomeImg(commApp!=null?commApp.getCurrAppSystemId():"")){
				handleNullViewAndSetVisibility(imgHeaderHome, View.VISIBLE);
				handleNullViewAndSetVisibility(backButton, View.GONE);
			}else{
				handleNullViewAndSetVisibility(imgHeaderHome, View.GONE);
				handleNullViewAndSetVisibility(backButton, View.VISIBLE);
			}
		}
		else{										  
				handleNullViewAndSetVisibility(imgHeaderHome, View.GONE);
				handleNullViewAndSetVisibility(backButton, View.VISIBLE);
		}
		
		alignHeader(itemInt);
		backButton.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				if(CommApp.isToShowAuthCodeHtmlInHome){
					return;
				}
				
				if(activityInt == 9){
					BaseActivity.getActivityContext.setBackButtonText(backButton,CommApp.tab_contactUs_text);
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
					finish();
					
					 if(getActivityContext!=null){
						 Util.sharedInstance(getActivityContext).goHome();	
						 Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);						  
						 overridePendingTransition(R.anim.slideinright,R.anim.slideoutright);
					 }
				}
				if(activityInt == 14)														 
				{
					BaseActivity.getActivityContext.setBackButtonText(backButton,CommApp.tab_directLink_text);
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
					finish();
											   
					if(getActivityContext!=null){
						Util.sharedInstance(getActivityContext).goHome();	
						Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);						  
						overridePendingTransition(R.anim.slideinright,R.anim.slideoutright);
					}
				}							  
				else{
					navigateBack();
				}
			}
		});

		if(getIntent().getBooleanExtra("home", false)) {
			CommApp.saveUtilEnableButton(R.id.btn_footer_home);
		}

		clickableLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				if(activityInt == 3){
				}
			}
		});

		listContainer.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(activityInt == 3){
				}
					return true;
				
			}
		});

		listView.setOnScrollListener(new OnScrollListener(){

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});

		// This captures the restored level's system ID at load time, so a later pull-to-refresh
		// uses it even if currentListSystemID changes afterwards.
		final String refreshSystemId = localLastCategoryID;

		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				final int listType = CommApp.getItemTypeFromActivityInt(activityInt);
				if(getActivityContext != null){
					new GetDataTask(getActivityContext, headerTextView.getContext(), listType, refreshSystemId).execute();
				}
			}
		});
		
		emptyIcon.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {		
				myOfferHeaderButtonsClickAction("systemone");		
			}
		});
		headerImageTwo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {		
				myOfferHeaderButtonsClickAction("systemtwo");		
			}
		});
		headerImageThree.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {				
				myOfferHeaderButtonsClickAction("systemthree");		
			}
		});

		// This layout selects the second tab (activityInt 2, itemInt 51); button2Layout selects
		// the first (activityInt 1, itemInt 34). Both reload with sub-system ID 1.
		button1Layout.setOnClickListener(new OnClickListener() {
			@Override 	
			public void onClick(View v) {
				hasMoreData = true;
				secondTabPending = true;
				activityInt = 2; 
				itemInt = 51; 
				if(commApp!=null){
					eventsTitle = commApp.getItemTypeText(51, 1);
				}
				
				// During a transfer, the footer button that is currently enabled is saved again,
				// and the footer state is reset.
				if(isTransferring){
					CommApp.saveUtilEnableButton(CommApp.getUtilEnabledButton());
					BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
				}
				
				final String mylocAppSystemId = commApp != null ? commApp.getAppSubSystemId1() : "";
				
				reloadList(mylocAppSystemId, itemInt);
			}
		});
		
		button2Layout.setOnClickListener(new OnClickListener() {

			@Override 
			public void onClick(View v) {
					firstTabSelected = true;
					firstTabPending = true;
					activityInt = 1; 
					itemInt = 34;
					if(commApp!=null){
						firstTabText = commApp.getItemTypeText(34, 1);
					}
					if(isTransferring){
						CommApp.saveUtilEnableButton(CommApp.getUtilEnabledButton());
						BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
					}
					
					final String mylocAppSystemId = commApp != null ? commApp.getAppSubSystemId1() : "";
					reloadList(mylocAppSystemId, itemInt);
		}});
		
		String patronWalletTypesB64 = "";
		String patronPoint = "" ;
		
		if(commApp.isUserRegistered()){
			
			MemberInfo memberinfo =  commApp != null ? commApp.getMemberInfo() : null;
			memberinfo.ApplyMemberInfoNullCheck();
			patronPoint = CommApp.ReplaceNullsWithEmpty(memberinfo.szPoints);
			patronWalletTypesB64 = CommApp.ReplaceNullsWithEmpty(memberinfo.szPatronWalletTypesB64);
		}		
		final String isForFirstMO = CommApp.getValueFromPref("isForFirstMO");	
		final String isUponBC720 = CommApp.getValueFromPref("isUponBC720");
		final String isUponBC725 = CommApp.getValueFromPref("isUponBC725");

		setupListLayout(itemInt, isUponBC720, isUponBC725, isForFirstMO,patronPoint,"",patronWalletTypesB64);
		BaseActivity.getActivityContext.showOrHideInfoAtHeader(arrowIcon);
		
		alignHeader(itemInt);
		
		// This is cleared when a replayed click below already reloads the list, so
		// updateListLayout does not run a second time.
		boolean isCurrentListExecutedL2L3 = true;

		// For activityInt 8, an unregistered user gets an alert and the method returns before any
		// list setup. Alert type 3 with the offers footer is used when the footer supports MO and
		// the cancel button is visible. Alert type 1 with the home footer is used when the intent
		// came from home.
		if(activityInt == 8){
			if(!commApp.isUserRegistered()){
				if(Constant.isSupportFooterMO(appSystemId) && cancelButton.getVisibility() == View.VISIBLE){
					showMyOffersAlert(true,3);
					CommApp.saveUtilEnableButton(R.id.btn_footer_offers);
				}else if(this.getIntent().getBooleanExtra("home", false))
				{	
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
					showMyOffersAlert(true,1);
				}
				if(Constant.isAppSupportFooterWithScrolling(appSystemId)){
					setOrResetUtilEnableImageButton(true);
				}
				else{
					setOrResetUtilEnableButton(true);
				}
				return;
			}

			final String currAppSystemId = commApp != null ? commApp.getCurrAppSystemId() : "";
			if(Constant.isMyOffersListSupportHeaderBtn(currAppSystemId)){
				setupMyOffersHeaderButtons(currAppSystemId);
				// replay the last selected header button when the list is reloaded
				if(listInitialized){
					isMyOffersReload = true;
					listInitialized = false;
					String clickedButton = CommApp.getValueFromPref("CurrentClickedButton");
					if(!clickedButton.equals("1") && !clickedButton.equals("")){
						if(clickedButton.equals("2")){
							headerImageTwo.performClick();
						}else if(clickedButton.equals("3")){
							headerImageThree.performClick();
						}
					}else{
						emptyIcon.performClick();
					}
					isCurrentListExecutedL2L3 = false;
				}
			}
		}
		else if(activityInt == 4){

			if(!commApp.isUserRegistered()){
				showMyOffersAlert(true,1);
			}
			CommApp.saveUtilEnableButton(R.id.btn_footer_profile);
			if(Constant.isAppSupportFooterWithScrolling(appSystemId)){
				setOrResetUtilEnableImageButton(true);
			}
			else{
				setOrResetUtilEnableButton(true);
			}
			return;
		}

		if (Constant.isAppSupportTabViewInList(
				 appSystemId)) {		 			 
			if(activityInt == 1 || activityInt == 2){
				updateTabHighlight();
				
				// replay the selected tab when the list is reloaded
				if(listInitialized){
					listInitialized = false;
					// Tab replay: activityInt 1 clicks button2Layout and activityInt 2 clicks
					// button1Layout, matching the values each click handler sets.
					if(activityInt == 1){
						button2Layout.performClick();
					}else if(activityInt == 2){
						button1Layout.performClick();
					}
					isCurrentListExecutedL2L3 = false;
				}
			}
		}

		handleNullViewAndSetVisibility(imgHeaderMore, View.VISIBLE);

		// The "more" header icon is hidden only for activityInt 7.
		if(activityInt == 7){
			handleNullViewAndSetVisibility(imgHeaderMore, View.GONE);
		}

		BaseActivity.getActivityContext.alignHeaderLayout(headerTextView, backButton, arrowIcon,headerIconView);
		
		if(isCurrentListExecutedL2L3){
			updateListLayout(active, mylocPos, localLastCategoryID);
		}
		
		loadActivitiesViews();
		
		if(Constant.isAppSupportFooterWithScrolling(appSystemId)){
			setOrResetUtilEnableImageButton(true);
			
			// Only the footer button whose ID matches the saved enabled button is made clickable,
			// and the loop stops there. If no ID matches, no button is changed.
			final int rr = CommApp.getUtilEnabledButton();
			
			for(int i=0; i < footerButtonArray.length ; i++){
				Button b = (Button) findViewById(footerButtonArray[i]);
				if (rr == footerButtonArray[i]) {
					b.setClickable(true);
					break;
				}
			}
		}else{
			setOrResetUtilEnableButton(true);
		}
		
	}
	
	/**
	 * This reads the membership feature and either shows a message dialog or starts a content
	 * redirect.
	 */
	public void loadMembership1() {
		if(commApp!=null){
			commApp.getDeviceAppFeatures(getActivityContext,false);
		}
		
		
		String feature ="";
		String title = "";
		String moduleData = "";
		DeviceAppFeatures dvcAppFeatures = CommApp.dvcAppFeatures;
		if(dvcAppFeatures!=null && dvcAppFeatures.feature!=null)
		{
			DAF daf = dvcAppFeatures.feature;
			
			// The title comes from VALUE, or from Name when VALUE is empty. It is stored under
			// "tab_membership_text" when commApp exists.
			if(daf.FLAG){
				
				if(daf.VALUE!=null && daf.VALUE.length()>0){
					title = daf.VALUE;
					
					if(commApp != null)
						commApp.saveToPref("tab_membership_text", title);
					
				}else if(daf.Name != null && daf.Name.length()>0){
					title = daf.Name;
					
					if(commApp != null)
						commApp.saveToPref("tab_membership_text", title);
				}
				
				
				// With the flag set, an empty MESSAGE ends the method with a "No data" dialog.
				if(daf.MESSAGE==null || 
						daf.MESSAGE.length()==0){
					
					showDialogList("No '"+title+"' data.",true);
					return;
				}
				 
				
				if(daf.MESSAGE!=null && 
						daf.MESSAGE.length()>0){
					
					// message format: <type>^<module data>
					String typeArr[] = daf.MESSAGE.split("\\^");
					if(typeArr!=null && typeArr.length>0){

						for(int ii=0; ii<typeArr.length; ii++){
							if(ii==0){
								feature = typeArr[ii];
							}else if(ii==1){
								moduleData = typeArr[ii];
							}
						}
					}
				}
				
			}else
			{
				if(daf.MESSAGE!=null && daf.MESSAGE.length()>0){
					showDialogList(daf.MESSAGE,true);
				}
				return;
			}
			
		}
		
		// If no feature data was present, this stays "", so the check below shows "Invalid ''
		// data."
		final String featureType = feature;
			
			// The match is case-insensitive, so "contentredirect" is accepted as well.
			if(!featureType.toUpperCase().equals("CONTENTREDIRECT")){


				showDialogList("Invalid '"+title+"' data.",true);
				return;
			}
			
			
			String redirectData = "";
			
			if(moduleData!=null && moduleData.length()>0){
				// Continuing the example, the redirect data is "ContentRedirect?abc". When the
				// module data is empty, the redirect data is empty as well.
				redirectData=(featureType+"?"+moduleData);
			}else{
				redirectData = moduleData;
			}
			
			new PerformContentRedirectionTask(title, redirectData, true,
					false, false).execute();

	}


	


}
