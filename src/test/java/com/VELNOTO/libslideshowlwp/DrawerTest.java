/*
 * Tests the slideshow Drawer's transition effects under Robolectric. Effect names from the app's
 * string array must resolve to TransitionEffects, each single effect must run a fixed number of
 * steps from a red to a blue bitmap and end on the blue one, and the Shuffle, SequentialOrder and
 * RandomOrder settings must choose among the single effects as photos change. SINGLE holds enum
 * values 1 to 7 as the seven single effects. The last test connects a Drawer to a FlickrProvider
 * on FlickrStandIn and drives it as the engine's ticks do.
 */
package com.VELNOTO.libslideshowlwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.VELNOTO.f4livewallpaperlite.AppConfig;
import com.VELNOTO.f4livewallpaperlite.WallpaperHost;
import com.VELNOTO.libLWPCommon.Options.TransitionEffects;
import com.VELNOTO.libflickrimagesprovider.FlickrProvider;
import com.VELNOTO.libslideshowlwp.ReturnPacket.ReturnCode;

import flickrstandin.FlickrStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The transition effects: their names, their frames, and the order in which they are used.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h400dp-mdpi")
public class DrawerTest {

	private static final List<TransitionEffects> SINGLE = Arrays.asList(TransitionEffects.values()).subList(1, 8);

	@Test
	public void effectNamesResolveCaseInsensitivelyAndUnknownToNull() {
		TransitionEffectManager mgr = new TransitionEffectManager();
		// The array lists Shuffle, SequentialOrder and RandomOrder first, then the single effects
		// in SINGLE's order. Upper-casing the names checks that lookup ignores case.
		String[] names = getArray("slideshow_TransitionEffects_value");
		assertEquals(TransitionEffects.CONST_Shuffle, mgr.getID(names[0]));
		assertEquals(TransitionEffects.CONST_SequentialOrder, mgr.getID(names[1]));
		assertEquals(TransitionEffects.CONST_RandomOrder, mgr.getID(names[2]));
		for (int i = 3; i < names.length; i++)
			assertEquals(SINGLE.get(i - 3), mgr.getID(names[i].toUpperCase()));
		assertNull(mgr.getID("Spin"));
	}

	private static String[] getArray(String name) {
		android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
		// Looks up the array id by name at run time in the wallpaper app's package.
		return res.getStringArray(res.getIdentifier(name, "array", "com.VELNOTO.f4livewallpaperlite"));
	}

	private static Bitmap solid(int color) {
		Bitmap b = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}

	@Test
	public void eachEffectMovesItsOwnWayStepByStepToTheEndPhoto() {
		Drawer drawer = new Drawer(new AppConfig());
		Bitmap end = solid(Color.BLUE);
		List<Bitmap> middles = new ArrayList<Bitmap>();
		for (TransitionEffects te : SINGLE) {
			CommandPacket cmd = new CommandPacket();
			cmd.setTransitionEffect(te);
			cmd.setStartBitmap(solid(Color.RED));
			cmd.setStartPhotoTarget(new Rect(0, 0, 60, 100));
			cmd.setEndBitmap(end);
			cmd.setEndPhotoTarget(new Rect(0, 0, 60, 100));
			Bitmap screen = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(screen);
			// Starting the animation draws the start photo, so the centre pixel is red before any
			// step.
			ReturnPacket rp = drawer.StartTransitionAnimation(c, cmd);
			assertEquals(Color.RED, screen.getPixel(30, 50));
			int steps = 0;
			// Each step passes the phase from the previous ReturnPacket back in the command. The
			// loop stops on CONST_RC_EndTransitionAnimation, which must come after exactly
			// CONST_TransitionSteps steps.
			do {
				cmd.setPhase(rp.getPhase());
				rp = drawer.DoTransitionAnimation(c, cmd);
				// Keeps each effect's frame from one third of the way through. Later, no two
				// effects may have the same middle frame.
				if (++steps == Drawer.CONST_TransitionSteps / 3)
					middles.add(screen.copy(Bitmap.Config.ARGB_8888, false));
			} while (rp.getReturnCode() != ReturnCode.CONST_RC_EndTransitionAnimation);
			assertEquals(Drawer.CONST_TransitionSteps, steps);
			drawer.EndTransitionAnimation(c, cmd);
			// Ending the animation must leave the screen identical to the end bitmap.
			assertTrue(te.toString(), screen.sameAs(end));
		}
		for (int i = 0; i < middles.size(); i++)
			for (int j = i + 1; j < middles.size(); j++)
				assertFalse(SINGLE.get(i) + " " + SINGLE.get(j), middles.get(i).sameAs(middles.get(j)));
	}

