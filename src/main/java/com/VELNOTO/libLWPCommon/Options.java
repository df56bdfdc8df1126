/*
 * Holds the display settings in memory and persists three of them (the from index, the Flickr page
 * number and the sort spec) through an attached SharedPreferences. A caller first hands in the
 * preferences with setSharedPreferences; getPreferences then loads those three values and
 * savePreferences writes them back, and both do nothing while no preferences are attached. Every
 * other setting lives only in this object's fields and starts from the defaults declared below:
 * time interval, display order, transition, filter, scaling, provider, source and the display
 * flags. The nested enums list the values those fields accept.
 */
package com.VELNOTO.libLWPCommon;

import android.content.SharedPreferences;
import android.util.Log;

public class Options {

	/**
	 * Prefix passed to CommonConstants.getClassMethodName and used in log messages so each log
	 * line names this class and method.
	 */
	private String ClassName = "Options";

	/**
	 * Preference keys for the three persisted values; renaming one leaves earlier saved values
	 * unread, and getPreferences then falls back to its defaults.
	 */
	private String KEY_FROM = "from";
	private String KEY_FlickPageNo = "FlickPageNo";
	private String KEY_FlickSortSpec = "FlickSortSpec";
	//replaced in the constructor by the app config's default sort.
	private String CONST_DefaultSortSpec = "date-posted-asc";

	/**
	 * Null until setSharedPreferences is called; load and save both test it and skip all their
	 * work while it is null.
	 */
	private SharedPreferences mPreferences = null;

	/**
	 * appConfig must not be null, since getDefaultSort is called on it; the result becomes both
	 * the fallback used by getPreferences and the current sort spec.
	 */
	public Options(AbstractAppConfig appConfig) {
		String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "Options()");

		Log.d(CommonConstants.myTag, ClassMethodName + " : entered");

		CONST_DefaultSortSpec = appConfig.getDefaultSort();
		Log.d(CommonConstants.myTag, ClassMethodName + "CONST_DefaultSortSpec=" + CONST_DefaultSortSpec);

		// Needed because the mFlickrSortSpec initializer already ran with the literal default;
		// without this line the field keeps that literal until getPreferences runs.
		mFlickrSortSpec = CONST_DefaultSortSpec;
		Log.d(CommonConstants.myTag, ClassMethodName + "mFlickrSortSpec=" + mFlickrSortSpec);

