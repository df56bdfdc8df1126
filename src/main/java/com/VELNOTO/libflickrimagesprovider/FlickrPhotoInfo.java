package com.VELNOTO.libflickrimagesprovider;

import com.VELNOTO.libLWPCommon.PhotoInfo;
import com.VELNOTO.libLWPCommon.PhotoLocation;
import com.VELNOTO.libLWPCommon.PhotoSize;

import org.json.JSONObject;

import java.util.Date;

/**
 * One photo of a flickr.photos.search answer, read from its JSON entry and the extras asked for.
 */
public class FlickrPhotoInfo extends PhotoInfo {

	private static final String CONST_FlickrSite = "https://www.flickr.com/";

	private final JSONObject mEntry;
	private final int mIndex;
	private PhotoLocation mLocation = null;
	private String mDescription;
	private PhotoSize mSize;
	private String mOwnerName;

	/**
	 * index: the photo's place in the whole search answer, from 0.
	 */
	public FlickrPhotoInfo(int index, JSONObject entry) {
		mEntry = entry;
		mIndex = index;
		JSONObject desc = entry.optJSONObject("description");
		mDescription = (desc == null) ? "" : desc.optString("_content");
		mSize = new PhotoSize(entry.optInt("width_z"), entry.optInt("height_z"));
		mOwnerName = entry.optString("ownername");
		double lat = entry.optDouble("latitude", 0);
		double lon = entry.optDouble("longitude", 0);
		// Flickr gives 0, 0 for a photo without a location.
		if ((lat != 0) || (lon != 0))
			mLocation = new PhotoLocation(lat, lon);
	}

	/**
	 * Whether the entry carries a non-empty value under this name.
	 */
	boolean carries(String name) {
		return !mEntry.optString(name).isEmpty();
	}

	public int getPhotoIndex() { return mIndex; }
	public PhotoLocation getPhotoLocation() { return mLocation; }
	public void setPhotoLocation(PhotoLocation value) { mLocation = value; }
	public String getPhotoTitle() { return mEntry.optString("title"); }
	public String getPhotoDescription() { return mDescription; }
	public void setPhotoDescription(String value) { mDescription = value; }
	public String getPhotoUrl() { return CONST_FlickrSite + "photos/" + mEntry.optString("owner") + "/" + mEntry.optString("id"); }
	public PhotoSize getPhotoSize() { return mSize; }
	public void setPhotoSize(PhotoSize value) { mSize = value; }
	public String getOwnerName() { return mOwnerName; }
	public void setOwnerName(String value) { mOwnerName = value; }
	public String getOwnerSite() { return CONST_FlickrSite + "people/" + mEntry.optString("owner"); }
	public String getThumbnail() { return mEntry.optString("url_t"); }
	public String getPhotoFileUrl() { return mEntry.optString("url_z"); }

	public Date getDatePublished() {
		// dateupload is in seconds since 1970.
		return carries("dateupload") ? new Date(mEntry.optLong("dateupload") * 1000) : null;
	}
}
