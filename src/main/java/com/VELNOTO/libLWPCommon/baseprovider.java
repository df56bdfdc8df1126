/*
 * Abstract contract for a photo provider. A provider retrieves a photo by index for a given screen
 * size and reports back through a Commons.OnCompleteListener, returns the current Bitmap, advances
 * to the next photo by display order and exposes photo info, the current index and the total.
 * Paired Check and ready methods let a caller poll the work on photos and on photo info. The has
 * methods report which PhotoInfo fields the provider can supply.
 */
package com.VELNOTO.libLWPCommon;

import android.graphics.Bitmap;

public abstract class baseprovider {

	public abstract void freemem();

	public abstract void CheckContinuousTask();
	public abstract Boolean IsContinuous();

	public abstract Bitmap GetPhoto();

	/**
	 * Receives the display order together with the image width and height to use for the next
	 * photo.
	 */
	public abstract void NextPhoto(Options.DisplayOrder dispOrder, int imageWidth, int imageHeight);

	public abstract Boolean CheckPhotos();

	public abstract Boolean isPhotoReady();

	public abstract void RetrievePhoto(int index, int screenWidth, int screenHeight, com.VELNOTO.libLWPCommon.Commons.OnCompleteListener ocl);
	
	public abstract int getIndex();
	
	public abstract void setIndex(int value);
	
	public abstract int getNextIndex();
	
	public abstract int getTotal();
	
	public abstract Boolean CheckPhotoInfoTask();
	
	public abstract PhotoInfo getPhotoInfo();
	
	public abstract Boolean isPhotoInfoTaskReady();
	
	public abstract Boolean isPhotoInfoReady();
	
	public abstract boolean getFirstChangedFlag();
	
	public abstract void setFirstChangedFlag(boolean value);
	
	public abstract void AdjustIndexWhenFirstChanged();
	
	public abstract boolean getNeedMorePhotoInfoFlag();
	public abstract void setNeedMorePhotoInfoFlag(boolean value);

	/**
	 * Capability queries matching the PhotoInfo fields; each returns a boxed Boolean.
	 */
	public abstract Boolean hasTitle();
	public abstract Boolean hasAuthor();
	public abstract Boolean hasDescription();
	public abstract Boolean hasLocation();
	public abstract Boolean hasThumbnail();
	public abstract Boolean hasAuthorSite();
	public abstract Boolean hasRefSite();
	public abstract Boolean hasDateTaken();
	public abstract Boolean hasDatePublished();
	public abstract Boolean hasSize();

	public abstract void getAnotherSetOfPhotos();
	public abstract boolean getForewardFlag();
	public abstract void setForewardFlag(boolean value);

}
