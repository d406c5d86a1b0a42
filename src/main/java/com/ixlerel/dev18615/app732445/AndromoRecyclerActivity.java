/*
 * Lists the screens named by getActivityClasses in a RecyclerView, one plain text row per screen.
 * onBindViewHolder turns each relative class name into a ComponentName under the app's package and
 * labels the row with that activity's manifest label. It also sets a click listener that starts
 * that activity. Rows follow the array's order.
 */
package com.ixlerel.dev18615.app732445;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A screen that lists the screens of getActivityClasses(), one row each showing that screen's
 * title; tapping a row starts that screen.
 */
public abstract class AndromoRecyclerActivity extends AndromoActivity
{

	@Override
	protected void initContentView()
	{
		setContentView(R.layout.dashboard_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// super.onCreate runs initContentView first, so the recycler of dashboard_main exists by
		// the time it is looked up here.
		super.onCreate(savedInstanceState);
		RecyclerView recyclerView = findViewById(R.id.recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(new ActivityListAdapter(getActivityClasses()));
	}

	final class ActivityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		private final String[] activityClasses;

		ActivityListAdapter(String[] activityClasses)
		{
			this.activityClasses = activityClasses;
		}

		@Override
		public int getItemCount()
		{
			return activityClasses.length;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
			return new RecyclerView.ViewHolder(row) { };
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
		{
			// A relative name such as "Foo" becomes the package name, a dot, then "Foo".
			final ComponentName component = new ComponentName(AndromoRecyclerActivity.this, getPackageName() + "." + activityClasses[position]);
			CharSequence title;
			try
			{
				// Each screen's title is its label in the manifest.
				title = getPackageManager().getActivityInfo(component, 0).loadLabel(getPackageManager());
			}
			catch (PackageManager.NameNotFoundException e)
			{
				// A class the manifest does not declare still gets a row, titled with its bare
				// relative name.
				title = activityClasses[position];
			}
			((TextView) holder.itemView).setText(title);
			// Each bind sets a new listener that replaces the previous one, so a recycled row
			// starts the screen of its current position.
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					startActivity(new Intent().setComponent(component));
				}
			});
		}
	}

}
