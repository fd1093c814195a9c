/*
 * Builds the fixed ingredient table, where each entry pairs a name read from string resources with
 * its conversion ratio. The table is rebuilt for every new MaterialList, so the names come from
 * the Context given at that time. IDs run from 0 to 30 in insertion order, and lookup is by list
 * position, so each ID matches its position.
 */
package com.bravitra.shkam.bakinghelper;

import android.content.Context;

import java.util.ArrayList;

public class MaterialList
{
	/**
	 * Kept in ID order; the ingredient picker shows the entries in this order.
	 */
	ArrayList<MaterialData> m_arrMaterialData = new ArrayList<MaterialData>();
	
	/**
	 * The Context is used only to read the name strings.
	 */
	public MaterialList( Context context )
	{
		// Each ID must equal its entry's index, because GetMaterial uses the ID as an index. A new
		// material goes at the end with the next ID, so stored recipe rows keep pointing at the
		// same ingredient.
		m_arrMaterialData.add( new MaterialData( 0, context.getString(R.string.water),				1.00 ) );
		m_arrMaterialData.add( new MaterialData( 1, context.getString(R.string.milk),				1.03 ) );
		m_arrMaterialData.add( new MaterialData( 2, context.getString(R.string.all_purpose_flour_us),0.42 ) );
		m_arrMaterialData.add( new MaterialData( 3, context.getString(R.string.strong_flour),		0.67 ) );
		m_arrMaterialData.add( new MaterialData( 4, context.getString(R.string.medium_flour),		0.55 ) );
		m_arrMaterialData.add( new MaterialData( 5, context.getString(R.string.weak_flour),			0.50 ) );
		m_arrMaterialData.add( new MaterialData( 6, context.getString(R.string.instant_dry_yeast),	0.639074 ) );
		m_arrMaterialData.add( new MaterialData( 7, context.getString(R.string.white_sugar), 		0.85 ) );
		m_arrMaterialData.add( new MaterialData( 8, context.getString(R.string.brown_sugar), 		0.80 ) );
		m_arrMaterialData.add( new MaterialData( 9, context.getString(R.string.dark_brown_sugar),	0.725 ) );
		m_arrMaterialData.add( new MaterialData( 10, context.getString(R.string.butter),			0.9586 ) );
		m_arrMaterialData.add( new MaterialData( 11, context.getString(R.string.baking_powder),		0.93327 ) );
		m_arrMaterialData.add( new MaterialData( 12, context.getString(R.string.cocoa_powder),		0.498756 ) );
		m_arrMaterialData.add( new MaterialData( 13, context.getString(R.string.powdered_sugar),	0.528344 ) );
		m_arrMaterialData.add( new MaterialData( 14, context.getString(R.string.salt),				1.05 ) );
		m_arrMaterialData.add( new MaterialData( 15, context.getString(R.string.starch_syrup),		1.40 ) );
		m_arrMaterialData.add( new MaterialData( 16, context.getString(R.string.canola_oil), 		0.93 ) );
		m_arrMaterialData.add( new MaterialData( 17, context.getString(R.string.honey),				1.3863749 ) );
		m_arrMaterialData.add( new MaterialData( 18, context.getString(R.string.skim_milk_powder),	0.28742 ) );
		m_arrMaterialData.add( new MaterialData( 19, context.getString(R.string.whole_milk_powder),	0.541 ) );
		
		
		// IDs continue from 20 with no gap; a gap or a reorder would make GetMaterial return the
		// wrong entry for stored IDs.
		m_arrMaterialData.add( new MaterialData( 20, context.getString(R.string.almond_flour),		0.405768272 ) );
		m_arrMaterialData.add( new MaterialData( 21, context.getString(R.string.milk_chocolate),	0.71009448 ) );
		m_arrMaterialData.add( new MaterialData( 22, context.getString(R.string.egg),				1.02710094 ) );
		m_arrMaterialData.add( new MaterialData( 23, context.getString(R.string.rolled_oats),		0.3804076 ) );
		m_arrMaterialData.add( new MaterialData( 24, context.getString(R.string.brown_rice),		0.8030832 ) );
		m_arrMaterialData.add( new MaterialData( 25, context.getString(R.string.short_round_grain_rice),0.8876180959233787 ) );
		m_arrMaterialData.add( new MaterialData( 26, context.getString(R.string.rice_flour),		0.67628045404 ) );
		m_arrMaterialData.add( new MaterialData( 27, context.getString(R.string.condensed_milk),	1.293386366 ) );
		m_arrMaterialData.add( new MaterialData( 28, context.getString(R.string.evaporated_milk),	1.065141713 ) );
		m_arrMaterialData.add( new MaterialData( 29, context.getString(R.string.maple_syrup),		1.3384 ) );
		m_arrMaterialData.add( new MaterialData( 30, context.getString(R.string.chia_seeds),		0.688 ) );
	}
	
	/**
	 * Returns the entry at that position, which equals its ID. An ID outside 0 to GetCount() - 1
	 * makes ArrayList.get throw IndexOutOfBoundsException.
	 */
	public MaterialData GetMaterial( int materialID )
	{
		return m_arrMaterialData.get(materialID);
	}
	
	public int GetCount()
	{
		return m_arrMaterialData.size();
	}
}
