/*
 * Shows the terms-and-conditions page kept under the app's files directory and, when the patron
 * taps accept, records acceptance in a preference and moves on to the home screen. If the page is
 * not yet on disk, a background thread runs the app's HTML download. The page is then loaded on
 * the UI thread, but only if the screen is still open and the file now exists. isTermsAccepted
 * reads the same preference the accept button writes, so other screens can check acceptance
 * without opening this one.
 */
package com.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.product.util.Util;
import com.velverio.patron.CommApp;

import java.io.File;

import velverio.patron.common.R;

/**
 * Terms and conditions: shows the downloaded files/TC/TermsAndConditions.html; accepting stores
 * the pref "IAgreeAccepted" = "1" and opens Home.
 */
public class IAgreeActivity extends BaseActivity {

    /**
     * Points at the live instance; onDestroy clears it only while it still refers to that
     * instance.
     */
    public static IAgreeActivity getActivityContext;
    // Set and read by the registration screens (their registration alert and profile header).
    public static boolean showMsgDlg_TEST = false;

    CommApp commApp;
    TextView headerTextView;
    WebView termsWebView;
    Button acceptButton;
    String termsPath = "";

    public static boolean isTermsAccepted() {
        // Only the exact value "1" counts as accepted; any other stored value reads as not
        // accepted.
        return CommApp.getValueFromPref("IAgreeAccepted").equals("1");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityContext = this;
        commApp = (CommApp) getApplication();
        // When this returns true, onCreate stops before the layout is set, so none of the view
        // fields below are assigned.
        if (HomeActivity.restartFromSplash(this, savedInstanceState))
            return;
        setContentView(R.layout.activity_iagree);

        headerTextView = (TextView) findViewById(R.id.tv_header);
        termsWebView = (WebView) findViewById(R.id.wv_terms);
        acceptButton = (Button) findViewById(R.id.btn_accept);
        headerTextView.setText(getSystemName());

        termsPath = getFilesDir() + File.separator + "TC" + File.separator + "TermsAndConditions.html";
        if (new File(termsPath).exists()) {
            Util.sharedInstance(this).loadHtmlFiles(termsPath, termsWebView);
        } else {
            // The splash download may still be running; fetch the pages here and show them after.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    commApp.DownloadRegAndAuthCodeHTML();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The isFinishing check avoids loading into the WebView of a screen
                            // that has closed while the download ran. The exists check covers a
                            // download that produced no file, which leaves the page blank.
                            if (!isFinishing() && new File(termsPath).exists())
                                Util.sharedInstance(IAgreeActivity.this).loadHtmlFiles(termsPath, termsWebView);
                        }
                    });
                }
            }).start();
        }

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before Home starts, so isTermsAccepted already returns
                // true there.
                commApp.saveToPref("IAgreeAccepted", "1");
                startActivity(new Intent(IAgreeActivity.this, HomeActivity.class));
                finish();
                overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Comparing first means a newer instance that has already replaced the reference is not
        // wiped out.
        if (getActivityContext == this)
            getActivityContext = null;
    }
}
