/*
 * Shared holder that hands out colors for the active theme. getThemeManager lazily builds one
 * instance, whose constructor fills an array with the five themes in the index order of
 * IthemeConstants. setTheme picks an entry by index and stores it in the static mCurTheme. Each
 * color getter delegates to mCurTheme and falls back to a new red theme when it is null. mCurTheme
 * starts as red and is static, so initThemeMgr resetting curIndex to 0 does not change which theme
 * is current.
 */
package com.ixvefen.progclacpro.themeSelector;

import android.util.Log;
import android.widget.Toast;

public class ThemeManager implements IthemeConstants {

    ThemeColors[] colorArray;
    /**
     * Static, so the current theme is shared by every caller and exists before getThemeManager is
     * first called.
     */
    static ThemeColors mCurTheme = new ThemeRed();

    Toast mytoast;

    static int curIndex = 0;
    int maxElements;

    /**
     * Created on the first getThemeManager call and returned on every later call.
     */
    static ThemeManager onlyObject = null;

    private ThemeManager() {
        initThemeMgr();
    }

    void traceLog(String str) {
        Log.d("ABG", str);
    }

    public static ThemeManager getThemeManager() {
        if (onlyObject == null) {
            onlyObject = new ThemeManager();
        }
        return onlyObject;
    }

    public void initThemeMgr() {
        traceLog("init Theme mgr called");
        // The order must match the THEME_ constants, because setTheme uses them as indexes into
        // this array.
        colorArray = new ThemeColors[]{new ThemeRed(), new ThemeBlue(), new ThemeGreen(),
                new ThemeYellow(), new ThemePink()};

        maxElements = colorArray.length;
        curIndex = 0;
        }

    /**
     * An id outside 0 to 4 selects green. Example: setTheme(7) gives ThemeGreen and curIndex 2.
     * Otherwise curIndex ends equal to the id.
     */
    public void setTheme(int theme) {
        if (theme >= colorArray.length || theme < 0) {
            theme = THEME_GREEN;
            curIndex = THEME_GREEN;
        }
        mCurTheme = colorArray[theme];
        // If the chosen slot is null, the array is rebuilt and green is used; initThemeMgr also
        // sets curIndex back to 0 before it is assigned again.
        if (mCurTheme == null) {
            initThemeMgr();
            mCurTheme = colorArray[THEME_GREEN];
            curIndex = THEME_GREEN;
            traceLog("cur theme is null in setTheme");
        }
        // If the id was out of range, theme already holds THEME_GREEN at this point.
        curIndex = theme;
    }

    public int getbuttonBgColor() {

        // Each getter below repeats this fallback, so a color is still returned, from the red
        // theme, if mCurTheme is null.
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.getbuttonBgColor();
    }

    public int getbuttontextColor() {
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.getbuttontextColor();
    }

    public int getbuttonTextDisabledColor() {
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.getbuttonTextDisabledColor();
    }

    public int gettvActiveColor() {
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.gettvActiveColor();
    }

    public int gettvBgColor() {
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.gettvBgColor();
    }

    public int gettvTextColor() {
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.gettvTextColor();
    }

    public int gettvTitleColor() {
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.gettvTitleColor();
    }

    public int getdeleteButtonColor() {
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.getdeleteButtonColor();
    }

    public int getequalsButtonColor() {
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.getequalsButtonColor();
    }

    public  int getoperationButtonColor(){
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.getoperationButtonColor();
    }

    public  int getoperationButtonTextColor(){
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.getoperationButtonTextColor();
    }

    public int gettvActiveColorOpMode(){
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.gettvActiveColorOpMode();
    }
    public int gettvBgColorOpMode(){
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.gettvBgColorOpMode();
    }

    /**
     * The name differs from the ThemeColors method it calls, gettvBinaryBgColor.
     */
    public int getBinaryBgColor() {
        if (mCurTheme == null) {
            mCurTheme = new ThemeRed();
        }
        return mCurTheme.gettvBinaryBgColor();
    }
}
