/*
 * Exercises the "Save Setup" dialog that setup_dialog shows as it starts. Text typed into the
 * setup field and confirmed with OK raises one of two alerts, a warning for blank input or a
 * confirmation otherwise. The tests check which dialogs are still open after each button. start()
 * runs first every time, so the dialog field holds the dialog just shown.
 */
package mwave.windmill_power;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetupDialogTest {

	private Dialog dialog;

	@Before
	public void start() {
		Robolectric.buildActivity(setup_dialog.class).setup();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("Save Setup", shadowOf(dialog).getTitle().toString());
	}

	private AlertDialog enter(String text) {
		((EditText) dialog.findViewById(R.id.setup)).setText(text);
		dialog.findViewById(R.id.button_ok).performClick();
		// Returns whichever alert was shown last, so the same helper yields the warning or the
		// confirmation depending on the text.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** AlertDialog hands a button's click to its listener through the main looper. */
	private void click(AlertDialog alert, int button) {
		alert.getButton(button).performClick();
		// Running the queued message makes sure the listener has acted before the test checks
		// which dialogs are showing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void blankEntryWarns() {
		for (String blank : new String[] { "", " " }) {
			AlertDialog alert = enter(blank);
			assertEquals("No value entered!", shadowOf(alert).getMessage().toString());
			click(alert, AlertDialog.BUTTON_POSITIVE);
			// Dismissing the warning leaves the input dialog up for another try.
			assertTrue(dialog.isShowing());
		}
	}

	@Test
	public void confirmationCancelKeepsDialogAndOkClosesBoth() {
		AlertDialog alert = enter("calm");
		// Declining the confirmation closes only the alert; the name can still be edited.
		click(alert, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(alert.isShowing());
		assertTrue(dialog.isShowing());

		alert = enter("calm");
		click(alert, AlertDialog.BUTTON_POSITIVE);
		assertFalse(alert.isShowing());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void cancelClosesDialog() {
		dialog.findViewById(R.id.button_cancel).performClick();
		assertFalse(dialog.isShowing());
	}
}
