package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.product.util.MyWebView;
import com.velverio.database.DatabaseHelper;
import com.velverio.patron.CommApp;
import com.velverio.patron.DAF;
import com.velverio.patron.DeviceAppFeatures;
import com.velverio.patron.MemberInfo;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2 {
    // This is a static reference to the activity, used as the context for the database helper and
    // the feature lookup.
    public static CommonWebViewActivity getActivityContext;
    CommApp commApp;
    Button actionButton;
    FrameLayout contentContainer;
    MyWebView webView;
    long lastClickTime;
    WebView secondaryWebView;
    String headerTitle = "";
    String dafName = "";
    DatabaseHelper databaseHelper;
    /**
     * list to save the navigation levels.
     */
    ArrayList<HashMap<String, Object>> historyStack = new ArrayList<>();
    String baseUrl = "", currentLevel = "0";
    String clickedItemPosition = "";
    String venueId = "";
    String transactionId = "";
    String extraInfo1 = "";
    String extraInfo2 = "";
    String extraInfo3 = "";
    boolean isEnabled = false;
    int itemType = 0;

    @Override
    @RequiresApi(api = 29)
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode,
                intent);
        CommApp.RxCommLog(" venueID " + venueId);
        // A null result means the request was not a scan, so it goes to super, as does a scan
        // closed through the scanner close button.
        if (intentResult != null && !CommApp.isViaScannerCloseButton) {
            String response = intentResult.getContents();
            if (databaseHelper == null)
                databaseHelper = new DatabaseHelper(getActivityContext);
            databaseHelper.logDetails("SCANTOWIN_" + response + "_" + venueId, getIntent().getStringExtra("ad_id"), "", false);
            MemberInfo memberInfo = commApp.getMemberInfo();
            memberInfo.ApplyMemberInfoNullCheck();
            String memberID = CommApp.ReplaceNullsWithEmpty(memberInfo.szMemberID);
            CommApp.isListLoadFromScanPrintResponse = false;
            CommApp.isInScanScreen = false;
            CommApp.RxCommLog(response + " response  " + memberID + " " + response.contains(memberID));
            if (memberID != null && memberID.trim().length() > 0) {
                try {
                    // The scan result counts as a match only when the text before the first "-"
                    // equals the member ID exactly, for example "12345-XYZ" gives "12345". A
                    // failed split or an empty part ends in the same alert as a mismatch.
                    String mid = response.split("-")[0].toString().trim();
                    CommApp.RxCommLog(memberID + " mid " + mid);
                    if (mid != null && mid.length() > 0) {
                        if (memberID.equals(mid)) {
                            CommApp.RxCommLog(" success ");
                            new LocalAsyncTask(itemType, lastClickTime, baseUrl, headerTitle,
                                    "", venueId).execute();
                        } else {
                            showScantoWinAlert();
                        }
                    } else
                        showScantoWinAlert();
                } catch (Exception e) {
                    showScantoWinAlert();
                }
            } else {
                showScantoWinAlert();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    public void loadInfoContentFromDaf() {
        // 1 while the header layout has to be reset when this method ends
        int loadContentFromDaf = 1;
        // dafName is cleared before loading, so an early return never leaves the previous
        // feature's name behind.
        dafName = "";
        clearPendingData();
        try {
            // The main view is resumed and blanked before loading, so it is never left paused or
            // showing old content.
            toggleWebViewState("onResume", webView);
            DAF daf = null;
            // The secondary view is blanked and resumed, and the container is emptied and hidden,
            // so only the main web view shows the new content.
            if (contentContainer != null) {
                if (secondaryWebView != null) {
                    secondaryWebView.loadUrl("");
                    toggleWebViewState("onResume", secondaryWebView);
                }
                contentContainer.removeAllViews();
                contentContainer.setVisibility(View.INVISIBLE);
            }
            webView.loadUrl("");
            // The features are read from the static CommApp.dvcAppFeatures right after this call,
            // so the call must come first.
            commApp.getDeviceAppFeatures(getActivityContext, false);
            DeviceAppFeatures h = CommApp.dvcAppFeatures;
            String dafValue = "";
            String url = "";
            String baseUrl2 = "";
            if (h != null) {
                daf = h.H2;
                if (daf != null) {
                    // A disabled feature shows its MESSAGE, if any, in place of content and stops.
                    if (!daf.FLAG) {
                        if (daf.MESSAGE != null && daf.MESSAGE.length() > 0) {
                            showDialog(daf.MESSAGE, true);
                        }
                        return;
                    }
                    if (daf.Name != null && daf.Name.length() > 0) {
                        dafName = daf.Name;
                    }
                    // VALUE is preferred over Name for the stored tab text, and nothing is stored
                    // when both are empty.
                    if (daf.VALUE != null && daf.VALUE.length() > 0) {
                        dafValue = daf.VALUE;
                        commApp.saveToPref("tab_membership_text", dafValue);
                    } else if (daf.Name != null && daf.Name.length() > 0) {
                        dafValue = daf.Name;
                        commApp.saveToPref("tab_membership_text", dafValue);
                    }
                    if (daf.MESSAGE == null || daf.MESSAGE.length() == 0) {
                        showDialog("No '" + dafValue + "' data.", true);
                        return;
                    }

                    // From here on the header is not reset in finally, even if the load below
                    // fails.
                    loadContentFromDaf = 0;

                    if (daf.MESSAGE != null && daf.MESSAGE.length() > 0) {
                        // MESSAGE is "^"-separated, escaped because "^" is a regex anchor. Part 0
                        // is the base and part 1 the url, and further parts are ignored.
                        // "CONTENTREDIRECT^a=1" becomes the redirect "CONTENTREDIRECT?a=1". A
                        // MESSAGE made only of carets splits to an empty array and leaves url
                        // empty.
                        String[] message = daf.MESSAGE.split("\\^");
                        if (message != null && message.length > 0) {
                            url = "";
                            baseUrl2 = "";
                            for (int x = 0; x < message.length; x++) {
                                switch (x) {
                                    case 0:
                                        baseUrl2 = message[x];
                                        break;
                                    case 1:
                                        url = message[x];
                                        break;
                                }
                            }

                        } else
                            url = "";
                    } else
                        url = "";
                }
            }

            // The base is matched case-insensitively. Here an empty url is not rejected: the
            // redirect then runs with the bare base left in url only if url was non-empty,
            // otherwise with an empty string.
            if (baseUrl2.toUpperCase().equals("CONTENTREDIRECT")) {
                if (url != null && url.length() > 0) {
                    url = baseUrl2 + "?" + url;
                }

                webView.loadUrl("");
                new PerformRedirectionTask(url, false, true).execute();
            } else {
                // This branch also covers a null feature set or a null feature, and it shows empty
                // quotes because dafValue stays "".
                showDialog("Invalid '" + dafValue + "' data.", true);
            }
        } catch (Exception e) {
            // ignored; the header is reset in finally when needed
        } finally {
            if (loadContentFromDaf == 1) {
                resetHeaderLayout();
            }
        }
    }

    public void loadMembershipFromDaf() {
        // 1 while the header layout has to be reset when this method ends
        int loadMembershipFromDaf = 1;
        // The header is reset at the start as well as in finally, so the load always begins from a
        // reset header.
        resetHeaderLayout();
        dafName = "";
        clearPendingData();
        try {
            toggleWebViewState("onResume", webView);
            if (contentContainer != null) {
                if (secondaryWebView != null) {
                    secondaryWebView.loadUrl("");
                    toggleWebViewState("onResume", secondaryWebView);
                }
                contentContainer.removeAllViews();
                contentContainer.setVisibility(View.INVISIBLE);
            }
            DAF daf = null;
            webView.loadUrl("");
            commApp.getDeviceAppFeatures(getActivityContext, false);
            DeviceAppFeatures h = CommApp.dvcAppFeatures;
            String dafValue = "";
            String url = "";
            String baseUrl2 = "";
            if (h != null) {
                daf = h.F5;
                if (daf != null) {
                    // Name becomes dafValue, dafName and the header title first, and a non-empty
                    // VALUE then overrides the value and the title but not dafName.
                    dafValue = daf.Name;
                    dafName = dafValue;
                    headerTitle = dafValue;
                    if (daf.VALUE != null && daf.VALUE.length() > 0) {
                        dafValue = daf.VALUE;
                        headerTitle = dafValue;
                    }
                    commApp.saveToPref("tab_membership_text", dafValue);
                    if (daf.MESSAGE == null || daf.MESSAGE.length() == 0) {
                        showDialog("No '" + dafValue + "' data.", true);
                        return;
                    }

                    loadMembershipFromDaf = 0;

                    if (daf.MESSAGE != null && daf.MESSAGE.length() > 0) {
                        String[] message = daf.MESSAGE.split("\\^");
                        if (message != null && message.length > 0) {
                            url = "";
                            baseUrl2 = "";
                            for (int x = 0; x < message.length; x++) {
                                switch (x) {
                                    case 0:
                                        baseUrl2 = message[x];
                                        break;
                                    case 1:
                                        url = message[x];
                                        break;
                                }
                            }

                        } else
                            url = "";
                    } else
                        url = "";
                }
            }

            if (url != null && url.trim().length() != 0) {
                // Only an EXTERNALURLS base opens the url as a new history level. Any other base
                // is joined to the url with "?" and redirected.
                if (baseUrl2.toUpperCase().equals("EXTERNALURLS")) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Levels are 1-based: on an empty stack the entry is level "1" and its keys
                    // look like "l1siteUrl". Every key except "level" carries the "l<level>"
                    // prefix.
                    int index = historyStack.size() + 1;
                    map.put("level", "" + index);
                    map.put("l" + index + "item-type", 0);
                    map.put("l" + index + "imgUrl", "");
                    map.put("l" + index + "back-title", "Back");
                    map.put("l" + index + "header-title", "" + headerTitle);
                    map.put("l" + index + "isExtUrl", true);
                    map.put("l" + index + "siteUrl", "" + url);
                    map.put("l" + index + "item-pos", "");
                    map.put("l" + index + "isForF5DAF", false);
                    historyStack.add(map);
                    restorePage(false);
                } else {
                    if (url != null && url.length() > 0)
                        url = baseUrl2 + "?" + url;

                    webView.loadUrl("");
                    new PerformRedirectionTask(url, false, true).execute();
                }

            } else {
                showDialog("No '" + dafValue + "' data.", true);
            }
        } catch (Exception e) {
            // ignored; the header is reset in finally when needed
        } finally {
            if (loadMembershipFromDaf == 1) {
                resetHeaderLayout();
            }
        }
    }

    public void loadProfileQuickViewFromDaf() {
        // 1 while the header layout has to be reset when this method ends
        int loadProfileQuickViewFromDaf = 1;
        resetHeaderLayout();
        dafName = "";
        clearPendingData();
        try {
            toggleWebViewState("onResume", webView);
            DAF daf = null;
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
            DeviceAppFeatures h = CommApp.dvcAppFeatures;
            String dafValue = "";
            String url = "";
            String baseUrl2 = "";
            if (h != null) {
                daf = h.PROFILEQUICKVIEWS;
                if (daf != null) {
                    dafName = daf.Name;
                    // headerTitle changes only when VALUE is non-empty, so otherwise the previous
                    // title is kept, and the dialogs below show empty quotes.
                    if (daf.VALUE != null && daf.VALUE.length() > 0) {
                        dafValue = daf.VALUE;
                        headerTitle = dafValue;
                    }
                    if (daf.MESSAGE == null || daf.MESSAGE.length() == 0) {
                        showDialog("No '" + dafValue + "' data.", true);
                        return;
                    }

                    loadProfileQuickViewFromDaf = 0;

                    if (daf.MESSAGE != null && daf.MESSAGE.length() > 0) {
                        String[] message = daf.MESSAGE.split("\\^");
                        if (message != null && message.length > 0) {
                            url = "";
                            baseUrl2 = "";
                            for (int x = 0; x < message.length; x++) {
                                switch (x) {
                                    case 0:
                                        baseUrl2 = message[x];
                                        break;
                                    case 1:
                                        url = message[x];
                                        break;
                                }
                            }

                        } else
                            url = "";
                    } else
                        url = "";
                }
            }

            if (url != null && url.trim().length() != 0) {
                // Note the inversion: every base except CONTENTREDIRECT opens the url as a new
                // history level marked as a profile quick view.
                if (!baseUrl2.toUpperCase().equals("CONTENTREDIRECT")) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    int index = historyStack.size() + 1;
                    map.put("level", "" + index);
                    map.put("l" + index + "item-type", 0);
                    map.put("l" + index + "imgUrl", "");
                    map.put("l" + index + "back-title", "Back");
                    map.put("l" + index + "header-title", "" + headerTitle);
                    map.put("l" + index + "isExtUrl", true);
                    map.put("l" + index + "siteUrl", "" + url);
                    map.put("l" + index + "item-pos", "");
                    map.put("l" + index + "isForInfoContent", false);
                    map.put("l" + index + "isForDirectLink", false);
                    map.put("l" + index + "isProfileQuickView", true);
                    historyStack.add(map);
                    restorePage(false);
                } else {
                    if (url != null && url.length() > 0) {
                        url = baseUrl2 + "?" + url;
                    }

                    webView.loadUrl("");
                    new PerformRedirectionTask(url, false, true).execute();
                }

            } else {
                showDialog("No '" + dafValue + "' data.", true);
            }
        } catch (Exception e) {
            // ignored; the header is reset in finally when needed
        } finally {
            if (loadProfileQuickViewFromDaf == 1) {
                resetHeaderLayout();
            }
        }
    }

    public void loadRenewContentFromDaf() {
        // 1 while the header layout has to be reset when this method ends
        int loadRenewContentFromDaf = 1;
        resetHeaderLayout();
        dafName = "";
        clearPendingData();
        try {
            toggleWebViewState("onResume", webView);
            DAF daf = null;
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
            DeviceAppFeatures h = CommApp.dvcAppFeatures;
            String dafValue = "";
            String url = "";
            String baseUrl2 = "";
            String membershipNum = "";
            String expiryDate = "";
            String membershipDesc = "";
            if (h != null) {
                daf = h.MR;
                if (daf != null) {
                    dafName = daf.Name;
                    if (daf.VALUE != null && daf.VALUE.length() > 0) {
                        dafValue = daf.VALUE;
                        headerTitle = dafValue;
                    }
                    if (daf.MESSAGE == null || daf.MESSAGE.length() == 0) {
                        showDialog("No '" + dafValue + "' data.", true);
                        return;
                    }

                    loadRenewContentFromDaf = 0;

                    if (daf.MESSAGE != null && daf.MESSAGE.length() > 0) {
                        // This MESSAGE carries up to five parts: base, url, membership number,
                        // expiry date and description. "MEMBERSHIPEXPIRY^u^N^E^D" fills all five,
                        // and missing trailing parts stay "".
                        String[] message = daf.MESSAGE.split("\\^");
                        if (message != null && message.length > 0) {
                            url = "";
                            baseUrl2 = "";
                            membershipNum = "";
                            expiryDate = "";
                            membershipDesc = "";
                            for (int x = 0; x < message.length; x++) {
                                switch (x) {
                                    case 0:
                                        baseUrl2 = message[x];
                                        break;
                                    case 1:
                                        url = message[x];
                                        break;
                                    case 2:
                                        membershipNum = message[x];
                                        break;
                                    case 3:
                                        expiryDate = message[x];
                                        break;
                                    case 4:
                                        membershipDesc = message[x];
                                        break;
                                }
                            }
                        } else
                            url = "";
                    } else
                        url = "";
                }
            }

            if (url != null && url.trim().length() != 0) {
                // Only these two bases push a level. Any other base with a url leaves the screen
                // blank, and since the flag is already 0 the header is not reset either.
                if (baseUrl2.toUpperCase().equals("EXTERNALURLS")
                        || baseUrl2.toUpperCase().equals("MEMBERSHIPEXPIRY")) {
                    // The membership fields are kept in the activity fields as well as being used
                    // for this level.
                    extraInfo2 = expiryDate;
                    extraInfo1 = membershipNum;
                    extraInfo3 = membershipDesc;

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    int index = historyStack.size() + 1;
                    // The item type is stored only while isEnabled is set, otherwise 0. itemDesc
                    // is always "MEMBERSHIPEXPIRY", even for an EXTERNALURLS base.
                    String itemTypeStr = isEnabled ? itemType + "" : "0";
                    map.put("level", "" + index);
                    map.put("l" + index + "item-type", Integer.parseInt(itemTypeStr));
                    map.put("l" + index + "imgUrl", "");
                    map.put("l" + index + "back-title", "Back");
                    map.put("l" + index + "header-title", "" + headerTitle);
                    map.put("l" + index + "itemDesc", "MEMBERSHIPEXPIRY");
                    map.put("l" + index + "isExtUrl", true);
                    map.put("l" + index + "siteUrl", "" + url);
                    map.put("l" + index + "item-pos", "");
                    map.put("l" + index + "isForInfoContent", false);
                    map.put("l" + index + "isProfileQuickView", true);
                    map.put("l" + index + "isRenew", true);
                    historyStack.add(map);
                    restorePage(false);
                }
            } else {
                showDialog("No '" + dafValue + "' data.", true);
            }
        } catch (Exception e) {
            // ignored; the header is reset in finally when needed
        } finally {
            if (loadRenewContentFromDaf == 1) {
                resetHeaderLayout();
            }
        }
    }

}
