/*
 * Keeps an ordered list of ImageFilterEntry objects and looks filters up by position, by name or
 * by ImageFilterID. Entries keep the order in which AddImageFilter was called, and every search
 * scans from the front, so with duplicate names or IDs the earliest entry wins. Getters that take
 * a position index the list directly, while searches by name or ID report a miss as -1 or null.
 * Debug lines are prefixed through getClassMethodName.
 */
package com.VELNOTO.libImageFilters;

import static com.VELNOTO.libLWPCommon.CommonConstants.getClassMethodName;

import com.VELNOTO.libLWPCommon.CommonConstants;
import com.VELNOTO.libLWPCommon.DebugUtils;
import com.VELNOTO.libLWPCommon.DebugUtils.Log;
import com.VELNOTO.libLWPCommon.Options.ImageFilterID;

import java.util.ArrayList;

public class ImageFiltersManager {

	private String ClassName = "ImageFiltersManager";
	private ArrayList<ImageFilterEntry> lstIF;

	public ImageFiltersManager() {
		lstIF = new ArrayList<ImageFilterEntry>();
		String ClassMethodName = getClassMethodName(ClassName, "ImageFiltersManager()");
		lstIF.clear();
		Log.d(CommonConstants.myTag, ClassMethodName  + "Initialized.");
	}
	
	public int getImageFiltersCount() {
		return lstIF.size();
	}
	
	public void AddImageFilter(ImageFilterEntry ife) {
		String ClassMethodName = getClassMethodName(ClassName, "AddImageFilter()");
		lstIF.add(ife);
		Log.d(CommonConstants.myTag, ClassMethodName + ife.getImageFilterName() + " added.");
	}
	
	public void DeleteImageFilter(int i) {
		// A negative index, or one at or past the end, is ignored without error.
		if (lstIF.size() > 0 && i >= 0 && i < lstIF.size()) {
			lstIF.remove(i);
		}
	}
	
	public void ClearImageFiltersTable() {
		lstIF.clear();
	}
	
	/**
	 * The name match ignores case, so "Blur" and "BLUR" give the same index; an empty name returns
	 * -1 without scanning.
	 */
	public int getIndex(String strIFName) {
		int iIF = -1;
		
		if (strIFName.length() == 0) {
			return iIF;
		}
		
		for (int i = 0; i < lstIF.size(); i++) {
			if (lstIF.get(i).getImageFilterName().equalsIgnoreCase(strIFName)) {
				iIF = i;
				break;
			}
		}
		
		return iIF;
	}

	/**
	 * IDs are compared with ==, so a null ID matches the first entry whose ID is null.
	 */
	public int getIndex(ImageFilterID ifID) {
		int iIF = -1;

		for (int i = 0; i < lstIF.size(); i++) {
			if (lstIF.get(i).getImageFilterID() == ifID) {
				iIF = i;
				break;
			}
		}
		
		return iIF;
	}

	/**
	 * There is no range check here: an index outside 0..size-1 makes ArrayList.get throw
	 * IndexOutOfBoundsException, so call getIndex first and check for -1.
	 */
	public ImageFilterEntry getImageFilterEntry(int idx) {
		return lstIF.get(idx); 
	}
	
	public ImageFilterID getID(int idx) {
		return lstIF.get(idx).getImageFilterID();
	}

	/**
	 * Matches names without regard to case, as getIndex(String) does, but returns the entry's ID,
	 * or null when no name matches; each entry checked is logged.
	 */
	public ImageFilterID getID(String strIFName) {
		String ClassMethodName = getClassMethodName(ClassName, "getID()");
		ImageFilterID ifID = null;
		
		for (int i = 0; i < lstIF.size(); i++) {
			Log.d(CommonConstants.myTag, ClassMethodName + "<i=" + i + ", " + strIFName + ", " + lstIF.get(i).getImageFilterName() + ", " + lstIF.get(i).getImageFilterID() + ">");

			if (lstIF.get(i).getImageFilterName().equalsIgnoreCase(strIFName)) {
				ifID = lstIF.get(i).getImageFilterID();
				break;
			}
		}
		
		return ifID;
	}
	
	public ImageFilter getImageFilterObject(int idx) {
		return lstIF.get(idx).getImageFilter();
	}

	/**
	 * Returns the filter of the first entry whose ID is == ifID, or null after a full scan with no
	 * match; on a match it also turns the DebugUtils debug flag off before returning.
	 */
	public ImageFilter getImageFilterObject(ImageFilterID ifID) {
		String ClassMethodName = getClassMethodName(ClassName, "getImageFilterObject()");
		Log.d(CommonConstants.myTag, ClassMethodName + CommonConstants.CONST_STR_ENTERED);
		Log.d(CommonConstants.myTag, ClassMethodName + "ifID=" + ifID);
		Log.d(CommonConstants.myTag, ClassMethodName + "lstIF = " + (lstIF == null ? "null" : "not null"));
		Log.d(CommonConstants.myTag, ClassMethodName + "Image filters size = " + lstIF.size());

		for (int i = 0; i < lstIF.size(); i++) {
			if (lstIF.get(i).getImageFilterID() == ifID) {
				Log.d(CommonConstants.myTag, ClassMethodName + "ImageFilterID = " + lstIF.get(i).getImageFilterID());
				Log.d(CommonConstants.myTag, ClassMethodName + "ImageFilterName = " + lstIF.get(i).getImageFilterName());
				DebugUtils.setDebugFlag(false);
				return lstIF.get(i).getImageFilter();
			}
		}
		
		Log.d(CommonConstants.myTag, ClassMethodName + "not found.");
		
		return null;
	}
	
}
