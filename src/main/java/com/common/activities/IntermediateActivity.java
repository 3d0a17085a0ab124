/*
 * Forwards the caller's registration flag, thank-you text and button-visibility flag to
 * FavouritePreferenceActivity, then finishes so this screen does not stay on the back stack.
 * Missing extras fall back to false or an empty string, and with no intent nothing is forwarded.
 */
package com.common.activities;

import android.content.Intent;
import android.os.Bundle;

import velverio.patron.common.R;

/**
 * Class to handle intermediate screen|activity transitions
 * 
 */
public class IntermediateActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favourite_venue);

		Intent i = getIntent();
		if (i != null) {
			boolean fromregisterpage = false, buttonvisible = false;
			String ThankYou = "";

			if (i.hasExtra("fromregisterpage"))
				fromregisterpage = i.getBooleanExtra("fromregisterpage", false);

			if (i.hasExtra("button_visible"))
				buttonvisible = i.getBooleanExtra("button_visible", false);

			if (i.hasExtra("thankyoutext")) {
				// A null or empty thank-you extra leaves ThankYou as the empty string, so the next
				// screen always gets a non-null value.
				if (i.getStringExtra("thankyoutext") != null && i.getStringExtra("thankyoutext").length() > 0)
					ThankYou = i.getStringExtra("thankyoutext");
			}

			Intent j = new Intent(this, FavouritePreferenceActivity.class);
			j.putExtra("fromregisterpage", fromregisterpage);
			j.putExtra("thankyoutext", ThankYou);
			j.putExtra("button_visible", buttonvisible);
			startActivity(j);

			finish();
		}

	}
}
