/*
 * Draws each element of one recipe as its material name, its value text and a delete button. A
 * delete goes through MainActivity.g_db.RemoveRecipeElement with the row position.
 * notifyDataSetChanged then redraws from the same m_arrRecipeElementData.
 */
package com.bravitra.shkam.bakinghelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * One row for each element of the recipe. The recipe's own list backs the adapter, so elements
 * added elsewhere show after the list is redrawn.
 */
public class RecipeInfoListAdapter
	extends ArrayAdapter<RecipeElementData>
{
	private RecipeInfo m_recipeInfo;
	private int m_nResource;
	
	public RecipeInfoListAdapter( RecipeInfoActivity activity, int nResource, RecipeInfo recipeInfo )
	{
		super( activity, nResource, recipeInfo.m_arrRecipeElementData );
		m_recipeInfo = recipeInfo;
		m_nResource = nResource;
	}
	
	@Override
	public View getView( final int position, View convertView, ViewGroup parent )
	{
		if( convertView == null )
		{
			convertView = LayoutInflater.from(getContext()).inflate(m_nResource, parent, false);
		}
		
		RecipeElementData data = getItem(position);
		
		((TextView)convertView.findViewById(R.id.text_material)).setText(data.GetMaterialName());
		((TextView)convertView.findViewById(R.id.text_value)).setText(data.GetValueString());
		
		convertView.findViewById(R.id.button_delete).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// position indexes m_arrRecipeElementData and was captured when this row was last
				// drawn; notifyDataSetChanged redraws every row, so later rows get their shifted
				// positions before they can be tapped again.
				MainActivity.g_db.RemoveRecipeElement(m_recipeInfo, position);
				notifyDataSetChanged();
			}
		});
		
		return convertView;
	}
}
