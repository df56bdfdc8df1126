/*
 * Pairs a display name and an ImageFilterID with the ImageFilter object that does the work, so
 * that ImageFiltersManager can find a filter by name, by ID or by list position. The no-argument
 * constructor leaves all three fields null until the setters fill them.
 */
package com.VELNOTO.libImageFilters;

import com.VELNOTO.libLWPCommon.Options.ImageFilterID;

public class ImageFilterEntry {

	private String mstrImageFilterName;
	private ImageFilterID mifImageFilterID;
	private ImageFilter mifObj;
	
	public ImageFilterEntry() {
	}
	
	public ImageFilterEntry(String strImageFilterName, ImageFilterID ifImageFilterID, ImageFilter ifObj) {
		mstrImageFilterName = strImageFilterName;
		mifImageFilterID = ifImageFilterID;
		mifObj = ifObj;
	}

	public String getImageFilterName() { return mstrImageFilterName; }
	public void setImageFilterName(String value) { mstrImageFilterName = value; }

	public ImageFilterID getImageFilterID() { return mifImageFilterID; }
	public void setImageFilterID(ImageFilterID value) { mifImageFilterID = value; }

	public ImageFilter getImageFilter() { return mifObj; }
	public void setImageFilter(ImageFilter value) { mifObj = value; }

}
