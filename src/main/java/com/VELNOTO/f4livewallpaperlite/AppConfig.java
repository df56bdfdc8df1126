/*
 * Gives the AbstractAppConfig base the app's fixed configuration: free, debug, image-filter and
 * live-wallpaper flags, the photo-info draw type, and search settings (term, client ID, prefix,
 * inclusion, exclusion and sort). Only the tablet flag can change after construction; every other
 * value comes from its field initializer. getVersion and getLatestVersion feed IsUpgradeNeeded.
 */
package com.VELNOTO.f4livewallpaperlite;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.VELNOTO.libLWPCommon.AbstractAppConfig;
import com.VELNOTO.libLWPCommon.CommonConstants;
import com.VELNOTO.libLWPCommon.DebugUtils;

public class AppConfig extends AbstractAppConfig {
	/**
	 * Private with no setter, so getUnderTestingFlag always returns false.
	 */
	private static boolean fgUnderTesting = false;
	
	public static boolean getUnderTestingFlag() {
		return fgUnderTesting;
	}
	
	private boolean fgFreeVersion = true;
	private boolean fgDebugMsg = false;
	private boolean fgImageFilter = false;
	private boolean fgLiveWallpaper = true;
	private int mPhotoInfoDrawType = 1;
	
	private String mClientID = CommonConstants.CONST_STR_EMPTYSTRING;
	private String mExtraPrefixString = CommonConstants.CONST_STR_EMPTYSTRING;
	private String mSearchTerm = "McDonnell Douglas F-4 Phantom II";
	private String mExtraInclusionString = CommonConstants.CONST_STR_EMPTYSTRING;
	private String mExtraExclusionString = "%20-f4";
	private String mDefaultSort = "date-posted-desc";
	
	private boolean fgTablet = false;
	public boolean getTabletFlag() {
		return fgTablet;
	}
	public void setTabletFlag(boolean value) {
		fgTablet = value;
	}
	
	public AppConfig()  {
	}

	public boolean IsFreeVersion() {
		return fgFreeVersion;
	}

	public boolean IsImageFilterEnabled() {
		return fgImageFilter;
	}

	public boolean IsDebugMessageEnabled() {
		return fgDebugMsg;
	}

	public boolean IsLiveWallpaper() {
		return fgLiveWallpaper;
	}
	
	public int getPhotoInfoDrawType() {
		return mPhotoInfoDrawType;
	}
	
	public String getSearchClientID() {
		return mClientID;
	}
	
	public String getSearchTerm() {
		return mSearchTerm;
	}
	
	public String getExtraPrefixString() {
		return mExtraPrefixString;
	}
	
	public String getExtraInclusionString() {
		return mExtraInclusionString;
	}
	
	public String getExtraExclusionString() {
		return mExtraExclusionString;
	}
	
	public String getDefaultSort() {
		return mDefaultSort;
	}
	
	///////// for upgrade checking.
	public int getVersion(Context ctxt) {
		// Defaults to 0, which is returned when the package lookup fails.
		int vrsn = 0;
		try {
			PackageInfo pInfo;
			pInfo = ctxt.getPackageManager().getPackageInfo(ctxt.getPackageName(), 0);
			vrsn = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			DebugUtils.Log.d(CommonConstants.myTag, "getVersion() : unable to find the package.");
		}
		return vrsn;
	}

	public int getLatestVersion() {
		return 0;
	}
	
	public boolean IsUpgradeNeeded(Context ctxt) {
		// getLatestVersion is fixed at 0, so any versionCode of 0 or more gives false; for
		// example, versionCode 12 gives 12 < 0, which is false.
		return ( getVersion(ctxt) < getLatestVersion() );
	}
	
}
