package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import com.product.util.MyWebView;
import com.velverio.patron.CommApp;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2 {

    // Static reference to this activity. It is passed as the context to getDeviceAppFeatures.
    public static CommonWebViewActivity getActivityContext;
    CommApp commApp;
    Button actionButton;

    MyWebView webView;

    WebView secondaryWebView;
    FrameLayout contentContainer;
    String headerTitle = "";

    String transactionId = "";


    String currentLevel = "0";
    String contentKey = "";

    String dafName = "";

    // Each entry has a "level" string plus keys prefixed "l<level>", such as "l1siteUrl" and
    // "l1header-title".
    ArrayList<HashMap<String, Object>> historyStack = new ArrayList<>();


    /**
     * Direct link
     */
    public void loadDirectLink() {
        resetHeaderLayout();
        boolean isErr = false;
        String type = "";
        String url = "";

        // dafName and pending data are cleared first so nothing from a previously opened feature
        // carries over.
        dafName = "";
        clearPendingData();

        try {
            // dvcAppFeatures is read only after this call.
            commApp.getDeviceAppFeatures(getActivityContext, false);

            if(commApp.dvcAppFeatures != null) {
                if (commApp.dvcAppFeatures.BookOnline != null) {
                    if (commApp.dvcAppFeatures.BookOnline.FLAG) {
                        String title = "";
                        if(commApp.dvcAppFeatures.BookOnline.Name != null && commApp.dvcAppFeatures.BookOnline.Name.length() > 0){
                            title = commApp.dvcAppFeatures.BookOnline.Name;

                            dafName = title;
                        }
                        // A non-empty VALUE overrides Name as the shown title, but dafName keeps
                        // the Name.
                        if(commApp.dvcAppFeatures.BookOnline.VALUE != null && commApp.dvcAppFeatures.BookOnline.VALUE.length() > 0) title = commApp.dvcAppFeatures.BookOnline.VALUE;

                        commApp.saveToPref("tab_dl_text", title);

                        if(commApp.dvcAppFeatures.BookOnline.MESSAGE != null && commApp.dvcAppFeatures.BookOnline.MESSAGE.length() > 0) {
                            // MESSAGE is "type^url": part 0 is the type, part 1 the url, and any
                            // further parts are ignored. "EXTERNALURLS^x" gives type
                            // "EXTERNALURLS" and url "x". A MESSAGE with no '^' leaves url as "".
                            String[] dataTemp = commApp.dvcAppFeatures.BookOnline.MESSAGE.split("\\^"); // split by ^
                            if (dataTemp != null && dataTemp.length > 0) {
                                for (int i = 0; i < dataTemp.length; i++) {
                                    switch (i) {
                                        case 0:
                                            type = dataTemp[i];
                                            break;
                                        case 1:
                                            url = dataTemp[i];
                                            break;
                                    }
                                }
                            }
                        }else{
                            isErr = true;
                            // The return still runs the finally block. isErr is set first so the
                            // header is reset after the dialog.
                            showDialog("No '"+ title + "' data." , true);
                            return;
                        }

                    } else {
                        if(commApp.dvcAppFeatures.BookOnline.MESSAGE != null && commApp.dvcAppFeatures.BookOnline.MESSAGE.length() > 0){
                            // When FLAG is off, MESSAGE is shown as plain text rather than parsed.
                            // isErr stays false, so the finally block does not reset the header a
                            // second time.
                            showDialog(commApp.dvcAppFeatures.BookOnline.MESSAGE, true);
                        }
                        resetHeaderLayout();
                        return;
                    }
                }else{
                    isErr = true;
                }
            }else{
                isErr = true;
            }
            // The comparison ignores case, so "externalurls" also counts as external.
            boolean isExternalUrl = type.toUpperCase().equals("EXTERNALURLS");

            HashMap<String, Object> temp = new HashMap<>();
            int currentIndex = historyStack.size();
            // Levels are 1-based. With two entries already stacked, this entry is level 3 and its
            // keys are "l3item-type", "l3siteUrl" and so on.
            int level = currentIndex + 1;
            // "level" is stored as a String, not an int, and the per-level keys embed the same
            // number.
            temp.put("level", ""+level);
            temp.put("l"+level+"item-type", 0);
            temp.put("l"+level+"imgUrl","");
            temp.put("l"+level+"back-title", "Home");
            // The header title is read back from the "tab_dl_text" preference written above.
            temp.put("l"+level+"header-title", ""+commApp.getValueFromPref("tab_dl_text"));
            temp.put("l"+level+"isExtUrl", isExternalUrl);
            temp.put("l"+level+"siteUrl",""+url);
            temp.put("l"+level+"item-pos","");
            temp.put("l"+level+"isForInfoContent", false);
            // Marks the entry as a direct link rather than info content.
            temp.put("l"+level+"isForDirectLink", true);
            historyStack.add(temp);

            // The entry must be on historyStack before restorePage runs.
            restorePage(false);
        } catch (Exception e) {
            isErr = true;
        } finally {
            if(isErr)resetHeaderLayout();
        }
    }

    /**
     * F3 - DAF
     */
    public void loadF3FromDaf() {
        resetHeaderLayout();
        boolean isErr = false;
        String title = "";
        String type = "";
        String url = "";

        dafName = "";
        clearPendingData();

        try {
            // Both web views are resumed, then the secondary view is blanked and removed and the
            // container hidden, so only webView stays in use for this feature.
            toggleWebViewState("onResume", webView);
            if (contentContainer != null) {
                if (secondaryWebView != null) {
                    secondaryWebView.loadUrl("");
                    toggleWebViewState("onResume", secondaryWebView);
                }
                contentContainer.removeAllViews();
                contentContainer.setVisibility(View.INVISIBLE);
            }
            // webView is blanked before the feature data is read, so the previous page is gone
            // even if loading later fails.
            webView.loadUrl("");

            commApp.getDeviceAppFeatures(getActivityContext, false);

            if(commApp.dvcAppFeatures != null) {
                if (commApp.dvcAppFeatures.F3 != null) {
                    // F3 has no FLAG check. It loads whenever the F3 object exists, and Name is
                    // taken without a null or empty check.
                    title = commApp.dvcAppFeatures.F3.Name;
                    dafName = title;
                    headerTitle = title;
                    if(commApp.dvcAppFeatures.F3.VALUE != null && commApp.dvcAppFeatures.F3.VALUE.length() > 0) {
                        title = commApp.dvcAppFeatures.F3.VALUE;
                        headerTitle = title;
                    }
                    commApp.saveToPref("tab_f3_text", title);

                    if(commApp.dvcAppFeatures.F3.MESSAGE != null && commApp.dvcAppFeatures.F3.MESSAGE.length() > 0) {
                        String[] dataTemp = commApp.dvcAppFeatures.F3.MESSAGE.split("\\^"); // split by ^
                        if (dataTemp != null && dataTemp.length > 0) {
                            for (int i = 0; i < dataTemp.length; i++) {
                                switch (i) {
                                    case 0:
                                        type = dataTemp[i];
                                        break;
                                    case 1:
                                        url = dataTemp[i];
                                        break;
                                }
                            }
                        }
                    }else{
                        isErr = true;
                        showDialog("No '"+ title + "' data." , true);
                        return;
                    }
                }else{
                    isErr = true;
                }
            }else{
                isErr = true;
            }

            // A blank or whitespace-only url shows the "No data" dialog instead of loading
            // anything.
            if(url != null && url.trim().length() != 0) {
                boolean isExternalUrl = type.toUpperCase().equals("EXTERNALURLS");
                if (isExternalUrl) {
                    HashMap<String, Object> temp = new HashMap<>();
                    int currentIndex = historyStack.size();
                    int level = currentIndex + 1;
                    temp.put("level", ""+level);
                    temp.put("l"+level+"item-type", 0);
                    temp.put("l"+level+"imgUrl","");
                    temp.put("l"+level+"back-title", "Home");
                    temp.put("l"+level+"header-title", ""+headerTitle);
                    temp.put("l"+level+"isExtUrl", true);
                    temp.put("l"+level+"siteUrl", ""+url);
                    temp.put("l"+level+"item-pos","");
                    // This flag is stored as false even on the F3 path.
                    temp.put("l"+level+"isForF3DAF", false);
                    historyStack.add(temp);

                    restorePage(false);
                } else {
                    // A non-external entry is sent as type?url. Type "page" with url "a=1" gives
                    // "page?a=1". The guard above already ensures url is non-blank here.
                    if(url.length() > 0) url = type+"?"+url;
                    webView.loadUrl("");
                    PerformRedirectionTask mPerformRedirectionTask = new PerformRedirectionTask(url, false, true);
                    mPerformRedirectionTask.execute();
                }
            }else{
                showDialog("No '"+ title + "' data." , true);
            }
        } catch (Exception e) {
            isErr = true;
        } finally {
            if(isErr)resetHeaderLayout();
        }
    }

    /**
     * F4 - DAF
     */
    public void loadF4FromDaf() {
        resetHeaderLayout();
        boolean isErr = false;
        String title = "";
        String type = "";
        String url = "";

        dafName = "";
        clearPendingData();

        try {
            // Same teardown as F3: resume both views, blank and detach the secondary view, hide
            // the container, then blank webView.
            toggleWebViewState("onResume", webView);
            if (contentContainer != null) {
                if (secondaryWebView != null) {
                    secondaryWebView.loadUrl("");
                    toggleWebViewState("onResume", secondaryWebView);
                }
                contentContainer.removeAllViews();
                contentContainer.setVisibility(View.INVISIBLE);
            }
            webView.loadUrl("");

            commApp.getDeviceAppFeatures(getActivityContext, false);

            if(commApp.dvcAppFeatures != null) {
                if (commApp.dvcAppFeatures.F4 != null) {
                    // F4 mirrors F3: no FLAG check, and the title is saved under "tab_f4_text".
                    title = commApp.dvcAppFeatures.F4.Name;
                    dafName = title;
                    headerTitle = title;
                    if(commApp.dvcAppFeatures.F4.VALUE != null && commApp.dvcAppFeatures.F4.VALUE.length() > 0) {
                        title = commApp.dvcAppFeatures.F4.VALUE;
                        headerTitle = title;
                    }
                    commApp.saveToPref("tab_f4_text", title);

                    if(commApp.dvcAppFeatures.F4.MESSAGE != null && commApp.dvcAppFeatures.F4.MESSAGE.length() > 0) {
                        String[] dataTemp = commApp.dvcAppFeatures.F4.MESSAGE.split("\\^"); // split by ^
                        if (dataTemp != null && dataTemp.length > 0) {
                            for (int i = 0; i < dataTemp.length; i++) {
                                switch (i) {
                                    case 0:
                                        type = dataTemp[i];
                                        break;
                                    case 1:
                                        url = dataTemp[i];
                                        break;
                                }
                            }
                        }
                    }else{
                        isErr = true;
                        showDialog("No '"+ title + "' data." , true);
                        return;
                    }
                }else{
                    isErr = true;
                }
            }else{
                isErr = true;
            }

            if(url != null && url.trim().length() != 0) {
                boolean isExternalUrl = type.toUpperCase().equals("EXTERNALURLS");
                if (isExternalUrl) {
                    HashMap<String, Object> temp = new HashMap<>();
                    int currentIndex = historyStack.size();
                    int level = currentIndex + 1;
                    temp.put("level", ""+level);
                    temp.put("l"+level+"item-type", 0);
                    temp.put("l"+level+"imgUrl","");
                    temp.put("l"+level+"back-title", "Home");
                    temp.put("l"+level+"header-title", ""+headerTitle);
                    temp.put("l"+level+"isExtUrl", true);
                    temp.put("l"+level+"siteUrl", ""+url);
                    temp.put("l"+level+"item-pos","");
                    // This flag is stored as false even on the F4 path.
                    temp.put("l"+level+"isForF4DAF", false);
                    historyStack.add(temp);

                    restorePage(false);
                } else {
                    if(url.length() > 0) url = type+"?"+url;
                    webView.loadUrl("");
                    PerformRedirectionTask mPerformRedirectionTask = new PerformRedirectionTask(url, false, true);
                    mPerformRedirectionTask.execute();
                }
            }else{
                showDialog("No '"+ title + "' data." , true);
            }
        } catch (Exception e) {
            isErr = true;
        } finally {
            if(isErr)resetHeaderLayout();
        }
    }

    /**
     * Contact Us - DAF
     */
    public void loadContactUsFromDAF() {
        resetHeaderLayout();
        boolean isErr = false;
        String name = "";

        String urlFile = "";
        String contactFile = "";
        dafName = "";
        clearPendingData();

        try {
            commApp.getDeviceAppFeatures(getActivityContext,false);

            if(commApp.dvcAppFeatures != null) {
                if (commApp.dvcAppFeatures.ContactUs != null) {
                    if (commApp.dvcAppFeatures.ContactUs.FLAG) {

                        String title = "";
                        if(commApp.dvcAppFeatures.ContactUs.Name != null && commApp.dvcAppFeatures.ContactUs.Name.length() > 0) title = commApp.dvcAppFeatures.ContactUs.Name;
                        // name keeps the Name-based title before VALUE can override it, and it
                        // becomes dafName once parsing succeeds.
                        name = title;
                        if(commApp.dvcAppFeatures.ContactUs.VALUE != null && commApp.dvcAppFeatures.ContactUs.VALUE.length() > 0) title = commApp.dvcAppFeatures.ContactUs.VALUE;

                        commApp.saveToPref("tab_cu_text", title);

                        if(commApp.dvcAppFeatures.ContactUs.MESSAGE != null && commApp.dvcAppFeatures.ContactUs.MESSAGE.length() > 0) {
                            // Contact Us uses three parts, "skip^urlFile^contactFile". Part 0 is
                            // read but discarded, and a missing part stays "".
                            String[] dataTemp = commApp.dvcAppFeatures.ContactUs.MESSAGE.split("\\^"); // split by ^
                            if (dataTemp != null && dataTemp.length > 0) {
                                for (int i = 0; i < dataTemp.length; i++) {
                                    switch (i) {
                                        case 0:
                                            break;
                                        case 1:
                                            urlFile = dataTemp[i];
                                            break;
                                        case 2:
                                            contactFile = dataTemp[i];
                                            break;
                                    }
                                }
                            }
                        }else{
                            isErr = true;
                            showDialog("No '"+ title + "' data." , true);
                            return;
                        }
                    } else {
                        if(commApp.dvcAppFeatures.ContactUs.MESSAGE != null && commApp.dvcAppFeatures.ContactUs.MESSAGE.length() > 0){
                            showDialog(commApp.dvcAppFeatures.ContactUs.MESSAGE, true);
                        }
                        resetHeaderLayout();
                        return;
                    }
                }else{
                    isErr = true;
                }
            }else{
                isErr = true;
            }

            // dafName is only set once the features were read without an early return.
            dafName = name;
            if(urlFile != null){
                // Both file names are made relative to the app storage root. A missing part leaves
                // the bare root path.
                urlFile = commApp.getAppStorageRootPath() + urlFile;
            }else{
                urlFile = "";
            }

            if(contactFile != null){
                contactFile = commApp.getAppStorageRootPath() + contactFile;
            }else{
                contactFile = "";
            }

            // ContactAsyncTask takes no execute arguments, so an empty Void array is passed.
            Void[] params = new Void[0];
            ContactAsyncTask send = new ContactAsyncTask(contactFile, urlFile);
            send.execute(params);
        }catch (Exception e){

            isErr = true;
        } finally {
            if(isErr)resetHeaderLayout();
        }
    }

    /**
     * H2 - Direct Link from DAF
     */
    public void loadH2_DirectLink_FromHeaderButton() {
        // Unlike the other loaders, this one does not reset the header on entry.
        boolean isErr = false;
        String title = "";
        String type = "";
        String url = "";

        dafName = "";
        clearPendingData();

        try {
            commApp.getDeviceAppFeatures(getActivityContext, false);

            if(commApp.dvcAppFeatures != null) {
                if (commApp.dvcAppFeatures.H2 != null) {
                    if (commApp.dvcAppFeatures.H2.FLAG) {
                        if(commApp.dvcAppFeatures.H2.Name != null && commApp.dvcAppFeatures.H2.Name.length() > 0){
                            dafName = commApp.dvcAppFeatures.H2.Name;
                        }
                        // The title comes only from VALUE, never from Name, and is not saved to
                        // preferences. It stays "" when VALUE is empty.
                        if(commApp.dvcAppFeatures.H2.VALUE != null && commApp.dvcAppFeatures.H2.VALUE.length() > 0) title = commApp.dvcAppFeatures.H2.VALUE;

                        if(commApp.dvcAppFeatures.H2.MESSAGE != null && commApp.dvcAppFeatures.H2.MESSAGE.length() > 0) {
                            String[] dataTemp = commApp.dvcAppFeatures.H2.MESSAGE.split("\\^"); // split by ^
                            if (dataTemp != null && dataTemp.length > 0) {
                                for (int i = 0; i < dataTemp.length; i++) {
                                    switch (i) {
                                        case 0:
                                            type = dataTemp[i];
                                            break;
                                        case 1:
                                            url = dataTemp[i];
                                            break;
                                    }
                                }
                            }
                        }else{
                            isErr = true;
                            showDialog("No '"+ title + "' data." , true);
                            return;
                        }
                    } else {
                        if(commApp.dvcAppFeatures.H2.MESSAGE != null && commApp.dvcAppFeatures.H2.MESSAGE.length() > 0){
                            showDialog(commApp.dvcAppFeatures.H2.MESSAGE, true);
                        }
                        resetHeaderLayout();
                        return;
                    }
                }else{
                    isErr = true;
                }
            }else{
                isErr = true;
            }
            boolean isExternalUrl = type.toUpperCase().equals("EXTERNALURLS");

            HashMap<String, Object> temp = new HashMap<>();
            int currentIndex = historyStack.size();
            int level = currentIndex + 1;
            temp.put("level", ""+level);
            temp.put("l"+level+"item-type", 0);
            temp.put("l"+level+"imgUrl","");
            temp.put("l"+level+"back-title", "Home");
            temp.put("l"+level+"header-title", ""+title);
            temp.put("l"+level+"isExtUrl", isExternalUrl);
            temp.put("l"+level+"siteUrl",""+url);
            temp.put("l"+level+"item-pos","");
            temp.put("l"+level+"isForInfoContent", false);
            // Marks the entry as opened from the H2 header button.
            temp.put("l"+level+"isH2FromDAF", true);
            historyStack.add(temp);

            restorePage(false);
        } catch (Exception e) {
            isErr = true;
        } finally {
            if(isErr)resetHeaderLayout();
        }
    }
}
