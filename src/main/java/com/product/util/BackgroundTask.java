/*
 * Runs one pass of the app's background sync as an AsyncTask: onPreExecute decides, from static
 * CommApp flags, SystemInfo and preferences, whether a daily attendance command or a pending
 * push-update command is due, and shows a progress dialog for it. doInBackground sends command 19
 * (attendance) or 243 (push update) through CommApp.Perform_Command and keeps the reply in the
 * results array. onPostExecute turns the reply codes into popup rows queued with UIMsgStack and
 * refreshes whichever screen is current. The three phases share state through instance fields such
 * as results, hasUpdate, attendanceRequested, goHome and refreshListOnAtt, and through static
 * flags such as CommApp.isProcessing and CommApp.isProgressDlgShowing. The static
 * backgroundActivity must be set before an instance is constructed.
 */
package com.product.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.CommonListActivity;
import com.common.activities.HomeActivity;
import com.common.activities.MembershipDetails;
import com.velverio.api.PatronAdditionData;
import com.velverio.database.DatabaseHelper;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.RXDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.AttendanceInfo;
import com.velverio.patron.CommApp;
import com.velverio.patron.SystemInfo;
import com.velverio.patron.TerminalParam;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A new instance is needed for each run, since an AsyncTask executes only once and these fields
 * carry the state of a single run.
 */
public class BackgroundTask extends AsyncTask<Void, Void, Void> {


    public static Context backgroundContext=null;
    /**
     * Must be non-null before construction, because the prefs and dbHelper field initializers use
     * it and onPreExecute takes the CommApp application from it; onPostExecute repoints it to
     * HomeActivity when goHome is set.
     */
    public static Activity backgroundActivity=null;
    CommApp app;
    RXProgressDialog progressDialog;
    /**
     * Starts with two empty entries so onPostExecute can read results[0] even when doInBackground
     * never assigns it; an empty first entry is treated as having no command reply.
     */
    String[] results = new String[]{"", ""};
    TerminalParam terminalParam;
    SystemInfo systemInfo;
    public static RXDialog attDialog,gameDialog;
    String pendingMessage="";
    String pendingTitle="";
    String pendingSource="";
    String pendingAction="";
    String pendingUrl="";
    String pendingText = "";
    /**
     * Together with savedSystemId, holds the user's current selection while command 243 runs under
     * the push item's type and system id, so it can be written back afterwards.
     */
    int savedItemType=0;
    String savedSystemId= "";
    /**
     * True selects the attendance pass, which shows a "Loading" dialog; false selects the silent
     * pass, which handles pending attendance game info or push updates.
     */
    boolean showProgress;
    String pushSystemId = "";
    boolean goHome=false;
    boolean hasUpdate = false;
    boolean attendanceRequested = false;
    /**
     * Copy of the PushUpdate preference taken in onPreExecute, which empties the preference when
     * it held a value; used as the update record when SystemInfo has none.
     */
    String pushUpdate = "";
    /**
     * Set only after command 19 is sent, so the offers list is reloaded after an attendance call
     * and not after a push update.
     */
    boolean refreshListOnAtt = false;

