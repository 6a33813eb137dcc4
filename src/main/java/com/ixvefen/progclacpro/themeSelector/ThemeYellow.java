/*
 * Yellow theme, setting only the channels used for the operation button color.
 */
package com.ixvefen.progclacpro.themeSelector;

public class ThemeYellow extends ThemeColors {
    public ThemeYellow(){
        //f2c230
        themer = 0xF2;
        themeg = 0xC2;
        themeb = 0x30;
    }
}
