/*
 * Base for dashboard screens: subclasses choose through hidesActionBar and hasAdBanner whether
 * onCreate hides the action bar and attaches a banner. When the bar stays visible, onCreate finds
 * this class's position in the activity class list, and the menu adds a share action.
 */
package com.ixlerel.dev18615.app732445;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends AndromoRecyclerActivity
{

	protected abstract boolean hidesActionBar();

	protected abstract boolean hasAdBanner();


	/**
	 * Position of this class in getActivityClasses(), or -1 when the action bar is hidden or the
	 * class is not listed.
	 */
	int activityIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

		if (hidesActionBar())
		{
			ActionBar bar = getSupportActionBar();
			if (bar != null)
				bar.hide();
		}
		else
		{
			if (activityIndex == -1)
			{
				int index = -1;
				String[] activityClasses = getActivityClasses();
				String className = getClass().getName();
				String classPrefix = getPackageName() + ".";
				// Entries are relative to the package, so entry i matches when package + "." +
				// entry equals the runtime class name; for ["A", "B"] and runtime class
				// <package>.B the index is 1.
				for (int i=0; i<activityClasses.length; ++i)
				{
					if (className.equals(classPrefix + activityClasses[i]))
					{
						index = i;
						break;
					}
				}
				activityIndex = index;
			}
		}

		if (hasAdBanner())
		{
			LinearLayout layout = findViewById(R.id.contentAdLayout);
			AdBanner.attach(this, layout);
		}
		// AdBanner.initialize runs whether or not a banner was attached.
		AdBanner.initialize();
	}


	private ImageView headerImage;

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if (headerImage != null)
		{
			headerImage.setImageDrawable(null);
			headerImage.setBackgroundDrawable(null);
			headerImage = null;
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onResume()
	{
		super.onResume();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		MenuInflater i = getMenuInflater();
		if (i != null)
			i.inflate(R.menu.dashboard_options_menu, menu);
		// Share is added in code and always shown as an action with its own icon.
		MenuItem menuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
		if (menuItem != null)
		{
			menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			menuItem.setIcon(R.drawable.ic_share_black_24dp);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		int itemId = item.getItemId();
		// Share is checked first, then AppConfig may handle the item, and only then the base
		// class.
		if (itemId == R.id.share)
		{
			Intent intent = DeviceFlags.buildShareIntent(this);
			startActivity(intent);
			return true;
		}
		else if (AppConfig.handleMenuItem(this, item))
		{
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
	}


}
