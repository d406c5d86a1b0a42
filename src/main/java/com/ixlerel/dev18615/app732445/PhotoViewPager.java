/*
 * A ViewPager subclass whose two constructors pass straight through; the one taking an
 * AttributeSet is the one layout inflation calls.
 */
package com.ixlerel.dev18615.app732445;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo detail screen's pager.
 */
public class PhotoViewPager extends ViewPager
{

	/** Cleared by the screen when a page is selected. */
	Object d;

	public PhotoViewPager(Context context)
	{
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

}
