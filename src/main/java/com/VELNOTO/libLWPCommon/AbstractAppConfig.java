/*
 * Contract that each app implements for its settings: debug logging, free and live-wallpaper
 * flags, search sort, term and client ID, extra prefix, inclusion and exclusion strings, the
 * photo-info draw type, the image filter switch and a settable tablet flag.
 */
package com.VELNOTO.libLWPCommon;

public abstract class AbstractAppConfig {

	public abstract boolean IsDebugMessageEnabled();

	public abstract boolean IsFreeVersion();
	public abstract boolean IsLiveWallpaper();
	
	public abstract String getDefaultSort();
	public abstract String getSearchTerm();
	public abstract String getSearchClientID();
	
	public abstract String getExtraPrefixString();
	public abstract String getExtraInclusionString();
	public abstract String getExtraExclusionString();
	public abstract int getPhotoInfoDrawType();

	public abstract boolean IsImageFilterEnabled();
	
	public abstract void setTabletFlag(boolean flag);
	public abstract boolean getTabletFlag();
	
}
