/*
 * Runs phone-number sign-in through a local HTML page in a WebView. onCreate loads the page,
 * downloading it on a background thread first if the file is missing, and intercepts every URL
 * load. A submit URL's query goes to the page's Mobile_Auth function, and the typed number is kept
 * in mobileNumber. The answer lands in mobileAuthResponse, and handleMobileAuthResponse either
 * opens MemberRegistration or shows an alert. The static getActivityContext serves as the Context
 * for these steps, from onCreate until onDestroy.
 */
package com.common.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.product.util.Util;
import com.velverio.patron.CommApp;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import velverio.patron.common.R;

/**
 * Sign-in by mobile number (SignIn's buttontap://actionButton/MobileNumAuth): shows
 * files/TC/MobileNumAuth.html. A submit (a URL containing "MOBILE" with the form as its query)
 * is checked by the page's Mobile_Auth(query), which answers "code|message"; code "1" opens
 * MemberRegistration with the number (extras mobilePhone, signInProvider "phone").
 */
public class PatronRegistrationMobileActivity extends BaseActivity {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this instance.
	 */
	public static PatronRegistrationMobileActivity getActivityContext;

	CommApp commApp;
	TextView headerTextView;
	Button backButton;
	WebView webView;
	String mobileAuthResponse = ""; // result of Mobile_Auth on the page
	String mobileNumber = "";
	String mobileAuthPath = "";

	// Evaluate javascript on the MobileNumAuth page
	void evaluateMobileAuth(final WebView wv, String requestParams) {
		// Cleared before each call, so an empty value means no answer has arrived yet.
		mobileAuthResponse = "";
		// Backslashes are escaped before quotes so that the query fits inside a single-quoted
		// JavaScript string. Reversing the order would double the backslashes added for the
		// quotes.
		wv.evaluateJavascript("javascript:Mobile_Auth('" + requestParams.replace("\\", "\\\\").replace("'", "\\'") + "')", new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String response) {
				// evaluateJavascript hands back the result as JSON text. Only a JSON string is
				// kept, so a null or non-string result leaves the response empty and the handler
				// returns.
				JsonReader reader = new JsonReader(new StringReader(response));
				reader.setLenient(true);
				try {
					if (reader.peek() == JsonToken.STRING)
						mobileAuthResponse = reader.nextString();
					handleMobileAuthResponse();
				} catch (IOException e) {
					CommApp.RxCommLog("Mobile_Auth: IOException " + e.toString());
				} finally {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
		});
	}

	void loadRegistrationPage() {
		// Checked again here because the background download may not have produced the file, in
		// which case nothing loads.
		if (new File(mobileAuthPath).exists())
			Util.sharedInstance(getActivityContext).loadHtmlFiles(mobileAuthPath, webView);
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivityContext = this;
		commApp = (CommApp) getApplication();
		// Returns before the layout is set, so none of the views or the WebView client below are
		// set up.
		if (HomeActivity.restartFromSplash(this, savedInstanceState))
			return;
		setContentView(R.layout.activity_register_patron_mobile);

		headerTextView = (TextView) findViewById(R.id.tv_header);
		backButton = (Button) findViewById(R.id.btn_back);
		webView = (WebView) findViewById(R.id.wv_common_mg);
		headerTextView.setText(getString(R.string.mobile_reg_title));

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				CommApp.isFromDeepLink = false;
				finish();
				overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
			}
		});

		// Fully transparent, so the layout shows through the page.
		webView.setBackgroundColor(Color.parseColor("#00000000"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				loadingFinished = false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (!redirect)
					loadingFinished = true;
				else
					redirect = false;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!loadingFinished)
					redirect = true;

				if (url.contains("MOBILE") && url.contains("?")) {
					String query = url.split("\\?", 2)[1];
					evaluateMobileAuth(view, query);
					// the number as the page's form gives it, decoded once
					String typed = Uri.parse(url).getQueryParameter("mobileno");
					// A submit without mobileno keeps the number from an earlier submit.
					if (typed != null)
						mobileNumber = typed;

					// The page's answer arrives asynchronously; it is handled on arrival or read after 300 ms.
					delayHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							handleMobileAuthResponse();
						}
					}, 300);
				}
				loadingFinished = false;
				// Returning true means the WebView never navigates away from the page itself.
				return true;
			}
		});

		mobileAuthPath = getFilesDir() + File.separator + "TC" + File.separator + "MobileNumAuth.html";
		if (new File(mobileAuthPath).exists()) {
			loadRegistrationPage();
		} else {
			// The download blocks, so it runs off the UI thread and then hops back to load the
			// page.
			new Thread(new Runnable() {
				@Override
				public void run() {
					commApp.DownloadRegAndAuthCodeHTML();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (!isFinishing())
								loadRegistrationPage();
						}
					});
				}
			}).start();
		}
	}

	void handleMobileAuthResponse() {
		if (mobileAuthResponse.length() == 0)
			return;

		// The limit of 2 keeps any further '|' inside the message. For example, "0|Wrong%20number"
		// gives the code "0" and, after decoding, the message "Wrong number".
		String[] responseArr = mobileAuthResponse.split("\\|", 2);
		// Clearing the response here means that whichever of the callback or the 300 ms check runs
		// first consumes the answer, and the other returns early.
		mobileAuthResponse = "";
		String message = responseArr.length > 1 ? CommApp.ReplaceNullsWithEmpty(responseArr[1]) : "";
		try {
			message = URLDecoder.decode(message, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getCause());
		}

		// Success also needs a number taken from the submit URL; otherwise the alert path runs.
		if (responseArr[0].equals("1") && mobileNumber.length() > 0) {
			commApp.saveToPref("dlMobileNo", mobileNumber);
			Intent intent = new Intent(getActivityContext, MemberRegistration.class);
			intent.putExtra("mobilePhone", mobileNumber);
			intent.putExtra("signInProvider", "phone");
			intent.putExtra("purpose", "MobileNumAuth");
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		} else {
			if (message.length() == 0)
				message = " Invalid Response.";
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext);
			builder.setTitle(getSystemName())
					.setMessage(message)
					.setCancelable(false)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int id) {
							dialog.dismiss();
						}
					});
			AlertDialog alert = builder.create();
			alert.setCanceledOnTouchOutside(false);
			CommApp.commAlertDialog = alert;
			alert.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (getActivityContext == this)
			getActivityContext = null;
	}
}
