/*
 * Tests the setup_save_load list of saved setups. Each setup is a shared preferences file named
 * windturbine_<name>_setup, and the list shows only the name in the middle. A tap publishes the
 * chosen file and name in static fields and finishes the screen, and a long press asks before
 * deleting the file. Opening the screen again shows that the list is rebuilt from the files on
 * disk.
 */
package mwave.windmill_power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupSaveLoadTest {

	private setup_save_load activity;
	private ListView list;

	private void store(String name) {
		Context context = RuntimeEnvironment.getApplication();
		// commit writes synchronously and reports success, so the file is in place before the list
		// is built.
		assertTrue(context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString("x", "1").commit());
	}

	private void open() {
		activity = Robolectric.buildActivity(setup_save_load.class).setup().get();
		list = (ListView) activity.findViewById(R.id.ListView01);
	}

	private String shown() {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.TextView01);
			names.append(row.getText()).append(';');
		}
		return names.toString();
	}

	/** Long-presses a setup and answers the "Delete Setup File?" alert with the given button. */
	private void longPressAndAnswer(int position, int button) {
		// Calls the listener directly with a null view and an id equal to the position.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete Setup File?", shadowOf(alert).getMessage().toString());
		alert.getButton(button).performClick();
		// AlertDialog hands the click to its listener through the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsSetupsByNameAndTapSelectsOne() {
		store("windturbine_storm_setup");
		store("windturbine_calm_setup");
		// The app's own settings file is present too and must not be listed as a setup.
		store(RuntimeEnvironment.getApplication().getString(R.string.PREF_FILE_NAME));
		open();
		// calm comes first even though it was stored after storm.
		assertEquals("calm;storm;", shown());

		shadowOf(list).performItemClick(1);
		// Static fields outlive the finishing screen, so its caller can read the choice
		// afterwards.
		assertEquals("windturbine_storm_setup", setup_save_load.selectedFile);
		assertEquals("storm", setup_save_load.selectedName);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void opensOnEmptyListWithNoSetups() {
		open();
		assertEquals("", shown());
	}

	@Test
	public void deleteAsksFirstAndOkRemovesTheFile() {
		store("windturbine_calm_setup");
		store("windturbine_storm_setup");
		open();

		longPressAndAnswer(0, AlertDialog.BUTTON_NEGATIVE);
		// Answering No deletes nothing.
		assertEquals("calm;storm;", shown());

		longPressAndAnswer(0, AlertDialog.BUTTON_POSITIVE);
		assertEquals("storm;", shown());
		// A fresh screen still lacks calm, so the file itself was removed, not just the row.
		open();
		assertEquals("storm;", shown());
	}
}
