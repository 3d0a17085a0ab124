package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.product.util.Constant;
import com.product.util.MyWebView;
import com.velverio.api.SALModule_InputData;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.DAF;
import com.velverio.patron.DeviceAppFeatures;
import com.velverio.patron.MemberInfo;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import velverio.patron.common.R;

@SuppressLint({ "SetJavaScriptEnabled", "SdCardPath" })
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2 {

	MyWebView webView;
	ImageView backImage;
	FrameLayout contentContainer;
	FrameLayout contentContainer2;
	CommApp commApp;

	boolean detailsLogged = false;
	String currentLevel = "0";
	String fullHtml = "";

	private MyChromeClient myWebChromeClient;
	private View mCustomView;

	String lastPage = "";
	String htmlContent = "";
	String backgroundCss = "";
	String combinedCss = "";
	String firstUrl;
	public static CommonWebViewActivity getActivityContext;
	String cssContent;
	String contentKey = "";
	String externalUrl = "";
	String backTitle = "Back";
	String headerTitle = "";
	String dafName = "";
	String venueId = "";
	String cookies = "";
	int itemType = 0;
	ArrayList<HashMap<String, Object>> historyStack = new ArrayList<>();
	String transactionId = "";
	boolean isDaf = false;
	String dafLinkUrl = "";

	WebView secondaryWebView;
	Button mapButton, actionButton;

	public void loadH3FromDaf() {

		resetHeaderLayout();
		dafName = "";
		clearPendingData();

		// The header layout is reset at the end unless the DAF message is parsed
		boolean isResetNeeded = true;
		String featureValue = "";
		String ActDes = "";
		String UrlToLaunch = "";
		try {
			toggleWebViewState("onResume", webView);
			if (contentContainer != null) {
				WebView view = secondaryWebView;
				if (view != null) {
					view.loadUrl("");
					toggleWebViewState("onResume", secondaryWebView);
				}
				contentContainer.removeAllViews();
				contentContainer.setVisibility(View.INVISIBLE);
			}
			webView.loadUrl("");
			commApp.getDeviceAppFeatures(CommonWebViewActivity.getActivityContext, false);
			DeviceAppFeatures dvcAppfeatures = CommApp.dvcAppFeatures;

			if (dvcAppfeatures != null && dvcAppfeatures.H3 != null) {
				DAF dvcAppfeature = dvcAppfeatures.H3;
				dafName = dvcAppfeature.Name;

				if (dvcAppfeature.VALUE != null && dvcAppfeature.VALUE.length() > 0) {
					featureValue = dvcAppfeature.VALUE;
					headerTitle = featureValue;
				}

				String msg = dvcAppfeature.MESSAGE;
				if (msg == null || msg.length() == 0) {
					showDialog("No '" + featureValue + "' data.", true);
					return;
				}

				isResetNeeded = false;
				msg = dvcAppfeature.MESSAGE;
				if (msg != null && msg.length() > 0) {
					String[] msgs = dvcAppfeature.MESSAGE.split("\\^");
					if (msgs != null && msgs.length > 0) {
						for (int i = 0; i < msgs.length; i++) {
							if (i == 0) {
								//Action
								ActDes = msgs[i];
							} else if (i == 1) {
								//URL
								UrlToLaunch = msgs[i];
							}
						}
					}
				}
			}

			if (UrlToLaunch != null && UrlToLaunch.trim().length() > 0) {
				if (ActDes.toUpperCase().equals("EXTERNALURLS")) {
					// Add a new history level for the external URL
					HashMap<String, Object> lMap = new HashMap<>();
					int newLevel = historyStack.size() + 1;
					lMap.put("level", "" + newLevel);
					lMap.put("l" + newLevel + "item-type", 0);
					lMap.put("l" + newLevel + "imgUrl", "");
					lMap.put("l" + newLevel + "back-title", "Back");
					lMap.put("l" + newLevel + "header-title", "" + headerTitle);
					lMap.put("l" + newLevel + "isExtUrl", Boolean.TRUE);
					lMap.put("l" + newLevel + "siteUrl", "" + UrlToLaunch);
					lMap.put("l" + newLevel + "item-pos", "");
					lMap.put("l" + newLevel + "isForH3DAF", Boolean.FALSE);
					historyStack.add(lMap);

					restorePage(false);

				} else {

					String launchableUrl = "";

					if (UrlToLaunch != null && UrlToLaunch.length() > 0) {
						launchableUrl = ActDes + "?" + UrlToLaunch;
					}
					// Also clear current page before launching new data
					webView.loadUrl("");
					(new PerformRedirectionTask(launchableUrl, false, true)).execute(new Void[0]);
				}
			} else {
				showDialog("No '" + featureValue + "' data.", true);
			}
		} catch (Exception e) {
			// ignored
		} finally {
			if (isResetNeeded) {
				resetHeaderLayout();
			}
		}
	}

	public void loadH4FromDaf() {

		resetHeaderLayout();
		dafName = "";
		clearPendingData();

		// The header layout is reset at the end unless the DAF message is parsed
		boolean isResetNeeded = true;
		String featureValue = "";
		String ActDes = "";
		String UrlToLaunch = "";
		try {
			toggleWebViewState("onResume", webView);
			if (contentContainer != null) {
				WebView view = secondaryWebView;
				if (view != null) {
					view.loadUrl("");
					toggleWebViewState("onResume", secondaryWebView);
				}
				contentContainer.removeAllViews();
				contentContainer.setVisibility(View.INVISIBLE);
			}
			webView.loadUrl("");
			commApp.getDeviceAppFeatures(CommonWebViewActivity.getActivityContext, false);
			DeviceAppFeatures dvcAppfeatures = CommApp.dvcAppFeatures;

			if (dvcAppfeatures != null && dvcAppfeatures.H4 != null) {
				DAF dvcAppfeature = dvcAppfeatures.H4;
				dafName = dvcAppfeature.Name;

				if (dvcAppfeature.VALUE != null && dvcAppfeature.VALUE.length() > 0) {
					featureValue = dvcAppfeature.VALUE;
					headerTitle = featureValue;
				}

				String msg = dvcAppfeature.MESSAGE;
				if (msg == null || msg.length() == 0) {
					showDialog("No '" + featureValue + "' data.", true);
					return;
				}

				isResetNeeded = false;
				msg = dvcAppfeature.MESSAGE;
				if (msg != null && msg.length() > 0) {
					String[] msgs = dvcAppfeature.MESSAGE.split("\\^");
					if (msgs != null && msgs.length > 0) {
						for (int i = 0; i < msgs.length; i++) {
							if (i == 0) {
								//Action
								ActDes = msgs[i];
							} else if (i == 1) {
								//URL
								UrlToLaunch = msgs[i];
							}
						}
					}
				}
			}

			if (UrlToLaunch != null && UrlToLaunch.trim().length() > 0) {
				if (ActDes.toUpperCase().equals("EXTERNALURLS")) {
					// Add a new history level for the external URL
					HashMap<String, Object> lMap = new HashMap<>();
					int newLevel = historyStack.size() + 1;
					lMap.put("level", "" + newLevel);
					lMap.put("l" + newLevel + "item-type", 0);
					lMap.put("l" + newLevel + "imgUrl", "");
					lMap.put("l" + newLevel + "back-title", "Back");
					lMap.put("l" + newLevel + "header-title", "" + headerTitle);
					lMap.put("l" + newLevel + "isExtUrl", Boolean.TRUE);
					lMap.put("l" + newLevel + "siteUrl", "" + UrlToLaunch);
					lMap.put("l" + newLevel + "item-pos", "");
					lMap.put("l" + newLevel + "isForH4DAF", Boolean.FALSE);
					historyStack.add(lMap);

					restorePage(false);

				} else {

					String launchableUrl = "";

					if (UrlToLaunch != null && UrlToLaunch.length() > 0) {
						launchableUrl = ActDes + "?" + UrlToLaunch;
					}
					// Also clear current page before launching new data
					webView.loadUrl("");
					(new PerformRedirectionTask(launchableUrl, false, true)).execute(new Void[0]);
				}
			} else {
				showDialog("No '" + featureValue + "' data.", true);
			}
		} catch (Exception e) {
			// ignored
		} finally {
			if (isResetNeeded) {
				resetHeaderLayout();
			}
		}
	}

	public void loadH5FromDaf() {

		resetHeaderLayout();
		dafName = "";
		clearPendingData();

		// The header layout is reset at the end unless the DAF message is parsed
		boolean isResetNeeded = true;
		String featureValue = "";
		String ActDes = "";
		String UrlToLaunch = "";
		try {
			toggleWebViewState("onResume", webView);
			if (contentContainer != null) {
				WebView view = secondaryWebView;
				if (view != null) {
					view.loadUrl("");
					toggleWebViewState("onResume", secondaryWebView);
				}
				contentContainer.removeAllViews();
				contentContainer.setVisibility(View.INVISIBLE);
			}
			webView.loadUrl("");
			commApp.getDeviceAppFeatures(CommonWebViewActivity.getActivityContext, false);
			DeviceAppFeatures dvcAppfeatures = CommApp.dvcAppFeatures;

			if (dvcAppfeatures != null && dvcAppfeatures.H5 != null) {
				DAF dvcAppfeature = dvcAppfeatures.H5;
				dafName = dvcAppfeature.Name;

				if (dvcAppfeature.VALUE != null && dvcAppfeature.VALUE.length() > 0) {
					featureValue = dvcAppfeature.VALUE;
					headerTitle = featureValue;
				}

				String msg = dvcAppfeature.MESSAGE;
				if (msg == null || msg.length() == 0) {
					showDialog("No '" + featureValue + "' data.", true);
					return;
				}

				isResetNeeded = false;
				msg = dvcAppfeature.MESSAGE;
				if (msg != null && msg.length() > 0) {
					String[] msgs = dvcAppfeature.MESSAGE.split("\\^");
					if (msgs != null && msgs.length > 0) {
						for (int i = 0; i < msgs.length; i++) {
							if (i == 0) {
								//Action
								ActDes = msgs[i];
							} else if (i == 1) {
								//URL
								UrlToLaunch = msgs[i];
							}
						}
					}
				}
			}

			if (UrlToLaunch != null && UrlToLaunch.trim().length() > 0) {
				if (ActDes.toUpperCase().equals("EXTERNALURLS")) {
					// Add a new history level for the external URL
					HashMap<String, Object> lMap = new HashMap<>();
					int newLevel = historyStack.size() + 1;
					lMap.put("level", "" + newLevel);
					lMap.put("l" + newLevel + "item-type", 0);
					lMap.put("l" + newLevel + "imgUrl", "");
					lMap.put("l" + newLevel + "back-title", "Back");
					lMap.put("l" + newLevel + "header-title", "" + headerTitle);
					lMap.put("l" + newLevel + "isExtUrl", Boolean.TRUE);
					lMap.put("l" + newLevel + "siteUrl", "" + UrlToLaunch);
					lMap.put("l" + newLevel + "item-pos", "");
					lMap.put("l" + newLevel + "isForH5DAF", Boolean.FALSE);
					historyStack.add(lMap);

					restorePage(false);

				} else {

					String launchableUrl = "";

					if (UrlToLaunch != null && UrlToLaunch.length() > 0) {
						launchableUrl = ActDes + "?" + UrlToLaunch;
					}
					// Also clear current page before launching new data
					webView.loadUrl("");
					(new PerformRedirectionTask(launchableUrl, false, true)).execute(new Void[0]);
				}
			} else {
				showDialog("No '" + featureValue + "' data.", true);
			}
		} catch (Exception e) {
			// ignored
		} finally {
			if (isResetNeeded) {
				resetHeaderLayout();
			}
		}
	}

	public void loadHtmlData() {
		contentContainer2.setVisibility(View.VISIBLE);
		webView.setBackgroundColor(Color.parseColor("#01000000"));
		webView.setVisibility(View.VISIBLE);

		detailsLogged = false;
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		MemberInfo lMemberInfo = null;

		if (commApp.isUserRegistered()) {
			lMemberInfo = commApp.getMemberInfo();
		}

		//chking whether we are comming from home or another page
		boolean isHome = getIntent().getBooleanExtra("is_from_home",false);
		if (isHome){
			setBackButtonText(backButton,  "Home");
		}
		else{
			setBackButtonText(backButton,  backTitle);
		}

		AssetManager am = getAssets();

		// prepare progress dialog for main webview
		final RXProgressDialog aProgressDlgWebView = new RXProgressDialog(
				CommonWebViewActivity.this);
		aProgressDlgWebView.setTitle("Loading");
		aProgressDlgWebView.setMessage("Please wait");
		aProgressDlgWebView.setCancelable(false);
		aProgressDlgWebView.setCanceledOnTouchOutside(false);
		CommApp.isProgressDlgShowing = true;

		if ((firstUrl != null) && (firstUrl.length() > 0)) {
			htmlContent = getFileContent(firstUrl);

			if (!htmlContent.contains("</script>") && htmlContent.contains("</script")) {
				htmlContent = htmlContent.replace("</script", "</script>");
			}

		}

		if ((cssContent != null) && (cssContent.length() > 0)) {
			lastPage = getFileContent(cssContent);

			if (!lastPage.contains("</style>") && lastPage.contains("</style")) {
				lastPage = lastPage.replace("</style", "</style>");
			}
		}


		String parsedCustUrl = "";

		if (itemType != 34 && itemType != 51
				&& htmlContent.contains("window.location")
				&& itemType != 130) {
			parsedCustUrl = UrlFromHtml(htmlContent);
		}

		webView.setWebViewClient(new MyWebViewclient(lMemberInfo));

		if (htmlContent.contains("buttontap://actionButton/INPUTFORM")) {
			if (Build.VERSION.SDK_INT >= 23) {
				webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
				webView.getSettings().setAllowFileAccessFromFileURLs(true);
			}
			webView.loadUrl(contentKey);
			
		} else if (parsedCustUrl != null && parsedCustUrl.length() > 0) {
			webView.loadUrl(parsedCustUrl);
		} else {

			// Combine the two HTML
			if (CommApp.isSupportLocalDataFont) {

				combinedCss = lastPage;

				fullHtml = combinedCss + htmlContent;
				String internalFilePath = "file://" + getFilesDir().getAbsolutePath() + "/Fonts/";

				webView.loadDataWithBaseURL(internalFilePath, fullHtml,
						"text/html", "UTF-8", null);
			} else {
				try {
					InputStream is = am.open("Background.css");
					int size = is.available();
					byte[] buffer = new byte[size];
					is.read(buffer);
					is.close();
					backgroundCss = new String(buffer);
				} catch (IOException e) {
					e.printStackTrace();
				}

				combinedCss = backgroundCss + lastPage;
				fullHtml = combinedCss + htmlContent;

				webView.loadDataWithBaseURL("file:///android_asset/",
						fullHtml, "text/html", "UTF-8", null);
			}

		}

		myWebChromeClient = new MyChromeClient(aProgressDlgWebView);
		webView.setWebChromeClient(myWebChromeClient);

		final Button aDoneButton = ((Button) findViewById(R.id.done));
		aDoneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mCustomView != null) {
					MyChromeClient base = new MyChromeClient(aProgressDlgWebView);
					base.onHideCustomView();
				} else {
					CommonWebViewActivity.this.finish();
				}
			}
		});

		mapButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v123) {
				CommonWebViewActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(externalUrl)));
			}

		});

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v123) {

				if (commApp.isToShowAuthCodeHtmlInHome) return;

				showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, false, false);
				navigateBack();
			}

		});

		if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(commApp.getAppSystemId())) {
			// Closing back image button...
			backImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (commApp.isToShowAuthCodeHtmlInHome) return;

					showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, false, false);
					navigateBack();
					overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
				}
			});

			imgShareLinkInternal.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {

				if (commApp.isUserRegistered()) {
						String ActDes = "";//ActionBased
						String finalParsedCustUrl = cookies;
						String systemId;
						if(isDaf) {
							finalParsedCustUrl = dafLinkUrl;
							dafLinkUrl = "";
							ActDes = "DAF";
						}
						else if (headerTitle.equals("ORDER NOW")) {
							ActDes = Constant.ACTDES_ORDERNOW;
						}
						else if (headerTitle.equals("BOOK NOW")) {
							ActDes = "EXTERNALURLS";
						}
						else if (headerTitle.equals("BOOKING")) {
							ActDes = Constant.ACTDES_BOOKING;
						}
						else {
							ActDes = "COMPS";
						}

					if (Constant.isAppSupportShareLinkSubsystemVenue(commApp.getAppSystemId())) {
						systemId = getVenueSystemIDforFnb(venueId);
					}else {
						systemId =  commApp.getAppSystemId();
					}

					CommApp.RxCommLog(" sysID " + systemId);

						if (ActDes.equalsIgnoreCase(Constant.ACTDES_ORDERNOW)){
						    finalParsedCustUrl = "";// empty for ordernow
                        }

					SALModule_InputData iData = new SALModule_InputData();
					iData.SalTitleText = headerTitle;
					iData.SalInputMobileNum = "";
					iData.SalInputTXID = transactionId;
					iData.SalPurpose = "SHARELINKS";
					iData.SalIsMember = false;
					iData.SalItemType = itemType;
					iData.SalStausMsg = "Mobile Phone Number";
					iData.sLType = ActDes;
					iData.sLDAF = dafName;
					iData.systemID = systemId;
					iData.SLTitle = headerTitle;
					iData.sLURL = finalParsedCustUrl;

					HandleSendAppLinkTrigger(iData);
				}
					else {

					int itemType = CommonWebViewActivity.this.itemType;
								int comeFrom = 0;
								if (itemType == 51){
									comeFrom = 4;
								}else if (itemType == 34){
									comeFrom = 5;
								}
								showRegisterAlert(comeFrom);
							}

					}
			});

		}
	}
	
}
