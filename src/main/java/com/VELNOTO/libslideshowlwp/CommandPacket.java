/*
 * A plain holder of transition state; ReturnPacket extends it, so each drawer answer carries these
 * same fields back for the next step.
 */
package com.VELNOTO.libslideshowlwp;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.VELNOTO.libLWPCommon.Options.TransitionEffects;

/**
 * What LWPMain hands the drawer for each transition step: the two screens, where they go, the
 * effect and the phase (the step reached so far, -1 before the first).
 */
public class CommandPacket {

	private TransitionEffects mTransitionEffect = null;
	private Bitmap mStartBitmap = null;
	/**
	 * The slide effect shifts this rect left by the step's share of the end target's width.
	 */
	private Rect mStartPhotoTarget = null;
	private Bitmap mEndBitmap = null;
	private Rect mEndPhotoTarget = null;
	/**
	 * The drawer only copies XPos and YPos along; no transition step reads them.
	 */
	private int mXPos = 0;
	private int mYPos = 0;
	/**
	 * DoTransitionAnimation draws phase + 1, capped at CONST_TransitionSteps: -1 draws step 0, and
	 * 29 draws 30 and ends the transition.
	 */
	private int mPhase = -1;

	public TransitionEffects getTransitionEffect() { return mTransitionEffect; }
	public void setTransitionEffect(TransitionEffects value) { mTransitionEffect = value; }
	public Bitmap getStartBitmap() { return mStartBitmap; }
	public void setStartBitmap(Bitmap value) { mStartBitmap = value; }
	public Rect getStartPhotoTarget() { return mStartPhotoTarget; }
	public void setStartPhotoTarget(Rect value) { mStartPhotoTarget = value; }
	public Bitmap getEndBitmap() { return mEndBitmap; }
	public void setEndBitmap(Bitmap value) { mEndBitmap = value; }
	public Rect getEndPhotoTarget() { return mEndPhotoTarget; }
	public void setEndPhotoTarget(Rect value) { mEndPhotoTarget = value; }
	public int getXPos() { return mXPos; }
	public void setXPos(int value) { mXPos = value; }
	public int getYPos() { return mYPos; }
	public void setYPos(int value) { mYPos = value; }
	public int getPhase() { return mPhase; }
	public void setPhase(int value) { mPhase = value; }
}
