/*
 * Static helpers the screens share. getThemeId reads the calling activity's theme from the package
 * manager, and AndromoActivity uses it before onCreate. handleMenuItem is the shared menu hook and
 * declines every item.
 */
package com.ixlerel.dev18615.app732445;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.MenuItem;

/**
 * App-wide settings that the screens share.
 */
public final class AppConfig
{

	private AppConfig()
	{
	}

	/**
	 * The theme the manifest gives the activity (the context), or the application's theme when it gives none.
	 */
	public static int getThemeId(Context context)
	{
		try
		{
			// The context must be an Activity, or the cast throws ClassCastException.
			return context.getPackageManager().getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return context.getApplicationInfo().theme;
		}
	}

	/**
	 * Handles the menu items that the app's menus hold beyond share. The menus hold none, so no
	 * item is handled here and the screen handles it.
	 */
	public static boolean handleMenuItem(Activity activity, MenuItem item)
	{
		return false;
	}

}
