package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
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
import com.product.util.MyLayout;
import com.product.util.Util;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.Item;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import velverio.patron.common.R;

@SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2 {

	// Static reference to the running activity, used by the tasks below as their context.
	public static CommonWebViewActivity getActivityContext;

	CommApp commApp;

	MyLayout contentLayout;

	// One map per opened level, keyed as built in PerformRedirectionTask.onPostExecute.
	ArrayList<HashMap<String, Object>> historyStack = new ArrayList<HashMap<String, Object>>();

	FrameLayout contentContainer2;
	String jsonData = "";

	boolean isCached = false;

	PDFView pdfView;
	TextView errorText;
	String scanButtonPrefix = "buttontap://SCANTOWIN";

	private class LoadUrlAsyncTask extends AsyncTask<Void, Void, Void> {

		String contentType = "";
		String url = "";
		WebView webView;

		public LoadUrlAsyncTask(String url, WebView awebView) {
			this.url = url;
			this.webView = awebView;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Only a HEAD request is sent, to learn the content type without downloading the
				// body. Any failure leaves contentType empty.
				URL url = new URL(this.url);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setRequestMethod("HEAD");
				contentType = connection.getContentType();
				contentType = CommApp.ReplaceNullsWithEmpty(contentType);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The flag is set whatever the content type turns out to be, including after a failed
			// HEAD request.
			CommApp.isDlExUrlRedirectSuccess = true;
			if (contentType != null && contentType.length() > 0) {
				String content = contentType.toUpperCase();
				// A PDF is detected either by its content type or by ".PDF"/".pdf" in the URL.
				// This check comes first, so "application/pdf" never reaches the generic
				// APPLICATION/ branch below.
				if (content.contains("PDF") || url.contains(".PDF")||url.contains(".pdf")) {
					// Download the PDF and show it in the PDFView
					CommonWebViewActivity.this.showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, true, true);
					pdfView.setVisibility(View.VISIBLE);
					errorText.setVisibility(View.GONE);

					// Text size is the title dimension plus 6 pixels.
					errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  getResources().getDimension(R.dimen.itempage_title)+6);

					FileLoader.with(CommonWebViewActivity.getActivityContext)
							.load(url)
							.fromDirectory("PDFFiles", 1)
							.asFile(new FileRequestListener<File>()
							{
								@Override
								public void onError(FileLoadRequest fileLoadRequest, Throwable throwable)
								{
									CommonWebViewActivity.this.showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, false,
                                            true);
									// With a connection, a throwable message containing "The
									// specified blob" is reported as a missing file; any other
									// failure gets the generic page error.
									String message = Util.sharedInstance(CommonWebViewActivity.getActivityContext).isDeviceHasInternet ?
											((throwable.getMessage().contains("The specified blob") ? "Failed to download file :\nThe specified file does not exist.":"The web page could not be loaded because:\nUnable to load the page"))
									: "The web page could not be loaded because:\nnet::\nERR_INTERNET_DISCONNECTED";

									pdfView.setVisibility(View.GONE);


									webView.setVisibility(View.GONE);

									errorText.setVisibility(View.VISIBLE);
									errorText.setBackgroundColor(Color.WHITE);
									errorText.setTextColor(Color.BLACK);
									errorText.setText(message);
								}

								@Override
								public void onLoad(FileLoadRequest fileLoadRequest, FileResponse<File> fileResponse)
								{
									pdfView.setVisibility(View.VISIBLE);
									webView.setVisibility(View.GONE);
									errorText.setVisibility(View.GONE);
									File body = fileResponse.getBody();

									pdfView.fromFile(body)
											.password(null)
											.defaultPage(0)
											.enableSwipe(true)
											.swipeHorizontal(true)
											.enableDoubletap(true)
											.enableAntialiasing(true)
											.onDraw(new OnDrawListener() {
												@Override
												public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

												}
											})
											.onDrawAll(new OnDrawListener() {
												@Override
												public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

												}
											})
											.onPageError(new OnPageErrorListener() {
												@Override
												public void onPageError(int page, Throwable t) {
													CommonWebViewActivity.this.showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, false,
                                                            true);
													String message = Util.sharedInstance(CommonWebViewActivity.getActivityContext).isDeviceHasInternet ?
															((t.getMessage().contains("The specified blob") ? "Failed to download file :\nThe specified file does not exist.":"The web page could not be loaded because:\nUnable to load the page"))
															: "The web page could not be loaded because:\nnet::\nERR_INTERNET_DISCONNECTED";

													pdfView.setVisibility(View.GONE);


													webView.setVisibility(View.GONE);

													errorText.setVisibility(View.VISIBLE);
													errorText.setBackgroundColor(Color.WHITE);
													errorText.setTextColor(Color.BLACK);
													errorText.setText(message);
												}
											})
											.onPageChange(new OnPageChangeListener() {
												@Override
												public void onPageChanged(int pageNumber,int pageNumberv1) {

												}
											})
											.onTap(new OnTapListener() {
												@Override
												public boolean onTap(MotionEvent motionEvent) {
													// Returning true consumes every tap on the PDF view.
													return true;
												}
											})
											.onRender(new OnRenderListener() {
												@Override
												public void onInitiallyRendered(int arg0, float arg1,float arg2) {
													CommonWebViewActivity.this.showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, false,
                                                            true);
													// After the first render the view is shifted down by
													// 40 dp and switched to vertical swiping, overriding
													// swipeHorizontal(true) set on the builder.
													pdfView.setTop(convertDpToPixels(40.0F, BaseActivity.getActivityContext));
													pdfView.setSwipeVertical(true);
													pdfView.setFitsSystemWindows(true);
													pdfView.setGravity(Gravity.CENTER);
													pdfView.setHorizontalScrollBarEnabled(true);
													pdfView.setVerticalScrollBarEnabled(true);
												}
											})
											.enableAnnotationRendering(true)
											.invalidPageColor(Color.WHITE)
											.load();
								}
							});

				} else if (content.contains("IMAGE")) {
					// The image is wrapped in a page that scales it to the view width and centres
					// it both ways.
					String myhtmlimg = "<html><body>" + "<style>" + "img {"
							+ "max-width:100%;" + "position: absolute;"
							+ "top: 50%;" + "left: 50%;"
							+ "-webkit-transform: translate(-50%, -50%);"
							+ "-moz-transform: translate(-50%, -50%);"
							+ "-o-transform: translate(-50%, -50%);"
							+ "-ms-transform: translate(-50%, -50%);"
							+ "transform: translate(-50%, -50%);}</style>"
							+ "<img src='" + TextUtils.htmlEncode(url) + "'/></body></html>";
					webView.loadData(myhtmlimg, "text/html", null);
				} else if (content.contains("HTML")
						|| contentType.toUpperCase().contains("TEXT/PLAIN")
						|| contentType.toUpperCase()
								.contains("APPLICATION/")) {
					webView.loadUrl(url);
				} else {
					String errorDesc = "Unable to load the page";
					if (commApp != null) {
						try {
							String temp = commApp
									.GetErrorCodeDescription("113");
							String tempInLowerCase = temp.toLowerCase();
							// A description of "unknown ... response" or "unknown ... response."
							// is swapped for the generic text. For example, "Unknown response."
							// becomes "Unable to load the page"; any other text is used as
							// returned.
							if (tempInLowerCase.startsWith("unknown")) {
								if (tempInLowerCase.endsWith("response")
										|| tempInLowerCase.endsWith("response.")) {
									errorDesc = "Unable to load the page";
								} else {
									errorDesc = temp;
								}
							} else {
								errorDesc = temp;
							}
						} catch (Exception exception) {
						}
					} else {
						// Without a CommApp the error page is built from an empty description.
						errorDesc = "";
					}
					errorDesc = buildErrorHtml(errorDesc, false);
					// The base URL decides where relative references in the error HTML resolve:
					// the app assets, or the Fonts folder under internal files.
					if (!CommApp.isSupportLocalDataFont) {
						webView.loadDataWithBaseURL("file:///android_asset/",
								errorDesc, "text/html", "utf-8", "");
					} else {
						String path = getFilesDir().getAbsolutePath() + "/Fonts/";
						webView.loadDataWithBaseURL("file://" + path,
								errorDesc, "text/html", "utf-8", "");
					}
				}
			} else {
				// An empty content type lands here, which includes a HEAD request that threw. Any
				// URL is then loaded directly unless it ends in lower-case ".pdf", in which case
				// nothing is loaded.
				if (!url.endsWith(".pdf"))
					webView.loadUrl(url);
			}

		}
	}

	class PerformRedirectionTask extends AsyncTask<Void, Void, Void> {
		String itemType, transactionId;
		RXProgressDialog progressDialog;
		int selectedItemType = 0;
		String headerTitle, imageUrl = "", description = "",
				actionDescription = "", extUrl = "";
		int itemPosition = -1;
		String redirectUrl;
		boolean animated = false;
		boolean forInfoContent = false;

		String[] commandResult;

		public PerformRedirectionTask(String redirectUrl, boolean _animated,
				boolean forDPContent) {
			this.redirectUrl = redirectUrl;
			this.animated = _animated;
			this.forInfoContent = forDPContent;
			Util.sharedInstance(getActivityContext).enableCaching(
					getActivityContext);

			CommApp.RxCommLog("PerformRedirectionTask " + redirectUrl);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// INVISIBLE rather than GONE keeps the container's layout space while loading.
			contentContainer2.setVisibility(View.INVISIBLE);
			progressDialog = new RXProgressDialog(BaseActivity.getActivityContext);
			progressDialog.setTitle("Loading");
			progressDialog.setMessage("Please wait");
			progressDialog.show();
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			CommApp.isProgressDlgShowing = true;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Scan links are tested first, so they never reach the redirect parsing below.
			if(redirectUrl.startsWith(scanButtonPrefix)) {
				openScanPage(redirectUrl);
			}
			else if (redirectUrl
					.startsWith("buttontap://actionButton/CompRedirect")
					|| redirectUrl.toUpperCase().startsWith("CONTENTREDIRECT")) {
				HashMap<String, Object> hashmap = CommApp.parseQueryString(redirectUrl);
				Object itemTypeObj;
				Object transactionIdObj;
				Object jsondataObj;
				if (hashmap != null && hashmap.size() > 0) {
					itemTypeObj = hashmap.get("ITEMTYPE");
					transactionIdObj = hashmap.get("TXID");
					jsondataObj = hashmap.get("TXDID");
					if (itemTypeObj != null) {
						itemType = itemTypeObj.toString();
					}
					if (transactionIdObj != null) {
						transactionId = transactionIdObj.toString();
					}
					if (jsondataObj != null) {
						// TXDID is written into the activity's jsonData field, not a task field,
						// so it outlives this task.
						jsonData = jsondataObj.toString();
					}
				}
				// Both ITEMTYPE and TXID must be present and non-empty, and the type must map to a
				// non-zero value, before any command is sent.
				if (itemType != null && itemType.length() != 0
						&& transactionId != null && transactionId.length() != 0) {
					selectedItemType = CommApp.getItemTypeFromText(itemType);
					if (selectedItemType != 0) {
						commApp.m_SelectedItemType = selectedItemType;
						commApp.m_SelectedItemString = commApp
								.GetItemText(selectedItemType);
						commApp.m_Data = Integer
								.toString(commApp.m_SelectedItemType);
						commApp.m_Data1 = "0";
						commandResult = commApp.Perform_Command(
								243, "");
						// Items are read only when the first result element is "0". The first item
						// whose transaction ID matches wins; otherwise itemPosition stays -1.
						if (commandResult[0].equals("0")) {
							Item[] multipleItems = CommonWebViewActivity.this.commApp
									.getItem();
							if (multipleItems != null) {
								if (multipleItems.length > 0) {
									for (int i = 0; i < multipleItems.length; i++) {
										Item item = multipleItems[i];
										if (item != null) {
											item.ApplyItemNullChecks();
											if (item.szTransactionID
													.equals(transactionId)) {
												itemPosition = i;

												headerTitle = item.szText;
												imageUrl = item.szImageURL;
												description = item.szDescription;
												actionDescription = item.szActionDescription;
												extUrl = item.szExtURL;
												break;
											}
										}
									}
								}
							}
						}
					}
				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (selectedItemType != 0 && itemType != null
					&& itemType.length() != 0 && transactionId != null
					&& transactionId.length() != 0) {
			}

			if (itemPosition >= 0) {

				int actItemType = CommApp.getItemTypeFromText(itemType);

				HashMap<String, Object> dP = new HashMap<String, Object>();

				// The new entry's level is the stack size plus one, and every key but "level"
				// carries an "l<level>" prefix. With two entries already stacked, level is 3 and
				// keys read "l3item-type", "l3siteUrl" and so on. Most values are strings built
				// with "" +, so a null headerTitle is stored as "null".
				int level = (historyStack.size() + 1);
				dP.put("level", "" + level);
				dP.put("l" + (level) + "item-type", actItemType);
				dP.put("l" + (level) + "imgUrl", "" + imageUrl);
				dP.put("l" + (level) + "back-title", "Back");
				dP.put("l" + (level) + "header-title", "" + headerTitle);
				dP.put("l" + (level) + "transacID", "" + transactionId);

				boolean isExtUrl = false;
				// Which field marks an external link depends on the system id. Without
				// action-description support, the description "EXTERNALURLS" or item type 86
				// qualifies; with it, only the action description is checked.
				if (!Constant
						.isSupportActionDescription(commApp.getAppSystemId())) {
					if (description.equals("EXTERNALURLS")
							|| actItemType == 86) {
						isExtUrl = true;
					}
				} else {
					if (actionDescription.equals("EXTERNALURLS")) {
						isExtUrl = true;
					}
				}
				dP.put("l" + (level) + "isExtUrl", isExtUrl);
				dP.put("l" + (level) + "siteUrl", "" + extUrl);
				dP.put("l" + (level) + "item-pos", "" + itemPosition);
				dP.put("l" + (level) + "isForInfoContent", forInfoContent);
				dP.put("l" + (level) + "isForDirectLink", isCached);

				historyStack.add(dP);

				if (!animated) {
					restorePage(false);
				} else {
					positionsAnimatedRun(new Runnable() {

						@Override
						public void run() {
							CommonWebViewActivity.this.restorePage(false);
						}
					}, 100, R.anim.slide_left, contentLayout);
				}
			} else {
				// Even when no item matched, a placeholder entry with item-pos "-1" is pushed, so
				// the stack depth still grows by one per redirection.
				HashMap<String, Object> dP = new HashMap<String, Object>();
				int level = (historyStack.size() + 1);
				dP.put("level", "" + level);
				dP.put("l" + (level) + "item-type", 0);
				dP.put("l" + (level) + "imgUrl", "");

				dP.put("l" + (level) + "back-title", "Back");
				dP.put("l" + (level) + "header-title", "");
				dP.put("l" + (level) + "transacID", "");
				dP.put("l" + (level) + "isExtUrl", false);
				dP.put("l" + (level) + "siteUrl", "");
				dP.put("l" + (level) + "item-pos", "-1");
				dP.put("l" + (level) + "isForInfoContent", forInfoContent);
				dP.put("l" + (level) + "isForDirectLink", isCached);

				historyStack.add(dP);
				
				// The slide animation is used only when an earlier level exists; on the first
				// level the error dialog is shown directly.
				if(level > 1){
					positionsAnimatedRun(
							new Runnable() {
								@Override
								public void run() {
									showErrorDialog("No Data Available");
								}
							}, 100, R.anim.slide_left, contentLayout);
				}else{
					showErrorDialog("No Data Available");
				}
			}

			// The dialog is dismissed and the global flag cleared after both branches, so the flag
			// never stays set after this task finishes.
			dismissProgressDialog(CommonWebViewActivity.this,progressDialog);
			CommApp.isProgressDlgShowing = false;
			handleSystemUpdates();
		}
	}

	public class UpdateListAfterHtmlLoad extends AsyncTask<Void, Void, Void> {

		RXProgressDialog progressDialog;
		int selectedItemType;
		String[] commandResult;

		public UpdateListAfterHtmlLoad(int paramSelectedCategoryType) {
			selectedItemType = paramSelectedCategoryType;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new RXProgressDialog(getActivityContext);
			progressDialog.setTitle("Updating");
			progressDialog.setMessage("please wait");
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			CommApp.isProgressDlgShowing = true;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// These fields are assigned before Perform_Command, which receives only the code and
			// an empty string. m_Data1 is "1" here, where the redirection task uses "0".
			commApp.m_SelectedItemType = selectedItemType;
			commApp.m_SelectedItemString = commApp
					.GetItemText(selectedItemType);
			commApp.m_Data = Integer.toString(commApp.m_SelectedItemType);
			commApp.m_Data1 = "1";
			commandResult = commApp.Perform_Command(
					243, "");
			// The payload is cleared once the command has run.
			CommApp.payLoad = "";
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismissProgressDialog(CommonWebViewActivity.this,progressDialog);
			CommApp.isProgressDlgShowing = false;
			handleSystemUpdates();
		}
	}
}
