/*
 * Shows a member registration form as local HTML in a WebView. When ValidateMember.html is
 * missing, it first downloads the HTML, CSS and script assets into an app-private folder. After
 * each full page load it fills the form from stored member details or from intent extras. Every
 * URL the page navigates to is intercepted: buttontap schemes close or route the screen, tel and
 * mailto open the dialer or an email app, and any other URL's query goes to the page's
 * Validate_Member script, whose pipe-separated reply decides whether registration starts.
 * Registration runs either as a sign-in parameter map passed to Trigger871RegisterPatronTask or
 * through RegisterMember, which sends a Base64 query string as command 23. loadingFinished,
 * redirect and validatedMemberData are shared between WebView callbacks, posted runnables and
 * dialogs, and footer taps pass through onTouch, which debounces them and calls onClick.
 */
package com.common.activities;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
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

import com.game.classes.ComInterfaces;
import com.google.android.gms.common.api.GoogleApiClient;
import com.product.util.Constant;
import com.product.util.MyLayout;
import com.product.util.Util;
import com.velverio.api.PatronAdditionData;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;

import velverio.patron.common.R;

public class MemberRegistration extends BaseActivity implements OnTouchListener, ComponentCallbacks2, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Static reference that onCreate sets to the most recently created instance. WebView
     * callbacks, tasks and dialogs use it as their Context, so it always points at whichever
     * instance was created last.
     */
    public static MemberRegistration getActivityContext;

    LinearLayout memberLayout;
    Button backButton;
    /**
     * Copied from the launching intent's extras in onCreate, and left empty when an extra is
     * absent or null. mobilePhone and email pre-fill the form when no stored unique member id
     * exists. fuuid, signInProvider and photoUrl go into the sign-in registration map.
     */
    String fuuid = "", mobilePhone = "", email = "", purpose = "", signInProvider = "", photoUrl = "", authCode = "", isMember = "";
    TextView headerTextView;
    Button headerButton;
    ImageView infoImage;
    ImageView shareLinkImage;
    /**
     * Holds the string returned by the page's Validate_Member function. validateMember clears it
     * and its callback sets it, and the delayed runnable in shouldOverrideUrlLoading reads it. An
     * empty value there means no string reply arrived in time.
     */
    String validatedMemberData = "";
    Intent commonListIntent;
    CommApp commApp;
    /**
     * Remote paths for the registration assets. DownloadRegHTMLTask fills them from
     * getRegistrationInfo and then prefixes them with the app storage root path. An empty path
     * means that asset is never downloaded.
     */
    String termsUrl = "";
    String cssUrl = "";
    String scriptUrl = "";
    String confirmationUrl = "";
    String spareUrl = "";
    String validateUrl = "";
    String connectUrl = "";
    String unusedUrl = "";
    String patronAuthUrl = "";
    String extraUrl = "";
    String emailAuthUrl = "";
    String mobileAuthUrl = "";
    /**
     * Target files inside htmlDir (filesDir/TC), one per downloadable asset. They stay null until
     * DownloadRegHTMLTask has run with a non-null, non-empty registration info array.
     */
    File termsFile = null;
    File cssFile = null;
    File scriptFile = null;
    File confirmationFile = null;
    File spareFile = null;
    File validateFile = null;
    File connectFile = null;
    File cacheFile = null;
    File htmlDir = null;
    File patronAuthFile = null;
    File unusedFile = null;
    File emailAuthFile = null;
    File mobileAuthFile = null;
    /**
     * Progress dialog titled Registering, created in onCreate and shown and dismissed by
     * RegisterMember; DownloadRegHTMLTask uses its own dialog instead.
     */
    RXProgressDialog progressDialog;
    Button profileButton, offersButton, contactButton;
    Button productsButton, homeButton, favoritesButton;
    Button facility6Button, facility4Button, facility3Button;
    Button promotionsButton, eventsButton, activitiesButton;
    Button venueButton;
    /**
     * Debounce flag for onTouch. It is cleared on each accepted ACTION_DOWN and set again by a
     * runnable posted after btnTouchDelay, so presses in between are swallowed.
     */
    boolean touchReady = true;
    Handler handler = new Handler();
    PackageInfo packageInfo;
    SharedPreferences preferences;
    View footerLayout;
    DatabaseHelper databaseHelper;
    /**
     * Width of the footer scroll view, recorded once in the first global layout pass when footer
     * scrolling is supported.
     */
    int scrollWidth = 0;

    @Override
    boolean downloadFile(String fileUrl, File htmlFile) {
        boolean success = false;
        URL url;
        StringBuilder buffer;
        BufferedReader reader = null;
        FileOutputStream fos = null;
        try {

            url = new URL(fileUrl);

            reader = new BufferedReader(new InputStreamReader(url.openStream()));

            buffer = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {

                buffer.append("\n");
                buffer.append(line);

            }
            // The reader is closed here and again in finally; closing an already closed stream has
            // no effect, so the second close is harmless.
            reader.close();

            fos = new FileOutputStream(htmlFile);

            fos.write(buffer.toString().getBytes());

            fos.close();
            // success is set only after the output stream has closed without error, so a failure
            // while flushing on close still returns false.
            success = true;


        } catch (Exception e) {
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (IOException ignored) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
        }
        return success;
    }

    /**
     * Dismisses the soft keyboard for the focused view. Does nothing when there is no input method
     * service, no focused view or no window token, and swallows any exception.
     */
    void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                View view = getCurrentFocus();
                if (view != null) {
                    IBinder binder = view.getWindowToken();
                    if (binder != null) {
                        inputManager.hideSoftInputFromWindow(binder, 0);
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Asks the loaded page to validate memberData by calling its Validate_Member script function.
     * The reply arrives later through the callback and is stored in validatedMemberData, which
     * callers must read only after a delay.
     */
    void validateMember(WebView webView, String memberData) {
        // Cleared first so that a result from an earlier call cannot be mistaken for this call's
        // reply.
        validatedMemberData = "";
        // Escape the data so it stays inside the JavaScript string literal
        String safeData = String.valueOf(memberData).replace("\\", "\\\\").replace("'", "\\'");
        // Backslashes are doubled before quotes are escaped. In the reverse order, the backslash
        // added before each quote would itself be doubled. For example, a'b\c becomes
        // Validate_Member('a\'b\\c'). String.valueOf turns a null argument into the text "null".
        String action = "Validate_Member('" + safeData + "')";
        String function;
        function = "javascript:" + action;
        webView.evaluateJavascript(function, new ValueCallback<String>() {
            @TargetApi(Build.VERSION_CODES.Q)
            @Override
            public void onReceiveValue(String value) {
                // The callback receives the JSON encoding of the script's return value. A string
                // reply arrives quoted, and a null result arrives as the text null. Only a JSON
                // string token is stored; null, numbers and objects leave validatedMemberData
                // empty.
                JsonReader reader = new JsonReader(new StringReader(value));

                // Must set lenient to parse single values
                reader.setLenient(true);

                try {
                    if (reader.peek() != JsonToken.NULL) {
                        if (reader.peek() == JsonToken.STRING) {
                            String msg = reader.nextString();
                            if (msg != null) {
                                validatedMemberData = msg;
                            }
                        }
                    }
                } catch (IOException e) {
                    // A malformed reply is only logged, and validatedMemberData stays empty.
                    CommApp.RxCommLog("MainActivity: IOException" + e.toString());
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        // NOOP
                    }
                }
            }
        });
    }

    /**
     * Loads the registration HTML when the file exists, and installs the chrome and view clients
     * that log console output, fill the form, route links and show errors. The clients are
     * installed even when the file is missing.
     */
    void loadRegistrationHtml(String htmlFile) {
        File file = new File(htmlFile);
        if (file.exists()) {
            Util.sharedInstance(getActivityContext).loadHtmlFiles(htmlFile, webView);
        }

        // for console message webview
        // log the console output
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                // Forwards page console output to the app log together with the script line number
                // and source.
                CommApp.RxCommLog("MyApplication" + cmsg.message() + " -- From line " + cmsg.lineNumber() + " of " + cmsg.sourceId());
                return super.onConsoleMessage(cmsg);
            }
        });

        // handle page loading and URL navigation
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // onPageFinished can fire before the page is fully loaded. Below 100 percent the
                // content stays hidden behind the loading screen; only at exactly 100 is the form
                // filled and shown.
                int progress = view.getProgress();
                if (progress < 100) {
                    mainContent.setVisibility(View.INVISIBLE);
                    webView.setVisibility(View.INVISIBLE);
                    showOrHideCommLoadingScreen(getActivityContext, true, true);
                } else if (progress == 100) {
                    // redirect and loadingFinished track navigation: onPageStarted clears
                    // loadingFinished, and a URL intercepted while loading sets redirect. A finish
                    // without a redirect marks both loadingFinished and pageLoadCompleted. A
                    // finish after a redirect only clears redirect, so the following finish can
                    // complete normally.
                    pageLoading = false;
                    showOrHideCommLoadingScreen(getActivityContext, false, true);
                    if (!redirect) {
                        loadingFinished = true;
                    }

                    if (loadingFinished && !redirect)
                        pageLoadCompleted = true;
                    else
                        redirect = false;

                    // Member details stored in preferences. ReplaceNullsWithEmpty turns missing
                    // values into empty strings, which keeps the length checks below from failing
                    // on null.
                    String memberID = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlMemberID"));
                    String dob = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlDOBMember"));
                    String postalCode = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlPostalCodeMember"));
                    String firstName = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlFirstName"));
                    String mobile = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlMobileNo"));
                    String gender = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlGender"));
                    String lastName = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlLastName"));
                    String emailID = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlEmail"));
                    String uniqueid = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlUniqueIDMember"));
                    // Set to "1" only when patron sign-in is enabled and the app system supports
                    // sign-in authentication; otherwise it is empty.
                    String accessToken = CommApp.isPatronSignInEnabled() && Constant.isAppSupportSignInAuthentications(commApp.getAppSystemId()) ? "1" : "";
                    String encodedParam;
                    // A stored unique member id means all stored details are sent to the form.
                    // Otherwise only the phone and email taken from the launching intent are sent,
                    // with every other field empty. Both calls pass "1" in the same position.
                    if (uniqueid.length() > 0) {
                        encodedParam = buildMemberParams(memberID, firstName, lastName, dob, gender, postalCode, mobile, emailID, "1", accessToken);
                    } else {
                        encodedParam = buildMemberParams("", "", "", "", "", "", mobilePhone, email, "1", accessToken);
                    }
                    populateMemberForm(view, encodedParam);
                    mainContent.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Starting any page marks loading as unfinished, so URLs intercepted from here
                // until the finish count as redirects.
                loadingFinished = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                super.onReceivedError(view, errorCode, description, failingUrl);
                showOrHideCommLoadingScreen(getActivityContext, false, true);
                String errorMsg = "The web page could not be loaded because:\n" + description;
                String errorData = buildErrorPageHtml(errorMsg, false);
                view.setVisibility(View.VISIBLE);
                String baseURL;
                // The base URL decides where relative resources in the error page resolve: the
                // app's assets by default, or the Fonts folder in files storage when local data
                // fonts are supported.
                if (!CommApp.isSupportLocalDataFont) {
                    baseURL = "file:///android_asset/";
                } else {
                    String fontPath = getFilesDir().getAbsolutePath() + "/Fonts/";
                    baseURL = "file://" + fontPath;
                }
                view.loadDataWithBaseURL(baseURL, errorData,
                        "text/html", "utf-8", "");

                CommApp.RxCommLog(description + "-" + errorCode);

            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                super.shouldOverrideKeyEvent(view, event);
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL that arrives while a page is still loading is recorded as a redirect for
                // onPageFinished.
                if (!loadingFinished) {
                    redirect = true;
                }

                // Prefix tests run in order, so a URL matching an earlier buttontap prefix never
                // reaches the NoButton substring test.
                if (url.startsWith("buttontap://AUTHCODECLOSE")) {
                    // Sets a flag on the live HomeActivity instance before going home, so a
                    // HomeActivity instance must exist when this link is used.
                    HomeActivity.getActivityContext.isSingleTouchHome = true;
                    toGoHome();
                } else if (url.startsWith("buttontap://PatronAuthClose")) {
                    // Reuses the back button's handler so closing from the page follows the same
                    // navigation rules as pressing Back.
                    backButton.callOnClick();
                } else if (url.startsWith("buttontap://actionButton/Join")) {
                    // The join page opens only when NMC is enabled; otherwise the tap is consumed
                    // and nothing happens.
                    if (CommApp.isNMCEnabled()) {
                        openJoinPage();
                    }
                } else if (url.contains("NoButton")) {
                    // Any URL containing NoButton switches to guest registration. The first true
                    // boolean extra of the launching intent, tested in the order home, more,
                    // myoffer, event and offer, is forwarded as the matching is_ flag, and none is
                    // forwarded when all are false.
                    BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
                    // get intent to open registration screen with guest user flow
                    Intent guestRegIntent = new Intent(getActivityContext, GuestRegistration.class);
                    if (getIntent().getBooleanExtra("home_screen", false)) {
                        guestRegIntent.putExtra("is_home", true);
                    } else if (getIntent().getBooleanExtra("more_screen", false)) {
                        guestRegIntent.putExtra("is_more", true);
                    } else if (getIntent().getBooleanExtra("myoffer_screen", false)) {
                        guestRegIntent.putExtra("is_myoffer", true);
                    } else if (getIntent().getBooleanExtra("event_screen", false)) {
                        guestRegIntent.putExtra("is_event", true);
                    } else if (getIntent().getBooleanExtra("offer_screen", false)) {
                        guestRegIntent.putExtra("is_offer", true);
                    }
                    startActivity(guestRegIntent);
                    overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
                } else if (url.startsWith("tel:")) {
                    showOrHideCommLoadingScreen(getActivityContext, false, true);
                    callEmailPopupFlag = false;          // For handling Call and Email Pop-up

                    // The number is the text after the first colon, with %20 turned into spaces,
                    // so "tel:555%201234" shows "555 1234". A bare "tel:" splits into one part and
                    // shows no dialog.
                    String[] mobNum = url.split("\\:");

                    if (mobNum.length > 1) {
                        String number = mobNum[1];
                        // To replace %20 value with space value
                        if (number.contains("%20"))
                            number = number.replace("%20", " ");

                        showCallDialog(number);
                    }
                    return true;
                } else if (url.startsWith("mailto:")) {
                    showOrHideCommLoadingScreen(getActivityContext, false, true);
                    callEmailPopupFlag = false;          // For handling Call and Email Pop-up

                    // The address is the text between the first and second colon. Only an address
                    // longer than one character opens the email app; otherwise control falls
                    // through to the shared return at the end.
                    String[] mailParts = url.split("\\:");
                    String mail = mailParts.length > 1 ? mailParts[1] : "";

                    if (mail.length() > 1) {
                        launchEmailApp(mail, headerText);
                        return true;
                    }
                } else {
                    String encodedURL;
                    validatedMemberData = "";
                    try {
                        String[] splitURL = url.split("\\?");
                        CommApp.RxCommLog(" join url " + splitURL[0]);
                        encodedURL = splitURL[1];
                        validateMember(view, encodedURL);
                    } catch (Exception ignored) {
                    }
                    // give the page script time to return the validation result
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 300 ms later and acts only if a string reply has arrived by
                            // then. The reply has the form status|urlEncodedData. Splitting with
                            // limit -1 keeps a trailing empty field, so "1|" gives ["1", ""]
                            // rather than a single element.
                            if (validatedMemberData.length() > 0) {
                                String[] param = validatedMemberData.split("\\|", -1);
                                String status = param[0];
                                String encodedData = CommApp.ReplaceNullsWithEmpty(param[1]);
                                String splitData = "";
                                try {
                                    if (encodedData.length() > 0) {
                                        // An empty data field skips decoding and leaves splitData
                                        // empty. For example,
                                        // "memberid%3D5%26firstname%3DMary_Ann" decodes to
                                        // "memberid=5&firstname=Mary_Ann".
                                        splitData = URLDecoder.decode(encodedData, "UTF-8");
                                    }
                                } catch (UnsupportedEncodingException e) {
                                    // UTF-8 is a charset that every Java platform must support, so
                                    // this rethrow is not expected to run.
                                    throw new RuntimeException(e.getCause());
                                }
                                String memberid = "", dob = "", postalcode = "", emailid = "", firstName = "", page = "", lastName = "", gender = "", phone = "";
                                if (splitData != null && splitData.length() > 0) {
                                    // The decoded data is parsed as a query string with a '?'
                                    // prepended. Each field below stays empty when its key is
                                    // missing from the map.
                                    HashMap parsedData = CommApp.parseQueryString("?" + splitData);
                                    if (parsedData != null && parsedData.size() > 0) {
                                        Object mem = parsedData.get("memberid");
                                        Object dobm = parsedData.get("dob");
                                        Object postalcod = parsedData.get("postalcode");
                                        Object curpage = parsedData.get("page");
                                        Object fName = parsedData.get("firstname");
                                        Object lName = parsedData.get("lastname");
                                        Object sex = parsedData.get("gender");
                                        Object postalCode = parsedData.get("postalcode");
                                        Object email = parsedData.get("emailid");
                                        Object number = parsedData.get("phoneno");
                                        if (mem != null) {
                                            memberid = mem.toString();
                                        }
                                        if (postalcod != null) {
                                            postalcode = postalcod.toString();
                                        }
                                        if (dobm != null) {
                                            dob = dobm.toString();
                                        }
                                        if (curpage != null) {
                                            page = curpage.toString();
                                        }
                                        if (fName != null) {
                                            firstName = fName.toString();
                                            // Underscores in names become spaces, so "Mary_Ann"
                                            // becomes "Mary Ann"; the last name gets the same
                                            // treatment.
                                            if (firstName.contains("_"))
                                                firstName = firstName.replace("_", " ");
                                        }
                                        if (number != null) {
                                            phone = number.toString();
                                        }
                                        if (lName != null) {
                                            lastName = lName.toString();
                                            if (lastName.contains("_")) {
                                                lastName = lastName.replace("_", " ");
                                            }
                                        }
                                        if (postalCode != null) {
                                            postalcode = postalCode.toString();
                                        }

                                        if (email != null) {
                                            emailid = email.toString();
                                        }
                                    }
                                }
                                // Status "1" starts registration. Any other status shows the data
                                // part as the error message in an alert.
                                if (status.equals("1")) {
                                    String uid;
                                    // A smart link id from the launching intent takes precedence
                                    // over the one stored in preferences. The intent value is
                                    // trimmed; the stored value is not.
                                    if (getIntent().hasExtra("deeplinkUID")) {
                                        uid = CommApp.ReplaceNullsWithEmpty(getIntent().getStringExtra("deeplinkUID")).trim();
                                    } else {
                                        uid = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlUniqueIDMember"));
                                    }
                                    // With sign-in authentication, the details go into a map where
                                    // each entry is added only when it is non-empty.
                                    // signInProvider is the exception and is always added, even
                                    // when empty. The postal code is nested under Address as
                                    // postalCode. Without sign-in authentication, the decoded
                                    // query string goes unchanged to RegisterMember together with
                                    // the smart link id.
                                    if (CommApp.isPatronSignInEnabled() && Constant.isAppSupportSignInAuthentications(commApp.getAppSystemId())) {
                                        // cardID comes from the serial number held in preferences
                                        // or read from the OS, not from the form.
                                        String uniqueid = commApp.getSerialNoFromPreferenceOrOS();
                                        HashMap<String, Object> params = new HashMap<>();
                                        if (memberid.length() > 0) {
                                            params.put("memberID", memberid);
                                        }
                                        if (uniqueid.length() > 0) {
                                            params.put("cardID", uniqueid);
                                        }
                                        if (dob.length() > 0) {
                                            params.put("dob", dob);
                                        }
                                        if (postalcode.length() > 0) {
                                            HashMap<String, String> address = new HashMap<>();
                                            address.put("postalCode", postalcode);
                                            params.put("Address", address);
                                        }
                                        if (uid.length() > 0) {
                                            params.put("smartLinkID", uid);
                                        }
                                        if (firstName.length() > 0) {
                                            params.put("firstName", firstName);
                                        }
                                        if (lastName.length() > 0) {
                                            params.put("lastName", lastName);
                                        }
                                        if (emailid.length() > 0) {
                                            params.put("email", emailid);
                                        }
                                        if (phone.length() > 0) {
                                            params.put("mobilePhone", phone);
                                        }
                                        if (fuuid.length() > 0) {
                                            params.put("fuuid", fuuid);
                                        }

                                        // Added unconditionally, so the map always contains a
                                        // signInProvider key.
                                        params.put("signInProvider", signInProvider);

                                        if (photoUrl.length() > 0) {
                                            params.put("photoURL", photoUrl);
                                        }
                                        if (page.length() > 0) {
                                            params.put("patronType", page);
                                        }
                                        new Trigger871RegisterPatronTask(params, "PR", signInProvider, uid, "", memberid).execute();
                                    } else {
                                        // Only the smart link id and the decoded query string
                                        // carry data here; the four leading arguments are empty.
                                        new RegisterMember("", "", "", "", uid, splitData).execute();
                                    }
                                } else {
                                    String errMsg = "";
                                    errMsg = encodedData;
                                    if (errMsg.length() == 0) {
                                        // An error status with an empty data part still shows an
                                        // alert, using this fallback text.
                                        errMsg = " Invalid Response.";
                                    }
                                    String title = getSystemName();
                                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivityContext);
                                    alertDialog.setTitle(title).setMessage(errMsg)
                                            .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog executeAlert;
                                    executeAlert = alertDialog.create();
                                    executeAlert.setCanceledOnTouchOutside(false);

                                    // The alert is stored in CommApp.commAlertDialog, the shared
                                    // slot that showCallDialog checks and replaces.
                                    CommApp.commAlertDialog = executeAlert;
                                    CommApp.commAlertDialog.show();
                                }

                            }
                        }
                    }, 300);
                }
                loadingFinished = false;
                return true;
            }
        });
    }

    @Override
    void showCallDialog(String mobNum) {
        final String number = mobNum;
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(MemberRegistration.this);
        alertDialog2.setMessage(mobNum).setCancelable(false)
                .setPositiveButton("Call", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        loadingFinished = true;
                        redirect = false;
                        // The listener is registered before the permission request. launchDialer
                        // runs only when the callback reports CALL_PHONE, so any other permission
                        // result does nothing.
                        setOnCallbackListener(new ComInterfaces.ActivityActionLister() {
                            @Override
                            public void InvokeRequiredMethod(String perm) {
                                if (perm.equals(Manifest.permission.CALL_PHONE))
                                    launchDialer(number);
                            }
                        });
                        RequestForPermissions(new String[]{Manifest.permission.CALL_PHONE}, "Allow App to make and manage phone calls");
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        loadingFinished = true;
                        redirect = false;
                        dialog.cancel();
                    }
                });
        AlertDialog alert2 = alertDialog2.create();
        alert2.setCanceledOnTouchOutside(false);

        // A shared alert that is still showing is dismissed first, with its dismiss listener
        // removed so that listener's navigation does not run. The new dialog then takes over the
        // shared slot.
        if (CommApp.commAlertDialog != null && !isActivityFinishing(getActivityContext)) {
            boolean isShowing = CommApp.commAlertDialog.isShowing();
            if (isShowing && !isActivityFinishing(getActivityContext)) {
                CommApp.commAlertDialog.setOnDismissListener(null);
                CommApp.commAlertDialog.dismiss();
                CommApp.commAlertDialog = null;
            }
        }
        CommApp.commAlertDialog = alert2;
        CommApp.commAlertDialog.show();
    }

    @Override
    public void launchDialer(String number) {
        callEmailPopupFlag = false;

        loadingFinished = true;
        redirect = false;

        try {
            String s = "tel:" + number;

            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(s));

            startActivity(callIntent);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void launchEmailApp(String mailTo, String emailSubject) {
        loadingFinished = true;
        redirect = false;
        try {
            String uriText = "mailto:" + mailTo + "?subject=" + emailSubject;
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse(uriText));

            // Starts only when some app resolves ACTION_SENDTO; otherwise the ACTION_SEND chooser
            // below runs.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                throw new ActivityNotFoundException();
            }
        } catch (ActivityNotFoundException e) {

            // Fallback path: the address and subject go as extras to an ACTION_SEND chooser
            // limited to message/rfc822 handlers.
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mailTo});
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    emailSubject);
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, "Choose an Email client :"));

        } catch (Exception ignored) {
        }
    }

    /**
     * Only ValidateMember.html is checked. When it exists, the page loads at once and no asset is
     * downloaded or refreshed. When it is missing, the WebView cache is cleared and every missing
     * asset is fetched.
     */
    public void loadMemberRegistrationPage() {
        String path = getFilesDir() + File.separator + "TC" + File.separator + "ValidateMember.html";
        File file = new File(path);
        if (!file.exists()) {
            // Clear the WebView's in-memory cache
            webView.clearCache(false);
            new DownloadRegHTMLTask().execute();
        } else {
            loadRegistrationHtml(path);
        }
    }

    /**
     * Background task that fetches the registration assets into filesDir/TC behind a progress
     * dialog, and loads ValidateMember.html when the attempted downloads succeed.
     */
    class DownloadRegHTMLTask extends AsyncTask<Void, Void, Void> {

        RXProgressDialog progressDialog;
        boolean success = false;
        boolean cancelled = false;
        String[] registrationInfo;

        public DownloadRegHTMLTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Registration info is read in onPreExecute, before the background work starts, and
            // doInBackground uses only this stored array.
            registrationInfo = getRegistrationInfo();
            progressDialog = new RXProgressDialog(getActivityContext);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // Global flag that other code can read while this dialog is up; every exit path below
            // clears it.
            progressDialog.show();
            CommApp.isProgressDlgShowing = true;
        }

        @Override
        protected Void doInBackground(Void... params) {
            htmlDir = new File(getFilesDir() + File.separator + "TC");
            // mkdir returns false when the folder already exists, and that result is ignored.
            htmlDir.mkdir();
            // A null info array cancels the task, and onPostExecute then only dismisses the dialog
            // without showing an error.
            if (registrationInfo == null) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                cancelled = true;
                CommApp.isProgressDlgShowing = false;
                return null;
            } else if (registrationInfo.length > 0) {

                // Index 0 is skipped. Entries 1 to 9 map in order to terms, css, script,
                // confirmation, connect, validate, patron auth, mobile auth and email auth, and
                // any further entries are ignored. A shorter array leaves the later URL fields
                // with whatever values they already held.
                for (int i = 0; i < registrationInfo.length; i++) {
                    switch (i) {
                        case 1:
                            termsUrl = registrationInfo[i];
                            break;
                        case 2:
                            cssUrl = registrationInfo[i];
                            break;
                        case 3:
                            scriptUrl = registrationInfo[i];
                            break;
                        case 4:
                            confirmationUrl = registrationInfo[i];
                            break;
                        case 5:
                            connectUrl = registrationInfo[i];
                            break;
                        case 6:
                            validateUrl = registrationInfo[i];
                            break;
                        case 7:
                            patronAuthUrl = registrationInfo[i];
                            break;
                        case 8:
                            mobileAuthUrl = registrationInfo[i];
                            break;
                        case 9:
                            emailAuthUrl = registrationInfo[i];
                            break;
                    }
                }

                // validateFile uses the same name that loadMemberRegistrationPage checks, so once
                // it exists, later visits skip this task.
                termsFile = new File(htmlDir, "TermsAndConditions.html");
                cssFile = new File(htmlDir, "Main.css");
                scriptFile = new File(htmlDir, "ValidateMember.js");
                confirmationFile = new File(htmlDir, "MemberConfirmation.html");
                connectFile = new File(htmlDir, "MemberConnect.html");
                validateFile = new File(htmlDir, "ValidateMember.html");
                patronAuthFile = new File(htmlDir, "PatronAuth.html");
                mobileAuthFile = new File(htmlDir, "MobileNumAuth.html");
                emailAuthFile = new File(htmlDir, "EmailAuth.html");
            }

            // Each non-empty path is prefixed with the app storage root without inserting a
            // separator: root R and path "x/Main.css" give "Rx/Main.css".
            if (termsUrl.length() > 0)
                termsUrl = commApp.getAppStorageRootPath() + termsUrl;
            if (cssUrl.length() > 0)
                cssUrl = commApp.getAppStorageRootPath() + cssUrl;
            if (scriptUrl.length() > 0)
                scriptUrl = commApp.getAppStorageRootPath() + scriptUrl;
            if (confirmationUrl.length() > 0)
                confirmationUrl = commApp.getAppStorageRootPath() + confirmationUrl;
            if (connectUrl.length() > 0)
                connectUrl = commApp.getAppStorageRootPath() + connectUrl;
            if (validateUrl.length() > 0)
                validateUrl = commApp.getAppStorageRootPath() + validateUrl;
            if (patronAuthUrl.length() > 0) {
                patronAuthUrl = commApp.getAppStorageRootPath() + patronAuthUrl;
            }
            if (mobileAuthUrl.length() > 0) {
                mobileAuthUrl = commApp.getAppStorageRootPath() + mobileAuthUrl;
            }
            if (emailAuthUrl.length() > 0) {
                emailAuthUrl = commApp.getAppStorageRootPath() + emailAuthUrl;
            }

            if (cancelled)
                return null;

            success = true;
            boolean downloaded = false;
            // Downloads run in a fixed order, and each runs only while every earlier attempt has
            // succeeded. An asset is skipped when its file already exists or its URL is empty. A
            // failure stops the chain: if terms succeeds and css fails, the later assets are not
            // tried and the result is false.
            if (termsFile != null && !termsFile.exists() && termsUrl != null && termsUrl.length() > 0)
                success = downloaded = downloadFile(termsUrl, termsFile);
            if (success && cssFile != null && !cssFile.exists() && cssUrl != null && cssUrl.length() > 0)
                success = downloaded = downloadFile(cssUrl, cssFile);
            if (success && scriptFile != null && !scriptFile.exists() && scriptUrl != null && scriptUrl.length() > 0)
                success = downloaded = downloadFile(scriptUrl, scriptFile);
            if (success && confirmationFile != null && !confirmationFile.exists() && confirmationUrl != null && confirmationUrl.length() > 0)
                success = downloaded = downloadFile(confirmationUrl, confirmationFile);
            if (success && connectFile != null && !connectFile.exists() && connectUrl != null && connectUrl.length() > 0)
                success = downloaded = downloadFile(connectUrl, connectFile);
            if (success && validateFile != null && !validateFile.exists() && validateUrl != null && validateUrl.length() > 0)
                success = downloaded = downloadFile(validateUrl, validateFile);
            if (success && patronAuthFile != null && !patronAuthFile.exists() && patronAuthUrl != null && patronAuthUrl.length() > 0)
                success = downloaded = downloadFile(patronAuthUrl, patronAuthFile);
            if (success && mobileAuthFile != null && !mobileAuthFile.exists() && mobileAuthUrl != null && mobileAuthUrl.length() > 0)
                success = downloaded = downloadFile(mobileAuthUrl, mobileAuthFile);
            if (success && emailAuthFile != null && !emailAuthFile.exists() && emailAuthUrl != null && emailAuthUrl.length() > 0)
                success = downloaded = downloadFile(emailAuthUrl, emailAuthFile);
            // succeeds only when the last attempted download succeeded; no download counts as failure
            success = downloaded;

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // On failure, the message for error code 212 is shown with the retry option, and
            // dismissing it leaves the screen. On success, the page loads only for app systems
            // that support HTML member and guest registration.
            super.onPostExecute(result);
            if (cancelled) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CommApp.isProgressDlgShowing = false;
                return;
            }


            if (!success) {
                String errorCode = "212";
                String message = "";
                message = commApp.get212ErrorCodeMessage(errorCode);
                showDialogMemReg(message, true);
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                CommApp.isProgressDlgShowing = false;
                return;
            } else {
                if (Constant.isAppSupportMemberAndGuestRegistrationAsHTML(commApp.getAppSystemId())) {
                    loadRegistrationHtml(validateFile.getAbsolutePath());
                }
            }
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
            CommApp.isProgressDlgShowing = false;
        }
    }

    /**
     * Shows the message dialog only when retryOption is true; false does nothing. On dismissal, if
     * isMemberPageFromPhotoGallery, isMemberPageWvFooter or isMemberPageFromList is set and footer
     * MO is supported, those flags and isMemberPageFromHome are cleared and control goes home.
     * Otherwise the activity finishes.
     */
    public void showDialogMemReg(String message, boolean retryOption) {

        if (retryOption) {
            try {

                CommApp.cancelDialog = new MessageDialog(getActivityContext, message);
                if (CommApp.cancelDialog != null) {
                    CommApp.cancelDialog.setCanceledOnTouchOutside(false);
                    CommApp.cancelDialog.show();
                    if (CommApp.cancelDialog != null)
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
                                    if (CommApp.isMemberPageFromPhotoGallery) {
                                        CommApp.isMemberPageFromPhotoGallery = false;
                                    }
                                    CommApp.isMemberPageFromHome = false;
                                    toGoHome();
                                } else {
                                    dialog.dismiss();
                                    finish();
                                }
                                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                            }
                        });
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        Util.sharedInstance(getActivityContext).goHome();
        CommApp.RxCommLog(" KEYCODE BACK");
        if (HomeActivity.getActivityContext == null) {
            startActivity(new Intent(getActivityContext, HomeActivity.class));
        }
        overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
        finish();
    }

    /**
     * Dispatches footer and header taps by view id. onTouch calls it on ACTION_DOWN. Every call
     * first clears quick-view link state and reloads error codes and the current app system id.
     * Most list branches fill commonListIntent with activity-id, title-string and item-id and then
     * finish. Because that intent object is reused, extras set by an earlier branch stay on it.
     */
    public void onClick(View view) {
        // For handling Quick View Links
        CommApp.quickViewLink = false;
        commApp.errorCodes(getActivityContext);
        commApp.ResetCurrAppSystemId();
        // The home button finishes the commonList list and, when no HomeActivity instance exists,
        // starts one before asking Util to go home.
        if (view.getId() == R.id.btn_footer_home) {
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
        } else if (view.getId() == R.id.btn_footer_offers) {
            // When the scrollinLayout preference is "1" and footer MO is supported, offers opens
            // list 8 with item 88. Otherwise it opens the same list as the promotions button
            // (activity 1, item 34) and also calls goList.
            if (preferences.getString("scrollinLayout", "").equals("1") && Constant.isSupportFooterMO(commApp.getAppSystemId())) {
                finishAndNullCommonList();
                commonListIntent.putExtra("activity-id", 8);
                commonListIntent.putExtra("title-string", commApp.getItemTypeText(88, 1));
                commonListIntent.putExtra("item-id", 88);
                startActivity(commonListIntent);
                finish();
                overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
            } else {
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
        } else if (view.getId() == R.id.btn_footer_contact) {
            // Contact, book-online, membership and the F4 and F3 buttons delegate to BaseActivity
            // loaders and do not finish this screen here.
            loadContactUs();
        } else if (view.getId() == R.id.btn_footer_bookonline) {
            loadBookOnlineDirectLink();
        } else if (view.getId() == R.id.btn_footer_membership) {
            loadMembership();
        } else if (view.getId() == R.id.btn_footer_f4) {
            load_DAF_F4_ForDining();
        } else if (view.getId() == R.id.btn_footer_f3) {
            load_DAF_F3_ForTabatinga();
        } else if (view.getId() == R.id.btn_footer_events) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 2);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(51, 1));
            commonListIntent.putExtra("item-id", 51);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (view.getId() == R.id.btn_footer_promotions) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 1);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(34, 1));
            commonListIntent.putExtra("item-id", 34);
            commonListIntent.putExtra("is_fav", false);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (view.getId() == R.id.btn_footer_favorites) {
            // Favorites uses the promotions list ids, but with is_fav true and the favorites tab
            // title.
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 1);
            commonListIntent.putExtra("title-string", CommApp.tab_favorites_text);
            commonListIntent.putExtra("item-id", 34);
            commonListIntent.putExtra("is_fav", true);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (view.getId() == R.id.btn_footer_venue) {
            finishAndNullCommonList();
            // A registered but logged-out user gets the register alert instead. Otherwise the
            // venue screen receives the member's tag data when registered, or the stored selection
            // when not.
            if (commApp.isUserRegisteredLoggedOut()) {
                showRegisterAlert(1);
            } else {
                String venuePrefJsonb64 = commApp.isUserRegistered() ? commApp.getMemberInfo().szPatronTagsB64 :
                        CommApp.getValueFromPref("prefsysint_selected_jsonb64");
                Intent intent2 = new Intent(getActivityContext, FavouriteVenueActivity.class);
                intent2.putExtra("venuePrefJsonB64List", venuePrefJsonb64);
                intent2.putExtra("fromlistpage", true);
                startActivity(intent2);
                finish();
                overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
            }
        } else if (view.getId() == R.id.btn_footer_activities) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 3);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(85, 1));
            commonListIntent.putExtra("item-id", 85);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (view.getId() == R.id.btn_footer_iconnect) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 6);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(86, 1));
            commonListIntent.putExtra("item-id", 86);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (view.getId() == R.id.btn_footer_more) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 7);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(87, 1));
            commonListIntent.putExtra("item-id", 87);
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (view.getId() == R.id.imgHeaderMore) {
            // Header More opens the same list as the More footer button, but marks it
            // isMoreViaNavigation and does not finish this screen.
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 7);
            commonListIntent.putExtra("title-string", commApp.getItemTypeText(87, 1));
            commonListIntent.putExtra("item-id", 87);
            commonListIntent.putExtra("isMoreViaNavigation", "1");
            startActivity(commonListIntent);
            Util.sharedInstance(getActivityContext).goListWithActivity(getActivityContext);
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (view.getId() == R.id.btn_footer_products) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 11);
            commonListIntent.putExtra("item-id", 89);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_product_text"));
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);

        } else if (view.getId() == R.id.btn_footer_info) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 10);
            commonListIntent.putExtra("item-id", 96);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_info_text"));
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);

        } else if (view.getId() == R.id.btn_footer_bottleshop) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 13);
            commonListIntent.putExtra("item-id", 99);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_bottleshop_text"));
            startActivity(commonListIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (view.getId() == R.id.btn_footer_facility6) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 21);
            commonListIntent.putExtra("item-id", 112);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility6_text"));
            startActivity(commonListIntent);
            finish();
            Util.sharedInstance(getActivityContext).goList();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (view.getId() == R.id.btn_footer_facility3) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 18);
            commonListIntent.putExtra("item-id", 103);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility3_text"));
            startActivity(commonListIntent);
            finish();
            Util.sharedInstance(getActivityContext).goList();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (view.getId() == R.id.btn_footer_facility4) {
            finishAndNullCommonList();
            commonListIntent.putExtra("activity-id", 19);
            commonListIntent.putExtra("item-id", 104);
            commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility4_text"));
            startActivity(commonListIntent);
            finish();
            Util.sharedInstance(getActivityContext).goList();
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (view.getId() == R.id.btn_footer_profile) {
            // The profile button is recorded as the enabled footer button only when it is visible;
            // the screen then finishes before the profile is opened.
            Button profile = (Button) findViewById(R.id.btn_footer_profile);
            if (profile != null) {
                if (profile.getVisibility() == View.VISIBLE) {
                    CommApp.saveUtilEnableButton(profile.getId());
                }
            }
            finish();
            loadMyProfile();
        } else if (view.getId() == R.id.imgHeaderInfo) {
            // get and redirect info activity
            loadInfoContent();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onResume() {
        super.onResume();
        // Clears both NMC HTML page flags, calls restartBeaconUponLocEnable, registers this
        // activity as the current one, loads the native library and reloads error codes on each
        // resume.
        CommApp.isNmcHtmlPage = false;
        CommApp.isNmcHtmlPageFromHome = false;

        if (commApp != null) {
            commApp.restartBeaconUponLocEnable();
        }
        commApp.setCurrentActivity(this);
        // to load library
        CommApp.loadCommAppJNILib();
        commApp.errorCodes(getActivityContext);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The keyboard is hidden whenever the screen pauses, so it does not stay open when the
        // screen is left.
        hideKeyboard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only levels above TRIM_MEMORY_UI_HIDDEN (20) reload the library. TRIM_MEMORY_BACKGROUND
        // (40) qualifies; TRIM_MEMORY_RUNNING_LOW (10) does not.
        if (level > TRIM_MEMORY_UI_HIDDEN) {
            CommApp.loadCommAppJNILib();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        CommApp.isFromDeepLink = false;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (!touchReady) {
                return true;
            }
            if (view.getId() != R.id.imgHeaderInfo && view.getId() != R.id.imgHeaderMore) {
                BaseActivity.getActivityContext.setOrResetUtilEnableButton(false);
            }
            touchReady = false;
            view.setSelected(true);
            onClick(view);
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        touchReady = true;
                    }
                }, btnTouchDelay);
            }
        }
        return true;
    }

    @Override
    public void showRegisterAlert(final int upcomingScreen) {
        boolean authCodeEnabled = CommApp.isAuthCodeEnabled();
        String value1 = "";
        String value3 = "";
        String value2 = "";
        if (authCodeEnabled) {
            String[] param = getAuthCodeInfo();
            if (param != null && param.length > 0) {
                for (int i = 0; i < param.length; i++) {
                    switch (i) {
                        case 1:
                            value1 = param[i];
                            break;
                        case 2:
                            value2 = param[i];
                            break;
                    }
                }
            }
        }

        String memberID = CommApp.getValueFromPref("dlIsMember");
        value3 = CommApp.getValueFromPref("dlUniqueIDMember");
        String authenticationCode = CommApp.getValueFromPref("dlAuthCode");
        if (value3.length() > 0 && memberID.equals("1") && authenticationCode.equals("1") && authCodeEnabled && value1.length() > 0 && value2.length() > 0) {
            IAgreeActivity.showMsgDlg_TEST = true;
            Util.sharedInstance(getActivityContext).profileCheck(upcomingScreen, getActivityContext, MemberRegistration.this);
        } else {
            if (Constant.isAppSupportMemberRegistrationAsHTMLWithoutAlertDialog(commApp.getAppSystemId())) {
                IAgreeActivity.showMsgDlg_TEST = false;
                Util.sharedInstance(getActivityContext).profileCheck(upcomingScreen, getActivityContext, MemberRegistration.this);
                overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
            } else {
                String title = getSystemName();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivityContext);
                alertDialog.setCancelable(false).setTitle(title).setMessage(commApp.get201ErrorCodeMessage("201")).setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        // Yes keeps the user on this screen: the header is retitled Details with a
                        // Back button, and the web content is shown.
                        headerTextView.setText("Details");
                        BaseActivity.getActivityContext.setBackButtonText(backButton, "Back");
                        handleNullViewAndSetVisibility(backButton, View.VISIBLE); //Change the back button visibility to Visible.
                        BaseActivity.getActivityContext.alignHeaderLayout(headerTextView, backButton, infoImage, shareLinkImage);
                        handleNullViewAndSetVisibility(mainContent, View.VISIBLE);
                        handleNullViewAndSetVisibility(webView, View.VISIBLE);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // No leaves for the home screen with the right-slide animation.
                        Util.sharedInstance(getActivityContext).goHome();
                        overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                    }
                });
                AlertDialog alert;
                alert = alertDialog.create();
                alert.setCanceledOnTouchOutside(false);
                CommApp.commAlertDialog = alert;
                CommApp.commAlertDialog.show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // save the current activity
        getActivityContext = this;

        commApp = (CommApp) getApplication();
        // Clearing ReRegisterFlag here means RegisterMember takes its re-registration path only
        // when something sets the flag to "1" after this screen opens.
        commApp.saveToPref("ReRegisterFlag", "");

        // A non-null saved state means the activity was recreated. The beacon manager is stopped,
        // PromptForBT is saved as "1", and the app restarts from SplashActivity in a new, cleared
        // task. The return skips the rest of setup even when no launch intent exists.
        if (savedInstanceState != null) {

            packageInfo = CommApp.getAppPackageInfo(this);

            if (CommApp.beaconManager != null) {
                if (commApp != null) {
                    commApp.stopiBeaconManager();
                }
                CommApp.beaconManager = null;
            }

            monitoringTimerProcessFlag = false;
            commApp.saveToPref("PromptForBT","1");
            // restart the app from the splash screen after the activity was recreated
            if (getPackageManager().getLaunchIntentForPackage(packageInfo.packageName) != null) {
                try {
                    Intent mainIntent = new Intent();
                    ComponentName cn = new ComponentName(packageInfo.packageName, "com.common.activity.SplashActivity");
                    mainIntent.setComponent(cn);
                    mainIntent.setAction(Intent.ACTION_MAIN);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    mainIntent.putExtra("FromAppRestart", "1");
                    setIntent(null);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mainIntent);
                    finish();
                } catch (ActivityNotFoundException ignored) {
                }
            }
            return;
        } else {
            if (HomeActivity.isForBeacon) {
                HomeActivity.isForBeacon = false;
            }
        }

        // One intent object shared by all footer list branches in onClick.
        commonListIntent = new Intent(MemberRegistration.this, CommonListActivity.class);
        databaseHelper = new DatabaseHelper(getActivityContext);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivityContext);
        commApp.hideKeyBoard(this);
        // From Push notification response
        CommApp.isOnCreate = false;
        setContentView(R.layout.activity_register_member);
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
        infoImage = (ImageView) findViewById(R.id.imgHeaderInfo);
        shareLinkImage = (ImageView) findViewById(R.id.imgShareLink);
        imgHeaderMore = (ImageView) findViewById(R.id.imgHeaderMore);
        mainContent = (FrameLayout) findViewById(R.id.main_content);
        activitiesLayout = (FrameLayout) findViewById(R.id.lay_activities);
        webView = (WebView) findViewById(R.id.wv_common_mg);
        myLayout = (MyLayout) findViewById(R.id.ml);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.h_scroll_view);
        footerLayout = findViewById(R.id.lay_footer);
        logoutHeaderLayout = (LinearLayout) findViewById(R.id.llLogoutHeader);
        logoutHeaderImage = (ImageView) findViewById(R.id.imgLogoutHeader);
        logoutHeaderText = (TextView) findViewById(R.id.tvLogoutHeader);
        // The logout header views are always hidden on this screen.
        handleNullViewAndSetVisibility(logoutHeaderLayout, View.GONE);
        handleNullViewAndSetVisibility(logoutHeaderImage, View.GONE);
        handleNullViewAndSetVisibility(logoutHeaderText, View.GONE);

        String appSystemId = commApp.getAppSystemId();
        // In full-view content mode with sign-in enabled, the footer is hidden and the activities
        // layout gets zero base height with a layout weight of 9.
        if (CommApp.isPatronSignInEnabled() && Constant.isAppSupportContentPageFullView(appSystemId)) {
            handleNullViewAndSetVisibility(footerLayout, View.GONE);
            LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0, 9.0f);
            activitiesLayout.setLayoutParams(linearLayoutParam);
        }

        if (Constant.isAppSupportFooterWithScrolling(appSystemId)) {

            // Runs once after the first layout, because the listener removes itself. The footer
            // scroller is padded by half the screen width on each side with clipping off, so a
            // 1080 px screen gives 540 px on each side and the end buttons can scroll to the
            // middle. Each footer button is then drawn clicked or normal depending on whether its
            // id matches the saved enabled button; positions are 1-based.
            horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int halfScreenWidth = screenWidth / 2;
                    horizontalScrollView.setPadding(halfScreenWidth, 0, halfScreenWidth, 0);
                    horizontalScrollView.setClipToPadding(false);
                    scrollWidth = horizontalScrollView.getWidth();

                    // Get set Footer button clicked
                    int utilEnabledButton = CommApp.getUtilEnabledButton();
                    for (int i = 0; i < footerButtonArray.length; i++) {
                        Button button = findViewById(footerButtonArray[i]);
                        LinearLayout buttonLayout = findViewById(llFooterBtnArray[i]);
                        if (utilEnabledButton == footerButtonArray[i]) {
                            setFooterButtonClicked(button, buttonLayout, i + 1, horizontalScrollView);
                        } else {
                            setFooterButtonNormal(button, buttonLayout, i + 1);
                        }
                    }
                }
            });
        }

        // get DAF alone status
        commApp.getDafAlone();
        setFloatingActionButton();

        if (Constant.isAppSupportTabViewInList(appSystemId)) {
            tabViewLayout = (LinearLayout) findViewById(R.id.llTabView);
            tabViewLayout.setVisibility(View.GONE);
        }
        handleNullViewAndSetVisibility(imgHeaderMore, View.GONE);
        // Apps that register by HTML without an alert use the localized title through
        // setHeaderText; all others show a fixed title.
        headerText = getString(R.string.member_reg_title);
        if (Constant.isAppSupportMemberRegistrationAsHTMLWithoutAlertDialog(appSystemId)) {
            setHeaderText(getActivityContext, headerText);
        } else {
            headerTextView.setText("Membership Details");
        }
        handleNullViewAndSetVisibility(headerButton, View.INVISIBLE);
        handleNullViewAndSetVisibility(backButton, View.VISIBLE);
        // The back label follows the entry point: More for from_more, Home for from_home or
        // from_myoffer, and Back otherwise.
        if (getIntent().hasExtra("from_more") && getIntent().getBooleanExtra("from_more", false)) {
            setBackButtonText(backButton, "More");
        } else if ((getIntent().hasExtra("from_home") && getIntent().getBooleanExtra("from_home", false)) || (getIntent().hasExtra("from_myoffer") && getIntent().getBooleanExtra("from_myoffer", false))) {
            setBackButtonText(backButton, "Home");
        } else {
            setBackButtonText(backButton, "Back");
        }
        // The info icon is set up by the shared helper and then hidden whenever it exists.
        showOrHideInfoAtHeader(infoImage);
        if (infoImage != null) {
            handleNullViewAndSetVisibility(infoImage, View.GONE);
        }
        alignHeaderLayout(headerTextView, backButton, infoImage, shareLinkImage);
        setOrResetUtilEnableButton(true);

        progressDialog = new RXProgressDialog(getActivityContext);
        progressDialog.setTitle("Registering");
        progressDialog.setMessage("Please wait");

        BaseActivity.getActivityContext.setFooterText();
        packageInfo = CommApp.getAppPackageInfo(getActivityContext);

        BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
        // With sign-in authentication, back simply finishes. Otherwise the route depends on the
        // terms-and-profile settings and on the CommApp entry flags. Paths that call toGoHome and
        // then return skip the closing animation, and one path in the terms branch returns without
        // leaving the screen.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // to navigate from deep linking action
                CommApp.isFromDeepLink = false;
                if (CommApp.isPatronSignInEnabled() && Constant.isAppSupportSignInAuthentications(commApp.getAppSystemId())) {
                    finish();
                } else {
                    if (Constant.isAppSupportTermsAndConditionAtRegPage(appSystemId) && Constant.isAppSupportFooterMyProfile(appSystemId) && IAgreeActivity.showMsgDlg_TEST) {
                        // In the terms branch, the profile footer button is marked as enabled
                        // before the entry flags are examined.
                        int profileId = ((Button) findViewById(R.id.btn_footer_profile)).getId();
                        CommApp.saveUtilEnableButton(profileId);

                        if ((CommApp.isMemberPageFromPhotoGallery || CommApp.isMemberPageWvFooter || CommApp.isMemberPageFromList) && Constant.isSupportFooterMO(appSystemId)) {
                            if (CommApp.isMemberPageFromList) {
                                CommApp.isMemberPageFromList = false;
                            }

                            if (CommApp.isMemberPageWvFooter) {
                                CommApp.isMemberPageWvFooter = false;
                            }

                            if (CommApp.isMemberPageFromPhotoGallery) {
                                CommApp.isMemberPageFromPhotoGallery = false;
                            }

                            CommApp.isMemberPageFromHome = false;
                            toGoHome();
                            return;
                        } else if (CommApp.isMemberPageFromHome && Constant.isAppSupportFooterMyProfile(appSystemId)) {
                            if (CommApp.isMemberPageFromHome) {
                                CommApp.isMemberPageFromHome = false;
                            }
                            CommApp.isMemberPageFromList = false;
                            finish();
                        } else if (Constant.isAppSupportMemberAndGuestRegistrationAsHTML(appSystemId)) {
                            toGoHome();
                        } else {
                            return;
                        }
                    } else {
                        // Outside the terms branch, an auth code page opened from the register
                        // alert goes home first, then a list entry with footer MO; every other
                        // case clears the entry flags and finishes.
                        if (CommApp.isAuthCodeHTMLFromRegAlert) {
                            CommApp.isAuthCodeHTMLFromRegAlert = false;
                            toGoHome();
                            return;
                        } else if (CommApp.isMemberPageFromList && Constant.isSupportFooterMO(appSystemId)) {
                            if (CommApp.isMemberPageFromList) {
                                CommApp.isMemberPageFromList = false;
                            }
                            CommApp.isMemberPageFromHome = false;
                            toGoHome();
                            return;
                        } else {
                            if (CommApp.isMemberPageFromHome) {
                                CommApp.isMemberPageFromHome = false;
                            }
                            CommApp.isMemberPageFromList = false;
                            finish();
                        }
                    }
                }
                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
            }
        });

        // Each extra is copied only when it is present and non-null; otherwise the field keeps its
        // empty default.
        Intent pushNotificationIntent = getIntent();
        if (pushNotificationIntent.hasExtra("purpose") && pushNotificationIntent.getStringExtra("purpose") != null) {
            purpose = pushNotificationIntent.getStringExtra("purpose");
        }

        if (pushNotificationIntent.hasExtra("email") && pushNotificationIntent.getStringExtra("email") != null) {
            email = pushNotificationIntent.getStringExtra("email");
        }

        if (pushNotificationIntent.hasExtra("mobilePhone") && pushNotificationIntent.getStringExtra("mobilePhone") != null) {
            mobilePhone = pushNotificationIntent.getStringExtra("mobilePhone");
        }

        if (pushNotificationIntent.hasExtra("fuuid") && pushNotificationIntent.getStringExtra("fuuid") != null) {
            fuuid = pushNotificationIntent.getStringExtra("fuuid");
        }

        if (pushNotificationIntent.hasExtra("signInProvider") && pushNotificationIntent.getStringExtra("signInProvider") != null) {
            signInProvider = pushNotificationIntent.getStringExtra("signInProvider");
        }

        if (pushNotificationIntent.hasExtra("photoURL") && pushNotificationIntent.getStringExtra("photoURL") != null) {
            photoUrl = pushNotificationIntent.getStringExtra("photoURL");
        }

        if (pushNotificationIntent.hasExtra("authCode") && pushNotificationIntent.getStringExtra("authCode") != null) {
            authCode = pushNotificationIntent.getStringExtra("authCode");
        }

        if (pushNotificationIntent.hasExtra("isMember") && pushNotificationIntent.getStringExtra("isMember") != null) {
            isMember = pushNotificationIntent.getStringExtra("isMember");
        }

        setBackgroundforlayout(memberLayout);

        // The WebView is configured and registration content loaded only for apps that support
        // HTML member and guest registration. Other apps show the screen without loading the page.
        if (Constant.isAppSupportMemberAndGuestRegistrationAsHTML(appSystemId)) {
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setDomStorageEnabled(true);

            // A fully transparent background lets the background set on memberLayout show through
            // the page.
            webView.setBackgroundColor(Color.parseColor("#00000000"));
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);

            // Cached content is used whenever it is available, even if expired, and the network is
            // used only when nothing is cached.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            WebSettings settings1 = webView.getSettings();
            settings1.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            webView.getSettings().setAllowFileAccess(true);

            //To Hide horizontal scrollbar of web view
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setSupportMultipleWindows(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            // setSafeBrowsingEnabled exists only from API 26 (O), hence the version check.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.getSettings().setSafeBrowsingEnabled(true);
            }
            webView.getSettings().setUseWideViewPort(false);

            // Allow access to content URI
            webView.getSettings().setAllowContentAccess(true);

            // Scripts in file URLs may not read other file URLs or other origins, while file and
            // content access for ordinary loads stays on.
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            String zoomText = getResources().getString(R.string.enableWvPinch);
            // Pinch zoom controls turn on only when the enableWvPinch string resource is exactly
            // "1"; the "" + prefix turns a null into "null" instead of throwing.
            if (("" + zoomText).equals("1")) {
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(true);
            }

            memberLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                }
            });

            // Touches on the container hide the keyboard and return true, which consumes them, so
            // the click listener above is not reached by them.
            memberLayout.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    hideKeyboard();
                    return true;

                }
            });

            String uniqieId = "", authCodeFromPref = "", authCodeTitleText = "", authCodeBtnText = "";
            boolean authCodeEnabled = CommApp.isAuthCodeEnabled();
            if (authCodeEnabled) {
                String[] param = getAuthCodeInfo();
                if (param != null && param.length > 0) {
                    for (int i = 0; i < param.length; i++) {
                        switch (i) {
                            case 1:
                                authCodeTitleText = param[i];
                                break;
                            case 2:
                                authCodeBtnText = param[i];
                                break;
                        }
                    }
                }
            }
            String memberID = CommApp.getValueFromPref("dlIsMember");
            uniqieId = CommApp.getValueFromPref("dlUniqueIDMember");
            authCodeFromPref = CommApp.getValueFromPref("dlAuthCode");
            // Same auth code test as in showRegisterAlert. When it passes, the auth code popup is
            // shown instead of the registration page.
            if (uniqieId.length() > 0 && memberID.equals("1") && authCodeFromPref.equals("1") && authCodeEnabled && authCodeTitleText.length() > 0 && authCodeBtnText.length() > 0) {
                displayAuthCodeHTMLPopup(uniqieId, memberID, authCodeFromPref);
            } else {
                loadMemberRegistrationPage();
            }
            // Footer click wiring is installed only in this HTML branch, after the page load has
            // started.
            loadFooterClick(this);
            BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
        }
    }

    /**
     * Sends a registration query string to the app command layer in the background, then routes
     * the user according to the response.
     */
    public class RegisterMember extends AsyncTask<Void, Void, Void> {

        String dob, postalCode;
        String[] response;
        String firstName, lastName, uniqueId, queryString, payload;

        public RegisterMember(String fName, String lName, String dob, String postalcode,
                              String uniqueID, String queryString) {
            super();

            firstName = fName;
            lastName = lName;
            this.dob = dob;
            postalCode = postalcode;
            uniqueId = uniqueID;
            this.queryString = queryString;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Global processing flags are raised here. The re-registration path in onPostExecute
            // clears isProcessing and isProgressDlgShowing, and the normal path also clears
            // is871Processing.
            CommApp.is871Processing = true;
            CommApp.isProcessing = true;
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            if (!isFinishing())
                progressDialog.show();
            CommApp.isProgressDlgShowing = true;
        }

        @Override
        protected Void doInBackground(Void... args) {
            commApp.ResetItemType(0);
            payload = "";
            // The payload is the query string, with "&uniqueid=" and the id appended when the id
            // is non-empty: "memberid=5" with id "ab" gives "memberid=5&uniqueid=ab". An empty
            // query string gives an empty payload even when an id is present.
            if (queryString.length() > 0) {
                payload = queryString;
                if (uniqueId.length() > 0) {
                    payload += "&uniqueid=" + uniqueId;
                }
            }
            // The payload is passed through the shared field commApp.m_Data as Base64, so m_Data
            // must be set before command 23 runs with an empty argument. DEFAULT flags wrap the
            // encoded text with line breaks.
            commApp.m_Data = Base64.encodeToString(payload.getBytes(), Base64.DEFAULT);
            response = commApp.Perform_Command(23, "");
            // Response element 0 is the status, and "0" means success. On success the session logs
            // in, patron data is stored, and the member photo, master data, wallet types and
            // images are fetched. Inbox data is then refreshed, all on the background thread.
            if (response[0].equals("0")) {
                commApp.LogIn();
                InsertPatronData("LOGIN");
                MemberInfo mem = commApp.getMemberInfo();
                if (mem != null) {
                    mem.ApplyMemberInfoNullCheck();
                    String memberPhotoPath = mem.szMemberPhotoPath;
                    downloadMemberPhoto(memberPhotoPath);
                }
                commApp.performCmdPatronMasterData();
                commApp.performCmdPatronWalletType();
                DownloadImage();

                BaseActivity.getActivityContext.setNotificationInboxDataUpon802(false, false, false, null, commApp.getAppSystemId(), false);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            CommApp.isFromDeepLink = false;
            // ReRegisterFlag "1" takes a separate path: forced re-registration is handled, the
            // dialog is dismissed and the method returns before the normal routing runs.
            boolean isReRegister = CommApp.getValueFromPref("ReRegisterFlag").equals("1") ? true : false;
            if (isReRegister) {
                if (BaseActivity.getActivityContext != null) {
                    handleForceReRegisterUpdate(true);
                }
                if (getActivityContext != null) {
                    dismissProgressDialog(getActivityContext, progressDialog);
                }
                CommApp.isProcessing = false;
                CommApp.isProgressDlgShowing = false;
                return;

            }
            if (response[0].equals("0")) {
                InsertPatronData("LOGIN");
                String appSystemId = commApp.getAppSystemId();
                // On success, bubble-screen apps go to the venue or preference screen with the
                // thank-you text from response element 2 and any saved tags, and is_registered is
                // stored as true. Other apps call handleSelfStart with that text.
                if (Constant.isAppSupportBubblesScreens(appSystemId) || Constant.isAppSupportBubblesScreenForFavouriteOnly(appSystemId)) {
                    CommApp.isVenuePage = true;
                    CommApp.isPreferencesPage = true;
                    commApp.saveToPref("thankyoumsg", response[2]);
                    Intent intent1 = null;
                    if (Constant.isAppSupportBubblesScreens(appSystemId)) {
                        intent1 = new Intent(getActivityContext, FavouriteVenueActivity.class);
                    } else if (Constant.isAppSupportBubblesScreenForFavouriteOnly(appSystemId)) {
                        intent1 = new Intent(getActivityContext, FavouritePreferenceActivity.class);
                    }

                    MemberInfo mem = commApp.getMemberInfo();
                    mem.ApplyMemberInfoNullCheck();
                    String prefsint_selected_jsonb64 = mem.szPatronTagsB64;
                    if (prefsint_selected_jsonb64 != null && prefsint_selected_jsonb64.length() > 0) {
                        // For save preferences
                        intent1.putExtra("venuePrefJsonB64Reg", prefsint_selected_jsonb64);
                    }
                    intent1.putExtra("thankyoutext", response[2]);
                    intent1.putExtra("fromregisterpage", true);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("is_registered", true); // Storing boolean - true/false
                    editor.commit();
                    startActivity(intent1);
                    finish();
                    overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
                } else {
                    handleSelfStart("", true, false, response[2], "", false);
                }
            } else {
                // A failed status shows the description of the returned error code in a message
                // dialog.
                if (getActivityContext != null) {
                    CommApp.mesgDialog = new MessageDialog(getActivityContext, commApp.GetErrorCodeDescription(response[0]));
                    CommApp.mesgDialog.show();
                }
            }

            // store the game data returned on registration
            if (response.length > 3 && response[3] != null && response[3].length() > 0 && CommApp.isValidBase64(response[3])) {
                PatronAdditionData additionData = decodeGameDataUponRegistrationJsonB64(response[3]);
                if (additionData != null && additionData.GameData != null && additionData.GameData.size() > 0) {
                    commApp.saveToPref("GAME_APPREG", response[3]);
                }
            }

            // The progress dialog and the processing flags are cleared last, after routing and
            // game data handling, whatever the status.
            if (getActivityContext != null) {
                dismissProgressDialog(getActivityContext, progressDialog);
            }
            CommApp.isProcessing = false;
            CommApp.isProgressDlgShowing = false;
            CommApp.is871Processing = false;
        }
    }
}
