/*
 * Test helpers shared by the screen tests. They open a screen through the launcher's list, drain
 * the main looper, wait on thumbnails, find context menu items and read streams to bytes.
 */
package com.ixlerel.dev18615.app732445;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do as a person would: open screens from the launcher, wait, long-press. */
final class Screens
{

	private Screens()
	{
	}

	/** The intent that a tap on the launcher's entry starts. */
	static Intent fromLauncher(int entry)
	{
		MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView list = (RecyclerView) launcher.findViewById(R.id.recycler);
		// The list has no laid-out children until the looper runs, so getChildAt would give null
		// before this.
		idle();
		list.getChildAt(entry).performClick();
		// Gives null when the click started nothing.
		return shadowOf(launcher).getNextStartedActivity();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the background decode and the main thread's hand-over of a photo. */
	static void awaitImage(ImageView view)
	{
		// Up to 200 sleeps of 10 ms, about 2 s, with the looper drained after each so the decoded
		// photo can be handed to the view; the assert below fails if it never arrives.
		for (int i = 0; (i < 200) && (view.getDrawable() == null); i++)
		{
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
			idle();
		}
		assertNotNull("no image", view.getDrawable());
	}

	/** The context menu that a long press on the view opens, and its item with that title. */
	static MenuItem contextItem(View view, String title)
	{
		ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
		// Fills the menu as a long press would, through the view's context-menu creation listener.
		view.createContextMenu(menu);
		for (int i = 0; i < menu.size(); i++)
		{
			if (menu.getItem(i).getTitle().toString().equals(title))
				return menu.getItem(i);
		}
		// No title match gives null, which callers pass on unchecked.
		return null;
	}

	static byte[] read(InputStream in) throws IOException
	{
		try (InputStream stream = in)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = stream.read(buffer)) != -1; )
				out.write(buffer, 0, n);
			return out.toByteArray();
		}
	}

}
