/*
 * Robolectric tests of the photo detail screen, reached the way a user would reach it.
 * fromGridCell opens the grid, taps a cell and returns the intent that tap started, and open
 * builds the detail screen from that intent. The tests cover paging, sharing through a content
 * URI, and saving and setting a wallpaper with and without the storage permission. They also cover
 * caption toggling across pages and recreation, the restricted device's menus, the theme, and the
 * bounds of getPhotoPath.
 */
package com.ixlerel.dev18615.app732445;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest
{

	/**
	 * Folder of the gallery's photos, relative to the assets root; the paths getPhotoPath returns
	 * lie under it.
	 */
	private static final String PHOTOS = "Photogallery_1589126251_f02471a7ce/gallery_0/";

	/** The intent that a tap on the grid's cell starts. */
	private static Intent fromGridCell(int position)
	{
		Photogallery_1589126251_f02471a7ce grid =
				Robolectric.buildActivity(Photogallery_1589126251_f02471a7ce.class, Screens.fromLauncher(0)).setup().get();
		Screens.idle();
		((RecyclerView) grid.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView.performClick();
		return shadowOf(grid).getNextStartedActivity();
	}

	private static Photogallery_1589126251_f02471a7ce_Content open(Intent intent)
	{
		Photogallery_1589126251_f02471a7ce_Content photo =
				Robolectric.buildActivity(Photogallery_1589126251_f02471a7ce_Content.class, intent).setup().get();
		Screens.idle();
		return photo;
	}

	private static View page(Photogallery_1589126251_f02471a7ce_Content photo, int position)
	{
		// The page must be live, or fragment is null and getView throws, so only pages the adapter
		// still holds can be checked.
		Fragment fragment = photo.pagerAdapter.fragmentRefs.get(position).get();
		return fragment.getView();
	}

	private static void assertPage(View page, String title, String caption)
	{
		Screens.awaitImage((ImageView) page.findViewById(R.id.photo));
		assertEquals(title, ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
		assertEquals(caption, ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
	}

	private static boolean captionsShown(View page)
	{
		boolean title = page.findViewById(R.id.photo_title).getVisibility() == View.VISIBLE;
		// The title and caption must always share one visibility; the check fails if they differ.
		assertEquals(title, page.findViewById(R.id.photo_caption).getVisibility() == View.VISIBLE);
		return title;
	}

	private static byte[] asset(String name) throws Exception
	{
		// The path is relative, so the tests must run with the module directory as the working
		// directory; the expected bytes come straight from the source assets.
		return Screens.read(new FileInputStream(new File("src/main/assets/" + PHOTOS + name)));
	}

	@Test
	public void opensAtTheTappedPhotoAndPagesThrough()
	{
		Photogallery_1589126251_f02471a7ce_Content photo = open(fromGridCell(1));
		// Position 1 of the grid opens page 1, the gold photo.
		assertEquals(1, photo.pager.getCurrentItem());
		assertPage(page(photo, 1), "Gold", "A gold wallpaper");

		photo.pager.setCurrentItem(2);
		Screens.idle();
		assertPage(page(photo, 2), "Slate", "A slate wallpaper");

		// An intent without a position opens the first photo.
		assertEquals(0, open(new Intent()).pager.getCurrentItem());
	}

	@Test
	public void shareSendsAFileProviderUriWithTheReadGrant() throws Exception
	{
		// Position 2 is slate.jpg, so the streamed bytes must equal that asset.
		Photogallery_1589126251_f02471a7ce_Content photo = open(fromGridCell(2));
		shadowOf(photo).clickMenuItem(R.id.share);
		Intent send = shadowOf(photo).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The receiver needs the read grant to open the content URI.
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		assertEquals("com.ixlerel.dev18615.app732445.provider", stream.getAuthority());
		// Reading through the content resolver must return the asset's exact bytes.
		assertArrayEquals(asset("slate.jpg"), Screens.read(photo.getContentResolver().openInputStream(stream)));
	}

	@Test
	public void setAsWallpaperFromTheMenuAndALongPress() throws Exception
	{
		Photogallery_1589126251_f02471a7ce_Content photo = open(fromGridCell(1));
		// Granting the storage permission lets the saves write into the public Pictures folder.
		shadowOf(photo.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Rose Gold Wallpaper HD");

		shadowOf(photo).clickMenuItem(R.id.set_as_wallpaper);
		// The menu route saves the photo as wallpaper.jpg in that folder, then starts a chooser
		// that wraps ATTACH_DATA.
		assertArrayEquals(asset("gold.jpg"), Screens.read(new FileInputStream(new File(dir, "wallpaper.jpg"))));
		Intent attach = shadowOf(photo).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());

		View photoView = page(photo, 1).findViewById(R.id.photo);
		// The long-press route saves the photo again; since wallpaper.jpg is taken, the copy is
		// named wallpaper1.jpg.
		assertTrue(photo.onContextItemSelected(Screens.contextItem(photoView, "Set as wallpaper")));
		assertArrayEquals(asset("gold.jpg"), Screens.read(new FileInputStream(new File(dir, "wallpaper1.jpg"))));
		attach = shadowOf(photo).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
	}

	@Test
	public void setAsWallpaperWithThePermissionDeniedSetsNothing()
	{
		Photogallery_1589126251_f02471a7ce_Content photo = open(fromGridCell(0));
		shadowOf(photo).clickMenuItem(R.id.set_as_wallpaper);
		// The intent the click started is taken off the queue, so the null check below sees only
		// what the denial starts.
		shadowOf(photo).getNextStartedActivity();
		// Replays a denial of the storage permission with request code 2.
		photo.onRequestPermissionsResult(2, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
				new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(photo).getNextStartedActivity());
		// Nothing is inserted into the content resolver either.
		assertTrue(shadowOf(photo.getContentResolver()).getInsertStatements().isEmpty());
	}

	@Test
	public void captionsToggleOnEveryLivePageAndSurviveRecreation()
	{
		ActivityController<Photogallery_1589126251_f02471a7ce_Content> controller =
				Robolectric.buildActivity(Photogallery_1589126251_f02471a7ce_Content.class, fromGridCell(1)).setup();
		Screens.idle();
		Photogallery_1589126251_f02471a7ce_Content photo = controller.get();
		// All three live pages, the current one and its two neighbours, start with captions shown.
		assertTrue(captionsShown(page(photo, 1)) && captionsShown(page(photo, 0)) && captionsShown(page(photo, 2)));

		// Each toggle flips every live page, not only the current one.
		shadowOf(photo).clickMenuItem(R.id.captions);
		assertTrue(!captionsShown(page(photo, 1)) && !captionsShown(page(photo, 0)) && !captionsShown(page(photo, 2)));
		shadowOf(photo).clickMenuItem(R.id.captions);
		assertTrue(captionsShown(page(photo, 1)) && captionsShown(page(photo, 0)) && captionsShown(page(photo, 2)));

		// Captions hidden before recreation stay hidden on the recreated pages.
		shadowOf(photo).clickMenuItem(R.id.captions);
		photo = controller.recreate().get();
		Screens.idle();
		assertTrue(!captionsShown(page(photo, 1)) && !captionsShown(page(photo, 2)));
	}

	@Test
	public void restrictedDeviceOffersNoWallpaper()
	{
		Intent intent = fromGridCell(0);
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is lowered to 3 only while the activity is built, and the finally restores it so
		// later code sees the real level.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.CUPCAKE);
		ActivityController<Photogallery_1589126251_f02471a7ce_Content> controller;
		try
		{
			controller = Robolectric.buildActivity(Photogallery_1589126251_f02471a7ce_Content.class, intent);
		}
		finally
		{
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// Setup runs at the real level; only the build saw the lowered one.
		Photogallery_1589126251_f02471a7ce_Content photo = controller.setup().get();
		Screens.idle();
		MenuBuilder options = new MenuBuilder(photo);
		// The menu is inflated into a fresh MenuBuilder so its items can be looked up directly.
		photo.onCreateOptionsMenu(options);
		assertNotNull(options.findItem(R.id.captions));
		// Captions stay on offer, while set-as-wallpaper is left out of both the options menu and
		// the long-press menu.
		assertNull(options.findItem(R.id.set_as_wallpaper));
		View photoView = page(photo, 0).findViewById(R.id.photo);
		assertNotNull(Screens.contextItem(photoView, "Share"));
		assertNull(Screens.contextItem(photoView, "Set as wallpaper"));
	}

	/** The manifest's unpinned theme is swapped for its pinned twin. */
	@Test
	public void opensWithThePinnedTheme()
	{
		// getThemeResId is the theme actually set, and it must be DetailOverrides_PinnedNoImage.
		assertEquals(R.style.DetailOverrides_PinnedNoImage, open(new Intent()).getThemeResId());
	}

	/** A position outside the photos has no path, so share finds nothing to send. */
	@Test
	public void photoPathIsEmptyOutsideThePhotos() throws Exception
	{
		Photogallery_1589126251_f02471a7ce_Content photo = open(new Intent());
		// getPhotoPath is private, so the test reaches it by reflection.
		Method path = Photogallery_1589126251_f02471a7ce_Content.class.getDeclaredMethod("getPhotoPath", int.class);
		path.setAccessible(true);
		// Both -1 and 3 fall outside the three photos at positions 0 to 2, so each gives an empty
		// string.
		assertEquals("", path.invoke(photo, -1));
		assertEquals("", path.invoke(photo, 3));
		assertEquals(PHOTOS + "slate.jpg", path.invoke(photo, 2));
	}

}
