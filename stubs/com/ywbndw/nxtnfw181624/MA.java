/*
 * Stand-in for the AirPush ad SDK, which can't be had here. It serves no ad: each call that could
 * show one tells the listener that no ad is available.
 */
package com.ywbndw.nxtnfw181624;

import android.app.Activity;

public class MA {

	private final AdListener listener;

	/**
	 * No opt-in dialog is ever shown, so the listener is never called.
	 */
	public static void setOptinListener(AdListener.OptinListener optinListener) {
	}

	public MA(Activity activity, AdListener listener, boolean caching) {
		this.listener = listener;
	}

	public void callSmartWallAd() {
		listener.noAdAvailableListener();
	}

	public void showCachedAd(Activity activity, AdListener.AdType type) {
		listener.noAdAvailableListener();
	}
}
