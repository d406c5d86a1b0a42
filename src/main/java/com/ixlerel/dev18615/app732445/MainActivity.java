/*
 * Launcher screen built on DashboardActivity. It keeps the action bar and asks for ads and a
 * banner, so AndromoActivity shows contentAdLayout. It lists the screens of activity_000_classes,
 * the same array that internal links are checked against.
 */
package com.ixlerel.dev18615.app732445;

/**
 * The launcher: the dashboard with the action bar and the banner place.
 */
public class MainActivity extends DashboardActivity
{

	@Override
	protected boolean hidesActionBar()
	{
		return false;
	}

	@Override
	protected boolean hasAdBanner()
	{
		return true;
	}

	@Override
	protected String getActivityTitle()
	{
		return getString(R.string.app_name);
	}

	@Override
	protected String getActivityTypeName()
	{
		return "Dashboard";
	}

	@Override
	protected boolean shouldShowAdsBanner()
	{
		return hasAdBanner();
	}

	@Override
	protected boolean shouldShowAds()
	{
		return true;
	}

	@Override
	public String[] getActivityClasses()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

}
