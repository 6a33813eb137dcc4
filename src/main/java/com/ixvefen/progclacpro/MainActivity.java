package com.ixvefen.progclacpro;

import android.util.Log;

/**
 * The integer mode that the app opens first. It is IntegerModeActivity with the status and
 * navigation bars kept; only the full-screen mode hides them.
 */
public class MainActivity extends IntegerModeActivity {

    public static void traceLog(String logMsg) {
        Log.d("ABG", logMsg);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }
}
