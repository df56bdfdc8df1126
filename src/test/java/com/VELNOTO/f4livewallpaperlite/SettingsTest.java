/*
 * Checks the settings screen under Robolectric on a 480 x 800 mdpi configuration. The wallpaper
 * service must name SlideShowSettings as its settings activity, and the screen must hold ten
 * titled settings in a fixed order with an ad banner preference last. Changes made through the
 * preferences must reach the shared preferences that the engine reads. The other tests drive the
 * ad helper's show calls and back handling, AppConfig's version check against the installed
 * package and an unknown one, and match every int id in R.java against the packaged resources.
 */
package com.VELNOTO.f4livewallpaperlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * The settings screen as the wallpaper picker opens it, its ad helper, the upgrade check and the
 * resources that R.java names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SettingsTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * Depth-first search of a view tree: returns true as soon as v or any descendant is an
	 * instance of type. A view that is not a group and does not match ends its branch with false.
	 */
	private static boolean holds(View v, Class<?> type) {
		if (type.isInstance(v))
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (holds(((ViewGroup) v).getChildAt(i), type))
					return true;
		return false;
	}

	@Test
	public void thePickerOpensTheSettingsWithEverySettingAndTheAdBanner() throws Exception {
		// Finds the wallpaper service the way the picker does, by querying services for the
		// wallpaper interface with their meta data, and reads the settings activity from that meta
		// data. get(0) needs at least one such service to be declared.
		WallpaperInfo wi = new WallpaperInfo(app, app.getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0));
		assertEquals(SlideShowSettings.class.getName(), wi.getSettingsActivity());

		SlideShowSettings activity = Robolectric.buildActivity(SlideShowSettings.class).setup().get();
		PreferenceScreen ps = activity.getPreferenceScreen();
		String[] titles = { "Time interval", "Display order", "Transition effects", "Show the title",
				"Show the description", "Show the owner's name", "Show the date published",
				"Show the photo number and the total", "Text with a shadow", "Double tap for the next photo" };
		// Ten titled settings plus one, because the ad banner preference sits last, at index
		// titles.length.
		assertEquals(titles.length + 1, ps.getPreferenceCount());
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], ps.getPreference(i).getTitle().toString());
		assertTrue(ps.getPreference(titles.length) instanceof AdPreferenceAdmobBanner);
		// Walks the activity's list view for an AdView.
		assertTrue(holds(activity.getListView(), com.google.android.gms.ads.AdView.class));
		// The banner preference's view is built and attached to a parent before the ad object is
		// checked to be non-null.
		new FrameLayout(activity).addView(ps.getPreference(titles.length).getView(null, activity.getListView()));
		assertNotNull(CommonAds.adAirPush);

		// Interval values are seconds held as strings: the default is "60" and the first entry
		// reads "10 seconds". Every entry value must parse as an int, or parseInt throws and the
		// test fails.
		ListPreference interval = (ListPreference) ps.findPreference("slideshow_TimeInterval");
		assertEquals("60", interval.getValue());
		assertEquals("10 seconds", interval.getEntries()[0].toString());
		for (CharSequence seconds : interval.getEntryValues())
			Integer.parseInt(seconds.toString());
		ListPreference order = (ListPreference) ps.findPreference("slideshow_DisplayOrder");
		assertEquals(Arrays.asList("Sequential", "Random"), Arrays.asList(order.getEntryValues()));
		ListPreference effects = (ListPreference) ps.findPreference("slideshow_TransitionEffects");
		assertEquals("Shuffle", effects.getValue());
		assertEquals(10, effects.getEntries().length);

		// Changing values through the preference objects must write them at once under the same
		// keys: interval index 0 stores "10" and order index 1 stores "Random".
		interval.setValueIndex(0);
		order.setValueIndex(1);
		((CheckBoxPreference) ps.findPreference("slideshow_Shadow")).setChecked(true);
		SharedPreferences prefs = app.getSharedPreferences(Slideshow.SHARED_PREFS_NAME, 0);
		assertEquals("10", prefs.getString("slideshow_TimeInterval", null));
		assertEquals("Random", prefs.getString("slideshow_DisplayOrder", null));
		assertTrue(prefs.getBoolean("slideshow_Shadow", false));
	}

	@Test
	public void adHelperCallsRunAgainstTheStandInAndBackFinishesWithoutOne() {
		SlideShowSettings activity = Robolectric.buildActivity(SlideShowSettings.class).setup().get();
		AdHelperAirPush ads = new AdHelperAirPush(activity);
		// The three show calls must not throw. Back with the helper's ma field set leaves the
		// activity open, and with ma null the back press finishes it.
		ads.ShowCachedAds(activity);
		ads.ShowSmallWallAd();
		ads.ShowBannerAds(activity);
		ads.onBackPressed(activity);
		assertFalse(activity.isFinishing());
		ads.ma = null;
		ads.onBackPressed(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void upgradeCheckReadsTheInstalledVersionCode() {
		// getVersion returns the installed version code, 1 here, so no upgrade is needed. For a
		// package name that is not installed it returns 0.
		AppConfig config = new AppConfig();
		assertEquals(1, config.getVersion(app));
		assertFalse(config.IsUpgradeNeeded(app));
		Context other = new ContextWrapper(app) {
			@Override
			public String getPackageName() {
				return "no.such.package";
			}
		};
		assertEquals(0, config.getVersion(other));
	}

	@Test
	public void eachResourceHasTheIdThatRJavaNames() throws Exception {
		Resources res = app.getResources();
		// Each int field of every R inner class must either name a resource with the same entry
		// name and type name, or be absent from the resources. Exactly 26 must be found, so adding
		// or dropping a packaged resource changes this count.
		int found = 0;
		for (Class<?> type : R.class.getClasses()) {
			for (Field f : type.getFields()) {
				// Styleable ints are indexes into attribute arrays, not resource ids, so they are
				// skipped.
				if (f.getType() != int.class || type == R.styleable.class)
					continue;
				try {
					String name = res.getResourceEntryName(f.getInt(null));
					assertEquals(f.getName(), name);
					assertEquals(type.getSimpleName(), res.getResourceTypeName(f.getInt(null)));
					found++;
				} catch (Resources.NotFoundException e) {
					// Named in R.java, not used by this version.
				}
			}
		}
		assertEquals(26, found);
	}
}