	/**
	 * Draws the next photo once it is ready, as the engine's ticks do.
	 */
	private static ReturnPacket next(Drawer drawer, Canvas c) throws Exception {
		// Same bounded loop as the engine's ticks: up to four NextPhoto and CheckContinuousTask
		// rounds, each followed by a 20 ms step that waits for the fetch.
		for (int i = 0; (i < 4) && (drawer.getStatus() != Drawer.Status.CONST_PHOTO_IS_READY); i++) {
			drawer.NextPhoto();
			drawer.CheckContinuousTask();
			WallpaperHost.run(20);
		}
		return drawer.draw(true, true, c);
	}

	@Test
	public void photosChangeThroughShuffledSequentialOrRandomEffects() throws Exception {
		FlickrStandIn flickr = FlickrStandIn.start(new File(FlickrStandIn.SAMPLE_PHOTOS), 0);
		System.setProperty(FlickrProvider.PROPERTY_REST_URL, flickr.getRestUrl());
		Drawer drawer = new Drawer(new AppConfig());
		drawer.setContext(RuntimeEnvironment.getApplication());
		drawer.setProvider(new FlickrProvider(new AppConfig(), drawer.getOptions(), drawer.getDrawSpecs()));
		Canvas c = new Canvas(Bitmap.createBitmap(240, 400, Bitmap.Config.ARGB_8888));
		// Before the search the Drawer reports no photo info, and right after it drawing fails as
		// not ready because no photo has been fetched.
		assertEquals(Drawer.Status.CONST_PIC_INFO_NOT_READY, drawer.getStatus());
		drawer.CheckPhotoInfoTask();
		WallpaperHost.run(20);
		assertEquals(ReturnCode.CONST_RC_FAIL_NOTREADY, drawer.draw(true, true, c).getReturnCode());
		// The first photo comes at once.
		ReturnPacket rp = next(drawer, c);
		assertEquals(ReturnCode.CONST_RC_OK, rp.getReturnCode());
		// The first photo is drawn directly, with no transition effect.
		assertNull(rp.getTransitionEffect());

		List<TransitionEffects> used = new ArrayList<TransitionEffects>();
		TransitionEffects[] settings = { TransitionEffects.CONST_Shuffle, TransitionEffects.CONST_SequentialOrder,
				TransitionEffects.CONST_RandomOrder, null };
		// Seven photos for each of the four settings, so used holds four runs of seven, checked in
		// order below.
		for (TransitionEffects setting : settings) {
			drawer.getOptions().setTransitionEffect(setting);
			for (int i = 0; i < SINGLE.size(); i++)
				used.add(next(drawer, c).getTransitionEffect());
		}
		flickr.stop();
		// Every effect once, then each in turn, then at random; no effect for an unknown name.
		assertEquals(new HashSet<TransitionEffects>(SINGLE), new HashSet<TransitionEffects>(used.subList(0, 7)));
		assertEquals(SINGLE, used.subList(7, 14));
		assertTrue(SINGLE.containsAll(used.subList(14, 21)));
		assertEquals(Arrays.asList(null, null, null, null, null, null, null), used.subList(21, 28));
		// draw(false, true, c) must still return OK after the server has stopped.
		assertEquals(ReturnCode.CONST_RC_OK, drawer.draw(false, true, c).getReturnCode());
	}
}
