/*
 * A live wallpaper service whose engine runs a timed photo slideshow, with images supplied by a
 * Flickr-backed provider and drawn by a Drawer. The engine wires a Drawer, a
 * TransitionEffectManager and an LWPMain stage machine together, copies shared preferences into
 * the drawer's options, and schedules the mSlideShow Runnable on a Handler. Each run checks the
 * network, calls DrawMain unless a draw is already in progress, and reposts itself while visible
 * after PostDelayInMilliSecs. The preference handler picks that delay from the current stage, and
 * a public setter can also change it. Hiding the wallpaper, destroying its surface or destroying
 * the engine removes the pending callback; double taps and home-screen offset changes redraw only
 * in the working stage.
 */
package com.VELNOTO.f4livewallpaperlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.VELNOTO.f4livewallpaperlite.LWPMain.StageConstant;
import com.VELNOTO.libLWPCommon.CommonConstants;
import com.VELNOTO.libLWPCommon.DebugUtils;
import com.VELNOTO.libLWPCommon.NetStatus;
import com.VELNOTO.libLWPCommon.Options.DisplayOrder;
import com.VELNOTO.libLWPCommon.Options.ImageFilterID;
import com.VELNOTO.libLWPCommon.Options.ScalingOption;
import com.VELNOTO.libLWPCommon.Options.TransitionEffects;
import com.VELNOTO.libflickrimagesprovider.FlickrProvider;
import com.VELNOTO.libslideshowlwp.Drawer;
import com.VELNOTO.libslideshowlwp.TransitionEffectManager;

public class Slideshow extends WallpaperService {

	/**
	 * Name of the preferences file the engine constructor opens with MODE_PRIVATE and listens to
	 * for changes.
	 */
	public static String SHARED_PREFS_NAME = "SlideShowSettings";
	
	/**
	 * Stored display-order value compared exactly and case-sensitively: "Sequential" selects
	 * sequential order, and any other string selects random order.
	 */
	private static String CONST_SEQUENTIAL = "Sequential";
	/**
	 * Default for the transition effect key; it matches neither "SequentialEffects" nor
	 * "RandomEffects", so it falls through to the name lookup in the TransitionEffectManager.
	 */
	private static String CONST_SHUFFLE = "Shuffle";
	
	/**
	 * Scaling and filter defaults share the string "No"; scaling compares it exactly, while the
	 * filter compares it ignoring case.
	 */
	private static String CONST_NoScaling = "No";
	private static String CONST_NoFileter = "No";
	
