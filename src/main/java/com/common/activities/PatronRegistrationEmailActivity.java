/*
 * Runs the email step of patron registration: an HTML page in a WebView collects the address, a
 * script on the page checks it, and Firebase Auth emails a sign-in link. onCreate wires the
 * header, footer and WebView, then loadMemberEmailRegistrationPage either shows the cached
 * EmailAuth.html under files/TC or first runs DownloadRegHTMLTask to fetch the registration pages
 * into that folder. When a page finishes loading, member details saved in preferences are passed
 * into it. A link whose URL contains EMAIL is caught, its query is handed to the page's Email_Auth
 * function, and 300 ms later the stored reply decides between sendSignInEmail and an error dialog.
 * The emailSending flag and the emailAuthResponse string carry state between these asynchronous
 * steps, and footer buttons leave for other screens.
 */
package com.common.activities;

import android.annotation.SuppressLint;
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.JsonReader;
import android.util.JsonToken;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import velverio.patron.common.R;

/**
 * Implements OnTouchListener so footer buttons act on ACTION_DOWN through onTouch, and
 * ComponentCallbacks2 for onTrimMemory; mainContentLayout, redirect, loadingFinished,
 * delayHandler, firebaseAuth and btnTouchDelay are not declared here and are inherited.
 */
public class PatronRegistrationEmailActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2, GoogleApiClient.OnConnectionFailedListener
{
	/**
	 * Application object, cast in onCreate; preferences, beacons and error messages all go through
	 * it.
	 */
	CommApp commApp;
	Button headerButton;
	Button footerOffersButton,footerContactButton,footerPromotionsButton, footerEventsButton,footerProfileButton,footerProductsButton, footerHomeButton, backButton;
	Button footerActivitiesButton,  footerFacility6Button, footerFacility3Button, footerFacility4Button, footerFavoritesButton, footerVenueButton;
	TextView headerTextView;
	WebView webView;
	LinearLayout memberLayout;

	/**
	 * Set to this in onCreate and used as the Context for dialogs, Util and the database helper;
	 * it holds only the latest instance.
	 */
	public static PatronRegistrationEmailActivity getActivityContext;
	View footerLayout;
	Intent commonListIntent;
	int footerScrollWidth = 0;
	DatabaseHelper databaseHelper;

	SharedPreferences preferences;

	PackageInfo packageInfo;
	/**
	 * Set before sendSignInEmail is called and cleared when validation fails, when no redirect
	 * host is stored, and when the Firebase request completes, so a second EMAIL reply during a
	 * pending request sends no second link.
	 */
	boolean emailSending = false;
	ImageView infoImage,shareLinkImage;
	/**
	 * Taken from the emailid and page keys of the caught query; emailId is the address given to
	 * sendSignInEmail.
	 */
	String emailId="";
	String pageName="";

	RXProgressDialog progressDialog ,registeringDialog ;
	/**
	 * False from a handled touch in onTouch until the btnTouchDelay timer on handler turns it back
	 * on.
	 */
	boolean touchEnabled = true;
	Handler handler = new Handler();
	String emailAuthResponse 		= ""; // result of Email_Auth on the page

	/**
	 * Most URL fields below are filled from getRegistrationInfo by DownloadRegHTMLTask and, when
	 * non-empty, prefixed with the app storage root before download.
	 */
	String termsUrl	= "";
	String cssUrl	= "";
	String validateJsUrl	= "";
	String memberConfirmationUrl= "";
	String memberRegistrationUrl	= "";
	String validateMemberUrl	= "";
	String memberConnectUrl	    = "";
	String emailUrl	= "";
	String patronAuthUrl	= "";
	String confirmationUrl	= "";
	String emailAuthUrl	= "";
	String mobileNumAuthUrl	= "";

	/**
	 * Download targets under files/TC for the URL fields; the task sets most of them, and only
	 * when getRegistrationInfo returns a non-empty array.
	 */
	File termsFile	= null;
	File cssFile	= null;
	File validateJsFile	= null;
	File memberConfirmationFile	= null;
	File memberRegistrationFile	= null;
	File validateMemberFile	= null;
	File memberConnectFile	= null;
	File emailFile	= null;
	File registrationDir	= null;
	File patronAuthFile	= null;
	File confirmationFile	= null;
	File emailAuthFile	= null;
	File mobileNumAuthFile	= null;


