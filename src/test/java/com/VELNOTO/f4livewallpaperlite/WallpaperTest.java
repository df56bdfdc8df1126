/*
 * Runs the live wallpaper end to end on a 240 x 400 surface against FlickrStandIn serving the
 * sample photos, and checks the frames by pixel and by the main looper's clock. setUp starts the
 * server and points the provider at it. show() creates an engine through WallpaperHost and records
 * a copy of every posted frame in frames, with its time since show() in times. Each test then
 * drives the clock with WallpaperHost.run and inspects frames, host.stage() and the preferences.
 * Preferences written before show() set the starting state, and those written afterwards are
 * expected to take effect without a new engine.
 */
package com.VELNOTO.f4livewallpaperlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.VELNOTO.f4livewallpaperlite.LWPMain.StageConstant;
import com.VELNOTO.libflickrimagesprovider.FlickrProvider;
import com.VELNOTO.libslideshowlwp.Drawer;

import flickrstandin.FlickrStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper's jobs, run as Android runs it: the sample photos served by the Flickr stand-in,
 * the engine on a 240 x 400 surface, the main looper's clock driven by WallpaperHost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperHost.ShadowEngine.class, qualifiers = "w240dp-h400dp-mdpi")
public class WallpaperTest {

	/**
	 * At mdpi one dp is one pixel, so these sizes match the w240dp-h400dp qualifiers.
	 */
	private static final int W = 240, H = 400;

