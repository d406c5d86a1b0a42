/*
 * Robolectric tests of the launcher screen, each building MainActivity through its full setup.
 * They check the screen rows and what a row tap or the share item starts. They also check that the
 * list lets go of its adapter when detached and when the banner place shows.
 */
package com.ixlerel.dev18615.app732445;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest
{

	@Test
	public void listsBothScreensAndATapStartsEach()
	{
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.idle();
		assertTrue(launcher.getSupportActionBar().isShowing());
		RecyclerView list = (RecyclerView) launcher.findViewById(R.id.recycler);
		// There are two rows in activity_000_classes order, each titled with its activity's
		// manifest label by onBindViewHolder.
		assertEquals(2, list.getChildCount());
		assertEquals("Wallpapers", ((TextView) list.getChildAt(0)).getText().toString());
		assertEquals("Web Page", ((TextView) list.getChildAt(1)).getText().toString());

		// getNextStartedActivity returns intents in the order they were started, so each check
		// reads the intent the click just before it started.
		list.getChildAt(0).performClick();
		assertEquals(Photogallery_1589126251_f02471a7ce.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		list.getChildAt(1).performClick();
		assertEquals(Custompage_1589199208_aba4056bbc.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareStartsAChooserThatNamesTheApp()
	{
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The chooser must wrap a SEND intent whose text holds the app name and, in its market
		// link, the package name.
		shadowOf(launcher).clickMenuItem(R.id.share);
		Intent chooser = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Wallpaper Gallery") && text.contains(launcher.getPackageName()));
	}

	@Test
	public void recyclerViewTakenOffTheWindowLetsGoOfItsAdapter()
	{
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView list = (RecyclerView) launcher.findViewById(R.id.recycler);
		assertNotNull(list.getAdapter());
		((ViewGroup) list.getParent()).removeView(list);
		assertNull(list.getAdapter());
	}

	/** The banner place shows only where ads and a banner are wanted; the network "none" has none. */
	@Test
	public void bannerPlaceShowsOnlyForANetwork()
	{
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity wants both ads and a banner, so the place is visible.
		assertEquals(View.VISIBLE, launcher.findViewById(R.id.contentAdLayout).getVisibility());
		// The photo screen wants ads, but its network is "none".
		Photogallery_1589126251_f02471a7ce_Content photo =
				Robolectric.buildActivity(Photogallery_1589126251_f02471a7ce_Content.class).setup().get();
		assertEquals(View.GONE, photo.findViewById(R.id.contentAdLayout).getVisibility());
		// Any network other than "none" counts as showing a banner.
		assertTrue(new AndromoActivity.ActivityHelper().shouldShow(photo, "admob"));
	}

}
