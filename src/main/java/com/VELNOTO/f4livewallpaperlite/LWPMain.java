/*
 * Runs a live-wallpaper slideshow as a stage machine: each DrawMain call does one step chosen by
 * myStage, draws on the engine's surface holder, and sets the engine's post delay for the next
 * step. While photo info loads, the init stage polls the Drawer's status and draws a wait screen
 * with five dots. Once a photo is ready it draws the first photo, and then in the working stage it
 * redraws whenever the interval has passed and the wallpaper is visible. When Drawer.draw asks for
 * a transition, cmd is filled and the stages step through start, do and end of the animation
 * before returning to the working stage. fgInDraw is true while a canvas is locked, and callers
 * can read it through InDraw.
 */
package com.VELNOTO.f4livewallpaperlite;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.VELNOTO.libLWPCommon.CommonConstants;
import com.VELNOTO.libLWPCommon.DebugUtils.Log;
import com.VELNOTO.libLWPCommon.ScreenUtils;
import com.VELNOTO.libslideshowlwp.CommandPacket;
import com.VELNOTO.libslideshowlwp.Drawer;
import com.VELNOTO.libslideshowlwp.ReturnPacket;

public class LWPMain {
	/**
	 * Prefix for every log message built by CommonConstants.getClassMethodName.
	 */
	private String ClassName = "LWPMain";                                 
	private static int CONST_COLOR_FOREGROUND = Color.WHITE;
	/**
	 * The engine supplies the surface holder, the visibility flag and the working interval, and it
	 * receives the post delay chosen by each stage.
	 */
	private Slideshow.SlideShowEngine sse = null;
	private Drawer drawer = null;
	private StageConstant myStage = StageConstant.CONST_Start;
	/**
	 * Starts at -1 so the first init call makes it 0; it then cycles 0..4 to pick the filled dot
	 * on the wait screen.
	 */
	private int InitIdx = -1;
	/**
	 * With -1 the elapsed-time test in the working stage passes at once, so resetLastDrawTime
	 * forces a redraw on the next visible working call.
	 */
	private long lastDrawTime = -1;
	private long DrawTimeInterval = Slideshow.CONST_PostDelayInMilliSecsForWorkingStage;
	private Boolean fgInDraw = false;
	/**
	 * Reused across the steps of one transition, carrying the effect, bitmaps, targets, position
	 * and phase from one DrawMain call to the next.
	 */
	private CommandPacket cmd = new CommandPacket();

	public enum StageConstant {
		CONST_Start, CONST_InitStage, CONST_DrawFirstPhoto,CONST_WorkingStage,
		CONST_DoubleTouch,
		CONST_StartTransitionAnimation, CONST_DoTransitionAnimation,CONST_EndTransitionAnimation
		
	}
	
	public LWPMain(Slideshow.SlideShowEngine aSse,Drawer aDrawer) {
		sse = aSse;
		drawer = aDrawer;
	}
	
	public StageConstant getStage() {
		return myStage;
	}
	
	public boolean InDraw() {
		return fgInDraw;
	}
	
	public void resetLastDrawTime() {
		lastDrawTime = -1;
	}

