/*
 * Starts screens for callers: start passes the intent unchanged to the given activity's
 * startActivity.
 */
package com.ixlerel.dev18615.app732445;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens.
 */
public final class ActivityLauncher
{

	private ActivityLauncher()
	{
	}

	public static void start(Activity activity, Intent intent)
	{
		activity.startActivity(intent);
	}

}
