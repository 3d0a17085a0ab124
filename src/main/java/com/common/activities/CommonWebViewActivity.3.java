package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.product.util.Constant;
import com.product.util.MyLayout;
import com.product.util.MyWebView;
import com.velverio.api.PatronAdditionData;
import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import velverio.patron.common.R;

@SuppressLint({ "SetJavaScriptEnabled", "SdCardPath" })
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2 {

	CommApp commApp;
	FrameLayout contentContainer;
	public static CommonWebViewActivity getActivityContext = null;
	MyWebView webView;

	MyLayout contentLayout;
	
	Button actionButton2;



	String imageUrl = "";
	String lastPage = "";
	String pageContent = "";

	String backTitle = "Back";
	String headerTitle = "";
	String errorMessage = "";
	
	String venueId = "";

	int itemType = 0;

	TextView headerTextView;
	
	// Back navigation history
	ArrayList<HashMap<String, Object>> historyStack = new ArrayList<HashMap<String, Object>>();
	String transactionId = "";
		String adDetailId = "";
	String popupSource = "";	
	
		String siteUrl = "";
	int historyCount = -1;
		
	int itemPos = -1;
	boolean webViewTouched = false;
	boolean isExternalUrl = false;
	boolean isClickable = false;
		boolean isForInfoContent = false;
	boolean isCached = false;
	String extraInfo1 = "";
	String extraInfo2 = "";
	String extraInfo3 = "";
	
	String buildUpdateInfo(String gameData, String contentParam){
		int isregistered = 0;
		int isreg = commApp.IsMemberRegistered();

    	if(isreg == 1)
    		isregistered = 1;


    	
		String isregisteredStr = "0"; 
		String ismemberStr = "0";
		
		isregisteredStr = ((isregistered==0)? "0" : "1");
		if(isregisteredStr.equals("1")) ismemberStr = (commApp.isRegisteredAsMember() ? "1" : "0");
		
		String sAccountID= "";
		String sMemberId = "";
		if(isregisteredStr.equals("1")){
			MemberInfo memberInfo = commApp.getMemberInfo();
			if(memberInfo!=null){
				sAccountID = memberInfo.szAccountID;
				sMemberId = memberInfo.szMemberID;
			}
		}
		String deviceId = commApp.getSerialNoFromPreferenceOrOS();		
        
		String appRegisterGameData = "";
		String appAttendanceHtmlGameData = "";
		String moGameMessageData = "";
		
		if (gameData != null && gameData.length() > 0){
			String[] tmpStringArray = gameData.split("\\~");
			if (tmpStringArray != null) {
				for (int j = 0; j < tmpStringArray.length; j++) {
					switch (j) {
					case 0:
						appRegisterGameData = tmpStringArray[j];
						break;

					case 1:
						appAttendanceHtmlGameData = tmpStringArray[j];
						break;

					case 2:
						moGameMessageData = tmpStringArray[j];
						break;
					}
				}
			}
		}
		
		//Base64 Decode ~ Extract TxID, TxDID, GameTxID in GameData
		String txid = "";
		String txdid = "";
		String gametxid = "";
		String selectedGameData = "";
		
		if (appRegisterGameData != null && appRegisterGameData.length() > 0 && contentParam != null && contentParam.length() > 0
				&& contentParam.equals("GAME_APPREG"))
			selectedGameData = appRegisterGameData;
		if (appAttendanceHtmlGameData != null && appAttendanceHtmlGameData.length() > 0 && contentParam != null && contentParam.length() > 0
				&& contentParam.equals("ATTENDANCEHTMLGAME"))
			selectedGameData = appAttendanceHtmlGameData;
		if (moGameMessageData != null && moGameMessageData.length() > 0 && contentParam != null && contentParam.length() > 0
				&& contentParam.equals("MO_GAME"))
			selectedGameData = moGameMessageData;

		PatronAdditionData ariData = decodeGameDataUponRegistrationJsonB64(selectedGameData);
		
		if (ariData != null && com.velverio.api.GameData != null && com.velverio.api.GameData.size() > 0) {
			txid = (com.velverio.api.GameData.get(0).TxID != null && com.velverio.api.GameData.get(0).TxID.length() > 0 ? CommApp.ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).TxID) : "");
			txdid = (com.velverio.api.GameData.get(0).TxDID != null && com.velverio.api.GameData.get(0).TxDID.length() > 0 ? CommApp.ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).TxDID) : "");
			gametxid = (com.velverio.api.GameData.get(0).GameTxID != null && com.velverio.api.GameData.get(0).GameTxID.length() > 0 ? CommApp.ReplaceNullsWithEmpty(com.velverio.api.GameData.get(0).GameTxID) : "");
		}
		
		String itemTextInfo = "";
		if (itemType > 0)
			itemTextInfo = commApp.GetItemText(itemType);
		
		String merchantId = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("MerchantID"));
     	
		String temp = sAccountID + "|" + deviceId + "|" + isregisteredStr + "|" + ismemberStr + "|" + sMemberId
			+ "|" + itemTextInfo + "|" + extraInfo1
			+ "|" + extraInfo2
			+ "|" + extraInfo3
			+ "|" + "RXMEMBER"
			+ "|" + deviceId
			+ "|" + txid
			+ "|" + txdid
			+ "|"
			+ "|" + gametxid				
			+ "|" + merchantId;
		
		CommApp.RxCommLog("UpdateInfo : " + temp);
        
        return temp;

	}
	
    void resetHeaderLayout(){

    	String appSystemId = commApp.getAppSystemId();
    	
    	// Reset header text margins
    	if(Constant.isAppSupportTabViewInList(appSystemId)){
    		FrameLayout.LayoutParams headerTextViewLcp = (FrameLayout.LayoutParams)headerTextView.getLayoutParams();
        	headerTextViewLcp.setMargins(0 , 0, 0, 0);
		}else{
    		RelativeLayout.LayoutParams headerTextViewLcp = (RelativeLayout.LayoutParams)headerTextView.getLayoutParams();
			headerTextViewLcp.setMargins(0 , 0, 0, 0);	
		}
    	
    	headerTextView.setGravity(Gravity.CENTER);
		contentContainer.removeAllViews();
		
		backButton.setVisibility(View.VISIBLE);

		// Reset default header text
		if(isForInfoContent &&  imgInfo!=null) imgInfo.setVisibility(View.GONE);
		else if(imgInfo!=null) imgInfo.setVisibility(View.VISIBLE);
		
		handleNullViewAndSetVisibility(imgHeaderMore, View.GONE);
		headerText = headerTitle;
		setHeaderText(getActivityContext, headerText);
		setBackButtonText(backButton, backTitle);
		if (CommApp.isShareLinkEnabled()) {
				
				imgShareLink.setVisibility(View.VISIBLE); //(header share button)
				if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(appSystemId)){	
					imgShareLinkInternal.setVisibility(View.VISIBLE); //(same page share button)
			}
			}else {			
				imgShareLink.setVisibility(View.GONE); //(header share button)
				if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(appSystemId)){	
				imgShareLinkInternal.setVisibility(View.INVISIBLE); //(same page share button)
		}
			}
		
		alignHeader();		
	}

	void scheduleAnimatedRun(final Runnable task, int delay, int anim, View view) {
		TimerTask pextask = new TimerTask() {
			@Override
			public void run() {
				CommonWebViewActivity.this.runOnUiThread(task);
			}
		};

		Timer timer = new Timer();
		timer.schedule(pextask, delay);

		Animation animCopy = AnimationUtils.loadAnimation(getActivityContext, anim);

		if(view!=null) view.startAnimation(animCopy);
	}

	void callJsUpdateInfo(WebView view, String gameData, String contentParam){
		String updateInfo = buildUpdateInfo(gameData, contentParam);
        
		view.evaluateJavascript("javascript:Update_Info('" + updateInfo + "')", new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String s) {
			}
		});
	}
	
	void restorePage(boolean backPressTriggered) {
		try {

			String appSystemId = commApp.getAppSystemId();
			
			// Reset header text margins
			if(Constant.isAppSupportTabViewInList(appSystemId)){
				FrameLayout.LayoutParams headerTextViewLcp = (FrameLayout.LayoutParams)headerTextView.getLayoutParams();
				headerTextViewLcp.setMargins(0 , 0, 0, 0);
			}else{		    	
				RelativeLayout.LayoutParams headerTextViewLcp = (RelativeLayout.LayoutParams)headerTextView.getLayoutParams();
				headerTextViewLcp.setMargins(0 , 0, 0, 0);		
			}	
			
			headerTextView.setGravity(Gravity.CENTER);
			contentContainer.removeAllViews();

			String itemDesc = "";

			isExternalUrl = false;
			siteUrl = "";
			itemPos = -1;
			errorMessage = "";
			
			isClickable = false;
			
			// Restore the last page from the back navigation history
			if (historyStack != null) {
				historyCount = historyStack.size();
				if (historyCount > 0) {
					HashMap<String, Object> obj = historyStack.get(historyCount - 1);
					if (obj != null) {
						int tempItemType = (Integer) obj.get("l" + historyCount + "item-type");
						String tempLastPage = obj.get("l" + historyCount + "imgUrl").toString();
						String tempBackTitle = obj.get("l" + historyCount + "back-title").toString();
						String tempHeaderTitle = obj.get("l" + historyCount + "header-title").toString();
						boolean tempIsExternalUrl = (Boolean) obj.get("l" + historyCount + "isExtUrl");
						String tempSiteUrl = obj.get("l" + historyCount + "siteUrl").toString();
						itemPos = CommApp.parseStringToInteger(obj.get("l" + historyCount + "item-pos").toString());
						
						Object objClickable = obj.get("l" + historyCount  + "isForContactUs");
						Object objIsForInfoContent = obj.get("l" + historyCount  + "isForInfoContent");
						Object objIsCached = obj.get("l" + historyCount  + "isForDirectLink");
						
						Object objErrorMessage = obj.get("l" + historyCount + "itemDesc");
						Object objTransactionId = obj.get("l" + historyCount + "transacID");
						Object objAdDetailId = obj.get("l" + historyCount + "transacDetailID");
						Object objPopupSource = obj.get("l" + historyCount + "popupsource");
						Object objVenueId = obj.get("l" + historyCount + "venueid");						
						
						if (objErrorMessage != null) {
							itemDesc = objErrorMessage.toString();
							errorMessage = itemDesc;
						}
						
						if (objTransactionId != null)
							transactionId = objTransactionId.toString();
						if (objAdDetailId != null)
							adDetailId = objAdDetailId.toString();
						if (objPopupSource != null)
							popupSource = objPopupSource.toString();
						
						if(objVenueId != null)
							venueId = objVenueId.toString();
						
						if (objClickable != null)
							isClickable = (Boolean) objClickable;
						
						if (objIsForInfoContent != null)
							isForInfoContent = (Boolean) objIsForInfoContent;
						else 
							isForInfoContent = false;
						
						if (objIsCached != null)
							isCached = (Boolean) objIsCached;
						else 
							isCached = false;
						
						itemType = tempItemType;
						lastPage = tempLastPage;
						CommApp.selectedItemType = tempItemType;
						backTitle = tempBackTitle;
						headerTitle = tempHeaderTitle;
						isExternalUrl = tempIsExternalUrl;
						siteUrl = tempSiteUrl;
					}
				}
			}

			backButton.setVisibility(View.VISIBLE);

			// Reset default header text
			if(isForInfoContent &&  imgInfo!=null) imgInfo.setVisibility(View.GONE);
			else if(imgInfo!=null) imgInfo.setVisibility(View.VISIBLE);
		
			handleNullViewAndSetVisibility(imgHeaderMore, View.GONE);
			headerText = headerTitle;
			setHeaderText(getActivityContext, headerText);
			setBackButtonText(backButton, backTitle);
			if (CommApp.isShareLinkEnabled()) {
				
				imgShareLink.setVisibility(View.VISIBLE); //(header share button)
			
				if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(appSystemId)){	
					imgShareLinkInternal.setVisibility(View.VISIBLE); //(same page share button)
			}
			}else {			
				imgShareLink.setVisibility(View.GONE); //(header share button)
		
				if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(appSystemId)){	
					imgShareLinkInternal.setVisibility(View.INVISIBLE); //(same page share button)
			}
			}
			
			// These pages don't need a share button.
			if(itemDesc.toUpperCase().equals("FEEDBACK")||itemDesc.toUpperCase().equals("MEMBERSHIPEXPIRY") || itemDesc.toUpperCase().equals("GSL") || itemDesc.toUpperCase().equals("JOIN")){
				if(itemDesc.toUpperCase().equals("MEMBERSHIPEXPIRY")) CommApp.isMRPage = true;
				imgShareLink.setVisibility(View.GONE); //(header share button)
				
				if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(appSystemId)){	
					imgShareLinkInternal.setVisibility(View.INVISIBLE); //(same page share button)
			}
			}
			
			alignHeader();
					
			if (!backPressTriggered && historyCount == 1) {
			if (isExternalUrl) {
				loadExternalUrl(siteUrl, popupSource);
			} else {
				if (isClickable)
					loadContactUsFromDAF();
				else {
					new listClickAsyncTask(itemPos, itemType, venueId).execute();
				}	
				}	
			} else {
				Runnable run = new Runnable() {
					public void run() {
						if (isExternalUrl) {
							loadExternalUrl(siteUrl, popupSource);
						} else {
							if (isClickable)
								loadContactUsFromDAF();
							else {
								new listClickAsyncTask(itemPos, itemType, venueId).execute();
							}
						}
					}
				};

				int anim = R.anim.slide_left_child;

				if (backPressTriggered)
					anim = R.anim.slide_right;

				scheduleAnimatedRun(run, 500, anim, contentLayout);
			}			
			
			webView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					if (v.getId() == R.id.wv_common) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							webViewTouched = true;
						}
					}
					return false;
				}
			});
		} catch (Exception e) {
			e.toString();
		}
	}
}