    Date now = Calendar.getInstance().getTime();
    /**
     * Computed once when the task is built and compared with terminalParam.szAttendanceDate; any
     * difference means today's attendance has not been recorded yet.
     */
    String todayDate = new SimpleDateFormat("yyyy-MM-dd").format(now);
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(backgroundActivity);
    DatabaseHelper dbHelper = new DatabaseHelper(backgroundActivity);
    /**
     * Filled from results[2] and results[3] of a successful attendance reply; when both stay empty
     * and nothing was won, a greeting popup is queued instead.
     */
    String attendanceGameInfo = "";
    String gameDataB64 = "";
    /**
     * The constructor only records the mode; the context-dependent fields are already initialized
     * from backgroundActivity by this point.
     */
    public BackgroundTask(boolean showProgress) {
        this.showProgress = showProgress;
        this.pendingText = "";
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Mirrors the same two guards in onPreExecute, so no command is sent while the self-kill
        // dialog is up or the timer is off.
        if( CommApp.isSelfKillDialogvisible() )
        {
            return null;
        }
        if( !CommApp.isTimerON )
        {
            return null;
        }

        // isTimerON is always true at this point; a run started while isFromGame is set sends no
        // command at all.
        if (!CommApp.isFromGame && CommApp.isTimerON) {
            if (app.isUserRegistered()) {
                if (showProgress) {

                    // The attendance command is sent only in the progress mode and only once per
                    // calendar day, judged by the stored attendance date.
                    if (terminalParam != null && !todayDate.equals(terminalParam.szAttendanceDate)) {
                        CommApp.dismissAllPopups();
                        CommApp.DismissAppUpdateDialog();
                        attendanceRequested = true;
                        // The LCUT preference reaches the command through app.m_Data, which
                        // Perform_Command reads as its argument.
                        app.m_Data = CommApp.ReplaceNullsWithEmpty(
                                CommApp.getValueFromPref("LCUT")
                        );

                        results = app.Perform_Command(19, "");
                        refreshListOnAtt = true;

                        // In progress mode onPreExecute puts the captured PushUpdate back into the
                        // preference, so after a successful attendance call that record is written
                        // to the SystemInfo table here.
                        if (results[0].equals("0") && CommApp.getValueFromPref("PushUpdate").length() > 0) {
                            storePushUpdate(new DatabaseHelper(BaseActivity.getActivityContext), app);
                        }

                    }
                }
                else
                {

                    // Pending attendance game info fakes a "0" reply without a server call; since
                    // attendanceRequested stays false, onPostExecute only dismisses the update
                    // dialog on that code before its common steps.
                    if( systemInfo != null && systemInfo.AttendanceGameInfo != null && systemInfo.AttendanceGameInfo.length() > 0 )
                    {
                        CommApp.dismissAllPopups();
                        results = new String[]{"0"  };

                    }
                    else if( systemInfo != null && systemInfo.PushUpdate != null && systemInfo.PushUpdate.length() > 0 )
                    {
                        hasUpdate = true;
                    }
                    else if( pushUpdate!= null && pushUpdate.length() > 0 )
                    {
                        hasUpdate = true;
                    }
                    else
                    {
                        // A single empty entry makes onPostExecute skip every reply branch.
                        results = new String[]{ "" };
                    }

                }
            }
            else
            {
                if( systemInfo != null && systemInfo.PushUpdate != null && systemInfo.PushUpdate.length() > 0 )
                {
                    hasUpdate = true;
                }
                else if( pushUpdate!= null && pushUpdate.length() > 0 )
                {
                    hasUpdate = true;
                }
                else
                {
                    results = new String[]{ "" };
                }
            }

            if( hasUpdate )
            {
                // Another update dialog already on screen ends the run and releases isProcessing
                // so a later run can try again.
                if( CommApp.isAppUpdateDialogvisible() )
                {
                    CommApp.isProcessing = false;
                    return null;
                }
                savedItemType = app.m_SelectedItemType;
                savedSystemId = app.getCurrAppSystemId();
                CommApp.dismissAllPopups();
                // The SystemInfo record wins: with SystemInfo.PushUpdate "A" and a captured "B"
                // the result is "A"; with SystemInfo.PushUpdate empty it is "B".
                String chosenUpdate = choosePushUpdate(systemInfo, pushUpdate);
                int itemType = app.getItemTypeByUpdateRecord(chosenUpdate);

                pushSystemId = CommApp.getValueFromPref("PushSystemID");
                app.m_SelectedItemType = itemType;
                app.m_SelectedItemString = app.GetItemText( itemType );
                // Command 243 takes its item type in m_Data, "1" in m_Data1 and the system id from
                // the PushSystemID preference, so the current system id is swapped just for this
                // call.
                app.m_Data = Integer.toString(app.m_SelectedItemType);
                app.m_Data1 = "1";
                app.SetCurrAppSystemId(pushSystemId);
                results = app.Perform_Command(243, "");
                // Only the item type and system id are written back; m_SelectedItemString and
                // m_Data keep the values set for the push command.
                app.m_SelectedItemType = savedItemType;
                app.SetCurrAppSystemId(savedSystemId);

                // After a successful update, storePushUpdate copies the PushUpdate preference into
                // SystemInfo, writing an empty value when onPreExecute had already emptied that
                // preference.
                if (results[0].equals("0")) {
                    storePushUpdate(new DatabaseHelper(backgroundActivity), app);
                }
            }
            // Runs at the end of every pass that is not from a game, whatever the reply, unless
            // the run stopped early because an update dialog was showing.
            BaseActivity.getActivityContext.saveSystemUpdatesToSysInfo();
        }
        return null;
    }

