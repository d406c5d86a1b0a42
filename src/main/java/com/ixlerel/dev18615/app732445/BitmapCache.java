/*
 * Process-wide cache of asset photos: getInstance makes one instance on its first call, and
 * getDrawable answers from an LruCache sized in bitmap bytes. A miss queues a decode on a single
 * background thread. The decoded drawable is posted back to the main thread, where it is put in
 * the cache and given to the ThumbnailLoadCallback, so the cache is only written on the main
 * thread.
 */
package com.ixlerel.dev18615.app732445;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The photos decoded from the assets, kept while memory allows. A photo not yet cached is decoded
 * off the main thread and handed to its callback on the main thread.
 */
public final class BitmapCache
{

	private static BitmapCache instance;

	private final Resources resources;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService decoder = Executors.newSingleThreadExecutor();
	private final LruCache<String, BitmapDrawable> cache;

	private BitmapCache(Context context)
	{
		// Only the application's resources are kept, so the instance holds no screen; only the
		// first caller's context is ever used.
		resources = context.getApplicationContext().getResources();
		// An eighth of the heap, counted in bytes.
		int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, BitmapDrawable>(maxBytes)
		{
			@Override
			protected int sizeOf(String key, BitmapDrawable value)
			{
				// Counted in bytes so that the entries match the byte budget.
				return value.getBitmap().getByteCount();
			}
		};
	}

	public static synchronized BitmapCache getInstance(Context context)
	{
		if (instance == null)
			instance = new BitmapCache(context);
		return instance;
	}

	/**
	 * The cached photo of the asset, or null while it is decoded; the callback gets it then.
	 */
	public BitmapDrawable getDrawable(final String assetPath, final ThumbnailLoadCallback callback)
	{
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null)
			return cached;
		// Two misses for the same path each queue a decode, and the later put replaces the earlier
		// entry.
		decoder.execute(new Runnable()
		{
			@Override
			public void run()
			{
				final BitmapDrawable drawable = decode(assetPath);
				// An asset that cannot be opened never reaches the callback, so the view keeps
				// whatever it already shows.
				if (drawable == null)
					return;
				mainHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						cache.put(assetPath, drawable);
						callback.onLoaded(drawable);
					}
				});
			}
		});
		return null;
	}

	private BitmapDrawable decode(String assetPath)
	{
		try (InputStream in = resources.getAssets().open(assetPath))
		{
			return new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
		}
		catch (IOException e)
		{
			return null;
		}
	}

}
