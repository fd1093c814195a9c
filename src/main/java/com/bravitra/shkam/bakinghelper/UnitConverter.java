/*
 * Converts amounts between volume and weight units and formats them for display. The static
 * conversions route every volume through liters and every weight through kilograms. They cross
 * between the two with a caller-supplied factor, treated as kilograms per liter. An instance adds
 * three parallel lists built once in the constructor, so a unit's position is the same in each.
 * Screens pick units by position with GetUnit and GetUnitCount, and GetUnitString and
 * GetValueString turn a code back into text.
 */
package com.bravitra.shkam.bakinghelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class UnitConverter {

    /**
     * Short labels, localized full names and unit codes share one index; the short labels repeat
     * (four entries read "cup"), so only the full names tell such units apart.
     */
    ArrayList<String> m_arrName = new ArrayList<>();
    ArrayList<String> m_arrFullName = new ArrayList<>();

    ArrayList<UNIT_ENUM> m_arrTypes = new ArrayList<>();

    public UnitConverter(Context context) {
        // This order is what index callers see: the four weights first, then the thirteen volumes,
        // 17 entries in all.
        m_arrName.add("kg");
        m_arrFullName.add(context.getString(R.string.kilogram));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_KILOGRAM));

        m_arrName.add("g");
        m_arrFullName.add(context.getString(R.string.gram));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_GRAM));

        m_arrName.add("lb");
        m_arrFullName.add(context.getString(R.string.pound));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_POUND));

        m_arrName.add("oz");
        m_arrFullName.add(context.getString(R.string.ounce));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_OUNCE));

        m_arrName.add("L");
        m_arrFullName.add(context.getString(R.string.liter));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_LITER));

        m_arrName.add("ml");
        m_arrFullName.add(context.getString(R.string.milliliter));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_MILLILITER));

        m_arrName.add("pt");
        m_arrFullName.add(context.getString(R.string.pint));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_PINT));

        m_arrName.add("fl oz");
        m_arrFullName.add(context.getString(R.string.fluid_ounce));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_FLUID_OUNCE));

        m_arrName.add("cup");
        m_arrFullName.add(context.getString(R.string.cup_us));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_CUP_US));

        m_arrName.add("Tbsp");
        m_arrFullName.add(context.getString(R.string.table_spoon_us));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_TABLE_SPOON_US));

        m_arrName.add("Tsp");
        m_arrFullName.add(context.getString(R.string.tea_spoon_us));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_TEA_SPOON_US));

        m_arrName.add("cup");
        m_arrFullName.add(context.getString(R.string.cup_kr));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_CUP_ASIA));

        m_arrName.add("Tbsp");
        m_arrFullName.add(context.getString(R.string.table_spoon_kr));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_TABLE_SPOON_ASIA));

        m_arrName.add("Tsp");
        m_arrFullName.add(context.getString(R.string.tea_spoon_kr));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_TEA_SPOON_ASIA));

        m_arrName.add("cup");
        m_arrFullName.add(context.getString(R.string.cup_uk));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_CUP_UK));

        m_arrName.add("cup");
        m_arrFullName.add(context.getString(R.string.cup_metric));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_CUP_METRIC));

        m_arrName.add("Tbsp");
        m_arrFullName.add(context.getString(R.string.table_spoon_au));
        m_arrTypes.add(new UNIT_ENUM(UNIT_ENUM.UNIT_TABLE_SPOON_AU));
    }

    static boolean isWeightType(UNIT_ENUM eType) {
        // Relies on every weight code being 100 or more and every volume code being below 100.
        return (eType.getUnit() >= UNIT_ENUM.UNIT_KILOGRAM);
    }

    static double convert(double dValue, UNIT_ENUM eType1, UNIT_ENUM eType2, double dWeight) {
        // Matching codes return the input unchanged before the zero-factor check, so a same-unit
        // request still works with dWeight 0.
        if (eType1.getUnit() == eType2.getUnit()) {
            return dValue;
        }

        // Any other pair, even two volume units, returns 0 when the factor is 0; this also keeps
        // the weight-to-volume division below from dividing by zero.
        if (dWeight == 0) {
            return 0;
        }

        // 부피 - 무게
        if (!isWeightType(eType1)) {
            // 부피
            double dLiter = convertToLiters(dValue, eType1);

            if (!isWeightType(eType2)) {
                return convertFromLiters(dLiter, eType2);
            } else {
                // Liters times kilograms per liter: 1 US cup is 0.24 L, and with dWeight 0.5 that
                // is 0.12 kg, returned as 120 g.
                double dKG = dLiter * dWeight;
                return convertFromKilograms(dKG, eType2);
            }
        } else {
            // 무게
            double dKG = convertToKilograms(dValue, eType1);

            if (isWeightType(eType2)) {
                return convertFromKilograms(dKG, eType2);
            } else {
                // The inverse path: 100 g is 0.1 kg, and divided by dWeight 0.5 that is 0.2 L,
                // returned as 200 ml.
                double dLiter = dKG / dWeight;
                return convertFromLiters(dLiter, eType2);
            }
        }
    }

    public String GetUnitString(UNIT_ENUM eType, boolean bFull) {
        int nIndex = 0;
        boolean bFind = false;
        // Linear search by code value; on a match nIndex stays at the matching position for the
        // lookups below, and an unknown code returns null.
        for (nIndex = 0; nIndex < m_arrTypes.size(); nIndex++) {
            if (m_arrTypes.get(nIndex).getUnit() == eType.getUnit()) {
                bFind = true;
                break;
            }
        }
        if (!bFind) {
            return null;
        }

        if (bFull) {
            return m_arrFullName.get(nIndex);
        } else {
            return m_arrName.get(nIndex);
        }
    }

    public UNIT_ENUM GetUnit(int nIndex) {
        // Out-of-range positions are logged and return null, so callers must check the result.
        if (nIndex >= 0 && nIndex < m_arrTypes.size()) {
            return m_arrTypes.get(nIndex);
        } else {
            Log.e("ERROR", "[index] " + nIndex + "  [size] " + m_arrTypes.size());
        }

        return null;
    }

    @SuppressLint("DefaultLocale")
    public String GetValueString(double dValue, UNIT_ENUM eType, boolean bFull) {
        // Rounds to two decimals, then trims trailing zeros and a bare point or comma. For example,
        // 2.50 becomes "2.5" and 3.00 becomes "3".
        String strResult = String.format("%.2f", dValue);

        // String.format uses the default locale, so the separator may be a comma. Because %.2f
        // always writes a separator, this loop halts there and keeps zeros in the whole part:
        // 100.00 becomes "100".
        while (strResult.charAt(strResult.length() - 1) == '0') {
            strResult = strResult.substring(0, strResult.length() - 1);
        }

        if (strResult.charAt(strResult.length() - 1) == '.' || strResult.charAt(strResult.length() - 1) == ',') {
            strResult = strResult.substring(0, strResult.length() - 1);
        }

        if (bFull) {
            // Appends the short label, not the full name, even though bFull is true: 2.5 US cups
            // come out as "2.5 cup".
            String strUnit = GetUnitString(eType, false);
            strResult = String.format("%s %s", strResult, strUnit);
        }


        return strResult;
    }

    public int GetUnitCount() {
        // 17, the number of entries the constructor adds.
        return m_arrTypes.size();
    }

    static double convertToLiters(double value, UNIT_ENUM eType) {
        // Spoons are defined through cups: a US tablespoon is 0.24 / 16 = 0.015 L, and a US
        // teaspoon is 0.015 / 3 = 0.005 L.
        if (eType.getUnit() == UNIT_ENUM.UNIT_LITER) {
            return value;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_MILLILITER) {
            return value / 1000;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_PINT) {
            return value * 0.473176473;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_FLUID_OUNCE) {
            return value * 0.0295735296;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_CUP_US) {
            return value * 0.24;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_TABLE_SPOON_US) {
            double dCup = convertToLiters(value, new UNIT_ENUM(UNIT_ENUM.UNIT_CUP_US));
            return dCup / 16;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_TEA_SPOON_US) {
            double dSpoon = convertToLiters(value, new UNIT_ENUM(UNIT_ENUM.UNIT_TABLE_SPOON_US));
            return dSpoon / 3;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_CUP_ASIA) {
            return value * 0.2;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_TABLE_SPOON_ASIA) {
            // The Asia spoons are computed from the US cup and US tablespoon, so they give the
            // same liters as the US spoons, not values based on the 0.2 L Asia cup.
            double dCup = convertToLiters(value, new UNIT_ENUM(UNIT_ENUM.UNIT_CUP_US));
            return dCup / 16;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_TEA_SPOON_ASIA) {
            double dSpoon = convertToLiters(value, new UNIT_ENUM(UNIT_ENUM.UNIT_TABLE_SPOON_US));
            return dSpoon / 3;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_CUP_UK) {
            return value * 0.284;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_CUP_METRIC) {
            return value * 0.25;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_TABLE_SPOON_AU) {
            return value * 0.02;
        }
        // Codes not listed here, including weight codes, convert to 0 L.
        return 0.0;
    }

    static double convertFromLiters(double value, UNIT_ENUM eType) {
        // Mirrors convertToLiters by dividing where that method multiplies; for example, 0.015 L
        // comes back as 1 US tablespoon.
        if (eType.getUnit() == UNIT_ENUM.UNIT_LITER) {
            return value;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_MILLILITER) {
            return value * 1000;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_PINT) {
            return value / 0.473176473;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_FLUID_OUNCE) {
            return value / 0.0295735296;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_CUP_US) {
            return value / 0.24;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_TABLE_SPOON_US) {
            double dCup = convertFromLiters(value, new UNIT_ENUM(UNIT_ENUM.UNIT_CUP_US));
            return dCup * 16;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_TEA_SPOON_US) {
            double dSpoon = convertFromLiters(value, new UNIT_ENUM(UNIT_ENUM.UNIT_TABLE_SPOON_US));
            return dSpoon * 3;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_CUP_ASIA) {
            return value / 0.2;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_TABLE_SPOON_ASIA) {
            double dCup = convertFromLiters(value, new UNIT_ENUM(UNIT_ENUM.UNIT_CUP_US));
            return dCup * 16;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_TEA_SPOON_ASIA) {
            double dSpoon = convertFromLiters(value, new UNIT_ENUM(UNIT_ENUM.UNIT_TABLE_SPOON_US));
            return dSpoon * 3;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_CUP_UK) {
            return value / 0.284;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_CUP_METRIC) {
            return value / 0.25;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_TABLE_SPOON_AU) {
            return value / 0.02;
        }
        // Unlike convertToLiters, an unlisted code returns the value unchanged rather than 0.
        return value;
    }

    static double convertToKilograms(double value, UNIT_ENUM eType) {
        // Pounds use the international factor of 0.45359237 kg, and an ounce is a sixteenth of
        // that, about 0.02835 kg.
        if (eType.getUnit() == UNIT_ENUM.UNIT_KILOGRAM) {
            return value;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_GRAM) {
            return value / 1000;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_POUND) {
            return value * 0.45359237;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_OUNCE) {
            return value * 0.45359237 / 16;
        }
        // Unlisted codes, including volume codes, give 0 kg.
        return 0.0;
    }

    static double convertFromKilograms(double value, UNIT_ENUM eType) {
        if (eType.getUnit() == UNIT_ENUM.UNIT_KILOGRAM) {
            return value;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_GRAM) {
            return value * 1000;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_POUND) {
            return value / 0.45359237;
        } else if (eType.getUnit() == UNIT_ENUM.UNIT_OUNCE) {
            return value / 0.45359237 * 16;
        }
        // An unlisted code returns the value unchanged, as in convertFromLiters.
        return value;
    }
}
