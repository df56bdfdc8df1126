/*
 * Process-wide static slots for two ad helpers, null until assigned.
 */
package com.VELNOTO.f4livewallpaperlite;

public class CommonAds {
	public static AdHelperAirPush adAirPush = null;
	public static AdHelperAirPush adAirPush2 = null;
}
