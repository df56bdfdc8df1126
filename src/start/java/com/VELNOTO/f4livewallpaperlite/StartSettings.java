/*
 * The start of the settings screen under Robolectric (not a test; mvn test leaves it out):
 *   mvn test -Dtest=StartSettings
 * It opens SlideShowSettings as the wallpaper picker does and saves its screen as target/settings.png.
 */
package com.VELNOTO.f4livewallpaperlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartSettings {

	@Test
	public void run() throws Exception {
		SlideShowSettings activity = Robolectric.buildActivity(SlideShowSettings.class).setup().get();
		View root = activity.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		try (OutputStream out = new FileOutputStream("target/settings.png")) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("settings screen saved as target/settings.png");
	}
}
