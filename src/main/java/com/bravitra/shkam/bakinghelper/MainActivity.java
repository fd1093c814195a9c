/*
 * Home screen: every run of onCreate builds a new RecipeDatabase into the static g_db. Its two
 * buttons start the converter or the recipe list with no extras.
 */
package com.bravitra.shkam.bakinghelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen. Opens the recipe database that every other screen reads through g_db.
 */
public class MainActivity
	extends Activity
	implements View.OnClickListener
{
	/**
	 * Read by the other screens and adapters as MainActivity.g_db; it stays null until onCreate
	 * has run once.
	 */
	static RecipeDatabase g_db = null;
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		
		g_db = new RecipeDatabase(this);
		
		findViewById(R.id.button_converter).setOnClickListener(this);
		findViewById(R.id.button_recipe_list).setOnClickListener(this);
	}
	
	// 버튼 클릭 처리
	public void onClick(View v)
	{
		switch( v.getId() )
		{
			case R.id.button_converter:
			{
				startActivity( new Intent(this, BakingConverterActivity.class) );
				break;
			}
			case R.id.button_recipe_list:
			{
				startActivity( new Intent(this, RecipeListActivity.class) );
				break;
			}
		}
	}
	
	/**
	 * Brings the home screen back on top, closing the screens above it.
	 */
	static void GoHome( Activity activity )
	{
		Intent intent = new Intent(activity, MainActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP an existing MainActivity is brought forward and the
		// activities above it are finished, rather than a new one being stacked on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
