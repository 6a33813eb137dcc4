/*
 * Works as a launcher screen that chooses one of three calculator activities and a colour theme,
 * and keeps both choices in this activity's private preferences. onCreate wires up the buttons and
 * reads an optional "changeMode" extra. onPostResume then reloads the saved mode and theme,
 * applies the theme through the shared ThemeManager and, unless a mode change was requested,
 * starts the saved mode's activity at once. Mode buttons go through changeState, which saves
 * before it launches. Theme picks come back through onActivityResult and are applied and stored,
 * while the rate, share and email buttons hand off to other apps.
 */
package com.ixvefen.progclacpro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ixvefen.progclacpro.themeSelector.IthemeConstants;
import com.ixvefen.progclacpro.themeSelector.ThemeManager;

public class
        modeSelectorActivity extends Activity
        implements View.OnClickListener, IthemeConstants {
    /**
     * getPreferences gives a file private to this activity class; the editor made from it in
     * onCreate is reused later by putTheme.
     */
    SharedPreferences mainActivityPreferences;
    SharedPreferences.Editor editor;
    Button buttonEmail;
    Button buttonShare;
    Button buttonRate;
    Button buttonBeer;
    Button buttonTheme;
    Button buttonint;
    Button buttonFloat;
    Button buttonFullscreen;
    Typeface robotoFont;
    static final String pint1 = "donate_1_pint";
    static final String pint2 = "donate_2_pint";
    static final String pitcher1 = "donate_1_pitcher";
    /**
     * Because this is static, the flag outlives any single instance within the process; once set
     * true, every later resume skips the auto-launch until setChangeState(false) clears it.
     */
    static boolean selectState = false;
    ThemeManager themeMgr;
    int mCurTheme;
    int systemState;

    /*
     Sets up the mode selector layout, font and buttons
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modeselectorlayout);
        traceLog("oncreate modemgr called");
        robotoFont= Typeface.createFromAsset(getAssets(), "fonts/robotothin.ttf");
        mainActivityPreferences = getPreferences(MODE_PRIVATE);
        editor=mainActivityPreferences.edit();
        mapButtons();
        setClickListners();
        setFontToButtons(robotoFont);
        themeMgr = ThemeManager.getThemeManager();
        Bundle data=getIntent().getExtras();
        if(data==null)
            traceLog("bundle is null");
        else
        {
            // A missing key reads as false, so only an explicit true extra blocks the auto-launch;
            // a false extra leaves selectState as it already was, possibly still true.
            boolean changeIt= data.getBoolean("changeMode",false);
            if(changeIt)
                selectState=true;
        }
    }

    private void setFontToButtons(Typeface robotoFont) {
        buttonint.setTypeface(robotoFont);
        buttonFloat.setTypeface(robotoFont);
        buttonFullscreen.setTypeface(robotoFont);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        traceLog("onpostresume  modemgr called");
        // On first run nothing is stored, so the state defaults to integer mode (MainActivity) and
        // the theme to green.
        systemState = mainActivityPreferences.getInt("systemState", INTEGER_MODE);
        mCurTheme = mainActivityPreferences.getInt("mCurTheme", THEME_GREEN);
        // The theme is applied before any launch, so the manager already holds the stored theme
        // when a mode activity starts.
        changeTheme(mCurTheme);
        // With a requested mode change the screen stays up for the user to choose; otherwise a
        // stored FLOAT_MODE, for example, starts floatCalcActivity on every resume of this screen.
        if(!selectState)
        {   //switch to the saved mode automatically
            //unless a mode change was requested
            changeState(systemState);
        }
        else{
            traceLog("select state is false");
        }
    }

    /**
     * Sets the field and the ThemeManager singleton but writes nothing to preferences; putTheme or
     * saveAllintoSharedPrefs does that.
     */
    private void changeTheme(int theme) {
        mCurTheme = theme;
        themeMgr.setTheme(mCurTheme);
    }
    
    public int getCurrentTheme()
    {
        return mCurTheme;
    }
    //change the state of the system
    private void changeState(int currentState) {
        // The choice is saved before the switch, so the next onPostResume reopens the same mode.
        systemState = currentState;
        saveAllintoSharedPrefs();
        // Any other value is still saved but launches nothing.
        switch (systemState) {
            case INTEGER_MODE:
                Intent iLaunchNormalInteger = new Intent(this, MainActivity.class);
                startActivity(iLaunchNormalInteger);
                break;
            case FLOAT_MODE:
                Intent iLaunchFloat = new Intent(this,floatCalcActivity.class);
                startActivity(iLaunchFloat);
                break;
            case INT_ADVANCED:
                Intent iLaunchInteger = new Intent(this, IntegerModeActivity.class);
                startActivity(iLaunchInteger);
                break;
            default:
                break;
        }
    }

    //save the current system state and theme to shared preferences.
    private void saveAllintoSharedPrefs() {
        // Fetches the preferences and a fresh local editor, and writes both keys in one
        // synchronous commit.
        mainActivityPreferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = mainActivityPreferences.edit();
        editor.putInt("systemState", systemState);
        editor.putInt("mCurTheme",mCurTheme);
        editor.commit();
    }
    
    private void setClickListners() {
        // Every mapped button is routed to this activity's onClick, which tells them apart by view
        // id.
        buttonint.setOnClickListener(this);
        buttonFloat.setOnClickListener(this);
        buttonBeer.setOnClickListener(this);
        buttonRate.setOnClickListener(this);
        buttonShare.setOnClickListener(this);
        buttonEmail.setOnClickListener(this);
        buttonTheme.setOnClickListener(this);
        buttonFullscreen.setOnClickListener(this);
    }

    private void mapButtons() {
        buttonint = (Button) findViewById(R.id.integermode);
        buttonFloat = (Button) findViewById(R.id.floatmode);
        buttonBeer = (Button) findViewById(R.id.sponsorBeer);
        buttonRate = (Button) findViewById(R.id.buttonRate);
        buttonShare = (Button) findViewById(R.id.buttonShare);
        buttonEmail = (Button) findViewById(R.id.buttonEmail);
        buttonTheme = (Button) findViewById(R.id.buttonTheme);
        buttonFullscreen = (Button) findViewById(R.id.intFullScreen);
    }

    @Override
    public void onClick(View v) {
        // An id that has no case below falls through and does nothing.
        switch (v.getId()) {
            case R.id.integermode:
                //set the selection
                changeState(INTEGER_MODE);
                break;
            case R.id.floatmode:
                changeState(FLOAT_MODE);
                break;
            case R.id.intFullScreen:
                changeState(INT_ADVANCED);
                break;

            case R.id.buttonTheme:
                Intent iLaunchThemeSel = new Intent(this, ThemeSelectorActivity.class);
                // Request code 1 is the only code onActivityResult accepts, and the returned
                // intent should carry a "selectedTheme" int.
                startActivityForResult(iLaunchThemeSel, 1);//pass theme back to this function on return
                break;
            case R.id.buttonRate:
            {
                // The market scheme opens an installed store app; if no activity can handle it,
                // the ActivityNotFoundException branch opens the web page of the same listing
                // instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
            break;
            case R.id.buttonShare:
            {
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                String shareString = "https://play.google.com/store/apps/details?id=" +appPackageName;
                try {

                    // Shares a recommendation text plus the store link through a chooser; any
                    // exception is swallowed, so a failure shows the user nothing.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "SixTeen");
                    String sAux = "\n I reccomend you to install this app\n\n";
                    sAux=sAux+shareString;
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "Choose one"));
                }
                catch (Exception e) {
                }
            }
            break;

            case R.id.buttonEmail:
                /* Create the Intent */
            {
                // Builds a support email with a fixed recipient and subject and an empty body,
                // then lets the user pick a mail app from an untitled chooser.
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);



                /* Fill it with Data */

                emailIntent.setType("plain/text");

                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});

                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sixteen Customer");

                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");



                /* Send it off to the Activity-Chooser */

                startActivity(Intent.createChooser(emailIntent, ""));
            }
                break;
        }
    }

    static void traceLog(String traceStr) {
        // All trace messages in this class share one debug tag.
        Log.d("ABG", traceStr);
    }
    
    /**
     * Persists only the theme, leaving systemState untouched; the parameter shadows the field,
     * which is why the field is reached through this.
     */
    public void putTheme(int mCurTheme)
    {
        this.mCurTheme=mCurTheme;
        editor.putInt("mCurTheme",this.mCurTheme);
        editor.commit();
        
    }
    /*catches the result of the theme changed
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only theme-selector results are handled; a cancelled or non-OK result leaves the current
        // theme in place.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Falls back to green, the same default onPostResume uses when nothing is stored.
                int theme = data.getIntExtra("selectedTheme",THEME_GREEN);
                traceLog("theme selected is "+theme);
                changeTheme(theme);
                putTheme(theme);
            }
        }
    }

    /**
     * Writes the static flag through an instance reference; true stops onPostResume from
     * auto-launching, and false lets it launch again.
     */
    public void setChangeState(boolean b) {
        this.selectState=b;
    }
}
