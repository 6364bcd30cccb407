/*
 * Drives the listview_pref settings screen under Robolectric as a user would. A tap on a row
 * starts listview_pref2 for a result, the picker's result is handed back and the screen resumed,
 * and for value rows a dialog then takes the number. Each check reads the labels the list adapter
 * binds and the shared preferences file named by PREF_FILE_NAME, and restart() proves values
 * survive a new start. openRow must come before returnFrom, since the started field carries the
 * request between them.
 */
package mwave.windmill_power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListviewPrefTest {

	/**
	 * Kept so tests can pause, resume and destroy the screen as Android would.
	 */
	private ActivityController<listview_pref> controller;
	private listview_pref activity;

	@Before
	public void start() {
		// setup() runs create, start and resume and makes the screen visible, so every test begins
		// on a fully shown list.
		controller = Robolectric.buildActivity(listview_pref.class).setup();
		activity = controller.get();
	}

	/** The text that row shows in one of its labels, as the list binds it. */
	private String cell(int row, int label) {
		ListView list = (ListView) activity.findViewById(R.id.pref_list1);
		// A null convertView makes the adapter inflate and bind a fresh row, so this reads what
		// the adapter supplies for any row, on screen or not.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(label)).getText().toString();
	}

	/** The request that tapping a row made, for handing back the picker's result. */
	private ShadowActivity.IntentForResult started;

	/** Taps a row and starts listview_pref2 as Android would, with the row as request code. */
	private listview_pref2 openRow(int row) {
		shadowOf((ListView) activity.findViewById(R.id.pref_list1)).performItemClick(row);
		// Takes the most recent request off Robolectric's record; the request code must equal the
		// tapped row, which is how the result is matched back.
		started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(row, started.requestCode);
		// The settings are paused while the picker covers them, and resumed only in returnFrom
		// after the result arrives.
		controller.pause();
		// The picker gets the exact intent the row sent, so it sees whatever extras listview_pref
		// put in it.
		return Robolectric.buildActivity(listview_pref2.class, started.intent).setup().get();
	}

	/** Hands the finished picker's result back, then resumes the settings as Android does. */
	private void returnFrom(listview_pref2 picker) {
		// Only a picker that has called finish has a final result to hand back.
		assertTrue(picker.isFinishing());
		// Delivers the picker's result code and data to the settings screen under the original
		// request.
		shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		controller.resume();
	}

	/** Picks the unit at position under one of the unit rows 0 to 2. */
	private void pickUnit(int row, int position) {
		listview_pref2 picker = openRow(row);
		shadowOf(picker.getListView()).performItemClick(position);
		returnFrom(picker);
	}

	/** Leaves the settings and starts them anew. */
	private void restart() {
		controller.pause().stop().destroy();
		start();
	}

	private String stored(String key) {
		// A key never written gives null here and fails the test, and toString lets a value of any
		// stored type be compared as text.
		return activity.getSharedPreferences(activity.getString(R.string.PREF_FILE_NAME), Context.MODE_PRIVATE)
				.getAll().get(key).toString();
	}

	@Test
	public void firstStartListsSeventeenRowsWithDefaults() {
		// The package's launcher entry must open the settings list itself.
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage("mwave.windmill_power");
		assertEquals(listview_pref.class.getName(), launch.getComponent().getClassName());

		ListView list = (ListView) activity.findViewById(R.id.pref_list1);
		assertEquals(17, list.getAdapter().getCount());
		String[] names = { "Wind speed unit", "Length unit", "Power unit", "Max rotor diameter", "Cut-in speed",
				"Cut-out speed", "Rated speed", "Turbine efficiency", "Mechanical efficiency", "Generator efficiency",
				"Wind turbine cost", "Wind turbine revenue", "Land lease cost", "Operations and Maintenance cost",
				"Density of air", "Max blade tip speed", "CO2 reduction" };
		String[] values = { "Metres per second", "Metres", "Kilowatts", "100", "2", "11", "15", "40", "95", "80",
				"1200", "0.08", "5", "8", "1.225", "75", "0.43" };
		for (int row = 0; row < 17; row++) {
			assertEquals(names[row], cell(row, R.id.label1));
			assertEquals(values[row], cell(row, R.id.label2));
		}
		// The third label carries the unit: the length unit for the rotor diameter row and the
		// wind speed unit for the speed rows.
		assertEquals("m", cell(3, R.id.label3));
		assertEquals("m/s", cell(4, R.id.label3));
		assertTrue(cell(4, R.id.label4).startsWith("Cut-in speed is the minimum wind speed"));
	}

	@Test
	public void pickingWindSpeedUnitSetsItsPresetsAndIsStored() {
		// Position 1 under the wind speed row is kilometres per hour; the expected presets are the
		// m/s defaults times 3.6, e.g. 2 × 3.6 = 7.2, 11 × 3.6 = 39.6, 15 × 3.6 = 54.
		pickUnit(0, 1);
		restart();
		assertEquals("Kilometres per hour", cell(0, R.id.label2));
		assertEquals("7.2", cell(4, R.id.label2));
		assertEquals("39.6", cell(5, R.id.label2));
		assertEquals("54", cell(6, R.id.label2));
		assertEquals("km/h", cell(6, R.id.label3));
		// The converted preset is written to the preferences file, not only shown.
		assertEquals("7.2", stored("windmill_cut_in_value"));
	}

	@Test
	public void pickingLengthUnitLabelsRotorDiameterAndIsStored() {
		// Position 0 under the length row is feet, and the diameter label changes at once, before
		// any restart.
		pickUnit(1, 0);
		assertEquals("Feet", cell(1, R.id.label2));
		assertEquals("ft", cell(3, R.id.label3));
		restart();
		assertEquals("ft", cell(3, R.id.label3));
		// After a restart the diameter default is shown in feet: 100 m / 0.3048 ≈ 328.08.
		assertEquals("328.08", cell(3, R.id.label2));
	}

	@Test
	public void pickedPowerUnitIsKeptOnNextStart() {
		pickUnit(2, 1);
		assertEquals("Megawatts", cell(2, R.id.label2));
		restart();
		assertEquals("Megawatts", cell(2, R.id.label2));
		// The power unit is stored as the picked position, here 1 for megawatts.
		assertEquals("1", stored("power_unit"));
	}

	@Test
	public void editingParameterShowsAndStoresTypedValue() {
		// Row 10 is a value row, so the picker finishes with RESULT_OK at once, without any tap
		// inside it.
		listview_pref2 picker = openRow(10);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		returnFrom(picker);

		// The dialog that opened when the result came back, titled by the row name.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Wind turbine cost", shadowOf(dialog).getTitle().toString());
		((EditText) dialog.findViewById(R.id.setup)).setText("1500");
		dialog.findViewById(R.id.button_ok).performClick();

		assertFalse(dialog.isShowing());
		assertEquals("1500", cell(10, R.id.label2));
		assertEquals("1500", stored("windmill_cost_value"));
	}

	@Test
	public void blankEntryKeepsDialogOpenAndCancelChangesNothing() {
		returnFrom(openRow(14));
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.setup);
		// Both an empty entry and a lone space count as blank, and OK leaves the dialog open.
		for (String blank : new String[] { "", " " }) {
			input.setText(blank);
			dialog.findViewById(R.id.button_ok).performClick();
			assertTrue(dialog.isShowing());
		}
		input.setText("1.3");
		// Cancel drops the typed 1.3, so both the row and the stored value keep the default.
		dialog.findViewById(R.id.button_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("1.225", cell(14, R.id.label2));
		assertEquals("1.225", stored("windmill_rho_value"));
	}
}
