/*
 * Shows a patron sign-in page from HTML files kept in the app's TC folder, downloading them first
 * when PatronAuth.html is missing, and turns the page's buttontap, tel and mailto links into
 * native actions. onCreate sets up the header, footer and WebView, then either opens the auth-code
 * popup when stored preferences and auth-code info show a pending member, or calls loadSignInPage.
 * loadSignInPage either runs DownloadRegHTMLTask, whose onPostExecute calls loadPatronAuthPage, or
 * calls loadPatronAuthPage directly. loadPatronAuthPage installs the WebView clients: a finished
 * page gets stored registration details, and intercepted URLs start the guest, member, mobile,
 * email, Google or Facebook registration. The navigationHandled and navigationOverride flags tie
 * the WebView callbacks to the dial and mail helpers, and much state is shared through static
 * fields on CommApp and IAgreeActivity and the static getActivityContext.
 */
package com.common.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.preference.PreferenceManager;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.game.classes.ComInterfaces;
import com.google.android.gms.common.api.GoogleApiClient;
import com.product.util.Constant;
import com.product.util.MyLayout;
import com.product.util.Util;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;

import velverio.patron.common.R;

/**
 * Sign-in screen that shows the patron authentication HTML page and routes its buttons to the
 * registration flows.
 */
public class SignInActivity extends BaseActivity implements
        View.OnTouchListener, ComponentCallbacks2, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Footer and header buttons looked up in onCreate; onClick dispatches on the tapped view's id
     * rather than on these fields, so a button missing from the layout leaves its field null
     * without affecting dispatch.
     */
    Button headerButton, contactButton, venueButton, facility6Button, facility3Button, facility4Button, activitiesButton;
    Button promotionsButton, eventsButton, profileButton, offersButton, productsButton, homeButton, favoritesButton;
    TextView headerTextView;
    /**
     * Activity-level "Registering" dialog built in onCreate; inside DownloadRegHTMLTask a field of
     * the same name hides this one, so the task shows and dismisses its own dialog instead.
     */
    RXProgressDialog progressDialog;
    LinearLayout memberLayout;
    CommApp commApp;
    DatabaseHelper databaseHelper;
    /**
     * One Intent object reused by every list branch of onClick; extras put by one branch stay on
     * it for later launches unless a later branch writes the same key again.
     */
    Intent commonListIntent;
    PackageInfo packageInfo;
    SharedPreferences prefs;
    /**
     * Width of the scrolling footer, recorded by the one-shot global layout listener in onCreate;
     * it stays 0 until that first layout pass runs or when the app has no scrolling footer.
     */
    int footerScrollWidth = 0;
    /**
     * Remote paths of the registration pages taken from getRegistrationInfo by array position;
     * DownloadRegHTMLTask prefixes each non-empty one with the app storage root before
     * downloading, and an empty one means that page is never fetched.
     */
    String termsUrl = "", cssUrl = "", validateJsUrl = "", memberConfirmUrl = "", memberConnectUrl
            = "", validateMemberUrl = "",patronAuthUrl = "",emailAuthUrl = "",
            mobileAuthUrl = "";
    /**
     * Local copies of the registration pages inside the TC folder under getFilesDir; they stay
     * null until DownloadRegHTMLTask gets a non-empty URL array, and an existing file is never
     * downloaded again.
     */
    File termsFile = null, cssFile = null, validateJsFile = null, memberConfirmFile = null,
            memberConnectFile = null, validateMemberFile = null, tcDirectory = null,
            patronAuthFile = null, emailAuthFile = null, mobileAuthFile = null;
    /**
     * Debounce flag for onTouch: cleared on each accepted press and set back to true by
     * touchHandler after btnTouchDelay milliseconds, so presses in between are swallowed.
     */
    boolean touchEnabled = true;
    /**
     * Created while the activity is constructed, so the runnable that re-enables touches runs on
     * the main looper.
     */
    Handler touchHandler = new Handler();
    /**
     * Static reference to the live instance, assigned first thing in onCreate; the download task,
     * dialogs and WebView callbacks use it as their Context.
     */
    public static SignInActivity getActivityContext;
    ImageView infoImageView, shareImageView;

    /**
     * Downloads the text content at the given URL and saves it to the given file.
     *
     * @param urlPath  address of the content to download
     * @param saveFile file the content is written to
     * @return true when the content was downloaded and saved
     */
    @Override
    boolean downloadFile(String urlPath, File saveFile) {
        // Returns false on any exception, including a malformed URL or a network or write error,
        // and true only after the whole body has been written and the file stream closed.
        boolean success = false;
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(urlPath);
            // The stream is decoded with the platform default charset and read line by line; each
            // line is prefixed with a newline, so lines "a" and "b" become "\na\nb", with a
            // leading newline and no trailing one.
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
            String nextLine;
            while ((nextLine = reader.readLine()) != null) {
                sb.append("\n");
                sb.append(nextLine);
            }
            // Closed here on success and again in the finally block; a second close of an already
            // closed reader has no effect.
            reader.close();
            fos = new FileOutputStream(saveFile);
            // The whole body is held in memory, then encoded with the platform default charset and
            // written in one call, so the saved file holds the line-normalised text and not the
            // original bytes.
            byte[] bytes = sb.toString().getBytes();
            fos.write(bytes);
            fos.close();
            success = true;
        } catch (Exception e) {
        } finally {
            // Runs on every path, so both streams are released even when openStream or the write
            // throws; errors from these closes are ignored and do not change the result.
            try { if (reader != null) reader.close(); } catch (Exception e) {}
            try { if (fos != null) fos.close(); } catch (Exception e) {}
        }
        return  success;
    }

    /**
     * This asynchronous task downloads the files from the urls if they are not already present in the
     * storage and loads the patron auth page in the webview.
     */
    class DownloadRegHTMLTask extends AsyncTask<Void, Void, Void> {
        /**
         * Registration paths read on the UI thread in onPreExecute; a null array aborts the task
         * and an empty one leaves every file field untouched.
         */
        String[] urls;
        RXProgressDialog progressDialog;
        /**
         * aborted is set only for a null URL array; downloadOk decides the outcome in
         * onPostExecute; showContent, given by the caller, chooses between revealing the WebView
         * and loading the patron auth page.
         */
        boolean downloadOk = false, aborted = false,showContent = false;
        public DownloadRegHTMLTask(boolean showContent) {
            this.showContent = showContent;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // getRegistrationInfo runs here, on the UI thread, before the background step starts,
            // so doInBackground sees a fixed array.
            urls = getRegistrationInfo();
            // A non-cancelable dialog blocks the screen until onPostExecute or the abort path
            // dismisses it, and CommApp.isProgressDlgShowing mirrors it for other code.
            progressDialog = new RXProgressDialog(getActivityContext);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            CommApp.isProgressDlgShowing = true;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The TC folder is created when missing; mkdir returns false when it already exists,
            // and that result is ignored.
            tcDirectory = new File(getFilesDir() + File.separator + "TC");
            tcDirectory.mkdir();

            // A null array ends the task at once with aborted set, so onPostExecute only tidies up
            // the dialog and nothing is downloaded or loaded.
            if(urls == null){
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                aborted = true;
                CommApp.isProgressDlgShowing = false;
                return null;
            }
            // Array positions map to fields: 1 terms, 2 CSS, 3 validate script, 4 member
            // confirmation, 5 member connect, 6 validate member, 7 patron auth, 8 mobile auth, 9
            // email auth. Position 0 and any entry past 9 are ignored, and a shorter array leaves
            // the remaining fields as they were.
            if (urls.length > 0) {
                for (int i = 0; i < urls.length; i++) {
                    switch (i) {
                        case 1:
                            termsUrl = urls[i];
                            break;
                        case 2:
                            cssUrl = urls[i];
                            break;
                        case 3:
                            validateJsUrl = urls[i];
                            break;
                        case 4:
                            memberConfirmUrl = urls[i];
                            break;
                        case 5:
                            memberConnectUrl = urls[i];
                            break;
                        case 6:
                            validateMemberUrl = urls[i];
                            break;
                        case 7:
                            patronAuthUrl = urls[i];
                            break;
                        case 8:
                            mobileAuthUrl = urls[i];
                            break;
                        case 9:
                            emailAuthUrl = urls[i];
                            break;
                    }
                }
                // Local file names are fixed and do not depend on the remote paths, so pages load
                // from the same locations whatever the server returns.
                termsFile = new File(tcDirectory, "TermsAndConditions.html");
                cssFile = new File(tcDirectory, "Main.css");
                validateJsFile = new File(tcDirectory, "ValidateMember.js");
                memberConfirmFile = new File(tcDirectory, "MemberConfirmation.html");
                memberConnectFile = new File(tcDirectory, "MemberConnect.html");
                validateMemberFile = new File(tcDirectory, "ValidateMember.html");
                patronAuthFile = new File(tcDirectory,"PatronAuth.html");
                mobileAuthFile = new File(tcDirectory,"MobileNumAuth.html");
                emailAuthFile = new File(tcDirectory,"EmailAuth.html");
            }

            // Each non-empty path gets the storage root put in front, for example root "R" and
            // path "/a.html" become "R/a.html"; empty paths stay empty and so fail the length
            // checks below, which skips their download.
            if(termsUrl.length() > 0){
                termsUrl = commApp.getAppStorageRootPath() + termsUrl;
            }
            if(cssUrl.length() > 0){
                cssUrl = commApp.getAppStorageRootPath() + cssUrl;
            }
            if(validateJsUrl.length() > 0){
                validateJsUrl = commApp.getAppStorageRootPath() + validateJsUrl;
            }
            if(memberConfirmUrl.length() > 0){
                memberConfirmUrl = commApp.getAppStorageRootPath() + memberConfirmUrl;
            }
            if(memberConnectUrl.length() > 0){
                memberConnectUrl = commApp.getAppStorageRootPath() + memberConnectUrl;
            }
            if(validateMemberUrl.length() > 0){
                validateMemberUrl = commApp.getAppStorageRootPath() + validateMemberUrl;
            }
            if(patronAuthUrl.length() > 0){
                patronAuthUrl = commApp.getAppStorageRootPath() + patronAuthUrl;
            }
            if(mobileAuthUrl.length() > 0){
                mobileAuthUrl = commApp.getAppStorageRootPath() + mobileAuthUrl;
            }
            if(emailAuthUrl.length() > 0){
                emailAuthUrl = commApp.getAppStorageRootPath() + emailAuthUrl;
            }
            if (aborted) {
                return null;
            }
            downloadOk = true; // Assume we will succeed until it fails
            // Result of the last download attempted; it decides the final outcome
            boolean lastDownloadOk = false;
            // Downloads run in a fixed order and each one needs the previous attempt to have
            // succeeded, its file to be missing and its URL to be non-empty. If the CSS download
            // fails, downloadOk turns false and no later file is tried in this run.
            if (termsFile != null && !termsFile.exists() && termsUrl  != null && termsUrl.length() > 0) {
                lastDownloadOk = downloadFile(termsUrl, termsFile);
                downloadOk = lastDownloadOk;
            }
            if (downloadOk && cssFile != null && !cssFile.exists() && cssUrl != null && cssUrl.length() > 0) {
                lastDownloadOk = downloadFile(cssUrl, cssFile);
                downloadOk = lastDownloadOk;
            }
            if (downloadOk && validateJsFile != null && !validateJsFile.exists() && validateJsUrl != null && validateJsUrl.length() > 0) {
                lastDownloadOk = downloadFile(validateJsUrl, validateJsFile);
                downloadOk = lastDownloadOk;
            }
            if (downloadOk && memberConfirmFile != null && !memberConfirmFile.exists() && memberConfirmUrl != null && memberConfirmUrl.length() > 0) {
                lastDownloadOk = downloadFile(memberConfirmUrl, memberConfirmFile);
                downloadOk = lastDownloadOk;
            }
            if (downloadOk && memberConnectFile != null && !memberConnectFile.exists() && memberConnectUrl != null && memberConnectUrl.length() > 0) {
                lastDownloadOk = downloadFile(memberConnectUrl, memberConnectFile);
                downloadOk = lastDownloadOk;
            }
            if (downloadOk && validateMemberFile != null && !validateMemberFile.exists() && validateMemberUrl != null && validateMemberUrl.length() > 0) {
                lastDownloadOk = downloadFile(validateMemberUrl, validateMemberFile);
                downloadOk = lastDownloadOk;
            }
            if (downloadOk && patronAuthFile != null && !patronAuthFile.exists() && patronAuthUrl != null && patronAuthUrl.length() > 0) {
                lastDownloadOk = downloadFile(patronAuthUrl, patronAuthFile);
                downloadOk = lastDownloadOk;
            }
            if (downloadOk && mobileAuthFile != null && !mobileAuthFile.exists() && mobileAuthUrl != null && mobileAuthUrl.length() > 0) {
                lastDownloadOk = downloadFile(mobileAuthUrl, mobileAuthFile);
                downloadOk = lastDownloadOk;
            }
            if (downloadOk && emailAuthFile != null && !emailAuthFile.exists() && emailAuthUrl != null && emailAuthUrl.length() > 0) {
                lastDownloadOk = downloadFile(emailAuthUrl, emailAuthFile);
                downloadOk = lastDownloadOk;
            }
            // The outcome becomes the result of the last download actually attempted. If every
            // file already exists or every URL is empty, nothing is attempted and downloadOk ends
            // false; if terms and CSS are both fetched and succeed, it ends true.
            downloadOk = lastDownloadOk;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Abort path: only the dialog and the shared flag are reset; no page is shown or
            // loaded.
            if (aborted == true) {
                if(progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                CommApp.isProgressDlgShowing = false;
                return;
            }
            // On failure with showContent false, the 212 error message appears through
            // showDialogMemReg, whose dismiss listener either goes home or finishes the activity,
            // and the method returns before any page load.
            if (downloadOk == false) {
                if(showContent == false){
                    String msg = commApp.get212ErrorCodeMessage("212");
                    showDialogMemReg(msg, true);
                    if(progressDialog != null && progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    CommApp.isProgressDlgShowing = false;
                    return;
                }
                else{
                    // On failure with showContent true, the content frame and WebView are still
                    // made visible, and the method carries on to the showContent branch below.
                    handleNullViewAndSetVisibility(mainContentFrame, View.VISIBLE);
                    handleNullViewAndSetVisibility(signInWebView, View.VISIBLE);
                }
            }
            // With showContent true the task only reveals the views and does not load
            // PatronAuth.html; with showContent false it loads that page.
            if(showContent == true){
                handleNullViewAndSetVisibility(mainContentFrame, View.VISIBLE);
                handleNullViewAndSetVisibility(signInWebView, View.VISIBLE);
            }
            else {
                // patronAuthFile is non-null here: reaching this line with showContent false needs
                // downloadOk true, which needs at least one download attempt, and attempts happen
                // only once the file fields are set.
                loadPatronAuthPage(patronAuthFile.getAbsolutePath());
            }
            if(progressDialog != null && progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            CommApp.isProgressDlgShowing = false;
        }
    }

    /**
     * This method hides the soft keyboard in the screen.
     */
    void hideKeyboard() {
        try {
            // Hiding needs the window token of the focused view, so when no view has focus or the
            // service is unavailable nothing happens; any exception is swallowed.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                View v = getCurrentFocus();
                if(v != null){
                    IBinder ibinder = v.getWindowToken();
                    if(ibinder != null){
                        imm.hideSoftInputFromWindow(ibinder, 0);
                    }
                }
            }
        }
        catch (Exception e){}
    }

    /**
     * This method loads the patron auth page into the webview, or runs the profile check when
     * an auth code is pending for a member.
     * @param pathStr path of the patron auth html file
     */
    void loadPatronAuthPage(String pathStr){
        // Positions 1 and 2 of getAuthCodeInfo give the member id and last name; position 0 is
        // skipped, and both stay empty when auth codes are disabled or the array is null or empty.
        String memberId = "", lastName = "";
        if(CommApp.isAuthCodeEnabled() == true){
            String[] regValue = getAuthCodeInfo();
            if (regValue != null && regValue.length > 0) {
                for (int i = 0; i < regValue.length; i++) {
                    switch (i) {
                        case 0:
                            break;
                        case 1:
                            memberId = regValue[i];
                            break;
                        case 2:
                            lastName = regValue[i];
                            break;
                    }
                }
            }
        }
        String isMemberValue = CommApp.getValueFromPref("dlIsMember");
        String dlUniqueID = CommApp.getValueFromPref("dlUniqueIDMember");
        String authcodeValue = CommApp.getValueFromPref("dlAuthCode");

        // All six checks must pass: a non-empty unique id, member flag "1", auth-code flag "1",
        // auth codes enabled, and a non-empty member id and last name. If, for example, the last
        // name is empty, the patron page loads instead of the profile check.
        if((dlUniqueID.length() > 0) && (isMemberValue.equals("1")) && (authcodeValue.equals("1")) && (CommApp.isAuthCodeEnabled() == true)
                && (memberId.length() > 0) && (lastName.length() > 0)) {
            IAgreeActivity.showMsgDlg_TEST = true;
            // The profile check runs with code 1 and showMsgDlg_TEST set to true; in this branch
            // no page is loaded and no WebView clients are installed.
            Util.sharedInstance(getActivityContext).profileCheck(1, getActivityContext, SignInActivity.this);
        }
        else {
            File pathFile = new File(pathStr);
            // When the file is missing the load is skipped, but the clients below are still
            // installed on the WebView.
            if(pathFile.exists()){
                Util.sharedInstance(getActivityContext).loadHtmlFiles(pathStr,signInWebView);
            }
            signInWebView.setWebChromeClient(new WebChromeClient() {
                // Calls back when javascript logging is enabled
                public boolean onConsoleMessage(ConsoleMessage cm) {
                    // Each JavaScript console message is written to the app log with its source
                    // line and file, then passed on to the default handling.
                    CommApp.RxCommLog("MyApplication" + cm.message() + " -- From line " + cm.lineNumber() + " of " + cm.sourceId());
                    return super.onConsoleMessage(cm);
                }
            });
            signInWebView.setWebViewClient(new WebViewClient() {
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Each new page start clears navigationHandled, so onPageFinished and
                    // shouldOverrideUrlLoading can tell whether the current navigation was started
                    // by the page itself.
                    navigationHandled = false;
                }

                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Below 100 percent the content stays hidden behind the loading screen; only a
                    // full 100 reveals it and fills in the registration data.
                    int progress = view.getProgress();
                    if (progress < 100) {
                        mainContentFrame.setVisibility(View.INVISIBLE);
                        signInWebView.setVisibility(View.INVISIBLE);
                        showOrHideCommLoadingScreen(getActivityContext, true, true);
                    } else if (progress == 100) {
                        // Trace: with navigationOverride false, navigationHandled becomes true and
                        // pageLoaded is set. With navigationOverride true, navigationHandled stays
                        // as set at page start or URL interception, the override is cleared, and
                        // pageLoaded is left unchanged.
                        loadingActive = false;
                        showOrHideCommLoadingScreen(getActivityContext, false, true);
                        if (navigationOverride == false) {
                            navigationHandled = true;
                        }
                        if (!(navigationHandled == true) || (navigationOverride == true)) {
                            navigationOverride = false;
                        } else {
                            pageLoaded = true;
                        }

                        // Stored registration fields are read from preferences, with nulls turned
                        // into empty strings, so the JSON built below never holds a null value.
                        String memberidValue = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlMemberID"));
                        String dobValue = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlDOBMember"));
                        String postalcodeValue = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlPostalCodeMember"));
                        String fnameValue = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlFirstName"));
                        String mobilenumValue = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlMobileNo"));
                        String genderValue = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlGender"));
                        String lnameValue = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlLastName"));
                        String emailValue = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlEmail"));
                        // The JSON always marks the user as a member with an empty unique id,
                        // whatever the stored dlIsMember and dlUniqueIDMember values are.
                        String isMemberValue = "1";
                        String dlUniqueID = "";
                        String jsnStringTemp = buildRegistrationJson(memberidValue, fnameValue, lnameValue,
                                dobValue, genderValue, postalcodeValue, mobilenumValue,
                                emailValue, isMemberValue, dlUniqueID);
                        // This runs on every page that finishes at 100 percent, so each completed
                        // load of this WebView is given the registration JSON again.
                        loadRegistrationHtml(view, jsnStringTemp);

                        mainContentFrame.setVisibility(View.VISIBLE);
                        signInWebView.setVisibility(View.VISIBLE);
                    }
                }

                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    showOrHideCommLoadingScreen(getActivityContext, false, true);
                    // The WebView error description is wrapped in a small HTML page that replaces
                    // the failed content and is made visible.
                    String msg = "The web page could not be loaded because:" + "\n" + description;
                    String htmlMessage = buildErrorHtml(msg, false);
                    view.setVisibility(View.VISIBLE);
                    String baseUrl = "";
                    // The base URL decides where relative references in the error page resolve:
                    // the APK assets by default, or the Fonts folder under getFilesDir when local
                    // font data is supported.
                    if(CommApp.isSupportLocalDataFont == false){
                        baseUrl = "file:///android_asset/";
                    }
                    else{
                        String fPath = getFilesDir().getAbsolutePath() + "/Fonts/";
                        baseUrl = "file://" + fPath;
                    }
                    view.loadDataWithBaseURL(baseUrl, htmlMessage, "text/html", "utf-8","");
                    CommApp.RxCommLog(description + "-" + errorCode);
                }

                @Override
                public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                    // Returning false lets the WebView handle every key event itself; the
                    // superclass call does not change that result.
                    super.shouldOverrideKeyEvent(view, event);
                    return false;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    CommApp.RxCommLog("url override " + url);
                    // A URL arriving while navigationHandled is false marks an override, which
                    // onPageFinished later clears without setting pageLoaded.
                    if (navigationHandled == false) {
                        navigationOverride = true;// We realize this is an override
                    }
                    // Both close links act like pressing the header back button, so they follow
                    // the same flag-dependent exit rules set up in onCreate.
                    if (url.startsWith("buttontap://AUTHCODECLOSE") || (url.startsWith("buttontap://PatronAuthClose"))) {
                        backButton.callOnClick();
                    }
                    else if (url.contains("NoButton") == true) {
                        BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
                        Intent registrationIntent = new Intent(SignInActivity.getActivityContext, GuestRegistration.class);
                        // Only the first matching origin extra is copied: an intent with both
                        // home_screen and more_screen gives just is_home.
                        if (getIntent().getBooleanExtra("home_screen", false)) {
                            registrationIntent.putExtra("is_home", true);
                        }
                        else if (getIntent().getBooleanExtra("more_screen", false)) {
                            registrationIntent.putExtra("is_more", true);
                        }
                        else if (getIntent().getBooleanExtra("myoffer_screen", false)) {
                            registrationIntent.putExtra("is_myoffer", true);
                        }
                        else if (getIntent().getBooleanExtra("event_screen", false)) {
                            registrationIntent.putExtra("is_event", true);
                        }
                        else if (getIntent().getBooleanExtra("offer_screen", false)) {
                            registrationIntent.putExtra("is_offer", true);
                        }

                        startActivity(registrationIntent);
                        overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
                    }
                    else if (url.startsWith("tel:")) {
                        showOrHideCommLoadingScreen(getActivityContext, false, true);
                        dialerPending = false;
                        String arr[] = url.split("\\:");
                        if (arr.length > 1) {
                            String telStr = arr[1];
                            if (telStr.contains("%20") == true) {
                                telStr = telStr.replace("%20", " ");
                            }
                            showCallConfirmDialog(telStr);
                        }
                        // Returning here skips the reset of navigationHandled at the end of the
                        // method; the dialog buttons set the navigation flags themselves.
                        return true;
                    }
                    else if (url.startsWith("mailto:")) {
                        showOrHideCommLoadingScreen(getActivityContext, false, true);
                        dialerPending = false;
                        String arr[] = url.split("\\:");
                        // Everything after the first colon is used as the address, so a query part
                        // such as "?subject=x" stays attached to it.
                        String emailAddStr = arr.length > 1 ? arr[1] : "";
                        // An address of one character or none is not sent; it falls through to the
                        // common ending, which still stops the WebView from loading the URL.
                        if (emailAddStr.length() > 1) {
                            launchEmailApp(emailAddStr, "Register");
                            return true;
                        }
                    }
                    else if (url.startsWith("buttontap://actionButton/GoogleAuth")) {
                        // Google sign-in starts only when Util reports internet access; otherwise
                        // the 100 error message is shown and kept in CommApp.mesgDialog.
                        if(Util.sharedInstance(SignInActivity.getActivityContext).isDeviceHasInternet == true){
                            startGoogleAuth();
                       }
                        else{
                            String strMesg = commApp.get100ErrorCodeMessage();
                            MessageDialog messageDialog = new MessageDialog(SignInActivity.getActivityContext, strMesg);
                            CommApp.mesgDialog = messageDialog;
                            messageDialog.show();
                        }
                    }
                    else if (url.startsWith("buttontap://actionButton/FBAuth")) {
                         // Same online check as the Google branch: the Facebook flow starts only
                         // with internet, otherwise the 100 error dialog is shown.
                         if(Util.sharedInstance(SignInActivity.getActivityContext).isDeviceHasInternet == true){
                               startFacebookAuth();
                           }
                            else{
                                String strMesg = commApp.get100ErrorCodeMessage();
                                MessageDialog messageDialog = new MessageDialog(SignInActivity.getActivityContext, strMesg);
                                CommApp.mesgDialog = messageDialog;
                                messageDialog.show();
                            }
                        }
                    else if (url.startsWith("buttontap://actionButton/MobileNumAuth")) {
                        // Mobile number registration opens without any origin extras, unlike the
                        // guest and member branches.
                        BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
                        Intent mobileRegistrationIntent = new Intent(SignInActivity.getActivityContext, PatronRegistrationMobileActivity.class);
                        startActivity(mobileRegistrationIntent);
                        overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
                    }
                    else if (url.startsWith("buttontap://actionButton/EmailAuth")) {
                        BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
                        Intent emailRegistrationIntent = new Intent(SignInActivity.getActivityContext, PatronRegistrationEmailActivity.class);
                        startActivity(emailRegistrationIntent);
                        overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
                    }
                    else if ((url.startsWith("buttontap://memberYesButton")) || (url.startsWith("buttontap://actionButton/memberYesButton"))) {
                        // Two URL forms lead to member registration; the origin extra follows the
                        // same first-match order as the guest branch.
                        BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
                        Intent registrationIntent = new Intent(SignInActivity.getActivityContext, MemberRegistration.class);
                        if (getIntent().getBooleanExtra("home_screen", false)) {
                            registrationIntent.putExtra("is_home", true);
                        }
                        else if (getIntent().getBooleanExtra("more_screen", false)) {
                            registrationIntent.putExtra("is_more", true);
                        }
                        else if (getIntent().getBooleanExtra("myoffer_screen", false)) {
                            registrationIntent.putExtra("is_myoffer", true);
                        }
                        else if (getIntent().getBooleanExtra("event_screen", false)) {
                            registrationIntent.putExtra("is_event", true);
                        }
                        else if (getIntent().getBooleanExtra("offer_screen", false)) {
                            registrationIntent.putExtra("is_offer", true);
                        }
                        startActivity(registrationIntent);
                        overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
                    }
                    // Every path through this method returns true, so the WebView never loads an
                    // intercepted URL itself; unmatched URLs are simply dropped.
                    navigationHandled = false;
                    return true;
                }
            });
        }
    }

    /**
     * Asks the user to confirm a call to the given number; on confirmation the call permission is
     * requested and the dialer is launched once it is granted.
     */
    @Override
    void showCallConfirmDialog(final String telStr) {
        // The dialog shows only the number, cannot be dismissed by tapping outside, and either
        // button marks the navigation as handled.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(telStr).setCancelable(false).setPositiveButton("Call", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                navigationHandled = true;
                navigationOverride = false;
                // The listener is registered before the permission request, so the result reaches
                // it; the dialer starts only when the granted permission is exactly CALL_PHONE.
                setOnCallbackListener(new ComInterfaces.ActivityActionLister() {
                    @Override
                    public void InvokeRequiredMethod(String permission) {
                        if (permission.equals("android.permission.CALL_PHONE")) {
                            launchDialer(telStr);
                        }
                    }
                });
                RequestForPermissions(new String[]{"android.permission.CALL_PHONE"},
                        "Allow App to make and manage phone calls");
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                navigationHandled = true;
                navigationOverride = false;
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Any dialog still shown through CommApp.commAlertDialog is closed, with its dismiss
        // listener removed first so that listener does not run, before this one takes its place.
        if (CommApp.commAlertDialog != null && !isActivityFinishing(getActivityContext)
                && CommApp.commAlertDialog.isShowing() && !isActivityFinishing(getActivityContext)) {
            CommApp.commAlertDialog.setOnDismissListener(null);
            CommApp.commAlertDialog.dismiss();
            CommApp.commAlertDialog = null;
        }
        CommApp.commAlertDialog = alertDialog;
        alertDialog.show();
    }

    @Override
    public void launchDialer(String telStr) {
        // Clearing these flags stops a following onPageFinished from treating the return from the
        // dialer as a page override.
        dialerPending = false;
        navigationHandled = true;
        navigationOverride = false;
        try{
            // ACTION_CALL dials straight away rather than opening the dial pad; any failure to
            // start it, including a missing permission, is ignored.
            String compStr = "tel:" + telStr;
            Intent i = new Intent(Intent.ACTION_CALL, Uri.parse(compStr));
            startActivity(i);
        }
        catch (Exception e){}
    }

    @Override
    public void launchEmailApp(String emailstr, String subJecttext){
        navigationHandled = true;
        navigationOverride = false;
        try {
            // Address A with subject "Register" gives the URI "mailto:A?subject=Register"; the
            // subject is not URL-encoded.
            String mailToText = "mailto:" + emailstr + "?subject" + "=" + subJecttext;
            Intent mailTo = new Intent(Intent.ACTION_SENDTO);
            mailTo.setData(Uri.parse(mailToText));
            // When no app resolves the intent, startActivity is not called and the chooser
            // fallback below runs instead.
            if (mailTo.resolveActivity(getPackageManager()) != null) {
                startActivity(mailTo);
            } else {
                throw new ActivityNotFoundException();
            }
        }
        catch (ActivityNotFoundException e) {
            // Fallback when no app handles the mailto intent: a plain send intent with address and
            // subject is offered through a chooser; other exceptions are ignored.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailstr});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subJecttext);
            emailIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
        }
        catch (Exception e){}
    }
    /**
     * This method loads the patron auth page, downloading the html pages of the member
     * registration process first when they are not stored yet.
     */
    public void loadSignInPage(boolean showContent){
        // The presence of PatronAuth.html alone decides whether all registration pages are
        // downloaded; the other files are not checked here.
        String pathStr = getFilesDir() + File.separator + "TC" + File.separator + "PatronAuth.html";
        File file = new File(pathStr);
        if(file.exists() == false) {
            // clearCache(false) clears only the in-memory WebView cache and keeps its disk files,
            // before the task downloads the pages.
            signInWebView.clearCache(false);
            new DownloadRegHTMLTask(showContent).execute();
        }
        else{
            // When the file exists and showContent is true, nothing happens here; the caller is
            // left to show the WebView.
            if(showContent == false) {
                loadPatronAuthPage(pathStr);
            }
        }
    }

    @Override
    public void onBackPressed() {
       // The hardware back key always goes home, bypassing the flag-dependent logic of the header
       // back button.
       toGoHome();
    }

    /**
     * Handles the footer and header buttons.
     */
    public void onClick(View view) {
        // Deep-link quick view is cleared, error codes reloaded and the current system id reset
        // before any footer target is opened.
        CommApp.quickViewLink = false;
        commApp.errorCodes(getActivityContext);
        commApp.ResetCurrAppSystemId();
        int id = view.getId();
        // goHome runs in every case; when no HomeActivity instance exists, this list is finished
        // and HomeActivity is started first.
        if (id == R.id.btn_footer_home) {
            commApp.finishList();
            view.setSelected(true);
            if (HomeActivity.getActivityContext == null) {
                finishAndNullCommonList();
                startActivity(new Intent(getActivityContext, HomeActivity.class));
                Util.sharedInstance(getActivityContext).goHome();
                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
            }
            Util.sharedInstance(getActivityContext).goHome();
            overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
        }
        else if (id == R.id.btn_footer_offers) {
            // The offers list (item 34) opens unless the scrolling layout preference is "1" and
            // the system supports the MO footer; in that case item 88 opens instead.
            if (!prefs.getString("scrollinLayout", "").equals("1")
                    || !Constant.isSupportFooterMO(commApp.getAppSystemId())) {
                view.setSelected(true);
                finishAndNullCommonList();
                commonListIntent.putExtra("activity-id", 1);
                commonListIntent.putExtra("title-string", commApp.getItemTypeText(34, 1));
                commonListIntent.putExtra("item-id", 34);
                startActivity(commonListIntent);
                finish();
                Util.sharedInstance(getActivityContext).goList();
                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
            }
            else {
                finishAndNullCommonList();
                commonListIntent.putExtra("activity-id", 8);
                commonListIntent.putExtra("title-string", commApp.getItemTypeText(88, 1));
                commonListIntent.putExtra("item-id", 88);
                startActivity(commonListIntent);
                finish();
                overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
            }
        }
        else if (id == R.id.btn_footer_contact) {
            loadContactUs();
        }
        else if (id == R.id.btn_footer_bookonline) {
            loadBookOnlineDirectLink();
        }
        else if (id == R.id.btn_footer_membership) {
            loadMembership();
        }
        else if (id == R.id.btn_footer_f4) {
            load_DAF_F4_ForDining();
        }
        else if (id == R.id.btn_footer_f3) {
            load_DAF_F3_ForTabatinga();
        }
        else if (id == R.id.btn_footer_events) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 2);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(51, 1));
            commonListIntent.putExtra("item-id", 51);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_promotions) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 1);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(34, 1));
            commonListIntent.putExtra("item-id", 34);
            // Promotions and favorites both open item 34 and differ only in title and is_fav,
            // which each sets so the shared intent carries its own value.
            commonListIntent.putExtra("is_fav", false);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_favorites) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 1);
            commonListIntent.putExtra("title-string", CommApp.tab_favorites_text);
            commonListIntent.putExtra("item-id", 34);
            commonListIntent.putExtra("is_fav", true);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_venue) {
            finishAndNullCommonList();
            // The venue list gets the stored base64 JSON of selected venues, and fromlistpage
            // tells it that it was opened from a list.
            String venueJson = CommApp.getValueFromPref("prefsysint_selected_jsonb64");
            Intent venueIntent = new Intent(getActivityContext, FavouriteVenueActivity.class);
            venueIntent.putExtra("venuePrefJsonB64List", venueJson);
            venueIntent.putExtra("fromlistpage", true);
            startActivity(venueIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_activities) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 3);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(85, 1));
            commonListIntent.putExtra("item-id", 85);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_iconnect) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 6);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(86, 1));
            commonListIntent.putExtra("item-id", 86);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_more) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 7);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(87, 1));
            commonListIntent.putExtra("item-id", 87);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.imgHeaderMore) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 7);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(87, 1));
            commonListIntent.putExtra("item-id", 87);
            commonListIntent.putExtra("isMoreViaNavigation", "1");
            startActivity(commonListIntent);
            Util.sharedInstance(getActivityContext).goListWithActivity(getActivityContext);
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_products) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 11);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_product_text"));
            commonListIntent.putExtra("item-id", 89);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_info) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 10);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_info_text"));
            commonListIntent.putExtra("item-id", 96);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_bottleshop) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 13);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_bottleshop_text"));
            commonListIntent.putExtra("item-id", 99);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_facility6) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 21);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility6_text"));
            commonListIntent.putExtra("item-id", 112);
            startActivity(commonListIntent);
            finish();
            Util.sharedInstance(getActivityContext).goList();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_facility3) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 18);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility3_text"));
            commonListIntent.putExtra("item-id", 103);
            startActivity(commonListIntent);
            finish();
            Util.sharedInstance(getActivityContext).goList();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_facility4) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 19);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility4_text"));
            commonListIntent.putExtra("item-id", 104);
            startActivity(commonListIntent);
            finish();
            Util.sharedInstance(getActivityContext).goList();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else if (id == R.id.btn_footer_profile) {
            // The profile button is saved as the enabled footer button, then this activity
            // finishes before the profile screen loads.
            Button button = (Button) findViewById(R.id.btn_footer_profile);
            if (button != null || button.getVisibility() == View.VISIBLE) {
                CommApp.saveUtilEnableButton(R.id.btn_footer_profile);
            }
            finish();
            loadMyProfile();
        }
        else if (id == R.id.imgHeaderInfo) {
            loadInfoContent();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so later helpers and the download task use this instance.
        getActivityContext = this;
        commApp = (CommApp) getApplication();
        // The re-register flag is cleared on every creation, including the restore path below.
        commApp.saveToPref("ReRegisterFlag", "");
        // A restore from saved state is not rebuilt in place: beacon monitoring stops, a Bluetooth
        // prompt is queued, and the app relaunches its splash screen.
        if (savedInstanceState != null) {
            packageInfo = CommApp.getAppPackageInfo(this);
            if (CommApp.beaconManager != null) {
                commApp.stopiBeaconManager();
                CommApp.beaconManager = null;
            }
            BaseActivity.monitoringTimerProcessFlag = false;
            commApp.saveToPref("PromptForBT", "1");
            // The relaunch is tried only when the package has a launch intent; a missing splash
            // activity is ignored, and the method returns in both cases.
            Intent packIntent = getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
            if (packIntent != null) {
                try {
                    Intent reLaunInt = new Intent();
                    ComponentName cm = new ComponentName(packageInfo.packageName, "com.common.activity.SplashActivity");
                    reLaunInt.setComponent(cm);
                    reLaunInt.setAction(Intent.ACTION_MAIN);
                    reLaunInt.addCategory(Intent.CATEGORY_LAUNCHER);
                    reLaunInt.putExtra("FromAppRestart", "1");
                    setIntent(null);
                    // NEW_TASK with CLEAR_TASK removes every activity of the old task, so the
                    // splash screen starts on a fresh stack.
                    reLaunInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(reLaunInt);
                    finish();
                } catch (ActivityNotFoundException anfEx) {}
            }
            // Returning here skips setContentView, so none of the view fields are set on this
            // path.
            return;
        }
        if (HomeActivity.isForBeacon == true) {
            HomeActivity.isForBeacon = false;
        }
        // The shared list intent, database helper and preferences are created before the layout,
        // since footer handling in onClick depends on them.
        commonListIntent = new Intent(this, CommonListActivity.class);
        databaseHelper = new DatabaseHelper(SignInActivity.getActivityContext);
        prefs = PreferenceManager.getDefaultSharedPreferences(SignInActivity.getActivityContext);
        commApp.hideKeyBoard(SignInActivity.getActivityContext);
        CommApp.isOnCreate = false;
        // Views are looked up only after the layout is set; findViewById before this would return
        // null.
        setContentView(R.layout.activity_signin);
        headerTextView = (TextView) findViewById(R.id.tv_header);
        headerButton = (Button) findViewById(R.id.btn_header);
        backButton = (Button) findViewById(R.id.btn_back);
        contactButton = (Button) findViewById(R.id.btn_footer_contact);
        promotionsButton = (Button) findViewById(R.id.btn_footer_promotions);
        eventsButton = (Button) findViewById(R.id.btn_footer_events);
        profileButton = (Button) findViewById(R.id.btn_footer_profile);
        offersButton = (Button) findViewById(R.id.btn_footer_offers);
        productsButton = (Button) findViewById(R.id.btn_footer_products);
        homeButton = (Button) findViewById(R.id.btn_footer_home);
        facility6Button = (Button) findViewById(R.id.btn_footer_facility6);
        facility3Button = (Button) findViewById(R.id.btn_footer_facility3);
        facility4Button = (Button) findViewById(R.id.btn_footer_facility4);
        activitiesButton = (Button) findViewById(R.id.btn_footer_activities);
        favoritesButton = (Button) findViewById(R.id.btn_footer_favorites);
        venueButton = (Button) findViewById(R.id.btn_footer_venue);
        memberLayout = (LinearLayout) findViewById(R.id.member);
        infoImageView = (ImageView) findViewById(R.id.imgHeaderInfo);
        shareImageView = (ImageView) findViewById(R.id.imgShareLink);
        imgHeaderMore = (ImageView) findViewById(R.id.imgHeaderMore);
        mainContentFrame = (FrameLayout) findViewById(R.id.main_content);
        activitiesFrame = (FrameLayout) findViewById(R.id.lay_activities);
        myLayout = (MyLayout) findViewById(R.id.ml);
        signInWebView = (WebView) findViewById(R.id.wv_signin);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.h_scroll_view);
        footerView = findViewById(R.id.lay_footer);
        // Full-view systems hide the footer and give the activities frame a weight of 9 with zero
        // height, so it fills the freed space.
        if (Constant.isAppSupportContentPageFullView(commApp.getAppSystemId())) {
            handleNullViewAndSetVisibility(footerView, View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 9);
            activitiesFrame.setLayoutParams(lp);
        }
        // The listener removes itself first, so the footer is set up once, on the first layout
        // pass, when widths are known.
        if (Constant.isAppSupportFooterWithScrolling(commApp.getAppSystemId())) {
            ViewTreeObserver vto = horizontalScrollView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Half the screen width pads each side: on a 1080-pixel screen that is 540
                    // pixels left and right, and clipToPadding false keeps buttons drawn inside
                    // that padding.
                    int width = getResources().getDisplayMetrics().widthPixels / 2;
                    horizontalScrollView.setPadding(width, 0, width, 0);
                    horizontalScrollView.setClipToPadding(false);
                    footerScrollWidth = horizontalScrollView.getWidth();
                    int id = CommApp.getUtilEnabledButton();
                    // footerButtonArray and llFooterBtnArray are walked with the same index, and
                    // the button matching the saved enabled id is shown as clicked with its
                    // 1-based position, i + 1.
                    for (int i = 0; i < footerButtonArray.length; i++) {
                        Button button = (Button) findViewById(footerButtonArray[i]);
                        LinearLayout llLayout = (LinearLayout) findViewById(llFooterBtnArray[i]);
                        if (id == footerButtonArray[i]) {
                            setFooterButtonClicked(button, llLayout, i + 1, horizontalScrollView);
                        } else {
                            setFooterButtonNormal(button, llLayout, i + 1);
                        }
                    }
                }
            });
        }
        commApp.getDafAlone();
        setFloatingActionButton();
        String appSystemId = commApp.getAppSystemId();
        if (Constant.isAppSupportTabViewInList(appSystemId)) {
            tabViewLayout = (LinearLayout) findViewById(R.id.llTabView);
            tabViewLayout.setVisibility(View.GONE);
        }
        // The header More icon is hidden on this screen, so the imgHeaderMore branch of onClick
        // runs only if the icon is shown again elsewhere.
        handleNullViewAndSetVisibility(imgHeaderMore, View.GONE);
        // Systems with HTML member registration and no alert take the header text from the
        // reg_title string; others show a fixed title.
        if (Constant.isAppSupportMemberRegistrationAsHTMLWithoutAlertDialog(appSystemId) == true) {
             headerText = getString(R.string.reg_title);
             setHeaderText(getActivityContext, headerText);
        }
        else{
            headerTextView.setText("Membership Details");
        }
        handleNullViewAndSetVisibility(headerButton, View.INVISIBLE);
        handleNullViewAndSetVisibility(backButton, View.VISIBLE);

        // The back label follows the origin extras: from_more gives "More", from_home,
        // from_myoffer or from_offer give "Home", and anything else gives "Back".
        if (getIntent().hasExtra("from_more") && getIntent().getBooleanExtra("from_more", false)) {
            BaseActivity.getActivityContext.setBackButtonText(backButton,"More");
        }
        else if ((getIntent().hasExtra("from_home") && getIntent().getBooleanExtra("from_home", false)) || getIntent().hasExtra("from_myoffer") && getIntent().getBooleanExtra("from_myoffer", false) || (getIntent().hasExtra("from_offer") && getIntent().getBooleanExtra("from_offer", false))) {
            BaseActivity.getActivityContext.setBackButtonText(backButton,"Home");
        } else {
            BaseActivity.getActivityContext.setBackButtonText(backButton,"Back");
        }


        BaseActivity.getActivityContext.showOrHideInfoAtHeader(infoImageView);
        // Whatever showOrHideInfoAtHeader decided, the info icon is hidden on this screen when it
        // exists.
        if (infoImageView != null) {
            handleNullViewAndSetVisibility(infoImageView, View.GONE);
        }
        BaseActivity.getActivityContext.alignHeaderLayout(headerTextView,backButton,infoImageView,shareImageView);
        BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
        progressDialog = new RXProgressDialog(SignInActivity.getActivityContext);
        progressDialog.setTitle("Registering");
        progressDialog.setMessage("Please wait");
        BaseActivity.getActivityContext.setFooterText();
        packageInfo = CommApp.getAppPackageInfo(SignInActivity.getActivityContext);
        BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
        // Systems configured for sign-in without a back button hide it; the back key still goes
        // home through onBackPressed.
        if(Constant.isAppSupportSigninWithOutBackButton(appSystemId)){
            backButton.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommApp.isFromDeepLink = false;
                // When terms at the registration page, the profile footer and the auth-code flag
                // all apply, the exit depends on where the member page was opened from; otherwise
                // the auth-code popup and list origins go home and everything else finishes.
                if (Constant.isAppSupportTermsAndConditionAtRegPage(appSystemId) && Constant.isAppSupportFooterMyProfile(appSystemId) && IAgreeActivity.showMsgDlg_TEST == true) {
                    CommApp.saveUtilEnableButton(findViewById(R.id.btn_footer_profile).getId());
                    if ((CommApp.isMemberPageFromPhotoGallery || CommApp.isMemberPageWvFooter || CommApp.isMemberPageFromList) && Constant.isSupportFooterMO(appSystemId)) {
                        if (CommApp.isMemberPageFromList) {
                            CommApp.isMemberPageFromList = false;
                        }
                        if (CommApp.isMemberPageWvFooter) {
                            CommApp.isMemberPageWvFooter = false;
                        }
                        if(CommApp.isMemberPageFromPhotoGallery) {
                            CommApp.isMemberPageFromPhotoGallery = false;
                        }
                        CommApp.isMemberPageFromHome = false;
                        toGoHome();
                        return;
                    }
                    else if (CommApp.isMemberPageFromHome && Constant.isAppSupportFooterMyProfile(appSystemId)) {
                        if (CommApp.isMemberPageFromHome) {
                            CommApp.isMemberPageFromHome = false;
                        }
                        CommApp.isMemberPageFromList = false;
                        finish();
                    }
                    else if (Constant.isAppSupportMemberAndGuestRegistrationAsHTML(appSystemId)){
                        toGoHome();
                    }
                    else {
                        // In this case the tap does nothing: no finish, no navigation and no
                        // transition.
                        return;
                    }
                }
                else {
                    if(CommApp.isAuthCodeHTMLFromRegAlert == true){
                        CommApp.isAuthCodeHTMLFromRegAlert = false;
                        toGoHome();
                        return;
                    }
                    else if (CommApp.isMemberPageFromList && Constant.isSupportFooterMO(appSystemId)) {
                        if (CommApp.isMemberPageFromList) {
                            CommApp.isMemberPageFromList = false;
                        }
                        CommApp.isMemberPageFromHome = false;
                        toGoHome();
                        return;
                    }
                    else {
                        if (CommApp.isMemberPageFromHome) {
                            CommApp.isMemberPageFromHome = false;
                        }
                        CommApp.isMemberPageFromList = false;
                        finish();
                    }
                }
                // The slide transition runs only for the finish paths; every path that returns
                // early skips it.
                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
            }
        });

        facebookLoginButton = (LoginButton) findViewById(R.id.login_button);
        // Only email and public profile are asked for; on success the access token goes to
        // handleFacebookSignInAccessToken, while cancel and error are only logged.
        facebookLoginButton.setReadPermissions("email", "public_profile");
        facebookLoginButton.registerCallback(callbackManager,
               new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        CommApp.RxCommLog("SignIn facebook:onSuccess:" + loginResult);
                        handleFacebookSignInAccessToken(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        CommApp.RxCommLog("SignIn facebook:onCancel");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        CommApp.RxCommLog("SignIn facebook:onError" + exception.toString());
                    }
                });

        printHashKey();
        // JavaScript and file access are on so the locally stored pages can run their scripts,
        // while file URLs get no wider or cross-origin access.
        signInWebView.getSettings().setAllowFileAccess(true);
        signInWebView.getSettings().setDomStorageEnabled(true);
        signInWebView.setBackgroundColor(Color.parseColor("#00000000"));
        signInWebView.getSettings().setJavaScriptEnabled(true);
        // Cached content is used when present, even if stale, and the network is used only when
        // the cache has nothing.
        signInWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        signInWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        signInWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        signInWebView.getSettings().setAllowFileAccess(true);
        signInWebView.setHorizontalScrollBarEnabled(false);
        signInWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        signInWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        signInWebView.getSettings().setDomStorageEnabled(true);
        signInWebView.getSettings().setSupportMultipleWindows(false);
        signInWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        // Safe Browsing is switched on only where the API exists, Android 8.0 (API 26) and above.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            signInWebView.getSettings().setSafeBrowsingEnabled(true);
        }
        signInWebView.getSettings().setUseWideViewPort(false);
        signInWebView.getSettings().setAllowContentAccess(true);
        signInWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        signInWebView.getSettings().setLoadsImagesAutomatically(true);
        signInWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // Zoom controls are switched on only when the enableWvPinch string resource is exactly
        // "1".
        String pinchZoom = "" + getResources().getString(R.string.enableWvPinch);
        if(pinchZoom.equals("1")) {
            signInWebView.getSettings().setBuiltInZoomControls(true);
            signInWebView.getSettings().setDisplayZoomControls(true);
        }

        memberLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                hideKeyboard();
            } });
        // The touch listener consumes every touch on the member layout and hides the keyboard.
        memberLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return true;
            }});
        setBackgroundforlayout(memberLayout);

        String regValue[];
        String memberId = "", lastName = "";

        // The same six-part auth-code test as in loadPatronAuthPage picks the first screen: the
        // auth-code popup, or the patron auth page.
        if(CommApp.isAuthCodeEnabled() == true){
            regValue = getAuthCodeInfo();
            if (regValue != null && regValue.length > 0) {
                for(int i=0; i< regValue.length; i++){
                    switch (i){
                        case 0:
                            break;
                        case 1:
                            memberId = regValue[i];
                            break;
                        case 2:
                            lastName = regValue[i];
                            break;
                    }
                }
            }
        }
        String isMemberValue = CommApp.getValueFromPref("dlIsMember");
        String dlUniqueID = CommApp.getValueFromPref("dlUniqueIDMember");
        String authcodeValue = CommApp.getValueFromPref("dlAuthCode");

        if((dlUniqueID.length() > 0) && (isMemberValue.equals("1")) && (authcodeValue.equals("1")) && (CommApp.isAuthCodeEnabled() == true)
                && (memberId.length() > 0) && (lastName.length() > 0)) {
            // The popup receives the stored unique id and the member and auth-code flags, and the
            // sign-in page is not loaded in this branch.
            displayAuthCodeHTMLPopup(dlUniqueID, isMemberValue, authcodeValue);
        }
             else {
            // With showContent false the patron auth page is loaded, right away or after the
            // download task finishes.
            loadSignInPage(false);
        }
        // This activity, a View.OnTouchListener, is handed to the footer setup, then the enabled
        // footer button is reset once more.
        loadFooterClick(this);
        BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground, so it does not stay
        // open over the next screen.
        hideKeyboard();
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onResume() {
        // Each return to the foreground restarts beacons if location was enabled, registers this
        // as the current activity, reloads the native library and refreshes error codes.
        super.onResume();
        if(commApp != null) {
            commApp.restartBeaconUponLocEnable();
        }
        commApp.setCurrentActivity(this);
        CommApp.loadCommAppJNILib();
        commApp.errorCodes(SignInActivity.getActivityContext);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CommApp.isFromDeepLink = false;
        // Only ACTION_DOWN acts; up and other actions are consumed without effect, so the view's
        // own click handling never runs.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // While a recent press is still inside its delay, further presses are swallowed.
                if (!touchEnabled) {
                    return true;
                }
                // The header info and More icons keep the enabled footer button; any other pressed
                // view resets it.
                if (v.getId() != R.id.imgHeaderInfo && v.getId() != R.id.imgHeaderMore ) {
                    BaseActivity.getActivityContext.setOrResetUtilEnableButton(false);
                }
                touchEnabled = false;
                v.setSelected(true);

                // The press is handled at once by calling onClick directly, and touchHandler
                // re-enables touches after btnTouchDelay milliseconds.
                onClick(v);
                if (touchHandler != null) {
                    touchHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            touchEnabled = true;
                        }}, btnTouchDelay); }
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        // Returning true for every event means the touched view never receives its own click.
        return true;
    }
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Levels above TRIM_MEMORY_UI_HIDDEN (20), such as TRIM_MEMORY_BACKGROUND (40), reload the
        // native library; running-state levels such as 5, 10 and 15 do not.
        if (level > 20) {
            CommApp.loadCommAppJNILib();
        }
    }
    /**
     * This method shows the dialog for error popup.
     *
     * @param errorMesg message shown in the dialog
     * @param showBtn   whether the dialog is shown at all
     */
    public void showDialogMemReg(String errorMesg, boolean showBtn) {
        // With showBtn false nothing is shown at all; failures while building or showing the
        // dialog are ignored.
        if (showBtn == true) {
            try {
                MessageDialog mesgDialog = new MessageDialog(getActivityContext, errorMesg);
                CommApp.cancelDialog = mesgDialog;
                if(mesgDialog != null) {
                    mesgDialog.setCanceledOnTouchOutside(false);
                    CommApp.cancelDialog.show();
                    if (CommApp.cancelDialog != null) {
                        // On dismissal, a member page opened from the photo gallery, web footer or
                        // list on MO-footer systems clears those flags and goes home; any other
                        // origin closes the dialog and finishes.
                        CommApp.cancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if ((CommApp.isMemberPageFromPhotoGallery || CommApp.isMemberPageWvFooter || CommApp.isMemberPageFromList) && Constant.isSupportFooterMO(commApp.getAppSystemId())) {
                                    if (CommApp.isMemberPageFromList) {
                                        CommApp.isMemberPageFromList = false;
                                    }
                                    if (CommApp.isMemberPageWvFooter) {
                                        CommApp.isMemberPageWvFooter = false;
                                    }
                                    if(CommApp.isMemberPageFromPhotoGallery) {
                                        CommApp.isMemberPageFromPhotoGallery = false;
                                    }
                                    CommApp.isMemberPageFromHome = false;
                                    toGoHome();
                                }
                                else {
                                    dialog.dismiss();
                                    finish();
                                }
                                // The right-slide transition follows both dismissal outcomes.
                                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                            }
                        });
                    }
                }
            }
            catch (Exception e){}
        }
    }
    /**
     * This method shows the registration alert dialog with yes or no button, or goes straight to
     * the profile check when an auth code is pending or the app registers without the alert.
     *
     * @param regCode code passed on to the profile check
     */
    @Override
    public void showRegisterAlert(int regCode) {

        // The same auth-code test as in onCreate decides first; the HTML-registration setting is
        // checked only when it fails.
        String regValue[];
        String memberId = "", lastName = "";

        if(CommApp.isAuthCodeEnabled() == true){
            regValue = getAuthCodeInfo();
            if (regValue != null && regValue.length > 0) {
                for(int i=0; i< regValue.length; i++){
                    switch (i){
                        case 0:
                            break;
                        case 1:
                            memberId = regValue[i];
                            break;
                        case 2:
                            lastName = regValue[i];
                            break;
                    }
                }
            }
        }
        String isMemberValue = CommApp.getValueFromPref("dlIsMember");
        String dlUniqueID = CommApp.getValueFromPref("dlUniqueIDMember");
        String authcodeValue = CommApp.getValueFromPref("dlAuthCode");

        if((dlUniqueID.length() > 0) && (isMemberValue.equals("1")) && (authcodeValue.equals("1")) && (CommApp.isAuthCodeEnabled() == true)
                && (memberId.length() > 0) && (lastName.length() > 0)) {
            // A pending auth code goes straight to the profile check with showMsgDlg_TEST true,
            // which makes the back button follow its profile-related rules.
            IAgreeActivity.showMsgDlg_TEST = true;
            Util.sharedInstance(getActivityContext).profileCheck(regCode, getActivityContext, SignInActivity.this);
        }
        else if(Constant.isAppSupportMemberRegistrationAsHTMLWithoutAlertDialog(commApp.getAppSystemId()) == true){
            // Systems with HTML registration and no alert also skip the dialog, but clear
            // showMsgDlg_TEST before the profile check.
            IAgreeActivity.showMsgDlg_TEST = false;
            Util.sharedInstance(getActivityContext).profileCheck(regCode, getActivityContext, SignInActivity.this);
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }
        else {
            String systemName = getSystemName();
            AlertDialog.Builder commAlertBuilder = new AlertDialog.Builder(getActivityContext);
            // The alert is titled with the system name, shows the 201 message and cannot be
            // cancelled, so the user must answer Yes or No.
            commAlertBuilder.setCancelable(false).setTitle(systemName).setMessage(commApp.get201ErrorCodeMessage("201"))
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Yes stays on this screen: it relabels the header, shows the Back
                            // button and reveals the WebView with the page already loaded.
                            headerTextView.setText("Details");
                            BaseActivity.getActivityContext.setBackButtonText(backButton,"Back");
                            handleNullViewAndSetVisibility(backButton, View.VISIBLE);
                            BaseActivity.getActivityContext.alignHeaderLayout(headerTextView,backButton,infoImageView,shareImageView);
                            handleNullViewAndSetVisibility(mainContentFrame, View.VISIBLE);
                            handleNullViewAndSetVisibility(signInWebView, View.VISIBLE);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // No sends the user home with a right-slide transition.
                            Util.sharedInstance(getActivityContext).goHome();
                            overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                        }
                    });
            AlertDialog alertDialog = commAlertBuilder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            CommApp.commAlertDialog = alertDialog;
            alertDialog.show();
        }
    }
}
