/*
 * Static helpers that build intents. One shares the app as text through a chooser, one opens a URL
 * in the browser, and one routes andromo links to the app's own screens listed in
 * activity_000_classes. The last picks SENDTO or VIEW for other links, and isRestricted compares
 * the platform level with API 5.
 */
package com.ixlerel.dev18615.app732445;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.Arrays;

/**
 * What the device allows, and the intents that hand work to other apps.
 */
public final class DeviceFlags
{

	private DeviceFlags()
	{
	}

	/**
	 * True where the app must not offer to set a wallpaper: WallpaperManager arrives in API 5.
	 */
	public static boolean isRestricted()
	{
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
	}

	/** A chooser that shares the app: its name and its market link, in plain text. */
	public static Intent buildShareIntent(Activity activity)
	{
		String appName = activity.getString(R.string.app_name);
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, appName);
		// The text is the app name, a space, then the market link that ends in the package name.
		send.putExtra(Intent.EXTRA_TEXT, appName + " market://details?id=" + activity.getPackageName());
		return Intent.createChooser(send, activity.getString(R.string.share_using));
	}

	/** Opens the URL in the browser; throws ActivityNotFoundException when there is none. */
	public static void openInBrowser(Context context, String url)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets a context that is not an activity start the browser.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Opens the app's own screen that an internal link names, as in "andromo://Screen/page.html":
	 * the host is one of activity_000_classes and the path goes to it as the NAVIGATION_PAGE
	 * extra. False when the link names no such screen.
	 */
	public static boolean tryOpenInApp(Activity activity, Uri uri)
	{
		String screen = uri.getHost();
		// The host must match an entry exactly; a link with no host, or with a host not in the
		// array, returns false and starts nothing.
		if ((screen == null) || !Arrays.asList(activity.getResources().getStringArray(R.array.activity_000_classes)).contains(screen))
			return false;
		Intent intent = new Intent();
		// The host is a class name relative to the package, the same form the launcher's rows use.
		intent.setClassName(activity, activity.getPackageName() + "." + screen);
		// The extra's key is prefixed with the package name, and its value is the link's path with
		// its leading slash, such as "/page.html".
		intent.putExtra(activity.getPackageName() + ".NAVIGATION_PAGE", uri.getPath());
		activity.startActivity(intent);
		return true;
	}

	/** A chooser of the apps that send to the URI: SENDTO for smsto, VIEW otherwise. */
	public static Intent buildChooserIntent(Uri uri, String scheme)
	{
		// The scheme comes from the caller and is compared exactly, so only a lowercase "smsto"
		// gets SENDTO.
		String action = "smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW;
		return Intent.createChooser(new Intent(action, uri), null);
	}

}
