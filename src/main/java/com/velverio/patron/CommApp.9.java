package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.CommonListActivity;
import com.common.activities.HomeActivity;
import com.common.activities.MembershipDetails;
import com.common.activities.NotificationInboxActivity;
import com.common.ms.MSNodes;
import com.common.ms.Nodes;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXDialog;
import com.velverio.dialogs.RxPopupDialog;
import java.io.File;

import org.altbeacon.beacon.BeaconConsumer;

import velverio.patron.common.R;

@SuppressLint("NewApi")
public class CommApp extends Application implements BeaconConsumer 
{
    public static RxPopupDialog authCodeHTMLDialog = null;

    /**
     * While true, the resume-time "239" dialog in getDeviceAppFeatures() is not shown.
     */
    public static boolean is871Processing = false;

    /**
     * Replaced each time getDeviceAppFeatures() or getDafAlone() reads feature records.
     */
    public static DeviceAppFeatures dvcAppFeatures = null;
    public static TerminalParam CommTermParam = null;
    public static MessageDialog mesgDialog;

    public static String tab_contactUs_text;
    public static String tab_directLink_text;
    /**
     * Guards the node download when beacons are enabled. It is cleared when beacons are disabled
     * so a later enable downloads again.
     */
    public static boolean msNodesInitDownloadFlag;
    public static boolean isBeaconBound;
    public static boolean isBeaconEnabled;
    public static boolean isToRefreshProfileUponUC;

    public static boolean isFromDeepLink = false;
    public static boolean isForAuthCodeHTMLScreen = false;

    double doubleValue;
    public boolean localBeaconDAF = false;
    public boolean remoteBeaconDAF = false;
    Activity currentActivity = null;
    String updateAvailableText = "Update Available";

    /**
     * Returns {title, contact-us text, message, ""} built from the AuthCode MESSAGE, whose fields
     * are separated by '^'. Example: "Welcome^Call us^Enter code" gives {"Welcome", "Call us",
     * "Enter code", ""}. Missing fields stay "", fields after the third are ignored, and the
     * fourth slot is always "".
     */
    public String[] getAuthCodeHTMLInfo()
    {
        // Passing false re-reads the features without the on-resume file deletions and dialogs. If
        // no records are found, the previously loaded dvcAppFeatures is read unchanged.
        getDeviceAppFeatures(BaseActivity.getActivityContext, false);

        String[] arr = { "", "", "", "" };
        String title = "", contactUsText = "", Message = "";
        if (dvcAppFeatures != null)
        {
            if (dvcAppFeatures.AuthCode != null)
            {
                if (dvcAppFeatures.AuthCode.MESSAGE != null && dvcAppFeatures.AuthCode.MESSAGE.length() > 0)
                {
                    // split() takes a regex, so the caret must be escaped. Trailing empty fields
                    // are dropped, so "Title^^" yields only the title.
                    String[] strArray = dvcAppFeatures.AuthCode.MESSAGE.split("\\^");

                    if (strArray.length > 0)
                    {
                        for (int i = 0; i < strArray.length; i++)
                        {
                            switch (i)
                            {
                                case 0:
                                    title = strArray[i];
                                    break;
                                case 1:
                                    contactUsText = strArray[i];
                                    break;
                                case 2:
                                    Message = strArray[i];
                                    break;
                            }
                        }
                    }
                }
            }
        }
        arr[0] = title;
        arr[1] = contactUsText;
        arr[2] = Message;

        return arr;
    }

    /**
     * The default address depends on the "isTA" preference being exactly "1". A non-empty address
     * in the terminal parameters always overrides it.
     */
    public String getCrashReportToEmailID() {
        String toEmail;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        if (pref.getString("isTA", "").equals("1")) {
            toEmail = "admin@mailhost-one.example";
        } else
            toEmail = "admin@mailhost-two.example";

        if (CommTermParam != null) {
            if (CommTermParam.szCrashReportToEmailID != null && CommTermParam.szCrashReportToEmailID.length() > 0) {
                toEmail = CommTermParam.szCrashReportToEmailID;
            }
        }
        return toEmail;
    }

