/*
 * Static drawing helpers that configure the caller's Paint and draw onto a Canvas: a filled
 * rectangle, a four-line border, text laid along a path, or text centred in a box. Each helper
 * changes the passed Paint (its colour, style, antialiasing or text size), and those changes
 * remain on the Paint after the call.
 */
package com.VELNOTO.libLWPCommon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;

public class ScreenUtils {
	
	public static void ClearArea(Canvas c, Paint cp, float x1, float y1, float x2, float y2, int mColor)
	{
		cp.setColor(mColor);
		cp.setAntiAlias(true);
		cp.setStyle(Style.FILL);
		c.drawRect(x1, y1, x2, y2, cp);
	}
	
	/**
	 * Draws four separate lines instead of one rectangle; they meet at the corners (x1, y1) and
	 * (x2, y2).
	 */
	public static void DrawBorder(Canvas c, Paint cp, float x1, float y1, float x2, float y2, int mColor)
	{
		cp.setColor(mColor);
		cp.setStyle(Style.STROKE);
		cp.setAntiAlias(true);

		//top
		c.drawLine(x1, y1, x2, y1, cp); 
		//left
		c.drawLine(x1, y1, x1, y2, cp); 
		//right
		c.drawLine(x2, y1, x2, y2, cp); 
		//bottom
		c.drawLine(x1, y2, x2, y2, cp); 
	}
	
	/**
	 * Moves the path offsets back by half the measured text width and height, so with x1 = 100 and
	 * text 40 wide the horizontal offset is 80; the text colour is always yellow.
	 */
	public static void DrawTextOnPath(String mText, Canvas c, Paint cp, Path pth, float x1, float y1, int mFontSize)
	{
		Rect bounds = new Rect();
		cp.setTextSize(mFontSize);
		cp.setColor(Color.YELLOW);
		cp.getTextBounds(mText, 0, mText.length(), bounds);

		c.drawTextOnPath(mText, pth, x1 - bounds.width() / 2, y1 - bounds.height() / 2, cp);
	}

	/**
	 * Centres the text in a box x1offset wide and y1offset high that starts at (x1, y1); the int
	 * halving truncates, so a 100-wide box and 41-wide text give x1 + 29, and the y value is the
	 * baseline drawText uses.
	 */
	public static void DrawText(String mText, Canvas c, Paint cp, float x1, float y1, int x1offset, int y1offset)
	{
		Rect bounds = new Rect();
		cp.getTextBounds(mText, 0, mText.length(), bounds);

		c.drawText(mText, (x1offset - bounds.width())/2 + x1, (y1offset - bounds.height()) / 2 + y1, cp);
	}

	/**
	 * The result depends on the Paint's current text size and typeface.
	 */
	public static int getTextHeight(Paint cp, String mText)
	{
		Rect bounds = new Rect();
		cp.getTextBounds(mText, 0, mText.length(), bounds);
		return bounds.height();
	}
}
