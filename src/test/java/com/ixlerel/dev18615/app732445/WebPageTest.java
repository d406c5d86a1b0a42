/*
 * Robolectric tests of the custom web page screen, opened as the launcher's second entry. open()
 * builds a fresh activity from an intent and rebinds web and client to its WebView shadow and
 * WebViewClient. The page field keeps the first activity, so linkStarts and pressBack always act
 * on it. Tests cover which asset page loads, how the client routes links, load errors with retry,
 * the refresh spinner, downloads, geolocation and the back key.
 */
package com.ixlerel.dev18615.app732445;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest
{

	/**
	 * Base asset URL of the screen's pages; a NAVIGATION_PAGE value such as /other.html resolves
	 * to this plus other.html.
	 */
	private static final String PAGES = "file:///android_asset/Custompage_1589199208_aba4056bbc/";
	private static final String NAVIGATION_PAGE = "com.ixlerel.dev18615.app732445.NAVIGATION_PAGE";

	private Intent fromLauncher;
	private Custompage_1589199208_aba4056bbc page;
	private ShadowWebView web;
	private WebViewClient client;

	@Before
	public void openFromLauncher()
	{
		fromLauncher = Screens.fromLauncher(1);
		page = open(fromLauncher);
	}

	private Custompage_1589199208_aba4056bbc open(Intent intent)
	{
		Custompage_1589199208_aba4056bbc opened = Robolectric.buildActivity(Custompage_1589199208_aba4056bbc.class, intent).setup().get();
		Screens.idle();
		web = shadowOf(opened.webView);
		client = web.getWebViewClient();
		return opened;
	}

	private Intent linkStarts(String url)
	{
		// A link counts as taken only if the client returns true; the activity it started is
		// returned, or null if none.
		assertTrue(url, client.shouldOverrideUrlLoading(page.webView, url));
		return shadowOf(page).getNextStartedActivity();
	}

	@Test
	public void loadsThePageOfTheStringOrTheNavigationPage()
	{
		assertEquals(PAGES + "index.html", web.getLastLoadedUrl());
		open(new Intent(fromLauncher).putExtra(NAVIGATION_PAGE, "/other.html"));
		assertEquals(PAGES + "other.html", web.getLastLoadedUrl());
	}

	/** A page with a ".." segment, either slash, is not an asset of the screen. */
	@Test
	public void navigationPageOutsideTheFolderFallsBack()
	{
		for (String outside : new String[] { "/../secret.html", "/..\\secret.html" })
		{
			// Each open replaces web, so the check reads the newest activity's last URL.
			open(new Intent(fromLauncher).putExtra(NAVIGATION_PAGE, outside));
			assertEquals(PAGES + "index.html", web.getLastLoadedUrl());
		}
	}

	@Test
	public void linksGoToTheAppThatTakesThem()
	{
		// A tel link becomes ACTION_DIAL with the number kept as the scheme-specific part.
		Intent dial = linkStarts("tel:555-0100");
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel", dial.getData().getScheme());
		assertEquals("555-0100", dial.getData().getSchemeSpecificPart());
		for (String url : new String[] { "mailto:a@example.com", "geo:0,0?q=park", "market://details?id=x", "vnd.youtube:abc" })
		{
			Intent view = linkStarts(url);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(url, view.getData().toString());
		}

		// An andromo link whose host is the screen's class name starts that screen, with the path,
		// leading slash kept, as NAVIGATION_PAGE.
		Intent screen = linkStarts("andromo://Custompage_1589199208_aba4056bbc/other.html");
		assertEquals(Custompage_1589199208_aba4056bbc.class.getName(), screen.getComponent().getClassName());
		assertEquals("/other.html", screen.getStringExtra(NAVIGATION_PAGE));

		Intent browser = linkStarts("https://example.com/a");
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://example.com/a", browser.getData().toString());

		// A URL under the screen's own asset folder is left to the WebView, so nothing is started.
		assertFalse(client.shouldOverrideUrlLoading(page.webView, PAGES + "other.html"));
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void linkWithNoAppToastsAndStaysOnThePage()
	{
		// With checkActivities on, an intent that no activity can take fails to start; the client
		// still returns true, shows a toast and leaves the loaded page alone.
		shadowOf(page.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(page.webView, "mailto:a@example.com"));
		assertEquals("No email clients are configured", ShadowToast.getTextOfLatestToast());
		assertTrue(client.shouldOverrideUrlLoading(page.webView, "andromo://Unknown/x.html"));
		assertEquals("Failed to open andromo://Unknown/x.html", ShadowToast.getTextOfLatestToast());
		assertEquals(PAGES + "index.html", web.getLastLoadedUrl());
	}

	@Test
	public void loadErrorOfThePageOffersRetry()
	{
		String url = "https://example.com/page";
		// Only an error for the URL passed to onPageStarted counts. The image's error shows no
		// dialog, while the page's own error blanks the view and offers a retry whose positive
		// button reloads that URL.
		client.onPageStarted(page.webView, url, null);
		client.onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://example.com/image.png");
		assertNull(ShadowDialog.getLatestDialog());

		client.onReceivedError(page.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
		assertEquals("about:blank", web.getLastLoadedUrl());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals(url, web.getLastLoadedUrl());
	}

	@Test
	public void refreshReloadsAndTheSpinnerShowsWhileLoading()
	{
		String url = PAGES + "other.html";
		client.onPageStarted(page.webView, url, null);
		assertTrue(page.refreshItem.isActionViewExpanded());
		client.onPageFinished(page.webView, url);
		assertFalse(page.refreshItem.isActionViewExpanded());

		// Refresh reloads the URL recorded at onPageStarted, not the about:blank loaded since.
		page.webView.loadUrl("about:blank");
		shadowOf(page).clickMenuItem(R.id.refresh);
		assertEquals(url, web.getLastLoadedUrl());
	}

	@Test
	public void downloadOpensTheFileAndGeolocationIsDenied()
	{
		// A download starts ACTION_VIEW on the file URL with the given MIME type.
		web.getDownloadListener().onDownloadStart("https://example.com/a.pdf", "agent", "attachment", "application/pdf", 10);
		Intent view = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/a.pdf", view.getData().toString());
		assertEquals("application/pdf", view.getType());

		// The lambda can only capture an effectively final array, so the allow flag comes out
		// through its one slot; FALSE means the prompt was denied.
		final Boolean[] allowed = new Boolean[1];
		web.getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com",
				(origin, allow, retain) -> allowed[0] = allow);
		assertEquals(Boolean.FALSE, allowed[0]);
	}

	@Test
	public void backGoesBackInTheWebViewFirst()
	{
		web.setCanGoBack(true);
		pressBack();
		// goBack runs once and the activity stays; with no history, the second press finishes it
		// instead.
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(page.isFinishing());

		web.setCanGoBack(false);
		pressBack();
		assertEquals(1, web.getGoBackInvocations());
		assertTrue(page.isFinishing());
	}

	@Test
	public void backAfterTheRendererIsGoneLeavesThePage()
	{
		// The client reports the crash as handled and drops webView to null, so back must finish
		// the screen without touching it.
		assertTrue(client.onRenderProcessGone(page.webView, null));
		assertNull(page.webView);
		pressBack();
		assertTrue(page.isFinishing());
	}

	private void pressBack()
	{
		// Activity acts on back at key up after tracking the key down, so both events are sent.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Screens.idle();
	}

}
