/*
 * Static checks and formatting for links. The scheme tests sort links into andromo links, local or
 * script URLs, and the rest. The display helpers decode and shorten a URL for a message.
 */
package com.ixlerel.dev18615.app732445;

import android.net.Uri;

/**
 * Tells the web page screen's links apart and writes them for messages.
 */
public final class UrlHelper
{

	/** The longest URL that a message shows whole. */
	private static final int MAX_DISPLAY_LENGTH = 50;

	private UrlHelper()
	{
	}

	/** The app's own links, which open one of its screens. */
	public static boolean isInternal(Uri uri)
	{
		return "andromo".equals(uri.getScheme());
	}

	/**
	 * The URLs that no other app is asked to open, so the WebView keeps loading them itself:
	 * local files and pages, and scripts.
	 */
	public static boolean isUnsupported(Uri uri)
	{
		String scheme = uri.getScheme();
		// A URI without a scheme matches none of these, so both this and isInternal return false
		// for it.
		return "file".equals(scheme) || "about".equals(scheme) || "data".equals(scheme) || "javascript".equals(scheme);
	}

	/** The part after the scheme, decoded: the number of a tel link. */
	public static String getSpecificPart(Uri uri)
	{
		return uri.getSchemeSpecificPart();
	}

	public static String getDisplayUrl(Uri uri)
	{
		// Percent escapes are decoded, so %20 shows as a space.
		return Uri.decode(uri.toString());
	}

	/** The URL cut to MAX_DISPLAY_LENGTH characters, ending in an ellipsis when cut. */
	public static String shorten(String url)
	{
		if (url.length() <= MAX_DISPLAY_LENGTH)
			return url;
		// For example, a 60-character URL keeps its first 49 characters plus the ellipsis, 50 in
		// all.
		return url.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
	}

}
