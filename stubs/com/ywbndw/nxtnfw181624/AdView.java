/*
 * Stand-in for the AirPush ad SDK's banner view, which can't be had here. It loads no ad: the
 * listener it is given hears that none is available.
 */
package com.ywbndw.nxtnfw181624;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	public AdView(Activity activity, String placementType, String bannerType, boolean testMode,
			boolean canShowMR, String animation) {
		super(activity);
	}

	public void setAdListener(AdListener.MraidAdListener listener) {
		listener.noAdAvailableListener();
	}
}