	/* 단계별 처리:
	 * 1. 초기화 단계
	 * -> 2. 첫 번째 사진을 뿌려주는 부분
	 * -> 3. 작업 중
	 * 4. PostDelay를 변화시켜서 제어하는 부분
	 * 전환 시 Transition 관련 작업이 들어간다.
	 */
	public void DrawMain() {		
		// DrawMain does exactly one stage step per call; the stage and post delay it leaves decide
		// what the next call does.
		final String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "DrawMain()");
		Log.d(CommonConstants.myTag,ClassMethodName + CommonConstants.CONST_STR_ENTERED);
		switch(myStage) {
		// The start stage draws nothing and only switches to the init stage.
		case CONST_Start:
			myStage = StageConstant.CONST_InitStage;
			sse.setPostDelayInMilliSecs(Slideshow.CONST_PostDelayInMilliSecsForInitStage);
			break;
		case CONST_InitStage:			
			Log.d(CommonConstants.myTag,ClassMethodName + "Init stage.");			
			// Example: InitIdx goes -1 to 0, then 1, 2, 3, 4, and back to 0, so the filled dot
			// moves one place per init call.
			InitIdx++;
			InitIdx = InitIdx % 5;
			// On CONST_SOMETHING_WRONG the stage stays in init, so the status is polled again on
			// later calls.
			switch(drawer.getStatus()) {
			case CONST_SOMETHING_WRONG:
				Log.d(CommonConstants.myTag,ClassMethodName + "Something is wrong.");
				
				break;
			case CONST_PIC_INFO_NOT_READY:
				Log.d(CommonConstants.myTag,ClassMethodName + "picinfo is not ready.");
				drawer.CheckPhotoInfoTask();
				break;
			case CONST_PIC_INFO_IS_READY:
				Log.d(CommonConstants.myTag,ClassMethodName + "picinfo is ready.");
				drawer.NextPhoto();
				break;
			case CONST_PHOTO_IS_READY:
				Log.d(CommonConstants.myTag,ClassMethodName + "photo is ready.");
				// The photo is fetched here, but the wait screen below is still drawn once more;
				// the photo appears on the next call.
				drawer.GetPhoto();
				myStage = StageConstant.CONST_DrawFirstPhoto;
				break;
			}
			DrawWaitScreen(InitIdx);
			sse.setPostDelayInMilliSecs(Slideshow.CONST_PostDelayInMilliSecsForInitStage);			
			break;
		case CONST_DrawFirstPhoto:
			// The first photo is drawn without the visibility or elapsed-time checks the working
			// stage uses.
			DoDraw(true,true);	
			myStage = StageConstant.CONST_WorkingStage;
			sse.setPostDelayInMilliSecs(sse.getWorkingStageTimeInterval());
			//runnable의 interval값을 작업 단계의 interval 값으로 변경.
			break;
		case CONST_WorkingStage:
			Log.d(CommonConstants.myTag,ClassMethodName + "Working stage.");
			DrawTimeInterval = sse.getWorkingStageTimeInterval();
			// Example: interval 10000 ms with the last draw 3000 ms ago skips drawing, and an
			// invisible wallpaper never redraws. CheckContinuousTask still runs on every working
			// call.
			if (((System.currentTimeMillis() - lastDrawTime) >= DrawTimeInterval) &&
				(sse.getVisibleFlag() == true) )
				DoDraw(true,true);
			drawer.CheckContinuousTask();
			break;
		case CONST_DoubleTouch:
			Log.d(CommonConstants.myTag,ClassMethodName + "DoubleTouch stage.");
			DoDraw(true,true);
			break;
		case CONST_StartTransitionAnimation:
			// The start and do stages share this code because PerformTransitionAnimation branches
			// on myStage itself.
			PerformTransitionAnimation(cmd);
			sse.setPostDelayInMilliSecs(Slideshow.CONST_PostDelayInMilliSecsForTransitionAnimation);
			break;
		case CONST_DoTransitionAnimation:
			PerformTransitionAnimation(cmd);
			sse.setPostDelayInMilliSecs(Slideshow.CONST_PostDelayInMilliSecsForTransitionAnimation);
			break;
		case CONST_EndTransitionAnimation:
			PerformTransitionAnimation(cmd);
			// The final frame has already run EndTransitionAnimation, which sets these same
			// working values.
			myStage = StageConstant.CONST_WorkingStage;
			sse.setPostDelayInMilliSecs(sse.getWorkingStageTimeInterval());
			break;
		}		
		Log.d(CommonConstants.myTag,ClassMethodName + CommonConstants.CONST_STR_ENDED);
	}

	/* 이 함수 내에서 여러 return code별로 분기를 나누어서 처리한다. 
	*/
	public void DoDraw(boolean fgNewPhoto, boolean fgSaveBmpInfo) {
		// DoDraw locks the canvas, lets the Drawer paint it, and then acts on the returned code; a
		// transition request only changes the stage, and the animation frames are drawn by later
		// DrawMain calls.
		String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "DoDraw()");
		Log.d(CommonConstants.myTag,ClassMethodName + CommonConstants.CONST_STR_ENTERED);
		Log.d(CommonConstants.myTag,ClassMethodName + "NewPhoto ? " + (fgNewPhoto == true ? "Yes" : "No"));
		// Set before locking and cleared in finally, so an exception still leaves it false.
		fgInDraw = true;

		SurfaceHolder holder = sse.getSurfaceHolder();
		Canvas c = null;
		try {
			// lockCanvas can return null when no surface is available; nothing is drawn then.
			c = holder.lockCanvas();
			if (c != null) {
				Log.d(CommonConstants.myTag,ClassMethodName + "Width=" + c.getWidth() + ", Height=" + c.getHeight());				
				ReturnPacket rp = drawer.draw(fgNewPhoto,fgSaveBmpInfo,c);
				if (rp == null) {
					Log.d(CommonConstants.myTag,ClassMethodName + "Return packet is null.");
					// A missing packet falls back to the working stage, which also ends any
					// transition in progress.
					myStage = StageConstant.CONST_WorkingStage;
				} else {
					switch (rp.getReturnCode()) {
					case CONST_RC_OK:
						Log.d(CommonConstants.myTag,ClassMethodName + "Retrieve the next photo.");
						// OK and not-ready both advance to the next photo only for a new-photo
						// draw; CONST_RC_FAIL_OTHER never advances.
						if (fgNewPhoto == true)
							drawer.NextPhoto();							
						break;
					case CONST_RC_FAIL_NOTREADY:
						Log.d(CommonConstants.myTag,ClassMethodName + "the return code of Return packet is failed. Photo not ready.");						
						if (fgNewPhoto == true)
							drawer.NextPhoto();
						break;
					case CONST_RC_FAIL_OTHER:
						Log.d(CommonConstants.myTag,ClassMethodName + "the return code of Return packet is failed. Other.");
						break;
					case CONST_RC_StartTransitionAnimation:
						// cmd is filled before the stage switch so the next DrawMain call has the
						// bitmaps and effect to animate.
						setCommandPacket(cmd,rp);
						Log.d(CommonConstants.myTag,ClassMethodName + "StartTransitionAnimation.");
						StartTransitionAnimation();		         					
						break;
					default:
						Log.d(CommonConstants.myTag,ClassMethodName + "the return code of Return packet is unknown (default). ");
						break;						
					}					
				}
			} 
			// Updated even when the canvas was null or the draw failed, so the working stage waits
			// a full interval before trying again.
			if (fgNewPhoto == true)
				lastDrawTime = System.currentTimeMillis();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Posting in finally releases the locked canvas even after an exception.
			if ((c != null) && (holder != null)) {
				holder.unlockCanvasAndPost(c);
			}
			Log.d(CommonConstants.myTag,ClassMethodName + "finally : Unlock canvas completely.");
			fgInDraw = false;
			Log.d(CommonConstants.myTag,ClassMethodName + CommonConstants.CONST_STR_ENDED);
		}
	}
	
	/**
	 * Copies seven fields from the packet; an exception partway through leaves cmd partly updated,
	 * and it is only logged.
	 */
	private void setCommandPacket(CommandPacket cmd, ReturnPacket rp) {
		try {
			cmd.setTransitionEffect(rp.getTransitionEffect()); 
			cmd.setStartBitmap(rp.getStartBitmap());
			cmd.setStartPhotoTarget(rp.getStartPhotoTarget());
			cmd.setEndBitmap(rp.getEndBitmap());		
			cmd.setEndPhotoTarget(rp.getEndPhotoTarget());
			cmd.setXPos(rp.getXPos());
			cmd.setYPos(rp.getYPos());		
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(CommonConstants.myTag,ClassName + "/setCommandPacket() : " + e.getMessage());			
		}		
	}
	
	
	/**
	 * Draws one transition frame per call. The step is picked by myStage, and any null packet or
	 * missing bitmap ends the animation by returning to the working stage.
	 */
	private void PerformTransitionAnimation(CommandPacket cmd) {
		final String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "PerformTransitionAnimation()");
		Log.d(CommonConstants.myTag,ClassMethodName + CommonConstants.CONST_STR_ENTERED);
		fgInDraw = true;
		
		SurfaceHolder holder = sse.getSurfaceHolder();
		Canvas c = null;
		try {
			c = holder.lockCanvas();
			if (c != null) {				
				Log.d(CommonConstants.myTag,ClassMethodName + "Width=" + c.getWidth() + ", Height=" + c.getHeight());
				ReturnPacket rp = null;
				switch(myStage) {
				case CONST_StartTransitionAnimation:
					Log.d(CommonConstants.myTag,ClassMethodName + "StartTransitionAnimation.");
					// Phase -1 marks fade-in and 1 fade-out, going by the checks below; the start
					// step always begins at -1.
					cmd.setPhase(-1);
					
					try 
					{
						// Exceptions from the Drawer are caught here so rp stays null and the
						// stage falls back below.
						rp = drawer.StartTransitionAnimation(c, cmd);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					if (rp == null) 
					{
						myStage = StageConstant.CONST_WorkingStage;
					} else 
					{
						if (rp.getPhase() == -1) // Fade-in
							Log.d(CommonConstants.myTag,ClassMethodName + "rp.fade-in.");
						
						if (rp.getPhase() == 1) // Fade-out
							Log.d(CommonConstants.myTag,ClassMethodName + "rp.fade-out.");
							
						if ((rp.getStartBitmap() == null) || (rp.getEndBitmap() == null)) {
							myStage = StageConstant.CONST_WorkingStage;
							break;
						}
							
						// The phase is copied back from the packet so the next step continues from
						// where the Drawer left off.
						setCommandPacket(cmd,rp);
						cmd.setPhase(rp.getPhase());
						
						if (cmd.getPhase() == -1) // Fade-in
							Log.d(CommonConstants.myTag,ClassMethodName + "CONST_StartTransitionAnimation.fade-in.");
						
						if (cmd.getPhase() == 1) // Fade-out
							Log.d(CommonConstants.myTag,ClassMethodName + "CONST_StartTransitionAnimation.fade-out.");
						
						myStage = StageConstant.CONST_DoTransitionAnimation;
						Log.d(CommonConstants.myTag,ClassMethodName + "myStage=" + myStage);
					}
					break;
				case CONST_DoTransitionAnimation:
					Log.d(CommonConstants.myTag,ClassMethodName + "DoTransitionAnimation.");
					
					// Unlike the start step, this call has no inner try; an exception reaches the
					// outer catch with myStage unchanged, so the same step runs again next call.
					rp = drawer.DoTransitionAnimation(c,cmd);
					
					if (rp == null) {
						myStage = StageConstant.CONST_WorkingStage;
						break;
					}
					
					if (rp.getPhase() == -1) // Fade-in
						Log.d(CommonConstants.myTag,ClassMethodName + "rp.fade-in.");
					
					if (rp.getPhase() == 1) // Fade-out
						Log.d(CommonConstants.myTag,ClassMethodName + "rp.fade-out.");
						
					if ((rp.getStartBitmap() == null) || 
						(rp.getEndBitmap() == null)) 
					{
						myStage = StageConstant.CONST_WorkingStage;
						break;
					}
					
					setCommandPacket(cmd,rp);
					cmd.setPhase(rp.getPhase());
					
					if (cmd.getPhase() == -1)
						Log.d(CommonConstants.myTag,ClassMethodName + "cmd.fade-in.");
					if (cmd.getPhase() == 1)
						Log.d(CommonConstants.myTag,ClassMethodName + "cmd.fade-out.");
					
					// Only an explicit end code moves on; any other code keeps repeating this step
					// on later calls.
					if (rp.getReturnCode() == ReturnPacket.ReturnCode.CONST_RC_EndTransitionAnimation) {
						myStage = StageConstant.CONST_EndTransitionAnimation;
					}
					break;
				case CONST_EndTransitionAnimation:					
					// After the final frame the next photo is requested and the working stage and
					// interval are restored.
					drawer.EndTransitionAnimation(c, cmd);			
					
					Log.d(CommonConstants.myTag,ClassMethodName + "Retrieve the next photo.");
					drawer.NextPhoto();
					EndTransitionAnimation();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if ((c != null) && (holder != null)) {
				holder.unlockCanvasAndPost(c);
			}
			fgInDraw = false;
			Log.d(CommonConstants.myTag,ClassMethodName + CommonConstants.CONST_STR_ENDED);
		}
	}
	
	/**
	 * Called from DoDraw while its canvas is locked; it only switches the stage and delay, and the
	 * first animation frame is drawn on the next DrawMain call.
	 */
	private void StartTransitionAnimation() {
		String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "StartTransitionAnimation()");
		Log.d(CommonConstants.myTag,ClassMethodName + CommonConstants.CONST_STR_ENTERED);
		
		myStage = StageConstant.CONST_StartTransitionAnimation;
		sse.setPostDelayInMilliSecs(Slideshow.CONST_PostDelayInMilliSecsForTransitionAnimation);
		Log.d(CommonConstants.myTag,ClassMethodName + "PostDelayInMilliSecs=" + sse.getPostDelayInMilliSecs());
		Log.d(CommonConstants.myTag,ClassMethodName + "myStage=" + myStage);
		
		Log.d(CommonConstants.myTag,ClassMethodName + CommonConstants.CONST_STR_ENDED);
	}
	
	private void EndTransitionAnimation() {
		String ClassMethodName = CommonConstants.getClassMethodName(ClassName, "EndTransitionAnimation()");
		Log.d(CommonConstants.myTag,ClassMethodName + CommonConstants.CONST_STR_ENTERED);

		myStage = StageConstant.CONST_WorkingStage;
		sse.setPostDelayInMilliSecs(sse.getWorkingStageTimeInterval());
		
		Log.d(CommonConstants.myTag,ClassMethodName + CommonConstants.CONST_STR_ENDED);
	}
	
	/**
	 * Paints a black screen with a centered message and a row of five dots, filling the one at
	 * idx.
	 */
	private void DrawWaitScreen(int idx) {	
	CommonConstants.getClassMethodName(ClassName, "DrawWaitScreen()");
	SurfaceHolder holder = sse.getSurfaceHolder();
	Canvas c = null;
	try {
		c = holder.lockCanvas();
		if (c != null) {
			String msg = "Data is retrieving. Please wait...";
			int ww = c.getWidth();
			int hh = c.getHeight();
			
			Paint cp = new Paint();
			// Text size 16 px; the measured bounds set both the dot row's width and its position.
			cp.setTextSize(16);
			cp.setColor(CONST_COLOR_FOREGROUND);
			cp.setAntiAlias(true);
			Rect bounds = new Rect();
			cp.getTextBounds(msg,0,msg.length(),bounds);
			
			// 화면
			c.drawColor(Color.BLACK);
			ScreenUtils.DrawText(msg, c, cp, 0, 0, ww, hh);
			
			// 원
			int x = (ww - bounds.width()) / 2;
			// x and y place the text bounds at the center of the canvas; the dots start at that
			// left edge.
			int y = (hh - bounds.height()) / 2;
			
			int cnt = 5;
			int r = 5;
			// spacing between neighbouring circles
			int d = (bounds.width() - (r*cnt)) / ((cnt-1));
			// Moves the dot row 12 px below the text's centered top.
			y = y + 12;
			
			for(int i = 0;i < cnt;i++) {
				if (i == idx) 
					cp.setStyle(Paint.Style.FILL);
				else
					cp.setStyle(Paint.Style.STROKE);
					
				c.drawCircle(x + ((i+1) * r) + (i * d),y,r,cp);
			}			
		}
	} catch (Exception e) {
		e.printStackTrace();
	} finally {	
		if ((c != null) && (holder != null)) {
			holder.unlockCanvasAndPost(c);
		}
	}	
	}
}
