package com.VELNOTO.libflickrimagesprovider;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.VELNOTO.libLWPCommon.AbstractAppConfig;
import com.VELNOTO.libLWPCommon.CommonConstants;
import com.VELNOTO.libLWPCommon.Commons.OnCompleteListener;
import com.VELNOTO.libLWPCommon.DebugUtils.Log;
import com.VELNOTO.libLWPCommon.DrawSpecs;
import com.VELNOTO.libLWPCommon.Options;
import com.VELNOTO.libLWPCommon.Options.DisplayOrder;
import com.VELNOTO.libLWPCommon.PhotoInfo;
import com.VELNOTO.libLWPCommon.RandomNumber;
import com.VELNOTO.libLWPCommon.baseprovider;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Photos from Flickr's flickr.photos.search. The search and each photo are fetched on a thread of
 * their own; the engine's loop polls for the results. The index and page start from the Options
 * and are written back to them as the show moves.
 */
public class FlickrProvider extends baseprovider {

	/**
	 * A system property that points the REST URL elsewhere, such as the stand-in in stubs/.
	 */
	public static final String PROPERTY_REST_URL = "flickr.rest.url";
	private static final String CONST_REST_URL = "https://api.flickr.com/services/rest/";
	public static final int CONST_PerPage = 10;
	private static final String CONST_Extras = "description,owner_name,date_upload,geo,url_z";

	private String ClassName = "FlickrProvider";

	private AbstractAppConfig appConfig;
	private Options options;
	private DrawSpecs drawSpecs;
	private RandomNumber rn = new RandomNumber();

	/**
	 * The list on show, and a next page that has arrived but is not taken yet.
	 */
	private volatile List<FlickrPhotoInfo> lstPhotos = null;
	private volatile List<FlickrPhotoInfo> lstNextPhotos = null;
	private volatile int mPages = 0;
	private volatile int mTotal = 0;
	private int mPage;
	private volatile int mNextPage;
	private volatile boolean fgSearching = false;

	private int mIndex = -1;
	private volatile FlickrPhotoInfo mPhotoInfo = null;
	private volatile Bitmap mPhoto = null;
	private volatile boolean fgRetrieving = false;

	private volatile boolean fgFirstChanged = false;
	private boolean fgNeedMorePhotoInfo = false;
	private boolean fgForeward = true;

	public FlickrProvider(AbstractAppConfig appConfig, Options options, DrawSpecs drawSpecs) {
		this.appConfig = appConfig;
		this.options = options;
		this.drawSpecs = drawSpecs;
		mPage = options.getFlickrPageNo();
	}

	public void freemem() {
		mPhoto = null;
		lstNextPhotos = null;
	}

	/**
	 * On each working tick: searches the next page once the show needs it, and goes on with the
	 * first photo of a page that has arrived.
	 */
	public void CheckContinuousTask() {
		if (getNeedMorePhotoInfoFlag() && isPhotoInfoTaskReady())
			getAnotherSetOfPhotos();
		else if (getFirstChangedFlag())
			NextPhoto(options.getDisplayOrder(), drawSpecs.getScreenWidth(), drawSpecs.getScreenHeight());
	}

	public Boolean IsContinuous() {
		return fgNeedMorePhotoInfo || fgFirstChanged || (fgSearching && (lstPhotos != null));
	}

	/**
	 * Hands over the ready photo once, and writes its index to the Options.
	 */
	public Bitmap GetPhoto() {
		Bitmap bmp = mPhoto;
		mPhoto = null;
		options.setFromIndex(mIndex);
		return bmp;
	}

