/*
 * Base type for filters that turn an ImageFilterParameter into a Bitmap.
 */
package com.VELNOTO.libImageFilters;

import android.graphics.Bitmap;

public abstract class ImageFilter {
	public abstract Bitmap apply(ImageFilterParameter parms);
}