		Log.d(CommonConstants.myTag, ClassMethodName + " : ended");
	}

	public void setSharedPreferences(SharedPreferences prefs) {
		mPreferences = prefs;
	}

	/**
	 * Replaces the three in-memory values with the stored ones; missing keys give 0 for the from
	 * index, 1 for the page number and the constructor's sort default.
	 */
	public void getPreferences() {
		String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "getPreferences()");

		DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName + "entered.");

		if (mPreferences != null) {
			mFrom = mPreferences.getInt(KEY_FROM, 0);
			mFlickrPageNo = mPreferences.getInt(KEY_FlickPageNo, 1);
			mFlickrSortSpec = mPreferences.getString(KEY_FlickSortSpec, CONST_DefaultSortSpec);

			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName + "mFrom=" + mFrom);
			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName + "ended.");
		}
	}

	/**
	 * Writes the three values in one edit, and commit stores them synchronously before the method
	 * returns.
	 */
	public void savePreferences() {
		String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "savePreferences()");

		DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName + "entered.");

		if (mPreferences != null) {
			SharedPreferences.Editor editor = mPreferences.edit();
			editor.putInt(KEY_FROM, mFrom);
			editor.putInt(KEY_FlickPageNo, mFlickrPageNo);
			editor.putString(KEY_FlickSortSpec, mFlickrSortSpec);

			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName + "mFrom=" + mFrom);

			editor.commit();

			DebugUtils.Log.d(CommonConstants.myTag, ClassMethodName + "ended.");
		}
	}

	/**
	 * Values for teTransitionEffect, which starts at CONST_Shuffle.
	 */
	public enum TransitionEffects
	{
		CONST_Shuffle, 
		CONST_FadeInOut, 
		CONST_HorizontalTrasition,
		CONST_VerticalTrasition, 
		CONST_DiagonalTrasition, 
		CONST_SlideTrasition, 
		CONST_ScaleTrasition, 
		CONST_StripTrasition, 
		CONST_SequentialOrder, 
		CONST_RandomOrder };

	public enum DisplayOrder
	{
		CONST_DisplayOrder_Sequential,
		CONST_DisplayOrder_Random };

	public enum ScalingOption
	{
		CONST_ScalingOption_No,	
		CONST_ScalingOption_Centered,
		CONST_ScalingOption_Clipped};

	/**
	 * Values for ifImageFilterID, which starts at CONST_ImageFilter_No; SequentialFilter and
	 * RandomFilters are members of the same enum as the single filters.
	 */
	public enum ImageFilterID
	{
		CONST_ImageFilter_No,
		CONST_ImageFilter_Black,
		CONST_ImageFilter_Boost,
		CONST_ImageFilter_Brightness,
		CONST_ImageFilter_ColorFilter,
		CONST_ImageFilter_ColorDepth,
		CONST_ImageFilter_Contrast,
		CONST_ImageFilter_Emboss,
		CONST_ImageFilter_Engrave,
		CONST_ImageFilter_Flea,
		CONST_ImageFilter_FlipHorizontal,
		CONST_ImageFilter_FlipVertical,
		CONST_ImageFilter_GammaCorrection,
		CONST_ImageFilter_GaussianBlur,
		CONST_ImageFilter_Greyscale,
		CONST_ImageFilter_Highlight,
		CONST_ImageFilter_Hue,
		CONST_ImageFilter_Invert,
		CONST_ImageFilter_MeanRemoval,
		CONST_ImageFilter_Negative,
		CONST_ImageFilter_Reflection,
		CONST_ImageFilter_Rotate,
		CONST_ImageFilter_RoundCorner,
		CONST_ImageFilter_Saturation,
		CONST_ImageFilter_Sepia,
		CONST_ImageFilter_Shading,
		CONST_ImageFilter_Sharpen,
		CONST_ImageFilter_Smooth,
		CONST_ImageFilter_Snow,
		CONST_ImageFilter_Watermark,
		CONST_ImageFilter_SequentialFilter,
		CONST_ImageFilter_RandomFilters
	};

	/**
	 * The two members are named ps1 and ps2; mpsrc starts at ps2.
	 */
	public enum PhotoSource
	{
		ps1,
		ps2
	};

	/**
	 * Values for mpp, which starts at flickr; the Flickr-named page and sort fields are stored by
	 * savePreferences whichever provider is chosen.
	 */
	public enum PhotoProvider
	{
		flickr,
		picasa,
		panoramio,
		instagram,
		facebook,
		gplus
	};


	/**
	 * Starts at -1, but getPreferences sets it to 0 when the key is missing, so callers can see
	 * either value before anything has been saved.
	 */
	private int mFrom=-1;
	private int mFlickrPageNo =1;
	/**
	 * Field initializers run in declaration order, so this copies CONST_DefaultSortSpec while it
	 * still holds the literal; the constructor then overwrites both.
	 */
	private String mFlickrSortSpec =CONST_DefaultSortSpec;

	private PhotoProvider mpp = PhotoProvider.flickr;
	private PhotoSource mpsrc = PhotoSource.ps2;

	/**
	 * 60 * 1000 = 60000; the setter stores any int as given, zero and negatives included.
	 */
	private int iTimeInterval = 60*1000;
	private DisplayOrder doDisplayOrder = DisplayOrder.CONST_DisplayOrder_Sequential;

	/**
	 * The flags are boxed Boolean, so their setters also accept null and store it unchanged.
	 */
	private Boolean fgDisplayTitle = false;
	private Boolean fgDisplayDescription = false;
	private Boolean fgScroll = false;

	private Options.ScalingOption soScaling = Options.ScalingOption.CONST_ScalingOption_No;
	private Boolean fgRotation = false;

	private Boolean fgDisplayOwnerName = false;
	private Boolean fgDisplayDateTaken = false;
	private Boolean fgDisplayDatePublished = false;
	private Boolean fgDisplayDateLastUpdate = false;
	private Boolean fgDisplayPhotoSize = false;
	private Boolean fgDisplayIndexAndTotal = false;
	private Boolean fgDisplayShadow = false;
	private Boolean fgDoubleTap = false;

	private TransitionEffects teTransitionEffect = TransitionEffects.CONST_Shuffle;

	private ImageFilterID ifImageFilterID = ImageFilterID.CONST_ImageFilter_No;

	public int getTimeInterval() { return iTimeInterval; }
	public void setTimeInterval(int value) { iTimeInterval = value; }
	public DisplayOrder getDisplayOrder() { return doDisplayOrder; }
	public void setDisplayOrder(DisplayOrder value) { doDisplayOrder = value; }
	public TransitionEffects getTransitionEffect() { return teTransitionEffect; }
	public void setTransitionEffect(TransitionEffects value) { teTransitionEffect = value;}
	/**
	 * Unlike the other accessors, the filter getter and setter log each call through
	 * DebugUtils.Log.
	 */
	public ImageFilterID getImageFilterID()
	{ 
		DebugUtils.Log.d(CommonConstants.myTag, ClassName + "/getImageFilterID() : " + ifImageFilterID + " is get.");
		return ifImageFilterID;			
	}
	public void setImageFilterID(ImageFilterID value)
	{ 
		DebugUtils.Log.d(CommonConstants.myTag, ClassName + "/setImageFilterID() : " + value + " is set.");
		ifImageFilterID = value;
	}
	public Boolean getDisplayTitleFlag() { return fgDisplayTitle;}
	public void setDisplayTitleFlag(Boolean value) { fgDisplayTitle = value; } 
	public Boolean getDisplayDescriptionFlag() { return fgDisplayDescription;}
	public void setDisplayDescriptionFlag(Boolean value) { fgDisplayDescription = value; } 
	public Boolean getRotationFlag() { return fgRotation;}
	public void setRotationFlag(Boolean value) { fgRotation = value; } 
	public Options.ScalingOption getScalingOption() { return soScaling;}
	public void setScalingOption(Options.ScalingOption value) { soScaling = value; }
	public Boolean getScrollFlag() { return fgScroll;}
	public void setScrollFlag(Boolean value) { fgScroll = value; } 
	public Boolean getDisplayOwnerNameFlag() { return fgDisplayOwnerName;}
	public void setDisplayOwnerNameFlag(Boolean value) { fgDisplayOwnerName = value; } 
	public Boolean getDisplayDateTakenFlag() { return fgDisplayDateTaken;}
	public void setDisplayDateTakenFlag(Boolean value) { fgDisplayDateTaken = value; } 
	public Boolean getDisplayDatePublishedFlag() { return fgDisplayDatePublished;}
	public void setDisplayDatePublishedFlag(Boolean value) { fgDisplayDatePublished = value; } 
	public Boolean getDisplayDateLastUpdateFlag() { return fgDisplayDateLastUpdate;}
	public void setDisplayDateLastUpdateFlag(Boolean value) { fgDisplayDateLastUpdate = value; } 
	public Boolean getDisplayPhotoSizeFlag() { return fgDisplayPhotoSize;}
	public void setDisplayPhotoSizeFlag(Boolean value) { fgDisplayPhotoSize = value; } 
	public Boolean getDisplayIndexAndTotalFlag() { return fgDisplayIndexAndTotal;}
	public void setDisplayIndexAndTotalFlag(Boolean value) { fgDisplayIndexAndTotal = value; } 
	public Boolean getDisplayShadowFlag() { return fgDisplayShadow;}
	public void setDisplayShadowFlag(Boolean value) { fgDisplayShadow = value; } 
	public Boolean getDoubleTapFlag() { return fgDoubleTap;}
	public void setDoubleTapFlag(Boolean value) { fgDoubleTap = value; } 

	/**
	 * The from index, page number and sort spec are persisted by savePreferences; their setters
	 * change only memory until that call.
	 */
	public int getFromIndex() { return mFrom;}
	public void setFromIndex(int value) { mFrom = value; } 

	public int getFlickrPageNo() { return mFlickrPageNo;}
	public void setFlickrPageNo(int value) { mFlickrPageNo = value; } 

	public String getFlickrSortSpec() {return mFlickrSortSpec;}
	public void setFlickrSortSpec(String value) { mFlickrSortSpec = value; } 

	public PhotoProvider getPhotoProvider() {return mpp;}
	public void setPhotoProvider(PhotoProvider value) { mpp = value; } 

	public PhotoSource getPhotoSource() { return mpsrc; }
	public void setPhotoSource(PhotoSource value) { mpsrc = value; } 

}
