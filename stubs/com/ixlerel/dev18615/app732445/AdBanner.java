/*
 * Stand-in for the ad service's banner, which is not rebuilt here: it shows no ad. The screens
 * call it where they attach, load and initialise their banner.
 */
package com.ixlerel.dev18615.app732445;

import android.app.Activity;
import android.widget.LinearLayout;

import com.ixlerel.dev18615.app732445.ads.AdPlacements;

public final class AdBanner
{

	private AdBanner()
	{
	}

	public static void attach(Activity activity, LinearLayout layout)
	{
	}

	public static void load(Activity activity, LinearLayout layout)
	{
	}

	public static void load(Activity activity, LinearLayout layout, AdPlacements placement)
	{
	}

	public static void initialize()
	{
	}

}
