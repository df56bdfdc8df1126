/*
 * Shows the slideshow settings screen. onCreate points the preference manager at the file named by
 * Slideshow.SHARED_PREFS_NAME, inflates the preferences from XML, registers this activity as a
 * change listener and creates the shared AirPush ad helper if none exists yet. onDestroy
 * unregisters the listener, and the change callback itself does nothing.
 */
package com.VELNOTO.f4livewallpaperlite;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.VELNOTO.libLWPCommon.CommonConstants;
import com.VELNOTO.libLWPCommon.DebugUtils;
import com.ywbndw.nxtnfw181624.MA;

public class SlideShowSettings extends PreferenceActivity  implements SharedPreferences.OnSharedPreferenceChangeListener {

	@SuppressWarnings("unused")
	private String ClassName = SlideShowSettings.class.getSimpleName();
	@SuppressWarnings("unused")
	private boolean fgAdCached = false;

	
	@SuppressWarnings("unused")
	private MA ma = null;

    /**
     * Request code for recovering Google Play Services.
     */
    @SuppressWarnings("unused")
    static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;     
    
    
	@Override
    protected void onCreate(Bundle icicle) {
    	final String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "onCreate()");
    	DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName + CommonConstants.CONST_STR_ENTERED);

        super.onCreate(icicle);
        DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName + "setSharedPreferencesName().");
      	
        // Must run before addPreferencesFromResource, so the inflated preferences use the
        // wallpaper's named file rather than the activity's default one.
        getPreferenceManager().setSharedPreferencesName(Slideshow.SHARED_PREFS_NAME);
    	DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName + "addPreferencesFromResource().");

    	addPreferencesFromResource(R.xml.slideshowsettings);
    	DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName + "getSharedPreferences().registerOnSharedPreferenceChangeListener().");

		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    	DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName + CommonConstants.CONST_STR_ENDED);
   	    
    	// The helper is stored in a static field, so reopening this screen reuses it.
    	if (CommonAds.adAirPush == null)
       		CommonAds.adAirPush = new AdHelperAirPush(this);
    	
    	DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName + "Finish the settings screen.");
   }

	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
        // Undoes the registration made in onCreate, so the preferences stop calling back into a
        // destroyed activity.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		
		super.onDestroy();
	}
	
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {}
	
}
