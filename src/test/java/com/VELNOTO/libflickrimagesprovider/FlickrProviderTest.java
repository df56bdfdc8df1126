/*
 * Exercises FlickrProvider against FlickrStandIn under Robolectric. search() starts the photo-info
 * task and gives the looper one 20 ms step. next() repeats NextPhoto and CheckContinuousTask, one
 * step each, up to four times until a photo is ready, then takes it. The provider writes its
 * position in the results into the shared Options, so tests read the page and from-index there.
 * Each test sets the REST URL property before searching, and tearDown stops any server that was
 * started.
 */
package com.VELNOTO.libflickrimagesprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.VELNOTO.f4livewallpaperlite.AppConfig;
import com.VELNOTO.f4livewallpaperlite.WallpaperHost;
import com.VELNOTO.libLWPCommon.DrawSpecs;
import com.VELNOTO.libLWPCommon.Options;
import com.VELNOTO.libLWPCommon.Options.DisplayOrder;
import com.VELNOTO.libLWPCommon.PhotoInfo;

import flickrstandin.FlickrStandIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The provider against the Flickr stand-in: the search, the order, the pages and the failures.
 */
@RunWith(RobolectricTestRunner.class)
public class FlickrProviderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private FlickrStandIn flickr;
	private final Options options = new Options(new AppConfig());
	/**
	 * Uses the same Options as the test, so the provider's page and index updates can be read
	 * through options.
	 */
	private final FlickrProvider provider = new FlickrProvider(new AppConfig(), options,
			new DrawSpecs(RuntimeEnvironment.getApplication()));

	private void serve(File folder) throws Exception {
		flickr = FlickrStandIn.start(folder, 0);
		System.setProperty(FlickrProvider.PROPERTY_REST_URL, flickr.getRestUrl());
	}

	@After
	public void tearDown() {
		if (flickr != null)
			flickr.stop();
	}

	private void search() throws Exception {
		provider.CheckPhotoInfoTask();
		// WallpaperHost.run joins the provider's fetch thread after each step, so the search has
		// finished when this returns.
		WallpaperHost.run(20);
	}

	/**
	 * Asks for the next photo as the engine's ticks do, until one is ready, and takes it.
	 */
	private Bitmap next(DisplayOrder order, int w, int h) throws Exception {
		// At most four tries. If no photo is ready by then, GetPhoto is still called.
		for (int i = 0; (i < 4) && !provider.isPhotoReady(); i++) {
			provider.NextPhoto(order, w, h);
			provider.CheckContinuousTask();
			WallpaperHost.run(20);
		}
		return provider.GetPhoto();
	}

	/**
	 * The number that the sample photos carry in their description.
	 */
	private int sample() {
		// Takes the text between the last space and the last character, so "..., sample photo 1."
		// gives 1.
		String d = provider.getPhotoInfo().getPhotoDescription();
		return Integer.parseInt(d.substring(d.lastIndexOf(' ') + 1, d.length() - 1));
	}

	@Test
	public void searchFindsTheMatchingPhotosNewestFirstWithTheirInfo() throws Exception {
		serve(new File(FlickrStandIn.SAMPLE_PHOTOS));
		search();
		assertEquals(12, provider.getTotal());
		Bitmap bmp = next(DisplayOrder.CONST_DisplayOrder_Sequential, 240, 400);
		// A 240 x 400 request gets a 640 px wide image, while the 100 x 150 request below gets 160
		// px.
		assertEquals(640, bmp.getWidth());

		PhotoInfo info = provider.getPhotoInfo();
		assertEquals(0, info.getPhotoIndex());
		assertEquals("Phantom II over the desert", info.getPhotoTitle());
		assertEquals("A McDonnell Douglas F-4, sample photo 1.", info.getPhotoDescription());
		assertEquals("Bob Spotter", info.getOwnerName());
		assertEquals(1734264000000L, info.getDatePublished().getTime());
		assertEquals(36.5, info.getPhotoLocation().getLatitude(), 0);
		assertEquals(427, info.getPhotoSize().getHeight());
		assertTrue(provider.hasTitle() && provider.hasAuthor() && provider.hasLocation() && provider.hasDatePublished());
		assertFalse(provider.hasThumbnail() || provider.hasDateTaken());

		// The next one is fetched no larger than a small screen needs.
		assertEquals(160, next(DisplayOrder.CONST_DisplayOrder_Sequential, 100, 150).getWidth());
		assertEquals(2, sample());
		assertNull(provider.getPhotoInfo().getPhotoLocation());
		// After two photos the from-index is 1, the zero-based index of the photo last taken.
		assertEquals(1, options.getFromIndex());
	}

	@Test
	public void theShowGoesOnToTheNextPageAndAfterTheLastToTheFirst() throws Exception {
		serve(new File(FlickrStandIn.SAMPLE_PHOTOS));
		search();
		List<Integer> samples = new ArrayList<Integer>();
		List<Integer> pages = new ArrayList<Integer>();
		for (int i = 0; i < 13; i++) {
			next(DisplayOrder.CONST_DisplayOrder_Sequential, 240, 400);
			samples.add(sample());
			pages.add(options.getFlickrPageNo());
		}
		// Pages hold ten photos: photos 1 to 10 come from page 1 and 11 and 12 from page 2. The
		// 13th request wraps to photo 1 on page 1 and puts the from-index back to 0.
		assertEquals(List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 1), samples);
		assertEquals(List.of(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1), pages);
		assertEquals(0, options.getFromIndex());
	}

	@Test
	public void randomOrderPicksWithinThePage() throws Exception {
		serve(new File(FlickrStandIn.SAMPLE_PHOTOS));
		search();
		List<Integer> samples = new ArrayList<Integer>();
		for (int i = 0; i < 6; i++) {
			next(DisplayOrder.CONST_DisplayOrder_Random, 240, 400);
			// Random order picks only within the current page of ten, so it never gives more than
			// 10. The six picks must not come out as 1 to 6 in order.
			assertTrue(sample() <= 10);
			samples.add(sample());
		}
		assertNotEquals(List.of(1, 2, 3, 4, 5, 6), samples);
	}

	@Test
	public void aFailedSearchIsRetriedAndAPhotoThatFailsIsSkipped() throws Exception {
		// Nothing listens on port 1 of the loopback address, so the search fails. The task still
		// reports ready, with no photo info.
		System.setProperty(FlickrProvider.PROPERTY_REST_URL, "http://127.0.0.1:1/services/rest/");
		search();
		assertTrue(provider.isPhotoInfoTaskReady());
		assertFalse(provider.isPhotoInfoReady());

		File folder = tmp.newFolder();
		for (File f : new File(FlickrStandIn.SAMPLE_PHOTOS).listFiles())
			Files.copy(f.toPath(), new File(folder, f.getName()).toPath());
		serve(folder);
		// With sample01.jpg removed from the served folder the first photo cannot be fetched, and
		// next() must end on photo 2.
		new File(folder, "sample01.jpg").delete();
		search();
		assertTrue(provider.isPhotoInfoReady());
		next(DisplayOrder.CONST_DisplayOrder_Sequential, 240, 400);
		assertEquals(2, sample());
	}
}
