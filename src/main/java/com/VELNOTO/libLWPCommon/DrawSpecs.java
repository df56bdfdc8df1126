/*
 * Measures the display once, at construction, and caches its size, density class, orientation and
 * status bar height for drawing code. Each constructor stores the Context and calls InitDrawSpecs.
 * InitDrawSpecs reads DisplayMetrics into the fields through getDrawSpecs, takes the status bar
 * height from the platform dimen resource, and sets it to zero for tablets on API 14 and later.
 * isTablet needs width, height and densityDpi filled in first, so getDrawSpecs must run before it.
 * An optional View, passed to a constructor or set later through setMyView, changes only the
 * viewport getters.
 */
package com.VELNOTO.libLWPCommon;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.VELNOTO.libLWPCommon.DebugUtils.Log;

public class DrawSpecs
{
	// Constants
    /**
	 * Smallest screen diagonal, in inches, for a device to count as a tablet.
	 * */
    private static float smallestTabletSize = 6.7F;
    
	/**
	 * Fallback status bar heights in pixels for each density class, used by
	 * computeHeightOfStatusBar.
	 */
	private final static int LOW_DPI_STATUS_BAR_HEIGHT = 19;
	private final static int MEDIUM_DPI_STATUS_BAR_HEIGHT = 25;
	private final static int HIGH_DPI_STATUS_BAR_HEIGHT = 38;

	// Statics
	private static int HeightOfStatusBar = HIGH_DPI_STATUS_BAR_HEIGHT;
	
	/**
	 * Density class codes that getScreenDPI returns; they are ordinals, not dots per inch.
	 */
	private static int CONST_SCREEN_LDPI = 0;
	private static int CONST_SCREEN_MDPI = 1;
	private static int CONST_SCREEN_HDPI = 2;
	private static int CONST_SCREEN_XDPI = 3;
	private static int CONST_SCREEN_XHDPI = 4;
	private static int CONST_SCREEN_TVDPI = 5;

	private String ClassName = "DrawSpecs";
	
	//
	// Members
	//
	private View myView = null;
	private DeviceOrientation iOrientation = DeviceOrientation.CONST_Orientation_Portrait;

	/**
	 * Status bar height used for layout; it is 0 on tablets running API 14 or later.
	 */
	private int mStatusBarHeight = 0;
	// Status bar height as computed, kept even when mStatusBarHeight is
	// set to 0 for tablets.
	private int mStatusBarHeight2 = 0;
	private int mScreenLeft = 0;
	private int mScreenTop = 0;
	private int mScreenWidth = 0;
	private int mScreenHeight = 0;
	private float mScreenDPIx = 0;
	private float mScreenDPIy = 0;
	private int mScreenDPI = 0;
	private int myDPI = CONST_SCREEN_MDPI;
	private Context mCntxt;

	public DrawSpecs(Context mContext) {
		// Initialize
		//
		mCntxt = mContext;
		myView = null;
		InitDrawSpecs();
	}

	public DrawSpecs(Context mContext, View myView) {
		// Initialize
		//
		mCntxt = mContext;
		this.myView = myView;
		InitDrawSpecs();
	}

	/**
	 * Reads the platform's status_bar_height dimen in pixels; getIdentifier returns 0 when that
	 * resource is absent, and the result then stays 0.
	 */
	public int computeHeightOfStatusBar2(Context mContext) {
		int result = 0;
		int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = mContext.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Of what this method sets, only myDPI outlasts InitDrawSpecs: the height it picks is logged
	 * and then replaced by computeHeightOfStatusBar2.
	 */
	private void computeHeightOfStatusBar(DisplayMetrics metrics) {
		// Maps the screen density to a default status bar height and DPI class.
		switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				mStatusBarHeight = LOW_DPI_STATUS_BAR_HEIGHT;
				myDPI = CONST_SCREEN_LDPI;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				mStatusBarHeight = MEDIUM_DPI_STATUS_BAR_HEIGHT;
				myDPI = CONST_SCREEN_MDPI;
				break;
			case DisplayMetrics.DENSITY_HIGH:
				mStatusBarHeight = HIGH_DPI_STATUS_BAR_HEIGHT;
				myDPI = CONST_SCREEN_HDPI;
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				mStatusBarHeight = 50;
				myDPI = CONST_SCREEN_XDPI;
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				mStatusBarHeight = HIGH_DPI_STATUS_BAR_HEIGHT;
				myDPI = CONST_SCREEN_XHDPI;
				break;
			case DisplayMetrics.DENSITY_TV:
				mStatusBarHeight = 34;
				myDPI = CONST_SCREEN_TVDPI;
				break;
			default:
				mStatusBarHeight = MEDIUM_DPI_STATUS_BAR_HEIGHT;
				myDPI = CONST_SCREEN_MDPI;
				break;
		}
	}
	
