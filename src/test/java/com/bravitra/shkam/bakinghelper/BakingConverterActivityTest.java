/*
 * Checks the converter screen end to end and the UnitConverter rules directly. The screen test
 * covers the default amount, picking an ingredient from the dialog shown on entry, typing an
 * amount into one row, and ignoring bad input. The unit test pins the ratio rules, unknown codes
 * and value formatting.
 */
package com.bravitra.shkam.bakinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BakingConverterActivityTest
{
	static final double EPS = 1e-9;

	/**
	 * Wraps a raw unit code, either a UNIT_ENUM constant or, once, a code outside them.
	 */
	static UNIT_ENUM unit( int nCode )
	{
		return new UNIT_ENUM(nCode);
	}

	@Test
	public void convertsTypedAmountOfPickedIngredient()
	{
		BakingConverterActivity activity = Screens.start(BakingConverterActivity.class, new Intent());
		Screens.idle();
		ListView lv = (ListView) activity.findViewById(R.id.list);
		assertEquals(17, lv.getAdapter().getCount());
		// Defaults: 200 g of water.
		assertEquals("200 ml", Screens.text(Screens.row(lv, 5), R.id.text_value));
		// Row 5 is milliliters and row 4 liters; 200 ml is 0.2 L, which matches water's ratio of
		// 1.
		assertEquals("0.2 L", Screens.text(Screens.row(lv, 4), R.id.text_value));

		// The picker is open on entry: milk (1.03 kg per liter).
		assertTrue(Screens.dialog().isShowing());
		// Item 1 of the picker is milk, and idle lets the click's queued work finish before the
		// rows are read.
		shadowOf(Screens.dialog()).clickOnItem(1);
		Screens.idle();

		// 1 L of milk, typed in the liter row.
		lv.getChildAt(4).performClick();
		Screens.answer("1");
		assertEquals("[Milk] 1 L", ((Button) activity.findViewById(R.id.button_material)).getText().toString());
		assertEquals("Gram", Screens.text(lv.getChildAt(1), R.id.text_unit));
		// 1 L is 1000 ml, and 1000 × 1.03 = 1030 g; in US cups of 240 ml, 1000 / 240 = 4.1666…,
		// shown as 4.17.
		assertEquals("1030 g", Screens.text(lv.getChildAt(1), R.id.text_value));
		assertEquals("4.17 cup", Screens.text(Screens.row(lv, 8), R.id.text_value));

		// Empty and non-numeric amounts in the kilogram row change nothing.
		for( String strBad : new String[] { "", "abc" } )
		{
			// Row 0 is kilograms; the gram row still reads 1030 g, so an empty or unparsable
			// answer leaves the amount and unit as they were.
			activity.ShowUnitInputBox(0);
			Screens.answer(strBad);
			assertEquals("1030 g", Screens.text(Screens.row(lv, 1), R.id.text_value));
		}
	}

	@Test
	public void unitRules()
	{
		UnitConverter uc = new UnitConverter(RuntimeEnvironment.getApplication());

		// The same unit is returned as is, even with ratio 0; any other pair gives 0 then.
		assertEquals(5, UnitConverter.convert(5, unit(UNIT_ENUM.UNIT_GRAM), unit(UNIT_ENUM.UNIT_GRAM), 0), EPS);
		assertEquals(0, UnitConverter.convert(1, unit(UNIT_ENUM.UNIT_LITER), unit(UNIT_ENUM.UNIT_MILLILITER), 0), EPS);

		// Volume to weight multiplies by the ratio, weight to volume divides.
		assertEquals(576, UnitConverter.convert(2, unit(UNIT_ENUM.UNIT_CUP_US), unit(UNIT_ENUM.UNIT_GRAM), 1.2), EPS);
		// 0.5 kg / 1.25 kg per liter = 0.4 L.
		assertEquals(0.4, UnitConverter.convert(0.5, unit(UNIT_ENUM.UNIT_KILOGRAM), unit(UNIT_ENUM.UNIT_LITER), 1.25), EPS);
		// Weight to weight ignores the ratio too: 1 lb is 16 oz whatever ratio is given.
		assertEquals(16, UnitConverter.convert(1, unit(UNIT_ENUM.UNIT_POUND), unit(UNIT_ENUM.UNIT_OUNCE), 0.5), EPS);

		// Volume to volume ignores the ratio.
		assertEquals(3, UnitConverter.convert(1, unit(UNIT_ENUM.UNIT_TABLE_SPOON_US), unit(UNIT_ENUM.UNIT_TEA_SPOON_US), 0.5), EPS);

		// An unknown code converts to nothing and has no name.
		assertEquals(0, UnitConverter.convert(1, unit(50), unit(UNIT_ENUM.UNIT_LITER), 1), EPS);
		assertNull(uc.GetUnitString(unit(50), true));

		// Values are rounded to two decimals with trailing zeros dropped, so 0.001 becomes 0;
		// false leaves out the unit name.
		assertEquals("2.5 ml", uc.GetValueString(2.50, unit(UNIT_ENUM.UNIT_MILLILITER), true));
		assertEquals("3", uc.GetValueString(3.00, unit(UNIT_ENUM.UNIT_GRAM), false));
		assertEquals("0", uc.GetValueString(0.001, unit(UNIT_ENUM.UNIT_GRAM), false));
	}
}
