/*
 * Runs a guest sign-up screen whose form is an HTML page shown in a WebView. The pages, stylesheet
 * and script it needs are downloaded into a TC folder under the app's files directory, but only
 * when the page file is missing; otherwise the copy on disk is loaded. When the member page
 * finishes loading, deep-link values from preferences or intent extras are pushed into the page as
 * prefill data. Each later navigation is passed to the page's Connect_Member script, whose
 * asynchronous "code|data" reply starts either a patron-registration task or the background
 * RegisterGuest task. Both WebView clients share the base activity's page-state flags
 * (isPageLoaded, isUrlIntercepted, isPageReady), and footer taps reach onClick through the
 * debounced onTouch.
 */
package com.common.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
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
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.product.util.Constant;
import com.product.util.MyLayout;
import com.product.util.Util;
import com.velverio.api.GameData;
import com.velverio.api.PatronAdditionData;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;
import com.velverio.views.EditText_Regular;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import velverio.patron.common.R;

/**
 * Besides being the screen itself, the activity is its own touch listener for footer and header
 * buttons, and it receives memory trim callbacks.
 */
public class GuestRegistration extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2, Serializable {

	/**
	 * Set to the newest instance in onCreate. Inner tasks, WebView clients, dialogs and Util calls
	 * use it as their Context, so it refers to whichever GuestRegistration was created last.
	 */
	public static GuestRegistration getActivityContext;

	CommApp commApp;
	DatabaseHelper dbHelper;
	SharedPreferences sharedPrefs;
	PackageInfo packageInfo;

	/**
	 * commonWebView shows the terms page and is revealed together with closeImage and
	 * htmlFooterLayout; memberWebView shows MemberConnect.html inside mainContentLayout.
	 */
	WebView commonWebView;
	ImageView closeImage;
	FrameLayout htmlFooterLayout;
	FrameLayout mainContentLayout;
	WebView memberWebView;
	MyLayout softKeyboardLayout;
	View footerLayout;

	Button backButton, headerButton, contactButton, facility6Button, facility3Button, activitiesButton,
			eventsButton, promotionsButton, profileButton, offersButton, productsButton, homeButton,
			facility4Button, favouritesButton, venueButton;

	/**
	 * Created in onCreate with a "Registering" title and reused by every RegisterGuest run;
	 * DownloadRegHTMLTask builds its own separate dialog.
	 */
	RXProgressDialog progressDialog;

	LinearLayout guestLayout;
	ImageView infoImage, shareImage;
	TextView headerTextView;

	/**
	 * Written by computeDobEighteenYearsAgo: dobNumericString as dd/MM/yyyy, dobMonthString as
	 * dd/Mon/yyyy, and todayString as today's date in dd/MM/yyyy.
	 */
	String dobNumericString, dobMonthString;
	String todayString;
	/**
	 * Passed unchanged to RegisterGuest and sent as gPOptIn; it starts empty and
	 * buildRegistrationJson keeps it empty when it is null.
	 */
	String marketingOptIn = "";
	String memberRef = "";
	/**
	 * Indexed by calendar month minus one, so the month "03" selects index 2, "Mar".
	 */
	String[] monthNames = new String[]{"Jan", "Feb", "Mar", "Apr",
			"May", "Jun", "Jul", "Aug", "Sep",
			"Oct", "Nov", "Dec"};
	String pendingMessage = "";
	// Whether the registration HTML files are available after the last download
	boolean htmlReady = true;
	String pendingUrl = "", pendingTitle = "", pendingSubtitle = "", pendingButtonLabel = "",
			pendingHint = "", pendingLabel = "", pendingNote = "", pendingFooter = "", pendingDetail = "",
			pendingParams = "", pendingCaption = "", pendingTag = "", pendingExtra = "";
	String authCode = "";

	int scrollViewWidth = 0;

	/**
	 * Copied from the intent extras of the same names in onCreate (photoUrl from "photoURL").
	 * email and mobilePhone prefill the form when no guest unique ID is stored; fuuid,
	 * signInProvider and photoUrl go into the patron-registration map.
	 */
	String fuuid = "", mobilePhone = "", email = "", purpose = "",
			signInProvider = "", photoUrl = "";

	/**
	 * Debounce for onTouch: cleared on a button press and set again by touchHandler after
	 * btnTouchDelay, so further presses inside that window are dropped.
	 */
	boolean touchEnabled = true;
	Handler touchHandler = new Handler();

	/**
	 * Each holds the last string a page script returned. Its call resets it to empty first, so an
	 * empty value means no string reply has arrived yet.
	 */
	String setValueResult = "", connectMemberResult = "";
	/**
	 * One-shot continuation for connectMember. Its callback takes it, clears the field and then
	 * runs it, so each reply runs a given action at most once.
	 */
	Runnable connectMemberAction;

	/**
	 * Relative paths taken from getRegistrationInfo at indexes 1 to 9; DownloadRegHTMLTask puts
	 * the app storage root in front of each non-empty one before downloading.
	 */
	String termsUrl = "", cssUrl = "", validateJsUrl = "", confirmationUrl = "", spareTextE = "",
			validateUrl = "", connectUrl = "", spareTextH = "",
			patronAuthUrl = "", spareTextK = "",
			emailAuthUrl = "", mobileAuthUrl = "";

	/**
	 * Targets inside tcDirectory (filesDir/TC). DownloadRegHTMLTask creates them only when
	 * getRegistrationInfo returns a non-empty array; until then they are null, and the download
	 * chain skips null files.
	 */
	File termsFile = null, cssFile = null, validateJsFile = null, confirmationFile = null, spareFileE = null,
			validateFile = null, connectFile = null, spareFileH = null,
			tcDirectory = null,
			patronAuthFile = null, spareFileK = null,
			emailAuthFile = null, mobileAuthFile = null;
	String tcLayoutResult = "";


	/**
	 * Reads the whole response line by line before opening the file, so a failed read leaves no
	 * file behind, though a failed write can. Every line is prefixed with a newline and the text
	 * is written in the platform default charset, so a response "a\r\nb" is saved as "\na\nb". Any
	 * exception gives false and a completed write gives true.
	 */
	@Override
	boolean downloadToFile(String urlStr, File file) {
		StringBuilder sb = new StringBuilder();

		try {
			URL url = new URL(urlStr);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append("\n");
					sb.append(line);
				}
			}