	/**
	 * Handler delays in milliseconds: 1000 while starting and drawing the first photo, 60000 as
	 * the working interval until a preference replaces it, and 20 between transition animation
	 * steps, which is about 50 steps per second.
	 */
	public static int CONST_PostDelayInMilliSecsForInitStage = 1000;
	public static int CONST_PostDelayInMilliSecsForWorkingStage = 60000;
	public static int CONST_PostDelayInMilliSecsForTransitionAnimation = 20;
	
	
	@Override
	public void onCreate() {

		// Logging is configured here because the platform calls the service's onCreate before
		// onCreateEngine, so every engine log call already sees the flag.
		DebugUtils.setDebugFlag(appConfig.IsDebugMessageEnabled());
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Wallpaper engine that owns the slideshow timer and reapplies settings whenever the shared
	 * preferences change.
	 */
	public class SlideShowEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {

		private String ClassName = "SlideShowEngine";
		
		private NetStatus netstatus = null;
		
		private GestureDetector gestureDetector;
	
		private boolean fgSettingChanged = false;
		
		long mStartTime;

		/**
		 * Created without a looper argument, so it binds to the looper of the thread that
		 * constructs the engine; mSlideShow and every draw it starts run on that thread.
		 */
		private final Handler mHandler = new Handler();
		private SharedPreferences mPreferences = null;
		
		/**
		 * Starts true so the first run posted by the constructor reposts itself before any
		 * visibility callback arrives.
		 */
		private boolean mVisible = true;
		private long mInvisibleTime = 0;
		/**
		 * Overwritten with the current PostDelayInMilliSecs each time the wallpaper is hidden, so
		 * the redraw-on-show test compares hidden time against the interval that was in effect.
		 */
		private long MaxInvisibleTime = 60000;
		
		private final long MaxTimeInterval_NetworkNotAvailable = 60000;
		/**
		 * Starts at minus the interval, so currentTimeMillis() minus it exceeds 60000 on the first
		 * check and the first no-network toast shows at once.
		 */
		private long LastTime_NetworkNotAvailable = MaxTimeInterval_NetworkNotAvailable*-1;
	
		private long WorkingStageTimeInterval = CONST_PostDelayInMilliSecsForWorkingStage;
		/**
		 * The Runnable reads this field each time it reposts, so a change through the setter or
		 * the preference handler takes effect on the next tick.
		 */
		private long PostDelayInMilliSecs = CONST_PostDelayInMilliSecsForInitStage;
		
		private Drawer drawer = null;
		private LWPMain LWPmain = null;
		
		private TransitionEffectManager teMgr = null;
		
		public  long getPostDelayInMilliSecs(){
			return PostDelayInMilliSecs;
		}
		public  void setPostDelayInMilliSecs(long value){
			PostDelayInMilliSecs = value;
		}
		
		public  long getWorkingStageTimeInterval(){
			return WorkingStageTimeInterval;
		}
		public  void setWorkingStageTimeInterval(long value){
			WorkingStageTimeInterval = value;
		}
		
		public  boolean getVisibleFlag(){
			return mVisible;
		}
		public  void setVisibleFlag(boolean value){
			mVisible = value;
		}
		
		public  Drawer getDrawer(){
			return drawer;
		}
		
		/**
		 * Order matters: drawer, teMgr and LWPmain must exist before onSharedPreferenceChanged
		 * runs, because that method dereferences all three. The provider is attached only after
		 * the options have loaded their preferences, and the first tick is posted last, using the
		 * delay the preference pass chose for the current stage.
		 */
		SlideShowEngine() {

			String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "SlideShowEngine()");
			
			Context mContext = getBaseContext();
			drawer = new Drawer(appConfig);
			
			teMgr = new TransitionEffectManager();
			drawer.setTransitionEffectManager(teMgr);
			
			drawer.setContext(mContext);
 		
			LWPmain = new LWPMain(this,drawer);
			
			if(appConfig.IsFreeVersion()){
				;
			}
			
			netstatus = new NetStatus(mContext);

			mPreferences = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
			mPreferences.registerOnSharedPreferenceChangeListener(this);
			// Called with a null key to apply every setting once; the handler ignores the key and
			// rereads all values.
			onSharedPreferenceChanged(mPreferences, null);
			
			drawer.getOptions().setSharedPreferences(mPreferences);
			drawer.getOptions().getPreferences();

			drawer.setProvider(new FlickrProvider(appConfig,drawer.getOptions(),drawer.getDrawSpecs()));
			
			mHandler.postDelayed(mSlideShow, PostDelayInMilliSecs);
			
		}

		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {


			String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "onSharedPreferenceChanged()");
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENTERED);

			// Value is in seconds, with a default of "60". For example, "15" becomes 15 * 1000 =
			// 15000 ms for both the options and the working interval. A non-numeric string makes
			// Integer.parseInt throw NumberFormatException.
			String strTimeInterval = prefs.getString("slideshow_TimeInterval", "60");
	
			if (strTimeInterval != null)
			{
				DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"strTimeInterval="+strTimeInterval);
				drawer.getOptions().setTimeInterval(Integer.parseInt(strTimeInterval)*1000);
				WorkingStageTimeInterval = Integer.parseInt(strTimeInterval)*1000;
				
