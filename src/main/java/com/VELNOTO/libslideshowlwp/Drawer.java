package com.VELNOTO.libslideshowlwp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import com.VELNOTO.libLWPCommon.AbstractAppConfig;
import com.VELNOTO.libLWPCommon.CommonConstants;
import com.VELNOTO.libLWPCommon.CommonUtils;
import com.VELNOTO.libLWPCommon.DebugUtils.Log;
import com.VELNOTO.libLWPCommon.DrawSpecs;
import com.VELNOTO.libLWPCommon.Options;
import com.VELNOTO.libLWPCommon.Options.TransitionEffects;
import com.VELNOTO.libLWPCommon.PhotoInfo;
import com.VELNOTO.libLWPCommon.RandomNumber;
import com.VELNOTO.libLWPCommon.ScreenUtils;
import com.VELNOTO.libLWPCommon.baseprovider;
import com.VELNOTO.libslideshowlwp.ReturnPacket.ReturnCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Draws the slideshow: passes the provider's state and work through, composes each photo into a
 * screen (fitted, centred, turned to the screen's orientation, with its info text) and draws the
 * transition from one screen to the next, one step a call.
 */
public class Drawer {

	public enum Status {
		CONST_SOMETHING_WRONG, CONST_PIC_INFO_NOT_READY, CONST_PIC_INFO_IS_READY, CONST_PHOTO_IS_READY
	}

	/**
	 * Steps of a transition; at 20 ms a step it lasts about 0.6 s.
	 */
	public static final int CONST_TransitionSteps = 30;
	private static final int CONST_Strips = 8;
	private static final int CONST_TextSize = 20;
	/**
	 * The single effects, from CONST_FadeInOut to CONST_StripTrasition.
	 */
	private static final TransitionEffects[] EFFECTS = Arrays.copyOfRange(TransitionEffects.values(),
			TransitionEffects.CONST_FadeInOut.ordinal(), TransitionEffects.CONST_StripTrasition.ordinal() + 1);

	private String ClassName = "Drawer";

	private Options options;
	private DrawSpecs drawSpecs = null;
	private baseprovider provider = null;
	private TransitionEffectManager teMgr = null;

	private float mXOffset, mYOffset, mXStep, mYStep;
	private int mXPixels, mYPixels;

	/**
	 * The photo taken from the provider and not drawn yet, and the one on the screen.
	 */
	private Bitmap mNextPhoto = null;
	private PhotoInfo mNextInfo = null;
	private int mNextTotal = 0;
	private Bitmap mPhoto = null;
	private PhotoInfo mInfo = null;
	private int mTotal = 0;
	/**
	 * The screen last drawn with its info saved; the next transition starts from it.
	 */
	private Bitmap mScreen = null;

	private final List<TransitionEffects> lstShuffled = new ArrayList<TransitionEffects>();
	private int iSequentialEffect = -1;
	private final RandomNumber rnEffect = new RandomNumber(0, EFFECTS.length - 1);

	public Drawer(AbstractAppConfig appConfig) {
		options = new Options(appConfig);
	}

	public void setContext(Context context) {
		drawSpecs = new DrawSpecs(context);
	}

	public Options getOptions() { return options; }
	public DrawSpecs getDrawSpecs() { return drawSpecs; }
	public void setProvider(baseprovider value) { provider = value; }
	public void setTransitionEffectManager(TransitionEffectManager value) { teMgr = value; }

	/**
	 * Kept for scrolling, which this version leaves off: the photo does not pan.
	 */
	public void setOffsets(float x, float y) { mXOffset = x; mYOffset = y; }
	public void setOffsetSteps(float x, float y) { mXStep = x; mYStep = y; }
	public void setOffsetPixels(int x, int y) { mXPixels = x; mYPixels = y; }

	public Status getStatus() {
		if (provider == null)
			return Status.CONST_SOMETHING_WRONG;
		if (!provider.isPhotoInfoReady())
			return Status.CONST_PIC_INFO_NOT_READY;
		// The search answered, but with no photo at all.
		if (!provider.CheckPhotos())
			return Status.CONST_SOMETHING_WRONG;
		return provider.isPhotoReady() ? Status.CONST_PHOTO_IS_READY : Status.CONST_PIC_INFO_IS_READY;
	}

	public void CheckPhotoInfoTask() {
		provider.CheckPhotoInfoTask();
	}

	public void NextPhoto() {
		provider.NextPhoto(options.getDisplayOrder(), drawSpecs.getScreenWidth(), drawSpecs.getScreenHeight());
	}

	/**
	 * Takes the ready photo, with its info, as the next one to show.
	 */
	public void GetPhoto() {
		mNextPhoto = provider.GetPhoto();
		mNextInfo = provider.getPhotoInfo();
		mNextTotal = provider.getTotal();
	}

	public void CheckContinuousTask() {
		provider.CheckContinuousTask();
	}

	/**
	 * fgNewPhoto: show the next photo (the first one at once, later ones through a transition);
	 * otherwise draw the current photo again. fgSaveBmpInfo: keep what is drawn as the screen
	 * that the next transition starts from.
	 */
	public ReturnPacket draw(boolean fgNewPhoto, boolean fgSaveBmpInfo, Canvas c) {
		String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "draw()");
		if (!fgNewPhoto) {
			if (mPhoto == null)
				return new ReturnPacket(ReturnCode.CONST_RC_FAIL_NOTREADY);
			// Only a screen to keep is composed into a bitmap of its own; a scroll's redraw goes
			// straight onto the canvas.
			if (fgSaveBmpInfo) {
				mScreen = compose(mPhoto, mInfo, mTotal, c.getWidth(), c.getHeight());
				c.drawBitmap(mScreen, 0, 0, null);
			} else {
				composeOnto(c, mPhoto, mInfo, mTotal);
			}
			return new ReturnPacket(ReturnCode.CONST_RC_OK);
		}

		if ((mNextPhoto == null) && provider.isPhotoReady())
			GetPhoto();
		if (mNextPhoto == null) {
			Log.d(CommonConstants.myTag, ClassMethodName + "no photo is ready.");
			return new ReturnPacket(ReturnCode.CONST_RC_FAIL_NOTREADY);
		}

		Bitmap screen = compose(mNextPhoto, mNextInfo, mNextTotal, c.getWidth(), c.getHeight());
		TransitionEffects te = (mScreen == null) ? null : pickEffect();
		ReturnPacket rp;
		if (te == null) {
			c.drawBitmap(screen, 0, 0, null);
			rp = new ReturnPacket(ReturnCode.CONST_RC_OK);
		} else {
			c.drawBitmap(mScreen, 0, 0, null);
			rp = new ReturnPacket(ReturnCode.CONST_RC_StartTransitionAnimation);
			rp.setTransitionEffect(te);
			rp.setStartBitmap(mScreen);
			rp.setStartPhotoTarget(new Rect(0, 0, mScreen.getWidth(), mScreen.getHeight()));
			rp.setEndBitmap(screen);
			rp.setEndPhotoTarget(new Rect(0, 0, c.getWidth(), c.getHeight()));
			rp.setXPos(mXPixels);
			rp.setYPos(mYPixels);
		}
		mPhoto = mNextPhoto;
		mInfo = mNextInfo;
		mTotal = mNextTotal;
		mNextPhoto = null;
		if (fgSaveBmpInfo)
			mScreen = screen;
		Log.d(CommonConstants.myTag, ClassMethodName + "effect=" + te);
		return rp;
	}

	/**
	 * The effect of the next transition; null (an unknown effect name) changes the photo at once.
	 */
	private TransitionEffects pickEffect() {
		TransitionEffects te = options.getTransitionEffect();
		if (te == TransitionEffects.CONST_Shuffle) {
			// Every effect once, in a shuffled order, before any comes again.
			if (lstShuffled.isEmpty()) {
				lstShuffled.addAll(Arrays.asList(EFFECTS));
				Collections.shuffle(lstShuffled);
			}
			return lstShuffled.remove(0);
		}
		if (te == TransitionEffects.CONST_SequentialOrder) {
			iSequentialEffect = (iSequentialEffect + 1) % EFFECTS.length;
			return EFFECTS[iSequentialEffect];
		}
		if (te == TransitionEffects.CONST_RandomOrder)
			return EFFECTS[rnEffect.getInt()];
		return te;
	}

	/**
	 * Draws the whole photo fitted to a w x h screen, centred on black, a quarter turn first when
	 * its orientation differs from the screen's, then its info text.
	 */
	private Bitmap compose(Bitmap photo, PhotoInfo info, int total, int w, int h) {
		Bitmap screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		composeOnto(new Canvas(screen), photo, info, total);
		return screen;
	}

	private void composeOnto(Canvas sc, Bitmap photo, PhotoInfo info, int total) {
		int w = sc.getWidth();
		int h = sc.getHeight();
		sc.drawColor(Color.BLACK);
		int pw = photo.getWidth();
		int ph = photo.getHeight();
		boolean fgTurn = options.getRotationFlag() && ((pw > ph) != (w > h));
		sc.save();
		sc.translate(w / 2f, h / 2f);
		if (fgTurn)
			sc.rotate(90);
		float scale = fgTurn ? Math.min((float) h / pw, (float) w / ph) : Math.min((float) w / pw, (float) h / ph);
		sc.drawBitmap(photo, null, new RectF(-pw * scale / 2, -ph * scale / 2, pw * scale / 2, ph * scale / 2),
				new Paint(Paint.FILTER_BITMAP_FLAG));
		sc.restore();
		if (info != null)
			drawPhotoInfo(sc, info, total, w);
	}

	/**
	 * The info lines that their options turn on, from below the status bar down.
	 */
	private void drawPhotoInfo(Canvas c, PhotoInfo info, int total, int w) {
		List<String> lines = new ArrayList<String>();
		if (options.getDisplayTitleFlag())
			lines.add(info.getPhotoTitle());
		if (options.getDisplayDescriptionFlag())
			lines.add(info.getPhotoDescription());
		if (options.getDisplayOwnerNameFlag())
			lines.add(info.getOwnerName());
		if (options.getDisplayDatePublishedFlag() && (info.getDatePublished() != null))
			lines.add(CommonUtils.getDateTimeString(info.getDatePublished()));
		if (options.getDisplayIndexAndTotalFlag())
			lines.add((info.getPhotoIndex() + 1) + CommonConstants.CONST_STR_SLASH + total);

		Paint cp = new Paint(Paint.ANTI_ALIAS_FLAG);
		cp.setColor(Color.WHITE);
		cp.setTextSize(CONST_TextSize);
		if (options.getDisplayShadowFlag())
			cp.setShadowLayer(3, 2, 2, Color.BLACK);
		int margin = CONST_TextSize / 2;
		float y = drawSpecs.getStatusBarHeight() + margin;
		for (String line : lines) {
			if ((line == null) || line.isEmpty())
				continue;
			y += ScreenUtils.getTextHeight(cp, "Ag") + margin;
			int n = cp.breakText(line, true, w - 2 * margin, null);
			c.drawText(line, 0, n, margin, y, cp);
		}
	}

	public ReturnPacket StartTransitionAnimation(Canvas c, CommandPacket cmd) {
		drawTransitionStep(c, cmd, 0);
		return packet(cmd, 0, ReturnCode.CONST_RC_OK);
	}

	/**
	 * Draws the step after cmd's phase; the last one reports CONST_RC_EndTransitionAnimation.
	 */
	public ReturnPacket DoTransitionAnimation(Canvas c, CommandPacket cmd) {
		int phase = Math.min(cmd.getPhase() + 1, CONST_TransitionSteps);
		drawTransitionStep(c, cmd, phase);
		return packet(cmd, phase, (phase == CONST_TransitionSteps) ? ReturnCode.CONST_RC_EndTransitionAnimation
				: ReturnCode.CONST_RC_OK);
	}

	public ReturnPacket EndTransitionAnimation(Canvas c, CommandPacket cmd) {
		drawTransitionStep(c, cmd, CONST_TransitionSteps);
		return packet(cmd, CONST_TransitionSteps, ReturnCode.CONST_RC_OK);
	}

	private static ReturnPacket packet(CommandPacket cmd, int phase, ReturnCode rc) {
		ReturnPacket rp = new ReturnPacket(rc);
		rp.setTransitionEffect(cmd.getTransitionEffect());
		rp.setStartBitmap(cmd.getStartBitmap());
		rp.setStartPhotoTarget(cmd.getStartPhotoTarget());
		rp.setEndBitmap(cmd.getEndBitmap());
		rp.setEndPhotoTarget(cmd.getEndPhotoTarget());
		rp.setXPos(cmd.getXPos());
		rp.setYPos(cmd.getYPos());
		rp.setPhase(phase);
		return rp;
	}

	/**
	 * One frame of the move from the start screen (step 0) to the end screen (the last step).
	 */
	private void drawTransitionStep(Canvas c, CommandPacket cmd, int step) {
		float p = (float) step / CONST_TransitionSteps;
		Bitmap sb = cmd.getStartBitmap();
		Bitmap eb = cmd.getEndBitmap();
		Rect st = cmd.getStartPhotoTarget();
		Rect et = cmd.getEndPhotoTarget();
		int w = et.width();
		int h = et.height();
		c.drawColor(Color.BLACK);
		if (cmd.getTransitionEffect() == TransitionEffects.CONST_FadeInOut) {
			// The start screen fades out to black, then the end screen fades in.
			Paint fade = new Paint();
			fade.setAlpha((int) (255 * Math.abs(1 - 2 * p)));
			c.drawBitmap((p < 0.5f) ? sb : eb, null, (p < 0.5f) ? st : et, fade);
			return;
		}
		if (cmd.getTransitionEffect() == TransitionEffects.CONST_SlideTrasition) {
			// The end screen comes in from the right and pushes the start screen out to the left.
			int dx = (int) (w * p);
			c.drawBitmap(sb, null, new Rect(st.left - dx, st.top, st.right - dx, st.bottom), null);
			c.drawBitmap(eb, null, new Rect(et.left + w - dx, et.top, et.right + w - dx, et.bottom), null);
			return;
		}
		c.drawBitmap(sb, null, st, null);
		c.save();
		switch (cmd.getTransitionEffect()) {
		case CONST_HorizontalTrasition:
			// Uncovered from left to right.
			c.clipRect(et.left, et.top, et.left + w * p, et.bottom);
			break;
		case CONST_VerticalTrasition:
			// Uncovered from top to bottom.
			c.clipRect(et.left, et.top, et.right, et.top + h * p);
			break;
		case CONST_DiagonalTrasition:
			// Uncovered by a triangle that grows from the top left corner.
			Path tri = new Path();
			tri.moveTo(et.left, et.top);
			tri.lineTo(et.left + 2 * w * p, et.top);
			tri.lineTo(et.left, et.top + 2 * h * p);
			tri.close();
			c.clipPath(tri);
			break;
		case CONST_ScaleTrasition:
			// Grows from the centre.
			c.scale(p, p, et.exactCenterX(), et.exactCenterY());
			break;
		default:
			// Strips, uncovered alternately from the top and from the bottom.
			Path strips = new Path();
			for (int i = 0; i < CONST_Strips; i++) {
				float left = et.left + (float) w * i / CONST_Strips;
				float right = et.left + (float) w * (i + 1) / CONST_Strips;
				if (i % 2 == 0)
					strips.addRect(left, et.top, right, et.top + h * p, Path.Direction.CW);
				else
					strips.addRect(left, et.bottom - h * p, right, et.bottom, Path.Direction.CW);
			}
			c.clipPath(strips);
			break;
		}
		c.drawBitmap(eb, null, et, null);
		c.restore();
	}
}
