/*
 * RecyclerView that drops its adapter whenever it is detached from the window.
 */
package com.ixlerel.dev18615.app732445;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView 
{

	public DetachingRecyclerView(Context context)
	{
		super(context);
	}

	public DetachingRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// Passing true removes and recycles the current item views, so neither adapter nor views
		// stay referenced; the adapter must be set again after reattaching.
		swapAdapter(null, true);
	}

}
