/*
 * Base screen whose onCreate fixes the order of setup. The theme from getThemeStyle is applied
 * before the framework's onCreate, and then the subclass's initContentView builds the layout. Only
 * after that is the contentAdLayout view looked up and shown or hidden, from shouldShowAds and
 * shouldShowAdsBanner together. Subclasses supply the title, type name, content and screen list,
 * and reloadAds is an empty hook they may fill.
 */
package com.ixlerel.dev18615.app732445;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the app's screens. onCreate applies the screen's theme, lays out its content and shows
 * the banner place only when the screen wants ads and a banner.
 */
public abstract class AndromoActivity extends AppCompatActivity
{

	/**
	 * Tells whether a banner of the given ad network is shown; the network "none" shows none.
	 */
	public static class ActivityHelper
	{
		public boolean shouldShow(Context context, String adNetwork)
		{
			return !"none".equals(adNetwork);
		}
	}

	protected abstract String getActivityTitle();

	/** The kind of screen, as the ad and analytics services name it. */
	protected abstract String getActivityTypeName();

	protected abstract void initContentView();

	protected abstract boolean shouldShowAdsBanner();

	protected abstract boolean shouldShowAds();

	/** The screens the launcher offers, as class names relative to the package. */
	public abstract String[] getActivityClasses();

	/** Loads the screen's ads again; screens with a banner load it here. */
	public void reloadAds()
	{
	}

	/** The theme applied before the screen is created: by default the one the manifest gives. */
	protected int getThemeStyle()
	{
		return AppConfig.getThemeId(this);
	}

	protected void setActivityTitle(int titleId)
	{
		setTitle(titleId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// setTheme has to come before super.onCreate so that the views the framework makes take
		// this theme.
		setTheme(getThemeStyle());
		super.onCreate(savedInstanceState);
		initContentView();
		// Looked up after initContentView, because the view exists only once the layout is set; a
		// layout without it leaves nothing to show or hide.
		View adLayout = findViewById(R.id.contentAdLayout);
		if (adLayout != null)
			adLayout.setVisibility(shouldShowAds() && shouldShowAdsBanner() ? View.VISIBLE : View.GONE);
	}

}
