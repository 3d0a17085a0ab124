/*
 * Shared helper for the app's screens, obtained through sharedInstance, which stores the calling
 * activity and the application object in static fields and refreshes a connectivity snapshot.
 * Later calls read those fields, so sharedInstance must run before enableFooterIcon, loadHtmlFiles
 * or either profile check. The navigation helpers close screens through static activity references
 * kept by the activity classes. enableFooterIcon marks the current footer button, and
 * loadHtmlFiles joins CSS, script and HTML files into one page for a WebView. The profile checks
 * route the user by registration state, and trimCache with deleteDir wipes local app data.
 */
package com.product.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.common.activities.BaseActivity;
import com.common.activities.CommonListActivity;
import com.common.activities.CommonWebViewActivity;
import com.common.activities.DiningGridActivity;
import com.common.activities.FavouritePreferenceActivity;
import com.common.activities.FavouriteVenueActivity;
import com.common.activities.GamelistActivity;
import com.common.activities.GuestRegistration;
import com.common.activities.IAgreeActivity;
import com.common.activities.MemberRegistration;
import com.common.activities.MembershipDetails;
import com.common.activities.NotificationInboxActivity;
import com.common.activities.PatronRegistrationEmailActivity;
import com.common.activities.PatronRegistrationMobileActivity;
import com.common.activities.PhotoGallery;
import com.common.activities.SignInActivity;
import com.velverio.patron.CommApp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import velverio.patron.common.R;

public class Util {                                                   