	private FlickrStandIn flickr;
	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	private final List<Long> times = new ArrayList<Long>();
	private long t0;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server take a free port. The REST URL property must be set before the
		// engine's provider makes its first request.
		flickr = FlickrStandIn.start(new File(FlickrStandIn.SAMPLE_PHOTOS), 0);
		System.setProperty(FlickrProvider.PROPERTY_REST_URL, flickr.getRestUrl());
	}

	@After
	public void tearDown() {
		flickr.stop();
	}

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Slideshow.SHARED_PREFS_NAME, 0);
	}

	/**
	 * Shows a new engine, recording each frame it posts and when.
	 */
	private WallpaperHost show() throws Exception {
		t0 = SystemClock.uptimeMillis();
		return new WallpaperHost(W, H, bmp -> {
			// The holder posts the same bitmap every time, so each frame must be copied, or later
			// draws would overwrite every recorded frame.
			frames.add(bmp.copy(Bitmap.Config.ARGB_8888, false));
			times.add(SystemClock.uptimeMillis() - t0);
		});
	}

	private Bitmap last() {
		return frames.get(frames.size() - 1);
	}

	/**
	 * Each channel below 16 counts as black, so anti-aliased or decoded near-black pixels still
	 * pass.
	 */
	private static boolean isBlack(int pixel) {
		return (Color.red(pixel) < 16) && (Color.green(pixel) < 16) && (Color.blue(pixel) < 16);
	}

	/**
	 * Frames that differ from the one before, between two clock times.
	 */
	private int changes(long from, long to) {
		// Counts frame i only when its time lies within from..to, both inclusive, and its pixels
		// differ from frame i-1. Frame 0 is never counted, and a redraw of an identical picture
		// adds nothing.
		int n = 0;
		for (int i = 1; i < frames.size(); i++)
			if ((times.get(i) >= from) && (times.get(i) <= to) && !frames.get(i).sameAs(frames.get(i - 1)))
				n++;
		return n;
	}

	@Test
	public void waitScreenThenFirstPhotoThenNextOnEachInterval() throws Exception {
		// Written before show() so that the engine starts with a 10 s interval.
		prefs().edit().putString("slideshow_TimeInterval", "10").commit();
		WallpaperHost host = show();

		// The wait screen's circles, placed as LWPMain places them.
		String msg = "Data is retrieving. Please wait...";
		Paint cp = new Paint();
		cp.setTextSize(16);
		cp.setAntiAlias(true);
		Rect b = new Rect();
		cp.getTextBounds(msg, 0, msg.length(), b);
		// Rebuilds the five circle positions. d is the text width less 25 px, split into four
		// gaps, and circle i sits at the text's left edge plus (i+1)*5 + i*d. y is 12 px below the
		// top of the text block, which is centred vertically.
		int d = (b.width() - 25) / 4;
		int y = (H - b.height()) / 2 + 12;
		// At 2 s only circle 0 is lit and at 3 s only circle 1, so the lit circle advances once a
		// second while the stage is still init.
		for (int idx = 0; idx < 2; idx++) {
			WallpaperHost.run((idx == 0) ? 2000 : 1000);
			assertEquals(StageConstant.CONST_InitStage, host.stage());
			for (int i = 0; i < 5; i++)
				assertEquals(i == idx, !isBlack(last().getPixel((W - b.width()) / 2 + (i + 1) * 5 + i * d, y)));
		}

		// The first photo, a landscape one turned to the portrait screen and fitted: black above.
		WallpaperHost.run(2000);
		assertEquals(StageConstant.CONST_WorkingStage, host.stage());
		// The last frame so far is at exactly 5000 ms, so the first photo is drawn on that tick.
		assertEquals(5000, (long) times.get(times.size() - 1));
		assertTrue(isBlack(last().getPixel(W / 2, 5)));
		assertFalse(isBlack(last().getPixel(W / 4, H / 2)));
		// The one after it is fetched ahead.
		assertEquals(Drawer.Status.CONST_PHOTO_IS_READY, host.engine.getDrawer().getStatus());

		// Nothing until the interval is over; then a transition of 20 ms frames to the next photo.
		int n = frames.size();
		// 9990 ms brings the clock to 14990, just short of 10 s after the first photo at 5000, so
		// no frame may be posted yet.
		WallpaperHost.run(9990);
		assertEquals(n, frames.size());
		WallpaperHost.run(1000);
		// The transition starts at 15000 and then posts a frame every 20 ms, CONST_TransitionSteps
		// + 3 frames in all within that second.
		assertEquals(15000, (long) times.get(n));
		assertEquals(20, times.get(n + 1) - times.get(n));
		assertEquals(Drawer.CONST_TransitionSteps + 3, frames.size() - n);
		assertEquals(StageConstant.CONST_WorkingStage, host.stage());
		assertFalse(last().sameAs(frames.get(n - 1)));
		host.destroy();
	}

	@Test
	public void settingsApplyAtOnceAndScrollRedrawsWithPhotoInfo() throws Exception {
		WallpaperHost host = show();
		WallpaperHost.run(5000);
		Bitmap plain = last();

		// The info lines, drawn below the status bar (24 px here) over the photo.
		prefs().edit().putBoolean("slideshow_DisplayTitle", true).putBoolean("slideshow_DisplayDescription", true)
				.putBoolean("slideshow_DisplayOwnerName", true).putBoolean("slideshow_DisplayDatePublished", true)
				.putBoolean("slideshow_DisplayIndexAndTotal", true).commit();
		int n = frames.size();
		// A change of scroll offsets makes the engine redraw once, before any clock time passes,
		// with the info settings just written.
		host.engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -120, 0);
		assertEquals(n + 1, frames.size());
		Bitmap info = last();
		int lines = 0;
		// Scans every row for a pixel that differs from the plain frame. Each such row must lie
		// below the 24 px status bar, and lines ends up as the last differing row.
		for (int y = 0; y < H; y++) {
			boolean fgDiffers = false;
			for (int x = 0; x < W; x++)
				fgDiffers |= info.getPixel(x, y) != plain.getPixel(x, y);
			if (fgDiffers) {
				assertTrue(y > 24);
				lines = y;
			}
		}
		// Five lines of 20 px text.
		assertTrue(lines > 24 + 5 * 20);

		// Turning on the shadow must change the picture drawn on the next redraw.
		prefs().edit().putBoolean("slideshow_Shadow", true).commit();
		host.engine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		assertFalse(last().sameAs(info));

		// A new interval applies from the next tick on.
		prefs().edit().putString("slideshow_TimeInterval", "10").commit();
		// With the default 60 s interval counting from the first photo at 5000, nothing may change
		// before the tick at 65000. From then on photos change every 10 s, for example at 75000.
		assertEquals(10000, host.engine.getWorkingStageTimeInterval());
		WallpaperHost.run(60000);
		assertEquals(0, changes(5001, 64999));
		WallpaperHost.run(11000);
		assertTrue(changes(65000, 66000) > 0);
		assertTrue(changes(75000, 76000) > 0);
		host.destroy();
	}

	@Test
	public void resumesFromThePhotoShownWhenDestroyed() throws Exception {
		prefs().edit().putString("slideshow_TimeInterval", "10").commit();
		WallpaperHost host = show();
		WallpaperHost.run(30000);
		Bitmap third = last();
		host.destroy();
		// After 30 s at a 10 s interval the third photo is showing, drawn at 5, 15 and 25 s.
		// Destroying the engine stores its zero-based index 2 in "from", together with the page
		// and the sort, and the next engine must show that same picture first.
		assertEquals(2, prefs().getInt("from", -1));
		assertEquals(1, prefs().getInt("FlickPageNo", -1));
		assertEquals("date-posted-desc", prefs().getString("FlickSortSpec", null));

		// Clearing frames makes last() refer only to the new engine's frames.
		frames.clear();
		show();
		WallpaperHost.run(5000);
		assertTrue(last().sameAs(third));
	}

	/**
	 * Two down/up pairs at the same point, each held 50 ms and 100 ms apart, built from the
	 * current clock with no looper time run between them.
	 */
	private void doubleTap(WallpaperHost host) {
		long t = SystemClock.uptimeMillis();
		host.engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		host.engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		host.engine.onTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 100, 100, 0));
		host.engine.onTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	@Test
	public void doubleTapShowsTheNextPhotoOnlyWhenOn() throws Exception {
		WallpaperHost host = show();
		WallpaperHost.run(6000);
		doubleTap(host);
		WallpaperHost.run(1000);
		// With the double-tap setting off, the tap at 6 s changes nothing.
		assertEquals(0, changes(5001, 7000));

		prefs().edit().putBoolean("slideshow_DoubleTap", true).commit();
		doubleTap(host);
		// With the setting on, the tap moves the stage to the transition at once, before any clock
		// time passes.
		assertEquals(StageConstant.CONST_StartTransitionAnimation, host.stage());
		WallpaperHost.run(1000);
		assertTrue(changes(7000, 8000) > 0);
		// The interval starts again from the tap.
		WallpaperHost.run(59000);
		// The tap at 7 s restarts the 60 s interval, so the next change comes at about 67 s, not
		// 65 s.
		assertEquals(0, changes(8001, 67000));
		WallpaperHost.run(1000);
		assertTrue(changes(67001, 68000) > 0);
		host.destroy();
	}

	@Test
	public void hiddenStopsTheTimerAndShownRedrawsOrMovesOn() throws Exception {
		prefs().edit().putString("slideshow_TimeInterval", "10").commit();
		WallpaperHost host = show();
		WallpaperHost.run(6000);
		Bitmap first = last();
		host.engine.onVisibilityChanged(false);
		int n = frames.size();
		WallpaperHost.run(5000);
		// While hidden, the engine posts no frames.
		assertEquals(n, frames.size());

		// Hidden for less than the interval: the same photo again.
		host.engine.onVisibilityChanged(true);
		// Shown again after 5 s, less than the 10 s interval, the engine redraws the same photo at
		// once as exactly one frame.
		assertEquals(n + 1, frames.size());
		assertTrue(last().sameAs(first));

		// Hidden for longer: the next photo at once.
		host.engine.onVisibilityChanged(false);
		// Hidden for 11 s, longer than the interval, so showing the engine starts the transition
		// to the next photo straight away.
		WallpaperHost.run(11000);
		host.engine.onVisibilityChanged(true);
		assertEquals(StageConstant.CONST_StartTransitionAnimation, host.stage());
		WallpaperHost.run(1000);
		assertEquals(StageConstant.CONST_WorkingStage, host.stage());
		assertFalse(last().sameAs(first));
		host.destroy();
	}

	@Test
	public void withoutNetworkNothingIsDrawnAndAToastShowsOnceAMinute() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so that the network can be given back later in the test.
		NetworkInfo connected = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		WallpaperHost host = show();
		// With no active network the engine never draws, and a toast is shown at once and again
		// about a minute later: one toast by 30 s, two by 62 s.
		WallpaperHost.run(30000);
		assertEquals(0, frames.size());
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("There is no network connection available. Please turn it on.", ShadowToast.getTextOfLatestToast());
		WallpaperHost.run(32000);
		assertEquals(2, ShadowToast.shownToastCount());

		shadowOf(cm).setActiveNetworkInfo(connected);
		// With the network back, the engine reaches the working stage and draws within 5 s.
		WallpaperHost.run(5000);
		assertEquals(StageConstant.CONST_WorkingStage, host.stage());
		assertNotEquals(0, frames.size());
		host.destroy();
	}
}
