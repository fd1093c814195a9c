/*
 * Keeps baking recipes in the SQLite file Recipe.db and mirrors them in m_arrRecipe, which the
 * constructor loads once. RECIPE_LIST holds one row per recipe with its name and memo. MATERIAL
 * holds one row per ingredient line, linked to its recipe by RECIPE_ID. Each change method writes
 * SQL built with String.format and then updates the matching RecipeInfo objects, so memory and
 * tables stay in step without re-reading.
 */
package com.bravitra.shkam.bakinghelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Silences lint's default-locale warning for the plain %d formats. The queries that use %f pass
 * Locale.US so the decimal separator is a dot.
 */
@SuppressLint("DefaultLocale")
public class RecipeDatabase
	extends SQLiteOpenHelper
{
	private Context m_context;
	
	public RecipeDatabase( Context context )
	{
		super( context, "Recipe.db", null, 1 );
		m_context = context;
		
		// Loads every recipe and its elements at construction. m_arrRecipe stays null only if no
		// readable database is returned.
		ReadRecipeList();
	}
	
	@Override
	public void onCreate( SQLiteDatabase db )
	{
		// Runs only when the file is first created. MATERIAL has no key, so the queries below
		// match its rows by RECIPE_ID and MATERIAL_ID.
		db.execSQL( "CREATE TABLE IF NOT EXISTS RECIPE_LIST (RECIPE_ID INTEGER UNIQUE, RECIPE_NAME TEXT, MEMO TEXT);" );
		db.execSQL( "CREATE TABLE IF NOT EXISTS MATERIAL (RECIPE_ID INTEGER, MATERIAL_ID INTEGER, MATERIAL_VALUE REAL, UNIT_ID_FROM INTEGER, UNIT_ID_TO INTEGER);" );
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
	
	ArrayList<RecipeInfo> m_arrRecipe = null;
	
    /**
     * Reads columns by position, in CREATE TABLE order: id, name and memo for recipes, then
     * material id, value, unit from and unit to for elements. All recipes are read and that cursor
     * is closed before the per-recipe MATERIAL queries run. If the database is null, m_arrRecipe
     * keeps its previous value.
     */
    void ReadRecipeList()
    {
    	SQLiteDatabase db = getReadableDatabase();
    	
    	if( db == null )
    	{
    		Log.e("ERROR", "db == null");
    		return;
    	}
    	
    	m_arrRecipe = new ArrayList<RecipeInfo>();
    	Cursor cursor = db.rawQuery( "SELECT * FROM RECIPE_LIST", null );
    	
    	while( cursor.moveToNext() )
    	{
    		final int nRecipeID = cursor.getInt(0);
    		final String strRecipeName = cursor.getString(1);
    		final String strMemo = cursor.getString(2);
    		
    		final RecipeInfo info = new RecipeInfo( nRecipeID, strRecipeName, strMemo );
    		
    		m_arrRecipe.add( info );
    	}
    	
    	cursor.close();
    	
    	for( RecipeInfo info : m_arrRecipe )
    	{
    		cursor = db.rawQuery( String.format( "SELECT * FROM MATERIAL WHERE RECIPE_ID = %d", info.nID ), null );
    		
    		while( cursor.moveToNext() )
        	{
        		RecipeElementData data = new RecipeElementData(m_context);
        		
        		data.nMaterialID = cursor.getInt(1);
        		data.fValue		 = cursor.getDouble(2);
        		data.unitFrom	 = new UNIT_ENUM(cursor.getInt(3));
        		data.unitTo	     = new UNIT_ENUM(cursor.getInt(4));
            	
        		info.addElement( data );
        	}
    		
    		cursor.close();
    	}
    	
    	db.close();
    }
    
    /**
     * The object's memo changes first, so it holds the new text even when false is returned.
     * Single quotes are doubled so the memo fits inside the quoted SQL literal, e.g. it's becomes
     * it''s.
     */
    boolean setMemoByRecipeInfo( RecipeInfo info, String strMemo )
    {
    	info.strMemo = strMemo;
    	String strQuery = String.format("UPDATE RECIPE_LIST SET MEMO = '%s' WHERE RECIPE_ID = %d;", strMemo.replace( "'", "''" ), info.nID );
    	
    	SQLiteDatabase db = getWritableDatabase();
    	
    	if( db == null )
    	{
    		Log.e("ERROR", "db == null");
    		return false;
    	}
    	
    	db.execSQL(strQuery);
    	db.close();
    	
    	return true;
    }
    
    /**
     * Finds the recipe by ID, not by list position; returns false when no loaded recipe has that
     * ID.
     */
    boolean setMemo( int nRecipeID, String strMemo )
    {
    	for( RecipeInfo info : m_arrRecipe )
    	{
    		if( info.nID == nRecipeID )
    		{
    			return setMemoByRecipeInfo( info, strMemo );
    		}
    	}
    	
    	return false;
    }
    
    /**
     * The new ID is one more than the largest stored ID, e.g. 7 becomes 8, so deleting the highest
     * recipe lets its ID be used again. The row starts with an empty memo, and the unescaped name
     * goes into the in-memory list.
     */
    boolean addRecipe( final String strRecipeName )
    {
    	String strRecipeNameReplaced = strRecipeName.replace( "'", "''" );
    	
    	// 새로운 레시피 인덱스 부여
    	SQLiteDatabase db = getReadableDatabase();
    	String strQuery = "SELECT MAX(RECIPE_ID) FROM RECIPE_LIST";
    	Cursor cursor = db.rawQuery( strQuery, null  );
    	
    	if( !cursor.moveToNext() )
    	{
    		cursor.close();
    		db.close();
    		Log.e("ERROR", "[Query] "+strQuery);
    		return false;
    	}
    	
    	final int nRecipeID = cursor.getInt(0) + 1;
    	
    	cursor.close();
    	db.close();
    	
    	
    	// 추가
    	db = getWritableDatabase();
    	strQuery = String.format("INSERT OR REPLACE INTO RECIPE_LIST VALUES (%d, '%s', '');", nRecipeID, strRecipeNameReplaced );
    	db.execSQL(strQuery);
    	
    	// list
    	final RecipeInfo info = new RecipeInfo( nRecipeID, strRecipeName, "" );
		m_arrRecipe.add( info );
    	
    	return true;
    }

    /**
     * nIdx is a position in m_arrRecipe. The recipe row and all of its MATERIAL rows are deleted
     * by ID before the object leaves the list.
     */
    boolean RemoveRecipe(int nIdx)
    {
    	RecipeInfo info = m_arrRecipe.get(nIdx);
    	final int nRecipeID = info.nID;
    	
    	SQLiteDatabase db = getWritableDatabase();
		db.execSQL( String.format( "DELETE FROM RECIPE_LIST WHERE RECIPE_ID = %d", nRecipeID ) );
		db.execSQL( String.format( "DELETE FROM MATERIAL WHERE RECIPE_ID = %d", nRecipeID ) );
		
		m_arrRecipe.remove( info );
		
		return true;
    }
	
    /**
     * An element for a material the recipe already has is updated instead of being added again, in
     * both the row and the in-memory object. Otherwise a row is inserted and data itself is
     * appended to recipeInfo.
     */
    boolean addRecipeElement( RecipeInfo recipeInfo, RecipeElementData data )
    {
    	final int nRecipeID = recipeInfo.nID;
    	final int nMaterialID = data.nMaterialID;
    	final double fValue = data.fValue;
    	final UNIT_ENUM unitFrom = data.unitFrom;
    	final UNIT_ENUM unitTo = data.unitTo;
    	
    	
    	for( RecipeInfo info : m_arrRecipe )
    	{
    		// Matching by ID also finds the existing element when recipeInfo is a different object
    		// for the same recipe.
    		if( info.nID == recipeInfo.nID )
    		{
    	    	{
		    		// update if exists
		    		int i;
		    		
		    		for( i=0 ; i<info.m_arrRecipeElementData.size() ; i++ )
		    		{
		    			RecipeElementData d = info.m_arrRecipeElementData.get(i);
		    			
		    			if( d.nMaterialID == nMaterialID )
		    			{		    				
		    				SQLiteDatabase db = getWritableDatabase();

		    				// %f writes six decimals, e.g. 200.5 becomes 200.500000, and Locale.US
		    				// keeps the separator a dot as SQL needs.
		    				db.execSQL( String.format(Locale.US, "UPDATE MATERIAL SET MATERIAL_VALUE = %f, UNIT_ID_FROM = %d, UNIT_ID_TO = %d WHERE RECIPE_ID = %d AND MATERIAL_ID = %d;", fValue, unitFrom.getUnit(), unitTo.getUnit(), nRecipeID, nMaterialID ) );
							
		    				d.fValue = fValue;
		    				d.unitFrom = unitFrom;
		    				d.unitTo = unitTo;
							
							db.close();
							
		    				return true;
		    			}
		    		}
    			}
    		}
    	}
    	
    	// insert
    	
    	SQLiteDatabase db = getWritableDatabase();
    	
    	db.execSQL( String.format(Locale.US, "INSERT OR REPLACE INTO MATERIAL VALUES (%d, %d, %f, %d, %d);", nRecipeID, nMaterialID, fValue, unitFrom.getUnit(), unitTo.getUnit() ) );
		
		db.close();
		
		recipeInfo.addElement( data );
		
		return true;
    }
    
    /**
     * idx is a position in the recipe's element list, but the removal itself goes by material ID.
     */
    boolean RemoveRecipeElement( RecipeInfo recipeInfo, int idx )
    {
    	RecipeElementData data = recipeInfo.m_arrRecipeElementData.get(idx);
    	return RemoveRecipeElement( recipeInfo, data );
    }
    
    boolean RemoveRecipeElement( RecipeInfo info, RecipeElementData data )
	{
	    final int nRecipeID = info.nID;
	    final int nMaterialID = data.nMaterialID;
	    
	    // 데이터베이스에서 제거
	    SQLiteDatabase db = getWritableDatabase();
		// Deletes every MATERIAL row of this recipe with that material ID, then removes this one
		// object from the list.
		db.execSQL( String.format( "DELETE FROM MATERIAL WHERE RECIPE_ID = %d AND MATERIAL_ID = %d", nRecipeID, nMaterialID ) );
		
		db.close();
		
		info.m_arrRecipeElementData.remove( data );
		
		return true;
	}
}
