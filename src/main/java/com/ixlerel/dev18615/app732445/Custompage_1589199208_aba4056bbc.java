/*
 * Shows one web page in a WebView, loading an asset page named by the launching intent, else the
 * WebView state saved by an earlier instance, else a URL from string resources.
 * CustomWebViewClient decides for each link whether the WebView or another app handles it, and
 * replaces a failed main page with a blank page and a retry dialog. CustomWebChromeClient answers
 * geolocation prompts, parking the callback in geoCallback and geoOrigin until
 * onRequestPermissionsResult completes it under request code 1. The loading flag, currentUrl and
 * refreshItem are shared between the clients and the options menu to drive the refresh spinner and
 * the refresh action.
 */
package com.ixlerel.dev18615.app732445;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixlerel.dev18615.app732445.ads.AdPlacements;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage_1589199208_aba4056bbc extends AndromoActivity
{

	/**
	 * Static, so one helper instance is shared by every instance of this activity.
	 */
	private static AndromoActivity.ActivityHelper helper = new AndromoActivity.ActivityHelper();

	@Override
	protected final boolean shouldShowAdsBanner()
	{
		return helper.shouldShow(this, "none");
	}


	@Override
	public final String[] getActivityClasses()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityTitle()
	{
		return getString(R.string.Custompage_1589199208_aba4056bbc_activity_title);
	}

	@Override
	protected final void initContentView()
	{
		setContentView(R.layout.webview_main);
	}

	/**
	 * Theme resource id; -1 means not yet looked up, so onCreate fetches it from AppConfig only
	 * once per instance.
	 */
	int themeId = -1;

	private int pageIndex = -1;

	/**
	 * Set in onCreate and set to null after the render process dies, which is why later callers
	 * check it for null.
	 */
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (themeId == -1)
			themeId = AppConfig.getThemeId(this);

		setActivityTitle(R.string.Custompage_1589199208_aba4056bbc_activity_title);

		// The sync manager must exist before onPause, onResume and onPageFinished call
		// CookieSyncManager.getInstance().
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);

		webView.setWebChromeClient(new CustomWebChromeClient());

		// WebView geolocation is switched on only when geolocationEnabled is set; the chrome
		// client also denies every prompt while it is off.
		if (geolocationEnabled)
		{
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new CustomWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		//noinspection deprecation
		webView.getSettings().setLightTouchEnabled(true);
		//noinspection deprecation
		webView.getSettings().setDatabaseEnabled(true);
		// Web SQL databases are kept in the app's private databases directory, built from the
		// package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);

        // Mixed content and third-party cookie settings exist only from Lollipop; compatibility
        // mode lets an HTTPS page load some insecure content such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		{
			//noinspection deprecation
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Pinch zoom follows zoomEnabled while the on-screen zoom buttons stay hidden; wide
		// viewport and overview mode use the same flag, so pages open zoomed out to fit.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		webView.setDownloadListener(new DownloadListener()
		{

			@Override
			public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
			{
				// A download is handed to any app that can view its MIME type; if none is
				// installed, the URL goes to the browser instead.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try
				{
					startActivity(i);
				}
				catch (ActivityNotFoundException e)
				{
					DeviceFlags.openInBrowser(webView.getContext(), url);
				}
			}

		});

		// The NAVIGATION_PAGE extra wins over saved state, and saved state wins over the default
		// URL from resources.
		String navigationValue = "";
		Intent callIntent = getIntent();
		if (callIntent != null)
			navigationValue = callIntent.getStringExtra("com.ixlerel.dev18615.app732445.NAVIGATION_PAGE");
		if ((navigationValue != null) && !navigationValue.equals("") &&
				isAssetUrl("file:///android_asset/" + "Custompage_1589199208_aba4056bbc" + navigationValue))
		{
			webView.loadUrl("file:///android_asset/" + "Custompage_1589199208_aba4056bbc" + navigationValue);
		}
		else if (savedInstanceState != null)
		{
			webView.restoreState(savedInstanceState);
		}
		else
		{
			webView.loadUrl(getString(R.string.Custompage_1589199208_aba4056bbc_webview_content));
		}

		AdBanner.load(this, findViewById(R.id.contentAdLayout), AdPlacements.MAIN_PAGE);
	}

	// Returns whether the given file URL points inside the application's asset folder
	private static boolean isAssetUrl(String url)
	{
		Uri uri = Uri.parse(url);
		// Requires the file scheme, no authority and a path under /android_asset/, then refuses
		// any ".." segment split on slash or backslash; /android_asset/x/../../data returns false.
		if (!"file".equals(uri.getScheme()))
			return false;
		String authority = uri.getAuthority();
		if ((authority != null) && !authority.equals(""))
			return false;
		String path = uri.getPath();
		if ((path == null) || !path.startsWith("/android_asset/"))
			return false;
		for (String segment : path.split("[/\\\\]"))
		{
			if ("..".equals(segment))
				return false;
		}
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Saves the WebView back/forward list so onCreate can restore it when no navigation extra
		// is given.
		if (webView != null)
			webView.saveState(outState);
	}

	/**
	 * Both location permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

	/**
	 * Pending geolocation prompt, set only while a permission request or rationale dialog is
	 * outstanding.
	 */
	private GeolocationPermissions.Callback geoCallback = null;
	private String geoOrigin = null;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Other request codes, or results with no prompt pending, go to the base class.
		if ((requestCode != 1) || (geoCallback == null) || (geoOrigin == null))
		{
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}

		// allGranted ends true only for a non-empty array with every entry granted: [GRANTED,
		// DENIED] gives false, and so does an empty array from an interrupted request.
		boolean allGranted = false;
		if (grantResults.length > 0)
		{
			for (int result : grantResults)
			{
				if (result != PackageManager.PERMISSION_GRANTED)
				{
					allGranted = false;
					break;
				}
				allGranted = true;
			}
		}

		// The final false tells the WebView not to remember the answer; clearing the pair stops a
		// later result from invoking the same callback again.
		geoCallback.invoke(geoOrigin, allGranted, false);
		geoCallback = null;
		geoOrigin = null;
	}

	/**
	 * Refresh menu item, null until onCreateOptionsMenu runs.
	 */
	MenuItem refreshItem;

	/**
	 * Expands the refresh item's action view as a spinner while a page loads; does nothing before
	 * the menu exists.
	 */
	protected final void startRefreshSpinner()
	{
		if (refreshItem != null)
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back walks the WebView history first and leaves the activity only when there is no
		// earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Last URL started in the WebView other than about:blank; refresh and error retry reload it.
	 */
	private String currentUrl;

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
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		refreshItem = menu.findItem(R.id.refresh);
		// A load may start before the menu is created, so the spinner is restarted here from the
		// loading flag.
		if (loading)
			startRefreshSpinner();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
			case R.id.refresh:
				if (webView != null)
				{
					// Loading currentUrl instead of reload matters after an error, when the
					// WebView shows about:blank and reload would only reload the blank page.
					if (currentUrl != null)
						webView.loadUrl(currentUrl);
					else
						webView.reload();
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * True between onResume and onPause; handleLoadError shows its dialog only while it is true.
	 */
	private boolean resumed;

	@Override
	public void onPause()
	{
		super.onPause();
		// Pauses the WebView's extra processing by name, and cookie syncing stops until onResume
		// restarts both.
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		callWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public final void reloadAds()
	{
		super.reloadAds();
		// The banner is loaded again into the same layout and placement used in onCreate.
		AdBanner.load(this, findViewById(R.id.contentAdLayout), AdPlacements.MAIN_PAGE);
	}

	// Invokes a no-argument WebView method by name, ignoring any failure
	private void callWebViewMethod(final String methodName)
	{
		// Looking the method up by name means a WebView without it is simply skipped, since every
		// reflection failure is swallowed.
		if (webView != null)
		{
			try
			{
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			}
			catch (NoSuchMethodException e)
			{
			}
			catch (IllegalAccessException e)
			{
			}
			catch (InvocationTargetException e)
			{
			}
		}
	}

	/**
	 * Set by onPageStarted and cleared by onPageFinished.
	 */
	private boolean loading = false;

	/**
	 * When true, links that pass all the scheme checks in handleUrlScheme open outside the
	 * WebView.
	 */
	private boolean handleExternalUrls = true;

	private boolean geolocationEnabled = false;

	private boolean zoomEnabled = true;

	class CustomWebViewClient extends WebViewClient
	{

		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail)
		{
			// Returning true reports the renderer crash as handled so the app keeps running; the
			// dead WebView is destroyed and the field set to null for the null checks elsewhere.
			if (webView != null)
			{
				webView.destroy();
				webView = null;
			}
			return true;
		}

		private void handleLoadError(final WebView v, final String errorUrl)
		{
			// Only a failure of the main page counts: a failing image or script has a URL other
			// than currentUrl and is ignored.
			if ((currentUrl != null) && currentUrl.equals(errorUrl))
			{
				// The blank page hides the error page, and onPageFinished clears history on it so
				// Back skips it; currentUrl is kept, so Retry reloads the failed page.
				v.loadUrl("about:blank");

				// The dialog is shown only while the activity is in the foreground and not
				// finishing.
				if (resumed && !isFinishing())
				{
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1589199208_aba4056bbc.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener()
					{

						@Override
						public final void onClick(DialogInterface dialog, int which)
						{
							if (currentUrl != null)
								v.loadUrl(currentUrl);
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
					{

						@Override
						public final void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		/**
		 * Last URL seen by the routing logic; an about:blank navigation is sent back to it.
		 */
		String lastUrl = "";

		@Override
		public final void onLoadResource(WebView view, String url)
		{
		}

		@Override
		public final void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// about:blank is skipped so currentUrl keeps pointing at the real page after an error.
			if (!url.equals("about:blank"))
				currentUrl = url;
			loading = true;
			startRefreshSpinner();
		}

		@Override
		public final void onPageFinished(WebView view, String url)
		{
			loading = false;
			if (refreshItem != null)
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			// Persists cookies once each page finishes loading.
			CookieSyncManager.getInstance().sync();
			if (url.equals("about:blank"))
				view.clearHistory();
		}

		@Override
		public final void onReceivedError(WebView v, int errorCode, String description, String errorUrl)
		{
			// Both error callbacks funnel into handleLoadError with the failing URL.
			handleLoadError(v, errorUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
		{
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public final WebResourceResponse shouldInterceptRequest(final WebView view, String url)
		{
			return super.shouldInterceptRequest(view, url);
		}


		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// A null or empty URL is consumed so the WebView does not navigate.
			if ((url == null) || url.equals(""))
			{
				lastUrl = url;
				return true;
			}

			Uri uri = Uri.parse(url);
			return handleUrlScheme(view, uri);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
		{
			// The request overload shares handleUrlScheme with the string overload, so both route
			// URLs the same way.
			Uri uri = request.getUrl();
			return handleUrlScheme(view, uri);
		}

		/**
		 * Records the URI in lastUrl, then starts an activity for it; on any failure shows
		 * toastResId unless it is 0 and returns false.
		 */
		private boolean openExternalIntent(String action, Uri uri, int toastResId)
		{
			lastUrl = uri.toString();

			try
			{
				startActivity(new Intent(action, uri));
				return true;
			}
			catch (Exception ignored)
			{
				if (toastResId != 0)
					Toast.makeText(getApplicationContext(), toastResId, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Opens the URI through a chooser built by DeviceFlags, with a fixed toast when no app can
		 * take it.
		 */
		private boolean openAppChooser(Uri uri, String scheme)
		{
			lastUrl = uri.toString();

			try
			{
				Intent chooser = DeviceFlags.buildChooserIntent(uri, scheme);
				startActivity(chooser);
				return true;
			}
			catch (Exception ignored)
			{
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		/**
		 * Returns true when the URL is handled here and the WebView must not load it, false to let
		 * the WebView load it; checks run in order (internal, tel, sms, mailto, geo, market,
		 * vnd.youtube, external rule, about:blank) and the first match wins.
		 */
		private boolean handleUrlScheme(WebView view, Uri uri)
		{
			String scheme = uri.getScheme();
			String url = uri.toString();

			// Internal links are always consumed, even when opening them fails and only a toast is
			// shown.
			if (UrlHelper.isInternal(uri))
			{
				if (!DeviceFlags.tryOpenInApp(Custompage_1589199208_aba4056bbc.this, uri))
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlHelper.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
				lastUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme))
			{
				// ACTION_DIAL opens the dialer with the number filled in instead of placing the
				// call.
				uri = UriHelper.buildUri(UrlHelper.getSpecificPart(uri), 5432);
				openExternalIntent(Intent.ACTION_DIAL, uri, R.string.dialer_not_available);
				return true;
			}

			// SMS links go to a chooser only when external URLs are not handled; otherwise they
			// fall through to the external-URL branch.
			if (!handleExternalUrls && ("sms".equals(scheme) || "smsto".equals(scheme)))
			{
				uri = UriHelper.buildUri(uri, 5432);
				openAppChooser(uri, scheme);
				return true;
			}

			if ("mailto".equals(scheme))
			{
				uri = UriHelper.buildUri(uri, 5418);
				openExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme))
			{
				uri = UriHelper.buildUri(uri, 5418);
				openExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme))
			{
				uri = UriHelper.buildUri(uri, 5432);
				openExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme))
			{
				uri = UriHelper.buildUri(uri, 5383);
				openExternalIntent(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_url);
				return true;
			}

			// Unsupported URLs stay in the WebView (false); any other URL is converted and opened
			// in a browser (true).
			if (handleExternalUrls)
			{
				String nextUrl = null;
				Uri nextUri = null;
				// Any exception here jumps to the toast block below, which shows the shortened
				// original if unsupported, the converted URI if conversion got that far, else the
				// original, and still returns true.
				try
				{
					if (UrlHelper.isUnsupported(uri))
					{
						lastUrl = url;
						return false;
					}
					else
					{
						nextUri = UriHelper.convertUri(uri);
						nextUrl = nextUri.toString();
						try
						{
							DeviceFlags.openInBrowser(view.getContext(), nextUrl);
						}
						catch (ActivityNotFoundException ignored)
						{
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
					}
					lastUrl = nextUrl;
					return true;
				}
				catch (Exception ignored)
				{
				}

				if (UrlHelper.isUnsupported(uri))
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlHelper.shorten(UrlHelper.getDisplayUrl(uri))), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				}
				else if (nextUri != null)
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlHelper.getDisplayUrl(nextUri)), Toast.LENGTH_SHORT).show();
					lastUrl = nextUrl;
				}
				else
				{
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UrlHelper.getDisplayUrl(uri)), Toast.LENGTH_SHORT).show();
					lastUrl = url;
				}
				return true;
			}

			// This asset URL is always left to the WebView.
			if ("file:///android_asset/webkit/".equals(url))
				return false;

			// A blank-page navigation is turned back into lastUrl: intercepted schemes go through
			// handleUrlScheme again, and anything else loads in the WebView.
			if ("about:blank".equalsIgnoreCase(url))
			{
				uri = Uri.parse(lastUrl);
				if (uri != null)
				{
					scheme = uri.getScheme();
					boolean interceptable = "andromo".equals(scheme) || "tel".equals(scheme) || "mailto".equals(scheme) || "geo".equals(scheme) ||
													"market".equals(scheme) || "vnd.youtube".equals(scheme) || "sms".equals(scheme) || "smsto".equals(scheme);
					if (interceptable)
						handleUrlScheme(view, uri);
					else
						view.loadUrl(lastUrl);
				}
				else
				{
					view.loadUrl(lastUrl);
				}
				return true;
			}

			// Any other URL loads in the WebView and becomes lastUrl.
			lastUrl = url;
			return false;
		}

	}

	class CustomWebChromeClient extends WebChromeClient
	{

		@Override
		public final void onExceededDatabaseQuota(String url, String databaseIdentifier,
				long quota, long estimatedDatabaseSize,
				long totalQuota, WebStorage.QuotaUpdater quotaUpdater)
		{
			// Grants twice the estimate, so an estimated 5 MB database gets a 10 MB quota.
			quotaUpdater.updateQuota(2L * estimatedDatabaseSize);
		}


		@Override
		public final void onGeolocationPermissionsShowPrompt(final String origin, GeolocationPermissions.Callback callback)
		{
			if (!geolocationEnabled)
			{
				callback.invoke(origin, false, false);
				return;
			}

			// Both runtime permissions already granted: allow without asking.
			if ((ContextCompat.checkSelfPermission(Custompage_1589199208_aba4056bbc.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) &&
					(ContextCompat.checkSelfPermission(Custompage_1589199208_aba4056bbc.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))
			{
				callback.invoke(origin, true, false);
				return;
			}

			// Stored before asking so onRequestPermissionsResult or the dialog buttons can answer
			// the WebView later.
			geoCallback = callback;
			geoOrigin = origin;

			boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(
				Custompage_1589199208_aba4056bbc.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
				ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1589199208_aba4056bbc.this, Manifest.permission.ACCESS_COARSE_LOCATION);

			// No rationale needed, so the system permission dialog is shown directly.
			if (!showRationale)
			{
				ActivityCompat.requestPermissions(Custompage_1589199208_aba4056bbc.this, locationPermissions, 1);
				return;
			}

			String message = getString(R.string.location_permission_request);

			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
			{

				@Override
				public final void onClick(DialogInterface dialog, int which)
				{
					// OK requests the permissions; Cancel denies the origin.
					switch (which)
					{
						case DialogInterface.BUTTON_POSITIVE:
							ActivityCompat.requestPermissions(Custompage_1589199208_aba4056bbc.this, locationPermissions, 1);
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							geoCallback.invoke(geoOrigin, false, false);
					}
				}
			};

			DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener()
			{

				@Override
				public final void onCancel(DialogInterface dialog)
				{
					// Dismissing the dialog with Back counts as a denial.
					geoCallback.invoke(geoOrigin, false, false);
				}
			};

			android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Custompage_1589199208_aba4056bbc.this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener);
			builder.setOnCancelListener(cancelListener);
			builder.create().show();
		}

	}

	@Override
	protected final boolean shouldShowAds()
	{
		return false;
	}

	@Override
	protected final String getActivityTypeName()
	{
		return "Custom Page";
	}

}