	/**
	 * Starts fetching the photo after the current one (Sequential) or a random one. Nothing
	 * happens while a photo is ready or on its way, or while the next page is awaited.
	 */
	public void NextPhoto(DisplayOrder dispOrder, int imageWidth, int imageHeight) {
		if ((mPhoto != null) || fgRetrieving)
			return;
		if (getFirstChangedFlag())
			AdjustIndexWhenFirstChanged();
		if (getNeedMorePhotoInfoFlag() || !CheckPhotos())
			return;

		int next;
		if (dispOrder == DisplayOrder.CONST_DisplayOrder_Random) {
			next = rn.getInt() % getPhotosCount();
		} else {
			next = getNextIndex();
			// The last photo of the list: the next page is searched while it is shown.
			if (next >= getPhotosCount() - 1)
				setNeedMorePhotoInfoFlag(true);
			if (next >= getPhotosCount())
				return;
		}
		setIndex(next);
		RetrievePhoto(next, imageWidth, imageHeight, new OnCompleteListener() {
			public void onComplete(Bitmap result) {
				mPhoto = result;
			}
		});
	}

	public Boolean CheckPhotos() {
		return (lstPhotos != null) && !lstPhotos.isEmpty();
	}

	public Boolean isPhotoReady() {
		return mPhoto != null;
	}

