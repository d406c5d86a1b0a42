/*
 * Static URI builders: a number becomes a tel URI, while a URI passes through buildUri and
 * convertUri unchanged.
 */
package com.ixlerel.dev18615.app732445;

import android.net.Uri;

/**
 * Builds the URI that the web page screen hands to another app. The number each call passes is
 * the caller's own tag for the kind of link and does not change the URI.
 */
public final class UriHelper
{

	private UriHelper()
	{
	}

	/** A tel URI of the number. */
	public static Uri buildUri(String number, int kind)
	{
		// fromParts encodes the number, so a space comes out as %20.
		return Uri.fromParts("tel", number, null);
	}

	public static Uri buildUri(Uri uri, int kind)
	{
		return uri;
	}

	/** The URI the browser opens. */
	public static Uri convertUri(Uri uri)
	{
		return uri;
	}

}