 	/*Downloads the content at the URL into the file*/
	@Override
	boolean downloadToFile(String urlToConnect, File filePath) {
		// The whole body is read before the output file is opened, so a read failure leaves an
		// existing file as it was. Each line is written after a newline, so a body a\r\nb becomes
		// \na\nb: line endings turn into \n and a leading newline is added. Any exception is
		// logged and gives false.
		StringBuilder builder = new StringBuilder();
		boolean success = false;
		try {
			URL url = new URL(urlToConnect);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append("\n").append(line);
				}
			}
			try (FileOutputStream os = new FileOutputStream(filePath)) {
				// getBytes() with no charset uses the platform default, as does the
				// InputStreamReader above.
				os.write(builder.toString().getBytes());
			}
			success = true;
		}
		catch (Exception e) {
			CommApp.RxCommLog("downloadToFile: " + e.toString());
		}
		return success;
	}


	//hide keyboard
	void hideKeyboard()
	{
		try
		{
			// Does nothing when no view has focus or the focused view has no window token; any
			// exception is swallowed.
			InputMethodManager inputMgr = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
			if(inputMgr != null)
			{
				View focuedView = getCurrentFocus();
				if(focuedView != null)
				{
					IBinder binder = focuedView.getWindowToken();
					if(binder != null)
					{
						inputMgr.hideSoftInputFromWindow(binder, 0);
					}
				}

			}

		}catch (Exception e) {

		}

	}




	// Quote a value as a single-quoted JavaScript string literal
	private static String toJsStringLiteral(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length() + 2);
		sb.append('\'');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\\') {
				sb.append("\\\\");
			} else if (c == '\'') {
				sb.append("\\'");
			} else if (c == '"') {
				sb.append("\\\"");
			} else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		sb.append('\'');
		return sb.toString();
	}

	// Evaluate javascript on EmailAuth Page
	void evaluateEmailAuth(final WebView wv, String requestParams) {
		// Cleared first so the delayed check in shouldOverrideUrlLoading cannot read an earlier
		// reply; the callback fills it later, once the script returns.
		emailAuthResponse = "";
		wv.evaluateJavascript("javascript:Email_Auth(" + toJsStringLiteral(requestParams) + ")", new ValueCallback<String>() {
			@TargetApi(Build.VERSION_CODES.Q)
			@Override
			public void onReceiveValue(String response) {
				// evaluateJavascript returns the script result as JSON text, so a string result
				// arrives quoted. The lenient reader unquotes it, and a null or non-string result
				// leaves emailAuthResponse empty.
				JsonReader reader = new JsonReader(new StringReader(response));
				reader.setLenient(true);
				try {
					if (reader.peek() != JsonToken.NULL) {
						if (reader.peek() == JsonToken.STRING) {
							String text = reader.nextString();
							if (text != null) {
								emailAuthResponse = text;
							}
						}
					}
				} catch (IOException e) {
					CommApp.RxCommLog("MainActivity: IOException " + e.toString());
				} finally {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
		});
	}



	//Load HTML Files and set to webview
	void loadRegistrationPage(String htmlPath)
	{
		// The page is loaded only if the file exists, but the clients below are installed either
		// way.
		File emailFile = new File(htmlPath);

		if (emailFile.exists()) {
			// load the email authentication page
			Util.sharedInstance(getActivityContext).loadHtmlFiles(htmlPath,webView);
		}


		// Console output from the page goes to the app log with its line number and source.
		webView.setWebChromeClient(new WebChromeClient() {
			public boolean onConsoleMessage(ConsoleMessage cmsg) {
				CommApp.RxCommLog("MyApplication" + cmsg.message() + " -- From line "
						+ cmsg.lineNumber() + " of "
						+ cmsg.sourceId());
				return super.onConsoleMessage(cmsg);
			}
		});

		webView.setWebViewClient(new WebViewClient() {


			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// onPageFinished can fire before the content is complete. Below 100 the content
				// stays hidden behind the loading screen and nothing is sent to the page.
				int prog = view.getProgress();
				if (prog < 100) {
					mainContentLayout.setVisibility(View.INVISIBLE);
					webView.setVisibility(View.INVISIBLE);
					showOrHideCommLoadingScreen(getActivityContext,true,true);

				}
				else if (prog == 100)
				{
					// At 100 the loading screen is removed. A finish that follows a redirect only
					// clears redirect; any other finish marks the page as fully loaded.
					webViewLoading = false;
					showOrHideCommLoadingScreen(getActivityContext,false,true);

					if(!redirect)
					{
						loadingFinished = true;
					}
					if(loadingFinished && redirect == false)
					{
						pageFullyLoaded = true;
					}
					else
					{
						redirect = false;
					}

					// Member details saved earlier are read from preferences, and missing values
					// become empty strings so no null reaches the request.
					String MID = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlMemberID"));
					String DOB = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlDOBMember"));
					String PC = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlPostalCodeMember"));
					String FN = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlFirstName"));
					String MNum = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlMobileNo"));
					String Gen = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlGender"));
					String LastName = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlLastName"));
					String EAdd = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlEmail"));

					// MEnt is fixed at "1" and MTran is empty on this page; the argument order
					// must match buildMemberRequestParams.
					String MEnt = "1";
					String MTran = "";
					final String requestParams = buildMemberRequestParams(MID,FN,LastName, DOB, Gen, PC, MNum, EAdd, MEnt,MTran);
					// The params are sent and the content shown on every completed load, reloads
					// included.
					passRequestParamsToWebView(view,requestParams);
					mainContentLayout.setVisibility(View.VISIBLE);
					webView.setVisibility(View.VISIBLE);


				}


			}

			@Override
			public void onPageStarted(WebView view, final String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				loadingFinished=false;//shouldOverrideUrlLoading is called first before onpageStart
			}

			@Override
			public void onReceivedError(final WebView view, int errorCode, final String description, final String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				showOrHideCommLoadingScreen(getActivityContext,false,true);

				String errorMessage = "The web page could not be loaded because:\n" + description;
				String data = buildErrorPageHtml(errorMessage,false);
				view.setVisibility(View.VISIBLE);
				String baseUrl = "";
				if (!CommApp.isSupportLocalDataFont) {
					baseUrl = "file:///android_asset/";
				} else {
					String fontsPath = getFilesDir().getAbsolutePath() + "/Fonts/";
					baseUrl = "file://" + fontsPath;
				}
				view.loadDataWithBaseURL(baseUrl, data, "text/html", "utf-8", "");
				CommApp.RxCommLog( description+"-"+errorCode);
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				// Always returns false, so key events stay with the WebView.
				super.shouldOverrideKeyEvent(view, event);
				return false;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A navigation that starts before loadingFinished is treated as a redirect by the
				// next onPageFinished.
				if(!loadingFinished)//If user clicks next page
				{
					redirect = true;

				}

				// The method returns true for every URL, so the WebView itself never navigates.
				// Only URLs containing EMAIL, matched case-sensitively, are acted on; all others
				// are dropped.
				if(url.contains("EMAIL"))
				{

					// Without internet the query is not sent to the page, but the delayed check
					// below is still posted.
					if(Util.sharedInstance(getActivityContext).isDeviceHasInternet) {
						String[] separated = url.split("\\?");
						String prudentialRequestParam = separated[1];
						evaluateEmailAuth(view, prudentialRequestParam);


						String requestParams = "";
						try {
							requestParams = prudentialRequestParam.length() > 0 ? URLDecoder.decode(prudentialRequestParam, "UTF-8") : "";
						} catch (UnsupportedEncodingException e) {
							throw new RuntimeException(e.getCause());
						}


						if (requestParams != null && requestParams.length() > 0) {
							HashMap<String, Object> params = CommApp.parseQueryString("?" + requestParams);
							if (params != null && params.size() > 0) {
								Object emailObj = params.get("emailid");
								Object pageObj = params.get("page");

								if (emailObj != null) {
									emailId = emailObj.toString();
								}
								if (pageObj != null) {
									pageName = pageObj.toString();
								}
							}
						}
					}

					// Email_Auth's result arrives asynchronously, so the reply is read after a
					// fixed 300 ms. If the callback has not stored it by then, emailAuthResponse
					// is still empty and nothing happens.
					delayHandler.postDelayed(new Runnable() {
						@Override
						public void run() {

							if(emailAuthResponse.length() > 0)

							{
								// The reply has the form code|message. A split with limit -1 keeps
								// empty fields, so 1| gives code 1 and an empty message. The
								// message is URL-decoded, so 0|Not%20found shows Not found, and a
								// + also becomes a space.
								String []responseArr = emailAuthResponse.split("\\|", -1);
								String responseCode  = responseArr[0];

								String responseMessage = responseArr[1];
								responseMessage = CommApp.ReplaceNullsWithEmpty(responseMessage);
								try {
									responseMessage = responseMessage.length() > 0 ? URLDecoder.decode(responseMessage, "UTF-8") : "";
								} catch (UnsupportedEncodingException e) {
									throw new RuntimeException(e.getCause());
								}


								if(responseCode.equals("1"))
								{
								    // Code 1 starts the sign-in email unless one is already
								    // pending.
								    if (!emailSending) {
										emailSending = true;
										sendSignInEmail(emailId);
									}


								}
								else
								{
									// Any other code shows a dialog that cannot be cancelled, with
									// the decoded message or a fixed text when that is empty. The
									// dialog is kept in CommApp.commAlertDialog so other code can
									// reach it.
									String message = responseMessage;
									if (message.length() == 0) {
										message =" Invalid Response.";
									}

									String sysName =  getSystemName();

									AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext);
									builder.setTitle(sysName)
											.setMessage(message)
											.setCancelable(false)
											.setPositiveButton("OK", new DialogInterface.OnClickListener() {
												public void onClick(final DialogInterface dialog, final int id) {
													dialog.dismiss();
												}
											});
									final AlertDialog alert2 = builder.create();
									alert2.setCanceledOnTouchOutside(false);
									CommApp.commAlertDialog = alert2;
									alert2.show();


								}

							}

						}
					}, 300);
				}
				// Leaves loadingFinished false, so the next URL caught here also sets redirect.
				loadingFinished=false;
				return true;
			}

		});
	}




	//Send SignIn Email

	void sendSignInEmail(String email)
	{
		// Nothing happens while the email-sent dialog is showing, and emailSending then stays as
		// the caller set it.
		if (CommApp.emailSentDialog == null || !CommApp.emailSentDialog.isShowing()) {

			if (progressDialog != null) {
				progressDialog.setTitle("Loading");
				progressDialog.setMessage("Please wait");
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
				if (!progressDialog.isShowing())
					progressDialog.show();
			}


			String expression = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
			CharSequence inputStr = email;

			Pattern pattern = Pattern.compile(expression);
			Matcher matcher = pattern.matcher(inputStr);

			// On failure the flag is cleared, the progress dialog is closed, and the message
			// CommApp returns for key 229 is shown.
			if (!matcher.matches() || email.equals("")) {
				emailSending = false;
				dismissProgressDialog(PatronRegistrationEmailActivity.this, progressDialog);
				String message = commApp.getEmailValidationMessage("229");
				CommApp.mesgDialog = new MessageDialog(getActivityContext, message);
				CommApp.mesgDialog.show();

			} else {

				// The address is saved before sending and saved again on success.
				commApp.saveToPref("emailused", email);

				String redirect_host = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("RedirectURL"));

				String redirectUrl = "https://" + redirect_host + "/?email=" + email;
				String packageName = getPackageName();
				String appPrefix = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("AppPrefixURL"));
				// Drops the first eight characters of the stored prefix; a prefix shorter than
				// eight gives an empty domain.
				String dynamicLink = appPrefix.length() >= 8 ? appPrefix.substring(8) : "";

				// With no redirect host stored, no email is sent. Only the flag and the progress
				// dialog are reset, and the user gets no message.
				if(redirect_host.length() > 0) {


					// The link is set to be handled in the app. It names this package with
					// install-if-missing and a minimum version string, and uses the dynamic link
					// domain derived above.
					ActionCodeSettings actionCodeSettings =
							ActionCodeSettings.newBuilder()
									.setUrl(redirectUrl)
									.setHandleCodeInApp(true)
									.setIOSBundleId("com.example.ios")
									.setAndroidPackageName(
											packageName,
											true, /* installIfNotAvailable */
											"23"    /* minimumVersion */)
									.setDynamicLinkDomain(dynamicLink)
									.build();

					// On success the listener closes the progress dialog and shows the email-sent
					// popup and a toast, unless that popup is already up. On failure it shows the
					// exception text in a dialog whose two buttons both just close it.
					firebaseAuth.sendSignInLinkToEmail(email, actionCodeSettings)
							.addOnCompleteListener(new OnCompleteListener<Void>() {
								@Override
								public void onComplete(@NonNull Task<Void> task) {
									emailSending = false;
									if (task.isSuccessful()) {
										commApp.saveToPref("emailused", email);
										dismissProgressDialog(PatronRegistrationEmailActivity.this, progressDialog);
										if (CommApp.emailSentDialog == null || !CommApp.emailSentDialog.isShowing()) {
											displayEmailSentPopup();
											Toast.makeText(getApplicationContext(), "Email Sent, Please check the mail", Toast.LENGTH_LONG).show();

										}
									} else {
										Exception ex = task.getException();

										AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext);
										builder.setTitle(getSystemName());
										builder.setMessage(ex + "");
										builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
											public void onClick(final DialogInterface dialog, final int id) {
												dialog.cancel();
											}
										});

										builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
											public void onClick(final DialogInterface dialog, final int id) {
												dialog.cancel();
											}
										});
										AlertDialog dialogue = builder.create();
										dialogue.show();
										if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
											// Invalid credentials
										}
									}
								}
							});
				} else {
					emailSending = false;
					dismissProgressDialog(PatronRegistrationEmailActivity.this, progressDialog);
				}
			}
		}
	}



	// Load REGISTRATION Email HTML
	public void loadMemberEmailRegistrationPage()
      {

	        // EmailAuth.html under files/TC decides the path. If it exists, all pages count as
	        // downloaded and the page is shown at once; otherwise the download task runs first.
	        String emailAuthPath = String.valueOf(getFilesDir()) + File.separator + "TC" + File.separator + "EmailAuth.html";
	        File emailAuthFile = new File(emailAuthPath);
	        if (!emailAuthFile.exists())
	        {
	           // The WebView cache is cleared before a fresh download; with false, only the
	           // in-memory cache is cleared and disk files are kept.
	           webView.clearCache(false);
	           new DownloadRegHTMLTask().execute();
	        } else
	        {
		       loadRegistrationPage(emailAuthPath);
	        }
      }


	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		getActivityContext = this;
		emailSending = false;
		progressDialog = new RXProgressDialog(PatronRegistrationEmailActivity.this) ;
		commApp = (CommApp) getApplication();
		// ReRegisterFlag is cleared on every creation, before the saved-state check.
		commApp.saveToPref("ReRegisterFlag","");
		// When the system recreates this activity from saved state, the screen is not rebuilt.
		// Beacon monitoring is stopped, PromptForBT is set, and the app restarts from
		// SplashActivity with FromAppRestart, then this method returns early.
		if (savedInstanceState != null)
		{
			packageInfo = CommApp.getAppPackageInfo(this);
			
			if(CommApp.beaconManager!=null)
			{
				if(commApp!=null)
				commApp.stopiBeaconManager();
				CommApp.beaconManager = null;
			}
			
			monitoringTimerProcessFlag = false;
			
			commApp.saveToPref("PromptForBT", "1");
			
			// If the package has no launch intent the restart is skipped, yet onCreate still
			// returns without building the UI.
			if(getPackageManager().getLaunchIntentForPackage(packageInfo.packageName) != null)
			{
				try 
				{
					Intent i = new Intent();        
		            i.setComponent(new ComponentName(packageInfo.packageName, "com.common.activity.SplashActivity"));        
		            i.setAction(Intent.ACTION_MAIN);
		            i.addCategory(Intent.CATEGORY_LAUNCHER);
		            i.putExtra("FromAppRestart", "1");
		                
		            // This activity's intent is cleared, and NEW_TASK with CLEAR_TASK drops the
		            // current back stack so the splash screen starts alone.
		            this.setIntent(null);
		            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		                
		            startActivity(i);        
		            finish();
                }
                catch (ActivityNotFoundException e) 
                {
                    // Default Activity isn't in the launcher
                }
               
			
			}
		   return;
		}
		else
		{
			// A fresh start clears HomeActivity.isForBeacon.
			if(HomeActivity.isForBeacon)
			{
				HomeActivity.isForBeacon = false;
			}
		}

		commonListIntent = new Intent(PatronRegistrationEmailActivity.this,CommonListActivity.class);
		databaseHelper = new DatabaseHelper(PatronRegistrationEmailActivity.getActivityContext);
		preferences =  PreferenceManager.getDefaultSharedPreferences(PatronRegistrationEmailActivity.getActivityContext);

		commApp.hideKeyBoard(PatronRegistrationEmailActivity.getActivityContext);
		CommApp.isOnCreate = false;
		setContentView(R.layout.activity_register_patron_email);
		headerTextView	= (TextView) findViewById(R.id.tv_header);

		headerButton 	= (Button) findViewById(R.id.btn_header);
		backButton		= (Button) findViewById(R.id.btn_back);
		
	
		footerContactButton = (Button) findViewById(R.id.btn_footer_contact);
		footerPromotionsButton		= (Button) findViewById(R.id.btn_footer_promotions);
		footerEventsButton 	    = (Button) findViewById(R.id.btn_footer_events);
		footerProfileButton 	= (Button) findViewById(R.id.btn_footer_profile);		
		footerOffersButton 	    = (Button) findViewById(R.id.btn_footer_offers);
		footerProductsButton 	= (Button) findViewById(R.id.btn_footer_products);
		footerHomeButton 		= (Button) findViewById(R.id.btn_footer_home);

		footerFacility6Button = (Button) findViewById(R.id.btn_footer_facility6);
		footerFacility3Button = (Button) findViewById(R.id.btn_footer_facility3);
		footerFacility4Button = (Button) findViewById(R.id.btn_footer_facility4);
		footerActivitiesButton = (Button) findViewById(R.id.btn_footer_activities);
		footerFavoritesButton = (Button) findViewById(R.id.btn_footer_favorites);
		footerVenueButton = (Button) findViewById(R.id.btn_footer_venue);
		memberLayout             = (LinearLayout)findViewById(R.id.member);
		infoImage                = (ImageView)findViewById(R.id.imgHeaderInfo);
		shareLinkImage           = (ImageView)findViewById(R.id.imgShareLink);
		imgHeaderMore            = (ImageView)findViewById(R.id.imgHeaderMore);

		mainContentLayout		= (FrameLayout)findViewById(R.id.main_content);
		activitiesLayout		= (FrameLayout) findViewById(R.id.lay_activities);
		webView = (WebView)findViewById(R.id.wv_common_mg);

		horizontalScrollView	= (HorizontalScrollView) findViewById(R.id.h_scroll_view);
		footerLayout			= findViewById(R.id.lay_footer);

		logoutHeaderLayout                 = (LinearLayout)findViewById(R.id.llLogoutHeader);
		logoutHeaderImage                  = (ImageView)findViewById(R.id.imgLogoutHeader);
		logoutHeaderText                  = (TextView)findViewById(R.id.tvLogoutHeader);
		// The logout header parts are hidden here; handleNullViewAndSetVisibility accepts layouts
		// that lack them.
		handleNullViewAndSetVisibility(logoutHeaderLayout, View.GONE);
		handleNullViewAndSetVisibility(logoutHeaderImage, View.GONE);
		handleNullViewAndSetVisibility(logoutHeaderText, View.GONE);

		setBackgroundforlayout(memberLayout);
		if(Constant.isAppSupportFooterWithScrolling(commApp.getAppSystemId()))
		{
			// Runs once on the first layout pass, then removes itself. It pads the footer scroller
			// by half the screen width on each side and records its width. The button stored by
			// getUtilEnabledButton is drawn as clicked and the rest as normal.
			horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

					int middle = getResources().getDisplayMetrics().widthPixels / 2;
					horizontalScrollView.setPadding(middle, 0, middle, 0);
					horizontalScrollView.setClipToPadding(false);
					footerScrollWidth = horizontalScrollView.getWidth();


					int utilButton = CommApp.getUtilEnabledButton();

					// footerButtonArray and llFooterBtnArray are parallel arrays; entry i is
					// footer position i+1.
					for (int i = 0; i < (footerButtonArray).length; ++i) {
						Button button = (Button) findViewById(footerButtonArray[i]);
						LinearLayout layout = (LinearLayout) findViewById(llFooterBtnArray[i]);

						if (utilButton == footerButtonArray[i]) {
							setFooterButtonClicked(button, layout, i + 1, horizontalScrollView);
						} else {
							setFooterButtonNormal(button, layout, i + 1);
						}
					}

				}
			});
		}

		commApp.getDafAlone();
		setFloatingActionButton();
		if(Constant.isAppSupportTabViewInList(commApp.getAppSystemId()))
		{
			tabViewLayout = (LinearLayout) findViewById(R.id.llTabView);
			tabViewLayout.setVisibility(View.GONE);
		}

		String title =  getString(R.string.email_reg_title);
		headerTextView.setText(title);
		handleNullViewAndSetVisibility(imgHeaderMore, View.GONE);
		headerText = title;
		setHeaderText(getActivityContext, headerText);
		handleNullViewAndSetVisibility(headerButton, View.INVISIBLE);
		handleNullViewAndSetVisibility(backButton, View.VISIBLE);

		// The back button reads More, Home or Back, depending on which boolean extra the starting
		// intent set; from_more wins over the others.
		if(getIntent().hasExtra("from_more") && getIntent().getBooleanExtra("from_more", false))
		{
			BaseActivity.getActivityContext.setBackButtonText(backButton, "More");
		}

		else if((getIntent().hasExtra("from_home") && getIntent().getBooleanExtra("from_home", false)) || (getIntent().hasExtra("from_myoffer") && getIntent().getBooleanExtra("from_myoffer", false)))
		{
			BaseActivity.getActivityContext.setBackButtonText(backButton, "Home");
		}

		else
		{
			BaseActivity.getActivityContext.setBackButtonText(backButton, "Back");
		}

		BaseActivity.getActivityContext.showOrHideInfoAtHeader(infoImage);

		// The info icon is hidden here, whatever showOrHideInfoAtHeader did to it above.
		if(infoImage != null)
		{
			handleNullViewAndSetVisibility(infoImage, View.GONE);
		}

		BaseActivity.getActivityContext.alignHeaderLayout(headerTextView, backButton, infoImage,shareLinkImage);
		BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
		registeringDialog = new  RXProgressDialog(PatronRegistrationEmailActivity.getActivityContext);
		registeringDialog.setTitle("Registering");
		registeringDialog.setMessage("Please wait");

		BaseActivity.getActivityContext.setFooterText();
		packageInfo = CommApp.getAppPackageInfo(PatronRegistrationEmailActivity.getActivityContext);

		BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);



		// Back leaves deep-link mode and finishes with the slide-right animation.
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0)
			{
				//clear the using deep linking
				CommApp.isFromDeepLink = false;
				finish();
				overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);

			}
		});

		//	Loding Member Reg Email auth html on WebView
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setDomStorageEnabled(true);

		// The background is fully transparent, so the layout background set by
		// setBackgroundforlayout shows through.
		webView.setBackgroundColor(Color.parseColor("#00000000"));

		// JavaScript must be on for the registration scripts, including Email_Auth.
		// LOAD_CACHE_ELSE_NETWORK uses cached copies even when they are stale.
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setAllowFileAccess(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSupportMultipleWindows(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);



		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			webView.getSettings().setSafeBrowsingEnabled(true);

		webView.getSettings().setUseWideViewPort(false);
		webView.getSettings().setAllowContentAccess(true);
		// File URLs may be loaded, but their scripts cannot read other file URLs or any other
		// origin.
		webView.getSettings().setAllowFileAccessFromFileURLs(false);
		webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);




		// Pinch zoom is turned on only when the enableWvPinch string resource is exactly 1.
		String enableWvPinchText = "" + getResources().getString(R.string.enableWvPinch);
		//---- set scaling mode for set values in string.xml file i.e EnableWvPinch section
		if(enableWvPinchText.equals("1")) {
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(true);
		}

		memberLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hideKeyboard();
			}
		});

		// Returning true consumes the touch, so the click listener above is never reached, and
		// hideKeyboard runs on every touch event on the layout: down, move and up.
		memberLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				hideKeyboard();
				return true;
			}
		});

		// Loading starts only after all WebView settings above are in place.
		loadMemberEmailRegistrationPage(); // Loding Member Reg Email auth html on WebView


		loadFooterClick(this);

		BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);

	}


	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		hideKeyboard();
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		// Beacon monitoring restarts if location was enabled, then this activity is registered as
		// current and the native library and error codes are loaded.
		if (commApp != null) {
			commApp.restartBeaconUponLocEnable();
		}

		commApp.setCurrentActivity(this);
		CommApp.loadCommAppJNILib();
		commApp.errorCodes(getActivityContext);

	}

	/**
	 * Called by onTouch on ACTION_DOWN, not by a click listener. Most branches fill the one shared
	 * commonListIntent with activity-id, title-string and item-id, start CommonListActivity and
	 * finish this screen. Branches that set their own transition or need none return early; the
	 * rest reach the shared overridePendingTransition at the end, and unknown ids return without
	 * doing anything.
	 */
	public void onClick(View v)
	{
		CommApp.quickViewLink = false;
		commApp.errorCodes(getActivityContext);
		commApp.ResetCurrAppSystemId();///////////////// Current App System Shared-Pref //////////////////////
		int startAnimation;
		int endAnimation;
		if(v.getId() == R.id.btn_footer_home)
		{
			commApp.finishList();
			v.setSelected(true);
			// If HomeActivity is not alive it is started first; goHome runs in both cases.
			if(HomeActivity.getActivityContext==null){finishAndNullCommonList();startActivity(new Intent(PatronRegistrationEmailActivity.getActivityContext,HomeActivity.class));Util.sharedInstance(PatronRegistrationEmailActivity.getActivityContext).goHome();overridePendingTransition(R.anim.slideinright,R.anim.slideoutright);}
			Util.sharedInstance(PatronRegistrationEmailActivity.getActivityContext).goHome();			
			startAnimation 	= R.anim.slideinright;
			endAnimation 	= R.anim.slideoutright;
		}
		else if(v.getId() == R.id.btn_footer_offers)
		{
			// With the scrolling footer layout on and isSupportFooterMO true for this app system,
			// offers opens a different list than it does otherwise.
			if(preferences.getString("scrollinLayout","").equals("1") && Constant.isSupportFooterMO(commApp.getAppSystemId())){
				finishAndNullCommonList();
				commonListIntent.putExtra("activity-id", 8);commonListIntent.putExtra("title-string",commApp.getItemTypeText(88, 1));commonListIntent.putExtra("item-id",88);
				startActivity(commonListIntent);
				finish();
				startAnimation 	= R.anim.slideinleft;
				endAnimation 	= R.anim.slideoutleft;
			}else{
				v.setSelected(true);
				finishAndNullCommonList();
				commonListIntent.putExtra("activity-id", 1);commonListIntent.putExtra("title-string", commApp.getItemTypeText(34, 1));commonListIntent.putExtra("item-id",34);
				startActivity(commonListIntent);
				finish();
				Util.sharedInstance(PatronRegistrationEmailActivity.getActivityContext).goList();
				startAnimation 	= R.anim.slideinright;
				endAnimation 	= R.anim.slideoutright;

			}


		}


		else if(v.getId()==R.id.btn_footer_contact)
		{
		  // Contact, book-online, membership, F4 and F3 call inherited loaders and return, so no
		  // transition is applied here.
		  loadContactUs();
			return;
		}
		else if(v.getId()==R.id.btn_footer_bookonline)
		{
		 loadBookOnlineDirectLink();
			return;
		}
		else if(v.getId()==R.id.btn_footer_membership)
		{
			loadMembership();
			return;
		}
		else if(v.getId()==R.id.btn_footer_f4)
		{
			load_DAF_F4_ForDining();
			return;
		}
		else if(v.getId()==R.id.btn_footer_f3)
		{
		 load_DAF_F3_ForTabatinga();
			return;
		}
		else if(v.getId() == R.id.btn_footer_events)
		{
			finishAndNullCommonList();
			commonListIntent.putExtra("activity-id", 2);commonListIntent.putExtra("title-string", commApp.getItemTypeText(51, 1));commonListIntent.putExtra("item-id",51);
			startActivity(commonListIntent);
			finish();			
			startAnimation 	= R.anim.slideinleft;
			endAnimation 	= R.anim.slideoutleft;
		}
		else if(v.getId() == R.id.btn_footer_promotions)
		{
			finishAndNullCommonList();
			commonListIntent.putExtra("activity-id", 1);commonListIntent.putExtra("title-string", commApp.getItemTypeText(34, 1));commonListIntent.putExtra("item-id",34);commonListIntent.putExtra("is_fav",false);
			startActivity(commonListIntent);
			finish();
			startAnimation 	= R.anim.slideinleft;
			endAnimation 	= R.anim.slideoutleft;
		}
        else if(v.getId() == R.id.btn_footer_favorites){
            finishAndNullCommonList();
            // Favorites reuses the promotions ids, but sets is_fav to true and uses the favorites
            // tab title.
            commonListIntent.putExtra("activity-id", 1);commonListIntent.putExtra("title-string", CommApp.tab_favorites_text);commonListIntent.putExtra("item-id",34);commonListIntent.putExtra("is_fav",true);
            startActivity(commonListIntent);
            finish();
            startAnimation 	= R.anim.slideinleft;
            endAnimation 	= R.anim.slideoutleft;
        }
		else if(v.getId() == R.id.btn_footer_venue){
            // The stored venue list is passed on as stored, without decoding.
            String venueList = CommApp.getValueFromPref("prefsysint_selected_jsonb64");
            Intent intent = new Intent(getActivityContext,FavouriteVenueActivity.class);
            intent.putExtra("venuePrefJsonB64List",venueList);
            intent.putExtra("fromlistpage",true);
            startActivity(intent);
            finish();
            startAnimation 	= R.anim.slideinleft;
            endAnimation 	= R.anim.slideoutleft;
        }
		else if(v.getId() == R.id.btn_footer_activities)
		{
			finishAndNullCommonList();
			commonListIntent.putExtra("activity-id", 3);commonListIntent.putExtra("title-string", commApp.getItemTypeText(85,1));commonListIntent.putExtra("item-id",85);
			startActivity(commonListIntent);
			finish();			
			startAnimation 	= R.anim.slideinleft;
			endAnimation 	= R.anim.slideoutleft;
		}
		else if(v.getId() == R.id.btn_footer_iconnect){
			finishAndNullCommonList();
			commonListIntent.putExtra("activity-id", 6);commonListIntent.putExtra("title-string", commApp.getItemTypeText(86,1));commonListIntent.putExtra("item-id",86);
			startActivity(commonListIntent);
			finish();
			startAnimation 	= R.anim.slideinleft;
			endAnimation 	= R.anim.slideoutleft;
		}
		else if(v.getId() == R.id.btn_footer_more)
		{
			finishAndNullCommonList();
			commonListIntent.putExtra("activity-id", 7);commonListIntent.putExtra("title-string", commApp.getItemTypeText(87, 1));commonListIntent.putExtra("item-id",87);
			startActivity(commonListIntent);
			finish();
			startAnimation 	= R.anim.slideinleft;
			endAnimation 	= R.anim.slideoutleft;
		}
		else if(v.getId() == R.id.imgHeaderMore)
		{
			// The header More icon does not finish this screen, and it marks the list as opened
			// through navigation.
			finishAndNullCommonList();
			commonListIntent.putExtra("activity-id", 7);
			commonListIntent.putExtra("title-string", commApp.getItemTypeText(87, 1));
			commonListIntent.putExtra("item-id",87);
			commonListIntent.putExtra("isMoreViaNavigation","1");
			startActivity(commonListIntent);
			Util.sharedInstance(PatronRegistrationEmailActivity.getActivityContext).goListWithActivity(PatronRegistrationEmailActivity.getActivityContext);
			startAnimation 	= R.anim.slideinleft;
			endAnimation 	= R.anim.slideoutleft;
			overridePendingTransition(startAnimation, endAnimation);
			return;
		}
		else if(v.getId() ==R.id.btn_footer_products)
		{
			finishAndNullCommonList();
			commonListIntent.putExtra("activity-id", 11);commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_product_text"));commonListIntent.putExtra("item-id", 89);
			startActivity(commonListIntent);
			finish();
			startAnimation 	= R.anim.slideinleft;
			endAnimation 	= R.anim.slideoutleft;
		}

		else if(v.getId() ==R.id.btn_footer_info)
		{
			finishAndNullCommonList();
			commonListIntent.putExtra("activity-id", 10);commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_info_text"));commonListIntent.putExtra("item-id", 96);
			startActivity(commonListIntent);
			finish();
			startAnimation 	= R.anim.slideinleft;
			endAnimation 	= R.anim.slideoutleft;
		}
		else if(v.getId() ==R.id.btn_footer_bottleshop)
		{
			finishAndNullCommonList();
			commonListIntent.putExtra("activity-id", 13);commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_bottleshop_text"));commonListIntent.putExtra("item-id", 99);
			startActivity(commonListIntent);
			finish();
			startAnimation 	= R.anim.slideinleft;
			endAnimation 	= R.anim.slideoutleft;
		}

			else if(v.getId()==R.id.btn_footer_facility6)
		{
			finishAndNullCommonList();
			commonListIntent.putExtra("activity-id", 21);commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility6_text"));commonListIntent.putExtra("item-id", 112);
			startActivity(commonListIntent);
			finish();
			Util.sharedInstance(getActivityContext).goList();
			startAnimation 	= R.anim.slideinleft;
			endAnimation 	= R.anim.slideoutleft;
			overridePendingTransition(startAnimation, endAnimation);
			return;
		}
		else if(v.getId()==R.id.btn_footer_facility3)
		{
			finishAndNullCommonList();
			commonListIntent.putExtra("activity-id", 18);commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility3_text"));commonListIntent.putExtra("item-id", 103);
			startActivity(commonListIntent);
			finish();
			Util.sharedInstance(getActivityContext).goList();
			startAnimation 	= R.anim.slideinleft;
			endAnimation 	= R.anim.slideoutleft;
			overridePendingTransition(startAnimation, endAnimation);
			return;

		}
		else if(v.getId()==R.id.btn_footer_facility4)
		{
			finishAndNullCommonList();
			commonListIntent.putExtra("activity-id", 19);commonListIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility4_text"));commonListIntent.putExtra("item-id", 104);
			startActivity(commonListIntent);
			finish();
			Util.sharedInstance(getActivityContext).goList();
			startAnimation 	= R.anim.slideinleft;
			endAnimation 	= R.anim.slideoutleft;
			overridePendingTransition(startAnimation, endAnimation);
			return;

		}
		else if(v.getId()==R.id.btn_footer_profile)
		{
			Button profile_button = (Button) findViewById(R.id.btn_footer_profile);
			if (profile_button != null || profile_button.getVisibility() == View.VISIBLE) {
				// The profile button is stored as the enabled utility button before this screen
				// finishes and the profile loads.
				CommApp.saveUtilEnableButton(R.id.btn_footer_profile);
			}
			finish();
			loadMyProfile();
			return;

		}
		else if(v.getId()==R.id.imgHeaderInfo)
		{
			loadInfoContent();
			return;
		}
		else
		{
			return;
		}

		overridePendingTransition(startAnimation, endAnimation);
		
	}



	// handling touch events on the buttons
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{

		// Acts only on ACTION_DOWN and always returns true, so views using this listener never get
		// normal clicks. A second press before btnTouchDelay has passed is ignored. Every view
		// except the header info and more icons calls setOrResetUtilEnableButton(false) before
		// onClick runs.
		CommApp.isFromDeepLink = false;  //Clear the Using deep linking
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			 if(touchEnabled){

				 if (v.getId() != R.id.imgHeaderInfo && v.getId() != R.id.imgHeaderMore ) {
					 BaseActivity.getActivityContext.setOrResetUtilEnableButton(false);
				 }
				 touchEnabled = false;
				 v.setSelected(true);
				 onClick(v);

				 if(handler!=null)
					handler.postDelayed(new Runnable() {
						public void run() {
							touchEnabled = true;
						}
					}, btnTouchDelay);
			}else return true;

		}
		return true;
	}


	@Override
	public void onTrimMemory(int level) 
	{
		super.onTrimMemory(level);
		// TRIM_MEMORY_UI_HIDDEN is 20, so only the background, moderate and complete levels reload
		// the native library; the running-low levels do not.
		if (level > ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) 
		{
			CommApp.loadCommAppJNILib();
		}
    }




	//Show and Hide Dialog for Email AUth
	public void showDialogMemEmailReg(final String message, boolean showProgressDialog )
	{
		// With showProgressDialog false nothing is shown. Otherwise the message dialog is kept in
		// CommApp.cancelDialog, and dismissing it finishes this activity with the slide-right
		// animation. Exceptions are ignored.
		if (showProgressDialog)
		{
			try
			{
				CommApp.cancelDialog = new MessageDialog(getActivityContext, message);
				if(CommApp.cancelDialog != null)
				{
					CommApp.cancelDialog.setCanceledOnTouchOutside(false);
					CommApp.cancelDialog.show();
					if(CommApp.cancelDialog != null)
					{
						CommApp.cancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
						{

							@Override
							public void onDismiss(DialogInterface dialog) 
							{
								dialog.dismiss();
								finish();
								overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
							}
						});

					}

				}

			}catch (Exception e) {

			}
		}
	}

	/**
	 * Started from loadMemberEmailRegistrationPage when EmailAuth.html is missing. doInBackground
	 * fills the activity's URL and File fields and downloads the pages. onPostExecute then loads
	 * the email page, or shows the code 212 message that closes the screen, or, when aborted, only
	 * removes its progress dialog.
	 */
	class DownloadRegHTMLTask extends AsyncTask<Void, Void, Void>
	{

		/**
		 * The task has its own progress dialog, separate from the activity's progressDialog used
		 * by sendSignInEmail.
		 */
		RXProgressDialog progressDialog = null;

		/**
		 * success is decided in doInBackground; aborted is set only when getRegistrationInfo
		 * returned null.
		 */
		boolean success = false;
		boolean aborted = false;
		String[] registrationInfo = null;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

			// getRegistrationInfo runs on the main thread before the background work starts.
			registrationInfo = getRegistrationInfo();

			progressDialog = new RXProgressDialog(PatronRegistrationEmailActivity.getActivityContext);
			progressDialog.setTitle("Loading");
			progressDialog.setMessage("Please wait");
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			CommApp.isProgressDlgShowing = true;

		}

		@Override
		protected Void doInBackground(Void... params) {

			registrationDir = new File(getFilesDir() + File.separator + "TC");
			// The result of mkdir is ignored, so an existing files/TC folder is fine.
			registrationDir.mkdir();

			// A null array aborts the task: nothing is downloaded and no page is loaded.
			if (registrationInfo == null) {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				aborted = true;
				CommApp.isProgressDlgShowing = false;

				return null;
			}

			if (registrationInfo.length > 0)
			{
				for (int i = 0; i < registrationInfo.length; i++)
				{
					// Index 0 is skipped, indexes 1 to 9 map to nine URL fields, and extra entries
					// are ignored; a field whose index is missing keeps its previous value.
					switch (i)
					{

						case 1:	termsUrl	= registrationInfo[i];	break;
						case 2:
						    cssUrl	= registrationInfo[i];
						   break;//cssUrls

						case 3:	validateJsUrl	= registrationInfo[i];	break;//validdate member Js Url
						case 4:
						    memberConfirmationUrl	= registrationInfo[i];
						  break;

						case 5:	memberConnectUrl	= registrationInfo[i];	break;
						case 6:	validateMemberUrl	= registrationInfo[i];	break;
						case 7:	patronAuthUrl	= registrationInfo[i];	break;
                        case 8:	mobileNumAuthUrl	= registrationInfo[i];	break;
						case 9:	emailAuthUrl	= registrationInfo[i];	break;
					}
				}

				termsFile	 = new File(registrationDir, "TermsAndConditions.html");
				cssFile	 = new File(registrationDir, "Main.css");
				validateJsFile	 = new File(registrationDir, "ValidateMember.js");
				memberConfirmationFile	 = new File(registrationDir, "MemberConfirmation.html");
				memberConnectFile	 = new File(registrationDir, "MemberConnect.html");
				validateMemberFile	 = new File(registrationDir, "ValidateMember.html");
				patronAuthFile	= new File(registrationDir, "PatronAuth.html");
				mobileNumAuthFile	= new File(registrationDir, "MobileNumAuth.html");
				emailAuthFile	= new File(registrationDir, "EmailAuth.html");
			}
			// Each non-empty path is prefixed with the app storage root and no separator is added,
			// so root R and path x.html give Rx.html.
			if(termsUrl.length() > 0) {
				termsUrl = commApp.getAppStorageRootPath() + termsUrl;

			}
			if(cssUrl.length() > 0) {
				cssUrl	 =commApp.getAppStorageRootPath()+cssUrl;
			}
				if(validateJsUrl.length() >0) {
					validateJsUrl	 = commApp.getAppStorageRootPath()+validateJsUrl;
				}
				if(memberConfirmationUrl.length() > 0) {
					memberConfirmationUrl	 =commApp.getAppStorageRootPath()+memberConfirmationUrl;
				}
				if(memberConnectUrl.length() > 0) {
					memberConnectUrl	 =commApp.getAppStorageRootPath()+memberConnectUrl;
				}
				if(validateMemberUrl.length() > 0) {
					validateMemberUrl	 = commApp.getAppStorageRootPath()+validateMemberUrl;
				}
				if(patronAuthUrl.length() > 0) {
					patronAuthUrl = commApp.getAppStorageRootPath() + patronAuthUrl;
				}
				if(mobileNumAuthUrl.length() > 0) {
					mobileNumAuthUrl = commApp.getAppStorageRootPath() + mobileNumAuthUrl;
				}
				if(emailAuthUrl.length() > 0) {
					emailAuthUrl = commApp.getAppStorageRootPath() + emailAuthUrl;
				}

			if (aborted)
			{
				return null;
			}


			success = true;
			boolean downloaded = false;

			// Downloads run in a fixed order, each only while every earlier one succeeded. A file
			// that already exists, or has an empty URL, is skipped without changing success.
			if ((termsFile != null && !termsFile.exists()) && termsUrl != null
					&& termsUrl.length() > 0)
			{
				downloaded = downloadToFile(termsUrl, termsFile);
				success = downloaded;
			}

			if (success && (cssFile != null && !cssFile.exists()) && cssUrl != null
					&& cssUrl.length() > 0)
			{
				downloaded = downloadToFile(cssUrl, cssFile);
				success = downloaded;
			}

			if (success && (validateJsFile != null && !validateJsFile.exists()) && validateJsUrl != null
					&& validateJsUrl.length() > 0)
			{
				downloaded = downloadToFile(validateJsUrl, validateJsFile);
				success = downloaded;
			}

			if (success && (memberConfirmationFile != null && !memberConfirmationFile.exists()) && memberConfirmationUrl != null
					&& memberConfirmationUrl.length() > 0)
			{
				downloaded = downloadToFile(memberConfirmationUrl, memberConfirmationFile);
				success = downloaded;
			}	
			
			if (success && (memberConnectFile != null && !memberConnectFile.exists()) && memberConnectUrl != null
					&& memberConnectUrl.length() > 0)
			{
				downloaded = downloadToFile(memberConnectUrl, memberConnectFile);
				success = downloaded;
			}

			if (success && (validateMemberFile != null && !validateMemberFile.exists()) && validateMemberUrl != null
					&& validateMemberUrl.length() > 0)
			{
				downloaded = downloadToFile(validateMemberUrl, validateMemberFile);
				success = downloaded;
			}

			if (success && (patronAuthFile != null && !patronAuthFile.exists()) && patronAuthUrl != null
					&& patronAuthUrl.length() > 0)
			{
				downloaded = downloadToFile(patronAuthUrl, patronAuthFile);
				success = downloaded;
			}

			if (success && (mobileNumAuthFile != null && !mobileNumAuthFile.exists()) && mobileNumAuthUrl != null
					&& mobileNumAuthUrl.length() > 0)
			{
				downloaded = downloadToFile(mobileNumAuthUrl, mobileNumAuthFile);
				success = downloaded;
			}

			if (success && (emailAuthFile != null && !emailAuthFile.exists()) && emailAuthUrl != null
					&& emailAuthUrl.length() > 0)
			{
				downloaded = downloadToFile(emailAuthUrl, emailAuthFile);
				success = downloaded;
			}

			// the result is that of the last download made; none made counts as failure
			success = downloaded;

			return null;
		}


		@Override
		protected void onPostExecute(Void params)
		{
			super.onPostExecute(params);
			
			// An aborted run only removes the progress dialog; the WebView stays empty.
			if (aborted)
			{

				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				CommApp.isProgressDlgShowing = false;


				return;
			}
			
			if (!success)
			{
				if (success == false) {
				 	// Failure shows the message CommApp returns for code 212; dismissing it
				 	// finishes the activity.
				 	String  message = commApp.get212ErrorCodeMessage("212");
					showDialogMemEmailReg(message, true);
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					CommApp.isProgressDlgShowing = false;

				}
			}
			else
			{
				// Success loads EmailAuth.html from files/TC; emailAuthFile is set only when the
				// info array was non-empty.
				loadRegistrationPage( emailAuthFile.getAbsolutePath());


				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
				}
				CommApp.isProgressDlgShowing = false;
			}
		}
	}

}
