/*
 * Carries the inputs for one ImageFilter.apply call: a source Bitmap plus numbered slots of
 * several types, each with a plain getter and setter. The slots have no fixed meaning here; each
 * filter decides which of them it reads. Fields that are never set keep Java defaults: null for
 * objects, 0 for numbers and false for the boolean.
 */
package com.VELNOTO.libImageFilters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

public class ImageFilterParameter {

	/**
	 * Held by reference, so the caller and the filter share the same Bitmap object.
	 */
	private Bitmap mSourceImage;
	private String mString1;
	private int mInteger1;
	private int mInteger2;
	private int mInteger3;
	private double mDouble1;
	private double mDouble2;
	private double mDouble3;
	private float mFloat1;
	private Point mPoint1;
	private Color mColor1;
	private boolean mBoolean1;
	
	public ImageFilterParameter() {
	}

	public Bitmap getSourceImage() { return mSourceImage; }
	public void setSourceImage(Bitmap mSourceImage) { this.mSourceImage = mSourceImage; }

	public String getString1() { return mString1; }
	public void setString1(String mString1) { this.mString1 = mString1; }

	public int getInteger1() { return mInteger1; }
	public void setInteger1(int mInteger1) { this.mInteger1 = mInteger1; }

	public int getInteger2() { return mInteger2; }
	public void setInteger2(int mInteger2) { this.mInteger2 = mInteger2; }

	public int getInteger3() { return mInteger3; }
	public void setInteger3(int mInteger3) { this.mInteger3 = mInteger3; }
	
	public double getDouble1() { return mDouble1; }
	public void setDouble1(double mDouble1) { this.mDouble1 = mDouble1; }

	public double getDouble2() { return mDouble2; }
	public void setDouble2(double mDouble2) { this.mDouble2 = mDouble2; }

	public double getDouble3() { return mDouble3; }
	public void setDouble3(double mDouble3) { this.mDouble3 = mDouble3; }

	public float getFloat1() { return mFloat1; }
	public void setFloat1(float mFloat1) { this.mFloat1 = mFloat1; }

	public Point getPoint1() { return mPoint1; }
	public void setPoint1(Point mPoint1) { this.mPoint1 = mPoint1; }

	public Color getColor1() { return mColor1; }
	public void setColor1(Color mColor1) { this.mColor1 = mColor1; }

	public boolean isBoolean1() { return mBoolean1; }
	public void setBoolean1(boolean mBoolean1) { this.mBoolean1 = mBoolean1; }	
	
}
