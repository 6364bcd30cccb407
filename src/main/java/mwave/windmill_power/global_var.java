/*
 * Answers device questions for every activity from two sources: the platform API level for the
 * action bar, and the screen-size bits of the current resource configuration for both tablet
 * checks.
 */
package mwave.windmill_power;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;

/**
 * The application object; every activity casts getApplication() to it for what the device offers.
 */
public class global_var extends Application {

	/**
	 * Action bars came with Android 3.0 (Honeycomb).
	 */
	public boolean hasActionBar() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * A large screen or larger.
	 */
	public boolean isTablet() {
		return screenSize() >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * An extra-large screen.
	 */
	public boolean isTablet10() {
		return screenSize() >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	private int screenSize() {
		// Masking keeps only the size bits, ranked small 1 to extra-large 4, so an undefined size
		// of 0 counts as neither kind of tablet.
		return getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}
}
