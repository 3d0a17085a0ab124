package com.common.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.product.util.Constant;
import com.product.util.MyWebView;
import com.product.util.Util;
import com.velverio.api.NMCData;
import com.velverio.api.PatronAdditionData;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import java.io.File;
import java.net.URISyntaxException;

import velverio.patron.common.R;

@SuppressLint({ "SetJavaScriptEnabled", "SdCardPath" })
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2
{

	/******************** Reference Objects Declarations ********************/
	public static CommonWebViewActivity getActivityContext;
	MyWebView webView;
	LinearLayout backgroundLayout;
	CommApp commApp;
	FrameLayout backgroundFrame;
	RelativeLayout browserLayout;

	/******************** UI Control Declarations ********************/
	PDFView pdfView;
	TextView errorText;
	FrameLayout contentContainer, contentContainer2;
	Button mapButton;

	/******************** Variable Declarations ********************/
	boolean actionAllowed = true;
	boolean isCallPending = false;
	boolean actionPending = false;
	String[] documentExtensions;
	String contentKey = "";
	String externalUrl = "", currentUrl2 = "";
	String backTitle = "Back";
	String headerTitle = "";
	String venueId = "";
	int itemType = 0;
	String transactionId = "";
	private MyChromeClient myWebChromeClient;
	boolean webViewTouched = false;
	private View	mCustomView;
	RXProgressDialog progressDialog;
	boolean isCached = false;
	String backgroundColor = "#FFFFFFFF",backgroundColor2 = "#01000000";
	boolean isFullScreen = false;
	boolean isOrderNow = false;
	boolean isBackEnabled = false;
	String scanButtonPrefix = "buttontap://SCANTOWIN";
	String gameRequestData="";

	/*****************************************************
	 * webView Controller
	 ******************************************************/
	private class myWebClient extends WebViewClient
	{
		@Override
		public void onPageFinished(final WebView view, String url)
		{
			super.onPageFinished(view, url);
			int progress = view.getProgress();
			if (progress < 100)
			{
				webView.setVisibility(webView.INVISIBLE);
				showOrHideCommLoadingScreen(getActivityContext,true,true);
			}
			else if (progress == 100)
			{
				// add delay for scratch card to load
				long delay=2000;
				if(CommApp.isGameView)//if game
				{
					delay=7000;
				}
				new Handler().postDelayed(new Runnable() 
				{             // Using handler with postDelayed called runnable run method
				     @Override
				     public void run() 
				     {
						showOrHideCommLoadingScreen(getActivityContext, false, true);
						webView.setVisibility(webView.VISIBLE);

						if (!isCallPending)
						{
							actionAllowed = true;
						}
						if (actionAllowed && !isCallPending)
						{
							if (progressDialog != null)
							{
								progressDialog.isShowing();
							}

						}
						else
						{
							isCallPending = false;
						}
						String regGameData="",attGameData="",myoffersGameData="";

						if(CommApp.getValueFromPref("RegGameData")!=null&&CommApp.getValueFromPref("RegGameData").length()>0)
						{
							String[] strArr=CommApp.getValueFromPref("RegGameData").split("\\~");
							if(strArr!=null)
							{
								for(int j=0;j<strArr.length;j++)
								{
									if(j==0)
									{
										regGameData=strArr[0];
									}

									if(j==1)
									{
										strArr[1] =strArr[1];
									}
								}
							}
						}
						if(CommApp.getValueFromPref("AttGameData")!=null&&CommApp.getValueFromPref("AttGameData").length()>0)
						{
							String[] strArr=CommApp.getValueFromPref("AttGameData").split("\\~");
							if(strArr!=null)
							{
								for(int j=0;j<strArr.length;j++)
								{
									if(j==0)
									{
										attGameData=strArr[0];
									}
									if(j==1)
									{
										strArr[1] =strArr[1];
									}
								}
							}

						}
						if(CommApp.getValueFromPref("MyOfferGameData")!=null&&CommApp.getValueFromPref("MyOfferGameData").length()>0)
						{
							String[] strArr=CommApp.getValueFromPref("MyOfferGameData").split("\\~");
							if(strArr!=null)
							{
								for(int j=0;j<strArr.length;j++)
								{
									if(j==0)
									{
										myoffersGameData=strArr[0];
									}
									if(j==1)
									{
										strArr[1] =strArr[1];
									}
								}
							}

						}
						String gameCurrencysDataString=regGameData+"~"+attGameData+"~"+myoffersGameData;
						callJsUpdateInfo(view, gameCurrencysDataString, gameRequestData);
					}
				}, delay);//if game then delay in intial call
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			actionAllowed = false;
		}
		
		@Override
		public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr)
		{
			super.onReceivedError(view, req, rerr);
			CommApp.RxCommLog(rerr.getDescription() + " " + req.getUrl() + " 2814 " + rerr.getErrorCode());
			
			showOrHideCommLoadingScreen(getActivityContext, false, true);
			if (req.getUrl().toString().equals(currentUrl2))
			{
				String message = "The web page could not be loaded because:\n" + rerr.getDescription();
				String html = buildMessageHtml(message, true);
				view.setVisibility(View.VISIBLE);
				view.setVerticalScrollBarEnabled(false);
				view.setNestedScrollingEnabled(false);
				String baseUrl = "";
				if (!CommApp.isSupportLocalDataFont)
				{
					baseUrl = "file:///android_asset/";
				}
				else
				{
					baseUrl = "file://" + getFilesDir().getAbsolutePath()+"/Fonts/";
				}
				view.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", "");
			}
		}

		public boolean shouldOverrideUrlLoading(WebView wview, String url)
		{
			currentUrl2 = url;
			CommApp.RxCommLog("url myBorwser "+url);
			if (!actionAllowed)
			{
				isCallPending = true;
			}
			
			if (url.startsWith("intent://"))
			{
				Intent intent = null;
				try
				{
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				}
				catch (URISyntaxException e)
				{
					e.printStackTrace();
				}
				if (intent != null)
				{
					String fallbackUrl = intent.getStringExtra("browser_fallback_url");
					if (fallbackUrl != null && URLUtil.isNetworkUrl(fallbackUrl))
					{
						wview.loadUrl(fallbackUrl);
						return true;
					}
					return false;
				}
			}
			else if (url.contains("YesButton"))
			{
				CommonWebViewActivity.this.setOrResetUtilEnableButton(true);
				commApp.saveToPrefbool("isRegviaOrderNow", false);
				Intent actionAllowedIdent = new Intent(CommonWebViewActivity.this.getActivityContext, MemberRegistration.class);
				if (!CommonWebViewActivity.this.getIntent().getBooleanExtra("home_screen",false))
				{
					if (CommonWebViewActivity.this.getIntent().getBooleanExtra("more_screen", false))
					{
						actionAllowedIdent.putExtra("is_more", true);
					}
					else if (CommonWebViewActivity.this.getIntent().getBooleanExtra("myoffer_screen", false))
					{
						actionAllowedIdent.putExtra("is_myoffer", true);
					}
					else if (CommonWebViewActivity.this.getIntent().getBooleanExtra("event_screen", false))
					{
						actionAllowedIdent.putExtra("is_event", true);
					}
					else if (CommonWebViewActivity.this.getIntent().getBooleanExtra("offer_screen", false))
					{
						actionAllowedIdent.putExtra("is_offer", true);
					}
				}
				else
				{
					actionAllowedIdent.putExtra("is_home", true);
				}
				
				startActivity(actionAllowedIdent);
				CommonWebViewActivity.this.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
			}
			else if (url.contains("NoButton"))
			{
				commApp.saveToPrefbool("isRegviaOrderNow", false);
				CommonWebViewActivity.this.setOrResetUtilEnableButton(true);
				Intent actionAllowedIdent = new Intent(CommonWebViewActivity.this.getActivityContext, GuestRegistration.class);
				if (!CommonWebViewActivity.this.getIntent().getBooleanExtra("home_screen",false))
				{
					if (CommonWebViewActivity.this.getIntent().getBooleanExtra("more_screen", false))
					{
						actionAllowedIdent.putExtra("is_more", true);
					}
					else if (CommonWebViewActivity.this.getIntent().getBooleanExtra("myoffer_screen", false))
					{
						actionAllowedIdent.putExtra("is_myoffer", true);
					}
					else if (CommonWebViewActivity.this.getIntent().getBooleanExtra("event_screen", false))
					{
						actionAllowedIdent.putExtra("is_event", true);
					}
					else if (CommonWebViewActivity.this.getIntent().getBooleanExtra("offer_screen", false))
					{
						actionAllowedIdent.putExtra("is_offer", true);
					}
				}
				else
				{
					actionAllowedIdent.putExtra("is_home", true);
				}
				startActivity(actionAllowedIdent);
				CommonWebViewActivity.this.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
			}
			else if (url.startsWith("buttontap://DISPLAYHOME"))
			{
				CommApp.isNmcHtmlPage = false;
				CommApp.isNmcHtmlPageFromHome = false;
				
				Intent actionAllowedIdent = new Intent(CommonWebViewActivity.this.getActivityContext, HomeActivity.class);
				actionAllowedIdent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(actionAllowedIdent);
				finish();
				commApp.finishList();
				Util.sharedInstance(CommonWebViewActivity.this.getActivityContext).goHome();
				overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
			}
			else if (url.startsWith("buttontap://NMCHTML?"))
			{
				actionPending = false;
				UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
				sanitizer.setAllowUnregisteredParamaters(true);
				sanitizer.parseUrl(url);
				if (sanitizer.getParameterSet().contains("nmcdata"))
				{
					String rawValueNMC = sanitizer.getValue("nmcdata");
					rawValueNMC = rawValueNMC != null && rawValueNMC.length() > 0 ? rawValueNMC : "";
					rawValueNMC = CommApp.ReplaceNullsWithEmpty(rawValueNMC);
					if(CommApp.isValidBase64(rawValueNMC))
					{
						NMCData nmcData = decodeNMCJsonB64(rawValueNMC);
	
						String nmcDesc = "", advGameDataIndexB64= "", venueid ="",itemtype ="", strPatronWalletTypesB64 = "";
						if (nmcData != null)
						{
							nmcDesc = nmcData.D5 != null && nmcData.D5.length() > 0 ? nmcData.D5 : "";
	
							//if tag contain then load advertisingGame data
							advGameDataIndexB64 = nmcData.D11 != null && nmcData.D11.length() > 0 ? nmcData.D11 : "";
							venueid = nmcData.F1 != null && nmcData.F1.length() > 0 ? nmcData.F1 : "";
							itemtype = nmcData.F3 != null && nmcData.F3.length() > 0 ? nmcData.F3 : "";
	
						}
						if(CommApp.isValidBase64(advGameDataIndexB64))
						{
							PatronAdditionData patAdditionData=decodeGameDataUponRegistrationJsonB64(advGameDataIndexB64);
							if(patAdditionData!=null)
							{
								if(com.velverio.api.GameData!=null&&com.velverio.api.GameData.size()>0)
								{
									commApp.saveToPref("GAME_APPREG", advGameDataIndexB64);
								}
								strPatronWalletTypesB64 = patAdditionData.PatronWalletTypesB64 != null && patAdditionData.PatronWalletTypesB64.length() > 0 ? patAdditionData.PatronWalletTypesB64 : "";
							}
						}
						if (venueid.equals("0") && itemtype != null && itemtype.length() > 0)
						{
							new InternalGetItemsTaskForNMC(88, venueid, itemtype, strPatronWalletTypesB64, nmcDesc).execute();
						}
						else
						{
							String alertTitle = getSystemName();
	
							AlertDialog.Builder diag = new AlertDialog.Builder(CommonWebViewActivity.this.getActivityContext);
							diag.setTitle(alertTitle).setMessage(nmcDesc).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dlg, int arg1)
								{
									dlg.dismiss();
								}
							});
	
							AlertDialog card = diag.create();
							card.setCanceledOnTouchOutside(false);
							CommApp.commAlertDialog = card;
							card.show();
						}
					}
				}
	
			}

			if (url.contains("play.google.com") || url.contains("play.app.goo.gl"))
			{
				if (url.startsWith("https://play.google.com"))
				{
					CommApp.OpenInPlayStore(url, CommonWebViewActivity.this.getActivityContext);
				}
				else
				{

					String appId = decodeValue(url);

					if (appId != null && appId.length() > 0)
					{
						String[] array = appId.split("link=");
						if((array.length > 0 && array[0].length() > 0 && array[0].contains("play.google.com")) || array[0].startsWith("https://play.google.com"))
						{
							actionPending = false;
							CommApp.OpenInPlayStore(array[0], CommonWebViewActivity.this.getActivityContext);

						}
						else if (array.length > 1 && ((array[1].length() > 0 && array[1].contains("play.google.com")) || array[1].startsWith("https://play.google.com")))
						{
							actionPending = false;
							CommApp.OpenInPlayStore(array[1], CommonWebViewActivity.this.getActivityContext);

						}
					}

				}
				return true;
			}

			else if (url.startsWith(scanButtonPrefix))
			{
				openScanPage(url);
			}

			else if (url.startsWith("buttontap://actionButton/CompRedirect"))
			{
				wview.loadUrl("");
				new PerformRedirectionTask(url, true, false).execute();

			}
			else if (url.startsWith("buttontap://MEMBERSHIPEXPIRY"))
			{
				actionPending = false;
				handleMembershipRenewalPageResponse(url);
				return true;
			}

			else if (url.startsWith("buttontap://HTMLGAME"))
			{

				actionPending = false;
				handleGameResponseData(url,gameRequestData,gameUserData,gameUserExtras,venueId);
				return true;
			}
			else if (url.startsWith("buttontap://actionButton/EMAIL") || url.startsWith("mailto:"))
			{
				showOrHideCommLoadingScreen(CommonWebViewActivity.this.getActivityContext, false, true);
				actionPending = false;
				String email = "";
				String[] array = url.split("\\:");
				if (array.length > 1)
				{
					email = array[1];
				}
				if (email.length() > 1)
				{
					launchEmailApp(email, headerTitle);
					return true;
				}
			}

			else if (url.startsWith("buttontap://actionButton/CALLME") || url.startsWith("tel:"))
			{
				showOrHideCommLoadingScreen(CommonWebViewActivity.this.getActivityContext, false, true);
				actionPending = false;
				String phoneNo = "";
				if (url.startsWith("buttontap://actionButton/CALLME"))
				{
					String[] phoneNumber = url.split("\\=");
					if (phoneNumber.length > 1)
					{
						phoneNo = phoneNumber[1];
						if (phoneNo.contains("%20"))
						{
							phoneNo = phoneNo.replace("%20", " ");
						}
					}
				}
				else
				{
					String[] phoneNumber = url.split("\\:");
					if (phoneNumber.length > 1)
					{
						phoneNo = phoneNumber[1];
						if (phoneNo.contains("%20"))
						{
							phoneNo = phoneNo.replace("%20", " ");
						}
					}
				}
				showCallConfirmDialog(phoneNo);
				return true;

			}

			else if (URLUtil.isValidUrl(url))
			{

				if ((!CommApp.isOrderupPage && (!isOrderNow&& !CommApp.isBookPlus && !isBackEnabled)) && webViewTouched)
				{
					openUrlInNewView(url);
					return true;
				}
				else
				{
					wview.loadUrl(url);
				}

			}
			else
			{
				showOrHideCommLoadingScreen(CommonWebViewActivity.this.getActivityContext, false, true);
				return true;
			}
			actionAllowed = false;
			return true;
		}
	}

	void loadPage(String url,String gameRequestData1)
	{
		url = CommApp.ReplaceNullsWithEmpty(url);
		gameRequestData = CommApp.ReplaceNullsWithEmpty(gameRequestData1);
		try
		{
			contentContainer.removeAllViews();
			contentContainer2.setVisibility(View.VISIBLE);
			webView.setVisibility(View.INVISIBLE);
			if(isFullScreen)
			{
				if(CommApp.isGameView)
				{
					if(commApp.isUserRegistered() && Constant.isAppSupportAppThemeFromServer(commApp.getAppSystemId()))
					{
						webView.setBackgroundColor(Color.TRANSPARENT);

						if(Constant.isAppSupportMultipleCommandCall(commApp.getAppSystemId())) {
							Drawable drawable = setBackgroundImage(venueId, backgroundLayout, itemType);
							webView.setBackground(drawable);
						}
					}
					else
					{
						backgroundFrame.setBackgroundColor(Color.parseColor(backgroundColor2));
						webView.setBackgroundColor(Color.parseColor(backgroundColor2));
						browserLayout.setBackgroundColor(Color.parseColor(backgroundColor2));
					}
				}
				else
				{
					backgroundFrame.setBackgroundColor(Color.parseColor(backgroundColor));
					webView.setBackgroundColor(Color.parseColor(backgroundColor));
					browserLayout.setBackgroundColor(Color.parseColor(backgroundColor2));
				}
			}
			else
			{
				backgroundFrame.setBackgroundColor(Color.parseColor(backgroundColor));
				webView.setBackgroundColor(Color.parseColor(backgroundColor));
				browserLayout.setBackgroundColor(Color.parseColor(backgroundColor2));
			}


			if (url.contains(".pdf") || url.contains(".PDF"))
			{
				showOrHideCommLoadingScreen(getActivityContext, true, true);
				pdfView.setVisibility(View.VISIBLE);
				errorText.setVisibility(View.GONE);
				errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.itempage_title) + 6);
				FileLoader.with(getActivityContext).load(url).fromDirectory("PDFFiles", 1).asFile(new FileRequestListener<File>()
						{
					@Override
					public void onError(FileLoadRequest request, Throwable e)
					{
						showOrHideCommLoadingScreen(getActivityContext, false, true);
						String errorMessage = "";

						if (Util.sharedInstance(getActivityContext).isDeviceHasInternet)
						{
							if (e.getMessage().contains("The specified blob"))
							{
								errorMessage = "Failed to download file :\nThe specified file does not exist.";
							}
							else
							{
								errorMessage = "The web page could not be loaded because:\nUnable to load the page";
							}
						}
						else
						{
							errorMessage = "The web page could not be loaded because:\n" + "net::\nERR_INTERNET_DISCONNECTED";
						}
						pdfView.setVisibility(View.GONE);
						webView.setVisibility(View.GONE);
						errorText.setVisibility(View.VISIBLE);
						errorText.setBackgroundColor(Color.WHITE);
						errorText.setTextColor(Color.BLACK);
						errorText.setText(errorMessage);
					}

					@Override
					public void onLoad(FileLoadRequest request, FileResponse<File> response)
					{
						pdfView.setVisibility(View.VISIBLE);
						webView.setVisibility(View.GONE);
						errorText.setVisibility(View.GONE);
						File pdffile = response.getBody();
						pdfView.fromFile(pdffile)
						.password(null).defaultPage(0).enableSwipe(true).swipeHorizontal(true).enableDoubletap(true).enableAntialiasing(true).onDraw(new OnDrawListener()
								{
									@Override
									public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage)
									{
									}
								}).onDrawAll(new OnDrawListener()
							{
									@Override
									public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage)
									{
									}
								}).onPageError(new OnPageErrorListener()
								{
								@Override
								public void onPageError(int page, Throwable t)
								{
									showOrHideCommLoadingScreen(getActivityContext, false, true);
									String errorMessage = "";

									if (Util.sharedInstance(getActivityContext).isDeviceHasInternet)
									{
										if (t.getMessage().contains("The specified blob"))
										{
											errorMessage = "Failed to download file :\nThe specified file does not exist.";
										}
										else
										{
											errorMessage = "The web page could not be loaded because:\nUnable to load the page";
										}
									}
									else
									{
										errorMessage = "The web page could not be loaded because:\n" + "net::\nERR_INTERNET_DISCONNECTED";
									}
									pdfView.setVisibility(View.GONE);
									webView.setVisibility(View.GONE);
									errorText.setVisibility(View.VISIBLE);
									errorText.setBackgroundColor(Color.WHITE);
									errorText.setTextColor(Color.BLACK);
									errorText.setText(errorMessage);
								}
							}).onPageChange(new OnPageChangeListener()
							{
								@Override
								public void onPageChanged(int page, int pageCount)
								{
								}
							}).onTap(new OnTapListener()
							{
								@Override
								public boolean onTap(MotionEvent e)
								{
									return true;
								}
							}).onRender(new OnRenderListener()
							{
								@Override
								public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight)
								{
									showOrHideCommLoadingScreen(getActivityContext, false, true);
									pdfView.setTop(convertDpToPixels(40, BaseActivity.getActivityContext));
									pdfView.setSwipeVertical(true);
									pdfView.setFitsSystemWindows(true);
									pdfView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
									pdfView.setHorizontalScrollBarEnabled(true);
									pdfView.setVerticalScrollBarEnabled(true);
								}
							}).enableAnnotationRendering(true).invalidPageColor(Color.WHITE).load();
					}

						});

			}

			else
			{
				pdfView.setVisibility(View.GONE);
				errorText.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				setBackButtonText(backButton, backTitle);

				if (Util.sharedInstance(getActivityContext).isDeviceHasInternet)
				{
					showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, true, true);
					myWebChromeClient = new MyChromeClient(progressDialog);
					webView.setWebChromeClient(myWebChromeClient);
					webView.setWebViewClient(new myWebClient());

					if (url.startsWith("www"))
					{
						url = "http://" + url;
					}
					if (!url.startsWith("http"))
					{
						url = "http://" + url;
					}

					boolean isPdf = false;
					for (int i = 0; i < documentExtensions.length; i++)
					{
						if (url.endsWith(documentExtensions[i]) && !url.startsWith("https://docs.google.com/gview?embedded=true&url="))
						{
							isPdf = true;
							pdfView.setVisibility(View.INVISIBLE);
							errorText.setVisibility(View.INVISIBLE);
							webView.setVisibility(View.VISIBLE);
							webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
							break;
						}
						else
						{
							isPdf = false;
						}
					}
					if (url.startsWith("q=") || url.startsWith("http://maps.apple.com/?q=") || url.startsWith("http://maps.google.com/?q=") || url.contains("maps.google.com") || url.contains("/maps/"))
					{
						externalUrl = url;
						if (mapButton != null)
						{
							FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							lparams.gravity = Gravity.BOTTOM | Gravity.END;
							lparams.bottomMargin = 40;
							lparams.rightMargin = 40;

							mapButton.setLayoutParams(lparams);
							mapButton.setVisibility(View.VISIBLE);
						}
					}

					if (!isPdf)
					{
						if (isPdf || (!isPdf && url.endsWith(".html")))
						{
							webView.loadUrl(url);
						}
						else
						{
							new LoadUrlAsyncTask(url, webView).execute();
						}

					}

					Button reload = (Button) findViewById(R.id.done);
					reload.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v1)
						{
							if (mCustomView != null)
							{
								new MyChromeClient(null).onHideCustomView();
							}
							else
							{
								finish();
							}
						}
					});
				}
				else
				{
					String errorMessage = "The web page could not be loaded because:\n" + "net:: ERR_INTERNET_DISCONNECTED";

					String html = buildMessageHtml(errorMessage, true);
					webView.setVisibility(webView.VISIBLE);
					String baseUrl = "";
					if (!CommApp.isSupportLocalDataFont)
					{
						baseUrl = "file:///android_asset/";
					}
					else
					{
						baseUrl = "file://" + getFilesDir().getAbsolutePath()+"/Fonts/";
					}
					webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", "");
				}
			}

			mapButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v2)
				{
					String str = externalUrl;
					startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(str)));
				}
			});

			backButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					CommApp.isNmcHtmlPage=false;
					CommApp.isNmcHtmlPageFromHome=false;
					
					if(CommApp.isToShowAuthCodeHtmlInHome)
					{
						return;
					}
					
					showOrHideCommLoadingScreen(getActivityContext, false, false);
					navigateBack();
					
					

				}
			});
		}

		catch (Exception e)
		{
		}

	}
	
	
  
    
}
