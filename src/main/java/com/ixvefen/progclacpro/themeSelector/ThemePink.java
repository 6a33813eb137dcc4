/*
 * Pink theme, setting only the channels used for the operation button color.
 */
package com.ixvefen.progclacpro.themeSelector;

public class ThemePink extends ThemeColors {
    public ThemePink() {
        //DB0A5B
        themer = 0xDB;
        themeg = 0x0A;
        themeb = 0x5B;
    }

}
