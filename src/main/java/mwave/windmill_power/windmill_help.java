/*
 * Shows the bundled HTML help page in a full-screen WebView with pinch zoom, and uses a larger
 * default font on tablets.
 */
package mwave.windmill_power;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class windmill_help extends Activity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setup action bar
		if (((global_var) this.getApplication()).hasActionBar())
			getActionBar().setDisplayHomeAsUpEnabled(true);

		((global_var) this.getApplication()).isTablet();
		((global_var) this.getApplication()).isTablet10();

		WebView webview = new WebView(this);
		setContentView(webview);
		webview.setBackgroundColor(Color.parseColor("#ffffFF"));
		webview.loadUrl("file:///android_asset/windmill_help.html");
		webview.getSettings().setBuiltInZoomControls(true);
		// Built-in zoom stays active for pinch gestures, while the on-screen zoom buttons are
		// hidden.
		webview.getSettings().setDisplayZoomControls(false);
		WebSettings webSettings = webview.getSettings();
		// Font size 23 is applied when either tablet check is true, and otherwise the WebView
		// default stays.
		if (((global_var) this.getApplication()).isTablet()
				|| ((global_var) this.getApplication()).isTablet10())
			webSettings.setDefaultFontSize(23);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int menuItem = item.getItemId();
		// The action-bar up arrow closes the help screen.
		if (menuItem == android.R.id.home) {
			finish();
			return true;
		} else
			return super.onOptionsItemSelected(item);
	}

}
