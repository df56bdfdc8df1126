/*
 * The host's part of running the live wallpaper under Robolectric, which attaches no engine to a
 * surface: what Android's wallpaper system does, and no more. It creates the service and an engine,
 * gives the engine a surface whose canvas draws on a real bitmap, makes the system's lifecycle calls
 * and runs the main looper's clock. Used by the start (StartWallpaper) and the tests.
 */
package com.VELNOTO.f4livewallpaperlite;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Consumer;

public class WallpaperHost {

	/**
	 * Answers the Engine calls that need an attached wallpaper system.
	 */
	@Implements(WallpaperService.Engine.class)
	public static class ShadowEngine {
		@Implementation
		protected int getDesiredMinimumWidth() { return surfaceWidth; }
		@Implementation
		protected int getDesiredMinimumHeight() { return surfaceHeight; }
		@Implementation
		protected boolean isPreview() { return false; }
	}

	static int surfaceWidth, surfaceHeight;

	/**
	 * A surface whose canvas draws on one bitmap; each frame posted is handed on.
	 */
	public static class BitmapHolder extends BaseSurfaceHolder {
		public final Bitmap bitmap;
		public Consumer<Bitmap> onPost = frame -> { };

		BitmapHolder(int w, int h) {
			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			setSurfaceFrameSize(w, h);
		}

		@Override public Canvas lockCanvas() { return new Canvas(bitmap); }
		@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
		@Override public void unlockCanvasAndPost(Canvas canvas) { onPost.accept(bitmap); }
		@Override public boolean isCreating() { return false; }
		@Override public void setKeepScreenOn(boolean screenOn) { }
		@Override public void onUpdateSurface() { }
		@Override public void onRelayoutContainer() { }
		@Override public boolean onAllowLockCanvas() { return true; }
	}

	public final Slideshow service;
	public final Slideshow.SlideShowEngine engine;
	public final BitmapHolder holder;

	/**
	 * Creates the service and an engine, and shows the engine on a w x h surface.
	 */
	public WallpaperHost(int w, int h, Consumer<Bitmap> onPost) throws Exception {
		surfaceWidth = w;
		surfaceHeight = h;
		service = Robolectric.setupService(Slideshow.class);
		engine = (Slideshow.SlideShowEngine) service.onCreateEngine();
		holder = new BitmapHolder(w, h);
		holder.onPost = onPost;
		Field f = WallpaperService.Engine.class.getDeclaredField("mSurfaceHolder");
		f.setAccessible(true);
		f.set(engine, holder);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, w, h);
		engine.onVisibilityChanged(true);
	}

	/**
	 * Runs the main looper's clock for ms, 20 ms a step. After each step it waits for the provider's
	 * fetches to end, so that they take no time on that clock.
	 */
	public static void run(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 20) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(20, ms - t)));
			for (Thread th : Thread.getAllStackTraces().keySet())
				if (th.getName().equals("FlickrProvider"))
					th.join();
		}
	}

	/**
	 * Hides and destroys the engine.
	 */
	public void destroy() {
		engine.onVisibilityChanged(false);
		engine.onSurfaceDestroyed(holder);
		engine.onDestroy();
	}

	public LWPMain.StageConstant stage() throws Exception {
		Field f = Slideshow.SlideShowEngine.class.getDeclaredField("LWPmain");
		f.setAccessible(true);
		return ((LWPMain) f.get(engine)).getStage();
	}
}
