/*
 * Builds and shows branded popups for offers and completed actions, using the constructors as the
 * entry point. The first constructor picks one of three layouts: an offer popup with a QR code, an
 * offer popup without one, or an action popup with an optional navigation button. Each path
 * inflates its layout into an RxPopupDialog on BaseActivity.getActivityContext and resizes it on
 * certain screens. It then fills the texts according to per-system flags from Constant, loads the
 * image through Universal Image Loader, stores the dialog in a static slot, shows it and sets
 * CommApp.isPreviewHTMLShowing. The dismiss listeners clear that slot and flag. The second
 * constructor shows a smaller tap-to-close popup.
 */
package com.velverio.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.product.util.Constant;
import com.velverio.database.UIMsgStack;
import com.velverio.patron.CommApp;
import com.velverio.patron.DAF;
import com.velverio.patron.Item;

import java.util.Hashtable;
import java.util.Map;

import velverio.patron.common.R;

/**
 * AlertDialog subclass whose constructors build, fill and show a separate RxPopupDialog rather
 * than configuring this dialog's own content.
 */
public class CustomDialog extends AlertDialog {
	/**
	 * Application object taken from activity.getApplication() and cast to CommApp. It supplies the
	 * system id, which selects every layout flag, and the item lookups used for the navigation
	 * button label.
	 */
	public CommApp AppObj;
	/**
	 * Filled from actionsData only in the action-popup path. Both start empty, so the POINTS and
	 * TICKETS checks are false when no action data is given.
	 */
	String actionType = "", actionValue = "";
	public int activityInt = -1;
	private long mLastClickTime = 0;

	public ImageView imgHand;
	/**
	 * Static handle on the action popup currently shown. It is set just before show() and cleared
	 * by the close or root tap listeners, but not by the navigation button listeners.
	 */
	public static RXDialog performActionDialog;

	/**
	 * Separate from BaseActivity.getActivityContext, which is the field every dialog here is
	 * actually built on.
	 */
	public static BaseActivity getActivityContext;

	/**
	 * Holds the Universal Image Loader singleton after it is initialised, and is used to load the
	 * image into the popup.
	 */
	ImageLoader imageLoader;

