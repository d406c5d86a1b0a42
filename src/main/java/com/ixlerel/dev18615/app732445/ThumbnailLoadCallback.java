/*
 * Holds an ImageView and the asset path it asked for; onLoaded sets the drawable only when the
 * view's tag still equals that path.
 */
package com.ixlerel.dev18615.app732445;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Sets a photo that BitmapCache has loaded, but only while the view's tag still names that file:
 * a recycled view tagged with another file keeps its own photo.
 */
public class ThumbnailLoadCallback
{

	private final ImageView imageView;
	private final String file;

	public ThumbnailLoadCallback(ImageView imageView, String file)
	{
		this.imageView = imageView;
		this.file = file;
	}

	public void onLoaded(BitmapDrawable drawable)
	{
		// A null tag, or a tag naming another file, leaves the view unchanged.
		if (file.equals(imageView.getTag()))
			imageView.setImageDrawable(drawable);
	}

}