	/**
	 * Fetches photo index of the list on a thread of its own, decoded no larger than the screen
	 * needs, and hands it (null if it failed) to ocl there.
	 */
	public void RetrievePhoto(int index, final int screenWidth, final int screenHeight, final OnCompleteListener ocl) {
		final String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "RetrievePhoto()");
		final FlickrPhotoInfo info = lstPhotos.get(index);
		mPhotoInfo = info;
		fgRetrieving = true;
		new Thread(new Runnable() {
			public void run() {
				Bitmap bmp = null;
				try {
					bmp = decode(fetch(info.getPhotoFileUrl()), screenWidth, screenHeight);
				} catch (Exception e) {
					Log.e(CommonConstants.myTag, ClassMethodName + e);
				} finally {
					ocl.onComplete(bmp);
					fgRetrieving = false;
				}
			}
		}, ClassName).start();
	}

	private static Bitmap decode(byte[] data, int screenWidth, int screenHeight) {
		BitmapFactory.Options bo = new BitmapFactory.Options();
		bo.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, bo);
		int big = Math.max(screenWidth, screenHeight);
		int small = Math.min(screenWidth, screenHeight);
		bo.inSampleSize = 1;
		// Halves the size while the photo still covers the screen in either orientation.
		while ((small > 0) && (Math.max(bo.outWidth, bo.outHeight) / (bo.inSampleSize * 2) >= big)
				&& (Math.min(bo.outWidth, bo.outHeight) / (bo.inSampleSize * 2) >= small))
			bo.inSampleSize *= 2;
		bo.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, bo);
	}

	private static byte[] fetch(String url) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(15000);
		con.setReadTimeout(30000);
		try {
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; )
				out.write(buffer, 0, n);
			in.close();
			return out.toByteArray();
		} finally {
			con.disconnect();
		}
	}

	public int getIndex() { return mIndex; }
	public void setIndex(int value) { mIndex = value; }

	/**
	 * The index after the current one; the first time, the saved one from the Options.
	 */
	public int getNextIndex() {
		return (mIndex < 0) ? Math.max(options.getFromIndex(), 0) : mIndex + 1;
	}

	/**
	 * The number of photos that the whole search found.
	 */
	public int getTotal() { return mTotal; }

	private int getPhotosCount() { return lstPhotos.size(); }

	/**
	 * Starts the search of the saved page unless there is a list or a search already.
	 */
	public Boolean CheckPhotoInfoTask() {
		if (!isPhotoInfoReady() && isPhotoInfoTaskReady())
			search(mPage, false);
		return isPhotoInfoReady();
	}

	/**
	 * The photo that is ready or on its way.
	 */
	public PhotoInfo getPhotoInfo() { return mPhotoInfo; }

	public Boolean isPhotoInfoTaskReady() { return !fgSearching; }
	public Boolean isPhotoInfoReady() { return lstPhotos != null; }

	public boolean getFirstChangedFlag() { return fgFirstChanged; }
	public void setFirstChangedFlag(boolean value) { fgFirstChanged = value; }

	/**
	 * Takes the page that has arrived: the show goes on from its first photo.
	 */
	public void AdjustIndexWhenFirstChanged() {
		lstPhotos = lstNextPhotos;
		lstNextPhotos = null;
		mPage = mNextPage;
		setIndex(-1);
		options.setFlickrPageNo(mPage);
		options.setFromIndex(0);
		setNeedMorePhotoInfoFlag(false);
		setFirstChangedFlag(false);
	}

	public boolean getNeedMorePhotoInfoFlag() { return fgNeedMorePhotoInfo; }
	public void setNeedMorePhotoInfoFlag(boolean value) { fgNeedMorePhotoInfo = value; }

	private Boolean has(String name) {
		return (mPhotoInfo != null) && mPhotoInfo.carries(name);
	}

	public Boolean hasTitle() { return has("title"); }
	public Boolean hasAuthor() { return has("ownername"); }
	public Boolean hasDescription() { return (mPhotoInfo != null) && !mPhotoInfo.getPhotoDescription().isEmpty(); }
	public Boolean hasLocation() { return (mPhotoInfo != null) && (mPhotoInfo.getPhotoLocation() != null); }
	public Boolean hasThumbnail() { return has("url_t"); }
	public Boolean hasAuthorSite() { return has("owner"); }
	public Boolean hasRefSite() { return has("id"); }
	public Boolean hasDateTaken() { return has("datetaken"); }
	public Boolean hasDatePublished() { return has("dateupload"); }
	public Boolean hasSize() { return has("width_z"); }

	/**
	 * Searches the next page (the previous one when not going forward); after the last page,
	 * the first one again.
	 */
	public void getAnotherSetOfPhotos() {
		setNeedMorePhotoInfoFlag(false);
		if (getForewardFlag())
			search((mPage < mPages) ? mPage + 1 : 1, true);
		else
			search((mPage > 1) ? mPage - 1 : Math.max(mPages, 1), true);
	}

	public boolean getForewardFlag() { return fgForeward; }
	public void setForewardFlag(boolean value) { fgForeward = value; }

	/**
	 * Searches one page on a thread of its own. The first list is taken at once; a next page
	 * waits, flagged, until the show takes it (AdjustIndexWhenFirstChanged).
	 */
	private void search(final int page, final boolean fgNextPage) {
		final String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "search()");
		fgSearching = true;
		new Thread(new Runnable() {
			public void run() {
				try {
					JSONObject res = new JSONObject(new String(fetch(searchUrl(page)), "UTF-8")).getJSONObject("photos");
					JSONArray arr = res.getJSONArray("photo");
					List<FlickrPhotoInfo> lst = new ArrayList<FlickrPhotoInfo>();
					for (int i = 0; i < arr.length(); i++)
						lst.add(new FlickrPhotoInfo((page - 1) * CONST_PerPage + i, arr.getJSONObject(i)));
					mPages = res.getInt("pages");
					mTotal = res.getInt("total");
					Log.d(CommonConstants.myTag, ClassMethodName + "page " + page + ": " + lst.size() + " photos.");
					if (fgNextPage) {
						lstNextPhotos = lst;
						mNextPage = page;
						fgFirstChanged = true;
					} else {
						lstPhotos = lst;
					}
				} catch (Exception e) {
					// A failed next page is searched again when the show asks for it.
					Log.e(CommonConstants.myTag, ClassMethodName + e);
				} finally {
					fgSearching = false;
				}
			}
		}, ClassName).start();
	}

	/**
	 * The search text is the app config's prefix, term and inclusion, URL-encoded, then its
	 * exclusion, which is kept encoded already.
	 */
	private String searchUrl(int page) throws IOException {
		String text = URLEncoder.encode(appConfig.getExtraPrefixString() + appConfig.getSearchTerm()
				+ appConfig.getExtraInclusionString(), "UTF-8") + appConfig.getExtraExclusionString();
		return System.getProperty(PROPERTY_REST_URL, CONST_REST_URL) + "?method=flickr.photos.search"
				+ "&api_key=" + URLEncoder.encode(appConfig.getSearchClientID(), "UTF-8")
				+ "&text=" + text
				+ "&sort=" + options.getFlickrSortSpec()
				+ "&page=" + page
				+ "&per_page=" + CONST_PerPage
				+ "&extras=" + CONST_Extras
				+ "&format=json&nojsoncallback=1";
	}
}
