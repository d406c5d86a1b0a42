/*
 * Robolectric tests of the photo grid screen, reached the way a tap on the launcher's first entry
 * reaches it. Before each test the grid is built from the intent that Screens.fromLauncher(0)
 * returns, its RecyclerView is kept in cells, and the main looper is drained so every cell has a
 * bound holder. Tests act through cell clicks and context menu items from Screens.contextItem.
 * They then read Robolectric shadows: started intents, content resolver inserts, toasts and the
 * wallpaper bitmap.
 */
package com.ixlerel.dev18615.app732445;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoGridTest
{

	/**
	 * The asset behind cell 1. The exported wallpaper file and the shared provider stream must
	 * match its bytes, and the thumbnail callback test uses it as a file tag.
	 */
	private static final String GOLD = "Photogallery_1589126251_f02471a7ce/gallery_0/gold.jpg";

	private Photogallery_1589126251_f02471a7ce grid;
	private RecyclerView cells;

	@Before
	public void openFromLauncher()
	{
		grid = Robolectric.buildActivity(Photogallery_1589126251_f02471a7ce.class, Screens.fromLauncher(0)).setup().get();
		cells = (RecyclerView) grid.findViewById(R.id.recycler);
		Screens.idle();
	}

	private View cell(int position)
	{
		// A position that is not laid out has no holder and would throw here, so tests only ask
		// for positions 0 to 2, which the first test shows are all bound.
		return cells.findViewHolderForAdapterPosition(position).itemView;
	}

	private byte[] asset(String path) throws Exception
	{
		return Screens.read(grid.getAssets().open(path));
	}

	@Test
	public void showsACellAPhotoEachWithItsThumbnail()
	{
		assertEquals(3, cells.getAdapter().getItemCount());
		assertEquals(3, cells.getChildCount());
		// Thumbnails decode off the main thread, so each cell is polled until its drawable
		// appears.
		for (int i = 0; i < 3; i++)
			Screens.awaitImage((ImageView) cell(i).findViewById(R.id.thumbnail));
	}

	@Test
	public void tapOpensTheDetailScreenAtThatPhoto()
	{
		cell(2).performClick();
		Intent intent = shadowOf(grid).getNextStartedActivity();
		assertEquals(Photogallery_1589126251_f02471a7ce_Content.class.getName(), intent.getComponent().getClassName());
		// The detail screen learns which photo to show from the index_position extra; tapping cell
		// 2 must carry 2, and -1 would mean the extra is absent.
		assertEquals(2, intent.getIntExtra("index_position", -1));
	}

	@Test
	public void setAsWallpaperExportsThePhotoAndStartsTheChooser() throws Exception
	{
		// Granting up front makes the menu item export at once instead of asking for the
		// permission.
		shadowOf(grid.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Rose Gold Wallpaper HD");
		// Two rounds on the same photo: the first export is named wallpaper.jpg and the second
		// wallpaper1.jpg, so an existing file is not overwritten.
		for (String name : new String[] { "wallpaper.jpg", "wallpaper1.jpg" })
		{
			assertTrue(grid.onContextItemSelected(Screens.contextItem(cell(1), "Set as wallpaper")));
			File exported = new File(dir, name);
			assertArrayEquals(asset(GOLD), Screens.read(new FileInputStream(exported)));

			List<ShadowContentResolver.InsertStatement> inserts = shadowOf(grid.getContentResolver()).getInsertStatements();
			// The newest insert registers the exported file with MediaStore under its absolute
			// path in the DATA column.
			assertEquals(exported.getAbsolutePath(), inserts.get(inserts.size() - 1).getContentValues().getAsString(MediaStore.Images.Media.DATA));
			Intent chooser = shadowOf(grid).getNextStartedActivity();
			// The started intent is a chooser whose EXTRA_INTENT is the ATTACH_DATA intent, and
			// its data must carry the same authority as the MediaStore uri just inserted.
			Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
			assertEquals(inserts.get(inserts.size() - 1).getUri().getAuthority(), attach.getData().getAuthority());
		}
	}

	@Test
	public void setAsWallpaperWithThePermissionDeniedSetsNothing()
	{
		assertTrue(grid.onContextItemSelected(Screens.contextItem(cell(0), "Set as wallpaper")));
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(grid).getLastRequestedPermission().requestedPermissions[0]);
		// Clears anything started so far, so the null check below sees only what follows the
		// denial.
		shadowOf(grid).getNextStartedActivity();
		grid.onRequestPermissionsResult(2, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(grid).getNextStartedActivity());
		assertTrue(shadowOf(grid.getContentResolver()).getInsertStatements().isEmpty());
	}

	/** With no app for the chooser the photo is set directly, and the broadcast then toasts once. */
	@Test
	public void directSetToastsOnceOnTheWallpaperBroadcast() throws Exception
	{
		Application app = grid.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		shadowOf(app).checkActivities(true);
		grid.onContextItemSelected(Screens.contextItem(cell(0), "Set as wallpaper"));
		// With checkActivities on, starting the chooser finds no activity, so the screen sets the
		// bitmap through WallpaperManager itself.
		assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(app)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));

		// The toast waits for the WALLPAPER_CHANGED broadcast; a second broadcast must not raise
		// the toast count past 1.
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		Screens.idle();
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		Screens.idle();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void shareSendsTheProviderUriThatOpensToThePhoto() throws Exception
	{
		assertTrue(grid.onContextItemSelected(Screens.contextItem(cell(1), "Share")));
		Intent send = shadowOf(grid).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream uri is the asset path appended to the FileAssetProvider authority, and
		// reading it through the application's resolver gives the asset's bytes.
		assertEquals("content://com.ixlerel.dev18615.app732445.provider.FileAssetProvider/" + GOLD, stream.toString());
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		assertArrayEquals(asset(GOLD), Screens.read(resolver.openInputStream(stream)));
	}

	/** Columns fill the width: a third of the shorter side, rounded up to whole columns. */
	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void columnsFillTheScreenWidth()
	{
		DisplayMetrics metrics = grid.getResources().getDisplayMetrics();
		// At w360dp and xxhdpi (3 pixels per dp) the width is 360 x 3 = 1080 pixels, so 3 columns
		// make each thumbnail 1080 / 3 = 360 pixels wide.
		assertEquals(1080, metrics.widthPixels);
		assertEquals(3, ((GridLayoutManager) cells.getLayoutManager()).getSpanCount());
		assertEquals(360, cell(0).findViewById(R.id.thumbnail).getLayoutParams().width);
	}

	/** A recycled view now tagged with another file keeps that file's photo. */
	@Test
	public void lateThumbnailSkipsAViewTaggedWithAnotherFile()
	{
		ImageView view = new ImageView(grid);
		BitmapDrawable photo = new BitmapDrawable(grid.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		view.setTag("Photogallery_1589126251_f02471a7ce/gallery_0/rose.jpg");
		// The view's tag names rose.jpg while the callback was made for GOLD, so onLoaded leaves
		// the drawable unset; once the tag matches, the same photo is shown.
		new ThumbnailLoadCallback(view, GOLD).onLoaded(photo);
		assertNull(view.getDrawable());
		view.setTag(GOLD);
		new ThumbnailLoadCallback(view, GOLD).onLoaded(photo);
		assertSame(photo, view.getDrawable());
	}

}
