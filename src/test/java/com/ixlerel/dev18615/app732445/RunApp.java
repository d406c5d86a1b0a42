/*
 * Builds the launcher in a Robolectric test, prints its title and list entries, and then draws its
 * decor view into a bitmap saved as a PNG; the NATIVE graphics mode makes draw() render real
 * pixels.
 */
package com.ixlerel.dev18615.app732445;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric, its host here: builds the launcher, prints what its screen shows
 * and writes a PNG of its window to target/launcher.png. Run it with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp
{

	@Test
	public void start() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(activity.getMainLooper()).idle();
		System.out.println("Screen: " + activity.getTitle());
		RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
		// Each list child is cast to TextView, so an entry of another view type would throw here.
		for (int i = 0; i < list.getChildCount(); i++)
			System.out.println("  entry " + (i + 1) + ": " + ((TextView) list.getChildAt(i)).getText());

		View window = activity.getWindow().getDecorView();
		// Bitmap.createBitmap throws if the decor view has a zero width or height, as it would
		// before layout.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist
		// or the stream fails to open.
		File png = new File("target/launcher.png");
		try (FileOutputStream out = new FileOutputStream(png))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Window drawn to " + png.getPath());
	}

}
