/*
 * The start of the live wallpaper under Robolectric (not a test; mvn test leaves it out):
 *   mvn test -Dtest=StartWallpaper [-Dphotos=DIR] [-Dseconds=60] [-Dsize=480x800] [-Dsettings="key=value ..."]
 * It starts the Flickr stand-in on 127.0.0.1 with the photos, points the provider at it, puts the
 * settings into the SlideShowSettings preferences, runs the wallpaper as Android does for the given
 * seconds of the main looper's clock, and saves each frame that the engine posts as
 * target/wallpaper/frame-NNNN.png, printing a line for each. As Android keeps the preferences on
 * disk, the start keeps them in target/SlideShowSettings.properties from one run to the next, so
 * that a new run resumes where the last one was.
 */
package com.VELNOTO.f4livewallpaperlite;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.VELNOTO.libflickrimagesprovider.FlickrProvider;

import flickrstandin.FlickrStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperHost.ShadowEngine.class)
public class StartWallpaper {

	private static final File PREFS = new File("target/SlideShowSettings.properties");

	private int frame = 0;
	private WallpaperHost host;

	@Test
	public void run() throws Exception {
		String[] size = System.getProperty("size", "480x800").split("x");
		int w = Integer.parseInt(size[0]);
		int h = Integer.parseInt(size[1]);
		RuntimeEnvironment.setQualifiers("w" + w + "dp-h" + h + "dp-mdpi");

		FlickrStandIn flickr = FlickrStandIn.start(new File(System.getProperty("photos", FlickrStandIn.SAMPLE_PHOTOS)), 0);
		System.setProperty(FlickrProvider.PROPERTY_REST_URL, flickr.getRestUrl());

		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(Slideshow.SHARED_PREFS_NAME, 0);
		SharedPreferences.Editor ed = prefs.edit();
		Properties kept = new Properties();
		if (PREFS.exists())
			try (InputStream in = new FileInputStream(PREFS)) {
				kept.load(in);
			}
		for (String key : kept.stringPropertyNames()) {
			String v = kept.getProperty(key);
			if (v.startsWith("Integer:"))
				ed.putInt(key, Integer.parseInt(v.substring(8)));
			else if (v.startsWith("Boolean:"))
				ed.putBoolean(key, Boolean.parseBoolean(v.substring(8)));
			else
				ed.putString(key, v.substring(v.indexOf(':') + 1));
		}
		for (String kv : System.getProperty("settings", "").trim().split("\\s+")) {
			String[] p = kv.split("=", 2);
			if (p.length < 2)
				continue;
			if (p[1].equals("true") || p[1].equals("false"))
				ed.putBoolean(p[0], Boolean.parseBoolean(p[1]));
			else
				ed.putString(p[0], p[1]);
		}
		ed.commit();

		File dir = new File("target/wallpaper");
		dir.mkdirs();
		for (File old : dir.listFiles())
			old.delete();
		long t0 = SystemClock.uptimeMillis();
		host = new WallpaperHost(w, h, bmp -> save(bmp, new File(dir, String.format("frame-%04d.png", ++frame)),
				SystemClock.uptimeMillis() - t0));
		host.run(Long.parseLong(System.getProperty("seconds", "60")) * 1000);
		host.destroy();
		flickr.stop();
		kept.clear();
		for (Map.Entry<String, ?> e : prefs.getAll().entrySet())
			kept.setProperty(e.getKey(), e.getValue().getClass().getSimpleName() + ":" + e.getValue());
		try (OutputStream out = new FileOutputStream(PREFS)) {
			kept.store(out, "SlideShowSettings preferences");
		}
		System.out.println(frame + " frames in " + dir);
	}

	private void save(Bitmap bmp, File file, long ms) {
		try (OutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			System.out.printf("frame %4d  %8.2f s  %s%n", frame, ms / 1000.0, host.stage());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