    public static  boolean fromHome = false;
    /**
     * Snapshot of connectivity taken by the latest sharedInstance call; it is not updated when the
     * network changes later.
     */
    public boolean isDeviceHasInternet;
    private static Util instance = null;
    public File cacheDirectory;
    /**
     * The activity most recently passed to sharedInstance; loadHtmlFiles reads assets and the
     * files directory through it.
     */
    private static Context context;
    static CommApp app;
    /**
     * Footer button to mark as current in the fixed-footer layout; enableFooterIcon compares each
     * found footer button against it.
     */
    public static Button enableFooterBtn;
    /**
     * Footer button to mark as current when the app uses the scrolling footer.
     */
    public static Button enableFooterImgBtn;
    public Util() {
    }


    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; a null context, a missing service or any exception gives false, and the exception
     * is printed and logged.
     */
    private static boolean checkForNetwork(Context aContext) {
        boolean lReturn = false;
        try {
            ConnectivityManager connectivity = null;
            if (aContext != null)
                connectivity = (ConnectivityManager) aContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = null;
            if (connectivity != null)
                info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable() && info.isConnected()) {
                lReturn = true;
            }
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            CommApp.RxCommLog("connectivity " + e.toString());
        }
        return lReturn;
    }

    /**
     * singleton class instance
     */
    public static Util sharedInstance(Activity con) {

        // One instance is created lazily, but the static app and context fields are overwritten on
        // every call, so they always belong to the last caller.
        if (instance == null) {
            instance = new Util();
        }
        app = (CommApp) con.getApplicationContext();
        context = con;
        // Re-checked on every call, so callers get the connectivity state at the time they fetch
        // the instance.
        instance.isDeviceHasInternet = checkForNetwork(con);
        return instance;
    }

    /**
     * Finishes the CommonListActivity and PhotoGallery screens if their static references are set.
     */
    public void LastActivityFinish() {
        Activity[] activitystack = { CommonListActivity
                .getActivityContext, PhotoGallery.getActivityContext };
        for (int i = 0; i < activitystack.length; i++) {
            if (activitystack[i] != null) {
                activitystack[i].finish();
                // Setting the slot to null clears only this local array; the static fields on the
                // activity classes keep their references.
                activitystack[i] = null;
            }

        }
    }

    /**
     * Deletes depth-first: each child is removed before its parent, and a plain file skips the
     * loop and is deleted directly. For a directory a holding file b, b is deleted, then a. The
     * first failed child stops the walk and returns false, leaving the remaining children and the
     * directory in place.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }



    public void enableCaching(Activity aActivity) {
    }

    /**
     * Marks one footer button as selected and non-clickable, and resets every other found footer
     * button to unselected and clickable.
     */
    public void enableFooterIcon(Activity aActivity) {
        // Scrolling-footer layout: button ids come from the footerButtonArray of BaseActivity's
        // current activity instead of the fixed list below.
        if (Constant.isAppSupportFooterWithScrolling(app.getAppSystemId())) {
            if (enableFooterImgBtn != null) {
                for (int i = 0; i < BaseActivity.getActivityContext.footerButtonArray.length; i++) {
                    Button btnToEnable = (Button) BaseActivity.getActivityContext
                            .findViewById(
                                    BaseActivity.getActivityContext.footerButtonArray[i]);
                    // When an activity is given, its own view replaces the lookup in
                    // BaseActivity's activity; with no activity the BaseActivity lookup is kept.
                    if (aActivity != null)
                        btnToEnable = (Button) aActivity.findViewById(
                                BaseActivity.getActivityContext.footerButtonArray[i]);
                    if (btnToEnable != null) {
                        if (btnToEnable.equals(enableFooterImgBtn)) {
                            // The first footer button is never marked, so when it is the enabled
                            // one it keeps whatever state it already had.
                            if (!btnToEnable.equals((Button) (aActivity != null ? aActivity : BaseActivity.getActivityContext)
                                    .findViewById(BaseActivity.getActivityContext.footerButtonArray[0]))) {
                                btnToEnable.setSelected(true);
                                btnToEnable.setClickable(false);
                            }
                        } else {
                            btnToEnable.setSelected(false);
                            btnToEnable.setClickable(true);
                        }
                    }
                }
            }
        } else {
            if (enableFooterBtn != null) {
                // Fixed list of 21 footer ids; index 0, the home button, is the one never marked
                // as selected.
                int enableFooterBtnId[] = { R.id.btn_footer_home,
                        R.id.btn_footer_offers, R.id.btn_footer_events,
                        R.id.btn_footer_contact, R.id.btn_footer_iconnect, R.id.btn_footer_activities, R.id.btn_footer_more,
                        R.id.btn_footer_bookonline, R.id.btn_footer_membership, R.id.btn_footer_promotions,
                        R.id.btn_footer_bottleshop, R.id.btn_footer_info, R.id.btn_footer_products,
                        R.id.btn_footer_profile, R.id.btn_footer_facility6, R.id.btn_footer_f4, R.id.btn_footer_facility3,
                        R.id.btn_footer_f3, R.id.btn_footer_facility4, R.id.btn_footer_favorites, R.id.btn_footer_venue

                };
                for (int i = 0; i < enableFooterBtnId.length; i++) {
                    Button btnToEnable = null;
                    // Buttons are looked up only in the given activity, so a null activity finds
                    // none and leaves the footer unchanged.
                    if (aActivity != null)
                        btnToEnable = (Button) aActivity
                                .findViewById(enableFooterBtnId[i]);
                    if (btnToEnable != null) {
                        // Example: if enableFooterBtn is the offers button, offers becomes
                        // selected and unclickable while home, events and the others found become
                        // clickable again.
                        if (btnToEnable.equals(enableFooterBtn)) {
                            if (!btnToEnable.equals((Button) aActivity
                                    .findViewById(enableFooterBtnId[0]))) {
                                btnToEnable.setSelected(true);
                                btnToEnable.setClickable(false);
                            }
                        } else {
                            btnToEnable.setSelected(false);
                            btnToEnable.setClickable(true);
                        }
                    }

                }
            }
        }

    }
    /**
     * Finishes the 15 listed screens whose static reference is set; any screen not in this list
     * stays open.
     */
    public void goHome() {
        Activity[] activitystack = {CommonListActivity.getActivityContext, CommonWebViewActivity.getActivityContext,
                MemberRegistration.getActivityContext, GuestRegistration.getActivityContext, MembershipDetails.getActivityContext,
                PhotoGallery.getActivityContext, IAgreeActivity.getActivityContext, SignInActivity.getActivityContext,
                FavouriteVenueActivity.favouriteVenueActivity, FavouritePreferenceActivity.getActivityContext,
                PatronRegistrationEmailActivity.getActivityContext, PatronRegistrationMobileActivity.getActivityContext,
                DiningGridActivity.getActivityContext, NotificationInboxActivity.getActivityContext, GamelistActivity.getActivityContext};
        for (int i = 0; i < activitystack.length; i++) {
            if (activitystack[i] != null) {
                activitystack[i].finish();
                activitystack[i] = null;
            }

        }
    }

    /**
     * Same as goHome but with a shorter list that leaves CommonListActivity and the favourites,
     * registration-by-email or mobile, dining, inbox and game screens open.
     */
    public void goList() {
        Activity[] activitystack = { CommonWebViewActivity.getActivityContext,
                MemberRegistration.getActivityContext, GuestRegistration.getActivityContext,
                MembershipDetails.getActivityContext, PhotoGallery.getActivityContext, IAgreeActivity.getActivityContext,SignInActivity.getActivityContext };

        for (int i = 0; i < activitystack.length; i++) {
            if (activitystack[i] != null) {
                activitystack[i].finish();
                activitystack[i] = null;
            }

        }
    }
    /**
     * Like goList, except the given activity is skipped so a caller can close the others while
     * staying on its own screen.
     */
    public void goListWithActivity(Activity aActivity) {
        Activity[] activitystack = {CommonWebViewActivity.getActivityContext,
                MemberRegistration.getActivityContext, GuestRegistration.getActivityContext,
                MembershipDetails.getActivityContext, PhotoGallery.getActivityContext, IAgreeActivity.getActivityContext,SignInActivity.getActivityContext };

        for (int i = 0; i < activitystack.length; i++) {
            if (activitystack[i] != null && activitystack[i] != aActivity) {
                activitystack[i].finish();
            }

        }
    }

    /**
     * Finishes the listed screens but keeps MembershipDetails and SignInActivity open.
     */
    public void goMember() {
        Activity[] activitystack = { CommonListActivity.getActivityContext,
                CommonWebViewActivity.getActivityContext,
                MemberRegistration.getActivityContext, GuestRegistration.getActivityContext,
                PhotoGallery.getActivityContext, IAgreeActivity.getActivityContext };
        for (int i = 0; i < activitystack.length; i++) {
            if (activitystack[i] != null) {
                activitystack[i].finish();
                activitystack[i] = null;
            }

        }
    }

    // Contents read from local files when building the HTML page
    String cssContent = "";
    /**
     * The page body is a field of the shared instance, so a page file that cannot be opened leaves
     * the previous page body in the output.
     */
    String htmlContent = "";
    String scriptContent = "";

    /**
     * Builds the page from up to four sources: Background.css from assets, Main.css and
     * ValidateMember.js from the TC folder of the files directory, and the HTML file at url. The
     * result is loaded with JavaScript enabled.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void loadHtmlFiles(String url, WebView wv) {

        String str = "";

        // Any url containing ".html" passes, which covers every named page. Other urls skip the
        // block, so str stays empty and the WebView loads empty content.
        if (url.contains("TermsAndConditions.html")
                || url.contains("MemberConfirmation.html")
                || url.contains("AuthCode.html")
                || url.contains("MemberConnect.html")
                || url.contains("ValidateMember.html")
                || url.contains("PinValidation.html")
                || url.contains(".html") || url.contains("PatronAuth.html") || url.contains("MobileNumAuth.html") || url.contains("EmailAuth.html")) {

            AssetManager am = context.getAssets();
            String CssPath = "";
            // AuthCode.html keeps CssPath empty, and only the four pages below get a script path.
            // Opening an empty path throws FileNotFoundException, so that reader stays null and
            // the matching field stays empty.
            if(!url.contains("AuthCode.html")){
                // Main.css from the TC folder is read for every page except AuthCode.html.
                CssPath =  BaseActivity.getActivityContext.getFilesDir()+File.separator+"TC"+File.separator+"Main.css";
            }
            String refValidateMemberJs = "";
            // The ValidateMember.js script is read only for MemberConnect, ValidateMember,
            // PinValidation and PatronAuth pages.
            if(url.contains("MemberConnect.html") || url.contains("ValidateMember.html") || url.contains("PinValidation.html") || url.contains("PatronAuth.html")){
                refValidateMemberJs =  BaseActivity.getActivityContext.getFilesDir()+File.separator+"TC"+File.separator+"ValidateMember.js";
            }

            BufferedReader cssReader = null;
            StringBuilder cssBuilder = new StringBuilder();
            String line;

            // Reset before each read so a CSS file that cannot be opened yields empty CSS instead
            // of the previous page's.
            cssContent = "";
            try {
                cssReader = new BufferedReader(new FileReader(CssPath));
                cssBuilder = new StringBuilder("");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (cssReader != null) {
                try {
                    // readLine drops line terminators, so the file's lines are joined with no
                    // separators.
                    while ((line = cssReader.readLine()) != null) {
                        cssBuilder.append(line);
                    }
                } catch (Exception e) { }
                cssContent = cssBuilder.toString();
                try {
                    cssReader.close();
                } catch (Exception e) { }
            }

            // Script content
            BufferedReader scriptReader = null;
            StringBuilder scriptBuilder = new StringBuilder();
            String scriptLine;


            // Reset for the same reason as cssContent; pages without a script path always end up
            // with an empty script.
            scriptContent = "";
            try {
                scriptReader = new BufferedReader(new FileReader(refValidateMemberJs));
                scriptBuilder = new StringBuilder("");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (scriptReader != null) {
                try {
                    while ((scriptLine = scriptReader.readLine()) != null) {
                        scriptBuilder.append(scriptLine);
                    }
                } catch (Exception e) { }
                scriptContent = scriptBuilder.toString();
                try {
                    scriptReader.close();
                } catch (Exception e) { }
            }
            BufferedReader htmlReader = null;
            StringBuilder htmlBuilder = new StringBuilder();
            String htmlLine;

            try {
                // The url is opened as a local file path, so it must name a file on the device,
                // not a web address.
                htmlReader = new BufferedReader(new FileReader(url));
                htmlBuilder = new StringBuilder("");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (htmlReader != null) {
                try {
                    while ((htmlLine = htmlReader.readLine()) != null) {
                        htmlBuilder.append(htmlLine);
                    }
                } catch (Exception e) { }
                htmlContent = htmlBuilder.toString();
                try {
                    htmlReader.close();
                } catch (Exception e) { }
            }

            // Without local font data, Background.css from assets is prepended along with the
            // script; with local font data, only the CSS and HTML are used and the script is left
            // out.
            if(!CommApp.isSupportLocalDataFont){
                try {
                    InputStream in = am.open("Background.css");
                    // The buffer is sized from available(), and the whole asset is read in a
                    // single call.
                    int size = in.available();
                    byte buffer[] = new byte[size];
                    in.read(buffer);
                    in.close();
                    str = new String(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Order matters for the page: background CSS, then Main.css, then the script, then
                // the HTML markup.
                str = str + cssContent + scriptContent + htmlContent;
            }else{
                str = cssContent + htmlContent;
            }
        }

        String mimeType = "text/html";
        String encoding = "UTF-8";

        WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        wv.setScrollBarStyle(0x02000000);
        wv.setHorizontalScrollBarEnabled(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setDefaultTextEncodingName("utf-8");
        String baseUrl = "";
        // The base URL resolves relative references in the page: the assets folder by default, or
        // the Fonts folder inside the files directory when local font data is supported.
        if (!CommApp.isSupportLocalDataFont) {
            baseUrl = "file:///android_asset/";
        } else {
            String root = context.getFilesDir().getAbsolutePath();
            baseUrl = "file://" + root + "/Fonts/";
        }

        //next load data or html in the current webview
        wv.loadDataWithBaseURL(baseUrl,str, mimeType, encoding, null);
    }

    /**
     * Clears both registration-source flags, then routes by registration state. Registered users
     * open MembershipDetails. Non-registered users open SignInActivity, when patron sign-in is
     * enabled and the app supports sign-in authentication, or MemberRegistration. Registered but
     * logged-out users get the biometric and login popup instead.
     */
    public void profileCheck(int origin, Context acontext, final Activity activity) {
        app.saveToPrefbool("isRegviaOrderNow",false);
        app.saveToPrefbool("isRegviaBookPlus",false);

        if(app.isUserRegistered()){
            Intent i = new Intent(acontext, MembershipDetails.class);

            // origin codes 1 to 5 add a source flag such as from_more for 2; any other value adds
            // no source flag.
            if (origin == 1) {
                i.putExtra("from_home", true);
            } else if (origin == 2) {
                i.putExtra("from_more", true);
            } else if (origin == 3) {
                i.putExtra("from_myoffer", true);
            } else if (origin == 4) {
                i.putExtra("from_event", true);
            } else if (origin == 5) {
                i.putExtra("from_offer", true);
            }
            // Always sent on the registered path, along with profileclick "1".
            i.putExtra("button_visible", true);

            i.putExtra("profileclick", "1");
            acontext.startActivity(i);
        }else{
            Intent intent = null;
            if(Constant.isAppSupportLoginFeature(app.getAppSystemId())){

                if(app.isUserNonRegistered()){
                    if(CommApp.isPatronSignInEnabled() && Constant.isAppSupportSignInAuthentications(app.getAppSystemId())){
                        intent = new Intent(acontext, SignInActivity.class);
                    }else{
                        intent = new Intent(acontext, MemberRegistration.class);
                    }

                }else if(app.isUserRegisteredLoggedOut()){
                    // Registered but logged out: offer biometric login and show the login popup
                    BaseActivity.getActivityContext.initAndShowBiometricUIForLogin();
                    BaseActivity.getActivityContext.displayLoginPopup();
                }
            }else{
                intent = new Intent(acontext, MemberRegistration.class);
            }

            // Only non-registered users reach startActivity below; every other state returns here,
            // skipping the slide transition as well.
            if(!app.isUserNonRegistered()){
                return;
            }
            if (origin == 1) {
                intent.putExtra("from_home", true);
            } else if (origin == 2) {
                intent.putExtra("from_more", true);
            } else if (origin == 3) {
                intent.putExtra("from_myoffer", true);
            } else if (origin == 4) {
                intent.putExtra("from_event", true);
            } else if (origin == 5) {
                intent.putExtra("from_offer", true);
            }else if (origin == 6) {
                intent.putExtra("from_photogallery", true);
            }

            acontext.startActivity(intent);
        }
        ((Activity) acontext).overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
    }

    // Profile check for order now
    public void profileCheckForOrderNow(int origin, Context acontext, final Activity activity, boolean isOrderNow) {
        // Same routing as the non-registered and logged-out branches of profileCheck, but without
        // clearing the registration-source flags and without a path for registered users, who get
        // no new screen.
        Intent intent = null;
        if (Constant.isAppSupportLoginFeature(app.getAppSystemId())) {

            if (app.isUserNonRegistered()) {
                if (CommApp.isPatronSignInEnabled() && Constant.isAppSupportSignInAuthentications(app.getAppSystemId())) {
                    intent = new Intent(acontext, SignInActivity.class);
                } else {
                    intent = new Intent(acontext, MemberRegistration.class);
                }

            } else if (app.isUserRegisteredLoggedOut()) {
                // Registered but logged out: offer biometric login and show the login popup
                BaseActivity.getActivityContext.initAndShowBiometricUIForLogin();
                BaseActivity.getActivityContext.displayLoginPopup();
            }


        } else {
            intent = new Intent(acontext, MemberRegistration.class);
        }

        // The screen is started, with its slide transition, only for non-registered users, and
        // origin codes 1 to 6 add the same source flags as profileCheck.
        if (app.isUserNonRegistered()) {
            if (origin == 1) {
                intent.putExtra("from_home", true);
            } else if (origin == 2) {
                intent.putExtra("from_more", true);
            } else if (origin == 3) {
                intent.putExtra("from_myoffer", true);
            } else if (origin == 4) {
                intent.putExtra("from_event", true);
            } else if (origin == 5) {
                intent.putExtra("from_offer", true);
            } else if (origin == 6) {
                intent.putExtra("from_photogallery", true);
            }

            acontext.startActivity(intent);
            ((Activity) acontext).overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        }

    }

    /**
     * Deletes every entry in the parent of the cache directory except lib and shared_prefs, so
     * files, databases and the cache itself are removed while stored preferences remain.
     */
    public void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            // Clean the whole app data directory except lib and shared_prefs
            File df = new File(dir.getParent());
            if(df.exists()){
                for (String temp : df.list() ) {
                    if(!(temp.equals("lib") || temp.equals("shared_prefs"))){

                        // The result is ignored, so one entry that cannot be fully removed does
                        // not stop the loop from moving to the next.
                        deleteDir(new File(df, temp));
                        Log.i("TAG", "**************** File " + "/data/data/APP_PACKAGE/" + temp
                                + " DELETED *******************");

                    }
                }
            }

            // The cache directory sits in the parent cleared above, so this normally finds it
            // already gone and skips the second delete.
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
            // Any failure, such as a cache directory with no parent, is printed and the method
            // returns without rethrowing.
            e.printStackTrace();
        }


    }


}
