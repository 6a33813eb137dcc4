/*
 * Integer ids for the five themes, in the same order as ThemeManager's array, plus calculator mode
 * ids.
 */
package com.ixvefen.progclacpro.themeSelector;

public interface IthemeConstants {
    public static final int THEME_RED = 0;
    public static final int THEME_BLUE = 1;
    public static final int THEME_GREEN = 2;
    public static final int THEME_YELLOW = 3;

    public static final int THEME_PINK = 4;

    public static final int INTEGER_MODE = 0;
    public static final int FLOAT_MODE = 1;
    public static final int INT_ADVANCED = 2;
}
