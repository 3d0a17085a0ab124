/*
 * Turns a share-link send broadcast into a request handed to BaseActivity's trigger401Command.
 * Friend details and purpose come from intent extras, and the signed-in member's details come from
 * CommApp. For the SHARELINKS purpose both are packed into a SALData object serialized to JSON
 * with Gson; for any other purpose a pipe-separated string is built instead. The close actions
 * only log.
 */
package com.common.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.velverio.api.InputData;
import com.velverio.api.MemberData;
import com.velverio.api.SALData;
import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;

public class SALReceiver extends BroadcastReceiver
{
	/**
	 * Reassigned from the application context on every broadcast and kept between broadcasts.
	 */
	public CommApp AppObj;
	
	/**
	 * Serializes against the declared SALData type; any exception yields "", so the caller sends
	 * an empty payload instead of failing.
	 */
	public String frame401JsonShareLinks(SALData salData)
	{
		String jsonData= ""; 
		try
		{
			Gson gson = new Gson();
			jsonData = gson.toJson(salData,SALData.class);
		} 
		catch (Exception e) 
		{ 
		}
		return jsonData; 
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		AppObj= ((CommApp)context.getApplicationContext());
		
		// Both data objects are created for every broadcast but filled only for the send action.
		InputData inputDataObj=new InputData();
		MemberData memberDataObj = new MemberData();
		
		if(intent.getAction().equals("android.intent.action.SAL_SendBt_Notification"))
		{	
		String friendFirstName	=	intent.getStringExtra("SALFirstName");
		String friendLastName	=   intent.getStringExtra("SALLastName");
		String friendMobileNo	= 	intent.getStringExtra("SALMobileNum");
		String tag	=	intent.getStringExtra("SALPurpose");
	    String headertext =	intent.getStringExtra("SALTitleText");
		String advertismentID	=	intent.getStringExtra("SALTXID");
		int itemType = intent.getIntExtra("SALItemType", 0);
		
		SALData salData = new SALData();
		MemberInfo memberInfoObject = AppObj.getMemberInfo();
		
		// The item type's update record is split on "|": part one becomes updateType and part two
		// updateCode, with further parts ignored. E.g. "2|1" gives updateType "2" and updateCode
		// "1", and a record with no "|" leaves updateCode at "0".
		String szUpdateMessage = AppObj.getUpdateRecordByItemType(itemType);
		String[] mdArray = (szUpdateMessage.split("\\|"));
		
		String updateType = "0";
		String updateCode = "0";
		if(mdArray != null){
		for(int i=0;i <mdArray.length;i++){
			if(i == 0)
				updateType = mdArray[i];
			else if(i == 1)
				updateCode = mdArray[i];
		}
		}
		
		// Member fields are taken from CommApp, after ApplyMemberInfoNullCheck, only for a
		// registered user with member info; otherwise all are empty strings.
		String memberID, accountID, tier, firstName, lastName =  "";

		if(AppObj.isUserRegistered() && memberInfoObject != null)
		{
		memberInfoObject.ApplyMemberInfoNullCheck();
	    	accountID = memberInfoObject.szAccountID;
	    	tier = memberInfoObject.szTitle;
	    	memberID = memberInfoObject.szMemberID;
	    	firstName = memberInfoObject.szFirstName;
	    	lastName = memberInfoObject.szLastName;
		}
		else
		{
			accountID = "";
	    	tier = "";
	    	memberID = "";
	    	firstName = "";
	    	lastName = "";
		}
		
	  inputDataObj.storageRoot = AppObj.getAppStorageRootPath();
		
	  String sendJsonFrame401 = "";
	  
	  if(tag.equals("SHARELINKS")){
		  // The item text is set only for a positive item type, and an advertisement id that
		  // parses to 0 is sent as an empty string.
		  int szItemType = CommApp.parseStringToInteger(itemType+"");
		  if(szItemType > 0)
				inputDataObj.itemType =  AppObj.GetItemText(itemType);
			
			int ischildMyOffersAvailable = CommApp.parseStringToInteger(advertismentID);
			if(ischildMyOffersAvailable == 0){
				advertismentID = "";
			}
			inputDataObj.updateCode = updateCode+"";
		
			inputDataObj.lastName= friendLastName;      
		    inputDataObj.firstName	=	friendFirstName;
		  		
		    inputDataObj.mobilePhone=friendMobileNo;  
		    inputDataObj.advertisementID=advertismentID;       
		    inputDataObj.updateType = updateType+"";
		    inputDataObj.headerText=headertext;
		    
		      
		    memberDataObj.memberID=memberID;      
		    memberDataObj.mobilePhone=friendMobileNo;
		    memberDataObj.lastName=lastName;       
		    memberDataObj.firstName = firstName;       
		    memberDataObj.accountID=accountID;
		    
		    salData.MemberData= memberDataObj;
		    salData.InputData= inputDataObj;
		  
		    sendJsonFrame401 = frame401JsonShareLinks(salData);
	  }
	  else{
		  inputDataObj.lastName= friendLastName;      
		  inputDataObj.firstName	=	friendFirstName;
		  inputDataObj.mobilePhone=friendMobileNo;
		  inputDataObj.headerText = headertext;
		  // Other purposes send tier, friend first name, friend last name, friend phone and
		  // account id joined by "|", e.g. "t|f|l|m|a".
		  sendJsonFrame401 = tier+"|"+friendFirstName+"|"+friendLastName+"|"+friendMobileNo+"|"+accountID;
	  }
	  
	   
     // The payload goes out together with the filled inputDataObj and the purpose tag through the
     // activity BaseActivity currently references.
     BaseActivity.getActivityContext.trigger401Command(sendJsonFrame401,inputDataObj,tag);  
    
		
		}
		
		boolean salSendButtonSaveNotification=intent.getAction().equals("android.intent.action.SAL_Send_Save_Bt_Notification");
		
	
		 if(intent.getAction().equals("android.intent.action.Close_Bt_SAL_Notification"))
		 {	
			Log.e("1", "I shouldn't be here Close_Bt_SAL_Notification");
		 }
		 
		 if(intent.getAction().equals("android.intent.action.Close_Bt_RES_Notification"))
		 {	
			 Log.e("2", "I shouldn't be here Close_Bt_RES_Notification");
		 }
	}

}