			try (FileOutputStream fos = new FileOutputStream(file)) {
				fos.write(sb.toString().getBytes());
			}

		} catch(Exception e) {
			return false;
		}

		return true;
	}


	/**
	 * Builds {"MemberData":{...}} for RegisterGuest with Gson. Names, postal code and auth code
	 * are made null-safe and names are trimmed, so " Ann " is sent as "Ann". dob, gender, phone
	 * and email go in exactly as given. The postal code is nested as Address.postalCode, and
	 * deeplinkUniqueID is added only for a non-empty auth code. Any exception yields an empty
	 * string, never null.
	 */
	String buildRegistrationJson(String firstNameString, String lastNameString, String dobDDMMYYYYString,
								  String genderString, String postalCodeString, String mobilePhone,
								  String email, String marketingOptInString, String ssoAuthCode){
		String jSON = "";

		try{
			firstNameString = CommApp.ReplaceNullsWithEmpty(firstNameString);
			lastNameString = CommApp.ReplaceNullsWithEmpty(lastNameString);
			postalCodeString = CommApp.ReplaceNullsWithEmpty(postalCodeString);
			ssoAuthCode = CommApp.ReplaceNullsWithEmpty(ssoAuthCode);

			final HashMap<String, Object> Address = new HashMap<String, Object>();
			Address.put("postalCode", postalCodeString);

			final HashMap<String, Object> MemberData = new HashMap<String, Object>();

			marketingOptInString = marketingOptInString == null ? "" : marketingOptInString;

			MemberData.put("firstName", firstNameString.trim());
			MemberData.put("lastName", lastNameString.trim());
			MemberData.put("dob", dobDDMMYYYYString);
			MemberData.put("gender", genderString);
			MemberData.put("Address", Address);
			MemberData.put("mobilePhone", mobilePhone);
			MemberData.put("email", email);
			MemberData.put("gPOptIn", marketingOptInString);

			if(ssoAuthCode.length() > 0) {
				MemberData.put("deeplinkUniqueID", ssoAuthCode);
			}

			final HashMap<String, Object> params = new HashMap<String, Object>();

			params.put("MemberData", MemberData);

			Gson gson = new Gson();
			jSON = gson.toJson(params, new TypeToken<HashMap<String, Object>>(){}.getType());

		}
		catch(Exception ep){
		}

		return jSON;
	}


	/**
	 * Resets the header for apps with a My Profile footer. While IAgreeActivity.showMsgDlg_TEST is
	 * set, the title comes from the "tab_profile_text" preference, the back button is hidden and
	 * showRegisterAlert(1) runs. Otherwise the title is "Guest Details" and the back button is
	 * visible. Other apps only show the back button. The last alignHeaderLayout call runs after
	 * the back button's visibility is settled on every path.
	 */
	void refreshProfileHeader() {
		if(Constant.isAppSupportFooterMyProfile(commApp.getAppSystemId())){
			if(IAgreeActivity.showMsgDlg_TEST){
				headerTextView.setText(CommApp.getValueFromPref("tab_profile_text"));
			}
			else {
				headerTextView.setText("Guest Details");
			}
			BaseActivity.getActivityContext.alignHeaderLayout(headerTextView, backButton, infoImage, shareImage);
			if(IAgreeActivity.showMsgDlg_TEST){
				handleNullViewAndSetVisibility(backButton, View.GONE);
				showRegisterAlert(1);
			}
			else{
				handleNullViewAndSetVisibility(backButton, View.VISIBLE);
			}
		}
		else{
			handleNullViewAndSetVisibility(backButton, View.VISIBLE);
		}
		BaseActivity.getActivityContext.alignHeaderLayout(headerTextView, backButton, infoImage, shareImage);
	}


	/**
	 * Hides the soft keyboard from the focused view's window. It does nothing when no view has
	 * focus or the view has no window token, and it swallows any exception.
	 */
	void hideKeyboard() {
		try {
			final InputMethodManager  imm = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
			if(imm != null) {
				View v = getCurrentFocus();
				if (v != null) {
					IBinder wbt = v.getWindowToken();
					if (wbt != null) {
						imm.hideSoftInputFromWindow(wbt, 0);
					}
				}
			}
		} catch (Exception e){}
	}


	/**
	 * Turns a Java string into a quoted, escaped JavaScript string literal through Gson, so quotes
	 * or backslashes in a value cannot break the generated script; null becomes an empty literal.
	 * For example, a"b becomes "a\"b".
	 */
	private static String toJsStringLiteral(String value) {
		return new Gson().toJson(value == null ? "" : value);
	}


	/**
	 * Calls the page's SetValue(id, value, flag) and keeps the reply in setValueResult. The reply
	 * arrives later on the main thread, so the field is still empty when this method returns. Only
	 * a JSON string reply is stored; null, number or object replies leave it empty.
	 */
	void setJsValue(WebView view, String elementId, String elementValue, String validFlag) {
		setValueResult = "";
		view.evaluateJavascript("javascript:SetValue("+toJsStringLiteral(elementId)+", "+toJsStringLiteral(elementValue)+", "+toJsStringLiteral(validFlag)+" )", new ValueCallback<String>() {
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onReceiveValue(String value) {
				// evaluateJavascript hands back the script result serialized as JSON, for example
				// "\"ok\"", so a JsonReader is used to unescape a string result into plain text.
				JsonReader reader = new JsonReader(new StringReader(value));
				reader.setLenient(true);
				try {
					if (reader.peek() != JsonToken.NULL) {
						if (reader.peek() == JsonToken.STRING) {
							String msg = reader.nextString();
							if (msg != null) {
								setValueResult = msg;
							}
						}
					}
				} catch (IOException e) {
					Log.e("TAG", "MainActivity: IOException", e);
				} finally {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
		});
	}


	/**
	 * Calls the page's TandC_layout with the given value (loadTermsHtml passes "1") and stores a
	 * string reply in tcLayoutResult, which starts out empty in the same way as setValueResult.
	 */
	void loadTermsLayout(WebView view, String elementValue) {
		tcLayoutResult = "";
		view.evaluateJavascript("javascript:TandC_layout("+toJsStringLiteral(elementValue)+")", new ValueCallback<String>() {
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onReceiveValue(String value) {
				JsonReader reader = new JsonReader(new StringReader(value));
				reader.setLenient(true);
				try {
					if (reader.peek() != JsonToken.NULL) {
						if (reader.peek() == JsonToken.STRING) {
							String msg = reader.nextString();
							if (msg != null) {
								tcLayoutResult = msg;
							}
						}
					}
				} catch (IOException e) {
					Log.e("TAG", "MainActivity: IOException", e);
				} finally {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
		});
	}


	/**
	 * Sends a navigation's query string to the page's Connect_Member. After storing a string reply
	 * in connectMemberResult, the callback runs the pending connectMemberAction, so the
	 * registration logic always reads the reply that just arrived. If the reply is not a string,
	 * connectMemberResult stays empty and the action returns without doing anything.
	 */
	void connectMember(WebView view, String elementValue) {
		connectMemberResult = "";
		view.evaluateJavascript("javascript:Connect_Member("+toJsStringLiteral(elementValue)+")", new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String value) {
				JsonReader reader = new JsonReader(new StringReader(value));
				reader.setLenient(true);
				try {
					if (reader.peek() != JsonToken.NULL) {
						if (reader.peek() == JsonToken.STRING) {
							String msg = reader.nextString();
							if (msg != null) {
								connectMemberResult = msg;
							}
						}
					}
				} catch (IOException e) {
					Log.e("TAG", "MainActivity: IOException", e);
				} finally {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
				// The field is cleared before the action runs, so a later reply finds no action
				// unless a new navigation has set one.
				Runnable action = connectMemberAction;
				connectMemberAction = null;
				if (action != null) {
					action.run();
				}
			}
		});
	}


	/**
	 * Starts loading MemberConnect.html into memberWebView only if the file exists, then installs
	 * the client that prefills the form and turns navigations into registration calls. The client
	 * is installed even when the file is missing.
	 */
	void loadMemberHtml(String filePath) {
		File file = new File(filePath);
		if(file.exists()) {
			Util.sharedInstance(getActivityContext).loadHtmlFiles(filePath, memberWebView);
		}
		memberWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// A page counts as not loaded until onPageFinished reports full progress;
				// shouldOverrideUrlLoading uses this to mark navigations made during loading as
				// intercepted.
				isPageLoaded = false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// onPageFinished can report progress below 100. In that case the content stays
				// hidden behind the loading screen until a later call reaches 100.
				int progress = view.getProgress();

				if(progress < 100){
					mainContentLayout.setVisibility(View.INVISIBLE);
					memberWebView.setVisibility(View.INVISIBLE);

					showOrHideCommLoadingScreen(getActivityContext, true, true);
				}

				if(progress >= 100){

					// Only a progress of exactly 100 runs the prefill and reveals the content.
					if(progress == 100)
					{
						isPageLoading = false;
						showOrHideCommLoadingScreen(getActivityContext, false, true);

						// A load not disturbed by an intercepted URL sets isPageLoaded and
						// isPageReady. A disturbed load only clears isUrlIntercepted, so the next
						// finished load can count.
						if (!isUrlIntercepted) {
							isPageLoaded = true;
						}

						if (isPageLoaded && !isUrlIntercepted) {
							isPageReady = true;
						} else {
							isUrlIntercepted = false;
						}

						// Prefill values are deep-link details saved in preferences.
						// ReplaceNullsWithEmpty turns missing keys into empty strings, so the
						// length check below works.
						String memberNoString = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlMemberID"));
						String firstNameString = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlFirstName"));
						String dobDDMMYYYYString = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlDOBGuest"));
						String mobilePhoneString = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlMobileNo"));
						String postalCodeString = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlPostalCodeGuest"));
						String genderString = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlGender"));
						String lastNameString = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlLastName"));
						String emailString = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlEmail"));
						String ssoAuthCodeAfterLoadString = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlUniqueIDGuest"));

						String authCodeAfterLoadString = "";
						// The last prefill value is "1" only when patron sign-in is enabled and
						// the app supports sign-in authentications; otherwise it is empty.
						if(CommApp.isPatronSignInEnabled() && Constant.isAppSupportSignInAuthentications(commApp.getAppSystemId())){
							authCodeAfterLoadString = "1";
						}

						String jsonB64String;

						// With a stored guest unique ID, the stored deep-link profile fills the
						// form and the dob field is then set to the date exactly eighteen years
						// before today. Without one, only the email and mobile phone taken from
						// intent extras are sent, with empty name, date and address fields.
						if(ssoAuthCodeAfterLoadString.length() > 0){

							jsonB64String = buildMemberPrefillData(memberNoString, firstNameString, lastNameString,
									dobDDMMYYYYString, genderString, postalCodeString, mobilePhoneString,
									emailString, "1",
									authCodeAfterLoadString);
							String guestDob18String = computeDobEighteenYearsAgo();
							setJsValue(view, "dob", guestDob18String, "1");
						}
						else{
							jsonB64String = buildMemberPrefillData("", "", "",
									"", "", "", mobilePhone,
									email, "1",
									authCodeAfterLoadString);
						}

						// Hands the prefill to the page. The content layout and WebView become
						// visible only after that call.
						setMemberFormData(view, jsonB64String);

						mainContentLayout.setVisibility(View.VISIBLE);
						memberWebView.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public boolean shouldOverrideUrlLoading(final WebView view, String url) {

				// A navigation that starts before the current page has finished is flagged as
				// intercepted, so that page's onPageFinished does not mark it ready.
				if(!isPageLoaded) {
					isUrlIntercepted = true;
				}

				// For tel: links, the text after the first colon has %20 turned into spaces and is
				// shown in a call confirmation; "tel:12%2034" shows "12 34". Splitting on ':'
				// keeps only the second piece, so any text after a further colon is dropped.
				if (url.startsWith("tel:")) {

					showOrHideCommLoadingScreen(getActivityContext, false, true);
					isDafActive = false;

					String arr[] = url.split("\\:");

					if (arr.length > 1) {
						String phno = arr[1];

						if (phno.contains("%20")) {
							phno = phno.replace("%20", " ");
						}

						showCallConfirmation(phno);
					}

					return true;
				}else if (url.startsWith("mailto:")) {
					showOrHideCommLoadingScreen(getActivityContext, false, true);

					isDafActive = false;

					String[] mailParts = url.split("\\:");
					String EmailId = mailParts.length > 1 ? mailParts[1] : "";

					if (EmailId.length() > 1) {

						launchEmailApp(EmailId, "Register");

						return true;
					}

				}
				else if(url.startsWith("buttontap://actionButton/Join")){
					if(CommApp.isNMCEnabled()){
						loadNmcJoin();
					}
				}
				else
				{
					// Any other URL is treated as a form submission. The text between the first
					// and second '?' goes to Connect_Member, so "x?a=1" sends "a=1". A URL without
					// '?' throws on index 1, the result is cleared, and no Connect_Member call is
					// made for that navigation.
					try{
						String queryString = url.split("\\?")[1];
						connectMember(view, queryString);
					}
					catch (Exception ep){
						connectMemberResult = "";
					}

					// Connect_Member answers asynchronously as "code|query string"
					connectMemberAction = new Runnable() {
						@Override
						public void run() {
							if(connectMemberResult.length() > 0){
								// A limit of -1 keeps trailing empty pieces, so "1|" gives ["1",
								// ""] and index 1 exists. For example, "1|firstname%3DAnn" gives
								// the code "1" and the data "firstname%3DAnn".
								String[] resultArray = connectMemberResult.split("\\|", -1);

								final String responseCodeString = resultArray[0];

								String connectMemberString = CommApp.ReplaceNullsWithEmpty(resultArray[1]);
								String decodedMemberString;
								String dobDDMMYYYYString = "";
								try {
									if(connectMemberString.length() > 0){
										// The data part is URL-encoded, so decoding turns %3D back
										// into '=' and '+' into a space before the text is parsed
										// as a query string.
										decodedMemberString = URLDecoder.decode(connectMemberString, "UTF-8");
									}
									else {
										decodedMemberString = "";
									}
								} catch (UnsupportedEncodingException e) {
									throw new RuntimeException(e.getCause());
								}

								// Code "1" means success and registration starts. Any other code
								// shows the data part as the error text.
								if(responseCodeString.equals("1")){

									String ssoAuthCodeString;
									// A deeplinkUID extra on the intent, trimmed, takes precedence
									// over the guest unique ID stored in preferences.
									if(getIntent().hasExtra("deeplinkUID")) {
										ssoAuthCodeString = CommApp.ReplaceNullsWithEmpty(getIntent().getStringExtra("deeplinkUID")).trim();
									}
									else{
										ssoAuthCodeString = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("dlUniqueIDGuest"));
									}

									String patronTypeString = "GUEST";
									String firstNameString = "", lastNameString = "", genderString = "",
											postalCodeString = "", mobilePhoneString = "", emailString = "";

									HashMap hashMap;
									// A leading '?' is added so the decoded text parses as a query
									// string. The keys read are firstname, lastname, dob, gender,
									// postalcode, emailid, phoneno and page, and any key that is
									// missing keeps the field's default.
									if(decodedMemberString != null && decodedMemberString.length() > 0
											&& (hashMap = CommApp.parseQueryString("?"+decodedMemberString)) != null
											&& hashMap.size() > 0) {
										Object firstnameObj = hashMap.get("firstname");
										Object lastnameObj = hashMap.get("lastname");
										Object dobObj = hashMap.get("dob");
										Object genderObj = hashMap.get("gender");
										Object postalCodeObj = hashMap.get("postalcode");
										Object emailObj = hashMap.get("emailid");
										Object mobilePhoneObj = hashMap.get("phoneno");
										Object patronTypeObj = hashMap.get("page");

										if(firstnameObj != null){
											firstNameString = firstnameObj.toString();
											// Underscores in names stand for spaces, so "Mary_Ann"
											// becomes "Mary Ann".
											if(firstNameString.contains("_")){
												firstNameString = firstNameString.replace("_", " ");
											}
										}

										if(mobilePhoneObj != null){
											mobilePhoneString = mobilePhoneObj.toString();
										}

										if(lastnameObj != null){
											lastNameString = lastnameObj.toString();
											if(lastNameString.contains("_")){
												lastNameString = lastNameString.replace("_", " ");
											}
										}

										if(genderObj != null){
											genderString = genderObj.toString();
										}

										if(postalCodeObj != null){
											postalCodeString = postalCodeObj.toString();
										}

										if(emailObj != null){
											emailString = emailObj.toString();
										}

										if(dobObj != null){
											dobDDMMYYYYString = dobObj.toString();
										}

										if(patronTypeObj != null){
											patronTypeString = patronTypeObj.toString();
										}
									}

									// With sign-in authentication, the patron map holds only the
									// non-empty fields, plus signInProvider even when it is empty,
									// and Trigger871RegisterPatronTask runs with "PR". Without it,
									// RegisterGuest sends the guest JSON built by
									// buildRegistrationJson.
									if(CommApp.isPatronSignInEnabled() && Constant.isAppSupportSignInAuthentications(commApp.getAppSystemId())){
										String cardIdString = commApp.getSerialNoFromPreferenceOrOS();

										final HashMap patronInfo = new HashMap();

										if (cardIdString.length() > 0) {
											patronInfo.put("cardID", cardIdString);
										}

										if(dobDDMMYYYYString.length() > 0){
											patronInfo.put("dob", dobDDMMYYYYString);
										}

										if (postalCodeString.length() > 0) {
											final HashMap Address = new HashMap();
											Address.put("postalCode", postalCodeString);
											patronInfo.put("Address", Address);
										}

										if (ssoAuthCodeString.length() > 0) {
											patronInfo.put("smartLinkID", ssoAuthCodeString);
										}

										if(firstNameString.length() > 0){
											patronInfo.put("firstName", firstNameString);
										}

										if(lastNameString.length() > 0){
											patronInfo.put("lastName", lastNameString);
										}

										if(emailString.length() > 0){
											patronInfo.put("email", emailString);
										}

										if(mobilePhoneString.length() > 0){
											patronInfo.put("mobilePhone", mobilePhoneString);
										}

										if(fuuid.length() > 0){
											patronInfo.put("fuuid", fuuid);
										}

										patronInfo.put("signInProvider", signInProvider);

										if(photoUrl.length() > 0){
											patronInfo.put("photoURL", photoUrl);
										}

										if(patronTypeString.length() > 0){
											patronInfo.put("patronType", patronTypeString);
										}

										new Trigger871RegisterPatronTask(patronInfo, "PR", signInProvider, ssoAuthCodeString, "", "").execute();
									}
									else {
										new RegisterGuest(firstNameString, lastNameString, dobDDMMYYYYString,
												genderString, postalCodeString, mobilePhoneString,
												emailString, marketingOptIn,
												ssoAuthCodeString).execute();
									}

								}
								else {

									// An empty data part is replaced with a fixed message, so the
									// dialog never shows blank text. The dialog is also stored in
									// CommApp.commAlertDialog, where showCallConfirmation can
									// dismiss it.
									String errorMsg = connectMemberString;

									if (errorMsg.length() == 0) {
										errorMsg = " Invalid Response.";
									}

									String titileString = getSystemName();

									AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivityContext);

									alertDialogBuilder.setTitle(titileString)
											.setMessage(errorMsg)
											.setCancelable(false)
											.setPositiveButton("OK", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int id) {
													dialog.dismiss();
												}
											});

									AlertDialog alertDialog = alertDialogBuilder.create();
									alertDialog.setCanceledOnTouchOutside(false);
									CommApp.commAlertDialog = alertDialog;
									alertDialog.show();

								}
							}
						}
					};

				}
				// Reset after every handled URL, so a navigation made before the next load
				// finishes is also marked as intercepted.
				isPageLoaded = false;


				// Returning true on every path keeps the WebView on its current page, because each
				// URL is handled here instead.
				return true;
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				// Returning false leaves all key events to the WebView.
				super.shouldOverrideKeyEvent(view, event);
				return false;
			}

		});
	}


	/**
	 * Uses the same loading pattern for the terms page in commonWebView. Once progress reaches
	 * exactly 100 it calls TandC_layout("1") and reveals the WebView, the close icon and the
	 * footer. tel: and mailto: links are handled as on the member page, and every other navigation
	 * is consumed without a registration step.
	 */
	void loadTermsHtml(String filePath) {
		File file = new File(filePath);
		if(file.exists()) {
			Util.sharedInstance(getActivityContext).loadHtmlFiles(filePath, commonWebView);
		}

		commonWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				isPageLoaded = false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				int progress = view.getProgress();

				// Progress values other than 100 leave the terms views as they were.
				if(progress >= 100){

					if(progress == 100)
					{
						isPageLoading = false;

						if (!isUrlIntercepted) {
							isPageLoaded = true;
						}

						if (isPageLoaded && !isUrlIntercepted) {
							isPageReady = true;
						} else {
							isUrlIntercepted = false;
						}

						loadTermsLayout(view, "1");

						commonWebView.setVisibility(View.VISIBLE);
						closeImage.setVisibility(View.VISIBLE);
						htmlFooterLayout.setVisibility(View.VISIBLE);
					}
				}

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				if(!isPageLoaded) {
					isUrlIntercepted = true;
				}

				if (url.startsWith("tel:")) {

					showOrHideCommLoadingScreen(getActivityContext, false, true);
					isDafActive = false;

					String arr[] = url.split("\\:");

					if (arr.length > 1) {
						String phno = arr[1];

						if (phno.contains("%20")) {
							phno = phno.replace("%20", " ");
						}

						showCallConfirmation(phno);
					}

					return true;
				}else if (url.startsWith("mailto:")) {
					showOrHideCommLoadingScreen(getActivityContext, false, true);

					isDafActive = false;

					String arr[] = url.split("\\:");
					String EmailId = arr[1];

					if (arr.length > 1) {

						launchEmailApp(EmailId, "Register");

						return true;
					}

				}

				isPageLoaded = false;


				return true;
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				super.shouldOverrideKeyEvent(view, event);
				return false;
			}

		});
	}


	/**
	 * Formats today and the date eighteen years earlier as dd/MM/yyyy in the default locale, and
	 * fills todayString, dobNumericString and dobMonthString (month 03 gives "Mar"). It returns
	 * the earlier date as yyyy-MM-dd for the page's dob field. Calendar.add turns 29 February into
	 * 28 February when the earlier year is not a leap year.
	 */
	String computeDobEighteenYearsAgo(){
		Date c = Calendar.getInstance().getTime();

		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		String reportDate = df.format(c);

		todayString = reportDate;

		Calendar dobCalendar = Calendar.getInstance();
		dobCalendar.add(Calendar.YEAR, -18);
		String dobDate = df.format(dobCalendar.getTime());

		dobMonthString = dobDate.split("/")[0]+"/"+ monthNames[Integer.parseInt(dobDate.split("/")[1])-1] +"/"+ dobDate.split("/")[2];
		dobNumericString = dobDate;

		String[] dateString = dobNumericString.split("/", 3);
		String dd = dateString[0];
		String MM = dateString[1];
		String yyyy = dateString[2];

		return yyyy + "-" + MM + "-" + dd;
	}


	/**
	 * Shows the number with Call and Cancel buttons. Call hands it to launchDialer, and Cancel
	 * restores the page flags so the current page counts as loaded again. A dialog already held in
	 * CommApp.commAlertDialog is dismissed first, with its dismiss listener removed so that
	 * listener does not run, and the new dialog takes its place.
	 */
	@Override
	void showCallConfirmation(final String phoneNo0) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(phoneNo0)
				.setCancelable(false)
				.setPositiveButton("Call",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								launchDialer(phoneNo0);
							}
						});


		builder.setNegativeButton("Cancel",
								  new DialogInterface.OnClickListener()
								  {
									  @Override
									  public void onClick(DialogInterface dialog, int which)
									  {
										  isPageLoaded = true;
										  isUrlIntercepted = false;
										  dialog.cancel();
									  }
								  });

		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(false);

		if (CommApp.commAlertDialog != null
				&& !isActivityFinishing(getActivityContext)) {
			if (CommApp.commAlertDialog.isShowing()) {
				if (!isActivityFinishing(getActivityContext)) {
					CommApp.commAlertDialog.setOnDismissListener(null);
					CommApp.commAlertDialog.dismiss();
					CommApp.commAlertDialog = null;
				}
			}
		}

		CommApp.commAlertDialog = alert;
		CommApp.commAlertDialog.show();

	}


	/**
	 * Clears the intercept state, then starts ACTION_CALL, which places the call directly rather
	 * than opening the dialer. Without the CALL_PHONE permission startActivity throws, the
	 * exception is dropped, and nothing happens.
	 */
	@Override
	public void launchDialer(String phno)
	{
		isDafActive = false;
		isPageLoaded = true;
		isUrlIntercepted = false;
		try {
			String p = "tel:" + phno;
			startActivity(new Intent("android.intent.action.CALL",
					Uri.parse(p)));
		} catch (Exception ep) {

		}
	}


	/**
	 * Tries an ACTION_SENDTO mailto: intent first. If no app resolves it, the method throws
	 * ActivityNotFoundException itself to reach the fallback: a chooser for ACTION_SEND with type
	 * message/rfc822 and the address and subject as extras. The subject is appended to the URI
	 * without encoding, which suits a single word like "Register". Other exceptions are swallowed.
	 */
	@Override
	public void launchEmailApp(String emailid, String subject)
	{
		isPageLoaded = true;
		isUrlIntercepted = false;
		try {
			String uriText = "mailto:" + emailid + "?subject=" + subject;

			Intent i = new Intent(Intent.ACTION_SENDTO);
			i.setData(Uri.parse(uriText));
			if (i.resolveActivity(getPackageManager()) != null) {
				startActivity(i);
			} else {
				throw new ActivityNotFoundException();
			}
		} catch (ActivityNotFoundException activityNoFoundException) {
			Intent newIntent = new Intent(Intent.ACTION_SEND);
			String[] arrTo = {emailid};
			newIntent.putExtra(Intent.EXTRA_EMAIL, arrTo);
			newIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			newIntent.setType("message/rfc822");
			startActivity(
					Intent.createChooser(
							newIntent,
							"Choose an Email client :"
					)
			);
		} catch (Exception exp) {

		}
	}


	/**
	 * Starts a download when MemberConnect.html is missing from TC; otherwise it uses the copy on
	 * disk. Only that file is checked, so the other files are fetched only while it is absent. The
	 * flag decides what follows: true refreshes the header instead of loading the page, and after
	 * a download it shows the content views rather than loading a page.
	 */
	public void loadGuestRegistrationHTML(boolean toLoadProfileUponDownloadedFail){

		boolean needDownload = false;

		String urlString = getFilesDir()+File.separator+"TC"+File.separator+"MemberConnect.html";

		File loadFile = new File(urlString);

		if(!loadFile.exists()){
			needDownload = true;
		}

		if(needDownload){
			// false clears only the in-memory cache and leaves cached files on disk.
			commonWebView.clearCache(false);
			new DownloadRegHTMLTask(toLoadProfileUponDownloadedFail).execute();
		}
		else {
			if(toLoadProfileUponDownloadedFail){
				refreshProfileHeader();
			}
			else{
				loadMemberHtml(urlString);
			}
		}
	}


	/**
	 * Same as loadGuestRegistrationHTML, but keyed on TermsAndConditions.html, and it opens the
	 * terms page from disk.
	 */
	public void loadTandC(boolean toLoadProfileUponDownloadedFail){

		boolean needDownload = false;

		String urlString = getFilesDir()+File.separator+"TC"+File.separator+"TermsAndConditions.html";

		File loadFile = new File(urlString);

		if(!loadFile.exists()){
			needDownload = true;
		}

		if(needDownload){
			commonWebView.clearCache(false);
			new DownloadRegHTMLTask(toLoadProfileUponDownloadedFail).execute();
		}
		else {
			if(toLoadProfileUponDownloadedFail){
				refreshProfileHeader();
			}
			else{
				loadTermsHtml(urlString);
			}
		}
	}


	// Downloads the registration HTML, CSS and JS files into the TC folder
	class DownloadRegHTMLTask extends AsyncTask<Void, Void, Void> {

		RXProgressDialog progressDialog;
		/**
		 * Filled on the main thread in onPreExecute by getRegistrationInfo. Index 0 is not read,
		 * indexes 1 to 9 are relative paths in a fixed order, and a null result aborts the task.
		 */
		String[] resultStrings;

		/**
		 * Ends up as the result published in htmlReady; toAbort marks the case where there was no
		 * registration info.
		 */
		boolean allDownloaded = false;
		boolean toAbort = false;

		/**
		 * Copy of the caller's flag: true shows the content views after the download, false loads
		 * a page, or shows an error if the download failed.
		 */
		boolean toHome = false;

		public DownloadRegHTMLTask(boolean toLoadProfileUponDownloadedFail) {
			toHome = toLoadProfileUponDownloadedFail;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new RXProgressDialog(getActivityContext);

			// Runs before doInBackground starts, so resultStrings is already set when the
			// background work reads it.
			resultStrings = getRegistrationInfo();

			progressDialog.setTitle("Loading");
			progressDialog.setMessage("Please wait");
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			CommApp.isProgressDlgShowing = true;
		}


		@Override
		protected Void doInBackground(Void... params) {

			String spareText = "";
			boolean lastDownloaded;

			// mkdir creates only the last level. filesDir already exists, and an existing TC
			// folder is left as it is.
			tcDirectory = new File(getFilesDir()+File.separator+"TC");

			tcDirectory.mkdir();

			// With no registration info the task stops. onPostExecute then only closes the dialog,
			// and htmlReady ends up false.
			if(resultStrings == null) {

				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}

				toAbort = true;
				CommApp.isProgressDlgShowing = false;
				return null;
			}

			if(resultStrings != null) {
				if(resultStrings.length > 0) {
					// The index decides which field is set. Index 0 and anything past 9 are
					// ignored, and a shorter array leaves the later URLs at their earlier values.
					for (int i = 0; i < resultStrings.length; i++) {

						switch(i){

							case 1:
								termsUrl = resultStrings[i];
								break;

							case 2:
								cssUrl = resultStrings[i];
								break;

							case 3:
								validateJsUrl = resultStrings[i];
								break;

							case 4:
								confirmationUrl = resultStrings[i];
								break;

							case 5:
								connectUrl = resultStrings[i];
								break;

							case 6:
								validateUrl = resultStrings[i];
								break;

							case 7:
								patronAuthUrl = resultStrings[i];
								break;

							case 8:
								mobileAuthUrl = resultStrings[i];
								break;

							case 9:
								emailAuthUrl = resultStrings[i];
								break;
						}

					}

					// The file names are fixed and match the paths that loadGuestRegistrationHTML
					// and loadTandC check for.
					termsFile = new File(tcDirectory, "TermsAndConditions.html");
					cssFile = new File(tcDirectory, "Main.css");
					validateJsFile = new File(tcDirectory, "ValidateMember.js");
					confirmationFile = new File(tcDirectory, "MemberConfirmation.html");
					connectFile = new File(tcDirectory, "MemberConnect.html");
					validateFile = new File(tcDirectory, "ValidateMember.html");
					patronAuthFile = new File(tcDirectory, "PatronAuth.html");
					mobileAuthFile = new File(tcDirectory, "MobileNumAuth.html");
					emailAuthFile = new File(tcDirectory, "EmailAuth.html");

				}
			}

			// Empty paths are not prefixed, so an empty entry stays empty and its download is
			// skipped below.
			if(termsUrl.length() > 0){
				termsUrl = commApp.getAppStorageRootPath()+termsUrl;
			}

			if(cssUrl.length() > 0){
				cssUrl = commApp.getAppStorageRootPath()+cssUrl;
			}

			if(validateJsUrl.length() > 0){
				validateJsUrl = commApp.getAppStorageRootPath()+validateJsUrl;
			}

			if(confirmationUrl.length() > 0){
				confirmationUrl = commApp.getAppStorageRootPath()+confirmationUrl;
			}

			if(connectUrl.length() > 0){
				connectUrl = commApp.getAppStorageRootPath()+connectUrl;
			}

			if(validateUrl.length() > 0){
				validateUrl = commApp.getAppStorageRootPath()+validateUrl;
			}

			if(patronAuthUrl.length() > 0){
				patronAuthUrl = commApp.getAppStorageRootPath()+patronAuthUrl;
			}

			if(mobileAuthUrl.length() > 0){
				mobileAuthUrl = commApp.getAppStorageRootPath()+mobileAuthUrl;
			}

			if(emailAuthUrl.length() > 0){
				emailAuthUrl = commApp.getAppStorageRootPath()+emailAuthUrl;
			}

			if(toAbort){
				return null;
			}

			// Downloads run in a fixed order and stop at the first failure, because each step runs
			// only while allDownloaded is true. A file that already exists, or has an empty URL,
			// is skipped without changing either flag.
			allDownloaded = true;

			spareText = termsUrl;
			// lastDownloaded is false when the terms step is skipped, and it keeps the outcome of
			// the most recent real download through the later steps.
			if(termsFile != null && !termsFile.exists() && spareText != null && spareText.length() > 0){
				lastDownloaded = downloadToFile(termsUrl, termsFile);
				allDownloaded = lastDownloaded;
			}
			else {
				lastDownloaded = false;
			}

			if(allDownloaded){
				if(cssFile != null){
					if(!cssFile.exists()){

						spareText = cssUrl;

						if(spareText != null && spareText.length() > 0){
							lastDownloaded = downloadToFile(cssUrl, cssFile);
							allDownloaded = lastDownloaded;
						}

					}
				}
			}

			if(allDownloaded){
				if(validateJsFile != null){
					if(!validateJsFile.exists()){

						spareText = validateJsUrl;

						if(spareText != null && spareText.length() > 0){
							lastDownloaded = downloadToFile(validateJsUrl, validateJsFile);
							allDownloaded = lastDownloaded;
						}

					}
				}
			}

			if(allDownloaded){
				if(confirmationFile != null){
					if(!confirmationFile.exists()){

						spareText = confirmationUrl;

						if(spareText != null && spareText.length() > 0){
							lastDownloaded = downloadToFile(confirmationUrl, confirmationFile);
							allDownloaded = lastDownloaded;
						}

					}
				}
			}

			if(allDownloaded){
				if(connectFile != null){
					if(!connectFile.exists()){

						spareText = connectUrl;

						if(spareText != null && spareText.length() > 0){
							lastDownloaded = downloadToFile(connectUrl, connectFile);
							allDownloaded = lastDownloaded;
						}

					}
				}
			}

			if(allDownloaded){
				if(validateFile != null){
					if(!validateFile.exists()){

						spareText = validateUrl;

						if(spareText != null && spareText.length() > 0){
							lastDownloaded = downloadToFile(validateUrl, validateFile);
							allDownloaded = lastDownloaded;
						}

					}
				}
			}

			if(allDownloaded){
				if(patronAuthFile != null){
					if(!patronAuthFile.exists()){

						spareText = patronAuthUrl;

						if(spareText != null && spareText.length() > 0){
							lastDownloaded = downloadToFile(patronAuthUrl, patronAuthFile);
							allDownloaded = lastDownloaded;
						}

					}
				}
			}

			if(allDownloaded){
				if(mobileAuthFile != null){
					if(!mobileAuthFile.exists()){

						spareText = mobileAuthUrl;

						if(spareText != null && spareText.length() > 0){
							lastDownloaded = downloadToFile(mobileAuthUrl, mobileAuthFile);
							allDownloaded = lastDownloaded;
						}

					}
				}
			}

			if(allDownloaded){
				if(emailAuthFile != null){
					if(!emailAuthFile.exists()){

						spareText = emailAuthUrl;

						if(spareText != null && spareText.length() > 0){
							lastDownloaded = downloadToFile(emailAuthUrl, emailAuthFile);
							allDownloaded = lastDownloaded;
						}

					}
				}
			}

			// Counts as done only when the last attempted download succeeded
			if(lastDownloaded){
				// Example: terms exists and only MemberConnect.html is fetched; the later files
				// exist, so lastDownloaded stays true from that fetch. If no download runs at all,
				// the result is false.
				allDownloaded = true;
			}
			else{
				allDownloaded = false;
			}

			return null;
		}

		/**
		 * Publishes the outcome in htmlReady and then branches. An abort only closes the dialog. A
		 * failure without toHome shows the get212ErrorCodeMessage text through showDialog, and
		 * dismissing that dialog finishes the screen. With toHome the content views are shown.
		 * Otherwise MemberConnect.html or TermsAndConditions.html is loaded from the File fields
		 * set in doInBackground, depending on whether the app renders registration as HTML.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			htmlReady = allDownloaded;

			if (toAbort) {
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
				CommApp.isProgressDlgShowing = false;
				return;
			}

			if(!htmlReady){
				if(!toHome){
					String msg = commApp.get212ErrorCodeMessage("212");
					showDialog(msg, true);

					if (progressDialog != null) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					}

					CommApp.isProgressDlgShowing = false;

					return;
				}
				else {
					handleNullViewAndSetVisibility(mainContentLayout, View.VISIBLE);
					handleNullViewAndSetVisibility(memberWebView, View.VISIBLE);
				}
			}

			if(toHome){
				handleNullViewAndSetVisibility(mainContentLayout, View.VISIBLE);
				handleNullViewAndSetVisibility(memberWebView, View.VISIBLE);
			}
			else {
				if(Constant.isAppSupportMemberAndGuestRegistrationAsHTML(commApp.getAppSystemId())){
					loadMemberHtml(connectFile.getAbsolutePath());
				}
				else{
					loadTermsHtml(termsFile.getAbsolutePath());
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
	 * Handles footer and header taps, reached through onTouch. Most branches finish the list
	 * screen, start CommonListActivity with an activity-id, a title and an item-id, finish this
	 * screen and let Util play the list transition. The intent is built and the current system id
	 * reset before any branch is chosen.
	 */
	public void onClick(View v) {

		CommApp.quickViewLink = false;

		commApp.errorCodes(getActivityContext);

		Intent intent = new Intent(getActivityContext, CommonListActivity.class);

		commApp.ResetCurrAppSystemId();

		// If no HomeActivity instance exists, one is started first. goHome and the slide
		// transition then run on both paths, so they run twice on that path.
		if (v.getId() == R.id.btn_footer_home) {

			commApp.finishList();
			if (HomeActivity.getActivityContext == null) {
				finishAndNullCommonList();
				Intent in1 = new Intent(getActivityContext, HomeActivity.class);
				startActivity(in1);

				Util.sharedInstance(getActivityContext).goHome();

				overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);

			}

			Util.sharedInstance(getActivityContext).goHome();

			overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);

		} else if (v.getId() == R.id.btn_footer_offers) {
			// When the "scrollinLayout" preference is "1" and the footer supports it, the offers
			// list opens. Otherwise the list with item-id 34 opens, and the method returns before
			// the transition call.
			if (sharedPrefs.getString("scrollinLayout", "")
					.equals("1") && Constant.isSupportFooterMO(commApp.getAppSystemId())) {
				finishAndNullCommonList();

				intent.putExtra("activity-id", 8);
				intent.putExtra("title-string", commApp.getItemTypeText(88, 1));
				intent.putExtra("item-id", 88);

				startActivity(intent);
				finish();

				Util.sharedInstance(getActivityContext).goList();
			} else {
				finishAndNullCommonList();
				v.setSelected(true);

				intent.putExtra("activity-id", 1);
				intent.putExtra("title-string", commApp.getItemTypeText(34, 1));
				intent.putExtra("item-id", 34);

				startActivity(intent);
				finish();
				Util.sharedInstance(getActivityContext).goList();
				return;
			}
			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);

		}
		else if (v.getId() == R.id.btn_footer_contact) {
			loadContactUs();
		}
		else if (v.getId() == R.id.btn_footer_bookonline) {
			loadBookOnlineDirectLink();
		}
		else if (v.getId() == R.id.btn_footer_membership) {
			loadMembership();
		}
		else if (v.getId() == R.id.btn_footer_f4) {
			load_DAF_F4_ForDining();
		}
		else if (v.getId() == R.id.btn_footer_f3) {
			load_DAF_F3_ForTabatinga();
		}
		else if (v.getId() == R.id.btn_footer_events) {
			finishAndNullCommonList();

			intent.putExtra("activity-id", 2);
			intent.putExtra("title-string", commApp.getItemTypeText(51, 1));
			intent.putExtra("item-id", 51);

			startActivity(intent);
			finish();
			Util.sharedInstance(getActivityContext).goList();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		} else if (v.getId() == R.id.btn_footer_promotions) {

			finishAndNullCommonList();

			intent.putExtra("activity-id", 1);
			intent.putExtra("title-string", CommApp.tab_favorites_text);
			intent.putExtra("item-id", 34);

			startActivity(intent);
			finish();
			Util.sharedInstance(getActivityContext).goList();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		} else if (v.getId() == R.id.btn_footer_favorites) {
			finishAndNullCommonList();

			intent.putExtra("activity-id", 1);
			intent.putExtra("title-string", commApp.getItemTypeText(34, 1));
			intent.putExtra("item-id", 34);

			startActivity(intent);
			finish();
			Util.sharedInstance(getActivityContext).goList();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		} else if (v.getId() == R.id.btn_footer_venue) {
			finishAndNullCommonList();

			// A registered but logged-out user gets the register alert instead. Otherwise the tags
			// come from the member info when registered, or from the saved selection preference,
			// and are passed to FavouriteVenueActivity.
			if(commApp.isUserRegisteredLoggedOut()){
				showRegisterAlert(1);
				return;
			}

			String tagIDsB64 = "";
			if(commApp.isUserRegistered()){
				tagIDsB64 = commApp.getMemberInfo().szPatronTagsB64;
			}
			else{
				tagIDsB64 = CommApp.getValueFromPref("prefsysint_selected_jsonb64");
			}

			Intent tagPreIntent = new Intent(getActivityContext, FavouriteVenueActivity.class);

			tagPreIntent.putExtra("venuePrefJsonB64List", tagIDsB64);

			tagPreIntent.putExtra("fromlistpage", true);

			startActivity(tagPreIntent);
			finish();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		} else if (v.getId() == R.id.btn_footer_activities) {
			finishAndNullCommonList();

			intent.putExtra("activity-id", 3);
			intent.putExtra("title-string", commApp.getItemTypeText(85, 1));
			intent.putExtra("item-id", 85);

			startActivity(intent);
			finish();
			Util.sharedInstance(getActivityContext).goList();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		} else if (v.getId() == R.id.btn_footer_iconnect) {
			finishAndNullCommonList();

			intent.putExtra("activity-id", 6);
			intent.putExtra("title-string", commApp.getItemTypeText(86, 1));
			intent.putExtra("item-id", 86);

			startActivity(intent);
			finish();
			Util.sharedInstance(getActivityContext).goList();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		}
		else if (v.getId() == R.id.btn_footer_more) {
			finishAndNullCommonList();

			intent.putExtra("activity-id", 7);
			intent.putExtra("title-string", commApp.getItemTypeText(87, 1));
			intent.putExtra("item-id", 87);

			startActivity(intent);
			finish();
			Util.sharedInstance(getActivityContext).goList();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		}
		else if (v.getId() == R.id.imgHeaderMore) {
			finishAndNullCommonList();

			intent.putExtra("activity-id", 7);
			intent.putExtra("title-string", commApp.getItemTypeText(87, 1));
			intent.putExtra("item-id", 87);
			intent.putExtra("isMoreViaNavigation", "1");

			startActivity(intent);
			Util.sharedInstance(getActivityContext).goListWithActivity(getActivityContext);

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		}
		else if (v.getId() == R.id.btn_footer_products) {
			finishAndNullCommonList();

			intent.putExtra("activity-id", 11);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_product_text"));
			intent.putExtra("item-id", 89);

			startActivity(intent);
			finish();
			Util.sharedInstance(getActivityContext).goList();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		}
		else if (v.getId() == R.id.btn_footer_info) {
			finishAndNullCommonList();

			intent.putExtra("activity-id", 10);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_info_text"));
			intent.putExtra("item-id", 96);

			startActivity(intent);
			finish();
			Util.sharedInstance(getActivityContext).goList();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		}
		else if (v.getId() == R.id.btn_footer_facility6) {
			finishAndNullCommonList();
			intent.putExtra("activity-id", 21);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_facility6_text"));
			intent.putExtra("item-id", 112);

			startActivity(intent);
			finish();
			Util.sharedInstance(getActivityContext).goList();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		}
		else if (v.getId() == R.id.btn_footer_facility3) {
			finishAndNullCommonList();
			intent.putExtra("activity-id", 18);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_facility3_text"));
			intent.putExtra("item-id", 103);

			startActivity(intent);
			finish();
			Util.sharedInstance(getActivityContext).goList();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		}
		else if (v.getId() == R.id.btn_footer_facility4) {
			finishAndNullCommonList();
			intent.putExtra("activity-id", 19);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_facility4_text"));
			intent.putExtra("item-id", 104);

			startActivity(intent);
			finish();
			Util.sharedInstance(getActivityContext).goList();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		}
		else if(v.getId() == R.id.imgHeaderInfo){
			loadInfoContent();
		}
		else if (v.getId() == R.id.btn_footer_bottleshop) {
			finishAndNullCommonList();

			intent.putExtra("activity-id", 13);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_bottleshop_text"));
			intent.putExtra("item-id", 99);

			startActivity(intent);
			finish();
			Util.sharedInstance(getActivityContext).goList();

			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		}
		else if (v.getId() == R.id.btn_footer_profile) {

			// Records the profile button as the enabled footer button, closes this screen and any
			// open sign-in or member registration screen, and then opens the profile.
			Button enableProfileButton = (Button) findViewById(R.id.btn_footer_profile);
			if (enableProfileButton != null || enableProfileButton.getVisibility() == View.VISIBLE) {
				CommApp.saveUtilEnableButton(R.id.btn_footer_profile);
			}

			finish();

			if(SignInActivity.getActivityContext != null){
				SignInActivity.getActivityContext.finish();
			}

			if(MemberRegistration.getActivityContext != null){
				MemberRegistration.getActivityContext.finish();
			}

			loadMyProfile();

		}
	}


	/**
	 * A non-null savedInstanceState means the activity is being recreated from saved state.
	 * Instead of rebuilding the screen, it stops the beacon manager, saves the PromptForBT flag
	 * and restarts the app at SplashActivity in a cleared task. Otherwise it binds the views, sets
	 * up the header and footer and reads the intent extras. For apps that render registration as
	 * HTML, it also configures the member WebView and calls loadGuestRegistrationHTML(false).
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		commApp = (CommApp) getApplication();
		// Set before anything else runs, because the dialogs, tasks and WebView clients created
		// below all read this static handle.
		getActivityContext = GuestRegistration.this;

		if(savedInstanceState != null){
			packageInfo = CommApp.getAppPackageInfo(this);


			if(CommApp.beaconManager != null){

				if(commApp != null){
					commApp.stopiBeaconManager();
				}

				CommApp.beaconManager = null;
			}

			BaseActivity.monitoringTimerProcessFlag = false;

			commApp.saveToPref("PromptForBT", "1");

			final Intent launchIntent = getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
			if (launchIntent != null) {
				try {
					final Intent intent = new Intent();
					intent.setComponent(new ComponentName(packageInfo.packageName, "com.common.activity.SplashActivity"));
					intent.setAction(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.putExtra("FromAppRestart", "1");
					setIntent(null);
					// CLEAR_TASK together with NEW_TASK removes every activity in the task, this
					// one included, before the splash screen starts.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					finish();
				} catch (ActivityNotFoundException e) {
				}
			}

			return;
		}

		if (HomeActivity.isForBeacon) {
			HomeActivity.isForBeacon = false;
		}

		dbHelper = new DatabaseHelper(getActivityContext);
		CommApp.isOnCreate = false;
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		commApp.hideKeyBoard(getActivityContext);

		setContentView(R.layout.activity_register_guest);

		headerTextView = (TextView) findViewById(R.id.tv_header);
		backButton = (Button) findViewById(R.id.btn_back);
		headerButton = (Button) findViewById(R.id.btn_header);

		promotionsButton = (Button) findViewById(R.id.btn_footer_promotions);
		eventsButton = (Button) findViewById(R.id.btn_footer_events);
		profileButton = (Button) findViewById(R.id.btn_footer_profile);
		offersButton = (Button) findViewById(R.id.btn_footer_offers);
		productsButton = (Button) findViewById(R.id.btn_footer_products);
		homeButton = (Button) findViewById(R.id.btn_footer_home);
		contactButton = (Button) findViewById(R.id.btn_footer_contact);

		facility6Button = (Button) findViewById(R.id.btn_footer_facility6);
		facility3Button = (Button) findViewById(R.id.btn_footer_facility3);
		facility4Button = (Button) findViewById(R.id.btn_footer_facility4);
		activitiesButton = (Button) findViewById(R.id.btn_footer_activities);
		favouritesButton = (Button) findViewById(R.id.btn_footer_favorites);
		venueButton = (Button) findViewById(R.id.btn_footer_venue);

		guestLayout = (LinearLayout) findViewById(R.id.guest);

		infoImage = (ImageView) findViewById(R.id.imgHeaderInfo);
		shareImage = (ImageView) findViewById(R.id.imgShareLink);
		imgHeaderMore = (ImageView) findViewById(R.id.imgHeaderMore);
		imgHeaderHome = (ImageView) findViewById(R.id.imgHeaderHome);
		commonWebView = (WebView) findViewById(R.id.wv_common);
		closeImage = (ImageView) findViewById(R.id.imgClose);
		mainContentLayout = (FrameLayout) findViewById(R.id.main_content);
		contentFrame = (FrameLayout) findViewById(R.id.f);
		memberWebView = (WebView) findViewById(R.id.wv_common_mg);
		softKeyboardLayout = (MyLayout) findViewById(R.id.ml);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.h_scroll_view);
		footerLayout = findViewById(R.id.lay_footer);

		llLogoutHeader = (LinearLayout) findViewById(R.id.llLogoutHeader);
		imgLogoutHeader = (ImageView) findViewById(R.id.imgLogoutHeader);
		tvLogoutHeader = (TextView) findViewById(R.id.tvLogoutHeader);
		handleNullViewAndSetVisibility(llLogoutHeader, View.GONE);
		handleNullViewAndSetVisibility(imgLogoutHeader, View.GONE);
		handleNullViewAndSetVisibility(tvLogoutHeader, View.GONE);
		final String sysId = commApp.getAppSystemId();
		commApp.getDafAlone();

		setFloatingActionButton();

		if(Constant.isAppSupportTabViewInList(sysId)){
			llTabView = (LinearLayout)findViewById(R.id.llTabView);
			llTabView.setVisibility(View.GONE);
		}

		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivityContext);

		packageInfo = CommApp.getAppPackageInfo(getActivityContext);

		BaseActivity.getActivityContext.setBackButtonText(backButton, "Member Confirmation");
		handleNullViewAndSetVisibility(backButton, View.VISIBLE);

		handleNullViewAndSetVisibility(headerButton, View.INVISIBLE);
		handleNullViewAndSetVisibility(imgHeaderMore, View.GONE);

		String titleString = headerText = getString(R.string.guest_reg_title);

		setHeaderText(getActivityContext, titleString);

		// For these two system ids the header reads "Details" and the back button label is
		// "Register" instead of the defaults set just above.
		if(sysId.equals(Constant.eBET_SYS_ID) || sysId.equals(Constant.ODYSSEY_SYS_ID)){
			headerTextView.setText("Details");
			BaseActivity.getActivityContext.setBackButtonText(backButton, "Register");
		}
		BaseActivity.getActivityContext.showOrHideInfoAtHeader(infoImage);
		handleNullViewAndSetVisibility(infoImage, View.GONE);
		BaseActivity.getActivityContext.alignHeaderLayout(headerTextView, backButton, infoImage, shareImage);

		BaseActivity.getActivityContext.setFooterText();

		BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);

		// Only title and message are set here; RegisterGuest makes the dialog non-cancellable and
		// shows it when it starts.
		progressDialog = new RXProgressDialog(getActivityContext);

		progressDialog.setTitle("Registering");
		progressDialog.setMessage("Please wait");

		guestLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideKeyboard();
			}
		});

		// Returning true consumes the touch once the keyboard is hidden.
		guestLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				hideKeyboard();
				return true;
			}
		});

		// In guest-only apps with a profile footer, while IAgreeActivity.showMsgDlg_TEST is set,
		// back stays on this screen: the profile button is marked enabled and the header is
		// refreshed, which shows the register alert again. Otherwise the screen closes with a
		// slide-right transition. isFromDeepLink is cleared on both paths.
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CommApp.isFromDeepLink = false;

				if(Constant.isAppSupportGuestAlone(sysId) &&
						Constant.isAppSupportFooterMyProfile(sysId)
						&& IAgreeActivity.showMsgDlg_TEST){

					Button enableProfileButton = (Button) findViewById(R.id.btn_footer_profile);

					CommApp.saveUtilEnableButton(enableProfileButton.getId());

					BaseActivity.getActivityContext.setBackButtonText(backButton, "Back");
					refreshProfileHeader();
				}
				else{
					finish();

					overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
				}
			}
		});


		final Intent intent = getIntent();

		// Each extra is copied only when it is present and non-null, so otherwise the field keeps
		// its empty default.
		if ((intent.hasExtra("purpose")) && (intent.getStringExtra("purpose") != null)) {
			purpose = intent.getStringExtra("purpose");
		}

		if ((intent.hasExtra("email")) && (intent.getStringExtra("email") != null)) {
			email = intent.getStringExtra("email");
		}

		if ((intent.hasExtra("mobilePhone")) && (intent.getStringExtra("mobilePhone") != null)) {
			mobilePhone = intent.getStringExtra("mobilePhone");
		}

		if ((intent.hasExtra("fuuid")) && (intent.getStringExtra("fuuid") != null)) {
			fuuid = intent.getStringExtra("fuuid");
		}


		if ((intent.hasExtra("signInProvider")) && (intent.getStringExtra("signInProvider") != null)) {
			signInProvider = intent.getStringExtra("signInProvider");
		}

		if ((intent.hasExtra("photoURL")) && (intent.getStringExtra("photoURL") != null)) {
			photoUrl = intent.getStringExtra("photoURL");
		}


		if ((intent.hasExtra("authCode")) && (intent.getStringExtra("authCode") != null)) {
			authCode = intent.getStringExtra("authCode");
		}

		setBackgroundforlayout(guestLayout);

		// In full-view mode the footer is hidden and the content frame gets zero height with
		// weight 9, so it fills the space the footer left.
		if (CommApp.isPatronSignInEnabled() && Constant.isAppSupportContentPageFullView(sysId)) {
			handleNullViewAndSetVisibility(footerLayout, View.GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 9.0F);
			contentFrame.setLayoutParams(params);
		}

		if (Constant.isAppSupportMemberAndGuestRegistrationAsHTML(sysId)) {

			// Settings for local HTML: file access is on so the pages under filesDir load, and
			// JavaScript and DOM storage are on for the form script. File URLs get no access to
			// other file URLs or universal access, and pop-up windows are off. The transparent
			// background lets the layout background show through.
			memberWebView.getSettings().setAllowFileAccess(true);
			memberWebView.getSettings().setDomStorageEnabled(true);
			memberWebView.setBackgroundColor(Color.parseColor("#00000000"));

			memberWebView.getSettings().setJavaScriptEnabled(true);
			memberWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			memberWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			memberWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
			memberWebView.getSettings().setAllowFileAccess(true);
			memberWebView.setHorizontalScrollBarEnabled(false);
			memberWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
			memberWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			memberWebView.getSettings().setDomStorageEnabled(true);
			memberWebView.getSettings().setSupportMultipleWindows(false);
			memberWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
			// setSafeBrowsingEnabled exists only from API 26, which is why it sits behind the
			// version check.
			if (android.os.Build.VERSION.SDK_INT >= 26) {
				memberWebView.getSettings().setSafeBrowsingEnabled(true);
			}

			memberWebView.getSettings().setUseWideViewPort(false);
			memberWebView.getSettings().setAllowContentAccess(true);
			memberWebView.getSettings().setAllowFileAccessFromFileURLs(false);
			memberWebView
					.getSettings()
					.setLoadsImagesAutomatically(true);
			memberWebView
					.getSettings()
					.setAllowUniversalAccessFromFileURLs(false);

			// Enable pinch zooming
			String enableWebViewZoom = "" +  getResources().getString(R.string.enableWvPinch);

			// Zoom controls are turned on only when the enableWvPinch string resource is exactly
			// "1".
			if(enableWebViewZoom.equals("1")) {
				memberWebView.getSettings().setBuiltInZoomControls(true);
				memberWebView.getSettings().setDisplayZoomControls(true);
			}

			// With sign-in authentication, the header and footer hide while the keyboard is up so
			// the form gets the whole screen. When the keyboard hides, the header and back button
			// return, labelled "Home" after a deep link and "Back" otherwise, unless isDafActive
			// is set. The footer stays hidden and the frame goes back to weight 9.
			if(CommApp.isPatronSignInEnabled() && Constant.isAppSupportSignInAuthentications(commApp.getAppSystemId())) {
				MyLayout myLayout = (MyLayout)findViewById(R.id.ml);
				myLayout.setOnSoftKeyboardListener(new MyLayout.OnSoftKeyboardListener() {
					@Override
					public void onShown() {
						isDafActive = false;
						findViewById(R.id.lay_header).setVisibility(View.GONE);
						findViewById(R.id.lay_footer).setVisibility(View.GONE);
						FrameLayout f = (FrameLayout) findViewById(R.id.f);
						f.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
					}

					@Override
					public void onHidden() {
						CommApp.noCommWeb++;
						findViewById(R.id.lay_header).setVisibility(View.VISIBLE);
						Button btnBack = (Button) findViewById(R.id.btn_back);
						btnBack.setVisibility(View.VISIBLE);
						btnBack.setGravity(Gravity.CENTER_VERTICAL);
						if (!isDafActive) {
							if (CommApp.isFromDeepLink) {
								btnBack.setText("Home");
								BaseActivity.getActivityContext.setBackButtonText(btnBack, "Home");
							} else {
								btnBack.setText("Back");
								BaseActivity.getActivityContext.setBackButtonText(btnBack, "Back");
							}
						}
						FrameLayout f = (FrameLayout) findViewById(R.id.f);
						handleNullViewAndSetVisibility(footerLayout, View.GONE);
						f.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 9));
					}
				});
			}


			// false here means a failed download shows an error dialog that closes the screen, and
			// a successful one loads the member page.
			loadGuestRegistrationHTML(false);

			loadFooterClick(this);
		}

		if(Constant.isAppSupportFooterWithScrolling(sysId)){
			// Runs after the first layout pass and removes itself at once, so it runs only once.
			// Half-screen padding on both sides lets any footer button scroll to the centre. The
			// button saved as enabled is drawn selected and the rest normal, with positions
			// counted from 1.
			horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					final int padding = getResources().getDisplayMetrics().widthPixels / 2;
					horizontalScrollView.setPadding(padding, 0, padding, 0);
					horizontalScrollView.setClipToPadding(false);
					scrollViewWidth = horizontalScrollView.getWidth();

					int tempId = CommApp.getUtilEnabledButton();

					for(int i=0; i<footerButtonArray.length; i++) {
						final Button loopButton = (Button)findViewById(footerButtonArray[i]);
						final LinearLayout loopLayout = (LinearLayout) findViewById(llFooterBtnArray[i]);

						if(tempId == footerButtonArray[i]) {
							setFooterButtonClicked(loopButton, loopLayout, i+1, horizontalScrollView);
						}
						else {
							setFooterButtonNormal(loopButton, loopLayout, i+1);
						}
					}
				}
			});
		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}


	/**
	 * Clears the NMC page flags, calls restartBeaconUponLocEnable, registers this as the current
	 * activity, and reloads the native library and error codes each time the screen returns to the
	 * foreground.
	 */
	@RequiresApi(api = Build.VERSION_CODES.Q)
	@Override
	protected void onResume() {
		super.onResume();

		CommApp.isNmcHtmlPage = false;
		CommApp.isNmcHtmlPageFromHome = false;

		if(commApp != null){
			commApp.restartBeaconUponLocEnable();
		}
		commApp.setCurrentActivity(this);

		CommApp.loadCommAppJNILib();

		commApp.errorCodes(getActivityContext);
	}


	/**
	 * Touching one of the five text fields shows its cursor, and the event continues normally. For
	 * other views only ACTION_DOWN acts. It is ignored while touchEnabled is false; otherwise it
	 * turns touches off, selects the view, runs onClick and turns touches back on after
	 * btnTouchDelay milliseconds. The info and more icons keep the utility button state. Returning
	 * false leaves the event to the view's own handlers.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		CommApp.isFromDeepLink = false;

		if( v.getClass() == EditText.class || v.getClass() == EditText_Regular.class){
			EditText edit = (EditText)findViewById(v.getId());

			if (v.getId() == R.id.edit_firstname || v.getId() == R.id.edit_lastname ||
					v.getId() == R.id.edit_postalcode || v.getId() == R.id.edit_phnumber ||
					v.getId() == R.id.edit_emailid) {
				edit.setCursorVisible(true);
			}
		}
		else {
			if(event.getAction() == MotionEvent.ACTION_DOWN){

				if(!touchEnabled){
					return true;
				}

				if(v.getId() != R.id.imgHeaderInfo && v.getId() != R.id.imgHeaderMore) {
					BaseActivity.getActivityContext.setOrResetUtilEnableButton(false);
				}


				touchEnabled = false;
				v.setSelected(true);
				onClick(v);

				if(touchHandler != null) {
					touchHandler.postDelayed(new Runnable() {
						public void run() {
							touchEnabled = true;
						}
					}, btnTouchDelay);
				}

			}
		}


		return false;
	}


	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);

		// Only levels above 20 reload the native library; lower levels only pass through to the
		// superclass.
		if(level > 20){
			CommApp.loadCommAppJNILib();
		}
	}


	/**
	 * Only error messages are shown; a false errorFlag does nothing. The MessageDialog is kept in
	 * CommApp.cancelDialog, and dismissing it finishes this screen with a slide-right transition.
	 * Failures while building or showing it are swallowed.
	 */
	@Override
	public void showDialog(String message,boolean errorFlag) {
		if(errorFlag){

			try {
				CommApp.cancelDialog = new MessageDialog(
						getActivityContext, message);
				if (CommApp.cancelDialog != null) {
					CommApp.cancelDialog.setCanceledOnTouchOutside(false);
					CommApp.cancelDialog.show();

					if (CommApp.cancelDialog != null) {
						CommApp.cancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								dialog.dismiss();
								finish();
								overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
							}
						});
					}
				}
			}
			catch (Exception ep) {}
		}

    }


	/**
	 * Has three outcomes. A member deep link with a unique ID and dlAuthCode "1", with auth codes
	 * enabled and both the OTP and UUID values present, sends the user home to show the auth code
	 * page. Apps that skip the dialog clear IAgreeActivity.showMsgDlg_TEST and leave the decision
	 * to Util.profileCheck. Every other app shows a Yes/No dialog: Yes stays here with a "Details"
	 * header and a Back button, No goes home.
	 */
	@Override
	public void showRegisterAlert(int loadProfile) {
		boolean authCodeEnabled = CommApp.isAuthCodeEnabled();
		String mobileOtpString = "", uuidString = "";
		String[] otpCodeStrings;

		if(authCodeEnabled) {
			otpCodeStrings = getAuthCodeInfo();
			if (otpCodeStrings != null && otpCodeStrings.length > 0) {
				// Only indexes 1 and 2 of getAuthCodeInfo's result are read; index 0 and anything
				// after index 2 are ignored.
				for (int i = 0; i < otpCodeStrings.length; i++) {
					switch (i) {
						case 1:
							mobileOtpString = otpCodeStrings[i];
							break;
						case 2:
							uuidString = otpCodeStrings[i];
							break;
					}
				}
			}
		}

		String isMemberString = CommApp.getValueFromPref("dlIsMember");

		String ssoAuthCodeString = CommApp.getValueFromPref("dlUniqueIDMember");
		String authCodeString = CommApp.getValueFromPref("dlAuthCode");

		if ((ssoAuthCodeString.length() > 0) && (isMemberString.equals("1")) && (authCodeString.equals("1")) && authCodeEnabled && (mobileOtpString.length() > 0) && (uuidString.length() > 0)) {
			CommApp.isToShowAuthCodeHtmlInHome = true;
			toGoHome();
		}
		else if (Constant.isAppSupportMemberRegistrationAsHTMLWithoutAlertDialog(commApp.getAppSystemId())) {
			IAgreeActivity.showMsgDlg_TEST = false;
			Util.sharedInstance(getActivityContext).profileCheck(loadProfile, getActivityContext, this);
			overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
		} else {
			String titileString = getSystemName();

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivityContext);

			alertDialogBuilder.setCancelable(false)
					.setTitle(titileString)
					.setMessage(commApp.get201ErrorCodeMessage("201"))
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							headerTextView.setText("Details");
							BaseActivity.getActivityContext.setBackButtonText(backButton, "Back");
							handleNullViewAndSetVisibility(backButton, View.VISIBLE);
							BaseActivity.getActivityContext.alignHeaderLayout(headerTextView, backButton, infoImage, shareImage);
						}
					})

					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();

							Util.sharedInstance(getActivityContext).goHome();

							overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
						}
					});

			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.setCanceledOnTouchOutside(false);

			CommApp.commAlertDialog = alertDialog;
			CommApp.commAlertDialog.show();
		}
	}


	/**
	 * Registers a guest in the background. The details become JSON and then base64, which is
	 * placed in commApp.m_Data with "GR" in m_Data1 before Perform_Command(40, "") runs. In the
	 * result, index 0 "0" means success, index 1 is the error text shown on failure, index 2 is
	 * the thank-you text, and an optional base64 index 3 carries game data.
	 */
	public class RegisterGuest extends AsyncTask<Void, Void, Void> {

		String first_name_string = "", last_name_string = "", dob_string = "", gender_string = "",
				postal_code_string = "", phone_string = "", email_string = "",
				marketing_opt_string = "",
				sso_authCode_string = "";
		String[] resultStrings;

		/**
		 * Names are made null-safe and trimmed; all other values are stored as given and checked
		 * later in buildRegistrationJson.
		 */
		public RegisterGuest(String f, String l, String d, String g, String p, String h, String e,
				String m, String authCode) {
			String lastName = l == null ? "" : l;
			first_name_string = (f == null ? "" : f).trim();
			last_name_string = lastName.trim();
			dob_string = d;
			gender_string = g;
			postal_code_string = p;
			phone_string = h;
			email_string = e;
			marketing_opt_string = m;
			sso_authCode_string = authCode;
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			commApp.ResetItemType(0);

			String jsonString = buildRegistrationJson(first_name_string, last_name_string, dob_string,
					gender_string, postal_code_string, phone_string, email_string,
					marketing_opt_string, sso_authCode_string);

			// buildRegistrationJson returns an empty string rather than null on failure, so this
			// branch always runs.
			if(jsonString != null){

				String base64Str = CommApp.convertToBase64(jsonString);

				// The request travels through these commApp fields, set just before
				// Perform_Command, not through its arguments.
				commApp.m_Data = base64Str;
				commApp.m_Data1 = "GR";
				resultStrings = commApp.Perform_Command(40, "");
			}

			// On success the background work logs in, stores the patron data, fetches master data
			// and the image, and, in apps that support multiple command calls, offers and the data
			// source. It then updates the notification inbox.
			if (resultStrings[0].equals("0")) {

				commApp.LogIn();

				InsertPatronData("LOGIN");

				commApp.performCmdPatronMasterData();

				DownloadImage();

				if(Constant.isAppSupportMultipleCommandCall(commApp.getAppSystemId())) {
					commApp.performCmdMyOffers_GSID();
					UpdateDataSource();
				}

				BaseActivity.getActivityContext.setNotificationInboxDataUpon802(false, false, false, null,
						commApp.getAppSystemId(), false);
			}

			return null;
		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The global processing flags are raised before the call starts; onPostExecute lowers
			// them again.
			CommApp.is871Processing = true;
			CommApp.isProcessing = true;

			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
			// The dialog is shown only while the activity is not finishing, because showing a
			// dialog on a finishing activity fails with a bad window token.
			if (!isFinishing()) {
				progressDialog.show();
			}
			CommApp.isProgressDlgShowing = true;
		}


		@Override
		protected void onPostExecute(Void v) {

			super.onPostExecute(v);

			CommApp.isFromDeepLink = false;

			// A re-register flag saved during the call takes priority: the forced re-register
			// update runs, the dialog closes, and the task ends before any success or failure
			// handling.
			if (CommApp.getValueFromPref("ReRegisterFlag").equals("1")) {

				if (BaseActivity.getActivityContext != null) {
					handleForceReRegisterUpdate(true);
				}

				if(getActivityContext != null) {
					dismissProgressDialog(getActivityContext, progressDialog);
				}

				CommApp.isProcessing = false;
				CommApp.isProgressDlgShowing = false;
				return;
			}

			// Patron data is stored a second time, now on the main thread. Bubble-screen apps save
			// the thank-you text, mark is_registered with a synchronous commit, and open
			// FavouriteVenueActivity or FavouritePreferenceActivity with the member's tags when
			// present. Other apps hand the thank-you text to handleSelfStart.
			if (resultStrings[0].equals("0")) {
				InsertPatronData("LOGIN");

				String szApplicationSystemId = commApp.getAppSystemId();

				if(Constant.isAppSupportBubblesScreens(szApplicationSystemId)
						|| Constant.isAppSupportBubblesScreenForFavouriteOnly(szApplicationSystemId)) {
					CommApp.isVenuePage = true;
					CommApp.isPreferencesPage = true;

					commApp.saveToPref("thankyoumsg", resultStrings[2]);

					Intent intentPreferences = null;

					if(Constant.isAppSupportBubblesScreens(szApplicationSystemId)) {
						intentPreferences = new Intent(getActivityContext, FavouriteVenueActivity.class);
					}
					else if(Constant.isAppSupportBubblesScreenForFavouriteOnly(szApplicationSystemId)) {
						intentPreferences = new Intent(getActivityContext, FavouritePreferenceActivity.class);
					}

					MemberInfo memberInfo = commApp.getMemberInfo();
					memberInfo.ApplyMemberInfoNullCheck();

					String tagIDsB64 = memberInfo.szPatronTagsB64;

					if(tagIDsB64 != null && tagIDsB64.length() > 0) {
						intentPreferences.putExtra("venuePrefJsonB64Reg", tagIDsB64);
					}

					intentPreferences.putExtra("thankyoutext", resultStrings[2]);
					intentPreferences.putExtra("fromregisterpage", true);

					SharedPreferences.Editor editor = appPreferences.edit();
					editor.putBoolean("is_registered", true);
					editor.commit();

					startActivity(intentPreferences);
					finish();
					overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
				}
				else {
					handleSelfStart("", true, false, resultStrings[2], "", false);
				}

			} else {

				// A failed registration shows the result's index 1 in a MessageDialog kept in
				// CommApp.cancelDialog; unlike showDialog, this one does not close the screen.
				if (getActivityContext != null) {
					CommApp.cancelDialog = new MessageDialog(
							getActivityContext, resultStrings[1]);
					CommApp.cancelDialog.show();
				}

			}

			// A fourth entry is saved raw as GAME_APPREG only when it is non-empty, valid base64,
			// and decodes to a non-empty GameData list.
			if (resultStrings.length > 3) {
				if (resultStrings[3] != null) {
					if (resultStrings[3].length() > 0) {
						if (CommApp.isValidBase64(resultStrings[3])) {

							PatronAdditionData resultPatronAdditionData = decodeGameDataUponRegistrationJsonB64(resultStrings[3]);

							if (resultPatronAdditionData != null) {

								List<GameData> gameDataList = resultPatronAdditionData.GameData;

								if (gameDataList != null) {
									if (gameDataList.size() > 0) {
										commApp.saveToPref("GAME_APPREG", resultStrings[3]);
									}
								}
							}
						}
					}
				}
			}

			// Reached on both success and failure: the progress dialog closes and all three global
			// flags are cleared.
			if(getActivityContext != null) {
				dismissProgressDialog(getActivityContext, progressDialog);
			}

			CommApp.isProcessing = false;
			CommApp.isProgressDlgShowing = false;
			CommApp.is871Processing = false;
		}
	}


}
