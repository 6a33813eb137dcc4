/*
 * Color set for one theme, as packed ARGB ints built with Color.argb. Most colors are fixed here
 * and shared by every theme. Only the operation button color reads the themer, themeg and themeb
 * fields, which each subclass sets in its constructor.
 */
package com.ixvefen.progclacpro.themeSelector;

import android.graphics.Color;

public abstract class ThemeColors {

    /**
     * Red, green and blue channels from 0 to 255, read only by getoperationButtonColor.
     */
    int themer, themeg, themeb;

    void setrgb(int r, int g, int b) {
        themer = r;
        themeg = g;
        themeb = b;
    }

    public int getbuttonBgColor() {
        return Color.argb(255, 0x26, 0x32, 0x38);
    }

    public int getbuttontextColor() {
        return Color.argb(255, 255, 255, 255);
    }

    public int gettvTextColor() {
        return Color.argb(255, 0x24, 0x24, 0x24);
    }

    public int getbuttonTextDisabledColor() {
        return Color.argb(255, 20, 20, 20);
    }

    public int gettvActiveColor() {
        return Color.argb(255, 0x90, 0xCA, 0xF9);
    }

    public int gettvBgColor() {
        return Color.argb(255, 0xe3, 0xf2, 0xfd);
    }

    public int getdeleteButtonColor() {
        return Color.argb(255, 0xf3, 0x6c, 0x60);
    }

    public int gettvBinaryBgColor(){
        return Color.argb(255, 0x14,0x14,0x14);
    }

    public int getequalsButtonColor(){
        return Color.argb(255, 0xf3, 0x6c, 0x60);
    }

    /**
     * Alpha 150 leaves the title text partly transparent over its background.
     */
    public int gettvTitleColor(){
        return Color.argb(150, 0x24,0x24,0x24);
    }

    public int getoperationButtonTextColor(){
        return Color.argb(255, 255, 255, 255);
    }

    public int getoperationButtonColor(){
        return Color.argb(255,themer,themeg,themeb);
    }

    /**
     * The op-mode colors equal gettvActiveColor and gettvBgColor here; a subclass can override
     * them separately.
     */
    public int gettvActiveColorOpMode(){
        return Color.argb(255, 0x90, 0xCA, 0xF9);
    }

    public int gettvBgColorOpMode(){
        return Color.argb(255, 0xe3, 0xf2, 0xfd);
    }

}
