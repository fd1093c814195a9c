/*
 * Shows every recipe's name and keeps the list in step with MainActivity.g_db. onCreate reads the
 * mode flag, installs the tap and long-press handlers and fills the list. ReloadList then rebuilds
 * the adapter after every add or delete. Row positions are used directly as indices into
 * g_db.m_arrRecipe, both for the RecipeIndex extra and for RemoveRecipe.
 */
package com.bravitra.shkam.bakinghelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists MainActivity.g_db.m_arrRecipe by position. With "FromBakingConverterActivity" a tap hands
 * the recipe to BakingConverterActivity.g_this; otherwise it opens the recipe.
 */
public class RecipeListActivity
	extends Activity
	implements View.OnClickListener
{
	/**
	 * Set once from the intent in onCreate; false when the extra is absent, as when MainActivity
	 * opens the list.
	 */
	boolean m_bFromBakingConverterActivity = false;
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recipe_list_activity);
		
		m_bFromBakingConverterActivity = getIntent().getBooleanExtra("FromBakingConverterActivity", false);
		
		findViewById(R.id.button_add_recipe).setOnClickListener(this);
		
		ListView lv = (ListView)findViewById(R.id.list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick( AdapterView<?> parent, View v, int position, long id )
			{
				// The intent is built before the branch, so both modes open RecipeInfoActivity
				// with the same RecipeIndex.
				Intent intent = new Intent(RecipeListActivity.this, RecipeInfoActivity.class);
				intent.putExtra("RecipeIndex", position);
				
				if( m_bFromBakingConverterActivity )
				{
					// The recipe receives the converter's pending element before this list
					// finishes; the recipe then opens with LastActivity set to true.
					BakingConverterActivity.g_this.OnRecipeSelected(RecipeListActivity.this, MainActivity.g_db.m_arrRecipe.get(position));
					intent.putExtra("LastActivity", true);
					finish();
				}
				
				startActivity(intent);
			}
		});
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick( AdapterView<?> parent, View v, final int position, long id )
			{
				AlertDialog.Builder alert = new AlertDialog.Builder(RecipeListActivity.this);
				alert.setTitle(MainActivity.g_db.m_arrRecipe.get(position).strName);
				alert.setMessage(getString(R.string.delete_recipe));
				alert.setPositiveButton( getString(R.string.ok), new DialogInterface.OnClickListener()
				{
					public void onClick( final DialogInterface dialog, final int whichButton )
					{
						// position was captured when the long press began, and ReloadList must
						// follow so the shown rows match the shortened m_arrRecipe.
						MainActivity.g_db.RemoveRecipe(position);
						ReloadList();
					}
				});
				alert.setNegativeButton( getString(R.string.cancel), null );
				alert.show();
				// Returning true consumes the long press, so the item click handler does not also
				// fire.
				return true;
			}
		});
		
		ReloadList();
	}
	
	// 레시피 추가 버튼
	public void onClick(View v)
	{
		final EditText input = new EditText(this);
		input.setSingleLine();
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getString(R.string.recipe_name));
		alert.setView(input);
		alert.setPositiveButton( getString(R.string.ok), new DialogInterface.OnClickListener()
		{
			public void onClick( final DialogInterface dialog, final int whichButton )
			{
				// The typed text goes to addRecipe unchanged, an empty name included.
				MainActivity.g_db.addRecipe(input.getText().toString());
				ReloadList();
			}
		});
		alert.setNegativeButton( getString(R.string.cancel), null );
		alert.show();
	}
	
	private void ReloadList()
	{
		ArrayList<String> arrName = new ArrayList<String>();
		
		for( RecipeInfo info : MainActivity.g_db.m_arrRecipe )
		{
			arrName.add(info.strName);
		}
		
		ListView lv = (ListView)findViewById(R.id.list);
		// A new adapter over a freshly built name list is used each time, so row i always shows
		// m_arrRecipe.get(i).strName.
		lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, arrName));
	}
}
