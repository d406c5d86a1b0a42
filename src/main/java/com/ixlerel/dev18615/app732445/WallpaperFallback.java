/*
 * Static switches for setting a wallpaper. prefersChooser is true from API 9 on, and hasFallback
 * always returns false. showFallback starts a chooser over SET_WALLPAPER, titled with
 * set_as_chooser_title.
 */
package com.ixlerel.dev18615.app732445;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * How the photo screens set a wallpaper where the ATTACH_DATA chooser is not the way.
 */
public final class WallpaperFallback
{

	private WallpaperFallback()
	{
	}

	/** Whether the ATTACH_DATA chooser is preferred to setting the photo directly. */
	public static boolean prefersChooser()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
	}

	/**
	 * Whether the system's wallpaper picker is shown when no app takes the chooser. The app keeps
	 * none, so the photo is then set directly.
	 */
	public static boolean hasFallback()
	{
		return false;
	}

	/** Shows the system's wallpaper picker. */
	public static void showFallback(Activity activity)
	{
		// Wrapped in a chooser so the user picks which app handles the picker.
		activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
				activity.getString(R.string.set_as_chooser_title)));
	}

}
