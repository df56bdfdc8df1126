/*
 * Stand-in for the AirPush ad SDK's listener types, which can't be had here (see MA).
 */
package com.ywbndw.nxtnfw181624;

public interface AdListener {

	enum AdType { smartwall }

	void onSDKIntegrationError(String err);
	void onSmartWallAdShowing();
	void onSmartWallAdClosed();
	void onAdError(String error);
	void onAdCached(AdType type);
	void noAdAvailableListener();

	interface OptinListener {
		void showingDialog();
		void optinResult(boolean acceptsTC);
	}

	interface MraidAdListener {
		void onAdClickListener();
		void onAdLoadedListener();
		void onAdLoadingListener();
		void onAdExpandedListner();
		void onCloseListener();
		void onErrorListener(String msg);
		void noAdAvailableListener();
	}
}