    /**
     * Returns SystemInfo's PushUpdate when it is non-empty and otherwise the given fallback, which
     * may itself be empty.
     */
    String choosePushUpdate( SystemInfo sysInfo, String pushUpdateTemp )
    {
        if( sysInfo != null )
        {
            if( sysInfo.PushUpdate!=null && sysInfo.PushUpdate.length() > 0 )
            {
                pushUpdateTemp = sysInfo.PushUpdate;
            }
        }
        return pushUpdateTemp;
    }

    /**
     * Sets up the run on the UI thread; each early return here leaves only the progress dialog
     * undisplayed, since doInBackground repeats its own checks.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        hasUpdate = false;
        attendanceRequested = false;
        if (BaseActivity.getActivityContext != null) {
            BaseActivity.getActivityContext.showOrHideCommLoadingScreen(BaseActivity.getActivityContext, false, false);
        }


        // Assigned before the early returns, because onPostExecute calls app.isUserRegistered() on
        // every path that gets past its own guards.
        app = (CommApp) backgroundActivity.getApplication();
        if( CommApp.isSelfKillDialogvisible() )
        {
            return;
        }

        if( !CommApp.isTimerON )
        {
            return;
        }

        if( !app.isUserRegistered() )
        {
            // An unregistered user never stays in game mode, so the push-update checks below still
            // run for them.
            CommApp.isFromGame = false;
        }

        terminalParam = CommApp.CommTermParam;

        if (!CommApp.isFromGame) {
            systemInfo = SystemInfo.getSystemInfo();

            pushUpdate = CommApp.getValueFromPref("PushUpdate");
            if( pushUpdate.length() > 0 )
            {
                // Emptying the preference marks the update as taken by this run; the progress
                // branch below puts it back.
                app.saveToPref("PushUpdate", "");
            }
            if (BaseActivity.getActivityContext != null) {
                // Closes the profile keyboard and photo options when the profile screen is
                // current, so they do not sit over the dialog.
                if (BaseActivity.getActivityContext == MembershipDetails.getActivityContext) {
                    BaseActivity.getActivityContext.hideProfileKeyboard();
                    MembershipDetails.getActivityContext.showOrHidePhotoSelectionOptionLayout(false);
                }
            }


            // Cleared again in onPostExecute and on the early update-dialog returns.
            CommApp.isProcessing = true;
            progressDialog = new RXProgressDialog(BaseActivity.getActivityContext);
            if (showProgress) {
                progressDialog.setTitle("Loading");
                progressDialog.setMessage("Please wait");
                progressDialog.setCancelable(false);
            }

            if( app.isUserRegistered())
            {
                if (terminalParam != null && !todayDate.equals(terminalParam.szAttendanceDate)) {

                    // A new day's attendance starts with no stored game info, and systemInfo is
                    // reloaded so the later checks see the emptied column.
                    if (dbHelper.checkColumnExists("AttendanceGameInfo", "SystemInfo")) {
                        ContentValues values = new ContentValues();
                        values.put("AttendanceGameInfo", "");
                        dbHelper.update("SystemInfo", values);
                        systemInfo = SystemInfo.getSystemInfo();
                    }

                    CommApp.DismissAlertPopups("att");
                    CommApp.DismissDialogPopups("att");
                    CommApp.DismissAppUpdateDialog();

                    if( showProgress )
                    {

                        // When a return to Home is requested and Home exists, the dialog is
                        // rebuilt on Home, and goHome makes onPostExecute switch
                        // backgroundActivity to Home.
                        if( CommApp.toGoHome )
                        {
                            if( HomeActivity.getActivityContext != null )
                            {
                                goHome = true;
                                progressDialog = null;
                                progressDialog = new RXProgressDialog(HomeActivity.getActivityContext);
                                progressDialog.setTitle("Loading");
                                progressDialog.setMessage("Please wait");
                                progressDialog.setCancelable(false);
                            }
                        }


                        progressDialog.show();
                        CommApp.isProgressDlgShowing = true;
                    }
                }

                // Pending game info needs no dialog here; doInBackground turns it into a "0" reply
                // in the silent mode.
                if( systemInfo != null && systemInfo.AttendanceGameInfo != null && systemInfo.AttendanceGameInfo.length() > 0 )
                {
                    return;
                }

                if( ( systemInfo != null && systemInfo.PushUpdate!= null && systemInfo.PushUpdate.length() > 0 )
                        || ( pushUpdate != null && pushUpdate.length() > 0) )
                {

                    if( CommApp.isAppUpdateDialogvisible() )
                    {
                        CommApp.isProcessing = false;
                        return;
                    }

                    // Only in the silent mode is the dialog retitled "Updating"; its message stays
                    // unset there.
                    if( !showProgress )
                    {
                        progressDialog.setTitle("Updating");
                    }

                    CommApp.DismissAlertPopups("att");
                    CommApp.DismissDialogPopups("att");

                    // The progress mode defers the update: the record goes back to the preference
                    // and is stored after the attendance call rather than sent through command
                    // 243.
                    if( showProgress )
                    {
                        if( pushUpdate != null && pushUpdate.length() > 0 )
                        {
                            app.saveToPref("PushUpdate", pushUpdate);
                        }
                        return;
                    }


                    if( CommApp.toGoHome )
                    {
                        if( HomeActivity.getActivityContext != null )
                        {
                            goHome = true;
                            progressDialog = null;
                            progressDialog = new RXProgressDialog(HomeActivity.getActivityContext);
                            progressDialog.setTitle("Loading");
                            progressDialog.setMessage("Please wait");
                            progressDialog.setCancelable(false);
                        }
                    }

                    // The isShowing check avoids showing a dialog that the attendance branch above
                    // has already displayed.
                    if( progressDialog!=null && !progressDialog.isShowing())
                    {
                        progressDialog.show();
                    }

                }
                else
                {
                    return;
                }
            }
            else
            {
                // An unregistered user reaches only the push-update path; a progress-mode run
                // still returns before any dialog is shown.
                if( ( systemInfo != null && systemInfo.PushUpdate!= null && systemInfo.PushUpdate.length() > 0 )
                        || ( pushUpdate!= null && pushUpdate.length() > 0 ))
                {
                    if( CommApp.isAppUpdateDialogvisible() )
                    {
                        CommApp.isProcessing = false;
                        return;
                    }
                    if( showProgress )
                    {
                        return;
                    }
                    progressDialog.setTitle("Updating");
                    if( progressDialog!=null && !progressDialog.isShowing())
                    {
                        progressDialog.show();
                    }
                }
                else
                {
                    return;
                }

            }

            // Reached only when an update dialog was shown in the silent mode or for an
            // unregistered user.
            CommApp.isProgressDlgShowing = true;

        }
    }



    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        // These early returns skip the dialog dismissal, the screen refresh and the reset of
        // monitoringTimerProcessFlag at the end of this method.
        if( CommApp.isSelfKillDialogvisible() )
        {
            CommApp.isProcessing = false;
            return;
        }
       if( goHome )
        {
            backgroundActivity = HomeActivity.getActivityContext;
        }
        if( CommApp.isAppUpdateDialogvisible() )
        {
            CommApp.isProcessing = false;
            return;
        }
        if( CommApp.isFromGame )
        {
            CommApp.isProcessing = false;
            return;
        }

        boolean profileNeedsRefresh = false;
        if( app.isUserRegistered()) {

            // Codes handled below: "0" success, "124" and "2124" treated like a completed visit,
            // and any other non-empty code treated as a failure.
            String performResult = CommApp.ReplaceNullsWithEmpty(results[0]);
            if( performResult.length() > 0 )
            {
                if (performResult.equals("0")) {
                    // A reply of "0" without an attendance request comes from the
                    // pending-game-info shortcut and only reaches the update-dialog dismissal
                    // below.
                    if (attendanceRequested) {

                        app.saveToPref("AttGameData", "");
                        // Terminal parameters are reloaded so the next run sees the newly recorded
                        // attendance date and does not resend command 19.
                        CommApp.CommTermParam = app.getTerminlaParam();
                        CommApp.CommTermParam.ApplyTerminalParamNullCheck();
                        // Game info in results[2] is stored only when SystemInfo holds none, so a
                        // pending game is not replaced.
                        if( results.length > 2
                                && ( systemInfo != null && ( systemInfo.AttendanceGameInfo == null || systemInfo.AttendanceGameInfo.length() == 0 ) ) )
                        {
                            if( results[2] != null && results[2].length() > 0 ) {
                                attendanceGameInfo = results[2];

                                CommApp.DismissAlertPopups("");
                                CommApp.DismissDialogPopups("att");
                                BaseActivity.getActivityContext.saveGameSource("ATTENDANCE");
                                BaseActivity.getActivityContext.insertAttendanceGameInfo(attendanceGameInfo);
                            }
                        }

                        if( results.length > 3 )
                        {
                            if( results[3]!=null && results[3].length() > 0 )
                            {
                                // results[3] is queued as an ATTENDANCEHTMLGAME popup only when it
                                // is valid Base64 and decodes to a non-empty GameData list.
                                if( CommApp.isValidBase64(results[3]) )
                                {
                                    gameDataB64 = results[3];

                                    PatronAdditionData gameDataObj = BaseActivity.getActivityContext.decodeGameDataUponRegistrationJsonB64( gameDataB64 );

                                    if( gameDataObj != null )
                                    {
                                        if( gameDataObj.GameData != null && gameDataObj.GameData.size() > 0 )
                                        {
                                            UIMsgStack.InsertUIMsgStack( BaseActivity.getActivityContext.prepareUiMsgStackContentValueForGameData( "ATTENDANCEHTMLGAME", gameDataB64) );
                                        }
                                    }
                                }

                            }
                        }
                        profileNeedsRefresh = true;
                        AttendanceInfo ai = app.getAttendanceInfo();
                        // The amount is read before ApplyAttendanceInfoNullChecks runs, so a null
                        // or empty value is handled here and counts as 0 points.
                        int ticketsWon = CommApp.parseStringToInteger(ai.szTicketsCount);
                        String amountOfTransaction = ai.szAmountOfTransaction;
                        float pointsWon;
                        if( amountOfTransaction != null )
                        {
                            if( amountOfTransaction.length() > 0 )
                            {
                                pointsWon = CommApp.parseStringToFloat(amountOfTransaction);
                            }
                            else
                            {
                                pointsWon = CommApp.parseStringToFloat("0");
                            }
                        }
                        else
                        {
                            pointsWon = CommApp.parseStringToFloat("0");
                        }
                        ai.ApplyAttendanceInfoNullChecks();



                        String actionMessage = "";
                        if( ai.szPerformActionMessage != null )
                        {
                            actionMessage = "" + ai.szPerformActionMessage;
                        }

                        if( ticketsWon > 0 )
                        {
                            ContentValues values = buildAttendanceValues("ATTENDANCETICKET", "", "", actionMessage, "" + ai.szTicketsCount);
                            CommApp.DismissAlertPopups("");
                            CommApp.DismissDialogPopups("att");
                            UIMsgStack.InsertUIMsgStack(values);
                        }

                        // Points are compared after truncation to int: "12.5" queues a popup
                        // showing "12.5", while "0.7" truncates to 0 and shows none.
                        if( amountOfTransaction != null && (int)pointsWon > 0 )
                        {
                            ContentValues values = buildAttendanceValues("ATTENDANCEPOINTS", "" + pointsWon, "", actionMessage, "");
                            CommApp.DismissAlertPopups("");
                            CommApp.DismissDialogPopups("att");
                            UIMsgStack.InsertUIMsgStack(values);
                        }
                        String deeplinkClickedVal = CommApp.getValueFromPref("deeplinkClicked");

                        // A greeting is queued only when the visit produced no tickets, no points,
                        // no game info and no game data, and the deeplinkClicked preference is not
                        // "1".
                        if( ticketsWon == 0 && (int)pointsWon == 0 && attendanceGameInfo.trim().length()==0 && gameDataB64.trim().length() == 0 )
                        {
                            if( !deeplinkClickedVal.equals("1") )
                            {
                                if( deeplinkClickedVal.equals("1") )
                                {
                                    CommApp.RxCommLog("deeplinkClickedEmptydeeplinkClickedEmpty");
                                    app.saveToPref("deeplinkClicked", "");
                                }

                                // Popups say "Click to continue" for app system ids listed by
                                // Constant.isAppSupportClickToContinueInPopup and "Touch to
                                // continue..." for the rest.
                                String defaultText = "Touch to continue...";

                                if( Constant.isAppSupportClickToContinueInPopup(app.getAppSystemId()) )
                                {
                                    defaultText = "Click to continue";
                                }

                                String greetingText;
                                if( results[0].equals("2124") )
                                {
                                    greetingText = "" + results[1];
                                }
                                else {
                                    greetingText = defaultText;
                                }
                                ContentValues values = buildAttendanceValues("ATTENDANCEGREETINGS", "Greetings", "", greetingText, "");
                                CommApp.DismissAlertPopups("");
                                CommApp.DismissDialogPopups("att");
                                UIMsgStack.InsertUIMsgStack(values);
                                CommApp.DismissAppUpdateDialog();
                            }
                        }


                    }



                    CommApp.DismissAppUpdateDialog();
                }
                else if( performResult.equals("124") || performResult.equals("2124") )
                {
                    if( attendanceRequested )
                    {
                        app.saveToPref("AttGameData", "");
                        CommApp.CommTermParam = app.getTerminlaParam();
                        CommApp.CommTermParam.ApplyTerminalParamNullCheck();
                        profileNeedsRefresh = true;
                    }

                    String defaultText = "Touch to continue...";

                    if( Constant.isAppSupportClickToContinueInPopup(app.getAppSystemId()) )
                    {
                        defaultText = "Click to continue";
                    }
                    String greetingText;
                    if( results[0].equals("2124") )
                    {
                        greetingText = "" + results[1];
                    }
                    else {
                        greetingText = defaultText;
                    }
                    ContentValues values = buildAttendanceValues("ATTENDANCEGREETINGS", "Greetings", "", greetingText, "");
                    CommApp.DismissAlertPopups("");
                    CommApp.DismissDialogPopups("att");
                    UIMsgStack.InsertUIMsgStack(values);
                    CommApp.DismissAppUpdateDialog();
                }
                else
                {
                    // ATT_LEFT gets the current time for any failure code except "100"; for "100"
                    // it is set only when app.IsTimeout() returns 1.
                    if( !performResult.equals("100") || app.IsTimeout() == 1) {
                        app.saveToPref("ATT_LEFT", CommApp.GetCurrentDateTime());
                    }

                    if( performResult.equals("100") )
                    {
                        // Code "100" is also logged as system event "160" with the server message
                        // from results[1].
                        SystemEvents.systemEventsLogDetails("160", performResult, results[1], BaseActivity.getActivityContext);
                    }


                    String defaultText = "Touch to continue...";

                    if( Constant.isAppSupportClickToContinueInPopup(app.getAppSystemId()) )
                    {
                        defaultText = "Click to continue";
                    }
                    ContentValues values = buildAttendanceValues("ATTENDANCEGREETINGS", "Greetings", "", defaultText, "");
                    CommApp.DismissAlertPopups("");
                    CommApp.DismissDialogPopups("att");
                    UIMsgStack.InsertUIMsgStack(values);

                }
                // A pending GAME_APPREG location is queued once as a popup, and the preference is
                // emptied so it is not queued again.
                String freePlayLoc = CommApp.getValueFromPref("GAME_APPREG");
                if( freePlayLoc.length() > 0 )
                {
                    app.saveToPref("GAME_APPREG", "");
                    UIMsgStack.InsertUIMsgStack( BaseActivity.getActivityContext.prepareUiMsgStackContentValueForGameData( "GAME_APPREG", freePlayLoc ) );
                }

                if( profileNeedsRefresh )
                {
                    // Only the current screen is refreshed, and only when it is either the profile
                    // or Home.
                    if( BaseActivity.getActivityContext != null && BaseActivity.getActivityContext == MembershipDetails.getActivityContext )
                    {
                        MembershipDetails.getActivityContext.refreshProfileData();
                    }
                    // Home shows the balance after the visit's points, as the profile does.
                    else if( BaseActivity.getActivityContext != null && BaseActivity.getActivityContext == HomeActivity.getActivityContext )
                    {
                        HomeActivity.getActivityContext.setHomeImagesAndText();
                    }
                }

            }
            else if( attendanceRequested )
            {
                String defaultText = "Touch to continue...";

                if( Constant.isAppSupportClickToContinueInPopup(app.getAppSystemId()) )
                {
                    defaultText = "Click to continue";
                }
                ContentValues values = buildAttendanceValues("ATTENDANCEGREETINGS", "Greetings", "", defaultText, "");
                CommApp.DismissAlertPopups("");
                CommApp.DismissDialogPopups("att");
                UIMsgStack.InsertUIMsgStack(values);
            }
            // Runs for every registered user on this path, on the current activity, which must be
            // non-null here.
            BaseActivity.getActivityContext.resetMemberNameinSharedPref();
            BaseActivity.getActivityContext.handleSystemUpdates();
        }

        // Any exception from the dismissal is swallowed so the flag resets below still run.
        try {
            if (progressDialog != null &&  progressDialog.isShowing()) {
				progressDialog.dismiss();
                CommApp.isProgressDlgShowing = false;
			}

        } catch( Exception exc )
        {
        }

        // Both flags are cleared even when no dialog was shown, so the next run is not blocked.
        CommApp.isProcessing = false;
        CommApp.isProgressDlgShowing = false;

        if( refreshListOnAtt )
        {
            // Only the list screen with activityInt 8 is reloaded after an attendance call, with
            // isMyOffersWhileAtt set before loadListData so the reload knows why it runs.
            if( BaseActivity.getActivityContext == CommonListActivity.getActivityContext )
            {
                if( CommonListActivity.getActivityContext.activityInt == 8 )
                {
                    CommonListActivity.getActivityContext.isMyOffersWhileAtt = true;
                    CommonListActivity.getActivityContext.loadListData( false, false, 2 );
                }
            }
        }

        if( BaseActivity.getActivityContext == HomeActivity.getActivityContext )
        {
            if( HomeActivity.getActivityContext != null )
            {
                // Home's notification state is refreshed from a fresh SystemInfo read, since this
                // run may have changed the stored record.
                HomeActivity.getActivityContext.enableNotification(SystemInfo.getSystemInfo());
            }
        }
        // Cleared last, on every path that reaches the end of this method.
        BaseActivity.monitoringTimerProcessFlag = false;
    }

    /**
     * Builds one UIMsgStack row; fields not passed in are empty and RecordedDateTime gets the
     * current timestamp; every caller here passes an empty attendanceGameInfo.
     */
    ContentValues buildAttendanceValues( String popupSource, String attendancePoints, String attendanceGameInfo, String performActionMessage, String ticketsCount )
    {

        ContentValues values = new ContentValues();
        values.put("PopupSource", popupSource );
        values.put("AttendancePoints", attendancePoints);
        values.put("AttendanceGameInfo", attendanceGameInfo);
        values.put("NodeID", "");
        values.put("GamePoints", "");
        values.put("PerformActionMessage", performActionMessage);
        values.put("ItemType", "");
        values.put("ItemTitle", "");
        values.put("RecordedDateTime", CommApp.GetCurrentDateTime_TimeStamp());
        values.put("AttendanceTicketsCount", ticketsCount);
        values.put("PerformActionImageURL", "");

        return values;
    }

    /**
     * The CommApp parameter shadows the class name, so every call in this method goes through the
     * passed instance.
     */
    void storePushUpdate( DatabaseHelper dbHelper, CommApp CommApp )
    {
        String tempPush = CommApp.getValueFromPref("PushUpdate");
        if( tempPush.length() > 0 )
        {
            CommApp.saveToPref("PushUpdate", "");
            CommApp.saveToPref("PushSystemID", "");
        }
        ContentValues values = new ContentValues();

        if( tempPush.length() > 0 )
            values.put("PushUpdate", tempPush);
        else
            values.put("PushUpdate", "");

        dbHelper.update("SystemInfo", values);


    }


}
