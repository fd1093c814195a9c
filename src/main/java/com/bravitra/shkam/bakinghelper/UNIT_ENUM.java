/*
 * Integer codes for measuring units, with a small wrapper that holds one code; instances are
 * compared by their getUnit() value, not by reference.
 */
package com.bravitra.shkam.bakinghelper;

class UNIT_ENUM {
    /**
     * Volume codes run consecutively from 0 to 12 and weight codes start at 100;
     * UnitConverter.isWeightType treats every code of 100 or more as a weight, so volume codes
     * must stay below 100.
     */
    public static final int UNIT_LITER = 0;
    public static final int UNIT_MILLILITER = UNIT_LITER + 1;

    public static final int UNIT_PINT = UNIT_MILLILITER + 1;

    public static final int UNIT_FLUID_OUNCE = UNIT_PINT + 1;

    public static final int UNIT_CUP_US = UNIT_FLUID_OUNCE + 1;
    public static final int UNIT_TABLE_SPOON_US = UNIT_CUP_US + 1;
    public static final int UNIT_TEA_SPOON_US = UNIT_TABLE_SPOON_US + 1;

    public static final int UNIT_CUP_ASIA = UNIT_TEA_SPOON_US + 1;
    public static final int UNIT_TABLE_SPOON_ASIA = UNIT_CUP_ASIA + 1;
    public static final int UNIT_TEA_SPOON_ASIA = UNIT_TABLE_SPOON_ASIA + 1;

    public static final int UNIT_CUP_UK = UNIT_TEA_SPOON_ASIA + 1;
    public static final int UNIT_CUP_METRIC = UNIT_CUP_UK + 1;

    public static final int UNIT_TABLE_SPOON_AU = UNIT_CUP_METRIC + 1;

    public static final int UNIT_KILOGRAM = 100;
    public static final int UNIT_GRAM = UNIT_KILOGRAM + 1;

    public static final int UNIT_POUND = UNIT_GRAM + 1;

    public static final int UNIT_OUNCE = UNIT_POUND + 1;

    private int value;

    public UNIT_ENUM(int value) {
        this.value = value;
    }

    public int getUnit() {
        return value;
    }
}
