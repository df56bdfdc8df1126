package com.VELNOTO.libLWPCommon;

/**
 * Where a photo was taken, in degrees.
 */
public class PhotoLocation {
	private double mLatitude;
	private double mLongitude;

	public PhotoLocation(double latitude, double longitude) {
		mLatitude = latitude;
		mLongitude = longitude;
	}

	public double getLatitude() { return mLatitude; }
	public double getLongitude() { return mLongitude; }
}
