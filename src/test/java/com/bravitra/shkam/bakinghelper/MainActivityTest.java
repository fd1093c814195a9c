/*
 * Checks that the home screen loads recipes saved earlier and that each button starts the right
 * screen.
 */
package com.bravitra.shkam.bakinghelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void loadsSavedRecipesAndOpensEachScreen()
	{
		// A separate RecipeDatabase stores the recipe first, so g_db can only see it by reading
		// storage when home() creates the activity.
		new RecipeDatabase(RuntimeEnvironment.getApplication()).addRecipe("Bread");

		MainActivity home = Screens.home();
		assertEquals(1, MainActivity.g_db.m_arrRecipe.size());
		assertEquals("Bread", MainActivity.g_db.m_arrRecipe.get(0).strName);

		home.findViewById(R.id.button_converter).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(BakingConverterActivity.class.getName(), intent.getComponent().getClassName());
		assertNull(intent.getExtras());

		home.findViewById(R.id.button_recipe_list).performClick();
		// startNext fails unless the next started intent names RecipeListActivity.
		Screens.startNext(home, RecipeListActivity.class);
	}
}