	/**
	 * The "from" argument chooses the path: "MYOFFERS" in any letter case gives an offer popup,
	 * with or without a QR code depending on showQRCode, and anything else gives an action popup.
	 * The offer paths can return early without showing anything. Those early returns also skip the
	 * final DismissAlertPopups call.
	 */
	@SuppressLint({ "UseCompatLoadingForDrawables" })
	public CustomDialog(final Activity activity, final Activity parentActivity, final String compName, final String compImg, int ticketCount,
			final String desc, String ttlTicketTodate, final String from, String descShort, final String voucherCode,
			final boolean showQRCode, final String brandID,
			String actionsData,
			final String urlFromWebService,
			final boolean hideTicketIcon, final String urlSuffix) {
		super(activity);

		PreferenceManager.getDefaultSharedPreferences(BaseActivity.getActivityContext);

		AppObj = ((CommApp) activity.getApplication());

		// Runs before any new popup is created, so the new dialog is built after this cleanup call
		// rather than before it.
		CommApp.DismissDialogPopups("");

		String szSystemId = AppObj.getAppSystemId();

		String systemId = szSystemId;
		// For systems flagged by isAppSupportTicketColon, all colons are stripped from the total
		// text. For example, "Tickets: 5" becomes "Tickets 5".
		if (Constant.isAppSupportTicketColon(systemId)) {
			ttlTicketTodate = ttlTicketTodate.replace(":", "");
		}

		// Compares after upper-casing, so "myOffers" and "MyOffers" both match. A null from throws
		// a NullPointerException here.
		if (from.toUpperCase().equals("MYOFFERS")) {

			if (showQRCode) {
				String msg = "";
				String QRCodeMsg = "";
				String url = "";
				// msg comes only from the RXSmartCode feature message. When the feature is off or
				// has no message, msg stays empty and the check further down returns before any
				// popup is built.
				if (CommApp.isRXSmartCodeEnabled()) {
					DAF rxSmartCode = CommApp.dvcAppFeatures.RXSmartCode;
					if (rxSmartCode != null && rxSmartCode.MESSAGE != null) {
						msg = msg + rxSmartCode.MESSAGE;
					}
				}

				// Splits on '^' into at most three parts. For example, "abc^Scan me^x^y" gives
				// ["abc", "Scan me", "x^y"]. Part 0 becomes the base URL and part 1 the QR prompt.
				// Anything after that is read by nothing here.
				String[] dataArray = msg.split("\\^", 3);
				if (dataArray.length > 0) {

					for (int index = 0; index < dataArray.length; index++) {
						if (index == 0) {
							url = CommApp.ReplaceNullsWithEmpty(CommApp.getValidatedData(dataArray, index));
						} else if (index == 1) {
							QRCodeMsg = CommApp.ReplaceNullsWithEmpty(CommApp.getValidatedData(dataArray, index));
						}
					}
				}

				// Falls back to a fixed prompt when msg had no second '^' segment or that segment
				// was empty.
				if (QRCodeMsg.length() == 0) {
					QRCodeMsg = "Please Scan the QRCode to redeem this voucher";
				}

				// The QR popup needs both the feature message and a voucher code. Without either
				// one, the constructor returns with no popup and no DismissAlertPopups call.
				if (msg.length() <= 0 || voucherCode.length() <= 0) {
					return;
				}

				// Saves the current brightness only when it is below 255, the top of Android's
				// brightness range, and then passes it to changeScreenBrightness. This happens
				// before the refresh check, so it runs even when no popup follows.
				int sBrightness = BaseActivity.getActivityContext.getBrightness();
				if (sBrightness < 255) {
					BaseActivity.getActivityContext.saveDeviceBrightness(sBrightness);
				}
				BaseActivity.getActivityContext.changeScreenBrightness(BaseActivity.getActivityContext, sBrightness);
				// When the base activity is flagged to refresh on resume, the last UI message
				// stack id is cleared and no popup is shown.
				if (BaseActivity.getActivityContext != null && BaseActivity.refreshPageUponResume) {
					UIMsgStack.lastUIMsgStackID = "";
					return;
				}
				// Built on BaseActivity.getActivityContext, not on the activity or parentActivity
				// arguments.
				RxPopupDialog mydialog = new RxPopupDialog(BaseActivity.getActivityContext, R.style.CustomDialogTheme);
				mydialog.setContentView(R.layout.popup_myoffer_with_qrcode);

				LinearLayout root = (LinearLayout) mydialog.findViewById(R.id.rootMoPopupWithQR);
				TextView tDesc = (TextView) mydialog.findViewById(R.id.tvCompTitle);
				ImageView imgView = (ImageView) mydialog.findViewById(R.id.imgV_compImage);
				TextView tTktCount = (TextView) mydialog.findViewById(R.id.tvClaimedTktCount);
				TextView tRXSmartCode = (TextView) mydialog.findViewById(R.id.tvRXSmartCodeMsg);
				ImageView qrImageView = (ImageView) mydialog.findViewById(R.id.imgV_QRImage);
				FrameLayout flPreviewImg = mydialog.findViewById(R.id.flPreviewImage);
				FrameLayout flQRImage = mydialog.findViewById(R.id.flQRImage);
				TextView clickToContinueTxt = mydialog.findViewById(R.id.tvClickContinue);
				LinearLayout llQRCode = (LinearLayout) mydialog.findViewById(R.id.llQRCodeMsg);
				LinearLayout llTktCountClickToContinue = mydialog.findViewById(R.id.llTitleTktCount);

				TextView tSubtitle = (TextView) mydialog.findViewById(R.id.tvPaThankYouMsg);
				LinearLayout llTktCount = (LinearLayout) mydialog.findViewById(R.id.llThanksMsg);

				ImageView handImageView = (ImageView) mydialog.findViewById(R.id.imgPopupPaHand);

				FrameLayout flQrLogoPopup = mydialog.findViewById(R.id.flQrLogoPA);
				// Hands the QR logo frame and image view to the base activity before
				// setMyOfferQRLogoFromBase64 is called after the QR bitmap is made.
				BaseActivity.getActivityContext.flQrLogoPA = flQrLogoPopup;
				BaseActivity.getActivityContext.imgvQrLogoPA = (ImageView) mydialog.findViewById(R.id.imgvQrLogoPA);

				ImageView closeButton = (ImageView) mydialog.findViewById(R.id.imgPopupClose);

				CardView card_view1 = (CardView) mydialog.findViewById(R.id.card_view1);
				// Alpha zero and zero elevation, so this outer card draws neither a background nor
				// a shadow.
				card_view1.setCardBackgroundColor(Color.parseColor("#00000000"));
				card_view1.setCardElevation(0);
				View view1 = mydialog.findViewById(R.id.view1);
				View view2 = mydialog.findViewById(R.id.view2);
				CardView card_view = (CardView) mydialog.findViewById(R.id.card_view);
				LinearLayout llPopupMsgDisplay = mydialog.findViewById(R.id.llPopupMsgDisplay);

				// The weight change applies only to exact widths of 720, 1080 or 1440 whose height
				// is strictly above 1280, 1920 or 2560. For example, 1080x2340 matches, while
				// 1080x1920 and 1200x2400 do not. Among the two spacer views and the card, weights
				// of 1.65, 1.65 and 6.7 give the card 67% of their shared height.
				if (Constant.isAppSupportPopupWithMiddleBarInNewLayout(systemId)) {
					if ((BaseActivity.getActivityContext.x_width == 720 && BaseActivity.getActivityContext.x_height > 1280)
							|| (BaseActivity.getActivityContext.x_width == 1080 && BaseActivity.getActivityContext.x_height > 1920)
							|| (BaseActivity.getActivityContext.x_width == 1440 && BaseActivity.getActivityContext.x_height > 2560)) {
						LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.65);
						LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 6.7);
						view1.setLayoutParams(v1);
						view2.setLayoutParams(v1);
						card_view.setLayoutParams(v2);
					}
				} else if (Constant.isAppSupportPopupWithoutBarInNewLayout(systemId)) {
					if ((BaseActivity.getActivityContext.x_width == 720 && BaseActivity.getActivityContext.x_height > 1280)
							|| (BaseActivity.getActivityContext.x_width == 1080 && BaseActivity.getActivityContext.x_height > 1920)
							|| (BaseActivity.getActivityContext.x_width == 1440 && BaseActivity.getActivityContext.x_height > 2560)) {
						LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.65);
						LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 6.7);
						view1.setLayoutParams(v1);
						view2.setLayoutParams(v1);
						llPopupMsgDisplay.setLayoutParams(v2);
					}
				} else if (Constant.isAppSupportPopupWithTopBottomBarInNewLayout(systemId)) {
					if ((BaseActivity.getActivityContext.x_width == 720 && BaseActivity.getActivityContext.x_height > 1280)
							|| (BaseActivity.getActivityContext.x_width == 1080 && BaseActivity.getActivityContext.x_height > 1920)
							|| (BaseActivity.getActivityContext.x_width == 1440 && BaseActivity.getActivityContext.x_height > 2560)) {
						LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1);
						LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 8);
						view1.setLayoutParams(v1);
						view2.setLayoutParams(v1);
						llPopupMsgDisplay.setLayoutParams(v2);
					}
				}

				// Only one tap target closes the popup: the close icon when the flag is set,
				// otherwise the whole root layout. Both clear CommApp.myofferDialog and
				// isPreviewHTMLShowing.
				if (Constant.isAppSupportCloseIconPopup(systemId)) {
					closeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CommApp.myofferDialog = null;
							mydialog.dismiss();
							CommApp.isPreviewHTMLShowing = false;
						}
					});
				} else {
					root.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CommApp.myofferDialog = null;
							mydialog.dismiss();
							CommApp.isPreviewHTMLShowing = false;
						}
					});
				}

				tRXSmartCode.setText(QRCodeMsg);
				if (url.length() > 0) {
					if (!url.startsWith("http://") && !url.startsWith("https://")) {
						url = ("http://").concat(url);
					}
					String currentAppSysID = "";
					if (AppObj != null) {
						currentAppSysID = AppObj.getAppSystemId();
					}
					boolean isMyOffer = false;
					if (currentAppSysID.equals(brandID)) {
						isMyOffer = true;
					}
					if (url.contains(currentAppSysID) && !isMyOffer) {
						// String.replace swaps every occurrence of the system id, not just the
						// first one.
						url = url.replace(currentAppSysID, brandID);
					}
					if (!url.endsWith("/")){
						url = url + "/";
					}
					String QRUrl = "";
					// Sets the QR content by priority: the web-service URL as given, then the base
					// URL plus urlSuffix, then the base URL plus the voucher code. Because this
					// sits inside the URL check, the web-service URL is used only when the message
					// also held a URL.
					if (urlFromWebService != null && urlFromWebService.length() > 0) {
						QRUrl = urlFromWebService;
					} else if (urlSuffix != null && urlSuffix.length() > 0) {
						QRUrl = url + urlSuffix;
					} else if (voucherCode.length() > 0) {
						QRUrl = url + voucherCode;
					}
					if (QRUrl.length() > 0) {
						MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
						try {
							// Uses ZXing error correction level H, the highest, with a quiet-zone
							// margin of 2 modules, rendered as a 1000x1000 pixel matrix.
							Map<EncodeHintType, Object> hintMap = new Hashtable<EncodeHintType, Object>();
							hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
							hintMap.put(EncodeHintType.MARGIN, 2);
							BitMatrix bitMatrix = multiFormatWriter.encode(QRUrl, BarcodeFormat.QR_CODE, 1000, 1000, hintMap);
							BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
							Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
							qrImageView.setImageBitmap(bitmap);
							// Reached only after the bitmap is set. If encoding throws a
							// WriterException, the stack trace is printed and the QR view stays
							// empty.
							BaseActivity.getActivityContext.setMyOfferQRLogoFromBase64(false);
						} catch (WriterException e) {
							e.printStackTrace();
						}
					}
				}

				// In touch-to-continue mode the title view is hidden. The count view shows the
				// total on one line and compName on the next, at weight 1.6 and with at most 3
				// lines.
				if (Constant.isAppSupportTouchToContinueInPopup(systemId)) {
					tDesc.setVisibility(View.GONE);
					tTktCount.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams imgViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.6);
					tTktCount.setLayoutParams(imgViewLayoutParams);
					SpannableString spanTitle = new SpannableString(ttlTicketTodate);
					SpannableString spanSubtitle = new SpannableString(compName);
					tTktCount.setText(TextUtils.concat(spanTitle , "\n" , spanSubtitle));
					tTktCount.setGravity(Gravity.CENTER);
					tTktCount.setMaxLines(3);
					tSubtitle.setText(desc);
				} else if (Constant.isAppSupportClickToContinueInPopup(systemId)) {
					tTktCount.setText(ttlTicketTodate);
					if (Constant.isAppSupportPerformActionPopupTitleDiffColor(systemId)) {
						tTktCount.setTextColor(Color.parseColor("#a08854"));
					}
					// A descShort longer than 115 characters is cut to its first 115 plus "..", so
					// a 200-character text shows as 117 characters. In that case neither the count
					// nor the combined title layout below is applied, and tDesc stays visible.
					if (descShort.length() > 115) {
						String shortDesc = descShort.substring(0, 115) + "..";
						tSubtitle.setText(shortDesc);
					} else {
						if (Constant.isAppSupportTicketCountInMyOfferDescription(systemId)) {
							tSubtitle.setText(ttlTicketTodate);
						} else {
							tDesc.setVisibility(View.GONE);
							tTktCount.setVisibility(View.VISIBLE);
							LinearLayout.LayoutParams imgViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.6);
							tTktCount.setLayoutParams(imgViewLayoutParams);
							SpannableString spanTitle = new SpannableString(ttlTicketTodate);
							SpannableString spanSubtitle = new SpannableString(compName);
							tTktCount.setText(TextUtils.concat(spanTitle , "\n" , spanSubtitle));
							tTktCount.setGravity(Gravity.CENTER);
							tTktCount.setMaxLines(3);
							tSubtitle.setText(desc);
						}
					}

					// On this path msg and voucherCode are already known to be non-empty because
					// of the earlier return. So the thanks row is hidden and the QR message row
					// shown.
					if (Constant.isAppSupportMyOfferPopupWithoutThanksMessage(systemId)) {
						if (msg.length() > 0 && voucherCode.length() > 0) {
							BaseActivity.getActivityContext.handleNullViewAndSetVisibility(llTktCount, View.GONE);
							BaseActivity.getActivityContext.handleNullViewAndSetVisibility(llQRCode, View.VISIBLE);
						} else {
							BaseActivity.getActivityContext.handleNullViewAndSetVisibility(llTktCount, View.VISIBLE);
							BaseActivity.getActivityContext.handleNullViewAndSetVisibility(llQRCode, View.GONE);
						}
					}

					// Set even when tDesc was hidden above, so it only shows in the branches that
					// keep it visible.
					tDesc.setText(compName);

					if (Constant.isAppSupportPerformActionPopupTitleDiffColor(systemId)) {
						tDesc.setTextColor(Color.parseColor("#a08854"));
					}

					clickToContinueTxt.setText("Click to continue");
				} else {
					tTktCount.setText(ttlTicketTodate);
					tDesc.setText(compName);
				}

				// The brand's default drawable is used for the loading, empty-URI and failed
				// states of the image request.
				Drawable drawable = BaseActivity.getActivityContext.setPerformActionPopupDefaultImage(brandID);

				// Configures the loader singleton with top thread priority, FIFO task order,
				// hash-code disk file names, and only one cached size per image in memory.
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(BaseActivity.getActivityContext)
						.threadPriority(Thread.MAX_PRIORITY)
						.denyCacheImageMultipleSizesInMemory()
						.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
						.tasksProcessingOrder(QueueProcessingType.FIFO)
						.build();

				ImageLoader.getInstance().init(config);

				// Images are cached in memory and on disk, scaled to fit the view exactly, and
				// EXIF orientation is ignored.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(drawable)
						.showImageForEmptyUri(drawable)
						.showImageOnFail(drawable)
						.cacheInMemory(true)
						.cacheOnDisc(true)
						.considerExifParams(false)
						.imageScaleType(ImageScaleType.EXACTLY)
						.displayer(new SimpleBitmapDisplayer())
						.build();
				imageLoader = ImageLoader.getInstance();
				// Loads asynchronously. A null or empty compImg shows the brand drawable instead.
				imageLoader.displayImage(compImg, imgView, options);

				// The static slot is set before show(). isPreviewHTMLShowing stays true until one
				// of the tap listeners clears it.
				CommApp.myofferDialog = mydialog;
				mydialog.show();
				CommApp.mLastClickTime = 0;
				CommApp.isPreviewHTMLShowing = true;

				if (BaseActivity.getActivityContext != null) {
					// The hand animation starts after show(), once the dialog's views are live.
					BaseActivity.getActivityContext.StartPopupHandAnimation(handImageView);
				}
			} else {
				// Same refresh-on-resume early return as the QR path, but there is no brightness
				// step on this path.
				if (BaseActivity.getActivityContext != null && BaseActivity.refreshPageUponResume) {
					UIMsgStack.lastUIMsgStackID = "";
					return;
				}
				RxPopupDialog mydialog = new RxPopupDialog(BaseActivity.getActivityContext, R.style.CustomDialogTheme);
				mydialog.setContentView(R.layout.popup_myoffer_without_qrcode);

				LinearLayout root = (LinearLayout) mydialog.findViewById(R.id.rootMoPopupWithoutQR);
				TextView tDesc = (TextView) mydialog.findViewById(R.id.tvCompTitle);
				ImageView imgView = (ImageView) mydialog.findViewById(R.id.imgV_compImage);

				TextView tSubtitle = (TextView) mydialog.findViewById(R.id.tvPaThankYouMsg);
				TextView tTktCount = (TextView) mydialog.findViewById(R.id.tvClaimedTktCount);

				ImageView handImageView = (ImageView) mydialog.findViewById(R.id.imgPopupPaHand);

				TextView clickToContinueTxt = mydialog.findViewById(R.id.tvAttClickContinue);
				ImageView closeButton = (ImageView) mydialog.findViewById(R.id.imgPopupClose);

				CardView card_view1 = (CardView) mydialog.findViewById(R.id.card_view1);
				card_view1.setCardBackgroundColor(Color.parseColor("#00000000"));
				card_view1.setCardElevation(0);
				View view1 = mydialog.findViewById(R.id.view1);
				View view2 = mydialog.findViewById(R.id.view2);
				CardView card_view = (CardView) mydialog.findViewById(R.id.card_view);
				LinearLayout llPopupMsgDisplay = mydialog.findViewById(R.id.llPopupMsgDisplay);

				ImageView imgTick = mydialog.findViewById(R.id.ticket);
				// hideTicketIcon is used only here, in the offer popup without a QR code.
				if (hideTicketIcon) {
					imgTick.setVisibility(View.GONE);
				}

				if (Constant.isAppSupportPopupWithMiddleBarInNewLayout(systemId)) {
					if ((BaseActivity.getActivityContext.x_width == 720 && BaseActivity.getActivityContext.x_height > 1280)
							|| (BaseActivity.getActivityContext.x_width == 1080 && BaseActivity.getActivityContext.x_height > 1920)
							|| (BaseActivity.getActivityContext.x_width == 1440 && BaseActivity.getActivityContext.x_height > 2560)) {
						LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.65);
						LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 6.7);
						view1.setLayoutParams(v1);
						view2.setLayoutParams(v1);
						card_view.setLayoutParams(v2);
					}
				} else if (Constant.isAppSupportPopupWithoutBarInNewLayout(systemId)) {
					if ((BaseActivity.getActivityContext.x_width == 720 && BaseActivity.getActivityContext.x_height > 1280)
							|| (BaseActivity.getActivityContext.x_width == 1080 && BaseActivity.getActivityContext.x_height > 1920)
							|| (BaseActivity.getActivityContext.x_width == 1440 && BaseActivity.getActivityContext.x_height > 2560)) {
						LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.65);
						LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 6.7);
						view1.setLayoutParams(v1);
						view2.setLayoutParams(v1);
						llPopupMsgDisplay.setLayoutParams(v2);
					}
				} else if (Constant.isAppSupportPopupWithTopBottomBarInNewLayout(systemId)) {
					// This layout uses weights of 1.75, 1.75 and 6.5, which gives the message area
					// 65% instead of the QR layout's 80%.
					if ((BaseActivity.getActivityContext.x_width == 720 && BaseActivity.getActivityContext.x_height > 1280)
							|| (BaseActivity.getActivityContext.x_width == 1080 && BaseActivity.getActivityContext.x_height > 1920)
							|| (BaseActivity.getActivityContext.x_width == 1440 && BaseActivity.getActivityContext.x_height > 2560)) {
						LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.75);
						LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 6.5);
						view1.setLayoutParams(v1);
						view2.setLayoutParams(v1);
						llPopupMsgDisplay.setLayoutParams(v2);
					}
				}

				if (Constant.isAppSupportCloseIconPopup(systemId)) {
					closeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CommApp.myofferDialog = null;
							mydialog.dismiss();
							CommApp.isPreviewHTMLShowing = false;
						}
					});
				} else {
					root.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CommApp.myofferDialog = null;
							mydialog.dismiss();
							CommApp.isPreviewHTMLShowing = false;
						}
					});
				}

				// Uses the same two-line title as the QR path, but at weight 1.9. The subtitle
				// uses descShort when the close icon is enabled, and the full desc otherwise.
				if (Constant.isAppSupportTouchToContinueInPopup(systemId)) {
					tDesc.setVisibility(View.GONE);
					tTktCount.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams imgViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.9);
					tTktCount.setLayoutParams(imgViewLayoutParams);
					SpannableString spanTitle = new SpannableString(ttlTicketTodate);
					SpannableString spanSubtitle = new SpannableString(compName);
					tTktCount.setText(TextUtils.concat(spanTitle , "\n" , spanSubtitle));
					tTktCount.setGravity(Gravity.CENTER);
					tTktCount.setMaxLines(3);
					if (Constant.isAppSupportCloseIconPopup(systemId)) {
						tSubtitle.setText(descShort);
					} else {
						tSubtitle.setText(desc);
					}
				} else if (Constant.isAppSupportClickToContinueInPopup(systemId)) {
					if (Constant.isAppSupportPerformActionPopupTitleDiffColor(systemId)) {
						tTktCount.setTextColor(Color.parseColor("#a08854"));
					}

					if (Constant.isAppSupportTicketCountInMyOfferDescription(systemId)) {
						tSubtitle.setText(ttlTicketTodate);
					} else {
						tSubtitle.setText(descShort);
					}
					// Increases line spacing by a factor of 1.1 for the two font flags only.
					if (Constant.isAppSupportCenturyGothicTypeFont(systemId) || Constant.isAppSupportDDinTrueTypeFont(systemId)) {
						tSubtitle.setLineSpacing(0f, 1.1f);
					}
					tDesc.setVisibility(View.GONE);
					clickToContinueTxt.setText("Click to continue");
					tTktCount.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams imgViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.9);
					tTktCount.setLayoutParams(imgViewLayoutParams);
					SpannableString spanTitle = new SpannableString(ttlTicketTodate);
					SpannableString spanSubtitle = new SpannableString(compName);
					tTktCount.setText(TextUtils.concat(spanTitle , "\n" , spanSubtitle));
					tTktCount.setGravity(Gravity.CENTER);
					tTktCount.setMaxLines(3);
					tDesc.setText(compName);
				} else {
					tTktCount.setText(ttlTicketTodate);
					tDesc.setText(compName);
					tSubtitle.setText(descShort);
				}

				Drawable drawable = BaseActivity.getActivityContext.setPerformActionPopupDefaultImage(brandID);

				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(BaseActivity.getActivityContext)
						.threadPriority(Thread.MAX_PRIORITY)
						.denyCacheImageMultipleSizesInMemory()
						.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
						.tasksProcessingOrder(QueueProcessingType.FIFO)
						.build();

				ImageLoader.getInstance().init(config);

				DisplayImageOptions options = new DisplayImageOptions.Builder()
						.showImageOnLoading(drawable)
						.showImageForEmptyUri(drawable)
						.showImageOnFail(drawable)
						.cacheInMemory(true)
						.cacheOnDisc(true)
						.considerExifParams(false)
						.imageScaleType(ImageScaleType.EXACTLY)
						.displayer(new SimpleBitmapDisplayer())
						.build();
				imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(compImg, imgView, options);

				CommApp.myofferDialog = mydialog;
				mydialog.show();
				CommApp.mLastClickTime = 0;
				CommApp.isPreviewHTMLShowing = true;
				if (BaseActivity.getActivityContext != null) {
					BaseActivity.getActivityContext.StartPopupHandAnimation(handImageView);
				}
			}
		} else {
			// Every "from" value other than MYOFFERS lands here. There is no refresh-on-resume
			// check, so this popup is always built.
			RxPopupDialog mydialog = new RxPopupDialog(BaseActivity.getActivityContext, R.style.CustomDialogTheme);
			mydialog.setContentView(R.layout.popup_perform_action);

			LinearLayout root = (LinearLayout) mydialog.findViewById(R.id.rootPaPopup);
			TextView tDesc = (TextView) mydialog.findViewById(R.id.tvCompTitle);
			ImageView imgView = (ImageView) mydialog.findViewById(R.id.imgV_compImage);

			TextView tSubtitle = (TextView) mydialog.findViewById(R.id.tvPaThankYouMsg);
			TextView tTktCount = (TextView) mydialog.findViewById(R.id.tvClaimedTktCount);

			ImageView handImageView = (ImageView) mydialog.findViewById(R.id.imgPopupPaHand);

			LinearLayout btn_mywallet = (LinearLayout) mydialog.findViewById(R.id.llGoMyWallet);
			TextView btn_mywallet_text = (TextView) mydialog.findViewById(R.id.tvGoMyWallet);
			ImageView closeButton = (ImageView) mydialog.findViewById(R.id.imgPopupClose);
			TextView clickToContinueTxt = mydialog.findViewById(R.id.tvAttClickContinue);

			CardView card_view1 = (CardView) mydialog.findViewById(R.id.card_view1);
			card_view1.setCardBackgroundColor(Color.parseColor("#00000000"));
			card_view1.setCardElevation(0);
			View view1 = mydialog.findViewById(R.id.view1);
			View view2 = mydialog.findViewById(R.id.view2);
			CardView card_view = (CardView) mydialog.findViewById(R.id.card_view);
			LinearLayout llPopupMsgDisplay = mydialog.findViewById(R.id.llPopupMsgDisplay);

			if (Constant.isAppSupportPopupWithMiddleBarInNewLayout(systemId)) {
				if ((BaseActivity.getActivityContext.x_width == 720 && BaseActivity.getActivityContext.x_height > 1280)
						|| (BaseActivity.getActivityContext.x_width == 1080 && BaseActivity.getActivityContext.x_height > 1920)
						|| (BaseActivity.getActivityContext.x_width == 1440 && BaseActivity.getActivityContext.x_height > 2560)) {
					LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.65);
					LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 6.7);
					view1.setLayoutParams(v1);
					view2.setLayoutParams(v1);
					card_view.setLayoutParams(v2);
				}
			} else if (Constant.isAppSupportPopupWithoutBarInNewLayout(systemId)) {
				if ((BaseActivity.getActivityContext.x_width == 720 && BaseActivity.getActivityContext.x_height > 1280)
						|| (BaseActivity.getActivityContext.x_width == 1080 && BaseActivity.getActivityContext.x_height > 1920)
						|| (BaseActivity.getActivityContext.x_width == 1440 && BaseActivity.getActivityContext.x_height > 2560)) {
					LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.65);
					LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 6.7);
					view1.setLayoutParams(v1);
					view2.setLayoutParams(v1);
					llPopupMsgDisplay.setLayoutParams(v2);
				}
			} else if (Constant.isAppSupportPopupWithTopBottomBarInNewLayout(systemId)) {
				if ((BaseActivity.getActivityContext.x_width == 720 && BaseActivity.getActivityContext.x_height > 1280)
						|| (BaseActivity.getActivityContext.x_width == 1080 && BaseActivity.getActivityContext.x_height > 1920)
						|| (BaseActivity.getActivityContext.x_width == 1440 && BaseActivity.getActivityContext.x_height > 2560)) {
					LinearLayout.LayoutParams v1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.75);
					LinearLayout.LayoutParams v2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 6.5);
					view1.setLayoutParams(v1);
					view2.setLayoutParams(v1);
					llPopupMsgDisplay.setLayoutParams(v2);
				}
			}

			// actionsData is either "<type>" or "<value>|<type>"
			if (actionsData != null && actionsData.length() > 0) {
				String[] parts;
				// Splitting with -1 keeps empty trailing fields. "50|POINTS" gives value "50" and
				// type "POINTS", and "|TICKETS" gives an empty value with type "TICKETS". For
				// "a|b|c", the type is "b" and "c" is read by nothing here.
				if (actionsData.contains("|")) {
					parts = actionsData.split("\\|", -1);
					this.actionValue = CommApp.ReplaceNullsWithEmpty(parts[0]);
					actionsData = CommApp.ReplaceNullsWithEmpty(parts[1]);
				}
				this.actionType = actionsData;
			}

			CommApp.parseStringToInteger(this.actionValue);

			boolean isPoints = false;
			boolean isTickets = false;

			// The navigation action is enabled only when the user is not already on the target
			// screen. The button label below is set even when these flags stay false.
			if (this.actionType.equalsIgnoreCase("POINTS") && !CommApp.isCurrentScreenProfilePage()) {
				isPoints = true;
			}

			if (this.actionType.equalsIgnoreCase("TICKETS") && !CommApp.isCurrentScreenMyOffers()) {

				isTickets = true;
			}

			String descTitle = "";

			// POINTS uses a string resource for the label. TICKETS looks through items of type 97
			// for the first one whose action description matches item text 88, comparing
			// upper-cased. A match gives the label "Go to " plus that item's text.
			if (this.actionType.equalsIgnoreCase("POINTS")) {
				descTitle = BaseActivity.getActivityContext.getResources().getString(R.string.goto_profile);
			} else if (this.actionType.equalsIgnoreCase("TICKETS")) {
				Item[] tabs = AppObj.getItemForItemType(97, szSystemId);

				String tabDesc = AppObj.GetItemText(88);
				int ntabs = 0;
				if (tabs != null) {
					ntabs = tabs.length;
				}
				if (ntabs > 0) {
					for (int i = 0; i < ntabs; i++) {
						Item tab = tabs[i];
						// A null szActionDescription on any item checked before a match would
						// throw here.
						if (tab.szActionDescription.toUpperCase().equals(tabDesc.toUpperCase())) {
							descTitle = "Go to " + tab.szText;
							break;
						}
					}
				}
			}

			// When no label was found, both the button container and its text are hidden, so there
			// is nothing left to tap.
			if (descTitle.length() > 0) {
				btn_mywallet_text.setText(descTitle);
			} else {
				btn_mywallet.setVisibility(View.GONE);
				btn_mywallet_text.setVisibility(View.GONE);
			}

			// Besides clearing the static slot and the preview flag, these listeners delete the UI
			// message stack entry for lastUIMsgStackID.
			if (Constant.isAppSupportCloseIconPopup(systemId)) {
				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						performActionDialog = null;
						mydialog.dismiss();
						UIMsgStack.DeleteUIMsgStack(UIMsgStack.lastUIMsgStackID);
						CommApp.isPreviewHTMLShowing = false;
					}
				});
			} else {
				root.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						performActionDialog = null;
						mydialog.dismiss();
						UIMsgStack.DeleteUIMsgStack(UIMsgStack.lastUIMsgStackID);
						CommApp.isPreviewHTMLShowing = false;
					}
				});
			}

			// Final copies are needed because the anonymous listeners below capture them.
			final boolean finalIsPoints = isPoints;
			final boolean finalIsTickets = isTickets;
			// Dismisses the popup, deletes the stack entry, then opens the profile for points or
			// the list for tickets. performActionDialog is not cleared here, and
			// isPreviewHTMLShowing is reset only on the tickets branch.
			btn_mywallet.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mydialog.dismiss();
					UIMsgStack.DeleteUIMsgStack(UIMsgStack.lastUIMsgStackID);
					if (finalIsPoints) {
						BaseActivity.getActivityContext.performMyProfileButtonClick();
					} else if (finalIsTickets) {
						CommApp.isPreviewHTMLShowing = false;
						BaseActivity.getActivityContext.goToList();
					}
				}
			});

			// The label repeats the container's handler, so a tap behaves the same whichever view
			// receives it.
			btn_mywallet_text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mydialog.dismiss();
					UIMsgStack.DeleteUIMsgStack(UIMsgStack.lastUIMsgStackID);
					if (finalIsPoints) {
						BaseActivity.getActivityContext.performMyProfileButtonClick();
					} else if (finalIsTickets) {
						CommApp.isPreviewHTMLShowing = false;
						BaseActivity.getActivityContext.goToList();
					}
				}
			});

			// Touch-to-continue shows only compName in the count view, centred at weight 1.6. The
			// subtitle shows the full desc.
			if (Constant.isAppSupportTouchToContinueInPopup(systemId)) {
				tDesc.setVisibility(View.GONE);
				tTktCount.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams imgViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 1.6);
				tTktCount.setLayoutParams(imgViewLayoutParams);
				SpannableString shortTitle = new SpannableString(compName);
				tTktCount.setText(TextUtils.concat("" + shortTitle));
				tTktCount.setGravity(Gravity.CENTER);
				tSubtitle.setText(desc);
			} else if (Constant.isAppSupportClickToContinueInPopup(systemId)) {
				// With the middle-bar layout the title moves into the count view with a larger
				// weight of 3.4. Otherwise the count view is made INVISIBLE, which keeps its
				// space, and the title view shows compName.
				if (Constant.isAppSupportPopupWithMiddleBarInNewLayout(systemId)) {
					tDesc.setVisibility(View.GONE);
					tTktCount.setVisibility(View.VISIBLE);
					LinearLayout.LayoutParams imgViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, (float) 3.4);
					tTktCount.setLayoutParams(imgViewLayoutParams);
					SpannableString shortTitle = new SpannableString(compName);
					tTktCount.setText(TextUtils.concat("" + shortTitle));
					tTktCount.setGravity(Gravity.CENTER);
					tSubtitle.setText(desc);
				} else {
					tTktCount.setVisibility(View.INVISIBLE);
					tSubtitle.setText(desc);
					if (Constant.isAppSupportCenturyGothicTypeFont(systemId) || Constant.isAppSupportDDinTrueTypeFont(systemId)) {
						tSubtitle.setLineSpacing(0f, 1.1f);
					}
					tDesc.setText(compName);
					if (Constant.isAppSupportPerformActionPopupTitleDiffColor(systemId)) {
						tDesc.setTextColor(Color.parseColor("#a08854"));
					}
				}

				clickToContinueTxt.setText("Click to continue");
			} else {
				// Only the no-bar layout puts compName in the count view. The other layouts set
				// just the subtitle, leaving the title view with its layout text.
				if (Constant.isAppSupportPopupWithoutBarInNewLayout(systemId)) {
					SpannableString shortTitle = new SpannableString(compName);
					tTktCount.setText(TextUtils.concat("" + shortTitle));
					tTktCount.setGravity(Gravity.CENTER);
					tSubtitle.setText(desc);
				} else {
					tSubtitle.setText(desc);
				}
			}

			Drawable drawable = BaseActivity.getActivityContext.setPerformActionPopupDefaultImage(brandID);

			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(BaseActivity.getActivityContext)
					.threadPriority(Thread.MAX_PRIORITY)
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.FIFO)
					.build();
			ImageLoader.getInstance().init(config);

			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(drawable)
					.showImageForEmptyUri(drawable)
					.showImageOnFail(drawable)
					.cacheInMemory(true)
					.cacheOnDisc(true)
					.considerExifParams(false)
					.imageScaleType(ImageScaleType.EXACTLY)
					.displayer(new SimpleBitmapDisplayer())
					.build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.displayImage(compImg, imgView, options);

			// Stored in the static slot that the close and root listeners later clear.
			performActionDialog = mydialog;
			mydialog.show();
			CommApp.mLastClickTime = 0;
			CommApp.isPreviewHTMLShowing = true;

			if (BaseActivity.getActivityContext != null) {
				BaseActivity.getActivityContext.StartPopupHandAnimation(handImageView);
			}
		}

		// Reached only when no early return fired. It runs after the new popup is already shown.
		CommApp.DismissAlertPopups("pa");
	}

	/**
	 * Shows a smaller popup whose root tap acts on "action". "dismiss" closes it and deletes the
	 * current stack entry, while "finish" closes it and finishes the activity with a slide-out
	 * animation. Any other value makes the tap do nothing.
	 */
	@SuppressLint("NewApi")
	public CustomDialog(Context context, final Activity activity, String compName,
			Drawable compImg, final String action, String compCatSubText, String compDateAdded) {
		super(context);

		RxPopupDialog dialog = new RxPopupDialog(BaseActivity.getActivityContext, R.style.CustomDialogTheme);

		dialog.setContentView(R.layout.like_pwp);

		LinearLayout rPwp = (LinearLayout) dialog.findViewById(R.id.root_160);

		rPwp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (action.equalsIgnoreCase("dismiss")) {

					dialog.dismiss();
					CommApp.myofferDialog = null;
					UIMsgStack.DeleteUIMsgStack(UIMsgStack.lastUIMsgStackID);
				} else if (action.equalsIgnoreCase("finish")) {
					dialog.dismiss();
					CommApp.myofferDialog = null;
					activity.finish();
					activity.overridePendingTransition(R.anim.slideinright,
							R.anim.slideoutright);
				}
			}
		});

		TextView txtcompName = (TextView) dialog.findViewById(R.id.text_membername);
		ImageView imgcompImg = (ImageView) dialog.findViewById(R.id.pwp_imgview);
		TextView txtthankyouCompCatSubText = (TextView) dialog.findViewById(R.id.txt_thankyou1);

		// With the "finish" action the image is stretched to fill the view on both axes, ignoring
		// its aspect ratio.
		if (action.equalsIgnoreCase("finish")) {
			imgcompImg.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		imgcompImg.setImageDrawable(compImg);

		txtthankyouCompCatSubText.setText(compCatSubText);
		txtcompName.setText(compName);
		// Shares the CommApp.myofferDialog slot with the offer popups, so this popup replaces
		// whatever offer dialog reference was stored there.
		CommApp.myofferDialog = dialog;
		dialog.show();
	}

}