				// The delay follows the stage. If the stage is CONST_WorkingStage and the interval
				// is now 15000, the next tick waits 15000 ms, while a stage in transition keeps
				// ticking every 20 ms. Ending a transition returns to the working interval.
				switch(LWPmain.getStage()){
					
				case CONST_Start:
				case CONST_InitStage:
				case CONST_DrawFirstPhoto:
					PostDelayInMilliSecs = CONST_PostDelayInMilliSecsForInitStage;
					break;
					
				case CONST_WorkingStage:
					PostDelayInMilliSecs = WorkingStageTimeInterval;
					break;
					
				case CONST_StartTransitionAnimation:
				case CONST_DoTransitionAnimation:
					PostDelayInMilliSecs = CONST_PostDelayInMilliSecsForTransitionAnimation;
					break;
					
				case CONST_EndTransitionAnimation:
					PostDelayInMilliSecs = WorkingStageTimeInterval;
					break;
					
				}
			} 

			String strDisplayOrder = prefs.getString("slideshow_DisplayOrder", CONST_SEQUENTIAL);
	
			if(strDisplayOrder.compareTo(CONST_SEQUENTIAL)==0)
				drawer.getOptions().setDisplayOrder(DisplayOrder.CONST_DisplayOrder_Sequential);
			else 
				drawer.getOptions().setDisplayOrder(DisplayOrder.CONST_DisplayOrder_Random);
			
			String strTransitionEffectValue = prefs.getString("slideshow_TransitionEffects", CONST_SHUFFLE);
			// Compared ignoring case, unlike the display order and scaling strings, which must
			// match exactly.
			if(strTransitionEffectValue.equalsIgnoreCase("SequentialEffects")) {
				DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"SequentialOrder is selected.");
				drawer.getOptions ().setTransitionEffect (TransitionEffects.CONST_SequentialOrder);
				
			}
			else if(strTransitionEffectValue.equalsIgnoreCase("RandomEffects")) {
				DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"RandomOrder is selected.");
				drawer.getOptions ().setTransitionEffect (TransitionEffects.CONST_RandomOrder);
			}
			else {
				// Any other name, including the "Shuffle" default, is resolved by the manager into
				// a single effect ID.
				TransitionEffects teID = teMgr.getID(strTransitionEffectValue);
				drawer.getOptions ().setTransitionEffect (teID);

			}
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+strTransitionEffectValue + " is selected.");
			
			// Filters apply only in the non-free build with filters enabled. An unrecognised
			// filter name is only logged, so the previously set filter ID stays in place.
			if(!appConfig.IsFreeVersion())
			{
				if(appConfig.IsImageFilterEnabled()){
					String strImageFilter = prefs.getString("slideshow_Filters", CONST_NoFileter);
					if(strImageFilter.equalsIgnoreCase(CONST_NoFileter)) {
						DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"No fileter is selected.");
						drawer.getOptions ().setImageFilterID(ImageFilterID.CONST_ImageFilter_No);
					}
					else if(strImageFilter.equalsIgnoreCase("SequentialFilters")) {
						DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"SequentialOrder is selected.");
						drawer.getOptions ().setImageFilterID(ImageFilterID.CONST_ImageFilter_SequentialFilter);
					}
					else if(strImageFilter.equalsIgnoreCase("RandomFilters")) {
						DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"RandomOrder is selected.");
						drawer.getOptions ().setImageFilterID(ImageFilterID.CONST_ImageFilter_RandomFilters);
					}
					else{

						DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+strImageFilter + " is selected.");
					}
				}
			}
			
			// The free build forces centered scaling, no scrolling and rotation on, whatever the
			// stored preferences say.
			if(appConfig.IsFreeVersion()){
				drawer.getOptions ().setScalingOption(ScalingOption.CONST_ScalingOption_Centered);
				drawer.getOptions ().setScrollFlag(false);
				drawer.getOptions ().setRotationFlag(true);
			}
			else{
				String strScalingOptions = prefs.getString("slideshow_Scalings",  CONST_NoScaling);
				// "No" selects no scaling and "Centered" selects centered; every other string,
				// including an unexpected one, selects clipped.
				if(strScalingOptions.compareTo(CONST_NoScaling)==0)
					drawer.getOptions ().setScalingOption(ScalingOption.CONST_ScalingOption_No);
				else if(strScalingOptions.compareTo("Centered")==0)
					drawer.getOptions ().setScalingOption(ScalingOption.CONST_ScalingOption_Centered);
				else
					drawer.getOptions ().setScalingOption(ScalingOption.CONST_ScalingOption_Clipped);		
				
				drawer.getOptions ().setScrollFlag(prefs.getBoolean("slideshow_Scrolling", false));
				drawer.getOptions ().setRotationFlag(prefs.getBoolean("slideshow_Rotation", false));
			}
			
			// Overlay and double-tap flags each default to false when the key is absent.
			drawer.getOptions ().setDisplayTitleFlag (prefs.getBoolean("slideshow_DisplayTitle", false));
			drawer.getOptions ().setDisplayDescriptionFlag(prefs.getBoolean("slideshow_DisplayDescription", false));
			drawer.getOptions ().setDisplayOwnerNameFlag (prefs.getBoolean("slideshow_DisplayOwnerName", false));
			drawer.getOptions ().setDisplayDatePublishedFlag (prefs.getBoolean("slideshow_DisplayDatePublished", false));
			drawer.getOptions ().setDisplayIndexAndTotalFlag (prefs.getBoolean("slideshow_DisplayIndexAndTotal", false));
			drawer.getOptions ().setDisplayShadowFlag (prefs.getBoolean("slideshow_Shadow", false));
			drawer.getOptions ().setDoubleTapFlag (prefs.getBoolean("slideshow_DoubleTap", false));

			fgSettingChanged = true;
			
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENDED);
			
		}
		
		
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "onCreate()");
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENTERED);
			super.onCreate(surfaceHolder);
	 
			// Without this the engine receives no touches, so double-tap detection could never
			// fire.
			setTouchEventsEnabled(true);		
			gestureDetector = new GestureDetector(getBaseContext(), new SimpleOnGestureListener(){
	
				public boolean onDoubleTap(MotionEvent e) {

					DebugUtils.Log.e(CommonConstants.myTag, "SlideShowEngine:GestureDetector/onDoubleTap() : " + e.toString());
					// Acts only in the working stage. Removing the callback before posting leaves
					// a single pending tick and restarts the countdown, so the next scheduled
					// change comes a full PostDelayInMilliSecs after the tap.
					if(LWPmain.getStage() == StageConstant.CONST_WorkingStage){
						// handle double tap
						DebugUtils.Log.e(CommonConstants.myTag, "SlideShowEngine:GestureDetector/onDoubleTap() : handle double tap.");
						LWPmain.DoDraw(true, true);
						mHandler.removeCallbacks(mSlideShow);
						mHandler.postDelayed(mSlideShow, PostDelayInMilliSecs);
						DebugUtils.Log.d(CommonConstants.myTag, "SlideShowEngine:GestureDetector/onDoubleTap() : PostDelayInMilliSecs="+PostDelayInMilliSecs);
					}
					
					DebugUtils.Log.d(CommonConstants.myTag, "SlideShowEngine:GestureDetector/onDoubleTap() : myStage="+LWPmain.getStage());
		            return true;
		        }
			});
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENDED);
		}

		@Override
		public void onDestroy() {
			
			String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "onDestroy()");
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENTERED);

			super.onDestroy();
			
			// Stops the timer before the engine goes away. Unregistering the listener keeps later
			// preference edits from reaching a dead engine, and the current options are then
			// written back through savePreferences.
			mHandler.removeCallbacks(mSlideShow);
			mPreferences.unregisterOnSharedPreferenceChangeListener(this);

			drawer.getOptions ().savePreferences();
					
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENDED);
			
		}

		@Override
		public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
			
			super.onCommand(action, x, y, z, extras, resultRequested);
			
			// No command produces a result bundle; every action returns null after the base
			// handling.
			return null;
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
	
			String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "onVisibilityChanged()");
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENTERED);
			
			mVisible = visible;
			if (mVisible) {
				
				// On reshow in the working stage, the first DoDraw argument depends on how long
				// the wallpaper was hidden. With a 60000 ms delay, a 90 s absence gives 90000 >
				// 60000 and passes true, while a 30 s absence passes false.
				if(LWPmain.getStage() == StageConstant.CONST_WorkingStage){
					
					if((System.currentTimeMillis() - mInvisibleTime) > MaxInvisibleTime)
						LWPmain.DoDraw(true, true);
					else
						LWPmain.DoDraw(false, true);

				}
				
				mHandler.postDelayed(mSlideShow, PostDelayInMilliSecs);
				
			} else {
				// While hidden, no tick is pending; the timestamp and limit recorded next drive
				// the redraw choice on the next reshow.
				mHandler.removeCallbacks(mSlideShow);
				mInvisibleTime = System.currentTimeMillis();
				MaxInvisibleTime = PostDelayInMilliSecs;
			}
			
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENDED);
		} 
		
		@Override
		public void onDesiredSizeChanged(int desiredWidth, int desiredHeight) {
		  
			String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "onDesiredSizeChanged()");
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENTERED);
			
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"desiredWidth = "+desiredWidth);
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"desiredHeight = "+desiredHeight);
			
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENDED);
			
		}
				
	    @Override 
		public void onSurfaceChanged(SurfaceHolder holder, int format,
				int width, int height) {
		  
			String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "onSurfaceChanged()");
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENTERED);
			
			super.onSurfaceChanged(holder, format, width, height);
		  
			DebugUtils.Log.d(CommonConstants.myTag, "format = "+format);
			DebugUtils.Log.d(CommonConstants.myTag, "width = "+width);
			DebugUtils.Log.d(CommonConstants.myTag, "height = "+height);
			
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENDED);
			
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {

			String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "onSurfaceCreated()");
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENTERED);
			super.onSurfaceCreated(holder);
			
			// The last-draw time in LWPMain is reset whenever a new surface appears.
			LWPmain.resetLastDrawTime();
			
			Rect  rect = holder.getSurfaceFrame();
			int iScreenWidth = rect.width();
			int iScreenHeight = rect.height();

			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"iScreenWidth = "+iScreenWidth);
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"iScreenHeight = "+iScreenHeight);
			
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"DesiredMinimumWidth = "+getDesiredMinimumWidth());
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"DesiredMinimumHeight = "+getDesiredMinimumHeight());
			
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENDED);
			
		}
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {

			String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "onSurfaceDestroyed()");
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENTERED);
			
			super.onSurfaceDestroyed(holder);
			// Clearing the flag also stops a run already in progress from reposting itself.
			mVisible = false;
			mHandler.removeCallbacks(mSlideShow);
			
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENDED);
			
		}

		@Override 
		public void onOffsetsChanged(float xOffset, float yOffset,
				 float xStep, float yStep, int xPixels, int yPixels) {
	
			String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "onOffsetsChanged()");
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENTERED);
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"xOffset, yOffset, xStep, yStep, xPixels, yPixels = "+xOffset+"+"+yOffset+"+"+xStep+"+"+yStep+"+"+xPixels+"+"+yPixels);
			
			// Offsets, steps and pixel offsets are handed to the drawer before the redraw, so the
			// redraw uses the new scroll position.
			drawer.setOffsets(xOffset, yOffset);
			drawer.setOffsetSteps(xStep, yStep);
			drawer.setOffsetPixels(xPixels, yPixels);
			
			if(LWPmain.getStage() == StageConstant.CONST_WorkingStage) {
				LWPmain.DoDraw(false, false);
			}
			
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENDED);
			
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			
			String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "onTouchEvent()");
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENTERED);
			
			super.onTouchEvent(event);
			// Touches reach the detector only when the double-tap option is on. The detector is
			// built in onCreate, so this relies on onCreate having run first.
			if(drawer.getOptions().getDoubleTapFlag()) {
				gestureDetector.onTouchEvent(event);
			}
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENDED);
		}
		

		/**
		 * The slideshow tick: it draws only when the network is up and no draw is running, then
		 * reschedules itself while the wallpaper is visible.
		 */
		private final Runnable mSlideShow = new Runnable() {
			
			public void run() {

				String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "Runnable()");
				DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENTERED);

				if(netstatus != null) {
					DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"Check if the network connection is available ?");
					// Uses the static availability check with the base context; the netstatus
					// instance only gates whether the check runs at all.
					if(NetStatus.IsNetworAvailable(getBaseContext())) {
						DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"connected.");

						// Skipping while a draw is running keeps two DrawMain calls from
						// overlapping; the tick still reschedules below.
						if(LWPmain.InDraw()){
							DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"It is in draw now.");
						}
						else{
							DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"Start DrawMain().");
							LWPmain.DrawMain();
						}
					}
					else{
							
						// The no-network toast is limited to one per 60000 ms even though ticks
						// may come every second or faster.
						if((System.currentTimeMillis()-LastTime_NetworkNotAvailable) > MaxTimeInterval_NetworkNotAvailable) {
						
							Toast.makeText(getBaseContext(), 
								"There is no network connection available. Please turn it on.", Toast.LENGTH_SHORT).show();
							LastTime_NetworkNotAvailable = System.currentTimeMillis();
						}
						
					}
				}
	
				// Removing before reposting keeps at most one pending tick. When invisible,
				// nothing is posted, and onVisibilityChanged restarts the loop on the next show.
				mHandler.removeCallbacks(mSlideShow);
				if (mVisible) {
					
					DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"It is visible now.");
					DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"PostDelayInMilliSecs="+PostDelayInMilliSecs);
					
					mHandler.postDelayed(mSlideShow, PostDelayInMilliSecs);

				} else {
					
					DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+"It is in-visible now.");

				}
				
				DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName+CommonConstants.CONST_STR_ENDED);
			}
		};

	}

	@Override
	public Engine onCreateEngine() {
		
		// Each new engine replaces the one held in the static field, so sse refers only to the
		// most recently created engine.
		sse = new SlideShowEngine();
		return sse;
	}
	
	public static SlideShowEngine sse = null;

	/**
	 * Shared by the service and every engine; it decides the debug flag, the free-build limits and
	 * whether image filters are read.
	 */
	public static AppConfig appConfig = new AppConfig();
	
	private String ClassName = "Slideshow";

}
