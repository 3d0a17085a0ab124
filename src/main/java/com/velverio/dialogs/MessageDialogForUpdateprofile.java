/*
 * Builds non-cancelable alert dialogs titled with the system name, and the constructor overload
 * chosen decides the buttons and what they do. The plain OK variants clear a static dialog
 * reference on CommApp, and one of them also resets the self-start columns in SystemInfo. The
 * update variants open the app's store page, finish activities, reset beacon and monitoring state
 * and stop the beacon manager. One of them adds an Update Later choice that clears the update flag
 * in SystemInfo instead. Each constructor calls loadSystemName before setTitle, because the title
 * reads the field that call fills.
 */
package com.velverio.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.common.activities.BaseActivity;
import com.velverio.database.DatabaseHelper;
import com.velverio.patron.CommApp;

import velverio.patron.common.R;

public class MessageDialogForUpdateprofile extends AlertDialog {

    /**
     * Title text; it stays empty until loadSystemName runs.
     */
    String systemName = "";

    /**
     * Reads the system_name string resource first, then replaces it with the current
     * BaseActivity's system name when one is set, so the active screen's name takes precedence
     * over the resource.
     */
    void loadSystemName(Context context)
    {
        systemName = context.getResources().getString(R.string.system_name);
        if (BaseActivity.getActivityContext != null)
            systemName= BaseActivity.getActivityContext.getSystemName();
    }
    public MessageDialogForUpdateprofile(final Context context, String message) {
        super(context);
        loadSystemName(context);
        setCancelable(false);
        setIcon(0);
        setMessage(message);
        setTitle(systemName);
        // After dismissing, the OK button sets CommApp.mesgDialogForUP to null, so that static
        // reference no longer points at a closed dialog.
        setButton("OK", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                CommApp.mesgDialogForUP = null;
            }
        });
    }
    public MessageDialogForUpdateprofile(Context context, String message, final Activity activity) {
        super(context);
        loadSystemName(context);
        setCancelable(false);
        setTitle(systemName);
        setMessage(message);
        setButton("Yes", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // setButton2 is the negative button. No finishes the passed activity without calling
        // dismiss on this dialog, while Yes only dismisses.
        setButton2("No", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });

    }

    public MessageDialogForUpdateprofile(final Context context, String message, final String appPackage, final Activity activity, final DatabaseHelper helper) {
        super(context);
        loadSystemName(context);
        setCancelable(false);
        setTitle(systemName);
        setMessage(message);
        // Update closes this dialog and the app's update dialog, then opens the store details page
        // for appPackage; for example "com.example.app" gives ...details?id=com.example.app.
        setButton("Update", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CommApp commonApp = (CommApp) context.getApplicationContext();
                commonApp.DismissAppUpdateDialog();
                String app_url = "https://play.google.com/store/apps/details?id=" + appPackage;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app_url));
                // NEW_TASK lets startActivity run from a context that is not an Activity, and
                // CLEAR_TASK clears the task the store page starts in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                activity.finish();
                CommApp.finishAllActivity_UponPlayStore_Launch();
                // Resets the same shared state as Update Later: monitoring timer flag off,
                // PromptForBT pref set to "1", appUpdateMsgDialog cleared and beacon marked
                // unbound. Only this path also stops the beacon manager.
                BaseActivity.monitoringTimerProcessFlag=false;
                commonApp.saveToPref("PromptForBT", "1");
                CommApp.appUpdateMsgDialog = null;
                CommApp.isBeaconBound = false;
                commonApp.stopiBeaconManager();
            }
        });
        // Update Later writes AppUpdateFlag "0" and an empty AppUpdateMessage into SystemInfo
        // before dismissing, then resets the shared state without opening the store.
        setButton2("Update Later", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ContentValues systemInfoContentValues = new ContentValues();
                systemInfoContentValues.put("AppUpdateFlag", "0");
                systemInfoContentValues.put("AppUpdateMessage", "");
                helper.update("SystemInfo", systemInfoContentValues);
                dialog.dismiss();
                CommApp commonApp = (CommApp) context.getApplicationContext();
                commonApp.DismissAppUpdateDialog();
                BaseActivity.monitoringTimerProcessFlag=false;
                commonApp.saveToPref("PromptForBT", "1");
                CommApp.isBeaconBound = false;
                CommApp.appUpdateMsgDialog = null;
            }
        });

    }

    /**
     * Selected by its boolean third argument. OK clears CommApp.mesgDialogForOrderNow rather than
     * mesgDialogForUP.
     */
    public MessageDialogForUpdateprofile(final Context context, String message, boolean isMsgForOrderNow) {
        super(context);
        loadSystemName(context);
        setCancelable(false);
        setIcon(0);
        setMessage(message);
        setTitle(systemName);
        setButton("OK", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                CommApp.mesgDialogForOrderNow = null;

            }
        });
    }

    /**
     * Here appPackage comes before message, unlike the other overloads. OK clears mesgDialogForUP
     * and writes SelfStartFlag "0" with an empty SelfStartFlagMsg into SystemInfo.
     */
    public MessageDialogForUpdateprofile(final Context context, final String appPackage, String message, final DatabaseHelper helper) {
        super(context);
        loadSystemName(context);
        setCancelable(false);
        setIcon(0);
        setMessage(message);
        setTitle(systemName);
        setButton("OK", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                CommApp.mesgDialogForUP = null;
                ContentValues systemInfoContentValues = new ContentValues();
                systemInfoContentValues.put("SelfStartFlag", "0");
                systemInfoContentValues.put("SelfStartFlagMsg", "");
                helper.update("SystemInfo", systemInfoContentValues);
            }
        });
    }

    /**
     * Takes helper before activity, the reverse of the Update Later overload. It has the same
     * Update action but only one button, and setCancelable(false) is set, so the dialog offers no
     * choice but Update.
     */
    public MessageDialogForUpdateprofile(final Context context, String message, final String appPackage, final DatabaseHelper helper, final Activity activity) {
        super(context);
        loadSystemName(context);
        setCancelable(false);
        setIcon(0);
        setMessage(message);
        setTitle(systemName);
        setButton("Update", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CommApp commonApp = (CommApp) context.getApplicationContext();
                commonApp.DismissAppUpdateDialog();
                String app_url = "https://play.google.com/store/apps/details?id=" + appPackage;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app_url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                activity.finish();
                CommApp.finishAllActivity_UponPlayStore_Launch();
                BaseActivity.monitoringTimerProcessFlag=false;
                commonApp.saveToPref("PromptForBT", "1");
                CommApp.appUpdateMsgDialog = null;
                CommApp.isBeaconBound = false;
                commonApp.stopiBeaconManager();
            }
        });
    }
}
