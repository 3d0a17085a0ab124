package com.common.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import com.product.util.MyLayout;
import com.product.util.MyWebView;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;

@SuppressLint({ "SetJavaScriptEnabled", "SdCardPath" })
public class CommonWebViewActivity extends BaseActivity implements
		View.OnTouchListener, ComponentCallbacks2 {

	MyLayout contentLayout;
	MyWebView webView;
	private FrameLayout mTargetView;
	private View mCustomView;
	private WebChromeClient.CustomViewCallback mCustomViewCallback;

	public static CommonWebViewActivity getActivityContext;

	class MyChromeClient extends WebChromeClient implements
			MediaPlayer.OnCompletionListener {
		RXProgressDialog progressDialog;
		Handler handler = new Handler();
		boolean cancelled = false;
		private View mVideoProgressView;

		public MyChromeClient(RXProgressDialog pd) {
			// With no dialog, no delayed hide is scheduled, so this client never clears the
			// loading screen.
			if (pd == null) {
				return;
			}
			progressDialog = pd;
			cancelled = false;

			// Hide the loading indicators after a fixed delay
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					hideLoading();
				}
			}, 4000);

		}

		void hideLoading() {
			if (cancelled)
				return;
			if (progressDialog != null) {
				if (progressDialog.isShowing())
					progressDialog.dismiss();
				// The shared flag is cleared even when the dialog was already dismissed.
				CommApp.isProgressDlgShowing = false;
			}
			CommonWebViewActivity.this.showOrHideCommLoadingScreen(
					CommonWebViewActivity.getActivityContext, false, true);
			webView.setVisibility(0);
		}

		@Override
		public View getVideoLoadingProgressView() {
			// Inflated once, then the same view is returned on later calls.
			if (mVideoProgressView == null) {
				LayoutInflater inflater = LayoutInflater
						.from(CommonWebViewActivity.getActivityContext);
				mVideoProgressView = inflater.inflate(
						velverio.patron.common.R.layout.video_loading_progress,
						null);
			}
			return mVideoProgressView;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.stop();
			mTargetView.setVisibility(View.GONE);
			onHideCustomView();
		}

		@Override
		public void onHideCustomView() {
			// Makes repeat calls harmless; onCompletion also ends up here after hiding the target
			// view.
			if (mCustomView == null)
				return;
			mCustomView.setVisibility(View.GONE);
			mTargetView.removeView(mCustomView);
			mCustomView = null;
			mTargetView.setVisibility(View.GONE);
			mCustomViewCallback.onCustomViewHidden();
			contentLayout.setVisibility(View.VISIBLE);
		}

		@Override
		public boolean onJsAlert(WebView arg0, String arg1, String title,
				final JsResult result) {

			String systemName = getSystemName();

			AlertDialog.Builder builder = new AlertDialog.Builder(
					CommonWebViewActivity.getActivityContext);
			builder.setTitle(systemName)
					.setMessage(title)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									result.confirm();
								}
							}).setCancelable(false);
			AlertDialog alertDlg = builder.create();
			alertDlg.setCanceledOnTouchOutside(false);
			CommApp.commAlertDialog = alertDlg;
			alertDlg.show();

			// Returning true suppresses the WebView's own alert. The page stays blocked until
			// result.confirm() runs, and only the OK button calls it because the dialog cannot be
			// cancelled.
			return true;
		}

		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			mCustomViewCallback = callback;
			mTargetView.addView(view);
			mCustomView = view;
			contentLayout.setVisibility(View.GONE);
			mTargetView.setVisibility(View.VISIBLE);
			mTargetView.bringToFront();
			// The done button was in the layout before the custom view was added, so it is raised
			// again to stay on top and tappable.
			Button doneButton = (Button) findViewById(velverio.patron.common.R.id.done);
			doneButton.bringToFront();
		}

	}

}
