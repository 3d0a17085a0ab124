/*
 * Handles the app's notification broadcasts. A cancel action built from the package name dismisses
 * the notification whose id is stored in preferences. Push-update and beacon extras start an
 * activity, with the payload copied into a fresh intent. Any other broadcast is handled inside the
 * current BaseActivity, either as an in-app alert or as a channel or item-type update matched by
 * exact string. The branches are tested in that order and the first three each end with a return,
 * so only the first matching branch runs; every exception is caught and logged inside onReceive.
 */
package com.common.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;

import com.velverio.api.GSLView;
import com.velverio.api.SendAppLink;
import com.velverio.database.DatabaseHelper;
import com.velverio.patron.CommApp;

public class MyReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)	
	{
		try
	    {
			final PackageInfo      packageInfo = CommApp.getAppPackageInfo(context);
	        // The expected action carries the package name as a prefix, e.g. package p.q expects
	        // p.q.CANCEL_NOTIFICATION; without package info only the bare suffix matches.
	        final String action;
	        if(packageInfo != null)
	        {
	               action = packageInfo.packageName + ".CANCEL_NOTIFICATION";
	        }
	        else
	        {
	               action = ".CANCEL_NOTIFICATION";        
	        }
			// Obj is used later to save preferences and to map channels to item types; the cast
			// expects the application object to be a CommApp, and a failed cast lands in the outer
			// catch.
			CommApp Obj = (CommApp)context.getApplicationContext();			
			if(intent.getAction() != null && intent.getAction().equals(action))
			{
				// -1 means no usable id: the "CancelNotification" extra only has to be non-empty,
				// while the id itself comes from the "notificationID" preference and is cancelled
				// only if it parses to something other than -1.
				int NotificationId = -1;
				if(intent.hasExtra("CancelNotification") && intent.getStringExtra("CancelNotification").length()>0)
				{
					String szNID = CommApp.getValueFromPref("notificationID");
					if(szNID != null && szNID.trim().length() > 0)
					{
						NotificationId = CommApp.parseStringToInteger(szNID);
						if(NotificationId != -1)
						{
							NotificationManagerCompat.from(context).cancel(NotificationId);
						}
					}
				}	
				// Returns even when nothing was cancelled, so a matching cancel action never
				// reaches the push handling below.
				return;
			}
			//for push update
			else if(intent.hasExtra("push-update-message") && intent.getStringExtra("push-update-message").length()>0){
				// Starts as HomeActivity and is replaced by the class of the activity BaseActivity
				// currently references, so the push reopens whichever screen that reference points
				// to.
				String activityName = "com.common.activities.HomeActivity";
				
				PackageInfo pInfo = CommApp.getAppPackageInfo(context);
				Activity   ref = BaseActivity.getActivityContext;
				
				if(ref!=null)
				{
					activityName = ref.getComponentName().getClassName();
				}
				
				String  packagename = pInfo.packageName;
	    		PackageManager manager = context.getPackageManager();
	    		Intent Launchintent = manager.getLaunchIntentForPackage(packagename);
	    		if(Launchintent==null)		// no launch intent for the package: nothing to open
	    		return;
				try 
				{
					// With no live HomeActivity reference the target becomes the splash class,
					// overriding the choice made above.
					if(HomeActivity.getActivityContext == null)
					activityName = "com.common.activity.SplashActivity";
					
					Intent newIntent = new Intent();
					newIntent.setComponent(new ComponentName(pInfo.packageName,activityName));
					
					// The game payload is forwarded only if CommApp.isValidBase64 accepts it; the
					// whole incoming intent is then serialized with toUri(0) and saved under
					// "GameTriggerPush".
					if(intent.hasExtra("push-game") && intent.getStringExtra("push-game").length()>0)
					{
						String gameString = intent.getStringExtra("push-game");
						if(CommApp.isValidBase64(gameString))
						{
							newIntent.putExtra("push-game", gameString);
				            String GamePush = intent.toUri(0);
				            Obj.saveToPref("GameTriggerPush", GamePush);
						}
					}
					
					// A splash target gets the MAIN action and LAUNCHER category, the same pair a
					// home-screen launch carries.
					if(activityName.contains("SplashActivity")){
						newIntent.setAction(Intent.ACTION_MAIN);
				        newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				    }
					
					
					
					// The forwarded extras keep the incoming key names; any extra missing from the
					// broadcast is copied as null.
					newIntent.putExtra("is-push-received", true);
					newIntent.putExtra("push-update-channel", intent.getStringExtra("push-update-channel"));
					newIntent.putExtra("push-update-message", intent.getStringExtra("push-update-message"));
					newIntent.putExtra("push-comp-url", intent.getStringExtra("push-comp-url"));
					newIntent.putExtra("push-mrpush-url", intent.getStringExtra("push-mrpush-url"));
					newIntent.putExtra("notification_systemID", intent.getStringExtra("notification_systemID"));
					newIntent.putExtra("notification_push_ID", intent.getStringExtra("notification_push_ID"));

					// NEW_TASK is needed to start an activity from a receiver's non-activity
					// Context; SINGLE_TOP hands the intent to an existing top instance through
					// onNewIntent instead of stacking a new one.
					newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					CommApp.RxCommLog("returned16 MyReceiver");
					context.startActivity(newIntent);
				} catch (ActivityNotFoundException e) {
					CommApp.RxCommLog("MyReceiver activity not found " + e.toString());
				}
				return;
			}
			
			//for beacon notification opening
			else if(intent.hasExtra("beacon_ln_string") && intent.getStringExtra("beacon_ln_string").length()>0){
				String activityName = "com.common.activities.HomeActivity";
				
				PackageInfo pInfo = CommApp.getAppPackageInfo(context);
				Activity   ref = BaseActivity.getActivityContext;
				
				if(ref!=null)
				{
					activityName = ref.getComponentName().getClassName();
				}
				
				PackageManager manager = context.getPackageManager();
	    		Intent Launchintent = manager.getLaunchIntentForPackage(pInfo.packageName);
	    		if(Launchintent==null)		// no launch intent for the package: nothing to open
	    		return;
				try 
				{
					if(HomeActivity.getActivityContext == null)
					activityName = "com.common.activity.SplashActivity";
					
					Intent newIntent = new Intent();
					newIntent.setComponent(new ComponentName(pInfo.packageName,activityName));
					
					if(activityName.contains("SplashActivity")){
						newIntent.setAction(Intent.ACTION_MAIN);
				        newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				    }
					
					newIntent.putExtra("is_beacon_ln", true);
					newIntent.putExtra("beacon_ln_string", intent.getStringExtra("beacon_ln_string"));
					
					newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					context.startActivity(newIntent);
				} catch (ActivityNotFoundException e) {
				}
				return;
			}
			
			else{
				// Runs only when CommApp reports a current activity; otherwise the broadcast is
				// logged as "Push Missed" and dropped.
				BaseActivity currentActivity = (BaseActivity)((CommApp)context.getApplicationContext()).getCurrentActivity();
				
				if(currentActivity != null)
				{
					// An "alert" extra is handled as an in-app push: alert, compUrl and mrPushUrl
					// are renamed to the push-update-message, push-comp-url and push-mrpush-url
					// keys used by the launch path, and only non-empty values are copied.
					if(intent.hasExtra("alert") && intent.getStringExtra("alert").length()>0)
					{
						Intent InAppIntent = new Intent();
						
						InAppIntent.putExtra("is-push-received", true);
						if(intent.hasExtra("alert") && intent.getStringExtra("alert").length()>0)
							InAppIntent.putExtra("push-update-message", intent.getStringExtra("alert"));
						
						if(intent.hasExtra("push-update-channel") && intent.getStringExtra("push-update-channel").length()>0)
							InAppIntent.putExtra("push-update-channel", intent.getStringExtra("push-update-channel"));
						
						if(intent.hasExtra("compUrl") && intent.getStringExtra("compUrl").length()>0)
							InAppIntent.putExtra("push-comp-url", intent.getStringExtra("compUrl"));
						
						if(intent.hasExtra("mrPushUrl") && intent.getStringExtra("mrPushUrl").length()>0)
							InAppIntent.putExtra("push-mrpush-url", intent.getStringExtra("mrPushUrl"));
						
						if(intent.hasExtra("notification_push_ID") && intent.getStringExtra("notification_push_ID").length()>0)
							InAppIntent.putExtra("notification_push_ID", intent.getStringExtra("notification_push_ID"));
						
						if(intent.hasExtra("notification_systemID") && intent.getStringExtra("notification_systemID").length()>0)
							InAppIntent.putExtra("notification_systemID", intent.getStringExtra("notification_systemID"));

						// Open share-link, GSL and alert popups are dismissed and the loading
						// screen hidden before the intent reaches the activity's
						// handlePushNotification.
						SendAppLink.dismissSALView();
						GSLView.dismissGSLView();
						CommApp.DismissAlertPopups("");
						currentActivity.showOrHideCommLoadingScreen(currentActivity, false,false);

						BaseActivity.getActivityContext.handlePushNotification(InAppIntent);
						return;
					}
					
					// The channel has priority: item data and type are read only when
					// push-update-channel is empty, and an item type is kept only alongside
					// non-empty item data.
					String NotificationType = "";
					String ItemData         = "";
					String szItemType         = "";
					if(intent.getStringExtra("push-update-channel")!=null && intent.getStringExtra("push-update-channel").length() > 0)
					{
						NotificationType = intent.getStringExtra("push-update-channel");
					}
					else if(intent.getStringExtra("push-update-itemData")!=null && intent.getStringExtra("push-update-itemData").length() > 0)
					{
						ItemData         = intent.getStringExtra("push-update-itemData");
						if(ItemData.length()>0  && intent.getStringExtra("push-update-itemType")!=null && intent.getStringExtra("push-update-itemType").length() > 0){
							szItemType         = intent.getStringExtra("push-update-itemType");
						}
					}
					
					// NotificationType starts as "" and is only replaced by a non-empty extra, so
					// it is never null here; dispatch compares it exactly against fixed values.
					if((NotificationType != null && NotificationType.length()>0) || szItemType.length()>0)
					{
						if(NotificationType.equals("4|4"))
							BaseActivity.saveAppLockSystemUpdateToPref(context);
						else if(NotificationType.equals("4|8"))
							((CommApp)currentActivity.getApplication()).deleteCache(BaseActivity.getActivityContext);
						else if(NotificationType.equals("4|256"))
							BaseActivity.resetDeviceLockInPref(context);
						else if(NotificationType.startsWith("2") ||
								NotificationType.equals("4|16") || NotificationType.startsWith("1") || szItemType.length()>0)
						{
							int itemType = 0;
							if(NotificationType.length() > 0)
							{
								// The application maps the channel to an item type; an unmapped
								// channel (0) falls back to the mapping for "2|1". Without a
								// channel the item type text is converted instead.
								itemType = Obj.getItemTypeByUpdateRecord(NotificationType);
							

								if(itemType == 0)
								{
									itemType = Obj.getItemTypeByUpdateRecord("2|1");
								}
							}
							else{
								itemType = CommApp.getItemTypeFromText(szItemType);
							}
							
							// A non-positive item type ends handling with no refresh.
							if(itemType <= 0)
								return;
							
							
							// Whether or not an alert popup was open and closed, the list is
							// refreshed with the same item type and data; the popup path just
							// returns right after.
							if(CommApp.checkAndCloseAnyAlertPopupVisible())
							{
								if(itemType != 0)
									currentActivity.updateListItems(currentActivity, context, itemType,ItemData);
								return;
							}
							
							if(itemType != 0)
								currentActivity.updateListItems(currentActivity, context, itemType,ItemData);	
						}
						else if(NotificationType.equals("4|64"))
						{
							// "4|64" and "4|128" each set one flag column to "1" in the SystemInfo
							// table through DatabaseHelper.
							DatabaseHelper db = new DatabaseHelper(BaseActivity.getActivityContext);
							ContentValues values = new ContentValues();
							values.put("su802Flag", "1");
							db.update("SystemInfo", values);
						}
						else if(NotificationType.equals("4|128"))
						{
							DatabaseHelper db = new DatabaseHelper(BaseActivity.getActivityContext);
							ContentValues values = new ContentValues();
							values.put("su713Flag", "1");
							db.update("SystemInfo", values);
						}
						else if(NotificationType.equals("4|512"))
						{
							BaseActivity ObjRef = BaseActivity.getActivityContext;
						}
						else if(NotificationType.equals("4|32"))
						{
							BaseActivity.HandleReRegisterNotification(context);
						}
					}
				}
				else
					CommApp.RxCommLog("Push Missed");	
			}
			
						
	    }
	    catch(Exception ex){
	    	// Any exception, such as a failed cast or missing package info, is logged with its
	    	// text and swallowed, so the receiver returns normally.
	    	CommApp.RxCommLog("ex "+ex.toString());
		}
	}
}
