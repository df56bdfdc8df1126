/*
 * Checks that ImageFiltersManager finds entries by name, ignoring case, and by ID, giving -1 or
 * null when nothing matches, and that it deletes by index and moves later entries up.
 */
package com.VELNOTO.libImageFilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.VELNOTO.libLWPCommon.Options.ImageFilterID;

import org.junit.Test;

public class ImageFiltersManagerTest {

	/**
	 * Each call returns a new filter that hands back its source image, so entries can be told
	 * apart only by identity, which assertSame checks.
	 */
	private static ImageFilter filter() {
		return new ImageFilter() {
			public Bitmap apply(ImageFilterParameter parms) {
				return parms.getSourceImage();
			}
		};
	}

	@Test
	public void addsFindsReturnsAndDeletesFilterEntries() {
		ImageFiltersManager mgr = new ImageFiltersManager();
		ImageFilter sepia = filter();
		ImageFilter invert = filter();
		mgr.AddImageFilter(new ImageFilterEntry("Sepia", ImageFilterID.CONST_ImageFilter_Sepia, sepia));
		mgr.AddImageFilter(new ImageFilterEntry("Invert", ImageFilterID.CONST_ImageFilter_Invert, invert));

		// "INVERT" and "invert" both match the entry named "Invert". An empty or unknown name
		// gives -1 from getIndex and null from getID.
		assertEquals(1, mgr.getIndex("INVERT"));
		assertEquals(-1, mgr.getIndex(""));
		assertEquals(0, mgr.getIndex(ImageFilterID.CONST_ImageFilter_Sepia));
		assertEquals(-1, mgr.getIndex(ImageFilterID.CONST_ImageFilter_Emboss));
		assertEquals(ImageFilterID.CONST_ImageFilter_Invert, mgr.getID("invert"));
		assertNull(mgr.getID("Emboss"));
		assertSame(sepia, mgr.getImageFilterObject(ImageFilterID.CONST_ImageFilter_Sepia));
		assertNull(mgr.getImageFilterObject(ImageFilterID.CONST_ImageFilter_Emboss));

		// A delete past the end is ignored; a delete moves the later entries up.
		mgr.DeleteImageFilter(2);
		assertEquals(2, mgr.getImageFiltersCount());
		mgr.DeleteImageFilter(0);
		assertEquals(0, mgr.getIndex("Invert"));
		assertSame(invert, mgr.getImageFilterEntry(0).getImageFilter());
	}
}
