/*
 * Drives the recipe screen opened from the list with two stored elements. It covers display,
 * adding through the converter, editing an element in place, deleting one, and editing the memo.
 * Each change is checked on screen and again in a newly built RecipeDatabase, which proves it was
 * stored.
 */
package com.bravitra.shkam.bakinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecipeInfoActivityTest
{
	RecipeInfo m_info;
	ActivityController<RecipeInfoActivity> m_controller;
	RecipeInfoActivity m_activity;
	ListView m_lv;

	/**
	 * Runs before every test, so each starts from the same two elements under Bread.
	 */
	@Before
	public void openRecipe()
	{
		MainActivity home = Screens.home();
		MainActivity.g_db.addRecipe("Bread");
		m_info = MainActivity.g_db.m_arrRecipe.get(0);
		// 500 g of strong flour shown in kilograms, 1 US cup of milk shown in milliliters.
		Screens.addElement(m_info, 3, 500, UNIT_ENUM.UNIT_GRAM, UNIT_ENUM.UNIT_KILOGRAM);
		Screens.addElement(m_info, 1, 1, UNIT_ENUM.UNIT_CUP_US, UNIT_ENUM.UNIT_MILLILITER);

		home.findViewById(R.id.button_recipe_list).performClick();
		RecipeListActivity list = Screens.startNext(home, RecipeListActivity.class);
		((ListView) list.findViewById(R.id.list)).performItemClick(null, 0, 0);
		m_controller = Robolectric.buildActivity(RecipeInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup();
		m_activity = m_controller.get();
		m_lv = (ListView) m_activity.findViewById(R.id.listView1);
	}

	/** Leaves the recipe screen and comes back to it, as after another screen closes. */
	void returnToRecipe()
	{
		// The later checks need the screen to pick up, during this restart and resume, what
		// another screen changed.
		m_controller.pause().stop().restart().start().resume();
		Screens.idle();
	}

	String rowText( int nElement, int id )
	{
		// Row 0 of listView1 is not an element, so element n is drawn at row n + 1 and the count
		// is elements plus one (3 for 2).
		return Screens.text(Screens.row(m_lv, nElement + 1), id);
	}

	static RecipeDatabase restart()
	{
		return new RecipeDatabase(RuntimeEnvironment.getApplication());
	}

	@Test
	public void showsIngredientsAndEmptyMemo()
	{
		assertEquals("Bread", m_activity.getTitle().toString());
		assertEquals(3, m_lv.getAdapter().getCount());
		assertEquals("Strong flour", rowText(0, R.id.text_material));
		assertEquals("0.5 kg", rowText(0, R.id.text_value));
		assertEquals("Milk", rowText(1, R.id.text_material));
		assertEquals("240 ml", rowText(1, R.id.text_value));
		assertEquals("Note", ((TextView) m_activity.findViewById(R.id.textMemo)).getText().toString());

		// Without a recipe index the screen opens with no list.
		RecipeInfoActivity empty = Screens.start(RecipeInfoActivity.class, new Intent());
		// An intent without RecipeIndex leaves listView1 with no adapter at all.
		assertNull(((ListView) empty.findViewById(R.id.listView1)).getAdapter());
	}

	@Test
	public void addsIngredientThroughConverter()
	{
		// The button in row 0 opens the converter to add an element.
		Screens.row(m_lv, 0).findViewById(R.id.button).performClick();
		BakingConverterActivity converter = Screens.startNext(m_activity, BakingConverterActivity.class);
		// Salt (1.05 kg per liter): 2 US tablespoons added in grams.
		Screens.addFromConverter(converter, 14, 9, "2", 1);
		assertTrue(converter.isFinishing());

		returnToRecipe();
		// Four rows means three elements now, and the fresh database confirms the third was
		// stored.
		assertEquals(4, m_lv.getAdapter().getCount());
		assertEquals("Salt", rowText(2, R.id.text_material));
		assertEquals("31.5 g", rowText(2, R.id.text_value));
		assertEquals(3, restart().m_arrRecipe.get(0).m_arrRecipeElementData.size());
	}

	@Test
	public void editsIngredientInPlace()
	{
		// List position 2 is the second element, milk.
		m_lv.performItemClick(null, 2, 2);
		BakingConverterActivity converter = Screens.startNext(m_activity, BakingConverterActivity.class);
		// The ingredient is fixed: no picker opens.
		assertNull(Screens.dialog());
		Button btnMaterial = (Button) converter.findViewById(R.id.button_material);
		assertFalse(btnMaterial.isEnabled());
		assertEquals("[Milk] 1 cup", btnMaterial.getText().toString());

		// Row 8 is US cups; after 2 is typed there, adding row 5 (milliliters) replaces milk in
		// place: 2 × 240 = 480 ml with still two elements.
		converter.ShowUnitInputBox(8);
		Screens.answer("2");
		ListView lvUnits = (ListView) converter.findViewById(R.id.list);
		Screens.row(lvUnits, 5).findViewById(R.id.button_add).performClick();

		returnToRecipe();
		assertEquals(3, m_lv.getAdapter().getCount());
		assertEquals("480 ml", rowText(1, R.id.text_value));
		RecipeInfo saved = restart().m_arrRecipe.get(0);
		assertEquals(2, saved.m_arrRecipeElementData.size());
		// The stored value stays in the typed unit, 2 cups, not the 480 ml shown.
		assertEquals(2.0, saved.m_arrRecipeElementData.get(1).fValue, 1e-9);
	}

	@Test
	public void deletesIngredient()
	{
		// Row 1 is the first element, strong flour; after it goes only milk, material 1, remains.
		Screens.row(m_lv, 1).findViewById(R.id.button_delete).performClick();
		Screens.idle();
		assertEquals(2, m_lv.getChildCount());
		assertEquals("Milk", Screens.text(m_lv.getChildAt(1), R.id.text_material));
		RecipeInfo saved = restart().m_arrRecipe.get(0);
		assertEquals(1, saved.m_arrRecipeElementData.size());
		assertEquals(1, saved.m_arrRecipeElementData.get(0).nMaterialID);
	}

	@Test
	public void editsMemo()
	{
		TextView txtMemo = (TextView) m_activity.findViewById(R.id.textMemo);
		// The first pass saves with button1; the second types other text and leaves by button2,
		// and the saved memo must survive both on screen and in storage.
		for( String strTyped : new String[] { "Mom's recipe", "not saved" } )
		{
			m_activity.findViewById(R.id.btnModifyMemo).performClick();
			ModifyMemoActivity memo = Screens.startNext(m_activity, ModifyMemoActivity.class);
			EditText et = (EditText) memo.findViewById(R.id.editTextMemo);
			// The editor starts from the memo in m_info, so on the second pass it must already
			// hold the text saved on the first.
			assertEquals(m_info.strMemo, et.getText().toString());
			et.setText(strTyped);
			View button = memo.findViewById(strTyped.startsWith("Mom") ? R.id.button1 : R.id.button2);
			button.performClick();
			assertTrue(memo.isFinishing());
			returnToRecipe();
			assertEquals("Mom's recipe", txtMemo.getText().toString());
		}
		assertEquals("Mom's recipe", restart().m_arrRecipe.get(0).strMemo);
	}
}
