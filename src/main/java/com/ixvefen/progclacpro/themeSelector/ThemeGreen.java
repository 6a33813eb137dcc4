/*
 * Turquoise theme, setting only the channels used for the operation button color.
 */
package com.ixvefen.progclacpro.themeSelector;

public class ThemeGreen extends ThemeColors {
    public ThemeGreen(){
        //Turquoise - 1abc9c
        themer = 0x1A;
        themeg = 0xBC;
        themeb = 0x9C;
    }
}
