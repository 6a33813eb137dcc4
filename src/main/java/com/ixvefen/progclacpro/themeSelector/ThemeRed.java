/*
 * Red theme: sets the operation button channels and, unlike the base class, returns white for the
 * delete button.
 */
package com.ixvefen.progclacpro.themeSelector;

import android.graphics.Color;

public class ThemeRed extends ThemeColors {
   public ThemeRed(){
        // e74c3c
        themer = 0xE7;
        themeg = 0x4C;
        themeb = 0x3C;
    }

    @Override
    public int getdeleteButtonColor() {
        return Color.argb(255, 255, 255, 255);
    }
}