    /**
     * Prefers "currSysId" and falls back to "sysId". Returns "" when neither preference is set.
     */
    public String getCurrAppSystemId() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String sysId = pref.getString("currSysId", "");
        if (sysId == null || sysId.length() == 0)
            sysId = pref.getString("sysId", "");
        return sysId;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Reloads the features and terminal parameters only. Unlike getDeviceAppFeatures(), it writes
     * no preferences, deletes no files and touches no screen, and it replaces CommTermParam on
     * every call.
     */
    public void getDafAlone() {
        String dvcAppFeatures_Records = SystemInfo.getDeviceAppFeaturesRecords();
        dvcAppFeatures = DeviceAppFeatures.GetDeviceAppFeatures(dvcAppFeatures_Records);
        CommTermParam = getTerminlaParam();
        CommTermParam.ApplyTerminalParamNullCheck();
    }

    /**
     * Reloads the feature records into the static dvcAppFeatures and caches tab labels in
     * preferences. When isFromOnResume is true, it also deletes cached HTML/CSS files and
     * refreshes whichever screen is current. UI work is posted with runOnUiThread so it runs on
     * the main thread whichever thread calls this.
     */
    public void getDeviceAppFeatures(Context context, boolean isFromOnResume)
    {
        String currS = getAppSystemId();

        String dvcAppFeatures_Records = SystemInfo.getDeviceAppFeaturesRecords();
        // The records are read once more if the first read is empty. If both reads are empty, the
        // method returns before touching dvcAppFeatures, preferences or any screen.
        if(dvcAppFeatures_Records == null || dvcAppFeatures_Records.length() == 0)
        {
            dvcAppFeatures_Records = SystemInfo.getDeviceAppFeaturesRecords();
            if(dvcAppFeatures_Records == null || dvcAppFeatures_Records.length() == 0)
                return;
        }

        dvcAppFeatures = DeviceAppFeatures.GetDeviceAppFeatures(dvcAppFeatures_Records);

        if(dvcAppFeatures != null)
        {

            // The same rule holds for every label below: a non-empty VALUE wins over Name. If both
            // are empty, the stored preference keeps its earlier value.
            if (dvcAppFeatures.BookOnline != null)
            {
                if(dvcAppFeatures.BookOnline.VALUE != null && dvcAppFeatures.BookOnline.VALUE.length() > 0)
                {
                    tab_directLink_text = dvcAppFeatures.BookOnline.VALUE;
                    saveToPref("tab_dl_text", tab_directLink_text);
                }
                else if(dvcAppFeatures.BookOnline.Name != null && dvcAppFeatures.BookOnline.Name.length() > 0)
                {
                    tab_directLink_text = dvcAppFeatures.BookOnline.Name;
                    saveToPref("tab_dl_text", tab_directLink_text);
                }
            }


            if(dvcAppFeatures.ContactUs != null)
            {
                if(isFromOnResume)
                {
                    // Each delete block swallows its exceptions, so a failed delete never stops
                    // the remaining features from being processed.
                    try
                    {
                        // These cache paths sit under the app's private files directory.
                        String strContactUsHtmlFilePath = getFilesDir() +  File.separator + "ContactUS" + File.separator + "ContactUs.html";
                        String strContactUsCssFilePath = getFilesDir() +  File.separator + "ContactUS" + File.separator + "Common.css";
                        File contactUsHtmlFile = new File(strContactUsHtmlFilePath);
                        File contactUsCssFile = new File(strContactUsCssFilePath);
                        if(contactUsHtmlFile.exists())
                        {
                            contactUsHtmlFile.delete();
                        }
                        if(contactUsCssFile.exists())
                        {
                            contactUsCssFile.delete();
                        }
                    }catch(Exception ex){}
                }

                if(dvcAppFeatures.ContactUs.VALUE != null && dvcAppFeatures.ContactUs.VALUE.length() > 0)
                {
                    tab_contactUs_text = dvcAppFeatures.ContactUs.VALUE;
                    saveToPref("tab_cu_text", tab_contactUs_text);
                }
                else if(dvcAppFeatures.ContactUs.Name != null && dvcAppFeatures.ContactUs.Name.length() > 0)
                {
                    tab_contactUs_text = dvcAppFeatures.ContactUs.Name;
                    saveToPref("tab_cu_text", tab_contactUs_text);
                }
            }

            if(dvcAppFeatures.F2 != null)
            {
                if(dvcAppFeatures.F2.VALUE != null && dvcAppFeatures.F2.VALUE.length() > 0)
                {
                    if(Constant.isAppSupportDAFF2AtFooter(currS))
                    {
                        String tab_f2_text = dvcAppFeatures.F2.VALUE;
                        saveToPref("tab_f2_text", tab_f2_text);
                    }
                }
                else if(dvcAppFeatures.F2.Name != null && dvcAppFeatures.F2.Name.length() > 0)
                {
                    if(Constant.isAppSupportDAFF2AtFooter(currS))
                    {
                        String tab_f2_text = dvcAppFeatures.F2.Name;
                        saveToPref("tab_f2_text", tab_f2_text);
                    }
                }
            }

            if(dvcAppFeatures.F3 != null)
            {
                if(dvcAppFeatures.F3.VALUE != null && dvcAppFeatures.F3.VALUE.length() > 0)
                {
                    if(Constant.isSupportEventToURL(currS))
                    {
                        String tab_events_text = dvcAppFeatures.F3.VALUE;
                        saveToPref("tab_events_text", tab_events_text);
                    }
                    // tab_activities_text can be written here and again by the F4 block below. F4
                    // runs later, so its text wins when both apps flags are set.
                    if(Constant.isActivitiesToURL_DAF_F3(currS))
                    {
                        String tab_activities_text = dvcAppFeatures.F3.VALUE;
                        saveToPref("tab_activities_text", tab_activities_text);
                    }
                    if(Constant.isAppSupportDAFF3AtFooter(currS))
                    {
                        String tab_f3_text = dvcAppFeatures.F3.VALUE;
                        saveToPref("tab_f3_text", tab_f3_text);
                    }
                }
                else
                {
                    if(dvcAppFeatures.F3.Name != null && dvcAppFeatures.F3.Name.length() > 0 && Constant.isSupportEventToURL(currS))
                    {
                        String tab_events_text = dvcAppFeatures.F3.Name;
                        saveToPref("tab_events_text", tab_events_text);
                    }
                    if(Constant.isActivitiesToURL_DAF_F3(currS))
                    {
                        String tab_activities_text = dvcAppFeatures.F3.Name;
                        saveToPref("tab_activities_text", tab_activities_text);
                    }
                    if(Constant.isAppSupportDAFF3AtFooter(currS))
                    {
                        String tab_f3_text = dvcAppFeatures.F3.Name;
                        saveToPref("tab_f3_text", tab_f3_text);
                    }
                }
            }

            if(dvcAppFeatures.F4 != null)
            {
                if(dvcAppFeatures.F4.VALUE != null && dvcAppFeatures.F4.VALUE.length() > 0)
                {
                    if(Constant.isSupportActivitiesToURL(currS))
                    {
                        String tab_activities_text = dvcAppFeatures.F4.VALUE;
                        saveToPref("tab_activities_text", tab_activities_text);
                    }
                    if(Constant.isAppSupportDAFF4AtFooter(currS))
                    {
                        String tab_f4_text = dvcAppFeatures.F4.VALUE;
                        saveToPref("tab_f4_text", tab_f4_text);
                    }
                }
                else if(dvcAppFeatures.F4.Name != null && dvcAppFeatures.F4.Name.length() > 0)
                {
                    if(Constant.isSupportActivitiesToURL(currS))
                    {
                        String tab_activities_text = dvcAppFeatures.F4.Name;
                        saveToPref("tab_activities_text", tab_activities_text);
                    }
                    if(Constant.isAppSupportDAFF4AtFooter(currS))
                    {
                        String tab_f4_text = dvcAppFeatures.F4.Name;
                        saveToPref("tab_f4_text", tab_f4_text);
                    }
                }
            }

            if(dvcAppFeatures.Registration != null)
            {
                if(isFromOnResume)
                {
                    try
                    {
                        String strTNCHtmlFilePath = getFilesDir() +  File.separator + "TC" + File.separator + "TermsAndConditions.html";
                        String strCssFilePath = getFilesDir() +  File.separator + "TC" + File.separator + "Main.css";
                        String strMemberConfirmationHTML = getFilesDir() +  File.separator + "TC" + File.separator + "MemberConfirmation.html";
                        String strValidateMemberHTML = getFilesDir() +  File.separator + "TC" + File.separator + "ValidateMember.html";
                        String strMemberConnectHTML = getFilesDir() +  File.separator + "TC" + File.separator + "MemberConnect.html";
                        String strValidateMemberJS = getFilesDir() +  File.separator + "TC" + File.separator + "ValidateMember.js";
                        String strAuthCodeHTML = getFilesDir() +  File.separator + "TC" + File.separator + "AuthCode.html";
                        String strPinValidationHTML = getFilesDir() +  File.separator + "TC" + File.separator + "PinValidation.html";
                        String strPatronAuthHTML = getFilesDir() +  File.separator + "TC" + File.separator + "PatronAuth.html";
                        String strMobileNumAuthHTML = getFilesDir() +  File.separator + "TC" + File.separator + "MobileNumAuth.html";
                        String strEmailAuthHTML = getFilesDir() +  File.separator + "TC" + File.separator + "EmailAuth.html";






                        File tncHtmlFile = new File(strTNCHtmlFilePath);
                        File cssFile = new File(strCssFilePath);
                        File mcHTMLFile = new File(strMemberConfirmationHTML);
                        File validateMemberHTMLFile = new File(strValidateMemberHTML);
                        File memberConnectHTMLFile = new File(strMemberConnectHTML);
                        File validateMemberJSFile = new File(strValidateMemberJS);
                        File authCodeHTMLFile = new File(strAuthCodeHTML);
                        File pinValidationHTMLFile = new File(strPinValidationHTML);
                        File patronAuthHTMLFile = new File(strPatronAuthHTML);
                        File mobileNumAuthHTMLFile = new File(strMobileNumAuthHTML);
                        File emailAuthHTMLFile = new File(strEmailAuthHTML);

                        if(tncHtmlFile.exists())
                        {
                            tncHtmlFile.delete();
                        }
                        if(cssFile.exists())
                        {
                            cssFile.delete();
                        }
                        if(mcHTMLFile.exists())
                        {
                            mcHTMLFile.delete();
                        }
                        if(validateMemberHTMLFile.exists())
                        {
                            validateMemberHTMLFile.delete();
                        }
                        if(memberConnectHTMLFile.exists())
                        {
                            memberConnectHTMLFile.delete();
                        }
                        if(validateMemberJSFile.exists())
                        {
                            validateMemberJSFile.delete();
                        }
                        if(authCodeHTMLFile.exists())
                        {
                            authCodeHTMLFile.delete();
                        }
                        if(pinValidationHTMLFile.exists())
                        {
                            pinValidationHTMLFile.delete();
                        }
                        if(patronAuthHTMLFile.exists())
                        {
                            patronAuthHTMLFile.delete();
                        }
                        if(mobileNumAuthHTMLFile.exists())
                        {
                            mobileNumAuthHTMLFile.delete();
                        }
                        if(emailAuthHTMLFile.exists())
                        {
                            emailAuthHTMLFile.delete();
                        }

                    }catch(Exception ex){}
                }
            }

            if(dvcAppFeatures.RXWheelMenu != null)
            {
                if(isFromOnResume)
                {
                    try {
                        // Deletes each wheel-menu entry's cached file under CONTACTS, named by its
                        // FileName.
                        for (int i = 0; i < Constant.wheelMenuList.size(); i++) {
                            String strHTMLFilePath = getFilesDir() + File.separator + "CONTACTS" + File.separator + Constant.wheelMenuList.get(i).FileName;
                            File memberConfirmationHTMLFile = new File(strHTMLFilePath);
                            if (memberConfirmationHTMLFile.exists()) {
                                memberConfirmationHTMLFile.delete();
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
            // The beacon flags change only when the Beacon feature is present. Otherwise both keep
            // their previous values.
            if(dvcAppFeatures.Beacon != null)
            {
                isBeaconEnabled = dvcAppFeatures.Beacon.FLAG;
                remoteBeaconDAF = dvcAppFeatures.Beacon.FLAG;
            }
            // localBeaconDAF is not updated in this method. The enable/disable handling below runs
            // only on resume, when that stored value differs from the remote flag.
            if(isFromOnResume && localBeaconDAF != remoteBeaconDAF)
            {
                //stop all iBeaconservice if and only if DAF status changes to disabled.
                if(!isBeaconEnabled)
                {
                    // Disabling tears everything down: nodes, the home beacon icon, the beacon
                    // manager and the bound flag. Clearing msNodesInitDownloadFlag lets a later
                    // re-enable start a fresh node download below.
                    Nodes.deleteAllNodes();
                    if(HomeActivity.getActivityContext != null)
                    {
                        BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                HomeActivity.getActivityContext.updateBeaconDetectedInfo(R.drawable.img_info);

                            }
                        });
                    }
                    stopiBeaconManager();
                    isBeaconBound = false;
                    // Stores "1" so the Bluetooth prompt can be shown again.
                    saveToPref("PromptForBT", "1");
                    msNodesInitDownloadFlag = false;
                }
                else
                {
                    if(isBLE_Supported())
                    {
                        if(!msNodesInitDownloadFlag)
                        {
                            // Only the constructor's side effects are needed here; the instance is
                            // not kept.
                            new MSNodes(false, "");
                        }
                    }
                }

            }

            if(dvcAppFeatures.F5 != null)
            {
                if(dvcAppFeatures.F5.VALUE != null && dvcAppFeatures.F5.VALUE.length() > 0)
                {
                    String tab_membership_text = dvcAppFeatures.F5.VALUE;
                    saveToPref("tab_membership_text", tab_membership_text);
                }
                else if(dvcAppFeatures.F5.Name != null && dvcAppFeatures.F5.Name.length() > 0)
                {
                    String tab_membership_text = dvcAppFeatures.F5.Name;
                    saveToPref("tab_membership_text", tab_membership_text);
                }
            }

            if(dvcAppFeatures.H2 != null && Constant.isAppSupportInfoFromDAF(currS))
            {
                if(dvcAppFeatures.H2.VALUE != null && dvcAppFeatures.H2.VALUE.length() > 0)
                {
                    String tab_info_text = dvcAppFeatures.H2.VALUE;
                    saveToPref("tab_info_text", tab_info_text);
                }
                else if(dvcAppFeatures.H2.Name != null && dvcAppFeatures.H2.Name.length() > 0)
                {
                    String tab_info_text = dvcAppFeatures.H2.Name;
                    saveToPref("tab_info_text", tab_info_text);
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    // Screens are targeted by identity: the step runs only if the current activity
                    // is that screen's registered instance.
                    if(BaseActivity.getActivityContext == MembershipDetails.getActivityContext)
                    {
                        BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                MembershipDetails.getActivityContext.enableOrDisableUpdateProfileBtn();
                            }
                        });
                    }
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    if(BaseActivity.getActivityContext == MembershipDetails.getActivityContext)
                    {
                        BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                MembershipDetails.getActivityContext.showOrHidePhotoOptionPopup();
                            }
                        });
                    }
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    if(BaseActivity.getActivityContext == HomeActivity.getActivityContext)
                    {
                        BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                HomeActivity.getActivityContext.setHomeImagesAndText();
                            }
                        });
                    }
                }
            }

            // Unlike the neighbouring blocks, this refresh also runs outside onResume whenever MR
            // is present.
            if(isFromOnResume || dvcAppFeatures.MR != null)
            {
                if(BaseActivity.getActivityContext != null) {
                    if(BaseActivity.getActivityContext == MembershipDetails.getActivityContext) {
                        BaseActivity.getActivityContext.runOnUiThread(new Runnable() {
                            public void run() {
                                // Records that the points section was visible before
                                // refreshProfileData() runs.
                                if (isPointsEnabled() || isPatronWalletEnabled())
                                {
                                    if(MembershipDetails.getActivityContext.lyt_points.getVisibility() == View.VISIBLE)
                                        Constant.isPointBalance_Expand = true;
                                }
                                MembershipDetails.getActivityContext.refreshProfileData();
                            }
                        });
                    }
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    if(BaseActivity.getActivityContext == CommonListActivity.getActivityContext)
                    {
                        // Reloads only the list screen whose activityInt is 8, and only for a
                        // registered user.
                        if(isUserRegistered() && CommonListActivity.getActivityContext.activityInt == 8)
                        {
                            BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    CommonListActivity.getActivityContext.loadListData(false, false, 0);
                                }
                            });
                        }
                    }
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            BaseActivity.getActivityContext.showOrHideShareLink();
                        }
                    });
                }
            }

            // Runs whether or not this is a resume, whenever PATRONQR is present.
            if(this.dvcAppFeatures.PATRONQR != null)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            BaseActivity.getActivityContext.showOrHide_AssitiveTouchBt();
                        }
                    });
                }
            }

            // On resume, the "239" message is shown only where popups are allowed and while
            // is871Processing is false. Each call replaces the static mesgDialog.
            if(isFromOnResume && isPopupAllowedOnCurrentScreen() && !is871Processing)
            {
                BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                    mesgDialog = new MessageDialog(BaseActivity.getActivityContext,get239ErrorCodeMessage("239"));
                    mesgDialog.show();
                    mesgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            // Dismissing the dialog always clears the deep-link and auth-code
                            // flags, then leaves the user on the home screen. On Home it closes
                            // any auth-code dialog and restores the home views in place; elsewhere
                            // it navigates home with a slide animation.
                            isFromDeepLink = false;
                            isForAuthCodeHTMLScreen = false;
                            if (BaseActivity.getActivityContext == HomeActivity.getActivityContext) {
                                if (authCodeHTMLDialog != null) {
                                    authCodeHTMLDialog.dismiss();
                                    authCodeHTMLDialog = null;
                                }
                                HomeActivity.getActivityContext.isSingleTouchHome = true;
                                HomeActivity.getActivityContext.llWebView.setVisibility(View.GONE);
                                HomeActivity.getActivityContext.homeScreen.setVisibility(View.VISIBLE);

                                BaseActivity.getActivityContext.handleNullViewAndSetVisibility(HomeActivity.getActivityContext.floatButtonLay, View.VISIBLE);
                                BaseActivity.getActivityContext.handleNullViewAndSetVisibility(HomeActivity.getActivityContext.floatButtonText, View.VISIBLE);
                            } else {
                                Util sharedInstance = Util.sharedInstance(BaseActivity.getActivityContext);
                                sharedInstance.goHome();
                                BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                            }
                        }
                    });
                    }
                });
            }

            // AuthCode.html and Main.css are also removed by the Registration block above. The
            // exists() checks make the second delete a no-op.
            if(this.dvcAppFeatures.AuthCode != null)
            {
                if(isFromOnResume)
                {
                    try
                    {
                        String strAuthCodeHtmlFilePath = getFilesDir() +  File.separator + "TC" + File.separator + "AuthCode.html";
                        String strHtmlCssPath = getFilesDir() +  File.separator + "TC" + File.separator + "Main.css";


                        File authCodeHMLFile = new File(strAuthCodeHtmlFilePath);
                        File htmCSSFile = new File(strHtmlCssPath);


                        if(authCodeHMLFile.exists())
                        {
                            authCodeHMLFile.delete();
                        }
                        if(htmCSSFile.exists())
                        {
                            htmCSSFile.delete();
                        }



                    }catch(Exception ex){}
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            // The wheel-menu flag is checked inside the UI runnable, so
                            // getWheelMenuHTMLInfo() runs on the main thread.
                            if(Constant.isAppSupportWheelMenu(currS))
                            {
                                getWheelMenuHTMLInfo();

                                if(HomeActivity.getActivityContext != null)
                                {
                                    if(BaseActivity.getActivityContext == HomeActivity.getActivityContext)
                                    {
                                        HomeActivity.getActivityContext.setWheelFloatButtonText();
                                    }
                                }
                            }
                        }
                    });
                }
            }

            if(this.dvcAppFeatures.RXInbox != null)
            {
                if(isFromOnResume)
                {
                    if(BaseActivity.getActivityContext != null)
                    {
                        if(BaseActivity.getActivityContext == HomeActivity.getActivityContext)
                        {
                            BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    if(Constant.isAppSupportNotificationInboxAtHome(currS))
                                    {
                                        HomeActivity.getActivityContext.showOrHideNotificationInboxIcon();
                                    }
                                }
                            });
                        }
                    }

                    // This runnable is posted on every resume with RXInbox present. The check for
                    // the inbox screen happens only when it runs.
                    BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            if(isCurrentScreenNotificationInbox())
                                NotificationInboxActivity.getActivityContext.setTitle();
                        }
                    });
                }
            }

            if(isFromOnResume && BaseActivity.getActivityContext != null)
            {
                // Set on every resume that has a current activity, even when the screen is not
                // Home.
                isToRefreshProfileUponUC = true;
                if(HomeActivity.getActivityContext != null && BaseActivity.getActivityContext == HomeActivity.getActivityContext)
                {
                    BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            BaseActivity.getActivityContext.refreshHomeWidgetsData();
                        }
                    });
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    if(BaseActivity.getActivityContext == HomeActivity.getActivityContext)
                    {
                        BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                if(Constant.isAppSupportWidgetsUIinHomeAndProfile(currS))
                                {
                                    HomeActivity.getActivityContext.setTitleForHomeWidgetItems();
                                }
                            }
                        });
                    }
                }
            }

            if(isFromOnResume)
            {
                // Reloads only the list screen whose activityInt is 32.
                if(BaseActivity.getActivityContext != null && BaseActivity.getActivityContext == CommonListActivity.getActivityContext && CommonListActivity.getActivityContext.activityInt == 32)
                {
                    BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            CommonListActivity.getActivityContext.loadListData(false, false, 0);
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds a pipe-separated string with nine fields:
     * "RXMEMBER|<model>|<mac>|<phone>|<lat>|<lon>|<skin>||<os>". The phone field is always empty,
     * and "||" leaves an empty eighth field before the OS version.
     */
    public String getDeviceInformation(Context context, Activity activity)
    {
        return "RXMEMBER|" + getDeviceName() + "|" + getMACID() + "|" + getDevicePhoneNum() + "|" + getLatitude(context)
                + "|" + getLongitude(context) + "|" + getSkinType(activity) + "||" + getOS_Version();
    }

    public String getDeviceName()
    {
        return Build.MODEL;
    }

    public String getDevicePhoneNum()
    {
        // Always empty, so the phone field in getDeviceInformation() is blank.
        return "";
    }

    /**
     * Falls back to a fixed message when the description is empty or reads like "Unknown ...
     * response" (case-insensitive, with or without a final period). Example: "Unknown Response."
     * is replaced, while "Unknown email" is returned as is.
     */
    public String getEmailValidationMessage(String errorCode)
    {
        String retMsg = GetErrorCodeDescription(errorCode);

        if (retMsg == null || retMsg.length() == 0 || (retMsg.toLowerCase().startsWith("unknown") && (retMsg.toLowerCase().endsWith("response") || retMsg.toLowerCase().endsWith("response.")))) {
            retMsg = "Your email address is not a valid address. Please try again. ";
        }

        return retMsg;
    }

}
