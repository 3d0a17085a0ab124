package com.velverio.services;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;

/**
 * Holds the floating patron-QR button laid over the screens, if one is shown, and its pulse
 * animation. Dialogs hide the button and stop the pulse while they are up.
 */
public class PatronQr_UI_Service
{
	/** The floating QR button; null while none is shown. */
	public static ImageButton overlayedButton;

	/**
	 * Starts the button's endless pulse; does nothing without a button or when it already pulses.
	 */
	public static void StartAnimation()
	{
		if (overlayedButton == null || overlayedButton.getAnimation() != null)
			return;

		ScaleAnimation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pulse.setDuration(600);
		pulse.setRepeatMode(Animation.REVERSE);
		pulse.setRepeatCount(Animation.INFINITE);
		overlayedButton.startAnimation(pulse);
	}

	/**
	 * Stops the pulse, leaving the button at its normal size.
	 */
	public static void StopAnimation()
	{
		if (overlayedButton != null)
			overlayedButton.clearAnimation();
	}
}
