/*
 * Holds one recipe's ID, name and memo, plus its ingredient elements in the order they were added.
 */
package com.bravitra.shkam.bakinghelper;

import java.util.ArrayList;

public class RecipeInfo
{
	public RecipeInfo( int nID, String strName, String strMemo )
	{
		this.nID = nID;
		this.strName = strName;
		this.strMemo = strMemo;
	}
	
	void addElement( RecipeElementData data )
	{
		m_arrRecipeElementData.add(data);
	}
	
	int nID;
	String strName;
	String strMemo;
	ArrayList<RecipeElementData> m_arrRecipeElementData
		= new ArrayList<RecipeElementData>();
}
