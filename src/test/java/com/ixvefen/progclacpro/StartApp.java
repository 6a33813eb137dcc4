/*
 * Starts the app under Robolectric the way Android's launcher does, with a main launcher intent
 * for modeSelectorActivity, and prints the visible texts of its window. It then checks whether
 * that screen started another activity and, if it did, builds that activity from the same intent
 * and prints its texts too.
 */
package com.ixvefen.progclacpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the app in Robolectric as Android's launcher does and
 * prints the screen it shows and the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launch() {
        // makeMainActivity gives an ACTION_MAIN intent with the launcher category, which is the
        // intent a home-screen tap sends.
        Intent launch = Intent.makeMainActivity(
                new ComponentName("com.ixvefen.progclacpro", modeSelectorActivity.class.getName()));
        // setup() runs create, start, post-create, resume and visible, so any activity the
        // selector starts during those steps is already recorded.
        Activity selector = Robolectric.buildActivity(modeSelectorActivity.class, launch)
                .setup().get();
        print(selector);
        // The intent of the first activity the selector started is taken from Robolectric's
        // record; null means it started none.
        Intent opened = shadowOf(selector).getNextStartedActivity();
        System.out.println("It opens: " + (opened == null ? "nothing" : opened.getComponent().getClassName()));
        if (opened != null) {
            try {
                // The class is loaded from the intent's component name so that the opened screen
                // gets the same intent it was started with.
                print(Robolectric.buildActivity(
                        Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class),
                        opened).setup().get());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Buttons and edit fields count here too, since they extend TextView. Newlines become " |
        // " so each text prints on one line.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println("  [" + text.toString().replace("\n", " | ") + "]");
            }
        }
        // Children are visited in order, depth first. Children of an invisible group are still
        // visited, because visibility is only checked on TextViews.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
