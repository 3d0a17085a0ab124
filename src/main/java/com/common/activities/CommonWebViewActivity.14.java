package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.UrlQuerySanitizer;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import com.product.util.MyWebView;
import com.velverio.api.SALModule_InputData;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;
import java.util.Set;

/**
 * This class implements basic HTML Display functions.
 */
@SuppressLint({ "SetJavaScriptEnabled", "SdCardPath" })
public class CommonWebViewActivity extends BaseActivity implements
		View.OnTouchListener, ComponentCallbacks2 {

	// This static reference supplies the context used by the client's callbacks.
	public static CommonWebViewActivity getActivityContext;

	MyWebView webView;
	CommApp commApp;
	DatabaseHelper databaseHelper;
	RXProgressDialog progressDialog2;
	boolean actionAllowed = true, isCallPending = false;
	boolean actionPending = false;
	String phone = "";
	long lastClickTime;
	Button mapButton;
	String firstUrl;
	boolean detailsLogged = false;
	String htmlContent = "";
	String externalUrl = "";
	String headerTitle = "";
	String venueId = "";
	int itemType = 0;
	String extraText = "";
	boolean webViewTouched = false;
	String scanButtonPrefix = "buttontap://SCANTOWIN";

	String[] documentExtensions;

	class MyWebViewclient extends WebViewClient {

		MemberInfo memberInfo = null;

		public MyWebViewclient(MemberInfo memberInfo) {
			if (memberInfo != null) {
				memberInfo.ApplyMemberInfoNullCheck();
			}
			this.memberInfo = memberInfo;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Links count as user-initiated only after a fresh touch on the newly loaded page.
			webViewTouched = false;
			if (progressDialog2 != null) {
				if (progressDialog2.isShowing()) {
					progressDialog2.dismiss();
					CommApp.isProgressDlgShowing = false;
				}
			}

			showOrHideCommLoadingScreen(getActivityContext, false, true);
			if(url.startsWith("https://maps.google.com/?q=")){
				mapButton.setVisibility(View.VISIBLE);
			}

			// The JavaScript update call needs the page's script to exist, so it runs only after
			// loading finishes.
			if(htmlContent.contains("Update_Info")){
				callJsUpdateInfo(view, "", "");
			}

			if (databaseHelper == null) {
				databaseHelper = new DatabaseHelper(getActivityContext);
			}
			// Details are logged at most once per activity, and only for positive item types.
			if (!detailsLogged) {
				detailsLogged = true;
				if (itemType > 0) {
					databaseHelper.logDetails(
							commApp.GetItemText(itemType),
							getIntent().getStringExtra("ad_id"),
							"", true);
				}
			}
			// The flag is consumed before the payload is read, so each pushed payload is acted on
			// from one page load only.
			if (CommApp.payLoadWithComp) {
				CommApp.payLoadWithComp = false;
				if (CommApp.payLoad != null && CommApp.payLoad.length() > 0) {
					// Each code is compared exactly, apart from the prefixes "2", "1" and "4|16".
					// The payload is cleared so the same code does not fire again.
					if (CommApp.payLoad.equals("4|4")) {
						CommApp.payLoad = "";
						saveAppLockSystemUpdateToPref(getActivityContext);
					} else if (CommApp.payLoad.equals("4|8")) {
						commApp = (CommApp) getActivityContext.getApplication();
						commApp.deleteCache(getActivityContext);
						CommApp.payLoad = "";
					} else if (CommApp.payLoad.startsWith("2")
							|| CommApp.payLoad.startsWith("4|16")
							|| CommApp.payLoad.startsWith("1")) {
						int messageReceivedItemType = commApp
								.getItemTypeByUpdateRecord(CommApp.payLoad);
						CommApp.payLoad = "";
						if (messageReceivedItemType != 0) {
							new UpdateListAfterHtmlLoad(messageReceivedItemType)
									.execute();
						}
					} else if (CommApp.payLoad.equals("4|64")) {
						CommApp.payLoad = "";
						DatabaseHelper databaseHelper = new DatabaseHelper(
								BaseActivity.getActivityContext);
						ContentValues contentValue = new ContentValues();
						contentValue.put("su802Flag", "1");
						databaseHelper.update("SystemInfo",
								contentValue);
					} else if (CommApp.payLoad.equals("4|128")) {
						CommApp.payLoad = "";
						DatabaseHelper databaseHelper = new DatabaseHelper(
								BaseActivity.getActivityContext);
						ContentValues contentValue = new ContentValues();
						contentValue.put("su713Flag", "1");
						databaseHelper.update("SystemInfo",
								contentValue);
					} else if (CommApp.payLoad.equals("4|32")) {
						DatabaseHelper dbHelper = new DatabaseHelper(
								BaseActivity.getActivityContext);
						ContentValues contentValue = new ContentValues();
						contentValue.put("SuccessFlag803", "2");
						dbHelper.update("SystemInfo",
								contentValue);
						CommApp.payLoad = "";
					} else if (CommApp.payLoad.equals("4|512")) {
						if (BaseActivity.getActivityContext != null) {
							callHandleForeReRegisterUpdate();
						}
					}
				}
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// Button actions are blocked from the moment a new page starts loading.
			actionAllowed = false;

		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {

			super.onReceivedError(view, request, error);
			// The loading screen is hidden on errors too, so a failed load does not leave it
			// showing.
			showOrHideCommLoadingScreen(getActivityContext, false, true);
			CommApp.RxCommLog(error.getDescription() + "-"
					+ error.getErrorCode());

		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			// Returning false lets the WebView handle every key event itself.
			super.shouldOverrideKeyEvent(view, event);
			return false;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// A link arriving while a page is still loading is only flagged as pending.
			if (!actionAllowed) {
				isCallPending = true;
			}
			CommApp.RxCommLog("url mywebviewclient " + url);

			if (url.startsWith("file") && (url.contains("http") || url.contains("www"))) {
				url = url.split("file:///android_asset/")[1];
			}
			String asremovedurl = url;

			if (asremovedurl.length() > 0
					&& (asremovedurl.startsWith("http:")
					|| asremovedurl.startsWith("https:") || asremovedurl
					.startsWith("www"))) {
				// While the view is hidden, external links are swallowed without loading anything.
				if (webView.getVisibility() != View.VISIBLE) {
					return true;
				}
				// A link followed after a user touch hides this view and opens in a separate view,
				// except on the Feedback page. Play Store links keep the view visible because they
				// are handed to the store further down.
				if (webViewTouched && !firstUrl.contains("Feedback.html")) {
					if (!asremovedurl.contains("play.google.com")
							&& !asremovedurl.contains("play.app.goo.gl")) { // play store links are handled natively below
						webView.setVisibility(View.GONE);
					}
				}
			}

			if (asremovedurl.startsWith(scanButtonPrefix)) {
				openScanPage(asremovedurl);
			} else if (asremovedurl.startsWith("buttontap://actionButton/CompRedirect")) {
				actionPending = false;
				webViewTouched = false;
				// The current page is cleared before the redirect task runs.
				view.loadUrl("");
				new PerformRedirectionTask(asremovedurl, true, false)
						.execute();
			} else if (asremovedurl
					.startsWith("buttontap://actionButton/PAYWITHPOINTS?")) {
				actionPending = false;
				if (commApp.isUserRegistered()) {
					if (commApp.isRegisteredAsMember()) {
						String param[] = asremovedurl.split("\\?");
						new LocalAsyncTask(itemType, lastClickTime,
								param[1], headerTitle, "pwp", venueId)
								.execute();

					} else {
						CommApp.mesgDialog = new MessageDialog(
								getActivityContext,
								commApp.GetErrorCodeDescription("116"));
						CommApp.mesgDialog.show();
					}

				} else {

					// Need to display login option here...

					// item types 51 and 34 have their own register alerts
					int alertType = itemType == 51 ? 4 : itemType == 34 ? 5 : 0;
					showRegisterAlert(alertType);

				}
			} else if (asremovedurl
					.startsWith("buttontap://actionButton/RSVP?")) {
				actionPending = false;
				if (commApp.isUserRegistered()) {

					String param[] = asremovedurl.split("\\?");

					new LocalAsyncTask(itemType, lastClickTime,
							param[1], headerTitle, "like", venueId)
							.execute();

				} else {

					// Need to display login option here...

					int alertType = itemType == 51 ? 4 : itemType == 34 ? 5 : 0;
					showRegisterAlert(alertType);

				}
			} else if (asremovedurl.startsWith(
					"buttontap://actionButton/INPUTFORM")) {

				actionPending = false;

				String param[] = asremovedurl.split("\\?");

				// Parse it for IsR and IsM and WEC

				UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
				// Parameters other than the sanitizer's registered ones are accepted so IsR, IsM
				// and WEC can be read. Missing or empty values keep the defaults "0", "0" and
				// "116".
				sanitizer.setAllowUnregisteredParamaters(true);

				sanitizer.parseUrl(asremovedurl);
				Set<String> set = sanitizer.getParameterSet();

				String isRegistration = "0";
				String isMember = "0";
				String wec = "116";

				if (set.contains("IsR")) {
					if (sanitizer.getValue("IsR") != null
							&& sanitizer.getValue("IsR").length() > 0) {
						isRegistration = sanitizer.getValue("IsR");
					}
				}

				if (set.contains("IsM")) {
					if (sanitizer.getValue("IsM") != null
							&& sanitizer.getValue("IsM").length() > 0) {
						isMember = sanitizer.getValue("IsM");
					}
				}

				if (set.contains("WEC")) {
					if (sanitizer.getValue("WEC") != null
							&& sanitizer.getValue("WEC").length() > 0) {
						wec = sanitizer.getValue("WEC");
					}
				}

				// The registration check comes first. The membership check then applies only to
				// registered users who are not members, and shows the message for the WEC code.
				if (isRegistration.equals("1")) {

					int alertType = itemType == 51 ? 4 : itemType == 34 ? 5 : 0;

					if (!commApp.isUserRegistered()) {
						showRegisterAlert(alertType);
						return true;
					}
				}

				if (isMember.equals("1") && commApp.isUserRegistered()
						&& !commApp.isRegisteredAsMember()) {

					CommApp.mesgDialog = new MessageDialog(
							getActivityContext,
							commApp.GetErrorCodeDescription(wec));
					CommApp.mesgDialog.show();
					return true;

				} else {
					new LocalAsyncTask(itemType, lastClickTime,
							param[1], headerTitle, "regForm", venueId)
							.execute();
				}

			} else if (asremovedurl.startsWith(
					"buttontap://actionButton/MEMBERSHIPEXPIRY")) {
				actionPending = false;

				if (commApp.isUserRegistered()) {

					MemberInfo memberInfo = commApp.getMemberInfo();
					if (memberInfo != null) {
						memberInfo.ApplyMemberInfoNullCheck();
						if (commApp.isRenewNowAvailable(memberInfo)) {
							webViewTouched = false;
							view.loadUrl("");
							loadRenewContentFromDaf();
						}
					}
				}
				return true;
			} else if (asremovedurl.startsWith(
					"buttontap://MEMBERSHIPEXPIRY")) {
				actionPending = false;
				handleMembershipRenewalPageResponse(asremovedurl);
				return true;
			} else if (asremovedurl
					.startsWith("buttontap://actionButton/EMAIL")
					|| asremovedurl.startsWith("mailto:")) {
				actionPending = false;
				// email call intent

				String nameVal[] = asremovedurl
						.split(asremovedurl.startsWith("mailto:") ? "\\:" : "\\=");
				String email = "";
				if (nameVal != null && nameVal.length > 1) {
					email = nameVal[1];
				}
				if (CommApp.ReplaceNullsWithEmpty(email).length() > 0) {
					launchEmailApp(email, headerTitle);
				}
				return true;
			} else if (asremovedurl
					.startsWith("buttontap://actionButton/CALLME")
					|| asremovedurl.startsWith("tel:")) {
				// call intent
				actionPending = false;
				String phone = "";

				if (asremovedurl
						.startsWith("buttontap://actionButton/CALLME")) {
					String nameVal[] = asremovedurl.split("\\=");

					if (nameVal.length > 1) {
						phone = nameVal[1];
						// Only "%20" is turned back into a space. Other percent escapes stay in
						// the number shown in the confirm dialog.
						phone = (phone.contains("%20")) ? (phone.replace(
								"%20", " ")) : phone;
					}

				} else {
					String nameVal[] = asremovedurl.split("\\:");

					if (nameVal.length > 1) {
						phone = nameVal[1];
						phone = (phone.contains("%20")) ? (phone.replace(
								"%20", " ")) : phone;
					}

				}

				showCallConfirmDialog(phone);
				return true;
			} else if (asremovedurl
					.startsWith("buttontap://actionButton/SMS")) {
				actionPending = false;
				String nameVal[] = asremovedurl.split("\\=", 3);

				String phonePartial = nameVal[1];
				String message = nameVal[2];

				String phone = phonePartial.split("\\&")[0];

				invokeSMSApp(phone, message);
				return true;
			} else if (asremovedurl
					.startsWith("buttontap://actionButton/SENDAPPLINK")) {

				actionPending = false;

				SALModule_InputData InputData = new SALModule_InputData();

				InputData.SalTitleText = "Send App Link";
				InputData.SalInputMobileNum = "";
				InputData.SalPurpose = "RXMEMBERADL";
				InputData.SalIsMember = false;
				InputData.SalStausMsg = "Mobile Phone Number";

				if (commApp.isUserRegistered()) {

					HandleSendAppLinkTrigger(InputData);
				} else {

					int alertType = itemType == 51 ? 4 : itemType == 34 ? 5 : 0;
					showRegisterAlert(alertType);

				}
				return true;
			} else if (asremovedurl.length() > 0
					&& (asremovedurl.startsWith("http:")
					|| asremovedurl.startsWith("https:") || asremovedurl
					.startsWith("www"))) {

				if (asremovedurl.contains("play.google.com")
						|| asremovedurl.contains("play.app.goo.gl")) {

					if (asremovedurl.startsWith("https://play.google.com")) {
						CommApp.OpenInPlayStore(asremovedurl, getActivityContext);
					} else {

						String decodedUrl = decodeValue(asremovedurl);
						if (decodedUrl != null && decodedUrl.length() > 0) {
							String param[] = decodedUrl.split("link=");
							if (param.length > 0 && param[0].length() > 0
									&& param[0].contains("play.google.com")
									|| param[0].startsWith("https://play.google.com")) {
								actionPending = false;
								CommApp.OpenInPlayStore(param[0],
										getActivityContext);
							} else if (param.length > 1
									&& (param[1].length() > 0
									&& param[1].contains("play.google.com")
									|| param[1].startsWith("https://play.google.com"))) {
								actionPending = false;
								CommApp.OpenInPlayStore(param[1],
										getActivityContext);
							}
						}
					}
					return true;
				} else if (asremovedurl.startsWith("q=")|| asremovedurl.startsWith("http://maps.apple.com/?q=") || 
						asremovedurl.startsWith("http://maps.google.com/?q=")|| asremovedurl.contains("maps.google.com") || 
						asremovedurl.contains("/maps/")){
					externalUrl = asremovedurl;
					if(mapButton!=null){
						mapButton.setVisibility(View.VISIBLE);

					}
				}
				if (!firstUrl.contains("Feedback.html"))
					showOrHideCommLoadingScreen(getActivityContext, true, true);
				if (webViewTouched && !firstUrl.contains("Feedback.html")) {
					webView.setVisibility(View.GONE);
					openUrlInNewView(asremovedurl);
					return true;
				} else {

					boolean isDocumentExtension = false;
					// A URL ending in one of the document extensions is handed to the Google
					// document viewer instead of being loaded directly.
					for (int i = 0; i < documentExtensions.length; i++) {
						if (asremovedurl.endsWith(documentExtensions[i])
								&& !asremovedurl.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
							// for extensions like pdf of doc type that need
							// to be redirected to google
							isDocumentExtension = true;
							view.loadUrl("http://docs.google.com/gview?embedded=true&url="
									+ asremovedurl);
							break;
						}
					}

					// Pages ending in ".html" load in place. Any other URL goes through
					// LoadUrlAsyncTask.
					if (isDocumentExtension) {
						return true;
					} else if (!isDocumentExtension
							&& asremovedurl.endsWith(".html")) {
						view.loadUrl(asremovedurl);
					} else {
						new LoadUrlAsyncTask(asremovedurl, view)
								.execute();
					}
				}
			}

			// Returning true means the WebView never navigates by itself. Every load here is an
			// explicit loadUrl call or a task, and further actions stay blocked until the next
			// load finishes.
			actionAllowed = false;

			return true;
		}
	}

}
