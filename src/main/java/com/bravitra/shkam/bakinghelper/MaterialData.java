/*
 * Holds one ingredient's ID, display name, and the ratio passed to UnitConverter.convert for its
 * amounts.
 */
package com.bravitra.shkam.bakinghelper;

public class MaterialData
{
	int nMaterialID;
	
	// 단위 변환에 쓰이는 재료 비율 (물 = 1.0)
	double fRatio;
	String strMaterialName;
	
	public MaterialData( int nMaterialID, String strMaterialName, double fRatio )
	{
		this.nMaterialID = nMaterialID;
		this.strMaterialName = strMaterialName;
		this.fRatio = fRatio;
	}
}
