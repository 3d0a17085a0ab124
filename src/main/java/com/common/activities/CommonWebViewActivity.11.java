package com.common.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import com.google.zxing.integration.android.IntentIntegrator;
import com.product.util.Constant;
import com.product.util.MyWebView;
import com.product.util.Util;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.services.PatronQr_UI_Service;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import velverio.patron.common.R;

@SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2 {

    CommApp commApp;
    MyWebView webView;
    String firstUrl;
    String cssContent;
    boolean needsDownload = true;
    boolean canGoBack = false;
    String baseUrl = "";
    String imageUrl = "";
    String contentKey = "";
    String backTitle = "Back";
    String headerTitle = "";
    String errorMessage = "";
    String venueId = "";
    int itemType = 0;
    ArrayList<HashMap<String, Object>> historyStack = new ArrayList<HashMap<String, Object>>();
    boolean webViewTouched = false;
    boolean isForInfoContent = false;
    RXProgressDialog progressDialog, progressDialog2;
    int layoutId;
    boolean isReloadEnabled = true;
    Handler handler = new Handler();
    FrameLayout contentContainer;
    TextView headerTextView;
    public static CommonWebViewActivity getActivityContext;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearFnbdata is skipped when the activity was reached through a deep link.
        if (!CommApp.isFromDeepLink) {
            clearFnbdata();
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                // Clearing the shared flag keeps it in step with the dismissed dialog.
                CommApp.isProgressDlgShowing = false;
            }
            progressDialog = null;
        }
        if (progressDialog2 != null) {
            if (progressDialog2.isShowing()) {
                progressDialog2.dismiss();
                CommApp.isProgressDlgShowing = false;
            }
            progressDialog2 = null;
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        if (PatronQr_UI_Service.overlayedButton != null)
            PatronQr_UI_Service.overlayedButton.setVisibility(View.INVISIBLE);
        // The floating button is used only on API 23 and above. Emptying its root layout lets
        // setFloatingActionButton in onResume start from an empty layout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (_movableFloatingActionBtn != null) {
                _movableFloatingActionBtn.setVisibility(View.GONE);
                RelativeLayout mRootLayout = (RelativeLayout) findViewById(R.id.rootFloatBtnLayout);
                if (mRootLayout != null) {
                    mRootLayout.removeAllViews();
                }
            }
        }

        toggleWebViewState("onPause", webView);

        // While CommApp.isProcessing is set, dialogs stay up across a pause. Otherwise they are
        // dismissed but the references are kept, unlike onDestroy, which also nulls them.
        if (!CommApp.isProcessing) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    CommApp.isProgressDlgShowing = false;
                }
            }

            if (progressDialog2 != null) {
                if (progressDialog2.isShowing()) {
                    progressDialog2.dismiss();
                    CommApp.isProgressDlgShowing = false;
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onResume() {
        super.onResume();

        if (commApp != null) commApp.restartBeaconUponLocEnable();

        if (PatronQr_UI_Service.overlayedButton != null)
            PatronQr_UI_Service.overlayedButton.setVisibility(View.VISIBLE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!CommApp.isGameView) setFloatingActionButton();
        }

        toggleWebViewState("onResume", webView);

        commApp.setCurrentActivity(this);
        CommApp.loadCommAppJNILib();
        commApp.errorCodes(getActivityContext);

        // The footer and back button are refreshed only while the activity is not finishing and
        // the base activity context is set.
        if (!isFinishing() && BaseActivity.getActivityContext != null) {

            setFooterText();

            // With exactly one child and an external URL opened from home, the back button reads
            // "Home". With more than one child it reads "Back", and with none the title is left
            // unchanged.
            int count = contentContainer != null ? contentContainer.getChildCount() : 0;
            if (count > 0) {
                if (count == 1) {
                    if (isExURLFromHome) {
                        backTitle = "Home";
                    }
                } else {
                    backTitle = "Back";
                }
            }
            if (backTitle.length() > 0) {
                setBackButtonText(backButton, backTitle);
            }
            // A visible content container always forces the label to "Back", overriding the choice
            // above.
            if (contentContainer.getVisibility() == View.VISIBLE) {
                setBackButtonText(backButton, "Back");
            }
        }
        if (headerTitle != null && headerTitle.length() > 0) {
            headerText = headerTitle;
            setHeaderText(getActivityContext, headerText);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            firstUrl = savedInstanceState.getString("html");
            cssContent = savedInstanceState.getString("css");
            contentKey = savedInstanceState.getString("htmlviaintent");

            layoutId = savedInstanceState.getInt("lay");

            CommApp.tab_myOffer_text = savedInstanceState.getString("tab_myOffer_text");
            CommApp.tab_events_text = savedInstanceState.getString("tab_events_text");
            CommApp.tab_activities_text = savedInstanceState.getString("tab_activities_text");
            CommApp.tab_more_text = savedInstanceState.getString("tab_more_text");
            // The page stack is restored with an unchecked cast from the Serializable stored under
            // "loadedPageStack".
            historyStack = (ArrayList<HashMap<String, Object>>) savedInstanceState.getSerializable("loadedPageStack");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These keys must match the ones read in onRestoreInstanceState. The tab texts are static
        // fields on CommApp and are saved here so they come back after the activity is recreated.
        savedInstanceState.putString("html", firstUrl);
        savedInstanceState.putString("css", cssContent);
        savedInstanceState.putString("htmlviaintent", contentKey);

        savedInstanceState.putInt("lay", layoutId);

        savedInstanceState.putString("tab_myOffer_text", CommApp.tab_myOffer_text);
        savedInstanceState.putString("tab_events_text", CommApp.tab_events_text);
        savedInstanceState.putString("tab_activities_text", CommApp.tab_activities_text);
        savedInstanceState.putString("tab_more_text", CommApp.tab_more_text);

        savedInstanceState.putSerializable("loadedPageStack", historyStack);
    }

    @Override
    public boolean onTouch(View pView, MotionEvent pEvent) {

        // While the auth-code HTML is shown in home, every touch is consumed and nothing else
        // runs.
        if (CommApp.isToShowAuthCodeHtmlInHome) return true;

        CommApp.isMRPage = false;
        CommApp.isNmcHtmlPage = false;
        CommApp.isNmcHtmlPageFromHome = false;

        if (pEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // This is a debounce: after one ACTION_DOWN, touches are swallowed until btnTouchDelay
            // has passed and the posted runnable turns reload back on.
            if (!isReloadEnabled) return true;

            // The header info, share and more icons do not reset the util buttons; other views
            // reset them only when not already selected.
            if ((pView.getId() != R.id.imgHeaderInfo) && (pView.getId() != R.id.imgShareLink) && (pView.getId() != R.id.imgShareLinkInternal) && (pView.getId() != R.id.imgHeaderMore)) {
                if (!pView.isSelected()) {
                    setOrResetUtilEnableButton(false);
                }
            }
            // The footer book-online and contact buttons are never left in the selected state.
            if (pView.getId() != R.id.btn_footer_bookonline && pView.getId() != R.id.btn_footer_contact) {
                pView.setSelected(true);
            }
            isReloadEnabled = false;
            onClick(pView);
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        isReloadEnabled = true;
                    }
                }, btnTouchDelay);
            }
        }
        // Always returning true consumes the event, so click listeners never fire; onClick is
        // called directly above instead.
        return true;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only levels above TRIM_MEMORY_UI_HIDDEN reload the library; UI-hidden and running-low
        // levels are ignored.
        if (level > TRIM_MEMORY_UI_HIDDEN) {
            CommApp.loadCommAppJNILib();
        }
    }

    public void openScanPage(String url) {
        if (commApp.isUserRegistered()) {
            // The url must contain "?", or split yields one element and split[1] throws. The regex
            // is escaped because "?" is a metacharacter. For "page?id=7", baseUrl becomes "id=7".
            String split[] = url.split("\\?");
            baseUrl = split[1];
            // The current title, image and item type are copied into the comp fields before the
            // scanner opens.
            compTitle = headerTitle;
            compPrevImageUrl = imageUrl;
            compItemType = itemType;

            CommApp.rxSmartCodeValue = "";
            CommApp.isInScanScreen = true;
            CommApp.isInScanScreenToSaveUpdate = true;
            Intent intent = new Intent(getActivityContext, ScannerActivity.class);
            intent.putExtra("itemtitle", headerTitle);
            CommApp.isViaScannerCloseButton = false;
            IntentIntegrator intentIntegrator = new IntentIntegrator(getActivityContext);
            intentIntegrator.setPrompt("Scan");
            intentIntegrator.setBeepEnabled(true);
            intentIntegrator.addExtra("itemtitle", headerTitle);
            intentIntegrator.addExtra("imageurl", imageUrl);
            intentIntegrator.addExtra("itemtype", itemType);
            intentIntegrator.addExtra("rxsmartcode", "");
            intentIntegrator.addExtra("venueid", venueId);
            intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            // The scan is launched through IntentIntegrator with ScannerActivity as the capture
            // screen, and the extras added above go with it.
            intentIntegrator.setCaptureActivity(ScannerActivity.class);
            intentIntegrator.setOrientationLocked(true);
            intentIntegrator.setBarcodeImageEnabled(true);
            intentIntegrator.initiateScan();
        } else {
            //show alert
            int alertCode = 0;
            // Item types other than these two get alert code 0.
            if (itemType == 51) {
                alertCode = 4;
            } else if (itemType == 34)
            {
                alertCode = 5;
            }
            showRegisterAlert(alertCode);
        }
    }

    public void openYouTube(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    public void setShareLink() {
        final String systemId = commApp.getAppSystemId();
        // The header's layout params must be cast to its parent's type, which depends on the app
        // system id; the wrong cast throws ClassCastException.
        if (Constant.isAppSupportTabViewInList(systemId)) {
            FrameLayout.LayoutParams relParam = (FrameLayout.LayoutParams) headerTextView.getLayoutParams();
            relParam.setMargins(0, 0, 0, 0);
        } else {
            RelativeLayout.LayoutParams relParam = (RelativeLayout.LayoutParams) headerTextView.getLayoutParams();
            relParam.setMargins(0, 0, 0, 0);
        }

        headerTextView.setGravity(Gravity.CENTER);
        backButton.setVisibility(View.VISIBLE);

        if (isForInfoContent) {
            if (imgInfo != null) imgInfo.setVisibility(View.GONE);
        } else {
            if (Constant.isAppSupportInfoContent(systemId)) {// checking whether to show the info image or not
                if (imgInfo != null) imgInfo.setVisibility(View.VISIBLE);
            }
        }
        handleNullViewAndSetVisibility(imgHeaderMore,View.GONE);

        headerText = headerTitle;
        setHeaderText(getActivityContext, headerText);

        setBackButtonText(backButton, backTitle);
        // Share icons show only when sharing is enabled and the page cannot go back. The internal
        // icon uses INVISIBLE rather than GONE, so it keeps its space in the header.
        if (CommApp.isShareLinkEnabled() && !canGoBack) {
            imgShareLink.setVisibility(View.VISIBLE);
            if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(systemId))
                imgShareLinkInternal.setVisibility(View.VISIBLE);

        } else {
            imgShareLink.setVisibility(View.GONE);
            if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(systemId))
                imgShareLinkInternal.setVisibility(View.INVISIBLE);
        }

        // The comparison ignores case. These pages never show share icons, whatever the block
        // above decided, and MEMBERSHIPEXPIRY also sets CommApp.isMRPage.
        if (errorMessage.toUpperCase().equals("FEEDBACK") || errorMessage.toUpperCase().equals("MEMBERSHIPEXPIRY") || errorMessage.toUpperCase().equals("GSL") || errorMessage.toUpperCase().equals("JOIN")) {
            if (errorMessage.toUpperCase().equals("MEMBERSHIPEXPIRY"))
                CommApp.isMRPage = true;

            imgShareLink.setVisibility(View.GONE);
            if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(systemId))
                imgShareLinkInternal.setVisibility(View.INVISIBLE);
        }
        alignHeader();
    }

    @Override
    public void showDialog(String errMsg, boolean isToShow) {
        try {

            if (isToShow) {

                // The dialog cannot be cancelled, so dismissing it is the only way out, and that
                // finishes the activity with the slide-out animation. Any exception while showing
                // it is swallowed.
                CommApp.comWebErrDialog = new MessageDialog(CommonWebViewActivity.getActivityContext, errMsg);
                if (CommApp.comWebErrDialog != null) {
                    CommApp.comWebErrDialog.setCanceledOnTouchOutside(false);
                    CommApp.comWebErrDialog.setCancelable(false);
                    CommApp.comWebErrDialog.show();
                    if (CommApp.comWebErrDialog != null) {
                        CommApp.comWebErrDialog
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    public void onDismiss(
                                            DialogInterface paramDialogInterface) {
                                        paramDialogInterface.dismiss();
                                        finish();
                                        overridePendingTransition(
                                                R.anim.slideinright,
                                                R.anim.slideoutright);
                                    }
                                });
                    }
                }
            }

        } catch (Exception ef) {
        }
    }

    public void showScantoWinAlert() {
        String message = commApp._1236ErrorCode();

        final AlertDialog.Builder scantoWinAlert = new AlertDialog.Builder(getActivityContext);
        scantoWinAlert.setTitle(getSystemName()).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = scantoWinAlert.create();
        alert.setCanceledOnTouchOutside(false);
        CommApp.commAlertDialog = alert;
        alert.show();
    }

    class ContactAsyncTask extends AsyncTask<Void, Void, Void> {
        String cssUrlText, htmlUrlText;
        String htmlFileName = "";
        String cssFileName = "";
        String cssContent = "";
        String spareText = "";
        String placeholderText = "";
        String htmlContent = "";
        File contactDir;
        File htmlFile;
        File cssFile;
        URL htmlUrl;
        URL cssUrl;
        boolean downloadSucceeded = false;
        RXProgressDialog loadingDialog;
        RXProgressDialog preDialog;

        public ContactAsyncTask(String cssText, String htmlText) {

            this.cssUrlText = cssText;
            this.htmlUrlText = htmlText;
            // Caching is enabled on the shared Util instance when the task is created, before it
            // executes.
            Util.sharedInstance(getActivityContext).enableCaching(CommonWebViewActivity.this);

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            loadingDialog = new RXProgressDialog(CommonWebViewActivity.this);
            loadingDialog.setTitle("Loading");
            loadingDialog.setMessage("Please wait");
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);


            preDialog = new RXProgressDialog(CommonWebViewActivity.this);
            preDialog.setTitle("Loading");
            preDialog.setMessage("Please wait");
            preDialog.setCancelable(false);
            preDialog.setCanceledOnTouchOutside(false);

            loadingDialog.show();
            CommApp.isProgressDlgShowing = true;

            htmlFileName = "ContactUs.html";
            cssFileName = "Common.css";

            // mkdir creates only the last folder and its result is ignored; an existing folder is
            // fine.
            contactDir = new File(getFilesDir() + File.separator + "ContactUS");
            contactDir.mkdir();
            htmlFile = new File(contactDir, htmlFileName);
            cssFile = new File(contactDir, cssFileName);
        }

        @Override
        protected Void doInBackground(Void... params) {


            // The stylesheet is fetched only when no copy exists in the ContactUS folder, so a
            // cached file is reused and never refreshed. The write below runs even if the read
            // threw, so whatever was read by then, possibly nothing, is saved and reused from then
            // on.
            if (!cssFile.exists()) {
                try {
                    cssUrl = new URL(cssUrlText);
                    BufferedReader in = new BufferedReader(new InputStreamReader(cssUrl.openStream()));
                    String inputLine;
                    // readLine strips line endings, so lines are joined with no separator: "a
                    // {\n}" is stored as "a {}".
                    while ((inputLine = in.readLine()) != null)
                        cssContent += inputLine;
                    in.close();
                } catch (IOException e) {
                }

                try {
                    FileOutputStream fos = new FileOutputStream(cssFile);
                    fos.write(cssContent.getBytes());
                    fos.close();

                } catch (Exception e) {
                }

            }

            if (!htmlFile.exists()) {

                try {
                    htmlUrl = new URL(htmlUrlText);
                    BufferedReader in = new BufferedReader(new InputStreamReader(htmlUrl.openStream()));

                    String inputLine;
                    while ((inputLine = in.readLine()) != null)
                        htmlContent += inputLine;
                    in.close();
                    // This is set only after the whole stream has been read and closed, so the
                    // HTML file is written only from a complete read.
                    downloadSucceeded = true;

                } catch (Exception e) {
                }

                try {
                    if (downloadSucceeded) {
                        FileOutputStream fos = new FileOutputStream(htmlFile);
                        fos.write(htmlContent.getBytes());
                        fos.close();
                    }
                } catch (Exception e) {
                }
            } else downloadSucceeded = true;

            return null;
        }


        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);

            // On failure the "211" message is shown, and dismissing it closes the activity. The
            // loading dialog is dismissed on both paths so CommApp.isProgressDlgShowing is reset.
            if (!downloadSucceeded) {
                String errorMessage = commApp.get211ErrorCodeMessage("211");
                AlertDialog failureDialog = new MessageDialog(getActivityContext, errorMessage);
                failureDialog.show();

                failureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface paramDialogInterface) {

                        paramDialogInterface.dismiss();
                        finish();
                        overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);

                    }
                });

                dismissProgressDialog(CommonWebViewActivity.this, loadingDialog);
                CommApp.isProgressDlgShowing = false;
                return;
            }

            dismissProgressDialog(CommonWebViewActivity.this, loadingDialog);
            CommApp.isProgressDlgShowing = false;
            // From here on, firstUrl and the activity's cssContent hold local file paths, not
            // remote URLs. The task's own cssContent field shadows the activity field, which is
            // why CommonWebViewActivity.this is needed on the next line.
            firstUrl = "" + htmlFile.getAbsolutePath();
            CommonWebViewActivity.this.cssContent = "" + cssFile.getAbsolutePath();
            // needsDownload is cleared only when the saved HTML file is actually on disk;
            // otherwise the header and content are left as they were.
            if (firstUrl != null && firstUrl.length() > 0 && new File(firstUrl).exists()) {
                needsDownload = false;
                if (Constant.isAppSupportTabViewInList(commApp.getAppSystemId())) {
                    FrameLayout.LayoutParams relParam = (FrameLayout.LayoutParams) headerTextView.getLayoutParams();
                    relParam.setMargins(0, 0, 0, 0);
                } else {
                    RelativeLayout.LayoutParams relParam = (RelativeLayout.LayoutParams) headerTextView.getLayoutParams();
                    relParam.setMargins(0, 0, 0, 0);
                }

                headerTextView.setGravity(Gravity.CENTER);
                contentContainer.removeAllViews();
                backButton.setVisibility(View.VISIBLE);
                imgShareLink.setVisibility(View.VISIBLE);
                if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(commApp.getAppSystemId()))
                    imgShareLinkInternal.setVisibility(View.VISIBLE);

                alignHeader();
                loadHtmlData();
                webView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (v.getId() == R.id.wv_common) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                webViewTouched = true;
                            }
                        }
                        // Returning false lets the WebView still handle the touch; this listener
                        // only records that a touch-down reached wv_common.
                        return false;
                    }
                });
            }
        }
    }
}
