/*
 * Mutable width-and-height pair; the no-argument constructor gives 0 by 0, and neither setter
 * checks its value.
 */
package com.VELNOTO.libLWPCommon;

public class PhotoSize {
	private int mWidth ;
	private int mHeight ;
	public PhotoSize()
	{
		mWidth = 0;
		mHeight = 0;
	}
	public PhotoSize(int w, int h)
	{
		mWidth = w;
		mHeight = h;
	}
	public int getWidth() { return mWidth; }
	public void setWidth(int value) { mWidth = value ; }
	public int getHeight() { return mHeight; }
	public void setHeight(int value) { mHeight = value ; }
	
}
