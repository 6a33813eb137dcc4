/*
 * Blue theme, setting only the channels used for the operation button color.
 */
package com.ixvefen.progclacpro.themeSelector;

public class ThemeBlue extends ThemeColors {

    public ThemeBlue() {
        themer = 0x4E;
        themeg = 0xCD;
        themeb = 0xC4;
    }
}
