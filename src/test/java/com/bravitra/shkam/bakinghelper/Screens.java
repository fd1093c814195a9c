/*
 * Test helpers built on Robolectric. Activities are built with setup, which runs them up to
 * resume. Started intents are taken from the shadow of the activity that started them. Dialogs are
 * found as the latest AlertDialog, and idle runs queued main-looper work before results are read.
 */
package com.bravitra.shkam.bakinghelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the screens the way a user does: starts, dialogs, list rows. */
class Screens
{
	static MainActivity home()
	{
		// Each call builds a new MainActivity, whose onCreate replaces MainActivity.g_db.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static <T extends Activity> T start( Class<T> cls, Intent intent )
	{
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the activity that from started last, checking its class. */
	static <T extends Activity> T startNext( Activity from, Class<T> cls )
	{
		// getNextStartedActivity takes the intent off the shadow's queue, so each started intent
		// can be consumed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	static AlertDialog dialog()
	{
		// Null when no dialog has been shown yet in the test.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Types text into the latest dialog's edit box and presses OK. */
	static void answer( String text )
	{
		AlertDialog dialog = dialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	static android.view.View row( ListView lv, int position )
	{
		// Builds a fresh view for that position outside the ListView, so it works for rows not
		// laid out on screen; its click listeners are still the real ones.
		return lv.getAdapter().getView(position, null, lv);
	}

	static String text( android.view.View row, int id )
	{
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** In the open converter: picks the ingredient, types the amount in one row, adds another row. */
	static void addFromConverter( BakingConverterActivity converter, int nMaterial, int nTypedRow, String strAmount, int nAddedRow )
	{
		// The ingredient picker must be the latest dialog, as it is right after the converter
		// opens.
		shadowOf(dialog()).clickOnItem(nMaterial);
		idle();
		converter.ShowUnitInputBox(nTypedRow);
		answer(strAmount);
		row((ListView) converter.findViewById(R.id.list), nAddedRow).findViewById(R.id.button_add).performClick();
	}

	static RecipeElementData addElement( RecipeInfo info, int nMaterialID, double fValue, int nFrom, int nTo )
	{
		RecipeElementData data = new RecipeElementData(RuntimeEnvironment.getApplication());
		data.nMaterialID = nMaterialID;
		data.fValue = fValue;
		data.unitFrom = new UNIT_ENUM(nFrom);
		data.unitTo = new UNIT_ENUM(nTo);
		// Writes through g_db, so home() must have run first.
		MainActivity.g_db.addRecipeElement(info, data);
		return data;
	}
}
