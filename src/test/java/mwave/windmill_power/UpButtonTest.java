/*
 * Checks that each of the four screens closes when the action bar's home item is chosen. It relies
 * on hasActionBar being true at the API level Robolectric emulates, and on the home item being
 * handled by each screen.
 */
package mwave.windmill_power;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpButtonTest {

	@Test
	public void upClosesEveryScreenWithAnActionBar() {
		// listview_pref2 is built with an item extra of 0, the wind speed unit row.
		Intent picker = new Intent().putExtra("item", 0);
		Activity[] screens = { Robolectric.buildActivity(listview_pref.class).setup().get(),
				Robolectric.buildActivity(listview_pref2.class, picker).setup().get(),
				Robolectric.buildActivity(setup_save_load.class).setup().get(),
				Robolectric.buildActivity(windmill_help.class).setup().get() };
		for (Activity screen : screens) {
			assertTrue(((global_var) screen.getApplication()).hasActionBar());
			// listview_pref2 handles home too, but only the screens that ask global_var show it as up.
			assertTrue(screen instanceof listview_pref2
					|| (screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			// clickMenuItem reports whether the screen handled the item, so a screen that ignores
			// home fails here.
			assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
			assertTrue(screen.isFinishing());
		}
	}
}
