/*
 * Draws the converter's unit rows and routes their taps back to BakingConverterActivity. Each draw
 * reads the activity's m_fValue, m_eSelectedUnit, m_nSelectedMaterial and m_listMaterial, then
 * converts with UnitConverter.convert using the picked material's fRatio. A tap on a row passes
 * its position to ShowUnitInputBox. The add button passes it to AddToReceipe. Both therefore rely
 * on row positions matching the order of m_arrTypes.
 */
package com.bravitra.shkam.bakinghelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * One row for each unit of UnitConverter, in GetUnit order. Values are computed in getView from
 * the activity's current ingredient and amount, so ReloadData's invalidateViews refreshes them.
 */
public class BakingConverterListAdapter
	extends ArrayAdapter<UNIT_ENUM>
{
	private BakingConverterActivity m_activity;
	private int m_nResource;
	
	public BakingConverterListAdapter( BakingConverterActivity activity, int nResource )
	{
		// The backing list is m_arrTypes of a fresh UnitConverter, so the row count is its length
		// (17 in the tests) and getItem(position) reads from it.
		super( activity, nResource, new UnitConverter(activity).m_arrTypes );
		m_activity = activity;
		m_nResource = nResource;
	}
	
	@Override
	public View getView( final int position, View convertView, ViewGroup parent )
	{
		if( convertView == null )
		{
			convertView = LayoutInflater.from(m_activity).inflate(m_nResource, parent, false);
		}
		
		UnitConverter uc = new UnitConverter(m_activity);
		UNIT_ENUM unit = getItem(position);
		MaterialData data = m_activity.m_listMaterial.GetMaterial(m_activity.m_nSelectedMaterial);
		// Example: 1 L of milk with fRatio 1.03 gives 1030 in the gram row.
		double value = UnitConverter.convert( m_activity.m_fValue, m_activity.m_eSelectedUnit, unit, data.fRatio );
		
		((TextView)convertView.findViewById(R.id.text_unit)).setText(uc.GetUnitString(unit, true));
		((TextView)convertView.findViewById(R.id.text_value)).setText(uc.GetValueString(value, unit, true));
		
		// Listeners are set again on every draw because a recycled convertView still holds the
		// listeners of the row it showed before.
		convertView.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				m_activity.ShowUnitInputBox(position);
			}
		});
		convertView.findViewById(R.id.button_add).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				m_activity.AddToReceipe(position);
			}
		});
		
		return convertView;
	}
}
