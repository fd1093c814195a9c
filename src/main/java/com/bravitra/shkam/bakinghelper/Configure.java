package com.bravitra.shkam.bakinghelper;

/**
 * Constants read at compile time; changing them needs a rebuild.
 */
public class Configure
{
        // 광고를 보여줄 것 인가?
        static final boolean bShowAd = true;

        static final boolean bOneStore = false;
}
