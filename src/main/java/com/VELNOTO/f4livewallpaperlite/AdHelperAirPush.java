/*
 * Runs the ad library for an activity. The constructor registers an opt-in listener, creates the
 * ma object with a callback listener and requests a smart-wall ad right away. The callback's
 * onAdCached sets fgAdCached, and ShowCachedAds checks that flag before showing the cached
 * smart-wall ad. onBackPressed tries to show that ad without the check and finishes the activity
 * if the call throws. Banner ads use a separate listener and are added to the activity's content
 * view. Every callback except onAdCached only logs.
 */
package com.VELNOTO.f4livewallpaperlite;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.VELNOTO.libLWPCommon.CommonConstants;
import com.VELNOTO.libLWPCommon.DebugUtils;
import com.ywbndw.nxtnfw181624.AdListener;
import com.ywbndw.nxtnfw181624.AdView;
import com.ywbndw.nxtnfw181624.MA;

public class AdHelperAirPush {
	/**
	 * Only onAdCached sets this to true, so ShowCachedAds asks for a cached ad only after the
	 * library has reported one.
	 */
	private boolean fgAdCached = false;
	/**
	 * Stays null if creating it in the constructor throws, and the null checks in ShowCachedAds,
	 * ShowSmallWallAd and ShowBannerAds then make those methods do nothing.
	 */
	MA ma = null;
	
    /**Listener which receives the ad status **/
    AdListener adCallbackListener = new AdListener()
    {
        /**SDK integration error**/
        @Override
        public void onSDKIntegrationError(String err)
        {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : " + err);
        }
        
        /**showing ad**/
        @Override
        public void onSmartWallAdShowing()
        {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : SmartWallAd is showing.");
        }
        
        /**Ad closed**/
        @Override
        public void onSmartWallAdClosed()
        {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : SmartWallAd is closed.");
        }
        
        @Override
        public void onAdError(String error) {
        	DebugUtils.Log.e(CommonConstants.myTag, "AirPush : AdError : " + error);
        }

        @Override
        public void onAdCached(AdListener.AdType type) {
            fgAdCached = true;
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : An ad is cached.");
        }

        @Override
        public void noAdAvailableListener()
        {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : Ad is not available.");
        }

    };
    
    /**For reject/Accept **/
    AdListener.OptinListener optinListener = new AdListener.OptinListener()
    {
        /**Show dialog**/
        @Override
        public void showingDialog()
        {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : EULA dialog is showing on screen.");
        }

        /** user selection**/
        @Override
        public void optinResult(boolean acceptsTC)
        {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : EULA dialog is closed with a boolean result : " + acceptsTC);
        }

    };
    
    /**Interface MraidAdListener to handle banner ad**/
    AdListener.MraidAdListener adlistener = new AdListener.MraidAdListener() {

        @Override
        public void onAdClickListener() {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : The banner ad has been clicked.");
        }

        @Override
        public void onAdLoadedListener() {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : The banner ad has been loadedd.");
        }

        @Override
        public void onAdLoadingListener() {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : a rich media ad is loading.");
        }

        @Override
        public void onAdExpandedListner() {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : an ad is showing on a user's screen.");
        }

        @Override
        public void onCloseListener() {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : an ad is closing/resizing from an expanded state.");
        }

        @Override
        public void onErrorListener(String msg) {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : an error has occurred. msg = " + msg);
        }

        @Override
        public void noAdAvailableListener() {
        	DebugUtils.Log.d(CommonConstants.myTag, "AirPush : No ad is available.");
        }
    };
    
    public AdHelperAirPush(Activity activity) { 
		// Any exception is caught and dropped, so construction never fails outward; callers can
		// only tell creation failed because ma stays null.
		try {
	        // The opt-in listener is set statically before ma is created, so the terms-dialog
	        // callbacks are in place before the first ad request.
	        MA.setOptinListener(optinListener);
	    	if(ma == null) {
				ma = new MA(activity, adCallbackListener, true);
				// This request starts the caching; ShowCachedAds shows nothing until onAdCached
				// has fired.
				ma.callSmartWallAd();
	    	}

		} catch(Exception e) {
		}
    }
    
    
    public void ShowCachedAds(Activity activity) {
		try {
			if(ma != null) {
				if(fgAdCached) {
					ma.showCachedAd(activity, AdListener.AdType.smartwall);
				}
			}
		} catch(Exception e) {
    	}
    }
    
    
    public void ShowSmallWallAd() {
    	if(ma != null) {
			// Issues another smart-wall request on the existing ma, as the constructor does;
			// fgAdCached is not reset here.
			ma.callSmartWallAd();
    	}
	}

    
    public void ShowBannerAds(Activity activity) {
    	if(ma != null) {
    		// Each call builds and adds a new banner view. It is pinned to the bottom, full width
    		// and only as tall as its content.
    		AdView adView = new AdView(activity, "inappad", "inline", false, false, "left_to_right");
    		adView.setAdListener(adlistener);
    		activity.addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
    				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    	}
    }
    
    public void onBackPressed(Activity activity) {
    	try {
	    	// Neither ma nor fgAdCached is checked here. If ma is null or the call throws, the
	    	// catch finishes the activity, so back still closes the screen.
	    	ma.showCachedAd(activity, AdListener.AdType.smartwall);
    	} catch(Exception e) {
    		activity.finish();
    	}
    }
 
}
