/*
 * Covers the recipe list: adding and deleting recipes through its dialogs, picking a recipe while
 * the list is opened from the converter, and the database's ID and cleanup rules. Stored state is
 * checked each time through a newly built RecipeDatabase.
 */
package com.bravitra.shkam.bakinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecipeListActivityTest
{
	static RecipeDatabase restart()
	{
		return new RecipeDatabase(RuntimeEnvironment.getApplication());
	}

	@Test
	public void addsAndDeletesRecipes()
	{
		MainActivity home = Screens.home();
		home.findViewById(R.id.button_recipe_list).performClick();
		RecipeListActivity activity = Screens.startNext(home, RecipeListActivity.class);
		ListView lv = (ListView) activity.findViewById(R.id.list);

		for( String strName : new String[] { "Bread", "Cake" } )
		{
			activity.findViewById(R.id.button_add_recipe).performClick();
			// answer types the name and presses OK, which calls addRecipe and then ReloadList.
			Screens.answer(strName);
		}
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("Cake", lv.getAdapter().getItem(1));

		// The long-click listener is called directly for position 0; OK removes Bread, so Cake
		// moves to position 0.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		Screens.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("Cake", lv.getAdapter().getItem(0));

		assertEquals(1, restart().m_arrRecipe.size());
		assertEquals("Cake", restart().m_arrRecipe.get(0).strName);
	}

	@Test
	public void addsConverterAmountToPickedRecipe()
	{
		MainActivity home = Screens.home();
		// Cookies is recipe 0, the one the tap at position 0 will choose.
		MainActivity.g_db.addRecipe("Cookies");

		// Butter (0.9586 kg per liter): 1 US cup added in grams.
		home.findViewById(R.id.button_converter).performClick();
		BakingConverterActivity converter = Screens.startNext(home, BakingConverterActivity.class);
		// Butter at 0.9586 kg per liter: 1 is typed in row 8 (US cup) and row 1 (gram) is added,
		// so 240 × 0.9586 = 230.064, shown as 230.06 g.
		Screens.addFromConverter(converter, 10, 8, "1", 1);

		// The converter starts the list itself, in the mode where a tap hands the element to the
		// recipe.
		RecipeListActivity list = Screens.startNext(converter, RecipeListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.list);
		lv.performItemClick(null, 0, 0);
		// In that mode the list finishes right after OnRecipeSelected, yet it still starts
		// RecipeInfoActivity.
		assertTrue(list.isFinishing());

		RecipeInfo info = MainActivity.g_db.m_arrRecipe.get(0);
		assertEquals(1, info.m_arrRecipeElementData.size());
		assertEquals("230.06 g", info.m_arrRecipeElementData.get(0).GetValueString());
		// Stored as the typed amount and both units, 1 cup from and gram to; the grams are
		// computed again when shown.
		RecipeElementData saved = restart().m_arrRecipe.get(0).m_arrRecipeElementData.get(0);
		assertEquals(10, saved.nMaterialID);
		assertEquals(1.0, saved.fValue, 1e-9);
		assertEquals(UNIT_ENUM.UNIT_CUP_US, saved.unitFrom.getUnit());
		assertEquals(UNIT_ENUM.UNIT_GRAM, saved.unitTo.getUnit());

		RecipeInfoActivity recipe = Screens.startNext(list, RecipeInfoActivity.class);
		// The recipe was opened with LastActivity, and going back from it restarts home with
		// CLEAR_TOP.
		recipe.onBackPressed();
		Intent intent = shadowOf(recipe).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void databaseRules()
	{
		Screens.home();
		RecipeDatabase db = MainActivity.g_db;
		db.addRecipe("Mom's pie");
		db.addRecipe("Tart");
		// IDs start at 1 and follow insertion order.
		assertEquals(1, db.m_arrRecipe.get(0).nID);
		assertEquals(2, db.m_arrRecipe.get(1).nID);
		Screens.addElement(db.m_arrRecipe.get(1), 0, 100, UNIT_ENUM.UNIT_GRAM, UNIT_ENUM.UNIT_GRAM);

		// Removing the highest recipe frees its ID; its MATERIAL rows must go with it.
		db.RemoveRecipe(1);
		db.addRecipe("Scones");

		RecipeDatabase reread = restart();
		assertEquals("Mom's pie", reread.m_arrRecipe.get(0).strName);
		assertEquals(2, reread.m_arrRecipe.get(1).nID);
		assertEquals("Scones", reread.m_arrRecipe.get(1).strName);
		assertEquals(0, reread.m_arrRecipe.get(1).m_arrRecipeElementData.size());
	}
}
