/*
 * Lets the user pick a baking ingredient, an amount and the unit that amount is in, shows that
 * choice on the ingredient button, and adds it to a recipe in the shared database at
 * MainActivity.g_db. onCreate reads intent extras and starts from an existing recipe element or
 * from defaults. ReloadData then refreshes the button and list after each change of ingredient,
 * amount or unit. ShowUnitInputBox and AddToReceipe are public and take a unit position for
 * UnitConverter.GetUnit. When there is no recipe index, the target recipe is picked in
 * RecipeListActivity and the element is written by OnRecipeSelected, which uses the unit index
 * that AddToReceipe stored in m_nTempSelUnitIndex.
 */
package com.bravitra.shkam.bakinghelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BakingConverterActivity
	extends Activity
	implements View.OnClickListener
{
	/**
	 * Set to the newest instance in onCreate and never cleared here, so it keeps pointing at that
	 * instance until another one replaces it.
	 */
	static BakingConverterActivity g_this = null;
	
	MaterialList m_listMaterial = null;
    RecipeElementData m_data = null;
    /**
     * -1 means no recipe was given, so adding goes through the recipe picker instead of writing
     * straight into this recipe.
     */
    int m_nRecipeIndex = -1;
    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        
        g_this = this;
        
        setContentView(R.layout.baking_converter_activity);
        
        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        Button btnMaterial = (Button)findViewById(R.id.button_material);
        btnMaterial.setOnClickListener(this);
        
        m_listMaterial = new MaterialList(this);
        

        // 인텐트 해석
        Intent intent = getIntent();
        // Defaults to true when the extra is absent, so the ingredient can be changed and the
        // picker opens on start.
        m_bIngredientButtonEnabled = intent.getBooleanExtra("IngredientButtonEnabled", true);
        m_nRecipeIndex = intent.getIntExtra("RecipeIndex", -1);
        
        btnMaterial.setEnabled(m_bIngredientButtonEnabled);
        
        // ElementIndex is read only when a recipe index is given; an element index out of range is
        // logged and the defaults below are used instead.
        if( m_nRecipeIndex != -1 )
        {
            RecipeInfo info = MainActivity.g_db.m_arrRecipe.get(m_nRecipeIndex);
            int nElementIndex = intent.getIntExtra("ElementIndex", -1);
            
            if( nElementIndex >= 0 && nElementIndex < info.m_arrRecipeElementData.size() )
            {
                m_data = info.m_arrRecipeElementData.get(nElementIndex);
            }
            else
            {
            	Log.e( "ERROR", String.format("index = %d, size = %d", nElementIndex, info.m_arrRecipeElementData.size()) );
            }
        }
        
        if( m_data != null )
        {
        	// The stored material ID is later used as a list position, in GetMaterial and as the
        	// checked item in the picker. This works because MaterialList gives each entry an ID
        	// equal to its position.
        	m_nSelectedMaterial = m_data.nMaterialID;
        	m_eSelectedUnit = m_data.unitFrom;
        	m_fValue = m_data.fValue;
        }
        else
        {
        	// Defaults: the first entry of MaterialList, and 200 grams.
        	m_nSelectedMaterial = 0;
        	m_eSelectedUnit = new UNIT_ENUM(UNIT_ENUM.UNIT_GRAM);
        	m_fValue = 200;
        }
           
        // The list gets its adapter before ReloadData runs, since ReloadData ends by invalidating
        // the list's views.
        BakingConverterListAdapter adapter = new BakingConverterListAdapter(this, R.layout.baking_converter_list_item );
        
        ListView lv = (ListView)findViewById( R.id.list );
        lv.setAdapter(adapter);

        // The button text is filled before the picker opens. The picker then opens on entry
        // without a tap, unless the ingredient is fixed.
        ReloadData();
        if( m_bIngredientButtonEnabled )
        {
        	ShowIngredientsList();
        }
    }
    
    
    // 버튼 클릭 처리
    public void onClick(View v)
    {
    	switch( v.getId() )
    	{
	    	case R.id.button_material:
	    	{
	    		ShowIngredientsList();
    			break;
	    	}
    	}
    }
	    
    private void ShowIngredientsList()
    {
    	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle(getString(R.string.ingredient));
         
         
         // Names go in list order, so a tapped item's index equals the material's position and
         // therefore its ID.
         String [] strArrItem = new String[m_listMaterial.m_arrMaterialData.size()];
         
         {
        	 int i=0;
        	 
        	 for( MaterialData ingredient : m_listMaterial.m_arrMaterialData )
             {
        		 strArrItem[i++] = ingredient.strMaterialName;
             }
         }
         
         // The current material is shown checked. A tap closes the dialog at once, stores the
         // index, and refreshes the button text and the list.
         builder.setSingleChoiceItems( strArrItem, m_nSelectedMaterial, new DialogInterface.OnClickListener() 
         {
             @Override
             public void onClick( final DialogInterface dialog, final int nItem )
             {
            	 dialog.dismiss();
            	 
                 Log.d("DEBUG", "[Selected] "+nItem);
                 m_nSelectedMaterial = nItem;
                 
                 ReloadData();
             }
         });
         
         final AlertDialog dialog = builder.create();
         // Keeps the soft keyboard shown while the dialog is up.
         dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
         dialog.show();  
    }
    
    
    
    
    
    
    
    // 현재 선택 정보 (DB에 등록하기 위한 Temporary 데이터)
    int m_nSelectedMaterial;
    /**
     * The unit that m_fValue is expressed in; it becomes unitFrom of any element added.
     */
    UNIT_ENUM m_eSelectedUnit;
    double m_fValue;
    
    /**
     * Rebuilds the button text as "[name] amount" from the selected material, amount and unit. The
     * amount goes through UnitConverter.convert with the selected unit as both source and target
     * and a ratio of 0, then GetValueString formats it in that unit.
     */
    private void ReloadData()
    {
    	MaterialData data = m_listMaterial.GetMaterial(m_nSelectedMaterial);
    	
    	UnitConverter uc = new UnitConverter(this);
    	double value = UnitConverter.convert( m_fValue, m_eSelectedUnit, m_eSelectedUnit, 0 );
    	String strText = String.format( "[%s] %s", data.strMaterialName, uc.GetValueString( value, m_eSelectedUnit, true ) );
    	
    	Button btnMaterial = (Button)findViewById(R.id.button_material);
    	btnMaterial.setText(strText);
    	
    	ListView lv = (ListView)findViewById(R.id.list);
    	lv.invalidateViews();
    }
    
    
    // 레시피에 추가
    int m_nTempSelUnitIndex;
    /**
     * pos is a unit position that picks the target unit. It is saved in m_nTempSelUnitIndex first
     * because, with no recipe index, the element is only built later in OnRecipeSelected, after
     * the user picks a recipe.
     */
    public void AddToReceipe( int pos )
    {
    	MaterialData data = m_listMaterial.GetMaterial(m_nSelectedMaterial);
        m_nTempSelUnitIndex = pos;
        
	    if( m_nRecipeIndex == -1 )
	    {
	    	UnitConverter uc = new UnitConverter(this);
	    	UNIT_ENUM unit = uc.GetUnit(pos);
	    	
	    	Log.d( "DEBUG", ""+uc.GetUnitString(unit, true) );
	    	
	    	// 레시피에 새로 추가 ( 어모 선택해야함 )
    		Intent intent = new Intent(this, RecipeListActivity.class);
    		intent.putExtra( "FromBakingConverterActivity", true );
    		startActivity(intent);
	    }
	    else
	    {
		    // 레시피에 추가
		    RecipeElementData elementData = new RecipeElementData(this);
		    
		    UnitConverter uc = new UnitConverter(this);
		    UNIT_ENUM unit = uc.GetUnit(pos);
		    
		    // The element keeps the entered amount with its unit as unitFrom and the chosen unit
		    // as unitTo. If the recipe already holds this material, addRecipeElement updates that
		    // element in place.
		    elementData.nMaterialID = data.nMaterialID;
		    elementData.fValue = m_fValue;
		    elementData.unitFrom = m_eSelectedUnit;
		    elementData.unitTo = unit;
		    
		    RecipeInfo recipeInfo = MainActivity.g_db.m_arrRecipe.get(m_nRecipeIndex);
		    MainActivity.g_db.addRecipeElement(recipeInfo, elementData);
		    
		    // The activity closes as soon as the element is stored.
		    finish();
	    }
    }
    
    /**
     * Asks for an amount in the unit at nPos, with that unit's name as the title. On OK the typed
     * number becomes m_fValue and that unit becomes the selected input unit; Cancel changes
     * nothing.
     */
    public void ShowUnitInputBox( int nPos )
	{
    	AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	UnitConverter uc = new UnitConverter(this);
    	UNIT_ENUM unit = uc.GetUnit(nPos);
    	String strTitle = uc.GetUnitString(unit, true);
    	
        alert.setTitle(strTitle);
        
        m_nTempSelUnitIndex = nPos;
        
        final EditText input = new EditText(this);
        input.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        
        input.setSingleLine();
        // Digits and a decimal point only. Text that still fails to parse, such as an empty field,
        // is handled in the OK handler.
        input.setInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL );
        alert.setView(input);
    
        alert.setPositiveButton( getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            public void onClick( final DialogInterface dialog, final int whichButton )
            {
                String value = input.getText().toString();
                // Read from the shared field when OK is pressed, not captured from nPos. It holds
                // nPos unless another call stored a different index first.
                int nUnitIndex = m_nTempSelUnitIndex;
                
                UnitConverter uc = new UnitConverter(BakingConverterActivity.this);
		    	UNIT_ENUM unit = uc.GetUnit(nUnitIndex);
		    	
                // Empty or non-numeric text makes Double.valueOf throw. The exception is only
                // printed, and the unit and amount stay as they were.
                try
                {
                	// 값 설정
                	m_fValue = Double.valueOf(value);
                	m_eSelectedUnit = unit;
                	ReloadData();
                }
                catch ( Exception e )
                {
                	e.printStackTrace();
                }
            }
        });
    
        alert.setNegativeButton( getString(R.string.cancel), new DialogInterface.OnClickListener()
        {
            public void onClick( final DialogInterface dialog, final int whichButton )
            {
            	// Canceled
            }
        });
        
        final AlertDialog dialog = alert.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();  
	}
    
	// 레시피 선택시
    public void OnRecipeSelected( RecipeListActivity recipeListActivity, RecipeInfo info )
    {
    	Log.d( "DEBUG", "[Select] " +info.strName );
    	
    	// 레시피에 추가
      	RecipeElementData elementData = new RecipeElementData(this);
	    MaterialData data = m_listMaterial.GetMaterial(m_nSelectedMaterial);
	    
	    UnitConverter uc = new UnitConverter(this);
	    UNIT_ENUM unit = uc.GetUnit(m_nTempSelUnitIndex);
	    
	    elementData.nMaterialID = data.nMaterialID;
	    elementData.fValue = m_fValue;
	    elementData.unitFrom = m_eSelectedUnit;
	    elementData.unitTo = unit;
	    
	    MainActivity.g_db.addRecipeElement(info, elementData);
    }
    
	/**
	 * Read from the intent in onCreate. False disables the ingredient button and skips opening the
	 * picker on start.
	 */
	boolean m_bIngredientButtonEnabled;
}
