/*
 * Holds one ingredient line of a recipe: material ID, amount, the unit it was entered in, and the
 * unit to show. GetValueString converts the amount with the material's ratio and formats it in
 * unitTo; both name and ratio are looked up by ID in a fresh MaterialList.
 */
package com.bravitra.shkam.bakinghelper;

import android.content.Context;

public class RecipeElementData
{
	int nMaterialID;	// id of ingredient
	double fValue;		// value of ingredient
	UNIT_ENUM unitFrom;	// inputted unit
	UNIT_ENUM unitTo;	// converted unit
	
	public RecipeElementData( Context context )
	{
		m_context = context;
	}
	
	String GetMaterialName()
	{
		MaterialList materialList = new MaterialList(m_context);
		MaterialData data = materialList.GetMaterial(nMaterialID);
		return data.strMaterialName;
	}
	
	private Context m_context;
	
	/**
	 * Builds a new UnitConverter and MaterialList on every call.
	 */
	String GetValueString()
	{
		UnitConverter uc = new UnitConverter(m_context);
		MaterialList materialList = new MaterialList(m_context);
		
    	MaterialData data = materialList.GetMaterial(nMaterialID);
    	
    	double ratio = data.fRatio;
		double value = UnitConverter.convert( fValue, unitFrom, unitTo, ratio );
		
		return uc.GetValueString( value, unitTo, true );
	}
}