	private void InitDrawSpecs() {

		// getDrawSpecs must run first, because it fills the width, height and density that
		// isTablet divides by.
		DisplayMetrics metrics = mCntxt.getResources().getDisplayMetrics();
		getDrawSpecs(metrics);
		Log.d(CommonConstants.myTag, "DrawSpecs/DrawSpecs() : mStatusBarHeight.1=" + mStatusBarHeight);
		mStatusBarHeight = computeHeightOfStatusBar2(mCntxt);
		Log.d(CommonConstants.myTag, "DrawSpecs/DrawSpecs() : mStatusBarHeight.2=" + mStatusBarHeight);
		// The copy is taken before the tablet check, so getStatusBarHeight2 still reports the
		// measured height.
		mStatusBarHeight2 = mStatusBarHeight;

		if (isTablet() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// No status bar offset for tablets on API 14 and later.
			mStatusBarHeight = 0;
		}

		Log.d(CommonConstants.myTag, "DrawSpecs/DrawSpecs() : mStatusBarHeight.3=" + mStatusBarHeight);
	}

	public void setMyView(View myView) {
		this.myView = myView;
	}

	private void getDrawSpecs(DisplayMetrics metric) {
		mScreenLeft = 0;
		mScreenTop = 0;
		mScreenWidth = metric.widthPixels;
		mScreenHeight = metric.heightPixels;
		mScreenDPIx = metric.xdpi;
		mScreenDPIy = metric.ydpi;
		mScreenDPI = metric.densityDpi;

		// *** MUST - Compute the height of the status bar.
		computeHeightOfStatusBar(metric);

		// A square screen counts as portrait because the test uses <=.
		if (mScreenWidth <= mScreenHeight) {
			iOrientation = DeviceOrientation.CONST_Orientation_Portrait;
		}
		else {
			iOrientation = DeviceOrientation.CONST_Orientation_Landscape;
		}
	}

	/**
	 * Example: 1080 x 1920 at densityDpi 480 gives 2 and 4 inches after integer division, a
	 * diagonal of sqrt(20) ≈ 4.47, below 6.7, so not a tablet; 1600 x 2560 at 240 gives 6 and 10,
	 * a diagonal of about 11.66, so a tablet.
	 */
	public boolean isTablet() {
		// Screen size in whole inches, based on the density DPI.
		int wInches = mScreenWidth / mScreenDPI;
		int hInches = mScreenHeight / mScreenDPI;
		double screenDiagonal = Math.sqrt((wInches * wInches) + (hInches * hInches));
		Log.d(CommonConstants.myTag, "DrawSpecs/isTablet() : screenDiagonal=" + screenDiagonal);

		return (screenDiagonal >= smallestTabletSize);
	}

	public int getScreenWidth() {
		return mScreenWidth;
	}

	public int getScreenHeight() {
		return mScreenHeight;
	}

	/**
	 * Falls back to the screen width when no View is set; a View that has not been laid out yet
	 * reports 0.
	 */
	public int getViewPortWidth() {
		return (myView == null) ? mScreenWidth : myView.getWidth();
	}

	public int getViewPortHeight() {
		return (myView == null) ? mScreenHeight : myView.getHeight();
	}

	public DeviceOrientation getDeviceOrientation() {
		return iOrientation;
	}

	/**
	 * Returns one of the CONST_SCREEN_* class codes set by computeHeightOfStatusBar, not the raw
	 * density held in mScreenDPI.
	 */
	public int getScreenDPI() {
		return myDPI;
	}

	/**
	 * 
	 * @return Height of the status bar, 0 for tablets on API 14 and later
	 */
	public int getStatusBarHeight() {
		return mStatusBarHeight;
	}

	/**
	 * 
	 * @return Height of the status bar, also for tablets
	 */
	public int getStatusBarHeight2() {
		return mStatusBarHeight2;
	}

	//
	// Enums
	//
	public enum DeviceOrientation {
		CONST_Orientation_Portrait,
		CONST_Orientation_Landscape
	};
	
}
