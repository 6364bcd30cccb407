/*
 * Checks the help screen's WebView: it loads the page bundled in the app's assets and offers pinch
 * zoom without on-screen zoom buttons. The default font size becomes 23 only on large screens.
 */
package mwave.windmill_power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WindmillHelpTest {

	private WebView open() {
		Activity activity = Robolectric.buildActivity(windmill_help.class).setup().get();
		// The WebView is expected as the content view's first child, which holds only if it is set
		// as the content view itself.
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void showsBundledPageWithPinchZoom() throws Exception {
		WebView webview = open();
		assertEquals("file:///android_asset/windmill_help.html", shadowOf(webview).getLastLoadedUrl());
		// read() gives -1 for an empty file, so a first byte above 0 shows the asset is packaged
		// and has content.
		assertTrue(webview.getContext().getAssets().open("windmill_help.html").read() > 0);
		assertTrue(webview.getSettings().getBuiltInZoomControls());
		assertFalse(webview.getSettings().getDisplayZoomControls());
		// On a default-sized screen the large-screen font size must not be applied.
		assertNotEquals(23, webview.getSettings().getDefaultFontSize());
	}

	@Test
	@Config(qualifiers = "large")
	public void largeScreenGetsTextSize23() {
		assertEquals(23, open().getSettings().getDefaultFontSize());
	}
}
