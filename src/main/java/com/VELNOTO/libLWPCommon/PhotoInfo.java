/*
 * Abstract record of one photo, filled in by a subclass: its index, title, description, page and
 * file URLs, thumbnail, owner, size, location and publish date. Only location, description, size
 * and owner name have setters; the remaining values come from the subclass alone.
 */
package com.VELNOTO.libLWPCommon;

public abstract class PhotoInfo {

	public abstract int getPhotoIndex();
	
	public abstract PhotoLocation getPhotoLocation();
	public abstract void setPhotoLocation(PhotoLocation value);
	
	public abstract String getPhotoTitle();
	public abstract String getPhotoDescription();
	public abstract void setPhotoDescription(String value);
	
	public abstract String getPhotoUrl();

	public abstract PhotoSize getPhotoSize();
	public abstract void setPhotoSize(PhotoSize value);
	
	public abstract String getOwnerName();	
	public abstract void setOwnerName(String value);
	public abstract String getOwnerSite();
	
	public abstract String getThumbnail();
	
	public abstract String getPhotoFileUrl();

	public abstract java.util.Date getDatePublished();
		
};
