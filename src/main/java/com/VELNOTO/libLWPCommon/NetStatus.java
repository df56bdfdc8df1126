/*
 * Asks the system ConnectivityManager for the active network and reports it usable only when one
 * exists and is connected.
 */
package com.VELNOTO.libLWPCommon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetStatus {

	public NetStatus(Context context) {
	}

	public static boolean IsNetworAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// No active network gives null, which counts as unavailable.
		return (ni != null) && ni.isConnected();
	}
}
